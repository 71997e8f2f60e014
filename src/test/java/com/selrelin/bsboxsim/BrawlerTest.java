/*
 * Checks the brawler screens and the BrawlerCollection rules under Robolectric. AppDriver taps
 * cover the list, the profile, upgrades, selection and the star power icons; then the static exp,
 * cost and rank tables and the collection's methods are called directly. Each UI test seeds
 * profile() plus per-brawler keys such as Name_Level, Name_Exp and Name_Available, commits them,
 * and only then launches. The last test builds a second BrawlerCollection on the same activity to
 * show that each change was written to preferences.
 */
package com.selrelin.bsboxsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.fragments.BrawlerListFragment;
import com.selrelin.bsboxsim.fragments.NotificationFragment;
import com.selrelin.bsboxsim.support.BrawlerCollection;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrawlerTest {

    /**
     * This is the list app.showing() returns when no overlay screen is open.
     */
    static final List<String> HOME = Arrays.asList("ProfileFragment", "TopBarFragment");

    /** A returning player in normal mode, named, with nothing else on the first screen. */
    static SharedPreferences.Editor profile() {
        // The editor is returned uncommitted, so each test can chain its own keys and commit once.
        return prefs().edit()
                .putBoolean(MainActivity.IS_EASY_MODE_DEFINED_PREF, true)
                .putBoolean(MainActivity.IS_EASY_MODE_PREF, false)
                .putInt(MainActivity.APP_OPEN_COUNT_PREF, 1)
                .putInt(MainActivity.LAST_OPENED_VERSION_CODE_PREF, 5)
                .putString(MainActivity.USER_NAME_PREF, "Ann");
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void brawlerListShowsOwnedFirstAndClosesByBackAndHome() {
        // Colt is owned at level 3 with 45 trophies, so his row has every part to show.
        profile().putBoolean("Colt_Available", true).putInt("Colt_Level", 3).putInt("Colt_Trophy", 45).putInt("Colt_HighestTrophy", 45).commit();
        AppDriver app = new AppDriver();
        MainActivity activity = app.launch("en");

        app.tap("fl_brawlers_button");
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "BrawlerListFragment"), app.showing());
        BrawlerListFragment list = (BrawlerListFragment) activity.getFragmentManager().findFragmentByTag("BrawlerListFragment");
        // Shelly and Colt are owned out of 38 brawlers; owned brawlers are listed first, so Nita,
        // the first locked one, is at index 2.
        assertEquals(2, list.availableCount);
        assertEquals(38, list.brawlerList.size());
        assertEquals(Arrays.asList("Shelly", "Colt", "Nita"), Arrays.asList(list.brawlerList.get(0).name, list.brawlerList.get(1).name, list.brawlerList.get(2).name));
        // Colt's row shows power, exp and trophies; Nita's row is marked locked
        assertEquals(View.VISIBLE, app.find("fl_brawler_list_item_power_info", 1).getVisibility());
        assertEquals(View.VISIBLE, app.find("fl_brawler_list_item_trophy_bar", 1).getVisibility());
        assertEquals(View.INVISIBLE, app.find("ll_brawler_list_item_unlock_label", 1).getVisibility());
        assertEquals(View.VISIBLE, app.find("ll_brawler_list_item_unlock_label", 2).getVisibility());
        assertEquals(View.INVISIBLE, app.find("fl_brawler_list_item_trophy_bar", 2).getVisibility());

        // Back closes only the list.
        app.back();
        assertEquals(HOME, app.showing());

        // The brawler model on the profile opens the list as well.
        app.tap("iv_brawler_model");
        assertTrue(app.showing().contains("BrawlerListFragment"));
        app.tap("iv_brawler_list_home_button");
        assertEquals(HOME, app.showing());
    }

    @Test
    public void brawlerProfileOpensFromARowAndClosesByBackAndHome() {
        profile().putBoolean("Colt_Available", true).putInt("Colt_Level", 1).commit();
        AppDriver app = new AppDriver();
        MainActivity activity = app.launch("en");
        app.tap("fl_brawlers_button");

        // Row 1 is Colt; the profile gets his name as the BrawlerName argument.
        app.tap("iv_brawler_list_item_background", 1);
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "BrawlerListFragment", "BrawlerProfileFragment"), app.showing());
        assertEquals("Colt", activity.getFragmentManager().findFragmentByTag("BrawlerProfileFragment").getArguments().getString("BrawlerName"));
        // An owned brawler's profile shows the select button.
        assertEquals(View.VISIBLE, app.find("fl_brawler_profile_select_button", 0).getVisibility());

        app.back();
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "BrawlerListFragment"), app.showing());

        // a locked brawler's profile opens too, without a select button
        app.tap("iv_brawler_list_item_background", 2);
        assertEquals("Nita", activity.getFragmentManager().findFragmentByTag("BrawlerProfileFragment").getArguments().getString("BrawlerName"));
        assertEquals(View.INVISIBLE, app.find("fl_brawler_profile_select_button", 0).getVisibility());
        app.tap("iv_brawler_profile_home_button");
        assertEquals(HOME, app.showing());
    }

    @Test
    public void upgradeTakesCoinsOrTellsOfTooFew() {
        // Shelly has exp for two levels (20 + 30) but coins for one (20, then 35)
        profile().putInt("Shelly_Exp", 55).putInt(MainActivity.COIN_COUNT_PREF, 30).commit();
        // The first upgrade moves level 1 to 2 at a cost of 20 coins (30 to 10) and uses 20 exp
        // (55 to 35).
        AppDriver app = new AppDriver();
        MainActivity activity = app.launch("en");
        app.tap("fl_brawlers_button");
        app.tap("iv_brawler_list_item_background", 0);
        // the tap's clock run outlasts the 3 s notification, so its text is taken as it shows
        final List<String> notifications = new ArrayList<>();
        // The listener is added after navigating, so only the upgrade taps are recorded.
        activity.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof NotificationFragment) notifications.add(((NotificationFragment) f).text);
            }
        }, false);

        app.tap("fl_brawler_profile_upgrade_button");
        Brawler shelly = activity.brawlerCollection.getBrawlerFromName("Shelly");
        assertEquals(2, shelly.level);
        assertEquals(35, shelly.exp);
        assertEquals(10, activity.coinCount);
        assertEquals(2, prefs().getInt("Shelly_Level", 0));
        assertEquals(10, prefs().getInt(MainActivity.COIN_COUNT_PREF, 0));
        assertTrue(notifications.isEmpty());

        // The next level needs 35 coins, but only 10 remain, so the coins notice appears and
        // nothing changes, even though 35 exp covers the level-2 cap of 30.
        app.tap("fl_brawler_profile_upgrade_button");
        assertEquals(Arrays.asList(TextRetriever.getString_InsufficientCoins("English")), notifications);
        assertEquals(2, shelly.level);
        assertEquals(35, shelly.exp);
        assertEquals(10, activity.coinCount);
    }

    @Test
    public void selectMakesTheCurrentBrawlerAndKeepsItAfterARestart() {
        profile().putBoolean("Colt_Available", true).putInt("Colt_Level", 1).commit();
        AppDriver app = new AppDriver();
        MainActivity activity = app.launch("en");
        app.tap("fl_brawlers_button");
        app.tap("iv_brawler_list_item_background", 1);

        // Selecting returns to the home screen and makes currentBrawler the same object the
        // collection holds.
        app.tap("fl_brawler_profile_select_button");
        assertEquals(HOME, app.showing());
        assertEquals("Colt", activity.currentBrawlerName);
        assertSame(activity.brawlerCollection.getBrawlerFromName("Colt"), activity.currentBrawler);
        assertTrue(showsModelOf(app, "Colt"));

        // After the restart the selection is read back, so the name matches and the model is drawn
        // again.
        activity = app.restart();
        assertEquals("Colt", activity.currentBrawlerName);
        assertEquals("Colt", activity.currentBrawler.name);
        assertTrue(showsModelOf(app, "Colt"));
    }

    private static boolean showsModelOf(AppDriver app, String name) {
        // The pixels are compared with sameAs against a bitmap decoded from the model resource for
        // the name, since a restart yields new bitmap objects.
        ImageView model = (ImageView) app.find("iv_brawler_model", 0);
        return ((BitmapDrawable) model.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(app.activity.getResources(), ResourceRetriever.getBrawlerModelWithName(name)));
    }

    @Test
    public void starPowerIconsSwitchTheSelectionAtLevelTen() {
        // Shelly is at level 10 with both star powers; Colt is at level 10 with only the first.
        profile().putInt("Shelly_Level", 10).putBoolean("Shelly_StarPower1", true).putBoolean("Shelly_StarPower2", true).putInt("Shelly_SelectedStarPower", 1)
                .putBoolean("Colt_Available", true).putInt("Colt_Level", 10).putBoolean("Colt_StarPower1", true).putInt("Colt_SelectedStarPower", 1).commit();
        AppDriver app = new AppDriver();
        MainActivity activity = app.launch("en");
        app.tap("fl_brawlers_button");
        app.tap("iv_brawler_list_item_background", 0);

        Brawler shelly = activity.brawlerCollection.getBrawlerFromName("Shelly");
        // Each icon tap sets the selection and writes it to Shelly_SelectedStarPower.
        app.tap("fl_brawler_profile_star_power_icon_2");
        assertEquals(2, shelly.selectedStarPower);
        assertEquals(2, prefs().getInt("Shelly_SelectedStarPower", 0));
        app.tap("fl_brawler_profile_star_power_icon_1");
        assertEquals(1, shelly.selectedStarPower);
        assertEquals(1, prefs().getInt("Shelly_SelectedStarPower", 0));

        // Colt's second star power is locked: its icon changes nothing
        app.back();
        app.tap("iv_brawler_list_item_background", 1);
        app.tap("fl_brawler_profile_star_power_icon_2");
        assertEquals(1, activity.brawlerCollection.getBrawlerFromName("Colt").selectedStarPower);
    }

    @Test
    public void tablesOfExpCostsAndRanksAgree() {
        // the exp caps of levels 1 to 8 sum to 1410; collected and missing exp always add up to it
        int sum = 0;
        for (int level = 1; level <= 8; level++) {
            // The exp collected at a level with 0 exp equals the sum of the caps of the levels
            // below it.
            assertEquals(sum, BrawlerCollection.getCollectedExp(level, 0));
            // With 7 exp at any level, collected plus missing exp gives 1410.
            assertEquals(1410, BrawlerCollection.getCollectedExp(level, 7) + BrawlerCollection.getMaxOutExp(level, 7));
            // Costs strictly increase, and level 1 is compared with level 0.
            assertTrue(BrawlerCollection.getUpgradeCostForLevel(level) > BrawlerCollection.getUpgradeCostForLevel(level - 1));
            sum += BrawlerCollection.getExpCapForLevel(level);
        }
        assertEquals(1410, sum);
        // At level 9 all 1410 exp counts as collected, and there is neither a cap nor a cost left.
        assertEquals(1410, BrawlerCollection.getCollectedExp(9, 0));
        assertEquals(0, BrawlerCollection.getExpCapForLevel(9));
        assertEquals(0, BrawlerCollection.getUpgradeCostForLevel(9));
        assertEquals(1250, BrawlerCollection.getUpgradeCostForLevel(8));

        // each rank ends where its cap says, and the next one starts there
        assertEquals(1, BrawlerCollection.getBrawlerRankForBrawlerTrophy(0));
        for (int rank = 1; rank <= 34; rank++) {
            int cap = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(rank);
            // cap - 1 still belongs to the rank, while cap begins the next one.
            assertEquals(rank, BrawlerCollection.getBrawlerRankForBrawlerTrophy(cap - 1));
            assertEquals(rank + 1, BrawlerCollection.getBrawlerRankForBrawlerTrophy(cap));
        }
        assertEquals(1250, BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(34));
        // Rank 34 ends at 1250 trophies, any higher count stays at rank 35, rank 35 has no cap,
        // and negative counts fall to rank 1.
        assertEquals(35, BrawlerCollection.getBrawlerRankForBrawlerTrophy(99999));
        assertEquals(0, BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(35));
        assertEquals(1, BrawlerCollection.getBrawlerRankForBrawlerTrophy(-5));
    }

    @Test
    public void collectionMakesEveryBrawlerAndKeepsItsProgress() {
        profile().commit();
        AppDriver app = new AppDriver();
        MainActivity activity = app.launch("en");
        BrawlerCollection collection = activity.brawlerCollection;

        // every brawler is made under its own key (its saved data is found by it), with stats the profile can draw
        for (String key : collection.brawlerNameList) {
            // The stats must lie between 1 and 5 for every brawler.
            Brawler brawler = Brawler.createBrawler(key);
            assertEquals(key, brawler.name);
            for (int stat : new int[] {brawler.offense, brawler.defense, brawler.utility, brawler.superPower}) {
                assertTrue(key, stat >= 1 && stat <= 5);
            }
        }
        // Keys are case sensitive: "shelly" builds nothing.
        assertNull(Brawler.createBrawler("shelly"));
        // An unknown name falls back to the first brawler in the list.
        assertSame(collection.brawlerList.get(0), collection.getBrawlerFromName("Nobody"));

        // first run: only Shelly is owned, at level 1
        Brawler shelly = collection.getBrawlerFromName("Shelly"), nita = collection.getBrawlerFromName("Nita");
        assertTrue(shelly.available);
        assertEquals(1, shelly.level);
        assertFalse(nita.available);
        assertEquals(0, nita.level);

        // one level per call, the rest of the exp carries over; nothing below the cap or from level 9
        collection.addPowerPoints("Shelly", 19);
        collection.upgradeLevel("Shelly");
        assertEquals(1, shelly.level);
        collection.addPowerPoints("Shelly", 60);
        collection.upgradeLevel("Shelly");
        assertEquals(2, shelly.level);
        assertEquals(59, shelly.exp);
        shelly.level = 9;
        collection.upgradeLevel("Shelly");
        assertEquals(9, shelly.level);

        // trophies may fall, the highest stays
        collection.addTrophy("Shelly", 30);
        collection.addTrophy("Shelly", -12);
        // 30 - 12 = 18, and the activity's trophy total follows, since only Shelly has trophies.
        assertEquals(18, shelly.trophy);
        assertEquals(30, shelly.highestTrophy);
        assertEquals(18, activity.trophyCount);

        // a new brawler comes at level 1; the first star power is selected, the second keeps it
        int starPoints = activity.starPointCount;
        collection.unlockNewBrawler("Nita");
        assertTrue(nita.available);
        assertEquals(1, nita.level);
        // In normal mode a new brawler gives no star points.
        assertEquals(starPoints, activity.starPointCount);
        // Unlocking the second star power raises Nita to level 10 and selects it; unlocking the
        // first afterwards keeps the selection at 2.
        collection.unlockStarPower("Nita", 2);
        assertEquals(2, nita.selectedStarPower);
        assertEquals(10, nita.level);
        collection.unlockStarPower("Nita", 1);
        assertEquals(2, nita.selectedStarPower);
        assertTrue(nita.starPowerUnlocked_1 && nita.starPowerUnlocked_2);
        collection.unlockGadget("Nita");

        // all of it is read back by a new collection
        BrawlerCollection loaded = new BrawlerCollection(activity);
        Brawler shelly2 = loaded.getBrawlerFromName("Shelly"), nita2 = loaded.getBrawlerFromName("Nita");
        // Level, exp, trophies and highest trophies are all read back.
        assertEquals(Arrays.asList(9, 59, 18, 30), Arrays.asList(shelly2.level, shelly2.exp, shelly2.trophy, shelly2.highestTrophy));
        assertTrue(nita2.available && nita2.gadgetUnlocked && nita2.starPowerUnlocked_1 && nita2.starPowerUnlocked_2);
        assertEquals(10, nita2.level);
        assertEquals(2, nita2.selectedStarPower);

        // easy mode: trophies follow exp, from 0 at level 1 to 1250 at level 10, and a new brawler gives 1000 star points
        activity.isEasyMode = true;
        shelly.level = 1;
        shelly.exp = 0;
        collection.easyUpdateTrophyWithExp("Shelly");
        // Level 1 with 0 exp gives 0 trophies, while the highest count stays at 30.
        assertEquals(0, shelly.trophy);
        assertEquals(30, shelly.highestTrophy);
        shelly.level = 9;
        collection.easyUpdateTrophyWithExp("Shelly");
        // Level 9 gives 1165 trophies.
        assertEquals(1165, shelly.trophy);
        // After a star power unlock (which took Nita to level 10 above) and adding zero power
        // points, the trophies reach 1250, and the highest count follows.
        collection.unlockStarPower("Shelly", 1);
        collection.addPowerPoints("Shelly", 0);
        assertEquals(1250, shelly.trophy);
        assertEquals(1250, shelly.highestTrophy);
        collection.unlockNewBrawler("Colt");
        // In easy mode, unlocking Colt adds 1000 star points.
        assertEquals(starPoints + 1000, activity.starPointCount);
    }
}
