package com.bradatix.jnx.activity;

import android.content.pm.PackageManager;

import com.allenliu.versionchecklib.core.AVersionService;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the answer of system/getVersion: a BaseModel whose data.data is Base64 of
 * {"version": latest versionName, "notes": what it brings, "downloadUrl": where to fetch it}.
 * Asks for the update dialog only when that version is newer than the installed versionName;
 * otherwise (or on an answer it cannot read) it stops.
 */
public class DemoService extends AVersionService {

    @Override
    public void onResponses(AVersionService service, String response) {
        try {
            BaseModel model = new Gson().fromJson(response, BaseModel.class);
            if (model != null && model.isSuccess() && model.getData() != null) {
                byte[] bytes = Base64.decode(model.getData().getData());
                if (bytes != null) {
                    JSONObject version = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
                    String latest = version.getString("version");
                    String installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    if (isNewer(latest, installed)) {
                        service.showVersionDialog(version.getString("downloadUrl"), "发现新版本" + latest,
                                version.optString("notes"));
                        return;
                    }
                }
            }
        } catch (JsonSyntaxException | JSONException | NumberFormatException
                | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        stopSelf();
    }

    /** Compares dotted numbers part by part ("1.10" is newer than "1.9"; a missing part counts 0). */
    static boolean isNewer(String latest, String installed) {
        String[] a = latest.split("\\.");
        String[] b = installed == null ? new String[0] : installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = part(a, i);
            long y = part(b, i);
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static long part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
