/*
 * Handles taps on the group radio buttons of the post screen, keeping the chosen group's tag
 * string as the tag of the cbSelectGroup check box. Tapping the group that is already chosen
 * clears the choice. Tapping any other group records it, shows its label and logs a statistics
 * event.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.widget.RadioButton;

import com.quameto.business.StatisticsManager;

/**
 * 发帖页面选择分组点击事件监听类
 */

class GroupSelectClickListener implements View.OnClickListener {

    final GroupPostActivity activity;

    GroupSelectClickListener(final GroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Both tags are cast to String and compared with compareTo, so a tap matches the current
        // choice only when the strings are equal.
        if (activity.cbSelectGroup.isChecked()
                && ((String) v.getTag()).compareTo((String) activity.cbSelectGroup.getTag()) == 0) {
            activity.cbSelectGroup.setTag(null);
            activity.cbSelectGroup.setChecked(false);
            activity.cbSelectGroup.setText("请选择分组");
            // The radio group is cleared as well, so no button stays checked after the label goes
            // back to the prompt.
            activity.mGroupLayout.clearCheck();
        } else {
            StatisticsManager.onEvent(this, "Community_add_tag", false);
            activity.cbSelectGroup.setTag(v.getTag());
            activity.cbSelectGroup.setChecked(true);
            activity.cbSelectGroup.setText(((RadioButton) v).getText().toString());
        }
    }
}
