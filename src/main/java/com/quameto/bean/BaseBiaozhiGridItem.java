package com.quameto.bean;

import java.io.Serializable;

/**
 * A picture cell of the icon grids (traffic signs, car brands, countries): the image every grid
 * shows. Subclasses add the label.
 */
public class BaseBiaozhiGridItem implements Serializable {
    private String imageurl;

    public String getImageurl() {
        return this.imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
