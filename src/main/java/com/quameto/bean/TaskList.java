package com.quameto.bean;

import java.util.List;

/**
 * The coin tasks of the user (apicoin/tasklist): the daily tasks and the tasks for new users.
 */
public class TaskList {
    private List<TasklistEntity> dailytasklist;
    private List<TasklistEntity> newtasklist;

    public List<TasklistEntity> getDailytasklist() {
        return this.dailytasklist;
    }

    public void setDailytasklist(List<TasklistEntity> dailytasklist) {
        this.dailytasklist = dailytasklist;
    }

    public List<TasklistEntity> getNewtasklist() {
        return this.newtasklist;
    }

    public void setNewtasklist(List<TasklistEntity> newtasklist) {
        this.newtasklist = newtasklist;
    }

    /**
     * One task: its type id (what a tap does: 106 invite, 101 credit store, others an action of
     * the task page), title, icon, the coins it gives and whether the user already did it.
     */
    public static class TasklistEntity {
        private int typeid;
        private String title;
        private String iconurl;
        private int coin;
        private boolean isfinish;

        public int getTypeid() {
            return this.typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconurl() {
            return this.iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public int getCoin() {
            return this.coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public boolean getIsfinish() {
            return this.isfinish;
        }

        public void setIsfinish(boolean isfinish) {
            this.isfinish = isfinish;
        }
    }
}
