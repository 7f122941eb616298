/*
 * Static entry points for monitor endpoints: each sends a GET to a fixed relative path through
 * OkGoUtils with the caller's tag and query parameters, leaving parsing and error toasts to the
 * given MyCallBack.
 */
package com.selbetor.luckymomfordr.manager;

import com.selbetor.luckymomfordr.http.OkGoUtils;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;

import java.util.Map;

public class MonitorManager {

    public static <T> void getMonitorDetails(Object tag, Map<String, String> params, MyCallBack<T> callBack) {
        OkGoUtils.get("mobile/v1/monitor/getMonitorDetails", tag, params, callBack);
    }

    public static <T> void checkMonitorDataDetailLock(Object tag, Map<String, String> params, MyCallBack<T> callBack) {
        OkGoUtils.get("mobile/v1/doctorApp/checkMonitorDataDetailLock", tag, params, callBack);
    }
}
