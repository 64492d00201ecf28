package com.quameto.bean.push;

import java.io.Serializable;

/**
 * A push message of the app. Its content says what to open: action "n" with type
 * "&lt;tag&gt;$&lt;value&gt;" (D topic, M messages, TT/ZN news, I4 coin mall) or action "k" with type
 * as the page URL; title is the notification's title.
 */
public class PushBean implements Serializable {

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content implements Serializable {
        private String type;
        private String action;
        private String title;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "Content{type='" + type + "', action='" + action + "', title='" + title + "'}";
        }
    }
}
