/*
 * Tests the fetal monitoring and fetal heart report screens. Covered are: opening a record from
 * the list, its patient data and trace, choosing a result, signing or sending back, the record
 * lock, the large trace and playback of the recording. Before any assertion, helpers wait through
 * settled until OkGo holds no pending calls. The trace views' private sample arrays are read by
 * reflection. Picker dialogs are driven by their visible texts. The list field is set by fromList
 * so that row can find a record by id after the list reloads.
 */
package com.selbetor.luckymomfordr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lzy.okgo.OkGo;
import com.selbetor.luckymomfordr.activity.MainActivity;
import com.selbetor.luckymomfordr.activity.report.FetalHeartMonitorReportActivity;
import com.selbetor.luckymomfordr.activity.report.FetalHeartMonitoringDetailsActivity;
import com.selbetor.luckymomfordr.activity.report.FetalMonitorDetailsActivity;
import com.selbetor.luckymomfordr.activity.report.FetalMonitorReportActivity;
import com.selbetor.luckymomfordr.activity.report.ReportResultChangeActivity;
import com.selbetor.luckymomfordr.activity.report.ViewLagerImageActivity;
import com.selbetor.luckymomfordr.model.GMonitorBO;
import com.selbetor.luckymomfordr.model.GProperty;
import com.selbetor.luckymomfordr.model.MonitorDetail;
import com.selbetor.luckymomfordr.utils.GsonUtil;
import com.selbetor.luckymomfordr.utils.Listener;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The report screens, choosing a result, the large trace and playing a recording. */
public class ReportJobsTest extends AppRun {

    /**
     * Set only in fromList, so row works only in tests that went through fromList first.
     */
    private ListView list;

    /** Logs the doctor in, opens the report list on that tab and taps the record's row button. */
    private <T extends Activity> T fromList(String tab, String id, Class<T> screen) {
        // Steps: log in, open the main screen, switch to the tab, wait for the record's row, then
        // tap its button and follow the report screen it starts.
        logIn(DOCTOR_MOBILE);
        MainActivity main = settled(open(MainActivity.class));
        click(withText(main.getWindow().getDecorView(), tab));
        list = main.findViewById(R.id.mList);
        // Rows come from a request, so this polls until row finds the id; row returns null while
        // the id is absent.
        await("row " + id, () -> row(id) != null);
        // The record must be awaiting processing, with the processing label on its button, before
        // it is tapped.
        assertEquals("处理报告", text(row(id), R.id.bt));
        click(row(id).findViewById(R.id.bt));
        return settled(follow(screen));
    }

    private View row(String id) {
        // Scans the adapter's items by GMonitorBO id and builds a new view for the matching
        // position, so the row reflects the current data even when it is scrolled off screen.
        for (int i = 0; i < list.getCount(); i++) {
            if (id.equals(((GMonitorBO) list.getItemAtPosition(i)).id)) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    /** A report screen opened with the extra the list puts, once its requests are answered. */
    private <T extends Activity> T report(Class<T> screen, String id) {
        // Puts the same "id" extra the list passes, so a screen opened this way loads that record
        // directly.
        return settled(open(screen, new Intent(app, screen).putExtra("id", id)));
    }

    private static <T> T settled(T screen) {
        // Waits until the list in OkGo's private "calls" field is empty and takes that as all
        // pending requests answered; the argument is returned so the call can wrap open or follow.
        await("answers", () -> ((List<?>) field(OkGo.getInstance(), "calls")).isEmpty());
        return screen;
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses, so
            // the field must be declared there; a missing field becomes an AssertionError that
            // fails the test.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int samples(View trace) {
        // The sample count is the length of the trace view's private "datas" array, 4800 for fetal
        // monitoring record 1002.
        return ((Object[]) field(trace, "datas")).length;
    }

    private static void choose(String item) {
        // Uses the most recent dialog, so the picker must already be showing; it taps the item and
        // then the confirm label.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(withText(picker, item));
        click(withText(picker, "确定"));
    }

    /** Taps 签发 and waits: the screen stays with that toast. */
    private static void refused(Activity report, String toast) {
        click(report.findViewById(R.id.qianfaRb));
        settled(report);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }

    /** The result screen's rows, the selected one marked with "*". */
    private static String rows(ListView results) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < results.getCount(); i++) {
            View row = results.getAdapter().getView(i, null, results);
            // A row view keeps no selected flag, so the mark is read from the resource its
            // drawable was created from; only button_danxuan_select counts as selected.
            ShadowDrawable mark = Shadow.extract(((ImageView) row.findViewById(R.id.selectIv)).getDrawable());
            rows.add((mark.getCreatedFromResId() == R.drawable.button_danxuan_select ? "*" : "") + text(row, R.id.valueTv));
        }
        // List.toString gives the "[a, b]" form that the expected strings are written in.
        return rows.toString();
    }

