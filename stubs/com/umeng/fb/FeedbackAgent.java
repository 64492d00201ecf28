// Stand-in for the Umeng feedback SDK's FeedbackAgent: there is no feedback service here, so
// startFeedbackActivity opens nothing and only logs.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        Log.i("FeedbackAgent", "feedback service not available; nothing opened for "
                + (context == null ? null : context.getPackageName()));
    }
}
