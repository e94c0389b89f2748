package com.bradatix.jnx.stub;

import com.bradatix.jnx.util.MD5;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Part of the server stand-in (see StubServer).
 * The orders' requests: the member's order list and one order, cancelling, removing, receiving,
 * reminding and the payment figures; the delivery companies; and the parcel tracking of
 * poll.kuaidi100.com. Orders live under "orders" (each names its member by "username"), the
 * companies under "deliveries", the tracking records under "tracking" (by "com" and "nu").
 */
class OrderApi {

    /** The tracking account the app signs its kuaidi100 requests with. */
    private static final String KUAIDI_CUSTOMER = "YOUR_KUAIDI100_CUSTOMER";
    private static final String KUAIDI_KEY = "YOUR_KUAIDI100_KEY";

    static void register(final StubServer s) {
        s.api("user/selectMyIndentList", r -> {
            StubServer.Reply failure = s.check(r, true);
            if (failure != null) {
                return failure;
            }
            String state = r.get("state");
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (isMine(r, o) && (state == null || state.equals(o.get("state").getAsString()))) {
                    mine.add(o);
                }
            }
            if (mine.size() == 0) {
                return s.fail(1010, "暂无订单");
            }
            int rows = Integer.parseInt(r.get("rows"));
            int from = (Integer.parseInt(r.get("page")) - 1) * rows;
            JsonArray list = new JsonArray();
            for (int i = Math.max(from, 0); i < mine.size() && i < from + rows; i++) {
                JsonObject o = mine.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "number", "state", "paymoney", "deliverycode", "deliverynum"}) {
                    row.add(key, o.get(key));
                }
                JsonArray images = new JsonArray();
                for (JsonElement g : o.getAsJsonArray("goods")) {
                    JsonObject image = new JsonObject();
                    image.add("imgurl", g.getAsJsonObject().get("imgurl"));
                    images.add(image);
                }
                row.add("gList", images);
                list.add(row);
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return s.ok(page);
        });
        s.api("indent/selectOneIndentDetail", r -> answer(s, r, "indentid", null, null, o -> {
            JsonObject indent = new JsonObject();
            for (String key : new String[]{"addtime", "number", "state", "paytype", "takename", "takephone", "address",
                    "paymoney", "money", "freight"}) {
                indent.add(key, o.get(key));
            }
            indent.add("sgList", o.get("goods"));
            JsonObject detail = new JsonObject();
            detail.add("indent", indent);
            return s.ok(detail);
        }));
        s.api("indent/cancelIndent.do", r -> answer(s, r, "indentid", "1|2|5", "只有待付款的订单可以取消", o -> {
            // An unpaid order is cancelled; a paid one waiting to ship goes to refunding.
            o.addProperty("state", o.get("state").getAsString().equals("1") ? "13" : "3");
            return s.ok(new JsonObject());
        }));
        s.api("indent/receiptIndent.do", r -> answer(s, r, "indentid", "6", "只有待收货的订单可以确认收货", o -> {
            o.addProperty("state", "7");
            return s.ok(new JsonObject());
        }));
        s.api("indent/removeIndent", r -> answer(s, r, "indentid", "7|13", "只有已完成或已取消的订单可以删除", o -> {
            s.list("orders").remove(o);
            return s.ok(new JsonObject());
        }));
        s.api("indent/remind", r -> answer(s, r, "id", "2|5", "只有待发货的订单可以提醒发货", o -> {
            o.addProperty("reminded", o.has("reminded") ? o.get("reminded").getAsInt() + 1 : 1);
            return s.ok(new JsonObject());
        }));
        s.api("indent/prePayIndent", r -> answer(s, r, "indentid", "1", "订单不是待付款状态", o -> {
            JsonObject info = new JsonObject();
            info.add("paymoney", o.get("paymoney"));
            info.add("integral", o.get("integral"));
            info.addProperty("userintegral", r.member.get("integral").getAsString());
            // Nothing of an unpaid order has been paid yet.
            info.addProperty("alreadymoney", "0.00");
            info.addProperty("alreadyintegral", "0");
            return s.ok(info);
        }));
        s.api("delivery/queryDelivery", r -> {
            JsonObject data = new JsonObject();
            data.add("deliveryList", s.list("deliveries"));
            JsonObject body = StubServer.envelope(true, 1000, "操作成功");
            body.add("data", data);
            return s.json(body);
        });
        s.route("poll.kuaidi100.com", "/poll/query.do", r -> {
            String param = r.plain.get("param");
            String sign = r.plain.get("sign");
            if (param == null || !KUAIDI_CUSTOMER.equals(r.plain.get("customer"))
                    || !MD5.getMessageDigest((param + KUAIDI_KEY + KUAIDI_CUSTOMER).getBytes()).toUpperCase().equals(sign)) {
                return kuaidiFail(s, "签名错误");
            }
            JsonObject query = JsonParser.parseString(param).getAsJsonObject();
            for (JsonElement e : s.list("tracking")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("com").getAsString().equals(query.get("com").getAsString())
                        && t.get("nu").getAsString().equals(query.get("num").getAsString())) {
                    return s.json(t);
                }
            }
            return kuaidiFail(s, "查询无结果，请隔段时间再查");
        });
    }

    private interface OrderReply {
        StubServer.Reply handle(JsonObject order);
    }

    /**
     * The checks every one-order request shares: sign, token, the order (named by idKey) being the
     * member's, and, where states is given ("1" or "7|13"), its state being one of them.
     */
    private static StubServer.Reply answer(StubServer s, StubServer.Request r, String idKey, String states,
                                           String wrongState, OrderReply reply) {
        StubServer.Reply failure = s.check(r, true);
        if (failure != null) {
            return failure;
        }
        String id = r.get(idKey);
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (isMine(r, o) && o.get("id").getAsString().equals(id)) {
                if (states != null && !o.get("state").getAsString().matches(states)) {
                    return s.fail(1011, wrongState);
                }
                return reply.handle(o);
            }
        }
        return s.fail(1012, "订单不存在");
    }

    private static boolean isMine(StubServer.Request r, JsonObject order) {
        return order.get("username").getAsString().equals(r.member.get("username").getAsString());
    }

    private static StubServer.Reply kuaidiFail(StubServer s, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("result", false);
        body.addProperty("message", message);
        return s.json(body);
    }
}
