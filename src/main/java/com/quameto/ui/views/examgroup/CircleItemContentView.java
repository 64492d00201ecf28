package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quameto.R;
import com.quameto.ui.views.BaseCustomView;
import com.quameto.util.AppHelper;
import com.quameto.util.common.ContentParser;
import com.quameto.advert.EmojiManager;

import java.util.List;

/**
 * Post preview: an optional essence badge, text truncated to contentLimit, an optional link icon,
 * and up to three image slots.
 */
public class CircleItemContentView extends BaseCustomView {

    private TextView contentView;
    private TextView countView;
    ViewGroup gifContainer;
    GifDraweeView[] gifViews;


    Context context;
    private String content; // content
    CircleContentParams contentInfo; // content params
    private final int contentLimit = 50; // content length limit

    public CircleItemContentView(Context context) {
        super(context);
        this.context = context;
    }

    public CircleItemContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CircleItemContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**  组装正文  **/
    private void buildContent() {
        // Both are required. Because setContent skips empty text, content keeps its previous value
        // in that case.
        if (contentInfo == null || content == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (contentInfo.isEssential) {
            // "#" is a placeholder character covered by the image span set over it.
            builder.append("#");
            builder.setSpan(new CenteredImageSpan(context, 2130837871),
                    builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > contentLimit) {
                // Long text is cut at contentLimit without splitting an emoji, then "...查看全文" is
                // appended, all converted to half width.
                builder.append(" " + AppHelper.toHalfWidth(EmojiManager.trimIncompleteEmoji(content, contentLimit) + AppHelper.toHalfWidth("...查看全文")));
                // Colors the last 4 characters, "查看全文" from the 7-character suffix. This assumes
                // toHalfWidth keeps the suffix length.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6bbd3d")), builder.length() - 4, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(" " + AppHelper.toHalfWidth(content));
            }
        }
        if (contentInfo.weblinkUrl != null) {
            builder.append("#");
            builder.setSpan(new CenteredImageSpan(context, 2130837600), builder.length() - 1,
                    builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The last span gets a click span over the same range. Every span is then re-set as
            // EXCLUSIVE_EXCLUSIVE.
            Object[] spans = builder.getSpans(0, builder.length(), Object.class);
            for (int i = 0; i < spans.length; i++) {
                if (i == spans.length - 1) {
                    builder.setSpan(new ContentDetailClickableSpan(this), builder.getSpanStart(spans[i]), builder.getSpanEnd(spans[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.setSpan(spans[i], builder.getSpanStart(spans[i]), builder.getSpanEnd(spans[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is needed for ClickableSpan taps to register. It stays set on
                // later binds without a link.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setFocusable(false);
                contentView.setLongClickable(false);
            }
        }
        contentView.setText(ContentParser.getInstance(context).parse(builder));
    }

    @Override
    protected void initViews() {
        contentView = (TextView) findViewById(R.id.content);
        countView = (TextView) findViewById(R.id.tv_image_count);
        gifContainer = (FrameLayout) findViewById(R.id.avatars);
        // Exactly three slots exist, so images beyond the third are never shown.
        gifViews = new GifDraweeView[] {
                (GifDraweeView) findViewById(R.id.img_item_0),
                (GifDraweeView) findViewById(R.id.img_item_1),
                (GifDraweeView) findViewById(R.id.img_item_2)
        };
        // Posted so the layout runnable runs after the container is measured.
        gifContainer.post(new ContentImageLayoutRunnable(this));
        // resetImages iterates gifViews, so it must run after the array is filled.
        resetImages();
    }

    public void setContent(String content, CircleContentParams contentInfo) {
        // Empty text is ignored, and the previous text and images stay.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        this.content = content;
        this.contentInfo = contentInfo;
        // Clears images, so setImages must be called after setContent.
        resetImages();
        buildContent();
    }

    public void setImages(String coverImageUrl, String gifUrl, List<String> imageUrls) {
        resetImages();
        if (imageUrls == null) {
            return;
        }
        // The gif counts as an image: 3 URLs plus a gif gives 4, which shows "4张".
        int imageCount = imageUrls.size() + (TextUtils.isEmpty(gifUrl) ? 0 : 1);
        if (imageCount >= 4) {
            countView.setVisibility(VISIBLE);
            countView.setText(imageCount + "张");
        } else {
            countView.setVisibility(GONE);
        }

        int i = 0;
        int j = 0;

        // The cover takes slot 0 and carries the gif URI.
        if (!TextUtils.isEmpty(coverImageUrl)) {
            gifViews[i].setVisibility(VISIBLE);
            gifViews[i].setImage(Uri.parse(coverImageUrl), 2130837939,
                    ScalingUtils.ScaleType.CENTER_CROP);
            gifViews[i].setGifUri(Uri.parse(gifUrl));
            i++;
        }
        // Remaining slots fill from the list, at most three in total: a cover plus 5 URLs shows
        // the cover and the first 2.
        for (; i < gifViews.length && j < imageUrls.size(); i++, j++) {
            gifViews[i].setVisibility(VISIBLE);
            gifViews[i].setImage(Uri.parse(imageUrls.get(j)), 2130837939, ScalingUtils.ScaleType.CENTER_CROP);
            // Clears any gif URI left on a reused slot from an earlier bind.
            gifViews[i].setGifUri(null);
        }
    }
    
    public void resetImages() {
        for (GifDraweeView iv : gifViews) {
            iv.setVisibility(GONE);
            iv.setTag(null);
        }

        if (countView != null) {
            countView.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2130903140;
    }
}
