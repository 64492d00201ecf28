/*
 * API result type whose payload is MessageListData; it declares nothing itself.
 */
package com.quameto.ui.activitys.examgroup.message;

import com.quameto.bean.api.ApiBase;

public class MessageListApi extends ApiBase<MessageListData> {
}
