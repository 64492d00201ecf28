package com.quameto.bean;

/**
 * The tools page entries that a ToolModel load delivers: the stored list after the answer was
 * merged into it.
 */
public class ToolBean {

    private final AdDownToolList toolList;

    public ToolBean(AdDownToolList toolList) {
        this.toolList = toolList;
    }

    public AdDownToolList getToolList() {
        return toolList;
    }
}
