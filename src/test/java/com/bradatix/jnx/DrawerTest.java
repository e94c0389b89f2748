/*
 * Checks the member drawer on the home screen and the screens reached from it: invite friends, the
 * QR code page and customer service. drawer logs in and launches JnxMainActivity into main. It
 * then taps mine and waits until the fragment held in the static JnxMainActivity.drawerfragment
 * shows a nickname. open taps an entry and returns the intent it started, which the tests expect
 * to be null when nothing started. follow also checks the target class and launches it, and both
 * need main set by drawer first. Expired sessions are produced by clearing server.tokens.
 */
package com.bradatix.jnx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatix.jnx.activity.JnxCustomActivity;
import com.bradatix.jnx.activity.JnxLoginActivity;
import com.bradatix.jnx.activity.JnxMainActivity;
import com.bradatix.jnx.activity.JnxOrderActivity;
import com.bradatix.jnx.activity.JnxPackageActivity;
import com.bradatix.jnx.activity.JnxSYDetailNewActivity;
import com.bradatix.jnx.activity.JnxSaveCodeActivity;
import com.bradatix.jnx.activity.JnxSettingActivity;
import com.bradatix.jnx.activity.JnxShareActivity;
import com.bradatix.jnx.activity.JnxWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

/** The "me" drawer, invite friends, my QR code and customer service. */
public class DrawerTest extends JnxTestBase {

    /**
     * This is the prefix of every in-app web page URL; the page name and the current token follow
     * it.
     */
    private static final String WEB = "https://www.app-server.example/jnxweb/index.html#/";

    /**
     * drawer sets this on each call, and the tests pass it to open and follow as the activity
     * whose started intents are read.
     */
    private JnxMainActivity main;

    /** Home as the app starts it, the member logged in, "mine" tapped; returns the drawer's view. */
    private View drawer(String username) throws Exception {
        logIn(username);
        main = launch(JnxMainActivity.class);
        tap(main.findViewById(R.id.mine));
        // A non-empty nickname shows the member's info has loaded, not just that the fragment
        // exists.
        waitFor(() -> JnxMainActivity.drawerfragment.getView() != null
                && text(JnxMainActivity.drawerfragment.getView(), R.id.nickName).length() > 0);
        return JnxMainActivity.drawerfragment.getView();
    }

