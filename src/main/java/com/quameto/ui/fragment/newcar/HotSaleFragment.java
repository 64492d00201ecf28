/*
 * List of hot-selling models with three radio tabs for body types. initData, run from onCreate,
 * creates the list, adapter, network model and tab listener that onCreateView then wires.
 * getRemoteData loads the "line" endpoint for one position through HotSaleNetWork with a
 * HotSaleCallback. notiFyListView refills the shared list and scrolls to the top.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quameto.R;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.ui.adatpers.ToolsMessageHandler;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class HotSaleFragment extends BaseFragment {

    List<HotCarType.ClistEntity> mClist;
    ToolsMessageHandler mSaleAdapter;
    Context mContext;
    HotCarType mJiaoche;
    HotCarType mSUV;
    HotCarType mMPV;
    private BaseRequest mNetParams;
    private SimpleNetWorkModel<HotCarType, BaseRequest> mSimpleNetWorkModel;
    private TabRadioChangeListener mTabRadioChangeListener;

    /**
     * A fresh HotSaleParams carrying the position is made for every call. The same position also
     * goes to the callback, so each response is tied to the tab that requested it.
     */
    final void getRemoteData(final String position) {
        mNetParams = new HotSaleParams(this, position);
        mNetParams.setTailUrl("line");
        mSimpleNetWorkModel.load(mNetParams, new HotSaleCallback(this, position));

    }

    private void initData() {
        mContext = getActivity();
        mClist = new ArrayList<HotCarType.ClistEntity>();
        mSaleAdapter = new ToolsMessageHandler(getActivity(), mClist, 1);
        mSimpleNetWorkModel = new HotSaleNetWork(this, mContext);
        mTabRadioChangeListener = new TabRadioChangeListener(this);
    }

    /**
     * Hides the empty view first; respone and its clist must be non-null. mClist is cleared and
     * refilled in place because the adapter was built around that same list.
     */
    final void notiFyListView(HotCarType respone) {
        if (mHotCarList.getEmptyView() != null) {
            mHotCarList.getEmptyView().setVisibility(View.GONE);
        }
        mClist.clear();
        mClist.addAll(respone.getClist());
        mSaleAdapter.notifyDataSetChanged();
        // Jumps to the first row so a newly chosen tab does not open at the old scroll position.
        mHotCarList.setSelection(0);
    }

    private View mRootView;

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    ListView mHotCarList;
    private final String TAG = "HotSaleFragment";

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and listeners are set up only on the first call. Later calls reuse the root after
        // detaching it from its old parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_hotsale, null);
            mHotCarList = (ListView) mRootView.findViewById(R.id.lv_sales_list);
            RadioButton rb1 = (RadioButton) mRootView.findViewById(R.id.rb_jiaoche);
            RadioButton rb2 = (RadioButton) mRootView.findViewById(R.id.rb_suv);
            RadioButton rb3 = (RadioButton) mRootView.findViewById(R.id.rb_mpv);
            rb1.setOnCheckedChangeListener(mTabRadioChangeListener);
            rb2.setOnCheckedChangeListener(mTabRadioChangeListener);
            rb3.setOnCheckedChangeListener(mTabRadioChangeListener);
            // performClick checks the SUV button, which fires the shared TabRadioChangeListener,
            // so the SUV tab is selected when the page first opens.
            rb2.performClick();
            mHotCarList.setAdapter(mSaleAdapter);
            mHotCarList.setOnItemClickListener(new HotSaleItemClickListener(this));
        } else if (mRootView.getParent() != null) {
            ViewGroup rootView = (ViewGroup) (mRootView.getParent());
            rootView.removeView(mRootView);
        }
        return mRootView;
    }

}
