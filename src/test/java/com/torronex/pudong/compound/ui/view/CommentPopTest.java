package com.torronex.pudong.compound.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CommentPopTest extends AppTestCase {

    @Test
    public void ratedCourseIsEvaluatedOnce() throws Exception {
        PolyvPlayDetailAtivity player = openAndEvaluate();
        View pop = popup().getContentView();
        ((RatingBar) pop.findViewById(R.id.rb1)).setRating(4);
        pop.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> visibleTexts(player).contains("已评价"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup().isShowing());
        assertFalse(player.findViewById(R.id.ll_evaluate).isEnabled());
    }

    @Test
    public void unratedItemIsRefusedBeforeSending() throws Exception {
        PolyvPlayDetailAtivity player = openAndEvaluate();
        View pop = popup().getContentView();
        ((RatingBar) pop.findViewById(R.id.rb1)).setRating(4);
        ((RatingBar) pop.findViewById(R.id.rb5)).setRating(0.5f);
        pop.findViewById(R.id.btn_commit).performClick();
        assertEquals("评价不能为0", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        assertTrue(visibleTexts(player).contains("评价"));
    }

    private static PolyvPlayDetailAtivity openAndEvaluate() throws Exception {
        loginSeeded("student01", "Study2024");
        PolyvPlayDetailAtivity player = start(PolyvPlayDetailAtivity.class, courseIntent("c1001"));
        waitFor(() -> visibleTexts(player).contains("评价"));
        clickText(player.getWindow().getDecorView(), "评价");
        return player;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
