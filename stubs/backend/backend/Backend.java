// In-process replacement of the app's server, for the start and the tests: HTTP on 127.0.0.1, dispatch and the answer shapes.
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsavo.api.ServerUrls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The server the app talks to. POST driver/api carries a "method" field; each method string has
 * one handler in {@link #methods}. Other paths (ad images and pages, later REST paths) have a
 * handler per path prefix in {@link #pages}. State lives in the domain stores ({@link #ads},
 * {@link #drivers}); each registers its handlers here.
 *
 * <p>Answers follow the app's ServerModel/BaseResult: {"status":10000,"errmsg":"",
 * "timestamp":seconds,"result":...} on success, {"status":code,"errmsg":text,"timestamp":seconds}
 * on an error.
 */
public class Backend {

    /** The app's success status (ServerModel.SUCCESS_CODE). */
    public static final int OK = 10000;
    /** A field the method needs is missing or malformed. */
    public static final int BAD_REQUEST = 400;
    /** Unknown method, path or record. */
    public static final int NOT_FOUND = 404;

    /** Answers one driver/api method. */
    public interface Handler {
        JsonObject answer(Request request);
    }

    /** Answers one driver/api method for the logged-in driver of the request. */
    public interface DriverHandler {
        JsonObject answer(Drivers.Driver d, Request request);
    }

    /** Answers a GET on a path: the bytes and their content type. */
    public interface PageHandler {
        Page answer(Request request);
    }

    public static class Page {
        public final String contentType;
        public final byte[] bytes;

        public Page(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final Map<String, Handler> methods = new HashMap<String, Handler>();
    public final Map<String, PageHandler> pages = new HashMap<String, PageHandler>();
    public final Ads ads;
    public final Drivers drivers;
    public final Sms sms;
    public final Links links;
    public final Registrations registrations;
    public final Orders orders;
    public final Messages messages;
    public final Lbs lbs;
    public final Wallet wallet;
    public final Intercity intercity;
    public final Cars cars;
    public final Inspections inspections;
    public final OrderLists orderLists;
    public final Fleet fleet;
    public final Profiles profiles;
    public final Trips trips;
    public final Logs logs;
    public final Stations stations;

    private final List<String> unknown = new ArrayList<String>();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        ads = new Ads(this);
        sms = new Sms(this);
        drivers = new Drivers(this, sms);
        links = new Links(this);
        registrations = new Registrations(this, drivers, sms);
        orders = new Orders(this);
        messages = new Messages(this);
        lbs = new Lbs(this);
        wallet = new Wallet(this);
        intercity = new Intercity(this);
        cars = new Cars(this);
        inspections = new Inspections(this);
        orderLists = new OrderLists(this);
        fleet = new Fleet(this);
        profiles = new Profiles(this);
        trips = new Trips(this);
        logs = new Logs(this);
        stations = new Stations(this);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(executor);
    }

    /** Binds 127.0.0.1 on a free port and points the app at it (ServerUrls.SERVER_PROPERTY). */
    public static Backend start() {
        try {
            Backend backend = new Backend();
            backend.server.start();
            System.setProperty(ServerUrls.SERVER_PROPERTY, backend.url);
            return backend;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The base URL, ending with a slash. */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
        if (url.equals(System.getProperty(ServerUrls.SERVER_PROPERTY))) {
            System.clearProperty(ServerUrls.SERVER_PROPERTY);
        }
    }

    /** Method strings and paths that had no handler, in the order they came. */
    public synchronized List<String> unknownRequests() {
        return new ArrayList<String>(unknown);
    }

    /** Puts a method only a logged-in driver may call; a request without one is refused with NOT_LOGGED_IN. */
    public void driverMethod(String method, final DriverHandler handler) {
        methods.put(method, new Handler() {
            @Override
            public JsonObject answer(Request r) {
                Drivers.Driver d = drivers.byToken(Drivers.token(r));
                return d == null ? error(Drivers.NOT_LOGGED_IN, "请重新登录") : handler.answer(d, r);
            }
        });
    }

    public static JsonObject ok(JsonElement result) {
        JsonObject o = error(OK, "");
        o.add("result", result);
        return o;
    }

    public static JsonObject error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("errmsg", message);
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(path, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
        Page page;
        int code = 200;
        if (path.equals("/driver/api")) {
            page = json(answer(request));
        } else {
            PageHandler handler = pages.get(path.substring(0, path.indexOf('/', 1) + 1));
            page = handler == null ? null : handler.answer(request);
            if (page == null) {
                noteUnknown("path " + path);
                code = 404;
                page = json(error(NOT_FOUND, "no such path: " + path));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", page.contentType);
        exchange.sendResponseHeaders(code, page.bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(page.bytes);
        out.close();
    }

    private JsonObject answer(Request request) {
        String method = request.method();
        Handler handler = method == null ? null : methods.get(method);
        if (handler == null) {
            noteUnknown("method " + method);
            return error(NOT_FOUND, "unknown method: " + method);
        }
        return handler.answer(request);
    }

    private synchronized void noteUnknown(String what) {
        unknown.add(what);
        System.err.println("backend: no handler for " + what);
    }

    private static Page json(JsonObject o) {
        return new Page("application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(o).getBytes(StandardCharsets.UTF_8));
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
}
