package com.quameto.util.model;

import com.quameto.bean.AdDownToolList;

/**
 * The tools page entries as last stored on the device (see ToolsInfoCache).
 */
public class ToolsInfo {

    private final AdDownToolList toolList;

    public ToolsInfo(AdDownToolList toolList) {
        this.toolList = toolList;
    }

    public AdDownToolList getToolList() {
        return toolList;
    }
}
