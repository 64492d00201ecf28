package com.quameto.util.model;

import com.quameto.bean.AdDownloadItem;
import com.quameto.common.data.NetWorkModel;

import java.util.List;

/**
 * The discover list (type 1) and the driver-necessary list (type 2). load(type, callback) hands
 * the cached list over at once and again after the server's update.
 */
public interface AdDownloadModelBase extends NetWorkModel<List<AdDownloadItem>, Integer> {

    List<AdDownloadItem> getDiscoverItems();

    /**
     * The discover items of one position or alias, or null when there are none.
     */
    List<AdDownloadItem> filterItems(String alias);

    List<AdDownloadItem> getDrivingNecessaryItems();
}
