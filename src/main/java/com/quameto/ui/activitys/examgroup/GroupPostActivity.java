/*
 * Screen for writing a community post: text up to 280 characters, attached photos or one short
 * video, and a board chosen from a radio panel or fixed by the launching intent. The text box, the
 * emoji panel and the board panel share one keyboard layout, and touching the text or opening a
 * picker closes the panels. Pressing the right button checks length and network, hands the item
 * list to a background runnable and closes at once. doPostComment builds the signed form and
 * uploads it, and handlerResult reports the outcome, awards points and, on success, passes the new
 * article to the static mCallBackHandler, which is cleared after each result. When launched from a
 * debate, the topic id and side are added to the request.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.PhotoItem;
import com.quameto.bean.api.ApiBase;
import com.quameto.bean.examgroup.ApiPostArticleResult;
import com.quameto.bean.examgroup.CircleGroupInfo;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.CommentItem;
import com.quameto.net.RequestManager;
import com.quameto.ui.activitys.examgroup.gif.GifRecodActivity;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;
import com.quameto.ui.views.FlowRadioGroup;
import com.quameto.ui.views.KeybordLayout;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.FeelItem;
import com.quameto.ui.views.examgroup.FaceView;
import com.quameto.util.AppHelper;
import com.quameto.util.FileUtils;
import com.quameto.util.model.manager.PointsManager;
import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.VersionedPagedRequest;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.PhoneValidator;
import com.wuba.android.lib.commons.ToastUtil;
import com.wuba.android.lib.network.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 版块话题
 */
public class GroupPostActivity extends BaseActivity {

    /**
     * Set by the launching screen before it starts this one; handlerResult sends the posted
     * article to it on success and sets it back to null after any result, so each handler set here
     * receives at most one message.
     */
    public static Handler mCallBackHandler;

    protected EditText edtComment;
    protected CheckBox cbSelectGroup;

    private View mGroupContainer;
    FlowRadioGroup mGroupLayout;
    FaceView mFaceView;
    CheckBox btnSwitchFaceKeybord;
    KeybordLayout kbLayout;

    /**
     * Image slots on screen; refreshImageView never keeps more items than there are slots.
     */
    List<SimpleDraweeView> mPhotos = new ArrayList<SimpleDraweeView>();
    /**
     * Selected photos and video items in display order; a 102 result replaces this list with a new
     * one rather than changing it in place.
     */
    ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();

    /**
     * Applied both as the text box's length filter and as the emoji panel's limit, so typed text
     * and inserted emoji share the same cap.
     */
    int MAX_INPUT_LENGTH = 280;
    /**
     * Posting needs at least this many characters; shorter text is refused with a prompt in
     * onClick.
     */
    int MIN_INPUT_LENGHT = 4;

    private String mTopicId;
    /**
     * -1 means no debate side; 0 and 1 are the two sides and also choose the label shown in the
     * title bar.
     */
    private int mTopicType = -1;
    private String mFrom_Argue;//标识表明是否来自争论界面
    /**
     * Category type from the intent; it is sent with every post, and the values "1" and "2" force
     * the user to pick a board.
     */
    private String mCateType;


    @Override
    protected void afterOnCreate() {
        edtComment = (EditText) findViewById(R.id.edt_group_post);
        edtComment.setOnTouchListener(mContentTouchListener);
        edtComment.addTextChangedListener(mContentWatcher);
        edtComment.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);

