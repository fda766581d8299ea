/*
 * Robolectric tests cover the topic details screen. They check its title and tab strip, and the
 * sign-up button and server messages. A topic with four tabs opens a web page instead of paging.
 * The screen is started with a "classid" string extra, directly or through Navigator. open waits
 * for the ViewPager adapter before returning, because the tabs and button exist only after the
 * topic has loaded. tap clicks the first view showing the given text anywhere in an activity's
 * window.
 */
package com.torronex.pudong.compound.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.BuildConfig;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.activity.search.AtySearchPager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AtySpecialDetailsTest extends AppTestCase {

    @Test
    public void myTopicOpensFromTheListWithItsInfoAndTabs() throws Exception {
        loginSeeded("student01", "Study2024");
        // A bare Activity hosts the Navigator call so the intent it starts can be captured.
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startMyZT(me, "我的专题");
        AtySearchPager list = start(AtySearchPager.class, shadowOf(me).getNextStartedActivity());
        waitFor(() -> visibleTexts(list).contains("基层治理能力提升专题"));
        tap(list, "基层治理能力提升专题");

        AtySpecialDetails details = start(AtySpecialDetails.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> visibleTexts(details).contains("再考一次"));
        List<String> texts = visibleTexts(details);
        // The first visible text is the topic's title, followed by its three tab labels.
        assertEquals("基层治理能力提升专题", texts.get(0));
        assertEquals(Arrays.asList("指南", "课程", "进度"), texts.subList(1, 4));
        // The sign-up button is hidden for this topic as opened from the user's own topic list.
        assertFalse(details.findViewById(R.id.btn_sign).isShown());
        tap(details, "进度");
        // The third tab label pages the ViewPager to index 2.
        assertEquals(2, ((ViewPager) details.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void startSpecialDetailsHandsTheIdInTheFormTheScreenReads() {
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startSpecialDetails(me, 3, "zt");
        // The int 3 is passed in and must arrive as the string "3", the type open puts under the
        // "classid" key.
        assertEquals("3", shadowOf(me).getNextStartedActivity().getStringExtra("classid"));
    }

    @Test
    public void signingUpHidesTheButtonAndStaysSignedOnReopening() throws Exception {
        loginSeeded("student01", "Study2024");
        AtySpecialDetails details = open("cls3");
        View sign = details.findViewById(R.id.btn_sign);
        assertTrue(sign.isShown());
        sign.performClick();
        // The button is checked only after the success toast, because sign-up completes through an
        // asynchronous request.
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sign.isShown());

        // Reopening the same topic as a fresh activity shows the sign-up state came from the
        // server, not from the old screen.
        AtySpecialDetails again = open("cls3");
        assertFalse(again.findViewById(R.id.btn_sign).isShown());
    }

    @Test
    public void refusedSignUpShowsTheServersMessageAndKeepsTheButton() throws Exception {
        // A different seeded user signing up for cls2 gets the server's refusal message as a
        // toast, and the button stays visible.
        loginSeeded("student02", "Learn2024");
        AtySpecialDetails details = open("cls2");
        details.findViewById(R.id.btn_sign).performClick();
        waitFor(() -> "该专题已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(details.findViewById(R.id.btn_sign).isShown());
    }

    @Test
    public void tabsPageAndOfferSignUpOutsideTheLessonTab() throws Exception {
        loginSeeded("student01", "Study2024");
        AtySpecialDetails details = open("cls3");
        ViewPager pages = details.findViewById(R.id.vp_content);
        View sign = details.findViewById(R.id.btn_sign);
        tap(details, "课程");
        assertEquals(1, pages.getCurrentItem());
        // The button is hidden while the course tab, index 1, is shown, and visible again on the
        // progress tab.
        assertFalse(sign.isShown());
        tap(details, "进度");
        assertEquals(2, pages.getCurrentItem());
        assertTrue(sign.isShown());
    }

    @Test
    public void richMediaTopicHasAFourthTabThatOpensItsPageForThisTopic() throws Exception {
        loginSeeded("student01", "Study2024");
        AtySpecialDetails details = open("cls4");
        // The rich-media tab starts AtyX5WebView with a URL built from API_ENDPOINT, the page path
        // and the topic's classid. The pager stays on index 0.
        tap(details, "富媒体");
        Intent web = shadowOf(details).getNextStartedActivity();
        assertEquals(AtyX5WebView.class.getName(), web.getComponent().getClassName());
        assertEquals(BuildConfig.API_ENDPOINT + "html/topic.html?classid=cls4", web.getStringExtra("URL"));
        assertEquals(0, ((ViewPager) details.findViewById(R.id.vp_content)).getCurrentItem());
        tap(details, "进度");
        // With a fourth tab present, the progress tab sits at index 3 instead of 2.
        assertEquals(3, ((ViewPager) details.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void unknownTopicReportsAFailedRequest() throws Exception {
        loginSeeded("student01", "Study2024");
        AtySpecialDetails details = start(AtySpecialDetails.class, new Intent().putExtra("classid", "cls9"));
        waitFor(() -> "数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the pager never gets an adapter, which is why open would keep
        // waiting on such an id.
        assertEquals(null, ((ViewPager) details.findViewById(R.id.vp_content)).getAdapter());
    }

    public static AtySpecialDetails open(String classid) throws Exception {
        AtySpecialDetails details = start(AtySpecialDetails.class, new Intent().putExtra("classid", classid));
        waitFor(() -> ((ViewPager) details.findViewById(R.id.vp_content)).getAdapter() != null);
        return details;
    }

    public static void tap(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }
}
