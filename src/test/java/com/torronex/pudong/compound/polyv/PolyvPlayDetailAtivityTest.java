/*
 * Robolectric tests drive the course player against the seeded backend after a login. They open a
 * course, tap the player's first-start cover and check the start position in milliseconds. Then
 * they advance the main looper's simulated clock and destroy the activity so it saves progress.
 * The saved value is read back as seconds through the same lesson-info request the app uses.
 * timerThreads counts java.util.Timer threads before and after a player is torn down.
 * PolyvPlayTabActivityTest reuses lastPlayTime and timerThreads.
 */
package com.torronex.pudong.compound.polyv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.detail.LessonInfo;
import com.torronex.http.project.HttpServiceManagerLesson;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.lesson.AtyLessonList;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PolyvPlayDetailAtivityTest extends AppTestCase {

    @Test
    public void courseFromTheListPlaysFromTheLastPositionAndResumesWhereLeft() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyLessonList lessons = start(AtyLessonList.class, new Intent().putExtra(AtyLessonList.KEY_TYPE, "newLesson"));
        waitFor(() -> visibleTexts(lessons).contains("新时代党的建设总要求"));
        clickText(lessons.getWindow().getDecorView(), "新时代党的建设总要求");
        AtomicReference<Intent> opened = new AtomicReference<>();
        // getNextStartedActivity removes the intent from the queue, so it has to be stored in the
        // same poll that finds it. compareAndSet(null, x) keeps a null while nothing has started,
        // and the condition turns true only in the poll that stores a non-null intent.
        waitFor(() -> opened.compareAndSet(null, shadowOf(lessons).getNextStartedActivity()) && opened.get() != null);

        // The activity is built through a controller rather than start so the test can later
        // pause, stop and destroy it, which triggers the progress save.
        ActivityController<PolyvPlayDetailAtivity> first = Robolectric.buildActivity(PolyvPlayDetailAtivity.class, opened.get()).setup();
        PolyvVideoView video = startVideo(first.get(), "新时代党的建设总要求");
        // The player starts at the stored position, 60000 ms here, rather than at zero.
        assertEquals(60000, video.getCurrentPosition());
        assertEquals(1, video.getBitRate());
        // Fifteen simulated seconds of playback move the position from 60000 ms to 75000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        first.pause().stop().destroy();
        // After destroy, the backend should hold 75, the position in whole seconds. The save
        // completes asynchronously, so the test polls for it.
        waitFor(() -> "75".equals(lastPlayTime("c1001")));

        // The same intent opens a fresh activity instance, so the position can only come from the
        // server-side value saved above.
        PolyvPlayDetailAtivity second = Robolectric.buildActivity(PolyvPlayDetailAtivity.class, opened.get()).setup().get();
        assertEquals(75000, startVideo(second, "新时代党的建设总要求").getCurrentPosition());
    }

    @Test
    public void positionWithinHalfAMinuteOfTheEndStartsOver() throws Exception {
        loginSeeded("student01", "Study2024");
        // The test expects a stored position close to the course's end to restart playback at 0
        // rather than resume.
        assertEquals(0, startVideo(open("c1003"), "城市精细化管理实践").getCurrentPosition());
    }

    @Test
    public void listeningGoesOnFromTheSamePlaceAndIsKeptForTheNextOpening() throws Exception {
        loginSeeded("student01", "Study2024");
        PolyvPlayDetailAtivity player = open("c1005");
        PolyvVideoView video = startVideo(player, "民法典要点解读");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Tapping the listen toggle after ten seconds must keep playing from 10000 ms and show the
        // mp_cover view over the video.
        clickText(player.getWindow().getDecorView(), "听课");
        waitFor(video::isPlaying);
        assertEquals(10000, video.getCurrentPosition());
        assertTrue(player.findViewById(R.id.mp_cover).isShown());

        PolyvPlayDetailAtivity next = open("c1005");
        startVideo(next, "民法典要点解读");
        // On the next opening, the toggle shows the label for switching back, which proves
        // listening mode was kept between openings.
        assertEquals("看课", ((TextView) next.findViewById(R.id.playing_tv)).getText().toString());
        assertTrue(next.findViewById(R.id.mp_cover).isShown());
    }

    @Test
    public void courseThatTheServerDoesNotFindEndsTheLoadingAndLeavesNoTimerBehind() throws Exception {
        loginSeeded("student01", "Study2024");
        // The count is taken first, so Timer threads left by earlier tests do not matter. The
        // later check accepts any count not above it.
        long timers = timerThreads();
        ActivityController<PolyvPlayDetailAtivity> player = Robolectric.buildActivity(PolyvPlayDetailAtivity.class, courseIntent("c9999")).setup();
        // The loading dialog closing marks the unknown course's request as handled, and the
        // activity stays open instead of finishing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(player.get().isFinishing());
        player.pause().stop().destroy();
        waitFor(() -> timerThreads() <= timers);
    }

    /** The live threads of java.util.Timer, which the players save their progress on. */
    static long timerThreads() {
        // java.util.Timer names its threads "Timer-" followed by a serial number, so this counts
        // every live Timer thread in the JVM.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    private static PolyvPlayDetailAtivity open(String id) {
        return start(PolyvPlayDetailAtivity.class, courseIntent(id));
    }

    /** Waits for the course's cover and title, then taps the cover's start. */
    static PolyvVideoView startVideo(Activity player, String title) throws Exception {
        View preview = player.findViewById(R.id.polyv_player_first_start_view);
        // The cover and title must both be visible before the click; tapping earlier would reach a
        // player with no course data.
        waitFor(() -> preview.isShown() && visibleTexts(player).contains(title));
        preview.performClick();
        PolyvVideoView video = player.findViewById(R.id.polyv_video_view);
        // Polling until isPlaying means callers read positions only after playback has really
        // begun.
        waitFor(video::isPlaying);
        return video;
    }

    static String lastPlayTime(String id) throws Exception {
        AtomicReference<LessonInfo> answer = new AtomicReference<>();
        HttpServiceManagerLesson.getLessonInfo(id, new HttpCallback<LessonInfo>() {
            @Override public void success(LessonInfo info) { answer.set(info); }
            // A failure leaves answer null, so the waitFor below keeps polling instead of
            // returning a partial result.
            @Override public void fail(HttpError error) { }
        });
        waitFor(() -> answer.get() != null);
        // The last play time is taken from the first entry of the nested data list. An empty list
        // throws here.
        return answer.get().getData().getData().get(0).getLastplaytime();
    }
}
