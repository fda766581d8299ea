/*
 * Logs in as a seeded student before each test, then opens each list screen of the personal
 * centre. Each test checks which seeded items a screen shows, hides or orders, and which screen a
 * tap on an item starts with which extras. open starts a screen and waits for one expected text,
 * and tap clicks a text and returns the intent that click queued. The study file screen serves two
 * pages chosen by the pageType extra that studyFile builds, and one test drives its date picker
 * popup to filter records.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.ui.activity.AtyX5WebView;
import com.torronex.pudong.compound.ui.activity.lesson.AtyFeelingDetails;
import com.torronex.pudong.compound.ui.view.pickerview.base.WheelView;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The lists of the personal centre, each opened as its entry opens it, for student01. */
public class MyListsTest extends AppTestCase {

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so every list loads for the same user.
        loginSeeded("student01", "Study2024");
    }

    /**
     * List rows arrive after the screen starts, so this returns only once the given text is shown
     * and callers can then read all texts at once.
     */
    private static <T extends Activity> T open(Class<T> type, String shownText) throws Exception {
        T activity = start(type, null);
        waitFor(() -> visibleTexts(activity).contains(shownText));
        return activity;
    }

    /**
     * Returns the next intent on the shadow's queue, so it only makes sense right after a click
     * that starts a screen; Robolectric gives null when nothing was started.
     */
    private static Intent tap(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void myCoursesListTheCoursesToStudyAndOpenThePlayer() throws Exception {
        AtyMyKC activity = open(AtyMyKC.class, "健康生活方式讲座");
        assertTrue(visibleTexts(activity).contains("数字经济与产业升级"));
        Intent player = tap(activity, "数字经济与产业升级");
        assertEquals(PolyvPlayDetailAtivity.class.getName(), player.getComponent().getClassName());
        // The player receives the course object under the CourseInfo key, and its id ties the
        // tapped row to the seeded course.
        assertEquals("c1004", ((CourseInfo) player.getSerializableExtra("CourseInfo")).getId());
    }

    @Test
    public void myCollectionsListTheCollectedCourseAndOpenThePlayer() throws Exception {
        AtyMySC activity = open(AtyMySC.class, "城市精细化管理实践");
        // A course that other screens show must be absent here, so the list is limited to
        // collected courses.
        assertFalse(visibleTexts(activity).contains("新时代党的建设总要求"));
        Intent player = tap(activity, "城市精细化管理实践");
        assertEquals("c1003", ((CourseInfo) player.getSerializableExtra("CourseInfo")).getId());
    }

    @Test
    public void studyRecordShowsItsTwoTabs() throws Exception {
        AtyStudyRecord activity = open(AtyStudyRecord.class, "健康生活方式讲座");
        assertTrue(visibleTexts(activity).containsAll(List.of("学习记录", "选学记录", "专题记录")));
    }

    @Test
    public void studyFileCountsTheCreditsOfFinishedCoursesAndGraduatedClasses() throws Exception {
        AtyStudyFile activity = start(AtyStudyFile.class, studyFile("studyFile"));
        // The header carries the credit total, so waiting for it shows the count is done. The
        // expected 1 comes from one finished course, while an unfinished course and the class
        // title must stay off the page.
        waitFor(() -> visibleTexts(activity).contains("课程档案(1学时)"));
        List<String> texts = visibleTexts(activity);
        assertTrue(texts.containsAll(List.of("学习档案", "城市精细化管理实践", "基层治理能力提升专题")));
        assertFalse(texts.contains("新时代党的建设总要求"));
        assertFalse(texts.contains("2024年春季处级干部进修班"));
    }

    @Test
    public void studyRecordsFollowTheChosenStartDate() throws Exception {
        AtyStudyFile activity = start(AtyStudyFile.class, studyFile("studyRecord"));
        waitFor(() -> visibleTexts(activity).contains("新时代党的建设总要求"));
        // With pageType studyRecord the same screen shows record tabs instead of the file title.
        assertTrue(visibleTexts(activity).containsAll(List.of("学习记录", "课程记录", "专题记录")));

        // Start date 2024-05-07: the course last studied on 2024-05-06 drops out.
        activity.findViewById(R.id.cl_start_time).performClick();
        // The picker is a PopupWindow, not a view of the activity, so it is fetched as the
        // application shadow's latest popup.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The year wheel starts ten years before the current year. So item index is the target
        // year minus firstYear: if the current year is Y, item 0 is Y-10 and item 10 is Y.
        int firstYear = Calendar.getInstance().get(Calendar.YEAR) - 10;
        ((WheelView) picker.getContentView().findViewById(R.id.wheelView_year)).setCurrentItem(2024 - firstYear);
        ((WheelView) picker.getContentView().findViewById(R.id.wheelView_month)).setCurrentItem(4);
        ((WheelView) picker.getContentView().findViewById(R.id.wheelView_day)).setCurrentItem(6);
        // Only the OK button writes the chosen date into the start field. Month item 4 and day
        // item 6 show as 05 and 07, so those two wheels count from zero while their values start
        // at one.
        picker.getContentView().findViewById(R.id.btn_select_city_ok).performClick();

        assertEquals("2024-05-07", ((TextView) activity.findViewById(R.id.tv_time_start_content)).getText().toString());
        // The list changes after the click returns, so the test waits for the older course to drop
        // out and then checks that the newer one is still there.
        waitFor(() -> !visibleTexts(activity).contains("新时代党的建设总要求"));
        assertTrue(visibleTexts(activity).contains("城市精细化管理实践"));
    }

    /**
     * Builds the explicit intent that AtyStudyFile reads, where the pageType string picks which of
     * its pages is shown.
     */
    private static Intent studyFile(String pageType) {
        return new Intent(RuntimeEnvironment.getApplication(), AtyStudyFile.class).putExtra("pageType", pageType);
    }

    @Test
    public void myArticlesListMyFeelingsNewestFirstAndOpenOne() throws Exception {
        AtyMyArticle activity = open(AtyMyArticle.class, "进修班学习心得");
        List<String> texts = visibleTexts(activity);
        // Comparing indexes checks the order: the newer feeling must sit above the older one.
        assertTrue(texts.indexOf("学后感：城市管理") < texts.indexOf("进修班学习心得"));
        assertFalse(texts.contains("精细化管理的启示"));
        Intent details = tap(activity, "进修班学习心得");
        assertEquals(AtyFeelingDetails.class.getName(), details.getComponent().getClassName());
        // The details screen gets only the feeling's id, as a string extra.
        assertEquals("f1", details.getStringExtra("id"));
    }

    @Test
    public void myCommentsShowMyQuestionsAnswersAndFollows() throws Exception {
        AtyMyComments activity = open(AtyMyComments.class, "课程的讲义在哪里下载？");
        List<String> texts = visibleTexts(activity);
        assertTrue(texts.containsAll(List.of("提问", "回答", "关注", "怎样理解党的政治建设的统领地位？")));
    }

    @Test
    public void trainingReportsListMyClassesAndOpenTheReportPage() throws Exception {
        AtyTrainingReport activity = open(AtyTrainingReport.class, "基层治理能力提升专题");
        assertTrue(visibleTexts(activity).contains("2024年春季处级干部进修班"));
        Intent report = tap(activity, "2024年春季处级干部进修班");
        assertEquals(AtyX5WebView.class.getName(), report.getComponent().getClassName());
        // Only the path's end is checked, so the test does not fix the part of the URL before it;
        // the class id is the last path segment.
        assertTrue(report.getStringExtra("URL").endsWith("html/indexapp.html#/trainreport/cls1"));
        // getIntExtra falls back to -1 here, so a missing scaleSize extra fails the check instead
        // of reading as zero.
        assertEquals(50, report.getIntExtra("scaleSize", -1));
    }
}
