/*
 * Saves and reads the logged-in user's fields as key/value pairs through put and get inherited
 * from SPUtils, under the keys token, useId, nickName, imageUrl and mobile.
 */
package com.selbetor.luckymomfordr.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selbetor.luckymomfordr.model.UserInfo;

public class UserSp extends SPUtils{

    public static void saveUser(Context context, UserInfo userInfo){
        put(context,"token",userInfo.token);
        put(context,"useId",userInfo.id);
        put(context,"nickName",userInfo.chineseName);
        // imageUrl and mobile are written only when non-empty, so an empty value leaves any
        // earlier stored value in place.
        if(!TextUtils.isEmpty(userInfo.imageUrl)){
            put(context,"imageUrl",userInfo.imageUrl);
        }
        if(!TextUtils.isEmpty(userInfo.mobile)){
            put(context,"mobile",userInfo.mobile);
        }
    }

    public static void saveChineseName(Context context,String chineseName){
        put(context,"nickName",chineseName);
    }

    /**
     * The context argument is not used here. The key "useId" must match the one saveUser writes.
     */
    public static String getUserId(Context context){
        return SPUtils.get("useId");
    }

    public static String getChineseName(Context context){
        return SPUtils.get("nickName");
    }
    public static String getMobile(Context context){
        return SPUtils.get("mobile");
    }
    public static void saveMobile(Context context,String mobile){
        put(context,"mobile",mobile);
    }
}
