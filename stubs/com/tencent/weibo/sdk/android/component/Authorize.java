// Stand-in for the Tencent Weibo SDK (a sign-in and share service, not here): its login screen. With no Tencent
// server here, the login button grants a fresh token and open id, kept through Util, and returns
// RESULT_OK; backing out returns RESULT_CANCELED.
package com.tencent.weibo.sdk.android.component;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.weibo.sdk.android.api.util.Util;

import java.util.UUID;

public class Authorize extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button login = new Button(this);
        login.setText("授权登录");
        login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Util.saveSharePersistent(Authorize.this, "ACCESS_TOKEN", UUID.randomUUID().toString());
                Util.saveSharePersistent(Authorize.this, "OPEN_ID", UUID.randomUUID().toString());
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(login);
    }
}
