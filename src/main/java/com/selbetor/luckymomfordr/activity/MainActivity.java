/*
 * Home screen with two tabs, report interpretation and "mine", shown by hiding and showing
 * fragments inside contentFl. On start it reads the first tab and rPos from the intent, asks the
 * server for the latest version, and subscribes to sticky JEvent push events. Each push is marked
 * read on the server. Depending on skipType it is then ignored, turned into a new rPos, or passed
 * to MessageUtils.toDetail. Fragments can read rPos through getRPos.
 */
package com.selbetor.luckymomfordr.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.event.JEvent;
import com.selbetor.luckymomfordr.fragment.home.MyFragment;
import com.selbetor.luckymomfordr.fragment.home.ReportInterpretationFragment;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.AppManager;
import com.selbetor.luckymomfordr.manager.UserManagers;
import com.selbetor.luckymomfordr.model.CVersion;
import com.selbetor.luckymomfordr.model.PushParam;
import com.selbetor.luckymomfordr.utils.AppMarketUtil;
import com.selbetor.luckymomfordr.utils.GsonUtil;
import com.selbetor.luckymomfordr.utils.MessageUtils;
import com.selbetor.luckymomfordr.utils.UILog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    /**
     * pos is the tab selected at start, taken from the "pos" extra. rPos starts from the "rPos"
     * extra and can later be changed by a push.
     */
    private int pos = 0;
    private int rPos = 0;

    @BindView(R.id.mTabs)
    QMUITabSegment mTabs;

    private ReportInterpretationFragment interpretationFragment;
    private MyFragment myFragment;

    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();
        initIntent();
        initTabs();
        getLastVersion();
        // Registration comes last, after the tabs exist. Because the subscription is sticky, a
        // JEvent posted before this activity started is delivered as soon as it registers.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(JEvent event) {
        UILog.d("event:" + event.getNotificationExtras());
        EventBus.getDefault().removeStickyEvent(event);
        toPush(event.getNotificationExtras());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check means unregister only runs for an instance that is actually registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void initIntent() {
        pos = getIntent().getIntExtra("pos", 0);
        rPos = getIntent().getIntExtra("rPos", 0);
    }

    public int getRPos() {
        return rPos;
    }

    private void toPush(String msg) {
        // Null or empty extras are ignored.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // The push is parsed and marked read before any navigation decision, so even a skipType 0
        // push is acknowledged.
        PushParam param = GsonUtil.GsonToBean(msg, PushParam.class);
        sendPush(param);

        if (param.skipType == 0) {
            return;
        }

        // skipType 30 only changes rPos, without opening anything: code "fetal_heart" gives 1 and
        // any other code gives 0.
        if (param.skipType == 30) {
            if (param.code.equals("fetal_heart")) {
                rPos = 1;
            } else {
                rPos = 0;
            }
            return;
        }

        // Any other nonzero skipType passes the raw message string, not the parsed PushParam, to
        // MessageUtils.toDetail.
        MessageUtils.toDetail(this, msg);
    }


    private void sendPush(PushParam param) {
        Map<String, String> params = new HashMap<>();
        params.put("id", param.id);
        // The response is not used; the request is sent and its result ignored.
        UserManagers.setAlreadyRead(TAG, params, new MyCallBack<MyResponse>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse> response) {

            }
        });
    }

    private void getLastVersion() {
        UserManagers.getLastVersion(TAG, new MyCallBack<MyResponse<CVersion>>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse<CVersion>> response) {
                CVersion cVersion = response.body().content;
                initVersionDialog(cVersion);
            }
        });
    }

    private void initVersionDialog(CVersion cVersion) {
        int appVersion = QMUIPackageHelper.getAppVersionCode(mContext);
        // Only a server version code above the installed one shows the dialog. For example,
        // server 12 against installed 11 shows it, while equal or lower codes show nothing.
        if (cVersion.versionCode > appVersion) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            // When forceInstall is 1, the dialog cannot be cancelled and "关闭" exits the app
            // through AppManager, so upgrading is the only way to continue. Any other value gives
            // a dismissible reminder.
            if (cVersion.forceInstall == 1) {
                builder.setTitle("强制升级");
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.addAction(0, "关闭", 0,
                        (dialog, index) -> {
                            dialog.dismiss();
                            AppManager.getAppManager().AppExit();
                        });
                builder.addAction(0, "升级", 2,
                        (dialog, index) -> {
                            dialog.dismiss();
                            toUpdata();
                        });
            } else {
                builder.setTitle("升级提醒");
                builder.addAction(0, "取消", 0,
                        (dialog, index) -> {
                            dialog.dismiss();
                        });
                builder.addAction(0, "升级", 2,
                        (dialog, index) -> {
                            dialog.dismiss();
                            toUpdata();
                        });
            }
            builder.setMessage(cVersion.summary);
            builder.create().show();
        }
    }

    private void toUpdata() {
        AppMarketUtil.launchAppDetail(this);
    }

    /**
     * All existing fragments are hidden, then the fragment for index is shown, or created and
     * added if it does not exist yet. Each fragment is created at most once and kept, so its state
     * survives tab switches. An index other than 0 or 1 leaves everything hidden.
     */
    public void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragments(transaction);

        switch (index) {
            case 0:
                if (interpretationFragment != null) {
                    transaction.show(interpretationFragment);
                } else {
                    // 如果Fragment为空，则创建一个并添加到界面上
                    interpretationFragment = new ReportInterpretationFragment();
                    transaction.add(R.id.contentFl, interpretationFragment);
                    transaction.hide(interpretationFragment);
                    transaction.show(interpretationFragment);
                }
                break;
            case 1:
                if (myFragment != null) {
                    transaction.show(myFragment);
                } else {
                    // 如果Fragment为空，则创建一个并添加到界面上
                    myFragment = new MyFragment();
                    transaction.add(R.id.contentFl, myFragment);
                    transaction.hide(myFragment);
                    transaction.show(myFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, accepting that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (interpretationFragment != null) {
            transaction.hide(interpretationFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    private void initTabs() {
        mTabs.setDefaultNormalColor(getResColor(R.color.black2));
        mTabs.setDefaultSelectedColor(getResColor(R.color.blue1));
        QMUITabSegment.Tab interpretationTab = new QMUITabSegment.Tab(ContextCompat.getDrawable(mContext, R.drawable.btn_d_jiedu), ContextCompat.getDrawable(mContext, R.drawable.btn_d_jiedu_select), "报告解读", false);
        QMUITabSegment.Tab myTab = new QMUITabSegment.Tab(ContextCompat.getDrawable(mContext, R.drawable.btn_d_wode), ContextCompat.getDrawable(mContext, R.drawable.btn_d_wode_select), "我的", false);

        mTabs.addTab(interpretationTab)
                .addTab(myTab);
        mTabs.notifyDataChanged();
        // Tab clicks and the first selection both go through setTabSelection, so the fragment
        // shown always matches the selected tab.
        mTabs.setOnTabClickListener(index -> {
            UILog.d("index :" + index);
            setTabSelection(index);
        });
        // pos from the intent picks the first tab; it is 0 when the extra is absent.
        mTabs.selectTab(pos);
        setTabSelection(pos);
    }
}
