/*
 * Stand-in for the app's news server, which can't be had here.
 * One method per ApiService endpoint. Each answers {status, msg, data...} with status "SEC" on
 * success, or another status ("ERR1000" bad parameters, "ERR1001" nothing found, "ERR1002" wrong
 * password, "ERR1003" phone taken, "ERR9999" reset for an unknown phone) and a msg.
 * Users, collects, comments, feedback, devices and visits live in memory while the server runs.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static newsserver.NewsData.empty;
import static newsserver.NewsData.str;

final class Api {

    private static final String[] COLLECT_ADDED = {"关注成功", "收藏成功", "评论成功", "参与成功"};
    private static final String[] COLLECT_REMOVED = {"取消关注", "取消收藏", "取消评论", "取消参与"};

    private final NewsData data;
    private final JsonObject settings;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> collects = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final List<JsonObject> visits = new ArrayList<>();
    private int lastUserId;
    private int lastCommentId;
    private int lastDeviceId = 100000;

    Api(NewsData data) {
        this.data = data;
        this.settings = data.root;
        for (JsonElement e : settings.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            users.add(user);
            lastUserId = Math.max(lastUserId, Integer.parseInt(str(user, "userid")));
        }
        for (JsonElement e : settings.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("id", String.valueOf(++lastCommentId));
            comments.add(0, c);
        }
    }

    // ---- news ----

    JsonObject newsList(Map<String, String> p, String base) {
        String catid = p.get("catid");
        String lastid = p.get("lastid");
        if (empty(catid)) {
            return error("ERR1000", "缺少参数catid");
        }
        boolean search = data.searchChannels.contains(catid);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> top = new ArrayList<>();
        List<JsonObject> carousel = new ArrayList<>();
        JsonObject header = null;
        boolean area = catid.equals("2");
        for (JsonObject item : data.inChannel(catid, area ? null : p.get("extra"))) {
            if (area && !inAreas(item, p.get("extra"))) {
                continue;
            }
            String place = search ? "" : str(item, "place");
            if (place.equals("top")) {
                top.add(item);
            } else if (place.equals("rheader")) {
                carousel.add(item);
            } else if (place.equals("header") && header == null) {
                header = item;
            } else {
                rows.add(item);
            }
        }
        int pageNo = parseInt(p.get("page"), 1);
        if (empty(lastid) && pageNo > 1) {
            rows = rows.subList(Math.min(rows.size(), (pageNo - 1) * data.pageSize), rows.size());
        }
        JsonObject page = NewsData.page(rows, "contentid", lastid, data.pageSize, item -> data.render(item, base));
        boolean first = empty(lastid) && pageNo <= 1;
        if (first) {
            page.add("tlist", data.render(top, base));
            if (header != null) {
                page.add("header", data.render(header, base));
            }
            if (!carousel.isEmpty()) {
                page.add("rheader", data.render(carousel, base));
            }
            if (rows.isEmpty() && top.isEmpty() && carousel.isEmpty() && header == null) {
                JsonObject none = error("ERR1001", "暂无数据");
                none.add("data", page);
                return none;
            }
        }
        return ok("获取成功", page);
    }

    /** Channel "2" takes extra as "all" or district ids of the districts setting ("1,3"): titles naming one. */
    private boolean inAreas(JsonObject item, String ids) {
        if (empty(ids) || ids.equals("all")) {
            return true;
        }
        for (String id : ids.split(",")) {
            String name = str(settings.getAsJsonObject("districts"), id.trim());
            if (!name.isEmpty() && str(item, "title").contains(name)) {
                return true;
            }
        }
        return false;
    }

    JsonObject specialIndex(Map<String, String> p, String base) {
        String ztid = p.get("ztid");
        JsonObject special = special(ztid);
        if (special == null) {
            return error("ERR1001", "专题不存在");
        }
        JsonObject out = new JsonObject();
        for (String key : new String[] {"title", "summary", "headimg", "maskimg"}) {
            out.addProperty(key, str(special, key));
        }
        out.addProperty("shareurl", base + "/zt/" + ztid + ".html");
        out.add("header", data.render(data.newsById.get(str(special, "header")), base));
        out.add("tlist", data.render(items(special.getAsJsonArray("tlist")), base));
        JsonArray categories = new JsonArray();
        for (JsonElement e : special.getAsJsonArray("category")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject category = NewsData.page(data.inChannel(str(c, "catid"), null), "contentid", null,
                    special.get("pageSize").getAsInt(), item -> data.render(item, base));
            category.addProperty("catid", str(c, "catid"));
            category.addProperty("name", str(c, "name"));
            category.addProperty("cattype", str(c, "cattype"));
            categories.add(category);
        }
        out.add("category", categories);
        return ok("获取成功", out);
    }

    JsonObject specialMore(Map<String, String> p, String base) {
        JsonObject special = special(p.get("ztid"));
        String pageid = p.get("pageid");
        boolean known = false;
        if (special != null) {
            for (JsonElement e : special.getAsJsonArray("category")) {
                known |= str(e.getAsJsonObject(), "catid").equals(pageid);
            }
        }
        if (!known) {
            return error("ERR1001", "专题栏目不存在");
        }
        return ok("获取成功", NewsData.page(data.inChannel(pageid, null), "contentid", p.get("lastid"),
                data.pageSize, item -> data.render(item, base)));
    }

    JsonObject startPage(String base) {
        JsonObject start = settings.getAsJsonObject("startpage");
        JsonObject out = ok("获取成功", null);
        JsonObject launch = new JsonObject();
        launch.addProperty("img_link", str(start, "img_link"));
        launch.addProperty("target", base + "/a/" + str(start, "target") + ".html");
        out.add("data", launch);
        out.add("event", start.get("event"));
        out.add("redianzixun", data.render(items(start.getAsJsonArray("hot")), base));
        return out;
    }

    JsonObject leaders(Map<String, String> p) {
        JsonObject all = settings.getAsJsonObject("leaders");
        String type = p.get("type");
        if (empty(type) || !all.has(type)) {
            return error("ERR1001", "没有该类型的领导");
        }
        return ok("获取成功", all.get(type));
    }

    JsonObject hotSearch() {
        StringBuilder words = new StringBuilder();
        for (JsonElement e : settings.getAsJsonArray("hotwords")) {
            words.append(words.length() > 0 ? "," : "").append(e.getAsString());
        }
        if (words.length() == 0) {
            return error("ERR1001", "暂无热词");
        }
        JsonObject content = new JsonObject();
        content.addProperty("content", words.toString());
        return ok("获取成功", content);
    }

    JsonObject district(Map<String, String> p) {
        String name = str(settings.getAsJsonObject("districts"), p.getOrDefault("did", ""));
        return name.isEmpty() ? error("ERR1001", "区县不存在") : ok(name, null);
    }

    JsonObject exData(Map<String, String> p) {
        String id = p.get("contentid");
        if (empty(id) || !data.newsById.containsKey(id)) {
            return error("ERR1001", "内容不存在");
        }
        JsonObject ex = new JsonObject();
        ex.addProperty("contentid", id);
        ex.addProperty("views", String.valueOf(count(visits, "contentid", id, null)));
        ex.addProperty("comments", String.valueOf(count(comments, "contentid", id, null)));
        ex.addProperty("follows", String.valueOf(count(collects, "contentid", id, "1")));
        ex.addProperty("collects", String.valueOf(count(collects, "contentid", id, "2")));
        return ok("获取成功", ex);
    }

    // ---- app settings ----

    JsonObject version(Map<String, String> p, String base) {
        String current = p.get("v");
        if (empty(current)) {
            return error("ERR1000", "缺少参数v");
        }
        JsonObject latest = settings.getAsJsonObject("version");
        boolean newer = compareVersions(str(latest, "version"), current) > 0;
        JsonObject out = newer ? ok("发现新版本", null) : ok("已是最新版本", null);
        out.addProperty("status", newer ? "SEC" : "YES");
        for (String key : new String[] {"version", "force", "size", "type", "menu"}) {
            out.addProperty(key, str(latest, key));
        }
        for (String key : new String[] {"tqyj", "hd"}) {
            if (latest.has(key)) {
                JsonObject action = latest.getAsJsonObject(key).deepCopy();
                action.addProperty("url", base + "/a/" + str(action, "contentid") + ".html");
                out.add(key, action);
            }
        }
        return out;
    }

    JsonObject menu(Map<String, String> p) {
        long since = parseLong(p.get("srcid"));
        JsonArray changes = new JsonArray();
        for (JsonElement e : settings.getAsJsonArray("menu")) {
            JsonObject change = e.getAsJsonObject();
            if (parseLong(str(change, "version")) > since) {
                JsonObject out = new JsonObject();
                for (String key : new String[] {"action", "srcid", "catname", "loc"}) {
                    out.addProperty(key, str(change, key));
                }
                out.addProperty("isDyna", false);
                changes.add(out);
            }
        }
        return ok("获取成功", changes);
    }

    JsonObject device(Map<String, String> p) {
        if (empty(p.get("plat"))) {
            return error("ERR1000", "缺少参数plat");
        }
        String id = String.valueOf(++lastDeviceId);
        JsonObject device = new JsonObject();
        device.addProperty("deviceid", id);
        device.addProperty("plat", p.get("plat"));
        device.addProperty("info", p.getOrDefault("info", ""));
        devices.add(device);
        JsonObject out = ok("注册成功", null);
        out.addProperty("data", id);
        return out;
    }

    JsonObject feedback(Map<String, String> p) {
        if (empty(p.get("content"))) {
            return error("ERR1000", "反馈内容不能为空");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("content", p.get("content"));
        entry.addProperty("contact", p.getOrDefault("contact", ""));
        entry.addProperty("time", now());
        feedback.add(entry);
        return ok("感谢您的反馈", null);
    }

    /** d is AES text of "deviceId|userId|action|contentid", as utils/ContentDecoder encodes it. */
    JsonObject visit(Map<String, String> p) {
        String[] parts;
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest("U1MjU1M0FDOUZ.Qz".getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(p.getOrDefault("d", "")));
            parts = new String(plain, StandardCharsets.UTF_8).split("\\|", 4);
        } catch (Exception e) {
            return error("ERR1000", "参数错误");
        }
        if (parts.length < 4) {
            return error("ERR1000", "参数错误");
        }
        JsonObject visit = new JsonObject();
        visit.addProperty("deviceid", parts[0]);
        visit.addProperty("userid", parts[1]);
        visit.addProperty("action", parts[2]);
        visit.addProperty("contentid", parts[3]);
        visit.addProperty("time", now());
        visits.add(visit);
        JsonObject out = ok("记录成功", null);
        out.addProperty("data", count(visits, "contentid", parts[3], null));
        return out;
    }

    // ---- users ----

    JsonObject register(Map<String, String> p) {
        String type = p.getOrDefault("usertype", "1");
        String phone = p.get("userphone");
        String openid = p.get("openid");
        if (type.equals("1")) {
            if (!validPhone(phone) || empty(p.get("userpass"))) {
                return error("ERR1000", "手机号或密码格式不正确");
            }
            if (userBy("userphone", phone) != null) {
                return error("ERR1003", "该手机号已注册");
            }
        } else if (empty(openid)) {
            return error("ERR1000", "缺少参数openid");
        } else if (thirdParty(type, openid) != null) {
            return ok("登录成功", userData(thirdParty(type, openid)));
        }
        JsonObject user = new JsonObject();
        user.addProperty("userid", String.valueOf(++lastUserId));
        for (String key : new String[] {"userphone", "userpass", "headimg", "openid"}) {
            user.addProperty(key, p.getOrDefault(key, ""));
        }
        user.addProperty("usertype", type);
        String nickname = p.get("nickname");
        user.addProperty("nickname", !empty(nickname) ? nickname
                : "用户" + (validPhone(phone) ? phone.substring(7) : str(user, "userid")));
        users.add(user);
        return ok("注册成功", userData(user));
    }

    JsonObject login(Map<String, String> p) {
        String type = p.getOrDefault("usertype", "1");
        JsonObject user;
        if (type.equals("1")) {
            if (empty(p.get("userphone")) || empty(p.get("userpass"))) {
                return error("ERR1000", "请输入手机号和密码");
            }
            user = userBy("userphone", p.get("userphone"));
            if (user == null) {
                return error("ERR1001", "该手机号未注册");
            }
            if (!str(user, "userpass").equals(p.get("userpass"))) {
                return error("ERR1002", "密码错误");
            }
        } else {
            user = thirdParty(type, p.get("openid"));
            if (user == null) {
                return error("ERR1001", "用户不存在");
            }
        }
        return ok("登录成功", userData(user));
    }

    JsonObject resetPassword(Map<String, String> p) {
        if (empty(p.get("userphone")) || empty(p.get("userpass"))) {
            return error("ERR1000", "请输入手机号和新密码");
        }
        JsonObject user = userBy("userphone", p.get("userphone"));
        if (user == null) {
            return error("ERR9999", "该手机号未注册");
        }
        user.addProperty("userpass", p.get("userpass"));
        return ok("密码已重置", userData(user));
    }

    /** "SEC" means the phone is free; a taken phone gets "ERR1003". */
    JsonObject checkPhone(Map<String, String> p) {
        String phone = p.get("userphone");
        if (!validPhone(phone)) {
            return error("ERR1000", "手机号格式不正确");
        }
        return userBy("userphone", phone) != null ? error("ERR1003", "该手机号已注册") : ok("该手机号可以注册", null);
    }

    // ---- collects (action 1 follow, 2 collect, 3 comment, 4 take part) ----

    JsonObject setCollect(Map<String, String> p) {
        JsonObject failure = checkCollect(p);
        if (failure != null) {
            return failure;
        }
        removeCollect(p);
        JsonObject collect = new JsonObject();
        for (String key : new String[] {"userid", "action", "contentid", "ctype", "title", "url"}) {
            collect.addProperty(key, p.getOrDefault(key, ""));
        }
        collect.addProperty("time", now());
        collects.add(0, collect);
        return ok(COLLECT_ADDED[Integer.parseInt(p.get("action")) - 1], null);
    }

    /** Deleting what is not there still succeeds, so the app can drop its local copy. */
    JsonObject deleteCollect(Map<String, String> p) {
        JsonObject failure = checkCollect(p);
        if (failure != null) {
            return failure;
        }
        removeCollect(p);
        return ok(COLLECT_REMOVED[Integer.parseInt(p.get("action")) - 1], null);
    }

    /** The items the user took part in (collect action 4), newest first. */
    JsonObject myLog(Map<String, String> p, String base) {
        if (userBy("userid", p.get("userid")) == null) {
            return error("ERR1001", "用户不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject collect : collects) {
            if (str(collect, "userid").equals(p.get("userid")) && str(collect, "action").equals("4")) {
                JsonObject item = data.newsById.get(str(collect, "contentid"));
                JsonObject entry = new JsonObject();
                entry.addProperty("contentid", str(collect, "contentid"));
                entry.addProperty("title", !str(collect, "title").isEmpty() ? str(collect, "title") : str(item, "title"));
                entry.addProperty("url", !str(collect, "url").isEmpty() ? str(collect, "url")
                        : base + "/a/" + str(collect, "contentid") + ".html");
                entry.addProperty("allowcomment", item == null ? "0" : str(data.render(item, base), "allowcomment"));
                entry.addProperty("published", str(collect, "time"));
                list.add(entry);
            }
        }
        return ok("获取成功", list);
    }

    // ---- comments ----

    JsonObject addComment(Map<String, String> p) {
        JsonObject user = userBy("userid", p.get("userid"));
        if (user == null) {
            return error("ERR1001", "用户不存在");
        }
        if (!data.newsById.containsKey(p.getOrDefault("contentid", ""))) {
            return error("ERR1001", "内容不存在");
        }
        if (empty(p.get("content"))) {
            return error("ERR1000", "评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(++lastCommentId));
        comment.addProperty("userid", str(user, "userid"));
        comment.addProperty("contentid", p.get("contentid"));
        comment.addProperty("content", p.get("content").trim());
        comment.addProperty("published", now());
        comments.add(0, comment);
        return ok("评论成功", null);
    }

    JsonObject articleComments(Map<String, String> p) {
        String id = p.getOrDefault("contentid", "");
        if (!data.newsById.containsKey(id)) {
            return error("ERR1001", "内容不存在");
        }
        return ok("获取成功", NewsData.page(filter(comments, "contentid", id), "id", p.get("lastid"), data.pageSize, c -> {
            JsonObject user = userBy("userid", str(c, "userid"));
            JsonObject out = commentView(c);
            out.addProperty("nickname", str(user, "nickname"));
            out.addProperty("headimg", str(user, "headimg"));
            return out;
        }));
    }

    JsonObject myComments(Map<String, String> p) {
        String userid = p.get("userid");
        if (userBy("userid", userid) == null) {
            return error("ERR1001", "用户不存在");
        }
        return ok("获取成功", NewsData.page(filter(comments, "userid", userid), "id", p.get("lastid"), data.pageSize, c -> {
            JsonObject out = commentView(c);
            out.addProperty("title", str(data.newsById.get(str(c, "contentid")), "title"));
            return out;
        }));
    }

    JsonObject deleteComment(Map<String, String> p) {
        for (JsonObject c : comments) {
            if (str(c, "id").equals(p.get("commentid")) && str(c, "userid").equals(p.get("userid"))) {
                comments.remove(c);
                return ok("删除成功", null);
            }
        }
        return error("ERR1001", "评论不存在");
    }

    // ---- pages the item urls point at ----

    /** A plain HTML page for /a/<contentid>.html or /zt/<ztid>.html, or null. */
    String page(String kind, String id) {
        JsonObject item = kind.equals("a") ? data.newsById.get(id) : special(id);
        if (item == null) {
            return null;
        }
        String image = item.has("thumb") && item.getAsJsonArray("thumb").size() > 0
                ? item.getAsJsonArray("thumb").get(0).getAsString() : str(item, "headimg");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(str(item, "title"))
                + "</title></head><body><h1>" + html(str(item, "title")) + "</h1><p>"
                + html(str(item, "source") + str(item, "summary")) + "</p>"
                + (image.isEmpty() ? "" : "<img src=\"/" + html(image) + "\">") + "</body></html>";
    }

    // ---- helpers ----

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "SEC");
        out.addProperty("msg", msg);
        if (data != null) {
            out.add("data", data);
        }
        return out;
    }

    static JsonObject error(String status, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("msg", msg);
        return out;
    }

    private JsonObject special(String ztid) {
        JsonObject specials = settings.getAsJsonObject("specials");
        return empty(ztid) || !specials.has(ztid) ? null : specials.getAsJsonObject(ztid);
    }

    private List<JsonObject> items(JsonArray ids) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement id : ids) {
            if (data.newsById.containsKey(id.getAsString())) {
                result.add(data.newsById.get(id.getAsString()));
            }
        }
        return result;
    }

    private JsonObject userBy(String key, String value) {
        for (JsonObject user : users) {
            if (!empty(value) && value.equals(str(user, key))) {
                return user;
            }
        }
        return null;
    }

    /** A user who signed up through QQ, Weibo or WeChat (usertype other than "1") with this openid. */
    private JsonObject thirdParty(String type, String openid) {
        for (JsonObject user : users) {
            if (!empty(openid) && type.equals(str(user, "usertype")) && openid.equals(str(user, "openid"))) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject userData(JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("userid", str(user, "userid"));
        out.addProperty("nickname", str(user, "nickname"));
        out.addProperty("headimg", str(user, "headimg"));
        return out;
    }

    private JsonObject checkCollect(Map<String, String> p) {
        if (userBy("userid", p.get("userid")) == null) {
            return error("ERR1001", "用户不存在");
        }
        int action = parseInt(p.get("action"), 0);
        if (action < 1 || action > COLLECT_ADDED.length || empty(p.get("contentid"))) {
            return error("ERR1000", "参数错误");
        }
        return null;
    }

    private void removeCollect(Map<String, String> p) {
        collects.removeIf(c -> str(c, "userid").equals(p.get("userid")) && str(c, "action").equals(p.get("action"))
                && str(c, "contentid").equals(p.get("contentid")));
    }

    private static JsonObject commentView(JsonObject c) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(c, "id"));
        out.addProperty("content", str(c, "content"));
        out.addProperty("published", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(Long.parseLong(str(c, "published")) * 1000)));
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, String key, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (str(row, key).equals(value)) {
                result.add(row);
            }
        }
        return result;
    }

    private static int count(List<JsonObject> rows, String key, String value, String action) {
        int n = 0;
        for (JsonObject row : filter(rows, key, value)) {
            n += action == null || action.equals(str(row, "action")) ? 1 : 0;
        }
        return n;
    }

    /** Compares dotted version numbers part by part: 2.10.0 is newer than 2.9.1. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? parseInt(x[i], 0) : 0, i < y.length ? parseInt(y[i], 0) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1[0-9]{10}");
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
