/*
 * Shared Robolectric helpers. launch starts a new local API server on a free port, points
 * DDConstants.API_HOST at it, and builds whichever activity the manifest declares as launcher.
 * await polls a condition every 20 ms for up to 250 rounds, about five seconds, and runs pending
 * main-looper tasks between polls so replies posted to the main thread get delivered. idle instead
 * moves looper time forward. child and text cast views without checking.
 */
package com.alsavo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsavo.commons.constants.DDConstants;
import com.alsavo.stubs.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

public class TestApp {

    public static Activity launch() throws Exception {
        // Port 0 asks for a free port. Each launch builds a new server, so tokens and rooms
        // created in one test are not seen by the next.
        DDConstants.API_HOST = "http://127.0.0.1:" + ApiServer.start(0) + "/";
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity finds the MAIN/LAUNCHER activity declared in this package.
        String name = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            TimeUnit.MILLISECONDS.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("timed out");
    }

    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the intent. getNextStartedActivity consumes each
        // intent it returns, so the first non-null one is kept.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static View child(View view, int index) {
        // Throws ClassCastException if the view is not a ViewGroup, and returns null past the last
        // child.
        return ((ViewGroup) view).getChildAt(index);
    }

    public static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
