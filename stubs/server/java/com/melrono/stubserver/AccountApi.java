// Part of the stub server (a stand-in for the app's server, see StubServer): the requests of the account area (login, reset code, feedback, about, help, version, coupons).
package com.melrono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

public class AccountApi {

    static JsonObject data() {
        return StubServer.data("account");
    }

    static JsonObject userByTel(String tel) {
        for (JsonElement e : data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("tel").getAsString().equals(tel)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject content(String key) {
        JsonObject o = new JsonObject();
        o.add("content", data().get(key));
        return o;
    }

    public static void register(StubServer s) {
        s.on("user/login", req -> {
            JsonObject user = userByTel(req.str("tel"));
            if (user == null || !user.get("pwd").getAsString().equals(req.str("pwd"))) {
                throw new StubServer.ApiError(400, "手机号或密码错误");
            }
            String token = UUID.randomUUID().toString();
            s.tokens.put(token, user);
            JsonObject bean = user.deepCopy();
            bean.remove("pwd");
            bean.addProperty("token", token);
            return bean;
        });
        // 验证码: 写进日志代替短信, 按手机号记在 codes 里
        s.on("user/code", req -> {
            if (userByTel(req.str("tel")) == null) throw new StubServer.ApiError(400, "该手机号未注册");
            String code = String.valueOf(100000 + new Random().nextInt(900000));
            data().getAsJsonObject("codes").addProperty(req.str("tel"), code);
            s.log("SMS to " + req.str("tel") + " (type " + req.num("type") + "): " + code);
            return new JsonObject();
        });
        s.on("user/reset", req -> {
            JsonObject codes = data().getAsJsonObject("codes");
            JsonElement code = codes.get(req.str("tel"));
            if (code == null || !code.getAsString().equals(req.str("code"))) {
                throw new StubServer.ApiError(400, "验证码错误");
            }
            if (!req.str("pwd").equals(req.str("pwd1"))) throw new StubServer.ApiError(400, "两次密码不一致");
            codes.remove(req.str("tel"));
            userByTel(req.str("tel")).addProperty("pwd", req.str("pwd"));
            return new JsonObject();
        });
        s.on("feedback", req -> {
            JsonObject f = new JsonObject();
            f.addProperty("tel", req.str("tel"));
            f.addProperty("content", req.str("content"));
            data().getAsJsonArray("feedback").add(f);
            return new JsonObject();
        });
        s.on("about", req -> content("about"));
        s.on("help", req -> content("help"));
        s.on("version", req -> content("version"));
        s.on("coupon/list", req -> {
            int uid = req.needUser().get("id").getAsInt();
            JsonArray out = new JsonArray();
            for (JsonElement e : data().getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("uid").getAsInt() == uid && c.get("status").getAsInt() == req.num("status")) out.add(c);
            }
            return out;
        });
    }
}
