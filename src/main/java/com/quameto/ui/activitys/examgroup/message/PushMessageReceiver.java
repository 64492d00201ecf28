/*
 * Receives exam-group push payloads and serves two separate jobs through one shared instance.
 * onMessageArrived posts the payload to a main-looper Handler, which calls back notifyNewMessage
 * so Observable observers are reached from the main looper. handlePush reads the payload's action
 * and type strings and starts the matching screen. It adds FLAG_ACTIVITY_NEW_TASK, which Android
 * requires when starting an activity from a non-Activity context. Parse errors inside its try
 * block are caught and logged instead of thrown.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.com.duiba.credits.CreditActivity;

import com.quameto.bean.BannerExtparamBean;
import com.quameto.bean.push.PushBean;
import com.quameto.business.WebPageLauncher;
import com.quameto.ui.activitys.DriverExamNewsActivity;
import com.quameto.ui.activitys.PicIconActivity;
import com.quameto.ui.activitys.examgroup.TopicDetailActivity;
import com.quameto.util.IntentKeys;
import com.quameto.util.action.ActionExtParam;

import java.util.Observable;

public class PushMessageReceiver extends Observable {

	/**
	 * Shared instance, created lazily by getInstance on first use rather than at class load.
	 */
	public static volatile PushMessageReceiver instance;

	public static PushMessageReceiver getInstance() {
		if (instance == null) {
			instance = new PushMessageReceiver();
		}
		return instance;
	}

	/**
	 * Bound to the main looper, so a message posted from any thread is handled on the main thread;
	 * what 0 carries the push content as obj.
	 */
	private Handler handler = new PushMessageHandler(this, Looper.getMainLooper());

	/**
	 * A push has brought a new community message (content, may be null): the unread flag is set
	 * and the observers are told, on the main thread whatever thread calls this.
	 */
	public void onMessageArrived(PushBean.Content content) {
		handler.obtainMessage(0, content).sendToTarget();
	}

	/**
	 * Tells the observers about a new message; called by PushMessageHandler on the main thread.
	 */
	void notifyNewMessage(Object data) {
		// Observable notifies only while the changed flag is set, and notifyObservers clears it
		// again, so setChanged is needed on every call.
		setChanged();
		notifyObservers(data);
	}

	public void handlePush(Context context, PushBean.Content data) {
		// Runs before the try block: a null payload throws a NullPointerException out of this
		// method instead of being logged as a format error.
		Log.i("MessageReceiveHandler", "push data is:" + data.toString());
		try {

			// type holds the target as segments joined by '$', e.g. "D$42" opens topic 42; action
			// decides how type is read.
			String type = data.getType();
			String action = data.getAction();
			String title = data.getTitle();

			// A null action, or any action other than "n" and "k", starts nothing.
			if (action != null) {
				if (action.equals("n")) {
					// The regex [$] matches a literal dollar. A type with no second segment, such
					// as "M", makes typeFlag[1] throw ArrayIndexOutOfBoundsException, which the
					// catch below logs as a format error; a null type fails the same way.
					String[] typeFlag = type.split("[$]");
					if (typeFlag[0].equals("D")) {
						// 跳转话题页面
						Intent intent = new Intent(context, TopicDetailActivity.class);
						ActionExtParam extParam = new ActionExtParam();
						extParam.setId(typeFlag[1]);
						intent.putExtra("extparam", extParam);
						// 增加字段，以区分是否是通过推送通知来界面
						intent.putExtra("is_from_push", true);
						intent.putExtra("is_launch_main", true);
						intent.putExtra("is_local", false);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);

					} else if (typeFlag[0].equals("M")) {
						// 跳转消息列表页面
						Intent intent = new Intent(context, MessageActivity.class);
						// 增加字段，以区分是否是通过推送通知来界面
						intent.putExtra("is_from_push", true);
						intent.putExtra("is_launch_main", true);
						intent.putExtra("is_local", false);
						intent.putExtra(IntentKeys.KEY_MESSAGE_TYPE, typeFlag[1]);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} else if (typeFlag[0].equals("TT")) {
						// Only the "101" sub-type is handled; any other TT value starts nothing.
						if (typeFlag[1].equals("101")) {
							// 跳转新闻界面
							Intent intent = new Intent(context, DriverExamNewsActivity.class);
							// 增加字段，以区分是否是通过推送通知来界面
							intent.putExtra("is_from_push", true);
							intent.putExtra("is_launch_main", true);
							intent.putExtra("is_local", false);
							intent.putExtra("url", typeFlag[1]);
							intent.putExtra("title", title);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					} else if (typeFlag[0].equals("ZN")) {
						// 跳转新闻界面
						Intent intent;
						// "202" opens the picture screen; every other ZN sub-type falls back to
						// the news screen.
						if (typeFlag[1].equals("202")) {
							intent = new Intent(context, PicIconActivity.class);
						} else {
							intent = new Intent(context, DriverExamNewsActivity.class);
						}
						// 增加字段，以区分是否是通过推送通知来界面
						intent.putExtra("is_from_push", true);
						intent.putExtra("is_launch_main", true);
						intent.putExtra("is_local", false);
						intent.putExtra("url", typeFlag[1]);
						intent.putExtra("title", title);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} else if (typeFlag[0].contains("I4")) {
						if (type.startsWith("n")) {
							// Strips every leading 'n', so "nnI4$abc" becomes "I4$abc"; splitting
							// that on "I4$" yields ["", "abc"], and urls[1] is "abc".
							type = type.replaceFirst("^n*", "");
						}
						String[] urls = type.split("I4[$]");
						// Fewer than two parts means nothing followed the marker, and no screen is
						// started.
						if (urls != null && urls.length >= 2) {
							Intent intent = new Intent();
							intent.setClass(context, CreditActivity.class);
							BannerExtparamBean bean = new BannerExtparamBean();
							bean.setTitle("金币商城");
							bean.setUrl(urls[1]);
							intent.putExtra("extparam", bean);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}
				} else if (action.equals("k")) {
					// 跳转详情页面
					String url = type;
					// For "k" the whole type string is the page address; WebPageLauncher chooses
					// the activity class that opens it.
					Class<?> cls = WebPageLauncher.resolveActivityClass(type);
					Intent intent = new Intent(context, cls);
					intent.putExtra("url", url);
					intent.putExtra("title", title);
					intent.putExtra("is_from_push", true);
					intent.putExtra("is_launch_main", true);
					intent.putExtra("is_local", false);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}

		} catch (Exception e) {
			// Covers null fields and missing segments; when parsing fails no screen opens.
			e.printStackTrace();
			Log.e("MessageReceiveHandler", "data format error");
		}
	}

}
