// Stand-in for the app's own server (which can't be had): an HTTP server on loopback that answers the app's API calls from the data set in stubs/backend/data.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in backend. {@code Backend.start()} serves on a free loopback port; {@link #url()}
 * gives "http://127.0.0.1:PORT/", which the app's setting (ext.utils.NetworkUtils.setBackend)
 * points at. Each instance holds its own copy of the data ({@link #store}), so what the app posts
 * shows in the next read and a new instance starts from the files again.
 *
 * <p>How to add endpoints (other helpers):
 * <ul>
 * <li>Put them in a class of your area, {@code XxxRoutes implements Backend.Routes}, in this
 * package, and add ONE line {@code areas.add(new XxxRoutes());} to {@code areas()} below.</li>
 * <li>In {@code register(Backend b)}, call {@code b.get/post/put/delete(pattern, handler)}. The
 * pattern is the path as the Retrofit interface names it, without the base URL's prefix:
 * "comments/edit_comments/{comment_id}". A request matches when its path ENDS with the pattern
 * (so /phone/api/..., /apii/v1/..., /catalog/api/... all reach it); the longest matching
 * pattern wins (the same pattern twice: the first registered wins, so grep stubs/backend for
 * the path before adding it).</li>
 * <li>A handler gets a {@link Request}: {@code req.param("x")} looks in path params, query,
 * form fields, multipart parts and the top-level fields of a JSON body, in that order;
 * {@code req.json()} is the parsed JSON body.</li>
 * <li>It returns what goes out: any object or Gson element (sent as JSON), a String (sent as
 * is), a byte[] (sent as a file), or {@code Reply.of(status, body)} for another status than
 * 200.</li>
 * <li>Data: {@code b.store} (or {@code store} via the Backend passed to register) reads
 * stubs/backend/data/NAME.json as a JsonArray of JsonObjects ({@code store.table("phones")});
 * add a new NAME.json for a new table. Compute every answer from the data and the request;
 * store what is posted ({@code store.insert}). Shared catalogue logic (prices per country,
 * product rows) is in {@link Phones}; JSON helpers in {@link Json}.</li>
 * </ul>
 */
public final class Backend {

    /** Something that adds routes to the backend; one class per area. */
    public interface Routes {
        void register(Backend backend);
    }

    /** Answers one request. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** The route list: one line per area. */
    private static List<Routes> areas() {
        List<Routes> areas = new ArrayList<>();
        areas.add(new CatalogRoutes());
        areas.add(new RootRoutes());
        areas.add(new SearchRoutes());
        areas.add(new CompareRoutes());
        areas.add(new ArticleRoutes());
        areas.add(new CommentRoutes());
        areas.add(new ProfileRoutes());
        areas.add(new AdsRoutes());
        areas.add(new HomeRoutes());
        areas.add(new DashboardRoutes());
        areas.add(new OldAppRoutes());
        areas.add(new OldMainRoutes());
        areas.add(new BrandRoutes());
        areas.add(new ProductRoutes());
        areas.add(new ReviewRoutes());
        areas.add(new NotificationRoutes());
        areas.add(new OldCommunityRoutes());
        areas.add(new OldPhoneRoutes());
        return areas;
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store = new Store();

    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    /** Requests being answered; stop() lets them finish. */
    private int answering;
    private final Object answeringLock = new Object();

    /** Starts a backend on a free loopback port. */
    public static Backend start() {
        return start(0);
    }

    public static Backend start(int port) {
        Backend backend = new Backend();
        for (Routes area : areas()) {
            area.register(backend);
        }
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not listen on port " + port, e);
        }
        backend.executor = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::answer);
        backend.server.start();
        return backend;
    }

    /**
     * Stops serving once the requests it is answering are through, as a server that shuts down
     * lets them finish (a request cut off mid-answer would fail in the app after its test).
     */
    public void stop() {
        synchronized (answeringLock) {
            long end = System.currentTimeMillis() + 10000;
            while (answering > 0 && System.currentTimeMillis() < end) {
                try {
                    answeringLock.wait(Math.max(1, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        server.stop(0);
        executor.shutdownNow();
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    public void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    public void put(String pattern, Handler handler) {
        routes.add(new Route("PUT", pattern, handler));
    }

    public void delete(String pattern, Handler handler) {
        routes.add(new Route("DELETE", pattern, handler));
    }

    /** A status other than 200, with a body. */
    public static final class Reply {
        final int status;
        final Object body;

        private Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public static Reply of(int status, Object body) {
            return new Reply(status, body);
        }

        public static Reply notFound(String what) {
            return new Reply(404, Json.obj("status", "error", "message", what + " not found"));
        }

        public static Reply badRequest(String message) {
            return new Reply(400, Json.obj("status", "error", "message", message));
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        synchronized (answeringLock) {
            answering++;
        }
        try {
            serve(exchange);
        } finally {
            synchronized (answeringLock) {
                answering--;
                answeringLock.notifyAll();
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status;
        Object body;
        try {
            Request request = Request.read(exchange);
            Route route = null;
            Map<String, String> params = null;
            for (Route candidate : routes) {
                if (!candidate.method.equals(request.method)) {
                    continue;
                }
                Map<String, String> matched = candidate.match(request.segments);
                if (matched != null && (route == null || candidate.rank() > route.rank())) {
                    route = candidate;
                    params = matched;
                }
            }
            if (route == null) {
                System.err.println("backend: no route for " + request.method + " " + request.path);
                status = 404;
                body = Json.obj("status", "error", "message", "no route for " + request.method + " " + request.path);
            } else {
                request.pathParams.putAll(params);
                Object result;
                // on the store's lock, which the tests' reads of the store take too
                synchronized (store) {
                    result = route.handler.handle(request);
                }
                if (result instanceof Reply) {
                    status = ((Reply) result).status;
                    body = ((Reply) result).body;
                } else {
                    status = 200;
                    body = result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = Json.obj("status", "error", "message", String.valueOf(e));
        }
        byte[] bytes;
        if (body instanceof String) {
            bytes = ((String) body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        } else if (body instanceof byte[]) {
            bytes = (byte[]) body;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            bytes = GSON.toJson(body == null ? new JsonObject() : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A method + path pattern; "{name}" segments capture path params. */
    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.handler = handler;
        }

        /** Longer patterns first, then the one with more literal segments. */
        int rank() {
            int literals = 0;
            for (String segment : pattern) {
                if (!segment.startsWith("{")) {
                    literals++;
                }
            }
            return pattern.length * 100 + literals;
        }

        /** Matches the pattern against the last segments of the path. */
        Map<String, String> match(List<String> segments) {
            int offset = segments.size() - pattern.length;
            if (offset < 0) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                String want = pattern[i];
                String have = segments.get(offset + i);
                if (want.startsWith("{") && want.endsWith("}")) {
                    params.put(want.substring(1, want.length() - 1), have);
                } else if (!want.equals(have)) {
                    return null;
                }
            }
            return params;
        }
    }
}
