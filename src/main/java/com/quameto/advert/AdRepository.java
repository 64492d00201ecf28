/*
 * Keeps two ad-download lists as objects saved to files: the discover list for data type 1 and the
 * driving-necessary list for type 2. Each saved list is stamped with the app version code. Reading
 * a list falls back to a bundled raw default when the file is missing or was saved under another
 * version code, and that default is saved at once. load answers from these files first and then
 * starts a network fetch. mergeTopicUpdate rewrites the discover file from an update response and
 * records the discover code that goes with it.
 */
package com.quameto.advert;

import android.content.Context;
import android.text.TextUtils;

import com.quameto.R;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.AdDownloadList;
import com.quameto.bean.AdUpdateList;
import com.quameto.bean.examgroup.TopicInfo;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppHelper;
import com.quameto.util.AppVersionUtil;
import com.quameto.util.FileUtils;
import com.quameto.util.model.AdDownloadModelBase;
import com.quameto.util.data.DataCallback;
import com.quameto.util.model.manager.AdDownloadManager;

import java.util.ArrayList;
import java.util.List;

public class AdRepository implements AdDownloadModelBase{

    Context context;

    public AdRepository(Context context){
        this.context = context;
    }

    // 1: discover, 2: driver necessarily
    private String jsonKeyFor(int dataType) {
        // Any type other than 1 or 2 falls through with the key still null.
        String key = null;
        switch (dataType){
            case 1:
                key = "discover_json";
                break;
            case 2:
                key = "drivernecessarily_json";
        }
        return key;
    }

    /**
     * Answers synchronously from the stored lists, either of which may first be reset to its
     * bundled default. Type 1 reads the discover list and type 2 the driving-necessary list; a
     * null list or any other type sends nothing to the callback.
     */
    void dispatchCallback(int dataType, DataCallback callback) {
        switch (dataType){
            case 1:
            {
                List<AdDownloadItem> items = getDiscoverItems();
                if(items!= null){
                    callback.finishUpdate(items);
                }
                break;
            }
            case 2:
            {
                List<AdDownloadItem> items =  getDrivingNecessaryItems();
                if(items!= null)
                    callback.finishUpdate(items);
                break;
            }
        }

    }

    void saveDownloadList(AdDownloadList downloads, int type) {
        String key = jsonKeyFor(type);
        // The two getters compare this stamp against the running version code, so a list saved
        // under an older build is discarded on the first read after an upgrade.
        downloads.setVersion(AppVersionUtil.getVersionCode(context));
        FileUtils.saveObject(context, key, downloads);
    }

    /**
     * Works only on the discover list, read through getDiscoverItems so a stale file is reset to
     * the default first. When the update has no data, nothing is changed, saved or recorded.
     */
    void mergeTopicUpdate(AdUpdateList updateInfo, String discoverCode) {
        if (updateInfo.getData() == null)
            return ;

        List<AdDownloadItem> discoverItems = getDiscoverItems();
        if(updateInfo.getData().getTopic() != null){
            if(discoverItems != null){
                // Only the first item that carries a topic is removed, so at most one old topic
                // entry is dropped per update.
                for(int i = 0; i < discoverItems.size();i++){
                    if(discoverItems.get(i).getTopic() != null){
                        discoverItems.remove(i);
                        break;
                    }
                }
            }

            //set topic item data from updateInfo
            AdDownloadItem topicItem = new AdDownloadItem();
            TopicInfo.Topic postTopic = new TopicInfo.Topic();
            postTopic.title = updateInfo.getData().getTopic().getTitle();
            postTopic.topicaction = updateInfo.getData().getTopic();

            topicItem.setTopic(postTopic);
            topicItem.setIconurl("asset:///default_discover/argue_huati.png");

            topicItem.setPosition("top");
            topicItem.setAction(updateInfo.getData().getTopic());

            if(discoverItems == null){
                discoverItems = new ArrayList<AdDownloadItem>();
                discoverItems.add(topicItem);
            }else{
                // The new topic goes in second place when the list has two or more items, so [A,
                // B, C] becomes [A, topic, B, C], while a one-item list [A] becomes [A, topic].
                if(discoverItems.size() > 1)
                    discoverItems.add(1, topicItem);
                else
                    discoverItems.add(topicItem);
            }
        }

        //merge item desc tip from updateInfo
        for(AdDownloadItem discoverItemMerge : discoverItems){
            // Aliases are matched case-insensitively against bbs, head and record. An item's desc
            // is overwritten whenever the matching section exists, but its tips only when that
            // section's tips are non-null, so old tips survive an update that has none.
            if(!TextUtils.isEmpty(discoverItemMerge.getAlias())
                    && discoverItemMerge.getAlias().compareToIgnoreCase("bbs") == 0
                    && updateInfo.getData().getBbs() != null){
                discoverItemMerge.setDesc(updateInfo.getData().getBbs().getDesc());
                if(updateInfo.getData().getBbs().getTips()!=null)
                    discoverItemMerge.setTips(updateInfo.getData().getBbs().getTips());
            }else if(!TextUtils.isEmpty(discoverItemMerge.getAlias())
                    && discoverItemMerge.getAlias().compareToIgnoreCase("head") == 0
                    && updateInfo.getData().getHead() != null){
                discoverItemMerge.setDesc(updateInfo.getData().getHead().getDesc());
                if(updateInfo.getData().getHead().getTips()!=null)
                    discoverItemMerge.setTips(updateInfo.getData().getHead().getTips());
            }else if(!TextUtils.isEmpty(discoverItemMerge.getAlias())
                    && discoverItemMerge.getAlias().compareToIgnoreCase("record") == 0
                    && updateInfo.getData().getRecord() != null){
                discoverItemMerge.setDesc(updateInfo.getData().getRecord().getDesc());
                if(updateInfo.getData().getRecord().getTips() != null)
                    discoverItemMerge.setTips(updateInfo.getData().getRecord().getTips());
            }
        }
        // The merged list replaces the whole stored discover file, and the discover code is
        // recorded only after that save.
        AdDownloadList downloadInfos = new AdDownloadList();
        downloadInfos.setData(discoverItems);

        saveDownloadList(downloadInfos, 1);
        UserPrefs.setDiscoverCode(context, discoverCode);

    }


