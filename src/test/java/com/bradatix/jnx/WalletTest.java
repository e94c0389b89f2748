/*
 * Tests the wallet screen and the screens its tiles open (points transfer and recharge, gold
 * exchange and withdrawal, balance withdrawal) against the test server's member records.
 * openWallet logs in, builds the wallet and keeps its controller in a field, then waits until the
 * star label is filled, which marks that the wallet data has loaded. entry clicks a tile on that
 * wallet and pops the intent it started; open launches that intent. Assertions read view text,
 * whether buttons are clickable, intent extras and the server's member, withdrawal and recharge
 * records.
 */
package com.bradatix.jnx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.activity.JnxIntegralActivity;
import com.bradatix.jnx.activity.JnxLoginActivity;
import com.bradatix.jnx.activity.JnxMainActivity;
import com.bradatix.jnx.activity.JnxMyMoneyActivity;
import com.bradatix.jnx.activity.JnxPackageActivity;
import com.bradatix.jnx.activity.JnxRechargeActivity;
import com.bradatix.jnx.activity.JnxSYDetailNewActivity;
import com.bradatix.jnx.activity.JnxYuEActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

public class WalletTest extends JnxTestBase {

    /**
     * The controller, not just the activity, is kept so that a test can drive the wallet back
     * through stop and restart; it is null until openWallet runs.
     */
    private ActivityController<JnxPackageActivity> wallet;

    @Test
    public void walletShowsFiguresChartAndOpensEntries() throws Exception {
        logIn("agent01");
        JnxMainActivity main = launch(JnxMainActivity.class);
        click(main, R.id.mine);
        click(main, R.id.wallet);
        // Reaches the wallet the way a user does, through the mine tab and its wallet row;
        // openWallet checks the intent targets the wallet.
        openWallet(nextStarted(main));
        Activity w = wallet.get();
        assertEquals("初级代理", text(w, R.id.tv_star));
        assertEquals("9000.0", text(w, R.id.shouyiMoney));
        assertEquals("6200.0", text(w, R.id.yueMoney));
        assertEquals("2.1%", text(w, R.id.tv_today));
        assertEquals("3000.0", text(w, R.id.tv_totalinvest));
        assertEquals("12000", text(w, R.id.tv_integral));
        assertEquals("3000", text(w, R.id.tv_jinbi));
        assertEquals("860", text(w, R.id.tv_yinbi));
        assertEquals("420", text(w, R.id.tv_niubi));
        // The balance tile shows the 1200.5 balance rounded to 1201, while the intent later
        // carries the exact 1200.5.
        assertEquals("1201", text(w, R.id.tv_yue));
        LineChartData chart = ((LineChartView) w.findViewById(R.id.chart)).getLineChartData();
        List<Line> lines = chart.getLines();
        // The chart has seven points; the last one is today's 2.1, matching the 2.1% label.
        assertEquals(7, lines.get(0).getValues().size());
        assertEquals(2.1f, lines.get(0).getValues().get(6).getY(), 0.001);
        // The last x-axis label is today's date as MM-dd.
        assertEquals(new SimpleDateFormat("MM-dd", Locale.US).format(new Date()),
                new String(chart.getAxisXBottom().getValues().get(6).getLabelAsChars()));

        assertEquals(12000, entry(R.id.ll_integral, JnxIntegralActivity.class).getIntExtra("integral", 0));
        assertEquals(3000.0, entry(R.id.ll_jinbi, JnxMyMoneyActivity.class).getDoubleExtra("gold", 0), 0);
        // The silver and the fourth coin tiles open the same detail screen and differ only by the
        // type extra, 2 and 0.
        assertEquals(2, entry(R.id.ll_yinbi, JnxSYDetailNewActivity.class).getIntExtra("type", -1));
        assertEquals(0, entry(R.id.ll_niubi, JnxSYDetailNewActivity.class).getIntExtra("type", -1));
        assertEquals(1200.5, entry(R.id.ll_yue, JnxYuEActivity.class).getDoubleExtra("yue", 0), 0);
    }

