package com.quameto.bean.detail;

/**
 * The detail page of a school, coach or practice coach (detail/&lt;id&gt;).
 */
public class Detail {
    private DetailInfo info;

    public DetailInfo getInfo() {
        return this.info;
    }

    public void setInfo(DetailInfo info) {
        this.info = info;
    }
}
