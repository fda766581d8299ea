/*
 * Robolectric tests exercise the older home screen after a seeded login. It loads topic rows,
 * online classes and several course-tab lists, and pull-to-refresh reloads those lists. The course
 * tab holds recommendations, a search box and a two-column category panel, and both search and
 * category choice lead to AtySearchPager. courseTab switches to that tab and returns the
 * FrgSelectClass view. tabRows reports the row count of each course-tab list. The @After method
 * clears an extra seed property and resets the backend after every test, so a test that adds seed
 * data does not leak it.
 */
package com.torronex.pudong.compound.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.ui.activity.search.AtySearchPager;
import com.torronex.pudong.compound.ui.fragment.home.FrgHomeTabList;
import com.torronex.pudong.compound.ui.fragment.home.FrgSelectClass;
import com.torronex.pudong.compound.ui.fragment.xuankeTJ.FrgXKTJ;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;

public class AtyHomePagerTest extends AppTestCase {

    @Test
    public void olderHomeLoadsTopicRowsOnlineClassesAndCourseTabsOnce() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyHomePager home = start(AtyHomePager.class, null);
        RecyclerView topics = home.findViewById(R.id.recy_bixiu);
        RecyclerView online = home.findViewById(R.id.recy_online);
        // The expected state is 3 topic rows, 1 online class and three FrgHomeTabList lists of 4,
        // 3 and 4 rows, in fragment-manager order.
        waitFor(() -> topics.getAdapter().getItemCount() == 3 && online.getAdapter().getItemCount() == 1
                && tabRows(home).equals(Arrays.asList(4, 3, 4)));
        // Pulling to refresh loads the course tabs again, replacing their rows.
        drag(home.findViewById(R.id.bga_rl), 600);
        // The counts must stay 4, 3 and 4 after the refresh. Appending instead of replacing would
        // give 8, 6 and 8.
        waitFor(() -> tabRows(home).equals(Arrays.asList(4, 3, 4)));
        assertEquals(Arrays.asList("法治素养提升专题"), rowTexts(online, R.id.title_tv));
        // A course row of the tabs opens the course player.
        RecyclerView courses = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FrgHomeTabList).findFirst().get().getView().findViewById(R.id.recyler_list);
        // The first course of the first FrgHomeTabList is tapped, and the next started activity
        // must be the course player.
        clickText(courses, rowTexts(courses, R.id.title_tv).get(0));
        assertEquals(PolyvPlayDetailAtivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void courseTabRecommendsTopicsAndCoursesAndSearchesCourses() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyHomePager home = start(AtyHomePager.class, null);
        View tab = courseTab(home);
        // findFirst().get() throws if no FrgXKTJ fragment has been added, which fails the test
        // early.
        RecyclerView recommended = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FrgXKTJ).findFirst().get().getView().findViewById(R.id.recyler_list);
        // The ids R.id.title and R.id.title_tv are both collected in list order, so headers and
        // their rows are checked interleaved: two topics, then five courses.
        waitFor(() -> rowTexts(recommended, R.id.title, R.id.title_tv).equals(Arrays.asList("必修专题", "法治素养提升专题",
                "基层治理能力提升专题", "最新课程", "数字经济与产业升级", "城市精细化管理实践", "新时代党的建设总要求", "党史中的重要会议", "民法典要点解读")));
        ((EditText) tab.findViewById(R.id.et_search)).setText("党史");
        tab.findViewById(R.id.iv_search).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AtySearchPager.class.getName(), intent.getComponent().getClassName());
        // The captured intent opens the search screen itself, which must list only the single
        // course matching the typed keyword.
        AtySearchPager list = start(AtySearchPager.class, intent);
        waitFor(() -> rowTexts(list.findViewById(R.id.recyler_list), R.id.title_tv).equals(Arrays.asList("党史中的重要会议")));
    }

    @Test
    public void catalogPanelOpensTheCoursesOfTheChosenCategory() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyHomePager home = start(AtyHomePager.class, null);
        View tab = courseTab(home);
        tab.findViewById(R.id.ll_catalog).performClick();
        // The first column is complete when its three category rows are laid out.
        waitFor(() -> ((RecyclerView) tab.findViewById(R.id.recy_calalog1)).getChildCount() == 3);
        clickText(tab, "政治理论");
        waitFor(() -> true);
        // Choosing a top category fills the second column, and choosing one of its entries starts
        // the search screen for that category.
        clickText(tab, "党史学习");

        AtySearchPager list = start(AtySearchPager.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> rowTexts(list.findViewById(R.id.recyler_list), R.id.title_tv)
                .equals(Arrays.asList("新时代党的建设总要求", "党史中的重要会议")));
    }

    @After
    public void dropCategory() {
        // Clearing the property and resetting the backend run after every test here, including
        // those that never set the property.
        System.clearProperty("backend.seed.add");
        BackendServer.reset();
    }

    @Test
    public void catalogWithoutSubCatalogsEmptiesTheSecondColumn() throws Exception {
        // One more top-level category with fid "0" and no children is added. The backend is reset
        // before login so the seed includes it.
        System.setProperty("backend.seed.add", "{\"categories\":[{\"id\":\"cat4\",\"fid\":\"0\",\"name\":\"其他\"}]}");
        BackendServer.reset();
        loginSeeded("student01", "Study2024");
        AtyHomePager home = start(AtyHomePager.class, null);
        View tab = courseTab(home);
        tab.findViewById(R.id.ll_catalog).performClick();
        // The first column now holds four categories: the three seeded ones plus the added one.
        waitFor(() -> ((RecyclerView) tab.findViewById(R.id.recy_calalog1)).getChildCount() == 4);
        clickText(tab, "政治理论");
        // A category with children is chosen first so the second column has entries to clear.
        waitFor(() -> visibleTexts(tab).contains("党史学习"));
        clickText(tab, "其他");
        waitFor(() -> true);
        // Choosing the childless category must leave the second column's adapter with zero items,
        // not the previous category's entries.
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.recy_calalog2)).getAdapter().getItemCount());
    }

    /** Opens the course tab (FrgSelectClass) and returns its view. */
    private static View courseTab(AtyHomePager home) throws Exception {
        // ll_home_position_1 switches to the course tab.
        home.findViewById(R.id.ll_home_position_1).performClick();
        waitFor(() -> true);
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FrgSelectClass).findFirst().get().getView();
    }

    private static List<Integer> tabRows(AtyHomePager home) {
        List<Integer> rows = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not created yet are skipped, so the returned list holds only
            // laid-out course tabs.
            if (f instanceof FrgHomeTabList && f.getView() != null) {
                rows.add(((RecyclerView) f.getView().findViewById(R.id.recyler_list)).getAdapter().getItemCount());
            }
        }
        return rows;
    }
}
