/*
 * Checks the screen for asking and answering course questions, driven from the comment list of
 * course c1001 in the video player. Setup logs in and waits for the list's two seeded questions.
 * Each test then opens the commit screen from the intent the player recorded, or from one it
 * builds itself. It types into et_content and taps tv_right. Successful sends hand the commit
 * screen's result code back to the player, so the tests can check that the list reloads.
 */
package com.torronex.pudong.compound.ui.activity.lesson;

import static com.torronex.pudong.compound.ui.fragment.lesson.FrgCommentListTest.ids;
import static com.torronex.pudong.compound.ui.fragment.lesson.FrgCommentListTest.lists;
import static com.torronex.pudong.compound.ui.fragment.lesson.FrgCommentListTest.openCourse;
import static com.torronex.pudong.compound.ui.fragment.lesson.FrgCommentListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.ui.fragment.lesson.FrgCommentList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test in the class runs on a screen 360dp wide and 1600dp tall.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class AtyCommentCommitTest extends AppTestCase {

    private PolyvPlayDetailAtivity player;
    private FrgCommentList questions;

    /**
     * Runs before each test, so every test starts from a fresh login, a freshly opened course and
     * a list holding exactly two questions.
     */
    @Before
    public void openCourseQuestions() throws Exception {
        loginSeeded("student01", "Study2024");
        player = openCourse("c1001");
        questions = lists(player).get(0);
        waitFor(() -> ids(questions).size() == 2);
    }

    @Test
    public void askedQuestionShowsFirstInTheCourseList() throws Exception {
        // The question bar under the list starts the commit screen from the player activity, which
        // is why the request is read from the player's shadow.
        questions.getView().findViewById(R.id.ll_comment).performClick();

        // The leading and trailing spaces check that the text is trimmed before it is stored.
        send(shadowOf(player).getNextStartedActivity(), "提问", "  考试范围是什么？ ");
        waitFor(() -> ids(questions).size() == 3);
        // The new question is at index 0, ahead of the two seeded ones, and its stored text has no
        // spaces around it.
        assertEquals("考试范围是什么？", questions.data.get(0).getQcontent());
    }

    @Test
    public void answerShowsUnderItsQuestion() throws Exception {
        // The reply icon on that question's row opens the commit screen in answer mode for that
        // question.
        row(questions, "课程的讲义在哪里下载？").findViewById(R.id.iv_comment).performClick();

        send(shadowOf(player).getNextStartedActivity(), "回答问题", "讲义在资料区。");
        waitFor(() -> visibleTexts(player).contains("张伟：讲义在资料区。"));
        // An answer is shown under its question and adds no row, so the list still holds its two
        // questions.
        assertEquals(2, ids(questions).size());
    }

    @Test
    public void blankTextIsRefused() throws Exception {
        questions.getView().findViewById(R.id.ll_comment).performClick();
        // Started from the recorded request, as send does, but without sending anything.
        AtyCommentCommit commit = start(AtyCommentCommit.class, shadowOf(player).getNextStartedActivity());
        ((EditText) commit.findViewById(R.id.et_content)).setText("   ");
        commit.findViewById(R.id.tv_right).performClick();

        // Text made only of spaces counts as empty, so a toast refuses it and the screen stays
        // open.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertFalse(commit.isFinishing());
    }

    @Test
    public void refusedAnswerShowsTheReasonAndStays() throws Exception {
        // Page type 1 with a question id that the backend does not know, so the answer is sent and
        // then refused.
        AtyCommentCommit commit = start(AtyCommentCommit.class, new Intent().putExtra(AtyCommentCommit.KEY_PAGE_TYPE, 1)
                .putExtra(AtyCommentCommit.KEY_ID_LESSON, "c1001").putExtra(AtyCommentCommit.KEY_ID_COMMENT, "qa-gone"));
        ((EditText) commit.findViewById(R.id.et_content)).setText("迟到的回答");
        commit.findViewById(R.id.tv_right).performClick();

        // The refusal comes back asynchronously, so the test waits for the backend's message to
        // appear as the toast.
        waitFor(() -> "问题不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(commit.isFinishing());
    }

    /** Writes and sends the text on the commit screen, then hands its result back to the player. */
    private void send(Intent request, String title, String text) throws Exception {
        AtyCommentCommit commit = start(AtyCommentCommit.class, request);
        // The title shows the mode the request asked for, for example 提问 for a new question or
        // 回答问题 for an answer.
        assertTrue(visibleTexts(commit).contains(title));
        ((EditText) commit.findViewById(R.id.et_content)).setText(text);
        commit.findViewById(R.id.tv_right).performClick();
        waitFor(commit::isFinishing);
        // The player only learns of the send through this result; without it the list would not
        // reload and the waits in the tests would not end.
        shadowOf(player).receiveResult(request, shadowOf(commit).getResultCode(), null);
    }
}
