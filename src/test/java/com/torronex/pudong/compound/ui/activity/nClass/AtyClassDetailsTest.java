/*
 * Opens the class details screen through Navigator with a class id, a student id and a start tab,
 * and checks its banner, progress figures, tab titles and how the courses split between the
 * required and elective pages. A second student's class shows the default banner and opens on the
 * asked tab. Asking for that class with the first student's id must end in a failure toast. open
 * starts Navigator from a bare activity, so the intent extras are the ones the app itself builds.
 */
package com.torronex.pudong.compound.ui.activity.nClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AtyClassDetailsTest extends AppTestCase {

    @Test
    public void showsBannerProgressTabsAndTheClassCourses() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyClassDetails activity = open("cls1", "s1001", 0);
        waitFor(() -> visibleTexts(activity).contains("进修班学习心得"));

        // Two blackboard images, so two banner dots and no default image.
        assertEquals(2, ((RadioGroup) activity.findViewById(R.id.rg_content)).getChildCount());
        assertFalse(activity.findViewById(R.id.tv_default).isShown());
        // 1 of 4 courses finished, 1.0 credit earned, 240 s watched.
        assertEquals("25", text(activity, R.id.tv_process));
        assertEquals("1.0", text(activity, R.id.tv_period));
        // 240 s over 3600 s per hour is 0.0667, shown as 0.07, so the duration is given in hours
        // and rounded to two places.
        assertEquals("0.07", text(activity, R.id.tv_duration));
        List<String> texts = visibleTexts(activity);
        assertEquals("2024年春季处级干部进修班", texts.get(0));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "0.0/1.5", "必修学时", "1.0/0.5", "选修学时", "待批阅", "学习心得", "必修", "选修", "心得", "考试")));

        // The test relies on the fragment list being in tab order, with index 0 the required page
        // and index 1 the elective page.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        List<String> required = visibleTexts(pages.get(0).getView());
        List<String> elective = visibleTexts(pages.get(1).getView());
        // Each course must appear on one page only, so the split follows the course's type and not
        // just its presence.
        assertTrue(required.containsAll(Arrays.asList("新时代党的建设总要求", "党史中的重要会议")));
        assertFalse(required.contains("城市精细化管理实践"));
        assertTrue(elective.containsAll(Arrays.asList("城市精细化管理实践", "民法典要点解读")));
        assertFalse(elective.contains("党史中的重要会议"));
    }

    @Test
    public void classWithoutBlackboardShowsTheDefaultBannerAndOpensAtTheAskedTab() throws Exception {
        loginSeeded("student02", "Learn2024");
        AtyClassDetails activity = open("cls4", "s1002", 1);
        waitFor(() -> visibleTexts(activity).contains("法治素养提升专题"));

        assertTrue(activity.findViewById(R.id.tv_default).isShown());
        // The page argument of 1 given to open selects the second tab when the screen starts.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void classOfOthersIsRefused() throws Exception {
        loginSeeded("student01", "Study2024");
        open("cls4", "s1001", 0);
        // cls4 opens for s1002 in the test above; here the same class asked for with s1001 must
        // give the toast instead of data.
        waitFor(() -> "数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static AtyClassDetails open(String classId, String studentId, int page) {
        // Navigator needs a context to start from; a plain Robolectric activity provides one, and
        // its queued intent is then used to start the real screen.
        Activity home = Robolectric.setupActivity(Activity.class);
        Navigator.startAtyClassDetails(home, classId, studentId, page);
        return start(AtyClassDetails.class, shadowOf(home).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
