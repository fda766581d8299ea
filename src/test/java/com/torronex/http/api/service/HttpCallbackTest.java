/*
 * Hands bodies straight to HttpCallback.callback, with no network involved. JSON is expected to be
 * parsed into the callback's type argument, here LoginBean with its nested data and loginUser. A
 * String callback gets the text as is, and a body that fails to parse ends in fail with
 * PARSE_ERROR. Both tests record results in the shared got array.
 */
package com.torronex.http.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torronex.http.entity.login.LoginBean;
import com.torronex.pudong.compound.AppTestCase;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

public class HttpCallbackTest extends AppTestCase {

    private final Object[] got = new Object[2];

    @Test
    public void bodyIsParsedIntoTheTypeArgumentOrHandedOnRaw() {
        // The nested userid field is read back through getId.
        login().callback(body("{\"code\":1,\"data\":{\"code\":1,\"index\":\"1\",\"loginUser\":{\"userid\":\"u9\",\"sessionId\":\"s9\"}}}"));
        LoginBean bean = (LoginBean) got[0];
        assertEquals("1", bean.getData().getIndex());
        assertEquals("u9", bean.getData().getLoginUser().getId());
        assertEquals("s9", bean.getData().getLoginUser().getSessionId());

        new HttpCallback<String>() {
            @Override
            public void success(String text) {
                got[0] = text;
            }

            @Override
            public void fail(HttpError error) {
                got[1] = error;
            }
        }.callback(body("<p>plain</p>"));
        assertEquals("<p>plain</p>", got[0]);
    }

    @Test
    public void bodyThatDoesNotParseOrIsEmptyEndsInFail() {
        // Text that is not JSON, a code of the wrong type, and an empty body each end in
        // PARSE_ERROR.
        for (String text : new String[] {"<html>", "{\"code\":\"yes\"}", ""}) {
            // got[0] is reset each round, so a success left by an earlier case cannot hide one in
            // this case; got[1] is overwritten by each fail.
            got[0] = null;
            login().callback(body(text));
            assertNull(text, got[0]);
            assertEquals(text, HttpCallback.HttpError.PARSE_ERROR, ((HttpCallback.HttpError) got[1]).getErrorCode());
        }
    }

    private HttpCallback<LoginBean> login() {
        return new HttpCallback<LoginBean>() {
            @Override
            public void success(LoginBean bean) {
                got[0] = bean;
            }

            @Override
            public void fail(HttpError error) {
                got[1] = error;
            }
        };
    }

    private static ResponseBody body(String text) {
        // Every body is labelled as JSON, whatever its text.
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }
}
