package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.ui.adatpers.BaseCircleAdapter;
import com.quameto.ui.views.examgroup.CircleItemView;

import java.util.List;

/**
 * Post list of the community screens: one CircleItemView row per CircleItemInfo (a post or a
 * feed ad), bound through the row's onReceiveData.
 */
public class GroupCircleAdapter extends BaseCircleAdapter {

    private final boolean[] userItem;
    private final boolean showGroup;
    private final boolean groupDetail;

    /**
     * @param userItem    {the list is one user's posts, that user is the logged-in one}
     * @param showGroup   rows show the post's group tag
     * @param groupDetail the list is one group's own list
     * @param wenDa       the list is the Q&A group's; its rows look like any other post row
     */
    public GroupCircleAdapter(Context context, List<CircleItemInfo> data, boolean[] userItem,
                              boolean showGroup, boolean groupDetail, boolean wenDa) {
        super(context, data);
        this.userItem = userItem;
        this.showGroup = showGroup;
        this.groupDetail = groupDetail;
    }

    @Override
    protected View createView(Context context, int position) {
        CircleItemView view = new CircleItemView(context);
        view.setListFlags(userItem, showGroup, groupDetail);
        return view;
    }
}
