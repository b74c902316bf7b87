package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start: runs the app in Robolectric as the launcher would (see README). It prints what each
 * screen shows and writes target/launch.png. With -Dtap=id[:item],... it taps those views in turn
 * as a user would (selecting an item of a gallery, allowing a permission request), follows the
 * screens they open and writes target/launch-1.png and so on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaper.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        Application app = Screens.app();
        Activity screen = Screens.launch();
        show(screen, "launch");
        int step = 0;
        byte[] wallpaper = null;
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            String[] parts = tap.split(":");
            View view = screen.findViewById(app.getResources().getIdentifier(parts[0], "id", app.getPackageName()));
            System.out.println("== tap " + tap);
            if (parts.length > 1) {
                ((AdapterView<?>) view).setSelection(Integer.parseInt(parts[1]));
            } else {
                view.performClick();
            }
            Screens.settle();
            ShadowActivity shadow = shadowOf(screen);
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            if (asked != null && app.checkSelfPermission(asked.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                System.out.println("permission asked and allowed: " + Arrays.toString(asked.requestedPermissions));
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            Intent next = shadow.getNextStartedActivity();
            if (next != null && next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().visible().get();
            } else if (next != null) {
                Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("opened outside the app: " + next + (inner == null ? "" : " around " + inner + " " + inner.getExtras()));
            }
            System.out.println(screen.isFinishing() ? "screen closed: " + screen.getLocalClassName() : "");
            if (ShadowWallpaper.wallpaper != wallpaper) {
                wallpaper = ShadowWallpaper.wallpaper;
                System.out.println("wallpaper set: " + wallpaper.length + " bytes");
            }
            show(screen, "launch-" + (++step));
        }
    }

    private static void show(Activity screen, String name) throws Exception {
        Screens.settle();
        System.out.println("== screen " + screen.getLocalClassName());
        print(screen.getWindow().getDecorView());
        View decor = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && view.getContext().getPackageName().equals(safePackage(view)) ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (id != null) {
            String what = view instanceof TextView ? "\"" + ((TextView) view).getText() + "\""
                    : view instanceof AdapterView ? "items " + ((AdapterView<?>) view).getCount() + ", selected " + ((AdapterView<?>) view).getSelectedItemPosition()
                    : view instanceof ImageView ? (((ImageView) view).getDrawable() == null ? "no image" : "image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) view).getDrawable().getIntrinsicHeight())
                    : "";
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + " " + what);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String safePackage(View view) {
        try {
            return view.getResources().getResourcePackageName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
