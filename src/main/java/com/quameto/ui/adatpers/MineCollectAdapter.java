/*
 * RecyclerView adapter for the user's collected items, where each stored entry names a class and
 * holds JSON content. Binding parses that JSON into the named class with Gson, then fills the row
 * as either an article share or a community post, attaching a click listener that opens the item
 * through an Action and a long-click listener. Deletion goes through a confirmation dialog whose
 * listener receives this adapter, the position and the dialog.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.quameto.R;
import com.quameto.bean.Action;
import com.quameto.bean.LocationJsonData;
import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.bean.examgroup.CircleDetailInfo.InfoEntity;
import com.quameto.bean.video.JsShareInfo;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.util.Logger;
import com.quameto.util.action.ActionExtParam;
import com.quameto.util.common.ContentParser;

import java.util.List;

public class MineCollectAdapter<T extends LocationJsonData> extends RecyclerView.Adapter<CollectViewHolder> {

    private static final String TAG = "MineCollectAdapter";
    /**
     * Package-visible, as are mContext and mListener, which lets the helper listeners given this
     * adapter reach them.
     */
    List<T> mCollects;

    Context mContext;

    private Gson mGson;

    DataSetEmptyListener mListener;

    public MineCollectAdapter(Context context, List<T> collects, DataSetEmptyListener listener) {
        super();
        this.mCollects = collects;
        this.mContext = context;
        this.mGson = new Gson();
        this.mListener = listener;
    }

    /**
     * Loads the class named by clazz by reflection and parses json into it; an unknown class name
     * or malformed JSON is logged and yields null.
     */
    private Object bindData(String clazz, String json) {
        Object data = null;
        try {
            data = mGson.fromJson(json, Class.forName(clazz));
        } catch (Exception e) {
            Logger.debug(TAG, "Collect data error");
        }
        return data;
    }

    /**
     * Only shows the confirmation dialog; what happens on confirm is left to
     * DeleteConfirmListener, attached to the left button.
     */
    final void deteleCollectsData(final int position) {
        final CustomDialog dialog = new CustomDialog(mContext, false);
        dialog.setMessage("确认删除？");
        dialog.setLeftButtonText("确认");
        dialog.setOnLeftClickListener(new DeleteConfirmListener(this, position, dialog));
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return mCollects == null ? 0 : mCollects.size();
    }

    @Override
    public void onBindViewHolder(CollectViewHolder viewHolder, final int position) {
        // 位置
        final LocationJsonData location = mCollects.get(position);
        Object data = bindData(location.getType(), location.getContent());

        if (data != null) {
            if (data instanceof JsShareInfo) {
                JsShareInfo jsShareInfo = (JsShareInfo) data;
                if (jsShareInfo.data != null) {

                    Logger.debug(TAG, "articleType:" + jsShareInfo.data.articleType);

                    final Action action = new Action();
                    // The article is opened by the collected entry's id used as URL, with page
                    // type "collct" as written.
                    action.setUrl(location.getId());
                    action.setPagetype("collct");
                    action.setActiontype("loadpage");

                    viewHolder.contentView.setText(jsShareInfo.data.content);
                    // Only article types 1 and 2 set the label and the action title; any other
                    // value leaves label and tag as the recycled row last had them.
                    switch (jsShareInfo.data.articleType) {
                        case 1:
                            viewHolder.tagView.setVisibility(View.INVISIBLE);
                            viewHolder.labelView.setText("驾考头条");
                            action.setTitle("驾考头条");
                            viewHolder.labelView.setBackgroundResource(R.drawable.home_headline_bg);
                            break;
                        case 2:
                            viewHolder.tagView.setVisibility(View.INVISIBLE);
                            viewHolder.labelView.setText("学车指南");
                            action.setTitle("学车指南");
                            viewHolder.labelView.setBackgroundResource(R.drawable.home_useguid_bg);
                            break;
                        default:
                            break;
                    }
                    viewHolder.itemView.setOnClickListener(new BannerImageClickListener(this, action));
                }
            } else if (data instanceof CircleDetailInfo) {
                final CircleDetailInfo details = (CircleDetailInfo) data;
                if (details.getInfo() != null) {
                    final Action action = new Action();
                    ActionExtParam extParam = new ActionExtParam();
                    // Community posts are opened through a "detail" page with the entry id passed
                    // in the extra parameter, not as a URL.
                    extParam.setId(location.getId());
                    action.setExtparam(extParam);
                    action.setActiontype("loadpage");
                    action.setPagetype("detail");

                    InfoEntity info = details.getInfo();
                    if (info != null) {
                        // The post body goes through ContentParser before display; getBaseinfoarea
                        // must be non-null here.
                        viewHolder.contentView.setText(ContentParser.getInstance(mContext).parse(info.getBaseinfoarea().getContent()));
                    } else {
                        return;
                    }
                    viewHolder.tagView.setVisibility(View.INVISIBLE);
                    viewHolder.labelView.setText("驾考社区");
                    viewHolder.labelView.setBackgroundResource(R.drawable.home_circle_bg);
                    viewHolder.itemView.setOnClickListener(new BannerImageClickListener(this, action));
                }
            } else {
                // Any other parsed type gets no click action, clearing one left from an earlier
                // binding.
                viewHolder.itemView.setOnClickListener(null);
            }

            // The long-click listener holds the position from this binding; when parsing failed,
            // no listener on the row is changed.
            viewHolder.itemView.setOnLongClickListener(new CollectLongClickListener(this, position));
        }

    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.collect_item_view, viewGroup, false);
        return new CollectViewHolder(this, view);
    }

}
