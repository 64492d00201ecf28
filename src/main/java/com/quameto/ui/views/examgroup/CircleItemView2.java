/*
 * Shows one user entry in a list: an avatar with a VIP ring, a cover image that can play a GIF,
 * the nickname, up to two tag titles, a flower count button and an optional rank. initViews finds
 * the child views and makes this view its own click listener, both for the flower button and for
 * the whole item. bindData, or onReceiveData, stores the CircleItemInfo that later clicks and
 * setShowNumber read, so binding must come first. Tapping the flower button asks a signed-out user
 * to log in, or otherwise opens the flower screen for that user. Tapping anywhere else records an
 * event and opens the user's study notes.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quameto.R;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.account.AccountManager;
import com.quameto.ui.activitys.examgroup.GetFlowersActivity;
import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.views.BaseCustomView;
import com.quameto.util.DataReceiver;
import com.quameto.ui.views.RingDraweeView;

public class CircleItemView2 extends BaseCustomView implements View.OnClickListener, DataReceiver{
    private GifDraweeView gifView;
    private RingDraweeView avatarView;
    private TextView nicknameView;// 用户昵称
    private TextView groupsView; // 用户的标签
    private Button flowerButton; //鲜花
    private TextView rankView; //排行
    /**
     * Last bound entry, read by onClick and setShowNumber; it stays null until bindData runs.
     */
    private CircleItemInfo item;

    public CircleItemView2(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        gifView = (GifDraweeView) findViewById(R.id.gif_image);
        gifView.setAnaLytics("Goddess_listgifplay");
        avatarView = (RingDraweeView) findViewById(R.id.avatar_image_view);
        nicknameView = (TextView) findViewById(R.id.nickname_text_view);
        groupsView = (TextView) findViewById(R.id.groups_text_view);
        flowerButton = (Button) findViewById(R.id.flower_button);
        rankView = (TextView) findViewById(R.id.rank_text_view);
        // One listener serves both the button and the item itself, and onClick tells them apart by
        // view id.
        flowerButton.setOnClickListener(CircleItemView2.this);
        setOnClickListener(this);
    }

    public void bindData(CircleItemInfo info) {
        this.item = info;
        avatarView.setImageURI(Uri.parse(info.getFace()));
        avatarView.setIsVip(info.isvip());
        // An empty or null GIF address passes null rather than parsing an empty string.
        if (!TextUtils.isEmpty(info.getGifurl())){
            gifView.setGifUri(Uri.parse(info.getGifurl()));
        }else{
            gifView.setGifUri(null);
        }
        gifView.setImage(Uri.parse(info.getCoverimg()),R.drawable.ic_exam_group_gif_loading_img,ScalingUtils.ScaleType.CENTER_CROP);
        nicknameView.setText(info.getNickname());

        // Only the first two tags are shown, joined by a middle dot, so titles A, B and C give "A
        // · B". With no tags the view becomes INVISIBLE, which unlike GONE keeps its space in the
        // layout.
        if (info.groups != null && info.groups.size() > 0){
            groupsView.setVisibility(View.VISIBLE);
            groupsView.setText(info.groups.get(0).getTitle());
            if (info.groups.size() > 1){
                groupsView.append(" · "+info.groups.get(1).getTitle());
            }
        }else{
            groupsView.setVisibility(View.INVISIBLE);
        }

        flowerButton.setText(String.valueOf(info.getFlowers()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.circle_item2;
    }

    @Override
    public void onClick(View v) {
        // Any id other than the flower button falls to the default branch, including this item's
        // own id.
        switch (v.getId()){
            case R.id.flower_button:
                // Signed-out users are sent to login; signed-in users reach the flower screen,
                // which is given this entry's user id.
                if (!AccountManager.getInstance(getContext()).isLoggedIn()) {
                    AccountManager.getInstance(getContext()).startLoginActivity();
                } else {
                    Intent intent = new Intent(getContext(), GetFlowersActivity.class);
                    intent.putExtra(GetFlowersActivity.INTENT_OWERID, item.getUserid());
                    getContext().startActivity(intent);

                }
                break;
            default:
                StatisticsManager.onEvent(this, "Goddess_goddessclick", false);

                Intent intent = new Intent(getContext(), MyStudyNoteActivity.class);
                intent.putExtra("STUDY_USER_ID",item.getUserid());
                intent.putExtra("INTENT_KEY_USERNICKNAME",item.getNickname());
                getContext().startActivity(intent);
                break;
        }
    }

    @Override
    public void onReceiveData(Object data) {
        bindData((CircleItemInfo)data);
    }

    public void setShowFlower(boolean showFlower){
        if (showFlower){
            flowerButton.setVisibility(View.VISIBLE);
        }else{
            flowerButton.setVisibility(View.GONE);
        }
    }

    public void setShowNumber(boolean showNumber){
        if (showNumber){
            // Reads the bound item, so this must be called after bindData.
            rankView.setText("" + item.getRanknum());
            rankView.setVisibility(View.VISIBLE);

        }else{
            rankView.setVisibility(View.GONE);
        }

    }
}
