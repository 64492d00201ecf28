/*
 * Renders a detail page for one record whose id comes from the fragment's "id" argument, as an
 * abstract fragment whose subclass supplies only the child type. onCreate builds the DetailParams
 * from that id and child type and logs a page-view statistic. getChildRootView inflates one
 * layout, binds every widget in initViews and calls updateData. The resulting Detail reaches
 * onReceiveData, and updateUI splits it into title, base info, description, comment, question,
 * sign-up and circle areas, each filled by its own update method. Those methods store Action
 * objects in view tags, and the shared onClick first logs a statistic chosen by view id and detail
 * type, then either routes the tagged Action or opens a screen directly. The detail type strings
 * "jx", "jl" and "pl" choose titles, visible sections and statistic keys throughout.
 */
package com.quameto.ui.fragment.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.R;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;
import com.quameto.util.StringUtils;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.DetailParams;
import com.quameto.common.data.request.RequestFactory;
import com.quameto.bean.Action;
import com.quameto.bean.Location;
import com.quameto.bean.detail.Detail;
import com.quameto.bean.detail.DetailBaseInfoArea;
import com.quameto.bean.detail.DetailCommentarea;
import com.quameto.bean.detail.DetailDescArea;
import com.quameto.bean.detail.DetailInfo;
import com.quameto.bean.detail.DetailQuestionArea;
import com.quameto.bean.detail.DetailSignuparea;
import com.quameto.bean.detail.DetailTitleArea;
import com.quameto.bean.detail.QuestionInfo;
import com.quameto.bean.examgroup.CircleHomeInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.ApplyActivity;
import com.quameto.ui.activitys.DetailCommentListActivity;
import com.quameto.ui.activitys.DetailQuestionListActivity;
import com.quameto.ui.activitys.JiaXiaoPicListActivity;
import com.quameto.ui.activitys.account.coach.CoachDriverStudyJoinUsActivity;
import com.quameto.ui.fragment.BaseNetWorkFragment;
import com.quameto.ui.views.DetailCommentItem;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.examgroup.CircleHomeView;

import java.util.HashMap;
import java.util.List;

/**
 * 详情页fragment
 */
