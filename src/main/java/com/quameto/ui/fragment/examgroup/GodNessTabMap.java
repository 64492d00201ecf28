/*
 * Ordered map from GodNessFragment tab labels to request type codes 0 to 3; insertion order gives
 * tab order.
 */
package com.quameto.ui.fragment.examgroup;

import java.util.LinkedHashMap;

class GodNessTabMap extends LinkedHashMap<String, Integer> {
    final GodNessFragment fragment;

    GodNessTabMap(GodNessFragment outerInstance) {
        this.fragment = outerInstance;
        put("当期", 0);
        put("最新", 1);
        put("排行榜", 2);
        put("往季女神", 3);
    }
}
