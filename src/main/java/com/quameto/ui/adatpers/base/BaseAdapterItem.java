package com.quameto.ui.adatpers.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row that shows one data object: subclasses give the layout, make the holder for an
 * inflated row and bind item into it.
 *
 * @param <D> the data type
 * @param <H> the holder type
 */
public abstract class BaseAdapterItem<D, H extends ViewHolder> implements AdapterItem {

    public final Context context;
    /** The data this row shows. */
    public D item;

    public BaseAdapterItem(Context context, D item) {
        this.context = context;
        this.item = item;
    }

    public Context getContext() {
        return context;
    }

    public D getItem() {
        return item;
    }

    protected abstract int getLayoutId();

    /**
     * The holder for a newly inflated row of getLayoutId().
     */
    protected abstract ViewHolder onCreateViewHolder(View convertView);

    /**
     * Shows item in holder.
     */
    public abstract void onBindViewHolder(H holder, int position);

    @Override
    public int getItemLayoutId() {
        return getLayoutId();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row is reused only when it was inflated from this item's layout.
        if (convertView != null && convertView.getTag() instanceof ViewHolder
                && Integer.valueOf(getLayoutId()).equals(convertView.getTag(getLayoutId()))) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = onCreateViewHolder(convertView);
            convertView.setTag(holder);
            convertView.setTag(getLayoutId(), getLayoutId());
        }
        onBindViewHolder((H) holder, position);
        return convertView;
    }
}
