/*
 * Drives the coin earnings list screen and its filter screen under Robolectric against the test
 * server, for gold (type 1), silver (type 2) and cattle (type 0) coins. The open helper launches
 * the list and waits for its first page. The groups helper turns whatever the list's adapters
 * currently hold into nested strings that the tests compare whole. The filter flow runs in a fixed
 * order: menu records the started intent, searchScreen builds the filter screen from that same
 * intent, the test taps and picks dates, then deliver hands the result back and waits for the
 * reload.
 */
package com.bradatix.jnx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatix.jnx.activity.JnxLoginActivity;
import com.bradatix.jnx.activity.JnxSYDetailNewActivity;
import com.bradatix.jnx.activity.JnxSYSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The coin earnings lists (gold, silver, cattle) and their filter screen. */
public class EarningsTest extends JnxTestBase {

    /** Opens the list as the drawer and the wallet do, and waits for its first answer. */
    private JnxSYDetailNewActivity open(int type) throws Exception {
        // The "type" extra chooses the coin; the title asserts later tie 1 to gold, 2 to silver
        // and 0 to cattle.
        JnxSYDetailNewActivity list = launch(JnxSYDetailNewActivity.class,
                new Intent(app(), JnxSYDetailNewActivity.class).putExtra("type", type));
        // The first answer is done once either a group is shown or the empty view is visible;
        // waiting on only one of them would time out for a member with no records.
        waitFor(() -> groups(list).size() > 0 || list.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        return list;
    }

    /** The records shown, group by group, as "name date amount". */
    private static List<List<String>> groups(JnxSYDetailNewActivity list) {
        // Each item of this outer list is itself a ListView holding one group's rows, which is why
        // the item view is cast below.
        ListView outer = list.findViewById(R.id.listview);
        List<List<String>> groups = new ArrayList<>();
        // The rows are read from adapters rather than from laid-out children, so groups beyond the
        // visible area are counted too.
        for (int i = 0; i < outer.getAdapter().getCount(); i++) {
            // A null convertView asks the adapter for a fresh view, so a recycled view cannot mix
            // two groups' texts.
            ListView inner = (ListView) outer.getAdapter().getView(i, null, outer);
            ListAdapter rows = inner.getAdapter();
            List<String> group = new ArrayList<>();
            for (int j = 0; j < rows.getCount(); j++) {
                // Each row becomes "name date amount", for example "日分红 2024-05-07 18:00:00
                // +5.50".
                View row = rows.getView(j, null, inner);
                group.add(text(row, R.id.tv_name) + " " + text(row, R.id.tv_date) + " " + text(row, R.id.tv_money));
            }
            groups.add(group);
        }
        return groups;
    }

    private static String text(View root, int id) {
        // The id must name a TextView under root; anything else fails with a cast error rather
        // than returning an empty string.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs what the click posted, so its effects are visible before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the date field, turns the picker to the day and confirms the dialog. */
    private void pickDate(JnxSYSearchActivity search, int field, int year, int month, int day) {
        click(search.getWindow().getDecorView(), field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // DatePicker months run from 0, so the calendar month given is reduced by one: May, passed
        // as 5, becomes 4.
        find(root, DatePicker.class, null).updateDate(year, month - 1, day);
        // The confirm button is found by its text, because the dialog's buttons carry no ids here.
        find(root, Button.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog being gone shows that the confirm was taken, not just that a date was turned.
        assertFalse(dialog.isShowing());
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Depth-first, parent before children, and the first match wins; a null text matches any
        // view of the type, while a given text assumes the type is a TextView kind.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Stops at the first child subtree that holds a match, so earlier children take
                // precedence.
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list's menu: the filter screen, started for result 1001. */
    private ShadowActivity.IntentForResult menu(JnxSYDetailNewActivity list) {
        click(list.getWindow().getDecorView(), R.id.ll_menu);
        // Pops the next start-for-result from the list's shadow; it is null if the tap started
        // nothing, which would then fail on the next line.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // The list reacts to a filter result only when it comes back under this request code.
        assertEquals(1001, started.requestCode);
        assertEquals(JnxSYSearchActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    private JnxSYSearchActivity searchScreen(ShadowActivity.IntentForResult started) {
        // Building from the list's own intent carries its extras over, which is how a reopened
        // filter screen shows the choices still in force.
        return Robolectric.buildActivity(JnxSYSearchActivity.class, started.intent).setup().get();
    }

    /** Hands the filter screen's result back to the list and waits for the reload. */
    private void deliver(JnxSYDetailNewActivity list, ShadowActivity.IntentForResult started,
                         JnxSYSearchActivity search, int groups) throws Exception {
        // A filter screen that refused its input stays open; a result must not be delivered from
        // it.
        assertTrue(search.isFinishing());
        // Passing the original intent gives back its request code 1001 together with the screen's
        // result code and data, as the framework would.
        shadowOf(list).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The reload is confirmed by the group count alone, so callers pass the count the filter
        // should produce.
        waitFor(() -> groups(list).size() == groups);
    }

    @Test
    public void eachCoinListShowsTitleIconTotalAndGroups() throws Exception {
        logIn("demo01");
        // Gold's first page holds six day groups, the newest first, each group listing its records
        // newest first.
        JnxSYDetailNewActivity gold = open(1);
        assertEquals("金币累计收益", text(gold.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("$92.30", text(gold.getWindow().getDecorView(), R.id.tv_money));
        List<List<String>> shown = groups(gold);
        // The first page holds six groups; pull-up paging adds more later.
        assertEquals(6, shown.size());
        assertEquals("[日分红 2024-05-07 18:00:00 +5.50, 分享收益 2024-05-07 09:00:00 +15.00]", shown.get(0).toString());
        assertEquals("[日分红 2024-05-05 18:00:00 +5.50, 代数分红1 2024-05-05 09:00:00 +4.00]", shown.get(2).toString());
        // The filtered-total bar stays hidden until a filter is in force.
        assertEquals(View.GONE, gold.findViewById(R.id.ll_total).getVisibility());
        waitFor(() -> ((ImageView) gold.findViewById(R.id.iv_icon)).getDrawable() != null);

        // Silver and cattle open as fresh screens, each with its own first request, title, total
        // and icon.
        JnxSYDetailNewActivity silver = open(2);
        assertEquals("银币累计收益", text(silver.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("$10.40", text(silver.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("[[代数分红2 2024-05-03 10:00:00 +2.40], [分享收益 2024-05-02 10:00:00 +8.00]]", groups(silver).toString());

        // Type 0 must work too, so a zero "type" extra is a real choice and not a missing one.
        JnxSYDetailNewActivity cattle = open(0);
        assertEquals("牛币累计收益", text(cattle.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("$3.00", text(cattle.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("[[代数分红3 2024-05-05 10:00:00 +0.60], "
                + "[日分红 2024-05-04 11:00:00 +1.20, 日分红 2024-05-04 10:00:00 +1.20]]", groups(cattle).toString());
        waitFor(() -> ((ImageView) cattle.findViewById(R.id.iv_icon)).getDrawable() != null);
    }

    @Test
    public void pullUpLoadsNextPageAndPullDownReloads() throws Exception {
        logIn("demo01");
        JnxSYDetailNewActivity gold = open(1);
        // The callback is invoked directly; the view argument is only the pull-to-refresh scroll
        // view.
        gold.onPullUpToRefresh(gold.findViewById(R.id.pull_refresh_scrollview));
        // The second page adds two older groups, making eight.
        waitFor(() -> groups(gold).size() == 8);
        assertEquals("[[代数分红1 2024-05-02 09:00:00 +3.20], [日分红 2024-05-01 18:00:00 +5.50, 分享收益 2024-05-01 09:00:00 +10.00]]",
                groups(gold).subList(6, 8).toString());

        gold.onPullUpToRefresh(gold.findViewById(R.id.pull_refresh_scrollview));
        // A third page is empty: the screen toasts and keeps what it has, as the next line checks.
        waitFor(() -> "没有更多内容了".equals(lastToast()));
        assertEquals(8, groups(gold).size());

        gold.onPullDownToRefresh(gold.findViewById(R.id.pull_refresh_scrollview));
        // Pull-down empties the list at once, before the reload answers, so stale groups never
        // stay next to the new first page.
        assertEquals(0, groups(gold).size());
        waitFor(() -> groups(gold).size() == 6);
        assertEquals("$92.30", text(gold.getWindow().getDecorView(), R.id.tv_money));
    }

    @Test
    public void aRefusedPullUpIsAskedForAgainByTheNext() throws Exception {
        String token = logIn("demo01");
        JnxSYDetailNewActivity gold = open(1);
        // A token the server does not know makes the next page request fail with the expired-login
        // alert.
        app().getSharedPreferences("gettime", Context.MODE_PRIVATE).edit().putString("token", "stale").commit();
        gold.onPullUpToRefresh(gold.findViewById(R.id.pull_refresh_scrollview));
        waitFor(() -> latestAlert() != null);
        // With the real token restored, the next pull-up must ask for the same page again, so the
        // refused request must not have advanced the page count.
        app().getSharedPreferences("gettime", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        gold.onPullUpToRefresh(gold.findViewById(R.id.pull_refresh_scrollview));
        // Also stopping on the no-more toast makes a skipped page fail on the assert below instead
        // of timing out.
        waitFor(() -> groups(gold).size() == 8 || "没有更多内容了".equals(lastToast()));
        assertEquals(8, groups(gold).size());
    }

    @Test
    public void leavingBeforeThePageArrivesTouchesNoUnboundView() throws Exception {
        logIn("demo01");
        // Setup starts the first request and destroy runs while the server holds its answer, so
        // the answer arrives at a screen whose views are already unbound.
        leaveBeforeAnswer(() -> Robolectric.buildActivity(JnxSYDetailNewActivity.class,
                new Intent(app(), JnxSYDetailNewActivity.class).putExtra("type", 1)).setup().destroy());
    }

    @Test
    public void noRecordsShowsTheEmptyView() throws Exception {
        logIn("friend");
        JnxSYDetailNewActivity gold = open(1);
        // A member with no records sees the empty view in place of the list.
        assertEquals(View.VISIBLE, gold.findViewById(R.id.noData).getVisibility());
        assertEquals(View.GONE, gold.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void filterByTypeAndDatesReloadsWithTheirTotal() throws Exception {
        logIn("demo01");
        JnxSYDetailNewActivity gold = open(1);
        ShadowActivity.IntentForResult started = menu(gold);
        JnxSYSearchActivity search = searchScreen(started);
        // The second type choice together with dates from the 3rd to the 5th leaves only the three
        // daily dividends of those days.
        click(search.getWindow().getDecorView(), R.id.tv_text2);
        pickDate(search, R.id.tv_startdate, 2024, 5, 3);
        pickDate(search, R.id.tv_enddate, 2024, 5, 5);
        assertEquals("2024-05-03", text(search.getWindow().getDecorView(), R.id.tv_startdate));
        click(search.getWindow().getDecorView(), R.id.tv_issue);
        // Three groups are expected after the reload, one per day in the range.
        deliver(gold, started, search, 3);

        assertEquals("[[日分红 2024-05-05 18:00:00 +5.50], [日分红 2024-05-04 18:00:00 +5.50], [日分红 2024-05-03 18:00:00 +5.50]]",
                groups(gold).toString());
        assertEquals(View.VISIBLE, gold.findViewById(R.id.ll_total).getVisibility());
        // The filtered total adds the shown records: 3 × 5.50 = 16.50.
        assertEquals("$16.50", text(gold.getWindow().getDecorView(), R.id.tv_total));
        // The header total stays the all-time figure; only the total bar follows the filter.
        assertEquals("$92.30", text(gold.getWindow().getDecorView(), R.id.tv_money));
    }

    @Test
    public void startAfterEndToastsAndStays() throws Exception {
        logIn("demo01");
        JnxSYDetailNewActivity gold = open(1);
        JnxSYSearchActivity search = searchScreen(menu(gold));
        pickDate(search, R.id.tv_startdate, 2024, 5, 5);
        pickDate(search, R.id.tv_enddate, 2024, 5, 3);
        click(search.getWindow().getDecorView(), R.id.tv_issue);
        assertEquals("开始时间不能大于结束时间", lastToast());
        assertFalse(search.isFinishing());
    }

    @Test
    public void resetClearsTheChoicesAndTheListReturnsToAll() throws Exception {
        logIn("demo01");
        JnxSYDetailNewActivity gold = open(1);
        ShadowActivity.IntentForResult started = menu(gold);
        JnxSYSearchActivity search = searchScreen(started);
        click(search.getWindow().getDecorView(), R.id.tv_text1);
        pickDate(search, R.id.tv_startdate, 2024, 5, 4);
        click(search.getWindow().getDecorView(), R.id.tv_issue);
        deliver(gold, started, search, 2);
        // Two groups remain from the 4th onward with the first type chosen, and their records add
        // up to 35.00.
        assertEquals("$35.00", text(gold.getWindow().getDecorView(), R.id.tv_total));

        // Reopened, the filter screen shows the choices in force; reset clears them.
        started = menu(gold);
        search = searchScreen(started);
        assertEquals("2024-05-04", text(search.getWindow().getDecorView(), R.id.tv_startdate));
        // The reset control empties the date fields, and also the type, as the result extra
        // checked below shows.
        click(search.getWindow().getDecorView(), R.id.ll_btn);
        assertEquals("", text(search.getWindow().getDecorView(), R.id.tv_startdate));
        click(search.getWindow().getDecorView(), R.id.tv_issue);
        // After a reset the result carries an empty "type" string, which the list takes as no type
        // filter.
        assertEquals("", shadowOf(search).getResultIntent().getStringExtra("type"));
        // With no filter the first page of six groups returns, and the total bar hides again.
        deliver(gold, started, search, 6);
        assertEquals(View.GONE, gold.findViewById(R.id.ll_total).getVisibility());
    }

    @Test
    public void withoutLoginTheListOffersToLogInAgain() throws Exception {
        JnxSYDetailNewActivity gold = open(1);
        assertEquals(View.VISIBLE, gold.findViewById(R.id.noData).getVisibility());
        waitFor(() -> latestAlert() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录超时，或已在其他设备上登录", shadowOf(dialog).getMessage().toString());
        assertEquals("登录超时，或已在其他设备上登录", lastToast());
        // Logging in again is offered only through the alert's positive button; its tap starts the
        // login screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted(gold);
        assertNotNull(next);
        // The next started activity is the login screen, which means the dialog did more than
        // close.
        assertEquals(JnxLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
