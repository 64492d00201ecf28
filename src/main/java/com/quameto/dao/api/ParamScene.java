package com.quameto.dao.api;

/**
 * Which extra fields ApiClient adds to its base request params. BYSYBOX (the tools box layout)
 * adds the stored tool code as "busyboxcode"; NORMAL adds nothing.
 */
public enum ParamScene {
    NORMAL,
    BYSYBOX
}
