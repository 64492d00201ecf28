package com.quameto.ui.fragment;

/**
 * The home exam tab's subject 1 (theory) dashboard: practice, exam and record buttons over the
 * question bank. For the qualification car types (4 and above) it is the tab's only page.
 */
public class Exam1Fragment extends AbsExam1Or4Fragment {

    @Override
    protected int getKemuType() {
        return 1;
    }
}
