package com.quameto.bean.school;

/**
 * A practice coach (陪练) in its list: what every list entry has, plus istop for a pinned entry.
 */
public class PeilianItem extends BaseSchoolItem {
    private boolean istop;

    public boolean istop() {
        return this.istop;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }
}
