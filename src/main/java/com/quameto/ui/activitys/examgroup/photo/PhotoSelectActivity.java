/*
 * Lists the device's pictures in a grid behind a camera cell and returns the caller's choice.
 * afterOnCreate reads the extras, sets up the grid and the done button, and either loads photos at
 * once or asks for the read permission first. Photos are read on a background thread, and
 * showPhotos then builds the PhotoAdapter with a quota of 1 in single modes and 9 otherwise. A
 * camera shot is written into a new media-store entry; it is picked at once in single modes, added
 * to the grid, or held in mPendingPhoto until the grid exists. A head picture first goes through
 * PhotoBrowseActivity, whose RESULT_OK answer is passed straight back.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.PhotoItem;
import com.wuba.android.lib.commons.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Photo picker: the device's pictures, newest first, behind a camera cell. It answers its caller
 * with result code 101 and the picked PhotoItems (file:// paths) in "img_paths".
 * <p>
 * Extras: "selected_num" photos the caller already holds (at most 9 in all); "from" 64 picks a
 * single photo, 65536 a single photo that is then cropped to a head picture, answered as the crop
 * screen answers (RESULT_OK with "key_crop_pic_uri").
 */
public class PhotoSelectActivity extends BaseActivity implements OnItemClickListener, OnSelectedChangeListener {

    public static final int RESULT_CODE_SELECT = 101;
    public static final String KEY_IMG_PATHS = "img_paths";
    public static final int FROM_SINGLE = 64;
    public static final int FROM_HEAD_PIC = 65536;

    /**
     * Limit for the caller's photos and this screen's picks together.
     */
    private static final int MAX_PHOTOS = 9;
    private static final int COLUMNS = 4;
    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell answers
     * apart.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;
    private static final int REQUEST_PERMISSION = 3;

    private RecyclerView mGrid;
    private PhotoAdapter mAdapter;
    private int mFrom;
    /**
     * Count of photos the caller already holds; always 0 in the single modes.
     */
    private int mExisting;
    /**
     * The media-store entry the camera writes into; it is kept across recreation because the
     * camera app runs while this screen is in the background.
     */
    private Uri mCameraUri;
    /**
     * A camera shot that came back before the grid's adapter existed.
     */
    private PhotoItem mPendingPhoto;

    @Override
    protected int getContentResId() {
        return R.layout.activity_photo_select;
    }

    @Override
    protected String getSubTitle() {
        return "选择照片";
    }

