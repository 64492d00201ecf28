/*
 * Lays out exercises for a grid that is filled column by column. Even positions take the first
 * half of the list and odd positions the second half, through getDataIndex. Each cell shows the
 * exercise's 1-based list number on a background tinted from exercise_bg_colors, its count and its
 * title. Holders are kept as view tags.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.SpecialExercise;

import java.util.List;

public class SpecialExerciseAdapter extends BaseAdapter {

    private Context context;
    private List<SpecialExercise> exercises;
    private int[] colors;

    public SpecialExerciseAdapter(Context context, List<SpecialExercise> exercises) {
        this.context = context;
        this.exercises = exercises;
        // Colours are read once; bindView cycles through them by data index.
        this.colors = this.context.getResources().getIntArray(R.array.exercise_bg_colors);
    }

    /**
     * Worked example with 5 items: even positions 0, 2 and 4 map to 0, 1 and 2, and odd positions
     * 1 and 3 map to 1 / 2 + 2 + 1 = 3 and 4, so the first column gets the extra item. With 6
     * items, odd positions 1, 3 and 5 map to 3, 4 and 5.
     */
    private int getDataIndex(int position) {
        int dataIndex;
        if (position % 2 == 0) {
            dataIndex = position / 2;
        } else {
            // An odd count adds 1 so the second half starts after the longer first column.
            if (getCount() % 2 == 0) {
                dataIndex = position / 2 + getCount() / 2;
            } else {
                dataIndex = position / 2 + getCount() / 2 + 1;
            }
        }
        return dataIndex;
    }

    private void bindView(SpecialExerciseHolder holder, int position) {
        int dataIndex = getDataIndex(position);
        SpecialExercise exercise = exercises.get(dataIndex);

        // Concatenation gives a String, so setText uses the CharSequence overload and never
        // setText(int resId).
        holder.countText.setText("" + exercise.count);
        // The number shown is the 1-based data index, not the grid position.
        holder.numberText.setText((dataIndex + 1) + "");
        holder.titleText.setText(exercise.title);

        // The number's background must be a GradientDrawable, or this cast fails. It is mutated
        // so that each row keeps its own colour.
        GradientDrawable drawable = (GradientDrawable) holder.numberText.getBackground().mutate();
        // Colours repeat by data index: with 5 colours, index 7 uses colours[2].
        drawable.setColor(colors[dataIndex % colors.length]);

        // Hides the divider for the bottom item of each column. For 6 items that is indexes 2 and
        // 5; for 5 items, index 2. A recycled row shows it again first.
        holder.divider.setVisibility(View.VISIBLE);
        if (this.getCount() % 2 == 0) {
            if (dataIndex == this.getCount() - 1 || dataIndex == this.getCount() / 2 - 1) {
                holder.divider.setVisibility(View.GONE);
            }
        } else {
            if (dataIndex == this.getCount() / 2) {
                holder.divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCount() {
        // The number of exercises, which is also the number of grid cells.
        return this.exercises.size();
    }

    @Override
    public Object getItem(int position) {
        // Uses the same position-to-data mapping as bindView, so the item returned matches the
        // cell shown.
        return this.exercises.get(getDataIndex(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the grid position, not the data index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialExerciseHolder holder = null;
        if (convertView != null) {
            holder = (SpecialExerciseHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.special_exercise_item, null);
            holder = new SpecialExerciseHolder(this);
            holder.numberText = (TextView) convertView.findViewById(R.id.number_tv);
            holder.countText = (TextView) convertView.findViewById(R.id.count_tv);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
            holder.divider = convertView.findViewById(R.id.vertical_divider);
            convertView.setTag(holder);
        }
        bindView(holder, position);

        return convertView;
    }

}
