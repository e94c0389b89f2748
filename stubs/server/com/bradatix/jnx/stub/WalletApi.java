/*
 * Registers the wallet request handlers on the StubServer. Each handler first runs s.check, or
 * payCheck, which also compares the member's paypwd with the one sent, and then reads or changes
 * the member's JSON fields in place. Coin balances live on the member object, the rebate figures
 * and daily ratios come from "wallets" by username, and the withdrawal fee rates come from
 * settings codes 108 and 109. Withdrawals and recharge orders are appended to the "withdrawals"
 * and "recharges" lists with the list size plus one as id. prePayIntegralRecharge finds only an
 * order that preInsertIntegralRecharge made earlier for the same username. Amounts that fail to
 * parse become -1, so they fail the positive checks.
 */
package com.bradatix.jnx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Part of the server stand-in (see StubServer).
 * The wallet's requests: the member's figures with the last 7 days' ratios, the system settings
 * (withdrawal fees), points transfer, gold to points, withdrawals of gold or balance, and the
 * points recharge order with its summary. The coin balances are the member's own fields; the
 * other figures are under "wallets" by username.
 */
class WalletApi {

    static void register(final StubServer s) {
        s.api("wallet/myWallet", r -> {
            StubServer.Reply failure = s.check(r, true);
            if (failure != null) {
                return failure;
            }
            JsonObject wallet = new JsonObject();
            for (String key : new String[]{"slid", "gold", "silver", "cattle", "integral", "agamount"}) {
                wallet.add(key, r.member.get(key));
            }
            JsonObject figures = s.data.getAsJsonObject("wallets").getAsJsonObject(r.member.get("username").getAsString());
            JsonArray days = new JsonArray();
            if (figures != null) {
                for (String key : new String[]{"maxrebate", "restrebate", "totalinvest", "today"}) {
                    wallet.add(key, figures.get(key));
                }
                // The ratios of the last 7 days, the last one today's
                JsonArray ratios = figures.getAsJsonArray("ratios");
                SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.US);
                for (int i = 0; i < ratios.size(); i++) {
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, i - ratios.size() + 1);
                    JsonObject point = new JsonObject();
                    point.addProperty("id", i + 1);
                    point.addProperty("date", format.format(day.getTime()));
                    point.add("ratio", ratios.get(i));
                    days.add(point);
                }
            }
            wallet.add("last7days", days);
            return s.ok(wallet);
        });

        s.api("system/selectSystemSetByCode", r -> {
            StubServer.Reply failure = s.check(r, false);
            if (failure != null) {
                return failure;
            }
            String code = r.get("code");
            JsonObject setting = code == null ? null : s.data.getAsJsonObject("settings").getAsJsonObject(code);
            if (setting == null) {
                return s.fail(1002, "没有该系统设置");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", code);
            answer.add("val", setting.get("val"));
            return s.ok(answer);
        });

        s.api("integralrecord/giveIntegral", r -> {
            StubServer.Reply failure = payCheck(s, r);
            if (failure != null) {
                return failure;
            }
            int integral = (int) amount(r.get("integral"));
            if (integral <= 0 || integral != amount(r.get("integral"))) {
                return s.fail(1002, "转赠积分数量有误");
            }
            JsonObject receiver = s.member("code", String.valueOf(r.get("code")));
            if (receiver == null || !receiver.get("phone").getAsString().equals(r.get("phone"))) {
                return s.fail(1002, "对方账户不存在或手机号不符");
            }
            if (r.member.get("integral").getAsInt() < integral) {
                return s.fail(1002, "积分余额不足");
            }
            r.member.addProperty("integral", r.member.get("integral").getAsInt() - integral);
            receiver.addProperty("integral", receiver.get("integral").getAsInt() + integral);
            return s.ok(new JsonObject());
        });

        s.api("integralrecord/goldExchangeIntegral", r -> {
            StubServer.Reply failure = payCheck(s, r);
            if (failure != null) {
                return failure;
            }
            double num = amount(r.get("num"));
            if (num <= 0 || num != Math.floor(num)) {
                return s.fail(1002, "兑换数量有误");
            }
            if (r.member.get("gold").getAsDouble() < num) {
                return s.fail(1002, "金币余额不足");
            }
            r.member.addProperty("gold", round(r.member.get("gold").getAsDouble() - num));
            r.member.addProperty("integral", r.member.get("integral").getAsInt() + (int) num);
            return s.ok(new JsonObject());
        });

        s.api("withdraw/applyWithdraw", r -> {
            StubServer.Reply failure = payCheck(s, r);
            if (failure != null) {
                return failure;
            }
            // Type 1 is gold, type 2 the balance; each has its fee setting
            String type = r.get("type");
            String field = "1".equals(type) ? "gold" : "2".equals(type) ? "agamount" : null;
            String arrivaltype = r.get("arrivaltype");
            if (field == null || !("1".equals(arrivaltype) || "2".equals(arrivaltype))) {
                return s.fail(1002, "请选择提现类型");
            }
            double money = amount(r.get("money"));
            if (money <= 0) {
                return s.fail(1002, "提现金额有误");
            }
            if (r.member.get(field).getAsDouble() < money) {
                return s.fail(1002, "余额不足");
            }
            int rate = s.data.getAsJsonObject("settings").getAsJsonObject("1".equals(type) ? "108" : "109").get("val").getAsInt();
            r.member.addProperty(field, round(r.member.get(field).getAsDouble() - money));
            JsonObject record = new JsonObject();
            record.addProperty("id", s.list("withdrawals").size() + 1);
            record.addProperty("username", r.member.get("username").getAsString());
            record.addProperty("type", type);
            record.addProperty("arrivaltype", arrivaltype);
            record.addProperty("money", money);
            record.addProperty("fee", round(money * rate / 100));
            record.addProperty("state", "0");
            record.addProperty("addtime", now());
            s.list("withdrawals").add(record);
            return s.ok(new JsonObject());
        });

        s.api("recharge/preInsertIntegralRecharge", r -> {
            StubServer.Reply failure = s.check(r, true);
            if (failure != null) {
                return failure;
            }
            double money = amount(r.get("money"));
            if (money <= 0) {
                return s.fail(1002, "充值金额有误");
            }
            int id = s.list("recharges").size() + 1;
            JsonObject record = new JsonObject();
            record.addProperty("id", id);
            record.addProperty("number", "CZ" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format("%04d", id));
            record.addProperty("username", r.member.get("username").getAsString());
            record.addProperty("money", money);
            record.addProperty("paymoney", String.valueOf(round(money)));
            record.addProperty("state", "0");
            record.addProperty("addtime", now());
            s.list("recharges").add(record);
            JsonObject answer = new JsonObject();
            answer.addProperty("indentid", id);
            answer.add("paymoney", record.get("paymoney"));
            return s.ok(answer);
        });

        s.api("recharge/prePayIntegralRecharge", r -> {
            StubServer.Reply failure = s.check(r, true);
            if (failure != null) {
                return failure;
            }
            for (JsonElement e : s.list("recharges")) {
                JsonObject record = e.getAsJsonObject();
                if (record.get("id").getAsString().equals(r.get("indentid"))
                        && record.get("username").equals(r.member.get("username"))) {
                    JsonObject answer = new JsonObject();
                    answer.add("number", record.get("number"));
                    answer.addProperty("shopname", "积分充值");
                    answer.addProperty("shopdesc", "充值" + record.get("money").getAsDouble() + "元");
                    answer.add("paymoney", record.get("paymoney"));
                    return s.ok(answer);
                }
            }
            return s.fail(1002, "充值订单不存在");
        });
    }

    /** The sign and token checks, then the member's pay password. */
    private static StubServer.Reply payCheck(StubServer s, StubServer.Request r) {
        StubServer.Reply failure = s.check(r, true);
        if (failure != null) {
            return failure;
        }
        if (!r.member.get("paypwd").getAsString().equals(r.get("paypwd"))) {
            return s.fail(1002, "支付密码错误");
        }
        return null;
    }

    /** The number sent, or -1 when it is none. */
    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
