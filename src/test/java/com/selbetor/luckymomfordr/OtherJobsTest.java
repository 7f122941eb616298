/*
 * Covers what is reached from outside the report list: the work statistics web page and native
 * screen, opening a push notification, and an expired session. Each test logs in first with logIn.
 * pushOpened sends the notification-opened broadcast, expects a sticky JEvent carrying the same
 * extras, follows the MainActivity that starts, and checks the event has been removed. The native
 * statistics test computes its expected day, month and total counts from the server's report list
 * instead of fixed numbers, so they hold on any date.
 */
package com.selbetor.luckymomfordr;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import com.lzy.okgo.model.Response;
import com.selbetor.luckymomfordr.activity.LoginActivity;
import com.selbetor.luckymomfordr.activity.MainActivity;
import com.selbetor.luckymomfordr.activity.WebviewActivity;
import com.selbetor.luckymomfordr.activity.WorkStatisticsActivity;
import com.selbetor.luckymomfordr.activity.report.FetalHeartMonitorReportActivity;
import com.selbetor.luckymomfordr.event.JEvent;
import com.selbetor.luckymomfordr.fragment.home.ReportInterpretationFragment;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.ReportManager;
import com.selbetor.luckymomfordr.model.BasePageModle;
import com.selbetor.luckymomfordr.model.GMonitorBO;
import com.selbetor.luckymomfordr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics web page, opening a push, session expiry and the native statistics. */
public class OtherJobsTest extends AppRun {

    private MainActivity pushOpened(String extras) {
        // The broadcast is limited to the app's package, so only the app's own receiver gets it.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extras));
        idle();
        // The receiver keeps the extras as a sticky event so the main screen can read them after
        // it starts.
        assertEquals(extras, EventBus.getDefault().getStickyEvent(JEvent.class).getNotificationExtras());
        MainActivity main = follow(MainActivity.class);
        // The main screen removes the sticky event once handled, so a later start does not handle
        // it again.
        assertNull(EventBus.getDefault().getStickyEvent(JEvent.class));
        return main;
    }

    @Test
    public void workStatisticsOpensTheH5PageWithGatewayAndToken() {
        logIn(DOCTOR_MOBILE);
        // Opened without the login extra, unlike openMain.
        MainActivity main = open(MainActivity.class);
        click(withText(main.getWindow().getDecorView(), "我的"));
        click(main.findViewById(R.id.workStatisticsTv));
        WebviewActivity web = follow(WebviewActivity.class);
        assertEquals("工作统计", text(web.getWindow().getDecorView(), R.id.titleTv));
        String url = shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl();
        // The url carries the gateway and token as query values and ends in a 13-digit millisecond
        // time, so only the part before the time is compared exactly.
        String start = server.url() + "#/workStatistics?url=" + server.url() + "&token=" + SPUtils.get("token") + "&time=";
        assertTrue(url, url.startsWith(start) && url.substring(start.length()).matches("\\d{13}"));
        // The web view is set to refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) web.findViewById(R.id.mWebView)).getSettings().getMixedContentMode());
    }

