/*
 * Launches MainActivity under various default locales and checks first-run behavior: which panels
 * open, which language and easy mode are picked and saved, and how a returning player's saved
 * counts and name are drawn. Screen text is drawn into bitmaps, so assertShows compares an
 * ImageView's bitmap with one rendered by UniversalTextView from the same arguments, using
 * Bitmap.sameAs. create() runs only onCreate plus one pass of the main looper, for checks that
 * need the language choice but not the splash. Each test instance owns one AppDriver and reads the
 * default shared preferences the app writes.
 */
package com.selrelin.bsboxsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.fragments.EditNameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Locale;

/** Start, first run on an English phone, first run on other languages. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * The Robolectric application's default shared preferences, read here with MainActivity's pref
     * keys.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final AppDriver app = new AppDriver();

    @Test
    public void startShowsTheNormalHomeAndTheSavedCountsOnOtherLanguages() {
        // An app open count of 1 marks a returning player, so under German the launch goes
        // straight to the home screen with no picker or name entry.
        prefs.edit().putInt(MainActivity.APP_OPEN_COUNT_PREF, 1).putInt(MainActivity.COIN_COUNT_PREF, 1234)
                .putInt(MainActivity.GEM_COUNT_PREF, 56).putInt(MainActivity.TICKET_COUNT_PREF, 78)
                .putInt(MainActivity.STAR_POINT_COUNT_PREF, 90).commit();
        app.launch("de");

        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment"), app.showing());
        assertTrue(app.find("fl_play_button", 0).isShown());
        assertTrue(app.find("fl_mode_button", 0).isShown());
        assertTrue(app.find("fl_user_trophy_button", 0).isShown());
        // Counts render white at size 0.65 in a 138×58 box; only the tickets count uses 122×58.
        assertShows("iv_top_bar_coins_count_content", text("1234", 138, 58, Color.WHITE, 0.65f, false));
        assertShows("iv_top_bar_gems_count_content", text("56", 138, 58, Color.WHITE, 0.65f, false));
        assertShows("iv_top_bar_tickets_count_content", text("78", 122, 58, Color.WHITE, 0.65f, false));
        assertShows("iv_top_bar_star_points_count_content", text("90", 138, 58, Color.WHITE, 0.65f, false));
    }

    @Test
    public void firstRunOnAnEnglishPhoneAsksForANameThatStays() {
        app.launch("en");
        // An English first run opens the name entry in "New" mode, turns easy mode on and saves
        // both the mode and that it was decided.
        assertEquals("New", ((EditNameFragment) app.activity.getFragmentManager().findFragmentByTag("EditNameFragment")).mode);
        assertTrue(app.activity.isEasyMode);
        assertFalse(app.find("fl_play_button", 0).isShown());
        assertTrue(prefs.getBoolean(MainActivity.IS_EASY_MODE_PREF, false));
        assertTrue(prefs.getBoolean(MainActivity.IS_EASY_MODE_DEFINED_PREF, false));

        // back and an empty name keep the entry open, the latter with the error
        app.back();
        // With nothing typed, OK keeps the entry open and shows the error in color 0xFFFB5519.
        app.tap("fl_edit_name_ok_button");
        assertTrue(app.showing().contains("EditNameFragment"));
        assertShows("iv_edit_name_instruction_text_content", text("Player name cannot be empty", 912, 56, 0xFFFB5519, 0.8f, true));
        assertEquals("", app.activity.userName);

        app.type("et_edit_name_player_name", "Ann");
        app.tap("fl_edit_name_ok_button");
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment"), app.showing());
        assertShows("iv_user_name_content", text("Ann", 241, 46, Color.WHITE, 0.85f, true));

        // the name, the mode and the language of the first run stay, even on a phone now set to French
        Locale.setDefault(new Locale("fr"));
        app.restart();
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment"), app.showing());
        assertEquals("Ann", app.activity.userName);
        assertShows("iv_user_name_content", text("Ann", 241, 46, Color.WHITE, 0.85f, true));
        assertTrue(app.activity.isEasyMode);
        assertEquals("English", app.activity.language);
    }

    @Test
    public void firstRunOnOtherLanguagesAsksForTheLanguageFirst() {
        app.launch("fr");
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "LanguageSelectionFragment"), app.showing());
        assertEquals("French", app.activity.language);
        assertFalse(app.activity.isEasyMode);
        // The default of true means this passes only if false was actually saved.
        assertFalse(prefs.getBoolean(MainActivity.IS_EASY_MODE_PREF, true));
        assertTrue(prefs.getBoolean(MainActivity.IS_EASY_MODE_DEFINED_PREF, false));

        app.back();
        // Back does not close the language picker.
        assertTrue(app.showing().contains("LanguageSelectionFragment"));

        // Choosing Spanish saves it, swaps the picker for the name entry and switches drawn images
        // and text to Spanish.
        app.tap("fl_language_selection_spanish_button");
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "EditNameFragment"), app.showing());
        assertEquals("Spanish", prefs.getString(MainActivity.LANGUAGE_PREF, ""));
        assertShows("iv_shop_button_overlay", BitmapFactory.decodeResource(app.activity.getResources(), R.drawable.shop_button_overlay_spanish));
        assertShows("iv_edit_name_top_bar_text_content", text("¡BIENVENIDO!", 640, 91, Color.WHITE, 0.8f, true));
    }

    @Test
    public void phoneLanguageCodesPickTheLanguageAndTheDefaultMode() {
        // Pairs of locale code and expected language; ja, not in the list of languages, ends up as
        // English.
        String[][] codes = {{"en", "English"}, {"es", "Spanish"}, {"it", "Italian"}, {"fr", "French"}, {"de", "German"},
                {"pt", "Portuguese"}, {"ru", "Russian"}, {"zh", "Chinese"}, {"ja", "English"}};
        for (String[] code : codes) {
            // Cleared each round so a language saved in the round before cannot win.
            prefs.edit().clear().commit();
            Locale.setDefault(new Locale(code[0]));
            MainActivity activity = create();
            // The locale code is the assert message, so a failure names the locale.
            assertEquals(code[0], code[1], activity.phoneLanguage);
            assertEquals(code[0], code[1], prefs.getString(MainActivity.LANGUAGE_PREF, ""));
            // Easy mode defaults to on only where the picked language is English, the ja case
            // included.
            assertEquals(code[0], code[1].equals("English"), activity.defaultEasyMode);
        }

        // a language saved before wins over the phone's
        prefs.edit().clear().putString(MainActivity.LANGUAGE_PREF, "German").commit();
        Locale.setDefault(new Locale("es"));
        assertEquals("German", create().language);
    }

    /** onCreate only: the remote-config answer is let in (it stops its timer), the splash never ends. */
    private MainActivity create() {
        // Unlike AppDriver.launch, this stops after create, with no start or resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Bitmap text(String text, int width, int height, int color, float size, boolean shadow) {
        // Every text here is centered and uses 0 for the argument after the alignment; callers
        // vary only text, box, color, size and shadow.
        return new UniversalTextView(app.activity, width, height, text, color, size, "Center", 0, shadow).getUniversalBitmap();
    }

    private void assertShows(String idName, Bitmap expected) {
        // Assumes an ImageView holding a BitmapDrawable; any other view or drawable throws
        // ClassCastException instead of failing the assert.
        Bitmap shown = ((BitmapDrawable) ((ImageView) app.find(idName, 0)).getDrawable()).getBitmap();
        assertTrue(idName, shown.sameAs(expected));
    }
}
