package com.quameto.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The signs of one traffic-sign category, read from a bundled raw JSON file. Serializable: the
 * whole list travels to BiaozhiDetailActivity in an Intent.
 */
public class BiaozhiGridList implements Serializable {
    private ArrayList<BiaozhiGridItem> biaozhilist;

    public ArrayList<BiaozhiGridItem> getBiaozhilist() {
        return this.biaozhilist;
    }

    public void setBiaozhilist(ArrayList<BiaozhiGridItem> biaozhilist) {
        this.biaozhilist = biaozhilist;
    }
}
