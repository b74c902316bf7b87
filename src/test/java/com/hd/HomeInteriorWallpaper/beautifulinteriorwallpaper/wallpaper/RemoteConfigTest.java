/*
 * Publishes AdState values to the remote database node named by two pulp strings, relaunches board
 * and checks which config the app keeps in pulp and which interstitials get logged as shown. The
 * setup gives every test an empty node, empty preferences and a clean log, so a test's first
 * launch starts from the bundled config. Tests then change that config, publish it under a counter
 * one above the bundled version and launch again; ShadowLog entries tagged InterstitialAd tell
 * whether an ad unit was shown.
 */
package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Gallery;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BiConsumer;

/** Remote config on a device with Play services, and the ads that its rules bring (J2, J6, J10). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWallpaper.class, ShadowPlayServices.class})
public class RemoteConfigTest {
    private SharedPreferences pulp;
    private DatabaseReference remote;
    // The bundled version, parsed from the string under girls after a launch.
    private long version;

    @Before
    public void emptyRemoteAndLocalConfig() throws Exception {
        // Launched first so pulp holds the strings that name the remote node.
        Screens.launch();
        pulp = Screens.pulp();
        remote = FirebaseDatabase.getInstance().getReference(pulp.getString("polite", "") + pulp.getString("travellers", ""));
        // Setting null removes the node, so the next launch finds no remote config.
        remote.setValue(null);
        pulp.edit().clear().commit();
        // Clearing the log keeps shown from matching ads of earlier launches.
        ShadowLog.clear();
    }

    @Test
    public void remoteConfigVersionDecidesWhichConfigApplies() throws Exception {
        Screens.launch();
        version = Long.parseLong(pulp.getString("girls", ""));
        // With no remote config present, the first launch publishes the bundled defaults under the
        // bundled version.
        AdState published = read(remote);
        assertEquals("none: the defaults are published", version, published.counter);
        assertEquals(pulp.getString("hoping", "?"), new Gson().toJson(published.adInfo));

        // The remote version now equals the local one, so the locally stored config, here with
        // bids set to the string under camps, is the one that applies.
        RemoteConfig local = config();
        local.bids = pulp.getString("camps", "");
        pulp.edit().putString("hoping", new Gson().toJson(local)).commit();
        Screens.launch();
        assertTrue("same version: the local config applies", pulp.getBoolean("urbana", false));

        RemoteConfig newer = published.adInfo;
        newer.creative = 0;
        newer.bids = pulp.getString("camps", "");
        // A counter one above the bundled version counts as another version, so the next launch
        // stores the remote config under hoping and its counter under ferry.
        publish(version + 1, newer);
        Screens.launch();
        assertEquals("other version: the remote config is stored", version + 1, pulp.getLong("ferry", 0));
        assertEquals(new Gson().toJson(newer), pulp.getString("hoping", ""));
        assertFalse("and applied", pulp.getBoolean("dancer", true));
        assertTrue(pulp.getBoolean("urbana", false));

        // Offline, whether the local config applies depends on the version kept under ferry:
        // version + 1 still applies, version - 1 does not.
        shadowOf((ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Screens.launch();
        assertTrue("offline: a recent local config applies", pulp.getBoolean("urbana", false));
        pulp.edit().putLong("ferry", version - 1).commit();
        Screens.launch();
        assertFalse("offline: an old local config does not", pulp.getBoolean("urbana", false));
    }

    @Test
    public void galleryShowsThePreloadedAdAfterEnoughViews() throws Exception {
        board screen = launchWithRule((config, rule) -> config.link22 = rule, 0, "unit-gallery");
        String placement = pulp.getString("masters", "");
        // The gallery ad is preloaded at launch, before any view.
        assertTrue(AdManager.isAdReady(screen));
        Gallery gallery = screen.findViewById(R.id.pine);
        for (int i = 0; i < 40 && !shown("unit-gallery"); i++) {
            // i % 3 cycles through items 0, 1, 2, so each selection differs from the last; at most
            // 40 selections are tried.
            gallery.setSelection(i % 3);
            Screens.settle();
        }
        assertTrue(shown("unit-gallery"));
        // Exactly one show is counted under both the placement named by masters and the one named
        // by forms.
        assertEquals(1, AdManager.getShownCount(screen, placement));
        assertEquals(1, AdManager.getShownCount(screen, pulp.getString("forms", "")));
    }

    @Test
    public void launchAdLoadsThenShowsAfterTheCountdown() throws Exception {
        board screen = launchWithRule((config, rule) -> config.link21 = rule, 3000, "unit-launch");
        // The launch placement, named by sumitra, already counts one show when the countdown
        // starts, before the ad is displayed.
        assertEquals(1, AdManager.getShownCount(screen, pulp.getString("sumitra", "")));
        yosemite countdown = Screens.follow(screen, yosemite.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(countdown.isFinishing());
        assertFalse(shown("unit-launch"));
        // The ad appears only once board receives the countdown's result, not when the countdown
        // finishes.
        shadowOf(screen).receiveResult(countdown.getIntent(), shadowOf(countdown).getResultCode(), shadowOf(countdown).getResultIntent());
        assertTrue(shown("unit-launch"));
    }

    @Test
    public void adManagerPicksTheNetworkByName() throws Exception {
        board screen = Screens.launch();
        // A second screen lets the test check that readiness belongs to the screen that loaded the
        // ad.
        birth other = Robolectric.buildActivity(birth.class).setup().get();
        // The network names come from pulp strings: kosher here, then wider, hier and the literal
        // none.
        AdManager.setNetwork(pulp.getString("kosher", ""));
        AdManager.preload("unit-preload", screen, "p");
        Screens.settle();
        assertFalse("ready only on the screen that loaded it", AdManager.isAdReady(other));
        assertTrue(AdManager.isAdReady(screen));
        AdManager.displayAd(screen, 0, "p");
        assertTrue(shown("unit-preload"));
        assertEquals(1, AdManager.getShownCount(screen, "p"));

        AdManager.setNetwork(pulp.getString("wider", ""));
        AdManager.loadAd("game", screen, 0L, "u");
        AdManager.loadAd("game#placement", screen, 0L, "u");
        AdManager.isAdReady(screen); // asked while the ad loads: the request stands
        Screens.settle();
        // The two loads, with and without a #placement suffix, leave a single UnityAds log entry.
        assertEquals(1, ShadowLog.getLogsForTag("UnityAds").size());

        AdManager.setNetwork(pulp.getString("hier", ""));
        AdManager.loadAd("facebook-unit", screen, 0L, "f");
        AdManager.setNetwork("none");
        AdManager.loadAd("unit-none", screen, 0L, "n");
        Screens.settle();
        // With the network none, the loaded unit is never shown.
        assertFalse(shown("unit-none"));

        AdManager.setNetwork(pulp.getString("kosher", ""));
        // Destroying a board built with the kosher network selected leaves AdManager.googleAd
        // null.
        Robolectric.buildActivity(board.class).setup().destroy();
        assertNull(AdManager.googleAd);
    }

    private boolean shown(String unit) {
        // The leading space anchors the match on the last word, so unit-gallery does not match a
        // message ending in x-unit-gallery.
        return ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.endsWith(" " + unit));
    }

    /**
     * Publishes a newer remote config with one Google rule (limits 2, every view, the given
     * countdown and ad unit) that lets ads run whatever a launch draws, and starts the app again.
     */
    private board launchWithRule(BiConsumer<RemoteConfig, String> link, long countdown, String unit) throws Exception {
        // Launch first so the bundled config and version are back in pulp after the setup cleared
        // them.
        Screens.launch();
        version = Long.parseLong(pulp.getString("girls", ""));
        RemoteConfig config = config();
        config.creative = version;
        // For the launch test this builds 2,3000,2,0,1,100,<kosher network>,unit-launch: shown
        // limit 2, delay 3000 ms, feedback limit 2, window from 0 in steps of 1 to 100, then
        // network and unit, in the order LinkRule parses.
        link.accept(config, "2," + countdown + ",2,0,1,100," + pulp.getString("kosher", "") + "," + unit);
        publish(version + 1, config);
        return Screens.launch();
    }

    private RemoteConfig config() {
        // Each call parses a new object from the JSON under hoping, so callers may change it
        // freely.
        return new Gson().fromJson(pulp.getString("hoping", ""), RemoteConfig.class);
    }

    private void publish(long counter, RemoteConfig config) {
        AdState state = new AdState();
        state.counter = counter;
        state.adInfo = config;
        // Writes counter and config as one AdState, the same shape read decodes.
        remote.setValue(state);
    }

    private static AdState read(DatabaseReference node) throws InterruptedException {
        // A one-element array carries the value out of the listener.
        AdState[] value = new AdState[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(AdState.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The callback arrives during settle; the result is null when the node is empty, when no
        // callback came, or when the read is cancelled, since onCancelled does nothing.
        Screens.settle();
        return value[0];
    }
}
