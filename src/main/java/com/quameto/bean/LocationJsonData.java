package com.quameto.bean;

/**
 * One entry of the local favourites file: the collected object's id (for a web page its url), its
 * type (the fully qualified class name it is read back as) and the object itself as Gson JSON
 * (content).
 */
public class LocationJsonData {
    private String id;
    private String type;
    private String content;

    public LocationJsonData() {
    }

    public LocationJsonData(String id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
