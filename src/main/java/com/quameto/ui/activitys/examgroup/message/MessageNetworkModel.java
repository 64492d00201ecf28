package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;

import com.quameto.common.data.SimpleNetWorkModel;

/**
 * Loads a page of the message box (msgbox/list) as a MessageListApi answer.
 */
public class MessageNetworkModel extends SimpleNetWorkModel<MessageListData, MessageListRequest> {

    private MessageNetworkModel(Context context) {
        super(context);
    }

    public static MessageNetworkModel create(Context context) {
        return new MessageNetworkModel(context.getApplicationContext());
    }

    @Override
    protected Class getResponseClass() {
        return MessageListApi.class;
    }
}
