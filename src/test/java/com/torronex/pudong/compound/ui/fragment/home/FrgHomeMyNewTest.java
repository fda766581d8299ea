/*
 * Tests the "me" tab of the new home screen: its study summary and the screens its nine menus
 * start. openMeTab logs in and keeps the activity's controller in home. It selects the tab and
 * waits until its count reads "2", and every test must call it first. text looks up views only
 * inside the fragment tagged MY and gives null while that fragment or view is missing. The menu
 * test pauses and resumes the same controller after each click, so the next click is taken.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;
import com.torronex.pudong.compound.ui.activity.lesson.AtyLessonList;
import com.torronex.pudong.compound.ui.activity.myselft.AtyCertificate;
import com.torronex.pudong.compound.ui.activity.myselft.AtyMyArticle;
import com.torronex.pudong.compound.ui.activity.myselft.AtyMyComments;
import com.torronex.pudong.compound.ui.activity.myselft.AtyPersonalInfo;
import com.torronex.pudong.compound.ui.activity.myselft.AtyStudyFile;
import com.torronex.pudong.compound.ui.activity.myselft.AtyTrainingReport;
import com.torronex.pudong.compound.ui.activity.nClass.AtyClassList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FrgHomeMyNewTest extends AppTestCase {

    /**
     * Set by openMeTab and used by eachMenuOpensItsScreen to pause and resume the very activity
     * whose menus are clicked.
     */
    private ActivityController<AtyHomePagerNew> home;

    /** Logs in, opens the home screen and its "me" tab, and waits for the study time. */
    private AtyHomePagerNew openMeTab() throws Exception {
        loginSeeded("student01", "Study2024");
        home = Robolectric.buildActivity(AtyHomePagerNew.class).setup();
        AtyHomePagerNew activity = home.get();
        activity.findViewById(R.id.rl_home_position_4).performClick();
        // The count reading "2" is what marks the tab's data as loaded.
        waitFor(() -> "2".equals(text(activity, R.id.tv_num)));
        return activity;
    }

    /**
     * Gives null rather than throwing while the fragment, its view or the id is absent, so it can
     * be polled.
     */
    private static String text(AtyHomePagerNew activity, int id) {
        // Other tabs have views of the same ids: look in the "me" tab only.
        android.support.v4.app.Fragment me = activity.getSupportFragmentManager().findFragmentByTag("MY");
        TextView view = me == null || me.getView() == null ? null : (TextView) me.getView().findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void meTabShowsTheStudyTime() throws Exception {
        AtyHomePagerNew activity = openMeTab();
        // student01: two courses studied (60 s + 180 s), one finished worth 1 credit.
        assertEquals("欢迎，张伟", text(activity, R.id.tv_name));
        // One finished course worth 1 credit, shown with one decimal.
        assertEquals("1.0", text(activity, R.id.tv_period));
        // Matches the 240 s studied in hours: 240 / 3600 = 0.0667, shown to two places as 0.07.
        assertEquals("0.07", text(activity, R.id.tv_duration));
    }

    @Test
    public void eachMenuOpensItsScreen() throws Exception {
        AtyHomePagerNew activity = openMeTab();
        // Each row holds the menu's view id, the activity it must start, and the pageType extra,
        // or null where none is sent; assertEquals with null passes when the extra is absent.
        Object[][] menus = {
                {R.id.ll_menu0, AtyPersonalInfo.class, null},
                {R.id.ll_menu1, AtyClassList.class, "myClass"},
                {R.id.ll_menu2, AtyStudyFile.class, "studyRecord"},
                {R.id.ll_menu3, AtyStudyFile.class, "studyFile"},
                {R.id.ll_menu4, AtyMyArticle.class, null},
                {R.id.ll_menu5, AtyMyComments.class, null},
                {R.id.ll_menu6, AtyTrainingReport.class, null},
                {R.id.ll_menu7, AtyLessonList.class, "lessonCollection"},
                {R.id.ll_menu8, AtyCertificate.class, null}};
        for (Object[] menu : menus) {
            activity.findViewById((Integer) menu[0]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each loop reads only its
            // own start; if a menu starts nothing, started is null and the next line throws.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) menu[1]).getName(), started.getComponent().getClassName());
            assertEquals(menu[2], started.getStringExtra("pageType"));
            // Back on the tab: the click and start guards clear.
            home.pause().resume();
            waitFor(() -> true);
        }
    }
}
