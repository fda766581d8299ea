/*
 * Starts AtyWebBrowser through Navigator.startNormalWebActivity with a page URL and a title, and
 * checks the shown title and the URL the WebView's shadow last loaded.
 */
package com.torronex.pudong.compound.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.torronex.common.kernel.BiKernel;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;

import org.junit.Test;

public class AtyWebBrowserTest extends AppTestCase {

    @Test
    public void showsTheTitleAndLoadsThePageNavigatorPasses() {
        Activity host = start(Activity.class, null);
        String url = BiKernel.getInstance().getBaseUrl() + "html/indexapp.html";
        Navigator.startNormalWebActivity(host, url, true, "学习公告");

        AtyWebBrowser page = start(AtyWebBrowser.class, shadowOf(host).getNextStartedActivity());
        assertTrue(visibleTexts(page).contains("学习公告"));
        // The loaded URL must equal the one passed in, built from the base URL of the BiKernel
        // instance.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
