package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-side stand-in for a device that has Google Play services (Robolectric's host has none). */
@Implements(GoogleApiAvailability.class)
public class ShadowPlayServices {
    /**
     * Answers SUCCESS for any context, so availability checks never take their missing-services
     * branch under Robolectric.
     */
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
