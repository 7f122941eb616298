/*
 * Checks the rules the job screens depend on. Covered are: reply parsing and error handling in
 * MyCallBack, GMonitorBO result texts and scores, time formatting, mobile validation, the routing
 * in MessageUtils, list paging, the record lock and FlowLayout wrapping. For reply tests, reply
 * sends the body as query parameter b to a local HttpServer that writes it straight back as HTTP
 * 200. Each test therefore decides the exact text its callback parses. Callbacks store what they
 * get in got, and tests wait for it.
 */
package com.selbetor.luckymomfordr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.selbetor.luckymomfordr.activity.MainActivity;
import com.selbetor.luckymomfordr.activity.report.FetalHeartMonitorReportActivity;
import com.selbetor.luckymomfordr.activity.report.FetalMonitorReportActivity;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.OkGoUtils;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.model.GMonitorBO;
import com.selbetor.luckymomfordr.model.MonitorScoreRespones;
import com.selbetor.luckymomfordr.model.WorkCount;
import com.selbetor.luckymomfordr.utils.Listener;
import com.selbetor.luckymomfordr.utils.MessageUtils;
import com.selbetor.luckymomfordr.utils.SPUtils;
import com.selbetor.luckymomfordr.utils.Util;
import com.selbetor.luckymomfordr.widget.FlowLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: reading replies, result and score texts, times, mobiles, skip types, paging, the lock, the flow of risk factors. */
public class RulesTest extends AppRun {

    /**
     * Static, so it is created by the first reply and reused by later tests; port 0 lets the
     * system choose a free port, read back when each URL is built.
     */
    private static HttpServer echo;
    private Object got;

    /** Has a server of this test answer the request with the given body, as HTTP 200. */
    private void reply(String body, MyCallBack<?> callBack) throws IOException {
        if (echo == null) {
            echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            echo.createContext("/", ex -> {
                // The query arrives as "b=<body>", and substring(2) drops the "b=" prefix;
                // URI.getQuery returns it decoded, so the body comes back as sent.
                byte[] b = ex.getRequestURI().getQuery().substring(2).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
                ex.close();
            });
            echo.start();
        }
        // Cleared before each request, so a wait sees only this reply's value.
        got = null;
        OkGoUtils.get("http://127.0.0.1:" + echo.getAddress().getPort() + "/", "rules", Collections.singletonMap("b", body), callBack);
    }

