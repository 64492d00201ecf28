/*
 * Combines a String curweek, several int counters and a list of RecordsEntity day and count pairs.
 * Nothing here derives any counter from records, so the totals and the list can disagree.
 */
package com.quameto.bean.sign;

import java.util.List;

public class SignWeek {
    /**
     * A String, while lastweek and thisweek are ints, so comparing curweek with them needs parsing
     * by the caller.
     */
    private String curweek;
    private int lastweek;
    private int max_continue_day;
    /**
     * Null until setRecords is called. The same list reference is stored and returned, not copied.
     */
    private List<SignWeek.RecordsEntity> records;
    private int thisweek;
    /**
     * today_count, total_count, total_day and max_continue_day share names with fields in SignAdd.
     * The two classes are unrelated types, though, and no values are copied between them here.
     */
    private int today_count;
    private int total_count;
    private int total_day;

    public String getCurweek() {
        return this.curweek;
    }

    public int getLastweek() {
        return this.lastweek;
    }

    public int getMax_continue_day() {
        return this.max_continue_day;
    }

    public List<SignWeek.RecordsEntity> getRecords() {
        return this.records;
    }

    public int getThisweek() {
        return this.thisweek;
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

    public void setCurweek(String curweek) {
        this.curweek = curweek;
    }

    public void setLastweek(int lastweek) {
        this.lastweek = lastweek;
    }

    public void setMax_continue_day(int max_continue_day) {
        this.max_continue_day = max_continue_day;
    }

    public void setRecords(List<SignWeek.RecordsEntity> records) {
        this.records = records;
    }

    public void setThisweek(int thisweek) {
        this.thisweek = thisweek;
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

    /**
     * Each record pairs a day String with an int count. The day is not parsed, so any format
     * passes through.
     */
    public static class RecordsEntity {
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
}
