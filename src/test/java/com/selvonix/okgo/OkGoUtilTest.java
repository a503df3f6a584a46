/*
 * Robolectric tests of OkGoUtil against a local MockWebServer. Each test queues answers and makes
 * a call through OkGoUtil. Where it passes a Recorder, it waits for that callback's events before
 * reading what the server received. They cover JSON posts with and without the token header, GET
 * query strings built from JSON text and from maps, a raw file upload, delivery of an error
 * answer, cookies kept across a second init, and the JSON readers' results on good and bad text.
 */
package com.selvonix.okgo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OkGoUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and port.
     */
    private final MockWebServer server = new MockWebServer();
    private String url;

    /** What reaches the caller's callback, in order. */
    private static class Recorder extends StringCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(Response<String> response) {
            events.add("success:" + response.body());
        }

        @Override
        public void onError(Response<String> response) {
            events.add("error:" + response.body());
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        url = server.url("/api").toString();
        OkGoUtil.initOkGo(app, true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Pumps the main looper every 10 ms until finish is recorded or 10 s pass, then returns what
     * was recorded. A timeout therefore fails the list compare instead of hanging.
     */
    private List<String> await(Recorder recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!recorder.events.contains("finish") && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return recorder.events;
    }


    @Test
    public void postJsonSendsTheBodyAndTokenAndDeliversTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("first"));
        server.enqueue(new MockResponse().setBody("second"));
        Recorder noToken = new Recorder();
        OkGoUtil.postJson(url, "{\"a\":1}", noToken);
        assertEquals(List.of("success:first", "finish"), await(noToken));
        // takeRequest returns requests in arrival order and waits if none has come yet.
        RecordedRequest request = server.takeRequest();
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"));
        assertNull(request.getHeader(OkGoUtil.TOKEN_KEY));

        OkGoUtil.setToken("token-1");
        assertEquals("token-1", OkGoUtil.getToken());
        Recorder withToken = new Recorder();
        // A map body goes out as JSON text: the single entry name to x becomes {"name":"x"}.
        OkGoUtil.postJson(url, Collections.singletonMap("name", "x"), withToken);
        assertEquals(List.of("success:second", "finish"), await(withToken));
        request = server.takeRequest();
        assertEquals("{\"name\":\"x\"}", request.getBody().readUtf8());
        assertEquals("token-1", request.getHeader(OkGoUtil.TOKEN_KEY));
    }

    @Test
    public void getPutsTheParametersInTheQuery() throws Exception {
        OkGoUtil.setToken("token-1");
        server.enqueue(new MockResponse().setBody("list"));
        server.enqueue(new MockResponse().setBody("map"));
        Recorder json = new Recorder();
        OkGoUtil.getJson(url, "{\"name\":\"x\",\"page\":1}", json);
        assertEquals(List.of("success:list", "finish"), await(json));
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // The JSON fields become query parameters in their order, with the number written bare:
        // {"name":"x","page":1} gives ?name=x&page=1.
        assertEquals("/api?name=x&page=1", request.getPath());
        assertEquals("token-1", request.getHeader(OkGoUtil.TOKEN_KEY));

        Recorder map = new Recorder();
        OkGoUtil.getMap(url, Collections.singletonMap("id", "7"), map);
        assertEquals(List.of("success:map", "finish"), await(map));
        assertEquals("/api?id=7", server.takeRequest().getPath());

        server.enqueue(new MockResponse().setBody("nested"));
        Recorder nested = new Recorder();
        // The space, &, = and # in a value must be escaped so the decoded q comes back unchanged,
        // and a nested object travels as its JSON text.
        OkGoUtil.getJson(url, "{\"q\":\"a b&c=d#e\",\"filter\":{\"k\":1}}", nested);
        assertEquals(List.of("success:nested", "finish"), await(nested));
        request = server.takeRequest();
        assertEquals("a b&c=d#e", request.getRequestUrl().queryParameter("q"));
        assertEquals("{\"k\":1}", request.getRequestUrl().queryParameter("filter"));
    }

    @Test
    public void uploadSendsTheFileWithTheTokenAlways() throws Exception {
        // Re-initialised with false, yet the upload is still expected to carry the token.
        OkGoUtil.initOkGo(app, false);
        OkGoUtil.setToken("token-2");
        File file = new File(app.getCacheDir(), "upload.bin");
        Files.write(file.toPath(), new byte[] {1, 2, 3, 4});
        // upload takes no callback, so the test waits on the server side for up to 10 s. A timeout
        // gives null, and the next line then throws.
        server.enqueue(new MockResponse());
        OkGoUtil.upload(url, file);
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The body must be exactly the four file bytes, with no multipart framing around them.
        assertEquals("01020304", request.getBody().readByteString().hex());
        assertEquals("token-2", request.getHeader(OkGoUtil.TOKEN_KEY));
    }

    @Test
    public void anErrorAnswerReachesOnErrorOnly() throws Exception {
        // A 500 answer must reach onError with its body, then onFinish, and never onSuccess.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        Recorder recorder = new Recorder();
        // The cast picks the Map overload; a null map is expected to go out as {}.
        OkGoUtil.postJson(url, (Map<String, String>) null, recorder);
        assertEquals(List.of("error:boom", "finish"), await(recorder));
        assertEquals("{}", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void cookiesAreKeptForLaterRequests() throws Exception {
        // The first answer sets a cookie, and the first request carries none.
        server.enqueue(new MockResponse().setHeader("Set-Cookie", "sid=42; Path=/"));
        server.enqueue(new MockResponse());
        Recorder first = new Recorder();
        OkGoUtil.getMap(url, null, first);
        await(first);
        assertNull(server.takeRequest().getHeader("Cookie"));

        // A second init must still send the cookie that the first client stored.
        OkGoUtil.initOkGo(app, true);
        Recorder second = new Recorder();
        OkGoUtil.getMap(url, null, second);
        await(second);
        assertEquals("sid=42", server.takeRequest().getHeader("Cookie"));
    }

    @Test
    public void jsonReadersGiveNullOrZeroOnBadTextOrAMissingKey() throws Exception {
        // Each reader parses the text and returns the value under the key: the array of 2, the
        // object, "t" and 5.
        String json = "{\"list\":[1,2],\"object\":{\"k\":\"v\"},\"text\":\"t\",\"number\":5}";
        assertEquals(2, OkGoUtil.getListToJson(json, "list").length());
        assertEquals("v", OkGoUtil.getJsonObjectToJson(json, "object").getString("k"));
        assertEquals("t", OkGoUtil.getStringToJson(json, "text"));
        assertEquals(5, OkGoUtil.getIntToJson(json, "number"));

        // Text that does not parse gives null, or 0 from the int reader; a missing key also gives
        // null.
        assertNull(OkGoUtil.getListToJson("not json", "list"));
        assertNull(OkGoUtil.getJsonObjectToJson(json, "missing"));
        assertNull(OkGoUtil.getStringToJson(json, "missing"));
        assertEquals(0, OkGoUtil.getIntToJson("not json", "number"));
    }
}
