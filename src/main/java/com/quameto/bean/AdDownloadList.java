package com.quameto.bean;

import java.util.List;

/**
 * A list of AdDownloadItem as sent by the server, bundled as raw JSON and cached in a file. version
 * is the app version code the cached file was written by (stamped by the app, not the server);
 * code is the server's version of the list, sent back to ask only for changes.
 */
public class AdDownloadList {
    private int version;
    private String code;
    private List<AdDownloadItem> data;

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AdDownloadItem> getData() {
        return this.data;
    }

    public void setData(List<AdDownloadItem> data) {
        this.data = data;
    }
}
