/*
 * Binds each PolicyInquiryItem into a recycled row through a PolicyHolder and sends the row's
 * download tap to loadElecPolicy. That method posts the policy number through ApiClient and, on a
 * usable answer, starts WebViewPostInsuranceActivity with the returned url and form parameters.
 * When the caller passes a list, the adapter keeps that list itself, so setData must cope with
 * being handed the same list back. Each outcome of the fetch (success with a url, success without
 * one, and error) sets the loading listener back to true before doing anything else.
 */
package com.quameto.ui.adatpers.insurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.insurance.ApiGoPayBean;
import com.quameto.bean.insurance.PolicyInquiryItem;
import com.quameto.dao.ApiClient;
import com.quameto.net.ResultCallback;
import com.quameto.ui.activitys.insurance.WebViewPostInsuranceActivity;
import com.quameto.util.LoadingListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The policies found for a mobile number: number, product, insured person and period, and a
 * button that fetches the electronic policy (/baoxian/getElecPolicy) and opens it in the
 * insurer's page. The loading listener is told false when the fetch starts and true when it ends.
 */
public class PolicyInquiryAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<PolicyInquiryItem> mDatas;
    private final LoadingListener mLoadingListener;

    public PolicyInquiryAdapter(Context context, List<PolicyInquiryItem> datas, LoadingListener loadingListener) {
        mContext = context;
        // A null list becomes a private empty one. Otherwise the caller's list itself is kept, so
        // the caller's later edits show up after notifyDataSetChanged.
        mDatas = datas == null ? new ArrayList<PolicyInquiryItem>() : datas;
        mLoadingListener = loadingListener;
    }

    /**
     * Replaces the rows with the given policies (null clears them).
     */
    public void setData(List<PolicyInquiryItem> datas) {
        // When the adapter's own list is passed back, the clear below must be skipped. Clearing
        // first would empty the source, addAll would then add nothing, and the view would show
        // zero rows.
        if (datas == mDatas) {
            notifyDataSetChanged();
            return;
        }
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public PolicyInquiryItem getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PolicyHolder holder;
        // A new row is inflated against parent without being attached, and its views are looked up
        // once and kept in the tag. Recycled rows reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_policy_inquiry, parent, false);
            holder = new PolicyHolder();
            holder.policyNo = (TextView) convertView.findViewById(R.id.tv_policy_no);
            holder.product = (TextView) convertView.findViewById(R.id.tv_policy_product);
            holder.insured = (TextView) convertView.findViewById(R.id.tv_policy_insured);
            holder.period = (TextView) convertView.findViewById(R.id.tv_policy_period);
            holder.download = convertView.findViewById(R.id.btn_policy_download);
            convertView.setTag(holder);
        } else {
            holder = (PolicyHolder) convertView.getTag();
        }
        // Declared final so the click listener below captures this row's item.
        final PolicyInquiryItem item = getItem(position);
        holder.policyNo.setText("保单号：" + item.getPolicyno());
        holder.product.setText(item.getProductname());
        holder.insured.setText("被保险人：" + item.getInsuredname());
        holder.period.setText("保障期限：" + item.getStartdate() + " 至 " + item.getEnddate());
        // The listener is set again on each bind, so a recycled row's button refers to the policy
        // now shown in it, not the one the row was first made for.
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadElecPolicy(item.getPolicyno());
            }
        });
        return convertView;
    }

    private void loadElecPolicy(String policyNo) {
        if (mLoadingListener != null) {
            mLoadingListener.onLoadingChanged(false);
        }
        // The request carries only policyno, and the answer is parsed into a GoPayBean.
        Map<String, String> params = new HashMap<String, String>();
        params.put("policyno", policyNo);
        ApiClient.getInstance(mContext).fetchElecPolicy(params, new ResultCallback<ApiGoPayBean.GoPayBean>() {
            @Override
            public void onSuccess(ApiGoPayBean.GoPayBean response) {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingChanged(true);
                }
                // A null answer or an empty pay url means no policy is available: the user is
                // asked to retry later and no page opens.
                if (response == null || TextUtils.isEmpty(response.getPayUrl())) {
                    Toast.makeText(App.getInstance(), "电子保单暂时无法获取，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The electronic policy is the insurer's page, opened with a form post like the
                // pay page.
                Intent intent = new Intent(mContext, WebViewPostInsuranceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("insurance_url", response.getPayUrl());
                bundle.putInt("type", WebViewPostInsuranceActivity.TYPE_QUERY_POLICY);
                List<ApiGoPayBean.GoPayParamItem> items = response.getParams();
                // The parameters are copied into a new ArrayList because the bundle needs a
                // Serializable and the returned List may not be one. A null list becomes an empty
                // one, so the activity always finds the extra.
                bundle.putSerializable("insurance_params", (Serializable) (items == null
                        ? new ArrayList<ApiGoPayBean.GoPayParamItem>()
                        : new ArrayList<ApiGoPayBean.GoPayParamItem>(items)));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

            @Override
            public void onError(VolleyError error) {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadingChanged(true);
                }
                // Every Volley failure gets the same generic network message, and the error itself
                // is not shown.
                Toast.makeText(App.getInstance(), "网络异常，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * download is held as a plain View because only its click is used.
     */
    static class PolicyHolder {
        TextView policyNo;
        TextView product;
        TextView insured;
        TextView period;
        View download;
    }
}
