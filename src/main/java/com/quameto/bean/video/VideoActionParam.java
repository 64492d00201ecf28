package com.quameto.bean.video;

import java.io.Serializable;

/**
 * The extparam of a video action: the subject (kemutype, 2 or 3) and, for one video, its cover
 * picture, file name (videoname), local path, web page (webpath) and the download progress already
 * known (current of total bytes).
 */
public class VideoActionParam implements Serializable {
    private int kemutype;
    private String cover;
    private String videoname;
    private String path;
    private String webpath;
    private long current;
    private long total;

    public int getKemutype() {
        return this.kemutype;
    }

    public void setKemutype(int kemutype) {
        this.kemutype = kemutype;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideoname() {
        return this.videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWebpath() {
        return this.webpath;
    }

    public void setWebpath(String webpath) {
        this.webpath = webpath;
    }

    public long getCurrent() {
        return this.current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getTotal() {
        return this.total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
