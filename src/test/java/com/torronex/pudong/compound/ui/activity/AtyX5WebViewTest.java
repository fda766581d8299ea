/*
 * Robolectric tests start AtyX5WebView through two Navigator entry points and read the WebView's
 * shadow. One passes a title and raw HTML, which must be shown and loaded as data. The other opens
 * the exam page, which loads a URL built from the two ids, shows no title, and finishes when the
 * page asks to close its window. opened takes the intent the host started and starts the page from
 * it.
 */
package com.torronex.pudong.compound.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.torronex.common.kernel.BiKernel;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;

import org.junit.Test;

public class AtyX5WebViewTest extends AppTestCase {

    private static AtyX5WebView opened(Activity host) {
        return start(AtyX5WebView.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void showsTheTitleAndTheHtmlContentNavigatorPasses() {
        Activity host = start(Activity.class, null);
        Navigator.startAtyX5WebView(host, "通知", "<p>明天停课</p>");

        AtyX5WebView page = opened(host);
        assertTrue(visibleTexts(page).contains("通知"));
        WebView web = page.findViewById(R.id.web_view);
        // The HTML reaches the WebView through loadDataWithBaseURL, not as a URL, so the shadow's
        // recorded data is compared.
        assertEquals("<p>明天停课</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void examPageHasNoTitleBarAndLeavesWhenThePageClosesItself() {
        Activity host = start(Activity.class, null);
        Navigator.startTestDetail(host, "12", "7");

        AtyX5WebView page = opened(host);
        WebView web = page.findViewById(R.id.web_view);
        // The two ids are appended after the base URL and the goexam path, in the order passed: 12
        // then 7.
        assertEquals(BiKernel.getInstance().getBaseUrl() + "html/indexfront.html#/goexam/12/7", shadowOf(web).getLastLoadedUrl());
        assertFalse(visibleTexts(page).contains("考试"));
        // The chrome client's onCloseWindow is called directly, as the page would call it, and
        // must finish the activity.
        shadowOf(web).getWebChromeClient().onCloseWindow(web);
        assertTrue(page.isFinishing());
    }
}
