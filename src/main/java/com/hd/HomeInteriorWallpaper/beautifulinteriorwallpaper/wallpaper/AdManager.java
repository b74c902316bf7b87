/*
 * Shows full-screen interstitial ads from one of three networks (Google, Facebook or Unity),
 * chosen by matching the name given to setNetwork against network names that init reads from the
 * "pulp" preferences. There are two separate ad slots. loadAd fills the Held instances and Unity's
 * main placement, then shows the ad through showWhenReady as soon as it loads. preload fills the
 * plain instances and Unity's Alt placement, and a later displayAd shows them. Both show paths
 * count per-day impressions under "narendra" keys and can route through the yosemite activity for
 * a delay before showLoadedAd picks a slot by the adLoaded flag. Google leave-application events,
 * Facebook clicks and Unity finishes that end COMPLETED or ERROR bump per-day "feedback" counters.
 * All state is static, so init and setNetwork must run before any load, and the activity must
 * forward its results to onResult.
 */
package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Holds only static state, so every caller in the process shares one network choice, one pair of
 * ad slots and one cached preferences handle.
 */
public class AdManager {
    /**
     * Activity from the last loadAd or preload call. It is the Context for error toasts there and
     * for the delayed intent built in showWhenReady.
     */
    private static Context toastContext;
    /**
     * Application context of the activity passed to the last displayAd. It stays null until
     * displayAd has run, and it is the Context for toasts in isAdReady, displayAd, destroyAds'
     * siblings and showLoadedAd.
     */
    private static Context appContext;
    /**
     * Set to "" in init. It is the default for preference lookups and the replacement used to
     * strip dashes from date strings.
     */
    private static String empty;
    /**
     * Set to "-" in init and removed from java.sql.Date strings, so each per-day key carries a
     * plain yyyymmdd stamp.
     */
    private static String dash ;
    /**
     * Activity from the last loadAd or preload call. displayAd and isAdReady compare its class
     * with the caller's, Unity shows run on it, and showWhenReady starts the delay activity from
     * it.
     */
    private static Activity currentActivity;
    /**
     * Activity passed to the last displayAd. It starts the yosemite intent, so its
     * onActivityResult receives the result.
     */
    private static Activity launchActivity;
    /**
     * Picks the slot in showLoadedAd. It is true after showWhenReady (Held instances and
     * unityPlacementId) and false after displayAd (preloaded instances and unityPlacementIdAlt).
     */
    private static boolean adLoaded = false;
    /**
     * Placement of the last loadAd call. The load-path listeners read it when they fire, not when
     * they were created, so a newer loadAd moves an older ad's feedback count to the newer
     * placement.
     */
    public static String loadPlacement = "";
    /**
     * Placement of whichever of loadAd or preload ran last.
     */
    public static String lastPlacement;
    /**
     * Plays the same role as loadPlacement, but for the listeners created in preload, read when
     * each event fires.
     */
    public static String preloadPlacement;
    private static String adTag;
    /**
     * Request code for the yosemite activity, parsed in init. onResult shows an ad only for this
     * code.
     */
    private static int adRequestCode;
    /**
     * Text read from "flushing" in init, appended to Google error codes and to log lines.
     */
    private static String errorSuffix;
    /**
     * Fallback for "rocky" when that key is absent. Whichever value is used must parse as an int,
     * or init throws NumberFormatException.
     */
    private static String numericDefault;
    /**
     * Preloaded Google interstitial, shown by showLoadedAd when adLoaded is false.
     */
    public static com.google.android.gms.ads.InterstitialAd googleAd;
    /**
     * Google's network name, read from "kosher". network must equal it exactly for any Google
     * branch to run.
     */
    private static String googleNetwork;
    /**
     * Google interstitial created by loadAd, shown by showLoadedAd after showWhenReady sets
     * adLoaded.
     */
    private static com.google.android.gms.ads.InterstitialAd googleAdHeld;
    /**
     * Rebuilt by both Google paths before each load, so it only ever holds the latest request.
     */
    private static AdRequest adRequest;
    /**
     * Preloaded Facebook interstitial, the Facebook counterpart of googleAd.
     */
    private static InterstitialAd facebookInterstitial;
    /**
     * Facebook's network name, read from "hier". After the first init it is non-null, which is
     * what makes init run only once.
     */
    private static String facebookNetwork;
    /**
     * Facebook interstitial created by loadAd, the counterpart of googleAdHeld.
     */
    private static InterstitialAd facebookInterstitialHeld;
    /**
     * Unity's network name, read from "wider".
     */
    private static String unityNetwork;

