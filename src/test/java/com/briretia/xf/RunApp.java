/*
 * Walks the app from its launcher activity the way a user would, saving a PNG at each stop. run
 * starts each newly started activity in turn, for at most ten steps. When a screen started
 * nothing, proceed taps a consent dialog's accept button or the guide's skip view, and the loop
 * looks again. Once the tabs screen is reached, each tab is tapped and captured before the walk
 * ends. settleFor advances the main looper between steps so timers and network replies land, and
 * save numbers each capture with the shared screen counter.
 */
package com.briretia.xf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app under Robolectric against the replacement backend,
 * as a user starts it. It starts the manifest's launcher activity, accepts the consent dialog of a
 * first run, leaves the guide, opens each tab, and saves a PNG of every screen in target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTest {
    /**
     * Relative to the working directory, and created at the start of run.
     */
    private final File dir = new File("target/screens");
    /**
     * Pre-incremented in save, so the first file is numbered 1 and the files sort in capture
     * order.
     */
    private int screen;

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is loaded from the intent's component name; asSubclass throws
        // ClassCastException if it is not an Activity.
        Activity activity = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // The ten-step cap bounds the walk if screens keep starting one another; a null activity
        // also ends it.
        for (int step = 0; activity != null && step < 10; step++) {
            settleFor(1500);
            save(activity);
            // Matched by simple name, so any activity class named TabsActivity ends the walk here.
            if (activity.getClass().getSimpleName().equals("TabsActivity")) {
                // Tab ids are resolved by name at runtime through id(); ll_one comes last, so the
                // final capture is back on the first tab.
                for (String tab : new String[]{"ll_two", "ll_three", "ll_four", "ll_five", "ll_one"}) {
                    // Only the click happens here; the settleFor that follows runs its handlers
                    // and any replies.
                    activity.findViewById(id(tab)).performClick();
                    settleFor(1500);
                    save(activity);
                }
                break;
            }
            // Starts made by the screen itself are checked first, then starts made from the
            // application context.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Nothing was started and no user action was found, so the walk stops on this screen.
            if (next == null && !proceed(activity)) {
                break;
            }
            // After the tap, only this activity's own start queue is checked, not the
            // application's.
            if (next == null) {
                settleFor(500);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // A null result ends the loop through its condition.
            activity = next == null ? null : start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
    }

    /** Does what a user does to go on: accepts a dialog, or taps the guide's way out. */
    private boolean proceed(Activity activity) {
        // The cast assumes every screen is a FragmentActivity; any other screen throws
        // ClassCastException here.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Only dialog fragments whose dialog exists are looked at, and an accept button takes
            // priority over the guide's skip view.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View accept = ((DialogFragment) fragment).getDialog().findViewById(id("btn_protcal_right"));
                if (accept != null) {
                    accept.performClick();
                    return true;
                }
            }
        }
        View skip = activity.findViewById(id("tv_skip"));
        if (skip != null) {
            skip.performClick();
            return true;
        }
        return false;
    }

    /**
     * getIdentifier looks the name up in package com.briretia.xf and returns 0 when no id has that
     * name.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.briretia.xf");
    }

    /**
     * Each pass sleeps 20 ms of real time so okhttp threads can deliver, then advances the looper
     * by 100 ms. So settleFor(1500) makes at most about 75 passes, covering up to roughly 7.5 s of
     * looper time.
     */
    private static void settleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so an unmeasured window still gets a 1×1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                // The dialog's window is drawn onto the same bitmap from the top-left corner, over
                // the screen beneath it.
                View dialog = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                dialog.draw(new Canvas(bitmap));
            }
        }
        // The third capture, if taken on the tabs, is named "3-TabsActivity.png".
        File file = new File(dir, (++screen) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
