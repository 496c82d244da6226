/*
 * Checks ZPayHttpManager's GET, POST and download calls against a local HttpServer. The server
 * echoes the method, the token header and the body, and one path answers 404. All results reach
 * one listener, which stores either the response or the exception in a field the tests read.
 */
package com.tellatix.third.sdk.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tellatix.third.sdk.PayFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ZPayHttpManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String base;
    /**
     * Volatile so that a listener run on another thread is visible to the test.
     */
    private volatile Object result;

    private final ZPayHttpListener listener = new ZPayHttpListener() {
        @Override
        public void onResponse(Object response) {
            result = response;
        }

        @Override
        public void onError(Exception e) {
            result = e;
        }
    };

    /** Answers with the request's method, its "token" header and its body. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free loopback port for each test.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Answers in the form METHOD|token|body; a request without the header shows null in
            // the middle.
            byte[] answer = (exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("token")
                    + "|" + body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        // The longer /missing context wins for its paths, including /missing/plugin.txt, and
        // answers 404 with no body.
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getSendsHeadersAndReportsTheBody() {
        ZPayHttpManager.getAsync(base + "/order", Collections.singletonMap("token", "t1"), listener);
        // Read right after the call, so getAsync must have called the listener before it returns
        // here.
        assertEquals("GET|t1|", result);
    }

    @Test
    public void postSendsItsTextAsTheBody() {
        ZPayHttpManager.postAsync(base + "/order", "a=1", Collections.singletonMap("token", "t2"), listener);
        assertEquals("POST|t2|a=1", result);
    }

    @Test
    public void aStatusOtherThan200ReachesOnError() {
        ZPayHttpManager.getAsync(base + "/missing", null, listener);
        // A 404 reaches onError as an IOException for GET, POST and download alike; result is
        // cleared between calls so that each assertion sees its own outcome.
        assertTrue(result instanceof IOException);
        result = null;
        ZPayHttpManager.postAsync(base + "/missing", "a=1", null, listener);
        assertTrue(result instanceof IOException);
        result = null;
        ZPayHttpManager.downloadAsync(base + "/missing/plugin.txt", folder.getRoot().getPath(), listener);
        assertTrue(result instanceof IOException);
    }

    @Test
    public void downloadSavesTheFileUnderTheFolder() throws Exception {
        ZPayHttpManager.downloadAsync(base + "/files/plugin.txt", folder.getRoot().getPath(), listener);
        // Unlike GET and POST, the download is awaited before reading; the listener receives the
        // saved File.
        File saved = (File) PayFlow.await(() -> result);
        // The file is named after the URL's last segment, inside the target folder.
        assertEquals(new File(folder.getRoot(), "plugin.txt"), saved);
        assertEquals("GET|null|", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }
}
