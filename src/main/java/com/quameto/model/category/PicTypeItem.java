package com.quameto.model.category;

import java.io.Serializable;

/**
 * Which pictures a picture screen shows: type 1 a series, 2 a model (productId), the series line
 * id, the picture type (id, name) and how many pictures that type has.
 */
public class PicTypeItem implements Serializable {

    private int type;
    private String productId;
    private String lineid;
    private String picTypeId;
    private String picTypeName;
    private int picCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLineid() {
        return lineid;
    }

    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    public String getPicTypeId() {
        return picTypeId;
    }

    public void setPicTypeId(String picTypeId) {
        this.picTypeId = picTypeId;
    }

    public String getPicTypeName() {
        return picTypeName;
    }

    public void setPicTypeName(String picTypeName) {
        this.picTypeName = picTypeName;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }
}
