/*
 * Tests the course list inside PolyvPlayTabActivity, which is always opened by clicking a title in
 * the study list AtyHomeMenuXK. Choosing another course of the list must play it. A rating made
 * after the switch must reach that course, and its detail screen then shows 已评价. A course opened
 * on its detail screen must join the list. The course playing cannot be deleted, while a deleted
 * one must leave the study list too.
 */
package com.torronex.pudong.compound.ui.fragment.playDetail.FrgPlayDetailTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.polyv.PolyvPlayTabActivity;
import com.torronex.pudong.compound.ui.activity.homeMenu.AtyHomeMenuXK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall screen, so that every course of the player's list is laid out and can be clicked.
 */
@Config(qualifiers = "h1200dp")
public class FrgTabPalyListTest extends AppTestCase {

    @Test
    public void choosingAnotherCourseOfTheListPlaysIt() throws Exception {
        loginSeeded("student01", "Study2024");
        PolyvPlayTabActivity player = openFromStudyList("健康生活方式讲座");
        waitFor(() -> visibleTexts(player).contains("数字经济与产业升级"));
        clickText(player.getWindow().getDecorView(), "数字经济与产业升级");
        PolyvVideoView video = player.findViewById(R.id.polyv_video_view);
        // The switch is done once the video plays and the first visible text is the chosen
        // course's title.
        waitFor(() -> video.isPlaying() && visibleTexts(player).get(0).equals("数字经济与产业升级"));
        // The chosen course's video length in milliseconds: 150000 ms is 150 s.
        assertEquals(150000, video.getDuration());
    }

    @Test
    public void ratingAfterChoosingAnotherCourseGoesToThatCourse() throws Exception {
        loginSeeded("student01", "Study2024");
        PolyvPlayTabActivity player = openFromStudyList("健康生活方式讲座");
        waitFor(() -> visibleTexts(player).contains("评价"));
        // The rating popup is opened and closed once before the switch, so the second opening must
        // still target the newly chosen course.
        clickText(player.getWindow().getDecorView(), "评价");
        popup().findViewById(R.id.iv_close).performClick();
        clickText(player.getWindow().getDecorView(), "数字经济与产业升级");
        PolyvVideoView video = player.findViewById(R.id.polyv_video_view);
        waitFor(() -> video.isPlaying() && visibleTexts(player).get(0).equals("数字经济与产业升级"));
        clickText(player.getWindow().getDecorView(), "评价");
        ((RatingBar) popup().findViewById(R.id.rb1)).setRating(4);
        popup().findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // courseIntent("c1004") opens the course the rating must have reached; its detail screen
        // should show it as rated.
        PolyvPlayDetailAtivity detail = start(PolyvPlayDetailAtivity.class, courseIntent("c1004"));
        waitFor(() -> visibleTexts(detail).contains("已评价"));
    }

    @Test
    public void openedCourseJoinsTheStudyListAndLeavesItWhenDeleted() throws Exception {
        loginSeeded("student01", "Study2024");
        // Opening this course's detail screen is what is expected to put it in the study list that
        // the player then shows.
        PolyvPlayDetailAtivity detail = start(PolyvPlayDetailAtivity.class, courseIntent("c1001"));
        waitFor(() -> visibleTexts(detail).contains("新时代党的建设总要求"));

        PolyvPlayTabActivity player = openFromStudyList("健康生活方式讲座");
        waitFor(() -> visibleTexts(player).contains("新时代党的建设总要求"));
        delete(player, "健康生活方式讲座");
        // The course now playing refuses deletion and keeps its row.
        assertEquals("正在播放，不能删除！", ShadowToast.getTextOfLatestToast());
        delete(player, "新时代党的建设总要求");
        waitFor(() -> !visibleTexts(player).contains("新时代党的建设总要求"));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());

        // A fresh study list must no longer hold the deleted course but still hold the one
        // playing.
        AtyHomeMenuXK study = start(AtyHomeMenuXK.class, null);
        waitFor(() -> visibleTexts(study).contains("健康生活方式讲座"));
        assertFalse(visibleTexts(study).contains("新时代党的建设总要求"));
    }

    /**
     * Takes the intent the click started and starts the player from it, so the player gets the
     * list's own extras.
     */
    private static PolyvPlayTabActivity openFromStudyList(String title) throws Exception {
        AtyHomeMenuXK study = start(AtyHomeMenuXK.class, null);
        waitFor(() -> visibleTexts(study).contains(title));
        clickText(study.getWindow().getDecorView(), title);
        Intent opened = shadowOf(study).getNextStartedActivity();
        return start(PolyvPlayTabActivity.class, opened);
    }

    private static View popup() {
        // Returns the latest popup at the time of the call, so each call after a new click returns
        // that click's popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Clicks delete on each laid-out row with this title and does not wait; if no row shows it,
     * nothing happens.
     */
    private static void delete(PolyvPlayTabActivity player, String title) {
        RecyclerView list = player.findViewById(R.id.recyler_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.title_tv);
            if (name != null && title.equals(name.getText().toString())) {
                list.getChildAt(i).findViewById(R.id.btn_delete).performClick();
            }
        }
    }
}
