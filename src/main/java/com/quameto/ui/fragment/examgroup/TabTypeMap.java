/*
 * Being a LinkedHashMap, it keeps the three tab labels in insertion order, each mapped to its
 * integer request type.
 */
package com.quameto.ui.fragment.examgroup;

import java.util.LinkedHashMap;

class TabTypeMap extends LinkedHashMap<String, Integer>{
	
	final GroupOldListFragment fragment;
    
	
	   TabTypeMap(GroupOldListFragment fragment1) {
		   fragment = fragment1;
		   put("热门", 2);
		   put("最新", 1);
		   put("精华", 3);
     }
}
