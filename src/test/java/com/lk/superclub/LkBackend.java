package com.lk.superclub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lk.superclub.utils.RetrofitClient;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.SPUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The club's backend for tests: a MockWebServer on this machine that the club's envConfig setting
 * points at (its port). Paths without an answer get 404.
 */
public final class LkBackend {
    private static MockWebServer server;
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    /** Requests received since start(): path -> body. */
    public static final List<String[]> REQUESTS = new CopyOnWriteArrayList<>();

    private LkBackend() {
    }

    /** Starts the server once, clears answers and requests, and points envConfig at it. */
    public static void start() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    REQUESTS.add(new String[]{path, request.getBody().readUtf8()});
                    String body = ANSWERS.get(path);
                    return body == null ? new MockResponse().setResponseCode(404)
                            : new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
                }
            });
            server.start();
        }
        ANSWERS.clear();
        REQUESTS.clear();
        SPUtils.getInstance().setInt("envConfig", server.getPort());
        // The client reads envConfig once per process; a client built under another setting is
        // dropped as a new process would.
        if (RetrofitClient.getRetrofitClient().getRetrofit().baseUrl().port() != server.getPort()) {
            clear(RetrofitClient.class, "instance");
            clear(RetrofitUtils.class, "service");
        }
    }

    private static void clear(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The server answers this path (e.g. "room/get_room" under /get_play/api/) with this JSON. */
    public static void answer(String path, String json) {
        ANSWERS.put("/get_play/api/" + path, json);
    }

    /** Body of the last request to this path under /get_play/api/, or null. */
    public static String requestBody(String path) {
        String full = "/get_play/api/" + path;
        String body = null;
        for (String[] r : REQUESTS) {
            if (r[0].equals(full)) body = r[1];
        }
        return body;
    }

    /** Runs the main looper (its clock as fast as real time) until the condition holds; replies arrive from the io threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        StringBuilder seen = new StringBuilder();
        for (String[] r : REQUESTS) seen.append(' ').append(r[0]);
        throw new AssertionError("timed out waiting; requests:" + seen);
    }

    /** Stores the signed-in club user. */
    public static void signIn() {
        SPUtils.getInstance().setUserInfo("{\"id\":\"u1\",\"relevancePlatformId\":\"10086\",\"nickname\":\"小明\","
                + "\"token\":\"tk\",\"icon\":\"\",\"grade\":3}");
    }
}
