package com.briretia.xf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.briretia.xf.login.activity.LoginActivity;
import com.briretia.xf.ui.TabsActivity;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.utils.PreferencesManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import com.alibaba.fastjson.JSONObject;

/**
 * Runs the app's screens under Robolectric against the replacement backend on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("app.host", server.baseUrl());
        }
        // Each test has a new application; the preferences singleton must not keep the last one's.
        Field instance = PreferencesManager.class.getDeclaredField("instance_");
        instance.setAccessible(true);
        instance.set(null, null);
        // Nor may the event bus keep the last tests' screens, which would answer this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void settle() {
        // ButterKnife's click debouncing is reset by a posted runnable.
        idle();
        // The user leaves the screens: replies still on their way are then dropped, not handled during the next test.
        for (Stage stage : Stage.values()) {
            if (stage != Stage.DESTROYED) {
                ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage).forEach(Activity::finish);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies arrive on okhttp's threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Starts the tabs. Logged out, the cart tab's two requests are answered "please log in", and each
     * answer opens the login screen: both are awaited and dropped, so none lands in the test's steps.
     */
    protected static TabsActivity startTabs() throws InterruptedException {
        boolean guest = !UserUtil.isLogin();
        TabsActivity tabs = start(TabsActivity.class);
        if (guest) {
            int[] prompts = {0};
            waitFor(() -> {
                while (shadowOf(tabs).getNextStartedActivity() != null) {
                    prompts[0]++;
                }
                return prompts[0] == 2;
            });
        }
        return tabs;
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent(), cls.getName().equals(next.getComponent().getClassName()));
        return start(cls, next);
    }

    /** Starts the activity that was started from a non-activity context (the application). */
    protected static <T extends Activity> T followFromApp(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("started " + next, next != null && cls.getName().equals(next.getComponent().getClassName()));
        return start(cls, next);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("not clickable", view.isClickable());
        view.performClick();
        idle();
    }

    /** Logs in through the login screen, as a user does. */
    protected static void logIn(String account, String password) throws InterruptedException {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, account);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_confirm);
        waitFor(login::isFinishing);
    }

    /** Registers a new user on the server and logs in as it; tests that change a user's data use their own. */
    protected static JSONObject newUser(String account) throws InterruptedException {
        String phone = "15" + String.format("%09d", Math.abs(account.hashCode()) % 1000000000);
        server.addUser(account, phone, "pw" + account);
        logIn(account, "pw" + account);
        return server.user(account);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first shown TextView under view whose text is this text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(lastToast()));
    }
}