    @Test
    public void fetalMonitoringReportShowsTheRecordAndIsSigned() {
        FetalMonitorReportActivity report = fromList("胎监", "1002", FetalMonitorReportActivity.class);
        assertEquals("赵敏", text(report, R.id.userNameTv));
        // The six score texts are compared in one string; the last, 6, equals 2 + 1 + 1 + 1 + 1.
        assertEquals("2 1 1 1 1 6", text(report, R.id.txljxfzTv) + " " + text(report, R.id.zffzTv) + " " + text(report, R.id.zqfzTv)
                + " " + text(report, R.id.jsfzTv) + " " + text(report, R.id.jssfzTv) + " " + text(report, R.id.fcfzTv));
        View risks = report.findViewById(R.id.riskFactorysGv);
        withText(risks, "妊娠期糖尿病");
        withText(risks, "瘢痕子宫");
        assertEquals(4800, samples(report.findViewById(R.id.mMonitorView)));

        // Signing before any result is chosen must be refused, and the screen stays open.
        refused(report, "请先选择报告结果");
        click(report.findViewById(R.id.resultChangeTv));
        // Saving the result screen unchanged keeps its preselected result, which then shows on the
        // report.
        click(follow(ReportResultChangeActivity.class).findViewById(R.id.saveRb));
        assertEquals("有反应", text(report, R.id.resultChangeTv));
        click(report.findViewById(R.id.qianfaRb));
        await("screen closed", report::isFinishing);
        // Signing stores status 4 and result "1", the code that GMonitorBO.getResult(1) reads as
        // the first monitoring result in RulesTest.
        assertEquals(4, server.reportStatus("1002"));
        assertEquals("1", server.reportResult("1002"));
        assertEquals("NST有反应型，胎儿宫内状况良好", server.reportDescription("1002"));
        // The list underneath must reload so the row shows the read status.
        await("list reloaded", () -> "已解读".equals(text(row("1002"), R.id.reportStatusTv)));

        // Record 1003 is opened after dropSamples on the server and must still show its patient.
        server.dropSamples("1003");
        assertEquals("陈静", text(report(FetalMonitorReportActivity.class, "1003"), R.id.userNameTv));
    }

    @Test
    public void aRecordHeldByTheOtherDoctorIsLockedAndAFreeOneIsSentBack() {
        // The other doctor opens 1003 first and takes its lock, then the doctor logs in again and
        // opens the same record.
        logIn(OTHER_DOCTOR_MOBILE);
        report(FetalMonitorReportActivity.class, "1003");
        logIn(DOCTOR_MOBILE);
        FetalMonitorReportActivity locked = report(FetalMonitorReportActivity.class, "1003");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        withText(dialog.getWindow().getDecorView(), "该报告已被张华医生锁定处理");
        // On a locked record both the sign and the send-back buttons are disabled.
        assertFalse(locked.findViewById(R.id.qianfaRb).isEnabled());
        assertFalse(locked.findViewById(R.id.jianyiRb).isEnabled());

        // Record 1001 is free, so send back is enabled; it closes the screen and sets server
        // status 5.
        FetalMonitorReportActivity free = report(FetalMonitorReportActivity.class, "1001");
        assertTrue(free.findViewById(R.id.jianyiRb).isEnabled());
        click(free.findViewById(R.id.jianyiRb));
        await("screen closed", free::isFinishing);
        assertEquals(5, server.reportStatus("1001"));
    }

