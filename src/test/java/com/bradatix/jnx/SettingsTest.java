/*
 * Drives the settings screen and the two password-change screens through Robolectric against the
 * test server from JnxTestBase, typing into fields, tapping views and reading back toasts,
 * dialogs, started intents and the server's stored member records. The click helper idles the main
 * looper after each tap, and anything that waits on the server goes through waitFor. Each password
 * test first requests a verification code, reads it from the server, then checks the screen's
 * local checks and the server's refusals before the successful change. It then checks that the
 * stored password or pay password changed only then.
 */
package com.bradatix.jnx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradatix.jnx.activity.JnxAddressListActivity;
import com.bradatix.jnx.activity.JnxLoginActivity;
import com.bradatix.jnx.activity.JnxMainActivity;
import com.bradatix.jnx.activity.JnxSettingActivity;
import com.bradatix.jnx.activity.JnxUpdatePwdActivity;
import com.bradatix.jnx.activity.JnxUpdatePwdJYActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Settings, the login and pay passwords, log out. */
public class SettingsTest extends JnxTestBase {

    /**
     * Sets the text directly rather than sending key events, so the field's text watchers still
     * see the change.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs the work the click posted to the main looper, so the next assertion sees its
        // toasts, dialogs and started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the activities started in order; it fails with a null pointer if nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps 验证码 and returns the code the server's log shows for that phone and purpose. */
    private String sendCode(Activity a, String phone, String type) throws Exception {
        click(a.findViewById(R.id.tv_getcode));
        // Waiting for the success toast ensures the server has issued the code before it is read
        // back.
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        return server.lastCode(phone, type);
    }

