/*
 * Runs the secondary save request on its own thread, in parallel with the main form post. It
 * passes no callback, so its outcome never reaches the screen.
 */
package com.quameto.ui.activitys.driveandprice;

import com.quameto.common.data.request.BaseRequest;

class SubmitThread extends Thread {

    final FreeDriveAndLowPrice activity;
    final String userName;
    final String phone;

    SubmitThread(FreeDriveAndLowPrice freedrivelowprice, String s, String s1) {
        activity = freedrivelowprice;
        userName = s;
        phone = s1;
    }

    @Override
    public void run() {
        // SubmitParams reads the activity's fields when it builds its parameters, not when this
        // thread was created.
        BaseRequest baserequest = new SubmitParams(this);
        baserequest.setTailUrl("newcar/save");
        (new SaveNetWorkModel(this, activity.mContext)).load(baserequest, null);
    }
}
