/*
 * Clickable span over a liker's name on a topic detail page. A tap records a statistics event and
 * opens MyStudyNoteActivity for that user, and updateDrawState removes the underline.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.util.action.ActionExtParam;

/**
 * Comment: 点击赞的用户
 */

public class LikeUserSpan extends ClickableSpan {

    CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem likeItem = null;
    final TopicDetailActivity activity;

    public LikeUserSpan(TopicDetailActivity activity,CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem likeEntity ) {
        this.activity = activity;
        likeItem = likeEntity;
    }

    @Override
    public void onClick(View v) {

        StatisticsManager.onEvent(this, "Community_detail_zanguoderen", false);

        //点赞的用户的学习笔记
        Intent intent = new Intent(activity.mContext,MyStudyNoteActivity.class);
        // The cast assumes the like item's action carries an ActionExtParam; its id becomes the
        // study-note user id, and the liker's nickname is sent alongside it.
        String beStudyNoId = ((ActionExtParam)likeItem.getAction().extparam).getId();
        intent.putExtra("STUDY_USER_ID",beStudyNoId);
        intent.putExtra("INTENT_KEY_USERNICKNAME",likeItem.getLikeuname());
        activity.mContext.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
