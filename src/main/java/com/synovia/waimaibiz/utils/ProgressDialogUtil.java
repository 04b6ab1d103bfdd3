/*
 * Keeps at most one loading dialog in a static field: showing a new one first dismisses the
 * previous, and dismiss does nothing when none is held.
 */
package com.synovia.waimaibiz.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogUtil {

    private static ProgressDialog dialog;

    public static void showProgressDialog(Activity activity) {
        dismiss();
        dialog = ProgressDialog.show(activity, null, "加载中…", true, true);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
