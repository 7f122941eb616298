/*
 * Drives the login screen from a launcher start: the hospital chooser with its city and hospital
 * pickers and their refusals, getting a code, and logging in by code and by password. Each test
 * opens LoginActivity as the launcher would and reaches the code and password pages as fragments 0
 * and 1. Pickers are found as the latest shown dialog listing a text, and screens the app starts
 * are checked through the started-intent queue or opened with follow. Stored results are read back
 * through the app's preference helpers and HostUtil.
 */
package com.selbetor.luckymomfordr;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selbetor.luckymomfordr.activity.ChooseAHospitalActivity;
import com.selbetor.luckymomfordr.activity.LoginActivity;
import com.selbetor.luckymomfordr.activity.MainActivity;
import com.selbetor.luckymomfordr.http.HostUtil;
import com.selbetor.luckymomfordr.utils.HospitalSpUtils;
import com.selbetor.luckymomfordr.utils.SPUtils;
import com.selbetor.luckymomfordr.utils.UserSp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening the app, choosing a hospital, the SMS code and both logins. */
public class LoginJobsTest extends AppRun {

    private LoginActivity openLauncher() {
        // A MAIN intent in the LAUNCHER category with the class set explicitly, so the screen
        // starts as a launch from the home screen would start it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LoginActivity.class);
        return open(LoginActivity.class, launcher);
    }

