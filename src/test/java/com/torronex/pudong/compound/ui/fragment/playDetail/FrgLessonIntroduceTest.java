/*
 * Starts PolyvPlayTabActivity with a CourseInfo extra built by hand, for course c1006. The test
 * opens the 课程简介 tab and waits for the course's introduction text, shown with four leading tab
 * characters.
 */
package com.torronex.pudong.compound.ui.fragment.playDetail;

import android.content.Intent;

import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.polyv.PolyvPlayTabActivity;

import org.junit.Test;

public class FrgLessonIntroduceTest extends AppTestCase {

    @Test
    public void introductionTabShowsTheCourseComment() throws Exception {
        loginSeeded("student01", "Study2024");
        // Only the two ids are set, and both get the same value; the screen takes the rest of the
        // course from what it loads.
        CourseInfo course = new CourseInfo();
        course.setId("c1006");
        course.setCoursewareid("c1006");
        PolyvPlayTabActivity player = start(PolyvPlayTabActivity.class, new Intent().putExtra("CourseInfo", course));
        waitFor(() -> visibleTexts(player).contains("课程简介"));
        clickText(player.getWindow().getDecorView(), "课程简介");
        waitFor(() -> visibleTexts(player).contains("\t\t\t\t科学运动与合理膳食。"));
    }
}
