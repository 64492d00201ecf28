/*
 * Shows one community topic loaded from the detail endpoint: a list header with the author, the
 * rich content text, group links, pictures or a GIF and the names of likers, a comment list that
 * pages on pull-up, and a bottom bar for writing comments and replies. initViews builds the views
 * and starts the load through setParamsAndUpdateData. onReceiveData stores the response in
 * mCircleDetailInfo, and setHeaderData, SetLikeUsers and OnLoadFinish all draw from that one
 * shared object. Like, comment, delete and ask-close actions change that object in place, redraw
 * the affected views and post requests. The helper listeners and callbacks are built with this
 * activity passed in, and several methods stay non-private for them. A rightward fling closes the
 * screen.
 */
package com.quameto.ui.activitys.examgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.Action;
import com.quameto.bean.PhotoItem;
import com.quameto.bean.detail.ApiCommentResult;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.bean.examgroup.CircleDetailInfo.InfoEntity.LikeareaEntity.Likeitem;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.RequestManager;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.activitys.GuideActivity;
import com.quameto.ui.activitys.examgroup.photo.PhotoBrowseActivity;
import com.quameto.ui.adatpers.examgroup.CommentAdapter;
import com.quameto.ui.views.KeybordLayout;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.animation.FloatingIconView;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.examgroup.CenteredImageSpan;
import com.quameto.ui.views.examgroup.FaceView;
import com.quameto.ui.views.examgroup.GifDraweeView;
import com.quameto.ui.views.pullableview.PullRefreshCallback;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;
import com.quameto.util.ColorLinkSpan;
import com.quameto.util.ShareUtils;
import com.quameto.util.action.ActionExtParam;
import com.quameto.util.common.ContentParser;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.VersionedPagedRequest;
import com.quameto.account.AccountManager;
import com.umeng.socialize.sso.UMSsoHandler;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.ToastUtil;
import com.wuba.android.lib.network.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Besides being the network activity for CircleDetailInfo, the class is its own gesture listener
 * (fed by dispatchTouchEvent), the click listener for most header and footer views, and the
 * pull-to-refresh callback for the comment list.
 */
public class TopicDetailActivity extends BaseNetWorkActivity<CircleDetailInfo, BaseRequest> implements GestureDetector.OnGestureListener, View.OnClickListener, PullRefreshCallback {

    /**
     * Extra keys under which the author's user id and nickname are passed to MyStudyNoteActivity
     * from onClick.
     */
    private final static String STUDY_USER_ID = "STUDY_USER_ID";
    private final static String INTENT_KEY_USERNICKNAME = "INTENT_KEY_USERNICKNAME";

    private PullToRefreshLayout<PullableListView> lvCommentContainer;
    private Button btnComment;
    private CheckBox cbLike;
    /**
     * Reallocated on each setHeaderData call, with one view per image plus one more when the topic
     * has a GIF.
     */
    private GifDraweeView[] imvPics;
    private RingDraweeView imvLogo;
    private LinearLayout ImageContainer;
    private TextView txvDate, txvCommentNum;
    private TextView txvName;
    private TextView txvAddr;
    private TextView txvContent;
    private TextView txvGroup;
    private TextView txvLikeContent;
    private LinearLayout mVinputContainer;
    CommentAdapter mCircleDetailAdapter = null;
    TextView btnPost;
    EditText edtComment;
    FaceView mFaceView;
    FloatingIconView mCollectView;
    KeybordLayout kbLayout;
    CheckBox btnSwitchFaceKeybord;
    /**
     * Stays null until onReceiveData accepts a response; the helpers that edit likes, comments and
     * counts all work on this object in place.
     */
    CircleDetailInfo mCircleDetailInfo;
    boolean isCollected;
    /**
     * collect sets this before it starts a writer thread, and refuses to start another one while
     * it is true.
     */
    boolean isCollecting;
    /**
     * Passed to the face panel as its input limit for the comment field.
     */
    int MAX_INPUT_LENGTH = 140;
    boolean mIsWenDa = false;
    /**
     * Prefix of the comment button text; it switches to the alternative label when the topic is in
     * question-and-answer mode (mIsWenDa).
     */
    private String btn_comment_append = "评论";
    /**
     * Filled at the end of initViews and compared with the topic author's user id to pick the
     * right button's icon and action.
     */
    private String myId = "";
    /**
     * Created with this activity as its listener; dispatchTouchEvent hands it every touch before
     * the views get it.
     */
    private GestureDetector detector = new GestureDetector(this);

    /**
     * Read from the launching intent; when it is set, initViews remembers the app's current
     * activity so that onResume can restore it and finish can relaunch its class.
     */
    private boolean mIsFromPush;
    private Activity mCurrentActivity;
    private boolean mIsLaunchMain;


    /**
     * Taken from the "extparam" intent extra; its id builds every request path as
     * "detail/<id>/...", so it must be set before any request is made.
     */
    ActionExtParam mParam;

