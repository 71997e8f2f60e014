/*
 * Tests the trophy road: claiming a reward by tapping it, the rules on reach and repeat claims,
 * persistence across a restart, the shape of the road data, and the payout of each reward type.
 * Players are seeded through preferences with one brawler holding all the trophies. Obtain screens
 * are driven by a helper that sleeps for real time, because their steps run on the app's timer
 * threads. The second test calls collectReward directly and finally reloads a fresh collection to
 * check which claims were stored.
 */
package com.selrelin.bsboxsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrelin.bsboxsim.box.SmallBox;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.support.TrophyRoadCollection;
import com.selrelin.bsboxsim.support.TrophyRoadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TrophyRoadTest {

    /** A normal-mode player whose only brawler has the given trophies. */
    static MainActivity launchWithTrophies(AppDriver app, int trophies) {
        // The brawler's trophies and highest trophies, and the player's totals, are all set to the
        // same value, so reach is decided by this one number.
        BrawlerTest.profile().putInt("Shelly_Trophy", trophies).putInt("Shelly_HighestTrophy", trophies)
                .putInt(MainActivity.TROPHY_COUNT_PREF, trophies).putInt(MainActivity.HIGHEST_TROPHIES_COUNT_PREF, trophies).commit();
        return app.launch("en");
    }

    /** Taps through the obtain screen until it closes; its steps wait on the app's timer threads. */
    static void finishObtaining(AppDriver app) throws InterruptedException {
        app.idle(100);
        // Up to 40 rounds of a 300 ms sleep (about 12 s at most). The pane is tapped only while
        // the obtain screen is still up, and a screen still showing after that fails the final
        // assert.
        for (int i = 0; i < 40 && app.showing().contains("BoxObtainFragment"); i++) {
            Thread.sleep(300);
            app.idle(100);
            if (app.showing().contains("BoxObtainFragment")) app.tap("ll_box_obtain_foreground_click_pane");
        }
        assertFalse(app.showing().contains("BoxObtainFragment"));
    }

    @Test
    public void trophyRoadGivesAReachedRewardOnceAndKeepsTheClaim() throws Exception {
        AppDriver app = new AppDriver();
        MainActivity activity = launchWithTrophies(app, 60);

        app.tap("fl_user_trophy_button");
        // The trophy button opens the reward list over the home screen.
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "TrophyRoadRewardFragment"), app.showing());

        // the fourth reward, 25 gems at 30 trophies, is reached
        app.tap("iv_trophy_road_item_background", 3);
        assertTrue(app.showing().contains("BoxObtainFragment"));
        finishObtaining(app);
        assertEquals(25, activity.gemCount);
        assertTrue(activity.trophyRoadCollection.getTrophyRoadItemFromName("Reward_4").collected);

        // claimed already: nothing more
        app.tap("iv_trophy_road_item_background", 3);
        assertFalse(app.showing().contains("BoxObtainFragment"));
        assertEquals(25, activity.gemCount);

        // the seventh, a doubler at 100 trophies, is not reached yet
        app.tap("iv_trophy_road_item_background", 6);
        assertFalse(app.showing().contains("BoxObtainFragment"));
        assertEquals(0, activity.doublerCount);
        assertFalse(activity.trophyRoadCollection.getTrophyRoadItemFromName("Reward_7").collected);

        app.back();
        assertEquals(BrawlerTest.HOME, app.showing());

        // The restart reloads state from storage, so the claim and the gems must both have been
        // saved.
        activity = app.restart();
        assertTrue(activity.trophyRoadCollection.getTrophyRoadItemFromName("Reward_4").collected);
        assertFalse(activity.trophyRoadCollection.getTrophyRoadItemFromName("Reward_7").collected);
        assertEquals(25, activity.gemCount);
    }

    @Test
    public void everyRewardTypeGivesItsItem() throws Exception {
        AppDriver app = new AppDriver();
        // At 0 trophies no reward is reached, yet the direct collectReward calls below still pay.
        MainActivity activity = launchWithTrophies(app, 0);
        TrophyRoadCollection road = activity.trophyRoadCollection;

        // the road runs without gaps from 0 to 25000 under unique names; any other type is a trophy road brawler
        List<String> kinds = Arrays.asList("Coins", "Gems", "Tickets", "Doubler", "PowerPoints", "SmallBox", "BigBox", "MegaBox");
        Set<String> names = new HashSet<>();
        int trophies = 0;
        for (TrophyRoadItem item : road.trophyRoadItemList) {
            // Each item must start where the previous one ended, beginning at 0, so the road has
            // no gaps or overlaps.
            assertEquals(item.rewardName, trophies, item.minTrophy);
            assertTrue(item.rewardName, item.maxTrophy > item.minTrophy);
            trophies = item.maxTrophy;
            assertTrue(names.add(item.rewardName));
            // Any type that is neither a known item kind nor a "Multiplier_" type must name a
            // brawler whose rarity is TrophyRoadReward.
            if (!kinds.contains(item.rewardType) && !item.rewardType.startsWith("Multiplier_")) {
                assertEquals(item.rewardType, "TrophyRoadReward", Brawler.createBrawler(item.rewardType).rarity);
            }
        }
        assertEquals(25000, trophies);

        road.collectReward("Reward_11");   // 150 coins
        finishObtaining(app);
        assertEquals(150, activity.coinCount);
        road.collectReward("Reward_24");   // 15 tickets
        finishObtaining(app);
        assertEquals(15, activity.ticketCount);
        road.collectReward("Reward_7");    // a 500 doubler
        finishObtaining(app);
        assertEquals(500, activity.doublerCount);
        road.collectReward("Reward_12");   // battle multiplier 10
        finishObtaining(app);
        // A multiplier reward raises maxBattleMultiplier to its value.
        assertEquals(10, activity.maxBattleMultiplier);
        road.collectReward("Reward_6");    // Colt
        finishObtaining(app);
        assertTrue(activity.brawlerCollection.getBrawlerFromName("Colt").available);

        road.collectReward("Reward_3");    // 25 power points, to give to a brawler of choice
        // A plain idle replaces finishObtaining here, since power points lead to the selection
        // screen and not to an obtain screen.
        app.idle(500);
        assertTrue(app.showing().contains("PowerPointSelectionFragment"));
        assertEquals(25, activity.getFragmentManager().findFragmentByTag("PowerPointSelectionFragment").getArguments().getInt("PowerPointValue"));
        road.collectReward("Reward_1");    // a small box
        app.idle(500);
        // The small box is set as currentBox and its obtain screen is left open.
        assertTrue(activity.currentBox instanceof SmallBox);
        assertTrue(app.showing().contains("BoxObtainFragment"));
        // The unknown name must mark nothing, as the reload check below confirms.
        road.collectReward("Reward_0");    // no such reward

        // the claims are read back by a new road, the rest stay open
        TrophyRoadCollection loaded = new TrophyRoadCollection(activity);
        loaded.loadAllTrophyRoadItems();
        for (TrophyRoadItem item : loaded.trophyRoadItemList) {
            assertEquals(item.rewardName, Arrays.asList("Reward_1", "Reward_3", "Reward_6", "Reward_7", "Reward_11", "Reward_12", "Reward_24").contains(item.rewardName), item.collected);
        }
    }
}
