/*
 * Builds a two-column chooser in code and shows it as a drop-down: provinces are read once from
 * the raw city list, and the right column holds the cities of the checked province. show picks the
 * province, and a city tap reports the city through CityChooseManager and closes the window. Every
 * close is forwarded to the CityChooseListener and then, when set, to the external dismiss
 * listener.
 */
package com.quameto.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quameto.R;
import com.quameto.bean.City;
import com.quameto.bean.Province;
import com.quameto.city.CityChooseManager;
import com.quameto.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down city chooser of the school, coach and trainer lists: provinces on the left, the cities
 * of the chosen province on the right (from the bundled city list). Picking a city stores it as
 * the filter city and tells the lists (CityChooseManager), then the window closes.
 */
public class CityChoosePopup extends PopupWindow implements PopupWindow.OnDismissListener {

    /**
     * Replaced by attachActivity; the city notification uses whichever context is current.
     */
    private Context context;
    private final List<Province> provinces = new ArrayList<Province>();
    /**
     * Kept index-aligned with cityAdapter: row i of the city column is cities.get(i).
     */
    private final List<City> cities = new ArrayList<City>();
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ListView provinceList;
    private CityChooseListener cityChooseListener;
    /**
     * The caller's dismiss listener; the window's own listener stays this object.
     */
    private PopupWindow.OnDismissListener dismissListener;

    /**
     * The chooser is built inside contentView (a ViewGroup); attachActivity must follow.
     */
    public CityChoosePopup(View contentView, int width, int height) {
        super(contentView, width, height, true);
        context = contentView.getContext();
        View content = buildContent(context);
        // A ViewGroup content view gets the chooser added, filling it; any other view is replaced
        // by the chooser.
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).addView(content, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            setContentView(content);
        }
        // init must follow buildContent, because it fills the provinceAdapter created there.
        init();
    }

    public CityChoosePopup(Context context, int width, int height) {
        super(width, height);
        this.context = context;
        setFocusable(true);
        setContentView(buildContent(context));
        init();
    }

    private void init() {
        // Together with outside touches allowed, this lets a tap outside the window close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // The overridden setOnDismissListener only stores a listener, so this super call is the
        // one way onDismiss gets registered with the window.
        super.setOnDismissListener(this);
        // A parse failure leaves provinces empty rather than breaking the constructor; a null
        // result does the same.
        try {
            List<Province> list = FileUtils.parseStreamType(context,
                    context.getResources().openRawResource(R.raw.city_list), new TypeToken<List<Province>>() {
                    }.getType());
            if (list != null) {
                provinces.addAll(list);
            }
        } catch (RuntimeException e) {
            // no bundled list: the chooser stays empty
        }
        List<String> names = new ArrayList<String>();
        for (Province province : provinces) {
            names.add(province.getName());
        }
        provinceAdapter.addAll(names);
    }

    private View buildContent(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // 44 dp in pixels, e.g. 88 px at density 2, used as each row's minimum height.
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                context.getResources().getDisplayMetrics());

        provinceList = new ListView(context);
        provinceList.setBackgroundColor(0xfff5f5f5);
        provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        provinceAdapter = new RowAdapter(context, rowHeight);
        provinceList.setAdapter(provinceAdapter);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCities(position);
            }
        });
        // Weights 2 and 3 split the width, e.g. 500 px gives 200 px of provinces and 300 px of
        // cities.
        root.addView(provinceList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));

        ListView cityList = new ListView(context);
        cityAdapter = new RowAdapter(context, rowHeight);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window closes even for a position with no city, with nothing reported.
                if (position < cities.size()) {
                    CityChooseManager.getInstance().notifyFilterCityChanged(CityChoosePopup.this.context,
                            cities.get(position));
                }
                dismiss();
            }
        });
        root.addView(cityList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3));
        return root;
    }

    private void showCities(int provinceIndex) {
        // Checking the row first lets RowAdapter paint it white, marking the chosen province.
        provinceList.setItemChecked(provinceIndex, true);
        cities.clear();
        cityAdapter.clear();
        // Both city lists are already cleared, so an unknown index leaves the city column empty.
        if (provinceIndex < 0 || provinceIndex >= provinces.size()) {
            return;
        }
        List<City> list = provinces.get(provinceIndex).getCities();
        if (list != null) {
            for (City city : list) {
                if (city.getProid() == null) {
                    // Cities without a province id take the id of their province, written into the
                    // loaded province data, so the change stays for later opens.
                    city.setProid(provinces.get(provinceIndex).getId());
                }
                cities.add(city);
                cityAdapter.add(city.getName());
            }
        }
    }

    public void attachActivity(Activity activity) {
        context = activity;
    }

    public void setCityChooseListener(CityChooseListener listener) {
        cityChooseListener = listener;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Opens under anchor with the cities of province provinceId (the first province if unknown).
     */
    public void show(View anchor, int provinceId) {
        // Ids are compared as text, so provinceId 11 matches a province whose id is "11". With no
        // match, index 0 is used; with no provinces at all, showCities(0) leaves the city column
        // empty.
        int index = 0;
        for (int i = 0; i < provinces.size(); i++) {
            if (String.valueOf(provinceId).equals(provinces.get(i).getId())) {
                index = i;
                break;
            }
        }
        showCities(index);
        provinceList.setSelection(index);
        showAsDropDown(anchor);
        if (cityChooseListener != null) {
            cityChooseListener.onCityWindownShow();
        }
    }

    @Override
    public void onDismiss() {
        if (cityChooseListener != null) {
            cityChooseListener.onCityWindownDismiss();
        }
        // Called after the CityChooseListener, for every way the window closes.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /** Plain text rows; the checked province row is highlighted. */
    private static class RowAdapter extends ArrayAdapter<String> {
        private final int rowHeight;

        RowAdapter(Context context, int rowHeight) {
            super(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
            this.rowHeight = rowHeight;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The framework adapter may hand back a recycled row, so height, gravity, size and
            // background are set again each time.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setMinHeight(rowHeight);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Only the province column uses single choice; the city column has no checked rows, so
            // its rows stay transparent.
            boolean checked = parent instanceof ListView && ((ListView) parent).isItemChecked(position);
            view.setBackgroundColor(checked ? Color.WHITE : Color.TRANSPARENT);
            return view;
        }
    }
}
