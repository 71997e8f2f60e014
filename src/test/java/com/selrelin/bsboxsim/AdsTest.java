/*
 * Robolectric tests of how MainActivity picks and shows ads. One test checks the banner chosen at
 * start, one the interstitial interval, several the choice by mode, priority list and readiness,
 * one the countdown shown before a network where it is on, and one the test panel. Each test
 * starts from SettingsTest.returningPlayer(). It then sets the activity's public ad fields so that
 * one path is certain. The shown helper reads and clears the private interstitialShowing field, so
 * each assertion sees only the network picked since the previous check.
 */
package com.selrelin.bsboxsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrelin.bsboxsim.fragments.AdCountdownFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The network MainActivity last showed an interstitial from; cleared for the next check. */
    static String shown(MainActivity activity) {
        // The field is private, so it is read by reflection.
        String network = ReflectionHelpers.getField(activity, "interstitialShowing");
        // Resetting to the empty string means a later call that shows nothing reads back "", which
        // is what the negative checks assert.
        ReflectionHelpers.setField(activity, "interstitialShowing", "");
        return network;
    }

    @Test
    public void bannerByPriorityAtStartAndInterstitialAfterTheInterval() {
        AppDriver app = SettingsTest.returningPlayer();
        MainActivity activity = app.activity;
        // remote config's bannerAdPriority is Facebook
        assertEquals(app.find("rl_facebook_banner_container", 0), activity.facebookAdView.getParent());
        assertNull(activity.mAdView);
        assertNull(activity.mopubAdView);
        // a later refresh that fails while that banner shows loads no other network's banner
        ReflectionHelpers.<com.facebook.ads.AdListener>getField(activity.facebookAdView, "adListener").onError(activity.facebookAdView, null);
        assertNull(activity.mAdView);

        // an action within the interval shows nothing
        app.tap("fl_small_box_button");
        // The small box is opened inside the default interval, so no interstitial shows and mp2,
        // the sound, keeps playing.
        BoxTest.openThrough(app);
        assertEquals("", shown(activity));
        assertTrue(activity.mp2.isPlaying());

        // An interval of 0 makes the next action due for an interstitial. A unityPercentage of 1
        // makes the Unity branch certain.
        activity.interstitialIntervalTime = 0;
        activity.unityPercentage = 1;
        app.tap("fl_small_box_button");
        BoxTest.openThrough(app);
        assertEquals("Unity", shown(activity));
        assertTrue(ReflectionHelpers.<Boolean>getField(activity, "isInterstitialAdShowing"));
        // Once the interstitial shows, mp2 is null, so the sound player was dropped.
        assertNull(activity.mp2);
    }

    @Test
    public void interstitialByModeAndPriority() {
        // The saved count starts at 3, so this one showing brings it to 4, the stated limit.
        SettingsTest.prefs().edit().putInt(MainActivity.PERSONAL_AD_APPEAR_COUNT_PREF, 3).commit();
        AppDriver app = SettingsTest.returningPlayer();
        MainActivity activity = app.activity;
        // A negative interval puts every direct showInterstitialAd call past the interval check.
        activity.interstitialIntervalTime = -1;

        // the personal ad comes first, at most four times
        activity.isPersonalAdAvailable = true;
        activity.personalAdStrength = 1;
        activity.showInterstitialAd();
        // Lets the HomeAdFragment transaction and its animation run before the showing list is
        // read.
        app.idle(700);
        assertTrue(app.showing().contains("HomeAdFragment"));
        assertEquals("", shown(activity));
        assertFalse(activity.isPersonalAdAvailable);
        // The showing both clears isPersonalAdAvailable and saves the count, which rises from 3 to
        // 4.
        assertEquals(4, SettingsTest.prefs().getInt(MainActivity.PERSONAL_AD_APPEAR_COUNT_PREF, 0));
        app.tap("iv_home_ad_close_button");

        // mode 1: Unity with unityPercentage's chance, else Admob first
        activity.unityPercentage = 0;
        activity.showInterstitialAd();
        // With Unity ruled out by a percentage of 0, mode 1 falls to Admob.
        assertEquals("Admob", shown(activity));
        activity.isExiting = true;
        // While isExiting is set nothing shows. Each blocking flag is restored right after its
        // check so it cannot hide the later picks.
        activity.showInterstitialAd();
        assertEquals("", shown(activity));
        activity.isExiting = false;
        activity.isAdDisplay = false;
        activity.showInterstitialAd();
        assertEquals("", shown(activity));
        activity.isAdDisplay = true;

        // other modes: the first ready network of the priority list
        activity.interstitialAdMode = 2;
        activity.interstitialAdPriority1 = "Mopub_Facebook_Chartboost_Unity";
        activity.showInterstitialAd();
        assertEquals("Mopub", shown(activity));
        // A destroyed MoPub interstitial is not ready, so the next entry, Facebook, wins.
        activity.mopubInterstitialAd.destroy();
        activity.showInterstitialAd();
        assertEquals("Facebook", shown(activity));
        // Facebook's interstitial is private, so it is reached by reflection. Destroying it leaves
        // Chartboost as the next pick.
        ReflectionHelpers.<com.facebook.ads.InterstitialAd>getField(activity, "facebookInterstitialAd").destroy();
        activity.showInterstitialAd();
        assertEquals("Chartboost", shown(activity));
        activity.interstitialAdPriority1 = "Admob_Unity";
        activity.showInterstitialAd();
        assertEquals("Admob", shown(activity));
        // The Admob pick goes straight to the ad, with no AdCountdownFragment in between.
        assertFalse(app.showing().contains("AdCountdownFragment"));

        // before MoPub's init callback has made its interstitial, the next network shows
        activity.mopubInterstitialAd = null;
        activity.interstitialAdPriority1 = "Mopub_Admob";
        activity.showInterstitialAd();
        assertEquals("Admob", shown(activity));
    }

    /**
     * The countdown before an ad only appears when isCountdownForFacebook is true and the network
     * is Facebook. countdownPercentageForFacebook of 1 makes it certain here.
     */
    @Test
    public void countdownComesFirstWhereItIsOn() throws Exception {
        AppDriver app = SettingsTest.returningPlayer();
        MainActivity activity = app.activity;
        activity.interstitialIntervalTime = -1;
        activity.interstitialAdMode = 2;
        activity.interstitialAdPriority1 = "Facebook_Admob";
        activity.isCountdownForFacebook = true;
        activity.countdownPercentageForFacebook = 1;
        activity.showInterstitialAd();
        app.idle(100);
        assertTrue(app.showing().contains("AdCountdownFragment"));
        // While the countdown runs, no network has shown yet.
        assertEquals("", shown(activity));
        // 3-2-1 on a java.util.Timer, in real time
        for (int i = 0; i < 100 && app.showing().contains("AdCountdownFragment"); i++) {
            Thread.sleep(50);
            app.idle(50);
        }
        assertFalse(app.showing().contains("AdCountdownFragment"));
        assertEquals("Facebook", shown(activity));

        // three taps on the screen in the last second give the personal ad instead
        activity.showInterstitialAd();
        app.idle(100);
        // The running fragment is looked up by its tag so that its countdown field can be polled.
        AdCountdownFragment countdown = (AdCountdownFragment) activity.getFragmentManager().findFragmentByTag("AdCountdownFragment");
        // Waits, for at most 200 × 10 ms, until the countdown reaches its last second.
        for (int i = 0; i < 200 && countdown.countdown > 1; i++) {
            Thread.sleep(10);
            app.idle(1);
        }
        // performClick avoids the 750 ms that tap() idles for each tap, so all three clicks land
        // within the last second.
        for (int i = 0; i < 3; i++) app.find("ll_ad_countdown_front_overlay", 0).performClick();
        for (int i = 0; i < 100 && app.showing().contains("AdCountdownFragment"); i++) {
            Thread.sleep(50);
            app.idle(50);
        }
        assertTrue(app.showing().contains("HomeAdFragment"));
        assertEquals("", shown(activity));

        // no countdown for a network where it is off
        app.tap("iv_home_ad_close_button");
        // With Admob first, no countdown precedes the ad even though isCountdownForFacebook is
        // still true.
        activity.interstitialAdPriority1 = "Admob_Facebook";
        activity.showInterstitialAd();
        app.idle(100);
        assertFalse(app.showing().contains("AdCountdownFragment"));
        assertEquals("Admob", shown(activity));
    }

    @Test
    public void testPanelButtonsRunTheirActionAndClose() {
        AppDriver app = SettingsTest.returningPlayer();
        MainActivity activity = app.activity;
        // Buttons 1 to 5 show these interstitials in this order. The other buttons run other
        // actions, whose banners and toasts are checked after the loop.
        String[] interstitials = {"Admob", "Facebook", "Unity", "Chartboost", "Mopub"};
        for (int n = 1; n <= 16; n++) {
            activity.showTestPanelFragment();
            app.idle(300);
            app.tap("fl_test_panel_button_" + n);
            // Every one of the 16 buttons must close the panel. The button number goes into the
            // failure message.
            assertFalse("button " + n, app.showing().contains("TestPanelFragment"));
            if (n <= 5) assertEquals(interstitials[n - 1], shown(activity));
        }
        // After all buttons, Admob's banner sits in rl_ads_background and MoPub's in its own
        // container, and bannerShowing names MoPub.
        assertEquals(app.find("rl_ads_background", 0), activity.mAdView.getParent());
        assertEquals(app.find("rl_mopub_banner_container", 0), activity.mopubAdView.getParent());
        assertEquals("Mopub", ReflectionHelpers.getField(activity, "bannerShowing"));
        assertTrue(ShadowToast.shownToastCount() >= 3);
        // Of the toasts shown, the latest must contain the Unity line reading "(1)Unity - YES".
        assertTrue(ShadowToast.getTextOfLatestToast().contains("(1)Unity - YES"));

        // With MoPub's interstitial destroyed, button 5 shows a not-loaded toast and no network.
        activity.mopubInterstitialAd.destroy();
        activity.showTestPanelFragment();
        app.idle(300);
        app.tap("fl_test_panel_button_5");
        assertEquals("Mopub interstitial is not loaded", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(activity));
    }
}
