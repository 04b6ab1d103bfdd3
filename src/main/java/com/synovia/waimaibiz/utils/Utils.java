package com.synovia.waimaibiz.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.synovia.waimaibiz.MyApplication;
import com.synovia.waimaibiz.activity.LoginActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Utils {

    /**
     * The versionName of the manifest.
     */
    public static String getVersion() {
        try {
            MyApplication app = MyApplication.instance;
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Loads the image at url off the main thread and shows it; on failure the view keeps its image.
     */
    public static void setImg(final Activity activity, final ImageView view, final String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                activity.runOnUiThread(() -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Opens the login screen as a new task and closes the current one.
     */
    public static void goLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
