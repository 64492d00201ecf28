package com.quameto.bean.school;

/**
 * A coach in the coach list: what every list entry has, plus istop for a pinned entry.
 */
public class CoachItem extends BaseSchoolItem {
    private boolean istop;

    public boolean istop() {
        return this.istop;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }
}
