package com.quameto.ui.fragment.detail;

/**
 * Detail page of a coach (教练): detail type "jl".
 */
public class JiaolianDetailFragment extends AbsDetailFragment {

    @Override
    protected String getChildType() {
        return "jl";
    }
}
