/*
 * Applies the result of a policy query to PolicyInquiryFragment. Replies that arrive after the
 * activity is gone or finishing are dropped. A success code with an empty list hides the list and
 * tells the user the number has no policy. A non-empty list fills the adapter and switches the
 * screen from the code-entry section to the result section. A non-zero code shows the server
 * message when there is one.
 */
package com.quameto.ui.fragment.insurance;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.insurance.ApiPolicyInquiry;
import com.quameto.bean.insurance.PolicyInquiryList;
import com.quameto.net.ResultCallback;

class PolicyInquiryCallback implements ResultCallback<ApiPolicyInquiry> {
    final PolicyInquiryFragment fragment;

    PolicyInquiryCallback(PolicyInquiryFragment policyInquiryFragment) {
        fragment = policyInquiryFragment;
    }

    @Override
    public void onError(VolleyError error) {
        // Errors are logged and the user is told the query failed; the screen stays as it was.
        Log.i("debuglog", "error");
        // The toast uses the application context, but it is still skipped once the host activity
        // is gone or finishing.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        Toast.makeText(App.getInstance(), "查询失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ApiPolicyInquiry data) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        // A null reply is ignored silently, with no toast.
        if (data == null) {
            return;
        }
        if (data.getCode() == 0) {
            // A success code with a null result or a null list leaves the screen unchanged.
            if (data.getResult() != null && ((PolicyInquiryList)
                    data.getResult()).getInfolist() != null) {
                if (((PolicyInquiryList) data.getResult()).getInfolist().size() == 0) {
                    fragment.mListView.setVisibility(View.GONE);
                    Toast.makeText(App.getInstance(), "您输入的手机号还没有投保哦！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    fragment.mListView.setVisibility(View.VISIBLE);
                    fragment.mAdapter.setData(
                            ((PolicyInquiryList) data.getResult()).getInfolist());
                    // These visibility changes reverse the initial layout set in onCreateView:
                    // they hide the code-entry views and show the result views.
                    fragment.mRootView.findViewById(R.id.policy_query2).setVisibility(View.GONE);
                    fragment.mRootView.findViewById(R.id.policy_msg_code_title)
                            .setVisibility(View.GONE);
                    fragment.mRootView.findViewById(R.id.policy_msg_code_layout).setVisibility(View.GONE);
                    fragment.mRootView.findViewById(R.id.policy_result_default)
                            .setVisibility(View.VISIBLE);
                    fragment.mRootView.findViewById(R.id.policy_result_failed)
                            .setVisibility(View.VISIBLE);
                    fragment.mRootView.findViewById(R.id.policy_query1).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // An empty or missing message produces no toast, so the failure is silent.
            if (!TextUtils.isEmpty(data.getMsg())) {
                Toast.makeText(App.getInstance(), data.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
