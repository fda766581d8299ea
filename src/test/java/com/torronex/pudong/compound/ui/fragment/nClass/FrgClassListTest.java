/*
 * Tests the lists of classes on three screens: the user's own class list, the search results and
 * the study record and file pages. Navigator builds each start intent from a plain Activity. The
 * first test expects a click on a class of student02 to start AtyPerfectPersonInfo with the class
 * and student ids. The search test types a keyword, clicks search and finds the FrgClassList
 * nested in a page fragment. The record test narrows the list through startRefresh with a date
 * range, and a file page is then checked for which classes it holds.
 */
package com.torronex.pudong.compound.ui.fragment.nClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.activity.myselft.AtyPerfectPersonInfo;
import com.torronex.pudong.compound.ui.activity.myselft.AtyStudyFile;
import com.torronex.pudong.compound.ui.activity.nClass.AtyClassList;
import com.torronex.pudong.compound.ui.activity.search.AtySearch;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class FrgClassListTest extends AppTestCase {

    @Test
    public void classNotYetSignedForLeadsToPerfectPersonInfo() throws Exception {
        // student02 is the account whose student id s1002 must come out in the extras below.
        loginSeeded("student02", "Learn2024");
        Activity home = Robolectric.setupActivity(Activity.class);
        Navigator.startMyClassList(home);
        AtyClassList activity = start(AtyClassList.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> visibleTexts(activity).contains("2024年春季处级干部进修班"));

        // Clicking the class name is what must lead on, rather than into the class.
        clickText(activity.getWindow().getDecorView(), "2024年春季处级干部进修班");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyPerfectPersonInfo.class.getName(), next.getComponent().getClassName());
        assertEquals("cls1", next.getStringExtra("classId"));
        assertEquals("s1002", next.getStringExtra("studentId"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void searchFindsClassesByKeyword() throws Exception {
        loginSeeded("student01", "Study2024");
        Activity home = Robolectric.setupActivity(Activity.class);
        Navigator.startAtySearch(home);
        AtySearch search = start(AtySearch.class, shadowOf(home).getNextStartedActivity());
        // The search field holds the focus, as it does on a device once the screen shows.
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.et_search));
        ((EditText) search.findViewById(R.id.et_search)).setText("专题");
        // The results come into a child fragment, which classTab finds below.
        search.findViewById(R.id.iv_search).performClick();

        // classTab is null until the result pages exist, so it is checked first in the same
        // condition.
        waitFor(() -> classTab(search) != null && visibleTexts(classTab(search).getView()).contains("法治素养提升专题"));
        List<String> texts = visibleTexts(classTab(search).getView());
        // Classes with the keyword in their names show, and the class without it does not.
        assertTrue(texts.containsAll(Arrays.asList("基层治理能力提升专题", "数字化转型专题")));
        assertFalse(texts.contains("2024年春季处级干部进修班"));
    }

    @Test
    public void classRecordsFollowTheDateRangeAndFilesHoldGraduatedOnes() throws Exception {
        loginSeeded("student01", "Study2024");
        FrgClassList records = classPage("studyRecord");
        waitFor(() -> visibleTexts(records.getView()).contains("基层治理能力提升专题"));
        // Before any date range is set, both classes are listed.
        assertTrue(visibleTexts(records.getView()).contains("2024年春季处级干部进修班"));

        // The date pickers hand their range to the list.
        records.startRefresh("2024-01-01", "2024-02-01");
        // The wait is on the class outside the range leaving the list; the other class must stay.
        waitFor(() -> !visibleTexts(records.getView()).contains("2024年春季处级干部进修班"));
        assertTrue(visibleTexts(records.getView()).contains("基层治理能力提升专题"));

        // A fresh screen of the file type: it lists 基层治理能力提升专题 but not the spring class.
        FrgClassList files = classPage("studyFile");
        waitFor(() -> visibleTexts(files.getView()).contains("基层治理能力提升专题"));
        assertFalse(visibleTexts(files.getView()).contains("2024年春季处级干部进修班"));
    }

    /**
     * Searches one level of child fragments under each top fragment and returns the first
     * FrgClassList, or null while none exists yet.
     */
    private static FrgClassList classTab(FragmentActivity screen) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof FrgClassList) {
                    return (FrgClassList) tab;
                }
            }
        }
        return null;
    }

    /** The class tab of the study record or study file screen, opened from the personal centre. */
    private static FrgClassList classPage(String pageType) {
        Activity home = Robolectric.setupActivity(Activity.class);
        Navigator.startAtyStudyFile(home, pageType);
        FragmentActivity screen = start(AtyStudyFile.class, shadowOf(home).getNextStartedActivity());
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        return (FrgClassList) pages.get(1);
    }
}