    /**
     * Binds the footer input controls from the activity layout and inflates the topic item layout
     * as the list header, wiring most of those views to onClick. It needs lvCommentContainer to be
     * assigned already. initViews calls it before setAdapter, because on older Android versions a
     * ListView header must be added before the adapter is set.
     */
    private void AddViewHeader() {
        edtComment = (EditText) findViewById(R.id.edt_comment);
        edtComment.addTextChangedListener(mContentWatcher);
        btnPost = (TextView) findViewById(R.id.btn_discovery_post);
        btnPost.setOnClickListener(this);
        mVinputContainer = (LinearLayout) findViewById(R.id.input_container);
        cbLike = (CheckBox) findViewById(R.id.btn_group_like);
        cbLike.setOnClickListener(this);
        btnComment = (Button) findViewById(R.id.btn_group_comment);
        btnComment.setOnClickListener(this);
        View headerview = View.inflate(this, R.layout.group_discovery_item, null);
        lvCommentContainer.getPullableView().addHeaderView(headerview);
        headerview.findViewById(R.id.header_container).setOnClickListener(this);
        txvName = (TextView) headerview.findViewById(R.id.txv_name);
        txvName.setOnClickListener(this);
        imvLogo = (RingDraweeView) headerview.findViewById(R.id.logo);
        imvLogo.setOnClickListener(this);
        txvContent = (TextView) headerview.findViewById(R.id.txv_content);
        txvGroup = (TextView) headerview.findViewById(R.id.txv_group);
        txvGroup.setOnClickListener(this);
        txvAddr = (TextView) headerview.findViewById(R.id.txv_addr);
        txvDate = (TextView) headerview.findViewById(R.id.txv_date);
        ImageContainer = (LinearLayout) headerview.findViewById(R.id.ll_group_discovery_item);
        txvLikeContent = (TextView) headerview.findViewById(R.id.txv_like_content);
        txvCommentNum = (TextView) headerview.findViewById(R.id.txv_comment_num);
        findViewById(R.id.btn_group_share).setOnClickListener(this);
    }

    /**
     * Builds the request for the topic itself; a topic id of 123 gives the tail url "detail/123".
     */
    final BaseRequest GetDetailInfoParams() {
        BaseRequest params = new UserIdParams(this);
        params.setTailUrl("detail/" + mParam.getId());
        return params;
    }

    /**
     * Runs TopicCollectReader on a new plain thread, off the UI thread; onReceiveData calls it
     * after every accepted load.
     */
    private void checkCollected() {
        Runnable checker = new TopicCollectReader(this, App.getInstance());
        new Thread(checker).start();
    }

