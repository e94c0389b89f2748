package com.bradatix.jnx.stub;

import com.bradatix.jnx.util.Base64;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the server stand-in (see StubServer).
 * The coin earnings list: the member's records of one wallet (1 gold, 2 silver, 3 cattle),
 * newest first, narrowed by record type and by start and end day, paged, in groups of one day.
 * Answered in the BaseModel1 envelope: data.rebateinfo is Base64 of the JSON, left out when the
 * page holds no record.
 */
class EarningsApi {

    static void register(final StubServer s) {
        s.api("serveuser/earningslist", r -> {
            StubServer.Reply failure = s.check(r, true);
            if (failure != null) {
                return failure;
            }
            String username = r.member.get("username").getAsString();
            String wallet = r.get("wallettype");
            String type = r.get("type");
            String start = r.get("starttime");
            String end = r.get("endtime");
            List<JsonObject> found = new ArrayList<>();
            BigDecimal earned = BigDecimal.ZERO;
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : s.list("earnings")) {
                JsonObject rec = e.getAsJsonObject();
                if (!rec.get("member").getAsString().equals(username)
                        || (wallet != null && !rec.get("wallettype").getAsString().equals(wallet))) {
                    continue;
                }
                BigDecimal rebate = rec.get("rebate").getAsBigDecimal();
                earned = earned.add(rebate);
                String day = rec.get("addtime").getAsString().substring(0, 10);
                if ((type != null && !rec.get("type").getAsString().equals(type))
                        || (start != null && day.compareTo(start) < 0)
                        || (end != null && day.compareTo(end) > 0)) {
                    continue;
                }
                total = total.add(rebate);
                found.add(rec);
            }
            found.sort((a, b) -> b.get("addtime").getAsString().compareTo(a.get("addtime").getAsString()));
            int rows = Integer.parseInt(r.get("rows"));
            int from = (Integer.parseInt(r.get("page")) - 1) * rows;
            JsonArray groups = new JsonArray();
            JsonArray group = null;
            String groupDay = null;
            for (int i = Math.max(from, 0); i < Math.min(from + rows, found.size()); i++) {
                JsonObject rec = found.get(i);
                String day = rec.get("addtime").getAsString().substring(0, 10);
                if (!day.equals(groupDay)) {
                    JsonObject g = new JsonObject();
                    group = new JsonArray();
                    g.add("list", group);
                    groups.add(g);
                    groupDay = day;
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "type", "level", "addtime"}) {
                    row.add(key, rec.get(key));
                }
                row.addProperty("rebate", money(rec.get("rebate").getAsBigDecimal()));
                group.add(row);
            }
            JsonObject inner = new JsonObject();
            if (groups.size() > 0) {
                JsonObject info = new JsonObject();
                info.addProperty("totalrebate", money(total));
                info.addProperty("totalinvest", money(earned));
                info.add("serverebate", groups);
                inner.addProperty("rebateinfo", Base64.encode(info.toString().getBytes(StandardCharsets.UTF_8)));
            }
            JsonObject body = StubServer.envelope(true, 1000, "操作成功");
            body.add("data", inner);
            return s.json(body);
        });
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
