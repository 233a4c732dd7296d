// Part of the stub server (a stand-in for the app's server, see StubServer): the requests of the home area (the user's questions by reply).
package com.melrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** 首页区域：我的提问（问题由 CourseApi 存在 course.json 的 questions 里） */
public class HomeApi {

    public static void register(StubServer s) {
        // 50 我的提问：status 0 未答复（reply 为空），1 已答复；新的在前
        s.on("question/mine", req -> {
            int uid = req.needUser().get("id").getAsInt();
            boolean replied = req.num("status") == 1;
            JsonArray all = StubServer.data("course").getAsJsonArray("questions");
            JsonArray out = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject q = all.get(i).getAsJsonObject();
                if (q.get("uid").getAsInt() == uid && q.get("reply").getAsString().isEmpty() != replied) out.add(q);
            }
            return out;
        });
    }
}
