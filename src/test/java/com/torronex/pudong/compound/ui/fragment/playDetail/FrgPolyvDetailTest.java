package com.torronex.pudong.compound.ui.fragment.playDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.ui.activity.lesson.AtyLessonList;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FrgPolyvDetailTest extends AppTestCase {

    @Test
    public void showsTheTeacherAndTheCourseIntroduction() throws Exception {
        loginSeeded("student01", "Study2024");
        PolyvPlayDetailAtivity player = open("c1001");
        waitFor(() -> visibleTexts(player).contains("党校教授，长期从事党的建设研究。"));
        assertTrue(visibleTexts(player).contains("系统讲解新时代党的建设总要求。"));
    }

    @Test
    public void collectingShowsInTheCollectionListAndUncollectingRemovesIt() throws Exception {
        loginSeeded("student01", "Study2024");
        PolyvPlayDetailAtivity player = open("c1001");
        waitFor(() -> visibleTexts(player).contains("收藏"));
        clickText(player.getWindow().getDecorView(), "收藏");
        waitFor(() -> visibleTexts(player).contains("取消收藏"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(collection().contains("新时代党的建设总要求"));

        clickText(player.getWindow().getDecorView(), "取消收藏");
        waitFor(() -> visibleTexts(player).contains("收藏"));
        assertFalse(collection().contains("新时代党的建设总要求"));
    }

    private static List<String> collection() throws Exception {
        AtyLessonList list = start(AtyLessonList.class, new Intent().putExtra(AtyLessonList.KEY_TYPE, "lessonCollection"));
        waitFor(() -> visibleTexts(list).contains("城市精细化管理实践"));
        return visibleTexts(list);
    }

    private static PolyvPlayDetailAtivity open(String id) {
        return start(PolyvPlayDetailAtivity.class, courseIntent(id));
    }
}