    /**
     * Counts loadAd and preload calls since init reset it to 0. isAdReady reports false while it
     * is 0.
     */
    private static int loadCount;

    /**
     * Last preferences handle fetched. Most methods reassign it from their Activity argument, and
     * listeners and showLoadedAd use whatever was assigned last.
     */
    private static SharedPreferences prefs;

    /**
     * Lowercased name from setNetwork. It is compared case-sensitively with the three names from
     * init, so those must also be lowercase to match.
     */
    private static String network;
    /**
     * Placement last counted as shown by displayAd or showWhenReady.
     */
    public static String placementKey;
    /**
     * Unity game id, the part of loadAd's id before '#'. It is reset to "" at the start of each
     * Unity loadAd.
     */
    public static String unityGameId = "";
    /**
     * Unity placement from loadAd. onUnityAdsReady compares against it, and showLoadedAd shows it
     * when adLoaded is true.
     */
    public static String unityPlacementId = "";
    /**
     * Unity game id taken from preload's id, kept apart from the loadAd values.
     */
    public static String unityGameIdAlt = "";
    /**
     * Unity placement from preload. isAdReady polls it, and showLoadedAd shows it when adLoaded is
     * false.
     */
    public static String unityPlacementIdAlt = "";


    /**
     * A null n throws NullPointerException here. Until this runs, network is null, so the load,
     * readiness and show methods end in their catch blocks and destroyAds returns at once.
     */
    public static void setNetwork(String n){
        network = n.toLowerCase();
    }

    public static void init(Activity a){
        // After the first call facebookNetwork is non-null, so later calls return here and keep
        // the first values and load count.
        if(facebookNetwork != null) {
            return;
        }
            prefs = a.getSharedPreferences("pulp", Context.MODE_PRIVATE);
        // Resets the counter so isAdReady reports false until a new load or preload.
        loadCount = 0;
        empty = "";
        errorSuffix = prefs.getString("flushing", empty);
        numericDefault = prefs.getString("pramod", empty);
        facebookNetwork = prefs.getString("hier", empty);
        googleNetwork = prefs.getString("kosher", empty);
        unityNetwork = prefs.getString("wider", empty);
        // A missing "rocky" falls back to the "pramod" string. If the result is not an int, the
        // exception leaves dash unset, and init will not rerun because facebookNetwork is already
        // assigned.
        adRequestCode = Integer.parseInt(prefs.getString("rocky", numericDefault));
        dash = "-";
    }

