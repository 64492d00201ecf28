package com.quameto.dao;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quameto.App;
import com.quameto.bean.GuideAdQuameto;
import com.quameto.bean.api.ApiAdDownload;
import com.quameto.bean.api.ApiAppVersion;
import com.quameto.bean.api.ApiBase;
import com.quameto.bean.api.ApiCountryList;
import com.quameto.bean.api.ApiEvaluate;
import com.quameto.bean.api.ApiGetCoin;
import com.quameto.bean.api.ApiHomeAD;
import com.quameto.bean.api.ApiSaiboExamProgressAll;
import com.quameto.bean.api.ApiSaiboStudentInfos;
import com.quameto.bean.api.ApiTaskList;
import com.quameto.bean.api.ApiToolDownload;
import com.quameto.bean.api.RankApi;
import com.quameto.bean.banner.AllBannerData;
import com.quameto.bean.banner.BannerCode;
import com.quameto.bean.insurance.ApiBaoXianDate;
import com.quameto.bean.insurance.ApiGoPayBean;
import com.quameto.bean.insurance.ApiPolicyInquiry;
import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.bean.newcar.ApiCarBrand;
import com.quameto.bean.school.ApiSchoolListDownload;
import com.quameto.dao.api.ParamScene;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.practice.ChapterResponse;
import com.quameto.net.RequestManager;
import com.quameto.net.ResultCallback;
import com.quameto.util.AppHelper;
import com.quameto.util.NetworkUtils;
import com.quameto.common.data.request.RequestParams;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.DeviceUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ApiClient {

    private static ApiClient instance;

    private Context context;

    /**
     * Kept for the life of this object and used for prefs, device info and the request manager.
     */
    private ApiClient(Context context) {
        this.context = context;
    }

    /**
     * The one client of the app. It keeps the application context, so any context may be passed.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new ApiClient(app != null ? app : context);
        }
        return instance;
    }

    /**
     * Shared fields for the layout, ad and config calls. City, subject type and car type are read
     * fresh from prefs on each call, so a change there shows in the next request.
     */
    private HashMap<String, String> buildBaseParams() {
        HashMap<String, String> param = new HashMap<String, String>();
        String channel = DeviceUtils.getChannel(context);
        param.put("cityid", UserPrefs.getCityId(context));
        param.put("channel", channel);
        param.put("os", "android");
        param.put("productid", "22");
        param.put("packagename", context.getPackageName());
        param.put("version", DeviceUtils.getVersionName(context));
        param.put("kemutype", String.valueOf(UserPrefs.getKemuType(context)));
        param.put("cartype", String.valueOf(UserPrefs.getCarType(context)));
        return param;
    }


    /**
     * Gives the same fields as buildBaseParams. Only the BYSYBOX scene adds "busyboxcode", the
     * stored tool code.
     */
    private HashMap<String, String> buildParams(ParamScene scene) {
        HashMap<String, String> param = new HashMap<String, String>();
        String channel = DeviceUtils.getChannel(context);
        param.put("cityid", UserPrefs.getCityId(context));
        param.put("channel", channel);
        param.put("os", "android");
        param.put("productid", "22");
        param.put("packagename", context.getPackageName());
        param.put("version", DeviceUtils.getVersionName(context));
        param.put("kemutype", String.valueOf(UserPrefs.getKemuType(context)));
        param.put("cartype", String.valueOf(UserPrefs.getCarType(context)));

        switch (scene) {

            case BYSYBOX:
                param.put("busyboxcode", String.valueOf(UserPrefs.getToolCodeMd5(context)));
                break;

            default:
                break;
        }

        return param;
    }
    
    /**
     * The int id is sent as its decimal text, so 42 is sent as "42".
     */
    public void finishTask(int taskId, ResultCallback<ApiBase> callback){
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("taskid", "" + taskId);
        params.put("userid", AccountManager.getInstance(context).getUserId());
        RequestManager.getInstance(context).getWithParams(AppHelper.buildOpBaseUrl("coin/finishtask", context), ApiBase.class, params, callback);
        
    }
    
    

    /**
     * The context argument is used only to build the URL. The request itself goes through the
     * instance's own context.
     */
    public void saveExam(Context context, Map<String , String>params, ResultCallback<ApiBase> callback){
        RequestManager.getInstance(this.context).postWithParams(AppHelper.buildApiUrl("exam/save", context), ApiBase.class, params, callback);
    }
    

    /**
     * With no network the callback gets onError before this method returns, on the caller's
     * thread, and no request is made.
     */
    public <T, P extends RequestParams> void requestApi(P params, Class<T> clazz, ResultCallback<T> callback) {
        // report "0x01" when there is no network connection
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onError(new VolleyError("0x01"));
        } else {
            RequestManager.getInstance(context).request(params, clazz, callback);
        }
    }

    /**
     * Same offline check as requestApi. The given map is sent as request headers alongside the
     * params.
     */
    public <T, P extends RequestParams> void requestApiWithParams(P params, Class<T> clazz, ResultCallback<T> callback, Map<String, String> csrfTokens) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onError(new VolleyError("0x01"));
        } else {
            RequestManager.getInstance(context).requestWithHeaders(params, clazz, callback, csrfTokens);
        }
    }

    /**
     * Requests two layout sections at once. Each one's stored code is sent in its own parameter,
     * "discoverv1code" and "drivernecessarilycode".
     */
    public void fetchAdDownload(ResultCallback<ApiAdDownload> callback) {
        HashMap<String, String> param = buildBaseParams();
        param.put("time", "" + System.currentTimeMillis());
        param.put("type", "discoverv1,drivernecessarily");
        param.put("discoverv1code", UserPrefs.getDiscoverCode(context));
        param.put("drivernecessarilycode", UserPrefs.getDriverNecessarilyVersion(context));

        RequestManager.getInstance(context).getWithParams(AppHelper.buildApiUrl("layout/v1", context), ApiAdDownload.class, param, callback);
    }


    public void saveUserFace(String avatarPid, long userId, ResultCallback<ApiBase> callback) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("id", Long.toString(userId));
        param.put("face", avatarPid);
        RequestManager.getInstance(context).getWithParams(AppHelper.buildUserApiUrl("saveuser"), ApiBase.class, param, callback);
    }

    /**
     * Only the mobile number and city are sent, not the base fields.
     */
    public void getStudentInfo(String realMobile, ResultCallback<ApiSaiboStudentInfos> callback) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("realmobile", realMobile);
        param.put("cityid", UserPrefs.getCityId(context));

        RequestManager.getInstance(context).getWithParams(AppHelper.buildUserApiUrl("getuser"), ApiSaiboStudentInfos.class, param, callback);
    }

    public void validateSmsCode(String mobile, String verifyCode, ResultCallback<ApiBase> callback) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("phone", mobile);
        param.put("code", verifyCode);

        // The partner URL takes the same phone key as sendSmsCode, with the received code added
        // under "code".
        RequestManager.getInstance(context).getWithParams(AppHelper.buildPartnerUrl("validsmscode", context), ApiBase.class, param, callback);
    }


    /**
     * Adds to the caller's own map, so it must be non-null and writable. These keys replace any
     * caller values with the same names, and the caller sees the changes afterwards.
     */
    public void fetchSchoolList(HashMap<String, String> param, ResultCallback<ApiSchoolListDownload> callback) {
        param.put("cityid", UserPrefs.getCityId(context));
        param.put("channel", DeviceUtils.getChannel(context));
        param.put("time", "" + System.currentTimeMillis());
        param.put("version", "" + DeviceUtils.getVersionName(context));
        param.put("os", "android");
        param.put("productid", "22");
        RequestManager.getInstance(context).getWithParams(AppHelper.buildApiUrl("list", context), ApiSchoolListDownload.class, param, callback);
    }

    public void fetchRank(Map<String, String> param, ResultCallback<RankApi> callback) {

        RequestManager.getInstance(context).getWithParams(AppHelper.buildApiUrl("rank", context), RankApi.class, param, callback);
    }

    /**
     * Same split as saveExam: the argument context builds the URL and the field context runs the
     * request.
     */
    public void synchVipCourse(Context context, Map<String, String> params, ResultCallback<ChapterResponse> callback) {
        RequestManager.getInstance(this.context).postWithParams(AppHelper.buildApiUrl("vip/course/synch", context), ChapterResponse.class, params, callback);

    }


    /**
     * Uses the BYSYBOX scene so the server receives the stored tool code along with type
     * "busybox".
     */
    public void fetchToolDownload(ResultCallback<ApiToolDownload> callback) {
        HashMap<String, String> param = buildParams(ParamScene.BYSYBOX);
        param.put("time", "" + System.currentTimeMillis());
        param.put("type", "busybox");
        RequestManager.getInstance(context).getWithParams(AppHelper.buildApiUrl("layout/v1", context), ApiToolDownload.class, param, callback);
    }

    /**
     * The device IMEI goes with the phone number.
     */
    public void sendSmsCode(String mobile, ResultCallback<ApiBase> callback) {

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("phone", mobile);
        param.put("imei", DeviceUtils.getImei(context));

        RequestManager.getInstance(context).getWithParams(AppHelper.buildPartnerUrl("sendsmscode", context), ApiBase.class, param, callback);
    }

    public void fetchExamDetail(String schoolId, String stuId, ResultCallback<ApiSaiboExamProgressAll> callback) {

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("schoolid", "" + schoolId);
        param.put("stuid", "" + stuId);

        RequestManager.getInstance(context).getWithParams(AppHelper.buildPartnerUrl("examdetail", context), ApiSaiboExamProgressAll.class, param, callback);
    }

    public void fetchCarBrands(Map<String, String> param, ResultCallback<ApiCarBrand> callback) {

        RequestManager.getInstance(context).getWithParams(AppHelper.buildApiUrl("carbrand/brandlist", context), ApiCarBrand.class, param, callback);
    }

    /**
     * Sends two requests with the same callback, so the callback may be called once for each
     * response, in either order. The first asks the ad URL for type "home" only.
     */
    public void fetchHomeBanners(ResultCallback<AllBannerData> callback) {
        HashMap<String, String> param;
        param = buildBaseParams();
        param.put("time", "" + System.currentTimeMillis());
        param.put("type", "home");

        RequestManager.getInstance(context).getWithParams(AppHelper.buildAdUrl(context), AllBannerData.class, param, callback);

        // Collects the stored version of each banner slot so the "banad" request can send them
        // together under "code". Slots listed in "type" with no setter here send no stored
        // version.
        BannerCode code = new BannerCode();
        code.setHometopbanad(UserPrefs.getBannerHomeAdVersion(context));
        code.setHometoprightbanad(UserPrefs.getBannerHomeNabenTopAdVersion(context));
        code.setJxtopbanad(UserPrefs.getBannerJxAdVersion(context));
        code.setNewcartopbanad(UserPrefs.getBannerNewcarTopAdVersion(context));
        code.setSignuptopbanad(UserPrefs.getBannerApplyAdVersion(context));
        code.setToolstopbanad(UserPrefs.getBannerToolsAdVersion(context));

        // The second request reuses the same map: "type" is overwritten with the banner slot list
        // and "code" is added. The first request's values are not set again after this point.
        param.put("type", "hometopbanad,toolstopbanad,tiebareplybotbanad,jxtopbanad,hometoprightbanad,newcartopbanad,signuptopbanad");
        param.put("code", new Gson().toJson(code));

        RequestManager.getInstance(context).getWithParams(AppHelper.buildVersionedUrl("banad", context, true), AllBannerData.class, param, callback);

    }

    public void fetchCoinTotal(String userId, ResultCallback<ApiGetCoin> callback) {
        // The user id is joined into the path as is. A null id becomes the text "null" in the URL.
        RequestManager.getInstance(context).getWithParams(AppHelper.buildOpBaseUrl("apicoin/total/" + userId, context), ApiGetCoin.class, Collections.EMPTY_MAP, callback);
    }



    /**
     * The user name is sent under the key "code". The URL is built from the application instance,
     * not the field context.
     */
    public void queryPolicy(String mobie, String userName, ResultCallback<ApiPolicyInquiry> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", mobie);
        params.put("code", userName);

        RequestManager.getInstance(context).getWithParams(AppHelper.buildMobileUrl("/user/baoxian/search", App.getInstance()), ApiPolicyInquiry.class, params, callback);

    }

    public void login(Map<String, String> params, ResultCallback<ApiLoginUserInfo> callback) {
        RequestManager.getInstance(context).getWithParams(AppHelper.buildUserApiUrl("login"), ApiLoginUserInfo.class, params, callback);
    }

    /**
     * Same fields as fetchSimulationAd except "type". The screen size comes from the values stored
     * in prefs, not read from the display.
     */
    public void fetchPracticeAd(ResultCallback<AllBannerData> callback) {
        HashMap<String, String> param;
        param = buildBaseParams();
        param.put("time", "" + System.currentTimeMillis());
        param.put("imei", DeviceUtils.getImei(context));
        param.put("mac", DeviceUtils.getMacAddress(context));
        param.put("androidid", DeviceUtils.getAndroidId(context));
        param.put("osv", android.os.Build.VERSION.RELEASE);
        param.put("adwidth", "640");
        param.put("adheight", "100");
        param.put("screenwidth", "" + UserPrefs.getDeviceScreenWidth(context));
        param.put("screenheight", "" + UserPrefs.getDeviceScreenHeight(context));
        param.put("net", "" + DeviceUtils.getNetworkType(context));
        param.put("lon", UserPrefs.getLongitude(context));
        param.put("lat", UserPrefs.getLatitude(context));
        param.put("aaid", UserPrefs.getGoogleAdvertisingId(context.getApplicationContext()));
        param.put("density", "" + DeviceUtils.getDensity(context));
        param.put("model", DeviceUtils.getModel());
        param.put("make", DeviceUtils.getManufacturer());
        param.put("type", "practopbanad");
        param.put("carriername", "" + DeviceUtils.getCarrierName());

        RequestManager.getInstance(context).getWithParams(AppHelper.buildVersionedUrl("ad", context, true), AllBannerData.class, param, callback);
    }

    public void authMobile(String phone, ResultCallback<ApiBase> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        RequestManager.getInstance(context).getWithParams(AppHelper.buildMobileUrl("/validate/mobileAuth", App.getInstance()), ApiBase.class, params, callback);
    }

    public void payInsurance(Map<String, String> params, ResultCallback<ApiGoPayBean> callback) {
        RequestManager.getInstance(context).postWithParams(AppHelper.buildMobileUrl("/baoxian/go2pay", App.getInstance()), ApiGoPayBean.class, params, callback);
    }

    /**
     * Unlike the banner ad calls, the screen size is read from the device here and the slot is
     * 640x960. No "type" is sent.
     */
    public void fetchGuideAd(ResultCallback<GuideAdQuameto> callback) {
        HashMap<String, String> param = buildBaseParams();
        param.put("time", "" + System.currentTimeMillis());
        param.put("imei", DeviceUtils.getImei(context));
        param.put("mac", DeviceUtils.getMacAddress(context));
        param.put("androidid", DeviceUtils.getAndroidId(context));
        param.put("osv", android.os.Build.VERSION.RELEASE);
        param.put("adwidth", "640");
        param.put("adheight", "960");
        param.put("screenwidth", "" + DeviceUtils.getScreenWidth(context));
        param.put("screenheight", "" + DeviceUtils.getScreenHeight(context));
        param.put("net", "" + DeviceUtils.getNetworkType(context));
        param.put("lon", UserPrefs.getLongitude(context));
        param.put("lat", UserPrefs.getLatitude(context));
        param.put("aaid", UserPrefs.getGoogleAdvertisingId(context));
        param.put("density", "" + DeviceUtils.getDensity(context));
        param.put("model", DeviceUtils.getModel());
        param.put("make", DeviceUtils.getManufacturer());
        // String concatenation turns a null carrier name into the text "null".
        param.put("carriername", "" + DeviceUtils.getCarrierName());

        RequestManager.getInstance(context).getWithParams(AppHelper.buildVersionedUrl("guide", context, true), GuideAdQuameto.class, param, callback);
    }
    
    public void fetchElecPolicy(Map<String, String> params, ResultCallback<ApiGoPayBean.GoPayBean> callback) {
        RequestManager.getInstance(context).postWithParams(AppHelper.buildUserUrl("/baoxian/getElecPolicy"), ApiGoPayBean.GoPayBean.class, params, callback);
    }

    /**
     * Differs from fetchPracticeAd only in "type", which is "simulationad".
     */
    public void fetchSimulationAd(ResultCallback<AllBannerData> callback) {
        HashMap<String, String> param;
        param = buildBaseParams();
        param.put("time", "" + System.currentTimeMillis());
        param.put("imei", DeviceUtils.getImei(context));
        param.put("mac", DeviceUtils.getMacAddress(context));
        param.put("androidid", DeviceUtils.getAndroidId(context));
        param.put("osv", android.os.Build.VERSION.RELEASE);
        param.put("adwidth", "640");
        param.put("adheight", "100");
        param.put("screenwidth", "" + UserPrefs.getDeviceScreenWidth(context));
        param.put("screenheight", "" + UserPrefs.getDeviceScreenHeight(context));
        param.put("net", "" + DeviceUtils.getNetworkType(context));
        param.put("lon", UserPrefs.getLongitude(context));
        param.put("lat", UserPrefs.getLatitude(context));
        param.put("aaid", UserPrefs.getGoogleAdvertisingId(context.getApplicationContext()));
        param.put("density", "" + DeviceUtils.getDensity(context));
        param.put("model", DeviceUtils.getModel());
        param.put("make", DeviceUtils.getManufacturer());
        param.put("type", "simulationad");
        param.put("carriername", "" + DeviceUtils.getCarrierName());

        RequestManager.getInstance(context).getWithParams(AppHelper.buildVersionedUrl("ad", context, true), AllBannerData.class, param, callback);
    }

    public void fetchHomeAd(ResultCallback<ApiHomeAD> callback) {
        HashMap<String, String> param = buildBaseParams();
        RequestManager.getInstance(context).getWithParams(AppHelper.buildVersionedUrl("homead", context, true), ApiHomeAD.class, param, callback);
    }

    public void fetchEvaluateConfig(ResultCallback<ApiEvaluate> callback) {
        HashMap<String, String> param = buildBaseParams();
        param.put("type", "newdiscuss,examexplain,homeshare");
        RequestManager.getInstance(context).getWithParams(AppHelper.buildVersionedUrl("config", context, true), ApiEvaluate.class, param, callback);
    }

    public void fetchAppVersion(ResultCallback<ApiAppVersion> callback) {
        HashMap<String, String> param = buildBaseParams();
        RequestManager.getInstance(context).getWithParams(AppHelper.buildVersionedUrl("version", context, true), ApiAppVersion.class, param, callback);
    }

    /**
     * Sends only "os", without the base fields.
     */
    public void fetchCountryList(ResultCallback<ApiCountryList> callback) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("os", "android");
        RequestManager.getInstance(context).getWithParams(AppHelper.buildApiUrl("carbrand/countrylist", context), ApiCountryList.class, param, callback);
    }

    public void fetchTaskList(ResultCallback<ApiTaskList> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(context).getUserId());
        // The user id goes into the URL built by buildOpUrl, so the request passes an empty map.
        // Compare finishTask, which sends "userid" as a request parameter.
        RequestManager.getInstance(context).getWithParams(AppHelper.buildOpUrl("apicoin/tasklist", params), ApiTaskList.class, Collections.EMPTY_MAP, callback);
    }

    public void fetchInsuranceDate(ResultCallback<ApiBaoXianDate> callback) {
        RequestManager.getInstance(context).getWithParams(AppHelper.buildMobileUrl("/baoxian/date", App.getInstance()), ApiBaoXianDate.class, Collections.EMPTY_MAP, callback);
    }
}
