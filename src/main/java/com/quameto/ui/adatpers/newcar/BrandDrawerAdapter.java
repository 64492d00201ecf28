/*
 * A SectionedBaseAdapter over the caller's firm list. Each firm is a section whose header shows
 * the firm name and whose rows are its clist series, and a missing clist counts as zero rows.
 * getChildView binds a series and sends its tap to openSeries. openSeries packs the series,
 * together with the brand name last given to setBrandName, into a CarBrandItem and starts
 * ChexiDetailActivity. Until setBrandName is called, the series page gets a null brand.
 */
package com.quameto.ui.adatpers.newcar;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.newcar.CarBrandRight;
import com.quameto.model.category.CarBrandItem;
import com.quameto.ui.activitys.newcar.ChexiDetailActivity;
import com.quameto.ui.adatpers.SectionedBaseAdapter;

import java.util.List;

/**
 * The series of the brand shown in the brand page's drawer: one section per firm, one row per
 * series (picture and name). Reads the caller's list on every call. A tap on a series opens its
 * detail page.
 */
public class BrandDrawerAdapter extends SectionedBaseAdapter {

    private final Context mContext;
    /**
     * The caller's list, kept by reference without a null check, so it must not be null.
     */
    private final List<CarBrandRight.ListEntity> mFirms;
    private final LayoutInflater mInflater;
    /**
     * Null until setBrandName runs.
     */
    private String mBrandName;

    public BrandDrawerAdapter(Context context, List<CarBrandRight.ListEntity> firms) {
        mContext = context;
        mFirms = firms;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The brand the series belong to, handed on to the series page.
     */
    public void setBrandName(String brandName) {
        mBrandName = brandName;
    }

    @Override
    public int getSectionCount() {
        return mFirms.size();
    }

    @Override
    public int getItemCountForSection(int section) {
        // A firm with no clist counts as an empty section instead of failing.
        List<CarBrandRight.ListEntity.ClistEntity> series = mFirms.get(section).getClist();
        return series == null ? 0 : series.size();
    }

    /**
     * Null for a header row (position -1).
     */
    @Override
    public CarBrandRight.ListEntity.ClistEntity getChildItem(int section, int position) {
        // Checking bounds against the count means a header position of -1, or a firm with a null
        // clist, yields null instead of an index error.
        if (position < 0 || position >= getItemCountForSection(section)) {
            return null;
        }
        return mFirms.get(section).getClist().get(position);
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
        ((TextView) convertView.findViewById(R.id.tv_section_title)).setText(mFirms.get(section).getFirmName());
        return convertView;
    }

    @Override
    public View getChildView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_newcar_drawerlist, parent, false);
        }
        // Final so the click listener below captures this row's series. The listener is replaced
        // on each bind, so a recycled row opens the series it now shows.
        final CarBrandRight.ListEntity.ClistEntity series = getChildItem(section, position);
        ((TextView) convertView.findViewById(R.id.tv_series_name)).setText(series.getName());
        // Uses BrandListAdapter's image binding, which clears the picture when the icon url is
        // empty, so a recycled row drops its old picture.
        BrandListAdapter.bindImage((SimpleDraweeView) convertView.findViewById(R.id.iv_series_icon), series.getIcon());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSeries(series);
            }
        });
        return convertView;
    }

    void openSeries(CarBrandRight.ListEntity.ClistEntity series) {
        // The series' cid becomes the entity id, and its name and icon are passed to
        // ChexiDetailActivity under the INTENT_ENTITY extra.
        CarBrandItem entity = new CarBrandItem();
        entity.setId(series.getCid());
        entity.setName(series.getName());
        entity.setIcon(series.getIcon());
        entity.setBrandName(mBrandName);
        Intent intent = new Intent(mContext, ChexiDetailActivity.class);
        intent.putExtra("INTENT_ENTITY", entity);
        mContext.startActivity(intent);
    }
}
