package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backends (app API, voice SDK and quiz, club, games, and the Socket.IO servers of
 * the live chat and the games): one port on 127.0.0.1 ({@link Front}) for an HTTP server that answers every
 * backend's paths from an in-memory store ({@link Store}) and for the Socket.IO server ({@link Sockets}).
 * Not the real servers: each part registers the endpoints its screens call ({@code <part>.Endpoints}).
 * Requests and socket events are handled one at a time, so handlers need no locking among themselves.
 */
public final class StandIn {

    /** The parts whose endpoint classes ({@code <part>.Endpoints}) and data files ({@code data/<part>.json}) load. */
    static final String[] PARTS = {"server", "core", "feed", "player", "room", "voice", "lk", "social", "account"};

    private static StandIn instance;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Sockets sockets;
    private final Front front;
    private final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private StandIn(int port) throws IOException {
        store = Store.seeded();
        ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(thread);
        http.createContext("/", this::serve);
        sockets = new Sockets(store, thread);
        for (String part : PARTS) {
            try {
                ((Part) Class.forName(part + ".Endpoints").getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException absent) {
                // this part has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(part + ".Endpoints", e);
            }
        }
        http.start();
        front = new Front(port, http.getAddress().getPort(), sockets.port());
    }

    /** Starts the stand-in once per JVM: on the port of -Dstandin.port, else on a free one. */
    public static synchronized StandIn start() {
        if (instance == null) {
            try {
                instance = new StandIn(Integer.getInteger("standin.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server", e);
            }
        }
        return instance;
    }

    /** The running stand-in (started when needed). */
    public static StandIn get() {
        return start();
    }

    public int port() {
        return front.port();
    }

    /** The server's root, e.g. http://127.0.0.1:port/ */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** The Socket.IO server of the live chat and the games socket: add events, send to a room's clients. */
    public Sockets sockets() {
        return sockets;
    }

    /**
     * Answers a route. The key is the path without its leading slash ("live/api/homepage/..."), for the
     * old PHP API "api/public/?service=Login.userLogin", for index.php "index.php?g=..&m=..&a=.." (the
     * parameters present, in that order). A key ending in "*" answers every path it begins.
     */
    public void on(String key, Handler handler) {
        routes.put(key, handler);
    }

    /** Prints one line on standard output, as the server's console would. */
    public static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    private Handler find(String key) {
        Handler h = routes.get(key);
        if (h != null) {
            return h;
        }
        String best = null;
        for (String k : routes.keySet()) {
            if (k.endsWith("*") && key.startsWith(k.substring(0, k.length() - 1))
                    && (best == null || k.length() > best.length())) {
                best = k;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Req req = new Req(exchange, body, store);
            Handler handler = find(req.key);
            Reply reply;
            if (handler == null) {
                log("404 no handler: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
                reply = Reply.status(404, "no handler: " + req.key);
            } else {
                Object out;
                try {
                    out = handler.handle(req);
                } catch (Exception e) {
                    log("500 " + req.key + ": " + e);
                    e.printStackTrace(System.out);
                    out = Reply.status(500, String.valueOf(e));
                }
                reply = out instanceof Reply ? (Reply) out : Reply.json(out);
            }
            send(exchange, reply);
        } finally {
            exchange.close();
        }
    }

    static String toJson(Object o) {
        if (o == null) {
            return "{}";
        }
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof JsonElement) {
            return o.toString();
        }
        return GSON.toJson(o);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** An endpoint: returns a String (sent as it is), a Gson tree or bean (as JSON), or a {@link Reply}. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** What a part registers: its endpoints, in {@code <part>.Endpoints} with a public no-argument constructor. */
    public interface Part {
        void register(StandIn server);
    }

    /** An answer with its status and content type. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object o) {
            return new Reply(200, "application/json; charset=utf-8", toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }
    }
}
