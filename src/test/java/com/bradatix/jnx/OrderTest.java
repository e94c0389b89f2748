/*
 * Drives the order list, the order detail, parcel tracking and payment screens against orders kept
 * by the test server. The orders field holds the order list screen: openTab launches it on first
 * use, selects a tab and settles, and fragment reaches that tab's page through the pager's
 * adapter. Rows are found by the order number ending in the order id, and effects are checked
 * twice, on screen and in the server's stored order through order and state. Most helpers end with
 * settle, so a test asserts only after each request has been answered and handled on the main
 * looper.
 */
package com.bradatix.jnx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatix.jnx.activity.JnxExpressageActivity;
import com.bradatix.jnx.activity.JnxLoginActivity;
import com.bradatix.jnx.activity.JnxOrderActivity;
import com.bradatix.jnx.activity.JnxOrderDetailActivity;
import com.bradatix.jnx.activity.JnxPayMoneyActivity;
import com.bradatix.jnx.adapter.JnxFragmentAdapter;
import com.bradatix.jnx.fragment.JnxOrderFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class OrderTest extends JnxTestBase {

    /**
     * Text of the confirm-receipt dialog; clickInDialog checks it is shown before tapping.
     */
    private static final String CONFIRM = "确认收货后，不能申请退货退款，是否确认收货？";
    /**
     * Created by openTab on first use; tests whose screen finishes and restarts put the restarted
     * screen here.
     */
    private JnxOrderActivity orders;

    @Test
    public void eachTabListsItsOrdersAndPullsUpThePages() throws Exception {
        logIn("demo01");
        // Tab 1 lists unpaid orders, each offering cancel and pay.
        assertEquals(Arrays.asList("待付款 应付：￥128.00 取消订单 去付款", "待付款 应付：￥76.00 取消订单 去付款",
                "待付款 应付：￥120.00 取消订单 去付款"), rows(openTab(1)));
        // Tab 2 lists orders to receive, each offering tracking and confirm receipt.
        assertEquals(Arrays.asList("待收货 共5件商品 实付：￥473.00 查看物流 确认收货", "待收货 共2件商品 实付：￥165.00 查看物流 确认收货"),
                rows(openTab(2)));
        // Tab 3 lists finished orders; only delete is offered, so the second button shows as "-".
        assertEquals(Arrays.asList("交易成功 共1件商品 实付：￥90.00 删除订单 -", "交易成功 共1件商品 实付：￥68.00 删除订单 -",
                "交易成功 共1件商品 实付：￥45.00 删除订单 -"), rows(openTab(3)));
        ListView all = openTab(0);
        // The all tab shows ten rows for its first page.
        assertEquals(10, all.getChildCount());
        assertEquals("待发货 实付：￥45.00 提醒发货 -", rows(all).get(1));
        assertEquals("交易取消 共1件商品 应付：￥150.00 删除订单 -", rows(all).get(4));

        JnxOrderFragment fragment = fragment(0);
        // The second page adds two rows, among them order 1001.
        fragment.onPullUpToRefresh(fragment.getView().findViewById(R.id.pull_refresh_scrollview));
        settle();
        assertEquals(12, all.getChildCount());
        assertNotNull(row(all, 1001));
        fragment.onPullUpToRefresh(fragment.getView().findViewById(R.id.pull_refresh_scrollview));
        settle();
        // A further page is empty; the screen toasts and keeps its twelve rows.
        assertEquals("没有更多内容了", lastToast());
        assertEquals(12, all.getChildCount());
    }

    @Test
    public void aTabWithNoOrdersShowsTheEmptyView() throws Exception {
        logIn("friend");
        // The list itself hides and the tab's empty view shows instead.
        assertEquals(View.GONE, openTab(1).getVisibility());
        assertEquals(View.VISIBLE, fragment(1).getView().findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void cancelsAnUnpaidOrderFromItsRow() throws Exception {
        logIn("demo01");
        ListView list = openTab(1);
        click(row(list, 1012), R.id.tv_btn1);
        assertEquals("交易取消", texts(row(list, 1012), R.id.txt_state_name));
        // The server stores a cancelled order with state "13".
        assertEquals("13", state(1012));
    }

    @Test
    public void remindsTheSellerFromARow() throws Exception {
        logIn("demo01");
        click(row(openTab(0), 1011), R.id.tv_btn1);
        assertEquals("已提醒卖家，请耐心等待", lastToast());
        // Reminding sets the order's "reminded" flag to 1 on the server.
        assertEquals(1, order(1011).get("reminded").getAsInt());
    }

    @Test
    public void confirmsReceiptFromARowAndOpensTheOrderList() throws Exception {
        logIn("demo01");
        click(row(openTab(2), 1010), R.id.tv_btn2);
        // Receipt is confirmed only after the dialog's confirm button; state "7" is the finished
        // state, which tab 3 then lists.
        clickInDialog(CONFIRM, "确认");
        assertEquals("7", state(1010));
        // The order list finishes and starts itself again; the restarted screen is launched from
        // the intent it queued.
        assertTrue(orders.isFinishing());
        orders = launch(JnxOrderActivity.class, nextStarted(orders));
        assertEquals("交易成功", texts(row(openTab(3), 1010), R.id.txt_state_name));
    }

    @Test
    public void deletesAFinishedOrderFromItsRow() throws Exception {
        logIn("demo01");
        ListView list = openTab(3);
        click(row(list, 1009), R.id.tv_btn1);
        clickInDialog("你确定删除此订单吗？", "删除");
        // Deleting removes the row at once and the order from the server's list.
        assertEquals(2, list.getChildCount());
        assertNull(row(list, 1009));
        assertNull(order(1009));
    }

    @Test
    public void detailShowsTheOrderAndCancelsIt() throws Exception {
        logIn("demo01");
        GridView goods = row(openTab(0), 1012).findViewById(R.id.gridview);
        // Tapping a good inside an order row opens that order's detail.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        JnxOrderDetailActivity detail = launch(JnxOrderDetailActivity.class, nextStarted(orders));
        settle();
        // State, number, time, amount paid, goods total and freight, then both buttons: 120.00 +
        // 8.00 = 128.00.
        assertEquals("待付款 JNX202405241012 2024-05-24 10:52:00 ￥128.00 ￥120.00 ￥8.00 取消订单 付款",
                texts(detail, R.id.order_type, R.id.order_num, R.id.order_time, R.id.tv_money, R.id.tv_money_count,
                        R.id.tv_yunfei, R.id.tv_btn1, R.id.tv_btn2));
        assertEquals("演示会员 13800000001 黑龙江省 哈尔滨市 南岗区 学府路 88 号",
                texts(detail, R.id.tv_shouhuoren, R.id.tv_phone, R.id.tv_address));
        assertEquals("东北大米 5kg 5kg 袋装 60.00 2", texts(((ListView) detail.findViewById(R.id.listview)).getChildAt(0),
                R.id.good_name, R.id.good_type, R.id.good_money, R.id.good_num));

        click(detail, R.id.tv_btn1);
        assertEquals("13", state(1012));
        // After cancelling, the detail finishes and reopens itself, and the reopened screen shows
        // the new state.
        assertTrue(detail.isFinishing());
        detail = launch(JnxOrderDetailActivity.class, nextStarted(detail));
        settle();
        assertEquals("订单已取消", texts(detail, R.id.order_type));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_btn2).getVisibility());
    }

    @Test
    public void detailRemindsTheSellerAndConfirmsReceipt() throws Exception {
        logIn("demo01");
        // openDetail passes the state as a string extra, here "2", an order waiting to ship.
        JnxOrderDetailActivity detail = openDetail(1011, "2");
        assertEquals("待发货 提醒发货", texts(detail, R.id.order_type, R.id.tv_btn2));
        click(detail, R.id.tv_btn2);
        assertEquals("已提醒卖家，请耐心等待", lastToast());
        assertEquals(1, order(1011).get("reminded").getAsInt());
        // Once reminded, the first button offers a refund request, which moves the order to state
        // "3".
        assertEquals("申请退单", texts(detail, R.id.tv_btn1));
        click(detail, R.id.tv_btn1);
        assertEquals("3", state(1011));
        detail = launch(JnxOrderDetailActivity.class, nextStarted(detail));
        settle();
        assertEquals("退款中", texts(detail, R.id.order_type));

        detail = openDetail(1010, "6");
        // For an order to receive (state "6") only confirm receipt is offered.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_btn1).getVisibility());
        click(detail, R.id.tv_btn2);
        clickInDialog(CONFIRM, "确认");
        assertEquals("7", state(1010));
        detail = launch(JnxOrderDetailActivity.class, nextStarted(detail));
        settle();
        assertEquals("交易成功", texts(detail, R.id.order_type));
    }

    @Test
    public void tracksTheParcelOfAnOrderToReceive() throws Exception {
        logIn("demo01");
        click(row(openTab(2), 1010), R.id.tv_btn1);
        // The tracking screen for order 1010 is opened from its row's first button.
        JnxExpressageActivity track = launch(JnxExpressageActivity.class, nextStarted(orders));
        waitFor(() -> texts(track, R.id.txt_source).length() > 0);
        assertEquals("正在派件 顺丰速运 SF1010", texts(track, R.id.txt_types, R.id.txt_source, R.id.txt_number));
        ListView records = track.findViewById(R.id.lv_expressage);
        // The adapter's count is checked so records off screen are counted as well.
        assertEquals(3, records.getAdapter().getCount());
        assertEquals("[哈尔滨市] 快件派送中，派件员：王师傅", texts(records.getChildAt(0), R.id.txt_name));
    }

    @Test
    public void paysAnUnpaidOrderWhichStaysUnpaid() throws Exception {
        logIn("demo01");
        click(row(openTab(1), 1012), R.id.tv_btn2);
        JnxPayMoneyActivity pay = launch(JnxPayMoneyActivity.class, nextStarted(orders));
        assertEquals("￥128.00", texts(pay, R.id.tv_paymoney));
        click(pay, R.id.tv_pay);
        // The payment details show the points owed next to the points available.
        assertTrue(texts(pay, R.id.tv_payinfo).contains("应付积分：1200\n可用积分：5000"));
        assertEquals("支付未完成", texts(pay, R.id.tv_result));
        // The payment is not completed, so the order stays unpaid in state "1".
        assertEquals("1", state(1012));

        JnxOrderDetailActivity detail = openDetail(1007, "1");
        click(detail, R.id.tv_btn2);
        Intent fromDetail = nextStarted(detail);
        assertEquals(JnxPayMoneyActivity.class.getName(), fromDetail.getComponent().getClassName());
        // The detail hands the order id and amount to the payment screen as the "indentid" and
        // "paymoney" extras.
        assertEquals("1007 76.00", fromDetail.getStringExtra("indentid") + " " + fromDetail.getStringExtra("paymoney"));
    }

    @Test
    public void ordersRefuseWhatTheirStateForbids() throws Exception {
        logIn("demo01");
        JnxOrderDetailActivity detail = openDetail(1011, "2");
        // Changing the state on the server after the detail loaded keeps the old buttons on
        // screen, so it is the server's refusal that is checked.
        order(1011).addProperty("state", "6");
        click(detail, R.id.tv_btn1);
        assertEquals("只有待付款的订单可以取消", lastToast());
        assertEquals("6", state(1011));

        Intent intent = new Intent(app(), JnxPayMoneyActivity.class).putExtra("indentid", "1009").putExtra("paymoney", "90.00");
        JnxPayMoneyActivity pay = launch(JnxPayMoneyActivity.class, intent);
        click(pay, R.id.tv_pay);
        assertEquals("订单不是待付款状态", lastToast());
        // A refused payment leaves the result text empty.
        assertEquals("", texts(pay, R.id.tv_result));
    }

    @Test
    public void anUnknownParcelOrAnExpiredLoginIsReported() throws Exception {
        logIn("demo01");
        Intent intent = new Intent(app(), JnxExpressageActivity.class).putExtra("deliverycode", "shunfeng")
                .putExtra("deliverynum", "SF0000");
        JnxExpressageActivity track = launch(JnxExpressageActivity.class, intent);
        waitFor(() -> "查询无结果，请隔段时间再查".equals(lastToast()));
        assertEquals(View.GONE, track.findViewById(R.id.rl_main).getVisibility());

        // Clearing the server's tokens makes the current session expired for the requests that
        // follow.
        server.tokens.clear();
        openTab(0);
        assertEquals("登录超时，或已在其他设备上登录", lastToast());
        clickInDialog("登录超时，或已在其他设备上登录", "重新登录");
        assertEquals(JnxLoginActivity.class.getName(), nextStarted(orders).getComponent().getClassName());

        Intent toPay = new Intent(app(), JnxPayMoneyActivity.class).putExtra("indentid", "1001").putExtra("paymoney", "1");
        JnxPayMoneyActivity pay = launch(JnxPayMoneyActivity.class, toPay);
        click(pay, R.id.tv_pay);
        clickInDialog("登录超时，或已在其他设备上登录", "重新登录");
        assertEquals(JnxLoginActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        // The payment screen prompts for login again and shows no result.
        assertEquals("", texts(pay, R.id.tv_result));
    }

    @Test
    public void answersThatComeAfterTheTrackingScreenIsGoneAreDropped() throws Exception {
        logIn("demo01");
        Intent intent = new Intent(app(), JnxExpressageActivity.class).putExtra("deliverycode", "shunfeng")
                .putExtra("deliverynum", "SF1010");
        ActivityController<JnxExpressageActivity> track;
        // The server answers nothing while the test holds it.
        synchronized (server) {
            // While the test holds the server's monitor the first request gets no answer, so
            // destroy runs before it.
            track = Robolectric.buildActivity(JnxExpressageActivity.class, intent).setup();
            track.destroy();
        }
        // Up to 10 s of real time, until the answer has been posted to the main looper.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        // Runs that answer against the destroyed screen; the test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idle();

        // The parcel is shown, and the screen goes while the carrier's name is asked for.
        synchronized (server) {
            track = Robolectric.buildActivity(JnxExpressageActivity.class, intent).setup();
            View main = track.get().findViewById(R.id.rl_main);
            for (int i = 0; i < 500 && main.getVisibility() != View.VISIBLE; i++) {
                // wait releases the server's monitor for up to 20 ms so the first answer can come
                // through, then takes it back before the looper runs.
                server.wait(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, main.getVisibility());
            // The screen goes while the test holds the server again, so the carrier-name request
            // made for the shown parcel is left unanswered.
            track.destroy();
        }
        // Lets the held answer arrive after the screen is gone.
        settle();
    }

    @Test
    public void theListPagesOnAfterAReturnAndDropsAnAnswerAfterItIsGone() throws Exception {
        logIn("demo01");
        ActivityController<JnxOrderActivity> controller = Robolectric.buildActivity(JnxOrderActivity.class).setup();
        orders = controller.get();
        ListView all = openTab(0);
        // A null view is enough here; the fragment pages without looking at the argument.
        fragment(0).onPullUpToRefresh(null);
        settle();
        assertEquals(12, all.getChildCount());
        // Coming back to the screen reloads the first page, dropping the list back to ten rows.
        controller.pause().stop().restart().resume();
        settle();
        assertEquals(10, all.getChildCount());
        // Paging after the return fetches page two again, so the page count was reset along with
        // the list.
        fragment(0).onPullUpToRefresh(null);
        settle();
        assertEquals(12, all.getChildCount());

        // The page request is pending while the whole screen is destroyed.
        leaveBeforeAnswer(() -> {
            fragment(0).onPullUpToRefresh(null);
            controller.destroy();
        });
    }

    // ---- helpers ----

    /** Opens the order list as the drawer does (once), selects the tab and waits for its rows. */
    private ListView openTab(int tab) throws Exception {
        // Launched once per test, so later tabs reuse the same screen and its loaded pages.
        if (orders == null) {
            orders = launch(JnxOrderActivity.class);
        }
        ((TabLayout) orders.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Selecting a tab starts that tab's request; settle waits for it to be answered and shown.
        settle();
        return fragment(tab).getView().findViewById(R.id.xlistview);
    }

    private JnxOrderFragment fragment(int tab) {
        ViewPager pager = orders.findViewById(R.id.viewpager);
        // The fragment comes from the pager's adapter, and its view holds the tab's list and empty
        // view.
        return (JnxOrderFragment) ((JnxFragmentAdapter) pager.getAdapter()).getItem(tab);
    }

    private JnxOrderDetailActivity openDetail(int id, String state) throws Exception {
        // "" + id turns the numeric id into the string extra the screen expects.
        Intent intent = new Intent(app(), JnxOrderDetailActivity.class).putExtra("indentid", "" + id).putExtra("state", state);
        JnxOrderDetailActivity detail = launch(JnxOrderDetailActivity.class, intent);
        settle();
        return detail;
    }

    /** Waits until every request of the app's HTTP client has been answered and handled. */
    private void click(Object where, int id) throws Exception {
        // where may be a screen, whose window decor view is searched, or a view such as a row.
        view(where).findViewById(id).performClick();
        settle();
    }

    private void clickInDialog(String message, String button) throws Exception {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Checks the dialog shows the expected message before tapping, so the wrong dialog fails
        // here.
        assertNotNull(find(root, message));
        find(root, button).performClick();
        // Runs the tap's posted work, then settle waits for any request it started.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** Each row as its state, message(s) and buttons shown ("-" for a hidden second button). */
    private List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder sb = new StringBuilder(texts(row, R.id.txt_state_name));
            for (int id : new int[]{R.id.tv_msg, R.id.tv_msg1, R.id.tv_btn1, R.id.tv_btn2}) {
                // Every shown field is recorded, and the second button is recorded even when
                // hidden, as "-".
                boolean shown = row.findViewById(id).getVisibility() == View.VISIBLE;
                if (shown || id == R.id.tv_btn2) {
                    // For example a row with a hidden second button reads "待发货 实付：￥45.00 提醒发货 -".
                    sb.append(' ').append(shown ? texts(row, id) : "-");
                }
            }
            rows.add(sb.toString());
        }
        return rows;
    }

    private View row(ListView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Order numbers end in the order id, as JNX202405241012 does for 1012.
            if (texts(list.getChildAt(i), R.id.tv_order_number).endsWith("" + id)) {
                return list.getChildAt(i);
            }
        }
        // Null when no row matches, as the delete test expects after removal.
        return null;
    }

    private JsonObject order(int id) {
        // Searches the server's stored orders, so effects are seen as the server keeps them.
        for (JsonElement e : server.list("orders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        // Null when the server no longer holds the order.
        return null;
    }

    private String state(int id) {
        return order(id).get("state").getAsString();
    }

    private static View find(View view, String text) {
        // Only a shown view matches, so hidden views with the same text are skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View view(Object where) {
        // Screens are searched from their window's decor view; anything else must be a View.
        return where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
    }

    /** The texts of the views, space-joined. */
    private static String texts(Object where, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            // A space goes between texts but not before the first, giving "a b c" for three ids.
            sb.append(sb.length() > 0 ? " " : "").append(((TextView) view(where).findViewById(id)).getText());
        }
        return sb.toString();
    }
}
