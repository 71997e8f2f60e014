/*
 * Covers the settings panel and the language pick made from it, with the player set up as a
 * returning one so the home screen starts bare. The helpers write the app's default preferences
 * before launch and read back the image an ImageView was given. One test toggles music and sound,
 * follows every outward link (store, mail, policy, leaderboard) and closes the panel in each way.
 * The other switches the language and checks that both the home screen and a newly built panel
 * change their artwork.
 */
package com.selrelin.bsboxsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;

import com.selrelin.bsboxsim.fragments.LanguageSelectionFragment;
import com.selrelin.bsboxsim.support.ResourceRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** A returning player (second open, name given), so the home screen shows with nothing over it. */
    static AppDriver returningPlayer() {
        // An open count of 1 and a stored name keep the first-run name prompt from appearing over
        // the home screen.
        prefs().edit().putInt(MainActivity.APP_OPEN_COUNT_PREF, 1).putString(MainActivity.USER_NAME_PREF, "Ann").commit();
        AppDriver app = new AppDriver();
        app.launch("en");
        return app;
    }

    static SharedPreferences prefs() {
        // This is the same store the app reads, so values committed here before launch shape the
        // app's starting state.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The drawable resource an ImageView was last given with setImageResource. */
    static int imageOf(View view) {
        // Reads the private mResource field by reflection, because ImageView gives no getter for
        // the id set with setImageResource.
        return ReflectionHelpers.getField(view, "mResource");
    }

    @Test
    public void settingsPanelSwitchesMusicAndSoundAndOpensTheSystemPages() {
        AppDriver app = returningPlayer();
        MainActivity activity = app.activity;
        app.tap("iv_settings_button");
        assertTrue(app.showing().contains("SettingsFragment"));

        // the player of a sound that has finished is released when the next sound plays
        MediaPlayer click = activity.mp;
        // The click sound's player is marked as finished in the shadow, so that the next tap,
        // which plays another sound, releases it.
        shadowOf(click).setState(ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
        // mp2 is the music player, and it is already playing on the home screen.
        assertTrue(activity.mp2.isPlaying());
        app.tap("fl_settings_button_music_button");
        // END is the state of a released player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
        assertFalse(activity.isPlayMusic);
        // Turning music off drops the music player entirely instead of only pausing it.
        assertNull(activity.mp2);
        assertFalse(prefs().getBoolean(MainActivity.IS_PLAY_MUSIC_PREF, true));
        assertEquals(R.drawable.settings_panel_button_background_music_off, imageOf(app.find("iv_settings_button_music_background", 0)));
        app.tap("fl_settings_button_music_button");
        assertTrue(activity.isPlayMusic);
        // Turning music back on gives a non-null mp2 that is playing again.
        assertTrue(activity.mp2.isPlaying());
        assertEquals(R.drawable.settings_panel_button_background_music_on, imageOf(app.find("iv_settings_button_music_background", 0)));

        app.tap("fl_settings_button_sound_button");
        assertFalse(activity.isPlaySound);
        assertFalse(prefs().getBoolean(MainActivity.IS_PLAY_SOUND_PREF, true));
        assertEquals(R.drawable.settings_panel_button_background_sound_off, imageOf(app.find("iv_settings_button_sound_background", 0)));
        // The sound toggle leaves the panel open, unlike the link buttons below, which each close
        // it.
        assertTrue(app.showing().contains("SettingsFragment"));

        app.tap("fl_settings_button_rateus_button");
        // getNextStartedActivity returns the next intent the activity has recorded, so each link
        // is checked right after its tap.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.selrelin.bsboxsim", store.getDataString());
        assertFalse(app.showing().contains("SettingsFragment"));

        app.tap("iv_settings_button");
        app.tap("fl_settings_button_feedback_button");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent inside EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertFalse(app.showing().contains("SettingsFragment"));

        app.tap("iv_settings_button");
        app.tap("fl_settings_button_policy_button");
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the scheme of the policy link is checked.
        assertTrue(policy.getDataString().startsWith("http"));
        assertFalse(app.showing().contains("SettingsFragment"));

        app.tap("iv_settings_button");
        app.tap("fl_settings_button_leaderboard_button");
        assertTrue(app.showing().contains("LeaderboardFragment"));
        assertFalse(app.showing().contains("SettingsFragment"));
        // Back closes the leaderboard and does not bring the settings panel back.
        app.back();
        assertFalse(app.showing().contains("LeaderboardFragment"));

        // a tap outside the panel, then the back key, close it
        app.tap("iv_settings_button");
        // The full-screen layout behind the panel takes the outside tap.
        app.tap("ll_settings_layout_background");
        assertFalse(app.showing().contains("SettingsFragment"));
        app.tap("iv_settings_button");
        app.back();
        assertFalse(app.showing().contains("SettingsFragment"));
        // Back closes only the panel and does not go on to the exit confirmation.
        assertFalse(app.showing().contains("ExitConfirmationFragment"));
    }

    @Test
    public void languagePickFromSettingsChangesTheWords() {
        AppDriver app = returningPlayer();
        // The English artwork is on the shop button before the switch.
        assertEquals(R.drawable.shop_button_overlay_english, imageOf(app.find("iv_shop_button_overlay", 0)));
        app.tap("iv_settings_button");
        app.tap("fl_settings_button_language_button");
        assertTrue(app.showing().contains("LanguageSelectionFragment"));
        // Edit mode is the language pick opened from settings; after it, no name prompt follows.
        assertEquals("Edit", ((LanguageSelectionFragment) app.activity.getFragmentManager().findFragmentByTag("LanguageSelectionFragment")).mode);
        assertFalse(app.showing().contains("SettingsFragment"));

        app.tap("fl_language_selection_spanish_button");
        assertFalse(app.showing().contains("LanguageSelectionFragment"));
        assertFalse(app.showing().contains("EditNameFragment"));
        assertEquals("Spanish", prefs().getString(MainActivity.LANGUAGE_PREF, ""));
        // The home screen's artwork changes at once, without a restart.
        assertEquals(R.drawable.shop_button_overlay_spanish, imageOf(app.find("iv_shop_button_overlay", 0)));

        // the settings panel built afterwards speaks Spanish too
        app.tap("iv_settings_button");
        // The expected image id comes from ResourceRetriever for "Spanish", so this holds whatever
        // drawable that method maps to.
        assertEquals(ResourceRetriever.getImage_SettingsMusicButtonOverlay("Spanish"), imageOf(app.find("iv_settings_button_music_overlay", 0)));
    }
}
