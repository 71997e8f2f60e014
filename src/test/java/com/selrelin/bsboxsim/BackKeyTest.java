/*
 * Robolectric tests of the back key. Back closes the topmost closable screen in the order
 * MainActivity's onKeyDown checks them. Some screens, such as the first-open name entry and the
 * rating request, ignore it. On the bare profile, back opens the exit confirmation and counts an
 * exit click. The second test covers each way that confirmation closes and checks that OK finishes
 * the activity.
 */
package com.selrelin.bsboxsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @Test
    public void backClosesTheTopmostScreenInOnKeyDownsOrder() {
        // A fresh AppDriver launches with no saved profile, so the name entry is showing.
        AppDriver app = new AppDriver();
        MainActivity activity = app.launch("en");
        // the first-open name entry ignores back
        app.back();
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "EditNameFragment"), app.showing());
        // Back on the name entry leaves it open and counts no exit click.
        assertEquals(0, activity.appExitClickCount);
        app.type("et_edit_name_player_name", "Ann");
        app.tap("fl_edit_name_ok_button");

        app.tap("iv_settings_button");
        activity.showShopFragment();
        activity.showLeaderboardFragment();
        activity.showRatingRequestFragment();
        // Four screens are opened directly, and the idle lets their transactions and animations
        // finish.
        app.idle(700);
        // the leaderboard comes before the rating request in the order; the rating request then
        // stays, and the shop and settings after it in the order stay too
        app.back();
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "SettingsFragment", "ShopFragment", "RatingRequestFragment"), app.showing());
        // A second back changes nothing, because the rating request still stays.
        app.back();
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "SettingsFragment", "ShopFragment", "RatingRequestFragment"), app.showing());
        app.tap("fl_rating_request_later_button");

        // With the rating request closed, back now closes the shop and leaves settings.
        app.back();
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "SettingsFragment"), app.showing());
        activity.showLanguageSelectionFragment("Edit");
        app.idle(700);
        // Back closes the language selection opened from settings with "Edit" and keeps settings.
        // The next back closes settings.
        app.back();
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "SettingsFragment"), app.showing());
        app.back();
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment"), app.showing());
        assertEquals(0, activity.appExitClickCount);

        app.back();
        // Only the profile and the top bar remain, so back opens the exit confirmation and saves
        // an exit click count of 1.
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "ExitConfirmationFragment"), app.showing());
        assertEquals(1, SettingsTest.prefs().getInt(MainActivity.APP_EXIT_CLICK_COUNT_PREF, 0));
    }

    @Test
    public void exitConfirmationClosesOnCancelCloseAndBackAndOkFinishes() {
        AppDriver app = SettingsTest.returningPlayer();
        MainActivity activity = app.activity;
        app.back();
        assertTrue(app.showing().contains("ExitConfirmationFragment"));
        // The Facebook banner container is hidden while the confirmation shows and visible again
        // after cancel.
        assertEquals(View.INVISIBLE, app.find("rl_facebook_banner_container", 0).getVisibility());
        app.tap("fl_exit_confirmation_cancel_button");
        assertFalse(app.showing().contains("ExitConfirmationFragment"));
        assertEquals(View.VISIBLE, app.find("rl_facebook_banner_container", 0).getVisibility());

        app.back();
        app.tap("iv_exit_confirmation_close_button");
        assertFalse(app.showing().contains("ExitConfirmationFragment"));
        app.back();
        // The first of these two backs reopens the confirmation, and the second closes it without
        // finishing.
        app.back();
        assertFalse(app.showing().contains("ExitConfirmationFragment"));
        assertFalse(activity.isFinishing());

        app.back();
        app.tap("fl_exit_confirmation_ok_button");
        assertTrue(activity.isExiting);
        assertTrue(activity.isFinishing());
        // The count is 4 because four backs opened the confirmation: the first one, the one before
        // the close button, the first of the pair, and the one before OK.
        assertEquals(4, activity.appExitClickCount);
    }
}
