package com.quameto.util.model.manager;

import android.content.Context;
import android.text.TextUtils;

import com.quameto.advert.AdRepository;
import com.quameto.bean.AdDownloadItem;
import com.quameto.util.data.DataCallback;
import com.quameto.util.model.AdDownloadModelBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one discover / driver-necessary list model, kept over the cache files of AdRepository.
 */
public class AdDownloadManager implements AdDownloadModelBase {

    private static AdDownloadManager instance;

    private final AdRepository repository;

    private AdDownloadManager(Context context) {
        repository = new AdRepository(context);
    }

    /**
     * Keeps the application context, so any context may be passed.
     */
    public static synchronized AdDownloadManager getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new AdDownloadManager(app != null ? app : context);
        }
        return instance;
    }

    /**
     * The items whose position or alias equals key, ignoring case ("top" gives the entries of
     * the top grid, "bbs" the community entry). Never null.
     */
    public static List<AdDownloadItem> filter(List<AdDownloadItem> items, String key) {
        List<AdDownloadItem> result = new ArrayList<AdDownloadItem>();
        if (items == null || TextUtils.isEmpty(key)) {
            return result;
        }
        for (AdDownloadItem item : items) {
            if (key.equalsIgnoreCase(item.getPosition()) || key.equalsIgnoreCase(item.getAlias())) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void load(Integer dataType, DataCallback<List<AdDownloadItem>> callback) {
        repository.load(dataType, callback);
    }

    @Override
    public List<AdDownloadItem> getDiscoverItems() {
        return repository.getDiscoverItems();
    }

    @Override
    public List<AdDownloadItem> filterItems(String alias) {
        return repository.filterItems(alias);
    }

    @Override
    public List<AdDownloadItem> getDrivingNecessaryItems() {
        return repository.getDrivingNecessaryItems();
    }
}
