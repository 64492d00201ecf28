/*
 * Worker thread that parses one JavaScript message and dispatches on its type: actions are routed,
 * share info is stored on the activity, and web-to-native requests are posted to the activity's
 * handler.
 */
package com.quameto.ui.activitys;

import com.quameto.bean.Action;
import com.quameto.bean.JsBeanParser;
import com.quameto.bean.video.JsShareInfo;
import com.quameto.bean.video.WebToNativeShareInfo;
import com.quameto.util.ActionRouter;

class JsCallThread extends Thread {
	final JsBridge bridge;
	final String message;	
	
	JsCallThread(final JsBridge bridge, final String message) {
		this.bridge = bridge;
		this.message = message;
	}

	@Override
	public void run() {
		JsBeanParser parser = new JsBeanParser();
		Object object = parser.parse(message);
		if (object instanceof Action) {
			Action action = (Action) object;
			ActionRouter.route(bridge.activity, action);
		} else if (object instanceof JsShareInfo) {
			// mInfo is set from this worker thread; the button setup that follows is posted to the
			// handler, and only when showShareButton is 1.
			bridge.activity.mInfo = (JsShareInfo) object;
			if (bridge.activity.mInfo.showShareButton == 1) {
				bridge.activity.mHandler.post(new ShareSetupRunnable(this));
			}
		} else if (object instanceof WebToNativeShareInfo) {
			bridge.activity.mHandler.post(new NativeShareRunnable(this, object));
		}
	}
}
