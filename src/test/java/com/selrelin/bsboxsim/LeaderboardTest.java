/*
 * Checks the leaderboard from two sides. The first is the settings path that opens
 * LeaderboardFragment for a launched player. The second is LeaderboardCollection on its own, where
 * the player's ranking and row among generated entries follow trophyCount through
 * updatePlayerRanking. playerRows counts the player's rows and also asserts the list is in
 * non-increasing trophy order.
 */
package com.selrelin.bsboxsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.selrelin.bsboxsim.support.LeaderboardCollection;
import com.selrelin.bsboxsim.support.LeaderboardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    @Test
    public void settingsOpenTheLeaderboardWithThePlayerOnTopAndBackAndHomeCloseIt() {
        // 45000 trophies put the player above every generated row, so they rank first and head the
        // list.
        BoxTest.prefs().edit().putInt(MainActivity.TROPHY_COUNT_PREF, 45000).commit();
        AppDriver app = BoxTest.launch(true);
        MainActivity activity = app.activity;

        app.tap("iv_settings_button");
        app.tap("fl_settings_button_leaderboard_button");
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "LeaderboardFragment"), app.showing());
        GridView rows = (GridView) app.find("gv_leaderboard_list", 0);
        // The adapter reports 100 rows, and at least one has been laid out as a child view.
        assertEquals(100, rows.getAdapter().getCount());
        assertTrue(rows.getChildCount() > 0);
        assertEquals(1, activity.leaderboardCollection.ranking);
        assertEquals("Ann", ((LeaderboardItem) rows.getAdapter().getItem(0)).name);

        app.back();
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment"), app.showing());
        app.tap("iv_settings_button");
        app.tap("fl_settings_button_leaderboard_button");
        app.tap("iv_leaderboard_home_button");
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment"), app.showing());
    }

    /**
     * Returns how many rows are named "Ann"; along the way it fails if any row has more trophies
     * than the row before it.
     */
    private int playerRows(List<LeaderboardItem> rows) {
        int count = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (i > 0) assertTrue(rows.get(i - 1).trophy >= rows.get(i).trophy);
            if (rows.get(i).name.equals("Ann")) count++;
        }
        return count;
    }

    @Test
    public void playerIsRankedByTrophiesAndListedOnlyWithinTheHundred() {
        // The activity is built without create; only the two fields the collection reads are set.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        activity.userName = "Ann";
        activity.trophyCount = 37000;
        LeaderboardCollection board = new LeaderboardCollection(activity);
        List<LeaderboardItem> rows = board.leaderboardItemList;
        // At 37000 trophies the player gets no row, and the ranking is 100 + 1000^1.5 = 100 +
        // 31622 (the int cast drops .77) = 31722.
        assertEquals(100 + (int) Math.pow(1000, 1.5), board.ranking);
        assertEquals(100, rows.size());
        assertEquals("Moonfield", rows.get(0).name);
        assertEquals(0, playerRows(rows));

        int above = 0;
        // Counts generated rows strictly above 39500, so the player should land right after them.
        for (LeaderboardItem row : rows) if (row.trophy > 39500) above++;
        activity.trophyCount = 39500;
        board.updatePlayerRanking();
        assertEquals(above + 1, board.ranking);
        assertEquals(101, rows.size());
        // The player's row is inserted at index above, growing the list to 101.
        assertEquals(39500, rows.get(above).trophy);
        assertEquals(1, playerRows(rows));

        // below every generated row: ranked 101st, and the old row is gone
        activity.trophyCount = 38000;
        board.updatePlayerRanking();
        assertEquals(101, board.ranking);
        assertEquals(100, rows.size());
        assertEquals(0, playerRows(rows));

        activity.trophyCount = 50000;
        board.updatePlayerRanking();
        // Calling twice must not add a second row: the list stays at 101 with exactly one player
        // row, now first.
        board.updatePlayerRanking();
        assertEquals(1, board.ranking);
        assertEquals(101, rows.size());
        assertEquals(1, playerRows(rows));
        assertEquals("Ann", rows.get(0).name);
    }
}
