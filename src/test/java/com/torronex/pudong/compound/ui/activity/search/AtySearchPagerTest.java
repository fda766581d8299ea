/*
 * Opens a section's full list from a home menu screen as a logged-in student. It checks that the
 * first page holds every seeded row, and that pulling past the end asks for more, finds none,
 * keeps the rows and shows the no-more footer. openFrom finds the section title in the menu's
 * list, scrolls to it, clicks it, then starts the queued AtySearchPager and checks its title bar;
 * assertLoadsToTheEnd does the paging check.
 */
package com.torronex.pudong.compound.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.homeMenu.AtyHomeXX;
import com.torronex.pudong.compound.ui.activity.homeMenu.AtyHomeZT;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AtySearchPagerTest extends AppTestCase {

    @Test
    public void hottestCoursesLoadMoreUntilTheBackendHasNoMore() throws Exception {
        loginSeeded("student01", "Study2024");
        assertLoadsToTheEnd(openFrom(AtyHomeXX.class, "最热课程"), Arrays.asList("城市精细化管理实践", "新时代党的建设总要求",
                "党史中的重要会议", "民法典要点解读", "数字经济与产业升级", "健康生活方式讲座"));
    }

    @Test
    public void electiveTopicsLoadMoreByRowOffset() throws Exception {
        loginSeeded("student01", "Study2024");
        assertLoadsToTheEnd(openFrom(AtyHomeZT.class, "选修专题"), Arrays.asList("数字化转型专题"));
    }

    /** Opens the list behind a section title of a home menu screen. */
    private AtySearchPager openFrom(Class<? extends Activity> menu, String section) throws Exception {
        Activity host = start(menu, null);
        RecyclerView sections = host.findViewById(R.id.recyler_list);
        // Section rows carry their title under one of two ids, so both are read when looking for
        // the section.
        waitFor(() -> rowTexts(sections, R.id.title, R.id.title_tv).contains(section));
        // A row that is off screen has no child view to click, so the list is scrolled to the
        // section's index first.
        sections.scrollToPosition(rowTexts(sections, R.id.title, R.id.title_tv).indexOf(section));
        // The condition is true at once; the call stays only for what waitFor does before it
        // returns, ahead of the click.
        waitFor(() -> true);
        clickText(sections, section);
        AtySearchPager pager = start(AtySearchPager.class, shadowOf(host).getNextStartedActivity());
        assertEquals(section, ((TextView) pager.findViewById(R.id.nav_main_top).findViewById(R.id.tv_title)).getText().toString());
        return pager;
    }

    /** The first page holds every row; loading more asks for the next and, finding none, keeps them and says so. */
    private void assertLoadsToTheEnd(AtySearchPager pager, List<String> rows) throws Exception {
        RecyclerView list = pager.findViewById(R.id.recyler_list);
        waitFor(() -> rowTexts(list, R.id.title_tv).equals(rows));
        ViewGroup refresh = pager.findViewById(R.id.bga_rl);
        // The footer text is the second child of the refresh layout's last child, so this lookup
        // depends on the views the refresh widget builds.
        TextView footer = (TextView) ((ViewGroup) refresh.getChildAt(refresh.getChildCount() - 1)).getChildAt(1);
        // A drag of -3000 moves the list past its last row, which triggers loading more.
        drag(list, -3000);
        waitFor(() -> "没有更多数据".equals(footer.getText().toString()));
        // The rows are compared again to show the empty next page neither added nor removed any.
        assertEquals(rows, rowTexts(list, R.id.title_tv));
    }
}
