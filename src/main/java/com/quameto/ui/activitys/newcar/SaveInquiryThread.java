/*
 * Sends the inquiry to newcar/save from its own thread. SaveInquiryParams reads the fields back
 * through this thread's activity, name and phone. The constructor takes name first, then phone.
 */
package com.quameto.ui.activitys.newcar;

class SaveInquiryThread extends Thread {
    final XunShiJiaActivity activity;

    final String name;
    final String phone;

    SaveInquiryThread(XunShiJiaActivity xunshijiaactivity, String s, String s1) {
        super();
        activity = xunshijiaactivity;
        name = s;
        phone = s1;
    }

    public void run() {
        SaveInquiryParams saveinquiryparams = new SaveInquiryParams(this);
        saveinquiryparams.setTailUrl("newcar/save");
        (new SaveInquiryRequest(this, activity.mContext)).load(saveinquiryparams, null);
    }
}
