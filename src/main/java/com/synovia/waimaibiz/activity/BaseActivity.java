/*
 * Base for the app's activities that reapplies the application-wide keep-screen-on setting in
 * onResume, so a change made on one screen reaches each screen when it next comes forward.
 */
package com.synovia.waimaibiz.activity;

import android.app.Activity;
import android.view.WindowManager;

import com.synovia.waimaibiz.MyApplication;

public class BaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        keepScreenLongLight();
    }

    /**
     * 屏幕常亮: sets or clears the window's keep-screen-on flag from the application's flag.
     */
    public void keepScreenLongLight() {
        if (((MyApplication) getApplication()).keepScreenLongLight) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
