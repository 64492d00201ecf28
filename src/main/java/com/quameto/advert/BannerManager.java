/*
 * Drives a repeating fetch of the practice banner and fans the results out to weakly held
 * listeners. updateData starts one request at a time; BannerLoadCallback then queues handler
 * message 1 after the banner's interval on success, or after ten seconds on failure or empty data.
 * Fetching runs only while canUpdate is set and only for banner type 0, which is drawn from a
 * stored display rate. startUpdate begins the loop unless the ad is closed; stopUpdate ends it.
 */
package com.quameto.advert;

import android.content.Context;
import android.os.Handler;

import com.quameto.App;
import com.quameto.bean.banner.Html5BannerData;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.data.DataCallback;
import com.umeng.socialize.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BannerManager {
    /**
     * Built eagerly when the class loads, with the App instance as context, so getInstance returns
     * this one object even though the constructor is public.
     */
    private static volatile BannerManager instance = new BannerManager(App.getInstance());

    private Context context;

    private boolean canUpdate = false;

    private boolean adClosed = false;

    /**
     * Handler() binds to the constructing thread's Looper and throws if that thread has none, so
     * the class must first load on a Looper thread.
     */
    Handler handler = new BannerHandler(this);

    /**
     * Set to false while a request is in flight and back to true by BannerLoadCallback on both
     * success and error, so overlapping updateData calls are dropped.
     */
    boolean requestFinished = true;

    /**
     * Weak references let listeners be garbage-collected without a removeListener call; cleared
     * references stay in the list.
     */
    ArrayList<WeakReference<DataCallback<Html5BannerData>>> listeners =
            new ArrayList<WeakReference<DataCallback<Html5BannerData>>>();

    DataCallback<Html5BannerData> callback;

    /**
     * 0 means banners come from the API; any other value makes updateData and startUpdate return
     * early.
     */
    private int bannerType;

    public BannerManager(Context app){
        this.context = app;
        // canUpdate starts true here although the field initializer is false, so updateData can
        // run before startUpdate is called.
        canUpdate = true;
        bannerType = computeBannerType();
        callback = new BannerDataListener(this);
    }

    public static BannerManager getInstance(){
        return instance;
    }

    public void addListener(DataCallback<Html5BannerData> callback){
        if(callback != null){
            // Duplicates are detected with equals, so adding the same listener twice keeps a
            // single entry.
            for(WeakReference<DataCallback<Html5BannerData>> wearkCallback : listeners){
                DataCallback<Html5BannerData> c = wearkCallback.get();
                if(c != null && c.equals(callback))
                    return;
            }
            WeakReference<DataCallback<Html5BannerData>> wearCallback =
                    new WeakReference<DataCallback<Html5BannerData>>(callback);
            listeners.add(wearCallback);
        }
    }

    public void setAdClosed(boolean adClosed){
        this.adClosed = adClosed;
    }

    public void updateData(){
        if(!canUpdate){
            Log.i("vincent", "updateData mCanUPdate false return");
            return;
        }
        if(!requestFinished){
            Log.i("vincent", "updateData mRequestFinish false return");
            return;
        }
        if(bannerType != 0){
            Log.i("vincent", "updateData not api banner return");
            return;
        }
        requestFinished = false;
        Log.i("vincent", "api updateData");
        // Drops any queued retry or interval tick, so only the callback's later message schedules
        // the next round.
        handler.removeMessages(1);
        ApiClient httpClient = ApiClient.getInstance(this.context);
        httpClient.fetchPracticeAd(new BannerLoadCallback(this));
    }

    public void removeListener(DataCallback<Html5BannerData> callback){
        if(callback != null) {
            for (WeakReference<DataCallback<Html5BannerData>> wearkCallback : listeners) {
                DataCallback<Html5BannerData> c = wearkCallback.get();
                if(c != null && c.equals(callback)){
                    // The return right after the removal keeps the for-each iterator from
                    // advancing over a modified list.
                    listeners.remove(wearkCallback);
                    return;
                }
            }
        }
    }

    public void scheduleUpdate() {
        handler.removeMessages(1);
        // Retries after 10 seconds (10 × 1000 ms), replacing any message 1 already queued.
        handler.sendEmptyMessageDelayed(1, 1000 * 10);
    }

    public int getBannerType(){
        return bannerType;
    }

    public void refreshBannerType(){
        bannerType = computeBannerType();
    }

    public int computeBannerType(){
        // The type is 1 unless changed below. A rate of 100 keeps 1 and a rate of 0 gives 0. Any
        // other rate is compared with a random whole number from 0 to 99, so rate 70 gives 0 on
        // draws 71 to 99, about 29% of the time.
        int result = 1;
        int googleDisplayRate = UserPrefs.getGoogleBannerDisplayRate(this.context);
        if(100 != googleDisplayRate){
            if(googleDisplayRate == 0){
                result = 0;
            }else {
                double random = Math.random() * 100;
                if ((int) random > googleDisplayRate)
                    result = 0;
            }
        }

        return result;
    }

    public void stopUpdate(){
        canUpdate = false;
        handler.removeMessages(1);
    }

    public void startUpdate(){
        // A closed ad or a non-API type leaves canUpdate untouched; otherwise message 1 is posted
        // at once and calls updateData on the handler's thread.
        if(adClosed){
            Log.i("vincent", "startUpdateData ad closed return");
            return;
        }
        if(bannerType != 0){
            Log.i("vincent", "startUpdateData not api banner");
            return;
        }
        canUpdate = true;
        handler.sendEmptyMessage(1);
    }
}
