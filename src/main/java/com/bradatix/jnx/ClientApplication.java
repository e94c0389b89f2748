package com.bradatix.jnx;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities so that exitApp can close them all, the one
 * progress dialog of the requests, and the flag that asks the first home screen of a run to
 * check the version.
 */
public class ClientApplication extends Application {

    private static ClientApplication instance;
    /** True until the first home screen of this run has asked for the version. */
    public static boolean isShow = true;
    private final List<Activity> activities = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isShow = true;
    }

    public static ClientApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity. */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Shows the loading dialog; a plain Context that is no Activity cannot hold one. */
    public void showProgressDialog(Context context) {
        dismissProgressDialog();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window has already gone with its activity
            }
            progressDialog = null;
        }
    }

    public void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public boolean isNetworkEnabled() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
