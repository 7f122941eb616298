/*
 * Drives the doctor's profile screens under Robolectric, and every test starts from the main
 * screen's my page. Each tap is followed into the activity it starts, so a test walks screen to
 * screen the way a user would. Each step is checked both on screen and against the test server,
 * which tracks uploads and the doctor's stored mobile, image and message read flags. The main
 * field keeps the main screen opened by myPage, so the logout test can check that it is finished
 * too.
 */
package com.selbetor.luckymomfordr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.selbetor.luckymomfordr.activity.AboutUsActivity;
import com.selbetor.luckymomfordr.activity.ChangeMobileActivity;
import com.selbetor.luckymomfordr.activity.LoginActivity;
import com.selbetor.luckymomfordr.activity.MainActivity;
import com.selbetor.luckymomfordr.activity.MessageActivity;
import com.selbetor.luckymomfordr.activity.PersonalInformationActivity;
import com.selbetor.luckymomfordr.activity.SetTheCenterActivity;
import com.selbetor.luckymomfordr.activity.WebviewActivity;
import com.selbetor.luckymomfordr.activity.report.FetalMonitorReportActivity;
import com.selbetor.luckymomfordr.utils.SPUtils;
import com.selbetor.luckymomfordr.utils.UserSp;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal information and avatar, change mobile, messages, settings, about us. */
public class ProfileJobsTest extends AppRun {

    /**
     * Set by every myPage call; only the logout test reads it later, to prove logout also finishes
     * the main screen.
     */
    private MainActivity main;

    /** The doctor's my page, reached as after login. */
    private View myPage() {
        // Each call stores what openMain returns in main, replacing any screen stored by an
        // earlier call.
        main = openMain();
        return myPage(main);
    }

    private SetTheCenterActivity settings() {
        // The gear on my page must start SetTheCenterActivity, which follow then takes as the next
        // started screen.
        click(myPage().findViewById(R.id.settingIv));
        return follow(SetTheCenterActivity.class);
    }

