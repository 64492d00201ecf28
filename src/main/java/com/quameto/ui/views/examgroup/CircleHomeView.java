/*
 * A FrameLayout card for a driving-exam community that shows a title, a participant count,
 * circular avatars, a marquee and several shortcut entries. setHomeType hands this view to
 * HomeInfoLoader as its HomeInfoCallback, and bindInfo, the callback method, stores the
 * CircleHomeInfo. Separately, setCardIndex picks a news group code and title and requests one news
 * page through NewsCallback. onClick depends on both: the group and wish entries need homeInfo and
 * its actions, while the news entry uses groupCode and groupTitle.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.Action;
import com.quameto.bean.examgroup.CircleHomeInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.DriverExamNewsActivity;
import com.quameto.ui.activitys.examgroup.GroupMainNewActivity;
import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.views.AutoTextView;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;
import com.quameto.util.action.ActionExtParam;
import com.quameto.util.common.HomeInfoCallback;
import com.quameto.common.data.impl.DriverNewsModelFactory;
import com.quameto.util.common.loader.HomeInfoLoader;
import com.quameto.account.AccountManager;
import com.quameto.common.data.request.NewsListRequest;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeView extends FrameLayout implements View.OnClickListener, HomeInfoCallback {

    /**
     * Public and static, so every instance shares these values and any change affects all later
     * NewsListRequests built in applyCardType.
     */
    public static int pageIndex = 1;
    public static int pageSize = 3;

    private TextView titleView; // 社区-标题
    private TextView summaryView; // 交流人数

    private ImageView iconView;
    private LinearLayout groupLayout; // 点击前往群首页
    FrameLayout avatarContainer; // 头像容器
    List<SimpleDraweeView> avatarViews;
    /**
     * Latest data passed to bindInfo; it is read by every onClick branch that routes a stored
     * Action and stays null until then.
     */
    CircleHomeInfo homeInfo;

    LinearLayout newsLayout;

    AutoTextView marqueeView; // 跑马灯
    private String groupCode; // 看点Code
    private String groupTitle; // 资讯标题

    private TextView wishView;
    private TextView diaryView;
    private TextView godessView;
    private TextView qandaView;

    /**
     * Both constructors inflate and bind right away, so the child fields are set once construction
     * returns.
     */
    public CircleHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CircleHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     *  按列数、间距和宽高比在容器中排布圆形头像
     */
    public static List<SimpleDraweeView> layoutAvatars(Context context, int imageCount,
                                                       int columnCount, int padding, float imageSizeRatio,
                                                       ViewGroup layout) {
        // Width left after padding on both outer edges and between columns, split evenly. For
        // example, width 320, padding 10 and 3 columns give (320 - 40) / 3 = 93. The layout must
        // already be measured; otherwise getWidth() is 0 and the item width comes out negative.
        int itemWidth = (layout.getWidth() - padding * (columnCount + 1)) / columnCount;
        // Height is width divided by the ratio, so ratio 1 gives square items and a ratio below 1
        // gives taller ones; for example, 93 / 1.0 = 93.
        int itemHeight = (int) (itemWidth / imageSizeRatio);
        // The row count is a ceiling division: 7 images in 3 columns give 7 / 3 + 1 = 3 rows.
        return buildAvatarViews(context, imageCount, itemWidth, itemHeight, columnCount, imageCount / columnCount + (imageCount % columnCount > 0 ? 1 : 0), padding, layout);
    }

    public static List<SimpleDraweeView> buildAvatarViews(Context context, int imageCount,
                                                           int imageWidth, int imageHeight,
                                                           int columnCount, int rowCount, int padding,
                                                           ViewGroup layout) {
        List<SimpleDraweeView> avatarViews = new ArrayList<SimpleDraweeView>();
        // Rows fill left to right. The break ends the last, partial row once the index i *
        // columnCount + j reaches imageCount; with 7 images and 3 columns, row 2 holds only j = 0.
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                if (columnCount * i + j >= imageCount) {
                    break;
                }
                // A new builder and hierarchy are made for each image, giving circular rounding
                // plus a placeholder drawable from resources.
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
                GenericDraweeHierarchy hierarchy = builder.setRoundingParams(RoundingParams.asCircle())
                        .setPlaceholderImage(context.getResources().getDrawable(2130837937))
                        .build();
                SimpleDraweeView image = new SimpleDraweeView(context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                // Each image is placed absolutely by its margins: left = j * (width + padding) +
                // padding, and top is computed the same way from the row. For example, column 2
                // with width 93 and padding 10 starts at 2 * 103 + 10 = 216.
                lp.setMargins(j * imageWidth + padding * j + padding, i * imageHeight + padding * i + padding, 0, 0);
                image.setHierarchy(hierarchy);
                avatarViews.add(image);
                // Views are added to layout and to the returned list in the same order; clearing
                // old children is left to the caller, as refreshAvatars does with removeAllViews.
                layout.addView(image, lp);
            }
        }
        return avatarViews;
    }

    private void initView(Context context, AttributeSet attrs) {
        // getLayoutId and bindViews are protected and run from the constructor, so a subclass
        // override runs before that subclass's own fields are initialised.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        bindViews();
    }

    /**
     * 上报点击数据  *
     */
    private void reportClick(int index) {
        // The switch key is the extparam id of the group action, so homeInfo and its group action
        // must be non-null; onClick checks this before calling. Index 0 picks the community event
        // and any other index picks the wish event. Id 209 and unmatched ids report one event
        // whatever the index.
        switch (((ActionExtParam) homeInfo.getGroupaction().getExtparam()).getId()) {
            case "201":
                StatisticsManager.onEvent(this, (index == 0) ? "OneAdapter_community" : "OneAdapter_xuyuan", false);
                break;

            case "202":
                StatisticsManager.onEvent(this, (index == 0) ? "TwoAdapter_community" : "TwoAdapter_xuyuan", false);
                break;

            case "203":
                StatisticsManager.onEvent(this, (index == 0) ? "ThreeAdapter_community" : "ThreeAdapter_xuyuan", false);
                break;

            case "204":
                StatisticsManager.onEvent(this, (index == 0) ? "ForeAdapter_community" : "ForeAdapter_xuyuan", false);
                break;

            case "209":
                StatisticsManager.onEvent(this, "LicenceAdaper_community", false);
                break;

            default:
                StatisticsManager.onEvent(this, "SchoolDetial_community", false);
                break;

        }
    }

    /**
     * Old avatars are cleared and the container is hidden; it becomes visible again only when the
     * user list is non-null and non-empty.
     */
    private void refreshAvatars() {
        avatarContainer.removeAllViews();
        avatarContainer.setVisibility(GONE);
        if (homeInfo.getLstusers() != null && homeInfo.getLstusers().size() > 0) {
            avatarContainer.setVisibility(VISIBLE);
            // Avatar work waits for a global layout pass, so it runs after the now-visible
            // container is laid out; each refresh adds a new listener.
            avatarContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AvatarLayoutListener(this));
        }
    }

    /**
     * For advanced car types the stored car type (4 to 8) decides and the cardType argument is
     * ignored; otherwise cardType 0 to 5 decides and also sets the icon. An unmatched value leaves
     * groupCode empty and groupTitle unchanged, and the request is still sent with the empty code.
     */
    private void applyCardType(int cardType) {
        groupCode = "";
        if (AppHelper.isAdvancedCarType(App.getInstance())) {
            switch (UserPrefs.getCarType(App.getInstance())) {
                case 4:
                    groupCode = "214";
                    groupTitle = "客运";
                    break;
                case 5:
                    groupCode = "213";
                    groupTitle = "货运";
                    break;
                case 6:
                    groupCode = "215";
                    groupTitle = "危险品";
                    break;
                case 7:
                    groupCode = "212";
                    groupTitle = "教练员";
                    break;
                case 8:
                    groupCode = "216";
                    groupTitle = "出租车";
                    break;
                default:
                    break;
            }
            // Advanced car types all get the same icon, whatever the stored type.
            iconView.setImageResource(2130838553);
        } else {
            switch (cardType) {
                case 0:
                    iconView.setImageResource(2130838552);
                    groupCode = "201";
                    groupTitle = "报名须知";
                    break;
                case 1:
                    iconView.setImageResource(2130838555);
                    groupCode = "204";
                    groupTitle = "科一秘籍";
                    break;
                case 2:
                    iconView.setImageResource(2130838557);
                    groupCode = "205";
                    groupTitle = "科二秘籍";
                    break;
                case 3:
                    iconView.setImageResource(2130838556);
                    groupCode = "206";
                    groupTitle = "科三秘籍";
                    break;
                case 4:
                    iconView.setImageResource(2130838554);
                    groupCode = "207";
                    groupTitle = "科四秘籍";
                    break;
                case 5:
                    iconView.setImageResource(2130838558);
                    groupCode = "209";
                    groupTitle = "新手上路";
                    break;
                default:
                    break;
            }
        }

        // Uses the shared static page size and index; the result comes back through a NewsCallback
        // that holds this view.
        NewsListRequest request = new NewsListRequest(groupCode, pageSize, pageIndex);
        DriverNewsModelFactory.getInstance(App.getInstance()).load(request,
                new NewsCallback(CircleHomeView.this));
    }

    /**
     * Every clickable child sends its clicks to this view's onClick. The inflated layout must
     * contain each id, because the results are used without null checks.
     */
    protected void bindViews() {

        titleView = (TextView) findViewById(R.id.title);
        summaryView = (TextView) findViewById(R.id.summary);

        avatarContainer = (FrameLayout) findViewById(R.id.avatars);
        avatarContainer.setOnClickListener(this);

        groupLayout = (LinearLayout) findViewById(R.id.layout_group_container);
        groupLayout.setOnClickListener(this);

        newsLayout = (LinearLayout) findViewById(R.id.ll_news_container);
        newsLayout.setOnClickListener(this);
        
        wishView = (TextView) findViewById(R.id.rl_wish_container);
        diaryView = (TextView) findViewById(R.id.rl_diary_container);
        godessView = (TextView) findViewById(R.id.rl_godness_container);
        qandaView = (TextView) findViewById(R.id.rl_qanda_container);
        
        wishView.setOnClickListener(this);
        diaryView.setOnClickListener(this);
        godessView.setOnClickListener(this);
        qandaView.setOnClickListener(this);
        
        marqueeView = (AutoTextView) findViewById(R.id.marqueeView);
        iconView = (ImageView) findViewById(R.id.iv_icon);
    }

    /**
     * Public entry to applyCardType; position is read there as the card type index.
     */
    public void setCardIndex(int position) {
        applyCardType(position);
    }

    @Override
    public void bindInfo(CircleHomeInfo info) {

        // A null result is ignored, so the previous homeInfo and texts stay on screen.
        if (info == null) {
            return;
        }

        // 保存最新的数据
        this.homeInfo = info;

        // 刷新头像
        refreshAvatars();

        String count = "";

        // Counts of 10000 or more are shown in units of 万 using integer division; for example,
        // 25000 becomes "2万" while 9999 stays "9999".
        if (info.getAuthortip() < 10000)
            count = info.getAuthortip() + "";
        else
            count = info.getAuthortip() / 10000 + "万";

        summaryView.setText("有" + count + "位驾友参与讨论");

        titleView.setText("驾考社区-" + info.getTitle());
    }

    public void restartMarquee() {
        // Does nothing when the layout has no marquee view.
        if (marqueeView != null) {
            marqueeView.restart();
        }
    }

    /**
     * A subclass may return another layout, but it must hold every id that bindViews looks up.
     */
    protected int getLayoutId() {
        return 2130903139;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The avatar area and the group area share one branch. Before routing, the action's
            // extparam gets the action title and is told to show it, and reportClick(0) sends the
            // community event.
            case R.id.avatars: // 前往该社区
            case R.id.layout_group_container:

                if (homeInfo != null && homeInfo.getGroupaction() != null) {
                    reportClick(0);
                    // 设置群信息
                    ((ActionExtParam) homeInfo.getGroupaction().getExtparam()).setTitle(homeInfo.getGroupaction().getTitle());
                    ((ActionExtParam) homeInfo.getGroupaction().getExtparam()).setShowTitle(true);
                    // 跳转到群
                    ActionRouter.route(getContext(), homeInfo.getGroupaction());
                }
                break;


            case R.id.rl_wish_container:
                // Same steps for the wish action, but reportClick(1) selects the wish event.
                if (homeInfo != null && homeInfo.getWishaction() != null) {
                    reportClick(1);
                    ((ActionExtParam) homeInfo.getWishaction().getExtparam()).setTitle(homeInfo.getWishaction().getTitle());
                    ((ActionExtParam) homeInfo.getWishaction().getExtparam()).setShowTitle(true);
                    ActionRouter.route(getContext(), homeInfo.getWishaction());
                }
                break;

            case R.id.rl_qanda_container:
                // 学车问答
                StatisticsManager.onEvent(this, "HomeActivity_qanda", false);
                // Built locally from fixed values instead of from homeInfo, so this entry works
                // even before bindInfo has run.
                Action action = new Action();
                action.setUrl("");
                action.setTitle("学车问答");
                action.setPagetype("driveask");
                action.setActiontype("loadpage");
                ActionExtParam extParam = new ActionExtParam();
                extParam.setId("5");
                extParam.setTitle("学车问答");
                action.setExtparam(extParam);
                ActionRouter.route(getContext(), action);
                break;

            case R.id.rl_diary_container:
                // 学习笔记，未登录时先登录
                if (!AccountManager.getInstance(getContext()).isLoggedIn()) {
                    AccountManager.getInstance(getContext()).startLoginActivity();
                    break;
                }
                StatisticsManager.onEvent(this, "HomeActivity_diary", false);
                Context context = getContext();
                Intent myStudyNoteActivityIntent = new Intent(context, MyStudyNoteActivity.class);
                myStudyNoteActivityIntent.putExtra("STUDY_USER_ID", AccountManager.getInstance(context).getUserId());
                myStudyNoteActivityIntent.putExtra("INTENT_KEY_USERNICKNAME", UserPrefs.getUserName(context));
                context.startActivity(myStudyNoteActivityIntent);
                break;

            case R.id.rl_godness_container:
                // 群主播
                StatisticsManager.onEvent(this, "HomeActivity_godess", false);
                Intent intent = new Intent(getContext(), GroupMainNewActivity.class);
                intent.putExtra("index", 2);
                getContext().startActivity(intent);
                break;
                
            case R.id.ll_news_container:
                StatisticsManager.onEvent(this, "HomeActivity_toutiao", false);
                Intent newsIntent = new Intent(getContext(), DriverExamNewsActivity.class);
                newsIntent.putExtra("is_from_push", false);
                newsIntent.putExtra("is_launch_main", false);
                newsIntent.putExtra("is_local", false);
                // groupCode and groupTitle come from the last applyCardType call; before
                // setCardIndex runs they are null, and groupCode is empty if no case matched.
                newsIntent.putExtra("url", groupCode);
                newsIntent.putExtra("title", groupTitle);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed when getContext() is not an
                // Activity; of the branches that start activities, only this one sets it.
                newsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(newsIntent);
                break;

        }
    }

    public void setHomeType(int currentFragment) {
        // currentFragment is passed to HomeInfoLoader unchanged, with this view as the callback
        // that receives the result.
        HomeInfoLoader.getInstance(getContext()).load(currentFragment, this);
    }
}
