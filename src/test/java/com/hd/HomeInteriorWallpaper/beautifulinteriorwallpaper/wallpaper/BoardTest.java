/*
 * Drives the launch screen board through Robolectric, with ShadowWallpaper catching the wallpaper
 * bytes, and checks each outcome against values the app keeps in the pulp preferences and against
 * the bundled drawables. Each test starts a fresh board through Screens.launch, picks a gallery
 * item, clicks one button and then reads what was started or written. The storage tests depend on
 * call order: the click records a permission request and starts only the permission dialog, and
 * the work happens once the test grants both storage permissions and calls
 * onRequestPermissionsResult itself. The helpers at the end turn a gallery index into a drawable
 * looked up by name from the occurs array.
 */
package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** The launch screen and its three buttons: set, save and share (J1, J3, J4, J5). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaper.class)
public class BoardTest {
    /**
     * Both storage permissions are granted together, so after the dialog a check on either one
     * passes.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void launchLoadsConfigFillsGalleryAndPreviewsTheSelection() throws Exception {
        // Screens.launch has already let the looper and background work settle, so the config
        // loading done at start is finished when the asserts below read pulp.
        board screen = Screens.launch();
        SharedPreferences pulp = Screens.pulp();
        assertFalse("the bundled config is in pulp", pulp.getString("geek", "").isEmpty());
        // After a launch the value under arch equals the one under geek, and the version kept
        // under ferry is the number stored as text under girls; courtney starts at 0, and the set
        // test sees it become 1.
        assertEquals(pulp.getString("geek", "?"), pulp.getString("arch", ""));
        assertEquals(Long.parseLong(pulp.getString("girls", "")), pulp.getLong("ferry", 0));
        assertEquals(0, pulp.getLong("courtney", -1));
        Gallery gallery = screen.findViewById(R.id.pine);
        // The gallery holds one entry per string in the unpaid array.
        assertEquals(screen.getResources().getStringArray(R.array.unpaid).length, gallery.getCount());

        // The preview fills in asynchronously, so the loop settles up to 100 times, each at least
        // 400 ms of sleep (20 rounds of 20 ms), and stops as soon as the top-left pixel matches
        // the decoded full image of item 2.
        gallery.setSelection(2);
        Bitmap shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            Screens.settle();
            BitmapDrawable preview = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.oaks)).getDrawable();
            // Only pixel (0,0) is compared while polling; the width check after the loop tells the
            // full image apart from a differently sized one.
            if (preview != null && preview.getBitmap().getPixel(0, 0) == full(screen, 2).getPixel(0, 0)) {
                shown = preview.getBitmap();
            }
        }
        assertNotNull("the third full image reaches the preview", shown);
        assertEquals(full(screen, 2).getWidth(), shown.getWidth());
    }

    @Test
    public void setMakesTheSelectedImageTheWallpaperAndOpensResult() throws Exception {
        board screen = Screens.launch();
        ((Gallery) screen.findViewById(R.id.pine)).setSelection(1);
        // Read before the click so the check below holds whatever value earlier launches left
        // under creed.
        long creed = Screens.pulp().getLong("creed", 0);
        screen.findViewById(R.id.alma).performClick();

        // The wallpaper receives exactly the raw bytes of the selected drawable, not a re-encoded
        // bitmap.
        assertArrayEquals(Screens.bytes(raw(screen, 1)), ShadowWallpaper.wallpaper);
        assertEquals(1, Screens.pulp().getLong("courtney", 0));
        assertEquals(creed + 1, Screens.pulp().getLong("creed", 0));
        // follow fails unless the last screen started by board is birth; its saipraasad text comes
        // from pulp under vidur.
        birth result = Screens.follow(screen, birth.class);
        assertEquals(Screens.pulp().getString("vidur", "?"), ((TextView) result.findViewById(R.id.saipraasad)).getText().toString());
    }

    @Test
    public void saveAsksForStorageThenCopiesTheImageIntoDownloads() throws Exception {
        board screen = Screens.launch();
        ((Gallery) screen.findViewById(R.id.pine)).setSelection(1);
        SharedPreferences pulp = Screens.pulp();
        // The expected file name joins four pulp strings with the drawable name of item 1, taken
        // from the occurs array, in the middle.
        String name = pulp.getString("muralidhar", "") + pulp.getString("blanket", "") + screen.getResources().getStringArray(R.array.occurs)[1]
                + pulp.getString("proceeding", "") + pulp.getString("changes", "");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);

        // The first click only records a permission request with WRITE_EXTERNAL_STORAGE first;
        // nothing is written until the result comes back.
        screen.findViewById(R.id.polynesia).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertFalse(saved.exists());
        // This consumes the dialog intent, so the later getNextStartedActivity inside follow sees
        // the result screen.
        assertOnlyThePermissionDialogStarted(screen);

        shadowOf(Screens.app()).grantPermissions(STORAGE);
        // A zero-filled array reports every permission granted, since PERMISSION_GRANTED is 0.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertArrayEquals(Screens.bytes(raw(screen, 1)), Screens.bytes(new FileInputStream(saved)));
        birth result = Screens.follow(screen, birth.class);
        // The result screen shows the text under haunted followed by the saved file name.
        assertEquals(pulp.getString("haunted", "") + name, ((TextView) result.findViewById(R.id.saipraasad)).getText().toString());

        // Permission is now held, so this click writes straight away with no dialog; equal bytes
        // show the file was replaced rather than appended to.
        screen.findViewById(R.id.polynesia).performClick();
        assertArrayEquals("a second save replaces the file", Screens.bytes(raw(screen, 1)), Screens.bytes(new FileInputStream(saved)));
    }

    @Test
    public void refusedStoragePermissionWritesNothing() throws Exception {
        board screen = Screens.launch();
        // No item is selected here, so the refusal is checked on the gallery's default selection.
        screen.findViewById(R.id.polynesia).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        // Every entry is PERMISSION_DENIED, unlike the zero-filled grant arrays in the other
        // tests.
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Passes if Downloads was never created or holds no files.
        assertTrue(!downloads.exists() || downloads.list().length == 0);
        // Neither a file nor the result screen appears: the dialog is the only thing started.
        assertOnlyThePermissionDialogStarted(screen);
    }

    @Test
    public void shareWritesPngAndOffersItThroughFileProvider() throws Exception {
        board screen = Screens.launch();
        ((Gallery) screen.findViewById(R.id.pine)).setSelection(1);
        screen.findViewById(R.id.manoj).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertOnlyThePermissionDialogStarted(screen);
        shadowOf(Screens.app()).grantPermissions(STORAGE);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        SharedPreferences pulp = Screens.pulp();
        // The shared PNG lives in a subfolder of the cache directory named by clothes, with a file
        // name joined from three more pulp strings.
        File png = new File(new File(screen.getCacheDir(), pulp.getString("clothes", "")),
                pulp.getString("fabrics", "") + pulp.getString("proceeding", "") + pulp.getString("willis", ""));
        // The permission dialog was consumed above, so the next started intent is the chooser.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(pulp.getString("comparing", "?"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI goes through a provider whose authority is the package name, and the
        // resolver reads back the same bytes as the cached file.
        assertEquals(screen.getPackageName(), stream.getAuthority());
        assertEquals("image/png", screen.getContentResolver().getType(stream));
        assertArrayEquals(Screens.bytes(new FileInputStream(png)), Screens.bytes(screen.getContentResolver().openInputStream(stream)));
        Bitmap shared = BitmapFactory.decodeFile(png.getPath());
        // A decoded pixel is compared rather than bytes, as the shared PNG need not match the
        // bundled resource byte for byte.
        assertEquals(full(screen, 1).getPixel(0, 0), shared.getPixel(0, 0));
    }

    /**
     * Takes the next two started intents: the first must be the system permission request and
     * there must be no second, which also leaves the queue empty for the caller.
     */
    private static void assertOnlyThePermissionDialogStarted(board screen) {
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static InputStream raw(board screen, int item) {
        // The stream is closed by Screens.bytes when the caller reads it.
        return screen.getResources().openRawResource(id(screen, item));
    }

    private static Bitmap full(board screen, int item) {
        return BitmapFactory.decodeResource(screen.getResources(), id(screen, item));
    }

    private static int id(board screen, int item) {
        // Looks up the drawable whose name is entry item of the occurs array; getIdentifier
        // returns 0 when no drawable has that name.
        return screen.getResources().getIdentifier(screen.getResources().getStringArray(R.array.occurs)[item], "drawable", screen.getPackageName());
    }
}
