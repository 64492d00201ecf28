/*
 * Static builders for the request objects the app sends, each setting the path and the fields that
 * its endpoint needs.
 */
package com.quameto.common.data.request;

import android.content.Context;

import com.quameto.util.Logger;
import com.quameto.request.user.SaveUserRequest;
import com.quameto.request.user.SyncUserRequest;

public class RequestFactory {

    /**
     * 创建提交用户信息到服务端的请求
     *
     */
    public static SaveUserRequest createSaveUserRequest(Context context) {
        return new SaveUserRequest(context);
    }

    /**
     * 创建考试解析请求参数
     */
    public static PagedRequest createExamAnalysisRequest(String examid, int pageIndex, int pageSize) {
        // Reuses HotListRequest for its params: hot becomes 1, examid becomes the id, and the path
        // is then replaced. For examid 5, page 2 and size 20: path exam/analysis, with params
        // pageindex=2, id=5, pagesize=20 and hot=1.
        PagedRequest request = new HotListRequest("1", "" + examid, pageIndex, pageSize);
        request.setTailUrl("exam/analysis");
        return request;
    }

    /**
     * 创建问题列表请求参数
     */
    public static QuestionListRequest createQuestionListRequest(String erType, int pageIndex, int pageSize, String type) {
        return new QuestionListRequest(erType, pageIndex, pageSize, type);
    }

    /**
     * 创建点赞请求
     */
    public static TaskResult createDoLikeRequest(long id, String type) {
        TaskResult dolikeRequest = new TaskResult();
        dolikeRequest.id = id;
        dolikeRequest.type = type;
        // Only id, type and the path are set here.
        dolikeRequest.setTailUrl("exam/dolike");

        return dolikeRequest;
    }

    /**
     * 创建用于同步用户信息到服务端的请求
     */
    public static SyncUserRequest createSyncUserRequest(Context context) {
        Logger.debug("lihua", "call method createSync58DataParam()");
        return new SyncUserRequest(context);
    }

    /**
     * 创建获取评论列表请求
     */
    public static CommentListRequest createCommentListRequest(String erType, int pageIndex, int pageSize, String type) {
        return new CommentListRequest(erType, pageIndex, pageSize, type);
    }

    /**
     * 创建获取详情请求
     */
    public static DetailParams createDetailParams(long id, String detailType) {
        DetailParams detailParams = new DetailParams();
        detailParams.id = id;
        detailParams.detailType = detailType;
        // A later setDetailPath call replaces this path with detail/<id>/<path>.
        detailParams.setTailUrl("detail/" + id);
        return detailParams;
    }

}
