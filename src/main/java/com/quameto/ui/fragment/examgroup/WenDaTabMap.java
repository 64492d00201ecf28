/*
 * Ordered map of WenDaFragment tab labels to request type codes 2, 4 and 5, filled by an instance
 * initializer.
 */
package com.quameto.ui.fragment.examgroup;

import java.util.LinkedHashMap;

class WenDaTabMap extends LinkedHashMap<String, Integer> {
    final WenDaFragment fragment;

    {
        put("热门", 2);
        put("已解决", 4);
        put("未解决", 5);
    }
    WenDaTabMap(WenDaFragment outerInstance) {
        this.fragment = outerInstance;
    }
}
