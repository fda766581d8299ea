/*
 * Tests the fourth tab of the older home screen, AtyHomePager. openMySelf logs in, keeps the
 * controller in home, selects the tab and waits for its name view, and every test must call it
 * first. open clicks one entry, takes the intent it started, then pauses and resumes the activity
 * so the next click is taken. One test checks the activity and extras of four entries. The other
 * traces the tap-count rule for the header's version toast.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePager;
import com.torronex.pudong.compound.ui.activity.AtyX5WebView;
import com.torronex.pudong.compound.ui.activity.myselft.AtyMyKC;
import com.torronex.pudong.compound.ui.activity.myselft.AtyMySC;
import com.torronex.pudong.compound.ui.activity.search.AtySearchPager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

public class FrgMySelfTest extends AppTestCase {

    /**
     * Set by openMySelf; open relies on it to click, read started intents and pause and resume.
     */
    private ActivityController<AtyHomePager> home;

    /** FrgMySelf is the fourth tab of the older home screen. */
    private AtyHomePager openMySelf() throws Exception {
        loginSeeded("student01", "Study2024");
        home = Robolectric.buildActivity(AtyHomePager.class).setup();
        home.get().findViewById(R.id.ll_home_position_3).performClick();
        // The name view exists only once the tab's fragment has created its view.
        waitFor(() -> home.get().findViewById(R.id.tv_my_name) != null);
        return home.get();
    }

    /**
     * Returns null if the click started nothing, since the intent is read straight off the queue.
     */
    private Intent open(int id) throws Exception {
        home.get().findViewById(id).performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        // Back on the tab: the click and start guards clear.
        home.pause().resume();
        waitFor(() -> true);
        return started;
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        AtyHomePager activity = openMySelf();
        assertTrue(visibleTexts(activity).contains("张伟"));
        assertEquals(AtyMyKC.class.getName(), open(R.id.ll_kc).getComponent().getClassName());
        assertEquals(AtyMySC.class.getName(), open(R.id.ll_sc).getComponent().getClassName());
        Intent topics = open(R.id.ll_zt);
        assertEquals(AtySearchPager.class.getName(), topics.getComponent().getClassName());
        assertEquals("wd_zt", topics.getStringExtra("data_type"));
        Intent exams = open(R.id.ll_ks);
        assertEquals(AtyX5WebView.class.getName(), exams.getComponent().getClassName());
        // The exam URL carries the logged-in student's user id and student id as query values.
        assertTrue(exams.getStringExtra("URL").endsWith("exam/#/?userid=u1001&studentid=s1001"));
    }

    @Test
    public void threeTapsWithinHalfASecondShowTheVersion() throws Exception {
        // Trace: tap one at 10 s, taps two and three at 10.6 s span 600 ms, so there is no toast;
        // tap four makes the last three all 10.6 s, within 500 ms, and the toast shows.
        AtyHomePager activity = openMySelf();
        View header = activity.findViewById(R.id.rl_top);
        // The test clock starts near zero; a device has been up for a while.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        header.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        header.performClick();
        header.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        header.performClick();
        assertEquals("VersionName:1.0\tVersonCode:30", ShadowToast.getTextOfLatestToast());
    }
}
