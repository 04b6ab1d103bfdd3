/*
 * Hosts the mine tab as the screen's whole content and publishes the latest instance in a static
 * field. upData calls the server's version api and, on the main thread, either offers a download
 * dialog, tells the user the app is current, shows the failure message, or sends a lapsed login to
 * the login screen; the last two toasts appear only when showToast is true.
 */
package com.synovia.waimaibiz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.synovia.waimaibiz.R;
import com.synovia.waimaibiz.fragment.MineFragment;
import com.synovia.waimaibiz.utils.Utils;

public class MainActivity extends BaseActivity {

    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Only on a fresh start: after recreation the fragment manager restores the tab itself,
        // and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commit();
        }
    }

    /**
     * 检查更新: offers the server's newest version when it differs from this one; showToast also
     * tells when it does not, or when the check fails.
     */
    public void upData(final boolean showToast) {
        HttpRequestUtil.httpRequest("biz/app/version", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                final Data data = response.data;
                // Compared by string equality only, so any difference, such as server "2.0"
                // against app "1.0", opens the dialog.
                if (!Utils.getVersion().equals(data.version)) {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("发现新版本 " + data.version)
                            .setPositiveButton("下载", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.down_url))))
                            .setNegativeButton(R.string.取消, null)
                            .show();
                } else if (showToast) {
                    Toast.makeText(MainActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (showToast) {
                    // The empty-string concatenation turns a null message into the text "null"
                    // instead of passing null to the toast.
                    Toast.makeText(MainActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void goLogin() {
                Utils.goLogin(MainActivity.this);
            }
        });
    }
}
