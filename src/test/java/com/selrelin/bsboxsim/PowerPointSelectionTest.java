/*
 * Drives the shop's power-point purchase end to end under Robolectric. It seeds preferences,
 * launches through BoxTest.launch, buys the first shop tile, and checks the gems taken, the points
 * offered and which brawlers may receive them. It then picks a brawler and opens through the
 * obtain screen to see where the points land. A second purchase, made when no brawler can take
 * points, must close the selection at once. The private helper finds the unlabelled shop row by
 * its child position.
 */
package com.selrelin.bsboxsim;

import static com.selrelin.bsboxsim.BoxTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.fragments.BoxObtainFragment;
import com.selrelin.bsboxsim.fragments.PowerPointSelectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PowerPointSelectionTest {

    @Test
    public void shopPowerPointsGoToTheChosenBrawler() {
        // Shelly lacks 50 points to be maxed out, Colt can take them all, Nita is at level 9
        prefs().edit().putInt(MainActivity.GEM_COUNT_PREF, 200).putInt("Shelly_Level", 8).putInt("Shelly_Exp", 500)
                .putBoolean("Colt_Available", true).putInt("Colt_Level", 1)
                .putBoolean("Nita_Available", true).putInt("Nita_Level", 9).commit();
        AppDriver app = BoxTest.launch(true);
        MainActivity a = app.activity;

        app.tap("fl_shop_button");
        tapPowerPointsInShop(app);
        // 200 seeded gems less the 95-gem price leaves 105.
        assertEquals(105, a.gemCount);
        PowerPointSelectionFragment selection = (PowerPointSelectionFragment) a.getFragmentManager().findFragmentByTag("PowerPointSelectionFragment");
        // The selection is built with a 220-point value.
        assertEquals(220, selection.value);
        List<String> listed = new ArrayList<>();
        for (Brawler b : selection.brawlerList) listed.add(b.name);
        // Shelly comes first and Colt second; Nita, seeded at level 9, is not offered.
        assertEquals(Arrays.asList("Shelly", "Colt"), listed);
        // The back button is hidden, so the selection can only be left by choosing a brawler.
        assertEquals(View.INVISIBLE, app.find("iv_power_point_selection_back_button", 0).getVisibility());

        // Index 0 is the first listed brawler, Shelly.
        app.tap("iv_brawler_list_item_background", 0);
        assertFalse(app.showing().contains("PowerPointSelectionFragment"));
        BoxObtainFragment screen = (BoxObtainFragment) a.getFragmentManager().findFragmentByTag("BoxObtainFragment");
        assertEquals("PowerPoint", screen.mode);
        BoxTest.openThrough(app);
        // the points stop where Shelly is maxed out
        assertEquals(550, a.brawlerCollection.getBrawlerFromName("Shelly").exp);
        assertEquals(550, prefs().getInt("Shelly_Exp", 0));
        assertEquals(0, a.brawlerCollection.getBrawlerFromName("Colt").exp);

        // with no brawler left to take points, the selection closes at once
        a.brawlerCollection.getBrawlerFromName("Colt").level = 9;
        app.tap("fl_shop_button");
        tapPowerPointsInShop(app);
        // The purchase is still charged: 105 - 95 = 10.
        assertEquals(10, a.gemCount);
        assertFalse(app.showing().contains("PowerPointSelectionFragment"));
        assertFalse(app.showing().contains("BoxObtainFragment"));
        assertFalse(a.isBoxOpening);
    }

    /** The shop's rows carry no id: a tap on the first row, after the leading spacer. */
    private static void tapPowerPointsInShop(AppDriver app) {
        // Child 0 is the spacer, so child 1 is the power-points tile.
        app.tap(((ViewGroup) app.find("ll_shop_item_list", 0)).getChildAt(1));
    }
}
