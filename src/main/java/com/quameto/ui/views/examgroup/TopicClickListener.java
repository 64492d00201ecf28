/*
 * On each tap this reads the adapter's current item as a topic and passes its topicaction to
 * ActionRouter with the adapter's context.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.TopicInfo;
import com.quameto.util.ActionRouter;

class TopicClickListener implements View.OnClickListener {

    final TopicItemAdapter adapter;

    TopicClickListener(TopicItemAdapter topicitemadapter) {
        adapter = topicitemadapter;
    }

    @Override
    public void onClick(View view) {
        ActionRouter.route(adapter.context, ((TopicInfo.Topic) adapter.item).topicaction);
    }
}
