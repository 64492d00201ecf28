package com.quameto.ui.fragment;

/**
 * The kemu 3 (road test) dashboard of the home exam tab: link grid, videos, light and voice
 * practice.
 */
public class Exam3Fragment extends AbsExam2or3Fragment {

    @Override
    protected int getKemuType() {
        return 3;
    }
}
