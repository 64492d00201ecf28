/*
 * Builds score records for upload and posts a batch of them to the server. buildScore fills one
 * record from the caller's numbers, saved preferences, the device and the account. submitScores
 * serializes a list with Gson and hands it to ApiClient.
 */
package com.quameto.dao.database.practice;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quameto.bean.api.ApiBase;
import com.quameto.bean.api.ApiSaiboStudentInfo;
import com.quameto.bean.api.ApiScoreList;
import com.quameto.account.AccountManager;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联网成绩上传
 */
public class ScoreSubmitter {
	/**
	 * 得到成绩相关绑定信息
	 */
	public static ApiScoreList.ApiScore buildScore(Context context, int score, int time, int exampe, int kemu, int carType) {
		ApiScoreList.ApiScore scoreIt = new ApiScoreList.ApiScore();
		scoreIt.setCarType(carType);
		
		String cityidstr = UserPrefs.getCityId(context);
		String pidstr = UserPrefs.getProId(context);
		// An empty stored city id becomes 0, while a non-numeric one makes parseInt throw
		// NumberFormatException. The province id below follows the same rule.
		scoreIt.setCityid(Integer.parseInt(TextUtils.isEmpty(cityidstr) ? "0" : cityidstr));// 城市id
		scoreIt.setExamtype(exampe);
		scoreIt.setImei(DeviceUtil.getImei(context));// imei号
		scoreIt.setJxid(UserPrefs.getSchoolId(context));// 驾校id
		scoreIt.setKemu(kemu);
		scoreIt.setMobile("android");// 手机类型
		scoreIt.setProid(Integer.parseInt(TextUtils.isEmpty(pidstr) ? "0" : pidstr));// 省id
		scoreIt.setUid(UserPrefs.getUserId(context));// uid
		scoreIt.setUserid(AccountManager.getInstance(context).getUserId());// userid
		scoreIt.setScore(score);
		scoreIt.setTime(time);
		
		// 赛伯联网.
		ApiSaiboStudentInfo info = UserPrefs.getSaiboStudentInfo(context);
		if(null != info){
			scoreIt.setJxid(info.getThirdinfoid());
			scoreIt.setUsertype(1);
			scoreIt.setCartypsaibo(info.getCartype());
		}
		return scoreIt;
	}

	public static void submitScores(Context context, List<ApiScoreList.ApiScore> scoreList, int resubmit,
			ResultCallback<ApiBase> cb) {
		// 如果为空的话不提交
		if (scoreList == null || scoreList.isEmpty()) {
			return;
		}
		// All records travel as one JSON array in the scores field, with resubmit sent as its
		// decimal text.
		String scoreJson = new Gson().toJson(scoreList);
		Map<String, String> params = new HashMap<String, String>();
		params.put("scores", scoreJson);
		params.put("resubmit", resubmit + "");
		ApiClient.getInstance(context).saveExam(context, params, cb);
	}
}
