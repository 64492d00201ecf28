/*
 * Static helpers that connect the avatar picker dialogs, Fresco image views and the account
 * upload. Avatar values are either http(s) or file URIs, or drawable entry names as the pick
 * listeners store them. The loaders resolve names with getIdentifier, fall back to default_avatar,
 * and show remote images only when the account is logged in. Uploads encode a bitmap as a Base64
 * PNG and send it as the "img" field with the stored user code through
 * AccountManager.registerWithParams, again only while logged in.
 */
package com.quameto.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quameto.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.account.coach.PictureUriCallback;
import com.quameto.ui.fragment.login.LoginFragment;
import com.quameto.ui.views.dialog.ImagePickerDialog;
import com.quameto.account.AccountManager;

import java.util.HashMap;

public class ImageUtils {

    /**
     * Opens the picker whose choice is uploaded and saved as the user's face; nothing is shown if
     * the activity is already finishing, so no dialog opens over a closing screen.
     */
    public static void showResourcePicker(Activity activity, DraweeView imageview) {
        ImagePickerDialog dialog = new ImagePickerDialog(activity);
        dialog.setOnItemClickListener(new ResourcePickListener(activity, imageview, dialog));
        if (!activity.isFinishing())
            dialog.show();
    }

    /**
     * Same dialog, but the choice is only encoded and passed to coachCallback, which may be null.
     */
    public static void showCoachPicker(Activity activity, DraweeView imageview,
            PictureUriCallback coachCallback) {
        ImagePickerDialog dialog = new ImagePickerDialog(activity);
        dialog.setOnItemClickListener(new CoachAvatarPickListener(activity, imageview, dialog,
                coachCallback));
        if (!activity.isFinishing())
            dialog.show();
    }

    /**
     * Same dialog; the pick is uploaded with a callback that calls loginFragment.onLoginSuccess
     * when the reply carries code 1.
     */
    public static void showLoginPicker(Activity activity, SimpleDraweeView imageview,
            LoginFragment loginFragment) {
        ImagePickerDialog dialog = new ImagePickerDialog(activity);
        dialog.setOnItemClickListener(new LoginAvatarPickListener(activity, loginFragment,
                imageview, dialog));
        if (!activity.isFinishing())
            dialog.show();
    }

