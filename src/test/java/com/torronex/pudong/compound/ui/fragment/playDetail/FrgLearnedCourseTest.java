/*
 * Adds FrgLearnedCourse alone to a plain FragmentActivity, as a pager page would be added, and
 * then marks it visible. The test expects one course in the list it then loads and another course
 * to be absent.
 */
package com.torronex.pudong.compound.ui.fragment.playDetail;

import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentActivity;

import com.torronex.pudong.compound.AppTestCase;

import org.junit.Test;

public class FrgLearnedCourseTest extends AppTestCase {

    @Test
    public void listsTheFinishedCoursesWhenFirstShown() throws Exception {
        loginSeeded("student01", "Study2024");
        FragmentActivity host = start(FragmentActivity.class, null);
        FrgLearnedCourse learned = new FrgLearnedCourse();
        // commitNow makes the view exist before the visible hint is set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, learned).commitNow();
        // The list is expected only after this hint, so it is set after the fragment is added, as
        // on a page first shown.
        learned.setUserVisibleHint(true);
        waitFor(() -> visibleTexts(host).contains("城市精细化管理实践"));
        assertFalse(visibleTexts(host).contains("新时代党的建设总要求"));
    }
}
