/*
 * Shows the current user's reward tasks in a list. initViews builds the list and its adapter and
 * then calls updateData, which sends the request through the base class; onReceiveData passes each
 * reply to the adapter. getAction turns a task number into a loadpage action that names the page
 * to open.
 */
package com.quameto.ui.activitys;

import android.widget.ListView;

import com.quameto.R;
import com.quameto.util.action.ActionExtParam;
import com.quameto.common.data.NetWorkModel;
import com.quameto.util.model.manager.PointsManager;
import com.quameto.account.AccountManager;
import com.quameto.bean.Action;
import com.quameto.bean.TaskList;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务列表
 */
public class TaskListActivity extends BaseNetWorkActivity<TaskList, RequestParams> {

    private ListView lvTask;
    private TaskListAdapter mAdapter;
    private TaskList mTaskList;

    @Override
    protected String getSubTitle() {
        return "奖励任务";
    }

    @Override
    protected int getContentResId() {
        return R.layout.tasklist;
    }

    @Override
    protected void initViews() {
        // Paints the root view opaque white (ARGB 0xFFFFFFFF) behind the list.
        GetRootView().setBackgroundColor(0xFFFFFFFF);
        lvTask = (ListView) findViewById(R.id.tasklist);
        mAdapter = new TaskListAdapter(this);
        lvTask.setAdapter(mAdapter);
        // The adapter is created before the request goes out, because onReceiveData calls
        // mAdapter.setTaskList directly.
        updateData();
    }

    @Override
    protected NetWorkModel<TaskList, RequestParams> getNetWorkModel() {
        // The base class runs the request built in updateData through this model, a single shared
        // PointsManager instance.
        return PointsManager.getInstance();
    }


    @Override
    public void onReceiveData(TaskList data) {
        // Only the latest reply is kept, and each one replaces the list the adapter shows.
        mTaskList = data;
        mAdapter.setTaskList(mTaskList);
    }

    /**
     * Asks for the current user's task list ("apicoin/tasklist"). The reply arrives through
     * onReceiveData.
     */
    protected void updateData() {
        BaseRequest request = new TaskListRequestParams(this);
        Map<String,String> map = new HashMap<String,String>();
        map.put("userid", AccountManager.getInstance(mContext).getUserId());
        
        request.setTailUrl("apicoin/tasklist");
        request.setPostParams(map);
        setParamsAndUpdateData(request);
    }

    final Action getAction(final int position){
        // Every action has the type loadpage. Only the page type and, for 104, an extra parameter
        // depend on the number.
        Action act = new Action();
        
        act.setActiontype("loadpage");
        // Numbers 2, 3, 102 and 107 open the same page. A number not listed, such as 5 or 106,
        // leaves the page type unset.
        switch (position) {
        case 1:
            act.setPagetype("usercenter");
            break;
        case 2:
        case 3:
        case 102:
        case 107:
            act.setPagetype("bbs");
            break;
        case 4:
            act.setPagetype("bindcoachlist");
            break;
        case 103:
            act.setPagetype("learnrecord");
            break;
        case 104:
            act.setPagetype("drivelive");
            // The live page gets a fixed id and title through the extra parameter.
            ActionExtParam aep = new ActionExtParam();
            aep.setId("225");
            aep.setTitle("学车直播");
            act.setExtparam(aep);
            break;
        case 105:
            act.setPagetype("pkhome");
            break;
        default:
            break;
        }
        
        
        return act;
    }
    
}
