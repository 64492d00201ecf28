package com.quameto.bean;

import java.util.List;

/**
 * Rows of the coach centre ("我是教练"), read from the raw file coach_mine_center.
 */
public class CoachMineCenterData {

    public List<CoachMineCenterItem> data;

    /**
     * One row: icon URI, title, and the page it opens.
     */
    public static class CoachMineCenterItem {
        public String icon;
        public String title;
        public Action action;
    }
}
