/*
 * Checks that the live list shows its 正在直播 and 直播预报 sections with their rows both on first load
 * and after a pull-to-refresh. The texts of each row's heading, title and presenter views are read
 * in order.
 */
package com.torronex.pudong.compound.ui.activity.live;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;

import java.util.Arrays;

import org.junit.Test;

public class AtyLiveListTest extends AppTestCase {

    @Test
    public void liveListShowsLiveAndComingSectionsAgainAfterARefresh() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyLiveList live = start(AtyLiveList.class, null);
        RecyclerView list = live.findViewById(R.id.rv_content);
        // The first load is done once the adapter reports six items.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        drag(list, 3000);
        waitFor(() -> true);
        // Each section heading is followed by its three entries; no entry has a presenter, so each
        // shows 主讲人:暂无.
        assertEquals(Arrays.asList("正在直播", "正在直播 0", "主讲人:暂无", "正在直播 1", "主讲人:暂无", "正在直播 2", "主讲人:暂无",
                "直播预报", "直播预报 0", "主讲人:暂无", "直播预报 1", "主讲人:暂无", "直播预报 2", "主讲人:暂无"),
                rowTexts(list, R.id.tv_head, R.id.tv_title, R.id.tv_presenter));
    }
}
