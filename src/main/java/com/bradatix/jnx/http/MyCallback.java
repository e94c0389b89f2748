/*
 * Routes Retrofit results with BaseResponse bodies to three abstract hooks: onSuccess when the
 * body reports success, onAutoLogin for code 1009, and onFail otherwise. onFail gets the server
 * message for other failure codes, and a fixed network-failure text when the body or response is
 * null or the call itself fails.
 */
package com.bradatix.jnx.http;

import com.bradatix.jnx.http.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MyCallback<T extends BaseResponse> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response != null) {
            if (response.body()!= null) {
                if (response.body().isSuccess()) {
                    onSuccess(response);
                } else {
                    if (response.body().getCode() == 1009) {
                        onAutoLogin();
                    } else {
                        onFail(response.body().getMessage());
                    }

                }
            } else {

                onFail("加载失败，请检查网络，稍后再试");
            }
        } else {

            onFail("加载失败，请检查网络，稍后再试");

        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail("加载失败，请检查网络，稍后再试");

    }

    public abstract void onFail(String msg);

    public abstract void onAutoLogin();

    public abstract void onSuccess(Response<T> response);
}
