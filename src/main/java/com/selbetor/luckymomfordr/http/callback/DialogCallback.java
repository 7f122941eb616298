/*
 * Adds a QMUI loading tip dialog to MyCallBack requests: the constructor builds it, onStart shows
 * it after MyCallBack has set its headers, and onFinish dismisses it. Error handling and response
 * parsing stay in MyCallBack.
 */
package com.selbetor.luckymomfordr.http.callback;

import android.content.Context;

import com.lzy.okgo.request.base.Request;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class DialogCallback<T> extends MyCallBack<T> {

    private QMUITipDialog loadingDialog;

    private void initDialog(Context context) {

        loadingDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请求中")
                .create();
    }

    public DialogCallback(Context context) {
        super(context);
        initDialog(context);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Calls the parent first so the token headers are attached before the dialog appears.
        super.onStart(request);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
