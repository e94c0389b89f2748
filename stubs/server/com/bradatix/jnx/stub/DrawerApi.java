package com.bradatix.jnx.stub;

import com.google.gson.JsonObject;

/**
 * Part of the server stand-in (see StubServer).
 * The "me" drawer's requests beyond the member's info (HomeApi): my QR code, answered straight in
 * the body (no Base64 payload), its image URL naming the member's invite code; the server serves
 * that .png as it serves every image.
 */
class DrawerApi {

    static void register(final StubServer s) {
        s.api("user/myQRCode", r -> {
            StubServer.Reply failure = s.check(r, true);
            if (failure != null) {
                return failure;
            }
            JsonObject data = new JsonObject();
            data.addProperty("qrcode", "http://img.shop.example/qrcode/" + r.member.get("code").getAsString() + ".png");
            JsonObject body = StubServer.envelope(true, 1000, "操作成功");
            body.add("data", data);
            return s.json(body);
        });
    }
}
