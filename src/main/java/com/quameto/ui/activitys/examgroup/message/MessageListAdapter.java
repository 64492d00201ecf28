package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the message list adapters: keeps the messages page after page and hands each row's
 * holder to bindView. Every row uses the layout given to the constructor unless a subclass picks
 * the layout per row in getLayoutId.
 */
public abstract class MessageListAdapter extends BaseAdapter {

    protected final Context mContext;
    protected final List<MessageItem> mList = new ArrayList<MessageItem>();
    private final int mLayoutResId;

    public MessageListAdapter(Context context, int layoutResId, List<MessageItem> list) {
        this.mContext = context;
        this.mLayoutResId = layoutResId;
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * Shows data in the row of holder.
     */
    public abstract void bindView(MessageViewHolder holder, MessageItem data, int position);

    /**
     * The layout of the row at position.
     */
    public int getLayoutId(int position) {
        return mLayoutResId;
    }

    /**
     * Adds the messages of a further page after the ones shown.
     */
    public void setData(List<MessageItem> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<MessageItem> getData() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MessageItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        MessageViewHolder holder = null;
        if (convertView != null && convertView.getTag() instanceof MessageViewHolder) {
            holder = (MessageViewHolder) convertView.getTag();
            if (holder.getViewType() != viewType) {
                holder = null;
            }
        }
        if (holder == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(position), parent, false);
            holder = new MessageViewHolder(convertView, viewType);
            convertView.setTag(holder);
        }
        bindView(holder, mList.get(position), position);
        return convertView;
    }
}
