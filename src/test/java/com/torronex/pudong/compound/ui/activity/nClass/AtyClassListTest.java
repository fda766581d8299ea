/*
 * Starts the my-classes screen through Navigator as student01, checks the heading and the order
 * and figures of the listed classes, then taps one and checks that the details screen intent
 * carries its class and student ids.
 */
package com.torronex.pudong.compound.ui.activity.nClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.config.Navigator;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AtyClassListTest extends AppTestCase {

    @Test
    public void myClassesListsTheUsersClassesAndOpensOne() throws Exception {
        loginSeeded("student01", "Study2024");
        Activity home = Robolectric.setupActivity(Activity.class);
        // Navigator starts from a bare activity, and the intent it queued there is taken off that
        // activity's shadow to start the real screen.
        Navigator.startMyClassList(home);
        AtyClassList activity = start(AtyClassList.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> visibleTexts(activity).contains("基层治理能力提升专题"));

        List<String> texts = visibleTexts(activity);
        assertEquals("我的班级", texts.get(0));
        // Newest first, with the progress and credits of each class; the ended topic is marked graduated.
        assertTrue(texts.toString(), texts.indexOf("2024年春季处级干部进修班") < texts.indexOf("基层治理能力提升专题"));
        // Each item only has to appear somewhere among the visible texts. The date range text has
        // tab characters around 至, so the string must match exactly.
        assertTrue(texts.containsAll(java.util.Arrays.asList("25%", "1.5", "已结业", "2024-01-01\t至\t2024-06-30")));

        clickText(activity.getWindow().getDecorView(), "2024年春季处级干部进修班");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyClassDetails.class.getName(), next.getComponent().getClassName());
        // The ids travel under AtyClassDetails' own KEY_ constants, so a change in how the list
        // passes them fails here.
        assertEquals("cls1", next.getStringExtra(AtyClassDetails.KEY_CLASS_ID));
        assertEquals("s1001", next.getStringExtra(AtyClassDetails.KEY_STUDENT_ID));
    }
}
