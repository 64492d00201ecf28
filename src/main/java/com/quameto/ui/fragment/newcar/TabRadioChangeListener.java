package com.quameto.ui.fragment.newcar;

import android.widget.CompoundButton;

import com.quameto.R;
import com.quameto.bean.newcar.HotCarType;

/**
 * Switches the hot-sale list to the checked level tab: a list already loaded is shown at once,
 * otherwise it is requested.
 */
class TabRadioChangeListener implements CompoundButton.OnCheckedChangeListener {
    /** Level values sent for the three tabs. */
    static final String JIAOCHE = "jiaoche";
    static final String SUV = "suv";
    static final String MPV = "mpv";

    final HotSaleFragment fragment;

    TabRadioChangeListener(HotSaleFragment hotSaleFragment) {
        fragment = hotSaleFragment;
    }

    /**
     * The radio button id of a level value.
     */
    static int tabId(String position) {
        if (JIAOCHE.equals(position)) {
            return R.id.rb_jiaoche;
        }
        return SUV.equals(position) ? R.id.rb_suv : R.id.rb_mpv;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        String position;
        HotCarType loaded;
        if (buttonView.getId() == R.id.rb_jiaoche) {
            position = JIAOCHE;
            loaded = fragment.mJiaoche;
        } else if (buttonView.getId() == R.id.rb_suv) {
            position = SUV;
            loaded = fragment.mSUV;
        } else {
            position = MPV;
            loaded = fragment.mMPV;
        }
        if (loaded != null) {
            fragment.notiFyListView(loaded);
        } else {
            fragment.getRemoteData(position);
        }
    }
}
