package com.selbetor.luckymomfordr;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application: keeps the application context and sets up the HTTP client, toasts and
 * push before any screen starts.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OkGo.getInstance().init(this);
        ToastUtils.init(this);
        JPushInterface.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