    @Test
    public void theResultScreenListsTheChosenResultsDescriptionsAndSendsOneBack() {
        logIn(DOCTOR_MOBILE);
        FetalMonitorReportActivity report = report(FetalMonitorReportActivity.class, "1001");
        // The description row also opens the result screen.
        click(report.findViewById(R.id.descriptionChangeTv));
        ReportResultChangeActivity change = follow(ReportResultChangeActivity.class);
        ListView results = change.findViewById(R.id.mList);
        assertEquals("有反应", text(change, R.id.resultChangeTv));
        // The screen opens on the current result with its two descriptions, the first preselected.
        assertEquals("[*NST有反应型，胎儿宫内状况良好, 胎心基线正常，变异良好，可见加速]", rows(results));
        click(change.findViewById(R.id.cancelRb));
        assertTrue(change.isFinishing());
        // After cancel, the report's result text reads empty.
        assertEquals("", text(report, R.id.resultChangeTv));

        click(report.findViewById(R.id.resultChangeTv));
        change = follow(ReportResultChangeActivity.class);
        results = change.findViewById(R.id.mList);
        click(change.findViewById(R.id.resultChangeTv));
        // Switching the result replaces the descriptions and preselects the first one again.
        choose("不满意");
        assertEquals("不满意", text(change, R.id.resultChangeTv));
        assertEquals("[*信号丢失较多，建议重新监护, 监护时间不足，建议重新监护]", rows(results));
        // Tapping row 1 moves the mark to it.
        click(results.getAdapter().getView(1, null, results));
        assertEquals("[信号丢失较多，建议重新监护, *监护时间不足，建议重新监护]", rows(results));
        click(change.findViewById(R.id.saveRb));
        assertTrue(change.isFinishing());
        assertEquals("不满意", text(report, R.id.resultChangeTv));
        // Saving copies the result and the chosen description into both description views of the
        // report.
        assertEquals("监护时间不足，建议重新监护", text(report, R.id.descriptionChangeTv));
        assertEquals("监护时间不足，建议重新监护", text(report, R.id.descriptionEtTv));
    }

    @Test
    public void fetalHeartReportShowsTheRecordAndIsSigned() {
        FetalHeartMonitorReportActivity report = fromList("胎心", "2002", FetalHeartMonitorReportActivity.class);
        assertEquals("孙悦", text(report, R.id.userNameTv));
        withText(report.findViewById(R.id.riskFactorysGv), "重度子痫前期");
        assertEquals(960, samples(report.findViewById(R.id.mMonitorView)));

        click(report.findViewById(R.id.resultChangeTv));
        // The fetal heart report picks its result in a dialog on the same screen, not on a
        // separate result screen.
        choose("异常");
        assertEquals("异常", text(report, R.id.resultChangeTv));
        // With this result an empty description is refused; only this result is checked here.
        refused(report, "请输入诊断结果");
        ((EditText) report.findViewById(R.id.descriptionEtTv)).setText("胎心率偏快，建议复查");
        click(report.findViewById(R.id.qianfaRb));
        await("screen closed", report::isFinishing);
        assertEquals(4, server.reportStatus("2002"));
        // Result "2" is the code that getResult(0) reads as the second fetal heart result.
        assertEquals("2", server.reportResult("2002"));
        assertEquals("胎心率偏快，建议复查", server.reportDescription("2002"));
        await("list reloaded", () -> "已解读".equals(text(row("2002"), R.id.reportStatusTv)));

        server.dropSamples("2004");
        assertEquals("刘芳", text(report(FetalHeartMonitorReportActivity.class, "2004"), R.id.userNameTv));
    }

    /**
     * Opens the record's large trace and checks that it is landscape, that only the trace view for
     * that record type shows and carries the given sample count, and that back closes it.
     */
    private void large(Class<? extends Activity> screen, String id, int shown, int gone, int samples) {
        click(report(screen, id).findViewById(R.id.viewLargerImageTv));
        ViewLagerImageActivity large = follow(ViewLagerImageActivity.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, large.getRequestedOrientation());
        assertTrue(large.findViewById(shown).isShown());
        assertEquals(View.GONE, large.findViewById(gone).getVisibility());
        assertEquals(samples, samples(large.findViewById(shown)));
        click(large.findViewById(R.id.backIv));
        assertTrue(large.isFinishing());
    }

