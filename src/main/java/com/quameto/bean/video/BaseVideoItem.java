/*
 * Holds one video's download progress and display fields, and serves them through DownloadEntry.
 * getUrl turns a url that does not start with http into a full address using
 * AppHelper.buildVideoTechUrl, and returns any other url unchanged. path and unique are public, so
 * they can be written directly as well as through setPath.
 */
package com.quameto.bean.video;

import android.content.Context;

import com.quameto.util.AppHelper;
import com.quameto.bean.Action;
import com.wuba.android.lib.commons.download.DownloadEntry;

import java.io.Serializable;

/**
 * Download entry for a video. getFilename, getPath and getUrl serve DownloadEntry; the other
 * members are plain bean fields.
 */
public class BaseVideoItem<T extends Serializable> implements DownloadEntry, Serializable {
    /**
     * Bytes or units downloaded so far, read alongside total to show progress.
     */
    private long current;

    private Action<T> action;

    private int state;

    private double size;

    private long total;

    private String filename;

    /**
     * Public as well as settable, and getPath returns whatever was last written here by either
     * route.
     */
    public String path;

    private String url;

    private String title;

    private String time;

    private String iconurl;

    public boolean unique;

    public Action<T> getAction() {
        return action;
    }

    public long getCurrent() {
        return current;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    public String getIconurl() {
        return iconurl;
    }

    @Override
    public String getPath() {
        return path;
    }

    public double getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public long getTotal() {
        return total;
    }

    @Override
    public String getUrl(Context context) {
        if (!url.startsWith("http")) {
            return AppHelper.buildVideoTechUrl(context, url);
        }
        return url;
    }

    public void setAction(Action<T> action) {
        this.action = action;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
	public String toString() {
		// Only iconurl, title and action appear in the output. The other fields are left out.
		return "AdDownloadItem{" +
				", iconurl='" + iconurl + '\'' +
				", title='" + title + '\'' +
				", action=" + action +
				'}';
	}

}
