package com.bradatix.jnx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatix.jnx.activity.JnxGuidanceActivity;
import com.bradatix.jnx.activity.JnxMainActivity;
import com.bradatix.jnx.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its users start it, Robolectric standing in for the device: the server
 * stand-in, then the app's launcher as the launcher finds it, the welcome delay, and the screens
 * the app goes on to, printing what the last one shows. It does the host's part and no more.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // As on the device, where Retrofit and OkHttp see Dalvik and Retrofit answers on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        StubServer.start();
        // Robolectric has created the app (ClientApplication); the launcher starts its MAIN/LAUNCHER activity.
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("[start] " + screen.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = open(shadowOf(screen).getNextStartedActivity());
        if (screen instanceof JnxGuidanceActivity) {
            Button go = screen.findViewById(R.id.btn_start);
            System.out.println("[start] JnxGuidanceActivity: the guide; tapping \"" + go.getText() + "\"");
            go.performClick();
            screen = open(shadowOf(screen).getNextStartedActivity());
        }
        System.out.println("[start] " + screen.getClass().getSimpleName());
        if (screen instanceof JnxMainActivity) {
            printHome(screen);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printHome(Activity home) throws InterruptedException {
        ListView goods = home.findViewById(R.id.lv_good);
        ListView specials = home.findViewById(R.id.lv_special);
        for (int i = 0; i < 500 && goods.getChildCount() + specials.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("  banners: " + ((ViewGroup) home.findViewById(R.id.adgallery)).getChildCount());
        TextView notice = home.findViewById(R.id.jdadver);
        List<String> notices = new ArrayList<>();
        while (notice.getText().length() > 0 && !notices.contains(notice.getText().toString()) && notices.size() < 20) {
            notices.add(notice.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        System.out.println("  notices: " + notices.size() + " " + notices);
        System.out.println("  goods:");
        for (int i = 0; i < goods.getChildCount(); i++) {
            System.out.println("    " + text(goods, i, R.id.txt_name) + "  " + text(goods, i, R.id.tv_price));
        }
        System.out.println("  specials:");
        for (int i = 0; i < specials.getChildCount(); i++) {
            System.out.println("    " + text(specials, i, R.id.txt_name) + " (" + text(specials, i, R.id.txt_subtitle)
                    + ")  " + text(specials, i, R.id.tv_price));
        }
    }

    private static CharSequence text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText();
    }
}
