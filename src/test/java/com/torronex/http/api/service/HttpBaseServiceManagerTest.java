/*
 * Sends requests through HttpBaseServiceManager.doPost to a local HttpServer and checks what
 * arrives: method and path, the Cookie header and the JSON body. A 500 answer has to reach the
 * callback's fail. Before each test the recorder starts on a free loopback port and BiKernel is
 * re-initialised with its address, and after each test it is stopped. The server's handler thread
 * appends to requests and reads status, while the test thread polls got and requests through
 * waitFor.
 */
package com.torronex.http.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.torronex.UserSession;
import com.torronex.common.kernel.BiKernel;
import com.torronex.db.user.Login;
import com.torronex.pudong.compound.AppTestCase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The requests as sent, recorded by a server standing where the backend is. */
public class HttpBaseServiceManagerTest extends AppTestCase {

    /**
     * Filled on the server's thread and read on the test thread; each entry holds method plus
     * path, the Cookie header (null when none was sent) and the body text.
     */
    private final List<String[]> requests = new CopyOnWriteArrayList<>();
    /**
     * Read by the handler for each answer, so a test sets it before sending.
     */
    private volatile int status = 200;
    private HttpServer recorder;
    /**
     * Slot 0 receives the success body and slot 1 the fail error.
     */
    private final Object[] got = new Object[2];

    @Before
    public void pointTheAppAtARecorder() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 leaves the queue length at the
        // system default.
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            requests.add(new String[] {exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("Cookie"), read(exchange.getRequestBody())});
            // Every answer carries the same body with code 1; only the status differs between
            // tests.
            byte[] answer = "{\"code\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        recorder.start();
        BiKernel.getInstance().init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + recorder.getAddress().getPort() + "/");
    }

    @After
    public void stopRecorder() {
        recorder.stop(0);
    }

    @Test
    public void bodyCarriesTheKeysAndPostDataAndTheSessionGoesAsCookie() throws Exception {
        // The login's session id, sid-7, has to reach the server as the ASP.NET_SessionId cookie.
        UserSession.getInstance().updateLogin(new Login("student01", "x", "sid-7"));

        JSONObject phone = new JSONObject();
        phone.put("phone", "13900000009");
        HttpBaseServiceManager.doPost("sendSMSCode", phone, recording());
        waitFor(() -> got[0] != null);
        // Every key is posted to the same path, with the key wrapped in a one-element array beside
        // postData.
        assertEquals("POST /api/commonhandle", requests.get(0)[0]);
        assertEquals("ASP.NET_SessionId=sid-7", requests.get(0)[1]);
        // Parsed objects are compared, so key order and spacing in the sent body do not matter.
        assertEquals(JSON.parseObject("{\"key\":[\"sendSMSCode\"],\"postData\":{\"phone\":\"13900000009\"}}"),
                JSON.parseObject(requests.get(0)[2]));

        JSONObject postData = new JSONObject();
        postData.put("pageindex", 1);
        // A list of keys is sent as the key array, in the order given.
        HttpBaseServiceManager.doPost(Arrays.asList("first", "second"), postData, recording());
        // The wait is on the request count, because got[0] is still set from the first call.
        waitFor(() -> requests.size() == 2);
        assertEquals(JSON.parseObject("{\"key\":[\"first\",\"second\"],\"postData\":{\"pageindex\":1}}"), JSON.parseObject(requests.get(1)[2]));
    }

    @Test
    public void answerWithAnErrorStatusEndsInFail() throws Exception {
        status = 500;
        HttpBaseServiceManager.doPost("GetSessionId", new JSONObject(), recording());
        waitFor(() -> got[1] != null);
        // With a 500 status only fail runs; success never stores a body.
        assertNull(got[0]);
    }

    private HttpCallback<String> recording() {
        return new HttpCallback<String>() {
            @Override
            public void success(String body) {
                got[0] = body;
            }

            @Override
            public void fail(HttpError error) {
                got[1] = error;
            }
        };
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until the stream ends, when read returns -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
