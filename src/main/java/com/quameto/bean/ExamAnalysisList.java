package com.quameto.bean;

import java.util.List;

/**
 * One page of the analyses (answers by other learners) of a question, from exam/analysis.
 * totalcount is the number of analyses in all; lastpage is true on the last page.
 */
public class ExamAnalysisList {
    private ListEntity list;

    public ListEntity getList() {
        return this.list;
    }

    public void setList(ListEntity list) {
        this.list = list;
    }

    public static class ListEntity {
        private int totalcount;
        private boolean lastpage;
        private List<ExamAnalysisInfo> infolist;

        public int getTotalcount() {
            return this.totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public boolean isLastpage() {
            return this.lastpage;
        }

        public void setLastpage(boolean lastpage) {
            this.lastpage = lastpage;
        }

        public List<ExamAnalysisInfo> getInfolist() {
            return this.infolist;
        }

        public void setInfolist(List<ExamAnalysisInfo> infolist) {
            this.infolist = infolist;
        }
    }
}