    @Test
    public void theLargeTraceShowsTheRecordsKindOfTraceAndCloses() {
        logIn(DOCTOR_MOBILE);
        // Fetal monitoring draws on mMonitorTjView with 4800 samples, fetal heart on mMonitorView
        // with 1200.
        large(FetalMonitorReportActivity.class, "1001", R.id.mMonitorTjView, R.id.mMonitorView, 4800);
        large(FetalHeartMonitorReportActivity.class, "2001", R.id.mMonitorView, R.id.mMonitorTjView, 1200);
    }

    /**
     * Plays a recording from the details screen: once to its end, then again until a readout is
     * checked at 5.45 s, then stops it; it returns the player screen for extra checks.
     */
    private Activity play(Class<? extends Activity> screen, String id, Class<? extends Activity> details, String time) {
        click(report(screen, id).findViewById(R.id.seeDetailTv));
        Intent next = shadowOf(app).peekNextStartedActivity();
        // Child 0 of the first property holds the samples as JSON, and child 1 holds the audio
        // source.
        GProperty[] data = ((MonitorDetail) next.getSerializableExtra("gMonitor")).dataMap.getPropertys()[0].getChildren();
        // pre is used as milliseconds per sample; if the extra is missing the default is 0, which
        // would make the divisions at 426 fail.
        int pre = next.getIntExtra("pre", 0);
        List<Listener.TimeData> samples = GsonUtil.GsonToList(data[0].getValue(), Listener.TimeData.class);
        // Registers the audio with ShadowMediaPlayer at a length of samples × pre ms; for example,
        // 4800 samples at 250 ms give 1,200,000 ms, shown as 20:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(data[1].getValue()), new ShadowMediaPlayer.MediaInfo(samples.size() * pre, 0));
        Activity player = follow(details);
        click(player.findViewById(R.id.playLl));
        // Runs the clock one second past the end, so playback completes and the button reads start
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(samples.size() * pre + 1000));
        assertEquals("开始", text(player, R.id.playTv));
        // Played to its end, it plays again from the start.
        click(player.findViewById(R.id.playLl));
        assertEquals("停止", text(player, R.id.playTv));
        // At 5450 ms the elapsed time reads 00:05, and the heart-rate readout should come from the
        // samples between 5000 and 6000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5450));
        assertEquals(time, text(player, R.id.timeTv));
        List<String> second = new ArrayList<>();
        // Indexes 5000 / pre up to 6000 / pre, for example samples 20 to 23 at 250 ms.
        for (Listener.TimeData sample : samples.subList(5000 / pre, 6000 / pre)) {
            second.add(String.valueOf(sample.fhr1));
        }
        assertTrue(second.contains(text(player, R.id.fhrTv)));
        View trace = player.findViewById(R.id.playdemoView);
        // The cursor against the minute labels, one a stepWidth.
        float cursorMs = trace.getScrollX() / (float) field(trace, "stepWidth") * 60000;
        assertTrue(cursorMs + " ms", cursorMs > 5000 && cursorMs < 6000);
        click(player.findViewById(R.id.playLl));
        assertEquals("开始", text(player, R.id.playTv));
        // Stop must pause the screen's private MediaPlayer, not only change its label.
        assertFalse(((MediaPlayer) field(player, "player")).isPlaying());
        return player;
    }

    @Test
    public void aRecordingPlaysWithItsReadoutsAndStops() {
        logIn(DOCTOR_MOBILE);
        Activity monitor = play(FetalMonitorReportActivity.class, "1001", FetalMonitorDetailsActivity.class, "00:05/20:00");
        // fmTv, shown on the fetal monitoring player, reads 4 after playback.
        assertEquals("4", text(monitor, R.id.fmTv));
        play(FetalHeartMonitorReportActivity.class, "2001", FetalHeartMonitoringDetailsActivity.class, "00:05/10:00");
    }
}
