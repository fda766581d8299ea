/*
 * Checks the course list screen, whose title and rows depend on the type key it is started with.
 * The tests open it from the Me tab of home and directly with each type. They also load past the
 * last page and pull to refresh. titles reads the title of each row from the RecyclerView and
 * gives an empty list until that view exists, so the waits can poll it.
 */
package com.torronex.pudong.compound.ui.activity.lesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AtyLessonListTest extends AppTestCase {

    @Test
    public void myCollectionsOpenFromTheMeTab() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyHomePagerNew home = start(AtyHomePagerNew.class, null);
        // Fourth tab of the home screen; its menu is built after the tap, so the test waits for
        // ll_menu7 to exist before clicking it.
        home.findViewById(R.id.rl_home_position_4).performClick();
        waitFor(() -> home.findViewById(R.id.ll_menu7) != null);
        home.findViewById(R.id.ll_menu7).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        AtyLessonList list = start(AtyLessonList.class, intent);
        // student01 has collected exactly one course.
        waitFor(() -> titles(list).equals(Arrays.asList("城市精细化管理实践")));
        assertEquals("我的收藏", ((TextView) list.findViewById(R.id.view_bar).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void eachListTypeLoadsItsOwnCourses() throws Exception {
        loginSeeded("student01", "Study2024");
        // Each row holds the type key, the bar title the screen must show, then the course titles
        // in display order.
        String[][] expected = {
                {"newLesson", "最新课程", "数字经济与产业升级", "城市精细化管理实践", "新时代党的建设总要求", "党史中的重要会议", "民法典要点解读", "健康生活方式讲座"},
                {"lessonRecord", "课程", "城市精细化管理实践", "新时代党的建设总要求"},
                {"lessonFile", "课程", "城市精细化管理实践"},
        };
        for (String[] type : expected) {
            AtyLessonList list = start(AtyLessonList.class,
                    new Intent(RuntimeEnvironment.getApplication(), AtyLessonList.class).putExtra(AtyLessonList.KEY_TYPE, type[0]));
            // Drops the key and the title; for lessonFile this leaves just [城市精细化管理实践].
            List<String> want = Arrays.asList(type).subList(2, type.length);
            waitFor(() -> titles(list).equals(want));
            assertEquals(type[1], ((TextView) list.findViewById(R.id.view_bar).findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void loadingMoreFindsTheEndAndARefreshStartsAgainAtTheFirstPage() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyLessonList list = start(AtyLessonList.class,
                new Intent(RuntimeEnvironment.getApplication(), AtyLessonList.class).putExtra(AtyLessonList.KEY_TYPE, "newLesson"));
        // All six newLesson courses fit on the first page, so loading more must add nothing.
        waitFor(() -> titles(list).size() == 6);
        List<String> firstPage = titles(list);
        ViewGroup refresh = list.findViewById(R.id.view_refresh);
        // The load-more footer is the last child of the refresh layout, and its second child is
        // the status text.
        TextView footer = (TextView) ((ViewGroup) refresh.getChildAt(refresh.getChildCount() - 1)).getChildAt(1);
        // A negative drag scrolls past the end of the list and asks for the next page.
        drag(list.findViewById(R.id.rv_content), -3000);
        waitFor(() -> "没有更多数据".equals(footer.getText().toString()));
        assertEquals(firstPage, titles(list));

        // Two downward drags pull the list from its top to start a refresh.
        drag(list.findViewById(R.id.rv_content), 3000);
        drag(list.findViewById(R.id.rv_content), 3000);
        Thread.sleep(500);
        // Child 0 of the refresh layout is the header, which is hidden again once the refresh has
        // finished.
        waitFor(() -> refresh.getChildAt(0).getVisibility() == View.GONE);
        // The refresh loaded page one again, so the titles match the first load.
        assertEquals(firstPage, titles(list));
    }

    private static List<String> titles(AtyLessonList activity) {
        RecyclerView rows = activity.findViewById(R.id.rv_content);
        return rows == null ? new ArrayList<>() : rowTexts(rows, R.id.title_tv);
    }
}
