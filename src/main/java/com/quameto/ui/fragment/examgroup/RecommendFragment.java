/*
 * Recommended-articles list built on GroupDetailFragment: it requests jkq/list/recomarticles with
 * the group shown and no tabs, inserts the response's topic as a list entry on the first page, and
 * renders that entry with TopicItemAdapter.
 */
package com.quameto.ui.fragment.examgroup;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.ui.adatpers.base.BaseAdapterItem;
import com.quameto.ui.views.examgroup.TopicItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendFragment extends GroupDetailFragment {

    @Override
    protected String getTailUrl() {
        return "jkq/list/recomarticles";
    }

    @Override
    protected boolean isShowGroup() {
        return true;
    }

    @Override
    protected Map<String, Integer> getTabInfo() {
        return null;
    }

    @Override
    public BaseAdapterItem getListItem(CircleItemInfo item) {
        // Only entries that carry a topic get the topic adapter; all others fall back to the
        // inherited item view.
        if (item != null && item.getTopic() != null) {
            return new TopicItemAdapter(mContext, item.getTopic());
        }
        return super.getListItem(item);
    }

    @Override
    public void onReceiveData(NewCircleInfo data) {
        if (data != null && data.getTopic() != null && data.getPageindex() == 1) {
            List<CircleItemInfo> items = data.getArticles();
            CircleItemInfo info = new CircleItemInfo();
            info.setTopic(data.getTopic());
            // On page 1 the topic goes second, e.g. articles [A, B] become [A, topic, B]; with
            // null or empty articles it becomes the only entry.
            if (items != null && items.size() >= 1) {
                items.add(1, info);
            } else {
                items = new ArrayList<>();
                items.add(info);
                data.setArticles(items);
            }
        }
        super.onReceiveData(data);
        setGroupInfoPanelVisibility(false);
    }
}
