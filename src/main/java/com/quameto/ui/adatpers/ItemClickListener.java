/*
 * Callback that receives a tapped study guide item together with its list position.
 */
package com.quameto.ui.adatpers;

import com.quameto.bean.StudyGuideItem;

public interface ItemClickListener {
    void onItemClick(int position, StudyGuideItem item);
}
