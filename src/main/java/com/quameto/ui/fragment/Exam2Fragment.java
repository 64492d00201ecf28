package com.quameto.ui.fragment;

/**
 * The kemu 2 (field test) dashboard of the home exam tab: link grid, videos.
 */
public class Exam2Fragment extends AbsExam2or3Fragment {

    @Override
    protected int getKemuType() {
        return 2;
    }
}
