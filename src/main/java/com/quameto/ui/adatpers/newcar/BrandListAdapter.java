package com.quameto.ui.adatpers.newcar;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.ui.adatpers.SectionedBaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Items grouped under headings (for example brands under their letters), one section per map
 * entry in the map's order. The adapter reads the caller's map on every call, so the caller
 * refills that map and calls notifyDataSetChanged. A brand or series row shows its picture and
 * name; any other item shows its toString().
 */
public class BrandListAdapter<T> extends SectionedBaseAdapter {

    protected final Context mContext;
    protected final LinkedHashMap<String, List<T>> mMaps;
    protected final LayoutInflater mInflater;

    public BrandListAdapter(Context context, LinkedHashMap<String, List<T>> maps) {
        mContext = context;
        mMaps = maps;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The heading of a section, or null past the last one.
     */
    public String getSectionTitle(int section) {
        int i = 0;
        for (String key : mMaps.keySet()) {
            if (i++ == section) {
                return key;
            }
        }
        return null;
    }

    protected List<T> getSectionItems(int section) {
        int i = 0;
        for (List<T> items : mMaps.values()) {
            if (i++ == section) {
                return items == null ? new ArrayList<T>() : items;
            }
        }
        return new ArrayList<T>();
    }

    @Override
    public int getSectionCount() {
        return mMaps.size();
    }

    @Override
    public int getItemCountForSection(int section) {
        return getSectionItems(section).size();
    }

    /**
     * Null for a header row (position -1) or a position outside the section.
     */
    @Override
    public T getChildItem(int section, int position) {
        List<T> items = getSectionItems(section);
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getChildItemId(int section, int position) {
        return position;
    }

    @Override
    public View getSectionView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_newcar_pinner_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_section_title)).setText(getSectionTitle(section));
        return convertView;
    }

    @Override
    public View getChildView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_newcar_brand_list, parent, false);
        }
        SimpleDraweeView icon = (SimpleDraweeView) convertView.findViewById(R.id.iv_brand_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_brand_name);
        T item = getChildItem(section, position);
        if (item instanceof CarBrand.AllListEntity) {
            CarBrand.AllListEntity brand = (CarBrand.AllListEntity) item;
            name.setText(brand.getName());
            icon.setVisibility(View.VISIBLE);
            bindImage(icon, brand.getIcon());
        } else if (item instanceof CarBrandRight.ListEntity.ClistEntity) {
            CarBrandRight.ListEntity.ClistEntity series = (CarBrandRight.ListEntity.ClistEntity) item;
            name.setText(series.getName());
            icon.setVisibility(View.VISIBLE);
            bindImage(icon, series.getIcon());
        } else {
            name.setText(item == null ? "" : item.toString());
            icon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Shows the picture at url; an empty url leaves the placeholder.
     */
    static void bindImage(SimpleDraweeView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            view.setImageURI(Uri.parse(url));
        } else {
            view.setImageURI((Uri) null);
        }
    }
}
