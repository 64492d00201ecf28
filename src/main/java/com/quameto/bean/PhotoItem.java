package com.quameto.bean;

import java.io.Serializable;

/**
 * A picture picked or shown in the photo pickers and browsers. path is a Fresco URI string
 * (file://..., res:///id or http...); gifPath, when set, is the file:// URI of a recorded GIF whose
 * first frame path is; isChecked marks the picture as selected in the picker. Lists of them travel
 * between screens in Intents, so Serializable.
 */
public class PhotoItem implements Serializable {
    public String path;
    public String gifPath;
    public boolean isChecked;

    /**
     * Points path at a drawable of the app, given its resource id as text.
     */
    public void wrapPathByDrawable(String resId) {
        this.path = "res:///" + resId;
    }

    /**
     * The local file path of a file:// picture (scheme in any case, one leading slash kept);
     * any other path is returned as it is.
     */
    public String getLocalUrl() {
        if (path == null) {
            return null;
        }
        if (!path.regionMatches(true, 0, "file:", 0, 5)) {
            return path;
        }
        String local = path.substring(5);
        while (local.startsWith("//")) {
            local = local.substring(1);
        }
        return local;
    }
}
