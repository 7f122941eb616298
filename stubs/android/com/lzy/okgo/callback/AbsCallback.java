// Stand-in for OkGo's AbsCallback: request life-cycle callbacks and the body conversion.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** On the main thread, before the request is built: headers may still be added. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    /** Off the main thread, for 2xx responses only. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
