/*
 * Tests the question lists of a course and of the user's own comment screen, and offers helpers
 * that other tests call. openCourse starts the player and waits for its tabs. lists picks every
 * FrgCommentList of an activity, and ids and row read the laid-out rows of one list. One test
 * praises and likes questions in the course and expects them in the three lists of AtyMyComments
 * with the same counts. Another expects some clicks to open no dialog and start no screen. A third
 * has two players of one course praise the same question and expects the second to fail with a
 * toast and keep its count.
 */
package com.torronex.pudong.compound.ui.fragment.lesson;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.ui.activity.myselft.AtyMyComments;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A narrow, tall screen, so that every question row and its replies are laid out and can be found
 * as children.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class FrgCommentListTest extends AppTestCase {

    /**
     * Rows are found by their question text, not by position, because updates can rebind and
     * reorder the children.
     */
    private static final String ASKED = "课程的讲义在哪里下载？";
    private static final String FOLLOWED = "怎样理解党的政治建设的统领地位？";

    @Test
    public void praiseAndFollowInTheCourseShowInMyLists() throws Exception {
        loginSeeded("student01", "Study2024");
        FrgCommentList course = lists(openCourse("c1001")).get(0);
        // qa3 is expected above qa1 in the course's list.
        waitFor(() -> ids(course).equals(asList("qa3", "qa1")));

        row(course, ASKED).findViewById(R.id.iv_praise).performClick();
        // The row is looked up again on each poll, since a bound child may be replaced after the
        // count changes.
        waitFor(() -> "1".equals(text(row(course, ASKED), R.id.tv_praise)));
        row(course, ASKED).findViewById(R.id.iv_like).performClick();
        waitFor(() -> "1".equals(text(row(course, ASKED), R.id.tv_like)));
        // Replies sit in a nested list inside the question's row; the first reply's praise is
        // clicked.
        RecyclerView replies = row(course, FOLLOWED).findViewById(R.id.rv_comment);
        replies.getChildAt(0).findViewById(R.id.iv_comment_praise).performClick();
        waitFor(() -> "2".equals(text(row(course, FOLLOWED).findViewById(R.id.rv_comment), R.id.tv_comment_like)));

        List<FrgCommentList> mine = lists(start(AtyMyComments.class, null));
        // AtyMyComments holds three lists. After the actions above, the first holds only qa3, the
        // second only qa1 and the third both.
        waitFor(() -> ids(mine.get(0)).equals(asList("qa3")) && ids(mine.get(1)).equals(asList("qa1"))
                && ids(mine.get(2)).equals(asList("qa3", "qa1")));
        assertEquals(asList("1", "1"), asList(text(row(mine.get(2), ASKED), R.id.tv_praise),
                text(row(mine.get(2), ASKED), R.id.tv_like)));
    }

    @Test
    public void doneActionsAndMyListsSendNothing() throws Exception {
        loginSeeded("student01", "Study2024");
        FrgCommentList course = lists(openCourse("c1001")).get(0);
        waitFor(() -> ids(course).size() == 2);
        List<FrgCommentList> mine = lists(start(AtyMyComments.class, null));
        waitFor(() -> ids(mine.get(0)).size() == 1);
        int dialogs = ShadowDialog.getShownDialogs().size();

        // These three clicks must all be ignored: the like on FOLLOWED in the course, and the
        // praise and comment on ASKED in the first of the user's lists.
        row(course, FOLLOWED).findViewById(R.id.iv_like).performClick();
        row(mine.get(0), ASKED).findViewById(R.id.iv_praise).performClick();
        row(mine.get(0), ASKED).findViewById(R.id.iv_comment).performClick();

        // Success is measured as no new dialog and, below, no started screen, against the count
        // taken before the clicks.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(mine.get(0).getActivity()).getNextStartedActivity());
    }

    @Test
    public void refusedPraiseKeepsTheCountAndSaysSo() throws Exception {
        loginSeeded("student01", "Study2024");
        FrgCommentList first = lists(openCourse("c1001")).get(0);
        // A second player of the same course loads its list before the first player praises, so
        // its count still reads 0 when it tries the same praise.
        FrgCommentList second = lists(openCourse("c1001")).get(0);
        waitFor(() -> ids(first).size() == 2 && ids(second).size() == 2);
        row(first, ASKED).findViewById(R.id.iv_praise).performClick();
        waitFor(() -> "1".equals(text(row(first, ASKED), R.id.tv_praise)));

        row(second, ASKED).findViewById(R.id.iv_praise).performClick();
        waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(row(second, ASKED), R.id.tv_praise));
    }

    /** The course's player, once the course's answer has given it its tabs. */
    public static PolyvPlayDetailAtivity openCourse(String id) throws Exception {
        PolyvPlayDetailAtivity player = start(PolyvPlayDetailAtivity.class, courseIntent(id));
        // Callers search the fragments by type afterwards, so the wait only needs at least three
        // of them to exist.
        waitFor(() -> player.getSupportFragmentManager().getFragments().size() >= 3);
        return player;
    }

    /**
     * Keeps the fragment manager's order; callers rely on it through get(0), get(1) and get(2),
     * and the list is empty if the activity has none.
     */
    public static List<FrgCommentList> lists(FragmentActivity activity) {
        List<FrgCommentList> found = new ArrayList<>();
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FrgCommentList) {
                found.add((FrgCommentList) f);
            }
        }
        return found;
    }

    /** The ids of the questions whose rows the list shows, in order. */
    public static List<String> ids(FrgCommentList list) {
        RecyclerView rv = list.getView().findViewById(R.id.rv_content);
        List<String> ids = new ArrayList<>();
        // Each laid-out child is mapped to its adapter position and then to the question id;
        // positions outside the data, such as -1 for a child without a position, are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            int at = rv.getChildAdapterPosition(rv.getChildAt(i));
            if (at >= 0 && at < list.data.size()) {
                ids.add(list.data.get(at).getId());
            }
        }
        return ids;
    }

    /** The shown row of the list whose question text is given. */
    public static View row(FrgCommentList list, String question) {
        RecyclerView rv = list.getView().findViewById(R.id.rv_content);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView content = rv.getChildAt(i).findViewById(R.id.tv_content);
            // contentEquals compares the shown text, whatever CharSequence type it is; children
            // without a question view are passed over.
            if (content != null && question.contentEquals(content.getText())) {
                return rv.getChildAt(i);
            }
        }
        // Fails the test with the question in its message when no laid-out row shows it.
        throw new AssertionError("no row " + question);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
