/*
 * Handles the reply to the insurance date request made by TouBaoFragment, writing straight into
 * that fragment's views. A failed request or an unusable reply shows the error container and hides
 * the button and scroll view. A reply with a non-empty date puts the date in the year text and
 * shows the content instead.
 */
package com.quameto.ui.fragment.insurance;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.insurance.ApiBaoXianDate;
import com.quameto.net.ResultCallback;

class BaoXianDateCallback implements ResultCallback<ApiBaoXianDate> {
    final TouBaoFragment fragment;

    BaoXianDateCallback(TouBaoFragment touBaoFragment) {
        fragment = touBaoFragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.mErrorContainer.setVisibility(View.VISIBLE);
        fragment.mBtn.setVisibility(View.INVISIBLE);
        fragment.mSV.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(ApiBaoXianDate data) {
        // Any one of these four cases counts as failure, so a reply with code 0 but a null or
        // empty date still shows the error view.
        if (data == null || data.getCode() != 0 || data.getResult() == null || TextUtils.isEmpty(data.getResult().getDate())) {
            fragment.mErrorContainer.setVisibility(View.VISIBLE);
            fragment.mBtn.setVisibility(View.INVISIBLE);
            fragment.mSV.setVisibility(View.INVISIBLE);
        } else {
            String date = data.getResult().getDate();

            TextView text = (TextView) fragment.mRootView.findViewById(R.id.year_tv);
            text.setText(date);

            fragment.mErrorContainer.setVisibility(View.GONE);
            fragment.mBtn.setVisibility(View.VISIBLE);
            fragment.mSV.setVisibility(View.VISIBLE);
        }
    }
}
