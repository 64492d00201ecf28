/*
 * Lists winner groups, each shown as a titled row that holds a nested list of ranked winners under
 * a fixed column header row. Each getView call inflates a fresh row and builds a new inner adapter
 * for that group's rows. It then sets the inner list's height so that all of its rows show inside
 * the outer row.
 */
package com.quameto.ui.adatpers.drivefund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.drivefund.Duijianglis;

import java.util.List;

public class WinnerListAdapter extends BaseAdapter{
    private List<Duijianglis.WinnerlistEntity> winners ;
    private Context context;
    private LayoutInflater inflater;

    public WinnerListAdapter(Context context,List<Duijianglis.WinnerlistEntity> winners) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.winners = winners ;
    }
    
    /**
     * Sets the list view's height to count rows of the first row's height plus the dividers between them.
     */
    private void setListViewHeight(ListView listView, int count) {

        ListAdapter listAdapter = listView.getAdapter();  

        if(listAdapter == null){
            return;
        }
        int totalHeight = 0;//所有listitem的总高度  
        
        //只计算第一个使用的高度
        View listItem = listAdapter.getView(0, null, listView);  
        // Zero specs are unspecified measure specs, so the item reports its natural height; every
        // row is taken to be as tall as the first.
        listItem.measure(0, 0);  //只计算ListView显示的项目数目的高度，可以设定count的数目  
        totalHeight += listItem.getMeasuredHeight() * count;  
        
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        //为所有的listItem与各个listItem之间的divider的总高度
        params.height = totalHeight + (listView.getDividerHeight() *(count - 1));
        listView.setLayoutParams(params);  
    
    }


    public void setWinners(List<Duijianglis.WinnerlistEntity> winners) {
        this.winners = winners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return winners == null ? 0 : winners.size() ;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list, or for a position past the end.
        return winners == null || winners.size() == 0 || position >= winners.size()? null :winners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Duijianglis.WinnerlistEntity winner = winners.get(position) ;
        // A recycled convertView is ignored and a new row is inflated each time, so each inner
        // list gets exactly one header row.
        convertView = inflater.inflate(R.layout.winner_list_item, null);

        TextView stageText = (TextView) convertView.findViewById(R.id.activity_stage_title);
        ListView rowsList = (ListView) convertView.findViewById(R.id.lv_rows_list);
        View winnerItem = inflater.inflate(R.layout.winner_item,null);
        TextView rankText = (TextView) winnerItem.findViewById(R.id.tv_order);
        TextView nameText = (TextView) winnerItem.findViewById(R.id.tv_username);
        TextView moneyText = (TextView) winnerItem.findViewById(R.id.tv_money);
        
        rankText.setText("序号");
        nameText.setText("用户名");
        moneyText.setText("基金池金额");
        
        stageText.setText(winner.getTitle());
        // The header is added before setAdapter, as older Android versions require for header
        // views.
        rowsList.addHeaderView(winnerItem);
        rowsList.setAdapter(new WinnerRowsAdapter(context, winner.getRows()));
        
        // The count is the rows plus one for the header. Because of the header, the wrapped
        // adapter's position 0 is the header row, which is the item measured.
        setListViewHeight(rowsList ,winner.getRows().size() + 1);
        
        return convertView;
    }
    
}
