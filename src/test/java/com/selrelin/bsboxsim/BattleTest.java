/*
 * Robolectric tests of event modes, battles and their result screen in normal mode on a Spanish
 * phone. The first tests seed saved prefs through normalProfile, launch the app with AppDriver and
 * play through the UI. They then check the saved trophies, box tokens and counters. The
 * result-screen test feeds set BattleResultItems through showResult, and the last three build
 * items directly on an activity made by brawler() to check trophy and token tables per mode.
 * finishBattle waits on the result fragment's timer flags with real time, because those timers
 * count real time.
 */
package com.selrelin.bsboxsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.fragments.BattleResultFragment;
import com.selrelin.bsboxsim.support.BattleResultItem;
import com.selrelin.bsboxsim.support.BrawlerCollection;
import com.selrelin.bsboxsim.support.PlayerItem;
import com.selrelin.bsboxsim.support.TextRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** Event mode, battles and their results, in normal mode (a saved profile on a Spanish phone). */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {

    /**
     * Trophy thresholds. Each one that a brawler's trophies first reach pays 10 small-box tokens,
     * counted by milestones().
     */
    private static final int[] TOKEN_MILESTONES = {10, 20, 30, 40, 60, 80, 100, 120, 140, 160, 180, 220, 260, 300, 340, 380,
            420, 460, 500, 550, 600, 650, 700, 750, 800, 850, 900, 950, 1000, 1050, 1100, 1150, 1200, 1250};

    // ---- the jobs, through the app ----

    @Test
    public void chosenEventModeIsShownAndKeptAfterRestart() {
        // Seeding RoboRumble before launch must show its overlay and the ticket-styled play
        // button.
        normalProfile().putString(MainActivity.CURRENT_EVENT_MODE_PREF, "RoboRumble").commit();
        AppDriver app = new AppDriver();
        app.launch("es");
        assertTrue(shows(app, "iv_mode_button_overlay", R.drawable.mode_overlay_roborumble));
        assertTrue(shows(app, "iv_profile_play_button_background", R.drawable.play_button_background_tickets));

        app.tap("fl_mode_button");
        assertTrue(app.showing().contains("ModeSelectionFragment"));
        // Index 1 is the second mode row, which the test expects to be Showdown.
        app.tap("iv_mode_selection_item_background", 1);
        assertFalse(app.showing().contains("ModeSelectionFragment"));
        assertEquals("Showdown", app.activity.currentEventMode);
        assertTrue(shows(app, "iv_mode_button_overlay", R.drawable.mode_overlay_showdown));
        assertTrue(shows(app, "iv_profile_play_button_background", R.drawable.play_button_background));

        // The restart reads the saved mode back.
        app.restart();
        assertEquals("Showdown", app.activity.currentEventMode);
        assertTrue(shows(app, "iv_mode_button_overlay", R.drawable.mode_overlay_showdown));
    }

    @Test
    public void battlesGiveResultsTokensAndTrophiesThatAreSaved() {
        // Starting at 95 small-box tokens and 9 big-box tokens makes the gains roll over into
        // boxes, at 100 and 10 tokens each.
        normalProfile().putString(MainActivity.CURRENT_EVENT_MODE_PREF, "GemGrab")
                .putInt(MainActivity.SMALL_BOX_TOKEN_COUNT_PREF, 95).putInt(MainActivity.BIG_BOX_TOKEN_COUNT_PREF, 9).commit();
        AppDriver app = new AppDriver();
        MainActivity activity = app.launch("es");
        // No multiplier is saved, and the launch gives 5.
        assertEquals(5, activity.currentBattleMultiplier);

        // One tap plays five battles, one result row each.
        app.tap("fl_play_button");
        assertTrue(app.showing().contains("BattleResultFragment"));
        ArrayList<BattleResultItem> results = activity.battleResultList;
        assertEquals(5, results.size());
        int trophies = 0, tokens = 0, superTokens = 0, wins = 0;
        for (BattleResultItem item : results) {
            assertEquals("GemGrab", item.mode);
            trophies += item.trophyGain;
            tokens += item.normalTokenGain;
            superTokens += item.superTokenGain;
            if (item.victory) wins++;
        }
        // Adds 10 tokens for each milestone between 0 and the trophies gained.
        tokens += 10 * milestones(0, trophies);
        // The test expects at least one super token to be credited. With five battles of at most
        // one each, 9 + s ranges over 10 to 14, so exactly one big box opens and the rest stays.
        superTokens = Math.max(superTokens, 1);

        assertEquals(5, finishBattle(app));
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment"), app.showing());
        assertFalse(activity.isBattling);
        SharedPreferences prefs = prefs();
        assertEquals(trophies, activity.currentBrawler.trophy);
        assertEquals(trophies, prefs.getInt("Shelly_Trophy", -1));
        assertEquals(trophies, prefs.getInt("Shelly_HighestTrophy", -1));
        assertEquals(trophies, prefs.getInt(MainActivity.TROPHY_COUNT_PREF, -1));
        // Tokens split into 100 per small box plus the remainder. For example, 95 + 60 = 155 gives
        // 1 box and 55 tokens.
        assertEquals(95 + tokens, 100 * prefs.getInt(MainActivity.SMALL_BOX_COUNT_PREF, -1) + prefs.getInt(MainActivity.SMALL_BOX_TOKEN_COUNT_PREF, -1));
        assertTrue(prefs.getInt(MainActivity.SMALL_BOX_TOKEN_COUNT_PREF, -1) < 100);
        assertEquals(1, prefs.getInt(MainActivity.BIG_BOX_COUNT_PREF, -1));
        assertEquals(9 + superTokens - 10, prefs.getInt(MainActivity.BIG_BOX_TOKEN_COUNT_PREF, -1));
        assertEquals(5, prefs.getInt(MainActivity.BATTLE_COUNT_PREF, -1));
        // GemGrab wins count as 3v3 wins, never as showdown wins.
        assertEquals(wins, prefs.getInt(MainActivity.WIN_3V3_COUNT_PREF, -1));
        assertEquals(0, prefs.getInt(MainActivity.WIN_SHOWDOWN_COUNT_PREF, -1));
    }

    @Test
    public void multiplierArrowsStepWithinTheirBounds() {
        // A saved maximum multiplier of 10.
        normalProfile().putString(MainActivity.CURRENT_EVENT_MODE_PREF, "GemGrab")
                .putInt(MainActivity.MAX_BATTLE_MULTIPLIER_PREF, 10).commit();
        AppDriver app = new AppDriver();
        MainActivity activity = app.launch("es");

        // From 5, one right tap jumps straight to the maximum of 10.
        app.tap("iv_profile_play_right_arrow_button");
        assertEquals(10, activity.currentBattleMultiplier);
        // The shown label must match, pixel for pixel, a UniversalTextView built with the same
        // text, colour and sizes.
        assertTrue(sameBitmap(app, "iv_profile_play_button_multiplier_text_content",
                new UniversalTextView(activity, 166, 82, "x10", 0xFF36FF21, 0.85f, "Left", 0.065f, true)));
        app.tap("iv_profile_play_right_arrow_button");
        assertEquals(10, activity.currentBattleMultiplier);
        // Left steps 10 → 5 → 4 → 3 → 2 → 1 and then stays at 1.
        int[] down = {5, 4, 3, 2, 1, 1};
        for (int expected : down) {
            app.tap("iv_profile_play_left_arrow_button");
            assertEquals(expected, activity.currentBattleMultiplier);
        }
        app.tap("iv_profile_play_right_arrow_button");
        // Stepping right from 1 to 2 is saved at once.
        assertEquals(2, prefs().getInt(MainActivity.CURRENT_BATTLE_MULTIPLIER_PREF, -1));

        // a ticket mode steps the ticket multiplier, bounded by the tickets held
        activity.currentEventMode = "BigGame";
        activity.ticketCount = 7;
        int[] up = {2, 3, 4, 5, 5};
        for (int expected : up) {
            app.tap("iv_profile_play_right_arrow_button");
            assertEquals(expected, activity.currentTicketMultiplier);
        }
        assertTrue(sameBitmap(app, "iv_profile_play_button_ticket_count_content",
                new UniversalTextView(activity, 98, 48, "5", 0xFFFFFFFF, 0.85f, "Center", 0.00f, true)));
        app.tap("iv_profile_play_left_arrow_button");
        assertEquals(4, prefs().getInt(MainActivity.CURRENT_TICKET_MULTIPLIER_PREF, -1));
        // The battle multiplier is left at 2 while the ticket multiplier moves.
        assertEquals(2, activity.currentBattleMultiplier);
    }

    @Test
    public void ticketModesNeedTicketsAndTakeAsManyAsTheMultiplier() {
        normalProfile().putString(MainActivity.CURRENT_EVENT_MODE_PREF, "RoboRumble").commit();
        AppDriver app = new AppDriver();
        MainActivity activity = app.launch("es");

        app.tap("fl_play_button");
        // With no tickets, play shows the insufficient-tickets notification and starts no battle.
        assertTrue(app.showing().contains("NotificationFragment"));
        assertFalse(app.showing().contains("BattleResultFragment"));
        Fragment notification = activity.getFragmentManager().findFragmentByTag("NotificationFragment");
        assertEquals(TextRetriever.getString_InsufficientTickets(activity.language), notification.getArguments().getString("Text"));
        assertFalse(activity.isBattling);
        // Lets the notification time out before the next tap.
        app.idle(3500);

        activity.increaseTickets(5);
        app.tap("iv_profile_play_right_arrow_button");
        app.tap("iv_profile_play_right_arrow_button");
        // Five tickets, with two right taps from 1, give 3.
        assertEquals(3, activity.currentTicketMultiplier);
        app.tap("fl_play_button");
        assertTrue(app.showing().contains("BattleResultFragment"));
        assertEquals(1, activity.battleResultList.size());
        BattleResultItem item = activity.battleResultList.get(0);
        // Play takes 3 tickets, 5 − 3 = 2, and the multiplier drops to 2, the tickets left.
        assertEquals(2, prefs().getInt(MainActivity.TICKET_COUNT_PREF, -1));
        assertEquals(2, activity.currentTicketMultiplier);

        assertEquals(1, finishBattle(app));
        SharedPreferences prefs = prefs();
        // A ticket mode plays one battle whose tokens are multiplied by 3, and its one super token
        // gives 3 big-box tokens.
        assertEquals(3 * item.normalTokenGain, 100 * prefs.getInt(MainActivity.SMALL_BOX_COUNT_PREF, -1) + prefs.getInt(MainActivity.SMALL_BOX_TOKEN_COUNT_PREF, -1));
        assertEquals(3, prefs.getInt(MainActivity.BIG_BOX_TOKEN_COUNT_PREF, -1));
        assertEquals(1, prefs.getInt(MainActivity.BATTLE_COUNT_PREF, -1));
        assertEquals(0, prefs.getInt(MainActivity.WIN_3V3_COUNT_PREF, -1) + prefs.getInt(MainActivity.WIN_SHOWDOWN_COUNT_PREF, -1));
        // Ticket modes count as no win and leave trophies at 0.
        assertEquals(0, activity.currentBrawler.trophy);
    }

    // ---- the result screen's rules, with set results ----

    @Test
    public void resultScreenPaysMilestonesStarPointsAndDoublers() {
        // Shelly starts at 135 trophies, also her highest, with 5 doublers.
        normalProfile().putString(MainActivity.CURRENT_EVENT_MODE_PREF, "GemGrab").putInt(MainActivity.DOUBLER_COUNT_PREF, 5)
                .putInt("Shelly_Trophy", 135).putInt("Shelly_HighestTrophy", 135).commit();
        AppDriver app = new AppDriver();
        MainActivity activity = app.launch("es");

        // 135 -> 305 crosses the star-point milestones 140 and 300 and six token milestones; 5 doublers double 5 of the 80 tokens
        showResult(app, "GemGrab", 170, 20, 0, true);
        assertEquals(305, activity.currentBrawler.highestTrophy);
        assertEquals(300, activity.starPointCount);
        // 80 tokens are 20 plus six milestones × 10, and 5 of them doubled make 85.
        assertEquals(85, activity.smallBoxTokenCount);
        assertEquals(0, activity.doublerCount);
        assertEquals(1, activity.bigBoxTokenCount);
        assertEquals(1, activity.win3v3Count);

        // a loss below the highest crosses nothing; doublers beyond the tokens are kept
        activity.doublerCount = 100;
        showResult(app, "GemGrab", -10, 10, 1, false);
        assertEquals(295, activity.currentBrawler.trophy);
        assertEquals(305, activity.currentBrawler.highestTrophy);
        assertEquals(300, activity.starPointCount);
        assertEquals(1, activity.smallBoxCount);
        // 85 + 20 = 105, so one small box opens and 5 tokens stay.
        assertEquals(5, activity.smallBoxTokenCount);
        assertEquals(90, activity.doublerCount);
        assertEquals(1, activity.win3v3Count);

        // no trophy change still lets the screen close; a showdown win counts as such
        showResult(app, "Showdown", 0, 5, 1, true);
        assertEquals(295, activity.currentBrawler.trophy);
        assertEquals(15, activity.smallBoxTokenCount);
        assertEquals(85, activity.doublerCount);
        assertEquals(1, activity.winShowdownCount);
        // Each of the three results counts as a battle, and star points and doublers are saved as
        // they change.
        assertEquals(3, prefs().getInt(MainActivity.BATTLE_COUNT_PREF, -1));
        assertEquals(300, prefs().getInt(MainActivity.STAR_POINT_COUNT_PREF, -1));
        assertEquals(85, prefs().getInt(MainActivity.DOUBLER_COUNT_PREF, -1));

        // a result with no tokens at all still lets the screen close
        showResult(app, "GemGrab", 0, 0, 0, false);
        assertEquals(15, activity.smallBoxTokenCount);
        assertEquals(85, activity.doublerCount);
    }

    // ---- BattleResultItem: trophies and tokens per mode ----

    @Test
    public void threeVsThreeResultsFollowTheTrophyBrackets() {
        // The trophy values sit on both sides of each bracket edge.
        for (int trophy : new int[]{0, 49, 50, 150, 799, 800, 950, 1100, 1199, 1200, 1600}) {
            MainActivity activity = brawler(trophy, 0, false);   // level 0: the win chance is 0.15
            for (int i = 0; i < 100; i++) {
                BattleResultItem item = new BattleResultItem(activity, "Takedown");
                if (item.victory) {
                    // A win under 800 gives 8 trophies; above that it gives 15 − trophy / 100,
                    // never less than 3. For example, 950 gives 6 and 1600 gives 3.
                    assertEquals("win at " + trophy, trophy < 800 ? 8 : Math.max(3, 15 - trophy / 100), item.trophyGain);
                    assertEquals(20, item.normalTokenGain);
                    assertTrue(item.superTokenGain == 0 || item.superTokenGain == 1);
                } else {
                    // A loss under 50 costs nothing and 50 to 99 costs 1. From 100 it costs trophy
                    // / 100 + 1, at most 12. For example, 150 costs 2 and 1200 costs 12.
                    assertEquals("loss at " + trophy, trophy < 50 ? 0 : trophy < 100 ? -1 : -Math.min(12, trophy / 100 + 1), item.trophyGain);
                    assertEquals(10, item.normalTokenGain);
                    assertEquals(0, item.superTokenGain);
                }
                HashSet<String> names = new HashSet<>();
                // The five other players all have distinct names, non-negative trophies and levels
                // from 1 to 10.
                for (PlayerItem other : new PlayerItem[]{item.teamMate1, item.teamMate2, item.opponent1, item.opponent2, item.opponent3}) {
                    names.add(other.playerName);
                    assertTrue(other.trophy >= 0 && other.level >= 1 && other.level <= 10);
                }
                assertEquals(5, names.size());
                assertEquals("Me#7", item.player.playerName);
            }
        }
        // a brawler far stronger than its trophies always wins
        assertTrue(new BattleResultItem(brawler(0, 1000000, false), "GemGrab").victory);
    }

    @Test
    public void showdownRankDecidesTokensAndTrophies() {
        // Tokens and trophies per rank, with index rank − 1. Solo has 10 ranks and duo has 5
        // places.
        int[] soloTokens = {34, 22, 18, 16, 14, 12, 10, 8, 6, 5}, soloTrophies = {10, 8, 7, 6, 4, 2, 2, 1, 0, 0};
        int[] duoTokens = {34, 18, 14, 10, 5}, duoTrophies = {9, 7, 4, 0, 0};
        MainActivity activity = brawler(20, 1, false);
        for (int i = 0; i < 200; i++) {
            BattleResultItem solo = new BattleResultItem(activity, "Showdown");
            int rank = solo.showdownRank;
            assertTrue(rank >= 1 && rank <= 10);
            assertEquals(10, solo.showdownPlayerList.size());
            // In solo, the player's list position is their rank minus one.
            assertEquals("Me#7", solo.showdownPlayerList.get(rank - 1).playerName);
            assertEquals(soloTokens[rank - 1], solo.normalTokenGain);
            assertEquals(soloTrophies[rank - 1], solo.trophyGain);
            assertTrue(solo.superTokenGain == 0 || solo.superTokenGain == 1);

            BattleResultItem duo = new BattleResultItem(activity, "DuoShowdown");
            int place = duo.showdownRank;
            assertTrue(place >= 1 && place <= 5);
            assertEquals(10, duo.showdownPlayerList.size());
            // Duo pairs fill the list two by two, so place p holds indices 2p − 2 and 2p − 1.
            // Place 3, for example, is index 4 or 5.
            assertTrue("Me#7".equals(duo.showdownPlayerList.get(2 * place - 2).playerName) || "Me#7".equals(duo.showdownPlayerList.get(2 * place - 1).playerName));
            assertEquals(duoTokens[place - 1], duo.normalTokenGain);
            assertEquals(duoTrophies[place - 1], duo.trophyGain);
        }
        // with a gadget, both star powers and 1250 trophies the first rank is certain; it pays less up there
        MainActivity strong = brawler(1250, 1000000, true);
        BattleResultItem solo = new BattleResultItem(strong, "Showdown"), duo = new BattleResultItem(strong, "DuoShowdown");
        assertEquals(1, solo.showdownRank);
        // First place at 1250 trophies pays 5 trophies in solo and 4 in duo, against 10 and 9 at
        // 20 trophies.
        assertEquals(5, solo.trophyGain);
        assertEquals(1, duo.showdownRank);
        assertEquals(4, duo.trophyGain);
        assertEquals(34, duo.normalTokenGain);
    }

    @Test
    public void ticketModesPayTokensByMatchTimeAndNoTrophies() {
        MainActivity activity = brawler(300, 5, false);
        for (int i = 0; i < 200; i++) {
            BattleResultItem robo = new BattleResultItem(activity, "RoboRumble");
            // The match time in seconds.
            int time = robo.roboRumbleMin * 60 + robo.roboRumbleSec;
            assertTrue(time >= 180 && time <= 500);
            // Under 210 s pays 20 and 480 s or more pays 39. Between them it pays 20 + (time −
            // 195) / 15, so 300 s pays 27.
            assertEquals(time < 210 ? 20 : time >= 480 ? 39 : 20 + (time - 195) / 15, robo.normalTokenGain);
            assertEquals(1, robo.superTokenGain);
            assertEquals(0, robo.trophyGain);
            assertNotNull(robo.teamMate2);
            // Robo Rumble fills the teammates and no opponents.
            assertNull(robo.opponent1);

            BattleResultItem big = new BattleResultItem(activity, "BigGame");
            time = big.bigGameMin * 60 + big.bigGameSec;
            assertTrue(time >= 60 && time <= 240);
            assertEquals(6, big.bigGamePlayerList.size());
            // For 120 s, rising is 20 + 70 / 10 = 27. At index 0 of the list the player gets 27;
            // elsewhere the player gets 59 − 27 = 32.
            int rising = 20 + (time - 50) / 10;
            boolean first = "Me#7".equals(big.bigGamePlayerList.get(0).playerName);
            assertEquals(first ? rising : 59 - rising, big.normalTokenGain);
            assertEquals(1, big.superTokenGain);
            assertEquals(0, big.trophyGain);
        }
    }

    // ---- helpers ----

    private static SharedPreferences prefs() {
        // The default preferences of the Robolectric application, the store whose values the tests
        // assert after the app's actions.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A profile past its first run, decided as normal mode. */
    private static SharedPreferences.Editor normalProfile() {
        // Returns the editor uncommitted, so callers add their own keys and commit before launch.
        return prefs().edit().putInt(MainActivity.APP_OPEN_COUNT_PREF, 1).putInt(MainActivity.LAST_OPENED_VERSION_CODE_PREF, 5)
                .putBoolean(MainActivity.IS_EASY_MODE_DEFINED_PREF, true).putBoolean(MainActivity.IS_EASY_MODE_PREF, false)
                .putString(MainActivity.USER_NAME_PREF, "Ana");
    }

    /**
     * Counts thresholds above highest that trophy reaches. From 0 to 65, that is 10, 20, 30, 40
     * and 60, which makes 5.
     */
    private static int milestones(int highest, int trophy) {
        int count = 0;
        for (int milestone : TOKEN_MILESTONES) if (highest < milestone && trophy >= milestone) count++;
        return count;
    }

    /** Waits for the result screen's counters, then taps its exit button; returns the rows shown. */
    private static int finishBattle(AppDriver app) {
        BattleResultFragment result = (BattleResultFragment) app.activity.getFragmentManager().findFragmentByTag("BattleResultFragment");
        // Polls all five completion flags. run() lets up to 80 × 250 ms = 20 s of real time pass,
        // so the fragment's timers fire.
        for (int i = 0; i < 80 && !(result.isResultItemTimerCompleted && result.isTrophyBarTimerCompleted && result.isNormalTokenTimerCompleted
                && result.isSuperTokenTimerCompleted && result.isDoublerTokenTimerCompleted); i++) {
            app.run(250);
        }
        // Rows are counted before exit, while the list is still in the window.
        int rows = ((ViewGroup) app.find("ll_battle_result_item_list", 0)).getChildCount();
        app.tap("fl_battle_result_exit_button");
        assertFalse(app.showing().contains("BattleResultFragment"));
        return rows;
    }

    /** One set battle result, shown as the play button shows it. */
    private static void showResult(AppDriver app, String mode, int trophyGain, int tokens, int superTokens, boolean victory) {
        MainActivity activity = app.activity;
        activity.currentEventMode = mode;
        // A real item for the mode is built and then its four results are overwritten, so only the
        // screen's rules decide the outcome.
        BattleResultItem item = new BattleResultItem(activity, mode);
        item.trophyGain = trophyGain;
        item.normalTokenGain = tokens;
        item.superTokenGain = superTokens;
        item.victory = victory;
        activity.battleResultList = new ArrayList<>(Arrays.asList(item));
        // Set as a battle would set it before the result screen shows.
        activity.isBattling = true;
        activity.showBattleResultFragment();
        app.idle(100);
        assertEquals(1, finishBattle(app));
    }

    /** An activity (not started) holding the brawler collection, with Shelly set as given. */
    private static MainActivity brawler(int trophy, int level, boolean extras) {
        // The activity is built without setup, which is enough for BattleResultItem, which reads
        // only the fields set here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // The name the tests look for in the generated player lists.
        activity.userName = "Me#7";
        activity.brawlerCollection = new BrawlerCollection(activity);
        activity.currentBrawler = activity.brawlerCollection.getBrawlerFromName("Shelly");
        activity.currentBrawler.trophy = trophy;
        activity.currentBrawler.level = level;
        // One chained assignment sets the gadget and both star powers alike.
        activity.currentBrawler.gadgetUnlocked = activity.currentBrawler.starPowerUnlocked_1 = activity.currentBrawler.starPowerUnlocked_2 = extras;
        return activity;
    }

    private static boolean shows(AppDriver app, String id, int drawable) {
        Drawable shown = ((ImageView) app.find(id, 0)).getDrawable();
        // A null drawable counts as not shown. Drawables loaded from the same resource share one
        // ConstantState, so equality shows the same image.
        return shown != null && shown.getConstantState() == app.activity.getDrawable(drawable).getConstantState();
    }

    private static boolean sameBitmap(AppDriver app, String id, UniversalTextView expected) {
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((ImageView) app.find(id, 0)).getDrawable()).getBitmap();
        // sameAs compares size, config and every pixel.
        return shown.sameAs(expected.getUniversalBitmap());
    }
}
