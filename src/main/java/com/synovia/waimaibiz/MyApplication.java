package com.synovia.waimaibiz;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

public class MyApplication extends Application {

    public static MyApplication instance;
    // 屏幕常亮, on until the user turns it off
    public boolean keepScreenLongLight = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
    }
}
