package com.selbetor.luckymomfordr.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.qmuiteam.qmui.util.QMUIPackageHelper;

import java.util.ArrayList;
import java.util.List;

public class AppMarketUtil {
    public static void launchAppDetail(Context context) {
        List<String> markets = getInstallAppMarkets(context.getApplicationContext());
        // With no known store installed, the web page is the fallback; startActivity throws if
        // nothing can handle the VIEW intent. No NEW_TASK flag is set, so the context passed in
        // should be an Activity.
        if (markets == null || markets.size() == 0) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://protocol.vendor.example/doctor-app.html");
            intent.setData(content_url);
            context.startActivity(intent);
            return;
        }
        // 市场链接地址
        Uri uri = Uri.parse("market://details?id=" + QMUIPackageHelper.getPackageName(context.getApplicationContext()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // 仅选择可用的手机应用市场
        intent.setPackage(markets.get(0));
        context.startActivity(intent);
    }

    public static ArrayList<String> getInstallAppMarkets(Context context) {
        // 常见应用商店包名
        List<String> allMarketPackages = new ArrayList<>();
        allMarketPackages.add("com.tencent.android.qqdownloader"); // 应用宝
        allMarketPackages.add("com.qihoo.appstore"); // 360手机助手
        allMarketPackages.add("com.oppo.market"); // oppo应用商店
        allMarketPackages.add("com.bbk.appstore"); // vivo应用商店
        allMarketPackages.add("com.xiaomi.market"); // 小米应用商店
        allMarketPackages.add("com.wandoujia.phoenix2"); // 豌豆荚
        allMarketPackages.add("com.pp.assistant"); // pp助手
        allMarketPackages.add("com.liqucn.android"); // 机锋中文网
        allMarketPackages.add("com.hiapk.marketpho"); // 安卓市场

        ArrayList<String> list = new ArrayList<>();
        // A null context gives an empty list rather than an exception.
        if (null == context) return list;

        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> infoList = packageManager.getInstalledPackages(0);
        if (infoList == null || infoList.size() == 0) return list;

        for (PackageInfo info : infoList) {
            String packageName = "";
            try {
                packageName = info.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(packageName)) {
                list.add(packageName);
            }
        }
        // retainAll drops every non-store package but keeps the installed-list order, so the
        // package manager's order decides which store comes first.
        list.retainAll(allMarketPackages);
        return list;
    }
}
