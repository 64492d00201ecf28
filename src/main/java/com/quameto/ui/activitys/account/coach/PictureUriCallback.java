/*
 * Callback interface that receives a chosen picture as a string once it is ready.
 */
package com.quameto.ui.activitys.account.coach;

public interface PictureUriCallback {
    void onPictureUriReady(String pictureUri);
}
