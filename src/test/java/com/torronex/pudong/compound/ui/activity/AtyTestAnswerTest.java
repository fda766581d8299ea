/*
 * Robolectric tests cover the course exam screen. They reach it either through the course player's
 * exam tab, or directly through Navigator as the tab would. They answer by tapping option texts
 * and submit with ll_commit. The tests check submit toasts, the finishing state, the read-only
 * review after a pass and the refusal for an unfinished course. marked finds an answer's row in
 * lv_test by its text and reports whether its tick is shown. commit and marked first call waitFor
 * with an always-true condition before touching the views.
 */
package com.torronex.pudong.compound.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.ui.activity.nClass.AtyClassDetails;
import com.torronex.pudong.compound.ui.fragment.test.FrgTestQuestion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that every question and answer of the exam is laid out. */
@Config(qualifiers = "h2000dp")
public class AtyTestAnswerTest extends AppTestCase {

    @Test
    public void rightAnswersPassTheCourseExamWhichThenShowsTheRightAnswers() throws Exception {
        loginSeeded("student03", "Exam2024");
        Activity home = Robolectric.setupActivity(Activity.class);
        // Navigator builds the class-details intent, which the test then starts itself.
        Navigator.startAtyClassDetails(home, "cls1", "s1004", 0);
        AtyClassDetails details = start(AtyClassDetails.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> visibleTexts(details).contains("新时代党的建设总要求"));
        clickText(details.getWindow().getDecorView(), "新时代党的建设总要求");
        Intent[] next = new Intent[1];
        // A one-element array holds the intent because the lambda cannot assign a local. The
        // assignment inside the condition keeps the intent from the same poll that removes it from
        // the queue.
        waitFor(() -> (next[0] = shadowOf(details).getNextStartedActivity()) != null);
        AtyTestAnswer exam = openFromCourse(next[0], "3、党的领导是中国特色社会主义最本质的特征。");
        // The exam is ready once the last option text is visible.
        waitFor(() -> visibleTexts(exam).contains("A、正确"));

        for (String answer : new String[] {"A、坚持党的领导", "A、政治建设", "B、思想建设", "D、作风建设", "A、正确"}) {
            clickText(exam.getWindow().getDecorView(), answer);
        }
        waitFor(() -> true);
        exam.findViewById(R.id.ll_commit).performClick();
        // A pass finishes the exam activity, and its toast confirms the result.
        waitFor(exam::isFinishing);
        assertEquals("提交成功，考试通过", ShadowToast.getTextOfLatestToast());

        // Passed: the course shows the exam as done, and it opens read-only, marking the right answers.
        AtyTestAnswer passed = openFromCourse(next[0], "您已完成考试，点击查看答题结果");
        waitFor(() -> visibleTexts(passed).contains("A、正确"));
        assertFalse(passed.findViewById(R.id.ll_commit).isShown());
        // Only the right options are ticked in review: a correct choice shows the tick, while an
        // unchosen option and the wrong choice do not.
        assertTrue(marked(passed, "B、思想建设"));
        assertFalse(marked(passed, "C、市政建设"));
        assertFalse(marked(passed, "B、错误"));
    }

    @Test
    public void unansweredQuestionStopsTheSubmitAndWrongAnswersFail() throws Exception {
        loginSeeded("student03", "Exam2024");
        AtyTestAnswer exam = open("c1001");
        clickText(exam.getWindow().getDecorView(), "A、坚持党的领导");
        clickText(exam.getWindow().getDecorView(), "A、政治建设");
        commit(exam);
        // With one question unanswered, submitting only shows an incomplete toast.
        assertEquals("试题未完成", ShadowToast.getTextOfLatestToast());

        clickText(exam.getWindow().getDecorView(), "B、错误");
        commit(exam);
        // Answering the last question wrongly fails the exam, and the activity stays open for
        // another attempt.
        waitFor(() -> "考试未通过，请继续答题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(exam.isFinishing());
    }

    @Test
    public void unfinishedCourseCannotBeAnswered() throws Exception {
        loginSeeded("student01", "Study2024");
        // A user who has not finished the course sees no submit button.
        AtyTestAnswer exam = open("c1001");
        assertFalse(exam.findViewById(R.id.ll_commit).isShown());
        clickText(exam.getWindow().getDecorView(), "A、坚持党的领导");
        assertEquals("请完成课程后考试", ShadowToast.getTextOfLatestToast());
        // The tap only shows a toast and leaves the option unticked.
        assertFalse(marked(exam, "A、坚持党的领导"));
    }

    @Test
    public void failedLoadClosesTheLoadingDialog() throws Exception {
        loginSeeded("student03", "Exam2024");
        // With the backend unreachable, the load fails; the test expects the failure toast and the
        // loading dialog dismissed.
        useUnreachableBackend();
        Activity from = Robolectric.setupActivity(Activity.class);
        Navigator.startAtyTestAnswer(from, "c1001");
        start(AtyTestAnswer.class, shadowOf(from).getNextStartedActivity());
        waitFor(() -> "数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the course player and, from its exam tab once it shows the text, the exam. */
    private static AtyTestAnswer openFromCourse(Intent course, String shown) throws Exception {
        PolyvPlayDetailAtivity player = start(PolyvPlayDetailAtivity.class, course);
        waitFor(() -> visibleTexts(player).contains(shown));
        for (Fragment page : player.getSupportFragmentManager().getFragments()) {
            // The first row of every FrgTestQuestion page's rv_content list is clicked. The exam
            // it starts is taken from the player's next started activity.
            if (page instanceof FrgTestQuestion) {
                ((RecyclerView) page.getView().findViewById(R.id.rv_content)).getChildAt(0).performClick();
            }
        }
        return start(AtyTestAnswer.class, shadowOf(player).getNextStartedActivity());
    }

    /** Opens the course's exam as its exam tab does. */
    private static AtyTestAnswer open(String courseId) throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        Navigator.startAtyTestAnswer(from, courseId);
        AtyTestAnswer exam = start(AtyTestAnswer.class, shadowOf(from).getNextStartedActivity());
        waitFor(() -> visibleTexts(exam).contains("A、正确"));
        return exam;
    }

    private static void commit(AtyTestAnswer exam) throws Exception {
        waitFor(() -> true);
        exam.findViewById(R.id.ll_commit).performClick();
    }

    /** Whether the answer's row shows the tick. */
    public static boolean marked(Activity activity, String answer) throws Exception {
        waitFor(() -> true);
        ViewGroup list = activity.findViewById(R.id.lv_test);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_answer);
            // Rows without a tv_answer view are skipped, so only option rows are matched, by their
            // exact text.
            if (text != null && answer.equals(text.getText().toString())) {
                return row.findViewById(R.id.iv_state).isShown();
            }
        }
        // An option that is not found throws rather than reading as unticked, so a wrong text
        // cannot pass as false.
        throw new AssertionError("no answer " + answer);
    }
}
