package com.bradatix.jnx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Dispatcher;

/**
 * What the tests share: the server stand-in, fresh from its data file for each test, and the
 * host's part of running screens under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JnxTestBase {

    public interface Condition {
        boolean holds() throws Exception;
    }

    protected StubServer server;

    @Before
    public void startServer() {
        // As on the device, where Retrofit and OkHttp see Dalvik and Retrofit answers on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        server = StubServer.start();
        server.reset();
    }

    /**
     * Runs what the test left posted, as the device's looper would: ButterKnife re-enables clicks
     * (a static flag, shared by the next tests) only from a task posted after each click.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while the server answers; 10 s at most. */
    protected void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Runs the main looper until no request is in flight and nothing is left to run. */
    protected void settle() throws Exception {
        Dispatcher dispatcher = RetrofitUtil.getInstance().build().dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Leaves a screen while the server holds its answers, then lets the answers reach the main looper. */
    protected void leaveBeforeAnswer(Runnable leave) throws Exception {
        synchronized (server) {
            leave.run();
        }
        settle();
    }

    /**
     * Taps 验证码 on a code screen (with the phone typed, when one is given) and leaves it before
     * the answer, or after it while the minute runs; then lets the answer and the minute pass.
     */
    protected void leaveCodeScreen(Class<? extends Activity> type, String phone, boolean answered) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type).setup();
        TextView getCode = c.get().findViewById(R.id.tv_getcode);
        if (phone != null) {
            ((TextView) c.get().findViewById(R.id.et_number)).setText(phone);
        }
        getCode.performClick();
        if (answered) {
            waitFor(() -> "60秒".equals(getCode.getText().toString()));
        }
        c.destroy();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    /** Logs the member in on the server and stores the session as the login screen does. */
    protected String logIn(String username) {
        JsonObject member = server.member("username", username);
        String token = server.newToken(member);
        app().getSharedPreferences("gettime", Context.MODE_PRIVATE).edit()
                .putString("token", token)
                .putString("username", username)
                .putString("phone", member.get("phone").getAsString())
                .putString("code", member.get("code").getAsString())
                .putString("usertype", member.get("usertype").getAsString())
                .putString("slid", member.get("slid").getAsString())
                .commit();
        return token;
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the screen started, or null. */
    protected Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The latest alert a screen showed, or null while that is the loading dialog. */
    protected AlertDialog latestAlert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
