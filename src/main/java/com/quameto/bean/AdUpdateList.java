package com.quameto.bean;

/**
 * The discover-list update: the current community topic (an Action, its title shown on the entry)
 * and new description/tips for the entries with alias bbs, head and record. code is the server's
 * version of the discover list.
 */
public class AdUpdateList {
    private String code;
    private DataEntity data;

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataEntity getData() {
        return this.data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private Action topic;
        private ItemUpdate bbs;
        private ItemUpdate head;
        private ItemUpdate record;

        public Action getTopic() {
            return this.topic;
        }

        public void setTopic(Action topic) {
            this.topic = topic;
        }

        public ItemUpdate getBbs() {
            return this.bbs;
        }

        public void setBbs(ItemUpdate bbs) {
            this.bbs = bbs;
        }

        public ItemUpdate getHead() {
            return this.head;
        }

        public void setHead(ItemUpdate head) {
            this.head = head;
        }

        public ItemUpdate getRecord() {
            return this.record;
        }

        public void setRecord(ItemUpdate record) {
            this.record = record;
        }
    }

    /**
     * New text and tips for one discover entry; tips null means "keep the old tips".
     */
    public static class ItemUpdate {
        private String desc;
        private AdDownloadItem.TipsEntity tips;

        public String getDesc() {
            return this.desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public AdDownloadItem.TipsEntity getTips() {
            return this.tips;
        }

        public void setTips(AdDownloadItem.TipsEntity tips) {
            this.tips = tips;
        }
    }
}
