/*
 * Registers the given string as this device's JPush alias through TagAliasOperatorHelper, using a
 * set action.
 */
package com.selbetor.luckymomfordr.utils;

import android.content.Context;

public class JgUtils {
    public static void logOut(final Context context){
    }

    public static void setAlias(final Context context, final String alias){
        UILog.d("JIGUANG-JPush:alias",alias);
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // 设置别名
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        // The shared sequence is incremented before use, so each request passes a new number to
        // the helper.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

}
