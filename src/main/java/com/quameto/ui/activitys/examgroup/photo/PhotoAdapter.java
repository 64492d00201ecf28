/*
 * Grid adapter for picking photos to publish. Position 0 is a null placeholder drawn as a fixed
 * drawable, and every later position is a PhotoItem whose isChecked flag holds its selection.
 * mCurrentSelectedNum counts selections against MAX_SELECT_NUM; insertItem updates it and reports
 * the new count to OnSelectedChangeListener. getSelectItems gathers the checked items in
 * comparator order for the caller.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quameto.R;
import com.quameto.bean.PhotoItem;
import com.quameto.util.Logger;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    Context mContext;
    /**
     * Display mode; null until setCheckModel is called, and only MODEL_UNDEED changes how rows
     * bind.
     */
    CheckModel mModel;
    protected LayoutInflater mInflater;
    /**
     * Index 0 holds null as the placeholder slot, so photo positions start at 1.
     */
    List<PhotoItem> mItems = new ArrayList<>();
    private static final String TAG = "PhotoAdapter";
    OnItemClickListener mItemClickListener;
    /**
     * How many more photos may be picked: the overall maximum minus those already chosen.
     */
    public int MAX_SELECT_NUM = 0;
    int mCurrentSelectedNum = 0;
    OnSelectedChangeListener mSelectedChangeListener;
    /**
     * -1 until insertItem sets it to 1, the index where a new photo goes.
     */
    int mSinglePosition = -1;

    public PhotoAdapter(Context context, ArrayList<PhotoItem> data, int existeng, int max) {
        this.mContext = context;
        mItems.add(null);
        mItems.addAll(data);
        // Example: max 9 with 3 already attached leaves room for 6 here.
        MAX_SELECT_NUM = max - existeng;
        mInflater = LayoutInflater.from(mContext);
    }

    public int getCurrentSelectedNum() {
        return mCurrentSelectedNum;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Position 0 is type 0, the placeholder; every other position is type 1.
     */
    @Override
    public int getItemViewType(int type) {
        return type == 0 ? 0 : 1;
    }

    /**
     * get the select files
     *
     * @return file list
     */
    public ArrayList<PhotoItem> getSelectItems() {
        // Returns null, not an empty list, when nothing is selected, so callers must check for
        // null.
        ArrayList<PhotoItem> selectItems = null;
        if (mCurrentSelectedNum == 0) {
            return selectItems;
        } else {
            selectItems = new ArrayList<PhotoItem>();
        }

        for (int i = 0; i < mItems.size(); i++) {
            // The null check skips the placeholder at index 0.
            if (mItems != null && mItems.get(i) != null && mItems.get(i).isChecked) {
                selectItems.add(mItems.get(i));
            }
        }
        // Order comes from SelectedItemComparator, not from grid position.
        Collections.sort(selectItems, new SelectedItemComparator(this));
        return selectItems;
    }

    /**
     * Adds a newly captured photo at index 1, just after the placeholder, already checked.
     * setSelectedChangeListener must have been called first, because the listener is used without
     * a null check.
     */
    public void insertItem(PhotoItem photo) {
        photo.isChecked = true;
        // At the limit the photo is still inserted but unchecked, and this decrement cancels the
        // increment below: with a maximum of 6 and 6 selected the count goes 6, 5, 6.
        if (mCurrentSelectedNum >= MAX_SELECT_NUM) {
            ToastUtil.show(mContext, "最多选择" + MAX_SELECT_NUM + "张照片");
            photo.isChecked = false;
            mCurrentSelectedNum--;
        }
        mItems.add(1, photo);
        mCurrentSelectedNum++;
        mSinglePosition = 1;
        mSelectedChangeListener.onSelectedChange(mCurrentSelectedNum);
        // A full refresh, since every position after the insert shifts by one.
        notifyDataSetChanged();
        Logger.debug(TAG, "----------------------notifyDataSetChanged--------------------");
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder photoViewHolder, int position) {

        int type = getItemViewType(position);

        // Every position, placeholder included, gets a listener bound to its position at bind
        // time.
        photoViewHolder.mPhotoView.setOnClickListener(new PhotoClickListener(this, photoViewHolder, position));

        if (type == 0) {
            // The placeholder holder is not recycled, so its hidden checkbox, which the photo
            // branch never sets back to visible, cannot reappear on a photo row.
            photoViewHolder.setIsRecyclable(false);
            photoViewHolder.mShadow.setVisibility(View.GONE);
            photoViewHolder.mCheckBox.setVisibility(View.GONE);
            photoViewHolder.mPhotoView.setImageURI(Uri.parse("res://" + mContext.getPackageName() + "/"
                    + R.drawable.icon_fake_foregroud));

        } else {
            String path = mItems.get(position).path;
            // The listener is attached before setChecked below, so a state change made by
            // setChecked reaches the listener for this position.
            photoViewHolder.mCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
            photoViewHolder.mCheckBox.clearFocus();
            if (mItems.get(position).isChecked && !photoViewHolder.mCheckBox.isChecked()) {
                photoViewHolder.mCheckBox.setChecked(true);
            } else {
                photoViewHolder.mCheckBox.setChecked(mItems.get(position).isChecked);
            }


            if (photoViewHolder.mCheckBox.isChecked()) {
                photoViewHolder.mShadow.setVisibility(View.VISIBLE);
            }

            // In MODEL_UNDEED the checkbox is hidden and the shadow keeps whatever the lines above
            // set; in any other mode the shadow follows isChecked.
            if (mModel == CheckModel.MODEL_UNDEED)
                photoViewHolder.mCheckBox.setVisibility(View.GONE);
            else
                photoViewHolder.mShadow.setVisibility(mItems.get(position).isChecked ? View.VISIBLE : View.GONE);

            final Uri uri = Uri.parse(path);

            try {
                // Decodes at about 100x100 with EXIF rotation, local thumbnail previews and
                // progressive rendering, so grid cells never load full-size bitmaps.
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setAutoRotateEnabled(true)
                        .setLocalThumbnailPreviewsEnabled(true)
                        .setProgressiveRenderingEnabled(true)
                        .setResizeOptions(new ResizeOptions(100, 100))
                        .build();

                // Passing the old controller lets Fresco reuse it for the recycled view.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(photoViewHolder.mPhotoView.getController())
                        .build();
                photoViewHolder.mPhotoView.setController(controller);

            } catch (OutOfMemoryError e) {
                // An out-of-memory error while setting up the request leaves the cell with its
                // previous image instead of crashing.
                e.printStackTrace();
            }

        }


    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        PhotoViewHolder holder;
        View view = View.inflate(mContext, R.layout.examgroup_publish_photo_gridview_item, null);
        // Both view types inflate the same layout; the root view's id is set to the type value.
        view.setId(type);
        holder = new PhotoViewHolder(view);
        return holder;
    }

    public void setCheckModel(CheckModel model) {
        mModel = model;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setSelectedChangeListener(OnSelectedChangeListener selectedChangeListener) {
        this.mSelectedChangeListener = selectedChangeListener;
    }

    /**
     * Holds the cover image, the selection checkbox and the overlay shown on checked photos.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView mPhotoView;
        public CheckBox mCheckBox;
        public View mShadow;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            mPhotoView = (SimpleDraweeView) itemView.findViewById(R.id.examgroup_easy_photos_cover);
            // Center-crop fills the square cell, trimming the longer side.
            mPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            mCheckBox = (CheckBox) itemView.findViewById(R.id.examgroup_easy_photos_checkbox);
            mShadow = itemView.findViewById(R.id.examgroup_easy_photos_shadow);
        }
    }
}