    @Test
    public void personalInformationUploadsAPickedAvatarWhenLeft() throws IOException {
        click(myPage().findViewById(R.id.photoCiv));
        // Peeked rather than taken, so the intent stays queued for follow and can be reused at 72
        // to reopen the screen with the same extras.
        Intent start = shadowOf(app).peekNextStartedActivity();
        PersonalInformationActivity info = follow(PersonalInformationActivity.class);
        // Expected values are the doctor profile as the test server serves it.
        assertEquals("男", text(info, R.id.sexTv));
        assertEquals("广东广州市", text(info, R.id.cityTv));
        assertEquals("南江妇产医院", text(info, R.id.hospitalNameTv));
        assertEquals("产科", text(info, R.id.departmentNameTv));
        assertEquals("主治医师", text(info, R.id.positionTv));
        assertEquals(DOCTOR_MOBILE, text(info, R.id.mobileTv));
        ArrayList<View> back = new ArrayList<>();
        // The back control is found by its content description, not an id; if nothing matches,
        // back.get(0) throws and the test fails.
        info.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(back.get(0));
        assertTrue(info.isFinishing());

        // Reopened from the saved intent, so the avatar half starts on a new screen rather than
        // the finished one.
        info = open(PersonalInformationActivity.class, start);
        click(info.findViewById(R.id.imageUrlCiv));
        // The avatar tap must start a picker for result with request code 188; receiveResult needs
        // this same intent to route the result back.
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(188, gallery.requestCode);
        // A real 8x8 PNG is written so the URI returned to the screen points at a decodable image.
        File image = new File(app.getFilesDir(), "avatar.png");
        try (OutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(0, server.uploadCount());
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await("saved and closed", info::isFinishing);
        assertEquals(1, server.uploadCount());
        assertTrue(server.doctorImageUrl(DOCTOR).startsWith("http://images.example/"));
    }

    @Test
    public void changingTheMobileStoresTheNewNumber() {
        // Eleven digits starting with 1, the shape Util.isMobileNO accepts in RulesTest.
        String mobile = "13800138009";
        click(myPage().findViewById(R.id.photoCiv));
        PersonalInformationActivity info = follow(PersonalInformationActivity.class);
        click(info.findViewById(R.id.mobileRl));
        ChangeMobileActivity change = follow(ChangeMobileActivity.class);
        // Confirming with the mobile field empty must be refused with a toast before any request.
        click(change.findViewById(R.id.confirmRb));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(change.getWindow().getDecorView(), R.id.mobileEt, mobile);
        click(change.findViewById(R.id.getVerificationCodeBt));
        awaitToast("发送成功");
        // The code is read back from the test server, so this must come after the send-success
        // toast confirms that a code was issued.
        type(change.getWindow().getDecorView(), R.id.checkCodeEt, server.lastCode(mobile, "4"));
        click(change.findViewById(R.id.confirmRb));
        await("closed", change::isFinishing);
        // Success is checked in three places: the server record, the mobile kept by UserSp, and
        // the personal information screen underneath, which must reload to show it.
        assertEquals(mobile, server.doctorMobile(DOCTOR));
        assertEquals(mobile, UserSp.getMobile(app));
        await("profile reloaded", () -> mobile.equals(text(info, R.id.mobileTv)));
    }

    @Test
    public void messagesShowTheHistoryAndOpeningOneMarksItRead() {
        click(myPage().findViewById(R.id.myMessageTv));
        MessageActivity messages = follow(MessageActivity.class);
        ListView list = messages.findViewById(R.id.mList);
        // The list fills from a request, so the test waits for all five messages.
        await("messages", () -> list.getCount() == 5);
        View row = row(list, 0);
        assertEquals("胎监报告", text(row, R.id.typeTv));
        assertEquals("王丽的胎监报告待解读", text(row, R.id.sendContentTv));
        // The send time must be formatted as yyyy-MM-dd HH:mm:ss.
        assertTrue(text(row, R.id.sendTimeTv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Row 0 is unread and links to a detail, so both its read dot and its detail arrow show.
        assertTrue(row.findViewById(R.id.readFlagV).isShown());
        assertTrue(row.findViewById(R.id.toDetailRl).isShown());
        // Row 3 is already read, so its dot is hidden.
        assertFalse(row(list, 3).findViewById(R.id.readFlagV).isShown());
        row = row(list, 4);
        // Row 4 has no detail arrow; tapping it must start nothing, and assertNull on the peek
        // shows that nothing was queued.
        assertFalse(row.findViewById(R.id.toDetailRl).isShown());
        click(row.findViewById(R.id.bodyCl));
        assertNull(shadowOf(app).peekNextStartedActivity());

        click(row(list, 0).findViewById(R.id.bodyCl));
        // Taken, not peeked, so it does not stay queued for later checks.
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(FetalMonitorReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1001", report.getStringExtra("id"));
        // Opening message 5001 must mark it read on the server and hide its dot once the list
        // reloads; the row is read again on each poll.
        await("marked read", () -> server.messageRead("5001") && !row(list, 0).findViewById(R.id.readFlagV).isShown());
        // Message 5005 stays unread, so only the opened message is marked.
        assertFalse(server.messageRead("5005"));
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws IOException {
        // 2048 bytes in the cache dir should show as "2.0KB", that is 2048 / 1024 = 2.0 in
        // 1024-byte units.
        File junk = new File(app.getCacheDir(), "junk");
        try (OutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        SetTheCenterActivity settings = settings();
        assertEquals("2.0KB", text(settings, R.id.theCacheTv));
        click(settings.findViewById(R.id.theCacheRl));
        // Nothing is deleted until the dialog is confirmed.
        clickInDialog("确定");
        assertFalse(junk.exists());
        assertEquals("0B", text(settings, R.id.theCacheTv));

        click(settings.findViewById(R.id.logoutBt));
        clickInDialog("确定");
        // Logout must remove the stored token, start LoginActivity and finish both the settings
        // screen and the main screen kept in the main field.
        assertFalse(SPUtils.contains(app, "token"));
        follow(LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutUsShowsTheAppAndOpensTheAgreementAndPrivacyPages() {
        SetTheCenterActivity settings = settings();
        click(settings.findViewById(R.id.aboutUsRl));
        AboutUsActivity about = follow(AboutUsActivity.class);
        withText(about.getWindow().getDecorView(), "胎监医生");
        assertEquals("v1.0.0", text(about, R.id.versionTv));
        click(about.findViewById(R.id.userAgreementRl));
        WebviewActivity web = follow(WebviewActivity.class);
        // WebviewActivity chooses its page by the serializable "from" extra; each row sends its
        // own enum value, and the title then shows that page's name.
        assertEquals(WebviewActivity.WebTypeEnum.WEB_USER_AGREEMENT, web.getIntent().getSerializableExtra("from"));
        assertEquals("示例医疗用户协议", text(web, R.id.titleTv));
        // The about screen is still live under the web screen, so its privacy row can be tapped
        // directly.
        click(about.findViewById(R.id.privacyPolicyRl));
        web = follow(WebviewActivity.class);
        assertEquals(WebviewActivity.WebTypeEnum.WEB_PRIVACY_POLICY, web.getIntent().getSerializableExtra("from"));
        assertEquals("示例医疗隐私政策", text(web, R.id.titleTv));
    }
}