public abstract class AbsDetailFragment extends BaseNetWorkFragment<Detail, DetailParams>
        implements View.OnClickListener {

    /**
     * Request code for the question-list screen opened by gotoWenda; onActivityResult does not act
     * on it, so returning from that screen does not reload the page.
     */
    public static final int REQUEST_CODE_WENDA = 2;
    /**
     * Request code for the coach info editor opened by gotoModified; when that editor returns,
     * onActivityResult calls updateData so the page shows the edited info.
     */
    public static final int REQUEST_CODE_EDIT = 1;
    private static final String TAG = "AbsDetailFragment";
    /**
     * 拨打电话号码
     */
    List<String> tels;
    /**
     * 外部传进来
     */
    private long mJiaxiaoId;
    /**
     * Wrapper for all loaded content; setLoadStatus shows it only for status 2 and hides it for
     * statuses 0, 1, 3 and 4.
     */
    private View loaded_data_container;
    private CircleHomeView vHomeView;
    private TextView tel_phone;
    private TextView jiaolian_jianjie;
    private View more_jianjie_container;
    private TextView mobile_phone;
    private TextView mTitleDesc;
    private TextView mTitleText;
    private SimpleDraweeView mTitleImage;
    private TextView mImageCount;
    private RatingBar mStarContainer;
    private TextView mPrice;
    private TextView priceYuan;
    private TextView mLocation;
    private TextView mGongjiao;
    private TextView mJianjieTitle;
    private TextView mJianjieContent;
    private TextView mTese;
    private TextView mXinwen;
    TextView mMoreDianping;
    private TextView mJiaxiaoBaomingTitle;
    private LinearLayout mBaomingInfoConainer;
    private TextView mComment;
    private TextView mApply;
    private View mRootView;
    private TextView mWendaTitle;
    private TextView mMoreJianjie;
    TextView mMoreWenda;
    Context mContext;

    /**
     * Built once in onCreate from getParams; its detailType is read on every render and every
     * click, so onCreate must run before initViews or any update method.
     */
    DetailParams detailParams;

    /**
     * Supplies the type string that getParams passes to RequestFactory together with the id.
     */
    abstract protected String getChildType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The id is read from the arguments before super.onCreate and before getParams runs,
        // because getParams builds the request from it; a missing "id" key gives 0.
        mJiaxiaoId = getArguments().getLong("id");
        super.onCreate(savedInstanceState);
        detailParams = getParams();
        // Records one page-view statistic per creation, keyed by detail type; any other type
        // records nothing.
        switch (detailParams.detailType) {
            case "jx":
                writeToStatistical("SchoolDetial_PV", true);
                break;
            case "jl":
                writeToStatistical("JiaolianDetial_PV", true);
                break;
            case "pl":
                writeToStatistical("PeilianDetial_PV ", true);
                break;
            default:
                break;
        }
        // The hosting activity is used as the context for inflation, intents, dialogs and
        // UserPrefs lookups, so those calls need the fragment to be attached.
        mContext = getActivity();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected NetWorkModel<Detail, DetailParams> getNetWorkModel(Context context) {
        // Supplies the app-wide detail model that loads Detail objects for DetailParams requests.
        return App.getInstance().getAppConfig().getDetailModel();
    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        // Views must be bound in initViews before updateData is called, because delivered data is
        // written straight into the fields that initViews fills.
        mRootView = View.inflate(mContext, R.layout.fragment_jiaxiao_detail, null);
        initViews();
        updateData();
        return mRootView;
    }

    @Override
    protected DetailParams getParams() {
        // Each call asks RequestFactory for params built from the same id and child type; callers
        // such as gotoWenda and gotoComment then set their own detail path on the result.
        return RequestFactory.createDetailParams(mJiaxiaoId, getChildType());
    }

    @Override
    public void onReceiveData(Detail detail) {
        // Logs the whole Detail through its toString and then renders it.
        com.wuba.android.lib.commons.LogUtil.debug(TAG, "datas = " + detail);
        updateUI(detail);
    }

    /**
     * Fills every area of the page from one Detail. All areas except the circle area are
     * dereferenced without a null check, so the response must contain them. The title area runs
     * before the description area, so the description area's hiding of sections for non-"jx" types
     * is applied after the title area's changes.
     */
    private void updateUI(Detail detail) {

        DetailInfo detailInfo = detail.getInfo();
        DetailTitleArea titlearea = detailInfo.getTitlearea();
        DetailBaseInfoArea baseinfoarea = detailInfo.getBaseinfoarea();
        DetailDescArea descarea = detailInfo.getDescarea();
        DetailCommentarea commentarea = detailInfo.getCommentarea();
        DetailQuestionArea questionarea = detailInfo.getQuestionarea();
        DetailSignuparea signuparea=detailInfo.getSignuparea();
        CircleHomeInfo circleHomeInfo=detailInfo.getBbsgrouparea();

        updateTitleView(titlearea);
        updateBaseInfo(baseinfoarea);
        updateDesc(descarea);
        updateDianping(commentarea);
        updateWenda(questionarea);
        updateBaoming(signuparea);
        updateCircleHome(circleHomeInfo);

    }

    /**
     * Shows and binds the circle view only when the response carries circle info; a null value
     * leaves the view as the layout defines it.
     */
    private void updateCircleHome(CircleHomeInfo circleHomeInfo) {
        if(circleHomeInfo != null){
            vHomeView.setVisibility(View.VISIBLE);
            vHomeView.bindInfo(circleHomeInfo);
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {

        // Every field bound here is written later by the update methods and read in onClick, so
        // this method must run before any data arrives.
        vHomeView= (CircleHomeView) mRootView.findViewById(R.id.detail_circle_home_view);

        loaded_data_container = mRootView.findViewById(R.id.loaded_data_container);
        more_jianjie_container = mRootView.findViewById(R.id.more_jianjie_container);
        jiaolian_jianjie = (TextView) mRootView.findViewById(R.id.jiaolian_jianjie);
        final TextView titleName = (TextView) mRootView.findViewById(R.id.title_name);
        // Sets the page title by detail type; updateBaseInfo may overwrite it for "jl" pages when
        // the coach views his own page.
        if (detailParams.detailType.equals("jx")) {
            titleName.setText("驾校详情");
        } else if (detailParams.detailType.equals("jl")) {
            titleName.setText("教练详情");
        } else if (detailParams.detailType.equals("pl")) {
            titleName.setText("陪练详情");
        }
        // The empty listener makes the title bar clickable, so taps on it are consumed there and
        // do nothing.
        mRootView.findViewById(R.id.title_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 标题部分的控件
        mTitleImage = (SimpleDraweeView) mRootView.findViewById(R.id.jiaxiao_image);
        // Shows the picture count text; updateTitleView makes it INVISIBLE when the count is 0,
        // and gotoJiaXiaoPics reads that visibility to decide whether to open the picture list.
        mImageCount = (TextView) mRootView.findViewById(R.id.jiaxiao_image_count);
        mTitleText = (TextView) mRootView.findViewById(R.id.jiaxiao_title);
        mStarContainer = (RatingBar) mRootView.findViewById(R.id.jiaxiao_starbar);
        mTitleDesc = (TextView) mRootView.findViewById(R.id.tieta);
        mPrice = (TextView) mRootView.findViewById(R.id.price);
        // Shows the price unit, set from the title area's price unit string.
        priceYuan = ((TextView) mRootView.findViewById(R.id.price_yuan));

        //联系方式
        mobile_phone = (TextView) mRootView.findViewById(R.id.mobile_phone);
        // Shows the second phone number; it is only filled when the base info holds at least two
        // numbers.
        tel_phone = (TextView) mRootView.findViewById(R.id.tel_phone);

        // 驾校 - 基本信息
        mLocation = (TextView) mRootView.findViewById(R.id.address);
        // Its tag holds the route Action when the base info has one, and onClick routes that
        // Action.
        mGongjiao = (TextView) mRootView.findViewById(R.id.gongjiao);

        // 驾校 - 简介
        mJianjieTitle = (TextView) mRootView.findViewById(R.id.jiaxiao_brief);
        // Tapped description text routes the "more" Action tagged in updateDesc, after logging a
        // statistic for "jl" and "pl" pages.
        mJianjieContent = (TextView) mRootView.findViewById(R.id.jiaxiao_brief_text);

        // 驾校 - 特色
        mTese = (TextView) mRootView.findViewById(R.id.jiaxiao_tese);

        // 驾校 - 新闻
        mXinwen = (TextView) mRootView.findViewById(R.id.xinwen);

        // 驾校 - 点评
        mMoreDianping = (TextView) mRootView.findViewById(R.id.dianping_more);

        // 驾校 - 问答
        mWendaTitle = (TextView) mRootView.findViewById(R.id.wenda_title);
        // Shows the "more" text for questions; tapping it opens the question list through
        // gotoWenda even though it also carries an Action tag.
        mMoreWenda = ((TextView) mRootView.findViewById(R.id.wenda_more));

        // 驾校 - 报名信息
        mJiaxiaoBaomingTitle = ((TextView) mRootView.findViewById(R.id.baoming_jiaxiao_title));
        mBaomingInfoConainer = ((LinearLayout) mRootView.findViewById(R.id.baoming_info_container));
        // Shows the "more" text for the description; its tag and text come from the description
        // area's more button.
        mMoreJianjie = (TextView) mRootView.findViewById(R.id.description_more);

        // 拨打电话
        mRootView.findViewById(R.id.call_container).setOnClickListener(this);

        // 驾校图片
        mTitleImage.setOnClickListener(this);

        // 地址
        mLocation.setOnClickListener(this);

        // 公交
        mGongjiao.setOnClickListener(this);

        // No statistic is logged for this view; a tap only routes the Action that updateDesc
        // stored in its tag.
        mMoreJianjie.setOnClickListener(this);

        // 驾校 - 特色、新闻
        mTese.setOnClickListener(this);
        // Both of these views log statistics only on "jx" pages and then route the Action stored
        // in their tag, if one was stored.
        mXinwen.setOnClickListener(this);

        // 点评、问答
        mMoreDianping.setOnClickListener(this);
        // The two "more" views carry Action tags, so onClick handles them on its Action path, with
        // a special path for each.
        mMoreWenda.setOnClickListener(this);

        // 驾校 - 简介
        mJianjieContent.setOnClickListener(this);

        // 点评
        mComment = ((TextView) mRootView.findViewById(R.id.dianping));
        // This view gets no Action tag in this class, so a tap takes onClick's else branch and
        // opens the comment list through gotoComment.
        mComment.setOnClickListener(this);

        // 问答
        mRootView.findViewById(R.id.wenda).setOnClickListener(this);

        // 报名
        mApply = ((TextView) mRootView.findViewById(R.id.baoming));
        // Its text and icon may be changed by updateBaseInfo; a tap either opens the editor or the
        // sign-up screen, as decided in onClick.
        mApply.setOnClickListener(this);

    }

    private void updateDesc(DetailDescArea descarea) {
        // Pages of any type other than "jx" hide the "more" description container and the extra
        // info section.
        if (!detailParams.detailType.equals("jx")) {
            more_jianjie_container.setVisibility(View.GONE);
            mRootView.findViewById(R.id.other_jiaxiao_info_content).setVisibility(View.GONE);
        }
        // The text is assumed non-null; it is trimmed for display, but the placeholder check below
        // compares the untrimmed value.
        mJianjieTitle.setText(descarea.getTitle());
        mJianjieContent.setText(descarea.getText().trim());
        // When the text equals this exact placeholder, the "more" link is hidden and the content
        // is replaced by a grey, centered 14sp variant ending with an exclamation mark.
        if (descarea.getText().equals("该驾校暂无简介")) {
            mRootView.findViewById(R.id.description_more).setVisibility(View.GONE);
            mJianjieContent.setText("该驾校暂无简介！");
            mJianjieContent.setTextColor(Color.parseColor("#bebebe"));
            mJianjieContent.setGravity(Gravity.CENTER);
            mJianjieContent.setTextSize(14f);

        }
        // Each button stores its Action as a view tag so onClick can route it; a missing button
        // leaves the tag from any earlier render in place.
        if (descarea.getCharacterbutton() != null) {
            mTese.setTag(descarea.getCharacterbutton().getAction());
        }
        if (descarea.getMorebutton() != null) {
            // The description text and the "more" link share the same Action, so tapping either
            // routes to the same place.
            mJianjieContent.setTag(descarea.getMorebutton().getAction());
            // 更多按钮
            mMoreJianjie.setText(descarea.getMorebutton().getText());
            mMoreJianjie.setTag(descarea.getMorebutton().getAction());
        }
        if (descarea.getJxnewsbutton() != null) {
            mXinwen.setText(descarea.getJxnewsbutton().getText());
            mXinwen.setTag(descarea.getJxnewsbutton().getAction());
        }
    }

    private void updateBaseInfo(DetailBaseInfoArea baseinfoarea) {
        if (detailParams.detailType.equals("jl")) {
            // For "jl" pages, compares the record id with the coach id stored for the current
            // user. When they match, the bottom buttons turn into edit and view-comments actions
            // and the title becomes the user's own recruitment info.
            boolean isMyJiaolian = (baseinfoarea.getId() == UserPrefs.getUserJlid(mContext));

            // 底部按钮更新
            mApply.setText(isMyJiaolian ? "修改" : "报名");
            mComment.setText(isMyJiaolian ? "查看点评" : "点评");
            mApply.setCompoundDrawablesWithIntrinsicBounds(0, isMyJiaolian ? R.drawable.ic_apply_modified : R.drawable.ic_apply, 0, 0);
            // update title
            TextView titleName = (TextView) mRootView.findViewById(R.id.title_name);
            titleName.setText(isMyJiaolian ? "我的招生信息" : "教练详情");

        }
        // The phone list is assumed non-null. With one number only the first phone view is filled;
        // with two or more the first two are shown. The list is kept in tels for callJiaXia and
        // the dialog listeners.
        if(!baseinfoarea.getTel().isEmpty()){
            mRootView.findViewById(R.id.call_container).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.call_other_container).setVisibility(View.VISIBLE);
            mobile_phone.setText(baseinfoarea.getTel().get(0));
            if(baseinfoarea.getTel().size()>1){
                tel_phone.setText(baseinfoarea.getTel().get(1));
            }
            // tels is assigned only when the list is non-empty, so an empty list leaves tels as it
            // was before this render.
            tels = baseinfoarea.getTel();
        }else{
            mRootView.findViewById(R.id.call_container).setVisibility(View.GONE);
            mRootView.findViewById(R.id.call_other_container).setVisibility(View.GONE);
        }
        if (mLocation != null && baseinfoarea.getMapaddr() != null) {
            // The map Action's extparam is cast to Location; when its latitude or longitude is
            // empty the address view is hidden, otherwise it shows the address text and stores the
            // Action for routing.
            Location location = (Location) baseinfoarea.getMapaddr().getAction().getExtparam();
            if(StringUtils.isAnyEmpty(new String[]{location.getLat(), location.getLon()})){
                mLocation.setVisibility(View.GONE);
            }else {
                mLocation.setText(baseinfoarea.getMapaddr().getText());
                mLocation.setTag(baseinfoarea.getMapaddr().getAction());
            }
        }
        if (mGongjiao != null && baseinfoarea.getRountline()!=null) {
            // Only the Action is stored; the text of this view comes from the layout.
            mGongjiao.setTag(baseinfoarea.getRountline().getAction());
        }

    }

    private void updateTitleView(DetailTitleArea titlearea) {
        // An empty image URL leaves the layout's placeholder, but the title Action is still stored
        // in the tag.
        if (StringUtils.isNotEmpty(titlearea.getImageurl())) {
            mTitleImage.setImageURI(Uri.parse(titlearea.getImageurl()));
        }
        mTitleImage.setTag(titlearea.getAction());
        // A count of 0 hides the count text, which also disables the picture list in
        // gotoJiaXiaoPics; a count of 5 shows "5张".
        if (titlearea.getImagecount() == 0) {
            mImageCount.setVisibility(View.INVISIBLE);
        } else {
            mImageCount.setText(titlearea.getImagecount()+"张");
        }
        mTitleText.setText(titlearea.getName());
        // Pages that are not authenticated lose every compound drawable on the title, so any icon
        // the layout places next to the name disappears.
        if (!titlearea.isIfauthen()) {
            mTitleText.setCompoundDrawables(null, null, null, null);
        }
        mTitleDesc.setText(titlearea.getAttentionnum());
        String priceunit = titlearea.getPriceunit();
        String amount = titlearea.getAmount();
        // Any type other than "jx" shows the memo line and hides the star bar; the stars are still
        // computed below but stay hidden.
        if (!detailParams.detailType.equals("jx")) {
            jiaolian_jianjie.setVisibility(View.VISIBLE);
            jiaolian_jianjie.setText(titlearea.getMemo());
            mStarContainer.setVisibility(View.GONE);
        }

        priceYuan.setText(priceunit);
        mPrice.setText(amount);
        updateStars(titlearea.getStar());
    }

    /**
     * Uses a 0 to 50 progress scale, ten units per star. The value is first passed through
     * AppHelper.roundUpToHalf and multiplied by 10, so a rounded value of 3.5 becomes progress 35
     * of 50.
     */
    private void updateStars(float f) {
        mStarContainer.setMax(50);
        int progress = (int) (AppHelper.roundUpToHalf(f) * 10);
        mStarContainer.setProgress(progress);
    }

    private void updateDianping(DetailCommentarea commentarea) {
        // A missing Action means there is no comment to show: the comment block is hidden and the
        // empty placeholder is shown.
        if (commentarea.getAction() == null) {
            mRootView.findViewById(R.id.jiaxiao_dianping).setVisibility(View.GONE);
            mRootView.findViewById(R.id.container_jx_dianping_empty).setVisibility(View.VISIBLE);
        } else {
            mRootView.findViewById(R.id.jiaxiao_dianping).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.container_jx_dianping_empty).setVisibility(View.GONE);
            if (commentarea.getAction() != null) {
                // The "more" link gets the comment Action; in onClick its extparam is replaced
                // with params whose path is "comment/list" before routing.
                mMoreDianping.setText(commentarea.getMoretext());
                mMoreDianping.setTag(commentarea.getAction());
                // The best comment item is given the detail type and comment data. Tapping it
                // opens the comment list, and its like action is passed to a listener built on
                // this fragment.
                DetailCommentItem comment = (DetailCommentItem) mRootView.findViewById(R.id.dianping_comment_best);
                comment.setType(detailParams.detailType);
                comment.setCommentInfo(commentarea.getCommentinfo());
                comment.setOnClickListener(new MyOnClickListener());
                comment.setCommentActionListener(new CommentZanListener(this));

            }
        }

    }

    private void updateBaoming(DetailSignuparea signuparea) {
        // Old rows are removed first, so a reload such as the one after editing does not duplicate
        // sign-up entries.
        mBaomingInfoConainer.removeAllViews();
        List<DetailSignuparea.SignupareaInfo> baomings = signuparea.getList();
        // A null or empty list hides the sign-up list and shows the stub; the title is only set
        // when there are entries.
        if (baomings == null || baomings.isEmpty()) {
            mRootView.findViewById(R.id.jiaxiao_baoming_list).setVisibility(View.GONE);
            mRootView.findViewById(R.id.stub_baoming).setVisibility(View.VISIBLE);

        } else {
            mJiaxiaoBaomingTitle.setText(signuparea.getTitle());
            mRootView.findViewById(R.id.jiaxiao_baoming_list).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.stub_baoming).setVisibility(View.GONE);
            for (DetailSignuparea.SignupareaInfo signupareaInfo : baomings) {
                // Each entry inflates its own row and the row is appended in list order.
                View baomingContent = View.inflate(mContext, R.layout.item_baoming_info, null);
                View child = baomingContent;
                // Names longer than one character have their last character replaced, so "ABC"
                // shows as "AB*"; one-character or empty names leave the row's default text.
                if (!TextUtils.isEmpty(signupareaInfo.getName()) && signupareaInfo.getName().length() > 1) {
                    ((TextView) child.findViewById(R.id.baoming_info_item_name)).setText(signupareaInfo.getName().substring(0, signupareaInfo.getName().length() - 1) + "*");
                }
                ((TextView) (child.findViewById(R.id.baoming_info_item_type))).setText(signupareaInfo.getType());
                // Numbers longer than three characters have their last three replaced, so
                // "12345678" shows as "12345***"; shorter numbers leave the default text.
                if (!TextUtils.isEmpty(signupareaInfo.getTel()) && signupareaInfo.getTel().length() > 3) {
                    ((TextView) (child.findViewById(R.id.baoming_info_item_tel))).setText(signupareaInfo.getTel().substring(0, signupareaInfo.getTel().length() - 3) + "***");
                }
                ((TextView) (child.findViewById(R.id.baoming_info_item_time))).setText(signupareaInfo.getTime());
                mBaomingInfoConainer.addView(child);


            }

        }

    }

    private void updateWenda(DetailQuestionArea questionarea) {
        // Either a missing Action or missing question info hides the question block and shows the
        // empty placeholder, and nothing else is filled.
        if (questionarea.getAction() == null || questionarea.getQuestioninfo() == null) {

            mRootView.findViewById(R.id.jiaxiao_wenda).setVisibility(View.GONE);
            mRootView.findViewById(R.id.container_jx_wenda_empty).setVisibility(View.VISIBLE);
            return;
        } else {
            mRootView.findViewById(R.id.jiaxiao_wenda).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.container_jx_wenda_empty).setVisibility(View.GONE);
        }
        mWendaTitle.setText(questionarea.getTitle());
        mMoreWenda.setText(questionarea.getMoretext());
        mMoreWenda.setTag(questionarea.getAction());
        // Tapping anywhere on the question block opens the same question list as the "more" link.
        mRootView.findViewById(R.id.jiaxiao_wenda).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoWenda();
            }
        });

        TextView askname = (TextView) mRootView.findViewById(R.id.detail_question_name);
        TextView asktime = (TextView) mRootView.findViewById(R.id.detail_question_time);
        TextView question = (TextView) mRootView.findViewById(R.id.detail_question_content);
        TextView answername = (TextView) mRootView.findViewById(R.id.detail_answer_name);
        TextView answertime = (TextView) mRootView.findViewById(R.id.detail_answer_time);
        TextView answer = (TextView) mRootView.findViewById(R.id.detail_answer_content);
        QuestionInfo questioninfo = questionarea.getQuestioninfo();
        String asknameText = questioninfo.getAskname();
        String asktimeText = questioninfo.getAsktime();
        String questionText = questioninfo.getQusetion();
        String answernameText = questioninfo.getAnswername();
        String answertimeText = questioninfo.getAnswertime();
        String answerText = questioninfo.getAnswer();
        // Each field is set only when non-empty, so an empty value keeps whatever text the layout
        // or an earlier render put there.
        if (!TextUtils.isEmpty(asknameText)) {
            askname.setText(asknameText);
        }
        if (!TextUtils.isEmpty(asktimeText)) {
            asktime.setText(asktimeText);
        }
        if (!TextUtils.isEmpty(questionText)) {
            question.setText(questionText);
        }
        if (!TextUtils.isEmpty(answernameText)) {
            answername.setText(answernameText);
        }
        if (!TextUtils.isEmpty(answertimeText)) {
            answertime.setText(answertimeText);
        }
        if (!TextUtils.isEmpty(answerText)) {
            answer.setText(answerText);
        }

    }


    /**
     * Uses the numbers kept by updateBaseInfo and does nothing when the list is empty. One number
     * dials at once with ACTION_CALL, which needs the call permission. With two or more numbers a
     * dialog offers the first two. A call statistic is then logged by detail type in both cases.
     */
    private void callJiaXia() {
        if (tels.isEmpty()) {
        } else {
            if (tels.size() == 1) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tels.get(0)));
                mContext.startActivity(intent);
            } else {
                // The dialog's own title bar is hidden and replaced by the inflated layout, whose
                // close button dismisses the dialog through DetailCloseClickListener.
                final CustomDialog input = new CustomDialog(mContext, true);
                View tel_main = View.inflate(mContext, R.layout.detail_dialog_call_phone, null);
                TextView phone1 = (TextView) tel_main.findViewById(R.id.tel_1);
                TextView phone2 = (TextView) tel_main.findViewById(R.id.tel_2);
                phone1.setText(tels.get(0));
                phone2.setText(tels.get(1));
                FirstTelClickListener firstTelClickListener = new FirstTelClickListener();
                SecondTelClickListener secondTelClickListener = new SecondTelClickListener();
                phone1.setOnClickListener(firstTelClickListener);
                phone2.setOnClickListener(secondTelClickListener);
                tel_main.findViewById(R.id.tel_close).setOnClickListener(new DetailCloseClickListener(input));
                input.getView().findViewById(R.id.title_bar).setVisibility(View.GONE);
                input.setCustomView(tel_main);
                input.setTitle("请选择要拨打的电话");
                input.show();
            }
            switch (detailParams.detailType) {
                case "jx":
                    writeToStatistical("SchoolDetial_telehone ", false);
                    break;
                case "jl":
                    writeToStatistical("JiaolianDetial_telehone", false);
                    break;
                case "pl":
                    writeToStatistical("PeilianDetial_telehone", false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the dialog it closes, so each dialog gets its own instance.
     */
    class DetailCloseClickListener implements View.OnClickListener {

        CustomDialog input;

        DetailCloseClickListener(final CustomDialog input) {
            super();
            this.input = input;
        }

        @Override
        public void onClick(View v) {
            input.dismiss();
        }
    }

    /**
     * Reads tels when clicked and dials its second entry; callJiaXia only shows this choice when
     * tels holds at least two numbers.
     */
    class SecondTelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tels.get(1)));
            startActivity(intent);
        }
    }

    /**
     * Dials the first stored number when clicked; the dialog stays open after the call intent is
     * started.
     */
    class FirstTelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tels.get(0)));
            startActivity(intent);
        }
    }

    /**
     * Opens the question list with params whose path is "question/list", passed under "extparam",
     * and waits for a result with REQUEST_CODE_WENDA.
     */
    private void gotoWenda() {
        DetailParams params = getParams();
        params.setDetailPath("question/list");
        Intent intent = new Intent(mContext, DetailQuestionListActivity.class);
        intent.putExtra("extparam", params);
        startActivityForResult(intent, REQUEST_CODE_WENDA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        	// Only the editor's result triggers a reload; the result code is not checked, so even
        	// a cancelled edit reloads the data.
        	switch (requestCode){
                case REQUEST_CODE_EDIT:
                    updateData();
        	}

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void setLoadStatus(int status) {
        super.setLoadStatus(status);
        switch (status) {
            case 0:
            case 1:
                loaded_data_container.setVisibility(View.GONE);
                break;
            case 2:
                loaded_data_container.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                loaded_data_container.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Runs in two phases. First a statistic is logged by view id and detail type; the boolean
     * passed to writeToStatistical is true only for page views and the bottom buttons. Then, if
     * the view's tag holds an Action, that Action is routed, with special handling for three ids;
     * otherwise the id picks a direct screen.
     */
    @Override
    public void onClick(View v) {
        Object tmp = v.getTag();
        Action action = null;
        // Tags that are null or not an Action send the click to the direct-navigation branch.
        if (null != tmp && tmp instanceof Action) {
            action = (Action) tmp;
        }
        switch (v.getId()) {
            // The address statistic uses the same key for every detail type.
            case R.id.address:
                writeToStatistical("SchoolDetial_address", false);
                break;
            case R.id.gongjiao:
                switch (detailParams.detailType) {
                    case "jx":
                        writeToStatistical("SchoolDetial_busline", false);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.jiaxiao_brief_text:
                switch (detailParams.detailType) {
                    case "jl":
                        writeToStatistical("JiaolianDetial_introduce ", false);
                        break;
                    case "pl":
                        writeToStatistical("PeilianDetial_introduce", false);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.jiaxiao_tese:
                switch (detailParams.detailType) {
                    case "jx":
                        writeToStatistical("SchoolDetial_tese", false);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.xinwen:
                switch (detailParams.detailType) {
                    case "jx":
                        writeToStatistical("SchoolDetial_news", false);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.dianping_more:
                switch (detailParams.detailType) {
                    case "jx":
                        writeToStatistical("SchoolDetial_dianping ", false);
                        break;
                    case "jl":
                        writeToStatistical("JiaolianDetial_dianping", false);
                        break;
                    case "pl":
                        writeToStatistical("PeilianDetial_dianping", false);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.wenda_more:
                switch (detailParams.detailType) {
                    case "jx":
                        writeToStatistical("SchoolDetial_wenda", false);
                        break;
                    case "jl":
                        writeToStatistical("JiaolianDetial_wenda", false);
                        break;
                    case "pl":
                        writeToStatistical("PeilianDetial_wenda ", false);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.dianping:
                switch (detailParams.detailType) {
                    case "jx":
                        writeToStatistical("SchoolDetial_Nav_dianping", true);
                        break;
                    case "jl":
                        writeToStatistical("JiaolianDetial_Nav_dianping", true);
                        break;
                    case "pl":
                        writeToStatistical("PeilianDetial_Nav_dianping", true);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.wenda:
                switch (detailParams.detailType) {
                    case "jx":
                        writeToStatistical("SchoolDetial_Nav_wenda ", true);
                        break;
                    case "jl":
                        writeToStatistical("JiaolianDetial_Nav_wenda ", true);
                        break;
                    case "pl":
                        writeToStatistical("PeilianDetial_Nav_wenda", true);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.baoming:
                switch (detailParams.detailType) {
                    case "jx":
                        writeToStatistical("SchoolDetial_Nav_baoming ", true);
                        break;
                    case "jl":
                        writeToStatistical("JiaolianDetial_Nav_baoming", true);
                        break;
                    case "pl":
                        writeToStatistical("PeilianDetial_Nav_baoming", true);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.jiaxiao_image:
                switch (detailParams.detailType) {
                    case "jx":
                        writeToStatistical("SchoolDetial_photo ", false);
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }

        // 带Action的控件按Action跳转
        if (null != action) {
            // Params are built on every routed click but only used by the comment "more" case,
            // where they become the Action's extparam; the other cases just log them.
            DetailParams mJiaxiaoParams = getParams();
            switch (v.getId()) {
                case R.id.dianping_more:
                    mJiaxiaoParams.setDetailPath("comment/list");
                    action.setExtparam(mJiaxiaoParams);
                    break;
                // Both cases return so the router never runs: questions always open through
                // gotoWenda, and pictures through gotoJiaXiaoPics, even when an Action is present.
                case R.id.wenda_more:
                    gotoWenda();
                    return;
                case R.id.jiaxiao_image:
                    gotoJiaXiaoPics();
                    return;
                default:
                    break;
            }
            com.wuba.android.lib.commons.LogUtil.debug(TAG, "params = " + mJiaxiaoParams);
            ActionRouter.route(mContext, action);
        } else {
            // These views carry no Action tag, or had none stored because its data was missing, so
            // their screens are opened directly.
            switch (v.getId()) {
                case R.id.call_container:
                    callJiaXia();
                    break;
                case R.id.dianping:
                    gotoComment();
                    break;
                case R.id.wenda:
                    gotoWenda();
                    break;
                case R.id.baoming:
                    // The coach's own page opens his recruitment info editor; any other page
                    // signs up.
                    if (detailParams.detailType.equals("jl") && mJiaxiaoId == UserPrefs.getUserJlid(mContext)) {
                        gotoModified();
                    } else {
                        gotoApply();
                    }
                    break;
                case R.id.jiaxiao_image:
                    gotoJiaXiaoPics();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Opens the picture list only while the count text is not INVISIBLE, that is, when
     * updateTitleView saw a non-zero count, passing the page params under "detail_params".
     */
    private void gotoJiaXiaoPics() {
        if (mImageCount.getVisibility() != View.INVISIBLE) {
            Intent intent = new Intent(mContext, JiaXiaoPicListActivity.class);
            intent.putExtra("detail_params", getParams());
            mContext.startActivity(intent);
        }
    }

    /**
     * 进入修改页面
     */
    private void gotoModified() {
        // Opened for a result so onActivityResult can reload the page after editing.
        Intent intent = new Intent(mContext, CoachDriverStudyJoinUsActivity.class);
        Bundle bundle = new Bundle();
        // The editor receives a one-entry map under "extparam" whose "edit_coach_info" flag set to
        // true marks the edit mode.
        HashMap<String, Object> metaData = new HashMap<>(1);
        metaData.put("edit_coach_info", true);
        bundle.putSerializable("extparam", metaData);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    /**
     * 进入报名页面
     */
    private void gotoApply() {
        // Starts the sign-up screen from the activity context, passing fresh page params under
        // "detail_params"; no result is awaited.
        Intent intent = new Intent(mContext, ApplyActivity.class);
        intent.putExtra("detail_params", getParams());
        mContext.startActivity(intent);
    }

    /**
     * 进入评论页面
     */
    private void gotoComment() {
        // Sets the "comment/list" path, the same path the comment "more" link gets on the Action
        // path, and starts the list without waiting for a result.
        DetailParams params = getParams();
        params.setDetailPath("comment/list");
        Intent intent = new Intent(mContext, DetailCommentListActivity.class);
        intent.putExtra("extparam", params);
        startActivity(intent);
    }

    /**
     * Attached to the best comment item in updateDianping, so tapping that comment opens the full
     * comment list.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            gotoComment();

        }
    }

}
