/*
 * Lists record categories, each row showing a title, a user count, a fixed action label, an icon
 * and a colored stroke. The icon, count color and stroke color are picked by row position from a
 * six-entry icon table and two color arrays loaded from resources at construction. The row count
 * must therefore stay within the length of each array. setRecords replaces the list and refreshes
 * the view.
 */
package com.quameto.ui.adatpers.examgroup.record;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.examgroup.RecordInfoList;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.List;

public class RecordInfoAdapter extends BaseAdapter {
    private List<RecordInfoList.RecordInfo> records;
    private Context context;

    private int[] strokeColors;
    private int[] textColors;

    /**
     * The row position indexes this table directly, so row 0 gets the first icon and row 5 the
     * last.
     */
    private int[] iconResIds = new int[]{R.drawable.ic_record_baoming, R.drawable.ic_record_wangqi, R.drawable.ic_record_quanmian, R.drawable.ic_record_qingxie, R.drawable.ic_record_xunlian, R.drawable.ic_record_yuyue};

    public RecordInfoAdapter(Context context) {
        this.context = context;

        strokeColors = context.getResources().getIntArray(R.array.item_record_stroke_color);
        textColors = context.getResources().getIntArray(R.array.item_record_text_color);
    }

    public RecordInfoList.RecordInfo getRecord(int i) {
        return records.get(i);
    }

    public void setRecords(List<RecordInfoList.RecordInfo> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int i) {
        return getRecord(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        RecordHolder holder = null;
        if (convertView == null) {
            holder = new RecordHolder(this);
            convertView = View.inflate(context, R.layout.item_record, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.actionView = (TextView) convertView.findViewById(R.id.action);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            holder.backgroundView = convertView.findViewById(R.id.stroke_view);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }

        RecordInfoList.RecordInfo info = records.get(position);
        holder.titleView.setText(info.getText());
        // Concatenating with an empty string turns the count into text; passing the int alone
        // would select the resource-id overload of setText.
        holder.countView.setText("" + info.getTotalusercount());
        holder.actionView.setText("点击查看记录");
        // The count color, icon and stroke color below are all chosen by position from the arrays
        // loaded in the constructor.
        holder.countView.setTextColor(textColors[position]);
        // After the icon is set, the background is mutated before its stroke changes, so the 10 dp
        // stroke color applies only to this row's drawable and not to others sharing its state.
        // The background must be a GradientDrawable.
        holder.iconView.setImageResource(iconResIds[position]);
        ((GradientDrawable) holder.backgroundView.getBackground().mutate()).setStroke(DeviceUtil.dip2px(context, 10), strokeColors[position]);
        return convertView;
    }

}
