// Part of the stub server (a stand-in for the app's server, see StubServer): the requests of the course area (courses, notes, questions, watch records, video and image files).
package com.melrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/** 课程、目录、笔记、问答、听课记录 (stubs/server/data/course.json)；视频和问答图片放在 files/ 下 */
public class CourseApi {

    public static void register(StubServer s) {
        s.on("course/list", req -> d().get("courses"));
        // 20 与 22: 首次按课程(cid, 可带课时 lid)取，之后按科目 id 翻页或换科目
        s.on("course/subject", req -> detail(s, req));
        s.on("course/detail", req -> detail(s, req));
        s.on("note/list", req -> StubServer.page(mine("notes", "cid", req.num("cid"), uid(req)), req.num("page"), 10));
        s.on("note/add", req -> add("notes", req, "cm_time", req.str("cm_time")));
        s.on("question/list", req -> {
            req.needUser();
            JsonArray list = mine("questions", "cid", req.num("cid"), 0);
            for (JsonElement q : list) q.getAsJsonObject().add("images", links(s, q.getAsJsonObject().getAsJsonArray("images")));
            return StubServer.page(list, req.num("page"), 10);
        });
        s.on("question/add", req -> {
            JsonObject q = add("questions", req, "reply", "");
            q.add("images", new JsonArray());
            return q;
        });
        s.on("record/watch", req -> mine("records", "uid", uid(req), 0));

        // 视频只是一段字节，问答图片是小 PNG
        byte[] video = new byte[64 * 1024];
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        for (JsonElement e : d().getAsJsonArray("lessons")) {
            String link = e.getAsJsonObject().get("link").getAsString();
            if (!link.isEmpty()) s.file(link, video, "video/mp4");
        }
        s.file("files/q1.png", png(0xFF1E88E5), "image/png");
        s.file("files/q2.png", png(0xFFFF6D00), "image/png");
    }

    private static JsonObject d() {
        return StubServer.data("course");
    }

    private static int uid(StubServer.Req req) throws StubServer.ApiError {
        return req.needUser().get("id").getAsInt();
    }

    private static JsonObject find(String list, int id) {
        return StubServer.find(d().getAsJsonArray(list), id);
    }

    /** key 等于 value (且 uid 为 0 或相符) 的条目的副本，新的在前 */
    static JsonArray mine(String list, String key, int value, int uid) {
        return StubServer.newestFirst(d().getAsJsonArray(list), key, value, uid);
    }

    private static String url(StubServer s, String path) {
        return path.isEmpty() ? "" : s.root() + path;
    }

    private static JsonArray links(StubServer s, JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement p : paths) out.add(url(s, p.getAsString()));
        return out;
    }

    private static Object detail(StubServer s, StubServer.Req req) throws StubServer.ApiError {
        JsonObject lesson = find("lessons", req.num("lid"));
        JsonObject subject = find("subjects", req.num("id"));
        if (subject == null && lesson != null) subject = find("subjects", lesson.get("sid").getAsInt());
        for (JsonElement e : d().getAsJsonArray("subjects")) {
            if (subject == null && e.getAsJsonObject().get("cid").getAsInt() == req.num("cid")) subject = e.getAsJsonObject();
        }
        // 没有科目的课程按 cid 取，课时按课程列出
        JsonObject course = find("courses", subject != null ? subject.get("cid").getAsInt() : req.num("cid"));
        if (course == null) throw new StubServer.ApiError(404, "课程不存在");
        JsonObject info = new JsonObject();
        info.add("id", lesson != null ? lesson.get("id") : course.get("lid"));
        info.add("cid", course.get("id"));
        info.add("title", course.get("title"));
        // 当前科目排在最前
        JsonArray subjects = new JsonArray();
        if (subject != null) subjects.add(subject);
        for (JsonElement e : d().getAsJsonArray("subjects")) {
            if (e != subject && e.getAsJsonObject().get("cid").equals(course.get("id"))) subjects.add(e);
        }
        JsonArray lessons = new JsonArray();
        for (JsonElement e : d().getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("link", url(s, l.get("link").getAsString()));
            if (subject != null ? l.get("sid").equals(subject.get("id")) : l.get("cid").equals(course.get("id"))) lessons.add(l);
        }
        JsonObject o = new JsonObject();
        o.add("info", info);
        o.add("lecturer", course.get("lecturer"));
        // 指定课时的加载：该科目的课时都在这一页，课时必在其中；按科目翻页时每页 3 个
        o.add("list", StubServer.page(lessons, req.num("page"), lesson != null ? Math.max(lessons.size(), 1) : 3));
        o.add("subject", subjects);
        return o;
    }

    /** 笔记/提问: 记在课时下，标题取课时名 */
    private static JsonObject add(String list, StubServer.Req req, String key, String value) throws StubServer.ApiError {
        JsonObject lesson = find("lessons", req.num("lid"));
        if (lesson == null) throw new StubServer.ApiError(400, "请先选择课时");
        JsonArray all = d().getAsJsonArray(list);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid(req));
        o.add("cid", lesson.get("cid"));
        o.add("lid", lesson.get("id"));
        o.add("title", lesson.get("title"));
        o.addProperty("content", req.str("content"));
        o.addProperty(key, value);
        o.addProperty("created", System.currentTimeMillis() / 1000);
        all.add(o);
        return o;
    }

    private static byte[] png(int argb) {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, argb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
