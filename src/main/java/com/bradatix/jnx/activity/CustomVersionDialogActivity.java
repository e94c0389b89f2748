package com.bradatix.jnx.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.bradatix.jnx.R;

/**
 * The app's update dialog, started by the version check: the title and notes of the new version,
 * "update" (downloads it, then closes) and "cancel" (closes). Back also closes.
 */
public class CustomVersionDialogActivity extends VersionDialogActivity {

    @Override
    public void showVersionDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.jnx_dialog_version);
        ((TextView) dialog.findViewById(R.id.tv_version_title)).setText(getVersionTitle());
        ((TextView) dialog.findViewById(R.id.tv_version_msg)).setText(getVersionUpdateMsg());
        ((Button) dialog.findViewById(R.id.btn_version_update)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                downloadFile();
            }
        });
        ((Button) dialog.findViewById(R.id.btn_version_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setOnCancelListener(d -> finish());
        dialog.show();
    }
}
