/*
 * Opens PhotoBrowseActivity for a tapped cell of the post screen's photo grid, passing the
 * activity's items list and the tapped position, and waits for a result under request code 102.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.examgroup.photo.PhotoBrowseActivity;

class PhotoClickListener implements View.OnClickListener {

    final PhotoViewFactory factory;
    PhotoClickListener(final PhotoViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onClick(View v) {
        // Closes the keyboard and the panels before leaving for the browse page.
        factory.task.activity.kbLayout.setAllPanels(false);
        // 跳到大图页面
        if (factory.task.activity.items != null && factory.task.activity.items.size() > 0
                && v.getId() < factory.task.activity.items.size()) {
            // A cell's id is its grid position, set by PhotoViewFactory, and is used as the index
            // into items. A tap past the last item, or when there are no items, only closes the
            // panels.
            Intent it = new Intent(factory.task.activity.mContext, PhotoBrowseActivity.class);
            it.putExtra("key_photo_uri", factory.task.activity.items);
            it.putExtra("current_positon", v.getId());
            factory.task.activity.startActivityForResult(it, 102);
        }
    }
}
