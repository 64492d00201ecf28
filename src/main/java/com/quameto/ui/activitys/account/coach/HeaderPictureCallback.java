package com.quameto.ui.activitys.account.coach;

/**
 * Stores the chosen header picture (PNG base64) in mUface when the picker delivers it.
 */
class HeaderPictureCallback implements PictureUriCallback{

    final UploadPhotoClickListener owner;
    HeaderPictureCallback(UploadPhotoClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onPictureUriReady(String pictureUri) {
        owner.activity.mUface = pictureUri;
    }
}
