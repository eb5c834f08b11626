/*
 * Stand-in for the app's news server, which can't be had here.
 * The read-only content loaded from newsserver/data.json: channels, news items, special topics and
 * the settings the other endpoints serve. Renders items in the shape of NewsListBean.NewsListDataListBean.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class NewsData {

    final JsonObject root;
    final List<JsonObject> news = new ArrayList<>();
    final Map<String, JsonObject> newsById = new LinkedHashMap<>();
    final Set<String> searchChannels = new HashSet<>();
    final int pageSize;
    private final Map<String, String> channelNames = new HashMap<>();

    NewsData(JsonObject root) {
        this.root = root;
        this.pageSize = root.get("pageSize").getAsInt();
        for (JsonElement e : root.getAsJsonArray("news")) {
            JsonObject item = e.getAsJsonObject();
            news.add(item);
            newsById.put(str(item, "contentid"), item);
        }
        for (JsonElement e : root.getAsJsonArray("channels")) {
            channelNames.put(str(e.getAsJsonObject(), "catid"), str(e.getAsJsonObject(), "name"));
        }
        for (JsonElement e : root.getAsJsonArray("searchChannels")) {
            searchChannels.add(e.getAsString());
        }
    }

    /** Items of a channel in feed order; search channels take every item. A keyword keeps titles containing it. */
    List<JsonObject> inChannel(String catid, String keyword) {
        boolean search = searchChannels.contains(catid);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : news) {
            if ((search || catid.equals(str(item, "catid"))) && (empty(keyword) || str(item, "title").contains(keyword))) {
                result.add(item);
            }
        }
        return result;
    }

    /** The item as the app reads it: server-only fields dropped, defaults, channel name and page url filled in. */
    JsonObject render(JsonObject item, String base) {
        JsonObject out = item.deepCopy();
        out.remove("catid");
        out.remove("place");
        String id = str(item, "contentid");
        out.addProperty("url", base + "/a/" + id + ".html");
        out.addProperty("catname", channelNames.getOrDefault(str(item, "catid"), ""));
        out.addProperty("from", str(item, "source"));
        setDefault(out, "imgtype", "0");
        setDefault(out, "modelid", "1");
        setDefault(out, "allowcomment", "1");
        setDefault(out, "imgcount", "0");
        setDefault(out, "label", "");
        return out;
    }

    JsonArray render(List<JsonObject> items, String base) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            out.add(render(item, base));
        }
        return out;
    }

    /**
     * One page of rows: those after the row whose idField equals lastid (all rows when lastid is
     * empty), at most size of them. Gives {lastid, hasmore, list}; lastid is the last row's id.
     */
    static JsonObject page(List<JsonObject> rows, String idField, String lastid, int size,
                           Function<JsonObject, JsonObject> render) {
        int from = 0;
        if (!empty(lastid)) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) {
                if (lastid.equals(str(rows.get(i), idField))) {
                    from = i + 1;
                }
            }
        }
        int to = Math.min(rows.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) {
            list.add(render.apply(row));
        }
        JsonObject page = new JsonObject();
        page.addProperty("lastid", to > from ? str(rows.get(to - 1), idField) : (lastid == null ? "" : lastid));
        page.addProperty("hasmore", to < rows.size() ? "1" : "0");
        page.add("list", list);
        return page;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void setDefault(JsonObject o, String key, String value) {
        if (!o.has(key)) {
            o.addProperty(key, value);
        }
    }
}
