/*
 * Static wrappers for login, profile, area, dictionary, version and message endpoints. Each picks
 * a relative path or a Urls constant, sometimes adds fixed parameters, and hands the tag,
 * parameters and callback to OkGoUtils.get or post. The MyCallBack given decides how the reply is
 * parsed and how errors are shown.
 */
package com.selbetor.luckymomfordr.manager;

import com.selbetor.luckymomfordr.http.OkGoUtils;
import com.selbetor.luckymomfordr.http.Urls;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;

import java.util.HashMap;
import java.util.Map;

public class UserManagers {

    public static <T> void loginByCode(Object tag, Map<String, String> params, MyCallBack<T> callBack){
        // Writes into the caller's map, so the map must be mutable and still holds loginPlatform
        // after the call.
        params.put("loginPlatform","2");
        OkGoUtils.get("mobile/v1/doctorApp/doctorLoginByMobileAndCode", tag, params, callBack);
    }

    public static <T> void loginByPwd(Object tag, Map<String, String> params,boolean isPost, MyCallBack<T> callBack){
        // The same path is sent as POST or GET depending on isPost, with the same parameters.
        if (isPost) {
            OkGoUtils.post("mobile/v1/doctorApp/doctorLoginByMobileAndPwd", tag, params, callBack);

        }else {
            OkGoUtils.get("mobile/v1/doctorApp/doctorLoginByMobileAndPwd", tag, params, callBack);
        }
    }

    public static <T> void sendVerificationCode(Object tag, Map<String, String> params, MyCallBack<T> callBack){
        OkGoUtils.get("mobile/v1/users/sendVerificationCode", tag, params, callBack);
    }

    public static <T> void getAreaList(Object tag, MyCallBack<T> callBack){
        Map<String, String> params = new HashMap<>();
        // Builds its own map with parentId 0, so callers pass no parameters.
        params.put("parentId","0");
        OkGoUtils.get(Urls.AREA_GETLIST, tag, params, callBack);
    }

    public static <T> void getHospital(Object tag,Map<String, String> params, MyCallBack<T> callBack){
        OkGoUtils.get(Urls.HOSPITAL_GETHOSPITAL, tag, params, callBack);
    }

    public static <T> void getUserBrief(Object tag, MyCallBack<T> callBack){
        OkGoUtils.get("mobile/v1/doctorApp/getUserBrief", tag, null, callBack);
    }

    public static <T> void getByParentId(Object tag, Map<String, String> params, MyCallBack<T> callBack){
        // Forces page 1 with a page size of 999 into the caller's map, overwriting any paging
        // values it already had.
        params.put("pageNum","1");
        params.put("pageSize","999");
        OkGoUtils.get("console/v1/dictionary/getByParentId", tag, params, callBack);
    }

    /**
     * Profile edits go as a preformed String body to OkGoUtils.post.
     */
    public static <T> void modifyUserBrief(Object tag, String params, MyCallBack<T> callBack){
        OkGoUtils.post("mobile/v1/doctorApp/modifyUserBrief", tag, params, callBack);
    }

    public static <T> void getWorkCount(Object tag, MyCallBack<T> callBack){
        OkGoUtils.get("mobile//v1/doctorApp/getAnalyzesStatisticsByUserId", tag, null, callBack);
    }

    public static <T> void getLastVersion(Object tag, MyCallBack<T> callBack){
        Map<String, String> params = new HashMap<>();
        // The fixed type value 6 is the only query parameter sent.
        params.put("type","6");
        OkGoUtils.get("mobile/v1/version/getLastVersion", tag, params, callBack);
    }

    public static <T> void editePhone(Object tag,Map<String,String> params, MyCallBack<T> callBack){
        // Unlike modifyUserBrief, this post takes a map of parameters rather than a String body.
        OkGoUtils.post("mobile/v1/users/editePhone", tag, params, callBack);
    }

    public static <T> void getQiNiuToken(Object tag, MyCallBack<T> callBack){
        OkGoUtils.get("console/v1/utils/getQiNiuToken", tag, null, callBack);
    }

    public static <T> void getPushHistoryOfJG(Object tag, MyCallBack<T> callBack){             //请求消息接口
        OkGoUtils.get("mobile/v1/pushRecord/getPushHistoryOfJG",tag, null, callBack);
    }

    public static <T> void setAlreadyRead(Object tag, Map<String, String> params, MyCallBack<T> callBack){             //修改消息为已读接口
        OkGoUtils.get("mobile/v1/pushRecord/setAlreadyRead",tag, params, callBack);
    }
}
