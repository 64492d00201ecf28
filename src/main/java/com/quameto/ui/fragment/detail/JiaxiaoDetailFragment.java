package com.quameto.ui.fragment.detail;

/**
 * Detail page of a school (驾校): detail type "jx".
 */
public class JiaxiaoDetailFragment extends AbsDetailFragment {

    @Override
    protected String getChildType() {
        return "jx";
    }
}
