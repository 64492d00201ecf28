package com.quameto.ui.fragment;

/**
 * The home exam tab's subject 4 (safe and civil driving) dashboard: practice, exam and record
 * buttons over the question bank.
 */
public class Exam4Fragment extends AbsExam1Or4Fragment {

    @Override
    protected int getKemuType() {
        return 4;
    }
}
