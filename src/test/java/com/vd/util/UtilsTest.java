/*
 * Robolectric tests of Utils helpers: setBadgeCount on a layered icon, the two random house-ad
 * pickers and the inclusive random range.
 */
package com.vd.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.vd.dto.LinkObj;
import com.vd.medicaldictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void badgeCountPutsOneBadgeOnTheBadgeLayer() {
        LayerDrawable icon = new LayerDrawable(new Drawable[]{new ColorDrawable(), new ColorDrawable()});
        // Only the second layer carries the ic_badge id, so that is the layer setBadgeCount finds
        // and replaces.
        icon.setId(1, R.id.ic_badge);
        Utils.setBadgeCount(RuntimeEnvironment.getApplication(), icon, 3);
        Drawable badge = icon.findDrawableByLayerId(R.id.ic_badge);
        assertTrue(badge instanceof BadgeDrawable);
        Utils.setBadgeCount(RuntimeEnvironment.getApplication(), icon, 4);
        // The second call keeps the same BadgeDrawable instead of making a new one.
        assertSame(badge, icon.findDrawableByLayerId(R.id.ic_badge));
    }

    @Test
    public void houseAdPicksComeFromTheListOrTheOtherAppsLink() {
        LinkObj onlyAd = new LinkObj("Idioms Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases");
        // With a single entry, both pickers have only that one to return, so randomness cannot
        // affect the check.
        assertSame(onlyAd, Utils.getRandomHouseAd(new ArrayList<>(Arrays.asList(onlyAd))));
        assertSame(onlyAd, Utils.getRandomHouseAdMainScreen(new ArrayList<>(Arrays.asList(onlyAd))));
        // An empty list falls back to a link to the developer's other apps.
        LinkObj fallback = Utils.getRandomHouseAd(new ArrayList<LinkObj>());
        assertTrue(fallback.getLinkName().endsWith("Other Hit Apps"));
        assertEquals("https://play.google.com/store/apps/developer?id=VD", fallback.getLinkUrl());
        // Two hundred draws must all fall between 2 and 4; the test checks the bounds, not that
        // each value occurs.
        for (int i = 0; i < 200; i++) {
            int n = Utils.getRandomNoBetweenBothInclusive(2, 4);
            assertTrue(n >= 2 && n <= 4);
        }
    }
}
