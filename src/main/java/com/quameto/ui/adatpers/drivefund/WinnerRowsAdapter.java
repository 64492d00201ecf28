/*
 * Shows the ranked winner rows of one group, each with its one-based rank, name and amount
 * followed by 元. Recycled rows are reused through a holder kept as the view tag.
 */
package com.quameto.ui.adatpers.drivefund;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.drivefund.Duijianglis;

import java.util.List;

public class WinnerRowsAdapter extends BaseAdapter {
    private Context context ;
    private LayoutInflater inflater ;
    private List<Duijianglis.WinnerlistEntity.RowsEntity> rows ;
    
    public WinnerRowsAdapter(Context context ,List<Duijianglis.WinnerlistEntity.RowsEntity> rows){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rows = rows ;
    }
    
    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list, or for a position past the end.
        return rows == null || rows.size() == 0 || position >= rows.size() ? null :rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read without a bounds check, so the list must hold every position the list view asks
        // for.
        Duijianglis.WinnerlistEntity.RowsEntity rowEntity = rows.get(position) ;
        WinnerRowHolder rowHolder = null ;
        if(convertView == null) {
            rowHolder = new WinnerRowHolder();
            // Uses the same row layout that WinnerListAdapter inflates as its column header.
            convertView = inflater.inflate(R.layout.winner_item, null);
            rowHolder.rankText = (TextView) convertView.findViewById(R.id.tv_order);
            rowHolder.nameText = (TextView) convertView.findViewById(R.id.tv_username);
            rowHolder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(rowHolder);
        }
        else {
            rowHolder = (WinnerRowHolder) convertView.getTag();
        }
        // The rank is position plus one, so position 0 shows 1.
        rowHolder.rankText.setText(position+1 +"");
        rowHolder.nameText.setText(rowEntity.getName());
        rowHolder.moneyText.setText(rowEntity.getMoney()+"元");
        // The green color is applied on every bind, whether the view is new or recycled.
        rowHolder.moneyText.setTextColor(Color.parseColor("#72C742"));
        return convertView;
    }
}
