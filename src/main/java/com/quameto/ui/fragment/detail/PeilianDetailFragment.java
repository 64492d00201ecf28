package com.quameto.ui.fragment.detail;

/**
 * Detail page of a practice coach (陪练): detail type "pl".
 */
public class PeilianDetailFragment extends AbsDetailFragment {

    @Override
    protected String getChildType() {
        return "pl";
    }
}
