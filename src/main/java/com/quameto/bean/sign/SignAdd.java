/*
 * Carries five independent int counters behind getters and setters. Nothing here keeps them
 * consistent with each other, so max_continue_day can end up smaller than current_sign_days if it
 * is set that way.
 */
package com.quameto.bean.sign;

public class SignAdd {
    /**
     * Starts at 0 and accepts any int, including negatives, because the setter does no range
     * check.
     */
    private int current_sign_days;
    private int max_continue_day;
    private int today_count;
    private int total_count;
    private int total_day;

    public int getCurrent_sign_days() {
        return this.current_sign_days;
    }

    public int getMax_continue_day() {
        return this.max_continue_day;
    }

    public int getToday_count() {
        return this.today_count;
    }

    public int getTotal_count() {
        return this.total_count;
    }

    public int getTotal_day() {
        return this.total_day;
    }

    public void setCurrent_sign_days(int current_sign_days) {
        this.current_sign_days = current_sign_days;
    }

    public void setMax_continue_day(int max_continue_day) {
        this.max_continue_day = max_continue_day;
    }

    public void setToday_count(int today_count) {
        this.today_count = today_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_day(int total_day) {
        this.total_day = total_day;
    }
}
