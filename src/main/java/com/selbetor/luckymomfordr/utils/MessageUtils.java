/*
 * Turns a push payload in JSON into a screen jump. skipType 30 returns to MainActivity with tab
 * extras chosen by code, and 31 opens the report detail for that code with the monitor id. Any
 * other skipType opens nothing.
 */
package com.selbetor.luckymomfordr.utils;

import android.content.Context;
import android.content.Intent;

import com.selbetor.luckymomfordr.activity.MainActivity;
import com.selbetor.luckymomfordr.activity.report.FetalHeartMonitorReportActivity;
import com.selbetor.luckymomfordr.activity.report.FetalMonitorReportActivity;
import com.selbetor.luckymomfordr.model.PushParam;

public class MessageUtils {
    public static void toDetail(Context context, String param) {
        Intent intent = new Intent();
        // A null result from parsing, or a null code, throws below, so the payload must contain
        // both.
        PushParam p = GsonUtil.GsonToBean(param, PushParam.class);
        /**
         * //跳转类型 30 跳转列表页,31 跳转详情页',
         */
        switch (p.skipType) {
            case 30: {
                // fetal_monitoring sets rPos 0 and fetal_heart sets rPos 1, both with pos 0. Any
                // other code still opens MainActivity, just without these extras.
                if (p.code.equals("fetal_monitoring")) {
                    intent.putExtra("rPos", 0);
                    intent.putExtra("pos", 0);
                } else if (p.code.equals("fetal_heart")) {
                    intent.putExtra("rPos", 1);
                    intent.putExtra("pos", 0);
                }
                intent.setClass(context, MainActivity.class);
                // CLEAR_TOP brings back an existing MainActivity and drops the screens above it.
                // No NEW_TASK flag is set, so the context should be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            break;
            case 31: {
                intent.putExtra("id", p.monitorId);
                // An unknown code opens nothing.
                if (p.code.equals("fetal_monitoring")) {
                    intent.setClass(context, FetalMonitorReportActivity.class);
                } else if (p.code.equals("fetal_heart")) {
                    intent.setClass(context, FetalHeartMonitorReportActivity.class);
                } else {
                    intent = null;
                }
            }
            break;
            default:
                intent = null;
                break;
        }

        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
