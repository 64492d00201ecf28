package com.quameto.ui.activitys.examgroup.message;

import android.util.SparseArray;
import android.view.View;

/**
 * One row of a MessageListAdapter: its view, its view type, and its child views looked up once by
 * id.
 */
public class MessageViewHolder {

    private final View itemView;
    private final int viewType;
    private final SparseArray<View> views = new SparseArray<View>();

    public MessageViewHolder(View itemView, int viewType) {
        this.itemView = itemView;
        this.viewType = viewType;
    }

    /**
     * The child view with id, or null when the row has none.
     */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public View getItemView() {
        return itemView;
    }

    public int getViewType() {
        return viewType;
    }
}
