package com.quameto.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.quameto.bean.pay.ApiAlipay;

/**
 * Hands a signed order to the Alipay client. PayTask.pay blocks until the payment ends, so it runs
 * on its own thread; its result string ("resultStatus={..};memo={..};result={..}", see
 * {@link PayResult}) is posted to handler as message 1.
 */
public class AlipayLauncher {

    /** what of the message carrying the result string (obj). */
    public static final int MSG_PAY_RESULT = 1;

    private AlipayLauncher() {
    }

    public static void pay(final Activity activity, final Handler handler, final ApiAlipay order) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask task = new PayTask(activity);
                String result = task.pay(order == null ? null : order.getPayinfo(), true);
                Message msg = handler.obtainMessage(MSG_PAY_RESULT, result);
                handler.sendMessage(msg);
            }
        }, "alipay").start();
    }
}
