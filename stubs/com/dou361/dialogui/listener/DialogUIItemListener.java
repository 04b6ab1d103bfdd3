package com.dou361.dialogui.listener;

/**
 * Stand-in for DialogUI's sheet listener, which no registry here serves.
 */
public interface DialogUIItemListener {

    void onItemClick(CharSequence text, int position);

    void onBottomBtnClick();
}
