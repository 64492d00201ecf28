package com.quameto.model.category;

import java.io.Serializable;

/**
 * The series or model a new-car detail screen shows, as its caller hands it over in the
 * "INTENT_ENTITY" extra: id, name, picture, brand name and, for a model, its product id.
 */
public class CarBrandItem implements Serializable {

    private String id;
    private String name;
    private String icon;
    private String brandName;
    private String productId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
