/*
 * Shows a spinner dialog for the lifetime of a bitmap request. The constructor builds the dialog
 * on the given activity with no title and no dismissal by outside touch, onStart shows it and
 * onFinish hides it. Subclasses still supply the success handling.
 */
package com.selbetor.luckymomfordr.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.Window;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.request.base.Request;

/**
 * 自定义Bitmap回调,在加载对话框时使用
 */
public abstract class BitmapDialogCallback extends BitmapCallback {

    private ProgressDialog dialog;

    public BitmapDialogCallback(Activity activity) {
        // Passes 1000 by 1000 to the base BitmapCallback as the maximum width and height it
        // decodes the image to.
        super(1000, 1000);
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
    }

    @Override
    public void onStart(Request<Bitmap, ? extends Request> request) {
        if (dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
