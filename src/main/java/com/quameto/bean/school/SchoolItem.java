package com.quameto.bean.school;

/**
 * A driving school in the school list: what every list entry has, plus its distance text.
 */
public class SchoolItem extends BaseSchoolItem {
    private String distance;

    public String getDistance() {
        return this.distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
