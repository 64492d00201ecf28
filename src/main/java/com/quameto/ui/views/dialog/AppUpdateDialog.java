/*
 * Shows an app update prompt built from an ApiAppVersion. The constructor inflates the layout and
 * fills it. showIfNewer compares the offered version code with the installed one, and show wraps
 * the prepared view in a new Dialog. The two click listeners receive this object and reach the
 * shown Dialog through the package-visible dialog field; the download listener also reads version.
 */
package com.quameto.ui.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.util.AppHelper;
import com.quameto.util.AppVersionUtil;
import com.quameto.bean.api.ApiAppVersion;
import com.wuba.android.lib.commons.DeviceUtil;

public class AppUpdateDialog {
    private Context context;
    private View contentView;
    private TextView descView;
    private ImageView closeButton;
    private TextView downloadButton;
    /**
     * Package-visible so UpdateDownloadListener can read its url when the download button is
     * tapped.
     */
    ApiAppVersion version;
    private SimpleDraweeView imageView;

    private TextView titleView;
    /**
     * Null until show runs; both click listeners dismiss through this field.
     */
    Dialog dialog;

    public AppUpdateDialog(Context context, ApiAppVersion version) {
        this.context = context;
        this.version = version;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_update, null);
        initViews(contentView);
    }

    private void initViews(View contentView) {
        titleView = (TextView) contentView.findViewById(R.id.titleView);
        descView = (TextView) contentView.findViewById(R.id.descView);
        downloadButton = (TextView) contentView.findViewById(R.id.downloaButton);
        titleView.setText(version.title);
        imageView = ((SimpleDraweeView) contentView.findViewById(R.id.imageView));
        // If any step in this block throws, the steps after it do not run, including attaching
        // both click listeners.
        try {
            // A null or empty image string hides the image view instead of loading it.
            if (!TextUtils.isEmpty(version.image)) {
                imageView.setImageURI(Uri.parse(version.image));
            } else {
                imageView.setVisibility(View.GONE);

            }
            closeButton = (ImageView) contentView.findViewById(R.id.closeButton);
            // The description is rendered as HTML; a null description leaves the layout's own text
            // in place.
            if (version.description != null) {
                descView.setText(Html.fromHtml(version.description));
            }

            downloadButton.setOnClickListener(new UpdateDownloadListener(this));
            closeButton.setOnClickListener(new UpdateCancelListener(this));
        } catch (Exception e) {

        }
    }

    public void show() {
        // The context must be an Activity, and nothing is shown while that activity is finishing.
        Activity activity = (Activity) this.context;
        if (activity.isFinishing()) {
            return;
        }

        this.dialog = new Dialog(this.context);
        Window window = this.dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(this.contentView);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.float_ad_dialog_bg);
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        // Width is the screen width minus 15 dp, converted to pixels by AppHelper.dpToPx.
        lp.width = DeviceUtil.getScreenWidth(activity) - AppHelper.dpToPx(this.context, 15);
        this.dialog.getWindow().setAttributes(lp);
        this.dialog.show();
    }

    /**
     * Shows the prompt only when the offered version code is strictly greater than the installed
     * one. For example, 120 against 118 shows and returns true, while 118 against 118 returns
     * false; a null version also returns false.
     */
    public boolean showIfNewer() {
        boolean showUpdate = false;
        if (version != null && version.code > AppVersionUtil.getVersionCode(context)) {
            show();
            showUpdate = true;
        }
        return showUpdate;
    }
}
