// Stand-in for Unity's ad service (unity-ads is not served here). No ad server is reached:
// once initialized with a game id, every placement asked about through isReady is ready;
// showing one is logged under the tag "UnityAds" and finishes as COMPLETED.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static String gameId = "";
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String id, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        if (id == null || id.isEmpty()) {
            adsListener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "no game id");
            return;
        }
        gameId = id;
        for (String placementId : asked) {
            new Handler(Looper.getMainLooper()).post(() -> adsListener.onUnityAdsReady(placementId));
        }
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return !gameId.isEmpty();
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (!isReady(placementId)) {
            listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, placementId);
            return;
        }
        Log.i("UnityAds", "shown " + placementId);
        // Start and finish fire at once; the real ad finishes when the user leaves it.
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
