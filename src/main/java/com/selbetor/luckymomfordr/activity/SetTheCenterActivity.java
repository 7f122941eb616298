/*
 * Settings screen that shows the current cache size and app version, and handles taps on its rows
 * by clearing the cache, opening the about page, checking the server for a newer version or
 * logging out. onCreate binds the views through ButterKnife before initViews fills the cache and
 * version labels, so the bound fields exist before those labels are touched. Cache clearing and
 * logout both wait for confirmation in a dialog. The version check fetches a CVersion
 * asynchronously, and its callback chooses between an upgrade dialog and a toast. Logout clears
 * stored user data and every tracked activity, leaving only the login screen.
 */
package com.selbetor.luckymomfordr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.AppManager;
import com.selbetor.luckymomfordr.manager.UserManagers;
import com.selbetor.luckymomfordr.model.CVersion;
import com.selbetor.luckymomfordr.utils.AppMarketUtil;
import com.selbetor.luckymomfordr.utils.CacheUtil;
import com.selbetor.luckymomfordr.utils.JgUtils;
import com.selbetor.luckymomfordr.utils.UserSp;

/**
 * 设置中心
 */
public class SetTheCenterActivity extends BaseActivity {
    /**
     * Passed to UserManagers as the request tag for the version lookup.
     */
    private static final String TAG = "SetTheCenterActivity";

    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;

    @BindView(R.id.theCacheTv)
    TextView theCacheTv;
    @BindView(R.id.theCacheRl)
    RelativeLayout theCacheRl;
    @BindView(R.id.aboutUsRl)
    RelativeLayout aboutUsRl;
    @BindView(R.id.versionTv)
    TextView versionTv;
    @BindView(R.id.versionRl)
    RelativeLayout versionRl;
    @BindView(R.id.logoutBt)
    QMUIRoundButton logoutBt;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_the_center);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // initTopBar and initViews then dereference the bound fields.
        ButterKnife.bind(this);
        initTopBar(mTopBar, getString(R.string.setting));
        initViews();
    }

    private void initViews() {
        // Called again after a confirmed clear, so the label always shows a freshly computed size.
        initCache();
        //版本号
        versionTv.setText(String.format("v%s", QMUIPackageHelper.getAppVersion(mContext)));
    }


    /**
     * 初始化缓存
     */
    private void initCache() {
        // Any exception while measuring the cache is printed and swallowed, so the label keeps its
        // previous text (the layout's text on first open).
        try {
            theCacheTv.setText(CacheUtil.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all four rows; the binding wraps each row in a debouncing listener, so a
     * quick double tap does not open two dialogs.
     */
    @OnClick({R.id.theCacheRl, R.id.aboutUsRl, R.id.versionRl, R.id.logoutBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.theCacheRl:
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("温馨提示")
                        .setMessage("确定清空缓存吗?")
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_POSITIVE, ((dialog, index) -> {
                            dialog.dismiss();
                        }))
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, ((dialog, index) -> {
                            dialog.dismiss();
                            // The dialog is dismissed first, then the cache is cleared, then the
                            // size is re-read so the label reflects the emptied cache.
                            CacheUtil.clearAllCache(mContext);
                            initCache();
                        }))
                        .create().show();
                break;
            case R.id.aboutUsRl:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.versionRl:
                // Nothing changes on screen until the network callback delivers a result.
                getLastVersion();
                break;
            case R.id.logoutBt:
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("温馨提示")
                        .setMessage("确定退出登录吗?")
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_POSITIVE, ((dialog, index) -> {
                            dialog.dismiss();
                        }))
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, ((dialog, index) -> {
                            dialog.dismiss();
                            logOut();
                        }))
                        .create().show();
                break;
        }
    }

    /**
     * 获取最新版本号
     */
    private void getLastVersion() {
        UserManagers.getLastVersion(TAG, new MyCallBack<MyResponse<CVersion>>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse<CVersion>> response) {
                // Only the success path is overridden here, so failures fall through to
                // MyCallBack's own handling with the mContext passed in.
                CVersion content = response.body().content;
                initVersionDialog(content);
            }
        });
    }

    /**
     * 比对版本号, 有更新弹框提示
     */
    private void initVersionDialog(CVersion content) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        // Only a server versionCode above the installed one opens the dialog: for example, server
        // 12 against installed 11 shows it, while 11 against 11 or 12 shows the toast instead.
        if (content.versionCode > QMUIPackageHelper.getAppVersionCode(mContext)) {
            builder.setTitle("升级提醒");
            builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, index) -> {
                dialog.dismiss();
            });
            builder.addAction(0, "升级", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                dialog.dismiss();
                //跳转应用市场
                toUpdata();
            });
            // The server-supplied summary becomes the dialog body, so the user sees what the new
            // version contains before choosing.
            builder.setMessage(content.summary);
            builder.create().show();
        } else {
            toastShort("当前已经是最新版本");
        }
    }

    /**
     * 跳转应用市场升级
     */
    private void toUpdata() {
        // Opens this app's detail page in a store app through AppMarketUtil; the upgrade itself
        // happens there.
        AppMarketUtil.launchAppDetail(this);
    }


    /**
     * 退出登录
     */
    private void logOut() {
        // User data is cleared here, before LoginActivity starts.
        JgUtils.logOut(mContext);
        UserSp.clear(mContext);
        startActivityClean(LoginActivity.class);
        // Closes every activity tracked by AppManager; the explicit finish also ends this screen,
        // so back cannot return to a logged-out session.
        AppManager.getAppManager().finishAllActivity();
        finish();
    }


}
