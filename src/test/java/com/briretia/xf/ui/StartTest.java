/*
 * Checks what the splash screen does on a first run, a later run and a declined consent, and how
 * the tabs respond to a guest. Consent and first-run state live in PreferencesManager: the tests
 * either preset them or read them after a click. Time passes with idleFor on the main looper. The
 * tab test uses startTabs to drain the guest login prompts before clicking, then logs in with
 * newUser and clicks again.
 */
package com.briretia.xf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.login.activity.LoginActivity;
import com.briretia.xf.ui.common.SplashActivity;
import com.briretia.xf.ui.common.WelcomeActivity;
import com.briretia.xf.utils.PreferencesManager;

import java.time.Duration;

import org.junit.Test;

public class StartTest extends AppTest {

    /**
     * The dialog is looked up by the tag "protca"; if it is absent, the cast gives null and the
     * next line throws NullPointerException.
     */
    private static View consentButton(SplashActivity splash, int id) {
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("protca");
        return dialog.getDialog().findViewById(id);
    }

    @Test
    public void firstRunAsksConsentThenShowsTheGuideThenTheTabs() {
        SplashActivity splash = start(SplashActivity.class);
        // Five seconds of looper time pass without any activity starting while the dialog is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull("no countdown while consent is pending", shadowOf(splash).peekNextStartedActivity());
        consentButton(splash, R.id.btn_protcal_right).performClick();
        idle();
        // After accepting, getProtcal is expected to read false; the decline test expects true.
        assertFalse(PreferencesManager.getInstance().getProtcal());
        WelcomeActivity welcome = follow(splash, WelcomeActivity.class);
        click(welcome, R.id.tv_skip);
        follow(welcome, TabsActivity.class);
        assertFalse(PreferencesManager.getInstance().getFirstTime());
    }

    @Test
    public void laterRunGoesFromTheCountdownToTheTabs() {
        // Presetting both flags makes this a later run: there is no dialog, and the countdown
        // starts at once.
        PreferencesManager.getInstance().setProtcal(false);
        PreferencesManager.getInstance().setFirstTime(false);
        SplashActivity splash = start(SplashActivity.class);
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("protca"));
        // Four seconds of looper time are enough for the countdown to start the tabs and finish
        // the splash screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        follow(splash, TabsActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningConsentClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class);
        consentButton(splash, R.id.btn_protcal_left).performClick();
        idle();
        assertTrue(splash.isFinishing());
        // Declining starts no activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(PreferencesManager.getInstance().getProtcal());
    }

    /**
     * A fragment counts only if its class matches exactly, it is not hidden, and its view exists
     * and is shown.
     */
    private static boolean showing(TabsActivity tabs, Class<?> fragment) {
        return tabs.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass() == fragment && !f.isHidden() && f.getView() != null && f.getView().isShown());
    }

    @Test
    public void eachTabOpensAndTheMessageAndCartTabsAskForALogin() throws Exception {
        TabsActivity tabs = startTabs();
        int[] tabIds = {R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five};
        Class<?>[] fragments = {HomeFragment.class, CateFragment.class, StrategyFragment.class, ShopCartFragment.class, AccountFragment.class};
        for (int i = 0; i < tabIds.length; i++) {
            click(tabs, tabIds[i]);
            // As a guest, tabs 2 and 3 (StrategyFragment and ShopCartFragment) start LoginActivity
            // instead of showing.
            if (i == 2 || i == 3) {
                assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
                assertFalse(showing(tabs, fragments[i]));
            } else {
                assertTrue(fragments[i].getSimpleName(), showing(tabs, fragments[i]));
            }
        }
        // newUser logs in through the login screen, so the same tabs now open without a prompt.
        newUser("tabs01");
        for (int i : new int[]{2, 3}) {
            click(tabs, tabIds[i]);
            assertNull(shadowOf(tabs).getNextStartedActivity());
            assertTrue(fragments[i].getSimpleName(), showing(tabs, fragments[i]));
        }
    }
}
