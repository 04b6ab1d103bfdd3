package com.synovia.waimaibiz.fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, from its launcher against the merchant server
 * at -Dwaimaibiz.host, and prints what the "mine" tab shows. Run by name only (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MineFragment tab = MineFragmentTest.launch();
        System.out.println("店铺: " + tab.tvShopName.getText() + ", 营业状态: " + tab.tvStatus.getText()
                + ", 打印机: " + tab.tvConnect.getText() + ", 版本: " + tab.tvVersion.getText());
    }
}
