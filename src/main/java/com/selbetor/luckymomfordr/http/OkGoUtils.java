/*
 * Sends GET, form POST, JSON POST and file-download requests through OkGo, putting the configured
 * gateway host in front of relative URLs. Each request carries the caller's tag, which OkGo can
 * use to cancel it later. Results go to the caller's callback.
 */
package com.selbetor.luckymomfordr.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.http.callback.MyStringCallback;

import java.util.Map;

public class OkGoUtils {

    public static <T> void get(String url, Object tag, Map<String, String> params, MyCallBack<T> callBack) {

        // The params map becomes the query string; the tag groups this request with others for
        // cancellation.
        GetRequest request = OkGo.get(getUrl(url)).tag(tag).params(params);

        request.execute(callBack);

    }

    private static String getUrl(String url) {


        // The check looks for the scheme anywhere in the string, so a full URL from Urls is used
        // as is, while "mobile/v1/x" becomes getHost() + "mobile/v1/x" with no separator added.
        if(url.contains("https://") ||url.contains("http://")){
            return url;
        }else {
            return HostUtil.getHost()+url;
        }
    }

    public static void get(String url, Object tag, Map<String, String> params, MyStringCallback callBack) {
        GetRequest request = OkGo.get(getUrl(url)).tag(tag).params(params);
        request.execute(callBack);
    }

    public static <T> void post(String url, Object tag, Map<String, String> params, MyCallBack<T> callBack) {

        PostRequest request = OkGo.post(getUrl(url)).tag(tag).params(params);

        request.execute(callBack);
    }

    public static <T> void post(String url, Object tag, String json, MyCallBack<T> callBack) {
        PostRequest post = OkGo.post(getUrl(url)).tag(tag);

        // The string is sent as the JSON request body instead of as form fields.
        post.upJson(json).execute(callBack);
    }

    /**
     * Sends a plain GET; FileCallback saves the response body to a file.
     */
    public static void downLoad(String url, Object tag, FileCallback callBack) {
        GetRequest fileGetRequest = OkGo.get(getUrl(url)).tag(tag);
        fileGetRequest.execute(callBack);
    }
}
