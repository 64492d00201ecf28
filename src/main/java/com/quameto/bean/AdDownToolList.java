package com.quameto.bean;

import java.util.List;

/**
 * Result of layout/v1 with type=busybox: the tools page entries, cached in the file tools_json.
 * busybox.data.second is the second tools grid.
 */
public class AdDownToolList {
    private BusyboxEntity busybox;

    public BusyboxEntity getBusybox() {
        return this.busybox;
    }

    public void setBusybox(BusyboxEntity busybox) {
        this.busybox = busybox;
    }

    public static class BusyboxEntity {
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
    }

    public static class DataEntity {
        private List<AdDownloadItem> second;

        public List<AdDownloadItem> getSecond() {
            return this.second;
        }

        public void setSecond(List<AdDownloadItem> second) {
            this.second = second;
        }
    }
}
