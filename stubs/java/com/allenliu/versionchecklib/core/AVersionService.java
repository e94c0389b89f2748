// Stand-in for versionchecklib's com.allenliu.versionchecklib.core.AVersionService (not served):
// the service base class. It GETs the params' request URL with OkHttp off the main thread and hands
// the body of a 2xx answer to onResponses on the main thread; any other outcome stops the service.
// showVersionDialog starts the params' download activity with extras VersionDialogActivity.TITLE,
// TEXT and DOWNLOAD_URL, then stops the service.
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AVersionService extends Service {

    static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VersionParams versionParams;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        versionParams = intent == null ? null : (VersionParams) intent.getSerializableExtra(VERSION_PARAMS_KEY);
        HttpUrl url = versionParams == null || versionParams.requestUrl == null
                ? null : HttpUrl.parse(versionParams.requestUrl);
        if (url == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> stopSelf());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try {
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    }
                } catch (IOException e) {
                    body = null;
                } finally {
                    response.close();
                }
                final String result = body;
                mainHandler.post(() -> {
                    if (result == null) {
                        stopSelf();
                    } else {
                        onResponses(AVersionService.this, result);
                    }
                });
            }
        });
        return START_NOT_STICKY;
    }

    /** The body of the answer, on the main thread. Call showVersionDialog, or stopSelf. */
    public abstract void onResponses(AVersionService service, String response);

    public void showVersionDialog(String downloadUrl, String title, String updateMsg) {
        Intent intent = new Intent(this, versionParams.customDownloadActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VersionDialogActivity.TITLE, title);
        intent.putExtra(VersionDialogActivity.TEXT, updateMsg);
        intent.putExtra(VersionDialogActivity.DOWNLOAD_URL, downloadUrl);
        startActivity(intent);
        stopSelf();
    }
}
