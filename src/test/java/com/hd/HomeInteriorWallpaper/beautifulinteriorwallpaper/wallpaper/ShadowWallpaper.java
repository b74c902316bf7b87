package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Test-side stand-in for the system wallpaper service: Robolectric 4.18.1's own wallpaper shadow
 * cannot load on SDK 35, so this one keeps the bytes that the app sets as wallpaper.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaper {
    /**
     * Static: holds only the last stream set, replaced by each later call.
     */
    static byte[] wallpaper;

    /**
     * Crop hint, backup flag and target are ignored; returning 1, a non-zero id, reports success.
     */
    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
        wallpaper = Screens.bytes(data);
        return 1;
    }
}
