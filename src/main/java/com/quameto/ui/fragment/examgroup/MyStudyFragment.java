/*
 * Lists one user's study-diary posts, taken from the user-articles endpoint with the user id added
 * as ownerid. The header shows the user's profile, and a goddess panel when the response marks the
 * user as one. The panel's labels, counts and button depend on whether the season is current.
 * After each response, the host MyStudyNoteActivity learns whether there is anything to share. A
 * first-visit dialog appears when the user's own diary is empty. The parent's banner is turned
 * off.
 */
package com.quameto.ui.fragment.examgroup;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.util.ImageUtils;
import com.quameto.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.adatpers.examgroup.CircleItemAdapter;
import com.quameto.ui.adatpers.examgroup.ExamGroupItemAdapter;
import com.quameto.ui.adatpers.base.BaseAdapterItem;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.examgroup.GifDraweeView;
import com.wuba.android.lib.commons.PhoneValidator;

import java.util.List;
import java.util.Map;

/**
 * 我的学车日记
 */
public class MyStudyFragment extends GroupListFragment {

    /**
     * Id of the user whose diary is listed, read from the "userid" argument in initArguments.
     */
    String mUserID;

    private View userHeader;
    private RingDraweeView face;
    private RingDraweeView bgFace;
    private TextView tvUserName;
    private TextView tvCoinNum;
    private ImageView ivEdit;
    private TextView tvUserInfo;
    private View godNessheader;
    private GifDraweeView mGifView;
    private Button btnSupport;
    private TextView tvGoddess;
    FrameLayout ngvSupportIcons;
    private TextView tvGoddessFlowerNum;
    private TextView tvGoddessSupportNum;

    @Override
    protected void addExtraGetParam(Map<String, String> presetParam) {
        super.addExtraGetParam(presetParam);
        presetParam.put("ownerid", mUserID);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        mUserID = getArguments().getString("userid");
    }

    @Override
    protected String getTailUrl() {
        return "jkq/list/userarticles";
    }

    @Override
    protected String getEmptyString() {
        // Compares the owner with the logged-in user, ignoring case, and shows an invitation for
        // your own diary or a note for someone else's.
        if (mUserID.compareToIgnoreCase(AccountManager.getInstance(mContext).getUserId()) == 0) {
            return "学车记忆宝贵，为何不留下点什么~";
        }
        return "TA还没有学车日记~";
    }

    @Override
    public BaseAdapterItem getListItem(CircleItemInfo itemInfo) {
        return new CircleItemAdapter(mContext, itemInfo);
    }

    @Override
    protected ExamGroupItemAdapter newAdapter() {
        return new ExamGroupItemAdapter(1);
    }

    @Override
    public int resHeaderLayoutId() {
        return R.layout.header_my_study;
    }

    @Override
    protected void onFinishInflateAtHeaderView(View headerView) {
        super.onFinishInflateAtHeaderView(headerView);
        userHeader = headerView.findViewById(R.id.content_group);
        face = (RingDraweeView) userHeader.findViewById(R.id.item_faceimg);
        bgFace = (RingDraweeView) userHeader.findViewById(R.id.bg_faceimg);
        ImageUtils.loadAvatar(mContext, face, bgFace);

        tvUserName = (TextView) userHeader.findViewById(R.id.item_name);
        tvUserInfo = (TextView) userHeader.findViewById(R.id.tv_location);
        tvCoinNum = (TextView) userHeader.findViewById(R.id.tv_coin);
        ivEdit = (ImageView) userHeader.findViewById(R.id.btn_edit);
        ivEdit.setVisibility(View.GONE);

        godNessheader = headerView.findViewById(R.id.content_goddess);
        godNessheader.setVisibility(View.GONE);
        mGifView = (GifDraweeView) godNessheader.findViewById(R.id.iv_gif_view);
        mGifView.setAnaLytics("Goddess_detailgifplay");
        tvGoddess = (TextView) godNessheader.findViewById(R.id.tv_goddess);
        tvGoddessFlowerNum = (TextView) godNessheader.findViewById(R.id.tv_goddess_num);
        tvGoddessSupportNum = (TextView) godNessheader.findViewById(R.id.tv_goddess_supports);
        ngvSupportIcons = (FrameLayout) godNessheader.findViewById(R.id.ngv_support_icons);
        btnSupport = (Button) godNessheader.findViewById(R.id.btn_support);


        // The supporters' icons open the goddess's page (the tag is the loaded NewCircleInfo);
        // the support button opens the flowers screen.
        ngvSupportIcons.setOnClickListener(new GoddessClickListener(this));
        btnSupport.setOnClickListener(new GetFlowersClickListener(this));
    }

    @Override
    public void onReceiveData(NewCircleInfo data) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        super.onReceiveData(data);
        ((MyStudyNoteActivity) getActivity()).checkShareable(getArticles() != null && getArticles().size() > 0);

