/*
 * Opens the lesson tab of the new home screen and drives its two filters, the sort popup and the
 * two-level category catalog. Each choice must change the course list. Views are taken from the
 * fragment tagged LESSON, and the lists are read through adapter counts and the title at layout
 * position 0. The steps run in order: sort first, then first-level category, second-level
 * category, and finally the filtered list.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FrgHomeLessonNewTest extends AppTestCase {

    @Test
    public void categoriesAndSortMenuChooseTheCourseList() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyHomePagerNew home = start(AtyHomePagerNew.class, null);
        home.findViewById(R.id.ll_home_position_1).performClick();
        // The tab's views exist only once its fragment has been created, so the test waits for the
        // first catalog list to appear.
        waitFor(() -> home.findViewById(R.id.recy_calalog1) != null);
        View tab = home.getSupportFragmentManager().findFragmentByTag("LESSON").getView();
        RecyclerView courses = tab.findViewById(R.id.rv_content);
        RecyclerView first = tab.findViewById(R.id.recy_calalog1);
        // Adapter counts rather than laid-out rows: six courses and four first-level categories.
        waitFor(() -> courses.getAdapter().getItemCount() == 6 && first.getAdapter().getItemCount() == 4);
        assertEquals("数字经济与产业升级", firstTitle(courses));

        // The sort menu: hottest first.
        tab.findViewById(R.id.ll_filter_time).performClick();
        // The popup is read right after the click, as the latest popup window the application
        // shows.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Gives the popup's items a turn to lay out before a text in it is clicked.
        waitFor(() -> true);
        clickText(menu, "最热");
        // Choosing 最热 reloads the list, so the wait is on the new first title.
        waitFor(() -> "城市精细化管理实践".equals(firstTitle(courses)));
        assertEquals("最热", ((TextView) tab.findViewById(R.id.tv_filter_time)).getText().toString());

        // First level, then its second level from the backend, then the list of that category.
        tab.findViewById(R.id.ll_filter_type).performClick();
        waitFor(() -> true);
        // The four first-level entries counted above, followed by one more 全部 from the rest of the
        // catalog layout.
        assertEquals(Arrays.asList("全部", "政治理论", "经济管理", "综合素养", "全部"),
                visibleTexts(tab.findViewById(R.id.ll_catalog_layout)));
        clickText(first, "经济管理");
        // Second-level entries arrive only after a first-level choice, so the wait is on their
        // exact texts.
        waitFor(() -> visibleTexts(tab.findViewById(R.id.recy_calalog2)).equals(Arrays.asList("城市治理", "数字经济")));
        clickText(tab.findViewById(R.id.recy_calalog2), "数字经济");
        waitFor(() -> courses.getAdapter().getItemCount() == 1 && "数字经济与产业升级".equals(firstTitle(courses)));
        // Once a second-level choice is made, the catalog layout is hidden and the filter label
        // takes the chosen name.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_catalog_layout).getVisibility());
        assertEquals("数字经济", ((TextView) tab.findViewById(R.id.tv_filter_type)).getText().toString());
    }

    /**
     * Returns null while position 0 is not laid out, so it can be polled in waitFor without
     * throwing. It uses the adapter position, not the child index.
     */
    private static String firstTitle(RecyclerView list) {
        View row = list.getLayoutManager().findViewByPosition(0);
        return row == null ? null : ((TextView) row.findViewById(R.id.title_tv)).getText().toString();
    }
}
