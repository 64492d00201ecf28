/*
 * Renders one post row in a community feed and handles taps on it. bindData, or onReceiveData
 * which casts and forwards to it, fills the views either as a normal post or, when the item
 * carries ad properties, as an ad whose avatar, title, content, body and action views all use the
 * shared itemClickListener. Normal rows get a spanned content line built from icon placeholders,
 * shortened text and an optional link icon, up to two group links, and a gif head plus images
 * spread over three GifDraweeView slots. onClick reads itemInfo from the last bind and the flags
 * from setListFlags to pick statistics event names before routing, opening a profile or sending a
 * like.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.R;
import com.quameto.business.StatisticsManager;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;
import com.quameto.util.ColorLinkSpan;
import com.quameto.util.DataReceiver;
import com.quameto.util.StringUtils;
import com.quameto.util.action.ActionExtParam;
import com.quameto.util.common.ContentParser;
import com.quameto.advert.EmojiManager;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.VersionedPagedRequest;
import com.quameto.account.AccountManager;
import com.quameto.bean.Action;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.views.BaseCustomView;
import com.quameto.ui.views.RingDraweeView;

import java.util.HashMap;

public class CircleItemView extends BaseCustomView implements View.OnClickListener, DataReceiver {

    /**
     * Item from the most recent bindData; onClick and sendLike read and change it, so the like
     * count and detail action written there stay on the bound object.
     */
    CircleItemInfo itemInfo;
    private LinearLayout bodyLayout;
    private TextView titleView;
    private TextView dateView;
    private TextView contentView;
    private RingDraweeView avatarView;
    private SimpleDraweeView adImageView;
    private TextView groupView;
    private TextView groupsView;
    private TextView commentView;
    private CheckBox likeBox;
    /**
     * Three image slots filled in order by bindData: slot 0 takes the gif head when there is one,
     * and the remaining slots take plain images.
     */
    GifDraweeView[] gifViews;
    private TextView imageCountView;
    private ImageView replyIcon;
    FrameLayout gifContainer;
    private SimpleDraweeView adPhotoView;
    /**
     * Holds two entries after every setListFlags call, so the [0] and [1] reads in onClick stay in
     * bounds.
     */
    private boolean[] ownerFlags = new boolean[]{false, false};
    private boolean showGroup = true;
    private boolean inGroup = false;
    private boolean fromDetail = false;
    /**
     * Content longer than this many characters is shortened in bindData and followed by the
     * read-more suffix.
     */
    private int maxContentLength = 50;

    /**
     * How the list shows this row: ownerFlags {list of a user's posts, that user is me}, whether
     * the group tag is shown, and whether the list is a group's own list (for the event names).
     */
    public void setListFlags(boolean[] ownerFlags, boolean showGroup, boolean inGroup) {
        // A null or one-element array falls back to {false, false}; any longer array is kept as
        // given, by reference.
        this.ownerFlags = ownerFlags != null && ownerFlags.length >= 2 ? ownerFlags : new boolean[]{false, false};
        this.showGroup = showGroup;
        this.inGroup = inGroup;
    }

    /**
     * Restores every view that the ad branch of bindData hides or shows, because the same view can
     * be bound again and an earlier ad binding would otherwise leave them hidden. Avatar, title
     * and both ad image views are null-checked since findViewById returns null when the inflated
     * layout has no such id.
     */
    private void showNormalViews() {
        gifContainer.setVisibility(View.VISIBLE);
        if (avatarView != null) {
            avatarView.setVisibility(View.VISIBLE);
        }
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
        dateView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        groupView.setVisibility(View.VISIBLE);
        groupsView.setVisibility(View.VISIBLE);
        likeBox.setVisibility(View.VISIBLE);
        commentView.setVisibility(View.VISIBLE);
        if (adPhotoView != null) {
            adPhotoView.setVisibility(View.GONE);
        }
        if (adImageView != null) {
            adImageView.setVisibility(View.GONE);
        }
        imageCountView.setVisibility(View.VISIBLE);
        replyIcon.setVisibility(View.VISIBLE);
    }

    /**
     * A single listener instance, given this view, handles every click in ad mode.
     */
    OnClickListener itemClickListener = new AdClickListener(CircleItemView.this);

    public CircleItemView(Context context) {
        super(context);
        this.context = context;
    }

    public CircleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Kept alongside getContext(); set in both constructors after super returns and used for
     * spans, intents and prefetching.
     */
    Context context;

    /**
     * Subclasses override this to inflate another layout with the same ids, as StudyCircleItemView
     * does.
     */
    protected int getLayoutId() {
        return R.layout.my_study_note_item;
    }

    @Override
    protected void initViews() {
        bodyLayout = (LinearLayout) findViewById(R.id.body);
        gifContainer = (FrameLayout) findViewById(R.id.image_container);
        titleView = (TextView) findViewById(R.id.text_nickname);
        avatarView = (RingDraweeView) findViewById(R.id.image_avatar);
        adPhotoView = (SimpleDraweeView)findViewById(R.id.adv_image);
        contentView = (TextView) findViewById(R.id.text_content);
        groupView = (TextView) findViewById(R.id.text_group);
        adImageView = (SimpleDraweeView)findViewById(R.id.adv_big_image);
        groupsView = (TextView) findViewById(R.id.text_groups);
        likeBox = (CheckBox) findViewById(R.id.checkbox_fav);
        commentView = (TextView) findViewById(R.id.text_reply);
        dateView = (TextView) findViewById(R.id.text_post_date);
        imageCountView = (TextView) findViewById(R.id.textview_image_count);
        replyIcon = (ImageView) findViewById(R.id.reply_icon);
        // The array order is the slot order: pic1 is slot 0, which bindData gives to the gif head.
        gifViews = new GifDraweeView[]{
            (GifDraweeView) findViewById(R.id.draweeview_pic1),
            (GifDraweeView) findViewById(R.id.draweeview_pic2),
            (GifDraweeView) findViewById(R.id.draweeview_pic3),
        };
        // All three slots report gif playback under the same statistics tag.
        gifViews[0].setAnaLytics("Community_listgifplay");
        gifViews[1].setAnaLytics("Community_listgifplay");
        gifViews[2].setAnaLytics("Community_listgifplay");

        // post queues the runnable to run later on the UI thread instead of during initViews.
        gifContainer.post(new ItemImageLayoutRunnable(CircleItemView.this));
    }
    /**
     * Called from onClick after the CheckBox has already toggled, so isChecked is the new state.
     * The count changes locally before the request: liketip "7" becomes "8" when checked or "6"
     * when unchecked, and praised becomes 1 or 0. A non-numeric liketip makes parseInt throw
     * before anything changes.
     */
    private void sendLike() {
        int liketip = Integer.parseInt(itemInfo.getLiketip());
        itemInfo.setLiketip(new StringBuilder().append(likeBox.isChecked() ? ++liketip : --liketip).append("").toString());
        itemInfo.setPraised(likeBox.isChecked() ? 1 : 0);
        likeBox.setText(itemInfo.getLiketip2());

        // The request sends the user id and "add" or "delete" to detail/<infoid>/comment/dolike;
        // its result goes to ItemRequestCallback, and nothing here rolls back the local count.
        BaseRequest dolike = new VersionedPagedRequest();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", AccountManager.getInstance(getContext()).getUserId());
        map.put("type", likeBox.isChecked() ? "add" : "delete");
        dolike.setMethod(1);
        dolike.setPostParams(map);
        dolike.setTailUrl("detail/" + itemInfo.getInfoid() + "/comment/dolike");
        App.getInstance().getAppConfig().getRequestManager().execute(dolike, new ItemRequestCallback(CircleItemView.this));
    }

    /**
     * Runs on every bind, so each branch sets both the visibility and the click listener of the
     * views it touches.
     */
    public void bindData(CircleItemInfo data) {
        itemInfo = data;
        if (itemInfo == null || itemInfo.getAdprops() == null) {
            showNormalViews();
            bodyLayout.setOnClickListener(this);
            if(titleView != null){
                titleView.setOnClickListener(this);
                // For usertype 1 the nickname gets two spaces and a "C" covered by an image span:
                // "abc" becomes "abc  C" with the span on [5,6), so the auth icon shows in place
                // of the letter.
                SpannableStringBuilder builder = new SpannableStringBuilder(data.getNickname());
                if(data.getUsertype() == 1){
                    builder.append("  C");
                    CenteredImageSpan authIconSpan = new CenteredImageSpan(context, R.drawable.icon_auth);
                    builder.setSpan(authIconSpan, builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                titleView.setText(builder);
            }
            if(avatarView != null){
                avatarView.setOnClickListener(this);
                // With no face URL the avatar keeps whatever image it last showed.
                if(!TextUtils.isEmpty(data.getFace()))
                    avatarView.setImageURI(Uri.parse(data.getFace()));
                avatarView.setIsVip(data.isvip());
            }
            likeBox.setOnClickListener(this);
            commentView.setOnClickListener(this);
            replyIcon.setOnClickListener(this);
            groupView.setOnClickListener(this);
            contentView.setOnClickListener(this);
            dateView.setText(itemInfo.getPostdate());
        } else {
            // Ad mode: each ad field shows its view only when non-empty and hides it otherwise.
            if(avatarView != null) {
                String avatarUrl = itemInfo.getAdprops().getIconurl();
                if(!StringUtils.isEmpty(avatarUrl)){
                    avatarView.setImageURI(Uri.parse(avatarUrl));
                    avatarView.setVisibility(View.VISIBLE);
                    avatarView.setIsVip(false);
                }else{
                    avatarView.setVisibility(View.GONE);
                }
                avatarView.setOnClickListener(itemClickListener);
            }
            String nickname = itemInfo.getAdprops().getTitle();
            if(titleView != null) {
                if(!StringUtils.isEmpty(nickname)){
                    titleView.setText(nickname);
                    titleView.setVisibility(View.VISIBLE);
                }else{
                    titleView.setVisibility(View.GONE);
                }
                titleView.setOnClickListener(itemClickListener);
            }
            String postTime = itemInfo.getAdprops().getPostdate();
            if(!StringUtils.isEmpty(postTime)) {
                dateView.setText(postTime);
                dateView.setVisibility(View.VISIBLE);
            }else{
                dateView.setVisibility(View.GONE);
            }
            String adContent = itemInfo.getAdprops().getContent();
            if(!StringUtils.isEmpty(adContent)){
                contentView.setText(AppHelper.toHalfWidth(adContent));
                contentView.setVisibility(View.VISIBLE);
            }else{
                contentView.setVisibility(View.GONE);
            }
            // The big ad image sits inside gifContainer, so the container stays visible with the
            // three picture slots hidden; without an ad image the whole container is hidden.
            String adImageUrl = itemInfo.getAdprops().getImageurl();
            if (!StringUtils.isEmpty(adImageUrl)) {
                adImageView.setImageURI(Uri.parse(adImageUrl));
                adImageView.setVisibility(View.VISIBLE);
                findViewById(R.id.draweeview_pic1).setVisibility(View.GONE);
                findViewById(R.id.draweeview_pic2).setVisibility(View.GONE);
                findViewById(R.id.draweeview_pic3).setVisibility(View.GONE);
                gifContainer.setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.draweeview_pic1).setVisibility(View.GONE);
                findViewById(R.id.draweeview_pic2).setVisibility(View.GONE);
                findViewById(R.id.draweeview_pic3).setVisibility(View.GONE);
                gifContainer.setVisibility(View.GONE);
            }
            // Notice URLs are prefetched on every bind of an ad row, including a rebind of the
            // same item.
            String[] adPVLinks = itemInfo.getAdprops().getNoticeurls();
            if (adPVLinks != null && adPVLinks.length != 0){
                AppHelper.prefetchUrls(context, adPVLinks);
            }
            contentView.setOnClickListener(itemClickListener);
            bodyLayout.setOnClickListener(itemClickListener);
            likeBox.setOnClickListener(itemClickListener);
            commentView.setOnClickListener(itemClickListener);
            replyIcon.setOnClickListener(itemClickListener);
            groupView.setOnClickListener(itemClickListener);
            bodyLayout.setVisibility(View.VISIBLE);
            if(adPhotoView != null){
                adPhotoView.setVisibility(View.VISIBLE);
            }
            groupView.setVisibility(View.GONE);
            groupsView.setVisibility(View.GONE);
            likeBox.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
            imageCountView.setVisibility(View.GONE);
            replyIcon.setVisibility(View.GONE);
        }

        // Content line for both modes: one-character "#" placeholders carry image spans so icons
        // sit inline with the text, and the whole builder goes through ContentParser before
        // display.
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();

        //精华
        if(itemInfo.getIsessential() == 1) {
            titleBuilder.append("#");
            CenteredImageSpan essenceSpan = new CenteredImageSpan(context, R.drawable.icon_essence);
            // The span range [length - 1, length) is exactly the "#" just appended.
            titleBuilder.setSpan(essenceSpan, titleBuilder.length() - 1, titleBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        //是否是通知 5
        if(itemInfo.getGroupaction() != null && itemInfo.getGroupaction().getExtparam() != null
                && "5".equals(((ActionExtParam) itemInfo.getGroupaction().getExtparam()).getId())){
            // The notice icon applies when the group action's extparam id is "5"; a closed item
            // (isclosed 1) gets the lock variant.
            int res = (itemInfo.getIsclosed() == 1) ? R.drawable.icon_notice_lock
                    : R.drawable.icon_notice;
            CenteredImageSpan essenceSpan = new CenteredImageSpan(context, res);
            titleBuilder.append("#");
            titleBuilder.setSpan(essenceSpan, titleBuilder.length() - 1,
                    titleBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        //内容是否为空
        if(!TextUtils.isEmpty(data.getContent())) {
            if(data.getContent().length() > maxContentLength){
                String content = data.getContent();
                // Longer content is cut by EmojiManager.trimIncompleteEmoji with the
                // maxContentLength limit before the leading space and suffix are added.
                content = EmojiManager.trimIncompleteEmoji(content, maxContentLength);
                titleBuilder.append(" " + AppHelper.toHalfWidth(content + AppHelper.toHalfWidth("...查看全文")));
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6bbd3d"));
                // The color span covers only the last four characters of the builder, the tail of
                // the appended suffix; changing the suffix text means changing this 4.
                titleBuilder.setSpan(colorSpan, titleBuilder.length() - 4, titleBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                titleBuilder.append(" " + AppHelper.toHalfWidth(data.getContent()));
            }
        }

        if(itemInfo.getWeblinkurl() != null){
            titleBuilder.append("#");
            CenteredImageSpan urlSpan = new CenteredImageSpan(context, R.drawable.icon_link);
            titleBuilder.setSpan(urlSpan, titleBuilder.length() - 1,
                    titleBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Runs only when a web link exists: the clickable span goes over the range of the last
            // span getSpans returns, and every span is set again over its own range with exclusive
            // flags.
            Object[] spans = titleBuilder.getSpans(0, titleBuilder.length(), Object.class);
            for (int i = 0; i < spans.length; i++) {
                Object span = spans[i];
                int start = titleBuilder.getSpanStart(span);
                int end = titleBuilder.getSpanEnd(span);
                // the last span becomes clickable and opens the link
                if (i == spans.length - 1) {
                     titleBuilder.setSpan(new ItemDetailClickableSpan(CircleItemView.this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                titleBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what lets ClickableSpans in contentView receive taps;
                // focus and long-click are turned off on the content view.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setFocusable(false);
                contentView.setLongClickable(false);
            }
        }

        // Ad rows with their own content keep the ad text set above; every other row shows the
        // parsed builder, which may be empty.
        if (itemInfo.getAdprops() == null || StringUtils.isEmpty(itemInfo.getAdprops().getContent())) {
            contentView.setText(ContentParser.getInstance(context).parse(titleBuilder));
        }
        // Restored from the item on every bind so a reused row never keeps the previous item's
        // checked state.
        likeBox.setChecked(itemInfo.getPraised() == 1);
        likeBox.setText(data.getLiketip2());

        // The single group tag is hidden when setListFlags turned showGroup off or the item has no
        // group.
        if (!showGroup || TextUtils.isEmpty(itemInfo.getGroup())) {
            groupView.setVisibility(View.GONE);
        } else {
            groupView.setVisibility(View.VISIBLE);
            groupView.setText(data.getGroup());
        }

        // At most two groups are shown, joined by " · ". For titles "A" and "BC" the text is "A ·
        // BC", with link spans over [0,1) and [4,6). A " · " is added after an entry whenever
        // another shown group follows it.
        boolean groupsEmpty = data == null || data.groups == null || data.groups.isEmpty();
        if (!groupsEmpty) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int j = 0;
            int i = 0;
            while (i < (data.groups.size() > 2 ? 2 : data.groups.size())) {
                final Action item = data.groups.get(i);
                builder.append(item.title);
                builder.setSpan(new ColorLinkSpan(-5658199, new ActionClickListener(CircleItemView.this, item)), j, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (i < Math.min(data.groups.size(), 2) - 1) {
                    builder.append(" · ");
                }
                // j starts at 0, so after the first entry it equals the builder length and marks
                // where the second entry's span begins.
                j += builder.length();
                i++;
            }
            groupsView.setText(builder);
            groupsView.setMovementMethod(LinkMovementMethod.getInstance());
            groupsView.setFocusable(false);
            groupsView.setClickable(false);
            groupsView.setLongClickable(false);
            groupsView.setVisibility(View.VISIBLE);
        } else {
            groupsView.setVisibility(View.GONE);
        }
        commentView.setText(data.getCommenttip2());

        // All slots are hidden and untagged first so pictures from an earlier bind never stay
        // visible.
        for (GifDraweeView gifDraweeView : gifViews) {
            gifDraweeView.setVisibility(View.GONE);
            gifDraweeView.setTag(null);
        }
        int itemWidth = 0;

        // count includes the gif when gifurl is set; four or more shows "N张" in imageCountView,
        // e.g. a gif plus three images gives "4张" although only three slots exist.
        int count = 0;
        if (!TextUtils.isEmpty(itemInfo.getGifurl())) {
            count = 1;
        }
        if (data.getImageurl() != null) {
            count += data.getImageurl().size();
        }
        if (count >= 4) {
            imageCountView.setVisibility(View.VISIBLE);
            imageCountView.setText(count + "张");
        } else {
            imageCountView.setVisibility(View.GONE);
        }
        // The gif slot is keyed on gifheadurl, shown as the still image, while setGifUri receives
        // gifurl.
        if (!TextUtils.isEmpty(data.getGifheadurl())) {

            gifViews[0].setVisibility(View.VISIBLE);
            gifViews[0].setImage(Uri.parse(data.getGifheadurl()), R.drawable.study_photo_default_small, ScalingUtils.ScaleType.CENTER_CROP);
            gifViews[0].setGifUri(Uri.parse(data.getGifurl()));
            // itemWidth is the index of the first free slot: 1 after a gif head, otherwise 0.
            itemWidth += 1;
        }
        if (data.getImageurl() != null) {

            // Images fill the remaining slots in order and extras are dropped: a gif plus five
            // images shows the gif in slot 0 and the first two images in slots 1 and 2.
            // setGifUri(null) clears a gif left on the slot by an earlier bind.
            for (int i = itemWidth, j = 0; i < gifViews.length&&j<data.getImageurl().size(); i++, j++) {
                gifViews[i].setVisibility(View.VISIBLE);
                gifViews[i].setImage(Uri.parse(data.getImageurl().get(j).getImgUrl()), R.drawable.study_photo_default_small, ScalingUtils.ScaleType.CENTER_CROP);
                gifViews[i].setGifUri(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Event names depend on ownerFlags and inGroup: my own post list, another user's list, a
        // group's list, or the general feed.
        switch (v.getId()) {
            case R.id.image_avatar:
            case R.id.text_nickname:
                StatisticsManager.onEvent(CircleItemView.this,
                        ownerFlags[0] ? (ownerFlags[1] ? "Community_mine_face" : "Community_other_face")
                                : (inGroup ? "Community_group_face" : "Community_face"), false);
                // Opens the poster's note list, passing their user id and nickname.
                Intent intent = new Intent(context, MyStudyNoteActivity.class);
                intent.putExtra("STUDY_USER_ID", itemInfo.getUserid());
                intent.putExtra("INTENT_KEY_USERNICKNAME", itemInfo.getNickname());
                context.startActivity(intent);
                break;
            case R.id.text_content:
            case R.id.body:
                StatisticsManager.onEvent(CircleItemView.this,
                        ownerFlags[0] ? (ownerFlags[1] ? "Community_mine_detail" : "Community_other_detail")
                                : (inGroup ? "Community_group_detail" : "Community_detail"), false);
                // A new detail action is built on every tap and stored on itemInfo, replacing any
                // earlier one, before it is routed.
                if (itemInfo != null) {
                    Action<ActionExtParam> action = new Action<>();
                    ActionExtParam extParam = new ActionExtParam();
                    extParam.setId(itemInfo.getInfoid());
                    extParam.setFromDetail(fromDetail);
                    action.setPagetype("detail");
                    action.setActiontype("loadpage");
                    action.setExtparam(extParam);
                    itemInfo.setDetailaction(action);

                    ActionRouter.route(context, itemInfo.getDetailaction());
                }
                break;
            case R.id.text_group:
                // Tag clicks log "Community_grouptag" except on another user's list; the group
                // title is then written into the group action's extparam before it is routed.
                StatisticsManager.onEvent(CircleItemView.this,
                        ownerFlags[0] ? (ownerFlags[1] ? "Community_grouptag" : "Community_other_tag") : "Community_grouptag", false);
                ((ActionExtParam) itemInfo.getGroupaction().getExtparam()).setTitle(itemInfo.getGroup());
                ActionRouter.route(getContext(), itemInfo.getGroupaction());
                break;
            case R.id.checkbox_fav:
                StatisticsManager.onEvent(CircleItemView.this,
                        ownerFlags[0] ? (ownerFlags[1] ? "Community_mine_zan" : "Community_other_zan")
                                : (inGroup ? "Community_group_zan" : "Community_zan"), false);
                // A logged-out user is sent to login and the checkbox, already toggled by the
                // click, is forced unchecked; no count change or request follows.
                if (!AccountManager.getInstance(getContext()).isLoggedIn()) {
                    AccountManager.getInstance(getContext()).startLoginActivity();
                    likeBox.setChecked(false);
                    return;
                }
                sendLike();
                break;
            case R.id.reply_icon:
            case R.id.text_reply:
                // Unlike the other cases, the login check comes before the event is logged, so
                // logged-out taps log no reply event.
                if (!AccountManager.getInstance(getContext()).isLoggedIn()) {
                    AccountManager.getInstance(getContext()).startLoginActivity();
                    return;
                }
                StatisticsManager.onEvent(CircleItemView.this,
                        ownerFlags[0] ? (ownerFlags[1] ? "Community_mine_reply" : "Community_other_reply")
                                : (inGroup ? "Community_group_reply" : "Community_reply"), false);
                ((ActionExtParam) itemInfo.getDetailaction().extparam).setShowReply(true);
                // Routes itemInfo's stored detail action with showReply set on its extparam.
                ActionRouter.route(getContext(), itemInfo.getDetailaction());
                break;
        }
    }

    /**
     * State changes are ignored; only onReceiveData changes the view.
     */
    @Override
    public void onStateChange(int state) {
    }

    @Override
    public void onReceiveData(Object data) {
        // data must be a CircleItemInfo or null; any other type throws ClassCastException.
        bindData((CircleItemInfo) data);
    }
}
