package com.quameto.bean;

import java.util.List;

/**
 * One page of a driving-news list (listnews/&lt;type&gt;/articles). isLastPage is 1 on the last
 * page.
 */
public class DriverNewsContent {
    private ListEntity list;

    public ListEntity getList() {
        return this.list;
    }

    public void setList(ListEntity list) {
        this.list = list;
    }

    public static class ListEntity {
        private int isLastPage;
        private List<ArticlesEntity> articles;

        public int getIsLastPage() {
            return this.isLastPage;
        }

        public void setIsLastPage(int isLastPage) {
            this.isLastPage = isLastPage;
        }

        public List<ArticlesEntity> getArticles() {
            return this.articles;
        }

        public void setArticles(List<ArticlesEntity> articles) {
            this.articles = articles;
        }

        /**
         * One news item: title, publish time text (ctime), view count text (pv), picture urls
         * (imgages, as the server spells it) and the action a tap opens.
         */
        public static class ArticlesEntity {
            public String title;
            public String ctime;
            public String pv;
            public List<String> imgages;
            public Action useraction;
        }
    }
}
