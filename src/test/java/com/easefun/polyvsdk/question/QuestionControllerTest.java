/*
 * Tests that a video's quiz question is asked when playback reaches its time, pausing the player,
 * and that answering resumes playback. Each test builds a player on video v1001 with play(), wraps
 * it in a controller with questions(), which records every asked question in the shared asked
 * list, and then drives the Robolectric main looper so the controller's timer fires. The @Before
 * step empties the SDK's question and answer stores, so answers saved by an earlier test cannot
 * stop a question from being asked. The tests call scheduleNextQuestion only after questions() has
 * run prepareQuestions.
 */
package com.easefun.polyvsdk.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;
import com.torronex.pudong.compound.AppTestCase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QuestionControllerTest extends AppTestCase {
    /**
     * Every question the controller hands out through setOutListener2, in order; the tests read it
     * to see whether a question was asked and which one, and clear it before a second round.
     */
    private final List<PolyvQuestionVO> asked = new ArrayList<>();

    @Before
    public void forgetQuestionsAndAnswers() throws Exception {
        // The SDK keeps both stores for the life of the process.
        for (Object store : new Object[] {PolyvSDKClient.getInstance().getQuestionDBService(),
                PolyvSDKClient.getInstance().getQuestionAnswerDBService()}) {
            // Every declared field of each store is cast to List and emptied, so the stores are
            // expected to hold only lists.
            for (Field field : store.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                ((List<?>) field.get(store)).clear();
            }
        }
    }

    @Test
    public void questionComesAtItsTimeAndOnceRightlyAnsweredIsNotAskedAgain() throws Exception {
        PolyvVideoView video = play();
        QuestionController questions = questions(video);
        questions.scheduleNextQuestion();
        // No question is out during the first 20 seconds of playback.
        playUntilAsked(20);
        assertTrue(asked.isEmpty());
        // Up to 20 more seconds: the question comes out once the position passes 29000 ms, and the
        // player is paused.
        playUntilAsked(20);
        assertEquals("ve1001", asked.get(0).getExamId());
        assertFalse(video.isPlaying());
        assertTrue(video.getCurrentPosition() >= 29000);

        // Option 0 is the right answer, and playback resumes from exactly 30000 ms.
        questions.answerQuestion(Collections.singletonList(0));
        assertTrue(video.isPlaying());
        assertEquals(30000, video.getCurrentPosition());

        asked.clear();
        // A fresh player and controller on the same video, with the right answer now stored: 40
        // seconds of playback ask nothing.
        questions(play()).scheduleNextQuestion();
        playUntilAsked(40);
        assertTrue(asked.isEmpty());
    }

    @Test
    public void wrongAnswerShowsTheTipAndTheSkippableQuestionThenPlaysOn() throws Exception {
        PolyvVideoView video = play();
        // Starting at 60 s, past the 30 s question, a question is expected at once, without
        // advancing the clock.
        video.seekTo(60000);
        List<String> tips = new ArrayList<>();
        QuestionController questions = questions(video);
        questions.setAnswerTipsListener(tips::add);
        questions.scheduleNextQuestion();
        waitFor(() -> !asked.isEmpty());
        assertFalse(video.isPlaying());

        // Option 1 is wrong, so the tip goes to the tips listener and the player stays paused
        // until handleWrongAnswer, which resumes it at 30000 ms rather than 60000.
        questions.answerQuestion(Collections.singletonList(1));
        waitFor(() -> !tips.isEmpty());
        assertEquals("本课讲的是党的建设。", tips.get(0));
        assertFalse(video.isPlaying());
        questions.handleWrongAnswer();
        assertTrue(video.isPlaying());
        assertEquals(30000, video.getCurrentPosition());
    }

    /**
     * Loads v1001 into a new view and returns only once it reports playing.
     */
    private static PolyvVideoView play() throws Exception {
        PolyvVideoView video = new PolyvVideoView(RuntimeEnvironment.getApplication());
        video.setVid("v1001", 1, false);
        waitFor(video::isPlaying);
        return video;
    }

    /**
     * prepareQuestions with type "play" and the freshly loaded video has to return true for the
     * test to go on.
     */
    private QuestionController questions(PolyvVideoView video) {
        QuestionController questions = new QuestionController(video);
        questions.setInteractive(true);
        questions.setOutListener2(asked::add);
        assertTrue(questions.prepareQuestions("play", Video.load("v1001", new ArrayList<>(), new ArrayList<>())));
        return questions;
    }

    /** Plays on second by second (the controller checks on its own timer) until a question is out. */
    private void playUntilAsked(int seconds) throws Exception {
        // Each round moves the looper's clock one second so the timer's checks run, sleeps 100 ms
        // for work on other threads, then idles again to run what they posted; it stops early once
        // a question is out, so seconds is an upper bound.
        for (int i = 0; i < seconds && asked.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
