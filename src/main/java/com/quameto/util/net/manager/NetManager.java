package com.quameto.util.net.manager;

import android.content.Context;

import com.quameto.advert.DetailLoader;
import com.quameto.bean.CarBrandList;
import com.quameto.bean.ExamAnalysisList;
import com.quameto.bean.CountryList;
import com.quameto.bean.detail.Detail;
import com.quameto.bean.detail.DetailCommentList;
import com.quameto.bean.detail.DetailQuestionList;
import com.quameto.bean.examgroup.AdorersBean;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.bean.examgroup.CircleInfo;
import com.quameto.bean.examgroup.GetFlowersBean;
import com.quameto.bean.examgroup.RecordInfoList;
import com.quameto.bean.examgroup.SendFlowersBean;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.DetailParams;
import com.quameto.common.data.request.LabelParams;
import com.quameto.common.data.request.PagedRequest;
import com.quameto.net.RequestManager;

/**
 * The app's registry of network models (App.getAppConfig()). Each getter gives the model for one
 * kind of data; the request path comes with the params the caller builds. getRequestManager sends
 * single requests whose answer needs no model.
 */
public class NetManager {

    private static NetManager instance;

    private final Context context;

    private NetManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps the application context, so any context may be passed.
     */
    public static synchronized NetManager getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new NetManager(app != null ? app : context);
        }
        return instance;
    }

    public RequestManager getRequestManager() {
        return RequestManager.getInstance(context);
    }

    /** School, coach or sparring-partner detail (detail/<id>). */
    public NetWorkModel<Detail, DetailParams> getDetailModel() {
        return new DetailLoader(context);
    }

    /** The comments page of a detail. */
    public NetWorkModel<DetailCommentList, DetailParams> getCommentModel() {
        return new ResultModel<DetailCommentList, DetailParams>(context, DetailCommentList.class);
    }

    /** The questions page of a detail. */
    public NetWorkModel<DetailQuestionList, DetailParams> getQuestionListModel() {
        return new ResultModel<DetailQuestionList, DetailParams>(context, DetailQuestionList.class);
    }

    /** The analyses users wrote for a question (exam/analysis). */
    public NetWorkModel<ExamAnalysisList, PagedRequest> getAnalysisListModel() {
        return new ResultModel<ExamAnalysisList, PagedRequest>(context, ExamAnalysisList.class);
    }

    public NetWorkModel<CarBrandList, LabelParams> getCarBrandModel() {
        return new CarBrandModel(context);
    }

    public NetWorkModel<CountryList, LabelParams> getCountryModel() {
        return new CountryModel(context);
    }

    /** A community topic with its first comments. */
    public NetWorkModel<CircleDetailInfo, BaseRequest> getTopicModel() {
        return new ResultModel<CircleDetailInfo, BaseRequest>(context, CircleDetailInfo.class);
    }

    /** Further comment pages of a topic. */
    public NetWorkModel<CircleCommentInfo, BaseRequest> getCommentListModel() {
        return new ResultModel<CircleCommentInfo, BaseRequest>(context, CircleCommentInfo.class);
    }

    /** Likes, deletes and reports: only success or failure matters. */
    public NetWorkModel<Object, BaseRequest> getZanModel() {
        return new ResultModel<Object, BaseRequest>(context, Object.class);
    }

    public NetWorkModel<CircleInfo, BaseRequest> getGroupListModel() {
        return new ResultModel<CircleInfo, BaseRequest>(context, CircleInfo.class);
    }

    public NetWorkModel<AdorersBean, BaseRequest> getAdorersNetWorkModel() {
        return new ResultModel<AdorersBean, BaseRequest>(context, AdorersBean.class);
    }

    public NetWorkModel<GetFlowersBean, BaseRequest> getFlowersModel() {
        return new ResultModel<GetFlowersBean, BaseRequest>(context, GetFlowersBean.class);
    }

    public NetWorkModel<SendFlowersBean, BaseRequest> getSendFlowersModel() {
        return new ResultModel<SendFlowersBean, BaseRequest>(context, SendFlowersBean.class);
    }

    public NetWorkModel<RecordInfoList, BaseRequest> getRecordInfoListModel() {
        return new ResultModel<RecordInfoList, BaseRequest>(context, RecordInfoList.class);
    }

    public VipPayApi getPayApi() {
        return new VipPayApi(context);
    }
}
