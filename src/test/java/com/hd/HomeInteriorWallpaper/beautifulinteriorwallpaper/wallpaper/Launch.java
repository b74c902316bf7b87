/*
 * Plays the app through Robolectric with native graphics, keeping a stack of activity controllers
 * whose top is the screen in front. launch starts board, optionally republishes the config and
 * starts again, then applies each tap and hands over to step. step consumes the one intent the
 * last action started, moves the screens through their lifecycle, reports a changed wallpaper and
 * newly shown ads, pops screens that finished and captures the one left on top. The stack, the
 * last wallpaper array and the count of ad log entries already reported are shared between calls,
 * and step runs after the launch and after every tap.
 */
package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The start: runs the app in Robolectric as the launcher would (see README), on a device with
 * Play services. It prints what each screen shows and the ads shown, and writes target/launch.png.
 * With -Dremote={json} the remote config is a newer copy of the bundled one with those fields
 * changed, and the app is started again to read it. With -Dtap=id[:item],... it taps those views
 * in turn as a user would (selecting an item of a gallery, allowing a permission request, waiting
 * out a countdown), follows the screens they open and writes target/launch-1.png and so on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWallpaper.class, ShadowPlayServices.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    // Top is the screen in front; step pushes only when a screen of this app is started, a
    // finishing screen is popped, and an empty stack means the app has closed.
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    // Compared by reference with ShadowWallpaper.wallpaper, so each new array stored there is
    // reported once even if its bytes equal the last.
    private byte[] wallpaper;
    // How many log entries starting with "shown " have been printed; step prints only the entries
    // past this count.
    private int ads;

    @Test
    public void launch() throws Exception {
        Application app = Screens.app();
        screens.push(Screens.start());
        String remote = System.getProperty("remote");
        if (remote != null) {
            SharedPreferences pulp = Screens.pulp();
            // Starts from the config the app keeps as JSON under hoping and overlays each field of
            // the property's JSON; add replaces a field of the same name, so fields not named keep
            // their bundled values.
            JsonObject config = JsonParser.parseString(pulp.getString("hoping", "")).getAsJsonObject();
            JsonParser.parseString(remote).getAsJsonObject().entrySet().forEach(field -> config.add(field.getKey(), field.getValue()));
            AdState state = new AdState();
            // One above the version stored as text under girls, so the next start sees a different
            // remote version and stores this config, the case RemoteConfigTest checks.
            state.counter = Long.parseLong(pulp.getString("girls", "")) + 1;
            state.adInfo = new Gson().fromJson(config, RemoteConfig.class);
            // The node path joins the pulp strings under polite and travellers, the same node
            // RemoteConfigTest publishes to.
            FirebaseDatabase.getInstance().getReference(pulp.getString("polite", "") + pulp.getString("travellers", "")).setValue(state);
            System.out.println("== remote config version " + state.counter + ": " + config + "; started again");
            // The first board goes through pause, stop and destroy before the new start, so the
            // stack holds a single screen.
            screens.pop().pause().stop().destroy();
            screens.push(Screens.start());
        }
        step("launch");
        // Without the property, split yields one empty string, which the check below skips; the
        // same goes for the empty entry a doubled comma leaves.
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            // A tap after the last screen closed has nothing to act on, so the remaining taps are
            // dropped.
            if (screens.isEmpty()) {
                System.out.println("== tap " + tap + ": the app is closed");
                break;
            }
            Activity screen = screens.peek().get();
            // parts[0] is a view id name in the app's package and parts[1], when present, an item
            // index, so pine:2 selects the third item of the view named pine; an index is only
            // valid on an AdapterView, and any other view makes the cast below throw.
            String[] parts = tap.split(":");
            View view = screen.findViewById(app.getResources().getIdentifier(parts[0], "id", app.getPackageName()));
            System.out.println("== tap " + tap);
            if (view == null) {
                System.out.println("no view " + parts[0] + " on this screen");
                continue;
            } else if (parts.length > 1) {
                ((AdapterView<?>) view).setSelection(Integer.parseInt(parts[1]));
            } else {
                view.performClick();
            }
            // Lets posted work and background loading finish before the permission check and step
            // look at what the tap caused.
            Screens.settle();
            // The last request stays recorded after it is answered, so the grant check keeps an
            // old request from being answered again on later taps.
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            if (asked != null && app.checkSelfPermission(asked.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                System.out.println("permission asked and allowed: " + Arrays.toString(asked.requestedPermissions));
                // Consumed here so step does not treat the dialog as the next screen.
                shadowOf(screen).getNextStartedActivity(); // the system's permission dialog, over the paused screen
                // The screen is paused for the dialog and resumed after the result, as on a
                // device.
                screens.peek().pause();
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                // The zero-filled array reports every permission granted.
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                screens.peek().resume();
            }
            // Colons in the tap become dashes in the file name, so pine:2 is captured as
            // launch-pine-2.png.
            step("launch-" + tap.replace(':', '-'));
        }
    }

    /**
     * Follows what the last action started or closed as Android would: the screen that opens
     * another screen, an outside app or an ad pauses, and resumes when that closes. Then prints
     * and captures the screen on top.
     */
    private void step(String name) throws Exception {
        Application app = Screens.app();
        ActivityController<? extends Activity> top = screens.peek();
        // Only the next started intent is consumed per step; any later ones stay queued for the
        // following step.
        Intent next = shadowOf(top.get()).getNextStartedActivity();
        boolean away = next != null;
        if (away) {
            // Starting anything, even a screen of this app, stops the top screen first, as Android
            // does.
            top.pause().stop();
        }
        // The countdown screen is run to its end here instead of being pushed: it is shown, the
        // clock runs for the delay in the liable extra (0 when absent), it is destroyed, and its
        // result goes back to the screen below.
        if (away && next.getComponent() != null && yosemite.class.getName().equals(next.getComponent().getClassName())) {
            ActivityController<yosemite> countdown = Robolectric.buildActivity(yosemite.class, next).setup().visible();
            show(countdown.get(), name + "-countdown");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(next.getLongExtra("liable", 0)));
            System.out.println("countdown over: " + (countdown.get().isFinishing() ? "closed" : "still open"));
            countdown.pause().stop().destroy();
            // restart comes before receiveResult; the resume happens further down because away is
            // still true.
            top.restart();
            shadowOf(top.get()).receiveResult(next, shadowOf(countdown.get()).getResultCode(), shadowOf(countdown.get()).getResultIntent());
        } else if (away && next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
            // Another screen of this app becomes the new top and is already resumed by setup, so
            // away is cleared to skip the resume below.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(type, next).setup().visible();
            screens.push(top);
            away = false;
        } else if (away) {
            // Anything else, such as a chooser, a store or a web page, opens outside the app; it
            // is only printed, treated as left at once, and the screen restarts.
            Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("opened outside the app: " + next + (inner == null ? "" : " around " + inner + " " + inner.getExtras()));
            System.out.println("outside app left");
            top.restart();
        }
        Screens.settle();
        if (ShadowWallpaper.wallpaper != wallpaper) {
            wallpaper = ShadowWallpaper.wallpaper;
            System.out.println("wallpaper set: " + wallpaper.length + " bytes");
        }
        // Ads are seen only through log entries whose message starts with "shown ", counted over
        // the whole log.
        List<ShadowLog.LogItem> shown = ShadowLog.getLogs().stream().filter(log -> log.msg != null && log.msg.startsWith("shown ")).collect(Collectors.toList());
        for (ShadowLog.LogItem ad : shown.subList(ads, shown.size())) {
            System.out.println("ad " + ad.tag + ": " + ad.msg + ", closed");
        }
        // An ad that came up without another screen starting still covers the top screen, so it is
        // stopped and restarted here and resumed below like any return.
        if (shown.size() > ads && !away) {
            top.pause().stop().restart();
            away = true;
        }
        ads = shown.size();
        if (away) {
            top.resume();
            System.out.println("back to " + top.get().getLocalClassName());
        }
        // Several screens can close in turn, for example one that finishes on coming back; each is
        // destroyed and the one beneath restarted and resumed until a live screen is on top.
        while (top.get().isFinishing()) {
            System.out.println("screen closed: " + top.get().getLocalClassName());
            screens.pop().pause().stop().destroy();
            if (screens.isEmpty()) {
                System.out.println("the app is closed");
                // Nothing is captured once the stack is empty.
                return;
            }
            top = screens.peek().restart().resume();
            System.out.println("back to " + top.get().getLocalClassName());
        }
        show(top.get(), name);
    }

    private static void show(Activity screen, String name) throws Exception {
        Screens.settle();
        System.out.println("== screen " + screen.getLocalClassName());
        print(screen.getWindow().getDecorView());
        View decor = screen.getWindow().getDecorView();
        // The decor must have been laid out with a non-zero size or createBitmap throws; every
        // screen built here is made visible first.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot be opened.
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A hidden view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with a positive id defined in the app's own package get a line, which leaves
        // out framework ids and views with no id.
        String id = view.getId() > 0 && view.getContext().getPackageName().equals(safePackage(view)) ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (id != null) {
            String what = view instanceof TextView ? "\"" + ((TextView) view).getText() + "\""
                    : view instanceof AdapterView ? "items " + ((AdapterView<?>) view).getCount() + ", selected " + ((AdapterView<?>) view).getSelectedItemPosition()
                    : view instanceof ImageView ? (((ImageView) view).getDrawable() == null ? "no image" : "image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) view).getDrawable().getIntrinsicHeight())
                    : "";
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + " " + what);
        }
        // AdapterViews report their item count and selection instead, so their item views are not
        // walked.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String safePackage(View view) {
        try {
            // getResourcePackageName throws for an id that is not in the resources, such as one
            // made at runtime; the empty string then never matches the app's package, so the view
            // gets no line.
            return view.getResources().getResourcePackageName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
