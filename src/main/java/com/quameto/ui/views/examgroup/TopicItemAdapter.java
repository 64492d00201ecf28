/*
 * Binds one topic into the item_topic layout. createHolder attaches a TopicClickListener to each
 * new view and wraps that view in a CircleUserHolder. bindHolder then fills the holder from the
 * adapter's item. The holder's fields are reused for topic data, so timeText carries the topic
 * title.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quameto.R;
import com.quameto.bean.examgroup.TopicInfo;
import com.quameto.ui.adatpers.base.BaseAdapterItem;
import com.quameto.ui.adatpers.base.ViewHolder;

/**
 * List item for one TopicInfo.Topic. Its item field must hold that type for the casts below.
 */
public class TopicItemAdapter extends BaseAdapterItem {

    public TopicItemAdapter(Context context, TopicInfo.Topic topic) {
        super(context, topic);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_topic;
    }

    protected CircleUserHolder createHolder(View view) {

        // The listener reads the item at click time, so a tap routes whichever topic the adapter
        // holds at that moment.
        view.setOnClickListener(new TopicClickListener(this));
        return new CircleUserHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder((CircleUserHolder) holder, position);
    }

    public void bindHolder(CircleUserHolder holder, int position) {
        if (item != null) {

            int agree = ((TopicInfo.Topic) item).agreenumber;

            int disAgree = ((TopicInfo.Topic) item).disagreenumber;

            // The headline counts everyone who voted either way, so 12 agree and 8 disagree show a
            // count of 20.
            int total = agree + disAgree;

            holder.titleText.setText(context.getString(R.string.exam_group_topic_people_count, total));

            // An empty subtitle, title or cover leaves its matching view untouched.
            if (!TextUtils.isEmpty(((TopicInfo.Topic) item).subtitle))
                holder.subtitleText.setText(((TopicInfo.Topic) item).subtitle);

            if (!TextUtils.isEmpty(((TopicInfo.Topic) item).title))
                holder.timeText.setText("#"+((TopicInfo.Topic) item).title+"#");

            if (!TextUtils.isEmpty(((TopicInfo.Topic) item).cover)) {
                holder.avatarImage.setImageURI(Uri.parse(((TopicInfo.Topic) item).cover));
            }
        }
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return createHolder(view);
    }


}
