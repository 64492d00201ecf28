/*
 * Full-screen pager for viewing, deleting or cropping chosen photos. The photo list arrives as a
 * serializable extra and is shared with PhotoBrowseAdapter, so deleting through the adapter's list
 * also shrinks mUris. Display-model strings in the intent can hide the delete bar or the title, go
 * full screen, or turn off zoom. On finish the remaining list is returned as the result; when
 * opened for a head picture it starts a crop, and a successful crop's data becomes the result.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.PhotoItem;
import com.quameto.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = "PhotoBrowseActivity";
    private ViewPager mViewPager;
    public View mDeleteBar;
    private PhotoBrowseAdapter browseAdapter;
    private ArrayList<PhotoItem> mUris;
    public static final String KEY_CURRENT_POSITION = "current_positon";
    public static final String KEY_DISPLAY_MODEL = "display_model";
    public static final String KEY_PHOTO_URI = "key_photo_uri";
    /**
     * Result code used by finish when returning the remaining photos.
     */
    public static final int BROWSE_RESULT_CODE = 102;

    /**
     * Request code for the crop screen, matched in onActivityResult.
     */
    public static int RUESULT_HEAD_PIC = 17;
    public static final String KEY_CROP_PIC_URI = "key_crop_pic_uri";
    /**
     * Address returned by CropHelper when the crop starts; added to the crop result.
     */
    private Uri mCropPicUri;

    @Override
    protected void afterOnCreate() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        mUris = (ArrayList<PhotoItem>) getIntent().getSerializableExtra(KEY_PHOTO_URI);
        // Nothing to show: leave at once, answering nothing.
        if (mUris == null || mUris.size() == 0) {
            super.finish();
            return;
        }

        // The stub holds the delete bar, so it must be inflated before the bar can be found.
        ViewStub viewStub = (ViewStub) findViewById(R.id.examgroup_viewstub_photo);
        viewStub.inflate();
        mDeleteBar = findViewById(R.id.exam_top_add_button);
        mDeleteBar.setOnClickListener(this);


        mViewPager = (ViewPager) this.findViewById(R.id.photo_browse_pager);
        mViewPager.setOnPageChangeListener(this);
        ((ZoomViewPager) mViewPager).setScrollEnable(true);
        browseAdapter = new PhotoBrowseAdapter(this, mUris);
        mViewPager.setAdapter(browseAdapter);
        // Opens on the requested page; for example position 2 of 5 photos is titled "3/5".
        int currentPos = getIntent().getExtras().getInt(KEY_CURRENT_POSITION, 0);
        if (currentPos != 0) mViewPager.setCurrentItem(currentPos);
        setTitle(currentPos + 1 + "/" + mUris.size());
        // density is truncated before the multiply: 2.75 becomes 2, giving a 20px gap between
        // pages.
        mViewPager.setPageMargin((int) getResources().getDisplayMetrics().density * 10);

        ArrayList<String> modelConfigs = getIntent().getExtras().getStringArrayList(KEY_DISPLAY_MODEL);
        // Runs after the adapter exists, so the no-zoom option can reach it.
        displayModelConfiguration(modelConfigs);

        // Runs last, since it reads the current photo and hides the delete bar found above.
        checkFromIsHeadPic(currentPos);

    }

    private void checkFromIsHeadPic(int currentPos) {
        int from = getIntent().getExtras().getInt("from");
        // opened to pick a head picture: crop it right away
        if (from == 65536) {
            // Paging is turned off, which also stops onPageSelected from updating the title.
            mViewPager.setFocusable(false);
            ((ZoomViewPager)mViewPager).setScrollEnable(false);
            PhotoItem item = mUris.get(currentPos);
            setNoDeleteBar();
            mCropPicUri = CropHelper.cropImage(this, Uri.parse(item.path), RUESULT_HEAD_PIC);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any click routed here deletes the page currently on screen.
        deleteItem(mViewPager.getCurrentItem());
    }

    private void deleteItem(int item) {
        // Removes the photo from the list shared with mUris and returned by finish.
        browseAdapter.getDataSet().remove(item);
        int position = item > 0 ? item - 1 : item;
        // Setting the adapter again rebuilds every page from the shortened list; the pager then
        // moves one page back, or stays at 0.
        mViewPager.setAdapter(browseAdapter);
        mViewPager.setCurrentItem(position, true);
        // Example: deleting index 3 of 5 leaves 4 and shows page index 2, titled "3/4"; deleting
        // index 0 or 1 gives a title starting "1/".
        setTitle((item > 1 ? item : 1) + "/" + browseAdapter.getDataSet().size());

        Logger.debug(TAG, "DELETE" + item);

        // Deleting the last photo closes the screen, returning an empty list.
        if (browseAdapter.getCount() <= 0) {
            this.finish();
        }
    }


    public void displayModelConfiguration(List<String> configs) {
        // Each recognized string turns on one option; unknown strings are ignored and a null or
        // empty list changes nothing.
        if (configs == null || configs.size() == 0) return;
        for (int i = 0; i < configs.size(); i++) {
            String config = configs.get(i);
            if ("diplay_model_full_screen".equals(config)) setFullScreen();
            else if ("display_model_no_delete".equals(config)) setNoDeleteBar();
            else if ("display_model_no_zoom".equals(config)) setNoZoom();
            else if ("display_model_no_title".equals(config)) setNoTitle();
        }
    }


    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setNoDeleteBar() {
        mDeleteBar.setVisibility(View.GONE);
    }

    private void setNoTitle() {
        getTitleTextView().setVisibility(View.GONE);
    }

    private void setNoZoom() {
        // Guarded because the adapter is built only after the empty-list check in afterOnCreate.
        if (browseAdapter != null) {
            browseAdapter.setNoZoom();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.examgroup_photo_browse_pager;
    }

    @Override
    protected String getSubTitle() {
        return "1/9";
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // While paging is locked for head-picture cropping, the title keeps its last value.
        if (((ZoomViewPager) mViewPager).getScrollble())
            setTitle((position + 1) + "/" + browseAdapter.getDataSet().size());
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("img_paths", browseAdapter.getDataSet());
        setResult(BROWSE_RESULT_CODE, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop with a non-null "data" extra ends the screen; otherwise it stays
        // open.
        if (resultCode == Activity.RESULT_OK) {
            Logger.debug(TAG, data.toString());
            if (requestCode == RUESULT_HEAD_PIC) {
                if (data.getParcelableExtra("data") != null) {
                    if (mCropPicUri != null) {
                        data.putExtra(KEY_CROP_PIC_URI, mCropPicUri.toString());
                    }
                    setResult(resultCode, data);
                    // super.finish: this class's finish would replace the answer with the photo
                    // list.
                    super.finish();
                }
            }
        }
    }
}