    @Test
    public void walletOfSixStarsOrLessShowsNoBalance() throws Exception {
        openWallet("demo01");
        assertEquals("三星会员", text(wallet.get(), R.id.tv_star));
        assertEquals("0", text(wallet.get(), R.id.tv_yue));
        // For demo01 the balance tile shows 0 and cannot be tapped.
        assertFalse(wallet.get().findViewById(R.id.ll_yue).isClickable());
    }

    @Test
    public void walletWithStaleLoginAsksToLogInAgain() throws Exception {
        // Stores a token the server does not know under token in the gettime preferences, so the
        // wallet's load is refused.
        app().getSharedPreferences("gettime", Context.MODE_PRIVATE).edit().putString("token", "stale").commit();
        Activity w = launch(JnxPackageActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "登录超时，或已在其他设备上登录".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // Accepting the alert sends the user to the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JnxLoginActivity.class.getName(), nextStarted(w).getComponent().getClassName());
    }

    @Test
    public void walletEntriesDoNothingUntilTheWalletHasLoaded() throws Exception {
        app().getSharedPreferences("gettime", Context.MODE_PRIVATE).edit().putString("token", "stale").commit();
        Activity w = launch(JnxPackageActivity.class);
        waitFor(() -> latestAlert() != null);
        for (int id : new int[]{R.id.ll_integral, R.id.ll_jinbi, R.id.ll_yue}) {
            click(w, id);
        }
        // The tiles are clickable, since click asserts it, but with no wallet data loaded none of
        // them starts an activity.
        assertNull(nextStarted(w));
    }

    @Test
    public void screensLeftBeforeTheServerAnswersTouchNoUnboundView() throws Exception {
        openWallet("agent01");
        // Each screen is set up and destroyed at once, so its request is answered after the screen
        // is gone.
        leaveBeforeAnswer(() -> Robolectric.buildActivity(JnxMyMoneyActivity.class, entry(R.id.ll_jinbi, JnxMyMoneyActivity.class)).setup().destroy());
        leaveBeforeAnswer(() -> Robolectric.buildActivity(JnxYuEActivity.class, entry(R.id.ll_yue, JnxYuEActivity.class)).setup().destroy());
    }

    @Test
    public void transferOutOfIntRangeStaysOffAndLeavingBeforeItsAnswerIsSafe() throws Exception {
        openWallet("agent01");
        ActivityController<JnxIntegralActivity> c = Robolectric.buildActivity(JnxIntegralActivity.class,
                entry(R.id.ll_integral, JnxIntegralActivity.class)).setup();
        Activity a = c.get();
        waitFor(() -> "12000".equals(text(a, R.id.tv_jifen)));
        type(a, R.id.et_out_account, "JNX002");
        type(a, R.id.et_out_phone, "13800000002");
        type(a, R.id.et_paypwd, "222222");
        // 4294967396 is 2^32 plus 100, beyond the int range, so the submit button stays off.
        type(a, R.id.et_out_number, "4294967396");
        assertFalse(a.findViewById(R.id.tv_issue).isClickable());
        // A 21-digit amount is also beyond the long range and keeps the button off.
        type(a, R.id.et_out_number, "123456789012345678901");
        assertFalse(a.findViewById(R.id.tv_issue).isClickable());
        type(a, R.id.et_out_number, "200");
        // The transfer is sent and the screen destroyed before the server answers.
        leaveBeforeAnswer(() -> {
            a.findViewById(R.id.tv_issue).performClick();
            c.destroy();
        });
        // The server still applied the transfer: 12000 minus 200 is 11800.
        assertEquals(11800, integral("agent01"));
    }

    @Test
    public void clearingTheBalanceAmountTurnsWithdrawOff() throws Exception {
        openWallet("agent01");
        Activity a = open(R.id.ll_yue, JnxYuEActivity.class);
        type(a, R.id.et_money, "100");
        type(a, R.id.et_paypwd, "222222");
        assertTrue(a.findViewById(R.id.tv_issue).isClickable());
        type(a, R.id.et_money, "");
        // Emptying the amount turns the withdraw button off again.
        assertFalse(a.findViewById(R.id.tv_issue).isClickable());
    }

    @Test
    public void transferPointsChecksAmountAndPasswordThenMovesThem() throws Exception {
        openWallet("demo01");
        Activity a = open(R.id.ll_integral, JnxIntegralActivity.class);
        waitFor(() -> "5000".equals(text(a, R.id.tv_jifen)));
        type(a, R.id.et_out_account, "JNX002");
        type(a, R.id.et_out_phone, "13800000002");
        type(a, R.id.et_paypwd, "654321");
        type(a, R.id.et_out_number, "50");
        // An amount of 50 keeps submit off; 150 turns it on but fails the local check for
        // multiples of 100 without a server call.
        assertFalse(a.findViewById(R.id.tv_issue).isClickable());
        type(a, R.id.et_out_number, "150");
        click(a, R.id.tv_issue);
        assertEquals("积分转账额度只能是100的整数倍", lastToast());

        type(a, R.id.et_out_number, "200");
        type(a, R.id.et_paypwd, "000000");
        click(a, R.id.tv_issue);
        waitFor(() -> "支付密码错误".equals(lastToast()));
        // The wrong pay password is refused by the server, and the points stay at 5000.
        assertEquals(5000, integral("demo01"));

        type(a, R.id.et_paypwd, "654321");
        click(a, R.id.tv_issue);
        waitFor(a::isFinishing);
        assertEquals("积分转账成功", lastToast());
        assertEquals(4800, integral("demo01"));
        // 200 points moved: demo01 goes from 5000 to 4800 and friend goes up to 400.
        assertEquals(400, integral("friend"));
    }

    @Test
    public void rechargeCreatesOrderAndReportsPaymentNotCompleted() throws Exception {
        openWallet("demo01");
        Activity points = open(R.id.ll_integral, JnxIntegralActivity.class);
        click(points, R.id.tv_recharge);
        // The recharge button starts the recharge screen for a result with request code 1001.
        assertEquals(1001, shadowOf(points).peekNextStartedActivityForResult().requestCode);
        // The popped intent is launched as the recharge screen.
        Activity a = launch(JnxRechargeActivity.class, nextStarted(points));
        click(a, R.id.tv_recharge);
        assertEquals("请输入充值金额", lastToast());
        type(a, R.id.et_money, "100");
        click(a, R.id.tv_recharge);
        waitFor(() -> "支付未完成".equals(text(a, R.id.tv_result)));
        JsonObject order = server.list("recharges").get(0).getAsJsonObject();
        // The order is recorded unpaid with state 0 and 100.0, its number appears on screen, and
        // the points are untouched.
        assertEquals("0", order.get("state").getAsString());
        assertEquals("100.0", order.get("paymoney").getAsString());
        assertTrue(text(a, R.id.tv_payinfo).contains(order.get("number").getAsString()));
        assertFalse(a.isFinishing());
        assertEquals(5000, integral("demo01"));
    }

    @Test
    public void goldExchangesForPointsAndWithdraws() throws Exception {
        openWallet("demo01");
        Activity a = open(R.id.ll_jinbi, JnxMyMoneyActivity.class);
        // The fee label is filled only once the gold data has loaded.
        waitFor(() -> "手续费：5%".equals(text(a, R.id.tv_code)));
        assertEquals("1250.5", text(a, R.id.tv_gold));
        click(a, R.id.tv_duihuan);
        type(a, R.id.editText2, "150");
        type(a, R.id.et_pwd, "654321");
        click(a, R.id.tv_issue);
        // 150 is not a multiple of 100, so the screen refuses it locally.
        assertEquals("积分兑换必须大于100，且是100的倍数", lastToast());
        type(a, R.id.editText2, "200");
        click(a, R.id.tv_issue);
        waitFor(a::isFinishing);
        assertEquals("积分兑换成功", lastToast());
        assertEquals(1050.5, gold("demo01"), 0);
        // Exchanging 200 takes gold from 1250.5 to 1050.5 and points from 5000 to 5200.
        assertEquals(5200, integral("demo01"));

        // Back on the wallet, it reloads, and gold opens with the new balance
        wallet.pause().stop().restart().start().resume();
        waitFor(() -> "1051".equals(text(wallet.get(), R.id.tv_jinbi)));
        Activity b = open(R.id.ll_jinbi, JnxMyMoneyActivity.class);
        // The withdrawal view shows only the whole gold, 1050.
        assertEquals("1050个", text(b, R.id.tv_gold1));
        type(b, R.id.et_money_number, "100");
        type(b, R.id.et_pwd1, "654321");
        click(b, R.id.tv_issue1);
        // No payout type is chosen yet, so the screen refuses before checking the amount.
        assertEquals("请选择提现类型", lastToast());
        click(b, R.id.ll_alipay);
        type(b, R.id.et_money_number, "120");
        click(b, R.id.tv_issue1);
        // 120 is not a multiple of 50.
        assertEquals("金币提现必须大于50，且是50的倍数", lastToast());
        type(b, R.id.et_money_number, "100");
        click(b, R.id.tv_issue1);
        waitFor(b::isFinishing);
        assertEquals("积分提现申请成功", lastToast());
        assertEquals(950.5, gold("demo01"), 0);
        JsonObject record = server.list("withdrawals").get(0).getAsJsonObject();
        // 1050.5 minus 100 leaves 950.5; the record holds type 1, payout type 2, 100.0 and a fee
        // of 5.0, which is 5% of 100.
        assertEquals("1/2/100.0/5.0", record.get("type").getAsString() + "/" + record.get("arrivaltype").getAsString()
                + "/" + record.get("money").getAsDouble() + "/" + record.get("fee").getAsDouble());
    }

    @Test
    public void balanceWithdrawsWithinShownMaximum() throws Exception {
        openWallet("agent01");
        Activity a = open(R.id.ll_yue, JnxYuEActivity.class);
        waitFor(() -> "3%".equals(text(a, R.id.tv_money)));
        // The balance is 1200.5 and the screen allows at most 1200.0, so 1250 is refused locally.
        assertEquals("最多可提现1200.0元", text(a, R.id.tv_msg));
        assertEquals("余额：1200.5元", text(a, R.id.tv_money1));
        type(a, R.id.et_money, "1250");
        type(a, R.id.et_paypwd, "222222");
        click(a, R.id.tv_issue);
        assertEquals("提现金额不得大于1200.0", lastToast());
        type(a, R.id.et_money, "120");
        click(a, R.id.tv_issue);
        assertEquals("请选择提现类型", lastToast());
        click(a, R.id.ll_bank);
        click(a, R.id.tv_issue);
        // Once the bank payout is chosen, 120 still fails because it is not a multiple of 50.
        assertEquals("余额提现必须大于50，并且是50的倍数", lastToast());
        type(a, R.id.et_money, "1200");
        click(a, R.id.tv_issue);
        waitFor(a::isFinishing);
        assertEquals("余额提现申请成功", lastToast());
        assertEquals(0.5, server.member("username", "agent01").get("agamount").getAsDouble(), 0);
        JsonObject record = server.list("withdrawals").get(0).getAsJsonObject();
        // Withdrawing 1200 leaves 0.5; the record holds type 2, payout type 1 and a fee of 36.0,
        // which is 3% of 1200.
        assertEquals("2/1/36.0", record.get("type").getAsString() + "/" + record.get("arrivaltype").getAsString()
                + "/" + record.get("fee").getAsDouble());
    }

    @Test
    public void refusedWithdrawalsAndExchangesShowServerMessage() throws Exception {
        openWallet("demo01");
        Activity a = open(R.id.ll_jinbi, JnxMyMoneyActivity.class);
        click(a, R.id.tv_duihuan);
        type(a, R.id.editText2, "1300");
        type(a, R.id.et_pwd, "654321");
        click(a, R.id.tv_issue);
        waitFor(() -> "金币余额不足".equals(lastToast()));
        click(a, R.id.tv_tixian);
        click(a, R.id.ll_bank);
        type(a, R.id.et_money_number, "100");
        type(a, R.id.et_pwd1, "123123");
        click(a, R.id.tv_issue1);
        waitFor(() -> "支付密码错误".equals(lastToast()));
        assertFalse(a.isFinishing());
        assertEquals(1250.5, gold("demo01"), 0);
        assertEquals(0, server.list("withdrawals").size());
    }

    @Test
    public void theBackShownOnEachWalletScreenClosesIt() throws Exception {
        openWallet("demo01");
        Activity gold = open(R.id.ll_jinbi, JnxMyMoneyActivity.class);
        // The gold screen and the wallet itself each show a back view that finishes the screen.
        for (Activity a : new Activity[]{gold, wallet.get()}) {
            assertTrue(a.findViewById(R.id.ll_back).isShown());
            click(a, R.id.ll_back);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void recordAndAccountPagesCarryTheTokenOverHttps() throws Exception {
        openWallet("agent01");
        String token = "?token=" + SJBConstants.getToken(app());
        Activity gold = open(R.id.ll_jinbi, JnxMyMoneyActivity.class);
        Activity points = open(R.id.ll_integral, JnxIntegralActivity.class);
        Activity balance = open(R.id.ll_yue, JnxYuEActivity.class);
        // The three arrays are parallel: the screen at each index is clicked on the view at that
        // index, and the started intent must carry the page at that index.
        Activity[] screens = {wallet.get(), gold, gold, points, balance, balance};
        int[] ids = {R.id.ll_bank, R.id.tv_tixian_detail, R.id.tv_duihuan_detail, R.id.tv_detail, R.id.tv_detail, R.id.tv_tixian_detail};
        String[] urls = {"www.wallet.example/jnxweb/index.html#/collectionaccount" + token,
                "www.app-host.example/jnxweb/index.html#/moneyrecord" + token + "&type=1",
                "www.app-host.example/jnxweb/index.html#/pointrecord" + token,
                "www.points-portal.example/jnxweb/index.html#/pointlist" + token,
                "www.shop.example/jnxweb/index.html#/agencydetail" + token,
                "www.shop.example/jnxweb/index.html#/moneyrecord" + token + "&type=2"};
        for (int i = 0; i < ids.length; i++) {
            click(screens[i], ids[i]);
            // Each page is opened over https with the session token as a query parameter.
            assertEquals("https://" + urls[i], nextStarted(screens[i]).getStringExtra("url"));
        }
    }

    // ---- helpers ----

    private void openWallet(String username) throws Exception {
        logIn(username);
        openWallet(new Intent(app(), JnxPackageActivity.class));
    }

    private void openWallet(Intent intent) throws Exception {
        assertEquals(JnxPackageActivity.class.getName(), intent.getComponent().getClassName());
        wallet = Robolectric.buildActivity(JnxPackageActivity.class, intent).setup();
        // The star label is filled only from loaded wallet data, so an empty label means the load
        // has not finished.
        waitFor(() -> text(wallet.get(), R.id.tv_star).length() > 0);
    }

    /** Clicks a wallet entry and answers the intent it started, checking the screen. */
    private Intent entry(int id, Class<? extends Activity> screen) {
        click(wallet.get(), id);
        // Pops the intent the tile started and checks it targets the expected screen.
        Intent intent = nextStarted(wallet.get());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T open(int id, Class<T> screen) {
        return launch(screen, entry(id, screen));
    }

    /** A user's click: only on a clickable view; then the main looper runs. */
    private void click(Activity a, int id) {
        // performClick would run the listener even on a view that is not clickable, so the
        // assertion keeps this to what a user could tap.
        assertTrue(a.findViewById(id).isClickable());
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int integral(String username) {
        // Reads the member's stored points as an int.
        return server.member("username", username).get("integral").getAsInt();
    }

    private double gold(String username) {
        // Reads the member's stored gold as a double, since it can hold halves such as 1250.5.
        return server.member("username", username).get("gold").getAsDouble();
    }
}
