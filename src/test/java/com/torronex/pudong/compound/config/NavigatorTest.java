/*
 * Checks that Navigator.startPlayByCheck, given a course the backend refuses, shows the refusal as
 * a toast and neither runs its jump callback nor starts an activity.
 */
package com.torronex.pudong.compound.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NavigatorTest extends AppTestCase {

    @Test
    public void courseOfAnEndedClassIsNotOpened() throws Exception {
        assertRefused("c1007", "您的班级结束，已无法学习此课程");
    }

    @Test
    public void refusalOfTheCheckShowsTheServersMessage() throws Exception {
        assertRefused("c9999", "课程不存在");
    }

    private static void assertRefused(String id, String message) throws Exception {
        loginSeeded("student01", "Study2024");
        // A plain Activity is enough to start from, and its shadow records any activity it starts.
        Activity list = start(Activity.class, null);
        CourseInfo course = new CourseInfo();
        course.setId(id);
        // The callback throws if it runs, so any jump fails the test.
        Navigator.startPlayByCheck(list, null, course, () -> {
            throw new AssertionError("jumped");
        });
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started from the list screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
