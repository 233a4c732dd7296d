// Part of the stub server (a stand-in for the app's server, see StubServer): the requests of the home area (the user's questions by reply).
package com.melrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** 首页区域：我的提问（问题由 CourseApi 存在 course.json 的 questions 里） */
public class HomeApi {

    public static void register(StubServer s) {
        // 50 我的提问：status 0 未答复（reply 为空），1 已答复；新的在前
        s.on("question/mine", req -> {
            boolean replied = req.num("status") == 1;
            JsonArray out = new JsonArray();
            for (JsonElement q : CourseApi.mine("questions", "uid", req.needUser().get("id").getAsInt(), 0)) {
                if (q.getAsJsonObject().get("reply").getAsString().isEmpty() != replied) out.add(q);
            }
            return out;
        });
    }
}