    @Override
    protected void afterOnCreate() {
        mFrom = getIntent().getIntExtra("from", 0);
        mExisting = isSingle() ? 0 : getIntent().getIntExtra("selected_num", 0);
        mGrid = (RecyclerView) findViewById(R.id.photo_select_grid);
        mGrid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        mGrid.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.photo_select_space)));
        if (!isSingle()) {
            setRightText(getString(R.string.photo_select_done));
            setRightOnClick(this);
            showRight();
            // Sets the done label before any adapter exists, using 9 minus the caller's count as
            // the limit.
            onSelectedChange(0);
        } else {
            hideRight();
        }
        if (hasReadPermission()) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    private boolean isSingle() {
        return mFrom == FROM_SINGLE || mFrom == FROM_HEAD_PIC;
    }

    private boolean hasReadPermission() {
        // From Android 13 the picker reads only what the app may see without that permission.
        return Build.VERSION.SDK_INT >= 33 || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Without the permission the grid holds only the camera cell.
            loadPhotos();
        }
    }

    /**
     * Fills the grid with the device's pictures, read off the UI thread.
     */
    private void loadPhotos() {
        // A plain thread with no cancellation; its result is dropped if the screen is closing by
        // the time it arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<PhotoItem> photos = queryPhotos();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            showPhotos(photos);
                        }
                    }
                });
            }
        }).start();
    }

    private ArrayList<PhotoItem> queryPhotos() {
        ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
        Cursor cursor = null;
        try {
            // SIZE > 0 leaves out entries that are still empty, such as one newImageUri made that
            // nothing has written yet; DATE_ADDED DESC puts the newest first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0",
                    null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    PhotoItem item = new PhotoItem();
                    item.path = "file://" + path;
                    photos.add(item);
                }
            }
        } catch (RuntimeException e) {
            // no readable media store: only the camera cell
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photos;
    }

    private void showPhotos(ArrayList<PhotoItem> photos) {
        if (mPendingPhoto != null) {
            // The shot is already in the media store; it is listed once, by insertItem below.
            for (int i = photos.size() - 1; i >= 0; i--) {
                // Walks backwards so a removal does not shift the entries still to be checked.
                if (mPendingPhoto.path.equals(photos.get(i).path)) {
                    photos.remove(i);
                }
            }
        }
        mAdapter = new PhotoAdapter(this, photos, mExisting, isSingle() ? 1 : MAX_PHOTOS);
        mAdapter.setCheckModel(isSingle() ? CheckModel.MODEL_UNDEED : CheckModel.MODEL_NEED);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setSelectedChangeListener(this);
        mGrid.setAdapter(mAdapter);
        if (mPendingPhoto != null) {
            // Inserted only after the adapter is set, so the shot appears once and the field is
            // cleared for the next one.
            mAdapter.insertItem(mPendingPhoto);
            mPendingPhoto = null;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is the camera cell; other positions index mItems directly.
        if (position == 0) {
            takePhoto();
        } else if (mAdapter != null) {
            pick(mAdapter.mItems.get(position));
        }
    }

    /**
     * Single pick: a head picture goes on to the crop screen, any other photo is answered at once.
     */
    private void pick(PhotoItem item) {
        if (item == null) {
            return;
        }
        // A head picture is passed on as a one-item list with from FROM_HEAD_PIC; the answer comes
        // back under REQUEST_CROP.
        if (mFrom == FROM_HEAD_PIC) {
            ArrayList<PhotoItem> list = new ArrayList<PhotoItem>();
            list.add(item);
            Intent intent = new Intent(this, PhotoBrowseActivity.class);
            intent.putExtra(PhotoBrowseActivity.KEY_PHOTO_URI, list);
            intent.putExtra(PhotoBrowseActivity.KEY_CURRENT_POSITION, 0);
            intent.putExtra("from", FROM_HEAD_PIC);
            startActivityForResult(intent, REQUEST_CROP);
        } else {
            // Marked checked so the caller receives it as a picked photo.
            item.isChecked = true;
            ArrayList<PhotoItem> list = new ArrayList<PhotoItem>();
            list.add(item);
            answer(list);
        }
    }

    private void takePhoto() {
        // In multi mode the camera is refused once the checked count reaches the adapter's quota;
        // single modes always open it.
        if (!isSingle() && mAdapter != null && mAdapter.getCurrentSelectedNum() >= mAdapter.MAX_SELECT_NUM) {
            ToastUtil.show(this, "最多选择" + Math.max(mAdapter.MAX_SELECT_NUM, 0) + "张照片");
            return;
        }
        // The entry is created first so the camera has a place to write; if it cannot be created,
        // or no camera app answers, the catch shows a toast and deletes the entry.
        mCameraUri = CropHelper.newImageUri(this, "photo_");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (mCameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            if (mCameraUri == null || intent.resolveActivity(getPackageManager()) == null) {
                throw new IllegalStateException("no camera");
            }
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            ToastUtil.show(this, "无法打开相机");
            // Deleting the entry keeps an empty picture from being left in the collection.
            discardCameraUri();
        }
    }

    private void discardCameraUri() {
        if (mCameraUri != null) {
            getContentResolver().delete(mCameraUri, null, null);
            mCameraUri = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_uri", mCameraUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCameraUri = savedInstanceState.getParcelable("camera_uri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // A cancelled shot, or one whose uri was lost, has its empty entry deleted.
            if (resultCode != Activity.RESULT_OK || mCameraUri == null) {
                discardCameraUri();
                return;
            }
            String path = CropHelper.queryPath(this, mCameraUri);
            PhotoItem item = new PhotoItem();
            // Uses the file path when the media store knows it, otherwise the content uri string.
            item.path = path != null ? "file://" + path : mCameraUri.toString();
            // Cleared so that a later cancel cannot delete this photo.
            mCameraUri = null;
            if (isSingle()) {
                pick(item);
            } else if (mAdapter != null) {
                mAdapter.insertItem(item);
                mGrid.scrollToPosition(0);
            } else {
                // Photos are still loading; showPhotos drops this shot from its query result and
                // inserts it once.
                mPendingPhoto = item;
            }
        } else if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // The crop answer (with "key_crop_pic_uri") goes back as it is.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onSelectedChange(int selectedNum) {
        // Before the adapter exists the limit is 9 minus the caller's count, e.g. 3 held gives 6;
        // Math.max clamps an overfull caller, e.g. 11 held gives 0 instead of -2.
        int max = mAdapter != null ? mAdapter.MAX_SELECT_NUM : MAX_PHOTOS - mExisting;
        setRightText(getString(R.string.photo_select_done_count, selectedNum, Math.max(max, 0)));
        // Done can only be tapped while at least one photo is checked.
        getBtnRight().setEnabled(selectedNum > 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            ArrayList<PhotoItem> selected = mAdapter == null ? null : mAdapter.getSelectItems();
            if (selected == null || selected.isEmpty()) {
                ToastUtil.show(this, "请选择照片");
                return;
            }
            answer(selected);
        }
    }

    private void answer(ArrayList<PhotoItem> photos) {
        Intent intent = new Intent();
        intent.putExtra(KEY_IMG_PATHS, photos);
        // The answer uses result code 101 rather than RESULT_OK, so callers must check for
        // RESULT_CODE_SELECT.
        setResult(RESULT_CODE_SELECT, intent);
        finish();
    }
}
