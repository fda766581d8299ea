/*
 * Robolectric tests cover the tab-style player opened from the study menu. It plays without a
 * start tap, saves progress when destroyed and resumes from it. It reads the saved seconds and
 * counts Timer threads with the helpers of PolyvPlayDetailAtivityTest. The private open helper
 * taps a course on the study screen and captures the intent that tap starts.
 */
package com.torronex.pudong.compound.polyv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.homeMenu.AtyHomeMenuXK;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1200dp")
public class PolyvPlayTabActivityTest extends AppTestCase {

    @Test
    public void courseFromTheStudyListPlaysAtOnceAndResumesWhereLeft() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyHomeMenuXK study = start(AtyHomeMenuXK.class, null);
        // The activity is controller-built so the test can destroy it later and so trigger the
        // progress save.
        ActivityController<PolyvPlayTabActivity> first = Robolectric.buildActivity(PolyvPlayTabActivity.class, open(study)).setup();
        PolyvVideoView video = first.get().findViewById(R.id.polyv_video_view);
        waitFor(() -> video.isPlaying() && visibleTexts(first.get()).contains("健康生活方式讲座"));
        // A course with no stored progress starts at 0 ms, and 20 simulated seconds later the
        // saved value should be "20".
        assertEquals(0, video.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        first.pause().stop().destroy();
        waitFor(() -> "20".equals(PolyvPlayDetailAtivityTest.lastPlayTime("c1006")));

        // open is called again on the still-running study screen, which yields a fresh intent for
        // the second player instance.
        PolyvPlayTabActivity second = start(PolyvPlayTabActivity.class, open(study));
        PolyvVideoView again = second.findViewById(R.id.polyv_video_view);
        waitFor(again::isPlaying);
        // 20000 ms is the saved 20 seconds converted back into a player position.
        assertEquals(20000, again.getCurrentPosition());
    }

    @Test
    public void leavingThePlayerLeavesNoTimerBehind() throws Exception {
        loginSeeded("student01", "Study2024");
        long timers = PolyvPlayDetailAtivityTest.timerThreads();
        // Full setup followed at once by teardown must still stop any Timer the player scheduled.
        Robolectric.buildActivity(PolyvPlayTabActivity.class, courseIntent("c1006")).setup().pause().stop().destroy();
        waitFor(() -> PolyvPlayDetailAtivityTest.timerThreads() <= timers);
    }

    private static Intent open(AtyHomeMenuXK study) throws Exception {
        waitFor(() -> visibleTexts(study).contains("健康生活方式讲座"));
        clickText(study.getWindow().getDecorView(), "健康生活方式讲座");
        AtomicReference<Intent> opened = new AtomicReference<>();
        // Same compare-and-set capture as in the detail player test, because
        // getNextStartedActivity removes the intent it returns.
        waitFor(() -> opened.compareAndSet(null, shadowOf(study).getNextStartedActivity()) && opened.get() != null);
        return opened.get();
    }
}
