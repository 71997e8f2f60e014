/*
 * Runs the box-opening flow of the simulator under Robolectric. The first tests tap through the
 * running app with AppDriver and check what each box costs, what it credits and what it writes to
 * the default shared preferences. The later tests call MainActivity and the box classes directly
 * to check the new-brawler sequence and the contents each box may roll. Every test seeds
 * preferences with commit() before launching, because the activity reads them when it starts.
 * rollAll and check share ORDER and kind(), so every rolled item list is judged by the same
 * classification.
 */
package com.selrelin.bsboxsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.selrelin.bsboxsim.box.BigBox;
import com.selrelin.bsboxsim.box.Box;
import com.selrelin.bsboxsim.box.CoinBox;
import com.selrelin.bsboxsim.box.DoublerBox;
import com.selrelin.bsboxsim.box.GemBox;
import com.selrelin.bsboxsim.box.MegaBox;
import com.selrelin.bsboxsim.box.MultiplierBox;
import com.selrelin.bsboxsim.box.NewBrawlerBox;
import com.selrelin.bsboxsim.box.SmallBox;
import com.selrelin.bsboxsim.box.TicketsBox;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.fragments.BoxObtainFragment;
import com.selrelin.bsboxsim.fragments.BrawlerListFragment;
import com.selrelin.bsboxsim.fragments.NotificationFragment;
import com.selrelin.bsboxsim.support.BoxItem;
import com.selrelin.bsboxsim.support.BrawlerCollection;
import com.selrelin.bsboxsim.support.TextRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * RobolectricTestRunner supplies the Android framework in the JVM, so activities, fragments and
 * shared preferences run without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxTest {

    // ---- the jobs, through the app ----

    @Test
    public void smallBoxIsFreeInEasyModeAndEachTapCreditsTheNextItem() {
        // Easy mode, so a small box needs neither a stored box nor coins.
        AppDriver app = launch(true);
        MainActivity a = app.activity;
        // The current coin-count bitmap is kept so that, after coins are credited, assertNotSame
        // can show the top bar drew a new bitmap object.
        Object coinImage = topBarCoins(app);

        app.tap("fl_small_box_button");
        // The box screen is found by its tag; mode "Box" is the full-box mode, unlike the one-item
        // modes used further down for CoinBox and the others.
        BoxObtainFragment screen = (BoxObtainFragment) a.getFragmentManager().findFragmentByTag("BoxObtainFragment");
        assertEquals("Box", screen.mode);
        assertEquals("SmallBox", a.currentBox.name);
        assertTrue(a.isBoxOpening);
        // The items are copied at the tap, so the expected totals come from the contents that were
        // rolled then.
        List<BoxItem> items = new ArrayList<>(a.currentBox.boxItemList);

        openThrough(app);
        // The summary holds one entry per item in the box.
        assertEquals(items.size(), screen.summaryItemList.size());
        // The fresh profile starts at zero, so each total must equal that kind's sum over the box.
        assertEquals(sum(items, "Coins"), a.coinCount);
        assertEquals(sum(items, "Gems"), a.gemCount);
        assertEquals(sum(items, "Tickets"), a.ticketCount);
        assertEquals(sum(items, "Doubler"), a.doublerCount);
        // the first box always brings a new brawler, worth 1000 star points in easy mode
        assertEquals(1, count(items, "NewBrawler"));
        assertEquals(1000, a.starPointCount);
        // Shelly is the only owned brawler on a first run, so every power point in the box lands
        // on her exp.
        assertEquals(sum(items, "PowerPoint"), a.brawlerCollection.getBrawlerFromName("Shelly").exp);
        assertNotSame(coinImage, topBarCoins(app));
        assertEquals(1, prefs().getInt(MainActivity.BOX_OPEN_COUNT_PREF, 0));
        assertEquals(1, prefs().getInt(MainActivity.SMALL_BOX_OPEN_COUNT_PREF, 0));
        assertFalse(a.isBoxOpening);
        // After the last tap only the profile and top bar remain.
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment"), app.showing());
    }

    @Test
    public void smallBoxInNormalModeTakesAStoredBox() {
        AppDriver app = launch(false);
        MainActivity a = app.activity;
        List<String> shown = notifications(app);

        app.tap("fl_small_box_button");
        // With no stored small box, the tap shows the tokens notice and counts no box opened.
        assertNotified(app, shown, TextRetriever.getString_InsufficientTokens(a.language));
        assertEquals(0, a.boxOpenCount);

        // The field is set directly; the tap uses one of the two, so the preference then holds 1.
        a.smallBoxCount = 2;
        app.tap("fl_small_box_button");
        assertTrue(app.showing().contains("BoxObtainFragment"));
        assertEquals("SmallBox", a.currentBox.name);
        assertEquals(1, prefs().getInt(MainActivity.SMALL_BOX_COUNT_PREF, 0));
        assertEquals(1, a.boxOpenCount);
    }

    @Test
    public void bigBoxCosts120CoinsInEasyMode() {
        // 119 coins is one short of the 120 a big box costs in easy mode.
        prefs().edit().putInt(MainActivity.COIN_COUNT_PREF, 119).commit();
        AppDriver app = launch(true);
        MainActivity a = app.activity;
        List<String> shown = notifications(app);

        app.tap("fl_big_box_button");
        assertNotified(app, shown, TextRetriever.getString_InsufficientCoins(a.language));
        assertEquals(119, a.coinCount);

        // Exactly 120 is enough, and the stored coin count drops to 0, which shows the price is
        // exactly 120.
        a.coinCount = 120;
        app.tap("fl_big_box_button");
        assertTrue(app.showing().contains("BoxObtainFragment"));
        assertEquals("BigBox", a.currentBox.name);
        assertEquals(0, prefs().getInt(MainActivity.COIN_COUNT_PREF, -1));
        // a big box counts as three boxes towards the new-brawler sequence
        assertEquals(3, a.boxOpenCount);
        assertEquals(1, a.bigBoxOpenCount);
    }

    @Test
    public void bigBoxInNormalModeTakesAStoredBox() {
        // 500 coins are seeded so the test can show that normal mode takes a stored box and leaves
        // the coins untouched.
        prefs().edit().putInt(MainActivity.COIN_COUNT_PREF, 500).commit();
        AppDriver app = launch(false);
        MainActivity a = app.activity;
        List<String> shown = notifications(app);

        app.tap("fl_big_box_button");
        // Coins do not help in normal mode; without a stored big box the tokens notice appears.
        assertNotified(app, shown, TextRetriever.getString_InsufficientTokens(a.language));
        assertEquals(0, a.boxOpenCount);

        a.bigBoxCount = 1;
        app.tap("fl_big_box_button");
        assertEquals("BigBox", a.currentBox.name);
        assertTrue(app.showing().contains("BoxObtainFragment"));
        // The one stored big box is used up.
        assertEquals(0, prefs().getInt(MainActivity.BIG_BOX_COUNT_PREF, -1));
        assertEquals(500, a.coinCount);
    }

    @Test
    public void megaBoxCosts80Gems() {
        // 79 gems is one short of the 80 a mega box costs, even in normal mode.
        prefs().edit().putInt(MainActivity.GEM_COUNT_PREF, 79).commit();
        AppDriver app = launch(false);
        MainActivity a = app.activity;
        List<String> shown = notifications(app);

        app.tap("fl_mega_box_button");
        assertNotified(app, shown, TextRetriever.getString_InsufficientGems(a.language));
        assertEquals(79, a.gemCount);
        assertEquals(0, a.boxOpenCount);

        a.gemCount = 80;
        app.tap("fl_mega_box_button");
        assertEquals("MegaBox", a.currentBox.name);
        List<BoxItem> items = new ArrayList<>(a.currentBox.boxItemList);
        assertEquals(0, prefs().getInt(MainActivity.GEM_COUNT_PREF, -1));
        // A mega box counts as seven boxes towards the new-brawler sequence.
        assertEquals(7, a.boxOpenCount);

        openThrough(app);
        // The 80 gems were spent, so the gem count now equals the box's gems alone.
        assertEquals(sum(items, "Gems"), a.gemCount);
        assertEquals(1, prefs().getInt(MainActivity.MEGA_BOX_OPEN_COUNT_PREF, 0));
    }

    @Test
    public void firstBoxBringsANewBrawlerThatTheListShowsUnlocked() {
        // One stored small box lets the normal-mode tap open box number 1, which the sequence
        // always includes, so a new brawler is due.
        prefs().edit().putInt(MainActivity.SMALL_BOX_COUNT_PREF, 1).commit();
        AppDriver app = launch(false);
        MainActivity a = app.activity;

        app.tap("fl_small_box_button");
        List<BoxItem> items = new ArrayList<>(a.currentBox.boxItemList);
        assertEquals(1, count(items, "NewBrawler"));
        String name = pick(items, "NewBrawler").get(0).itemName;
        // The brawler is credited when the box is opened, not when the tap rolls it.
        assertFalse(a.brawlerCollection.getBrawlerFromName(name).available);
        openThrough(app);

        assertTrue(a.brawlerCollection.getBrawlerFromName(name).available);
        assertTrue(prefs().getBoolean(name + "_Available", false));
        app.tap("fl_brawlers_button");
        BrawlerListFragment list = (BrawlerListFragment) a.getFragmentManager().findFragmentByTag("BrawlerListFragment");
        // Shelly plus the new brawler make two owned; owned brawlers come first, so the new one is
        // at index 1.
        assertEquals(2, list.availableCount);
        assertEquals(name, list.brawlerList.get(1).name);
        // The index picks the row: row 1 is the new owned brawler with its unlock label hidden,
        // and row 2 is the first locked one.
        assertEquals(View.INVISIBLE, app.find("ll_brawler_list_item_unlock_label", 1).getVisibility());
        assertEquals(View.VISIBLE, app.find("ll_brawler_list_item_unlock_label", 2).getVisibility());
    }

    // ---- the rules these rest on ----

    @Test
    public void boxScreenCreditsEachKindOfItem() {
        // Nita at level 9 can take a star power, and Colt at level 8 with 500 exp can take a
        // gadget and is close to his exp cap.
        prefs().edit().putInt("Nita_Level", 9).putBoolean("Nita_Available", true)
                .putInt("Colt_Level", 8).putInt("Colt_Exp", 500).putBoolean("Colt_Available", true).commit();
        AppDriver app = launch(false);
        MainActivity a = app.activity;
        BrawlerCollection c = a.brawlerCollection;

        // A hand-built Box skips the random roll; "Bonus" items carry their kind in the name,
        // which kind() reads the same way as an untitled item.
        Box box = new Box();
        box.boxItemList.add(new BoxItem("Coins", 40));
        box.boxItemList.add(new BoxItem("PowerPoint", "Colt", 200));
        box.boxItemList.add(new BoxItem("NewBrawler", "Spike", 1));
        box.boxItemList.add(new BoxItem("StarPower", "Nita", 2));
        box.boxItemList.add(new BoxItem("Gadget", "Colt", 1));
        box.boxItemList.add(new BoxItem("Bonus", "Gems", 7));
        box.boxItemList.add(new BoxItem("Bonus", "Tickets", 3));
        box.boxItemList.add(new BoxItem("Bonus", "Doubler", 400));
        a.currentBox = box;
        // The screen is shown directly instead of through a button, and the driver is idled before
        // openThrough starts tapping.
        a.showBoxObtainFragment("Box");
        app.idle(500);
        openThrough(app);
        assertEquals(40, a.coinCount);
        // power points stop where the brawler is maxed out
        assertEquals(550, c.getBrawlerFromName("Colt").exp);
        // 500 + 200 would make 700, but the exp stops at the level-8 maximum of 550, and the same
        // capped value is written to Colt_Exp.
        assertEquals(550, prefs().getInt("Colt_Exp", 0));
        assertTrue(c.getBrawlerFromName("Spike").available);
        assertEquals(1, c.getBrawlerFromName("Spike").level);
        // Quantity 2 unlocks only the second star power and selects it.
        assertTrue(c.getBrawlerFromName("Nita").starPowerUnlocked_2);
        assertFalse(c.getBrawlerFromName("Nita").starPowerUnlocked_1);
        assertEquals(2, c.getBrawlerFromName("Nita").selectedStarPower);
        assertTrue(c.getBrawlerFromName("Colt").gadgetUnlocked);
        assertEquals(7, a.gemCount);
        assertEquals(3, a.ticketCount);
        assertEquals(400, a.doublerCount);

        // the one-item boxes of box/, shown in the modes their callers use
        Box[] boxes = {new CoinBox(a, 1000), new GemBox(a, 100), new TicketsBox(a, 20), new DoublerBox(a, 1000),
                new MultiplierBox(a, "Multiplier_20"), new NewBrawlerBox(a, "Leon")};
        // Each mode string pairs with the box at the same index.
        String[] modes = {"Coins", "Gems", "Tickets", "Doubler", "Multiplier", "NewBrawler"};
        for (int i = 0; i < boxes.length; i++) {
            a.currentBox = boxes[i];
            a.showBoxObtainFragment(modes[i]);
            app.idle(500);
            openThrough(app);
        }
        // The totals add the one-item boxes to the earlier ones: coins 40 + 1000, gems 7 + 100,
        // tickets 3 + 20, doubler 400 + 1000; Multiplier_20 raises the maximum battle multiplier
        // to 20.
        assertEquals(1040, a.coinCount);
        assertEquals(107, a.gemCount);
        assertEquals(23, a.ticketCount);
        assertEquals(1400, a.doublerCount);
        assertEquals(20, a.maxBattleMultiplier);
        assertTrue(c.getBrawlerFromName("Leon").available);
    }

    @Test
    public void boxesOpenedReachTheNewBrawlerSequence() {
        // A stored entry is kept rather than replaced: index 3 comes back as 25.
        prefs().edit().putInt("NewBrawler_3", 25).commit();
        // The activity is never started, so the sequence is set up by calling the method directly.
        MainActivity a = bare(false);
        a.setupNewBrawlerSequence();
        List<Integer> sequence = a.newBrawlerSequence;
        // The sequence has 43 entries; it starts at 1, strictly increases, never passes 2500, and
        // each entry from index 1 on is stored under "NewBrawler_" plus its index.
        assertEquals(43, sequence.size());
        assertEquals(1, (int) sequence.get(0));
        assertEquals(25, (int) sequence.get(3));
        for (int i = 1; i < sequence.size(); i++) {
            assertTrue(sequence.get(i) > sequence.get(i - 1));
            assertTrue(sequence.get(i) <= 2500);
            assertEquals((int) sequence.get(i), prefs().getInt("NewBrawler_" + i, 0));
        }
        List<Integer> first = new ArrayList<>(sequence);
        // A second setup reads the stored values back and gives the same list.
        a.setupNewBrawlerSequence();
        assertEquals(first, a.newBrawlerSequence);

        // A short sequence makes the counting easy to trace.
        a.newBrawlerSequence = new ArrayList<>(Arrays.asList(1, 5, 12));
        // The method returns true when the range of boxes just counted holds a sequence entry. A
        // small box adds 1, "" adds 3 and MegaBox adds 7; for example, box 1 hits 1, boxes 3 to 5
        // hit 5, and boxes 9 to 15 hit 12.
        assertTrue(a.increaseBoxOpenCount("SmallBox"));   // box 1
        assertFalse(a.increaseBoxOpenCount("SmallBox"));  // box 2
        assertTrue(a.increaseBoxOpenCount(""));           // boxes 3 to 5
        assertFalse(a.increaseBoxOpenCount(""));          // boxes 6 to 8
        assertTrue(a.increaseBoxOpenCount("MegaBox"));    // boxes 9 to 15
        assertFalse(a.increaseBoxOpenCount("MegaBox"));   // boxes 16 to 22
        assertEquals(22, a.boxOpenCount);
        assertEquals(22, prefs().getInt(MainActivity.BOX_OPEN_COUNT_PREF, 0));
        // "" is counted as a big box, so each per-kind count reaches 2.
        assertEquals(2, a.smallBoxOpenCount);
        assertEquals(2, a.bigBoxOpenCount);
        assertEquals(2, a.megaBoxOpenCount);
        // past 2500, every 50th box
        a.boxOpenCount = 2547;
        // Box 2548 is not a multiple of 50, while the three boxes 2549 to 2551 include 2550.
        assertFalse(a.increaseBoxOpenCount("SmallBox"));
        assertTrue(a.increaseBoxOpenCount(""));
    }

    @Test
    public void smallBoxHoldsOnlyWhatItsRulesAllow() {
        // Row n gives the power point ranges, in item order, when n brawlers can take points. The
        // small box rows stop at two, so with three candidates the two-item row still applies.
        rollAll(SMALL, new int[][][]{
                {{12, 23}},
                {{4, 8}, {8, 15}}});
    }

    @Test
    public void bigBoxHoldsOnlyWhatItsRulesAllow() {
        // The big box spreads points over at most three brawlers.
        rollAll(BIG, new int[][][]{
                {{41, 57}},
                {{19, 27}, {22, 29}},
                {{10, 15}, {13, 17}, {18, 25}}});
    }

    @Test
    public void megaBoxHoldsOnlyWhatItsRulesAllow() {
        // The mega box spreads points over at most five brawlers, and the first range shrinks as
        // more share them.
        rollAll(MEGA, new int[][][]{
                {{115, 179}},
                {{54, 84}, {60, 95}},
                {{32, 51}, {38, 62}, {43, 65}},
                {{19, 31}, {25, 42}, {30, 45}, {41, 58}},
                {{8, 16}, {14, 27}, {19, 30}, {30, 43}, {44, 63}}});
    }

    @Test
    public void newBrawlersComeOnlyFromThoseTheModeAllows() {
        for (boolean easy : new boolean[]{false, true}) {
            MainActivity a = bare(easy);
            // everyone is owned but the trophy road brawlers
            for (Brawler b : a.brawlerCollection.brawlerList) {
                // Owned brawlers get level 1 and the others level 0, so the only brawlers left to
                // unlock are the trophy road rewards.
                b.available = !b.rarity.equals("TrophyRoadReward");
                b.level = b.available ? 1 : 0;
            }
            for (int i = 0; i < 100; i++) {
                for (int kind = SMALL; kind <= MEGA; kind++) {
                    List<BoxItem> found = pick(make(kind, a, true).boxItemList, "NewBrawler");
                    // Normal mode never offers a trophy road brawler, so a due new brawler is
                    // dropped; easy mode offers exactly one, and it is a trophy road reward.
                    assertEquals(easy ? 1 : 0, found.size());
                    if (easy) {
                        assertEquals("TrophyRoadReward", a.brawlerCollection.getBrawlerFromName(found.get(0).itemName).rarity);
                    }
                }
            }
        }
    }

    // ---- helpers ----

    static final int SMALL = 0, BIG = 1, MEGA = 2;
    /**
     * ORDER is the order in which kinds must appear in a box's item list; check compares positions
     * by indexOf.
     */
    static final List<String> ORDER = Arrays.asList("Coins", "PowerPoint", "NewBrawler", "StarPower", "Gadget", "Gems", "Tickets", "Doubler");

    static SharedPreferences prefs() {
        // This is the store the tests seed and read back.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Launches a profile that has been opened before, in easy or normal mode. */
    static AppDriver launch(boolean easy) {
        // The values are committed so they are stored before AppDriver starts the activity.
        prefs().edit().putInt(MainActivity.APP_OPEN_COUNT_PREF, 1).putInt(MainActivity.LAST_OPENED_VERSION_CODE_PREF, 5)
                .putString(MainActivity.USER_NAME_PREF, "Ann").putBoolean(MainActivity.IS_EASY_MODE_DEFINED_PREF, true)
                .putBoolean(MainActivity.IS_EASY_MODE_PREF, easy).commit();
        AppDriver app = new AppDriver();
        // "en" selects English; the notices are compared with TextRetriever strings for
        // a.language.
        app.launch("en");
        return app;
    }

    /** An activity that is not started, with its brawlers loaded: enough for the box classes. */
    static MainActivity bare(boolean easy) {
        // buildActivity(...).get() returns the instance without running its lifecycle, so the
        // fields the box classes read are set here by hand.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).get();
        a.isEasyMode = easy;
        a.brawlerCollection = new BrawlerCollection(a);
        return a;
    }

    /** Taps the box screen until it closes; the app's own timers run on the wall clock, hence the pause. */
    static void openThrough(AppDriver app) {
        // The loop taps at most 40 times, 300 ms apart, so about 12 seconds at most; it stops as
        // soon as the box screen is gone, and the assert fails if the screen is still there.
        for (int i = 0; i < 40 && app.showing().contains("BoxObtainFragment"); i++) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked so the helper needs no throws clause.
                throw new RuntimeException(e);
            }
            app.tap("ll_box_obtain_foreground_click_pane");
        }
        assertFalse(app.showing().contains("BoxObtainFragment"));
    }

    /** Records the text of each notification shown; here its fade-out ends within the tap that shows it. */
    static List<String> notifications(AppDriver app) {
        List<String> texts = new ArrayList<>();
        // The false flag leaves out child fragments. A text is recorded when a notification's view
        // is created, read from its text field.
        app.activity.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof NotificationFragment) texts.add(((NotificationFragment) f).text);
            }
        }, false);
        return texts;
    }

    /** The tap showed just this notification and opened nothing. */
    static void assertNotified(AppDriver app, List<String> shown, String text) {
        // Exactly one notification, with this text, has appeared since the last clear; clearing
        // the list lets the next tap be checked the same way.
        assertEquals(Arrays.asList(text), shown);
        assertFalse(app.showing().contains("BoxObtainFragment"));
        assertFalse(app.activity.isBoxOpening);
        shown.clear();
    }

    static Object topBarCoins(AppDriver app) {
        // This returns the bitmap object itself, which the caller compares by identity.
        return ((BitmapDrawable) ((ImageView) app.find("iv_top_bar_coins_count_content", 0)).getDrawable()).getBitmap();
    }

    static String kind(BoxItem item) {
        // Untitled and "Bonus" items are classified by their name, other items by their title. For
        // example, ("Coins", 40) gives Coins, Bonus/Gems gives Gems, and PowerPoint/Colt gives
        // PowerPoint.
        return item.itemTitle.isEmpty() || item.itemTitle.equals("Bonus") ? item.itemName : item.itemTitle;
    }

    static List<BoxItem> pick(List<BoxItem> items, String kind) {
        List<BoxItem> found = new ArrayList<>();
        for (BoxItem item : items) if (kind(item).equals(kind)) found.add(item);
        return found;
    }

    static int count(List<BoxItem> items, String kind) {
        return pick(items, kind).size();
    }

    static int sum(List<BoxItem> items, String kind) {
        int sum = 0;
        for (BoxItem item : pick(items, kind)) sum += item.itemQuantity;
        return sum;
    }

    static Box make(int kind, MainActivity a, boolean newBrawler) {
        // Any kind other than SMALL or BIG builds a mega box.
        return kind == SMALL ? new SmallBox(a, newBrawler) : kind == BIG ? new BigBox(a, newBrawler) : new MegaBox(a, newBrawler);
    }

    static void in(int value, int min, int max) {
        // Both bounds are inclusive, and the message shows the value and its range.
        assertTrue(value + " not in " + min + ".." + max, value >= min && value <= max);
    }

    /**
     * Rolls the box many times for each number of brawlers that can take power points, in both modes, with
     * and without a new brawler due. ranges[n - 1] are the power point amounts, in order, for n such brawlers.
     */
    static void rollAll(int kind, int[][][] ranges) {
        // Each mode gets its own bare activity.
        for (boolean easy : new boolean[]{false, true}) {
            MainActivity a = bare(easy);
            List<Brawler> all = a.brawlerCollection.brawlerList;
            // candidates runs one past the number of rows, so one case has more eligible brawlers
            // than the box spreads points over.
            for (int candidates = 1; candidates <= ranges.length + 1; candidates++) {
                // Every brawler is reset before each candidate count, so no earlier setup carries
                // over.
                for (Brawler b : all) {
                    b.available = false;
                    b.level = 0;
                    b.exp = 0;
                    b.gadgetUnlocked = b.starPowerUnlocked_1 = b.starPowerUnlocked_2 = false;
                }
                // The first candidates brawlers in list order become owned at level 2, which makes
                // them able to take power points.
                for (int i = 0; i < candidates; i++) {
                    all.get(i).available = true;
                    all.get(i).level = 2;
                }
                // a maxed-out brawler that may get its gadget, and one at level 9 that may get its second star power
                Brawler maxed = a.brawlerCollection.getBrawlerFromName("Crow");
                maxed.available = true;
                maxed.level = 8;
                // At level 8, 550 exp leaves nothing to max out, so Crow is owned but never gets
                // power points.
                maxed.exp = 550;
                Brawler starred = a.brawlerCollection.getBrawlerFromName("Leon");
                starred.available = true;
                // Level 9 rules Leon out of power points, and his first star power and gadget are
                // already unlocked, so only his second star power remains.
                starred.level = 9;
                starred.starPowerUnlocked_1 = starred.gadgetUnlocked = true;
                // Candidates beyond the last row reuse the last row.
                int[][] expected = ranges[Math.min(candidates, ranges.length) - 1];

                for (boolean newBrawler : new boolean[]{false, true}) {
                    // 150 rolls per setting give each random branch a fair chance to appear.
                    for (int roll = 0; roll < 150; roll++) {
                        List<BoxItem> items = make(kind, a, newBrawler).boxItemList;
                        check(kind, a, items, newBrawler, expected);
                    }
                }
            }
        }
    }

    static void check(int kind, MainActivity a, List<BoxItem> items, boolean newBrawler, int[][] powerPoints) {
        boolean easy = a.isEasyMode;
        // Positions in ORDER must never decrease along the list.
        int last = 0;
        for (BoxItem item : items) {
            int at = ORDER.indexOf(kind(item));
            assertTrue("out of order: " + kind(item), at >= last);
            last = at;
        }
        for (String single : ORDER) {
            // Every kind except power points appears at most once.
            if (!single.equals("PowerPoint")) assertTrue(count(items, single) <= 1);
        }

        // Coins are always the first item.
        assertEquals("Coins", kind(items.get(0)));
        int coins = items.get(0).itemQuantity;
        int[][] coinRange = {{14, 50}, {65, 140}, {180, 300}};
        int[][] easyExtra = {{5, 20}, {15, 35}, {35, 75}};
        // Easy mode raises both coin bounds: small 19..70, big 80..175, mega 215..375.
        in(coins, coinRange[kind][0] + (easy ? easyExtra[kind][0] : 0), coinRange[kind][1] + (easy ? easyExtra[kind][1] : 0));
        // Normal-mode small boxes give at most 30 coins, or exactly 50.
        if (kind == SMALL && !easy) assertTrue(coins <= 30 || coins == 50);

        List<BoxItem> points = pick(items, "PowerPoint");
        // The number of power point items equals the length of the expected row.
        assertEquals(powerPoints.length, points.size());
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < points.size(); i++) {
            Brawler b = a.brawlerCollection.getBrawlerFromName(points.get(i).itemName);
            // Each target is owned, below level 9 and has exp left to gain, and no brawler appears
            // twice.
            assertTrue(b.available && b.level < 9 && BrawlerCollection.getMaxOutExp(b.level, b.exp) > 0);
            assertTrue(names.add(b.name));
            // The i-th item must fall in the i-th range, so the order of the items matters.
            in(points.get(i).itemQuantity, powerPoints[i][0], powerPoints[i][1]);
        }

        if (newBrawler) {
            // A due new brawler takes the place of star powers and gadgets. It is not yet owned,
            // never a StartingBrawler, and a trophy road reward only in easy mode.
            assertEquals(0, count(items, "StarPower") + count(items, "Gadget"));
            assertEquals(1, count(items, "NewBrawler"));
            Brawler b = a.brawlerCollection.getBrawlerFromName(pick(items, "NewBrawler").get(0).itemName);
            assertFalse(b.available);
            assertFalse(b.rarity.equals("StartingBrawler"));
            if (!easy) assertFalse(b.rarity.equals("TrophyRoadReward"));
        } else {
            assertEquals(0, count(items, "NewBrawler"));
            // Without a new brawler, the only extras possible are Leon's second star power and
            // Crow's gadget.
            for (BoxItem item : pick(items, "StarPower")) {
                assertEquals("Leon", item.itemName);
                assertEquals(2, item.itemQuantity);
            }
            for (BoxItem item : pick(items, "Gadget")) assertEquals("Crow", item.itemName);
        }

        // bonuses: tickets only with gems, a doubler only with tickets; the mega box has gems only
        int gems = sum(items, "Gems"), tickets = sum(items, "Tickets"), doubler = sum(items, "Doubler");
        if (count(items, "Tickets") > 0) assertEquals(1, count(items, "Gems"));
        if (count(items, "Doubler") > 0) assertEquals(1, count(items, "Tickets"));
        // A doubler is always 200, 400 or 600.
        if (count(items, "Doubler") > 0) assertTrue(Arrays.asList(200, 400, 600).contains(doubler));
        if (kind == MEGA) {
            assertEquals(0, count(items, "Tickets") + count(items, "Doubler"));
            if (count(items, "Gems") > 0) {
                // Mega box gems: 10 to 45 in easy mode; 5, 8 or 9 to 35 otherwise.
                if (easy) in(gems, 10, 45);
                else assertTrue(gems == 5 || gems == 8 || gems >= 9 && gems <= 35);
            }
        } else if (count(items, "Gems") > 0) {
            // These are the normal-mode tiers; the big box adds 15 gems, and its ticket tiers
            // start at 2.
            List<Integer> gemValues = kind == SMALL ? Arrays.asList(3, 5, 8, 12) : Arrays.asList(3, 5, 8, 12, 15);
            List<Integer> ticketValues = kind == SMALL ? Arrays.asList(1, 2, 3, 5) : Arrays.asList(2, 3, 5, 8);
            if (easy) {
                // Easy-mode gems fall in a range instead of fixed tiers.
                in(gems, 6, kind == SMALL ? 18 : 23);
            } else {
                assertTrue(gemValues.contains(gems));
                // tickets follow only the lowest gem tiers, a doubler only the lowest ticket tier
                if (count(items, "Tickets") > 0) assertTrue(kind == SMALL ? gems == 3 : gems <= 5);
                // The lowest ticket tier is 1 for the small box and 2 for the big box.
                if (count(items, "Doubler") > 0) assertEquals((int) ticketValues.get(0), tickets);
            }
            // Tickets come from the tier list in both modes.
            if (count(items, "Tickets") > 0) assertTrue(ticketValues.contains(tickets));
        }
    }
}
