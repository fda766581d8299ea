package com.torronex.pudong.compound.ui.fragment.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.activity.AtyX5WebView;
import com.torronex.pudong.compound.ui.activity.nClass.AtyClassDetails;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FrgClassTestTest extends AppTestCase {

    private static final String SUBMITTED = "您已提交考试成绩，无法重新考试！";

    @Test
    public void graduationExamScoreIsSubmittedOnce() throws Exception {
        loginSeeded("student03", "Exam2024");
        AtyClassDetails activity = examTab();
        List<String> texts = visibleTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "单选题:10题", "多选题:5题", "判断题:5题", "合格分数:60分", "已考试次数:1次", "提交分数", "重新考试")));

        activity.findViewById(R.id.ll_btn_left).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(visibleTexts(activity).contains(SUBMITTED));
        assertFalse(activity.findViewById(R.id.ll_exam).isShown());

        // The backend keeps the submitted score: the class shows it as submitted when opened again.
        AtyClassDetails again = examTab();
        assertTrue(visibleTexts(again).contains(SUBMITTED));
    }

    @Test
    public void retakeOpensTheExamPage() throws Exception {
        loginSeeded("student03", "Exam2024");
        AtyClassDetails activity = examTab();
        activity.findViewById(R.id.ll_btn_right).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyX5WebView.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("URL").endsWith("html/indexfront.html#/goexam/cls1/s1004"));
    }

    @Test
    public void missingCreditHoursBlockTheExam() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyClassDetails activity = examTab();
        assertTrue(visibleTexts(activity).contains("您的学时暂未修满，无法进行结业考试"));
        assertFalse(visibleTexts(activity).contains("合格分数:60分"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_exam).getVisibility());
    }

    /** The exam tab of the user's class cls1, once its assessment has loaded. */
    private static AtyClassDetails examTab() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        String student = com.torronex.UserSession.getInstance().getUser().getStudentId();
        Navigator.startAtyClassDetails(home, "cls1", student, 0);
        AtyClassDetails activity = start(AtyClassDetails.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> visibleTexts(activity).contains("考试"));
        ((ViewPager) activity.findViewById(R.id.vp_content)).setCurrentItem(3);
        waitFor(() -> visibleTexts(activity).stream().anyMatch(t -> t.startsWith("已考试次数") || t.startsWith("您")));
        return activity;
    }
}
