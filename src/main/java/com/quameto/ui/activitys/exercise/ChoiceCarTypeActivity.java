/*
 * Shows the car types from CarTypeAdapter in a grid and passes taps to CarTypeItemClickListener,
 * which receives the same adapter instance.
 */
package com.quameto.ui.activitys.exercise;

import android.widget.GridView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.ui.adatpers.CarTypeAdapter;

public class ChoiceCarTypeActivity extends BaseActivity {

    private GridView grid_carType;
    private String TAG = ChoiceCarTypeActivity.class.getSimpleName();

    @Override
    protected void afterOnCreate() {
        // Views are set up only here; initViews is public and creates a new adapter each time it
        // is called.
        initViews();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_choice_cartype;
    }

    @Override
    protected String getSubTitle() {
        return "选择车型";
    }

    public void initViews() {
        grid_carType = (GridView) findViewById(R.id.grid_carType);

        CarTypeAdapter adapter = new CarTypeAdapter(this);
        grid_carType.setAdapter(adapter);

        grid_carType
                .setOnItemClickListener(new CarTypeItemClickListener(this, adapter));

    }
}
