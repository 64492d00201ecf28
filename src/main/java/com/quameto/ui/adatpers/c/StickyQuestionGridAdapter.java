/*
 * Extends the question grid with chapter headers through the StickyHeaders interface. The
 * constructor stamps each question with a header id once, after the superclass has stored the
 * list. getHeaderView then titles a header with the chapter name of the question at the given
 * position, and getHeaderId reads back the stamped id.
 */
package com.quameto.ui.adatpers.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.ui.views.stickygridheaders.StickyHeaders;

import java.util.LinkedHashMap;
import java.util.List;

public class StickyQuestionGridAdapter extends QuestionGridAdapter implements StickyHeaders {

    public StickyQuestionGridAdapter(Context context, List<Question> questions, int mode, int selected) {
        super(context, questions, mode, selected);
        // Header ids are computed only here, from the list given to the constructor.
        buildHeaderIds();
    }

    /**
     * Gives every question the position of the first question of its chapter as header id.
     */
    private void buildHeaderIds() {
        if (questions != null) {
            // Insertion-ordered map from chapter name to the index where that chapter first
            // appears; for chapters A, A, B, A the ids become 0, 0, 2, 0.
            LinkedHashMap<String, Integer> headerIds = new LinkedHashMap<String, Integer>();
            for (int i = 0; i < questions.size(); i++) {
                // A null chapterName is a usable map key, so all questions without a chapter name
                // share one header id.
                String key = questions.get(i).chapterName;
                if (!headerIds.containsKey(key)) {
                    headerIds.put(key, i);
                    questions.get(i).headerId = i;
                } else {
                    questions.get(i).headerId = headerIds.get(key);
                }
            }
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        StickyHeaderHolder holder = null;
        if (convertView == null) {
            holder = new StickyHeaderHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.sticky_header_question,
                    null);
            holder.headerText = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (StickyHeaderHolder) convertView.getTag();
        }
        holder.headerText.setText(questions.get(position).chapterName);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return questions.get(position).headerId;
    }
}
