/*
 * Used-car page that shows one fixed web address in a CommonWebView. The page is loaded only when
 * the root view is first built. Later onCreateView calls return the same view, so the web view
 * keeps its history. canGoBack lets HomeNewCarFragment use a back press for web history.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.R;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.CommonWebView;

public class SecondCarFragment extends BaseFragment {

    private CommonWebView mCommonWebView;
    private Context mContext;
    private View mRootView;
    private final String TAG = "SecondCarFragment";

    private void initData() {
        mContext = getActivity();
    }

    /**
     * Navigates the web view back one page if possible.
     *
     * @return true if a back navigation was performed
     */
    public boolean canGoBack() {
        // Returns false before onCreateView has run, since the web view is still null then.
        if (mCommonWebView != null
                && mCommonWebView.canGoBack()) {
            mCommonWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the root keeps the loaded page instead of reloading it; the view is detached
        // from its old parent first.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_second_car, null);
            mCommonWebView = (CommonWebView) mRootView.findViewById(R.id.wv_content);
            mCommonWebView.loadUrl("http://jump.luna.usedcars.example/s?spm=s-11038619384838-ms-f-653&ch=android_esc");
        } else if (mRootView.getParent() != null) {
            ViewGroup rootView = (ViewGroup) (mRootView.getParent());
            rootView.removeView(mRootView);
        }
        return mRootView;
    }

}
