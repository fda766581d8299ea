/*
 * Robolectric tests of the lecture list in PolyvPlayerActivity, from which lectures are picked for
 * download, plus static helpers the download tests share. lesson builds one course with one
 * chapter of two lectures, v1001 and v1002, and it reaches the player as the model extra. The
 * tests check that a checked lecture opens the download screen and ends up cached with a 4096-byte
 * file. They also check that the queuing runnable, run after its fragment is removed, starts
 * nothing. A lecture already in the database shows as added and cannot be checked, and queuing
 * with nothing checked shows a toast and opens nothing.
 */
package com.easefun.polyvsdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.R;
import com.easefun.polyvsdk.activity.PolyvDownloadActivity;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.bean.LessionData;
import com.easefun.polyvsdk.bean.LessionData.ChartpterBean;
import com.easefun.polyvsdk.bean.LessionData.ChartpterBean.JiangBean;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.torronex.pudong.compound.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PolyvChapterFragmentTest extends AppTestCase {

    /**
     * Titles join into the form course-chapter-lecture, which the download rows and the insert in
     * DownloadListsTest also use.
     */
    static LessionData lesson() {
        LessionData lesson = new LessionData();
        lesson.setTitle("党建");
        ChartpterBean chapter = new ChartpterBean();
        chapter.setTitle("第一章");
        for (String vid : new String[] {"v1001", "v1002"}) {
            JiangBean lecture = new JiangBean();
            lecture.setTitle("讲" + vid);
            lecture.setVid(vid);
            chapter.getJiang().add(lecture);
        }
        lesson.getChartpter().add(chapter);
        return lesson;
    }

    /** Lets the app's delayed messages of the next millis run. */
    static boolean later(long millis) {
        // idleFor moves the main looper's clock on by millis and runs whatever falls due;
        // returning true lets callers chain it with && inside waitFor conditions.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        return true;
    }

    /** The view of one of the download screen's two tabs. */
    static View tab(PolyvDownloadActivity activity, Class<?> fragment) {
        // Finds the tab by fragment class among the activity's fragments, and the first match
        // wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test when no fragment of that class is attached.
        throw new AssertionError(fragment + " not shown");
    }

    @Test
    public void checkedLectureIsDownloadedAndListedAsCached() throws Exception {
        PolyvPlayerActivity player = start(PolyvPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PolyvPlayerActivity.class).putExtra("model", lesson()));
        // Opens the lecture list, then waits for the check box, since the list is filled
        // asynchronously.
        player.findViewById(R.id.rl_bot).performClick();
        waitFor(() -> player.findViewById(R.id.iv_sel).isShown());
        // Only the first lecture is checked, so v1001 is the one expected in the cached list.
        player.findViewById(R.id.iv_sel).performClick();
        player.findViewById(R.id.tv_all).performClick();

        // The download screen is started off the main thread, so the test waits until the intent
        // is captured.
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(PolyvDownloadActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the captured intent is
        // started by hand.
        PolyvDownloadActivity downloads = start(PolyvDownloadActivity.class, intent);
        ListView cached = tab(downloads, DownLoadFragment.class).findViewById(R.id.lv_download);
        waitFor(() -> later(100) && cached.getAdapter().getCount() == 1);
        assertEquals("党建-第一章-讲v1001", ((PolyvDownloadInfo) cached.getAdapter().getItem(0)).getTitle());
        assertEquals(4096, PolyvDownloader.getVideoFile("v1001", 1).length());
    }

    @Test
    public void queuingThatEndsAfterThePlayerIsLeftOpensNothing() throws Exception {
        PolyvPlayerActivity player = start(PolyvPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PolyvPlayerActivity.class).putExtra("model", lesson()));
        PolyvChapterFragment chapters = (PolyvChapterFragment) player.getSupportFragmentManager()
                .findFragmentById(R.id.polyv_player_chapter);
        // commitNow removes the fragment synchronously, so it is gone before the runnable runs.
        player.getSupportFragmentManager().beginTransaction().remove(chapters).commitNow();
        chapters.runnable.run(); // the queuing thread, ending after the fragment is gone
        assertNull(shadowOf(player).peekNextStartedActivity());
    }

    @Test
    public void lectureAlreadyAddedCannotBeCheckedAndNothingCheckedIsRefused() throws Exception {
        // v1001 is stored before the player opens, so its row shows as already added.
        PolyvDownloadSQLiteHelper.getInstance(RuntimeEnvironment.getApplication())
                .insert(new PolyvDownloadInfo("v1001", "0", 0L, 1, "党建-第一章-讲v1001"));
        PolyvPlayerActivity player = start(PolyvPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PolyvPlayerActivity.class).putExtra("model", lesson()));
        player.findViewById(R.id.rl_bot).performClick();
        waitFor(() -> player.findViewById(R.id.tv_added).isShown());
        assertFalse(player.findViewById(R.id.iv_sel).isEnabled());

        // Nothing is checked, because v1001 cannot be checked and v1002 was left unchecked.
        player.findViewById(R.id.tv_all).performClick();
        assertEquals("请选择需要缓存的视频！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(player).peekNextStartedActivity());
    }
}