        // LengthFilter cuts off typed or pasted text beyond MAX_INPUT_LENGTH instead of rejecting
        // it.
        edtComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INPUT_LENGTH)});

        findViewById(R.id.btn_photo).setOnClickListener(this);
        findViewById(R.id.btn_select_video).setOnClickListener(this);

        cbSelectGroup = (CheckBox) findViewById(R.id.cb_select_group);
        cbSelectGroup.setOnClickListener(this);
        mGroupContainer = View.inflate(mContext, R.layout.view_group_list, null);

        // The right title button is the post button; onClick handles it under btn_right.
        getBtnRight().setEnabled(false);
        getBtnRight().setText("发布");
        getBtnRight().setBackgroundResource(R.drawable.label_bule_rounded_corner_up_selector);
        getBtnRight().setTextColor(Color.WHITE);
        setRightOnClick(this);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getBtnRight().getLayoutParams();
        lp.rightMargin = AppHelper.dpToPx(this, 10);
        getBtnRight().setLayoutParams(lp);
        showRight();

        CreateImageContainer();
        String cateid = getIntent().getStringExtra("cateid");
        String cateName = getIntent().getStringExtra("catename");
        mCateType = getIntent().getStringExtra("catetype");

        mFrom_Argue = getIntent().getStringExtra("is_form_argue");
        // Debate mode: side and topic come from the intent, side 0 adds a red opposing-side label,
        // side 1 a green affirmative-side label, and the button text changes to stating an
        // opinion. Any other side value except -1 adds a label with no text.
        if ("from_argue".equals(mFrom_Argue)) {
            mTopicType = getIntent().getIntExtra("topictype", -1);
            mTopicId = getIntent().getStringExtra("topicid");
            if (mTopicType != -1) {
                TextView selectedView = new TextView(mContext);
                selectedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                selectedView.setTextSize(13.0f);
                switch (mTopicType) {
                    case 0:
                        selectedView.setTextColor(0xFFD73C3C);
                        selectedView.setText("反方   ");
                        break;
                    case 1:
                        selectedView.setTextColor(0xFF5CAC2F);
                        selectedView.setText("正方   ");
                        break;
                }
                addRightView(selectedView, 0);
                getBtnRight().setText("发表观点");
            }
        }

        mFaceView = new FaceView(this);
        mFaceView.setEditText(edtComment);
        mFaceView.setInputMax(MAX_INPUT_LENGTH);
        btnSwitchFaceKeybord = (CheckBox) findViewById(R.id.cb_private_msg);
        btnSwitchFaceKeybord.setOnClickListener(this);
        kbLayout = (KeybordLayout) findViewById(R.id.keybord_layout);
        kbLayout.setOnSoftKeyboardListener(new KeyboardVisibilityListener(this));

        // A board preset by the intent is locked in, with the checkbox disabled, only outside
        // debate mode, when cateid is present and not "1", and catetype is neither "1" nor "2";
        // every other case builds the board picker. Example: cateid "5" with catetype "0" locks
        // board 5, while cateid "1" shows the picker.
        if (!"from_argue".equals(mFrom_Argue) && cateid != null && cateid.compareTo("1") != 0
                && !"2".equals(mCateType) && !"1".equals(mCateType)) {
            cbSelectGroup.setTag(cateid);
            cbSelectGroup.setChecked(true);
            cbSelectGroup.setText(cateName);
            cbSelectGroup.setEnabled(false);
        } else {
            CreateGroups();
        }
        kbLayout.setText(edtComment);
        kbLayout.addPanel(mFaceView);
    }

    /**
     * Endpoint for the post request; overridable so a subclass can post elsewhere with the same
     * form.
     */
    protected String getTailUrl() {
        return "post/info/topic";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_post_group;
    }

    @Override
    protected String getSubTitle() {
        return "编辑";
    }

    /** 提交评论 */
    protected void doPostComment(List<CommentItem> items, String comment) {
        // Form fields: timestamp params, user and device identity, board id ("0" when none is
        // chosen), city and phone from prefs, the school id only when it is set, and the category
        // type. Debate fields go in only when a side is set and the topic id is not empty.
        BaseRequest req = new VersionedPagedRequest();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.putAll(AppHelper.buildTimestampParams(this));
        String userid = AccountManager.getInstance(mContext).getUserId();
        postParams.put("userid", userid);
        postParams.put("content", comment);
        postParams.put("imei", DeviceUtil.getImei(this));
        postParams.put("group", cbSelectGroup.getTag() == null ? "0" : (String) cbSelectGroup.getTag());

        postParams.put("cityid", UserPrefs.getCityId(mContext));
        postParams.put("phonenum", UserPrefs.getMobile(mContext));
        String jxid = UserPrefs.getSchoolId(this);
        if(!TextUtils.isEmpty(jxid)){
            postParams.put("jxid", jxid);
        }

        postParams.put("catetype", mCateType);
        if (mTopicType != -1 && !PhoneValidator.isEmpty(mTopicId)) {
            postParams.put("topictype", String.valueOf(mTopicType));
            postParams.put("topicid", mTopicId);
        }
        // Signature params are merged last, so any key they share with the fields above takes
        // their value.
        Map<String, String> sigNatureparams = AppHelper.buildSignupParams(comment);
        postParams.putAll(sigNatureparams);
        req.setMethod(1);
        req.setTailUrl(getTailUrl());
        req.setPostParams(postParams);
        // The items are handed to the callback as well, so it holds the same file list that
        // cleanTempFile takes.
        RequestManager.getInstance(mContext).upload(req, items, ApiPostArticleResult.class, new PostArticleCallback(this, items));
    }

    /**
     * Deletes each item's local file that still exists; files already gone are skipped.
     */
    final void cleanTempFile(final List<CommentItem> items) {
        for (CommentItem it : items) {
            if (it.file.exists())
                it.file.delete();
        }
    }

    /**
     * 是否是驾考女神类型，默认不是
     */
    protected boolean isDriveGodNess() {
        // Subclasses returning true send an empty wrapper, not the server's result, to
        // mCallBackHandler.
        return false;
    }

    final void handlerResult(ApiBase<CircleItemInfoWrapper> result) {
        // Code 0 is success; -2004 and -2200 get their own messages, and any other code gets a
        // generic failure toast.
        if (result.getCode() == 0) {
            ToastUtil.show(mContext, "话题发布成功！");
            doFinishTask();
            if (mCallBackHandler != null) {
                CircleItemInfoWrapper data;
                if (isDriveGodNess())
                    data = new CircleItemInfoWrapper();
                else
                    data = result.getResult();
                data.setResultCode(result.getCode());
                data.setDriveGodNess(isDriveGodNess());
                // The VIP flag on the article sent back follows the user's points: 0 points gives
                // false, any other value true.
                if (data.getAriticle() != null) {
                    int points = AccountManager.getInstance(mContext).getUserPoints();
                    if (points == 0) {
                        data.getAriticle().setIsvip(false);
                    } else {
                        data.getAriticle().setIsvip(true);
                    }
                }
                Message msg = mCallBackHandler.obtainMessage();
                msg.obj = data;
                mCallBackHandler.sendMessage(msg);
            }
        } else if (result.getCode() == -2004) {
            ToastUtil.show(mContext, "您已被管理员禁言！");
        } else if (result.getCode() == -2200) {
            ToastUtil.show(mContext, "已报名学车女神，不能重复报名！");
        } else {
            ToastUtil.show(mContext, "发布失败！");
        }
        // Cleared after every outcome, failures included, so a handler set by the launching screen
        // serves this one result only.
        mCallBackHandler = null;
    }

    protected void doFinishTask() {
        // The tag is the chosen board id, "0" when none; board "225" earns 104 points and anything
        // else 3, so a post with no board earns 3.
        String tag = cbSelectGroup.getTag() == null ? "0" : (String) cbSelectGroup.getTag();
        if (tag != null && tag.equals("225")) {
            PointsManager.getInstance().addPoints(104);
        } else {
            PointsManager.getInstance().addPoints(3);
        }
    }

    final void handlerChoice(FeelItem item) {
        PhotoItem p = new PhotoItem();
        p.path = item.ficon;
        try {
            InputStream is = getAssets().open(item.ficon.replace("asset:///", ""));
            File f = new File(AppHelper.getTempImagePath(p.path.replaceAll(".*/", "")) + "8");
            // An existing temp file is reused, so each asset is written once per file name.
            if (!f.exists()) {
                int size = is.available();
                byte[] buffer = new byte[size];
                FileOutputStream fos = new FileOutputStream(f);
                is.read(buffer);
                fos.write(buffer);
                fos.close();
            }
            is.close();
            p.path = "file:///" + f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        edtComment.setText(item.fcontent);
        items.add(p);
        refreshImageView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_private_msg:
                kbLayout.togglePanel(mFaceView, true);
                break;
            case R.id.btn_photo:
                kbLayout.setAllPanels(false);
                goPhotoSelectActivity();
                break;
            case R.id.btn_right:
                // Text shorter than MIN_INPUT_LENGHT, or no network, stops here with a prompt;
                // otherwise the upload runs on a new thread with the current items.
                if (edtComment.getText().length() < MIN_INPUT_LENGHT) {
                    ToastUtil.show(mContext, "请至少输入四个字！");
                    return;
                }
                boolean bWifiConnected = NetworkUtil.isNetworkAvailable(mContext);
                if (!bWifiConnected) {
                    CustomDialog dialog = new CustomDialog(mContext, true);
                    dialog.setTitle(R.string.tip);
                    dialog.setMessage("您当前网络不可用，请连接网络后再试！");
                    dialog.setLeftButtonText(android.R.string.ok);
                    dialog.show();
                    return;
                }
                StatisticsManager.onEvent(this, "Community_add_post", false);
                ToastUtil.show(mContext, "正在发布，请稍后");
                new Thread(new ImageUploadRunnable(this, items)).start();
                // super.finish() skips the draft dialog in finish(), because the post is already
                // under way; the thread still holds the activity and the items after the screen
                // closes.
                super.finish();
                break;
            case R.id.btn_select_video:
                kbLayout.setAllPanels(false);
                // Only one video per post: any item with a gifPath blocks another recording. The
                // same number 10022 is the result code that onActivityResult treats as a video.
                if (bFindGif()) {
                    ToastUtil.show(mContext, "只支持上传一段小视频哦～");
                } else {
                    Intent i = new Intent(this, GifRecodActivity.class);
                    startActivityForResult(i, 10022);
                }
                break;
            case R.id.cb_select_group:
                // A CheckBox toggles itself before its click listener runs, so this flips it back;
                // the check mark changes only when a board radio is picked.
                cbSelectGroup.setChecked(!cbSelectGroup.isChecked());
                kbLayout.togglePanel(mGroupContainer, false);
                break;
        }
    }

    /**
     * True once any item carries a gif path, that is, a recorded video is attached.
     */
    private boolean bFindGif() {
        for (PhotoItem item : items) {
            if (!TextUtils.isEmpty(item.gifPath)) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void finish() {
        // Asks for confirmation only when checkEdited is true. The dialog's left (OK) button
        // closes the screen; the right (cancel) button only closes the dialog.
        if (checkEdited()) {
            CustomDialog dialog = new CustomDialog(mContext, true);
            dialog.setLeftButtonText(android.R.string.ok);
            dialog.setRightButtonText(android.R.string.cancel);
            dialog.setMessage("退出后我们将不会为您保存草稿，确定退出吗？");
            dialog.setOnLeftClickListener(new LeftButtonClickListener(this, dialog));
            dialog.show();
        } else {
            edtComment.removeTextChangedListener(mContentWatcher);
            super.finish();
        }
    }

    /**
     * Closes the screen without asking about the draft (the exit dialog's OK button).
     */
    final void finishWithoutDraft() {
        edtComment.removeTextChangedListener(mContentWatcher);
        super.finish();
    }

    /**
     * && binds tighter than ||, so a board counts as an edit only while the checkbox is enabled; a
     * board fixed by the intent (checkbox disabled) alone does not bring up the exit dialog.
     */
    private boolean checkEdited() {
        return edtComment.getText().length() > 0 || items.size() > 0
                || cbSelectGroup.isEnabled() && cbSelectGroup.getTag() != null;

    }

    /**
     * Boards come from the cached "group_info_json" file when it parses to a list; otherwise
     * requestGroupInfo fetches them from the server.
     */
    private void CreateGroups() {
        mGroupLayout = (FlowRadioGroup) mGroupContainer.findViewById(R.id.group_tag_container);

        List<CircleGroupInfo.GroupInfo> list = (List<CircleGroupInfo.GroupInfo>) FileUtils.parseFileType(mContext, "group_info_json", new TypeToken<List<CircleGroupInfo.GroupInfo>>() {
        }.getType());
        if (list == null) {
            requestGroupInfo();
        } else  {
            createGroups(list);
        }
    }

    /**
     * 获取版块信息
     */
    private void requestGroupInfo() {
        BaseRequest request = new EmptyParamsRequest(this);
        request.setTailUrl("jkq/articlegroups");
        new GroupPostCircleLoader(this, this).load(request, new GroupInfoCallback(this));
    }

    /**
     * 组装版块信息View
     */
    final void createGroups(List<CircleGroupInfo.GroupInfo> list) {
        Iterator<CircleGroupInfo.GroupInfo> it = list.iterator();
        while (it.hasNext()) {
            String id = String.valueOf(it.next().getCateid());
            if (id.compareTo("1") == 0) {
                it.remove();
            }
        }
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getCatename();
            String id = String.valueOf(list.get(i).getCateid());
            addItemView(mGroupLayout, name, id);
        }
        kbLayout.addPanel(mGroupContainer);
    }

    /**
     * The radio's own button image is made transparent so only the tag background selector shows
     * the checked state; margins are 5dp on every side.
     */
    private void addItemView(ViewGroup group, String text, String id) {
        int m = DeviceUtil.dipToPx(mContext, 5);

        RadioButton rd = new RadioButton(mContext);
        rd.setGravity(Gravity.CENTER);
        rd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rd.setText(text);
        rd.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rd.setBackgroundResource(R.drawable.exam_group_section_tag_selector);
        rd.setTextColor(getResources().getColorStateList(R.color.exam_group_fid_selector_text));

        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(m, m, m, m);

        group.addView(rd, layoutParams);
        rd.setTag(id);
        rd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton rd = (RadioButton) v;
                // Acts only when the tap leaves the radio checked: the board id goes into the
                // checkbox tag that doPostComment reads, the checkbox shows the board name, and
                // the panel closes.
                if (rd.isChecked()) {
                    GroupPostActivity.this.cbSelectGroup.setTag(v.getTag() == null ? "0" : (String) v.getTag());
                    GroupPostActivity.this.cbSelectGroup.setChecked(true);
                    GroupPostActivity.this.cbSelectGroup.setText(rd.getText());
                    kbLayout.togglePanel(mGroupContainer, false);
                }
            }
        });
    }

    /**
     * Returning false lets the text box still handle the touch for focus and cursor; ACTION_DOWN
     * only closes the emoji and board panels first.
     */
    View.OnTouchListener mContentTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent miv) {
            switch (miv.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    kbLayout.setAllPanels(false);
                    break;

                default:
                    break;
            }
            return false;
        }
    };

    TextWatcher mContentWatcher = new InputLengthWatcher(this);

    /**
     * Returns the live list, not a copy, though a 102 result later replaces the field with a new
     * list.
     */
    protected ArrayList<PhotoItem> getPhotoItems() {
        return items;
    }

    /**
     * Trims items to the number of slots, fills slot i with item i and clears the rest. nUsed is
     * read before trimming, but i stays below the slot count, so only kept items are read.
     * Example: 3 slots and 5 items leave 3 items and fill every slot; 1 item binds slot 0 and
     * clears slots 1 and 2.
     */
    private void refreshImageView() {
        int nUsed = items != null && items.size() > 0 ? items.size() : 0;
        while (items.size() > mPhotos.size()) {
            items.remove(items.size() - 1);
        }
        for (int i = 0; i < mPhotos.size(); i++) {
            if (i < nUsed) {
                setImageView(mPhotos.get(i), items.get(i));
            } else {
                mPhotos.get(i).setTag(null);
                mPhotos.get(i).setImageURI((Uri) null);
            }
        }
        findViewById(R.id.post_image_container).invalidate();
    }

    /**
     * Slot creation is posted to the container's queue, so it runs after afterOnCreate returns.
     */
    private void CreateImageContainer() {
        final FrameLayout rootPanel = (FrameLayout) findViewById(R.id.post_image_container);
        rootPanel.post(new InitPhotosRunnable(this, rootPanel));
    }

    /**
     * Rebinds only when the slot is empty or holds an item whose non-empty local URL differs,
     * ignoring case, from the new one, so an unchanged image is not reloaded.
     */
    private void setImageView(SimpleDraweeView imageView, PhotoItem item) {
        PhotoItem photoItem = (PhotoItem) imageView.getTag();
        if (photoItem == null
                || (photoItem != null && !PhoneValidator.isEmpty(photoItem.getLocalUrl())
                && photoItem.getLocalUrl().compareToIgnoreCase(item.getLocalUrl()) != 0)) {
            imageView.setTag(item);
            bind(imageView, item.path);
        }
    }

    Handler ImageHandler = new CommentHandler(this);


    /**
     * Null paths are ignored; loading is posted to the view's queue rather than run here.
     */
    public void bind(SimpleDraweeView imageView, String path) {
        if (path == null)
            return;
        imageView.post(new LoadImageRunnable(this, path, imageView));
    }


    private void goPhotoSelectActivity() {
        StatisticsManager.onEvent(this, "Community_add_pic", false);
        Intent i = new Intent(mContext, PhotoSelectActivity.class);
        // Tells the picker how many items are already attached.
        i.putExtra("selected_num", (items != null && items.size() > 0) ? items.size() : 0);
        startActivityForResult(i, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<PhotoItem> list = null;
        if (data != null && data.getSerializableExtra("img_paths") != null) {
            list = (ArrayList) data.getSerializableExtra("img_paths");
        }

        // The branch follows resultCode, not requestCode: 101 appends the returned list, 102
        // replaces the whole list, and 10022 inserts a recorded video's items at the front.
        // Example: items [a] with 101 and [b, c] give [a, b, c]; with 10022 and [v] they give [v,
        // a].
        if (resultCode == 101) {
            items.addAll(list);
            refreshImageView();
        } else if (resultCode == 102) {

            items = list;
            refreshImageView();
        } else if (resultCode == 10022) {
            items.addAll(0, list);
            refreshImageView();
        }
    }


}
