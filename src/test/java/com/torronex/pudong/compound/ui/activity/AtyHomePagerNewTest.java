/*
 * Robolectric tests check the newer home screen after a seeded login. It loads looping banners,
 * the course list, the class title and study hours. The bottom tabs swap the visible fragment. One
 * test waits for all network-fed views together, then checks the banner dots, the placeholder, the
 * hours text and the live-list entry. The other taps each bottom tab in turn and requires exactly
 * one expected fragment to be visible afterwards.
 */
package com.torronex.pudong.compound.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torronex.common_ui.view.recycler.LoopRecyclerViewPager;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.live.AtyLiveList;
import com.torronex.pudong.compound.ui.fragment.home.FrgHomeClassNew;
import com.torronex.pudong.compound.ui.fragment.home.FrgHomeLessonNew;
import com.torronex.pudong.compound.ui.fragment.home.FrgHomeMyNew;
import com.torronex.pudong.compound.ui.fragment.home.FrgHomePagerNew;
import com.torronex.pudong.compound.ui.fragment.home.FrgHomeStudyNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AtyHomePagerNewTest extends AppTestCase {

    @Test
    public void homeShowsLoopingBannersMyClassCoursesAndTheLiveEntry() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyHomePagerNew home = start(AtyHomePagerNew.class, null);
        LoopRecyclerViewPager banners = home.findViewById(R.id.loop_view);
        RecyclerView lessons = home.findViewById(R.id.rv_lesson);
        // All three loads are awaited in one condition, because they arrive independently and the
        // later checks read every one of them.
        waitFor(() -> banners.getAdapter() != null
                && rowTexts(lessons, R.id.title_tv).equals(Arrays.asList("数字经济与产业升级", "城市精细化管理实践", "新时代党的建设总要求"))
                && "2024年春季处级干部进修班".equals(((TextView) home.findViewById(R.id.tv_title)).getText().toString()));

        // Two banners, one dot each, wrapped so that paging past the last shows the first again.
        assertEquals(2, ((RadioGroup) home.findViewById(R.id.rg_content)).getChildCount());
        // Two dots but more than two adapter items shows the adapter pads the banner list for
        // wrapping.
        assertTrue(banners.getAdapter().getItemCount() > 2);
        // With lessons loaded, the tv_default view stays gone.
        assertEquals(View.GONE, home.findViewById(R.id.tv_default).getVisibility());
        // The hours text is matched exactly, including its tab characters.
        assertTrue(visibleTexts(home).contains("学时\t1.0\t"));

        home.findViewById(R.id.ll_more_live).performClick();
        assertEquals(AtyLiveList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomTabsSwitchBetweenHomeCoursesClassStudyAndMe() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyHomePagerNew home = start(AtyHomePagerNew.class, null);
        // Each tab id pairs by index with the fragment class expected to be visible after its
        // click. The last entry goes back to the home fragment.
        int[] tabs = {R.id.ll_home_position_1, R.id.ll_home_position_2, R.id.ll_home_position_3,
                R.id.rl_home_position_4, R.id.ll_home_position_0};
        Class<?>[] shown = {FrgHomeLessonNew.class, FrgHomeClassNew.class, FrgHomeStudyNew.class,
                FrgHomeMyNew.class, FrgHomePagerNew.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            List<Class<?>> visible = new ArrayList<>();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    visible.add(f.getClass());
                }
            }
            // A singleton list requires the chosen fragment to be the only visible one, so a
            // previous tab left showing fails the check.
            assertEquals(Collections.singletonList(shown[i]), visible);
        }
    }
}
