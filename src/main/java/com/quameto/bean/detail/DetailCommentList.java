/*
 * Models one page of review data as nested beans: DetailCommentList holds a single ListEntity,
 * which carries the page flag, the totals for the rating header and the reviews themselves as
 * DetailCommentinfo objects. Callers go through getList() and then getCommentlist(); a missing
 * list leaves getList() null, so each step needs a null check. The part scores are floats
 * independent of each other and of score, and nothing here computes an average.
 */
package com.quameto.bean.detail;

import java.util.List;

/**
 * Answer of detail/&lt;id&gt;/comment/list: one page of reviews.
 */
public class DetailCommentList {
    private ListEntity list;

    public ListEntity getList() {
        return this.list;
    }

    public void setList(ListEntity list) {
        this.list = list;
    }

    /**
     * A page of reviews (commentlist) with the totals of the rating header: review count,
     * overall score and the part scores (service, pay, field, teach; teach is the safety score of
     * coaches).
     */
    public static class ListEntity {
        /**
         * Defaults to false when absent, so a page missing the flag reads as having more pages
         * after it.
         */
        private boolean lastpage;
        private int commentcount;
        private float score;
        private float service;
        private float pay;
        private float field;
        private float teach;
        /**
         * Null when no reviews arrive, so an empty page and a missing list are distinct cases
         * here.
         */
        private List<DetailCommentinfo> commentlist;

        public boolean isLastpage() {
            return this.lastpage;
        }

        public void setLastpage(boolean lastpage) {
            this.lastpage = lastpage;
        }

        public int getCommentcount() {
            return this.commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public float getScore() {
            return this.score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getService() {
            return this.service;
        }

        public void setService(float service) {
            this.service = service;
        }

        public float getPay() {
            return this.pay;
        }

        public void setPay(float pay) {
            this.pay = pay;
        }

        public float getField() {
            return this.field;
        }

        public void setField(float field) {
            this.field = field;
        }

        public float getTeach() {
            return this.teach;
        }

        public void setTeach(float teach) {
            this.teach = teach;
        }

        public List<DetailCommentinfo> getCommentlist() {
            return this.commentlist;
        }

        public void setCommentlist(List<DetailCommentinfo> commentlist) {
            this.commentlist = commentlist;
        }
    }
}
