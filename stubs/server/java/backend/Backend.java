// Stands in for the app's backend: a small HTTP server on 127.0.0.1:99 answering every path the app
// posts to (the hosts file stubs/hosts points all the app's host names here), with its data in memory,
// loaded fresh at each start from the seed files in stubs/server/seed/.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

public class Backend {

    public interface Route {
        Object handle(Req r) throws Exception;
    }

    /** Each area registers its routes here; one line per area. */
    static final List<Consumer<Backend>> AREAS = List.of(
            CoreRoutes::register,
            VerifyRoutes::register,
            ScenicRoutes::register,
            AccountRoutes::register,
            BusRoutes::register,
            TravelRoutes::register,
            TravelGoodsRoutes::register,
            PhotoRoutes::register
    );

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;

    private Backend(Store store) throws Exception {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(System.getProperty("backend.host", "127.0.0.1"), 99), 0);
        server.createContext("/", this::serve);
    }

    public static Backend start() throws Exception {
        Backend b = new Backend(Store.load(Path.of(System.getProperty("backend.seed", "stubs/server/seed"))));
        for (Consumer<Backend> area : AREAS) area.accept(b);
        b.server.start();
        return b;
    }

    public void stop() {
        server.stop(0);
        QiniuStandIn.stop();
    }

    public void route(String path, Route r) {
        routes.put(path, r);
    }

    private void serve(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        Route route = routes.get(path);
        Object answer;
        if (route == null) {
            System.err.println("backend: no route " + path + " " + params);
            answer = fail(404, "no route");
        } else {
            try {
                answer = route.handle(new Req(path, params, store));
            } catch (Exception e) {
                e.printStackTrace();
                answer = fail(500, String.valueOf(e));
            }
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- answer helpers ----

    /** A JsonObject from key/value pairs: json("code", 1, "data", rows). */
    public static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    public static JsonObject ok(Object data) {
        return json("status", 200, "msg", "成功", "data", data);
    }

    public static JsonObject ok() {
        return json("status", 200, "msg", "成功");
    }

    public static JsonObject fail(int status, String msg) {
        return json("status", status, "msg", msg);
    }

    /** One page of rows by page/limit or pageNumber/pageSize (1-based); all rows when no page is sent. */
    public static JsonArray page(JsonArray rows, Req r) {
        if (!r.has("page") && !r.has("pageNumber")) return rows;
        int page = Math.max(1, r.has("page") ? r.intParam("page", 1) : r.intParam("pageNumber", 1));
        int size = r.has("limit") ? r.intParam("limit", 10) : r.intParam("pageSize", 10);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) out.add(rows.get(i));
        return out;
    }

    /** Rows whose date field (yyyy-MM-dd...) lies between start and end (yyyy-MM-dd, each may be empty). */
    public static JsonArray between(JsonArray rows, String field, String start, String end) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            String d = Store.text(rows.get(i).getAsJsonObject(), field);
            d = d.length() > 10 ? d.substring(0, 10) : d;
            if ((start.isEmpty() || d.compareTo(start) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0)) {
                out.add(rows.get(i));
            }
        }
        return out;
    }

    /** The rows by the field's text, largest (newest) first when newest; "id" compares as a number. */
    public static JsonArray sorted(JsonArray rows, String by, boolean newest) {
        List<JsonObject> l = new ArrayList<>();
        rows.forEach(e -> l.add(e.getAsJsonObject()));
        Comparator<JsonObject> c = Comparator.comparing(o -> "id".equals(by) ? String.format("%09d", o.get("id").getAsInt()) : Store.text(o, by));
        l.sort(newest ? c.reversed() : c);
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    /** An amount with two decimals, as the app shows money. */
    public static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    public static String today() {
        return LocalDate.now().toString();
    }

    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
