package com.quameto.util.data.api;

import android.content.Context;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiSaiboExamProgressAll;
import com.quameto.bean.api.ApiSaiboStudentInfo;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.ResultCallback;
import com.quameto.util.data.DataCallback;

/**
 * Loads a partner-school student's training progress (the partner call examdetail) for the
 * user's driving school.
 */
public class ExamProgressService {

    private static ExamProgressService instance;

    private final Context context;

    private ExamProgressService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ExamProgressService getInstance(Context context) {
        if (instance == null) {
            instance = new ExamProgressService(context);
        }
        return instance;
    }

    /**
     * The progress of the student with the school's id studentId, or of the student the user
     * bound (stored student info) when it is null. The callback gets the whole
     * ApiSaiboExamProgressAll, or onError(String) with the server's message.
     */
    public void loadProgress(String studentId, final DataCallback callback) {
        String stuId = studentId;
        if (stuId == null) {
            ApiSaiboStudentInfo info = UserPrefs.getSaiboStudentInfo(context);
            if (info == null) {
                callback.onError("没有找到学员信息");
                return;
            }
            stuId = info.getThirdinfoid();
        }
        ApiClient.getInstance(context).fetchExamDetail(UserPrefs.getSchoolId(context), stuId,
                new ResultCallback<ApiSaiboExamProgressAll>() {
                    @Override
                    public void onSuccess(ApiSaiboExamProgressAll response) {
                        if (response == null || response.getResult() == null) {
                            callback.onError(response != null && response.getMsg() != null ? response.getMsg() : "出现未知错误");
                        } else if (response.getCode() != 0) {
                            callback.onError(response.getMsg() != null ? response.getMsg() : "出现未知错误");
                        } else {
                            callback.finishUpdate(response);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        callback.onError(error);
                    }
                });
    }
}
