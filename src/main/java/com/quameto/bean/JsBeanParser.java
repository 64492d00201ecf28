package com.quameto.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.quameto.bean.video.JsShareInfo;
import com.quameto.bean.video.WebToNativeShareInfo;

/**
 * Reads the JSON message a web page passes to the app's JavaScript bridge (jsCallMethod) and
 * turns it into the bean its keys name: an object with "actiontype" is an Action to route, one
 * with "showShareButton" a JsShareInfo (the page's share data), one with "type" a
 * WebToNativeShareInfo (a request such as share, isUserlogin, userLogin, openSignRecord).
 */
public class JsBeanParser {

    private final Gson gson = new Gson();

    /**
     * Returns the bean for the message, or null when it is empty, not a JSON object, or of no
     * known kind.
     */
    public Object parse(String message) {
        if (message == null || message.trim().length() == 0) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(message);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            if (object.has("actiontype")) {
                return gson.fromJson(object, Action.class);
            }
            if (object.has("showShareButton")) {
                return gson.fromJson(object, JsShareInfo.class);
            }
            if (object.has("type")) {
                return gson.fromJson(object, WebToNativeShareInfo.class);
            }
        } catch (JsonParseException e) {
            return null;
        }
        return null;
    }
}