    private void tap(View view) {
        // Idling the main looper lets the work the click posted run before the test reads the
        // result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the entry and returns what it started. */
    private Intent open(Activity from, View root, int id) {
        tap(root.findViewById(id));
        return nextStarted(from);
    }

    private <T extends Activity> T follow(Activity from, View root, int id, Class<T> type) {
        Intent intent = open(from, root, id);
        // The launched screen gets the very intent that was started, extras included.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    @Test
    public void drawerShowsNameLevelAndCoins() throws Exception {
        View d = drawer("demo01");
        assertEquals("demo01", text(d, R.id.nickName));
        assertEquals("三星", text(d, R.id.grade));
        assertEquals("1251", text(d, R.id.jb));
        assertEquals("320", text(d, R.id.yb));
        assertEquals("88", text(d, R.id.nb));
        assertEquals(View.GONE, d.findViewById(R.id.jb_K).getVisibility());
        assertEquals("申请代理", text(d, R.id.tv_daili));
    }

    @Test
    public void expiredTokenAsksToLogInAgain() throws Exception {
        logIn("demo01");
        server.tokens.clear();
        main = launch(JnxMainActivity.class);
        tap(main.findViewById(R.id.mine));
        waitFor(() -> latestAlert() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重新登录", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(JnxLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Without the member's info, member management and the agency entry wait for it.
        View d = JnxMainActivity.drawerfragment.getView();
        assertEquals(null, open(main, d, R.id.vip));
        assertEquals(null, open(main, d, R.id.tv_daili));
    }

    @Test
    public void infoAnsweredAfterHomeIsGoneShowsNothing() throws Exception {
        logIn("demo01");
        ActivityController<JnxMainActivity> home = Robolectric.buildActivity(JnxMainActivity.class).setup();
        waitFor(() -> ((TextView) home.get().findViewById(R.id.grade)).length() > 0);
        server.tokens.clear();
        // The server holds its answer, a login timeout, until home and the drawer with it are gone.
        leaveBeforeAnswer(() -> {
            tap(home.get().findViewById(R.id.mine));
            home.destroy();
        });
    }

    @Test
    public void drawerEntriesOpenWhatTheCodeSays() throws Exception {
        View d = drawer("demo01");
        // The token is read after login, so each expected URL carries the token the drawer uses.
        String token = SJBConstants.getToken(app());
        int[] ids = {R.id.order, R.id.wallet, R.id.share, R.id.setting, R.id.tv_kefu};
        Class<?>[] screens = {JnxOrderActivity.class, JnxPackageActivity.class, JnxShareActivity.class,
                JnxSettingActivity.class, JnxCustomActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), open(main, d, ids[i]).getComponent().getClassName());
        }
        int[] coins = {R.id.ll_jb, R.id.ll_yb, R.id.ll_nb};
        // Coin rows map to detail types 1, 2 and 0, in that order. -1 is the default when the
        // extra is absent, so a missing extra fails the check.
        int[] types = {1, 2, 0};
        for (int i = 0; i < coins.length; i++) {
            Intent intent = open(main, d, coins[i]);
            assertEquals(JnxSYDetailNewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("type", -1));
        }
        int[] pages = {R.id.userInfo, R.id.vip, R.id.tv_gift};
        String[] urls = {"personalinfo?token=" + token, "membermanager?token=" + token + "&type=pid",
                "giftlist?token=" + token};
        for (int i = 0; i < pages.length; i++) {
            Intent intent = open(main, d, pages[i]);
            assertEquals(JnxWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(WEB + urls[i], intent.getStringExtra("url"));
        }
        // demo01 is below six stars, so the agency entry starts nothing and only shows a toast.
        assertEquals(null, open(main, d, R.id.tv_daili));
        assertEquals("您的星级不到六星，暂时无法申请代理", lastToast());
    }

    @Test
    public void agencyFollowsStarsAndUserType() throws Exception {
        View d = drawer("agent01");
        String token = SJBConstants.getToken(app());
        // agent01 sees the agency label, its member page uses type=pagid instead of pid, and
        // agency opens agencyindex.
        assertEquals("代理", text(d, R.id.tv_daili));
        assertEquals(WEB + "membermanager?token=" + token + "&type=pagid", open(main, d, R.id.vip).getStringExtra("url"));
        assertEquals(WEB + "agencyindex?token=" + token, open(main, d, R.id.tv_daili).getStringExtra("url"));

        // With demo01's slid set to 6 and the drawer opened again, the agency entry leads to the
        // apply page with from=1. The token is read again because drawer logs in anew.
        server.member("username", "demo01").addProperty("slid", 6);
        d = drawer("demo01");
        token = SJBConstants.getToken(app());
        assertEquals(WEB + "applyagency?token=" + token + "&from=1", open(main, d, R.id.tv_daili).getStringExtra("url"));
    }

    @Test
    public void inviteFriendsShowsCodeCopiesLinkAndOpensQrCode() throws Exception {
        View d = drawer("demo01");
        JnxShareActivity share = follow(main, d, R.id.share, JnxShareActivity.class);
        View root = share.getWindow().getDecorView();
        assertEquals("JNX001", text(root, R.id.invite_code));
        tap(root.findViewById(R.id.copy_link));
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link uses a host different from WEB's and carries both the username and the
        // invite code.
        assertEquals("http://www.app-host.example:80/jnxweb/index.html#/inviteregister?username=demo01&code=JNX001",
                cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请链接已复制到剪切板", lastToast());
        assertEquals(JnxSaveCodeActivity.class.getName(),
                open(share, root, R.id.invite_qcode).getComponent().getClassName());
    }

    /**
     * The helper walks from the drawer to invite friends and then to the QR code entry, checking
     * each target class on the way.
     */
    private JnxSaveCodeActivity qrCode() throws Exception {
        View d = drawer("demo01");
        JnxShareActivity share = follow(main, d, R.id.share, JnxShareActivity.class);
        return follow(share, share.getWindow().getDecorView(), R.id.invite_qcode, JnxSaveCodeActivity.class);
    }

    @Test
    public void myQrCodeLoadsSavesAndClosesOnTouchOutside() throws Exception {
        // The device's gallery folder, where the code saves.
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        JnxSaveCodeActivity code = qrCode();
        View root = code.getWindow().getDecorView();
        assertEquals("demo01", text(root, R.id.tv_name));
        ImageView image = root.findViewById(R.id.iv_code);
        // The code image arrives later, so the test waits for a drawable before saving.
        waitFor(() -> image.getDrawable() != null);

        tap(root.findViewById(R.id.save_code));
        waitFor(() -> "已保存到手机相册".equals(lastToast()));
        // Exactly one non-empty .png lands in DCIM/Camera, and the last broadcast sent carries
        // that file's URI.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        List<Intent> sent = shadowOf((android.app.Application) app()).getBroadcastIntents();
        assertEquals(Uri.fromFile(saved[0]), sent.get(sent.size() - 1).getData());

        View card = root.findViewById(R.id.ll_main);
        int[] at = new int[2];
        card.getLocationInWindow(at);
        // A tap at the card's centre keeps the screen open. A tap at window point (1, 1), outside
        // the card, finishes it.
        touch(code, at[0] + card.getWidth() / 2, at[1] + card.getHeight() / 2);
        assertFalse(code.isFinishing());
        touch(code, 1, 1);
        assertTrue(code.isFinishing());
    }

    private void touch(Activity activity, float x, float y) {
        // DOWN then UP at one point, 10 ms apart, go to the activity, so its own touch handling
        // decides whether the tap was outside.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        activity.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0);
        activity.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void expiredTokenLeavesNoCodeAndSaveFails() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        View d = drawer("demo01");
        JnxShareActivity share = follow(main, d, R.id.share, JnxShareActivity.class);
        // The tokens are cleared after the share screen opens, so only the QR code request meets
        // the timeout. With no image loaded, the save then reports failure.
        server.tokens.clear();
        JnxSaveCodeActivity code = follow(share, share.getWindow().getDecorView(), R.id.invite_qcode, JnxSaveCodeActivity.class);
        waitFor(() -> latestAlert() != null);
        assertEquals("登录超时，或已在其他设备上登录", lastToast());
        tap(code.findViewById(R.id.save_code));
        waitFor(() -> "保存失败".equals(lastToast()));
    }

    @Test
    public void customerServiceDialsTheNumber() throws Exception {
        View d = drawer("demo01");
        JnxCustomActivity custom = follow(main, d, R.id.tv_kefu, JnxCustomActivity.class);
        Intent call = open(custom, custom.getWindow().getDecorView(), R.id.call_phone);
        // The number is called directly with ACTION_CALL, not handed to a dialer, and the tel: URI
        // holds the digits unchanged.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:075500000000", call.getDataString());
    }
}
