package com.synovia.waimaibiz.fragment;

import com.synovia.waimaibiz.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, from its launcher against the merchant server
 * at -Dwaimaibiz.host, and prints what the "mine" tab shows. Run by name only (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment tab = (MineFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        MineFragmentTest.waitFor(() -> tab.tvShopName.length() > 0);
        System.out.println("店铺: " + tab.tvShopName.getText() + ", 营业状态: " + tab.tvStatus.getText()
                + ", 打印机: " + tab.tvConnect.getText() + ", 版本: " + tab.tvVersion.getText());
    }
}
