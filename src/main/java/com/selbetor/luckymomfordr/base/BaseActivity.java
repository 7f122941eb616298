/*
 * Shared base for the app's activities. It sets the window, orientation and status bar, registers
 * each instance with AppManager, and offers helpers for top bars, toasts, navigation and a loading
 * dialog that is built when first needed. onCreate reads the stored "islandscape" flag to choose
 * landscape or portrait. onDestroy dismisses the dialog and passes the activity to
 * AppManager.finishActivity, and finish hides the keyboard first. In the top bar, back clicks go
 * to toleft, which finishes the activity, and right-button clicks go to toRight, which subclasses
 * override.
 */
package com.selbetor.luckymomfordr.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.hjq.toast.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.selbetor.luckymomfordr.MyApplication;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.manager.AppManager;
import com.selbetor.luckymomfordr.utils.SPUtils;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    /**
     * Set from MyApplication.getContext() in onCreate and used for intents, inflation, colors and
     * dp conversion, so it is null until onCreate has run.
     */
    public Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mContext must be set before the orientation check because SPUtils reads the flag through
        // it; soft input and orientation are set before super.onCreate.
        mContext = MyApplication.getContext();
        // 软键盘默认隐藏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // 初始化横竖屏
        if (SPUtils.getBoolean(mContext, "islandscape")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent so content can draw beneath it.
        QMUIStatusBarHelper.translucent(this);
        // Every created activity is registered here, and onDestroy pairs this with
        // AppManager.finishActivity.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps the loading dialog from staying attached to a window that is
        // going away.
        dismissNetLoading();
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void finish() {
        // Hides the keyboard before finishing, while the focused view still has a window token.
        hideInput();
        super.finish();
        // Asks for a garbage collection after each finish; the VM may ignore the request.
        System.gc();
    }


    /**
     * 隐藏输入键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from, so the method
        // returns without doing anything.
        View v = getCurrentFocus();
        if (v == null) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 初始化topbar,无右侧按钮
     *
     * @param topBarLayout
     * @param title
     */
    protected void initTopBar(QMUITopBarLayout topBarLayout, String title, boolean showBack) {
        initTopBar(topBarLayout, title, null, showBack);
    }

    /**
     * 初始化topbar,带返回键和右侧文字按钮
     *
     * @param topBarLayout
     * @param title
     * @param rightButtonText
     */
    protected void initTopBar(QMUITopBarLayout topBarLayout, String title, String rightButtonText) {
        initTopBar(topBarLayout, title, rightButtonText, true);
    }

    /**
     * The back button is added only when showBack is true. The right button is added only for
     * non-empty text: it inflates topbar_right_tv, sets the text, routes clicks to toRight, and
     * places it centered vertically with a 10dp right margin.
     */
    protected void initTopBar(QMUITopBarLayout topBarLayout, String title, String rightButtonText, boolean showBack) {
        if (showBack)
            topBarLayout
                    .addLeftBackImageButton()
                    .setOnClickListener(view -> toleft());
        topBarLayout.setTitle(title);
        if (!TextUtils.isEmpty(rightButtonText)) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // Inflated with a null parent, so its placement comes only from the params built
            // below.
            View rightView = mInflater.inflate(R.layout.topbar_right_tv, null);
            Button button = rightView.findViewById(R.id.rightTv);
            button.setText(rightButtonText);
            button.setOnClickListener(v -> toRight());
            RelativeLayout.LayoutParams params;
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = QMUIDisplayHelper.dp2px(mContext, 10);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            topBarLayout.addRightView(rightView, R.id.rightTv, params);
        }
    }

    protected void initTopBar(QMUITopBar topBar, String title) {
        initTopBar(topBar, title, null, true);
    }

    protected void initTopBar(QMUITopBar topBar, String title, boolean showBack) {
        initTopBar(topBar, title, null, showBack);
    }


    protected void initTopBar(QMUITopBar topBar, String title, String rightButtonText) {
        initTopBar(topBar, title, rightButtonText, true);
    }

    /**
     * Same steps as the QMUITopBarLayout version, applied to a bare QMUITopBar.
     */
    protected void initTopBar(QMUITopBar topBar, String title, String rightButtonText, boolean showBack) {
        if (showBack)
            topBar
                    .addLeftBackImageButton()
                    .setOnClickListener(view -> toleft());
        topBar.setTitle(title);
        if (!TextUtils.isEmpty(rightButtonText)) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            View rightView = mInflater.inflate(R.layout.topbar_right_tv, null);
            Button button = rightView.findViewById(R.id.rightTv);
            button.setText(rightButtonText);
            button.setOnClickListener(v -> toRight());
            RelativeLayout.LayoutParams params;
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = QMUIDisplayHelper.dp2px(mContext, 10);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            topBar.addRightView(rightView, R.id.rightTv, params);
        }
    }

    /**
     * 处理返回键
     */
    protected void toleft() {
        // The default reaction to the top bar back button; subclasses may override it to do
        // something else first.
        finish();
    }

    /**
     * 右侧请相应位置处理
     */
    protected void toRight() {

    }

    protected int getResColor(@ColorRes int color) {
        return ContextCompat.getColor(mContext, color);
    }

    protected void toastShort(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Makes the same call as toastShort, so the display length is whatever ToastUtils.show uses.
     */
    protected void toastLong(String msg) {
        ToastUtils.show(msg);
    }

    protected void toastShort(int msg) {
        ToastUtils.show(msg);
    }

    /**
     * 页面跳转
     */
    protected void startActivity(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    /**
     * 页面跳转，并清除目标页面之上的页面
     */
    protected void startActivityClean(Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        // With CLEAR_TOP, if the target is already in the task, the activities above it are closed
        // and the intent goes to it instead of stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void startActivityClean(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 页面跳转，带有数据
     */
    protected void startActivity(Class<?> clazz, Bundle bundle) {
        // A null bundle starts the activity with no extras.
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startForResult(Class clazz, int requesCode) {
        startForResult(clazz, requesCode, null);
    }

    protected void startForResult(Class clazz, int requesCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back through onActivityResult with the same requesCode.
        startActivityForResult(intent, requesCode);
    }

    /**
     * 加载数据弹框
     */
    private QMUITipDialog loadingDialog;

    /**
     * The dialog is created with this activity as its context on the first call, and later calls
     * show that same instance again.
     */
    public void showNetLoading() {
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("请求中")
                    .create();
        }
        loadingDialog.show();
    }

    /**
     * 隐藏加载弹框
     */
    public void dismissNetLoading() {
        // Does nothing when the dialog was never created or is already hidden, so onDestroy can
        // call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
