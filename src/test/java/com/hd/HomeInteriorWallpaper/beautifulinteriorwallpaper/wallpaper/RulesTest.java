/*
 * Each test builds its input directly, a rule string or two stored show counts, so none depends on
 * the app's config.
 */
package com.hd.HomeInteriorWallpaper.beautifulinteriorwallpaper.wallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad rules: a link rule's parts, and the schedule that shouldShow keeps. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void ruleGivesItsEightParts() {
        // Spaces are trimmed, the network is lower-cased, the space inside the unit id is dropped,
        // and a window step of 0 comes back as 1.
        LinkRule rule = new LinkRule(" 2, 3000, 4, 1, 0, 9, Google , unit id");
        assertEquals(Arrays.asList(2L, 3000L, 4L, 1L, 1L, 9L, "google", "unitid"),
                Arrays.asList(rule.shownLimit, rule.delayMillis, rule.feedbackLimit, rule.windowstart, rule.windowstep, rule.windowend, rule.network, rule.adUnitId));
    }

    @Test
    public void shortOrNonNumericRuleLeavesAllEmpty() {
        // Seven parts, a non-numeric delay, a non-numeric window end and an empty string each
        // leave every part at 0 or empty.
        for (String text : new String[] {"2,3000,4,1,2,9,google", "2,x,4,1,2,9,google,unit", "2,3000,4,1,2,nine,google,unit", ""}) {
            LinkRule rule = new LinkRule(text);
            assertEquals(text, Arrays.asList(0L, 0L, 0L, 0L, 0L, 0L, "", ""),
                    Arrays.asList(rule.shownLimit, rule.delayMillis, rule.feedbackLimit, rule.windowstart, rule.windowstep, rule.windowend, rule.network, rule.adUnitId));
        }
    }

    @Test
    public void shouldShowOnCallRemPlusOneThenEveryModWhileUnderTheLimit() {
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        // Stored show counts, 4 for placement p and 5 for q, under keys that append the placement
        // to shantimay.
        screen.getSharedPreferences("pulp", Activity.MODE_PRIVATE).edit().putLong("shantimayp", 4).putLong("shantimayq", 5).commit();
        List<Integer> shown = new ArrayList<>();
        for (int call = 1; call <= 9; call++) {
            // With 2, 3, 5, p first shows on call 3 (2 + 1) and then every third call, 6 and 9,
            // while its count of 4 stays under 5.
            if (AdManager.shouldShow(screen, "p", 2L, 3L, 5L)) {
                shown.add(call);
            }
            // q already has 5 shows, which reaches the limit of 5, so it is refused on every call.
            assertEquals("at the limit", false, AdManager.shouldShow(screen, "q", 2L, 3L, 5L));
        }
        assertEquals(Arrays.asList(3, 6, 9), shown);
    }
}
