// Part of the stub server (a stand-in for the app's server, see StubServer): the requests of the item bank area.
package com.melrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** 题库、试卷、交卷评分、做题记录和错题 (stubs/server/data/itembank.json) */
public class ItembankApi {

    public static void register(StubServer s) {
        s.on("phone", req -> {
            JsonObject o = new JsonObject();
            o.add("content", d().get("phone"));
            return o;
        });
        s.on("itembank/types", req -> d().get("types"));
        s.on("itembank/mine", req -> {
            int uid = uid(req.needUser());
            JsonArray banks = new JsonArray();
            for (JsonElement e : d().getAsJsonArray("banks")) {
                if (e.getAsJsonObject().get("uid").getAsInt() == uid) banks.add(e);
            }
            JsonObject o = new JsonObject();
            o.add("title", d().get("mine_title"));
            o.add("question_bank_info", StubServer.page(banks, req.num("page"), perPage(req)));
            return o;
        });
        s.on("itembank/detail", req -> {
            req.needUser();
            JsonObject b = find("banks", req.num("id"));
            return details(b, b.get("cate").getAsInt());
        });
        s.on("itembank/type", req -> {
            JsonObject t = find("types", req.num("id"));
            return details(t, t.get("id").getAsInt());
        });
        s.on("paper/list", req -> {
            JsonObject user = req.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : d().getAsJsonArray("papers")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("cate").getAsInt() != req.num("cate") || p.get("chapter_type").getAsInt() != req.num("type")) continue;
                JsonObject o = new JsonObject();
                o.add("id", p.get("id"));
                o.add("detail_title", p.get("detail_title"));
                o.addProperty("total_number", p.getAsJsonArray("questions").size());
                o.addProperty("right_number", 0);
                o.addProperty("score", 0);
                // 最近一次交卷的成绩
                for (JsonElement r : d().getAsJsonArray("records")) {
                    JsonObject rec = r.getAsJsonObject();
                    if (user != null && rec.get("uid").getAsInt() == uid(user) && rec.get("detail_id").equals(p.get("id"))) {
                        o.add("right_number", rec.get("right_number"));
                        o.addProperty("score", rec.get("total_score").getAsInt());
                    }
                }
                out.add(o);
            }
            return out;
        });
        s.on("paper/detail", req -> {
            JsonObject user = req.user();
            JsonObject p = find("papers", req.num("detail_id"));
            JsonArray qs = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                q.addProperty("isShow", 0);
                q.addProperty("is_collection", user != null && collection(uid(user), q.get("id").getAsInt()) != null ? 1 : 0);
                qs.add(q);
            }
            JsonObject o = new JsonObject();
            o.add("detail_title", p.get("detail_title"));
            o.add("chapter_type", p.get("chapter_type"));
            o.add("question_info", qs);
            return o;
        });
        s.on("paper/collect", req -> {
            int uid = uid(req.needUser());
            if (collection(uid, req.num("single_id")) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("uid", uid);
                c.addProperty("single_id", req.num("single_id"));
                d().getAsJsonArray("collections").add(c);
            }
            return null;
        });
        s.on("paper/uncollect", req -> {
            d().getAsJsonArray("collections").remove(collection(uid(req.needUser()), req.num("single_id")));
            return null;
        });
        s.on("paper/submit", req -> submit(req));
        s.on("record/paper", req -> page(mine("records", uid(req.needUser()), 0), req));
        s.on("error/count", req -> {
            int uid = uid(req.needUser());
            JsonObject o = new JsonObject();
            o.addProperty("zjtk_number", String.valueOf(mine("wrongs", uid, 1).size()));
            o.addProperty("mnst_number", String.valueOf(mine("wrongs", uid, 2).size()));
            o.addProperty("lnzt_number", String.valueOf(mine("wrongs", uid, 3).size()));
            return o;
        });
        s.on("error/list", req -> page(mine("wrongs", uid(req.needUser()), req.num("type")), req));
    }

    /** 按正确答案评分，记下做题记录和答错的题 */
    private static Object submit(StubServer.Req req) throws StubServer.ApiError {
        int uid = uid(req.needUser());
        JsonObject p = find("papers", req.num("detail_id"));
        Map<String, String> given = new HashMap<>();
        for (JsonElement e : JsonParser.parseString(req.str("answers")).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            given.put(a.get("id").getAsString(), a.get("answer").getAsString().trim());
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JsonArray qs = p.getAsJsonArray("questions");
        JsonArray wrongs = d().getAsJsonArray("wrongs");
        int done = 0, right = 0, score = 0;
        for (JsonElement e : qs) {
            JsonObject q = e.getAsJsonObject();
            String a = given.getOrDefault(q.get("id").getAsString(), "");
            if (a.isEmpty()) continue;
            done++;
            if (a.equals(q.get("q_answer").getAsString())) {
                right++;
                score += q.get("q_score").getAsInt();
                continue;
            }
            JsonObject w = new JsonObject();
            w.addProperty("id", wrongs.size() + 1);
            w.addProperty("uid", uid);
            w.addProperty("chapter_type", req.num("chapter_type"));
            w.addProperty("create_at", now);
            w.add("detail_id", p.get("id"));
            w.add("detail_title", p.get("detail_title"));
            w.add("q_title", q.get("q_title"));
            w.add("q_type", q.get("q_type"));
            w.add("single_id", q.get("id"));
            w.addProperty("wrong_answer", a);
            wrongs.add(w);
        }
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("create_at", now);
        r.add("detail_id", p.get("id"));
        r.add("detail_title", p.get("detail_title"));
        r.addProperty("done_percent", percent(done, qs.size()));
        r.addProperty("right_number", right);
        r.addProperty("total_number", qs.size());
        r.addProperty("total_score", String.valueOf(score));
        r.addProperty("wrong_number", String.valueOf(done - right));
        r.addProperty("time", req.num("time"));
        d().getAsJsonArray("records").add(r);
        return r;
    }

    private static JsonObject d() {
        return StubServer.data("itembank");
    }

    private static int uid(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static int perPage(StubServer.Req req) {
        return req.num("per_page") > 0 ? req.num("per_page") : 10;
    }

    private static JsonElement page(JsonArray all, StubServer.Req req) {
        return StubServer.page(all, req.num("page"), perPage(req)).get("data");
    }

    private static String percent(int n, int total) {
        return (total == 0 ? 0 : n * 100 / total) + "%";
    }

    private static JsonObject find(String list, int id) throws StubServer.ApiError {
        JsonObject o = StubServer.find(d().getAsJsonArray(list), id);
        if (o == null) throw new StubServer.ApiError(404, "数据不存在");
        return o;
    }

    /** 该用户的记录(新的在前)；chapterType 非 0 时只要该种类 */
    private static JsonArray mine(String list, int uid, int chapterType) {
        JsonArray all = d().getAsJsonArray(list);
        return chapterType == 0 ? StubServer.newestFirst(all, "uid", uid, 0)
                : StubServer.newestFirst(all, "chapter_type", chapterType, uid);
    }

    private static JsonObject collection(int uid, int singleId) {
        for (JsonElement e : d().getAsJsonArray("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsInt() == uid && c.get("single_id").getAsInt() == singleId) return c;
        }
        return null;
    }

    private static JsonObject details(JsonObject src, int cate) {
        JsonObject o = new JsonObject();
        o.addProperty("cate", cate);
        o.add("cate_title", src.get("title"));
        o.add("effective_at", src.get("effective_at"));
        return o;
    }
}
