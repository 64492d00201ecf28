/*
 * Drives network models directly, without any screen. SuperCoachApi.loadCoachIndex and
 * DuijiangInfoModel.load each report to a DataCallback. Answer records whichever callback fires.
 * Its await pumps the Robolectric main looper until a callback arrives or ten seconds pass,
 * because the callbacks are delivered through that looper.
 */
package com.quameto.ui.activitys.drivefund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.quameto.AppTestRunner;
import com.quameto.bean.drivefund.DuijiangInfo;
import com.quameto.bean.supercoach.CoachIndex;
import com.quameto.request.fund.FundIndexRequest;
import com.quameto.supercoach.SuperCoachApi;
import com.quameto.util.data.DataCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

/** The network model family: a signed request to the backend comes back parsed, or as the server's error. */
@RunWith(AppTestRunner.class)
public class ModelFamilyTest {

    private Context context;

    @Before
    public void setUp() {
        Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void coachIndexArrivesParsedThroughTheModel() {
        Answer<CoachIndex> answer = new Answer<>();

        // The result arrives on a later looper pass, so the answer must be awaited before anything
        // is asserted.
        SuperCoachApi.loadCoachIndex(context, answer);

        answer.await();
        assertNotNull(answer.data);
        assertEquals("coachlist", answer.data.coachaction.pagetype);
    }

    @Test
    public void serverErrorCodeReachesOnErrorWithItsMessage() {
        Answer<DuijiangInfo> answer = new Answer<>();

        // The request for "990001" is expected to fail on the server, so the test checks that
        // finishUpdate never runs and an error message arrives instead. The model is given null as
        // its first argument.
        new DuijiangInfoModel(null, context).load(new FundIndexRequest(context, "990001"), answer);

        answer.await();
        assertEquals(null, answer.data);
        assertNotNull(answer.message);
    }

    /**
     * Answer sets done from any of the three callbacks, so await stops at the first result,
     * whether it is data or an error.
     */
    private static class Answer<T> implements DataCallback<T> {
        T data;
        String message;
        boolean done;

        @Override
        public void finishUpdate(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(VolleyError error) {
            // String.valueOf turns even a null error into the text "null", so this path always
            // leaves a non-null message.
            message = String.valueOf(error);
            done = true;
        }

        @Override
        public void onError(String message) {
            this.message = message;
            done = true;
        }

        /**
         * The deadline is 10000 ms from the call. If it passes, await returns quietly, and the
         * caller's assertions report the failure.
         */
        void await() {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                // Idling the main looper runs any callbacks already posted to it; the 20 ms sleep
                // then gives the network thread time to deliver.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
