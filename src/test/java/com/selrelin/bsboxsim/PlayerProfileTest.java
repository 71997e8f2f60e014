/*
 * Launches the app as a returning English player with a saved name and stats, and opens
 * PlayerProfileFragment from the home screen's name-icon button. It checks that the stats are
 * drawn and that the name and icon buttons open EditNameFragment in "Edit" mode. It also checks
 * that picking an icon updates MainActivity, the saved preference and both icon images. As in
 * FirstRunTest, text is compared as bitmaps: text() renders white, centered, shadowed text with
 * UniversalTextView, and assertShows checks it pixel for pixel against the ImageView's bitmap.
 */
package com.selrelin.bsboxsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.fragments.EditNameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The player profile and its name and icon entry. */
@RunWith(RobolectricTestRunner.class)
public class PlayerProfileTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void profileShowsTheCountsAndSetsTheIcon() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // An app open count of 1 skips the first-run panels; the other values are the ones the
        // profile should display.
        prefs.edit().putInt(MainActivity.APP_OPEN_COUNT_PREF, 1).putString(MainActivity.USER_NAME_PREF, "Bo")
                .putInt(MainActivity.HIGHEST_TROPHIES_COUNT_PREF, 321).putInt(MainActivity.WIN_3V3_COUNT_PREF, 12)
                .putInt(MainActivity.WIN_SHOWDOWN_COUNT_PREF, 7).putInt(MainActivity.SMALL_BOX_OPEN_COUNT_PREF, 45).commit();
        app.launch("en");

        app.tap("fl_user_name_icon_button");
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "PlayerProfileFragment"), app.showing());
        // The name renders in a 413×60 box at size 0.95; each stat renders in 271×53 at 0.785.
        assertShows("iv_player_profile_name_text_content", text("Bo", 413, 60, 0.95f));
        assertShows("iv_player_profile_stats_highest_trophies_value_content", text("321", 271, 53, 0.785f));
        assertShows("iv_player_profile_stats_3v3_victories_value_content", text("12", 271, 53, 0.785f));
        assertShows("iv_player_profile_stats_showdown_victories_value_content", text("7", 271, 53, 0.785f));
        assertShows("iv_player_profile_stats_small_box_value_content", text("45", 271, 53, 0.785f));

        // the name button opens the entry in "Edit" mode with the name; back closes only the entry
        app.tap("fl_player_profile_name_button");
        assertEquals("Edit", ((EditNameFragment) app.activity.getFragmentManager().findFragmentByTag("EditNameFragment")).mode);
        // The entry opens prefilled with the current name.
        assertEquals("Bo", ((EditText) app.find("et_edit_name_player_name", 0)).getText().toString());
        app.back();
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "PlayerProfileFragment"), app.showing());

        // the icon button opens it too; the fourth icon is the player's on both screens, and saved
        app.tap("fl_player_profile_icon_button");
        assertEquals("Edit", ((EditNameFragment) app.activity.getFragmentManager().findFragmentByTag("EditNameFragment")).mode);
        // The second argument picks the fourth matching view, index 3, which sets icon ID 4.
        app.tap("iv_edit_name_icon_item_icon", 3);
        assertEquals(4, app.activity.userIconID);
        // The default of 0 means this passes only if 4 was saved.
        assertEquals(4, prefs.getInt(MainActivity.USER_ICON_PREF, 0));
        // The expected image is decoded straight from the resource and must match both the
        // profile's icon and the home screen's.
        Bitmap icon = BitmapFactory.decodeResource(app.activity.getResources(), R.drawable.user_head_icon_4);
        assertShows("iv_player_profile_icon", icon);
        assertShows("iv_user_icon", icon);

        // home closes the entry and the profile; back closes the profile
        app.tap("iv_edit_name_home_button");
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment"), app.showing());
        app.tap("fl_user_name_icon_button");
        app.back();
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment"), app.showing());
    }

    private Bitmap text(String text, int width, int height, float size) {
        // Fixes the style all profile texts share, white, centered and shadowed; only the text,
        // box and size vary.
        return new UniversalTextView(app.activity, width, height, text, Color.WHITE, size, "Center", 0, true).getUniversalBitmap();
    }

    private void assertShows(String idName, Bitmap expected) {
        // sameAs needs equal size, config and pixels, so any difference in layout size also fails.
        Bitmap shown = ((BitmapDrawable) ((ImageView) app.find(idName, 0)).getDrawable()).getBitmap();
        assertTrue(idName, shown.sameAs(expected));
    }
}