    /** The root view of login page 0 (code) or 1 (password). */
    private static View page(LoginActivity login, int index) {
        // The manager's fragment order is taken as page order.
        return login.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** Waits for a shown dialog that lists the text, then taps that text. */
    private static Dialog pick(String text) {
        // Polled because a picker's list may fill after the dialog appears; isShowing skips a
        // dialog already dismissed.
        await("picker with " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(withText(dialog.getWindow().getDecorView(), text));
        // Returned so the caller can tap the confirm button on the same dialog.
        return dialog;
    }

    @Test
    public void openingTheAppShowsTheCodeLoginPageAskingForAHospital() {
        LoginActivity login = openLauncher();
        View page = page(login, 0);
        // The pager starts on the code page.
        assertEquals(0, ((ViewPager) login.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals("请选择您所在的医院", ((TextView) page.findViewById(R.id.hospitalTv)).getText().toString());
        assertTrue(page.findViewById(R.id.checkCodeEt).isShown());
        assertTrue(page.findViewById(R.id.getVerificationCodeBt).isShown());
        assertEquals("使用账户密码登录", ((TextView) page.findViewById(R.id.otherLoginBt)).getText().toString());
    }

    @Test
    public void choosingAHospitalStoresItAndShowsItOnTheLoginPage() {
        LoginActivity login = openLauncher();
        click(page(login, 0).findViewById(R.id.hospitalLl));
        ChooseAHospitalActivity choose = follow(ChooseAHospitalActivity.class);

        click(choose.findViewById(R.id.hospitalRl));
        // Without a city the hospital picker is refused at once, so the toast is read without
        // waiting.
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        click(choose.findViewById(R.id.cityRl));
        // A city with no lower level is confirmed after one pick; the province choices below need
        // a second pick for the city.
        click(withText(pick("澳门").getWindow().getDecorView(), "确定"));
        assertEquals("澳门", ((TextView) choose.findViewById(R.id.cityTv)).getText().toString());
        click(choose.findViewById(R.id.cityRl));
        pick("广东");
        click(withText(pick("珠海市").getWindow().getDecorView(), "确定"));
        // Province and city are shown joined with no separator.
        assertEquals("广东珠海市", ((TextView) choose.findViewById(R.id.cityTv)).getText().toString());
        click(choose.findViewById(R.id.hospitalRl));
        // The hospital list comes from the server, so this toast has to be awaited.
        awaitToast("该城市下没有医院");

        click(choose.findViewById(R.id.cityRl));
        pick("广东");
        click(withText(pick("广州市").getWindow().getDecorView(), "确定"));
        click(choose.findViewById(R.id.rightTv));
        // Confirming with no hospital chosen is refused.
        assertEquals("请选择医院!", ShadowToast.getTextOfLatestToast());
        click(choose.findViewById(R.id.hospitalRl));
        click(withText(pick("珠岭妇幼医院").getWindow().getDecorView(), "确定"));
        click(choose.findViewById(R.id.rightTv));
        // This hospital can be picked but is refused on confirm with the contact-admin toast.
        assertEquals("该医院尚未配置服务,请联系管理员!", ShadowToast.getTextOfLatestToast());
        click(choose.findViewById(R.id.cityRl));
        pick("广东");
        click(withText(pick("深圳市").getWindow().getDecorView(), "确定"));
        // Switching city clears the chosen hospital, which is why confirming right after is
        // refused again.
        assertEquals("", ((TextView) choose.findViewById(R.id.hospitalTv)).getText().toString());
        click(choose.findViewById(R.id.rightTv));
        assertEquals("请选择医院!", ShadowToast.getTextOfLatestToast());
        click(choose.findViewById(R.id.cityRl));
        pick("广东");
        click(withText(pick("广州市").getWindow().getDecorView(), "确定"));
        click(choose.findViewById(R.id.hospitalRl));
        click(withText(pick("南江妇产医院").getWindow().getDecorView(), "确定"));
        click(choose.findViewById(R.id.rightTv));

        // A valid choice finishes the chooser, stores the name and both hosts, and the login page
        // then shows the name.
        assertTrue(choose.isFinishing());
        assertEquals("南江妇产医院", HospitalSpUtils.getHosName());
        assertEquals(server.url(), HostUtil.getHost());
        assertEquals(server.url(), HostUtil.getWebHost());
        assertEquals("南江妇产医院", ((TextView) page(login, 0).findViewById(R.id.hospitalTv)).getText().toString());
    }

    @Test
    public void gettingACodeRecordsItOnTheServerAndCountsDown() {
        LoginActivity login = openLauncher();
        View page = page(login, 0);
        click(page.findViewById(R.id.getVerificationCodeBt));
        // Checks run in order, hospital, then a mobile being present, then its format, and each is
        // reached by failing only that one.
        assertEquals("请先选择医院", ShadowToast.getTextOfLatestToast());

        chooseHospital();
        click(page.findViewById(R.id.getVerificationCodeBt));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A ten-digit number fails the format check.
        type(page, R.id.mobileEt, "2380013800");
        click(page.findViewById(R.id.getVerificationCodeBt));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(page, R.id.mobileEt, DOCTOR_MOBILE);
        click(page.findViewById(R.id.getVerificationCodeBt));
        awaitToast("发送成功");
        // The server records the code under the mobile and type.
        assertNotNull(server.lastCode(DOCTOR_MOBILE, "5"));
        TextView button = page.findViewById(R.id.getVerificationCodeBt);
        // After sending, the button shows a countdown in seconds and no longer takes clicks.
        assertTrue(button.getText().toString().matches("\\d+s"));
        assertFalse(button.isClickable());
    }

    @Test
    public void loggingInWithTheCodeSavesTheDoctorAndOpensTheMainScreen() {
        chooseHospital();
        LoginActivity login = openLauncher();
        View page = page(login, 0);
        type(page, R.id.mobileEt, DOCTOR_MOBILE);
        click(page.findViewById(R.id.getVerificationCodeBt));
        awaitToast("发送成功");

        // Types a code sure to differ from the real one: 111111 when the real code happens to be
        // 000000, else 000000.
        type(page, R.id.checkCodeEt, "000000".equals(server.lastCode(DOCTOR_MOBILE, "5")) ? "111111" : "000000");
        click(page.findViewById(R.id.loginRb));
        // Waits for any toast other than the send confirmation, so the server's exact error text
        // is not fixed here.
        await("wrong code refused", () -> ShadowToast.getTextOfLatestToast() != null
                && !"发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores no token.
        assertFalse(SPUtils.contains(app, "token"));

        type(page, R.id.checkCodeEt, server.lastCode(DOCTOR_MOBILE, "5"));
        click(page.findViewById(R.id.loginRb));
        // peek leaves the intent queued, so getNextStartedActivity can still consume it in the
        // assertion below.
        await("main screen", () -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(SPUtils.get("token").isEmpty());
        assertEquals(DOCTOR, UserSp.getUserId(app));
        assertEquals("李明", UserSp.getChineseName(app));
        assertEquals(DOCTOR_MOBILE, UserSp.getMobile(app));
        // The login also sets the push alias to the mobile, read back from the jpush_stub
        // preferences.
        assertEquals(DOCTOR_MOBILE, app.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void loggingInWithThePasswordRetriesAsGetAfter405() {
        chooseHospital();
        LoginActivity login = openLauncher();
        // The other-login button moves the pager to the password page.
        click(page(login, 0).findViewById(R.id.otherLoginBt));
        assertEquals(1, ((ViewPager) login.findViewById(R.id.mViewPager)).getCurrentItem());
        View page = page(login, 1);
        assertTrue(page.findViewById(R.id.passwordEt).isShown());

        type(page, R.id.mobileEt, DOCTOR_MOBILE);
        click(page.findViewById(R.id.loginRb));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(page, R.id.passwordEt, "000000");
        click(page.findViewById(R.id.loginRb));
        // Any toast other than the missing-password one shows the wrong password got a reply.
        await("wrong password refused", () -> !"请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPUtils.contains(app, "token"));

        type(page, R.id.passwordEt, "123456");
        click(page.findViewById(R.id.loginRb));
        await("main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The password login saves the same user as the code login.
        assertEquals(DOCTOR, UserSp.getUserId(app));
    }
}
