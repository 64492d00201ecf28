package com.quameto.common.data.impl;

import android.content.Context;

import com.quameto.bean.banner.AllBannerData;
import com.quameto.bean.banner.AllBannerResult;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.banner.BannerDataList;
import com.quameto.common.data.NetWorkModel;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.FileUtils;
import com.quameto.util.data.DataCallback;

import java.util.List;

/**
 * The banners of the app's pages, by slot number: 0 home, 1 exam home (hometopbanad), 2 tools
 * (toolstopbanad), 4 school lists (jxtopbanad), 5 question analyses and 7 community
 * (tiebareplybotbanad), 6 subject 4 and driver-necessary page (hometoprightbanad), 8 new cars
 * (newcartopbanad), 9 sign-up (signuptopbanad). The lists are cached in a file; load asks the
 * server for the slots whose stored version is out of date and merges what it sends.
 */
public class BannerDataManager implements NetWorkModel<List<BannerData>, Integer> {

    private static final String CACHE_FILE = "all_banner_json";

    private static BannerDataManager instance;

    private final Context context;

    private AllBannerResult banners;

    private BannerDataManager(Context context) {
        this.context = context;
        banners = FileUtils.parseFile(context, CACHE_FILE, AllBannerResult.class);
        if (banners == null) {
            banners = new AllBannerResult();
        }
    }

    /**
     * Keeps the application context, so any context may be passed.
     */
    public static synchronized BannerDataManager getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new BannerDataManager(app != null ? app : context);
        }
        return instance;
    }

    /**
     * The model that loads the banners of one slot.
     */
    public static NetWorkModel<List<BannerData>, Integer> create(Context context) {
        return getInstance(context);
    }

    /**
     * The cached banners of the slot, or null when there are none.
     */
    @SuppressWarnings("unchecked")
    public synchronized List<BannerData> getBanners(int slot) {
        BannerDataList list = slotList(slot);
        return list != null ? (List<BannerData>) (List) list.data : null;
    }

    /**
     * Hands over the cached banners of the slot at once, then again after each server answer
     * (the home and the banner request answer separately).
     */
    @Override
    public void load(Integer slot, DataCallback<List<BannerData>> callback) {
        List<BannerData> cached = getBanners(slot);
        if (cached != null && callback != null) {
            callback.finishUpdate(cached);
        }
        ApiClient.getInstance(context).fetchHomeBanners(new BannerUpdateCallback(this, slot, callback));
    }

    /**
     * Replaces each slot the answer carries, stores the slot versions and saves the cache.
     */
    synchronized void merge(AllBannerData answer) {
        AllBannerResult update = answer.result;
        if (update.home != null) {
            banners.home = update.home;
        }
        if (update.hometopbanad != null) {
            banners.hometopbanad = update.hometopbanad;
            UserPrefs.setBannerHomeAdVersion(context, update.hometopbanad.code);
        }
        if (update.toolstopbanad != null) {
            banners.toolstopbanad = update.toolstopbanad;
            UserPrefs.setBannerToolsAdVersion(context, update.toolstopbanad.code);
        }
        if (update.tiebareplybotbanad != null) {
            banners.tiebareplybotbanad = update.tiebareplybotbanad;
        }
        if (update.jxtopbanad != null) {
            banners.jxtopbanad = update.jxtopbanad;
            UserPrefs.setBannerJxAdVersion(context, update.jxtopbanad.code);
        }
        if (update.hometoprightbanad != null) {
            banners.hometoprightbanad = update.hometoprightbanad;
            UserPrefs.setBannerHomeNabenTopAdVersion(context, update.hometoprightbanad.code);
        }
        if (update.newcartopbanad != null) {
            banners.newcartopbanad = update.newcartopbanad;
            UserPrefs.setBannerNewcarTopAdVersion(context, update.newcartopbanad.code);
        }
        if (update.signuptopbanad != null) {
            banners.signuptopbanad = update.signuptopbanad;
            UserPrefs.setBannerApplyAdVersion(context, update.signuptopbanad.code);
        }
        FileUtils.saveObject(context, CACHE_FILE, banners);
    }

    private BannerDataList slotList(int slot) {
        switch (slot) {
            case 0:
                return banners.home;
            case 1:
                return banners.hometopbanad;
            case 2:
                return banners.toolstopbanad;
            case 4:
                return banners.jxtopbanad;
            case 5:
            case 7:
                return banners.tiebareplybotbanad;
            case 6:
                return banners.hometoprightbanad;
            case 8:
                return banners.newcartopbanad;
            case 9:
                return banners.signuptopbanad;
            default:
                return null;
        }
    }
}
