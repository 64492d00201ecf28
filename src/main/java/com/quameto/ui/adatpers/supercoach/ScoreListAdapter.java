/*
 * Turns each score entry of CoachRowsAdapter's list into a recycled row. Every text field is set
 * on each bind, so a reused row carries nothing over from its previous entry.
 */
package com.quameto.ui.adatpers.supercoach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.supercoach.MyCoach$ScoreListEntity$ScoreEntity;

/**
 * The user's mock exam scores on MyCoachActivity: score, exam time, time used and whether the
 * score has been synchronised to the coach.
 */
public class ScoreListAdapter extends CoachRowsAdapter<MyCoach$ScoreListEntity$ScoreEntity> {

    public ScoreListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coach_score, parent, false);
        }
        // The score goes through the coach_score_value format, null times show as empty text, and
        // tongbu chooses between the synced and not-synced strings by resource id.
        MyCoach$ScoreListEntity$ScoreEntity item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_score)).setText(mContext.getString(R.string.coach_score_value, item.score));
        ((TextView) convertView.findViewById(R.id.tv_exam_time)).setText(item.examtime == null ? "" : item.examtime);
        ((TextView) convertView.findViewById(R.id.tv_use_time)).setText(item.usetime == null ? "" : item.usetime);
        ((TextView) convertView.findViewById(R.id.tv_sync)).setText(item.tongbu ? R.string.coach_score_synced
                : R.string.coach_score_not_synced);
        return convertView;
    }
}
