/*
 * Sign-up request for a detail item. The path and the query type come from the DetailParams given
 * at construction, and the form fields set through the setters go in the POST body with method 1.
 * Optional fields and the stored province and city ids are sent only when they are non-empty.
 */
package com.quameto.common.data.request;

import android.content.Context;

import com.quameto.util.StringUtils;
import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class SignupRequest extends BaseRequest {

    private String name;
    private String sort;
    private String sex = "";
    private String telephone;
    private String licensetype;
    private String schoolaliasname = "";
    private String remark = "";
    private DetailParams detailParams;
    private Context mContext;

    /**
     * Leaves detailParams and mContext null; buildParams and getPostParams need the two-argument
     * constructor.
     */
    public SignupRequest() {
    }

    public SignupRequest(Context context, DetailParams detailParams) {
        this.detailParams = detailParams;
        this.mContext = context;
        // detailParams must not be null here. For detailParams.id 12, the path is
        // detail/12/signup/add.
        setTailUrl("detail/" + detailParams.id + "/signup/add");
    }

    @Override
    public Map<String, String> buildParams() {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("type", detailParams.detailType);
        return postParams;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public Map<String, String> getPostParams() {
        // A new map is built on each call. name, sort, telephone and licensetype are put even when
        // null; the other fields only when non-empty.
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("name", this.name);
        if (!android.text.TextUtils.isEmpty((CharSequence) this.sex)) {
            postParams.put("sex", this.sex);
        }
        postParams.put("sort", this.sort);
        postParams.put("telephone", this.telephone);
        postParams.put("licensetype", this.licensetype);
        if (!android.text.TextUtils.isEmpty((CharSequence) this.schoolaliasname)) {
            postParams.put("schoolaliasname", this.schoolaliasname);
        }
        if (!android.text.TextUtils.isEmpty((CharSequence) this.remark)) {
            postParams.put("remark", this.remark);
        }
        // Read from user prefs when the body is built, so a city changed after the setters ran is
        // still sent.
        String provid = UserPrefs.getProId(this.mContext);
        String cityid = UserPrefs.getCityId(this.mContext);
        if (!StringUtils.isEmpty(provid)) {
            postParams.put("provinceid", provid);
        }
        if (!StringUtils.isEmpty(cityid)) {
            postParams.put("cityid", cityid);
        }
        return postParams;

    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    public void setLicenseType(String licenseType) {
        this.licensetype = licenseType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
