/*
 * Opens birth, workplace and yosemite the way board and each other open them, with expected texts
 * and links read from pulp. installStore registers a store activity for the scheme of the URI
 * under urjita, which decides whether links open the store with urjita plus a package or fall back
 * to a web address built from walnut. Several tests keep the ActivityController and cycle pause,
 * stop, restart and resume by hand, because whether birth closes is checked when it comes back to
 * the front.
 */
package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

/** The result, more-apps and countdown screens (J7, J8, J9). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaper.class)
public class ScreensTest {
    /**
     * Parallel arrays: index i names the same more-apps slot in NAMES, CAPTIONS, IMAGES, NAME_KEYS
     * and LINK_KEYS, eight slots in all.
     */
    private static final int[] NAMES = {R.id.attr, R.id.keeper, R.id.beyond, R.id.woodlands, R.id.careers, R.id.sally, R.id.pill, R.id.eater};
    private static final int[] CAPTIONS = {R.id.platinum, R.id.jyotirmoy, R.id.pursue, R.id.ugly, R.id.chemistry, R.id.harish, R.id.outgoing, R.id.brands};
    private static final int[] IMAGES = {R.id.ninja, R.id.mubarak, R.id.land, R.id.hifi, R.id.narinder, R.id.lena, R.id.hostel, R.id.fetish};
    private static final String[] NAME_KEYS = {"prediction", "jerking", "arrival", "piper", "luxembourg", "bracelets", "wiley", "naadir"};
    private static final String[] LINK_KEYS = {"paxil", "vegetable", "mach", "gangadhar", "underline", "likely", "backward", "transplant"};

    @Test
    public void resultScreenAsksForRatingOpensStoreThenMoreApps() throws Exception {
        board gallery = Screens.launch();
        // The store is registered before the clicks so the rating link resolves to it.
        installStore();
        gallery.findViewById(R.id.alma).performClick();
        // Built with setup only, keeping the controller so the lifecycle can be driven below.
        ActivityController<birth> controller = Robolectric.buildActivity(birth.class, shadowOf(gallery).getNextStartedActivity()).setup();
        birth result = controller.get();
        SharedPreferences pulp = Screens.pulp();
        assertEquals(pulp.getString("latest", "?"), text(result, R.id.bauer));
        assertEquals(pulp.getString("ville", "?"), text(result, R.id.otter));
        assertEquals(pulp.getString("hoodia", "?"), text(result, R.id.focus));
        assertEquals(pulp.getString("evaluating", "?"), text(result, R.id.jour));
        assertEquals(View.VISIBLE, result.findViewById(R.id.recommend).getVisibility());

        // A full round trip before any click must leave the screen open.
        controller.pause().stop().restart().resume();
        assertFalse("a resume with the marker unchanged keeps the screen", result.isFinishing());

        result.findViewById(R.id.focus).performClick();
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals(pulp.getString("lifestyle", "?"), store.getComponent().getPackageName());
        assertEquals(Uri.parse(pulp.getString("urjita", "") + result.getPackageName()), store.getData());
        // The first click on focus opens the store page for this package and stores 1 under bard.
        assertEquals(1, pulp.getLong("bard", 0));

        // A second click on focus opens workplace instead, and coming back from it closes the
        // result screen.
        result.findViewById(R.id.focus).performClick();
        Screens.follow(result, workplace.class);
        controller.pause().stop().restart().resume();
        assertTrue("coming back from more apps closes the screen", result.isFinishing());

        // With bard set, a new result screen shows the text under jinendra and hides recommend.
        gallery.findViewById(R.id.alma).performClick();
        birth rated = Screens.follow(gallery, birth.class);
        assertEquals(pulp.getString("jinendra", "?"), text(rated, R.id.bauer));
        assertEquals(View.GONE, rated.findViewById(R.id.recommend).getVisibility());
    }

    @Test
    public void resultScreenCloseButtons() throws Exception {
        board gallery = Screens.launch();
        // Both jour and eddie close the screen without starting anything when no ad rule is set.
        for (int button : new int[] {R.id.jour, R.id.eddie}) {
            gallery.findViewById(R.id.alma).performClick();
            birth result = Screens.follow(gallery, birth.class);
            result.findViewById(button).performClick();
            assertTrue(result.isFinishing());
            assertNull(shadowOf(result).getNextStartedActivity());
        }
    }

    @Test
    public void continueShowsTheAdAndTheResultScreenClosesWhenItComesBack() throws Exception {
        Screens.launch();
        SharedPreferences pulp = Screens.pulp();
        RemoteConfig stored = new Gson().fromJson(pulp.getString("hoping", ""), RemoteConfig.class);
        stored.creative = Long.parseLong(pulp.getString("girls", ""));
        // The stored config gets a link32 rule for the result screen: limit 2, no delay, every
        // view, on the kosher network with unit unit-result; the next launch reads it.
        stored.link32 = "2,0,2,0,1,100," + pulp.getString("kosher", "") + ",unit-result";
        pulp.edit().putString("hoping", new Gson().toJson(stored)).commit();
        board gallery = Screens.launch();
        gallery.findViewById(R.id.alma).performClick();
        ActivityController<birth> controller = Robolectric.buildActivity(birth.class, shadowOf(gallery).getNextStartedActivity()).setup();
        Screens.settle();
        controller.get().findViewById(R.id.jour).performClick();
        // The ad is the first InterstitialAd entry, and the screen stays open while it is up.
        assertEquals("shown unit-result", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
        assertFalse(controller.get().isFinishing());
        // Returning from the ad, modelled as a lifecycle round trip, closes the screen.
        controller.pause().stop().restart().resume();
        assertTrue("the ad closed and the screen came back: it closes", controller.get().isFinishing());
    }

    @Test
    public void moreAppsShowsTheConfiguredAppsAndOpensTheirStorePages() throws Exception {
        Screens.launch();
        installStore();
        workplace more = openMoreApps();
        SharedPreferences pulp = Screens.pulp();
        assertEquals(pulp.getString("both", "?"), text(more, R.id.strollers));
        for (int i = 0; i < IMAGES.length; i++) {
            assertEquals(pulp.getString(NAME_KEYS[i], "?"), text(more, NAMES[i]));
            // Every slot shares one caption, the string under goldberg.
            assertEquals(pulp.getString("goldberg", "?"), text(more, CAPTIONS[i]));
            more.findViewById(IMAGES[i]).performClick();
            Intent store = shadowOf(more).getNextStartedActivity();
            assertEquals(pulp.getString("lifestyle", "?"), store.getComponent().getPackageName());
            // Each image opens the store page at urjita plus the link under that slot's key.
            assertEquals(Uri.parse(pulp.getString("urjita", "") + pulp.getString(LINK_KEYS[i], "?")), store.getData());
        }
        // collected closes the more-apps screen.
        more.findViewById(R.id.collected).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void withoutTheStoreAppLinksOpenTheWebAddress() throws Exception {
        board gallery = Screens.launch();
        SharedPreferences pulp = Screens.pulp();
        gallery.findViewById(R.id.alma).performClick();
        birth result = Screens.follow(gallery, birth.class);
        result.findViewById(R.id.focus).performClick();
        Intent web = shadowOf(result).getNextStartedActivity();
        // With no store installed the link is a plain view intent with no component, pointing at
        // walnut plus the package name.
        assertNull(web.getComponent());
        assertEquals(Uri.parse(pulp.getString("walnut", "") + result.getPackageName()), web.getData());

        result.findViewById(R.id.focus).performClick();
        workplace more = Screens.follow(result, workplace.class);
        // fetish is the last slot, whose link key is transplant.
        more.findViewById(R.id.fetish).performClick();
        web = shadowOf(more).getNextStartedActivity();
        assertNull(web.getComponent());
        assertEquals(Uri.parse(pulp.getString("walnut", "") + pulp.getString("transplant", "?")), web.getData());
    }

    @Test
    public void countdownShowsItsMessageThenReturnsOk() throws Exception {
        Screens.launch();
        Intent intent = new Intent(Screens.app(), yosemite.class).putExtra("liable", 3000L).putExtra("arch", "wait");
        yosemite countdown = Robolectric.buildActivity(yosemite.class, intent).setup().get();
        // The countdown runs without a title bar and fullscreen.
        assertTrue(countdown.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((countdown.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("wait", messageOf(countdown));
        // At 2900 ms of the 3000 ms delay it is still open; 200 ms more, 3100 in all, passes the
        // delay and it finishes with RESULT_OK and an extra named by resort.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(countdown.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(countdown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());
        assertTrue(shadowOf(countdown).getResultIntent().hasExtra(Screens.pulp().getString("resort", "")));

        // Without extras the message is empty and the screen stays open even after ten minutes.
        yosemite plain = Robolectric.buildActivity(yosemite.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("", messageOf(plain));
        assertFalse(plain.isFinishing());
    }

    private static String messageOf(Activity screen) {
        // Reads the first child of the first child of the content frame, where the layout yosemite
        // builds holds its message.
        android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }

    private static workplace openMoreApps() throws Exception {
        board gallery = Screens.launch();
        gallery.findViewById(R.id.alma).performClick();
        birth result = Screens.follow(gallery, birth.class);
        result.findViewById(R.id.focus).performClick();
        // The first focus click opens the store or web page; that intent is dropped so follow sees
        // workplace.
        shadowOf(result).getNextStartedActivity();
        result.findViewById(R.id.focus).performClick();
        return Screens.follow(result, workplace.class);
    }

    private static void installStore() throws Exception {
        String store = Screens.pulp().getString("lifestyle", "");
        // A made-up store activity named after the package under lifestyle.
        ComponentName activity = new ComponentName(store, store + ".Store");
        ShadowPackageManager packages = shadowOf(Screens.app().getPackageManager());
        packages.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Only VIEW intents in the default category whose data has the scheme of the urjita URI
        // resolve to it.
        filter.addDataScheme(Uri.parse(Screens.pulp().getString("urjita", "")).getScheme());
        packages.addIntentFilterForActivity(activity, filter);
    }

    private static String text(Activity screen, int id) {
        // Throws when the id is missing from that screen or is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
