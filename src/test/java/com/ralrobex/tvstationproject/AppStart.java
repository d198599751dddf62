/*
 * Runs the app from launch as a walk-through rather than a check. It starts a StubServer on port 0
 * with the seed file, points the app at it through the tvstation.server system property and
 * launches LauncherActivity with the package's launch intent. It then follows each started
 * activity, printing its visible text and that of any DialogFragment with a view. The walk stops
 * when a screen starts no further activity, and the server is stopped in every case.
 */
package com.ralrobex.tvstationproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ralrobex.tvstationproject.ui.activity.common.LauncherActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/**
 * The app's start (README: mvn -B test -Pstart): the backend stand-in with its seed data, then
 * LauncherActivity launched from its launcher intent; prints each screen reached with its text.
 * Kept out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory, so the run must start from the directory
        // that holds stubs/.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        StubServer server = StubServer.start(0, seed);
        // Set before the launcher is built, so the address is in place for any code that reads
        // tvstation.server.
        System.setProperty("tvstation.server", "http://127.0.0.1:" + server.port());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            ActivityController<LauncherActivity> launcher =
                    Robolectric.buildActivity(LauncherActivity.class, launch).setup();
            // Lets the launcher's startup work and its delayed steps run before its screen is
            // printed.
            run(1000);
            print(launcher.get());
            // A person grants the permissions asked for and agrees to the privacy policy.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION");
            // Clicks consent in each DialogFragment that has a view. Each such dialog must have
            // tv_consent, or findViewById gives null and the click throws.
            for (Fragment f : launcher.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) {
                    f.getView().findViewById(R.id.tv_consent).performClick();
                }
            }
            // A longer pause gives the launcher time to move on after consent.
            run(4000);
            Intent next = shadowOf(launcher.get()).getNextStartedActivity();
            // Follows the chain of started activities; an intent with no component, such as an
            // implicit one, ends the walk.
            while (next != null && next.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Activity screen = Robolectric.buildActivity(cls, next).setup().get();
                run(2000);
                print(screen);
                // Only one started intent per screen is followed, so a screen that starts nothing
                // ends the loop.
                next = shadowOf(screen).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Alternates idling with real 40 ms sleeps so that background work, such as network replies,
     * can post back to the main looper; 25 rounds take about one second on each side. idleFor then
     * advances the looper clock by millis to fire delayed messages, and the second round picks up
     * what those started.
     */
    private static void run(long millis) throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    private static void print(Activity activity) {
        System.out.println("=== screen: " + activity.getClass().getSimpleName());
        // Text of the whole window, taken from the decor view, so the toolbar and the content are
        // both included.
        System.out.print(AppTestCase.visibleText(activity.getWindow().getDecorView()));
        if (activity instanceof AppCompatActivity) {
            // Dialog fragments show in their own windows, so their text is not under the decor
            // view and is printed separately.
            for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) {
                    System.out.println("--- window: " + f.getClass().getSimpleName());
                    System.out.print(AppTestCase.visibleText(f.getView()));
                }
            }
        }
    }
}
