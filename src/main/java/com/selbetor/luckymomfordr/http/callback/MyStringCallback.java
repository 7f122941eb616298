/*
 * String callback that adds the stored token as an Authorization header, checks the status of JSON
 * object replies in convertResponse and turns failures into toasts in onError. convertResponse
 * throws IllegalStateException with a ready-to-show message, which onError shows as is; other
 * errors get fixed network or storage texts, and unmatched ones are only logged.
 */
package com.selbetor.luckymomfordr.http.callback;

import android.app.Activity;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.selbetor.luckymomfordr.utils.SPUtils;
import com.selbetor.luckymomfordr.utils.UILog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class MyStringCallback extends StringCallback {

    /**
     * Only its application context is used, to check whether a token is stored.
     */
    private Activity activity;

    public MyStringCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Response<String> response) {
        Throwable exception = response.getException();
        if (exception == null) {
            // A null exception becomes a bare Throwable, which falls through to the log branch
            // with a null message.
            exception = new Throwable();
            exception.printStackTrace();
        }

        if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
            ToastUtils.show("网络连接失败,请检查网络!");
        } else if (exception instanceof SocketTimeoutException) {
            ToastUtils.show("网络连接超时");
        } else if (exception instanceof HttpException) {
            ToastUtils.show("网络不存在");
        } else if (exception instanceof StorageException) {
            ToastUtils.show("SD卡不存在或者没有权限");
        } else if (exception instanceof IllegalStateException) {
            ToastUtils.show(exception.getMessage());
        } else {
            UILog.e(exception.getMessage());
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        // Unlike MyCallBack, only the Authorization header is added here.
        if (SPUtils.contains(activity.getApplicationContext(), "token")) {
            request.headers("Authorization", SPUtils.get("token"));
        }
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String s = body.string();
        JSONTokener jsonTokener = new JSONTokener(s);
        Object nextValue = jsonTokener.nextValue();
        // 判断是Object和是数组
        if (nextValue instanceof JSONObject) {
            JSONObject obj = new JSONObject(s);
            int code = obj.optInt("status");
            // Both 0, which optInt also gives for a missing status, and 200 count as success and
            // return the raw body.
            if (code == 0 || code == 200) {
                return s;
            } else if (code == 401) {
                throw new IllegalStateException("用户授权信息无效");
            } else {
                // Other codes take their text from content.statusMessage, e.g.
                // {"status":500,"content":{"statusMessage":"x"}} throws "x"; without a content
                // object a fixed message is used.
                JSONObject content = obj.optJSONObject("content");
                if (content == null) {
                    throw new IllegalStateException("请求错误");
                } else {
                    String statusMessage = content.optString("statusMessage");
                    throw new IllegalStateException(statusMessage);
                }
            }
        } else {
            // Arrays and non-object values are returned unchecked.
            return s;
        }
    }

}
