/*
 * Screen that shows a web page in a WebView under a title bar, driven by the intent extras URL,
 * TITLE and showTitleBar. onCreate finds the views and applies the settings, then calls the hooks
 * getLayoutId, createChromeClient and loadContent, which subclasses override to change the layout,
 * the window handling or what is loaded. Back steps through the WebView history before leaving,
 * and the WebView is stopped and destroyed with the screen.
 */
package com.torronex.pudong.compound.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

/**
 * 网页浏览：extras "URL"、"TITLE"、"showTitleBar"（见Navigator）
 */
public class AtyWebBrowser extends BiBaseActivity {

    protected NavigationTopBarNormal viewBar;
    protected WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the hook, so any layout a subclass returns must still hold
        // view_bar and web_view for the lookups below.
        setContentView(getLayoutId());
        viewBar = (NavigationTopBarNormal) findViewById(R.id.view_bar);
        webView = (WebView) findViewById(R.id.web_view);

        // The bar shows unless the extra is present and false.
        viewBar.setVisibility(getIntent().getBooleanExtra("showTitleBar", true) ? View.VISIBLE : View.GONE);
        viewBar.setTitleName(getIntent().getStringExtra("TITLE"));
        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                // The back arrow goes through onBackPressed so it also steps back through the page
                // history.
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled; wide viewport together with overview mode starts
        // the page zoomed out to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The chrome client is in place before loadContent runs, so it already handles the first
        // page.
        webView.setWebChromeClient(createChromeClient());
        loadContent();
    }

    protected int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    protected WebChromeClient createChromeClient() {
        return new WebChromeClient();
    }

    protected void loadContent() {
        String url = getIntent().getStringExtra("URL");
        // Without a URL extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Back walks the page history first and leaves the screen once there is none.
     */
    @Override
    public void onBackPressed() {
        // The null check covers a back press before the WebView was found.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // stopLoading ends any pending load before the WebView is destroyed.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
