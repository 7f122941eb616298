/*
 * Static wrappers for report endpoints, each forwarding the caller's tag and callback to OkGoUtils
 * with a fixed relative path; parsing and error toasts come from the MyCallBack passed in.
 */
package com.selbetor.luckymomfordr.manager;

import com.selbetor.luckymomfordr.http.OkGoUtils;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;

import java.util.Map;

public class ReportManager {

    public static <T> void getReportList(Object tag, Map<String, String> params, MyCallBack<T> callBack){
        OkGoUtils.get("mobile/v1/doctorApp/getReportList", tag, params, callBack);
    }

    public static <T> void proposalReport(Object tag, Map<String, String> params, MyCallBack<T> callBack){
        OkGoUtils.get("mobile/v1/doctorApp/proposalReport", tag, params, callBack);
    }

    /**
     * Unlike the two GET calls, the body here is a preformed String passed to OkGoUtils.post.
     */
    public static <T> void saveReportResult(Object tag, String params, MyCallBack<T> callBack){
        OkGoUtils.post("mobile/v1/doctorApp/saveReportResult", tag, params, callBack);
    }
}