    /**
     * A callback with the raw MyResponse type, which keeps the whole parsed reply.
     */
    private MyCallBack<MyResponse> raw() {
        return new MyCallBack<MyResponse>(app) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                got = response.body();
            }
        };
    }

    @Test
    public void aReplyIsParsedByTheCallbacksTypeAndAnArraySkipsTheStatus() throws IOException {
        String ok = "{\"status\":200,\"message\":\"成功\",\"content\":[{\"dayNum\":\"3\"}]}";
        // The callback's generic type decides the parse target, here a status wrapper around a
        // list of WorkCount.
        reply(ok, new MyCallBack<MyResponse<List<WorkCount>>>(app) {
            @Override
            public void onSuccess(Response<MyResponse<List<WorkCount>>> response) {
                got = response.body().content.get(0).dayNum;
            }
        });
        await("typed reply", () -> "3".equals(got));
        reply(ok, raw());
        await("raw reply", () -> got != null);
        assertEquals(200, ((MyResponse) got).status);
        assertEquals("成功", ((MyResponse) got).message);
        // A bare array has no status field, yet it is parsed straight into the list and still
        // reaches onSuccess.
        reply("[{\"dayNum\":\"4\"}]", new MyCallBack<List<WorkCount>>(app) {
            @Override
            public void onSuccess(Response<List<WorkCount>> response) {
                got = response.body().get(0).dayNum;
            }
        });
        await("bare array", () -> "4".equals(got));
    }

    @Test
    public void aRefusedReplyShowsTheServersMessageAndOnlyA401DropsTheUser() throws IOException {
        SPUtils.put(app, "token", "t1");
        // Status 400 and 500 replies toast the server's message and never reach onSuccess, so got
        // stays null.
        reply("{\"status\":400,\"message\":\"验证码错误\"}", raw());
        awaitToast("验证码错误");
        reply("{\"status\":500,\"message\":\"服务-维护中\"}", raw());
        awaitToast("服务-维护中");
        assertNull(got);
        assertEquals("t1", SPUtils.get("token"));
        // Taken rather than peeked, so the wait at 559 sees only a start caused by the 401 reply.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A 401, even with an empty message, must start another screen and remove the stored
        // token.
        reply("{\"status\":401,\"message\":\"\"}", raw());
        await("login", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertFalse(SPUtils.contains(app, "token"));
    }

    @Test
    public void resultTextsFollowTheMonitorTypeAndScoresAreSummed() {
        GMonitorBO row = new GMonitorBO();
        String[] heart = {"正常", "异常", "正弦曲线", "不满意", "无法判断", ""};
        String[] monitoring = {"有反应", "无反应", "正弦曲线", "不满意", "无法判断", ""};
        // result "1" to "6" maps to positions 0 to 5; type 0 gives the fetal heart texts, type 1
        // the fetal monitoring texts, and "6" gives "" for both.
        for (int i = 0; i < 6; i++) {
            row.result = String.valueOf(i + 1);
            assertEquals(heart[i], row.getResult(0));
            assertEquals(monitoring[i], row.getResult(1));
        }
        row.result = null;
        assertEquals("", row.getResult(1));
        // Null or empty scores count as 0.
        assertEquals(0, row.getScores());
        row.scores = "";
        assertEquals(0, row.getScores());
        row.scores = "9";
        assertEquals(9, row.getScores());
        MonitorScoreRespones scores = new MonitorScoreRespones();
        scores.fetalScore = 1;
        scores.variationScore = 2;
        scores.cycleScore = 2;
        scores.accelerateScore = 1;
        scores.slowScore = 2;
        // getScore sums the five parts: 1 + 2 + 2 + 1 + 2 = 8.
        assertEquals(8, scores.getScore());
    }

    @Test
    public void playTimesShowMinutesAndSeconds() {
        // 125 s is 2 min 5 s; minutes are not folded into hours, so 3700 s is 61 min 40 s.
        assertEquals("02:05", Listener.formatTime(125));
        assertEquals("61:40", Listener.formatTime(3700));
        assertEquals("10:00", Listener.formatTime(600));
        assertEquals("01分05秒", Listener.formatTime1(65));
        assertEquals("61分40秒", Listener.formatTime1(3700));
    }

    @Test
    public void onlyElevenDigitsStartingWith1AreAMobile() {
        assertTrue(Util.isMobileNO("13800138001"));
        // Rejected in turn: ten digits, twelve digits, a leading 2, a letter.
        for (String bad : new String[]{"1380013800", "138001380011", "23800138001", "1380013800a"}) {
            assertFalse(bad, Util.isMobileNO(bad));
        }
    }

    @Test
    public void skipTypesOpenTheListTabOrTheReport() {
        // A plain Activity serves as the context that toDetail starts from.
        Activity screen = open(Activity.class);
        MessageUtils.toDetail(screen, "{\"skipType\":30,\"code\":\"fetal_heart\"}");
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
        // skipType 30 opens MainActivity with exactly FLAG_ACTIVITY_CLEAR_TOP, and its tab extra
        // rPos follows the code: 1 for fetal_heart, 0 for fetal_monitoring.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, list.getFlags());
        assertEquals(1, list.getIntExtra("rPos", -1));
        assertEquals(0, list.getIntExtra("pos", -1));
        MessageUtils.toDetail(screen, "{\"skipType\":30,\"code\":\"fetal_monitoring\"}");
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("rPos", -1));
        // skipType 31 opens the report screen for the code, with monitorId passed as the "id"
        // extra.
        MessageUtils.toDetail(screen, "{\"skipType\":31,\"code\":\"fetal_monitoring\",\"monitorId\":\"1002\"}");
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(FetalMonitorReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1002", report.getStringExtra("id"));
        MessageUtils.toDetail(screen, "{\"skipType\":31,\"code\":\"fetal_heart\",\"monitorId\":\"2001\"}");
        report = shadowOf(app).getNextStartedActivity();
        assertEquals(FetalHeartMonitorReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("2001", report.getStringExtra("id"));
        // skipType 0, skipType 32 and an unknown code start nothing; one null check covers all
        // three, since earlier starts were already taken.
        MessageUtils.toDetail(screen, "{\"skipType\":0}");
        MessageUtils.toDetail(screen, "{\"skipType\":32,\"code\":\"fetal_heart\"}");
        MessageUtils.toDetail(screen, "{\"skipType\":31,\"code\":\"fetal_other\",\"monitorId\":\"1002\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void drag(View view, int dp) {
        // The drag distance is turned from dp into pixels by the display density; a positive
        // distance drags downward.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f, dy = dp * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void pull(ListView list, SmartRefreshLayout srl, int dp) {
        // Pulling down needs the list at its top and pulling up needs its last row shown, so the
        // list is moved there and left to settle first.
        list.setSelection(dp > 0 ? 0 : list.getCount() - 1);
        idle();
        drag(srl, dp);
    }

    private static String id(ListView list, int row) {
        return ((GMonitorBO) list.getItemAtPosition(row)).id;
    }

    @Test
    public void theReportListPagesBySixUntilTheLastPageAndRefreshStartsAgain() {
        logIn(DOCTOR_MOBILE);
        MainActivity main = open(MainActivity.class);
        ListView list = main.findViewById(R.id.mList);
        SmartRefreshLayout srl = main.findViewById(R.id.mBodySRL);
        await("page 1", () -> list.getCount() == 6);
        // Pages hold six rows: 6, then 12, then 15, since the third page has only three rows and
        // is the last.
        pull(list, srl, -150);
        await("page 2", () -> list.getCount() == 12);
        assertEquals("1001", id(list, 0));
        assertEquals("1007", id(list, 6));
        pull(list, srl, -150);
        await("page 3", () -> list.getCount() == 15);
        assertEquals("1015", id(list, 14));
        pull(list, srl, -150);
        // A further pull-up after the last page starts no load, and the state stays None.
        assertEquals(RefreshState.None, srl.getState());
        // Pulling down refreshes to the first six rows, and paging starts over from page 2.
        pull(list, srl, 150);
        await("refreshed", () -> list.getCount() == 6);
        assertEquals("1001", id(list, 0));
        pull(list, srl, -150);
        await("page 2 again", () -> list.getCount() == 12);
    }

    @Test
    public void theFirstDoctorToOpenARecordHoldsItsLock() {
        logIn(DOCTOR_MOBILE);
        Intent intent = new Intent(app, FetalHeartMonitorReportActivity.class).putExtra("id", "2004");
        Activity first = open(FetalHeartMonitorReportActivity.class, intent);
        // Waits until the server records the first doctor as holder before the second doctor opens
        // the record.
        await("lock", () -> DOCTOR.equals(server.lockHolder("2004")));
        logIn(OTHER_DOCTOR_MOBILE);
        Activity second = open(FetalHeartMonitorReportActivity.class, intent);
        await("locked dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && findText(dialog.getWindow().getDecorView(), "该报告已被李明医生锁定处理") != null;
        });
        assertFalse(second.findViewById(R.id.qianfaRb).isEnabled());
        assertFalse(second.findViewById(R.id.jianyiRb).isEnabled());
        assertTrue(first.findViewById(R.id.qianfaRb).isEnabled());
        // The second opening must not take the lock, which stays with the first doctor.
        assertEquals(DOCTOR, server.lockHolder("2004"));
    }

    /** A child as a layout file declares it inside the flow. */
    private static View child(FlowLayout flow, String width, String height) {
        View child = new View(flow.getContext());
        // Layout params come from an attribute set, as they would for a child declared in a layout
        // file.
        flow.addView(child, flow.generateLayoutParams(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, width).addAttribute(android.R.attr.layout_height, height).build()));
        return child;
    }

    @Test
    public void theFlowWrapsATallerChildBelowTheRowAtTheLeftPadding() {
        FlowLayout flow = new FlowLayout(app);
        flow.setPadding(10, 20, 30, 0);
        child(flow, "40px", "10px");
        child(flow, "40px", "10px");
        View tall = child(flow, "40px", "30px");
        // The content width is 130 - 10 - 30 = 90; two 40px children fill 80, and the third would
        // need 120, so it wraps.
        flow.measure(View.MeasureSpec.makeMeasureSpec(130, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 130, flow.getMeasuredHeight());
        // The wrapped child starts at the left padding, x = 10, and sits below the first row at 20
        // + 10 = 30; the height is 20 + 10 + 30 = 60.
        assertEquals(10, tall.getLeft());
        assertEquals(30, tall.getTop());
        assertEquals(60, flow.getMeasuredHeight());
    }
}
