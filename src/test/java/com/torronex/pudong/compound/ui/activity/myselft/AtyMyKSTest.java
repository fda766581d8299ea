/*
 * Lists the exams student01 has taken, one row per topic with the best score, and opens one. The
 * list is reached through Navigator.startMyKS. Tapping a row starts the web view with a URL that
 * ends with that exam's path.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.ui.activity.AtyX5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AtyMyKSTest extends AppTestCase {

    @Test
    public void listsTheTakenExamsWithTheBestScoreAndOpensOne() throws Exception {
        loginSeeded("student01", "Study2024");
        // A plain activity serves only as the context that Navigator starts the exam list from.
        Activity home = Robolectric.setupActivity(Activity.class);
        Navigator.startMyKS(home);
        AtyMyKS activity = start(AtyMyKS.class, shadowOf(home).getNextStartedActivity());
        // Attempts of 72 and 88 in the topic cls2; none in cls1.
        String row = "基层治理能力提升专题\n最高分：88.0";
        waitFor(() -> visibleTexts(activity).contains(row));
        // Only one topic has attempts, so the list has one row.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter().getItemCount());

        clickText(activity.getWindow().getDecorView(), row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyX5WebView.class.getName(), next.getComponent().getClassName());
        // Only the end of the URL is checked, since the part before it is not fixed by this test.
        assertTrue(next.getStringExtra("URL").endsWith("html/indexfront.html#/goexam/cls2-1/s1001"));
    }
}
