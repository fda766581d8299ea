/*
 * Opens the study tab of the new home screen, checks its course list and removes one course from
 * it. The tab's fragment is found by the tag STUDY, and the test waits in steps: first for its
 * view, then for its list, then for the three titles in order. A click on the middle row's delete
 * button must leave the other two titles and show the success toast.
 */
package com.torronex.pudong.compound.ui.fragment.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FrgStudyClassTest extends AppTestCase {

    @Test
    public void studyTabListsMyTopicsAndCoursesAndRemovesACourse() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyHomePagerNew home = start(AtyHomePagerNew.class, null);
        home.findViewById(R.id.ll_home_position_3).performClick();
        // The fragment's view can come after the click, so the wait is on the view before any
        // lookup inside it.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("STUDY").getView() != null);
        View tab = home.getSupportFragmentManager().findFragmentByTag("STUDY").getView();
        waitFor(() -> tab.findViewById(R.id.recyler_list) != null);
        RecyclerView list = tab.findViewById(R.id.recyler_list);
        // rowTexts compares titles in order, so the course order matters as well as the set.
        waitFor(() -> rowTexts(list, R.id.title_tv).equals(Arrays.asList("基层治理能力提升专题", "健康生活方式讲座", "数字经济与产业升级")));

        // Layout position 1 is the middle course, 健康生活方式讲座, the one expected to disappear below.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> rowTexts(list, R.id.title_tv).equals(Arrays.asList("基层治理能力提升专题", "数字经济与产业升级")));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }
}
