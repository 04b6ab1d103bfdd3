/*
 * Builds, without showing, an AlertDialog that lists each item's title; tapping a title or the
 * bottom button calls the listener.
 */
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.content.Context;

import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.List;

/**
 * Stand-in for DialogUI, which no registry here serves: a sheet is a dialog listing the items'
 * titles, with a bottom button.
 */
public class DialogUIUtils {

    public static AlertDialog showSheet(Context context, List<TieBean> items, String bottomTxt, int gravity,
                                        boolean cancelable, boolean outsideTouchable, final DialogUIItemListener listener) {
        final CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).title;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(titles, (d, which) -> listener.onItemClick(titles[which], which))
                .setNegativeButton(bottomTxt, (d, which) -> listener.onBottomBtnClick())
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }
}
