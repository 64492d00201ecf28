package com.quameto.util.model.manager;

import android.content.Context;

import com.quameto.bean.AdDownToolList;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.FileUtils;
import com.quameto.util.model.ToolsInfo;

/**
 * The tools page entries (layout/v1, type busybox) kept in the file tools_json. Their code goes
 * with the next request ("busyboxcode"), so the server sends data only when it has changed.
 */
public class ToolsInfoCache {

    public static final String FILE_NAME = "tools_json";

    private ToolsInfoCache() {
    }

    /**
     * The stored entries, or null when nothing was stored yet.
     */
    public static ToolsInfo getToolsInfo(Context context) {
        AdDownToolList list = FileUtils.parseFile(context, FILE_NAME, AdDownToolList.class);
        return list == null ? null : new ToolsInfo(list);
    }

    /**
     * Stores an answer that carries entries; an answer without entries (nothing changed) keeps
     * the stored ones.
     */
    public static void save(Context context, AdDownToolList list) {
        if (list == null || list.getBusybox() == null || list.getBusybox().getData() == null) {
            return;
        }
        FileUtils.saveObject(context, FILE_NAME, list);
        if (list.getBusybox().getCode() != null) {
            UserPrefs.setToolCodeMd5(context, list.getBusybox().getCode());
        }
    }
}