        // 是否显示弹窗
        if (getActivity() != null && mUserID.compareToIgnoreCase(AccountManager.getInstance(mContext).getUserId()) == 0
                && !UserPrefs.isUserFirstInStudy(mContext) && data != null
                && (data.getArticles() == null || data.getArticles().isEmpty())) {
            ((MyStudyNoteActivity) getActivity()).showWhatTimeDialog();
            // The dialog shows only while isUserFirstInStudy returns false, and the flag is marked
            // right after it is shown, so it does not show again.
            UserPrefs.markUserFirstInStudy(mContext);
        }
    }


    @Override
    protected void updateBanner() {

    }

    @Override
    public void updateData() {
        super.updateData();
    }

    @Override
    protected void setHeader(NewCircleInfo data) {
        if (data.getUserinfo() == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getUserinfo().getFace())) {
            ImageUtils.loadAvatarFromUrl(mContext, face, bgFace, data.getUserinfo().getFace());
            face.setImageURI(Uri.parse(data.getUserinfo().getFace()));
        }

        face.setIsVip(data.getUserinfo().isIsvip());

        if (!PhoneValidator.isBlank(data.getUserinfo().getNickname())) {
            tvUserName.setText(data.getUserinfo().getNickname());
        } else {
            tvUserName.setText("一点通学员");
        }
        String city = "";
        String jiaxiao = "";
        if (data.getUserinfo().getCity() != null) {
            city = data.getUserinfo().getCity().getTitle();
        }
        if (data.getUserinfo().getJiaxiao() != null) {
            jiaxiao = data.getUserinfo().getJiaxiao().getTitle();
        }
        if (TextUtils.isEmpty(city)) {
            if (!TextUtils.isEmpty(jiaxiao)) {
                tvUserInfo.setText(jiaxiao);
            } else {
                tvUserInfo.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(jiaxiao)) {
                tvUserInfo.setText(city + "-" + jiaxiao);
            } else {
                tvUserInfo.setText(city);
            }
        }


        // For 120 coins the text is "120 金币"; indexOf("金") is 4, so the colored span covers "120
        // ", the number and its trailing space.
        String s = data.getUserinfo().getCoins() + " 金币";
        SpannableString spannableString = new SpannableString(s);
        int end = s.indexOf("金");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_my_default)), 0, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCoinNum.setText(spannableString);

        // The panel shows only when the response is marked as a goddess and carries goddess data.
        // The data is stored as the icons' tag for GoddessClickListener.
        if (!data.isgoddess()) {
            godNessheader.setVisibility(View.GONE);
        } else {
            godNessheader.setVisibility(View.VISIBLE);
            if (data.getGoddess() == null) {
                godNessheader.setVisibility(View.GONE);
            } else {
                ngvSupportIcons.setTag(data);
                tvGoddessFlowerNum.setText("" + data.getGoddess().getFlowers());
                tvGoddessSupportNum.setText(getString(R.string.str_supports, data.getGoddess().getAdorers()));
                if (!TextUtils.isEmpty(data.getGoddess().getCoverimg())) {
                    mGifView.setVisibility(View.VISIBLE);
                    mGifView.setImage(
                            Uri.parse(data.getGoddess().getCoverimg()), R.drawable.girl_default_cover,
                            ScalingUtils.ScaleType.FOCUS_CROP);
                    // Without a GIF, tapping the cover opens a photo preview; with one, the cover
                    // gets a centered play button and plays by itself on Wi-Fi.
                    if (TextUtils.isEmpty(data.getGoddess().getGifurl())) {
                        mGifView.setOnClickListener(new PhotoPreviewClickListener(this, data));
                    } else {
                        mGifView.setPlayButtonCenter(true);
                        mGifView.setAutoPlayInWifi(true);
                        mGifView.setGifUri(Uri.parse(data.getGoddess().getGifurl()));
                    }
                }

                if (data != null && data.getGoddess() != null && data.getGoddess().getIcons() != null && data.getGoddess().getIcons().size() != 0) {
                    setSupportIcon(data.getGoddess().getIcons());
                }

                // Only the current season shows the "学车女神" label, the flower and supporter counts
                // and the support button. The support text also needs at least one icon. Past
                // seasons hide all of these.
                if (data.isnowdate()) {
                    if (data.getGoddess().getIcons() == null || data.getGoddess().getIcons().size() == 0) {
                        godNessheader.findViewById(R.id.tv_support_desc).setVisibility(View.GONE);
                    } else {
                        godNessheader.findViewById(R.id.tv_support_desc).setVisibility(View.VISIBLE);
                    }
                    tvGoddess.setText("学车女神");
                    godNessheader.findViewById(R.id.tv_goddess_num).setVisibility(View.VISIBLE);
                    godNessheader.findViewById(R.id.tv_goddess_supports).setVisibility(View.VISIBLE);
                    btnSupport.setVisibility(View.VISIBLE);
                } else {
                    tvGoddess.setText("往季女神");
                    godNessheader.findViewById(R.id.tv_support_desc).setVisibility(View.GONE);
                    godNessheader.findViewById(R.id.tv_goddess_num).setVisibility(View.GONE);
                    godNessheader.findViewById(R.id.tv_goddess_supports).setVisibility(View.GONE);
                    btnSupport.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs through post so the icon container's children are filled on the UI thread in a later
     * pass. Child i shows icon i while icons remain and the child is a SimpleDraweeView; every
     * other child is hidden. With 3 icons and 5 children, the first 3 are shown and the last 2 are
     * gone. Icons beyond the child count are not shown.
     */
    private void setSupportIcon(final List<String> icons) {
        ngvSupportIcons.post(new Runnable() {
            @Override
            public void run() {
                // 依次把头像填入图标容器，多余的子视图隐藏
                for (int i = 0; i < ngvSupportIcons.getChildCount(); i++) {
                    View child = ngvSupportIcons.getChildAt(i);
                    if (i < icons.size() && child instanceof SimpleDraweeView) {
                        child.setVisibility(View.VISIBLE);
                        ((SimpleDraweeView) child).setImageURI(Uri.parse(icons.get(i)));
                    } else {
                        child.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
