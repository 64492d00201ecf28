/*
 * Row click callback receiving the row position, its bound item and the row's item view.
 */
package com.quameto.ui.activitys.account.coach;

import android.view.View;

import com.quameto.bean.CoachMineCenterData;

public interface ItemClickListener {
    void onItemClick(int pos, CoachMineCenterData.CoachMineCenterItem object, View view);
}
