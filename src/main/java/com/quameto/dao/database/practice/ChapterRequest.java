/*
 * Sends a chapter lookup for the signed-in user through ApiClient and hands the ChapterResponse to
 * the caller's callback. Numeric arguments are sent as decimal strings.
 */
package com.quameto.dao.database.practice;

import android.content.Context;

import com.quameto.account.AccountManager;
import com.quameto.dao.ApiClient;
import com.quameto.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class ChapterRequest {
	public static void fetchChapter(Context context, int phraseId,  int chapterId,  int carType,  int subjectType, ResultCallback<ChapterResponse> cb) {
		 Map<String, String> params = new HashMap<String, String>();
	        // The user id comes from AccountManager at call time, not from the caller.
	        params.put("userid", AccountManager.getInstance(context).getUserId());
	        params.put("carType", carType + "");
	        params.put("subjectType", subjectType + "");
	        params.put("phraseid", phraseId + "");
	        params.put("chapterid", chapterId + "");
	    ApiClient.getInstance(context).synchVipCourse(context, params, cb);
	}
}
