// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project from its callers: the
// WeChat callback screen, a plain Activity that closes itself, since no WeChat client talks to it here.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
