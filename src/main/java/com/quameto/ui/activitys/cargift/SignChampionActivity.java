/*
 * Shows two champion entries, one for continuous check-in days and one for total check-ins, and
 * opens MyStudyNoteActivity for a tapped user. initViews binds the views and requests the data
 * once. onReceiveData fills both panels and caches each entry's user id and nickname, which
 * onClick later reads. An entry with type 1 goes to the top panel, and any other type goes to the
 * bottom one.
 */
package com.quameto.ui.activitys.cargift;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.sign.SignChampion;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.NetWorkModel;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.views.RingDraweeView;
import com.wuba.android.lib.commons.ToastUtil;

public class SignChampionActivity extends BaseNetWorkActivity<SignChampion, SignChampionRequest> implements
        View.OnClickListener, DataCallback<SignChampion> {

    private RingDraweeView cham_top_head_image;

    private RingDraweeView cham_bottom_head_image;

    private TextView cham_top_count;

    private TextView cham_top_username;

    private TextView cham_bottom_username;

    private TextView cham_bottom_count;

    /**
     * The user id and nickname shown in each panel are cached here so a head-image tap can pass
     * them on; they stay 0 and null until data arrives.
     */
    private long bottom_userid;

    private String bottom_username;

    private long top_userid;

    private String top_username;

    private SimpleNetWorkModel<SignChampion, SignChampionRequest> mNetWorkModel;

    /**
     * Non-null once a response has arrived; before that, onClick does nothing.
     */
    private SignChampion mData;

    @Override
    public void finishUpdate(SignChampion t) {
        onReceiveData(t);
    }

    @Override
    protected int getContentResId() {
        return 2130903097;
    }

    @Override
    protected NetWorkModel<SignChampion, SignChampionRequest> getNetWorkModel() {
        // Created on the first call and reused, so repeated calls return the same
        // SignChampionLoader.
        if (null == mNetWorkModel) {
            mNetWorkModel = new SignChampionLoader(this, this);
        }
        return mNetWorkModel;
    }

    @Override
    protected String getSubTitle() {
        return "谁是打卡王";
    }

    @Override
    protected void initViews() {
        cham_top_head_image = (RingDraweeView) findViewById(R.id.cham_top_head_image);
        cham_top_head_image.setOnClickListener(this);
        cham_bottom_head_image = (RingDraweeView) findViewById(R.id.cham_bottom_head_image);
        cham_bottom_head_image.setOnClickListener(this);
        cham_top_count = (TextView) findViewById(R.id.cham_top_count);
        cham_top_username = (TextView) findViewById(R.id.cham_top_username);
        cham_bottom_username = (TextView) findViewById(R.id.cham_bottom_username);
        cham_bottom_count = (TextView) findViewById(R.id.cham_bottom_count);
        updateData(new SignChampionRequest(this));
    }

    @Override
    public void onClick(View v) {
        // Only the two head images register this listener in initViews, so one of the two cases
        // always replaces these defaults.
        long userid = 0L;
        String username = null;
        if (null != mData) {
            switch (v.getId()) {
                case R.id.cham_top_head_image:
                    userid = top_userid;
                    username = top_username;
                    break;
                case R.id.cham_bottom_head_image:
                    userid = bottom_userid;
                    username = bottom_username;
                    break;
            }
            Intent intent = new Intent(this, MyStudyNoteActivity.class);
            // The id travels as a string, so 42 becomes "42".
            intent.putExtra("STUDY_USER_ID", userid + "");
            intent.putExtra("INTENT_KEY_USERNICKNAME", username);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void onReceiveData(SignChampion t) {
        if (t != null) {
            mData = t;
            // When several entries fall on the same side, the last one in the list wins, since
            // each overwrites the panel and the cached id; a null list makes this loop throw.
            for (SignChampion.ChampionListEntity entity : t.getChampion_list()) {
                if (entity.getType() == 1) {
                    top_userid = entity.getUserid();
                    top_username = entity.getNickname();
                    cham_top_head_image.setImageURI(Uri.parse(entity.getUserface()));
                    // The top panel counts days in a row and the bottom panel counts total times,
                    // matching the type split.
                    cham_top_count.setText("连续打卡：" + entity.getCount() + "天");
                    cham_top_username.setText(entity.getNickname());
                } else {
                    bottom_userid = entity.getUserid();
                    bottom_username = entity.getNickname();
                    cham_bottom_head_image.setImageURI(Uri.parse(entity.getUserface()));
                    cham_bottom_count.setText("累计打卡：" + entity.getCount() + "次");
                    cham_bottom_username.setText(entity.getNickname());
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
