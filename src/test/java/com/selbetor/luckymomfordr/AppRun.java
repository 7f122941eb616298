/*
 * Gives the app's Robolectric tests a shared base that starts the server on first use, resets it
 * and clears ClickUtil's static click time before each test, then after each test destroys every
 * screen opened through open and drops sticky EventBus events. Screens are built with open or
 * follow, and each UI step ends by draining the main looper so its effects are visible at once.
 * await polls a condition for up to ten seconds while idling the looper, for work that finishes on
 * network replies. logIn drives the app's own request managers to get a code, log in and save the
 * returned user.
 */
package com.selbetor.luckymomfordr;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.selbetor.luckymomfordr.activity.MainActivity;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.UserManagers;
import com.selbetor.luckymomfordr.model.GHospital;
import com.selbetor.luckymomfordr.model.UserInfo;
import com.selbetor.luckymomfordr.utils.ClickUtil;
import com.selbetor.luckymomfordr.utils.HospitalSpUtils;
import com.selbetor.luckymomfordr.utils.UserSp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the server stand-in: one server per sandbox, back to its
 * seed before each test; screens opened here are closed after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    /** Seeded doctors (stubs/server/stub/server/seed.json). */
    protected static final String DOCTOR = "10001";
    /**
     * The mobile that logIn and openMain use; the code-login test expects it to come back as the
     * DOCTOR id.
     */
    protected static final String DOCTOR_MOBILE = "13800138001";
    protected static final String OTHER_DOCTOR_MOBILE = "13800138002";

    /**
     * Static, so it outlives a single test; startServer creates it only while it is still null and
     * resets it on every test.
     */
    protected static StubServer server;
    protected Application app;
    /**
     * Every controller built by open, kept so closeScreens can tear down the screens a test left
     * running.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Starting the server and pointing the app at it happen only before the first test; later
        // tests reuse both.
        if (server == null) {
            server = StubServer.start();
            server.pointAppHere();
        }
        // Resetting on every test puts the server back to its seed data, so changes one test makes
        // on the server do not reach the next.
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // setLong on a null instance works only because the field is static; its value would
        // otherwise carry over from the previous test's clicks into this one.
        Field lastClickTime = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0L);
    }

    @After
    public void closeScreens() {
        // Screens already destroyed, for instance ones the app finished itself, are skipped; the
        // others go through pause, stop and destroy in that order.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Idling after teardown runs anything the destroyed screens posted before the sticky
        // events are cleared.
        idle();
        // The default EventBus outlives the activities, so without this a sticky event posted in
        // one test could reach the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    protected <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // the returned screen is already laid out.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Opens the screen with a plain explicit intent that carries no extras.
     */
    protected <T extends Activity> T open(Class<T> activityClass) {
        return open(activityClass, new Intent(app, activityClass));
    }

    /** Opens the screen that the app last started, with the intent it started it with. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be followed once and the next call sees the screen started after it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        // The started intent is reused, so the new screen gets the same extras the app put on it.
        return open(expected, next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void await(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time because server replies arrive from real network threads,
        // not on the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        // Idling once before the first check lets a condition already met by queued work return
        // without sleeping.
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // Sleeping gives the real HTTP exchange time to progress; the next idle then runs
                // any callback it queued on the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected static void awaitToast(String text) {
        // Only the latest toast is compared, so a toast that is replaced by another before a check
        // runs is never seen.
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(View view) {
        // A missing view fails with an assertion here rather than a NullPointerException inside
        // performClick.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** The shown view whose whole text is the given text, under root. */
    protected static TextView withText(View root, String text) {
        TextView found = findText(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    protected static TextView findText(View root, String text) {
        // Depth-first search returning the first match; the text must equal the whole displayed
        // text, and isShown requires the view and all its ancestors to be visible, so hidden views
        // with the same label are skipped.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under root matches; withText turns that into a failure, while findText
        // lets callers poll.
        return null;
    }

    protected static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // not under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        // Searches the whole window from the decor view down.
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * setText fires the field's text watchers but sends no key events.
     */
    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The shown row at that position, scrolled into view. */
    protected static View row(ListView list, int position) {
        // ListView keeps child views only for rows on screen, so the row is selected and the
        // looper idled before its view is looked up.
        list.setSelection(position);
        idle();
        // Children are indexed from the first visible row: with position 4 and first visible
        // position 2, the row is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Logs the doctor in and opens the main screen as the login opens it. */
    protected MainActivity openMain() {
        // Logging in first saves the user before the main screen is created.
        logIn(DOCTOR_MOBILE);
        return open(MainActivity.class, new Intent(app, MainActivity.class).putExtra("login", true));
    }

    /** Taps the 我的 tab and waits for the doctor's profile on it. */
    protected static View myPage(MainActivity main) {
        // The tab is found by its label, and fragment 1 in the manager is taken to be the page it
        // shows.
        click(withText(main.getWindow().getDecorView(), "我的"));
        View page = main.getSupportFragmentManager().getFragments().get(1).getView();
        // Waits until the profile request has filled in the seeded name, so callers read loaded
        // data.
        await("my page", () -> "李明".equals(text(page, R.id.chineseNameTv)));
        return page;
    }

    /** Clicks the button with that text on the dialog shown last. */
    protected static void clickInDialog(String text) {
        // Only the most recent dialog is searched, so with dialogs stacked the button must be on
        // the top one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        click(withText(dialog.getWindow().getDecorView(), text));
    }

    /** The hospital with a gateway, stored as choosing it stores it. */
    protected void chooseHospital() {
        // Stores the hospital without going through the choosing screen; the gateway and H5
        // addresses are both the server's url, the values the choosing test expects HostUtil to
        // return afterwards.
        GHospital hospital = new GHospital();
        hospital.name = "南江妇产医院";
        hospital.gatewayAddress = server.url();
        hospital.serverAddressH5 = server.url();
        HospitalSpUtils.put(app, hospital);
    }

    /** Chooses the hospital and logs the doctor in through the app's own requests. */
    protected void logIn(String mobile) {
        chooseHospital();
        Map<String, String> send = new HashMap<>();
        send.put("mobile", mobile);
        // The type sent here is the same one passed to lastCode below; the two must match for the
        // code to be found.
        send.put("type", "5");
        // One-element arrays let the anonymous callbacks set results that the await lambdas, which
        // need effectively final locals, can read.
        boolean[] sent = new boolean[1];
        UserManagers.sendVerificationCode("test", send, new MyCallBack<MyResponse>(app) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                sent[0] = true;
            }
        });
        // Waiting for the send reply before reading the code keeps lastCode from looking before
        // the server has recorded it.
        await("code sent", () -> sent[0]);
        Map<String, String> login = new HashMap<>();
        login.put("mobile", mobile);
        // The code is read from the server's record instead of from any message delivered to the
        // phone.
        login.put("checkCode", server.lastCode(mobile, "5"));
        UserInfo[] user = new UserInfo[1];
        UserManagers.loginByCode("test", login, new MyCallBack<MyResponse<UserInfo>>(app) {
            @Override
            public void onSuccess(Response<MyResponse<UserInfo>> response) {
                user[0] = response.body().content;
            }
        });
        await("login", () -> user[0] != null);
        // Saving the user as the app does after a login lets screens opened next find it.
        UserSp.saveUser(app, user[0]);
    }
}
