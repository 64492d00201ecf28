/*
 * Handles a click on a group cell by logging a statistics event named after the category id. It
 * then replaces the entry's action parameters with its id, title and old extra, and routes that
 * action using the adapter's context.
 */
package com.quameto.ui.adatpers.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.GroupItemInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.util.ActionRouter;
import com.quameto.util.action.ActionExtParam;

class GroupItemClickListener implements View.OnClickListener {

    final GroupItemAdapter adapter;

    GroupItemClickListener(GroupItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GroupItemInfo info = (GroupItemInfo) view.getTag(view.getId());
        StatisticsManager.onEvent(this, String.format("Community_%s", info.getCateid()), false);
        ActionExtParam param = new ActionExtParam();
        param.setId(info.getCateid());
        param.setTitle(info.getText());
        // The existing extparam must be an ActionExtParam. Because the new one copies its extra,
        // repeated clicks keep the same extra.
        param.setExtra(((ActionExtParam) info.getAction().extparam).getExtra());
        info.getAction().setExtparam(param);
        ActionRouter.route(adapter.context, info.getAction());
    }
}
