/*
 * Stand-in for the app's news server (http://news-api.example/), which can't be had here.
 * The HTTP side: binds 127.0.0.1, parses query and form parameters, routes the paths that
 * retrofit/ApiService.kt names to Api, and serves the images, article pages and apk the data refers to.
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class NewsServer {

    private static final Pattern APK = Pattern.compile("/static/client/app_guanwang_([0-9][0-9.]*)\\.apk");
    private static final Pattern PAGE = Pattern.compile("/(a|zt)/([0-9]+)\\.html");

    private final HttpServer http;
    private final Api api;
    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();

    private interface Route {
        JsonObject call(Map<String, String> p, String base);
    }

    private NewsServer(HttpServer http, Api api) {
        this.http = http;
        this.api = api;
        get("api/sys/get_hotsearch", (p, b) -> api.hotSearch());
        get("apiv2/special/index", api::specialIndex);
        get("apiv2/news/district", (p, b) -> api.district(p));
        get("apiv2/special/more", api::specialMore);
        get("apiv2/news/newslist", api::newsList);
        get("apiv2/sys/startpage", (p, b) -> api.startPage(b));
        get("apiv2/sys/get_leader", (p, b) -> api.leaders(p));
        get("apiv2/user/vlog", (p, b) -> api.visit(p));
        get("apiv2/sys/version", api::version);
        get("api/comment/get_article_comment", (p, b) -> api.articleComments(p));
        get("apiv2/sys/get_menu", (p, b) -> api.menu(p));
        get("api/comment/get_my_comment", (p, b) -> api.myComments(p));
        get("apiv2/user/mylog", api::myLog);
        get("api/news/exdata", (p, b) -> api.exData(p));
        post("api/user/set_collect", (p, b) -> api.setCollect(p));
        post("api/user/register", (p, b) -> api.register(p));
        post("api/user/resetpass", (p, b) -> api.resetPassword(p));
        post("api/user/delete_collect", (p, b) -> api.deleteCollect(p));
        post("api/user/login", (p, b) -> api.login(p));
        post("api/sys/feedback", (p, b) -> api.feedback(p));
        post("api/comment/add_comment", (p, b) -> api.addComment(p));
        post("api/user/check_phone", (p, b) -> api.checkPhone(p));
        post("api/comment/delete_comment", (p, b) -> api.deleteComment(p));
        post("api/sys/device", (p, b) -> api.device(p));
        http.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on the given port (0 picks a free one) and starts serving. */
    public static NewsServer start(int port) throws IOException {
        Api api;
        try (Reader in = new InputStreamReader(resource("data.json"), StandardCharsets.UTF_8)) {
            api = new Api(new NewsData(new Gson().fromJson(in, JsonObject.class)));
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        NewsServer server = new NewsServer(http, api);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        NewsServer server = start(port);
        System.out.println("news server on http://127.0.0.1:" + server.port() + "/");
    }

    private void get(String path, Route route) {
        routes.put("GET /" + path, route);
    }

    private void post(String path, Route route) {
        routes.put("POST /" + path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            // "//a/b" parses as authority "a": put it back, then collapse repeated slashes
            String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                    + uri.getPath();
            path = path.replaceAll("/{2,}", "/");
            String method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            Route route = routes.get(method + " " + path);
            Matcher apk = APK.matcher(path);
            Matcher page = PAGE.matcher(path);
            if (route != null) {
                Map<String, String> params = new HashMap<>();
                parse(uri.getRawQuery(), params);
                if ("POST".equals(method)) {
                    parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
                }
                sendJson(ex, 200, route.call(params, base));
            } else if (routes.containsKey("GET " + path) || routes.containsKey("POST " + path)) {
                sendJson(ex, 405, Api.error("ERR405", "不支持的请求方法"));
            } else if (!"GET".equals(method)) {
                sendJson(ex, 404, Api.error("ERR404", "接口不存在"));
            } else if (path.startsWith("/uploadfile/") && !path.contains("..") && resource(path.substring(1)) != null) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                        readAll(resource(path.substring(1))));
            } else if (apk.matches()) {
                send(ex, 200, "application/vnd.android.package-archive", apk(apk.group(1)));
            } else if (page.matches() && api.page(page.group(1), page.group(2)) != null) {
                send(ex, 200, "text/html; charset=utf-8",
                        api.page(page.group(1), page.group(2)).getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(ex, 404, Api.error("ERR404", "接口不存在"));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, Api.error("ERR500", "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private static InputStream resource(String name) {
        return NewsServer.class.getClassLoader().getResourceAsStream("newsserver/" + name);
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream s = in) {
            return s.readAllBytes();
        }
    }

    /** A small zip standing in for the update package of the given version. */
    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("placeholder update package, version " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
