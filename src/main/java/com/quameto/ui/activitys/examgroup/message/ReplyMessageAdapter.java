/*
 * List adapter for reply messages: each row shows the title run through ContentParser, the message
 * time and, when present, the reply text.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.util.common.ContentParser;

import java.util.List;

/**
 * 回复消息Adapter
 */
public class ReplyMessageAdapter extends MessageListAdapter {
    public ReplyMessageAdapter(Context context, int layoutResId, List<MessageItem> list) {
        super(context, layoutResId, list);
    }

    /**
     * Fetches the three row views from the holder on each bind and overwrites all of them, so a
     * recycled row keeps no stale text; the reply view's visibility is set in both branches for
     * the same reason.
     */
    @Override
    public void bindView(MessageViewHolder holder, MessageItem data, int position) {
        String content = data.getContent();
        String title = data.getTitle();
        String msgtime = data.getMsgtime();

        // 控件初始化
        TextView tvTitle = (TextView) holder.getView(R.id.examgroup_message_item_title);
        TextView tvReply = (TextView) holder.getView(R.id.examgroup_message_item_content);
        TextView tvTime = (TextView) holder.getView(R.id.examgroup_message_item_time);

        // 填充控件数据
        tvTitle.setText(ContentParser.getInstance(mContext).parse(title));
        tvTime.setText(msgtime);
        // A null content hides the reply view. An empty string still shows it.
        if (content == null) {
            tvReply.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.VISIBLE);
            tvReply.setText(content);

        }

    }

}
