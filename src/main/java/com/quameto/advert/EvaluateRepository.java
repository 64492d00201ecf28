/*
 * Fetches the evaluate configuration over the network and serves it from a file cache. load hands
 * the work to EvaluateCallback, which fills the file. getExamExplainData and getHomeShareData
 * re-read and parse that file on every call and walk the nested result, so they reflect the last
 * successful fetch and return null until one exists.
 */
package com.quameto.advert;

import android.content.Context;

import com.quameto.bean.api.ApiEvaluate;
import com.quameto.dao.ApiClient;
import com.quameto.util.FileUtils;
import com.quameto.util.data.DataCallback;
import com.quameto.util.model.EvaluateModel;

public class EvaluateRepository implements EvaluateModel{
    Context context;

    public EvaluateRepository(Context context){
        this.context = context;
    }

    @Override
    public ApiEvaluate getCachedEvaluate(){
        ApiEvaluate evaluate = null;
        // Any exception while reading or parsing the file yields null, the same as having no
        // cache.
        try {
            evaluate = FileUtils.parseFile(context, "home_evaluate_dialog_json_txt",
                    ApiEvaluate.class);
        }catch (Exception e){
            return null;
        }
        return evaluate;
    }

    @Override
    public void load(Void param, DataCallback<ApiEvaluate> callback) {
        ApiClient client = ApiClient.getInstance(context);
        client.fetchEvaluateConfig(new EvaluateCallback(this, callback));
    }

    @Override
    public ApiEvaluate.ResultEntity.ExamexplainEntity.DataEntity getExamExplainData() {
        ApiEvaluate evaluate = getCachedEvaluate();
        // Each level is checked (result, examexplain, data), so a partly filled response returns
        // null instead of throwing.
        if (evaluate != null && evaluate.getResult() != null
                && evaluate.getResult().getExamexplain() != null
                && evaluate.getResult().getExamexplain().getData() != null) {
            return evaluate.getResult().getExamexplain().getData();
        }
        return null;
    }

    public ApiEvaluate.ResultEntity.HomeShareEntiry.DataEntity getHomeShareData(){
        ApiEvaluate evaluate = getCachedEvaluate();
        // Same null-checked walk as above, through homeshare instead of examexplain.
        if (evaluate != null && evaluate.getResult() != null
                && evaluate.getResult().getHomeshare() != null
                && evaluate.getResult().getHomeshare().getData() != null) {
            return evaluate.getResult().getHomeshare().getData();
        }
        return null;
    }
}
