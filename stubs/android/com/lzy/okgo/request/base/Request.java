// Stand-in for OkGo's base request: tag, params and headers, executed asynchronously with main-thread callbacks.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /** The OkHttp request with url, method and body. */
    protected abstract okhttp3.Request.Builder build();

    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // onStart runs on the calling thread here, whereas OkGo posts it to the main thread.
        callback.onStart(this);
        okhttp3.Request request = build().headers(headers.build()).tag(tag).build();
        final Call call = OkGo.getInstance().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(new Response<T>(-1, null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> response;
                // Every non-2xx status becomes an error here; OkGo fails only 404 and 5xx statuses
                // and converts the body of other codes.
                if (!raw.isSuccessful()) {
                    response = new Response<>(raw.code(), null, new HttpException("HTTP " + raw.code() + " " + raw.message()));
                } else {
                    try {
                        response = new Response<>(raw.code(), callback.convertResponse(raw), null);
                    } catch (Throwable t) {
                        response = new Response<>(raw.code(), null, t);
                    }
                }
                raw.close();
                deliver(response);
            }

            private void deliver(final Response<T> response) {
                main.post(() -> {
                    if (!OkGo.getInstance().finish(call)) {
                        return;
                    }
                    if (response.getException() == null) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