    /** Taps 确认修改 and then the success dialog's button; returns what it shows. */
    private String confirm(Activity a) throws Exception {
        click(a.findViewById(R.id.tv_issue));
        // The latest dialog is checked for tv_tologin because another dialog may be the latest one
        // while the request is still being answered.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tologin) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_tologin));
        // The title is read from the same dialog object after its button is tapped, since its
        // views are still there.
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    private String member(String username, String key) {
        // Finds the member whose username field matches and returns the stored value of the key as
        // a string.
        return server.member("username", username).get(key).getAsString();
    }

    @Test
    public void rowsOpenWhatTheySay() {
        logIn("demo01");
        JnxSettingActivity a = launch(JnxSettingActivity.class);
        assertEquals("设置", ((TextView) a.findViewById(R.id.com_tv_title)).getText().toString());
        // Each row click starts one activity and started pops it, so each assertion checks only
        // the activity the row just opened.
        click(a.findViewById(R.id.tv_update_pwd));
        assertEquals(JnxUpdatePwdActivity.class.getName(), started(a));
        click(a.findViewById(R.id.tv_update_paypwd));
        assertEquals(JnxUpdatePwdJYActivity.class.getName(), started(a));
        click(a.findViewById(R.id.tv_address));
        assertEquals(JnxAddressListActivity.class.getName(), started(a));
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        logIn("friend");
        JnxUpdatePwdActivity a = launch(JnxUpdatePwdActivity.class);
        // The valid code is filled in first so that only the field each following step leaves
        // wrong can cause the rejection.
        type(a, R.id.et_code, sendCode(a, "13800000002", "5"));
        type(a, R.id.et_pwd_new, "newpass1");
        type(a, R.id.et_pwd_new_re, "newpass1");
        // With the old password empty, this check fires before any comparison of the new
        // passwords.
        click(a.findViewById(R.id.tv_issue));
        assertEquals("原密码不能为空", lastToast());
        type(a, R.id.et_pwd_old, "newpass1");
        click(a.findViewById(R.id.tv_issue));
        // Old and new both newpass1, so the screen refuses before the confirmation is compared.
        assertEquals("新密码与原密码不能相同", lastToast());
        type(a, R.id.et_pwd_old, "abcdef");
        type(a, R.id.et_pwd_new_re, "newpass2");
        click(a.findViewById(R.id.tv_issue));
        // New newpass1 against confirmation newpass2 gives the mismatch toast.
        assertEquals("两次输入的新密码不同", lastToast());
        // None of the three rejections reached the server: the stored password is still abcdef.
        assertEquals("abcdef", member("friend", "pwd"));

        type(a, R.id.et_pwd_new_re, "newpass1");
        assertEquals("修改密码成功", confirm(a));
        // Tapping the success dialog's button leads to the main screen.
        assertEquals(JnxMainActivity.class.getName(), started(a));

        JnxLoginActivity login = launch(JnxLoginActivity.class);
        type(login, R.id.et_name, "friend");
        type(login, R.id.et_pwd, "newpass1");
        click(login.findViewById(R.id.tv_login));
        // The login screen finishing is the sign that the new password was accepted.
        waitFor(login::isFinishing);
    }

    @Test
    public void aSessionTheServerNoLongerKnowsAsksToLogInAgain() throws Exception {
        logIn("friend");
        // Emptying the server's token store leaves the app's saved token unknown to it, so the
        // change request is refused.
        server.tokens.clear();
        JnxUpdatePwdActivity a = launch(JnxUpdatePwdActivity.class);
        type(a, R.id.et_code, sendCode(a, "13800000002", "5"));
        type(a, R.id.et_pwd_old, "abcdef");
        type(a, R.id.et_pwd_new, "newpass1");
        type(a, R.id.et_pwd_new_re, "newpass1");
        click(a.findViewById(R.id.tv_issue));
        waitFor(() -> latestAlert() != null);
        assertEquals("登录超时，或已在其他设备上登录",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refused request left the stored password unchanged.
        assertEquals("abcdef", member("friend", "pwd"));
    }

    @Test
    public void changeThePayPasswordByTheOldOne() throws Exception {
        logIn("demo01");
        JnxUpdatePwdJYActivity a = launch(JnxUpdatePwdJYActivity.class);
        type(a, R.id.et_code, sendCode(a, "13800000001", "6"));
        type(a, R.id.et_pwd_old, "000000");
        type(a, R.id.et_pwd_new, "112233");
        type(a, R.id.et_pwd_new_re, "112233");
        click(a.findViewById(R.id.tv_issue));
        // The wrong old pay password is refused by the server, so the test waits for its toast,
        // and the stored pay password stays 654321.
        waitFor(() -> "原交易密码错误".equals(lastToast()));
        assertEquals("654321", member("demo01", "paypwd"));

        type(a, R.id.et_pwd_old, "654321");
        assertEquals("修改交易密码成功", confirm(a));
        assertEquals(JnxMainActivity.class.getName(), started(a));
        assertEquals("112233", member("demo01", "paypwd"));
    }

    @Test
    public void changeThePayPasswordByCodeOnTheForgetTab() throws Exception {
        logIn("demo01");
        JnxUpdatePwdJYActivity a = launch(JnxUpdatePwdJYActivity.class);
        click(a.findViewById(R.id.tv_forget));
        // The forget tab hides the old-password field, so only the code and the new pay password
        // are sent.
        assertEquals(View.GONE, a.findViewById(R.id.et_pwd_old).getVisibility());
        type(a, R.id.et_code, sendCode(a, "13800000001", "2"));
        type(a, R.id.et_pwd_new, "332211");
        type(a, R.id.et_pwd_new_re, "332211");
        assertEquals("修改交易密码成功", confirm(a));
        assertEquals("332211", member("demo01", "paypwd"));
    }

    @Test
    public void logOutClearsTheSession() {
        logIn("demo01");
        JnxSettingActivity a = launch(JnxSettingActivity.class);
        click(a.findViewById(R.id.tv_logout));
        // Logging out empties both the stored token and the stored user name.
        assertEquals("", SJBConstants.getToken(app()));
        assertEquals("", SJBConstants.getUserName(app()));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JnxLoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is told through the fromset extra that it was opened from settings.
        assertTrue(next.getBooleanExtra("fromset", false));
        assertTrue(a.isFinishing());

        JnxMainActivity home = launch(JnxMainActivity.class);
        // With no session left, the mine tab answers with the not-logged-in alert instead of
        // opening the member page.
        click(home.findViewById(R.id.mine));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还未登录，请先登录", shadowOf(dialog).getMessage().toString());
    }

    /** Each code screen, left before the code request is answered and left while its minute runs. */
    @Test
    public void leavingBeforeTheAnswerOrDuringTheCountdownCrashesNothing() throws Exception {
        logIn("demo01");
        for (Class<? extends Activity> type : new Class[] {JnxUpdatePwdActivity.class, JnxUpdatePwdJYActivity.class}) {
            // Runs all four combinations: each screen, left before the code answer and left after
            // it while the countdown runs.
            for (boolean answered : new boolean[] {false, true}) {
                leaveCodeScreen(type, null, answered);
            }
        }
    }
}
