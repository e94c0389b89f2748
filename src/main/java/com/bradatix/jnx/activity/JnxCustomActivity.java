/*
 * Screen with a title bar and a phone entry: the back icon, the back row and the system back key
 * each close it, and tapping the phone text starts a call to a fixed number. ButterKnife binds the
 * views in onCreate, after setContentView has inflated the layout they come from.
 */
package com.bradatix.jnx.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatix.jnx.R;

public class JnxCustomActivity extends Activity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.com_tv_title)
    TextView mComTvTitle;
    @Bind(R.id.mLayoutTitle)
    RelativeLayout mMLayoutTitle;
    @Bind(R.id.call_phone)
    TextView mCallPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jnx_activity_custom);
        ButterKnife.bind(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            // Returning false reports the back key as unhandled, but the screen still closes
            // because finish has already been called.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_back, R.id.iv_back, R.id.call_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.call_phone:
                // ACTION_CALL places the call without showing the dialer first, so it needs the
                // CALL_PHONE permission, and startActivity throws a SecurityException without it.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:075500000000"));
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
