/*
 * Shows PK match records from an internal list that setData replaces and addData extends page by
 * page, each ending in one notifyDataSetChanged. getView looks up its views on every call instead
 * of keeping a holder, and fills the name, the two scores, the result and the time from the
 * RecordItem fields.
 */
package com.quameto.ui.adatpers.jiakaopk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.jiakaopk.PKRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's PK matches: opponent, both scores, won or lost, and when.
 */
public class PKRecordAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned by the adapter: callers' lists are copied in and never kept, so later changes to them
     * do not show.
     */
    private final List<PKRecord.RecordItem> items = new ArrayList<PKRecord.RecordItem>();

    public PKRecordAdapter(Context context) {
        this.context = context;
    }

    /** Shows data in place of what was shown. */
    public void setData(List<PKRecord.RecordItem> data) {
        // Clearing first and then reusing addData gives a single notify for the whole replace. A
        // null list leaves the adapter empty.
        items.clear();
        addData(data);
    }

    /** Appends the next page. */
    public void addData(List<PKRecord.RecordItem> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the layout root's own layout params are not applied. A
            // recycled view is reused as it is.
            convertView = View.inflate(context, R.layout.item_pk_record, null);
        }
        // The score text puts score first and mscore second: score 90 and mscore 85 show as "90 :
        // 85".
        PKRecord.RecordItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.item_pk_record_name)).setText(item.musername);
        ((TextView) convertView.findViewById(R.id.item_pk_record_score)).setText(item.score + " : " + item.mscore);
        ((TextView) convertView.findViewById(R.id.item_pk_record_result))
                .setText(item.win ? R.string.pk_record_win : R.string.pk_record_lose);
        ((TextView) convertView.findViewById(R.id.item_pk_record_time)).setText(item.addtime);
        SimpleDraweeView avatar = (SimpleDraweeView) convertView.findViewById(R.id.item_pk_record_img);
        if (!TextUtils.isEmpty(item.mimg)) {
            avatar.setImageURI(Uri.parse(item.mimg));
        }
        return convertView;
    }
}