    /**
     * Id 0 is treated as no resource and ignored. The PNG goes out through postField, so nothing
     * is sent while logged out.
     */
    public static void uploadResource(Context context, int resValue) {
        if (resValue != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resValue);
            String base64Data = AppHelper.bitmapToPngBase64(bitmap);
            postField(context, "img", base64Data);
        }
    }

    /**
     * Like uploadResource, but the bitmap is recycled once the Base64 string exists, and the reply
     * reaches loginFragment through LoginCallbackListener.
     */
    public static void uploadResourceWithCallback(Context context, int resValue,
            LoginFragment loginFragment) {
        if (resValue != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resValue);
            String base64Data = AppHelper.bitmapToPngBase64(bitmap);
            bitmap.recycle();
            uploadField(context, "img", base64Data, loginFragment);
        }
    }

    /**
     * Shows the stored face value under displayImage's rules, without a blurred copy.
     */
    public static void loadUserAvatar(Context context, SimpleDraweeView imageView) {
        String imgageUri = UserPrefs.getUserFace(context);
        displayImage(context, imageView, imgageUri);
    }

    public static void loadAvatar(Context context, SimpleDraweeView avatarView,
            SimpleDraweeView blurredImageView) {
        int defaultRes = R.drawable.default_avatar;
        String imageUri = UserPrefs.getUserFace(context);
        if ((!TextUtils.isEmpty(imageUri))
                && (imageUri.startsWith("http://") || imageUri.startsWith("https://")
                        || imageUri.startsWith("file"))) {
            // A URI value is shown only for a logged-in account; when logged out, both views get
            // the default avatar instead.
            if (AccountManager.getInstance(context).isLoggedIn()) {
                avatarView.setImageURI(Uri.parse(imageUri));
                setBlurredImage(Uri.parse(imageUri), blurredImageView);
            } else {
                Uri uri = Uri
                        .parse("res://" + context.getPackageName() + "/" + R.drawable.default_avatar);
                avatarView.setImageURI(uri);
                setBlurredImage(uri, blurredImageView);
            }
        } else {
            // not a URL: treat the value as a drawable resource name
            int resId = context.getResources().getIdentifier(imageUri, "drawable",
                    context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name.
            if (resId == 0)
                resId = defaultRes;
            Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + resId);
            avatarView.setImageURI(uri);
            setBlurredImage(uri, blurredImageView);
        }
    }

    /**
     * Same three-way choice as loadAvatar, but the value comes from the caller rather than from
     * UserPrefs.
     */
    public static void loadAvatarFromUrl(Context context, SimpleDraweeView avatarView,
            SimpleDraweeView blurredImageView, String imageUri) {
        int defaultRes = R.drawable.default_avatar;
        if ((!TextUtils.isEmpty(imageUri))
                && (imageUri.startsWith("http://") || imageUri.startsWith("https://")
                        || imageUri.startsWith("file"))) {
            if (AccountManager.getInstance(context).isLoggedIn()) {
                avatarView.setImageURI(Uri.parse(imageUri));
                setBlurredImage(Uri.parse(imageUri), blurredImageView);
            } else {
                Uri uri = Uri
                        .parse("res://" + context.getPackageName() + "/" + R.drawable.default_avatar);
                avatarView.setImageURI(uri);
                setBlurredImage(uri, blurredImageView);
            }
        } else {
            int resId = context.getResources().getIdentifier(imageUri, "drawable",
                    context.getPackageName());
            if (resId == 0)
                resId = defaultRes;
            Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + resId);
            avatarView.setImageURI(uri);
            setBlurredImage(uri, blurredImageView);
        }
    }

    /**
     * Single-view form of the same rules with no blurred copy: URIs need a logged-in account, and
     * any other value is looked up as a drawable name with default_avatar as the fallback.
     */
    public static void displayImage(Context context, SimpleDraweeView draweeView, String imgUrl) {
        int defaultRes = R.drawable.default_avatar;
        if ((!TextUtils.isEmpty(imgUrl))
                && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")
                        || imgUrl.startsWith("file"))) {
            if (AccountManager.getInstance(context).isLoggedIn()) {
                draweeView.setImageURI(Uri.parse(imgUrl));
            } else {
                draweeView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/"
                        + R.drawable.default_avatar));
            }
        } else {
            int resId = context.getResources().getIdentifier(imgUrl, "drawable",
                    context.getPackageName());
            if (resId == 0)
                resId = defaultRes;
            Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + resId);
            if (uri != null)
                draweeView.setImageURI(uri);
        }
    }

    /**
     * Uploads a drawable resource image (unless sToDB is set); local files are
     * uploaded through a Fresco postprocessor while they are loaded.
     */
    public static void loadImage(Context context, SimpleDraweeView draweeView, String imgPath,
            boolean sToDB) {
        // A null or empty path changes nothing.
        if (imgPath != null) {
            if (!TextUtils.isEmpty(imgPath)) {
                if (imgPath.startsWith("http") || imgPath.startsWith("file")) {
                    // A file is loaded through Fresco with UploadPostprocessor attached, so the
                    // upload happens when the decoded bitmap reaches its process step, not here.
                    if (imgPath.startsWith("file")) {
                        ImageRequest imgReq = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgPath))
                                .setPostprocessor(new UploadPostprocessor(context)).build();
                        // Passing the current controller lets Fresco reuse it instead of building
                        // a fresh one for the view.
                        PipelineDraweeController controller = (PipelineDraweeController) Fresco
                                .newDraweeControllerBuilder().setImageRequest(imgReq)
                                .setOldController(draweeView.getController()).build();
                        draweeView.setController(controller);
                    }
                } else {
                    // Any other value is taken as a drawable name; it is decoded and encoded even
                    // when sToDB is set, but it is only sent when sToDB is not set.
                    int resId = context.getResources().getIdentifier(imgPath, "drawable",
                            context.getPackageName());
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                    String base64Data = AppHelper.bitmapToPngBase64(bitmap);
                    if (!sToDB)
                        postField(context, "img", base64Data);
                }
            }
        }
    }

    /**
     * Sends one field plus the stored usercode through registerWithParams; while logged out it
     * returns without sending. ToastLoginCallback reports only code 3 replies, as a toast.
     */
    static void postField(Context context, String fieldName, String value) {
        if (AccountManager.getInstance(context).isLoggedIn()) {
            HashMap<String, String> params = new HashMap<>();
            params.put(fieldName, value);
            params.put("usercode", UserPrefs.getUserCode(context));
            AccountManager.getInstance(context).registerWithParams(params,
                    new ToastLoginCallback(context));
        }
    }

    /**
     * Twin of postField whose reply goes to LoginCallbackListener, which also calls
     * loginFragment.onLoginSuccess on code 1.
     */
    private static void uploadField(Context context, String fieldName, String value,
            LoginFragment loginFragment) {
        if (AccountManager.getInstance(context).isLoggedIn()) {
            HashMap<String, String> params = new HashMap<>();
            params.put(fieldName, value);
            params.put("usercode", UserPrefs.getUserCode(context));
            AccountManager.getInstance(context).registerWithParams(params,
                    new LoginCallbackListener(loginFragment, context));
        }
    }

    /**
     * Replaces the view's controller with one whose request carries BlurPostprocessor, so the view
     * shows a blurred version of the image at uri.
     */
    private static void setBlurredImage(Uri uri, SimpleDraweeView simpleDraweeView) {
        ImageRequest imgReq = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(new BlurPostprocessor()).build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco
                .newDraweeControllerBuilder().setImageRequest(imgReq)
                .setOldController(simpleDraweeView.getController()).build();
        simpleDraweeView.setController(controller);
    }

    /**
     * Returns null for id 0; otherwise returns the resource as a Base64 PNG from
     * AppHelper.bitmapToPngBase64.
     */
    public static String encodeResourceImage(Context context, int resId) {
        String base64Data = null;
        if (resId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            base64Data = AppHelper.bitmapToPngBase64(bitmap);
        }
        return base64Data;
    }

    /**
     * Passes sToDB as false, so a drawable-name path is also posted through postField.
     */
    public static void showImage(Context context, SimpleDraweeView draweeView, String imgUrl) {
        loadImage(context, draweeView, imgUrl, false);
    }
}
