/*
 * Checks the update check that the first home screen of a run starts. The home screen's service
 * intent is taken from the application shadow, DemoService is run by hand through a
 * ServiceController until it stops itself, and the started activities are scanned for the update
 * dialog activity. Tests change the server's version data to steer the check. The download is
 * confirmed by fetching the same URL directly and comparing the bytes with the file saved in the
 * app's files directory.
 */
package com.bradatix.jnx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bradatix.jnx.activity.CustomVersionDialogActivity;
import com.bradatix.jnx.activity.DemoService;
import com.bradatix.jnx.activity.JnxMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The version check of the first home screen of a run, its update dialog and the download. */
public class VersionTest extends JnxTestBase {

    /**
     * The download address the update button fetches; the test fetches it again to compare with
     * the file saved under its last path segment.
     */
    private static final String APK = "http://www.shop.example/download/jnx-1.2.apk";

    /**
     * The shadow of an Application is needed for getNextStartedService, so the context from app()
     * is cast.
     */
    private Application application() {
        return (Application) app();
    }

    /** Opens home as the app does and runs the check it starts; the dialog it asks for, or null. */
    private Intent openHomeAndCheck() throws Exception {
        launch(JnxMainActivity.class);
        Intent service = shadowOf(application()).getNextStartedService();
        assertNotNull("home started no version check", service);
        assertEquals(DemoService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the service is built with
        // home's intent and onStartCommand is called with flags 0 and start id 1.
        ServiceController<DemoService> controller = Robolectric.buildService(DemoService.class, service)
                .create().startCommand(0, 1);
        // The check is complete once the service has called stopSelf.
        waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
        Intent started;
        // Drains the queue of started activities, skipping any that are not the dialog; returns
        // null once the queue is empty.
        while ((started = shadowOf(application()).getNextStartedActivity()) != null) {
            if (started.getComponent().getClassName().equals(CustomVersionDialogActivity.class.getName())) {
                return started;
            }
        }
        return null;
    }

    private CustomVersionDialogActivity openDialog() throws Exception {
        Intent intent = openHomeAndCheck();
        assertNotNull("no update dialog", intent);
        // Launching with the captured intent passes on the extras the service put in it.
        return Robolectric.buildActivity(CustomVersionDialogActivity.class, intent).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionShowsItsNotesAndUpdateDownloadsIt() throws Exception {
        CustomVersionDialogActivity activity = openDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本1.2", text(dialog, R.id.tv_version_title));
        // The dialog shows the server's release notes verbatim.
        assertEquals(server.data.getAsJsonObject("version").get("notes").getAsString(),
                text(dialog, R.id.tv_version_msg));

        dialog.findViewById(R.id.btn_version_update).performClick();
        File file = new File(app().getFilesDir(), "jnx-1.2.apk");
        // The dialog activity finishes once the download is done, so waiting for that means the
        // file is complete.
        waitFor(activity::isFinishing);
        assertFalse(dialog.isShowing());
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(APK).build()).execute().body().bytes();
        // The served file is 4096 bytes, and the saved copy must match it byte for byte.
        assertEquals(4096, served.length);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        // With the server reporting version 1.0 the check starts no dialog activity.
        server.data.getAsJsonObject("version").addProperty("version", "1.0");
        assertNull(openHomeAndCheck());
    }

    @Test
    public void secondHomeScreenDoesNotAskAgain() throws Exception {
        launch(JnxMainActivity.class);
        assertNotNull(shadowOf(application()).getNextStartedService());
        launch(JnxMainActivity.class);
        // A second home screen in the same run starts no version service.
        assertNull(shadowOf(application()).getNextStartedService());
    }

    @Test
    public void cancelClosesTheDialogWithoutDownloading() throws Exception {
        CustomVersionDialogActivity activity = openDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_version_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Cancel closes the dialog and finishes the activity without writing the APK file.
        assertFalse(new File(app().getFilesDir(), "jnx-1.2.apk").exists());
    }
}
