package com.bradatix.jnx.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the server stand-in (see StubServer).
 * The account's requests: the SMS code, register, log in, find the password, and the settings'
 * changes of the login and pay passwords. Codes are kept per phone and purpose (type 1 register,
 * 2 find the password or the pay password, 5 change the login password, 6 change the pay password
 * by the old one); the server's log stands in for the SMS gateway.
 */
class AccountApi {

    static void register(final StubServer s) {
        s.api("user/sendCode", r -> {
            StubServer.Reply failure = s.check(r, false);
            if (failure != null) {
                return failure;
            }
            String phone = r.get("phone");
            String type = r.get("type");
            if (!"1".equals(type) && s.member("phone", phone) == null) {
                return s.fail(1002, "该手机号未注册");
            }
            s.sendCode(phone, type);
            return s.ok(new JsonObject());
        });
        s.api("user/regist", r -> {
            StubServer.Reply failure = s.check(r, false);
            if (failure != null) {
                return failure;
            }
            if (s.member("username", r.get("username")) != null) {
                return s.fail(1003, "该账号已被注册");
            }
            JsonObject inviter = s.member("code", r.get("inviteCode"));
            if (inviter == null) {
                return s.fail(1004, "邀请码不存在");
            }
            if (!s.useCode(r.get("phone"), "1", r.get("code"))) {
                return s.fail(1005, "验证码错误");
            }
            int id = 0;
            for (JsonElement e : s.list("members")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            id++;
            JsonObject m = new JsonObject();
            m.addProperty("id", id);
            m.addProperty("username", r.get("username"));
            m.addProperty("pwd", r.get("pwd"));
            m.addProperty("paypwd", r.get("paypwd"));
            m.addProperty("phone", r.get("phone"));
            m.addProperty("code", String.format("JNX%03d", id));
            m.addProperty("inviter", inviter.get("code").getAsString());
            m.addProperty("realname", "");
            m.addProperty("headimg", "");
            m.addProperty("usertype", "1");
            m.addProperty("slid", 0);
            for (String key : new String[]{"gold", "silver", "cattle", "integral", "agamount"}) {
                m.addProperty(key, 0);
            }
            s.list("members").add(m);
            return s.ok(new JsonObject());
        });
        s.api("user/doLogin", r -> {
            StubServer.Reply failure = s.check(r, false);
            if (failure != null) {
                return failure;
            }
            // type 1: by account name, type 2: by invite (promotion) code
            JsonObject m = s.member("2".equals(r.get("type")) ? "code" : "username", r.get("username"));
            if (m == null || !m.get("pwd").getAsString().equals(r.get("pwd"))) {
                return s.fail(1002, "账号或密码错误");
            }
            JsonObject info = new JsonObject();
            info.addProperty("token", s.newToken(m));
            for (String key : new String[]{"username", "headimg", "phone", "realname", "usertype", "slid", "paypwd", "code"}) {
                info.add(key, m.get(key));
            }
            return s.ok(info);
        });
        s.api("user/findPwd", r -> {
            StubServer.Reply failure = s.check(r, false);
            if (failure != null) {
                return failure;
            }
            JsonObject m = s.member("username", r.get("username"));
            if (m == null || !m.get("phone").getAsString().equals(r.get("phone"))) {
                return s.fail(1002, "账号与手机号不符");
            }
            if (!s.useCode(r.get("phone"), "2", r.get("code"))) {
                return s.fail(1005, "验证码错误");
            }
            m.addProperty("pwd", r.get("newPwd"));
            return s.ok(new JsonObject());
        });
        s.api("user/resetPwd", r -> change(s, r, "pwd", "originalPwd", "newPwd", "5", "原密码错误"));
        s.api("user/changePaypwdByOri", r -> change(s, r, "paypwd", "originalPaypwd", "newPaypwd", "6", "原交易密码错误"));
        s.api("user/changePaypwdByCode", r -> change(s, r, "paypwd", null, "newPaypwd", "2", null));
    }

    /**
     * Sets the token's member's password field to the new one, after checking the old one (when
     * the request sends it) and the code sent for that purpose to the member's phone.
     */
    private static StubServer.Reply change(StubServer s, StubServer.Request r, String field, String oldKey,
                                           String newKey, String type, String wrongOld) {
        StubServer.Reply failure = s.check(r, true);
        if (failure != null) {
            return failure;
        }
        JsonObject m = r.member;
        if (oldKey != null && !m.get(field).getAsString().equals(r.get(oldKey))) {
            return s.fail(1006, wrongOld);
        }
        String phone = r.get("phone");
        if (!m.get("phone").getAsString().equals(phone) || !s.useCode(phone, type, r.get("code"))) {
            return s.fail(1005, "验证码错误");
        }
        m.addProperty(field, r.get(newKey));
        return s.ok(new JsonObject());
    }
}
