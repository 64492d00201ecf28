/*
 * One page of questions: DetailQuestionList wraps a ListEntity holding the lastpage flag and the
 * QuestionInfo items, the same shape as the review page.
 */
package com.quameto.bean.detail;

import java.util.List;

/**
 * Answer of detail/&lt;id&gt;/question/list: one page of questions.
 */
public class DetailQuestionList {
    private ListEntity list;

    public ListEntity getList() {
        return this.list;
    }

    public void setList(ListEntity list) {
        this.list = list;
    }

    /**
     * A page of questions with their answers.
     */
    public static class ListEntity {
        /**
         * Defaults to false, so a response without the flag reads as having more pages.
         */
        private boolean lastpage;
        private List<QuestionInfo> questionlist;

        public boolean isLastpage() {
            return this.lastpage;
        }

        public void setLastpage(boolean lastpage) {
            this.lastpage = lastpage;
        }

        public List<QuestionInfo> getQuestionlist() {
            return this.questionlist;
        }

        public void setQuestionlist(List<QuestionInfo> questionlist) {
            this.questionlist = questionlist;
        }
    }
}
