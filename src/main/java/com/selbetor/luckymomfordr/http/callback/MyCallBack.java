/*
 * Base callback that attaches login headers before a request, turns the JSON reply into the
 * caller's generic type, and maps failures to toasts. convertResponse rejects a JSON object whose
 * status is not 200 by throwing an IllegalStateException carrying "code-message"; onError splits
 * that text, logs the user out on 401 and shows the message. Successful bodies go through
 * parameterizedType, which reads T from the subclass's generic superclass and dispatches to
 * parseClass, commonResponse or Gson, so subclasses must name T concretely.
 */
package com.selbetor.luckymomfordr.http.callback;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.selbetor.luckymomfordr.activity.LoginActivity;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.utils.AppUtils;
import com.selbetor.luckymomfordr.utils.JgUtils;
import com.selbetor.luckymomfordr.utils.SPUtils;
import com.selbetor.luckymomfordr.utils.UserSp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class MyCallBack<T> extends AbsCallback<T> {

    /**
     * Context used to read the stored token, clear user data and start the login screen; onStart
     * dereferences it, so a null context fails every request.
     */
    private Context context;

    public MyCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onError(Response<T> response) {
        Throwable exception = response.getException();
        if (exception == null) {
            // A missing exception becomes a bare Throwable so the chain below still runs; it
            // matches no branch and ends in the final printStackTrace.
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
            String message = exception.getMessage();
            // Splits the "code-message" text built in convertResponse at its first "-", so an
            // empty message or one that itself contains "-" still gives the code and the message.
            String[] msg = message.split("-", 2);
            if (msg.length == 2) {
                // Status 401 clears push registration and stored user data, then starts
                // LoginActivity; FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context
                // is not an activity.
                if (msg[0].equals("401")) {
                    JgUtils.logOut(context);//清空极光注册
                    //清空shareperference
                    UserSp.clear(context.getApplicationContext());
                    //登陆过期，重新登陆
                    Intent myIntent = new Intent(context.getApplicationContext(), LoginActivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(myIntent);
                }
                // The server message is shown for every code, 401 included, after the login screen
                // is started.
                ToastUtils.show(msg[1]);
            } else {
                ToastUtils.show(message);
            }
        } else {
            exception.printStackTrace();
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // All three headers are added only when a token is stored; without one the request carries
        // none of them.
        if (SPUtils.contains(context.getApplicationContext(), "token")) {
            request.headers("Authorization", SPUtils.get("token"));
            request.headers("appversion",AppUtils.getVersionName(context));
            request.headers("audience","APP_DOCTOR");
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String s = body.string();
        JSONTokener jsonTokener = new JSONTokener(s);
        // Only the first JSON value is read to tell an object from an array or other value; arrays
        // and plain values skip the status check.
        Object nextValue = jsonTokener.nextValue();
        // 判断是Object和是数组
        if (nextValue instanceof JSONObject) {
            JSONObject obj = new JSONObject(s);
            // optInt gives 0 for a missing status, so an object without one counts as an error,
            // e.g. {"data":1} throws "0-", which onError splits into code "0" and an empty
            // message.
            int code = obj.optInt("status");
            String message = obj.optString("message");
            if (code != 200) {
                throw new IllegalStateException(code + "-" + message);
            }else {
                return parameterizedType(s);
            }
        }else {
            return parameterizedType(s);
        }
    }

    /*泛型的参数*/
    private T parameterizedType(String s) throws Throwable {
        // 要求 CallBack 必须带有泛型
        Type genType = getClass().getGenericSuperclass();
        // Takes the first type argument of the subclass's direct generic superclass; a subclass
        // extending MyCallBack without a type argument fails this cast with ClassCastException.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];

        // 判断 是否带有泛型
        if (!(type instanceof ParameterizedType)) {
            if (type instanceof Class) {
                return parseClass(s,(Class<?>) type);
            }
            // Reached when T is a type variable or wildcard rather than a class or parameterized
            // type.
            throw new IllegalStateException("没有填写泛型参数");
        }
         //彻底转化类型
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type rawType = parameterizedType.getRawType();

        Type typeArgument = parameterizedType.getActualTypeArguments()[0];
        // 使用Gson 解析 json 串
        Gson gson = new Gson();
        // MyResponse<Void> is parsed as raw MyResponse through commonResponse; any other
        // parameterized type, e.g. MyResponse<User> or List<User>, goes to Gson with its full type
        // so nested values keep their class.
        if (rawType == MyResponse.class) {
            if (typeArgument == Void.class) {
                return (T) commonResponse(s);
            }else {
                return gson.fromJson(s, type);
            }
        } else {
            return gson.fromJson(s, type);
        }
    }

   /*普通class*/
    private T parseClass(String responseData, Class<?> type) throws Exception {
        // String, JSONObject and JSONArray are built without Gson, so such T values hold the body
        // as received or as parsed by org.json.
        if (type == null) {
            return null;
        }
        if (type == String.class) {
            return (T) responseData;
        }
        if (type == JSONObject.class) {
            return (T) new JSONObject(responseData);
        }
        if (type == JSONArray.class) {
           return (T) new JSONArray(responseData);
        }
        if (type == MyResponse.class){
            return (T) commonResponse(responseData);
        }
        return (T) new Gson().fromJson(responseData,type);
    }

    /*普通返回*/
    private T commonResponse(String data) {
        return (T) new Gson().fromJson(data, MyResponse.class);
    }
}