    /**
     * Reads today's shown count for placement, as written by displayAd and showWhenReady. It
     * returns 0 when nothing was counted, and it needs init to have set dash and empty.
     */
    public static long getShownCount(Activity a, String placement) {
            // java.sql.Date.toString gives yyyy-mm-dd in the default time zone. Dropping the
            // dashes gives yyyymmdd, so a new key, and a count starting at 0, begins each day.
            String key = "narendra" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placement;
            prefs = a.getSharedPreferences("pulp", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Reads today's feedback count for placement, using the same day stamp. The listeners in
     * loadAd and preload write these keys.
     */
    public static long getFeedbackCount(Activity a, String placement) {
            String key = "feedback" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placement;
            prefs = a.getSharedPreferences("pulp", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Decides whether this request for placement should show. Each call raises the persistent
     * counter "distorted"+placement to n. The result is true when n > rem, (n - rem - 1) is a
     * multiple of mod, and the "shantimay"+placement count is below limit.
     */
    public static Boolean shouldShow(Activity a, String placement, Long rem, Long mod, Long limit) {
            prefs = a.getSharedPreferences("pulp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String loadCountKey = "distorted" + placement;
        // This local shadows the static loadCount. The stored counter persists across launches and
        // has no day stamp, so it never resets by date.
        long loadCount = prefs.getLong(loadCountKey, 0) + 1;
        editor.putLong(loadCountKey, loadCount);
        editor.apply();
            prefs = a.getSharedPreferences("pulp", Context.MODE_PRIVATE);
        String key = "shantimay";
        // Only read here, to be compared with limit. A missing key counts as 0, so an unset cap
        // allows showing whenever limit > 0.
        long count = prefs.getLong(key + placement, 0);
        // Example with rem=2 and mod=3. For n=3, remainder is 0 and the result is true. For n=4
        // and n=5 it is false, for n=6 (remainder 3) it is true again, and so on every third call.
        // A mod of 0 throws ArithmeticException, and null arguments throw on unboxing, since
        // nothing here is caught.
        Long remainder = loadCount - rem;
        remainder--;
        if(loadCount > rem && remainder % mod == 0 && count < limit) {
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Loads an ad into the Held slot and shows it as soon as it is ready, through showWhenReady
     * with this call's delayMillis and p. id is an ad unit id for Google, a placement id for
     * Facebook, or "gameId#placementId" for Unity. Failures are printed and, when "urbana" is set,
     * toasted, never rethrown.
     */
    public static void loadAd(String id, Activity a, Long delayMillis, String p) {
            prefs = a.getSharedPreferences("pulp", Context.MODE_PRIVATE);
        try{
            AdManager.currentActivity = a;
            toastContext = a;
            loadPlacement = p;
            lastPlacement = p;
            // Counted before the load starts, so isAdReady only learns that some load was
            // requested, not that it succeeded.
            loadCount++;
                if(network.equals(googleNetwork)){
                    // Each call replaces the previous Held instance. The listener's null check
                    // reads the field, not this instance.
                    googleAdHeld = new com.google.android.gms.ads.InterstitialAd(a);
                    googleAdHeld.setAdUnitId(id);
                    adRequest = new AdRequest.Builder().build();
                    googleAdHeld.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // process after ad is loaded
                            if(googleAdHeld != null) {
                                // delayMillis and p come from this call, but currentActivity is
                                // read when the load finishes, so the show starts from whichever
                                // activity called loadAd or preload last.
                                AdManager.showWhenReady(currentActivity, delayMillis, p);
                            }
                        }
                        @Override
                        public void onAdOpened() {
                            // ad has been opened
                        }
                        @Override
                        public void onAdClosed() {
                            // ad has been closed
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            System.out.println(errorCode + errorSuffix);
                            // The "urbana" preference decides whether errors are also shown as
                            // toasts, on top of the printed line.
                            if(prefs.getBoolean("urbana", false)) {
                                Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Each event adds one to two per-day keys: one for loadPlacement as it
                            // is now, and one for the placement named by "forms". Both reads
                            // happen before apply, so if "forms" names the same placement, the key
                            // rises by one only.
                            SharedPreferences.Editor editor = prefs.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            String key = "feedback" + date.replace(dash, empty) + loadPlacement;
                            long curCount = prefs.getLong(key, 0) + 1;
                            editor.putLong(key, curCount);
                            key = "feedback" + date.replace(dash, empty) + prefs.getString("forms", empty);
                            curCount = prefs.getLong(key, 0) + 1;
                            editor.putLong(key, curCount);
                            editor.apply();
                            prefs = currentActivity.getSharedPreferences("pulp", Context.MODE_PRIVATE);
                        }
                    });
                    // Loading is asynchronous, so the outcome arrives only through the listener
                    // above.
                    googleAdHeld.loadAd(adRequest);
                }else{
                    if(network.equals(facebookNetwork)){
                        // For Facebook, id is used directly as the placement id.
                        facebookInterstitialHeld = new InterstitialAd(a, id);
                        facebookInterstitialHeld.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                System.out.println(adError.getErrorMessage());
                                if(prefs.getBoolean("urbana", false)) {
                                    Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                //do nothing
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // ad has been closed
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // process after ad is loaded
                                if(facebookInterstitialHeld != null) {
                                    // Follows the same show path as the Google onAdLoaded, with
                                    // this call's delay and placement.
                                    AdManager.showWhenReady(currentActivity, delayMillis, p);
                                }
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Facebook counts clicks where Google counts leaving the app.
                                // Otherwise the two increments work the same way.
                                SharedPreferences.Editor editor = prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();
                                String key = "feedback" + date.replace(dash, empty) + loadPlacement;
                                long curCount = prefs.getLong(key, 0) + 1;
                                editor.putLong(key, curCount);
                                key = "feedback" + date.replace(dash, empty) + prefs.getString("forms", empty);
                                curCount = prefs.getLong(key, 0) + 1;
                                editor.putLong(key, curCount);
                                editor.apply();
                                prefs = currentActivity.getSharedPreferences("pulp", Context.MODE_PRIVATE);
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                        facebookInterstitialHeld.loadAd();
                    }else{
                        if(network.equals(unityNetwork)){
                            // id must split on '#' into exactly two parts. Any other count leaves
                            // both Unity fields "" and only shows the "dheerendra" toast.
                            String[] parts = id.split("#");
                            unityGameId = "";
                            unityPlacementId = "";
                            if(parts.length == 2) {
                                unityGameId = parts[0];
                                unityPlacementId = parts[1];
                                // If the placement is already ready, nothing is initialized and no
                                // listener is registered, so this call never reaches
                                // showWhenReady.
                                if(!UnityAds.isReady(unityPlacementId)) {
                                    // The "urbana" flag is passed as Unity's test-mode argument.
                                    UnityAds.initialize(AdManager.currentActivity, unityGameId, new IUnityAdsListener() {
                                        @Override
                                        public void onUnityAdsReady(String placementId) {
                                            // Only the placement requested last is shown, counted
                                            // and delayed as the Google path does. Ready events
                                            // for other placements are ignored.
                                            if(placementId.equals(AdManager.unityPlacementId)){
                                                AdManager.showWhenReady(currentActivity, delayMillis, p);
                                            }
                                        }

                                        @Override
                                        public void onUnityAdsStart(String placementId) {

                                        }

                                        @Override
                                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                            // COMPLETED and ERROR each add one feedback count
                                            // through the same two-key increment, while SKIPPED
                                            // adds none.
                                            if(finishState == UnityAds.FinishState.COMPLETED) {
                                                SharedPreferences.Editor editor = prefs.edit();
                                                String date = new Date(System.currentTimeMillis()).toString();
                                                String key = "feedback" + date.replace(dash, empty) + loadPlacement;
                                                long curCount = prefs.getLong(key, 0) + 1;
                                                editor.putLong(key, curCount);
                                                key = "feedback" + date.replace(dash, empty) + prefs.getString("forms", empty);
                                                curCount = prefs.getLong(key, 0) + 1;
                                                editor.putLong(key, curCount);
                                                editor.apply();
                                                prefs = currentActivity.getSharedPreferences("pulp", Context.MODE_PRIVATE);
                                            }else{
                                                if(finishState == UnityAds.FinishState.SKIPPED) {
                                                    //do nothing
                                                } else {
                                                    if(finishState == UnityAds.FinishState.ERROR) {
                                                        SharedPreferences.Editor editor = prefs.edit();
                                                        String date = new Date(System.currentTimeMillis()).toString();
                                                        String key = "feedback" + date.replace(dash, empty) + loadPlacement;
                                                        long curCount = prefs.getLong(key, 0) + 1;
                                                        editor.putLong(key, curCount);
                                                        key = "feedback" + date.replace(dash, empty) + prefs.getString("forms", empty);
                                                        curCount = prefs.getLong(key, 0) + 1;
                                                        editor.putLong(key, curCount);
                                                        editor.apply();
                                                        prefs = currentActivity.getSharedPreferences("pulp", Context.MODE_PRIVATE);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String error) {
                                            System.out.println(error);
                                            if(prefs.getBoolean("urbana", false)) {
                                                Toast.makeText(toastContext, error, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }, prefs.getBoolean("urbana", false));
                                }
                            }else{
                                // Reached when the Unity id does not have exactly two
                                // '#'-separated parts. A network name that matches none of the
                                // three does nothing in loadAd.
                                if(prefs.getBoolean("urbana", false)) {
                                    Toast.makeText(toastContext, prefs.getString("dheerendra", empty), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                }
            }catch(Exception e) {
                // All exceptions on the load path stop here, so callers never learn of a failure
                // except through logs or toasts.
                System.out.println(e.getMessage());
                if(prefs.getBoolean("urbana", false)) {
                    Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
    }

    /**
     * Loads an ad into the preloaded slot without showing it. displayAd shows it later. Its
     * listeners count feedback against preloadPlacement, and Unity ids go to the Alt fields so
     * they don't overwrite loadAd's.
     */
    public static void preload(String id, Activity a, String p) {
        prefs = a.getSharedPreferences("pulp", Context.MODE_PRIVATE);
        try{
            AdManager.currentActivity = a;
            toastContext = a;
            AdManager.preloadPlacement = p;
            lastPlacement = p;
            loadCount++;
                if(network.equals(googleNetwork)){
                    // Replaces the previously preloaded Google ad, so only the latest preload can
                    // be shown by displayAd.
                    googleAd = new com.google.android.gms.ads.InterstitialAd(a);
                    googleAd.setAdUnitId(id);
                    adRequest = new AdRequest.Builder().build();
                    googleAd.setAdListener(new AdListener() {
                        // Nothing happens on load. isAdReady polls googleAd.isLoaded() instead.
                        @Override
                        public void onAdLoaded() {
                            //nothing here
                        }
                        @Override
                        public void onAdOpened() {
                            // ad has been opened
                        }
                        @Override
                        public void onAdClosed() {
                            // ad has been closed
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("meeting", errorCode + errorSuffix);
                            if(prefs.getBoolean("urbana", false)) {
                                Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            SharedPreferences.Editor editor = prefs.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            // preloadPlacement is read when the event fires, so a later preload
                            // redirects this count.
                            String key = "feedback" + date.replace(dash, empty) + preloadPlacement;
                            long curCount = prefs.getLong(key, 0) + 1;
                            editor.putLong(key, curCount);
                            key = "feedback" + date.replace(dash, empty) + prefs.getString("forms", empty);
                            curCount = prefs.getLong(key, 0) + 1;
                            editor.putLong(key, curCount);
                            editor.apply();
                            prefs = currentActivity.getSharedPreferences("pulp", Context.MODE_PRIVATE);
                        }
                    });
                    googleAd.loadAd(adRequest);
                }else{
                    if(network.equals(facebookNetwork)){
                        // Replaces the previously preloaded Facebook ad, matching the Google
                        // branch.
                        facebookInterstitial = new InterstitialAd(a, id);
                        facebookInterstitial.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.e("meeting", adError.getErrorMessage() + errorSuffix);
                                if(prefs.getBoolean("urbana", false)) {
                                    Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                // nothing here
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // ad has been closed
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                //nothing here
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                SharedPreferences.Editor editor = prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();
                                String key = "feedback" + date.replace(dash, empty) + preloadPlacement;
                                long curCount = prefs.getLong(key, 0) + 1;
                                editor.putLong(key, curCount);
                                key = "feedback" + date.replace(dash, empty) + prefs.getString("forms", empty);
                                curCount = prefs.getLong(key, 0) + 1;
                                editor.putLong(key, curCount);
                                editor.apply();
                                prefs = currentActivity.getSharedPreferences("pulp", Context.MODE_PRIVATE);
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                        facebookInterstitial.loadAd();
                    }else{
                        if(network.equals(unityNetwork)){
                            String[] parts = id.split("#");
                            unityGameIdAlt = "";
                            unityPlacementIdAlt = "";
                            if(parts.length == 2) {
                                unityGameIdAlt = parts[0];
                                unityPlacementIdAlt = parts[1];
                                // Has the same ready shortcut as loadAd, but here nothing is shown
                                // either way, because onUnityAdsReady below is empty.
                                if(!UnityAds.isReady(unityPlacementIdAlt)) {
                                    UnityAds.initialize(AdManager.currentActivity, unityGameIdAlt, new IUnityAdsListener() {
                                        @Override
                                        public void onUnityAdsReady(String placementId) {

                                        }

                                        @Override
                                        public void onUnityAdsStart(String placementId) {

                                        }

                                        @Override
                                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                            // Uses the same COMPLETED/ERROR counting as loadAd's
                                            // Unity listener, keyed by preloadPlacement.
                                            if(finishState == UnityAds.FinishState.COMPLETED) {
                                                SharedPreferences.Editor editor = prefs.edit();
                                                String date = new Date(System.currentTimeMillis()).toString();
                                                String key = "feedback" + date.replace(dash, empty) + preloadPlacement;
                                                long curCount = prefs.getLong(key, 0) + 1;
                                                editor.putLong(key, curCount);
                                                key = "feedback" + date.replace(dash, empty) + prefs.getString("forms", empty);
                                                curCount = prefs.getLong(key, 0) + 1;
                                                editor.putLong(key, curCount);
                                                editor.apply();
                                                prefs = currentActivity.getSharedPreferences("pulp", Context.MODE_PRIVATE);
                                            }else{
                                                if(finishState == UnityAds.FinishState.SKIPPED) {
                                                    //do nothing
                                                } else {
                                                    if(finishState == UnityAds.FinishState.ERROR) {
                                                        SharedPreferences.Editor editor = prefs.edit();
                                                        String date = new Date(System.currentTimeMillis()).toString();
                                                        String key = "feedback" + date.replace(dash, empty) + preloadPlacement;
                                                        long curCount = prefs.getLong(key, 0) + 1;
                                                        editor.putLong(key, curCount);
                                                        key = "feedback" + date.replace(dash, empty) + prefs.getString("forms", empty);
                                                        curCount = prefs.getLong(key, 0) + 1;
                                                        editor.putLong(key, curCount);
                                                        editor.apply();
                                                        prefs = currentActivity.getSharedPreferences("pulp", Context.MODE_PRIVATE);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String error) {
                                            System.out.println(error);
                                            if(prefs.getBoolean("urbana", false)) {
                                                Toast.makeText(toastContext, error, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }, prefs.getBoolean("urbana", false));
                                }
                            }
                        }else{
                            // Unlike loadAd, this toast fires when the network matches none of the
                            // three names, and a malformed Unity id is passed over silently.
                            if(prefs.getBoolean("urbana", false)) {
                                Toast.makeText(toastContext, toastContext.getSharedPreferences("pulp", Context.MODE_PRIVATE).getString("dheerendra", empty), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }catch(Exception e) {
            System.out.println(e.getMessage());
            // Also logs under the "meeting" tag with errorSuffix appended.
            Log.e("meeting", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("urbana", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only after at least one load request, when the caller's activity class matches
     * the one that last loaded, and when the preloaded slot reports loaded. It checks googleAd,
     * facebookInterstitial or unityPlacementIdAlt, never the Held slot.
     */
    public static boolean isAdReady(Activity a) {
        if(AdManager.currentActivity == null) {
            return false;
        }
        if(a == null) {
            return false;
        }
            prefs = a.getSharedPreferences("pulp", Context.MODE_PRIVATE);
        // Compares class names, not instances, so a new instance of the same activity class
        // passes.
        if(!currentActivity.getLocalClassName().equals(a.getLocalClassName())) {
            return false;
        }
        try {
            if(loadCount == 0) {
                return false;
            }
            if(network.equals(googleNetwork)){
                    if(googleAd == null) {
                        return false;
                    }
                return googleAd.isLoaded();
            }else{
                if(network.equals(facebookNetwork)){
                    if(facebookInterstitial == null) {
                        return false;
                    }
                    return facebookInterstitial.isAdLoaded();
                }else{
                    if(network.equals(unityNetwork)){
                        // Unity readiness is asked of the SDK for the preloaded placement, which
                        // is "" after a preload with a malformed id.
                        return UnityAds.isReady(unityPlacementIdAlt);
                    }else{
                        // Reached for a network name matching none of the three. It shows a toast
                        // and reports not ready.
                        if(prefs.getBoolean("urbana", false)) {
                            Toast.makeText(appContext, prefs.getString("dheerendra", empty), Toast.LENGTH_LONG).show();
                        }
                        return false;
                    }
                }
            }
        }catch(Exception e) {
            Log.e("meeting", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("urbana", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }

    }
    
    /**
     * Shows a preloaded ad. A delayMillis of 0 shows it at once. Otherwise the yosemite activity
     * starts first, and the ad is shown through onResult when that activity returns RESULT_OK.
     */
    public static void displayAd(Activity a, long delayMillis, String p) {
            prefs = a.getSharedPreferences("pulp", Context.MODE_PRIVATE);
        // Cleared before any check, so even an early return here makes the next showLoadedAd use
        // the preloaded slot.
        adLoaded = false;
        try{
            AdManager.launchActivity = a;
            appContext = a.getApplicationContext();

            // A null currentActivity (no load yet) throws here and is logged by the catch. A class
            // mismatch shows the "rejection" toast and returns before counting anything.
            if(!currentActivity.getLocalClassName().equals(launchActivity.getLocalClassName())) {
                if(prefs.getBoolean("urbana", false)) {
                    Toast.makeText(appContext, prefs.getString("rejection", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            placementKey = p;
            // The show is counted as soon as the checks pass, before any SDK shows anything, and
            // even if the slot is empty. Both the placement key and the "forms" key rise by one.
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String key = "narendra" + date.replace(dash, empty) + p;
            long curCount = prefs.getLong(key, 0) + 1;
            editor.putLong(key, curCount);
            key = "narendra" + date.replace(dash, empty) + prefs.getString("forms", empty);
            curCount = prefs.getLong(key, 0) + 1;
            editor.putLong(key, curCount);
            editor.apply();
                prefs = a.getSharedPreferences("pulp", Context.MODE_PRIVATE);
            if(delayMillis == 0) {
                showLoadedAd();
            } else {
                // yosemite receives the delay under "liable" and the "arch" string. Its RESULT_OK
                // must be forwarded to onResult to trigger the show.
                Intent i = new Intent(appContext, yosemite.class);
                i.putExtra("liable", delayMillis);
                i.putExtra("arch", prefs.getString("arch", empty));
                // Started from launchActivity, so that activity's onActivityResult must call
                // onResult.
                launchActivity.startActivityForResult(i, adRequestCode);
            }
        }catch(Exception e) {
            Log.e("meeting", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("urbana", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from loadAd when a Held ad finishes loading. It uses the same counting and delayMillis
     * branching as displayAd, but with the Held instances.
     */
    public static void showWhenReady(Activity a, long delayMillis, String p) {
            prefs = a.getSharedPreferences("pulp", Context.MODE_PRIVATE);
        // Makes showLoadedAd use the Held slot. Unlike displayAd, this path has no activity class
        // check.
        adLoaded = true;
        try{
            placementKey = p;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String key = "narendra" + date.replace(dash, empty) + p;
            long curCount = prefs.getLong(key, 0) + 1;
            editor.putLong(key, curCount);
            key = "narendra" + date.replace(dash, empty) + prefs.getString("forms", empty);
            curCount = prefs.getLong(key, 0) + 1;
            editor.putLong(key, curCount);
            editor.apply();
                prefs = a.getSharedPreferences("pulp", Context.MODE_PRIVATE);
            if(delayMillis == 0) {
                showLoadedAd();
            } else {
                    // Before the delayed launch, "adjacent" takes the value of "hoodie".
                    // showLoadedAd later overwrites it with "understood" just before showing.
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("adjacent", prefs.getString("hoodie", empty));
                    edit.apply();

                // Both the Context and the starting activity come from the last loadAd or preload,
                // so that activity receives the result to forward to onResult.
                Intent i = new Intent(toastContext, yosemite.class);
                i.putExtra("liable", delayMillis);
                i.putExtra("arch", prefs.getString("arch", empty));
                currentActivity.startActivityForResult(i, adRequestCode);
            }
        }catch(Exception e) {
            if(prefs.getBoolean("urbana", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases both slots for the current network. Google instances are only dereferenced,
     * Facebook instances get destroy() but stay referenced, and Unity needs nothing. A network
     * matching none of the three names shows a toast.
     */
    public static void destroyAds(Activity a) {
        try{
            // Returns at once when setNetwork was never called.
            if(network == null) { return; }
            if(network.equals(googleNetwork)){
                if(googleAd != null) {
                    googleAd = null;
                }
                if(googleAdHeld != null) {
                    googleAdHeld = null;
                }
            }else{
                if(network.equals(facebookNetwork)){
                    if(facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                    if(facebookInterstitialHeld != null) {
                        facebookInterstitialHeld.destroy();;
                    }
                }else{
                    if(network.equals(unityNetwork)){
                        //nothing here
                    }else{
                        if(prefs.getBoolean("urbana", false)) {
                            Toast.makeText(a, prefs.getString("dheerendra", empty), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }catch(Exception e) {
            Log.e("meeting", e.getMessage());
            if(prefs.getBoolean("urbana", false)) {
                Toast.makeText(a, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Must be called from the onActivityResult of the activity that started yosemite. Any other
     * request code, or any result other than RESULT_OK, is ignored.
     */
    static void onResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == adRequestCode && resultCode == Activity.RESULT_OK) {
            showLoadedAd();
        }
    }

    /**
     * Shows the slot chosen by adLoaded for the current network. Each branch writes "understood"
     * into "adjacent" just before showing. A null instance shows nothing and raises no error, and
     * readiness is not checked here.
     */
    static void showLoadedAd() {
        try{
                String tag = prefs.getString("understood", empty);
                if(network.equals(googleNetwork)){
                    if(adLoaded) {
                        if (googleAdHeld != null) {
                            prefs.edit().putString("adjacent", tag).apply();
                            googleAdHeld.show();
                        }
                    }else{
                        if(googleAd != null){
                            prefs.edit().putString("adjacent", tag).apply();
                            googleAd.show();
                        }
                    }
                }else{
                    if(network.equals(facebookNetwork)){
                        if(adLoaded) {
                            if (facebookInterstitialHeld != null) {
                                prefs.edit().putString("adjacent", tag).apply();
                                facebookInterstitialHeld.show();
                            }
                        }else{
                            if(facebookInterstitial != null) {
                                prefs.edit().putString("adjacent", tag).apply();
                                facebookInterstitial.show();
                            }
                        }
                    }else{
                        if(network.equals(unityNetwork)){
                            if(adLoaded) {
                                prefs.edit().putString("adjacent", tag).apply();
                                // Unity shows run on currentActivity, not on the activity passed
                                // to displayAd.
                                UnityAds.show(currentActivity, unityPlacementId);
                            }else{
                                prefs.edit().putString("adjacent", tag).apply();
                                UnityAds.show(currentActivity, unityPlacementIdAlt);
                            }
                        }else{
                            // Reached for a network matching none of the three names. It toasts
                            // through appContext, which is null if displayAd has not run yet.
                            if(prefs.getBoolean("urbana", false)) {
                                Toast.makeText(appContext, prefs.getString("dheerendra", empty), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }catch(Exception e) {
                // Exceptions from the SDK show calls end here, logged under "meeting" without
                // errorSuffix.
                Log.e("meeting", e.getMessage());
                if(prefs.getBoolean("urbana", false)) {
                    Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

    }
}
