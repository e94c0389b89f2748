// Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils (not served): the constructor and send()
// the app calls. The request goes through OkHttp 3 off the main thread; the callbacks run on the
// main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** connTimeout: the connect and read timeout in milliseconds. */
    public HttpUtils(int connTimeout) {
        client = new OkHttpClient.Builder()
                .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Sends the request with an empty body. The url is sent as given (escapes it already holds stay
     * as they are). onStart runs before sending; onSuccess gets the body text of a 2xx answer,
     * onFailure the status line of any other answer or the message of an I/O error.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, final RequestCallBack<T> callBack) {
        callBack.onStart();
        Request request;
        try {
            request = new Request.Builder().url(url)
                    .method(method.name(), RequestBody.create(null, new byte[0])).build();
        } catch (IllegalArgumentException e) {
            callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final String msg = response.code() + " " + response.message();
                        mainHandler.post(() -> callBack.onFailure(new HttpException(msg, null), msg));
                        return;
                    }
                    @SuppressWarnings("unchecked")
                    final T result = (T) response.body().string();
                    mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<T>(result)));
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
