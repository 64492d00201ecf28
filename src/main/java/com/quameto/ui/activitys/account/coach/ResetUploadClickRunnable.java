/*
 * Posted 500 ms after a tap, it clears UploadPhotoClickListener's clicked flag so taps work again.
 */
package com.quameto.ui.activitys.account.coach;

class ResetUploadClickRunnable implements Runnable{
    final UploadPhotoClickListener owner;

    ResetUploadClickRunnable(UploadPhotoClickListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.clicked = false;
    }
}
