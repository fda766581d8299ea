/*
 * Opens the player of course c1003 through FrgCommentListTest.openCourse and follows the newest
 * viewing feeling to its details. The FrgWatchFeeling fragment is picked from the player's
 * fragments. The test waits until its data and its RecyclerView both hold two entries, then checks
 * the first row's title, author and date. Clicking that row must start AtyFeelingDetails, whose
 * visible texts are compared in order.
 */
package com.torronex.pudong.compound.ui.fragment;

import static com.torronex.pudong.compound.ui.fragment.lesson.FrgCommentListTest.openCourse;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.ui.activity.lesson.AtyFeelingDetails;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A narrow, tall screen, so that both rows of the list are laid out and can be read as children.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class FrgWatchFeelingTest extends AppTestCase {

    @Test
    public void courseFeelingsOpenTheirDetails() throws Exception {
        loginSeeded("student01", "Study2024");
        PolyvPlayDetailAtivity player = openCourse("c1003");
        // No wait here: openCourse already waited for the player's tabs. If none of them is a
        // FrgWatchFeeling, feelings stays null and the next lookup throws.
        FrgWatchFeeling feelings = null;
        for (Object f : player.getSupportFragmentManager().getFragments()) {
            feelings = f instanceof FrgWatchFeeling ? (FrgWatchFeeling) f : feelings;
        }
        // Copied into a final local so that the lambda below can capture it.
        FrgWatchFeeling list = feelings;
        RecyclerView rows = list.getView().findViewById(R.id.rv_content);
        waitFor(() -> list.data.size() == 2 && rows.getChildCount() == 2);
        // Child 0 is the top laid-out row; the test expects the newest feeling there.
        View newest = rows.getChildAt(0);
        assertEquals(asList("城市精细化管理实践", "作者：张伟", "2024-05-12 21:00:00"),
                asList(text(newest, R.id.tv_title), text(newest, R.id.tv_author), text(newest, R.id.tv_date)));

        newest.performClick();
        AtyFeelingDetails details = start(AtyFeelingDetails.class, shadowOf(player).getNextStartedActivity());
        // The row shows the course title, while the details screen shows the feeling's own title,
        // loaded after the screen starts.
        waitFor(() -> visibleTexts(details).contains("学后感：城市管理"));
        assertEquals(asList("学后感：城市管理", "2024-05-12 21:00:00", "\t\t\t\t案例生动，收获很大。"), visibleTexts(details));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
