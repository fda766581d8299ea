package com.torronex.pudong.compound.ui.fragment.special;

import static com.torronex.pudong.compound.ui.activity.AtySpecialDetailsTest.open;
import static com.torronex.pudong.compound.ui.activity.AtySpecialDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.ui.activity.AtySpecialDetails;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SpecialTopicPagesTest extends AppTestCase {

    @Test
    public void guideShowsTheTopicsSections() throws Exception {
        loginSeeded("student01", "Study2024");
        List<String> texts = visibleTexts(open("cls2"));
        assertTrue(texts.containsAll(Arrays.asList("指导思想", "\t\t\t\t坚持以人民为中心，提升基层治理能力。",
                "教学目标", "教学安排", "毕业要求", "\t\t\t\t完成必修课并通过考试。")));
    }

    @Test
    public void lessonsListTheTopicsCoursesAndOpeningOnePlaysIt() throws Exception {
        loginSeeded("student01", "Study2024");
        AtySpecialDetails details = open("cls2");
        waitFor(() -> visibleTexts(details).containsAll(Arrays.asList("城市精细化管理实践", "数字经济与产业升级")));
        tap(details, "数字经济与产业升级");
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals("cls2", play.getStringExtra("classId"));
        PolyvPlayDetailAtivity player = start(PolyvPlayDetailAtivity.class, play);
        waitFor(() -> visibleTexts(player).contains("数字经济的发展趋势与产业升级路径。"));
    }

    @Test
    public void progressShowsCountsAndBothScores() throws Exception {
        loginSeeded("student01", "Study2024");
        AtySpecialDetails details = open("cls2");
        waitFor(() -> visibleTexts(details).contains("再考一次"));
        assertEquals("必修课共1门，需修满1门", text(details, R.id.tv_request_request));
        assertEquals("已完成1门", text(details, R.id.tv_request_progress));
        assertEquals("选修课共2门，需修满1门", text(details, R.id.tv_choice_request));
        assertEquals("已完成0门", text(details, R.id.tv_choice_progress));
        waitFor(() -> "88".equals(text(details, R.id.tv_current_point)) && "88".equals(text(details, R.id.tv_height_point)));
    }

    @Test
    public void unsignedLessonTapSignsUpFirstThenPlaysOrShowsTheRefusal() throws Exception {
        loginSeeded("student01", "Study2024");
        AtySpecialDetails details = open("cls3");
        waitFor(() -> visibleTexts(details).contains("健康生活方式讲座"));
        tap(details, "健康生活方式讲座");
        Intent[] play = new Intent[1];
        waitFor(() -> (play[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(PolyvPlayDetailAtivity.class.getName(), play[0].getComponent().getClassName());
        assertFalse(details.findViewById(R.id.btn_sign).isShown());

        // An ended topic refuses the sign-up: the user sees the server's message.
        loginSeeded("student02", "Learn2024");
        AtySpecialDetails ended = open("cls2");
        waitFor(() -> visibleTexts(ended).contains("数字经济与产业升级"));
        tap(ended, "数字经济与产业升级");
        waitFor(() -> "该专题已结束".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void progressAndExamShowOnlyOnceSignedUp() throws Exception {
        loginSeeded("student01", "Study2024");
        AtySpecialDetails details = open("cls4");
        waitFor(() -> text(details, R.id.tv_request_request).length() > 0);
        View progress = details.findViewById(R.id.ll_progress);
        View exam = details.findViewById(R.id.btn_test);
        assertFalse(progress.isShown() || exam.isShown());
        details.findViewById(R.id.btn_sign).performClick();
        waitFor(() -> progress.isShown() && exam.isShown());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
