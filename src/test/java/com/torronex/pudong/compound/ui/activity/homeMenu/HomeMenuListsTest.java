/*
 * Opens the older home screen through a controller and taps each of four menu entries in turn. The
 * test checks the started activity class, then starts that activity and waits for its list texts.
 * Each list must match its expected order of headers and rows.
 */
package com.torronex.pudong.compound.ui.activity.homeMenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The course and topic lists the older home's menu opens. */
public class HomeMenuListsTest extends AppTestCase {

    @Test
    public void menuEntriesOpenTheirCourseAndTopicLists() throws Exception {
        loginSeeded("student01", "Study2024");
        ActivityController<AtyHomePager> controller = Robolectric.buildActivity(AtyHomePager.class).setup();
        AtyHomePager home = controller.get();
        // Each row holds the tapped view id, the expected activity class and the expected texts.
        // The texts interleave R.id.title headers with R.id.title_tv rows, in order.
        Object[][] menus = {
                {R.id.ll_xuanxue, AtyHomeXX.class, Arrays.asList("最新课程", "数字经济与产业升级", "城市精细化管理实践", "新时代党的建设总要求",
                        "最热课程", "城市精细化管理实践", "新时代党的建设总要求", "党史中的重要会议",
                        "推荐课程", "城市精细化管理实践", "新时代党的建设总要求", "健康生活方式讲座")},
                {R.id.ll_zhuanti, AtyHomeZT.class, Arrays.asList("必修专题", "法治素养提升专题", "基层治理能力提升专题", "选修专题", "数字化转型专题")},
                {R.id.ll_zhibo, AtyHomeMenuXK.class, Arrays.asList("基层治理能力提升专题", "健康生活方式讲座", "数字经济与产业升级")},
                {R.id.rl_more_bx, AtyHomeMoreBXZT.class, Arrays.asList("数字化转型专题", "2024年春季处级干部进修班", "基层治理能力提升专题")},
        };
        for (Object[] menu : menus) {
            home.findViewById((Integer) menu[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent from its own tap.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) menu[1]).getName(), intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity list = start((Class<Activity>) menu[1], intent);
            // The list view may not exist yet when polling starts, so its presence is checked
            // before its texts are read.
            waitFor(() -> list.findViewById(R.id.recyler_list) != null
                    && rowTexts(list.findViewById(R.id.recyler_list), R.id.title, R.id.title_tv).equals(menu[2]));
            // Back on the home screen, which takes taps again.
            controller.pause().resume();
        }
    }
}
