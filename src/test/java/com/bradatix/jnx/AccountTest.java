/*
 * Drives the login, registration and password-reset screens under Robolectric against the object
 * held in the server field. Each test types into fields and clicks, then checks the saved session,
 * the server's member records and the next activity started. The helpers set text, click and drain
 * the main looper, read the gettime SharedPreferences, and wait for the success dialog. The last
 * tests destroy screens while a countdown or a request is still pending, and check that nothing
 * fails and the session is still kept.
 */
package com.bradatix.jnx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradatix.jnx.activity.JnxForgetPwdActivity;
import com.bradatix.jnx.activity.JnxLoginActivity;
import com.bradatix.jnx.activity.JnxMainActivity;
import com.bradatix.jnx.activity.JnxRegActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Log in, register and find the password, against the server stand-in. */
public class AccountTest extends JnxTestBase {

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling runs what the click posted, so local results such as toasts and the clickable state
     * can be checked at once; answers that come later are awaited with waitFor.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String session(String key) {
        // A key that was never stored reads as an empty string, which the failed-login test relies
        // on for the token.
        return app().getSharedPreferences("gettime", Context.MODE_PRIVATE).getString(key, "");
    }

    /** The dialog_reg_success dialog, once it shows. */
    private Dialog successDialog() throws Exception {
        // Requiring tv_tologin ensures the success dialog is returned, not some other dialog that
        // is the latest at that moment.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tologin) != null);
        return ShadowDialog.getLatestDialog();
    }

    private void logInWith(JnxLoginActivity a, String name, String pwd) {
        type(a, R.id.et_name, name);
        type(a, R.id.et_pwd, pwd);
        click(a.findViewById(R.id.tv_login));
    }

