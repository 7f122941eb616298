/*
 * Callers fill a TagAliasBean and pass it, together with a sequence number, to the singleton's
 * handleAction. Only an alias set, meaning action ACTION_SET with isAliasAction true, reaches
 * JPush. Any other bean is ignored.
 */
package com.selbetor.luckymomfordr.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Carries tag and alias requests to JPush, each under its own sequence number.
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;

    public static int sequence = 1;

    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    /**
     * The sequence parameter shadows the static field, and it is the passed value that goes to
     * JPush.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.action == ACTION_SET && tagAliasBean.isAliasAction) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
