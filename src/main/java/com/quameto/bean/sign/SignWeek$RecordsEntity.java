package com.quameto.bean.sign;

/**
 * day is free text; count reads 0 when unset.
 */
public class SignWeek$RecordsEntity {
    private int count;
    private String day;

    public int getCount() {
        return this.count;
    }

    public String getDay() {
        return this.day;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