    @Test
    public void logInByAccountNameFromSettingsGoesHome() throws Exception {
        // With the fromset extra a successful login starts JnxMainActivity; the next test leaves
        // it out and no activity follows.
        JnxLoginActivity a = launch(JnxLoginActivity.class,
                new Intent(app(), JnxLoginActivity.class).putExtra("fromset", true));
        logInWith(a, "friend", "abcdef");
        waitFor(a::isFinishing);
        // server.tokens maps each issued token to a user name, so this proves the saved token was
        // issued for friend.
        assertEquals("friend", server.tokens.get(session("token")));
        assertEquals("friend", session("username"));
        assertEquals("13800000002", session("phone"));
        assertEquals("JNX002", session("code"));
        assertEquals(JnxMainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void logInByInviteCodeGoesBack() throws Exception {
        JnxLoginActivity a = launch(JnxLoginActivity.class);
        // After the switch the name field takes an invite code, and JNX003 logs in as agent01.
        click(a.findViewById(R.id.tv_changetype));
        assertEquals("账户名登录", text(a, R.id.tv_changetype));
        logInWith(a, "JNX003", "agent888");
        waitFor(a::isFinishing);
        assertEquals("agent01", server.tokens.get(session("token")));
        assertEquals("agent01", session("username"));
        assertEquals("3", session("usertype"));
        assertNull(nextStarted(a));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        JnxLoginActivity a = launch(JnxLoginActivity.class);
        logInWith(a, "friend", "abcdeg");
        TextView message = a.findViewById(R.id.tv_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("账号或密码错误", message.getText().toString());
        // A failed login saves no token.
        assertEquals("", session("token"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void loginButtonIsOffUnderSixCharactersAndEmptyFieldsToast() {
        JnxLoginActivity a = launch(JnxLoginActivity.class);
        View login = a.findViewById(R.id.tv_login);
        // The button is clickable only when both fields hold at least six characters: 5 and 6 is
        // off, 6 and 6 on, 6 and 5 off.
        type(a, R.id.et_name, "frien");
        type(a, R.id.et_pwd, "abcdef");
        assertFalse(login.isClickable());
        type(a, R.id.et_name, "friend");
        assertTrue(login.isClickable());
        type(a, R.id.et_pwd, "abcde");
        assertFalse(login.isClickable());
        // six blanks pass the length gate, not the check
        type(a, R.id.et_pwd, "      ");
        assertTrue(login.isClickable());
        click(login);
        assertEquals("请输入密码", lastToast());
        type(a, R.id.et_name, "");
        click(login);
        assertEquals("请输入账号", lastToast());
        // Neither empty-field case reaches the server, because no token was issued.
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void registerWithTheCodeFromTheLog() throws Exception {
        JnxRegActivity a = launch(JnxRegActivity.class);
        TextView getCode = a.findViewById(R.id.tv_getcode);
        // Ten digits leave the code button off and eleven turn it on.
        type(a, R.id.et_number, "1390000000");
        assertFalse(getCode.isClickable());
        type(a, R.id.et_number, "13900000009");
        assertTrue(getCode.isClickable());
        click(getCode);
        waitFor(() -> "60秒".equals(getCode.getText().toString()));
        // One second on the looper clock moves the countdown from 60 to 59, and the button stays
        // off while it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", getCode.getText().toString());
        assertFalse(getCode.isClickable());

        type(a, R.id.et_name, "newuser");
        type(a, R.id.et_pwd, "secret1");
        // In these tests, type "1" is the registration code and type "2" the password-reset code.
        type(a, R.id.et_code, server.lastCode("13900000009", "1"));
        type(a, R.id.et_pwd_jy, "123123");
        type(a, R.id.et_invitation_code, "JNX001");
        click(a.findViewById(R.id.tv_next2));
        Dialog dialog = successDialog();
        JsonObject m = server.member("username", "newuser");
        assertEquals("secret1", m.get("pwd").getAsString());
        assertEquals("123123", m.get("paypwd").getAsString());
        assertEquals("13900000009", m.get("phone").getAsString());
        // The new member gets the next code after the existing ones.
        assertEquals("JNX004", m.get("code").getAsString());

        click(dialog.findViewById(R.id.tv_tologin));
        Intent next = nextStarted(a);
        assertEquals(JnxLoginActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the new user name, and the login screen puts it in its name field.
        assertEquals("newuser", text(launch(JnxLoginActivity.class, next), R.id.et_name));
    }

    @Test
    public void registerRefusesATakenNameABadInviteCodeAndAWrongCode() throws Exception {
        JnxRegActivity a = launch(JnxRegActivity.class);
        type(a, R.id.et_number, "13900000009");
        click(a.findViewById(R.id.tv_getcode));
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        type(a, R.id.et_name, "friend");
        type(a, R.id.et_pwd, "secret1");
        // Chooses a code that is sure to differ from the issued one, so the code check fails.
        type(a, R.id.et_code, server.lastCode("13900000009", "1").equals("000000") ? "111111" : "000000");
        type(a, R.id.et_pwd_jy, "123123");
        type(a, R.id.et_invitation_code, "JNX001");
        click(a.findViewById(R.id.tv_next2));
        // Each fix brings up the next refusal: taken name, then unknown invite code, then wrong
        // code. Nothing is stored.
        waitFor(() -> "该账号已被注册".equals(lastToast()));
        type(a, R.id.et_name, "newuser");
        type(a, R.id.et_invitation_code, "JNX999");
        click(a.findViewById(R.id.tv_next2));
        waitFor(() -> "邀请码不存在".equals(lastToast()));
        type(a, R.id.et_invitation_code, "JNX001");
        click(a.findViewById(R.id.tv_next2));
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertNull(server.member("username", "newuser"));
    }

    @Test
    public void forgotPasswordSetsTheNewOne() throws Exception {
        JnxForgetPwdActivity a = launch(JnxForgetPwdActivity.class);
        type(a, R.id.et_name, "friend");
        type(a, R.id.et_number, "13800000002");
        click(a.findViewById(R.id.tv_getcode));
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        type(a, R.id.et_code, server.lastCode("13800000002", "2"));
        type(a, R.id.et_pwd_new, "newpass1");
        type(a, R.id.et_pwd_new_re, "newpass2");
        click(a.findViewById(R.id.tv_issue));
        // The mismatch is caught on the screen itself, so the toast is there without waiting.
        assertEquals("两次输入的密码不一致", lastToast());
        type(a, R.id.et_pwd_new_re, "newpass1");
        click(a.findViewById(R.id.tv_issue));
        click(successDialog().findViewById(R.id.tv_tologin));

        JnxLoginActivity login = launch(JnxLoginActivity.class, nextStarted(a));
        assertEquals("friend", text(login, R.id.et_name));
        logInWith(login, "friend", "abcdef");
        // The old password now fails and the new one logs in.
        waitFor(() -> "账号或密码错误".equals(text(login, R.id.tv_message)));
        logInWith(login, "friend", "newpass1");
        waitFor(login::isFinishing);
        assertEquals("friend", server.tokens.get(session("token")));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownPhone() throws Exception {
        JnxForgetPwdActivity a = launch(JnxForgetPwdActivity.class);
        type(a, R.id.et_number, "13900000009");
        click(a.findViewById(R.id.tv_getcode));
        waitFor(() -> "该手机号未注册".equals(lastToast()));
        // No code is recorded for an unregistered phone.
        assertNull(server.lastCode("13900000009", "2"));
    }

    @Test
    public void leavingDuringTheCountdownCrashesNothing() throws Exception {
        leaveCodeScreen(JnxForgetPwdActivity.class, "13800000002", true);
        leaveCodeScreen(JnxRegActivity.class, "13900000009", true);
    }

    @Test
    public void leavingBeforeTheAnswerCrashesNothing() throws Exception {
        leaveCodeScreen(JnxForgetPwdActivity.class, "13800000002", false);
        leaveCodeScreen(JnxRegActivity.class, "13900000009", false);
        for (String pwd : new String[]{"abcdeg", "abcdef"}) {
            // The wrong password and then the right one are each sent, and the screen is destroyed
            // at once; settle then lets the late answer arrive.
            ActivityController<JnxLoginActivity> c = Robolectric.buildActivity(JnxLoginActivity.class).setup();
            type(c.get(), R.id.et_name, "friend");
            type(c.get(), R.id.et_pwd, pwd);
            c.get().findViewById(R.id.tv_login).performClick();
            c.destroy();
            settle();
        }
        // The right password, answered after the screen is gone, still keeps the session.
        assertTrue(server.tokens.containsKey(SJBConstants.getToken(app())));
    }
}
