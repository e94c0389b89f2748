package com.bradatix.jnx.stub;

import com.google.gson.JsonObject;

/**
 * Part of the server stand-in (see StubServer).
 * The home screen's requests: the start page (banners, notices, goods, specials) and the
 * member's info.
 */
class HomeApi {

    static void register(final StubServer s) {
        s.api("startPage/getStartPageInfo", r -> {
            JsonObject page = new JsonObject();
            for (String key : new String[]{"banners", "notices", "goods", "specials"}) {
                page.add(key, s.list(key));
            }
            return s.ok(page);
        });
        s.api("user/getUserInfo", r -> {
            StubServer.Reply failure = s.check(r, true);
            if (failure != null) {
                return failure;
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"id", "username", "usertype", "slid", "gold", "silver", "cattle"}) {
                info.add(key, r.member.get(key));
            }
            return s.ok(info);
        });
    }
}
