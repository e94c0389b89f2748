// Stand-in for versionchecklib's com.allenliu.versionchecklib.core.VersionDialogActivity (not
// served): the update dialog. It shows the title and message from its extras with an update and a
// cancel button; update downloads the file into getFilesDir() with OkHttp off the main thread and
// then finishes; cancel finishes. Subclasses may override showVersionDialog.
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class VersionDialogActivity extends Activity {

    public static final String TITLE = "title";
    public static final String TEXT = "text";
    public static final String DOWNLOAD_URL = "downloadUrl";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showVersionDialog();
    }

    public String getVersionTitle() {
        return getIntent().getStringExtra(TITLE);
    }

    public String getVersionUpdateMsg() {
        return getIntent().getStringExtra(TEXT);
    }

    public void showVersionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getVersionTitle())
                .setMessage(getVersionUpdateMsg())
                .setPositiveButton("立即更新", (dialog, which) -> downloadFile())
                .setNegativeButton("取消", (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    /**
     * Saves the download URL's file under getFilesDir() by the URL's last path segment, then
     * finishes (with a toast when the download failed).
     */
    public void downloadFile() {
        String downloadUrl = getIntent().getStringExtra(DOWNLOAD_URL);
        HttpUrl url = downloadUrl == null ? null : HttpUrl.parse(downloadUrl);
        if (url == null) {
            downloaded(false);
            return;
        }
        List<String> segments = url.pathSegments();
        String name = segments.get(segments.size() - 1);
        final File file = new File(getFilesDir(), name.isEmpty() ? "update.apk" : name);
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> downloaded(false));
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                if (ok) {
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeAll(response.body().source());
                    } catch (IOException e) {
                        file.delete();
                        ok = false;
                    }
                }
                response.close();
                final boolean done = ok;
                mainHandler.post(() -> downloaded(done));
            }
        });
    }

    private void downloaded(boolean ok) {
        if (!ok) {
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
