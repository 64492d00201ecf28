package com.quameto.ui.fragment.exerices;

/**
 * A question page of the VIP course: answered like practice, and each answered question counts
 * towards its phase and chapter (both from 1).
 */
public class ExpertFragment extends PraticeFragment {

    int phase_id;
    int chapter_id;

    public void setPhase_id(int phase_id) {
        this.phase_id = phase_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    /**
     * The progress is written before the observers hear of the answer, so the screen's chapter
     * check already counts this question.
     */
    @Override
    protected void onCheckQuestion(String key) {
        super.onCheckQuestion(key);
        new ExpertProgressSaveTask(this).run();
    }
}
