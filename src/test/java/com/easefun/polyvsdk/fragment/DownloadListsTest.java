/*
 * Robolectric tests of the download screen's two lists. Each test stores one queued download in
 * the download database, starts PolyvDownloadActivity and drives its tabs with the helpers tab and
 * later shared from PolyvChapterFragmentTest. They check that the bottom button pauses and resumes
 * a download, and that a finished one leaves the queued list for the cached list with a 4096-byte
 * file. They also check that a failed download shows a toast and stays queued, and that deleting a
 * cached entry after confirmation removes its file and its database row.
 */
package com.easefun.polyvsdk.fragment;

import static com.easefun.polyvsdk.fragment.PolyvChapterFragmentTest.later;
import static com.easefun.polyvsdk.fragment.PolyvChapterFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.R;
import com.easefun.polyvsdk.activity.PolyvDownloadActivity;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.torronex.pudong.compound.AppTestCase;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The download screen's two lists: DownLoadingFragment (queued, with progress) and DownLoadFragment (cached). */
public class DownloadListsTest extends AppTestCase {

    /** Opens the download screen with one queued, not yet started download. */
    private static PolyvDownloadActivity queued(String vid) {
        // The row is stored before the activity starts, so the screen opens with it queued.
        PolyvDownloadSQLiteHelper.getInstance(RuntimeEnvironment.getApplication())
                .insert(new PolyvDownloadInfo(vid, "0", 0L, 1, "党建-第一章-讲" + vid));
        return start(PolyvDownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PolyvDownloadActivity.class));
    }

    private static String row(ListView list) {
        View row = list.getAdapter().getView(0, null, list);
        // Reads the third child of the first row, which the tests compare as the row's state,
        // percent and size text.
        return ((TextView) ((android.view.ViewGroup) row).getChildAt(2)).getText().toString();
    }

    @Test
    public void pausedDownloadStaysQueuedAndResumedOneMovesToTheCachedTab() throws Exception {
        PolyvDownloadActivity activity = queued("v1002");
        View tab = tab(activity, DownLoadingFragment.class);
        ListView downloading = tab.findViewById(R.id.lv_download);
        TextView bar = tab.findViewById(R.id.tv_downloadall);
        View barButton = tab.findViewById(R.id.rl_bot);
        // The list fills in the size the video info gives.
        waitFor(() -> row(downloading).equals("已暂停 0%  4.10 kB"));

        // The first click starts the download and the second stops it, which brings the bar's
        // label back.
        barButton.performClick();
        assertEquals("下载中 0%  4.10 kB", row(downloading));
        barButton.performClick();
        assertEquals("下载全部", bar.getText().toString());
        // The stopped download's own thread ends meanwhile; its late answers must not finish the row.
        Thread.sleep(500);
        later(1000);
        assertEquals("已暂停 0%  4.10 kB", row(downloading));

        // The third click resumes the download, which this time runs to the end.
        barButton.performClick();
        ListView cached = tab(activity, DownLoadFragment.class).findViewById(R.id.lv_download);
        // Calling later inside the condition moves the looper on at every poll, so posted list
        // updates reach the adapter.
        waitFor(() -> later(100) && cached.getAdapter().getCount() == 1);
        assertEquals(0, downloading.getAdapter().getCount());
        // The finished file is 4096 bytes long.
        assertEquals(4096, PolyvDownloader.getVideoFile("v1002", 1).length());
    }

    @Test
    public void failedDownloadIsToldAndStaysQueued() throws Exception {
        PolyvDownloadActivity activity = queued("v404");
        View tab = tab(activity, DownLoadingFragment.class);
        tab.findViewById(R.id.rl_bot).performClick();

        // The failure toast names the download's full title.
        waitFor(() -> "党建-第一章-讲v404 下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已暂停 0%  0 B", row(tab.findViewById(R.id.lv_download)));
    }

    @Test
    public void deletingACachedVideoRemovesItsFile() throws Exception {
        PolyvDownloadActivity activity = queued("v1003");
        tab(activity, DownLoadingFragment.class).findViewById(R.id.rl_bot).performClick();
        ListView cached = tab(activity, DownLoadFragment.class).findViewById(R.id.lv_download);
        waitFor(() -> later(100) && cached.getAdapter().getCount() == 1);
        File video = PolyvDownloader.getVideoFile("v1003", 1);

        // Calls the long-click listener directly rather than simulating a touch.
        cached.getOnItemLongClickListener().onItemLongClick(cached, null, 0, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除该缓存", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Confirms the delete in the dialog.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper messages that are due before the checks.
        later(1);

        assertEquals(0, cached.getAdapter().getCount());
        assertFalse(video.exists());
        assertEquals(0, PolyvDownloadSQLiteHelper.getInstance(activity).getAll().size());
    }
}
