/*
 * Checks how DownloadCallback splits its url into an endpoint and a request path: an absolute url
 * gives the server root and the path, and a relative one gives the backend's base url and the text
 * unchanged.
 */
package com.torronex.http.api.service;

import static org.junit.Assert.assertEquals;

import com.torronex.common.kernel.BiKernel;
import com.torronex.pudong.compound.AppTestCase;

import java.io.File;

import org.junit.Test;

public class DownloadCallbackTest extends AppTestCase {

    /**
     * Empty callbacks are enough because only the url splitting is exercised; the second argument
     * is not checked.
     */
    private static DownloadCallback<Object> callback(String url) {
        return new DownloadCallback<Object>(url, "apk/x.apk") {
            @Override
            public void progress(long read, long total, boolean done) {
            }

            @Override
            public void success(File file) {
            }

            @Override
            public void fail(HttpError error) {
            }
        };
    }

    @Test
    public void absoluteUrlIsSplitIntoServerAndPathAndARelativeOneGoesToTheBackend() {
        DownloadCallback<Object> withPort = callback("http://files.example.org:8080/update/app.apk");
        // The endpoint keeps the scheme, host and port and ends with a slash, and the path keeps
        // its leading slash.
        assertEquals("http://files.example.org:8080/", withPort.getApiEndPoint());
        assertEquals("/update/app.apk", withPort.getReqFileUrl());

        // A leading space is trimmed, and without a port the endpoint is the scheme and host plus
        // a slash.
        DownloadCallback<Object> withoutPort = callback(" https://files.example.org/cert/1.png");
        assertEquals("https://files.example.org/", withoutPort.getApiEndPoint());
        assertEquals("/cert/1.png", withoutPort.getReqFileUrl());

        DownloadCallback<Object> relative = callback("files/update/app-release.apk");
        assertEquals(BiKernel.getInstance().getBaseUrl(), relative.getApiEndPoint());
        // A relative path is passed through exactly as given, with no slash added.
        assertEquals("files/update/app-release.apk", relative.getReqFileUrl());
    }
}
