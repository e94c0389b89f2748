/*
 * Drives the startup flow, the home screen and the web page screen under Robolectric, with shop
 * data served by the test server. Time-based behavior is checked on the looper's clock through
 * idleFor, except the back-press window, which uses real sleep because the screen reads the wall
 * clock. Home data arrives from the server off the main thread, so the tests poll with waitFor or
 * a sleep-and-idle loop until rows appear. Taps that open a page are checked through the "url"
 * extra of the started web screen.
 */
package com.bradatix.jnx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatix.jnx.activity.JnxGuidanceActivity;
import com.bradatix.jnx.activity.JnxLoginActivity;
import com.bradatix.jnx.activity.JnxMainActivity;
import com.bradatix.jnx.activity.JnxWebViewActivity;
import com.bradatix.jnx.activity.JnxWelcomeActivity;
import com.bradatix.jnx.widget.MyAdGallery;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class HomeTest extends JnxTestBase {

    /**
     * Base of the in-app web pages; expected URLs append a page route and its query to it.
     */
    private static final String WEB = "https://www.shop.example/jnxweb/index.html#/";

    private void idleFor(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The screen the welcome screen opens once its 2 s have passed. */
    private Intent afterWelcome() {
        JnxWelcomeActivity welcome = launch(JnxWelcomeActivity.class);
        // At 1.9 s nothing has been started yet; the extra 0.1 s then crosses the 2 s mark,
        // pinning the delay from both sides.
        idleFor(1900);
        assertNull(nextStarted(welcome));
        idleFor(100);
        assertTrue(welcome.isFinishing());
        return nextStarted(welcome);
    }

    private JnxMainActivity home() throws Exception {
        JnxMainActivity home = launch(JnxMainActivity.class);
        // Waits for the goods list to lay out rows; the tests read children, not the adapter.
        waitFor(() -> ((ListView) home.findViewById(R.id.lv_good)).getChildCount() > 0);
        return home;
    }

    private String rowText(ListView list, int row, int id) {
        // Reads from laid-out children, so row must be one that is currently on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunShowsTheGuideThenHome() {
        Intent guide = afterWelcome();
        assertEquals(JnxGuidanceActivity.class.getName(), guide.getComponent().getClassName());
        JnxGuidanceActivity g = launch(JnxGuidanceActivity.class, guide);
        g.findViewById(R.id.btn_start).performClick();
        assertEquals(JnxMainActivity.class.getName(), nextStarted(g).getComponent().getClassName());
        assertTrue(g.isFinishing());
        // The preference is read with default true, so only a stored false proves the guide marked
        // the first run done.
        assertFalse(app().getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));
    }

    @Test
    public void laterRunGoesHomeDirectly() {
        // Storing isFirstIn as false before the welcome screen runs sends it straight home.
        app().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        assertEquals(JnxMainActivity.class.getName(), afterWelcome().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheShopAndTheGrade() throws Exception {
        logIn("demo01");
        JnxMainActivity home = home();
        waitFor(() -> ((TextView) home.findViewById(R.id.grade)).getText().length() > 0);
        // The grade text comes from the logged-in member's record on the server.
        assertEquals("三星", ((TextView) home.findViewById(R.id.grade)).getText().toString());
        ListView goods = home.findViewById(R.id.lv_good);
        assertEquals(2, goods.getChildCount());
        assertEquals("东北大米 5kg", rowText(goods, 0, R.id.txt_name));
        assertEquals("$800", rowText(goods, 1, R.id.tv_price));
        ListView specials = home.findViewById(R.id.lv_special);
        assertEquals(1, specials.getChildCount());
        assertEquals("种子化肥限时特价", rowText(specials, 0, R.id.txt_subtitle));
        // Three banner ads and three dots in the indicator row, one dot per ad.
        assertEquals(3, ((MyAdGallery) home.findViewById(R.id.adgallery)).getChildCount());
        assertEquals(3, ((android.view.ViewGroup) home.findViewById(R.id.ovalLayout)).getChildCount());
        assertEquals("会员日全场积分翻倍", ((TextView) home.findViewById(R.id.jdadver)).getText().toString());
        // After 3 s the notice strip rotates to the next notice.
        idleFor(3000);
        assertEquals("新品大米已上架", ((TextView) home.findViewById(R.id.jdadver)).getText().toString());
    }

    @Test
    public void aSectionTheServerReturnsEmptyIsHidden() throws Exception {
        for (String key : new String[]{"banners", "notices", "specials"}) {
            // JsonObject.add replaces the existing array, so each of these sections comes back
            // empty while goods keep their data.
            server.data.add(key, new JsonArray());
        }
        JnxMainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.ll_banner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_notices).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_specials).getVisibility());
        // Goods still show, so hiding is decided per section and not for the whole page.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_goods).getVisibility());
    }

    @Test
    public void pullDownReloadsTheShopAndTheGrade() throws Exception {
        logIn("demo01");
        // The banners are kept aside so they can be served again after the first load.
        JsonArray banners = server.list("banners");
        server.data.add("banners", new JsonArray());
        JnxMainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.ll_banner).getVisibility());
        server.data.add("banners", banners);
        // Appending a copy of the first item grows the goods to three, which proves the pull-down
        // really reloaded.
        server.list("goods").add(server.list("goods").get(0));
        // A new slid for the member changes the grade shown after the reload.
        server.member("username", "demo01").addProperty("slid", 7);
        View pull = home.findViewById(R.id.pull_refresh_scrollview);
        long t = SystemClock.uptimeMillis();
        // A real drag: down at y 100, then moves in steps of 50 from 150 to 1000, then up, far
        // enough past the pull threshold to trigger a refresh.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 1000; y += 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
        // Up to 300 rounds of 20 ms looper time plus 20 ms real time, because the reload runs on a
        // network thread while the release animation runs on the looper clock.
        for (int i = 0; i < 300 && ((ListView) home.findViewById(R.id.lv_good)).getChildCount() < 3; i++) {
            idleFor(20);
            Thread.sleep(20);
        }
        assertEquals(3, ((ListView) home.findViewById(R.id.lv_good)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_banner).getVisibility());
        waitFor(() -> "初级代理".equals(((TextView) home.findViewById(R.id.grade)).getText().toString()));
    }

    @Test
    public void homeTapsOpenTheirPagesWithTheToken() throws Exception {
        String token = logIn("demo01");
        JnxMainActivity home = home();
        ListView goods = home.findViewById(R.id.lv_good);
        // The second good opens its detail page with its id and the session token.
        goods.performItemClick(goods.getChildAt(1), 1, goods.getItemIdAtPosition(1));
        assertEquals(WEB + "vgoodsdetails?goods=202&token=" + token, openedUrl(home));
        ListView specials = home.findViewById(R.id.lv_special);
        specials.performItemClick(specials.getChildAt(0), 0, specials.getItemIdAtPosition(0));
        assertEquals(WEB + "special?token=" + token + "&specialId=301", openedUrl(home));
        // Five seconds let the gallery move on, so the tap below opens the ad then on show.
        idleFor(5000);
        home.findViewById(R.id.adgallery).performClick();
        assertEquals(WEB + "goodsdetails?goods=102&token=" + token, openedUrl(home));
        home.findViewById(R.id.jdadver).performClick();
        // The notice strip opens the message page without a token and in a different URL form from
        // the other pages.
        assertEquals("http://www.shop.example:80/jnxweb/index.html#/message", openedUrl(home));
        idleFor(0); // ButterKnife takes the next click once its posted task has run
        home.findViewById(R.id.iv_shopcart).performClick();
        assertEquals(WEB + "shopcart?token=" + token + "&from=1", openedUrl(home));
    }

    private String openedUrl(JnxMainActivity home) {
        Intent next = nextStarted(home);
        // Each tap must open the web screen; the page is told apart only by the "url" extra.
        assertEquals(JnxWebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void withoutNetworkTheShopTapsToastAndOpenNothing() throws Exception {
        logIn("demo01");
        JnxMainActivity home = home();
        // With no active network the shop taps are refused before anything starts.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ListView goods = home.findViewById(R.id.lv_good);
        goods.performItemClick(goods.getChildAt(0), 0, goods.getItemIdAtPosition(0));
        assertEquals("网络连接失败，请检查网络后再试", lastToast());
        home.findViewById(R.id.iv_shopcart).performClick();
        // Null here shows neither the goods tap nor the cart tap started an activity, since the
        // queue would still hold the earlier one.
        assertNull(nextStarted(home));
    }

    @Test
    public void withoutATokenMineAndTheCartAskToLogIn() throws Exception {
        JnxMainActivity home = home();
        // Mine and the cart run through the same check: the login prompt, then the login screen.
        for (int id : new int[]{R.id.mine, R.id.iv_shopcart}) {
            home.findViewById(id).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("您还未登录，请先登录", shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idleFor(0);
            Intent login = nextStarted(home);
            assertEquals(JnxLoginActivity.class.getName(), login.getComponent().getClassName());
            // The login screen is told it was opened from settings through the "fromset" extra.
            assertTrue(login.getBooleanExtra("fromset", false));
            // Runs the tasks posted by the dialog tap so the next loop's click is accepted.
            idleFor(0);
        }
    }

    @Test
    public void withATokenMineOpensTheDrawer() throws Exception {
        logIn("demo01");
        JnxMainActivity home = home();
        home.findViewById(R.id.mine).performClick();
        // The drawer slides open as frames are drawn: the host draws ten of them.
        View screen = home.getWindow().getDecorView();
        // A bitmap the size of the window gives the frames somewhere to be drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Ten frames 50 ms apart give the slide half a second of looper time to finish.
        for (int frame = 0; frame < 10; frame++) {
            idleFor(50);
            screen.draw(canvas);
        }
        assertTrue(((DrawerLayout) home.findViewById(R.id.id_drawerlayout)).isDrawerOpen(Gravity.LEFT));
        // The drawer's fragment, held in a static field, is attached once the drawer opens.
        assertTrue(JnxMainActivity.drawerfragment.isAdded());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
        JnxMainActivity home = home();
        // A second screen is open so the test can show that leaving the app finishes it too.
        JnxWebViewActivity web = launch(JnxWebViewActivity.class);
        pressBack(home);
        assertEquals("再按一次退出程序", lastToast());
        // 2.1 s exceeds the two-second window, so the next press counts as a first press again and
        // only toasts.
        Thread.sleep(2100); // the screen times the presses by the wall clock
        pressBack(home);
        assertFalse(home.isFinishing());
        pressBack(home);
        // The third press falls inside the window and finishes home together with the web screen.
        assertTrue(home.isFinishing());
        assertTrue(web.isFinishing());
    }

    private void pressBack(JnxMainActivity home) {
        // Sends both halves of the key press, since the back action may be taken on either one.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void webViewLoadsItsUrlAndStepsBack() {
        JnxWebViewActivity web = launch(JnxWebViewActivity.class,
                new Intent(app(), JnxWebViewActivity.class).putExtra("url", WEB + "message"));
        WebView view = web.findViewById(R.id.webview);
        assertEquals(WEB + "message", shadowOf(view).getLastLoadedUrl());
        // Recording each page in the shadow's history is what lets the web view go back.
        shadowOf(view).pushEntryToHistory(WEB + "message");
        // Links inside the page load in the same web view rather than opening another screen.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, WEB + "shopcart");
        assertEquals(WEB + "shopcart", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory(WEB + "shopcart");
        web.onBackPressed();
        // The first back steps the web view to the previous page and keeps the screen.
        assertEquals(WEB + "message", view.getUrl());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        // With no history left, back finishes the screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void hexStringsDecodeToBytesAboveSevenF() {
        // "ff" must decode to the byte -1 (0xff), so digits above 7f are not rejected or clipped.
        assertArrayEquals(new byte[]{(byte) 0xff, 0x7f, 0x00}, JnxMainActivity.hexStr2Bytes("ff7f00"));
    }
}
