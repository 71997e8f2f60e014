/*
 * Tests the video rewards panel. A watch tap only records a pending item, and that item is paid
 * when the activity is paused and resumed, as happens when the ad screen closes. Each test fixes
 * the activity's reward list so slot contents are known, and slots are numbered from 1 while list
 * indices start at 0. The countdown is pushed to its last second, and real time is waited out
 * until the app timer draws a new list. A static draw is checked over 200 runs for three distinct,
 * uncollected rewards from a five-item pool, with every item drawn at least once.
 */
package com.selrelin.bsboxsim;

import static com.selrelin.bsboxsim.BoxTest.launch;
import static com.selrelin.bsboxsim.BoxTest.notifications;
import static com.selrelin.bsboxsim.BoxTest.openThrough;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selrelin.bsboxsim.box.MegaBox;
import com.selrelin.bsboxsim.support.VideoRewardsCollection;
import com.selrelin.bsboxsim.support.VideoRewardsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VideoRewardsTest {

    /** Taps a slot's watch button; the ad's screen covers the app and closes, as the host pauses and resumes it. */
    private void watch(AppDriver app, int slot) {
        // Slot numbers start at 1, so slot 1 is list index 0.
        app.tap("fl_video_rewards_item_watch_button_" + slot);
        app.controller.pause();
        app.controller.resume();
        app.idle(700);
    }

    @Test
    public void watchedRewardIsPaidOnComingBackAndNewOnesAreDrawnWhenTheCountdownEnds() throws Exception {
        AppDriver app = launch(true);
        MainActivity activity = app.activity;
        List<String> notifications = notifications(app);
        VideoRewardsItem gems = new VideoRewardsItem("Gems", 100);
        // The drawn list is replaced so that slot 1 is known to hold 100 gems.
        activity.currentVideoRewardsList = new ArrayList<>(Arrays.asList(gems, new VideoRewardsItem("Coins", 1000), new VideoRewardsItem("Doubler", 1500)));

        app.tap("fl_rewards_button");
        assertTrue(app.showing().contains("VideoRewardsFragment"));
        app.tap("fl_video_rewards_item_watch_button_1");
        // The tap only records the pending item; nothing is paid before the resume.
        assertSame(gems, activity.pendingRewardItem);
        assertEquals(0, activity.gemCount);
        app.controller.pause();
        app.controller.resume();
        app.idle(700);
        openThrough(app);
        assertEquals(100, activity.gemCount);
        assertTrue(gems.collected);
        // The pending item is cleared once it is paid.
        assertNull(activity.pendingRewardItem);

        // collected: a notification of the next rewards instead of an ad
        app.tap("fl_video_rewards_item_watch_button_1");
        assertNull(activity.pendingRewardItem);
        // A tap on a collected slot adds one notification and sets no pending item.
        assertEquals(1, notifications.size());

        // the last second of the 300-s countdown, then the app timer's next tick
        List<VideoRewardsItem> shown = activity.currentVideoRewardsList;
        // Setting the countdown to 1 leaves its last second. The loop polls up to 30 times at 100
        // ms with real sleeps, until the list reference changes.
        activity.videoRewardsTime = 1;
        for (int i = 0; i < 30 && activity.currentVideoRewardsList == shown; i++) {
            Thread.sleep(100);
            app.idle(10);
        }
        assertNotSame(shown, activity.currentVideoRewardsList);
        // The countdown restarts at 300, and the margin allows a few ticks to pass before this
        // check.
        assertTrue(activity.videoRewardsTime > 295);
        app.tap("fl_video_rewards_item_watch_button_1");
        // A freshly drawn list is uncollected, so slot 1 can be watched again.
        assertSame(activity.currentVideoRewardsList.get(0), activity.pendingRewardItem);

        app.tap("iv_video_rewards_close_button");
        assertFalse(app.showing().contains("VideoRewardsFragment"));
        app.tap("fl_rewards_button");
        assertTrue(app.showing().contains("VideoRewardsFragment"));
        app.back();
        assertFalse(app.showing().contains("VideoRewardsFragment"));
    }

    @Test
    public void comingBackPaysEachKindOfReward() {
        AppDriver app = launch(true);
        MainActivity activity = app.activity;
        VideoRewardsItem coins = new VideoRewardsItem("Coins", 1000), doubler = new VideoRewardsItem("Doubler", 1500);
        VideoRewardsItem megaBox = new VideoRewardsItem("MegaBox", 1), powerPoints = new VideoRewardsItem("PowerPoints", 200);
        activity.currentVideoRewardsList = new ArrayList<>(Arrays.asList(coins, doubler, megaBox));
        app.tap("fl_rewards_button");

        // Each slot is watched and paid in turn, and its obtain screen is opened through before
        // the next one.
        watch(app, 1);
        openThrough(app);
        assertEquals(1000, activity.coinCount);
        watch(app, 2);
        openThrough(app);
        assertEquals(1500, activity.doublerCount);
        watch(app, 3);
        assertTrue(activity.currentBox instanceof MegaBox);
        // A mega box reward sets currentBox and adds 1 to megaBoxOpenCount before it is opened.
        assertEquals(1, activity.megaBoxOpenCount);
        openThrough(app);

        // The new list reuses the collected coins and doubler items; slot 1's power points lead to
        // the selection screen, so no openThrough follows.
        activity.currentVideoRewardsList = new ArrayList<>(Arrays.asList(powerPoints, coins, doubler));
        watch(app, 1);
        assertEquals(200, activity.getFragmentManager().findFragmentByTag("PowerPointSelectionFragment").getArguments().getInt("PowerPointValue"));
        // Every watched item, across both lists, ends up flagged as collected.
        assertTrue(coins.collected && doubler.collected && megaBox.collected && powerPoints.collected);
    }

    @Test
    public void everyDrawIsThreeDifferentUncollectedRewardsOfTheFive() {
        // The expected quantity of each of the five kinds.
        Map<String, Integer> pool = new HashMap<>();
        pool.put("Gems", 100);
        pool.put("Coins", 1000);
        pool.put("PowerPoints", 200);
        pool.put("Doubler", 1500);
        pool.put("MegaBox", 1);
        Set<String> drawn = new HashSet<>();
        // Each of the 200 draws must hold three uncollected items with distinct names and pool
        // quantities; a name missing from every draw fails the union check after the loop.
        for (int i = 0; i < 200; i++) {
            List<VideoRewardsItem> items = VideoRewardsCollection.get3RandomRewardItems();
            Set<String> names = new HashSet<>();
            for (VideoRewardsItem item : items) {
                assertEquals(pool.get(item.name), Integer.valueOf(item.quantity));
                assertFalse(item.collected);
                names.add(item.name);
            }
            assertEquals(3, items.size());
            assertEquals(3, names.size());
            drawn.addAll(names);
        }
        assertEquals(pool.keySet(), drawn);
    }
}
