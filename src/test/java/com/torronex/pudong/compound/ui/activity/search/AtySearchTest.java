/*
 * Drives the search screen as a logged-in student: the hot word list from the backend, the results
 * for a keyword, and the per-device history and its clearing. search puts focus on the field,
 * types a word and taps the search icon. words reads the tv_name texts of a list, or gives an
 * empty list when that list is absent. Later starts of AtySearch in the same test read the history
 * that earlier searches left.
 */
package com.torronex.pudong.compound.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AtySearchTest extends AppTestCase {

    @Test
    public void searchFromHomeShowsHotWordsAndResultsAndKeepsTheKeyword() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyHomePagerNew home = start(AtyHomePagerNew.class, null);
        home.findViewById(R.id.rl_search_main).performClick();
        AtySearch search = start(AtySearch.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> words(search, R.id.rmss_recyler).equals(Arrays.asList("党建", "城市治理", "民法典")));

        search("城市", search);
        RecyclerView courses = search.findViewById(R.id.rv_content);
        waitFor(() -> rowTexts(courses, R.id.title_tv).equals(Arrays.asList("城市精细化管理实践")));

        // Opened again: the keyword is in the history of this device and counted by the backend.
        AtySearch again = start(AtySearch.class, null);
        // The fourth hot word is the keyword searched above.
        waitFor(() -> words(again, R.id.rmss_recyler).equals(Arrays.asList("党建", "城市治理", "民法典", "城市")));
        assertEquals(Arrays.asList("城市"), words(again, R.id.zjss_recyler));
    }

    @Test
    public void emptyKeywordIsRefusedAndNoHitsShowTheEmptyView() throws Exception {
        loginSeeded("student01", "Study2024");
        AtySearch search = start(AtySearch.class, null);
        // Two spaces count as an empty keyword, so the input is trimmed before the check.
        search("  ", search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // No search ran, so the hot word page stays shown.
        assertTrue(visibleTexts(search).contains("热门搜索"));

        waitFor(() -> words(search, R.id.rmss_recyler).size() == 3);
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.et_search));
        clickText(search.findViewById(R.id.rmss_recyler), "党建");
        // rv_content may not exist until results show, so it is checked for null before the
        // empty-view text is looked for.
        waitFor(() -> search.findViewById(R.id.rv_content) != null && visibleTexts(search).contains("暂无数据"));
        assertEquals("党建", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void historyKeepsTheEightLatestNewestFirstUntilCleared() throws Exception {
        loginSeeded("student01", "Study2024");
        AtySearch search = start(AtySearch.class, null);
        // Ten searches over nine distinct words. The repeated 三 moves to the front instead of
        // being added twice, and only eight words are kept, so the oldest, 一, drops out.
        for (String word : new String[] {"一", "二", "三", "四", "五", "六", "七", "八", "九", "三"}) {
            search(word, search);
        }
        AtySearch again = start(AtySearch.class, null);
        // Newest first: 三 from the last search, then 九 down to 二.
        assertEquals(Arrays.asList("三", "九", "八", "七", "六", "五", "四", "二"), words(again, R.id.zjss_recyler));
        again.findViewById(R.id.ll_clear_history).performClick();
        assertEquals(new ArrayList<String>(), words(again, R.id.zjss_recyler));
        // A fresh start shows no history either, so clearing reaches the stored history and not
        // only the list on screen.
        assertEquals(new ArrayList<String>(), words(start(AtySearch.class, null), R.id.zjss_recyler));
    }

    private static void search(String word, AtySearch search) throws Exception {
        // The search field holds the focus, as it does on a device once the screen shows.
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.et_search));
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        search.findViewById(R.id.iv_search).performClick();
        // The condition is true at once; the call stays only for what waitFor does before it
        // returns.
        waitFor(() -> true);
    }

    private static List<String> words(AtySearch search, int listId) {
        RecyclerView list = search.findViewById(listId);
        // A list missing from the layout counts as empty instead of failing the lookup.
        return list == null ? new ArrayList<>() : rowTexts(list, R.id.tv_name);
    }
}
