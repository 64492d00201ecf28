package com.quameto.common.data.request;

import java.io.Serializable;

/**
 * There are no setters or constructor arguments, so fields keep their defaults unless
 * deserialization fills them. Keep serialVersionUID fixed so stored instances still read back.
 */
public class BiaozhiActionParams implements Serializable {

    private static final long serialVersionUID = -3433445171418688647L;

    private String jsonName;

    private int pageType;

    private String title;

    /**
     * The params a sign screen got as its "extparam" extra: as sent, or as the map that an action
     * read from JSON carries. Null for anything else.
     */
    public static BiaozhiActionParams fromExtparam(Object extparam) {
        if (extparam instanceof BiaozhiActionParams) {
            return (BiaozhiActionParams) extparam;
        }
        if (extparam instanceof java.util.Map) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            return gson.fromJson(gson.toJson(extparam), BiaozhiActionParams.class);
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getJsonName() {
        return jsonName;
    }

    public int getPageType() {
        return pageType;
    }

    @Override
    public String toString() {
        // title is left out of the string.
        return "BiaozhiActionParams{" + "jsonName='" + jsonName + '\'' + ", pageType='" + pageType + '\'' + '}';
    }
}
