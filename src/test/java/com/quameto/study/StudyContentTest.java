/*
 * Follows study content from its entry screens: the sign guide into the detail pager, sound
 * playback in the light practice, and a tool opened from the discover tab. Each step is checked by
 * the activity shown and by state read from views, fragments or Robolectric shadows.
 */
package com.quameto.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.activitys.StudyGuideActivity;
import com.quameto.ui.fragment.LightFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.Backend;

@RunWith(AppTestRunner.class)
public class StudyContentTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    /** The guide's sign entry leads through the categories and the grid to the sign's page in the pager. */
    @Test
    public void signFoundFromTheGuideIsShownInThePager() {
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), StudyGuideActivity.class));
        app.tap("id:skill_list").tap("text:交通标志").tap("text:警告标志");
        assertEquals("BiaozhiGridActivity", screen(app));

        app.tap("text:急弯路");

        assertEquals("BiaozhiDetailActivity", screen(app));
        ViewPager pager = (ViewPager) app.find("id:biaozhi_detail_pager");
        // The pager opens at index 2, where the tapped sign sits, not at the first page.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(app.texts().contains("用以提醒车辆驾驶人注意前方道路有急弯，减速慢行。"));
    }

    /** The home's light button opens the light practice; an item plays its sound, a second tap stops it. */
    @Test
    public void lightItemPlaysItsSound() {
        // Every media source gets a 1000 ms duration with no preparation delay, so the shadow
        // player can prepare and start without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class));
        app.tap("id:light_operate");
        LightFragment lights = null;
        // Picks out the fragment whose TYPE argument is 1 as the light list the taps go to.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt(LightFragment.TYPE) == 1) {
                lights = (LightFragment) f;
            }
        }

        app.tap("text:请开启前照灯");
        // The player is held here because the second tap clears mCurrMP, and END can only be
        // checked on this old instance.
        MediaPlayer player = lights.mCurrMP;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        app.tap("text:请开启前照灯");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(lights.mCurrMP);
    }

    /** The discover tab's tools grid opens what a tool names; opening a new tool clears its NEW mark. */
    @Test
    public void toolOpensTheScreenItNames() {
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class));
        app.tap("id:layout_bottom_bar_tool");
        // After going back, the grid no longer shows any NEW text, so opening 找教练 cleared the
        // mark.
        assertTrue(app.texts().contains("NEW"));

        app.tap("text:找教练");

        assertEquals("CoachListActivity", screen(app));
        app.back();
        assertFalse(app.texts().contains("NEW"));
    }
}
