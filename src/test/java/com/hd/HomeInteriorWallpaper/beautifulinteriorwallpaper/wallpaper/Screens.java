package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Starts and follows the app's screens as the system would, for the start and the tests. */
final class Screens {
    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences pulp() {
        return app().getSharedPreferences("pulp", Context.MODE_PRIVATE);
    }

    /** Starts board from the launcher's intent and lets the looper and background work settle. */
    static board launch() throws InterruptedException {
        return start().get();
    }

    /** As launch, keeping the controller that moves board through its lifecycle. */
    static ActivityController<board> start() throws InterruptedException {
        // Uses the launcher's intent so board sees the same action and category as when started
        // from the home screen.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<board> screen = Robolectric.buildActivity(board.class, intent).setup().visible();
        settle();
        return screen;
    }

    /** Starts the screen of this app that the given one started last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        T screen = Robolectric.buildActivity(type, next).setup().visible().get();
        settle();
        return screen;
    }

    static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops at end of stream, where read returns -1, and closes the stream afterwards.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static void settle() throws InterruptedException {
        // Twenty rounds of idling with 20 ms sleeps, at least 400 ms in all. This lets background
        // threads post back to the main looper, which is then idled again.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
