package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quameto.util.DataReceiver;

import java.util.List;

/**
 * A list adapter over a list the caller owns (comments, questions, posts, analyses): the adapter
 * keeps the list itself, so a caller may add to it and call notifyDataSetChanged. Rows come from
 * createView; a row that is a DataReceiver gets its item through onReceiveData.
 */
public abstract class BaseCircleAdapter extends BaseAdapter {

    protected final Context mContext;
    private List mData;

    public BaseCircleAdapter(Context context) {
        this(context, null);
    }

    public BaseCircleAdapter(Context context, List data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * A new row view for position.
     */
    protected abstract View createView(Context context, int position);

    /**
     * Shows data (the caller's list, kept as it is) and refreshes the rows.
     */
    public void setData(List data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null || position < 0 || position >= mData.size() ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : createView(mContext, position);
        if (view instanceof DataReceiver) {
            ((DataReceiver) view).onReceiveData(getItem(position));
        }
        return view;
    }
}
