/*
 * Asks for confirmation before unbinding. In the dialog, the left button "取消绑定" goes to
 * UnbindConfirmListener and the right button "暂不取消" goes to UnbindCancelListener. Only the left
 * path sends a request.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;

class UnbindClickListener implements View.OnClickListener{

	final MyCoachActivity activity;
	
	UnbindClickListener(MyCoachActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		CustomDialog dialog = new CustomDialog(activity.mContext);
		dialog.setTitle("");
		dialog.setMessage("确定要取消对该教练的绑定？");
		dialog.setRightButtonText("暂不取消");
		dialog.setLeftButtonText("取消绑定");
		dialog.setOnRightClickListener(new UnbindCancelListener(this));
		dialog.setOnLeftClickListener(new UnbindConfirmListener(this));
		dialog.show();
	}
}
