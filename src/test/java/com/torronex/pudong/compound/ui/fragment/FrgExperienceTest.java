/*
 * Opens the class details screen and follows a class experience from its list row to its text
 * screen. Navigator builds the start intent, and each poll searches the activity's fragments for
 * FrgExperience. The test goes on only once that fragment holds one entry and its RecyclerView
 * shows one row. It then checks the row's two texts, clicks the row and compares every visible
 * text of the started AtyFeelingDetails.
 */
package com.torronex.pudong.compound.ui.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.activity.lesson.AtyFeelingDetails;
import com.torronex.pudong.compound.ui.activity.nClass.AtyClassDetails;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FrgExperienceTest extends AppTestCase {

    @Test
    public void classExperienceOpensItsText() throws Exception {
        loginSeeded("student01", "Study2024");
        Activity home = Robolectric.setupActivity(Activity.class);
        // The class id, student id and the number 2 are passed to Navigator as they stand.
        Navigator.startAtyClassDetails(home, "cls1", "s1001", 2);
        AtyClassDetails details = start(AtyClassDetails.class, shadowOf(home).getNextStartedActivity());
        // A one-element array, because the lambda below can only capture effectively final locals
        // but must hand back the fragment it finds.
        FrgExperience[] experience = new FrgExperience[1];
        waitFor(() -> {
            for (Object f : details.getSupportFragmentManager().getFragments()) {
                // The scan runs again on every poll, since the fragment may be added after the
                // activity starts; the last FrgExperience seen wins.
                experience[0] = f instanceof FrgExperience ? (FrgExperience) f : experience[0];
            }
            // Both checks are needed: data size alone does not mean the row is bound, and
            // getChildAt(0) below needs a laid-out child.
            return experience[0] != null && experience[0].data.size() == 1
                    && ((RecyclerView) experience[0].getView().findViewById(R.id.rv_content)).getChildCount() == 1;
        });
        View row = ((RecyclerView) experience[0].getView().findViewById(R.id.rv_content)).getChildAt(0);
        // The view with id tv_date is expected to show the status text, not a date.
        assertEquals(asList("进修班学习心得", "待批阅"), asList(text(row, R.id.tv_title), text(row, R.id.tv_date)));

        row.performClick();
        AtyFeelingDetails text = start(AtyFeelingDetails.class, shadowOf(details).getNextStartedActivity());
        // The body is expected with four leading tab characters, and the list must hold exactly
        // these two texts in this order.
        assertEquals(asList("进修班学习心得", "\t\t\t\t通过学习，我对党的建设有了更深的认识。"), visibleTexts(text));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
