/*
 * Sectioned list adapter that shows cities grouped under header titles, with one section per map
 * key in the map's insertion order. The map has no index access, so each section-based method
 * walks the entry set and counts entries until it reaches the requested section. Lookups therefore
 * take time linear in the section number. Child and header views reuse recycled rows through a
 * holder kept as the view tag.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.City;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityGroupAdapter extends SectionedBaseAdapter {

    /**
     * Keys are section titles and values are the cities under them; the map's insertion order
     * fixes the section order.
     */
    private LinkedHashMap<String, List<City>> groupedCities ;
    private Context context;
    
	public CityGroupAdapter(Context context, LinkedHashMap<String, List<City>> groupedCities) {
		this.groupedCities = groupedCities;
		this.context = context;
	}

	@Override
	public int getSectionCount() {
		return groupedCities.size();
	}

	@Override
	public int getItemCountForSection(int section) {
		int sectionIndex = 0;
		for (Map.Entry<String, List<City>> entry :groupedCities.entrySet()) {
		    if(sectionIndex == section) {
		        return entry.getValue().size();
		    }
		    sectionIndex ++;
		}
		// Reached only when section is at or past the number of map entries.
		return -1 ;
	}

	@Override
	public View getChildView(int section, int position, View convertView,
			ViewGroup parent) {
	    CityGroupHolder holder = null ;
		if(convertView == null) {
		    holder = new CityGroupHolder();
		    convertView = LayoutInflater.from(context).inflate(R.layout.listitem_city, null );
		    holder.textView = (TextView) convertView.findViewById(R.id.tv_item_city);
		    convertView.setTag(holder);
		}
		else {
		    holder = (CityGroupHolder) convertView.getTag();
		}
		// Selects the section's list by counting map entries; a position outside that list makes
		// List.get throw IndexOutOfBoundsException.
		int sectionIndex = 0;
        for (Map.Entry<String, List<City>> entry : groupedCities.entrySet()) {
            if (sectionIndex == section) {
                holder.textView.setText(entry.getValue().get(position).getName());
                break;
            }
            sectionIndex++;
        }
		return convertView;
	}

	@Override
	public View getSectionView(int section, View convertView, ViewGroup parent) {
	    CityGroupHolder holder = null ;
        if(convertView == null) {
            holder = new CityGroupHolder();
            // Section headers use the same holder type, with its text view bound to the title view
            // of the header layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_char_title, null );
            holder.textView = (TextView) convertView.findViewById(R.id.tv_char_title);
            convertView.setTag(holder);
        }
        else {
            holder = (CityGroupHolder) convertView.getTag();
        }
        int sectionIndex = 0;
        for (Map.Entry<String, List<City>> entry : groupedCities.entrySet()) {
            if(sectionIndex == section) {
                holder.textView.setText(entry.getKey());
                break;
            }
            sectionIndex ++;
        }
		return convertView;
	}

    @Override
    public Object getChildItem(int section, int position) {
        int sectionIndex = 0;
        for (Map.Entry<String, List<City>> entry :groupedCities.entrySet()) {
            if(sectionIndex == section) {
                return entry.getValue().get(position);
            }
            sectionIndex ++;
        }
        return -1 ;
    }

    @Override
    public long getChildItemId(int section, int position) {
        int sectionIndex = 0;
        // Starts from position and adds each section's size plus one, up to and including the
        // requested section. For example, with sections of sizes 3 and 2, section 1 position 0
        // gives 0 + (3+1) + (2+1) = 7.
        long count = position;
        for (Map.Entry<String, List<City>> entry :groupedCities.entrySet()) {
            count += entry.getValue().size() +1 ;
            if(sectionIndex == section) {
                return count;
            }
            sectionIndex ++;
        }
        return -1l;
    }
}
