package com.bradatix.jnx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/**
 * Part of the server stand-in (see StubServer).
 * The region lists (provinces, cities of a province, districts of a city) and the member's
 * shipping addresses: list, add or update (one default address per member), delete.
 * An address is kept under "addresses" with the username of its member in "member".
 */
class AddressApi {

    private static final String[] FIELDS = {"name", "phone", "detail", "proname", "cityname", "disname", "isdefault"};
    private static final String[] IDS = {"proid", "cityid", "disid"};

    static void register(final StubServer s) {
        // Read straight off the body (no Base64): {data: {provinces|cities|districts: [{id, name}]}}.
        s.api("system/getPro", r -> regions(s, "provinces", null, null));
        s.api("system/getCity", r -> regions(s, "cities", "proid", r.get("proid")));
        s.api("system/getDis", r -> regions(s, "districts", "cityid", r.get("cityid")));

        s.api("shoppingAdress/getAddressList", r -> {
            StubServer.Reply failure = s.check(r, true);
            if (failure != null) {
                return failure;
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("addresses")) {
                if (mine(e.getAsJsonObject(), r.member)) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    a.remove("member");
                    list.add(a);
                }
            }
            JsonObject payload = new JsonObject();
            payload.add("list", list);
            return s.ok(payload);
        });

        s.api("shoppingAdress/updateAndAddAddress", r -> {
            StubServer.Reply failure = s.check(r, true);
            if (failure != null) {
                return failure;
            }
            JsonObject address;
            String id = r.get("id");
            if (id != null && !id.isEmpty()) {
                address = find(s, r.member, id);
                if (address == null) {
                    return s.fail(1002, "地址不存在");
                }
            } else {
                address = new JsonObject();
                address.addProperty("id", nextId(s));
                address.addProperty("member", r.member.get("username").getAsString());
                s.list("addresses").add(address);
            }
            for (String key : FIELDS) {
                address.addProperty(key, r.get(key) == null ? "" : r.get(key));
            }
            for (String key : IDS) {
                address.addProperty(key, number(r.get(key)));
            }
            if ("1".equals(address.get("isdefault").getAsString())) {
                for (JsonElement e : s.list("addresses")) {
                    if (e != address && mine(e.getAsJsonObject(), r.member)) {
                        e.getAsJsonObject().addProperty("isdefault", "2");
                    }
                }
            }
            return s.ok(new JsonObject());
        });

        s.api("shoppingAdress/deleteShoppingAdress", r -> {
            StubServer.Reply failure = s.check(r, true);
            if (failure != null) {
                return failure;
            }
            JsonObject address = find(s, r.member, r.get("id"));
            if (address == null) {
                return s.fail(1002, "地址不存在");
            }
            for (Iterator<JsonElement> it = s.list("addresses").iterator(); it.hasNext(); ) {
                if (it.next() == address) {
                    it.remove();
                }
            }
            return s.ok(new JsonObject());
        });
    }

    /** The entries of one region list, those whose parent key has the given id when one is given. */
    private static StubServer.Reply regions(StubServer s, String key, String parentKey, String parentId) {
        JsonArray items = new JsonArray();
        for (JsonElement e : s.list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (parentKey == null || o.get(parentKey).getAsString().equals(parentId)) {
                JsonObject item = new JsonObject();
                item.add("id", o.get("id"));
                item.add("name", o.get("name"));
                items.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add(key, items);
        JsonObject body = StubServer.envelope(true, 1000, "操作成功");
        body.add("data", data);
        return s.json(body);
    }

    private static boolean mine(JsonObject address, JsonObject member) {
        return address.get("member").getAsString().equals(member.get("username").getAsString());
    }

    private static JsonObject find(StubServer s, JsonObject member, String id) {
        for (JsonElement e : s.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (mine(a, member) && a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static int nextId(StubServer s) {
        int max = 0;
        for (JsonElement e : s.list("addresses")) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** A region id as sent ("" when that level was not chosen, kept as 0). */
    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
