/*
 * Extends AtyWebBrowser through its hooks: another layout, a chrome client that can finish the
 * screen when the page closes its window, and a loader that can apply an initial scale and show
 * HTML passed in the intent instead of a URL.
 */
package com.torronex.pudong.compound.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torronex.pudong.compound.R;

/**
 * 网页页面：在AtyWebBrowser之上读取 "autoBack"（页面关闭窗口时退出）、"scaleSize"（初始缩放百分比，
 * 不大于0为默认）、"pageType"（1表示显示"contentStr"中的HTML内容而非"URL"）
 */
public class AtyX5WebView extends AtyWebBrowser {

    private static final int PAGE_TYPE_CONTENT = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5_web_view;
    }

    @Override
    protected WebChromeClient createChromeClient() {
        // Read once when the client is built, so the setting is fixed for the life of the screen.
        final boolean autoBack = getIntent().getBooleanExtra("autoBack", false);
        return new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                if (autoBack) {
                    finish();
                }
            }
        };
    }

    @Override
    protected void loadContent() {
        int scaleSize = getIntent().getIntExtra("scaleSize", -1);
        // Zero and the default -1 keep the WebView's own scale.
        if (scaleSize > 0) {
            webView.setInitialScale(scaleSize);
        }
        if (getIntent().getIntExtra("pageType", 0) == PAGE_TYPE_CONTENT) {
            String content = getIntent().getStringExtra("contentStr");
            // A null contentStr shows an empty page; with no base URL, relative links in the HTML
            // are not resolved against any site.
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        } else {
            // Any other pageType, including the default 0, loads the URL extra as the parent does.
            super.loadContent();
        }
    }
}
