package com.quameto.bean.video;

import java.util.List;

/**
 * The bundled list of teaching videos of a subject (raw JSON).
 */
public class HomeVideoList {
    private List<HomeVideoItem> data;

    public List<HomeVideoItem> getData() {
        return this.data;
    }

    public void setData(List<HomeVideoItem> data) {
        this.data = data;
    }
}