    @Test
    public void openedPushMarksItReadAndOpensTheReport() {
        logIn(DOCTOR_MOBILE);
        // The extras are JSON; with this skip type the push opens one heart report, the one named
        // by monitorId.
        pushOpened("{\"id\":\"5002\",\"skipType\":31,\"code\":\"fetal_heart\",\"monitorId\":\"2001\"}");
        // Opening the push marks the message read on the server by its id, which the server
        // reports back.
        await("message read", () -> server.messageRead("5002"));
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(FetalHeartMonitorReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("2001", report.getStringExtra("id"));
    }

    @Test
    public void openedHeartListPushSelectsTheHeartTab() {
        logIn(DOCTOR_MOBILE);
        // With this skip type the push selects the heart tab of the list instead of opening a
        // report.
        MainActivity main = pushOpened("{\"id\":\"5004\",\"skipType\":30,\"code\":\"fetal_heart\",\"monitorId\":\"2002\"}");
        // getRPos gives the selected list tab, 1 being heart.
        assertEquals(1, main.getRPos());
        Fragment list = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(list instanceof ReportInterpretationFragment);
        assertTrue(withText(list.getView(), "胎心").isSelected());
        assertFalse(withText(list.getView(), "胎监").isSelected());
        ListView rows = list.getView().findViewById(R.id.mList);
        await("heart reports", () -> rows.getCount() > 0);
        // Rows hold GMonitorBO items; the first heart report's id comes from the seed.
        assertEquals("2001", ((GMonitorBO) rows.getItemAtPosition(0)).id);
    }

    @Test
    public void expiredSessionClearsTheUserAndOpensLoginOnANewTask() {
        logIn(DOCTOR_MOBILE);
        // Every token the server issued stops working, so the main screen's first request gets the
        // expired reply.
        server.expireTokens();
        open(MainActivity.class);
        await("login", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with the new-task flag set.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(SPUtils.contains(app, "token"));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void workStatisticsScreenShowsTheDoctorsFinishedReports() {
        logIn(DOCTOR_MOBILE);
        Map<String, String> back = new HashMap<>();
        back.put("reportId", "R1001");
        MyResponse<?>[] done = new MyResponse[1];
        // Sending one report back gives a report finished today, so the day count checked below is
        // at least one.
        ReportManager.proposalReport("t", back, new MyCallBack<MyResponse>(app) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                done[0] = response.body();
            }
        });
        await("report sent back", () -> done[0] != null);
        int[] monitoring = counts("fetal_monitoring");
        int[] heart = counts("fetal_heart");
        // Guards the seed before the screen is opened: a total of 8 for each type and at least one
        // monitoring report today.
        assertTrue(monitoring[0] >= 1 && monitoring[2] == 8 && heart[2] == 8);
        View screen = open(WorkStatisticsActivity.class).getWindow().getDecorView();
        // Counts load asynchronously; the heart total leaving 0 is taken as loaded.
        await("counts", () -> !text(screen, R.id.historyNumTv2).equals("0"));
        int[] ids = {R.id.dayNumTv1, R.id.monthNumTv1, R.id.historyNumTv1, R.id.dayNumTv2, R.id.monthNumTv2, R.id.historyNumTv2};
        for (int i = 0; i < 6; i++) {
            // The first three views hold monitoring day, month and total and the last three heart,
            // so i % 3 picks day, month or total from the matching array.
            assertEquals(String.valueOf((i < 3 ? monitoring : heart)[i % 3]), text(screen, ids[i]));
        }
    }

    /** Day, month and total of the reports 李明 finished, from the server's report list. */
    private int[] counts(String type) {
        Map<String, String> query = new HashMap<>();
        query.put("monitorType", type);
        // A page size of 99 brings every seeded report back in a single page.
        query.put("pageSize", "99");
        Object[] rows = new Object[1];
        ReportManager.getReportList("t", query, new MyCallBack<MyResponse<BasePageModle<GMonitorBO>>>(app) {
            @Override
            public void onSuccess(Response<MyResponse<BasePageModle<GMonitorBO>>> response) {
                rows[0] = response.body().content.list;
            }
        });
        await("report list", () -> rows[0] != null);
        // Today as yyyy-MM-dd; its first seven characters, yyyy-MM, are the month prefix.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int[] n = new int[3];
        for (GMonitorBO row : (List<GMonitorBO>) rows[0]) {
            // Only reports by the seeded doctor with status 4 or above count as finished.
            if ("李明".equals(row.doctorName) && row.reportStatus >= 4) {
                // reportTime must begin with the date: a report from today counts in day, month
                // and total, one from earlier this month in month and total, and an older one in
                // total only.
                n[0] += row.reportTime.startsWith(today) ? 1 : 0;
                n[1] += row.reportTime.startsWith(today.substring(0, 7)) ? 1 : 0;
                n[2]++;
            }
        }
        return n;
    }
}
