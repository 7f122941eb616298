/*
 * Checks the home screen's report list, the version prompt and the doctor's own page against the
 * server's seed, through the real UI and AppRun's helpers. Each test logs in with openMain and
 * reaches views inside MainActivity's fragments by index, fragment 0 being the report list and my
 * page coming through myPage. Rows are read with row, which scrolls each into view first, and text
 * colours are compared as resolved colour ints. Server settings such as the version are changed
 * before openMain so the check made as the main screen starts sees them.
 */
package com.selbetor.luckymomfordr;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.selbetor.luckymomfordr.activity.MainActivity;
import com.selbetor.luckymomfordr.activity.SetTheCenterActivity;
import com.selbetor.luckymomfordr.activity.report.FetalHeartMonitorReportActivity;
import com.selbetor.luckymomfordr.activity.report.FetalMonitorReportActivity;
import com.selbetor.luckymomfordr.event.IntEvent;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.ReportManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The report list, the version check and my page. */
public class HomeJobsTest extends AppRun {

    /**
     * The manager's fragment order is taken as tab order, index 0 being the report list.
     */
    private static View page(MainActivity main, int tab) {
        return main.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    private void assertColor(View row, int id, int color) {
        // The colour resource is resolved first, because getCurrentTextColor returns a colour int,
        // not a resource id.
        assertEquals(ContextCompat.getColor(app, color), ((TextView) row.findViewById(id)).getCurrentTextColor());
    }

    private static void awaitDialog(String title) {
        // Both parts are needed: a dialog may exist before it shows the title, and findText
        // matches only shown views.
        await("dialog " + title, () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
    }

    private void assertStarted(Class<?> screen, String id) {
        // Consumes the started intent, so each call checks the next screen started after the
        // previous check.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Report screens receive the report id as the string extra "id".
        assertEquals(id, next.getStringExtra("id"));
    }

    @Test
    public void reportListShowsTheRowsAndOpensTheReport() {
        View page = page(openMain(), 0);
        ListView list = page.findViewById(R.id.mList);
        // The list fills from the server asynchronously; six rows is what the seed gives on the
        // first page.
        await("first page", () -> list.getCount() == 6);
        View row = row(list, 0);
        assertEquals("王丽", text(row, R.id.chineseNameTv));
        assertEquals("低风险", text(row, R.id.riskLevelTv));
        // Rows 0 and 1 are picked to cover both colours of each field: low risk green and high
        // risk orange, a pf of 10 in black3 and 6 in red2.
        assertColor(row, R.id.riskLevelTv, R.color.green);
        assertEquals("10", text(row, R.id.pfTv));
        assertColor(row, R.id.pfTv, R.color.black3);
        assertEquals("未解读", text(row, R.id.reportStatusTv));
        row = row(list, 1);
        assertEquals("较高风险", text(row, R.id.riskLevelTv));
        assertColor(row, R.id.riskLevelTv, R.color.orange);
        assertEquals("6", text(row, R.id.pfTv));
        assertColor(row, R.id.pfTv, R.color.red2);
        // Row 4 is an interpreted report, with a result text and a button for viewing it.
        row = row(list, 4);
        assertEquals("刘芳", text(row, R.id.chineseNameTv));
        assertEquals("有反应", text(row, R.id.resultTv));
        assertEquals("已解读", text(row, R.id.reportStatusTv));
        assertEquals("查看报告", text(row, R.id.bt));

        // Row 0 is fetched again because scrolling to row 4 may have reused its view for another
        // row.
        click(row(list, 0).findViewById(R.id.bt));
        assertStarted(FetalMonitorReportActivity.class, "1001");
    }

    @Test
    public void heartTabAndStatusPickerFilterTheListAndOpenTheHeartReport() {
        View page = page(openMain(), 0);
        ListView list = page.findViewById(R.id.mList);
        await("first page", () -> list.getCount() == 6);
        // The tab is searched only inside mTabs, so the same text elsewhere on the page cannot
        // match.
        click(withText(page.findViewById(R.id.mTabs), "胎心"));
        // A new first-row name shows the heart list has replaced the monitoring list, which a row
        // count alone might not reveal.
        await("heart list", () -> "陈静".equals(text(row(list, 0), R.id.chineseNameTv)));
        // Heart rows hide the pf field entirely.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.pfTv).getVisibility());
        assertEquals("正常", text(row(list, 2), R.id.resultTv));

        // The status picker is a dialog; choosing an option and then confirming applies the filter
        // and shows the choice on the page.
        click(page.findViewById(R.id.reportStatusRl));
        clickInDialog("建议门诊");
        clickInDialog("确定");
        // Three heart reports in the seed carry that status.
        await("filtered", () -> list.getCount() == 3);
        assertEquals("建议门诊", text(page, R.id.reportStatusTv));
        View row = row(list, 0);
        assertEquals("赵敏", text(row, R.id.chineseNameTv));
        assertEquals("建议门诊", text(row, R.id.reportStatusTv));
        assertColor(row, R.id.reportStatusTv, R.color.red);
        click(row.findViewById(R.id.bt));
        // A heart row opens the heart report screen with its own id, not the monitoring screen.
        assertStarted(FetalHeartMonitorReportActivity.class, "2006");
    }

    @Test
    public void aNewerVersionOffersTheUpgradeAndTheSameOneIsCurrent() {
        // The last argument picks the kind of prompt: 0 here gives the plain upgrade prompt, while
        // 1 in the forced test gives one that cannot be skipped.
        server.setVersion(2, "1.1.0", "修复已知问题", 0);
        MainActivity main = openMain();
        awaitDialog("升级提醒");
        // withText fails the test if the prompt does not show the release notes set on the server.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复已知问题");
        clickInDialog("升级");
        // Upgrading opens a VIEW intent on the address checked below rather than downloading
        // inside the app.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("http://protocol.vendor.example/doctor-app.html", market.getDataString());

        // Setting the server to the version the settings screen shows makes the manual check find
        // nothing newer.
        server.setVersion(1, "1.0.0", "胎监报告解读", 0);
        // The settings button on the page starts the settings screen, which follow then opens.
        click(myPage(main).findViewById(R.id.settingIv));
        SetTheCenterActivity settings = follow(SetTheCenterActivity.class);
        assertEquals("v1.0.0", text(settings.getWindow().getDecorView(), R.id.versionTv));
        click(settings.findViewById(R.id.versionRl));
        awaitToast("当前已经是最新版本");
    }

    @Test
    public void aForcedUpgradeClosedExitsTheApp() {
        server.setVersion(2, "1.1.0", "必须升级", 1);
        MainActivity main = openMain();
        awaitDialog("强制升级");
        // A forced prompt cannot be dismissed by back or an outside tap, so its close button is
        // the only way out.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        clickInDialog("关闭");
        assertTrue(main.isFinishing());
        // ShadowProcess records the kill of the app's own pid instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void myPageShowsTheDoctorAndReloadsOnReportAndProfileEvents() {
        View page = myPage(openMain());
        assertEquals("产科", text(page, R.id.positionTv));
        assertEquals("南江妇产医院", text(page, R.id.hospitalNameTv));
        // Patient and report counts come from the seed.
        assertEquals("6", text(page, R.id.patientNumTv));
        assertEquals("15", text(page, R.id.reportNumTv));
        // Each send-back raises the report count by one on the server; posting either event value
        // makes the page reload and show the new count.
        sendBack("R1001");
        EventBus.getDefault().post(new IntEvent(1001));
        await("reload on 1001", () -> "16".equals(text(page, R.id.reportNumTv)));
        sendBack("R2001");
        EventBus.getDefault().post(new IntEvent(1002));
        await("reload on 1002", () -> "17".equals(text(page, R.id.reportNumTv)));
    }

    /** Sends a report back on the server, as the report screen's 建议 does. */
    private void sendBack(String reportId) {
        boolean[] done = new boolean[1];
        ReportManager.proposalReport("test", Collections.singletonMap("reportId", reportId), new MyCallBack<MyResponse>(app) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                done[0] = true;
            }
        });
        await("sent back", () -> done[0]);
    }
}
