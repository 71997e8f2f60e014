/*
 * Drives MainActivity through AppDriver to check the app's overlay panels: the rating request, the
 * timed notification, the update panel, the first-run disclaimer and the home ad reached from
 * settings. Each test sets up state in one of two ways: it writes saved preferences before launch,
 * or it sets MainActivity fields directly. It then uses app.showing(), the ordered names of the
 * fragments on screen, and app.idle(ms) to see what appears. Robolectric's shadow of the activity
 * reads back the intent a button started. Preference writes use commit() so they are stored before
 * the activity reads them.
 */
package com.selrelin.bsboxsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void ratingRequestOnTheThirtiethActionOpensTheStorePage() {
        // Starting from 29 saved actions puts the one counted action below at 30, the count at
        // which the request is shown here.
        SettingsTest.prefs().edit().putInt(MainActivity.TOTAL_ACTION_COUNT_PREF, 29).commit();
        AppDriver app = SettingsTest.returningPlayer();
        // the free small box of the easy home screen, opened and tapped through: one counted action
        app.tap("fl_small_box_button");
        BoxTest.openThrough(app);
        assertEquals(30, app.activity.totalActionCount);
        assertTrue(app.showing().contains("RatingRequestFragment"));

        app.tap("fl_rating_request_rateit_button");
        assertFalse(app.showing().contains("RatingRequestFragment"));
        // getNextStartedActivity takes the intent the rate-it button fired; its store link carries
        // this app's package id.
        Intent store = shadowOf(app.activity).getNextStartedActivity();
        assertEquals("market://details?id=com.selrelin.bsboxsim", store.getDataString());
        // The default of true means this passes only if false was actually saved.
        assertFalse(SettingsTest.prefs().getBoolean(MainActivity.IS_RATING_REQUEST_DISPLAY_AVAILABLE_PREF, true));
        // 64 plus the next increase is 65, a count at which the request does appear in
        // ratingRequestCountsLaterAndNever; here it stays hidden because rating switched it off.
        app.activity.totalActionCount = 64;
        app.activity.increaseActionCount();
        // Advancing the clock 700 ms gives any delayed showing time to happen, so the absence
        // check is not made too early.
        app.idle(700);
        assertFalse(app.showing().contains("RatingRequestFragment"));
    }

    @Test
    public void ratingRequestCountsLaterAndNever() {
        AppDriver app = SettingsTest.returningPlayer();
        MainActivity activity = app.activity;
        // not on the first app open
        activity.appOpenCount = 1;
        activity.totalActionCount = 29;
        activity.increaseActionCount();
        app.idle(700);
        assertFalse(app.showing().contains("RatingRequestFragment"));

        activity.appOpenCount = 2;
        // Reset to 29 because the previous increase already moved it to 30.
        activity.totalActionCount = 29;
        activity.increaseActionCount();
        app.idle(700);
        assertTrue(app.showing().contains("RatingRequestFragment"));
        app.tap("fl_rating_request_later_button");
        assertFalse(app.showing().contains("RatingRequestFragment"));
        // Later leaves the request enabled in memory, while never and rate-it clear the saved
        // flag.
        assertTrue(activity.isRatingRequestDisplayAvailable);

        // The count is now 31, so later does not bring the request back on the very next action.
        activity.increaseActionCount();
        app.idle(700);
        assertFalse(app.showing().contains("RatingRequestFragment"));

        // 64 then one increase gives 65, where the request shows again after later.
        activity.totalActionCount = 64;
        activity.increaseActionCount();
        app.idle(700);
        assertTrue(app.showing().contains("RatingRequestFragment"));
        app.tap("fl_rating_request_never_button");
        assertFalse(app.showing().contains("RatingRequestFragment"));
        assertFalse(SettingsTest.prefs().getBoolean(MainActivity.IS_RATING_REQUEST_DISPLAY_AVAILABLE_PREF, true));
        // Never starts no activity, so the shadow's intent queue is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Even reaching 120 actions shows nothing once never was chosen.
        activity.totalActionCount = 119;
        activity.increaseActionCount();
        app.idle(700);
        assertFalse(app.showing().contains("RatingRequestFragment"));
    }

    @Test
    public void notificationShowsAndRemovesItself() {
        AppDriver app = SettingsTest.returningPlayer();
        // a big box costs 120 coins; with none the app says so, for three seconds
        app.tap("fl_big_box_button");
        assertTrue(app.showing().contains("NotificationFragment"));
        // Still showing after 2000 ms and gone by 3500 ms, which brackets the three-second
        // display.
        app.idle(2000);
        assertTrue(app.showing().contains("NotificationFragment"));
        app.idle(1500);
        assertFalse(app.showing().contains("NotificationFragment"));
    }

    @Test
    public void updatePanelShowsForAnOlderSavedVersion() {
        // A saved version code of 4 makes the launch treat the app as updated; the launch then
        // saves 5, as the next asserts show.
        SettingsTest.prefs().edit().putInt(MainActivity.LAST_OPENED_VERSION_CODE_PREF, 4).commit();
        AppDriver app = SettingsTest.returningPlayer();
        assertTrue(app.showing().contains("UpdateSurgeFragment"));
        assertEquals(5, SettingsTest.prefs().getInt(MainActivity.LAST_OPENED_VERSION_CODE_PREF, 0));
        // The banner container is hidden while the update panel is open and visible again once it
        // closes.
        assertEquals(View.INVISIBLE, app.find("rl_facebook_banner_container", 0).getVisibility());

        // its button plays a sound and leaves it open; close closes it
        app.tap("fl_update_surge_button");
        assertTrue(app.showing().contains("UpdateSurgeFragment"));
        app.tap("iv_update_surge_close_button");
        assertFalse(app.showing().contains("UpdateSurgeFragment"));
        assertEquals(View.VISIBLE, app.find("rl_facebook_banner_container", 0).getVisibility());

        // After restart the saved code is already 5, so the panel does not come back on its own.
        app.restart();
        assertFalse(app.showing().contains("UpdateSurgeFragment"));
        // Shown by hand, then closed with back.
        app.activity.showUpdateSurgeFragment();
        app.idle(700);
        app.back();
        assertFalse(app.showing().contains("UpdateSurgeFragment"));
    }

    @Test
    public void disclaimerOnTheFirstOpenWhenRemoteConfigSaysSo() {
        // AppDriver.launch in steps, so remote config's isShowDisclaimer can be set once it has
        // answered and before the splash has shown
        Locale.setDefault(new Locale("en"));
        // Gives every media source a 600000 ms duration and no preparation delay, so the sounds
        // the app plays have media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        AppDriver app = new AppDriver();
        // Only create and start run here; the later lifecycle steps wait until the flag is set.
        app.controller = Robolectric.buildActivity(MainActivity.class).create().start();
        app.activity = app.controller.get();
        // One millisecond of idling lets the remote-config answer in; the assert checks it is
        // ready while initialization has not yet run.
        app.idle(1);
        assertTrue(app.activity.isFirebaseReady && !app.activity.isInitialized);
        app.activity.isShowDisclaimer = true;
        // The rest of the lifecycle, then 3000 ms for the splash to finish and the first-run
        // panels to open.
        app.controller.postCreate(null).resume().visible();
        app.idle(3000);
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "EditNameFragment", "DisclaimerFragment"), app.showing());

        // Back does not dismiss the disclaimer; only its OK button does.
        app.back();
        assertTrue(app.showing().contains("DisclaimerFragment"));
        app.tap("iv_disclaimer_fan_content_button");
        assertTrue(app.showing().contains("DisclaimerFragment"));
        Intent page = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the scheme prefix is checked, not the full address.
        assertTrue(page.getDataString().startsWith("http"));

        app.tap("iv_disclaimer_ok_button");
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "EditNameFragment"), app.showing());
    }

    @Test
    public void homeAdFromSettingsMoreButton() {
        AppDriver app = SettingsTest.returningPlayer();
        MainActivity activity = app.activity;
        app.tap("iv_settings_button");
        // remote config's isMoreAppsButtonAvailable is off: the button does nothing
        app.tap("fl_settings_button_more_button");
        assertTrue(app.showing().contains("SettingsFragment"));
        assertFalse(app.showing().contains("HomeAdFragment"));

        // Both flags are set in memory only; now the more button replaces settings with the home
        // ad.
        activity.isMoreAppsButtonAvailable = true;
        activity.isPersonalAdAvailable = true;
        app.tap("fl_settings_button_more_button");
        assertTrue(app.showing().contains("HomeAdFragment"));
        assertFalse(app.showing().contains("SettingsFragment"));
        assertEquals(View.INVISIBLE, app.find("rl_facebook_banner_container", 0).getVisibility());
        // Back does not close the home ad.
        app.back();
        assertTrue(app.showing().contains("HomeAdFragment"));

        app.tap("fl_home_ad_button");
        assertFalse(app.showing().contains("HomeAdFragment"));
        // The ad's store link is built from personalAdURL, and tapping it closes the ad.
        assertEquals("market://details?id=" + activity.personalAdURL, shadowOf(activity).getNextStartedActivity().getDataString());
        // The default of true means this passes only if false was saved after the tap.
        assertFalse(SettingsTest.prefs().getBoolean(MainActivity.IS_PERSONAL_AD_AVAILABLE_PREF, true));
        assertEquals(View.VISIBLE, app.find("rl_facebook_banner_container", 0).getVisibility());

        // The same path again, ending at the close button, which starts no activity.
        app.tap("iv_settings_button");
        app.tap("fl_settings_button_more_button");
        app.tap("iv_home_ad_close_button");
        assertFalse(app.showing().contains("HomeAdFragment"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
