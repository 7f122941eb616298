/*
 * Fragment version of BaseActivity's helpers: toasts, navigation by class, top bar setup and a
 * loading dialog built when first needed. mContext is set in onAttach from
 * MyApplication.getContext(), so the intent, color and inflation helpers work only after attach.
 * In the top bar, the back button calls toleft, which finishes the host activity, and the right
 * button calls toRight for subclasses to override. onDestroy dismisses the loading dialog if it is
 * showing.
 */
package com.selbetor.luckymomfordr.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.hjq.toast.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.selbetor.luckymomfordr.MyApplication;
import com.selbetor.luckymomfordr.R;

public abstract class BaseFragment extends Fragment {

    /**
     * Null until onAttach runs; the navigation, color and top bar helpers below read it.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context from MyApplication rather than the context passed in.
        this.mContext = MyApplication.getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissNetLoading();
    }

    public void toastShort(String msg) {
        ToastUtils.show(msg);
    }

    public void toastShort(int msg) {
        ToastUtils.show(msg);
    }

    public void startActivity(Class<?> clazz) {
        // Fragment.startActivity sends the intent through the host activity.
        startActivity(new Intent(mContext, clazz));
    }

    public void startActivityClean(Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        // CLEAR_TOP behaves as in BaseActivity: activities above an existing target instance are
        // closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void startActivityClean(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startForResult(Class clazz, int requesCode) {
        startForResult(clazz, requesCode, null);
    }

    public void startForResult(Class clazz, int requesCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started through the fragment, so the result is delivered to this fragment's
        // onActivityResult with requesCode.
        startActivityForResult(intent, requesCode);
    }

    public int getResColor(@ColorRes int color) {
        return ContextCompat.getColor(mContext, color);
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
     * Builds the bar the same way as BaseActivity does, but a back click ends the host activity
     * through toleft.
     */
    protected void initTopBar(QMUITopBarLayout topBarLayout, String title, String rightButtonText, boolean showBack) {
        if (showBack)
            topBarLayout
                    .addLeftBackImageButton()
                    .setOnClickListener(view -> toleft());
        topBarLayout.setTitle(title);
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
            topBarLayout.addRightView(rightView, R.id.rightTv, params);
        }
    }

    /**
     * 处理返回键
     */
    private void toleft() {
        // Private here, unlike in BaseActivity, so subclasses cannot change what the back button
        // does.
        getActivity().finish();
    }

    /**
     * 右侧请相应位置处理
     */
    protected void toRight() {

    }


    /**
     * 加载数据弹框
     */
    private QMUITipDialog loadingDialog;

    /**
     * 显示网络加载提示
     */
    public void showNetLoading() {
        if (loadingDialog == null) {
            // Built with getContext(), the host activity, rather than mContext, on the first call
            // only and then reused.
            loadingDialog = new QMUITipDialog.Builder(getContext())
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
        // Does nothing if the dialog was never created or is already hidden, which lets onDestroy
        // call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
