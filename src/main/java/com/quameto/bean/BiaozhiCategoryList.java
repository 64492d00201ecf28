package com.quameto.bean;

import java.util.List;

/**
 * The category rows of an icon list, read from a bundled raw JSON file.
 */
public class BiaozhiCategoryList {
    private List<BiaozhiCategoryItem> categorylist;

    public List<BiaozhiCategoryItem> getCategorylist() {
        return this.categorylist;
    }

    public void setCategorylist(List<BiaozhiCategoryItem> categorylist) {
        this.categorylist = categorylist;
    }
}
