/*
 * Builds Action objects that load pages. Link actions carry a real address in url. H5-convert
 * actions take the template's pagetype h5_convert_native and put a short code such as "201" or
 * "203" in url.
 */
package com.quameto.business;

import com.quameto.bean.Action;

/**
 * 创建Action对象的工具类
 */
public class ActionBuilder {

    /**
     * 新建Action基本模板
     */
    private static Action newH5ConvertTemplate() {
        Action action = new Action();
        action.actiontype = "loadpage";
        action.pagetype = "h5_convert_native";
        return action;
    }

    public static Action buildH5Action(String title) {
        // Passes "201" in the url slot, so the action carries a code rather than a web address.
        return buildH5ConvertAction(title, "201");
    }

    public static Action buildLinkAction(String title, String url) {
        Action action = new Action();
        action.actiontype = "loadpage";
        action.pagetype = "link";
        action.url = url;
        action.title = title;
        return action;
    }

    /**
     * @param title 标题
     */
    public static Action buildAltH5Action(String title) {
        // Same as buildH5Action except the code is "203".
        return buildH5ConvertAction(title, "203");
    }

    /**
     * Starts from the template so actiontype and pagetype are already set, then fills url and
     * title. Either may be null.
     */
    public static Action buildH5ConvertAction(String title, String url) {
        Action action = newH5ConvertTemplate();
        action.url = url;
        action.title = title;
        return action;
    }

}
