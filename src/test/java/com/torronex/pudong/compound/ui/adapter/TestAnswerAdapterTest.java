/*
 * Drives the exam screen for course c1001 under Robolectric and checks how taps mark answers. A
 * seeded student logs in, the exam is started from the intent Navigator records, and answer texts
 * are tapped by their visible label. Checks read marks through marked from AtyTestAnswerTest. A
 * final commit must finish the screen with the pass toast, and that only happens if the marked
 * answers were sent as expected.
 */
package com.torronex.pudong.compound.ui.adapter;

import static com.torronex.pudong.compound.ui.activity.AtyTestAnswerTest.marked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.activity.AtyTestAnswer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that every question and answer of the exam is laid out. */
@Config(qualifiers = "h2000dp")
public class TestAnswerAdapterTest extends AppTestCase {

    @Test
    public void singleChoiceKeepsOneAnswerMultipleChoiceTogglesEachAndOnlyMarkedOnesAreSent() throws Exception {
        loginSeeded("student03", "Exam2024");
        // A plain Activity is only the context Navigator starts from; the intent it records is
        // read back and handed to start, so the exam gets Navigator's own extras.
        Activity home = Robolectric.setupActivity(Activity.class);
        Navigator.startAtyTestAnswer(home, "c1001");
        AtyTestAnswer exam = start(AtyTestAnswer.class, shadowOf(home).getNextStartedActivity());
        // Waiting for an answer text means the questions have been loaded and laid out before any
        // tap.
        waitFor(() -> visibleTexts(exam).contains("A、正确"));

        // These two answers belong to one single-choice question: the later tap replaces the
        // earlier, so only A stays marked.
        tap(exam, "B、加快经济发展");
        tap(exam, "A、坚持党的领导");
        assertTrue(marked(exam, "A、坚持党的领导"));
        assertFalse(marked(exam, "B、加快经济发展"));
        // Two taps on the same answer toggle it on and then off again.
        tap(exam, "A、正确");
        tap(exam, "A、正确");
        assertFalse(marked(exam, "A、正确"));

        // C is tapped twice and ends unmarked, while B keeps its mark after later taps on other
        // answers.
        for (String answer : new String[] {"A、政治建设", "C、市政建设", "B、思想建设", "D、作风建设", "C、市政建设"}) {
            tap(exam, answer);
        }
        assertTrue(marked(exam, "B、思想建设"));
        assertFalse(marked(exam, "C、市政建设"));

        // With the third answered wrong, the exam passes (2 of 3) only if exactly the marked answers of the
        // first two are sent.
        tap(exam, "B、错误");
        exam.findViewById(R.id.ll_commit).performClick();
        waitFor(exam::isFinishing);
        assertEquals("提交成功，考试通过", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the view with this text anywhere in the window, then waits on a condition that
     * already holds so the click's queued work can run before the caller reads marks.
     */
    private static void tap(Activity activity, String answer) throws Exception {
        clickText(activity.getWindow().getDecorView(), answer);
        waitFor(() -> true);
    }
}