    @Override
    public List<AdDownloadItem> getDiscoverItems() {
        AdDownloadList discoverInfo = FileUtils.parseFile(context, "discover_json",
                AdDownloadList.class);

        boolean initFile = null == discoverInfo
                || (null != discoverInfo && (discoverInfo.getVersion() != AppVersionUtil.getVersionCode(context)));

        if (initFile) {
            //版本信息不对,使用默认文件
            UserPrefs.setDiscoverCode(context, "");
            discoverInfo = FileUtils.parseStream(context, context.getResources().openRawResource(R.raw.default_discover),
                    AdDownloadList.class);
            if (discoverInfo.getData() != null && discoverInfo.getData().size() > 0) {
                for (int i = 0; i < discoverInfo.getData().size(); i++) {
                    AdDownloadItem item = discoverInfo.getData().get(i);
                    // Default icons are either asset: paths, which are kept as they are, or
                    // relative names that get the image/display API URL put in front. For example,
                    // x.png becomes that URL followed by x.png.
                    if (!item.getIconurl().startsWith("asset:")) {
                        item.setIconurl(AppHelper.buildApiUrl("image/display", this.context) + item.getIconurl());
                    }
                }
            }
            // Saving the default stamps it with the current version code, so later calls read the
            // file instead of parsing the resource again.
            saveDownloadList(discoverInfo, 1);
        }

        return discoverInfo != null ? discoverInfo.getData() : null;
    }

    @Override
    public List<AdDownloadItem> filterItems(String alias) {
        List<AdDownloadItem> items = getDiscoverItems();

        // Returns null rather than an empty list when there are no discover items or the alias is
        // empty; otherwise AdDownloadManager.filter picks the matching items.
        if(items != null && items.size() > 0 && !TextUtils.isEmpty(alias)){
            return AdDownloadManager.filter(items, alias);
        }
        return null;

    }

    @Override
    public void load(final Integer dataType, final DataCallback<List<AdDownloadItem>> callback) {
        // A null dataType throws NullPointerException when it is unboxed here.
        int type = dataType;
        // Cached items reach the callback synchronously before the network fetch starts. The same
        // callback and type then go into the DispatchCallback that is handed to fetchAdDownload.
        dispatchCallback(type, callback);
        ApiClient httpClient = ApiClient.getInstance(context);
        httpClient.fetchAdDownload(new DispatchCallback(this, callback, type));
    }

    @Override
    public List<AdDownloadItem> getDrivingNecessaryItems() {
        AdDownloadList downloadInfos = FileUtils.parseFile(context, "drivernecessarily_json",
                AdDownloadList.class);

        boolean initFile = null == downloadInfos
                || (null != downloadInfos
                && (downloadInfos.getVersion() != AppVersionUtil.getVersionCode(context)));

        if (initFile) {
            //版本信息不对,使用默认文件
            UserPrefs.setDriverNecessarilyVersion(context, "");
            // Unlike the discover default, these items keep their icon URLs unchanged, and the
            // preference that is cleared is the driver-necessarily version rather than a discover
            // code.
            downloadInfos = FileUtils.parseStream(context, context.getResources().openRawResource(R.raw.default_drivernecessarily),
                    AdDownloadList.class);

            saveDownloadList(downloadInfos, 2);
        }

        return downloadInfos != null ? downloadInfos.getData() : null;
    }
}
