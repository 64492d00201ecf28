/*
 * Adapts a TypedArray of drawable resources to the image picker grid, one ImageView per entry, in
 * array order.
 */
package com.quameto.ui.views.dialog;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quameto.R;

class ImageGridAdapter extends BaseAdapter{
    final ImagePickerDialog dialog;
    final TypedArray icons;

    ImageGridAdapter(ImagePickerDialog dialog, TypedArray icons) {
        this.dialog = dialog;
        this.icons = icons;
    }

    public int getCount() {
        return this.icons.length();
    }

    public Object getItem(int position) {
        // Returns the resource id boxed as an Integer, or 0 when the entry is not a resource.
        return Integer.valueOf(this.icons.getResourceId(position, 0));
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // Recycled views are reused as they are; the inflated root of img_pop_item must be an
        // ImageView for the cast below.
        if(convertView== null) {
            itemView = View.inflate(this.dialog.activity, R.layout.img_pop_item, null);
        }
        ((ImageView)itemView).setImageResource(this.icons.getResourceId(position, 0));
        return itemView;
    }
}
