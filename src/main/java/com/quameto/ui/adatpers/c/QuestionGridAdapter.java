/*
 * Shows questions as a grid of numbered square cells whose background and text color mark each
 * question's state. That state is chosen from the display mode, the user's answers and the
 * selected position. Cell size and colors are computed in the constructor, and backgrounds are
 * resolved through NightModeManager on every bind. Colors are resolved again each time
 * notifyDataSetChanged runs, so a night mode switch takes effect after a refresh.
 * setSelectedPosition and setQuestions change the state and then trigger that refresh.
 */
package com.quameto.ui.adatpers.c;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.util.model.manager.NightModeManager;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class QuestionGridAdapter extends BaseAdapter {
    /**
     * getView compares this display mode against 0, 3 and 4; any other value follows the general
     * answered or unanswered rules.
     */
    int mode;
    private int cellPadding;
    private int cellSize;
    protected List<Question> questions;
    protected Context context;

    private LayoutInflater inflater;

    private int colorUnanswered;
    private int colorDefaultText;
    private int colorRight;
    private int colorWrong;

    /**
     * Position drawn in the selected style, but only for a cell that none of the answer branches
     * in getView handle.
     */
    private int selected = 0;

    public QuestionGridAdapter(Context context, List<Question> questions, int mode, int selected) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.questions = questions;
        this.mode = mode;
        this.selected = selected;
        cellPadding = context.getApplicationContext().getResources()
                .getDimensionPixelSize(R.dimen.gridcell_padding);
        // The integer math runs left to right: on a 1080-pixel-wide screen, 1080 / 6 = 180, 180 *
        // 7 = 1260, and 1260 / 8 = 157 pixels per cell.
        cellSize = context.getApplicationContext().getResources()
                .getDisplayMetrics().widthPixels / 6 * 7 / 8;
        colorUnanswered = context.getResources().getColor(
                NightModeManager.resolve(2131362037));
        colorDefaultText = context.getResources().getColor(
                NightModeManager.resolve(2131362033));
        colorRight = context.getResources().getColor(
                NightModeManager.resolve(2131362019));
        colorWrong = context.getResources().getColor(
                NightModeManager.resolve(2131362010));
    }

    public void setSelectedPosition(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setQuestions(List<Question> questions, int selected) {
        this.questions = questions;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (questions == null) ? 0 : questions.size();
    }

    @Override
    public Object getItem(int position) {
        return (questions == null || questions.size() == 0) ? null : questions
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	Question question = questions.get(position);
        QuestionGridHolder holder = null;
        if (convertView == null) {
            holder = new QuestionGridHolder(this);
            convertView = inflater.inflate(R.layout.questiongridcell, null);
            holder.numberText = (TextView) convertView
                    .findViewById(R.id.numberText);
            // Set explicitly because inflating with a null parent drops the layout params of the
            // cell's root.
            convertView.setLayoutParams(new AbsListView.LayoutParams(cellSize,
                    cellSize));
            convertView.setTag(holder);
        } else {
            holder = (QuestionGridHolder) convertView.getTag();
        }
        // In mode 4 every cell is drawn as unanswered
        if (mode != 4) {
            // Every branch sets both the background and the text color, so a recycled cell never
            // keeps the style of the question it showed before.
            if (question.my_answer != null) {
                // Mode 3 shows an answered cell in a neutral style, without judging it right or
                // wrong.
                if (3 == mode) {
                    holder.numberText.setBackgroundResource(NightModeManager
                            .resolve(2130838831));
                    holder.numberText.setTextColor(colorDefaultText);
                } else {
                    // my_answer is known to be non-null here, so equals cannot throw; a null
                    // answerTrue counts as wrong.
                    if (question.my_answer.equals(question.answerTrue)) {
                        holder.numberText.setBackgroundResource(NightModeManager
                                .resolve(2130838834));
                        holder.numberText.setTextColor(colorRight);
                    } else {
                        holder.numberText.setBackgroundResource(NightModeManager
                                .resolve(2130838840));
                        holder.numberText.setTextColor(colorWrong);
                    }
                }
            } else if (0 == mode
                    && question.is_show_in_wrong) {
                // Only mode 0 with no current answer reaches this point, and a question flagged
                // is_show_in_wrong is drawn as wrong before its last answer is checked.
                holder.numberText
                        .setBackgroundResource(NightModeManager.resolve(2130838840));
                holder.numberText.setTextColor(colorWrong);
            } else if (0 == mode
                    && question.last_answer != null) {
                // A matching last answer from an earlier attempt draws the cell as right.
                if (question.last_answer.equals(question.answerTrue)) {
                    holder.numberText.setBackgroundResource(NightModeManager
                            .resolve(2130838834));
                    holder.numberText.setTextColor(colorRight);
                } else {
                    if (question.is_show_in_wrong) {
                        holder.numberText
                                .setBackgroundResource(NightModeManager.resolve(2130838840));
                        holder.numberText.setTextColor(colorWrong);
                    } else {
                        holder.numberText.setBackgroundResource(NightModeManager
                                .resolve(2130838838));
                        holder.numberText.setTextColor(colorDefaultText);
                    }
                }
            } else if (position == selected) {
                // Reached for any unanswered cell, or in mode 0 for one with neither the wrong
                // flag nor a last answer.
                holder.numberText.setBackgroundResource(NightModeManager
                        .resolve(2130838836));
                holder.numberText.setTextColor(colorDefaultText);
            } else {
                holder.numberText.setBackgroundResource(NightModeManager
                        .resolve(2130838838));
                holder.numberText.setTextColor(colorDefaultText);
            }
        } else {
            holder.numberText.setBackgroundResource(NightModeManager
                    .resolve(2130838838));
            holder.numberText.setTextColor(colorDefaultText);
        }
        // Cells are labelled from 1, so position 0 shows "1".
        int pos = position + 1;
        holder.numberText.setText(pos + "");
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Colors are fetched again before the refresh, so cells drawn afterwards use the palette
        // that NightModeManager currently resolves.
        colorUnanswered = context.getResources().getColor(
                NightModeManager.resolve(2131362037));
        colorDefaultText = context.getResources().getColor(
                NightModeManager.resolve(2131362033));
        colorRight = context.getResources().getColor(
                NightModeManager.resolve(2131362019));
        colorWrong = context.getResources().getColor(
                NightModeManager.resolve(2131362010));
        super.notifyDataSetChanged();
    }
}
