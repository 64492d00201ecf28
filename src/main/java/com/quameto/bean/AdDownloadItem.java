package com.quameto.bean;

import com.quameto.bean.examgroup.TopicInfo;

/**
 * One entry of the discover / driver-necessary / tools lists (layout/v1, the bundled raw defaults
 * and the cached files). position groups entries ("top" ...), alias names the special entries
 * (bbs, head, record, mybindcoach, bindcoachlist); iconurl and backgroundurl are urls or drawable
 * names. topic is set only on the community-topic entry.
 */
public class AdDownloadItem {
    private String itemname;
    private String title;
    private String desc;
    private String alias;
    private String position;
    private String iconurl;
    private String backgroundurl;
    private Action action;
    private TipsEntity tips;
    private TopicInfo.Topic topic;

    public String getItemname() {
        return this.itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getIconurl() {
        return this.iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getBackgroundurl() {
        return this.backgroundurl;
    }

    public void setBackgroundurl(String backgroundurl) {
        this.backgroundurl = backgroundurl;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public TipsEntity getTips() {
        return this.tips;
    }

    public void setTips(TipsEntity tips) {
        this.tips = tips;
    }

    public TopicInfo.Topic getTopic() {
        return this.topic;
    }

    public void setTopic(TopicInfo.Topic topic) {
        this.topic = topic;
    }

    /**
     * The marks shown on an entry: a red dot, a "new" flag, and newflag1, a "true"/"false" string
     * that the tools page clears once the entry was opened.
     */
    public static class TipsEntity {
        private boolean redpoint;
        private boolean newflag;
        private String newflag1;

        public boolean isRedpoint() {
            return this.redpoint;
        }

        public void setRedpoint(boolean redpoint) {
            this.redpoint = redpoint;
        }

        public boolean isNewflag() {
            return this.newflag;
        }

        public void setNewflag(boolean newflag) {
            this.newflag = newflag;
        }

        public String getNewflag1() {
            return this.newflag1;
        }

        public void setNewflag1(String newflag1) {
            this.newflag1 = newflag1;
        }
    }
}