    /**
     * Adds a floating collect icon, 35dp wide and full height, to the root container; initViews
     * hides it until data arrives.
     */
    private void initCollectBtn() {
        mCollectView = new FloatingIconView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                AppHelper.dpToPx(this, 35), ViewGroup.LayoutParams.MATCH_PARENT);
        mCollectView.setLayoutParams(params);
        mCollectView.setOnClickListener(new CollectClickListener(this));
        mCollectView.setImageRes(R.drawable.ic_collection);
        ((ViewGroup) this.findViewById(R.id.root_container)).addView(mCollectView);
    }

    /**
     * A tap while a collect write is still pending only shows a toast, so no second CollectWriter
     * thread starts; the writer gets the current mCircleDetailInfo.
     */
    final void collect() {

        StatisticsManager.onEvent(this, "Community_detail_collect", false);

        if (!isCollecting) {
            isCollecting = true;
            new Thread(new CollectWriter(this, App.getInstance(), mCircleDetailInfo)).start();
        } else {
            ToastUtil.showToast(this, "正在收藏");
        }

    }

    /**
     * Turns the image entities into PhotoItem paths for the photo browser, in browse-only display
     * mode, opened at the given position. When the list is null or empty the intent still starts,
     * only without extras. Request code 102 goes back through onActivityResult, which only looks
     * up a share SSO handler for it.
     */
    final void GoPhotoBrowseActivity(List<CircleItemInfo.ImageurlEntity> imageurl, int position) {
        Intent intent = new Intent(mContext, PhotoBrowseActivity.class);
        ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
        if (imageurl != null && imageurl.size() > 0) {
            for (CircleItemInfo.ImageurlEntity item : imageurl) {
                PhotoItem it = new PhotoItem();
                it.path = item.getImgUrl();
                photos.add(it);
            }
            ArrayList<String> displayList = new ArrayList<String>();
            displayList.add("display_model_no_delete");
            intent.putStringArrayListExtra("display_model", displayList);
            intent.putExtra("key_photo_uri", photos);
            intent.putExtra("current_positon", position);
        }
        startActivityForResult(intent, 102);
    }

    /**
     * The order of steps matters. The collect view must exist before it is hidden,
     * lvCommentContainer must be bound before AddViewHeader uses it, and mParam must be read
     * before GetDetailInfoParams builds the request path. edtComment is bound in AddViewHeader,
     * which runs before the face panel and keyboard layout attach to it.
     */
    @Override
    protected void initViews() {

        StatisticsManager.onEvent(this, "Community_detailPV", false);

        // Only a push launch records the current activity; onResume restores it and finish may
        // relaunch its class.
        mIsFromPush = this.getIntent().getBooleanExtra("is_from_push", false);
        mIsLaunchMain = this.getIntent().getBooleanExtra("is_launch_main", false);
        if (mIsFromPush) {
            mCurrentActivity = App.getInstance().getCurrentActivity();
            this.writeToStatistical("Push_yunying", false);
        }

        setRightImage(R.drawable.megvii_id_person);
        setRightOnClick(this);
        showRight();
        // The right button stays hidden until onReceiveData has a topic that is not deleted, so
        // its handler only runs once there is loaded data.
        if (null != getBtnRight()) getBtnRight().setVisibility(View.GONE);

        initCollectBtn();
        mCollectView.setVisibility(View.GONE);

        mParam = (ActionExtParam) this.getIntent().getSerializableExtra("extparam");
        lvCommentContainer = (PullToRefreshLayout) findViewById(R.id.list_view);
        // Pull-down refresh is switched off, so only pull-up loading reaches this class, through
        // onLoadMore; onRefresh is left empty.
        lvCommentContainer.setSetPullDownMode(false);
        lvCommentContainer.setOnRefreshListener(this);
        AddViewHeader();
        // The launch parameter can already put the screen into question-and-answer mode before any
        // data arrives; onReceiveData and OnLoadFinish may also turn it on later, but no shown
        // code turns it off.
        if (mParam.isWenDa()) {
            mIsWenDa = true;
            btn_comment_append = "回答";
        }
        mCircleDetailAdapter = new CommentAdapter(mContext, OnItemDeleteListener, OnItemReplayListener);
        lvCommentContainer.getPullableView().setAdapter(mCircleDetailAdapter);

        // Starts the detail load; the response comes back through onReceiveData.
        setParamsAndUpdateData(this.GetDetailInfoParams());

        btnSwitchFaceKeybord = (CheckBox) findViewById(R.id.cb_switch_face_keybord);
        btnSwitchFaceKeybord.setOnClickListener(this);
        mFaceView = new FaceView(this);
        mFaceView.setEditText(edtComment);
        mFaceView.setInputMax(MAX_INPUT_LENGTH);
        kbLayout = (KeybordLayout) findViewById(R.id.kb_layout);
        kbLayout.setOnSoftKeyboardListener(new KeyboardLayoutListener(this));
        kbLayout.addPanel(mFaceView);
        kbLayout.setText(edtComment);

        myId = AccountManager.getInstance(this).getUserId();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Among this class's gesture callbacks only onFling can return true, and it does so only
        // after calling finish. That gesture is consumed here; every other touch goes on to the
        // views.
        if (detector.onTouchEvent(ev)) {
            // 手势已处理，不再继续分发
        } else {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    /**
     * These listeners are created by field initializers during construction, so they exist before
     * initViews registers mContentWatcher and passes the other two to the adapter.
     */
    View.OnClickListener OnItemDeleteListener = new DeleteCommentClickListener(this);

    View.OnClickListener OnItemReplayListener = new ReplyClickListener(this);

    TextWatcher mContentWatcher = new TopicInputLengthWatcher(this);

    /**
     * Posts a delete (type 0) or a report (any other type) for the topic. For topic 123 with type
     * 0 the tail url is "detail/123/delete". The form field named "type" carries the commentid
     * argument, and "userid" carries the current user. DeleteReportCallback gets the type, so it
     * can tell the two outcomes apart.
     */
    final void doOperation(final int type, final int commentid) {

        VersionedPagedRequest params = new VersionedPagedRequest();
        HashMap<String, String> paramtable = new HashMap<String, String>();
        paramtable.put("type", "" + commentid);
        paramtable.put("userid", AccountManager.getInstance(mContext).getUserId());
        params.setTailUrl("detail/" + mParam.getId() + "/" + (0 == type ? "delete" : "report"));
        params.setMethod(1);
        params.setPostParams(paramtable);

        App.getInstance().getAppConfig().getZanModel()
                .load(params, new DeleteReportCallback(this, type));
    }

    /**
     * Mirrors a like change in the loaded data without reloading it. Unliking removes the first
     * liker whose action id equals the current user's id; the loop breaks right after remove, so
     * the for-each iterator never advances over the changed list. Liking puts an entry for the
     * current user at the front and then keeps the list at ten. For example, 10 names and a count
     * of 25 become 11 names, then 10 again, with a count of 26. SetLikeUsers then redraws the
     * line.
     */
    final void refreshZantis(boolean zan) {
        int likecount = mCircleDetailInfo.getInfo().getLikearea().getLikecount();
        List<Likeitem> likes = mCircleDetailInfo.getInfo().getLikearea().getLikelist();
        if (!zan) {
            for (Likeitem item : likes) {
                if (((ActionExtParam) item.getAction().getExtparam()).getId().compareTo(AccountManager.getInstance(mContext).getUserId()) == 0) {
                    likes.remove(item);
                    break;
                }
            }
            mCircleDetailInfo.getInfo().getLikearea().setLikecount(likecount - 1);
        } else {
            // The new entry's action is a "loadpage"/"my" action carrying the user id and name,
            // the same shape insertComment gives to a local comment's user action.
            Likeitem likerem = new Likeitem();
            Action a = new Action<ActionExtParam>();
            a.setActiontype("loadpage");
            a.setPagetype("my");
            likerem.setAction(a);
            ActionExtParam extParam = new ActionExtParam();
            extParam.setId(AccountManager.getInstance(mContext).getUserId());
            extParam.setTitle(UserPrefs.getUserName(mContext));
            a.setExtparam(extParam);
            likerem.setLikeuname(UserPrefs.getUserName(mContext));
            likes.add(0, likerem);
            mCircleDetailInfo.getInfo().getLikearea().setLikecount(likecount + 1);
            if (likes.size() > 10) likes.remove(likes.size() - 1);
        }
        mCircleDetailInfo.getInfo().getLikearea().setLikelist(likes);
        SetLikeUsers();
    }

    /**
     * The comment count is kept as text, so it is parsed, moved by one and written back; "7"
     * becomes "8" on add. Integer.parseInt throws NumberFormatException for text that is not a
     * number. The button shows the getCommenttip2 form, while the header line shows the raw count.
     */
    private void refreshCommentips(boolean add) {
        int ips = Integer.parseInt(mCircleDetailInfo.getInfo().getBaseinfoarea().getCommenttip());
        mCircleDetailInfo.getInfo().getBaseinfoarea().setCommenttip("" + (add ? ++ips : --ips));
        btnComment.setText(btn_comment_append + mCircleDetailInfo.getInfo().getBaseinfoarea().getCommenttip2());
        txvCommentNum.setText(mCircleDetailInfo.getInfo().getBaseinfoarea().getCommenttip() + "条评论");
    }

    /**
     * Iterator.remove deletes the entry while the loop walks the list. Only the first matching id
     * is removed and the count drops once; with no match nothing changes.
     */
    final void delCommentById(String commentid) {

        Iterator<CircleCommentInfo.CommentareaEntity.CommentItem> iterator = mCircleDetailInfo.getInfo().getCommentarea().getCommentlist().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId().compareTo(commentid) == 0) {
                iterator.remove();
                refreshCommentips(false);
                break;
            }
        }

    }

    /**
     * Builds a local comment from the stored user preferences, so it shows up without a reload. It
     * uses a fixed "just now" style date label and the id supplied by the caller. If btnPost
     * carries a tag, the new comment is shown as a reply to that comment's nickname. The comment
     * list is created when it is null, the comment is appended at the end, and the adapter gets
     * the whole list again before the count goes up.
     */
    final void insertComment(final String content, final String id, final int usertype) {
        CircleCommentInfo.CommentareaEntity.CommentItem commit = new CircleCommentInfo.CommentareaEntity.CommentItem();
        commit.setComment(content);
        commit.setCommentdate("刚刚");
        commit.setUsertype(usertype);
        // Any VIP status other than 0 counts as VIP.
        commit.setIsvip(UserPrefs.getVipValidStatus(this) == 0 ? false : true);
        commit.setFace(UserPrefs.getUserFace(mContext));
        commit.setNickname(UserPrefs.getUserName(mContext));
        commit.setUserid(AccountManager.getInstance(mContext).getUserId());
        commit.setId(id);
        if (null != btnPost.getTag()) {
            commit.setRepliedcomment("回复" + ((CircleCommentInfo.CommentareaEntity.CommentItem) btnPost.getTag()).getNickname() + ":");
        }

        Action useraction = new Action<ActionExtParam>();
        useraction.setActiontype("loadpage");
        useraction.setPagetype("my");

        ActionExtParam p = new ActionExtParam();
        p.setId(commit.getUserid());
        p.setTitle(commit.getNickname());
        useraction.setExtparam(p);

        commit.setUseraction(useraction);

        List<CircleCommentInfo.CommentareaEntity.CommentItem> comments = mCircleDetailInfo.getInfo().getCommentarea().getCommentlist();

        if (null == comments) {
            comments = new ArrayList<CircleCommentInfo.CommentareaEntity.CommentItem>();
            mCircleDetailInfo.getInfo().getCommentarea().setCommentlist(comments);
        }

        comments.add(commit);

        mCircleDetailAdapter.setData(comments, mCircleDetailInfo.getInfo().getBaseinfoarea().getIsclosed(), mIsWenDa, mCircleDetailInfo.getInfo().getBaseinfoarea().getUserid());

        refreshCommentips(true);
    }

    /**
     * Sends an add or delete comment request. For add, the posted text is taken from edtComment,
     * trimmed, and a non-empty commentid is sent as "replyid". For delete, the content argument is
     * sent as "commentid". The text must be read before setText("") clears the field, and the
     * input bar is hidden before the request goes out. CommentCallback gets the add flag, the
     * posted text and the content argument.
     */
    final void doComment(final boolean add, final String content, final String commentid) {

        // An empty commentid counts as a top-level reply to the topic; any other value counts as a
        // reply to a comment, and a different event name is logged.
        StatisticsManager.onEvent(this, TextUtils.isEmpty(commentid) ? "Community_detail_reply" : "Community_detail_huifupinglun", false);

        final String mContent = edtComment.getText().toString().trim();
        edtComment.setText("");
        edtComment.setHint("");
        setInputVisibleAndShowKeybord(false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(AppHelper.buildTimestampParams(this));
        params.put("userid", AccountManager.getInstance(mContext).getUserId());

        if (add) {
            params.put("imei", DeviceUtil.getDeviceId((Context) this));
            params.put("content", mContent);
            // Besides the timestamp fields, an add also sends the device id and the signing fields
            // that AppHelper derives from the posted text.
            params.putAll(AppHelper.buildSignupParams(mContent));
            if (!TextUtils.isEmpty(commentid)) params.put("replyid", commentid); // 回复功能
        } else {
            params.put("commentid", content);
        }

        VersionedPagedRequest ps = new VersionedPagedRequest();
        ps.setMethod(1);
        ps.setPostParams(params);
        ps.setTailUrl("detail/" + mParam.getId() + "/comment/" + (add ? "add" : "delete"));


        // Sent through the upload path with an empty file list; the response is parsed as
        // ApiCommentResult.
        RequestManager.getInstance(mContext).upload(ps,
                new ArrayList(),
                ApiCommentResult.class,
                new CommentCallback(this, add, mContent, content));


    }

    /**
     * Logged-out users are sent to login and nothing changes. Otherwise the like count shown on
     * the checkbox is updated at once from the checkbox state, so "4" becomes "5" when checked.
     * Then "add" or "delete" is posted to the dolike path, and ZanCallback gets the same flag.
     */
    private void doLike(boolean add) {
        if (!AccountManager.getInstance(mContext).isLoggedIn()) {
            AccountManager.getInstance(mContext).startLoginActivity();
            return;
        }
        int liketip = Integer.parseInt(mCircleDetailInfo.getInfo().getBaseinfoarea().getLiketip());
        mCircleDetailInfo.getInfo().getBaseinfoarea().setLiketip("" + (cbLike.isChecked() ? liketip + 1 : liketip - 1));
        cbLike.setText("\u8d5e " + mCircleDetailInfo.getInfo().getBaseinfoarea().getLiketip2());

        HashMap<String, String> paramtable = new HashMap<String, String>();
        paramtable.put("type", add ? "add" : "delete");
        paramtable.put("userid", AccountManager.getInstance(mContext).getUserId());

        VersionedPagedRequest params = new VersionedPagedRequest();
        params.setTailUrl("detail/" + mParam.getId() + "/comment/dolike");
        params.setMethod(1);
        params.setPostParams(paramtable);
        App.getInstance().getAppConfig().getZanModel()
                .load(params, new ZanCallback(this, add));

    }

    /**
     * Requests the next comment page from "detail/<id>/comment/list"; CommentListParams is built
     * with this activity, and CommentLoadCallback handles the result.
     */
    private void doGetMoreComment() {
        BaseRequest pt = new CommentListParams(this);
        pt.setTailUrl("detail/" + mParam.getId() + "/comment/list");
        App.getInstance().getAppConfig().getCommentListModel()
                .load(pt, new CommentLoadCallback(this));
    }

    /**
     * Draws the like line from the loaded data, with a null check at each level. Each non-null
     * name gets a clickable LikeUserSpan, and the names are joined by a separator. A gray suffix
     * follows; above ten likes it includes the total, so 26 likes show the count 26 even though at
     * most ten names are listed. LinkMovementMethod is what makes the name spans react to taps.
     */
    private void SetLikeUsers() {
        CircleDetailInfo.InfoEntity infoe = mCircleDetailInfo.getInfo();
        if (null != infoe) {
            CircleDetailInfo.InfoEntity.LikeareaEntity likearea = infoe.getLikearea();
            if (null != likearea) {
                int likecount = likearea.getLikecount();
                // A count of zero or less hides both the like line and its thumb icon.
                // Both views are in the list header, which may not be attached to the window yet.
                if (likecount <= 0) {
                    txvLikeContent.setVisibility(View.GONE);
                    txvLikeContent.getRootView().findViewById(R.id.iv_thumbup).setVisibility(View.GONE);
                } else {
                    txvLikeContent.setVisibility(View.VISIBLE);
                    txvLikeContent.getRootView().findViewById(R.id.iv_thumbup).setVisibility(View.VISIBLE);
                    List<Likeitem> likelist = likearea.getLikelist();
                    txvLikeContent.setText("");
                    for (int i = 0; i < likelist.size(); i++) {
                        if (null == likelist.get(i) || null == likelist.get(i).getLikeuname()) continue;
                        SpannableString likeusers = new SpannableString(likelist.get(i).getLikeuname());
                        likeusers.setSpan(new LikeUserSpan(this, likelist.get(i)), 0,
                                likelist.get(i).getLikeuname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txvLikeContent.append(likeusers);
                        if (i != likelist.size() - 1) txvLikeContent.append("， ");
                    }
                    String cc = " 赞过";
                    if (likecount > 10) cc = " 等" + likecount + "人赞过";
                    SpannableString et = new SpannableString(cc);
                    et.setSpan(new ForegroundColorSpan(Color.GRAY), 0, et.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txvLikeContent.append(et);
                    txvLikeContent.setMovementMethod(LinkMovementMethod.getInstance());// 开始响应点击事件
                }
            }
        }
    }

    /**
     * Rebuilds the whole header from the base info area. Each badge is a "#" placeholder character
     * covered by a CenteredImageSpan: an essential badge, then an open or closed question badge
     * when the group id is "5", then the content after a space converted by toHalfWidth, then a
     * web-link badge when a link url exists. The same method fills the name, avatar, group, group
     * links, date, images, like line and comment count.
     */
    private void setHeaderData() {
        CircleItemInfo info = mCircleDetailInfo.getInfo().getBaseinfoarea();
        SpannableStringBuilder ss = new SpannableStringBuilder();

        if (info.getIsessential() == 1) {
            ss.append("#").setSpan(new CenteredImageSpan(mContext,
                    R.drawable.ic_group_jinghua), ss.length() - 1, ss.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (info.getGroupaction() != null
                && info.getGroupaction().getExtparam() != null
                && "5".equals(((ActionExtParam) info.getGroupaction().getExtparam()).getId())) {
            int drawable = (info.getIsclosed() == 1) ? R.drawable.ic_group_wenda_closed
                    : R.drawable.ic_group_wenda_open;
            CenteredImageSpan questionSign = new CenteredImageSpan(mContext,
                    drawable);
            ss.append("#").setSpan(questionSign,
                    ss.length() - 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // 内容
        if (!TextUtils.isEmpty(info.getContent())) {
            ss.append(" " + AppHelper.toHalfWidth(info.getContent()));
        }

        // 网页
        if (null != info.getWeblinkurl()) {
            ss.append("#").setSpan(new CenteredImageSpan(mContext, R.drawable.ic_group_webactive),
                    ss.length() - 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // 链接
            Object[] spans = ss.getSpans(0, ss.length(), Object.class);
            for (int i = 0; i < spans.length; ++i) {
                if (i == spans.length - 1) {
                    ss.setSpan(new WeblinkClickableSpan(this, info),
                            ss.getSpanStart(spans[i]), ss.getSpanEnd(spans[i]), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                ss.setSpan(spans[i], ss.getSpanStart(spans[i]), ss.getSpanEnd(spans[i]), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 开始响应点击事件
                txvContent.setMovementMethod(LinkMovementMethod.getInstance());
                txvContent.setFocusable(false);
                txvContent.setLongClickable(false);
            }
        }
        // The builder goes through ContentParser before display, so the text view shows the parsed
        // result rather than the raw builder.
        txvContent.setText(ContentParser.getInstance(mContext).parse(ss));
        cbLike.setText("\u8d5e" + mCircleDetailInfo.getInfo().getBaseinfoarea().getLiketip2());
        btnComment.setText(btn_comment_append + mCircleDetailInfo.getInfo().getBaseinfoarea().getCommenttip2());
        // For usertype 1, "  C" is appended and only its last character is covered by the VIP
        // image span, which leaves two spaces between the name and the badge.
        SpannableStringBuilder ssb = new SpannableStringBuilder(info.getNickname());
        if (info.getUsertype() == 1) {
            ssb.append("  C").setSpan(new CenteredImageSpan(mContext,
                    R.drawable.ic_group_vip), ssb.length() - 1, ssb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txvName.setText(ssb);

        imvLogo.setImageURI(Uri.parse(info.getFace()));
        imvLogo.setIsVip(info.isvip());
        if (TextUtils.isEmpty(info.getGroup())) {
            txvGroup.setVisibility(View.GONE);
        } else {
            txvGroup.setText(info.getGroup());
        }

        // True when the topic has no group actions; in that case the address line is hidden.
        boolean emptyAddress =
                (info != null && info.groups != null && !info.groups.isEmpty()) ? false
                        : true;

        if (!emptyAddress) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            int idx = 0;
            // At most the first two group actions are shown, joined by a separator; each title
            // gets a ColorLinkSpan that routes its action through ActionClickListener.
            for (int i = 0; i < (info.groups.size() > 2 ? 2 : info.groups.size()); i++) {
                Action action = info.groups.get(i);
                sb.append(action.title);
                sb.setSpan(new ColorLinkSpan(-5658199, new ActionClickListener(
                        this, action)), idx, sb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (i < (info.groups.size() > 2 ? 2 : info.groups.size()) - 1) {
                    sb.append(" · ");
                }
                idx += sb.length();
            }
            txvAddr.setText(sb);
            // 开始响应点击事件
            txvAddr.setMovementMethod(LinkMovementMethod.getInstance());
            txvAddr.setFocusable(false);
            txvAddr.setClickable(false);
            txvAddr.setLongClickable(false);
            txvAddr.setVisibility(View.VISIBLE);
        } else {
            txvAddr.setVisibility(View.GONE);
        }
        cbLike.setChecked(info.getPraised() == 1);
        txvDate.setText(info.getPostdate());
        // Old image views are always removed first, so a repeated setHeaderData never stacks
        // images.
        ImageContainer.removeAllViews();
        if (info.getImageurl().size() > 0 || !TextUtils.isEmpty(info.getGifurl())) {
            ImageContainer.setVisibility(View.VISIBLE);
            int max = info.getImageurl().size();

            // One extra slot when there is a GIF; 3 images plus a GIF give 4 views.
            int size = (TextUtils.isEmpty(info.getGifurl())) ? max : max + 1;

            imvPics = new GifDraweeView[size];
            int idx = 0;
            for (int i = 0; i < imvPics.length; i++) {
            	// The array was just allocated, so every slot is null here and each view is
            	// created, styled, added to the container and given a click listener.
            	if(imvPics[i] == null){
            		imvPics[i] = new GifDraweeView(this);
            		imvPics[i].setAnaLytics("Community_detailgifplay");
                    GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(mContext.getResources());
                    builder.setPlaceholderImage(mContext.getResources().getDrawable(R.drawable.megvii_progressview_bg));
                    imvPics[i].setHierarchy(builder.build());
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    para.topMargin = DeviceUtil.dpToPx(mContext, 5);
                    ImageContainer.addView(imvPics[i], para);
                    
                    // 设置比例
                    imvPics[i].setAutoAspect(true);
                    // 播放按钮在中心
                    imvPics[i].setPlayButtonCenter(true);
                    // 在WIFI下自动播放
                    imvPics[i].setAutoPlayInWifi(true);
                    imvPics[i].setOnClickListener(new PicBrowseClickListener(this, info));
            	}
            	
                // With a GIF, slot 0 shows the GIF's head image, plays the GIF and has its click
                // listener removed. idx goes to -1 and then back to 0, so slots 1 to 3 show images
                // 0 to 2. Without a GIF, slot i shows image i. Each image view's id is set to its
                // image index.
                if (i == 0 && !TextUtils.isEmpty(info.getGifurl())) {
                    imvPics[i].setImage(Uri.parse(info.getGifheadurl()),
                            R.drawable.imageloader_default,
                            ScalingUtils.ScaleType.FIT_XY);
                    imvPics[i].setGifUri(Uri.parse(info.getGifurl()));
                    idx--;
                    imvPics[i].setOnClickListener(null);

                } else if (idx < info.getImageurl().size()) {
                    imvPics[i].setId(idx);
                    imvPics[i].setImage(Uri.parse(((CircleItemInfo.ImageurlEntity) info.getImageurl().get(idx))
                            .getImgUrl()), R.drawable.imageloader_default,
                            ScalingUtils.ScaleType.FIT_XY);

                }
                ++idx;
            }
        } else {
            ImageContainer.setVisibility(View.GONE);
        }

        SetLikeUsers();
        txvCommentNum.setText(mCircleDetailInfo.getInfo().getBaseinfoarea().getCommenttip() + "条评论");
    }

    /**
     * The report dialog is a list of the report_titles strings; a tapped row goes to
     * DialogItemClickListener with the dialog, and the left button listener closes it.
     */
    private void showReportMenu() {
        final CustomDialog d = new CustomDialog(mContext, true);
        d.setRightButtonText(android.R.string.cancel);
        d.setOnLeftClickListener(new DialogCloseClickListener(this, d));

        ListView v = new ListView(mContext);
        v.setDivider(new ColorDrawable(Color.parseColor("#E5E5E5")));
        v.setDividerHeight(1);

        String[] nameList = getResources().getStringArray(R.array.report_titles);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                R.layout.report_item, nameList);
        v.setAdapter(adapter);
        v.setOnItemClickListener(new DialogItemClickListener(this, d));
        d.setCustomView(v);

        d.show();
    }

    @Override
    public void onClick(View v) {
        // R.id.btn_right is the base activity's right button, which initViews points at this
        // listener.
        switch (v.getId()) {
            // Tapping the avatar, the name or the header opens the author's note page with their
            // user id and nickname.
            case R.id.logo:
            case R.id.txv_name:
            case R.id.header_container:
                CircleItemInfo info1 = mCircleDetailInfo.getInfo().getBaseinfoarea();
                Intent intent5 = new Intent(mContext, MyStudyNoteActivity.class);
                intent5.putExtra(STUDY_USER_ID, info1.getUserid());
                intent5.putExtra(INTENT_KEY_USERNICKNAME, info1.getNickname());
                mContext.startActivity(intent5);
                StatisticsManager.onEvent(this, "Community_detail_face", false);
                break;
            case R.id.cb_switch_face_keybord:
                kbLayout.togglePanel(mFaceView, true);
                break;
            // Empty text only shows a toast, and no network shows a dialog instead of sending.
            // Otherwise, a tag on the post button marks the comment being replied to, and its id
            // is passed on as the reply target; insertComment reads the same tag for its reply
            // prefix.
            case R.id.btn_discovery_post:
	            	String content = edtComment.getText().toString();
	                if (content.length() > 0) {
	                    if(!NetworkUtil.isNetworkAvailable(mContext)){
	                    	CustomDialog d = new CustomDialog(mContext,true);
	                    	d.setTitle(R.string.app_name);
	                    	d.setMessage("您当前网络不可用，请连接网络后再试！");
	                    	d.setLeftButtonText(android.R.string.ok);
	                    	d.show();
	                    }else{
		                    if (null != v.getTag()) {
		                        final CircleCommentInfo.CommentareaEntity.CommentItem it =
		                                (CircleCommentInfo.CommentareaEntity.CommentItem) v.getTag();
		                        doComment(true, null, it.getId());
		                    } else {
		                        doComment(true, null, null);
		                    }
	                    }
	                } else {
	                    ToastUtil.showToast(mContext, "请输入评论！");
	                }
                break;
            case R.id.btn_group_like:
                // The checkbox has already toggled when onClick runs, so a logged-out tap resets
                // it to unchecked before login opens. Otherwise the new checked state decides
                // whether the like is added or removed.
                if (!AccountManager.getInstance(mContext).isLoggedIn()) {
                    AccountManager.getInstance(mContext).startLoginActivity();
                    cbLike.setChecked(false);
                    return;
                }
                StatisticsManager.onEvent(this, "Community_detail_zan", false);
                doLike(cbLike.isChecked());
                break;
            case R.id.btn_group_comment:
                if (!AccountManager.getInstance(mContext).isLoggedIn()) {
                    AccountManager.getInstance(mContext).startLoginActivity();
                    return;
                }
                // Opening the bar from the comment button clears any reply target and hint, so the
                // next post goes to the topic itself. The visibility check makes the button toggle
                // the bar.
                edtComment.setHint("");
                btnPost.setTag(null);

                setInputVisibleAndShowKeybord(mVinputContainer.getVisibility() == View.GONE);
                break;
            case R.id.btn_group_share:
                if (mCircleDetailInfo != null && mCircleDetailInfo.getInfo() != null) {
                    share();
                }
                break;
            case R.id.txv_group:
                if (null != mCircleDetailInfo.getInfo().getBaseinfoarea()) {
                    StatisticsManager.onEvent(this, "Community_detail_group", false);
                    ((ActionExtParam) mCircleDetailInfo.getInfo().getBaseinfoarea().getGroupaction().getExtparam()).setTitle(mCircleDetailInfo.getInfo().getBaseinfoarea().getGroup());
                    ActionRouter.route(mContext, mCircleDetailInfo.getInfo().getBaseinfoarea().getGroupaction());
                }
                break;
            case R.id.btn_right:
                if (null == mCircleDetailInfo || null == mCircleDetailInfo.getInfo()
                        || null == mCircleDetailInfo.getInfo().getBaseinfoarea()) break;
                String userid = mCircleDetailInfo.getInfo().getBaseinfoarea().getUserid();
                // The topic author gets a delete confirmation that leads to
                // TopicDeleteClickListener; any other user gets the report menu, or login when
                // logged out.
                if (!TextUtils.isEmpty(userid) && userid.equals(myId)) {
                    final CustomDialog d = new CustomDialog(mContext, true);
                    d.setTitle(R.string.app_name);
                    d.setMessage("话题删除后将无法恢复，确定删除吗？");
                    d.setLeftButtonText("确定");
                    d.setRightButtonText(android.R.string.cancel);
                    d.setOnLeftClickListener(new TopicDeleteClickListener(this));
                    d.show();
                } else {
                    if (AccountManager.getInstance(mContext).isLoggedIn()) {
                        StatisticsManager.onEvent(this, "Community_detail_report", false);
                        showReportMenu();
                    } else {
                        AccountManager.getInstance(mContext).startLoginActivity();
                    }
                }

                break;
        }
    }

    /**
     * Showing the bar also opens the soft keyboard on the comment field; hiding it closes every
     * panel in the keyboard layout, including the face panel.
     */
    void setInputVisibleAndShowKeybord(boolean show) {
        mVinputContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            AppHelper.toggleKeyboard(edtComment, 1);
        } else {
            kbLayout.setAllPanels(false);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        // The minimum distance is a third of the screen width, so 360 px on a 1080 px screen. The
        // fling must also move further across than down and exceed 3000 px/s horizontally.
        int FLING_MIN_DISTANCE = getResources().getDisplayMetrics().widthPixels / 3;
        float FLING_MIN_VELOCITY = 3000;
        // 滑动事件,e1 开始down事件，e2为结束up事件，velocity为速度
        if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && e2.getY() - e1.getY() < e2.getX() - e1.getX()
                && velocityX > FLING_MIN_VELOCITY) {
            // 往右滑动超过三分之一屏幕宽度时退出
            finish();
            result = true;
        }
        return result;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.group_detail_main;
    }

    @Override
    protected String getSubTitle() {
        return "话题详情";
    }

    /**
     * Share logins started from this screen return here, and the SSO handler registered for the
     * request code finishes the authorization.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSsoHandler ssoHandler = ShareUtils.socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Shares a signed url built from "detail/<infoid>/share/" with no extra parameters. The icon
     * is the first image's url, or an empty string when there are no images, and the text is the
     * topic content.
     */
    private void share() {

        if (mCircleDetailInfo.getInfo() == null || mCircleDetailInfo.getInfo().getBaseinfoarea() == null) return;

        StatisticsManager.onEvent(this, "Community_detail_share", false);

        CircleItemInfo info = mCircleDetailInfo.getInfo().getBaseinfoarea();
        String shorturl = "detail/" + info.getInfoid() + "/share/";
        String url = AppHelper.buildBbsUrlSigned(shorturl, Collections.EMPTY_MAP);
        String icon =
                info.getImageurl().size() > 0 ? ((CircleItemInfo.ImageurlEntity) info.getImageurl()
                        .get(0)).getImgUrl() : "";
        ShareUtils.showShareDialog(
                this, null,
                icon,
                info.getContent(), url);
    }

    /**
     * When launched with is_launch_main, closing starts the remembered activity's class, or
     * GuideActivity when none was recorded. FLAG_ACTIVITY_SINGLE_TOP reuses an instance that is
     * already on top instead of creating a new one.
     */
    @Override
    public void finish() {
        super.finish();
        if (mIsLaunchMain) {
            Intent intent = new Intent(TopicDetailActivity.this,
                    null == mCurrentActivity ? GuideActivity.class : mCurrentActivity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // For a push launch this puts back the activity that was recorded as current in initViews.
        if (mIsFromPush) {
            App.getInstance().setCurrentActivity(mCurrentActivity);
        }
    }

    /**
     * Posts the question-closing request for the given id to "detail/<id>/askclose";
     * RefreshDetailCallback handles the response.
     */
    public void doCloseAsk(String id) {
        VersionedPagedRequest params = new CommentIdParams(this, id);
        params.setTailUrl("detail/" + mParam.getId() + "/askclose");
        new ApiBaseRequest(this, mContext).load(params, new RefreshDetailCallback(this));
    }

    /**
     * Asks for confirmation first; only the left button, through CloseAskClickListener, goes on to
     * close the question with the given id.
     */
    public void handlerAskClose(String id) {
        final CustomDialog dlg = new CustomDialog(mContext, true);
        dlg.setTitle(R.string.app_name);
        dlg.setMessage("确定您的问题已经得到满意解答了吗？");
        dlg.setLeftButtonText("确定");
        dlg.setRightButtonText(android.R.string.cancel);
        dlg.setOnLeftClickListener(new CloseAskClickListener(this, id));
        dlg.show();
    }

    @Override
    protected void afterOnCreate() {

        super.afterOnCreate();

    }

    @Override
    protected NetWorkModel<CircleDetailInfo, BaseRequest> getNetWorkModel() {
        return App.getInstance().getAppConfig()
                .getTopicModel();
    }

    @Override
    public void onReceiveData(CircleDetailInfo data) {
        // A response counts only when it and its base info area are present and the topic is not
        // marked deleted. getInfo() itself is dereferenced without a check.
        if (null != data && null != data.getInfo().getBaseinfoarea()
                && data.getInfo().getBaseinfoarea().getIsdeleted() != 1) {
            if (null != getBtnRight()) getBtnRight().setVisibility(View.VISIBLE);
            mCollectView.setVisibility(View.VISIBLE);
            if (data.getInfo().getBaseinfoarea().getGroupaction() != null
                    && data.getInfo().getBaseinfoarea().getGroupaction().getExtparam() != null
                    && "5".equals(((ActionExtParam) data.getInfo().getBaseinfoarea().getGroupaction().getExtparam()).getId())) {

                mIsWenDa = true;
                btn_comment_append = "回答";
            }
            // Stored before the calls below, because checkCollected, setHeaderData and
            // OnLoadFinish all read mCircleDetailInfo.
            mCircleDetailInfo = data;
            checkCollected();
            setHeaderData();
            OnLoadFinish();

            if ((null != mCircleDetailInfo) && (null != mCircleDetailInfo.getInfo()) && (null != mCircleDetailInfo.getInfo().getBaseinfoarea())) {
                String uid = mCircleDetailInfo.getInfo().getBaseinfoarea().getUserid();
                // The author gets one right-button icon and everyone else another, matching the
                // delete-or-report choice in onClick.
                setRightImage(myId.equals(uid) ? R.drawable.megvii_id_person : R.drawable.traffic_btn_share);
            }

            // Posted to the input container, so ShowInputRunnable runs after the current layout
            // pass.
            mVinputContainer.post(new ShowInputRunnable(this));

        } else {
            // A missing or deleted topic hides the content, the comment footer, the right button
            // and the collect icon, and shows the no-data view.
            findViewById(R.id.ll_group_content).setVisibility(View.GONE);
            findViewById(R.id.comment_footer).setVisibility(View.GONE);
            findViewById(R.id.noData).setVisibility(View.VISIBLE);
            if (null != getBtnRight()) getBtnRight().setVisibility(View.GONE);
            mCollectView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout ptrl) {
    }

    /**
     * Turns question-and-answer mode on only when the group id is "5"; inside that check the
     * ternary always gives true. It ends the pull animation and allows further paging unless the
     * comment area reports the last page. Then it gives the adapter the comment list, the closed
     * flag, the mode and the author's id.
     */
    final void OnLoadFinish() {
    	Action<ActionExtParam> groupAction = mCircleDetailInfo.getInfo().getBaseinfoarea().getGroupaction();
    	if(groupAction!=null && groupAction.getExtparam()!=null && "5".equals(groupAction.getExtparam().getId())) {
        	mIsWenDa = (groupAction.getExtparam().getId().equals("5") ? true : false);
    	}
        lvCommentContainer.finishRefresh(0);
        lvCommentContainer.getPullableView().setHasMore(mCircleDetailInfo.getInfo().getCommentarea().isLastpage() ? false : true);
        mCircleDetailAdapter.setData(mCircleDetailInfo.getInfo().getCommentarea().getCommentlist(), mCircleDetailInfo.getInfo().getBaseinfoarea().getIsclosed(), mIsWenDa, mCircleDetailInfo.getInfo().getBaseinfoarea().getUserid());
    }

    @Override
    public void onLoadMore(PullToRefreshLayout ptrl) {
    	// Calls the base class's setOnInterceptDisplay(true) before requesting the next comment
    	// page.
    	setOnInterceptDisplay(true);
        doGetMoreComment();
    }
}
