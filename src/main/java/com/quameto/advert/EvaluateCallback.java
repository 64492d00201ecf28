/*
 * Handles the evaluate-config response requested by EvaluateRepository.load. A result with code 0
 * is written to the repository's cache file, and the home share text is then copied into
 * UserPrefs. Any other result changes nothing, and network errors go to the caller's callback when
 * one was given.
 */
package com.quameto.advert;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiEvaluate;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.ResultCallback;
import com.quameto.util.FileUtils;
import com.quameto.util.data.DataCallback;

class EvaluateCallback implements ResultCallback<ApiEvaluate> {
    final EvaluateRepository owner;
    final DataCallback callback;

    EvaluateCallback(EvaluateRepository evaluateRepository, DataCallback dataCallback){
        owner = evaluateRepository;
        callback = dataCallback;
    }

    @Override
    public void onError(VolleyError error) {
        if(callback != null)
            callback.onError(error);
    }

    @Override
    public void onSuccess(ApiEvaluate result) {
        //保存结果到文件
        if(result != null && 0 == result.getCode()) {
            // The write must come first, because getHomeShareData reads the share entry back from
            // this same file rather than from result.
            FileUtils.saveObject(owner.context, "home_evaluate_dialog_json_txt", result);
            ApiEvaluate.ResultEntity.HomeShareEntiry.DataEntity share = owner.getHomeShareData();
            if(share != null)
                UserPrefs.setHomeShareText(owner.context, share.getText());
        }
    }
}
