// Stand-in for JPush's JPushInterface: no push service; the alias is kept in SharedPreferences "jpush_stub".
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** There is no push service to start. */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
