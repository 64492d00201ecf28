/*
 * Ordered map of GroupListFragment tab labels to request type codes 2, 1 and 3, kept in insertion
 * order.
 */
package com.quameto.ui.fragment.examgroup;

import java.util.LinkedHashMap;

class GroupListTabMap extends LinkedHashMap<String, Integer> {
    final GroupListFragment fragment;

    GroupListTabMap(GroupListFragment outerInstance) {
        this.fragment = outerInstance;
        put("热门", 2);
        put("最新", 1);
        put("精华", 3);
    }
}
