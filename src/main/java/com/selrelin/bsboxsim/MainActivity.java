/*
 * Runs the app from one activity that owns the player's profile, currency and box counters,
 * reading them from the default SharedPreferences in onCreate and writing all of them back through
 * savePreferencesData after each change. Startup races a Firebase Remote Config fetch against a
 * fallback timer. The first of the two to finish marks Firebase ready, and initialization runs
 * once the splash is ready too, building the collections, showing the first fragments and starting
 * the ad SDKs. Each screen is a fragment in its own container under a fixed tag. Ads from several
 * networks follow remote priority strings, and interstitials are spaced by
 * interstitialIntervalTime.
 */
package com.selrelin.bsboxsim;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selrelin.bsboxsim.box.BigBox;
import com.selrelin.bsboxsim.box.Box;
import com.selrelin.bsboxsim.box.CoinBox;
import com.selrelin.bsboxsim.box.DoublerBox;
import com.selrelin.bsboxsim.box.GemBox;
import com.selrelin.bsboxsim.box.MegaBox;
import com.selrelin.bsboxsim.box.SmallBox;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.fragments.AdCountdownFragment;
import com.selrelin.bsboxsim.fragments.BattleResultFragment;
import com.selrelin.bsboxsim.fragments.BoxObtainFragment;
import com.selrelin.bsboxsim.fragments.BrawlerListFragment;
import com.selrelin.bsboxsim.fragments.BrawlerProfileFragment;
import com.selrelin.bsboxsim.fragments.DisclaimerFragment;
import com.selrelin.bsboxsim.fragments.EditNameFragment;
import com.selrelin.bsboxsim.fragments.ExitConfirmationFragment;
import com.selrelin.bsboxsim.fragments.HomeAdFragment;
import com.selrelin.bsboxsim.fragments.LanguageSelectionFragment;
import com.selrelin.bsboxsim.fragments.LeaderboardFragment;
import com.selrelin.bsboxsim.fragments.ModeSelectionFragment;
import com.selrelin.bsboxsim.fragments.NotificationFragment;
import com.selrelin.bsboxsim.fragments.PlayerProfileFragment;
import com.selrelin.bsboxsim.fragments.PowerPointSelectionFragment;
import com.selrelin.bsboxsim.fragments.ProfileFragment;
import com.selrelin.bsboxsim.fragments.RatingRequestFragment;
import com.selrelin.bsboxsim.fragments.SettingsFragment;
import com.selrelin.bsboxsim.fragments.ShopFragment;
import com.selrelin.bsboxsim.fragments.SplashFragment;
import com.selrelin.bsboxsim.fragments.TestPanelFragment;
import com.selrelin.bsboxsim.fragments.TopBarFragment;
import com.selrelin.bsboxsim.fragments.TrophyRoadRewardFragment;
import com.selrelin.bsboxsim.fragments.UpdateSurgeFragment;
import com.selrelin.bsboxsim.fragments.VideoRewardsFragment;
import com.selrelin.bsboxsim.support.BattleResultItem;
import com.selrelin.bsboxsim.support.BrawlerCollection;
import com.selrelin.bsboxsim.support.LeaderboardCollection;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;
import com.selrelin.bsboxsim.support.TrophyRoadCollection;
import com.selrelin.bsboxsim.support.VideoRewardsCollection;
import com.selrelin.bsboxsim.support.VideoRewardsItem;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * Account and placement identifiers handed to the AdMob SDK when the banner view and the
     * interstitial are built. Like the other network identifiers here they are static, so any
     * value assigned at runtime stays for the rest of the process.
     */
    private static String ADMOB_APP_ID = "";
    private static String ADMOB_BANNER_AD_UNIT_ID = "";
    private static String ADMOB_INTERSTITIAL_AD_UNIT_ID = "";

    // facebook interstitial ad
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;
    private static String FACEBOOK_APP_ID = "";
    private static String FACEBOOK_BANNER_PLACEMENT_ID = "";
    private static String FACEBOOK_INTERSTITIAL_PLACEMENT_ID = "";
    private static String FACEBOOK_REWARDED_VIDEO_PLACEMENT_ID = "";

    // admob banner ad
    public com.google.android.gms.ads.AdView mAdView;

    // admob interstitial ad
    private InterstitialAd admobInterstitialAd;

    // facebook banner ad
    public AdView facebookAdView;

    //mopub
    public MoPubView mopubAdView;
    /**
     * Stays null until the MoPub SDK reports that initialization has finished and
     * requestMopubInterstitialAds builds it, which is why every MoPub readiness check here tests
     * for null first. MOPUB_INTERSTITIAL_ID is also the ad unit handed to SdkConfiguration.
     */
    public MoPubInterstitial mopubInterstitialAd;
    public static String MOPUB_BANNER_ID = "";
    public static String MOPUB_INTERSTITIAL_ID = "";

    //chartboost
    private static String CHARTBOOST_APP_ID = "";
    private static String CHARTBOOST_APP_SIGNATURE = "";

    //unity
    private static String UNITY_GAME_ID = "";

    // firebase remote config
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    // player collection data
    public BrawlerCollection brawlerCollection;
    public TrophyRoadCollection trophyRoadCollection;
    public ArrayList<BattleResultItem> battleResultList;
    public LeaderboardCollection leaderboardCollection;

    // choose box items
    public Box currentBox;

    // player current brawler
    public Brawler currentBrawler;

    // preference key
    public static String IS_EASY_MODE_PREF = "Is Easy Mode Pref";
    public static String IS_EASY_MODE_DEFINED_PREF = "Is Easy Mode Defined Pref";
    public static String LANGUAGE_PREF = "Language Pref";
    public static String LAST_OPENED_VERSION_CODE_PREF = "Last Opened Version Code Pref";
    public static String APP_OPEN_COUNT_PREF = "App Open Count Pref";
    public static String APP_EXIT_CLICK_COUNT_PREF = "App Exit Click Count Pref";
    public static String TOTAL_ACTION_COUNT_PREF = "Total Action Count Pref";
    public static String USER_NAME_PREF = "User Name Pref";
    public static String USER_ICON_PREF = "User Icon Pref";
    public static String COIN_COUNT_PREF = "Coin Count Pref";
    public static String GEM_COUNT_PREF = "Gem Count Pref";
    public static String STAR_POINT_COUNT_PREF = "Star Point Count Pref";
    public static String TICKET_COUNT_PREF = "Ticket Count Pref";
    public static String DOUBLER_COUNT_PREF = "Doubler Count Pref";
    public static String TROPHY_COUNT_PREF = "Trophy Count Pref";
    public static String HIGHEST_TROPHIES_COUNT_PREF = "Highest Trophies Count Pref";
    public static String BOX_OPEN_COUNT_PREF = "Box Open Count Pref";
    public static String SMALL_BOX_OPEN_COUNT_PREF = "Small Box Open Count Pref";
    public static String BIG_BOX_OPEN_COUNT_PREF = "Big Box Open Count Pref";
    public static String MEGA_BOX_OPEN_COUNT_PREF = "Mega Box Open Count Pref";
    public static String SMALL_BOX_TOKEN_COUNT_PREF = "Small Box Token Count Pref";
    public static String SMALL_BOX_COUNT_PREF = "Small Box Count Pref";
    public static String BIG_BOX_TOKEN_COUNT_PREF = "Big Box Token Count Pref";
    public static String BIG_BOX_COUNT_PREF = "Big Box Count Pref";
    public static String WIN_3V3_COUNT_PREF = "Win 3V3 Count Pref";
    public static String WIN_SHOWDOWN_COUNT_PREF = "Win Showdown Count Pref";
    public static String BATTLE_COUNT_PREF = "Battle Count Pref";
    public static String COLLECTED_GEM_COUNT_PREF = "Collected Gem Count Pref";
    public static String COLLECTED_COIN_COUNT_PREF = "Collected Coin Count Pref";
    public static String MAX_BATTLE_MULTIPLIER_PREF = "Max Battle Multiplier Pref";
    public static String CURRENT_BATTLE_MULTIPLIER_PREF = "Current Battle Multiplier Pref";
    public static String MAX_TICKET_MULTIPLIER_PREF = "Max Ticket Multiplier Pref";
    public static String CURRENT_TICKET_MULTIPLIER_PREF = "Current Ticket Multiplier Pref";
    public static String CURRENT_EVENT_MODE_PREF = "Current Event Mode Pref";
    public static String CURRENT_BRAWLER_NAME_PREF = "Current Brawler Name Pref";
    public static String IS_PLAY_SOUND_PREF = "Is Play Sound Pref";
    public static String IS_PLAY_MUSIC_PREF = "Is Play Music Pref";
    public static String IS_RATING_REQUEST_DISPLAY_AVAILABLE_PREF = "Is Rating Request Display Available Pref";
    public static String IS_PERSONAL_AD_AVAILABLE_PREF = "Is Personal Ad Available Pref";
    public static String PERSONAL_AD_APPEAR_COUNT_PREF = "Personal Ad Appear Count";

    // language
    public String language = "Unknown";
    public String phoneLanguage = "Unknown";

    private int maxAllowableAdHeight = 225; // banner ads taller than this are destroyed
    private int maxAllowableAdWidth = 960;

    // interstitial ad time control
    private long lastInterstitialTime = 0;
    private boolean isFirstIntertitialShown = false;
    /**
     * True from updateAdDataAndReload until the next onResume. While it is set, playSound,
     * playExtraSound and playMusic return without playing, so audio does not start over a
     * full-screen ad.
     */
    private boolean isInterstitialAdShowing = false;
    /**
     * Name of the network whose banner loaded most recently, or None once a failure chain ran out
     * of networks. The failure callbacks cascade only while it still holds its initial value or
     * None, and increaseActionCount retries only when it is None.
     */
    private String bannerShowing = "";
    /**
     * The network that served the last interstitial or rewarded video. updateAdDataAndReload reads
     * it so that it does not cache a Chartboost ad while a Chartboost ad is on screen.
     */
    private String interstitialShowing = "";

    // firebase time control
    public Timer firebaseTimer;
    /**
     * Delay before the fallback timer fires. onCreate lowers it to 4500 ms when easy mode was
     * already decided on an earlier launch. It must be changed before setupFirebase runs, because
     * setupFirebase reads it when scheduling.
     */
    public int firebaseWaitingTime = 6500; // 6.5s
    /**
     * firebaseStart is stamped just before the fetch. On success, firebaseTotal becomes the
     * elapsed milliseconds, which printFirebaseValues shows. A fetch that fails or never returns
     * leaves firebaseTotal at 0.
     */
    public long firebaseStart = 0;
    public long firebaseTotal = 0;
    public boolean isFirebaseSuccess = false;

    // app timer, used to refresh video rewards items 5 minutes once
    Timer appTimer;
    public ArrayList<VideoRewardsItem> currentVideoRewardsList;

    // new brawler unlocking sequence
    public ArrayList<Integer> newBrawlerSequence;

    // ad setting
    public boolean isAdDisplay = true;
    public boolean isShowBannerAd = true;
    public long bannerAdAppOpenCount = 1;
    public double unityPercentage = 0.95;
    public long interstitialIntervalTime = 95000; // 95s
    public boolean isUseDifferentUnityID = false;
    public boolean isShowDisclaimer = false;
    public boolean isShowUpdateForFirstOpen = false;

    public long interstitialAdMode = 1; // 1 uses unityPercentage, otherwise follows priority
    public long rewardedAdMode = 1; // 1 use unity first, otherwise follow priority
    public String bannerAdPriority = "Facebook";
    public String bannerAdPriority2 = "Admob";
    public String bannerAdPriority3 = "Mopub";
    /**
     * Priority strings are network names joined by underscores. The ad paths split them and try
     * each name in order, and skip any name they do not recognise. With the default, Unity is
     * tried first and Chartboost last.
     */
    public String interstitialAdPriority1 = "Unity_Facebook_Admob_Mopub_Chartboost";
    public String interstitialAdPriority2 = "Unity_Facebook_Admob_Mopub_Chartboost";
    /**
     * The swap is decided once per successful fetch. A roll from getRandomConstant lies in [0, 1),
     * so the default of 1 can never be exceeded and priority1 is always kept. A value of 0.7 would
     * replace it on roughly 30 percent of launches.
     */
    public double interstitialPriorityPercentage = 1; // chance of keeping priority1 instead of priority2
    public String rewardedAdPriority = "Unity_Facebook_Admob_Mopub_Chartboost";
    /**
     * Cap and spacing for banner retries in increaseActionCount. With the defaults, once
     * bannerShowing is None a retry happens at each action count divisible by 5, at most three
     * times per launch. The limit is per launch because tryRequestBannerAdCount is not saved.
     */
    public long maxTryRequestBannerAd = 3;
    public long tryRequestBannerAdInterval = 5;

    /**
     * Per-network countdown switches. When a network's flag is on and a roll from
     * getRandomConstant is at or below that network's percentage, AdCountdownFragment is shown for
     * that network instead of the ad. A percentage of 0.3 means about three calls in ten go
     * through the countdown.
     */
    public boolean isCountdownForAdmob = false;
    public boolean isCountdownForUnity = false;
    public boolean isCountdownForFacebook = false;
    public boolean isCountdownForChartboost = false;
    public boolean isCountdownForMopub = false;
    public double countdownPercentageForAdmob = 0;
    public double countdownPercentageForUnity = 0;
    public double countdownPercentageForFacebook = 0;
    public double countdownPercentageForChartboost = 0;
    public double countdownPercentageForMopub = 0;

    /**
     * Remote settings for the in-app house ad. updateRemoteConfig uses isShowPersonalAd and
     * personalAdFrequency to decide whether the house ad becomes available. personalAdStrength is
     * the chance that an interstitial slot shows HomeAdFragment instead of a network ad.
     */
    public boolean isShowPersonalAd = false;
    public String personalAdURL = "com.gianttomato.crchestsim";
    public double personalAdFrequency = 0;
    public String personalAdImage = "ChestSimulator";
    public double personalAdStrength = 0.6;

    // home screen
    public boolean isMoreAppsButtonAvailable = false;

    /**
     * isPersonalAdAvailable is saved, so once it is switched on it stays on across launches until
     * totalPersonalAdAppeared reaches 4. Nothing here switches it off before that.
     */
    public boolean isPersonalAdAvailable = false;
    private int totalPersonalAdAppeared = 0;

    /**
     * isEasyModeDefined pins isEasyMode once chosen, so later launches keep it. The choice comes
     * from the remote isEasyMode when the fetch succeeds with isFirebaseSuccess true. Otherwise it
     * comes from defaultEasyMode, when the fetch fails or when initialization finds the mode still
     * undecided. isReviewMode is read on each successful fetch and is never saved.
     */
    public boolean isEasyMode = false;
    public boolean isEasyModeDefined = false;
    public boolean defaultEasyMode = false;
    public boolean isReviewMode = false;

    /**
     * initialization dismisses the splash only when isInitialized and isFragmentLoaded are both
     * true, and onResume restarts music only once isFragmentLoaded is set. isSplashScreenReady and
     * isFirebaseReady must both be true before initialization runs.
     */
    public boolean isFragmentLoaded = false;
    public boolean isInitialized = false;
    public boolean isSplashScreenReady = false;
    public boolean isFirebaseReady = false;

    // configuration
    public int screenWidth = 0;
    public int screenHeight = 0;

    // profile
    public int appOpenCount = 0;
    public int appExitClickCount = 0;
    public int totalActionCount = 0;
    public int boxOpenCount = 0;
    public String userName = "";
    public int userIconID = 1;
    public int coinCount = 0;
    public int gemCount = 0;
    public int starPointCount = 0;
    public int ticketCount = 0;
    public int doublerCount = 0;
    public int trophyCount = 0;
    public int highestTrophies = 0;
    public int smallBoxOpenCount = 0;
    public int bigBoxOpenCount = 0;
    public int megaBoxOpenCount = 0;
    public int win3v3Count = 0;
    public int winShowdownCount = 0;
    public int battleCount = 0;
    public int collectedGemCount = 0;
    public int collectedCoinCount = 0;
    /**
     * The battle multiplier defaults to 5 and the ticket multiplier cap to 30. increaseTickets
     * keeps currentTicketMultiplier no larger than ticketCount, and raises it from 0 to 1 as soon
     * as tickets appear.
     */
    public int currentBattleMultiplier = 5;
    public int maxBattleMultiplier = 5;
    public int currentTicketMultiplier = 0;
    public int maxTicketMultiplier = 30;
    public String currentEventMode = "";
    public String currentBrawlerName = "Shelly";
    public boolean isPlaySound = true;
    public boolean isPlayMusic = true;
    public boolean isRatingRequestDisplayAvailable = true;
    /**
     * Compared with lastOpenedVersionCode in initialization. The update panel appears only while
     * this value is 5, so raising it means changing those checks as well, or upgrades stop showing
     * the panel.
     */
    public int appVersionCode = 5;
    public int lastOpenedVersionCode = 0;

    // box open
    public int smallBoxTokenCount = 0;
    public int smallBoxCount = 0;
    public int bigBoxTokenCount = 0;
    public int bigBoxCount = 0;
    public int megaBoxPrice = 80;
    public int playTokenCount = 1000000;
    public int playTokenCap = 1000000;
    /**
     * Both are replaced at random in initialization. backgroundMusic is a name passed to
     * SoundRetriever.getSound, both at startup and each time onResume restarts the music.
     */
    public String backgroundColor = "Blue";
    public String backgroundMusic = "MusicMenu";

    // banner ad try request count
    public int tryRequestBannerAdCount = 0;

    // other control
    public boolean isBoxOpening = false;
    public boolean isBattling = false;
    public boolean isExiting = false; // no ads while the exit confirmation is shown
    public String playingMusic = "";

    // video rewards
    public int videoRewardsTime = 0;
    public VideoRewardsItem pendingRewardItem;

    /**
     * Loads the saved profile, resolves the language, sets date-dependent defaults, starts the
     * Remote Config race and shows the splash. Nothing here depends on Remote Config;
     * initialization runs later from the fetch or timer path. The step that changes
     * firebaseWaitingTime must stay before setupFirebase, which reads that value when scheduling
     * the fallback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // setup screen size
        Resources resources = getResources();
        screenWidth = resources.getDisplayMetrics().widthPixels;
        screenHeight = resources.getDisplayMetrics().heightPixels;
        // The banner limits scale with the screen. A 1920 by 1080 display gives 225 * 1080 / 1080
        // = 225 pixels of height and 1920 * 11 / 20 = 1056 pixels of width. The arithmetic is
        // integer, and the multiplication happens before the division.
        maxAllowableAdHeight = (int)(225 * screenHeight / 1080);
        maxAllowableAdWidth = (int)(screenWidth * 11 / 20);

        // load preference profile data
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Each default here is what a first launch sees. savePreferencesData writes every one of
        // these keys and runs a few steps below, so from the second launch on the defaults no
        // longer apply.
        isEasyMode = sharedPreferences.getBoolean(IS_EASY_MODE_PREF, false);
        isEasyModeDefined = sharedPreferences.getBoolean(IS_EASY_MODE_DEFINED_PREF, false);
        language = sharedPreferences.getString(LANGUAGE_PREF, "Unknown");
        lastOpenedVersionCode = sharedPreferences.getInt(LAST_OPENED_VERSION_CODE_PREF, 0);
        appOpenCount = sharedPreferences.getInt(APP_OPEN_COUNT_PREF, 0);
        appExitClickCount = sharedPreferences.getInt(APP_EXIT_CLICK_COUNT_PREF, 0);
        totalActionCount = sharedPreferences.getInt(TOTAL_ACTION_COUNT_PREF, 0);
        userName = sharedPreferences.getString(USER_NAME_PREF, "");
        userIconID = sharedPreferences.getInt(USER_ICON_PREF, 1);
        coinCount = sharedPreferences.getInt(COIN_COUNT_PREF, 0);
        gemCount = sharedPreferences.getInt(GEM_COUNT_PREF, 0);
        starPointCount = sharedPreferences.getInt(STAR_POINT_COUNT_PREF, 0);
        ticketCount = sharedPreferences.getInt(TICKET_COUNT_PREF, 0);
        doublerCount = sharedPreferences.getInt(DOUBLER_COUNT_PREF, 0);
        trophyCount = sharedPreferences.getInt(TROPHY_COUNT_PREF, 0);
        highestTrophies = sharedPreferences.getInt(HIGHEST_TROPHIES_COUNT_PREF, 0);
        boxOpenCount = sharedPreferences.getInt(BOX_OPEN_COUNT_PREF, 0);
        smallBoxOpenCount = sharedPreferences.getInt(SMALL_BOX_OPEN_COUNT_PREF, 0);
        bigBoxOpenCount = sharedPreferences.getInt(BIG_BOX_OPEN_COUNT_PREF, 0);
        megaBoxOpenCount = sharedPreferences.getInt(MEGA_BOX_OPEN_COUNT_PREF, 0);
        smallBoxTokenCount = sharedPreferences.getInt(SMALL_BOX_TOKEN_COUNT_PREF, 0);
        smallBoxCount = sharedPreferences.getInt(SMALL_BOX_COUNT_PREF, 0);
        bigBoxTokenCount = sharedPreferences.getInt(BIG_BOX_TOKEN_COUNT_PREF, 0);
        bigBoxCount = sharedPreferences.getInt(BIG_BOX_COUNT_PREF, 0);
        win3v3Count = sharedPreferences.getInt(WIN_3V3_COUNT_PREF, 0);
        winShowdownCount = sharedPreferences.getInt(WIN_SHOWDOWN_COUNT_PREF, 0);
        battleCount = sharedPreferences.getInt(BATTLE_COUNT_PREF, 0);
        collectedGemCount = sharedPreferences.getInt(COLLECTED_GEM_COUNT_PREF, 0);
        collectedCoinCount = sharedPreferences.getInt(COLLECTED_COIN_COUNT_PREF, 0);
        maxBattleMultiplier = sharedPreferences.getInt(MAX_BATTLE_MULTIPLIER_PREF, 5);
        currentBattleMultiplier = sharedPreferences.getInt(CURRENT_BATTLE_MULTIPLIER_PREF, 5);
        maxTicketMultiplier = sharedPreferences.getInt(MAX_TICKET_MULTIPLIER_PREF, 30);
        currentTicketMultiplier = sharedPreferences.getInt(CURRENT_TICKET_MULTIPLIER_PREF, 1);
        currentEventMode = sharedPreferences.getString(CURRENT_EVENT_MODE_PREF, "");
        currentBrawlerName = sharedPreferences.getString(CURRENT_BRAWLER_NAME_PREF, "Shelly");
        isPlaySound = sharedPreferences.getBoolean(IS_PLAY_SOUND_PREF, true);
        isPlayMusic = sharedPreferences.getBoolean(IS_PLAY_MUSIC_PREF, true);
        isRatingRequestDisplayAvailable = sharedPreferences.getBoolean(IS_RATING_REQUEST_DISPLAY_AVAILABLE_PREF, true);
        isPersonalAdAvailable = sharedPreferences.getBoolean(IS_PERSONAL_AD_AVAILABLE_PREF, false);
        totalPersonalAdAppeared = sharedPreferences.getInt(PERSONAL_AD_APPEAR_COUNT_PREF, 0);

        // detect phone language
        String detectedPhoneLanguage = Locale.getDefault().getLanguage();
        if(detectedPhoneLanguage.equals("en"))
        {
            phoneLanguage = "English";
        }
        else if(detectedPhoneLanguage.equals("es"))
        {
            phoneLanguage = "Spanish";
        }
        else if(detectedPhoneLanguage.equals("it"))
        {
            phoneLanguage = "Italian";
        }
        else if(detectedPhoneLanguage.equals("fr"))
        {
            phoneLanguage = "French";
        }
        else if(detectedPhoneLanguage.equals("de"))
        {
            phoneLanguage = "German";
        }
        else if(detectedPhoneLanguage.equals("pt"))
        {
            phoneLanguage = "Portuguese";
        }
        else if(detectedPhoneLanguage.equals("ru"))
        {
            phoneLanguage = "Russian";
        }
        else if(detectedPhoneLanguage.equals("zh"))
        {
            phoneLanguage = "Chinese";
        }
        else
        {
            phoneLanguage = "English";
        }

        // save phone language if not defined
        if(language.equals("Unknown"))
        {
            language = phoneLanguage;
        }

        // Saves the resolved language right away. This also rewrites every other field with the
        // values just loaded.
        savePreferencesData();

        // date-dependent defaults
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // January is 0
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Each date condition here is true from a cutoff day onward: in the cutoff month from the
        // given day, in any later month of that year, and in every later year. defaultEasyMode
        // ends up false only for a non-English phone on or after its cutoff; an English phone
        // always gets true. It matters only when no earlier launch or remote value has decided
        // easy mode.
        if(!phoneLanguage.equals("English") && ((year == 2020 && month == 4 && day >= 26) || (year == 2020 && month >= 5) || (year >= 2021)))
        {
            defaultEasyMode = false;
        }
        else
        {
            defaultEasyMode = true;
        }

        // before 7 May 2020, no banner ad
        if(!((year == 2020 && month == 5 && day >= 7) || (year == 2020 && month >= 6) || (year >= 2021)))
        {
            // These date adjustments are only starting values. A successful fetch overwrites
            // isShowBannerAd and interstitialIntervalTime, and also bannerAdAppOpenCount when
            // isFirebaseSuccess is true, so these values hold only until a fetch succeeds.
            isShowBannerAd = false;
        }

        // before 7 May 2020, interstitial interval is 120s
        if(!((year == 2020 && month == 5 && day >= 7) || (year == 2020 && month >= 6) || (year >= 2021)))
        {
            interstitialIntervalTime = 120000;
        }

        // before 22 May 2020, banner ad from the second app open
        if(!((year == 2020 && month == 5 && day >= 22) || (year == 2020 && month >= 6) || (year >= 2021)))
        {
            bannerAdAppOpenCount = 2;
        }

        // shorter waiting time once easy mode is defined
        if(isEasyModeDefined)
        {
            // Once easy mode is decided, the remote isEasyMode value can no longer change it, and
            // the fallback fires 2000 ms sooner.
            firebaseWaitingTime = 4500;
        }

        setupFirebase();

        // The tag used here is what dismissSplashFragment later searches for.
        showSplashFragment();
    }

    // executed when both splash screen and firebase are ready
    public void initialization()
    {
        // The Firebase side can start this at most once, since each fetch or timer path sets
        // isFirebaseReady before calling it and also checks isSplashScreenReady. If neither
        // outcome of the fetch has decided easy mode by now, for example because the fallback
        // timer won, defaultEasyMode is pinned and saved here.
        if(!isEasyModeDefined)
        {
            isEasyMode = defaultEasyMode;
            isEasyModeDefined = true;

            savePreferencesData();
        }

        // The collection must exist before setupNewBrawlerSequence, which sizes its list from
        // brawlerList, and before currentBrawler is looked up by its saved name.
        brawlerCollection = new BrawlerCollection(this);
        setupNewBrawlerSequence();
        currentBrawler = brawlerCollection.getBrawlerFromName(currentBrawlerName);

        trophyRoadCollection = new TrophyRoadCollection(this);
        trophyRoadCollection.loadAllTrophyRoadItems();

        // The app timer fires its first tick at once. Because videoRewardsTime starts at 0, that
        // first tick already builds the video rewards list.
        setupAppTimer();

        // first open, set last open version code
        if(lastOpenedVersionCode == 0)
        {
            lastOpenedVersionCode = appVersionCode;

            savePreferencesData();

            if(appVersionCode == 5 && isShowUpdateForFirstOpen)
            {
                showUpdateSurgeFragment();
            }
        }
        // version updated, show the update panel
        else if(lastOpenedVersionCode < appVersionCode)
        {
            lastOpenedVersionCode = appVersionCode;

            savePreferencesData();

            if(appVersionCode == 5)
            {
                showUpdateSurgeFragment();
            }
        }

        // random background color
        double colorRandomNum = getRandomConstant();
        if(isEasyMode || isReviewMode)
        {
            if(colorRandomNum < 0.70)
            {
                backgroundColor = "Red";
            }
            else
            {
                backgroundColor = "Blue";
            }
        }
        else
        {
            if(colorRandomNum < 0.85)
            {
                backgroundColor = "Blue";
            }
            else
            {
                backgroundColor = "Red";
            }
        }

        // choose background music
        double musicRandomNum = getRandomConstant();
        if(isEasyMode || isReviewMode)
        {
            if(musicRandomNum < 0.35)
            {
                backgroundMusic = "MusicCny";
            }
            else
            {
                backgroundMusic = "MusicWinter";
            }
        }
        else
        {
            if(musicRandomNum < 0.25)
            {
                backgroundMusic = "MusicMenu";
            }
            else if(musicRandomNum < 0.60)
            {
                backgroundMusic = "MusicCny";
            }
            else
            {
                backgroundMusic = "MusicWinter";
            }
        }

        // The top bar is added rather than replaced, so this step must run only once per activity.
        // increaseAppOpenCount runs before the first-run check, so the very first launch reaches
        // that check with a count of 1.
        showProfileFragment();
        showTopBarFragment();
        increaseAppOpenCount();

        // show edit name fragment first time open
        if(appOpenCount == 1)
        {
            // First launch only: an English phone goes straight to naming, and any other language
            // goes first to language selection in mode New. When the remote flag is on, the
            // disclaimer is shown in its own container during the same launch.
            if(phoneLanguage.equals("English"))
            {
                showEditNameFragment("New");
            }
            else
            {
                showLanguageSelectionFragment("New");
            }

            if(isShowDisclaimer)
            {
                showDisclaimerFragment();
            }
        }

        // The completion listener is empty, so the banner and interstitial requests below do not
        // wait for AdMob to finish initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Only the first banner priority is requested here; the other two are reached only through
        // the failure callbacks. With bannerAdAppOpenCount at 2, the first launch has appOpenCount
        // 1 and shows no banner, while the second launch shows one.
        if(isAdDisplay && isShowBannerAd && appOpenCount >= bannerAdAppOpenCount)
        {
            if(bannerAdPriority.equals("Admob"))
            {
                showAdmobBanner();
            }
            else if(bannerAdPriority.equals("Facebook"))
            {
                showFacebookBanner();
            }
            else if(bannerAdPriority.equals("Mopub"))
            {
                showMopubBanner();
            }
        }

        // start the interstitial interval from now
        lastInterstitialTime = System.currentTimeMillis();

        // admob init
        admobInterstitialAd = new InterstitialAd(this);
        admobInterstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_AD_UNIT_ID);
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed()
            {
                requestNewAdmobInterstitial();
            }
        });

        // only load ad when ads are enabled
        if(isAdDisplay)
        {
            requestNewAdmobInterstitial();
        }

        // unity instantiate
        UnityAds.initialize(this,  UNITY_GAME_ID, false);

        // chartboost instantiate
        Chartboost.startWithAppId(this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE);
        // startWithAppId comes before Chartboost.onCreate, and the lifecycle overrides below
        // forward the remaining activity steps. The delegate caches a new ad for the Default
        // location whenever one is dismissed or closed. updateAdDataAndReload relies on this by
        // not caching while Chartboost is the network on screen.
        Chartboost.onCreate(this);

        Chartboost.setAutoCacheAds(true);
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didDismissInterstitial(String location)
            {
                Chartboost.cacheInterstitial("Default");
            }

            @Override
            public void didCloseInterstitial(String location)
            {
                Chartboost.cacheInterstitial("Default");
            }
        });

        // only load ad when ads are enabled
        if(isAdDisplay)
        {
            Chartboost.cacheInterstitial("Default");
        }

        // facebook init
        AudienceNetworkAds.initialize(this);

        // facebook interstitial
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, FACEBOOK_INTERSTITIAL_PLACEMENT_ID);
        // The listener reloads only after a dismissal, and only when no ad is already loaded. Load
        // errors are ignored, so a failed Facebook load is not retried from here.
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                if(facebookInterstitialAd != null && !facebookInterstitialAd.isAdLoaded())
                {
                    facebookInterstitialAd.loadAd();
                }
            }
        });

        // only load ad when ads are enabled
        if(isAdDisplay)
        {
            facebookInterstitialAd.loadAd();
        }

        // mopub init
        final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(MOPUB_INTERSTITIAL_ID).withLegitimateInterestAllowed(false).build();
        MoPub.initializeSdk(this, sdkConfiguration, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                requestMopubInterstitialAds();
            }
        });

        // Makes the hardware volume keys adjust the music stream that the MediaPlayers use, even
        // while nothing is playing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Starts the chosen background track. playMusic does nothing if music is turned off or an
        // interstitial is marked as showing.
        playMusic(SoundRetriever.getSound(backgroundMusic));

        isInitialized = true;

        // The splash is dismissed here only if isFragmentLoaded is already true.
        if(isInitialized && isFragmentLoaded)
        {
            dismissSplashFragment();
        }
    }

    /**
     * Starts the Remote Config fetch and a fallback timer that race to mark Firebase ready. The
     * 120-second minimum fetch interval lets fetchAndActivate reuse cached values when the app
     * relaunches within two minutes, and defaults come from remote_config_defaults. The listener
     * is tied to this activity, so the Tasks API drops it if the activity stops first. A success
     * that arrives after the timer still copies every remote value, but updateRemoteConfig then
     * finds isFirebaseReady set and does not run initialization again.
     */
    public void setupFirebase()
    {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(120)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        firebaseStart = System.currentTimeMillis();

        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // Each getter returns the activated remote value, or the value from the
                    // defaults XML when a key is missing, so these assignments run even when they
                    // only copy defaults. isFirebaseSuccess is itself a remote key. It gates two
                    // values, bannerAdAppOpenCount and the first easy mode decision, which are
                    // taken only when it is true.
                    isFirebaseSuccess = mFirebaseRemoteConfig.getBoolean("isFirebaseSuccess");
                    isAdDisplay = mFirebaseRemoteConfig.getBoolean("isAdDisplay");
                    isShowBannerAd = mFirebaseRemoteConfig.getBoolean("isShowBannerAd");
                    if(isFirebaseSuccess)
                    {
                        bannerAdAppOpenCount = mFirebaseRemoteConfig.getLong("bannerAdAppOpenCount");
                    }
                    unityPercentage = mFirebaseRemoteConfig.getDouble("unityPercentage");
                    isUseDifferentUnityID = mFirebaseRemoteConfig.getBoolean("isUseDifferentUnityID");
                    isShowDisclaimer = mFirebaseRemoteConfig.getBoolean("isShowDisclaimer");
                    isShowUpdateForFirstOpen = mFirebaseRemoteConfig.getBoolean("isShowUpdateForFirstOpen");
                    // personal ad data
                    isShowPersonalAd = mFirebaseRemoteConfig.getBoolean("isShowPersonalAd");
                    personalAdURL = mFirebaseRemoteConfig.getString("personalAdURL");
                    personalAdFrequency = mFirebaseRemoteConfig.getDouble("personalAdFrequency");
                    personalAdStrength = mFirebaseRemoteConfig.getDouble("personalAdStrength");
                    personalAdImage = mFirebaseRemoteConfig.getString("personalAdImage");

                    // more apps button
                    isMoreAppsButtonAvailable = mFirebaseRemoteConfig.getBoolean("isMoreAppsButtonAvailable");

                    interstitialAdMode = mFirebaseRemoteConfig.getLong("interstitialAdMode");
                    rewardedAdMode = mFirebaseRemoteConfig.getLong("rewardedAdMode");
                    bannerAdPriority = mFirebaseRemoteConfig.getString("bannerAdPriority");
                    bannerAdPriority2 = mFirebaseRemoteConfig.getString("bannerAdPriority2");
                    bannerAdPriority3 = mFirebaseRemoteConfig.getString("bannerAdPriority3");
                    interstitialAdPriority1 = mFirebaseRemoteConfig.getString("interstitialAdPriority1");
                    interstitialAdPriority2 = mFirebaseRemoteConfig.getString("interstitialAdPriority2");
                    interstitialPriorityPercentage = mFirebaseRemoteConfig.getDouble("interstitialPriorityPercentage");
                    rewardedAdPriority = mFirebaseRemoteConfig.getString("rewardedAdPriority");
                    isCountdownForAdmob = mFirebaseRemoteConfig.getBoolean("isCountdownForAdmob");
                    isCountdownForUnity = mFirebaseRemoteConfig.getBoolean("isCountdownForUnity");
                    isCountdownForFacebook = mFirebaseRemoteConfig.getBoolean("isCountdownForFacebook");
                    isCountdownForChartboost = mFirebaseRemoteConfig.getBoolean("isCountdownForChartboost");
                    isCountdownForMopub = mFirebaseRemoteConfig.getBoolean("isCountdownForMopub");
                    countdownPercentageForAdmob = mFirebaseRemoteConfig.getDouble("countdownPercentageForAdmob");
                    countdownPercentageForUnity = mFirebaseRemoteConfig.getDouble("countdownPercentageForUnity");
                    countdownPercentageForFacebook = mFirebaseRemoteConfig.getDouble("countdownPercentageForFacebook");
                    countdownPercentageForChartboost = mFirebaseRemoteConfig.getDouble("countdownPercentageForChartboost");
                    countdownPercentageForMopub = mFirebaseRemoteConfig.getDouble("countdownPercentageForMopub");
                    maxTryRequestBannerAd = mFirebaseRemoteConfig.getLong("maxTryRequestBannerAd");
                    tryRequestBannerAdInterval = mFirebaseRemoteConfig.getLong("tryRequestBannerAdInterval");

                    // use priority2 instead of priority1 with the remaining chance
                    if(getRandomConstant() > interstitialPriorityPercentage)
                    {
                        interstitialAdPriority1 = interstitialAdPriority2;
                    }

                    if(isUseDifferentUnityID)
                    {
                        UNITY_GAME_ID = mFirebaseRemoteConfig.getString("differentUnityGameID");
                    }

                    interstitialIntervalTime = mFirebaseRemoteConfig.getLong("interstitialIntervalTime");

                    // only set when not defined yet and firebase connection is normal
                    if(!isEasyModeDefined && isFirebaseSuccess)
                    {
                        // A value pinned here is saved, so later launches skip both this step and
                        // the default path.
                        isEasyMode = mFirebaseRemoteConfig.getBoolean("isEasyMode");
                        isEasyModeDefined = true;

                        savePreferencesData();
                    }

                    isReviewMode = mFirebaseRemoteConfig.getBoolean("isReviewMode");

                    // cancel and clear current timer if firebase received
                    if(firebaseTimer != null)
                    {
                        // Cancelling here stops the timer from firing later. On this branch
                        // Firebase is marked ready by updateRemoteConfig below, not by this block.
                        firebaseTimer.cancel();
                        firebaseTimer = null;
                    }

                    firebaseTotal = System.currentTimeMillis() - firebaseStart;

                    updateRemoteConfig();
                }
                else {
                    // fall back to default easy mode if not defined
                    if(!isEasyModeDefined)
                    {
                        // A failed fetch pins defaultEasyMode straight away; onCreate computed
                        // that value from locale and date. This branch then marks Firebase ready
                        // itself, because updateRemoteConfig is not called on this path, and every
                        // ad setting keeps its default.
                        isEasyMode = defaultEasyMode;
                        isEasyModeDefined = true;

                        savePreferencesData();
                    }

                    if(firebaseTimer != null)
                    {
                        firebaseTimer.cancel();
                        firebaseTimer = null;
                    }

                    if(!isFirebaseReady)
                    {
                        isFirebaseReady = true;

                        if(isSplashScreenReady && isFirebaseReady)
                        {
                            initialization();
                        }
                    }
                }
            }
        });

        // if remote config does not answer in time, continue without it
        firebaseTimer = new Timer();
        // TimerTask runs on the timer's own thread. The work is therefore posted with
        // runOnUiThread before it touches fields shared with the fetch callback or starts
        // initialization, which builds fragments and views. The timer fires once, after
        // firebaseWaitingTime milliseconds.
        firebaseTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if(firebaseTimer != null)
                        {
                            firebaseTimer.cancel();
                            firebaseTimer = null;
                        }

                        if(!isFirebaseReady)
                        {
                            isFirebaseReady = true;

                            if(isSplashScreenReady && isFirebaseReady)
                            {
                                initialization();
                            }
                        }
                    }
                });
            }
        }, firebaseWaitingTime);
    }

    /**
     * Creates the AdMob banner view on the first call and reuses it after that. Every call sends a
     * new load request, including retries from increaseActionCount and from the other networks'
     * failure callbacks. The view sits in rl_ads_background, a separate container from the
     * Facebook and MoPub banners, and pauseBanner and resumeBanner switch all three containers
     * together.
     */
    public void showAdmobBanner()
    {
        if(mAdView == null)
        {
            mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(ADMOB_BANNER_AD_UNIT_ID);
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded()
                {
                    super.onAdLoaded();
                    bannerShowing = "Admob";

                    // destroy right away if the size is wrong
                    int currentBannerAdWidth = mAdView.getWidth();
                    int currentBannerAdHeight = mAdView.getHeight();
                    // A loaded banner is measured against the limits from onCreate and destroyed
                    // if either side is larger. bannerShowing was already set to Admob, so the
                    // failure chain does not move on to another network afterwards.
                    if((currentBannerAdHeight > maxAllowableAdHeight) || (currentBannerAdWidth > maxAllowableAdWidth))
                    {
                        if(mAdView != null)
                        {
                            mAdView.destroy();
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode)
                {
                    // fall back to the next banner network in priority
                    if(bannerShowing.equals("") || bannerShowing.equals("None"))
                    {
                        // Failure fallback: find where Admob sits among the three priorities and
                        // request the next network. With priorities Facebook, Admob, Mopub, an
                        // AdMob failure skips the first branch, matches the second and requests
                        // MoPub. If Admob is third, the chain ends with None; if Admob is in no
                        // slot, nothing happens.
                        if(bannerAdPriority.equals("Admob"))
                        {
                            if(bannerAdPriority2.equals("Facebook"))
                            {
                                showFacebookBanner();
                            }
                            else if(bannerAdPriority2.equals("Mopub"))
                            {
                                showMopubBanner();
                            }
                        }
                        else if(bannerAdPriority2.equals("Admob"))
                        {
                            if(bannerAdPriority3.equals("Facebook"))
                            {
                                showFacebookBanner();
                            }
                            else if(bannerAdPriority3.equals("Mopub"))
                            {
                                showMopubBanner();
                            }
                        }
                        else if(bannerAdPriority3.equals("Admob"))
                        {
                            bannerShowing = "None";
                        }
                    }
                }
            });

            RelativeLayout.LayoutParams mAdViewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mAdViewLayout.addRule(RelativeLayout.ALIGN_LEFT);
            mAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // bottom banner
            ((RelativeLayout)findViewById(R.id.rl_ads_background)).addView(mAdView, mAdViewLayout);
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Facebook counterpart of showAdmobBanner, with a banner 50 dp high in
     * rl_facebook_banner_container. The view and its listener are created once, and every call
     * loads again. The listener is set before the first loadAd, so the result of the first load
     * reaches it.
     */
    public void showFacebookBanner()
    {
        if(facebookAdView == null)
        {
            facebookAdView = new AdView(this, FACEBOOK_BANNER_PLACEMENT_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            RelativeLayout.LayoutParams mAdViewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mAdViewLayout.addRule(RelativeLayout.ALIGN_LEFT);
            mAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // bottom banner
            ((RelativeLayout)findViewById(R.id.rl_facebook_banner_container)).addView(facebookAdView, mAdViewLayout);

            facebookAdView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError error)
                {
                    // fall back to the next banner network in priority
                    if(bannerShowing.equals("") || bannerShowing.equals("None"))
                    {
                        // Same fallback as the AdMob banner, with Facebook as the failing network.
                        // With priorities Facebook, Admob, Mopub, an error here requests AdMob;
                        // with Facebook last, the chain ends with None.
                        if(bannerAdPriority.equals("Facebook"))
                        {
                            if(bannerAdPriority2.equals("Admob"))
                            {
                                showAdmobBanner();
                            }
                            else if(bannerAdPriority2.equals("Mopub"))
                            {
                                showMopubBanner();
                            }
                        }
                        else if(bannerAdPriority2.equals("Facebook"))
                        {
                            if(bannerAdPriority3.equals("Admob"))
                            {
                                showAdmobBanner();
                            }
                            else if(bannerAdPriority3.equals("Mopub"))
                            {
                                showMopubBanner();
                            }
                        }
                        else if(bannerAdPriority3.equals("Facebook"))
                        {
                            bannerShowing = "None";
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    bannerShowing = "Facebook";

                    // destroy right away if the size is wrong
                    int currentBannerAdWidth = facebookAdView.getWidth();
                    int currentBannerAdHeight = facebookAdView.getHeight();
                    // Same size rule as the AdMob banner, measured after the load. A banner that
                    // is too big is destroyed while bannerShowing already says Facebook.
                    if((currentBannerAdHeight > maxAllowableAdHeight) || (currentBannerAdWidth > maxAllowableAdWidth))
                    {
                        if(facebookAdView != null)
                        {
                            facebookAdView.destroy();
                        }
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }

        facebookAdView.loadAd();
    }

    /**
     * MoPub counterpart, with a banner 50 high in rl_mopub_banner_container. The view is built
     * once and loaded on every call.
     */
    public void showMopubBanner()
    {
        if(mopubAdView == null)
        {
            mopubAdView = new MoPubView(this);
            mopubAdView.setAdUnitId(MOPUB_BANNER_ID);
            mopubAdView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
            mopubAdView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner)
                {
                    bannerShowing = "Mopub";

                    // destroy right away if the height is wrong
                    int currentBannerAdWidth = mopubAdView.getWidth();
                    int currentBannerAdHeight = mopubAdView.getHeight();
                    // Only the height is compared here, so a MoPub banner wider than
                    // maxAllowableAdWidth is kept.
                    if((currentBannerAdHeight > maxAllowableAdHeight))
                    {
                        if(mopubAdView != null)
                        {
                            mopubAdView.destroy();
                        }
                    }
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode)
                {
                    // fall back to the next banner network in priority
                    if(bannerShowing.equals("") || bannerShowing.equals("None"))
                    {
                        // MoPub's place in the chain is found the same way. With priorities Admob,
                        // Mopub, Facebook, a failure here matches the second branch and requests
                        // the Facebook banner.
                        if(bannerAdPriority.equals("Mopub"))
                        {
                            if(bannerAdPriority2.equals("Admob"))
                            {
                                showAdmobBanner();
                            }
                            else if(bannerAdPriority2.equals("Facebook"))
                            {
                                showFacebookBanner();
                            }
                        }
                        else if(bannerAdPriority2.equals("Mopub"))
                        {
                            if(bannerAdPriority3.equals("Admob"))
                            {
                                showAdmobBanner();
                            }
                            else if(bannerAdPriority3.equals("Facebook"))
                            {
                                showFacebookBanner();
                            }
                        }
                        else if(bannerAdPriority3.equals("Mopub"))
                        {
                            bannerShowing = "None";
                        }
                    }
                }

                @Override
                public void onBannerClicked(MoPubView banner) {

                }

                @Override
                public void onBannerExpanded(MoPubView banner) {

                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {

                }
            });

            RelativeLayout.LayoutParams mAdViewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mAdViewLayout.addRule(RelativeLayout.ALIGN_LEFT);
            mAdViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // bottom banner
            ((RelativeLayout)findViewById(R.id.rl_mopub_banner_container)).addView(mopubAdView, mAdViewLayout);
        }

        mopubAdView.loadAd();
    }

    /**
     * Loads the next AdMob interstitial into the object built in initialization. initialization
     * makes the first call when ads are enabled, and the close listener calls it again after each
     * shown ad. The null check makes a call before initialization do nothing.
     */
    private void requestNewAdmobInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .build();

        if(admobInterstitialAd != null)
        {
            admobInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Builds a new MoPub interstitial and starts loading it; it runs from the SDK initialization
     * callback. The dismissal listener reloads the same object only when it is not already ready.
     * Load failures are not retried from here.
     */
    public void requestMopubInterstitialAds()
    {
        mopubInterstitialAd = new MoPubInterstitial(this,  MOPUB_INTERSTITIAL_ID);
        mopubInterstitialAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial)
            {
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode)
            {
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial)
            {
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial)
            {
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial)
            {
                if(!mopubInterstitialAd.isReady())
                {
                    mopubInterstitialAd.load();
                }
            }
        });

        mopubInterstitialAd.load();
    }

    // shows a personal ad or an interstitial from the configured networks
    public void showInterstitialAd()
    {
        // Gate for every interstitial: more than interstitialIntervalTime must have passed since
        // lastInterstitialTime, no exit confirmation may be open, and isAdDisplay must be true.
        // With the 95000 ms default, a call 60 seconds after the last ad does nothing, and a call
        // after 100 seconds goes on to choose an ad.
        if(System.currentTimeMillis() - lastInterstitialTime > interstitialIntervalTime && !isExiting)
        {
            if(isAdDisplay)
            {
                Random random = new Random();

                // The house ad wins this slot with probability personalAdStrength, 0.6 by default,
                // whenever updateRemoteConfig or a saved value has made it available. It bypasses
                // updateAdDataAndReload, so music keeps playing and isInterstitialAdShowing stays
                // false; only the interval is restarted.
                if(isPersonalAdAvailable && random.nextDouble() < personalAdStrength)
                {
                    showHomeAdFragment();

                    lastInterstitialTime = System.currentTimeMillis();

                    totalPersonalAdAppeared++;

                    // no more personal ad at the maximum count
                    if(totalPersonalAdAppeared >= 4)
                    {
                        isPersonalAdAvailable = false;
                    }

                    // Saving here keeps the appearance count across launches, which is what makes
                    // the cap of 4 hold for the whole install.
                    savePreferencesData();
                }
                else
                {
                    // follow the interstitial priority list
                    if(interstitialAdMode != 1)
                    {
                        // The first network in the list with an ad ready is used, and the method
                        // returns. If none is ready, nothing is shown and lastInterstitialTime is
                        // unchanged, so the next action tries again. The countdown path only shows
                        // AdCountdownFragment; lastInterstitialTime and isInterstitialAdShowing
                        // change only when one of the show methods here runs.
                        String interstitialPriority = interstitialAdPriority1;

                        String[] adNetworks = interstitialPriority.split("_");
                        for(int i = 0; i < adNetworks.length; i++)
                        {
                            String currentAdNetwork = adNetworks[i];

                            if(currentAdNetwork.equals("Unity"))
                            {
                                // Unity interstitials use the video placement, while
                                // showRewardVideoAd uses rewardedVideo.
                                if(UnityAds.isReady("video"))
                                {
                                    // show countdown control for Ads
                                    if(isCountdownForUnity)
                                    {
                                        // The roll passes when it is at or below the percentage,
                                        // so countdownPercentageForUnity 0.25 sends about a
                                        // quarter of Unity ads through the countdown. The same
                                        // pattern repeats for each network below.
                                        double countdownFilter = getRandomConstant();
                                        if(countdownFilter <= countdownPercentageForUnity)
                                        {
                                            showAdCountdownFragment("Unity");
                                        }
                                        else
                                        {
                                            showUnityInterstitial();
                                        }
                                    }
                                    else
                                    {
                                        showUnityInterstitial();
                                    }

                                    return;
                                }
                            }
                            else if(currentAdNetwork.equals("Admob"))
                            {
                                if(admobInterstitialAd.isLoaded())
                                {
                                    // show countdown control for Ads
                                    if(isCountdownForAdmob)
                                    {
                                        double countdownFilter = getRandomConstant();
                                        if(countdownFilter <= countdownPercentageForAdmob)
                                        {
                                            showAdCountdownFragment("Admob");
                                        }
                                        else
                                        {
                                            showAdmobInterstitial();
                                        }
                                    }
                                    else
                                    {
                                        showAdmobInterstitial();
                                    }

                                    return;
                                }
                            }
                            else if(currentAdNetwork.equals("Facebook") )
                            {
                                if(facebookInterstitialAd.isAdLoaded())
                                {
                                    // show countdown control for Ads
                                    if(isCountdownForFacebook)
                                    {
                                        double countdownFilter = getRandomConstant();
                                        if(countdownFilter <= countdownPercentageForFacebook)
                                        {
                                            showAdCountdownFragment("Facebook");
                                        }
                                        else
                                        {
                                            showFacebookInterstitial();
                                        }
                                    }
                                    else
                                    {
                                        showFacebookInterstitial();
                                    }

                                    return;
                                }
                            }
                            else if(currentAdNetwork.equals("Chartboost"))
                            {
                                if(Chartboost.hasInterstitial("Default"))
                                {
                                    // show countdown control for Ads
                                    if(isCountdownForChartboost)
                                    {
                                        double countdownFilter = getRandomConstant();
                                        if(countdownFilter <= countdownPercentageForChartboost)
                                        {
                                            showAdCountdownFragment("Chartboost");
                                        }
                                        else
                                        {
                                            showChartboostInterstitial();
                                        }
                                    }
                                    else
                                    {
                                        showChartboostInterstitial();
                                    }

                                    return;
                                }
                            }
                            else if(currentAdNetwork.equals("Mopub"))
                            {
                                if(mopubInterstitialAd != null && mopubInterstitialAd.isReady())
                                {
                                    // show countdown control for Ads
                                    if(isCountdownForMopub)
                                    {
                                        double countdownFilter = getRandomConstant();
                                        if(countdownFilter <= countdownPercentageForMopub)
                                        {
                                            showAdCountdownFragment("Mopub");
                                        }
                                        else
                                        {
                                            showMopubInterstitial();
                                        }
                                    }
                                    else
                                    {
                                        showMopubInterstitial();
                                    }

                                    return;
                                }
                            }
                        }
                    }
                    // mode 1
                    else
                    {
                        // unity first with unityPercentage chance
                        if(random.nextDouble() < unityPercentage)
                        {
                            // Mode 1 never uses Facebook or MoPub and offers no countdown. With
                            // unityPercentage 0.95, about 19 calls in 20 try Unity, then AdMob,
                            // then Chartboost, and the rest try AdMob before Unity. If all three
                            // are unready, nothing is shown.
                            if(UnityAds.isReady("video"))
                            {
                                showUnityInterstitial();
                            }
                            else if(admobInterstitialAd.isLoaded())
                            {
                                showAdmobInterstitial();
                            }
                            else if(Chartboost.hasInterstitial("Default"))
                            {
                                showChartboostInterstitial();
                            }
                        }
                        // otherwise admob first
                        else
                        {
                            if(admobInterstitialAd.isLoaded())
                            {
                                showAdmobInterstitial();
                            }
                            else if(UnityAds.isReady("video"))
                            {
                                showUnityInterstitial();
                            }
                            else if(Chartboost.hasInterstitial("Default"))
                            {
                                showChartboostInterstitial();
                            }
                        }
                    }
                }
            }
        }
    }

    // admob only, for places where video ads are not wanted
    public void showInterstitialAdWithoutVideo()
    {
        // Same interval and exit gate as showInterstitialAd, but only AdMob is tried, with no
        // personal ad and no countdown.
        if(System.currentTimeMillis() - lastInterstitialTime > interstitialIntervalTime && !isExiting)
        {
            if(admobInterstitialAd.isLoaded())
            {
                admobInterstitialAd.show();
                interstitialShowing = "Admob";

                updateAdDataAndReload();
            }
        }
    }

    // rewarded ad, by rewarded priority or unity first
    public void showRewardVideoAd()
    {
        // Rewarded videos ignore the interstitial interval; only the exit confirmation blocks
        // them. Every successful show still goes through updateAdDataAndReload, which restarts the
        // interstitial interval. Nothing here grants the reward: onResume grants pendingRewardItem
        // when the user returns.
        if(!isExiting)
        {
            // follow the rewarded priority list
            if(rewardedAdMode != 1)
            {
                // Only Unity has a separate rewarded placement. The other networks in
                // rewardedAdPriority serve their ordinary interstitial as the reward ad, and no
                // countdown is offered.
                String[] adNetworks = rewardedAdPriority.split("_");
                for(int i = 0; i < adNetworks.length; i++)
                {
                    String currentAdNetwork = adNetworks[i];

                    if(currentAdNetwork.equals("Unity"))
                    {
                        if(UnityAds.isReady("rewardedVideo"))
                        {
                            UnityAds.show(this, "rewardedVideo");
                            interstitialShowing = "Unity";

                            updateAdDataAndReload();
                            return;
                        }
                    }
                    else if(currentAdNetwork.equals("Admob"))
                    {
                        if(admobInterstitialAd.isLoaded())
                        {
                            admobInterstitialAd.show();
                            interstitialShowing = "Admob";

                            updateAdDataAndReload();
                            return;
                        }
                    }
                    else if(currentAdNetwork.equals("Facebook"))
                    {
                        if(facebookInterstitialAd.isAdLoaded())
                        {
                            facebookInterstitialAd.show();
                            interstitialShowing = "Facebook";

                            updateAdDataAndReload();
                            return;
                        }
                    }
                    else if(currentAdNetwork.equals("Chartboost"))
                    {
                        if(Chartboost.hasInterstitial("Default"))
                        {
                            Chartboost.showInterstitial("Default");
                            interstitialShowing = "Chartboost";

                            updateAdDataAndReload();
                            return;
                        }
                    }
                    else if(currentAdNetwork.equals("Mopub"))
                    {
                        if(mopubInterstitialAd != null && mopubInterstitialAd.isReady())
                        {
                            mopubInterstitialAd.show();
                            interstitialShowing = "Mopub";

                            updateAdDataAndReload();
                            return;
                        }
                    }
                }
            }
            // mode 1
            else
            {
                // Mode 1 order: Unity's rewarded placement, then Unity's video placement, then
                // Chartboost, then AdMob. Facebook and MoPub are not tried. If only AdMob has an
                // ad loaded, the first three checks fail and AdMob's interstitial is shown.
                if(UnityAds.isReady("rewardedVideo"))
                {
                    UnityAds.show(this, "rewardedVideo");
                    interstitialShowing = "Unity";

                    updateAdDataAndReload();
                }
                else if(UnityAds.isReady("video"))
                {
                    UnityAds.show(this, "video");
                    interstitialShowing = "Unity";

                    updateAdDataAndReload();
                }
                else if(Chartboost.hasInterstitial("Default"))
                {
                    Chartboost.showInterstitial("Default");
                    interstitialShowing = "Chartboost";

                    updateAdDataAndReload();
                }
                else if(admobInterstitialAd.isLoaded())
                {
                    admobInterstitialAd.show();
                    interstitialShowing = "Admob";

                    updateAdDataAndReload();
                }
            }
        }
    }

    /**
     * Bookkeeping shared by every network show. The flag silences audio until onResume, and the
     * timestamp restarts the interval. stopMusic releases the music player, so onResume builds a
     * new one; stopSound acts only when sound is enabled.
     */
    public void updateAdDataAndReload()
    {
        isInterstitialAdShowing = true;
        isFirstIntertitialShown = true;
        lastInterstitialTime = System.currentTimeMillis();

        // cache a new chartboost interstitial unless one is ready or chartboost is showing
        if(!Chartboost.hasInterstitial("Default") && !interstitialShowing.equals("Chartboost"))
        {
            Chartboost.cacheInterstitial("Default");
        }

        stopMusic();
        stopSound();
    }

    /**
     * Test panel helper that runs the same AdMob countdown roll as showInterstitialAd, but without
     * the interval, exit or isAdDisplay checks, and with a toast when nothing is loaded. The four
     * test methods below follow the same pattern for their networks.
     */
    public void testAdmobCountdown()
    {
        if(admobInterstitialAd.isLoaded())
        {
            // show countdown control for Ads
            if(isCountdownForAdmob)
            {
                double countdownFilter = getRandomConstant();
                if(countdownFilter <= countdownPercentageForAdmob)
                {
                    showAdCountdownFragment("Admob");
                }
                else
                {
                    showAdmobInterstitial();
                }
            }
            else
            {
                showAdmobInterstitial();
            }
        }
        else
        {
            printText("Admob interstitial is not loaded");
        }
    }

    /**
     * Unity's check uses the video placement, the one showUnityInterstitial shows.
     */
    public void testUnityCountdown()
    {
        if(UnityAds.isReady("video"))
        {
            // show countdown control for Ads
            if(isCountdownForUnity)
            {
                double countdownFilter = getRandomConstant();
                if(countdownFilter <= countdownPercentageForUnity)
                {
                    showAdCountdownFragment("Unity");
                }
                else
                {
                    showUnityInterstitial();
                }
            }
            else
            {
                showUnityInterstitial();
            }
        }
        else
        {
            printText("Unity interstitial is not loaded");
        }
    }

    /**
     * Facebook variant; readiness means isAdLoaded on the interstitial built in initialization.
     */
    public void testFacebookCountdown()
    {
        if(facebookInterstitialAd.isAdLoaded())
        {
            // show countdown control for Ads
            if(isCountdownForFacebook)
            {
                double countdownFilter = getRandomConstant();
                if(countdownFilter <= countdownPercentageForFacebook)
                {
                    showAdCountdownFragment("Facebook");
                }
                else
                {
                    showFacebookInterstitial();
                }
            }
            else
            {
                showFacebookInterstitial();
            }
        }
        else
        {
            printText("Facebook interstitial is not loaded");
        }
    }

    /**
     * Chartboost variant, checking the Default location that initialization caches.
     */
    public void testChartboostCountdown()
    {
        if(Chartboost.hasInterstitial("Default"))
        {
            // show countdown control for Ads
            if(isCountdownForChartboost)
            {
                double countdownFilter = getRandomConstant();
                if(countdownFilter <= countdownPercentageForChartboost)
                {
                    showAdCountdownFragment("Chartboost");
                }
                else
                {
                    showChartboostInterstitial();
                }
            }
            else
            {
                showChartboostInterstitial();
            }
        }
        else
        {
            printText("Chartboost interstitial is not loaded");
        }
    }

    /**
     * MoPub variant; an interstitial that is still null counts as not loaded.
     */
    public void testMopubCountdown()
    {
        if(mopubInterstitialAd != null && mopubInterstitialAd.isReady())
        {
            // show countdown control for Ads
            if(isCountdownForMopub)
            {
                double countdownFilter = getRandomConstant();
                if(countdownFilter <= countdownPercentageForMopub)
                {
                    showAdCountdownFragment("Mopub");
                }
                else
                {
                    showMopubInterstitial();
                }
            }
            else
            {
                showMopubInterstitial();
            }
        }
        else
        {
            printText("Mopub interstitial is not loaded");
        }
    }

    /**
     * Hides all three banner containers and pauses the AdMob view; the Facebook and MoPub views
     * are only made invisible. The show methods for video rewards, the home ad, language
     * selection, the update panel and the exit confirmation call it.
     */
    public void pauseBanner()
    {
        RelativeLayout adBanner = (RelativeLayout)findViewById(R.id.rl_ads_background);
        if(adBanner != null)
        {
            adBanner.setVisibility(View.INVISIBLE);
        }
        if(mAdView != null)
        {
            mAdView.pause();
        }

        RelativeLayout adFacebookBanner = (RelativeLayout)findViewById(R.id.rl_facebook_banner_container);
        if(adFacebookBanner != null)
        {
            adFacebookBanner.setVisibility(View.INVISIBLE);
        }

        RelativeLayout adMopubBanner = (RelativeLayout)findViewById(R.id.rl_mopub_banner_container);
        if(adMopubBanner != null)
        {
            adMopubBanner.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reverses pauseBanner: all three containers become visible again and the AdMob view is
     * resumed.
     */
    public void resumeBanner()
    {
        RelativeLayout adBanner = (RelativeLayout)findViewById(R.id.rl_ads_background);
        if(adBanner != null)
        {
            adBanner.setVisibility(View.VISIBLE);
        }
        if(mAdView != null)
        {
            mAdView.resume();
        }

        RelativeLayout adFacebookBanner = (RelativeLayout)findViewById(R.id.rl_facebook_banner_container);
        if(adFacebookBanner != null)
        {
            adFacebookBanner.setVisibility(View.VISIBLE);
        }

        RelativeLayout adMopubBanner = (RelativeLayout)findViewById(R.id.rl_mopub_banner_container);
        if(adMopubBanner != null)
        {
            adMopubBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each single-network show method rechecks readiness itself, so a call made after the ad was
     * already used does nothing. On success it records the network and runs updateAdDataAndReload.
     */
    public void showUnityInterstitial()
    {
        if(UnityAds.isReady("video"))
        {
            UnityAds.show(this, "video");
            interstitialShowing = "Unity";

            updateAdDataAndReload();
        }
    }

    /**
     * The close listener set in initialization requests the next AdMob ad once this one closes.
     */
    public void showAdmobInterstitial()
    {
        if(admobInterstitialAd.isLoaded())
        {
            admobInterstitialAd.show();
            interstitialShowing = "Admob";

            updateAdDataAndReload();
        }
    }

    /**
     * Facebook's dismissal listener reloads after this ad closes, unless an ad is already loaded.
     */
    public void showFacebookInterstitial()
    {
        if(facebookInterstitialAd.isAdLoaded())
        {
            facebookInterstitialAd.show();
            interstitialShowing = "Facebook";

            updateAdDataAndReload();
        }
    }

    /**
     * Uses the Default location, which the delegate recaches after each dismissal or close.
     */
    public void showChartboostInterstitial()
    {
        if(Chartboost.hasInterstitial("Default"))
        {
            Chartboost.showInterstitial("Default");
            interstitialShowing = "Chartboost";

            updateAdDataAndReload();
        }
    }

    /**
     * mopubInterstitialAd may still be null if the MoPub SDK has not finished initializing, hence
     * the extra check.
     */
    public void showMopubInterstitial()
    {
        if(mopubInterstitialAd != null && mopubInterstitialAd.isReady())
        {
            mopubInterstitialAd.show();
            interstitialShowing = "Mopub";

            updateAdDataAndReload();
        }
    }

    /**
     * True if any of the five networks has something to show. Unity is checked without naming a
     * placement, unlike the show paths.
     */
    public boolean isRewardedAdReady()
    {
        return admobInterstitialAd.isLoaded() || UnityAds.isReady() || Chartboost.hasInterstitial("Default") || facebookInterstitialAd.isAdLoaded() || (mopubInterstitialAd != null && mopubInterstitialAd.isReady());
    }

    /**
     * Called from the fetch success branch after all values are copied. The house ad roll happens
     * once per successful fetch: with personalAdFrequency 0.2, about one launch in five switches
     * it on, provided fewer than 4 have been shown. A failed roll leaves an earlier saved true in
     * place. The readiness block then runs initialization if this fetch beat the timer and the
     * splash is ready.
     */
    public void updateRemoteConfig()
    {
        // get the personal ad
        if(isShowPersonalAd)
        {
            Random random = new Random();

            if(random.nextDouble() < personalAdFrequency)
            {
                // 4 times limit
                if(totalPersonalAdAppeared < 4)
                {
                    isPersonalAdAvailable = true;
                }
            }
        }

        if(!isFirebaseReady)
        {
            isFirebaseReady = true;

            if(isSplashScreenReady && isFirebaseReady)
            {
                initialization();
            }
        }
    }

    /**
     * Adds the top bar rather than replacing, so each call would put another instance in the
     * container; initialization calls it once. The increase methods, showTopBar and hideTopBar
     * find it by the TopBarFragment tag.
     */
    public void showTopBarFragment()
    {
        TopBarFragment topBarFragment = new TopBarFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_fragment_top_bar, topBarFragment, "TopBarFragment");
        fragmentTransaction.commit();
    }

    /**
     * Puts the profile screen in the main content container, under the tag that
     * increaseSmallBoxTokenCount, increaseBigBoxTokenCount and updateLanguage look up.
     */
    public void showProfileFragment()
    {
        ProfileFragment profileFragment = new ProfileFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_content, profileFragment, "ProfileFragment");
        fragmentTransaction.commit();
    }

    public void showBrawlerListFragment()
    {
        // Each overlay from here on is replaced into its own container under a fixed tag.
        // onKeyDown finds overlays by these tags, so with a changed tag the back key no longer
        // reaches that screen. The brawler list hides the top bar.
        BrawlerListFragment brawlerListFragment = new BrawlerListFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_brawler_list, brawlerListFragment, "BrawlerListFragment");
        fragmentTransaction.commit();

        hideTopBar();
    }

    public void showBrawlerProfileFragment(String brawlerName)
    {
        // The name travels in the BrawlerName argument, and the profile brings back the top bar
        // that the brawler list hid.
        Bundle bundle = new Bundle();
        bundle.putString("BrawlerName", brawlerName);

        BrawlerProfileFragment brawlerProfileFragment = new BrawlerProfileFragment();
        brawlerProfileFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_brawler_profile, brawlerProfileFragment, "BrawlerProfileFragment");
        fragmentTransaction.commit();

        showTopBar();
    }

    public void showPlayerProfileFragment()
    {
        PlayerProfileFragment playerProfileFragment = new PlayerProfileFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_player_profile, playerProfileFragment, "PlayerProfileFragment");
        fragmentTransaction.commit();
    }

    public void showEditNameFragment(String mode)
    {
        // The mode is passed as an argument. onKeyDown reads the fragment's mode and lets back
        // close it only in Edit mode, so the New mode used on first launch cannot be skipped with
        // back.
        Bundle bundle = new Bundle();
        bundle.putString("Mode", mode);

        EditNameFragment editNameFragment = new EditNameFragment();
        editNameFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_edit_name, editNameFragment, "EditNameFragment");
        fragmentTransaction.commit();
    }

    public void showLeaderboardFragment()
    {
        LeaderboardFragment leaderboardFragment = new LeaderboardFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_leaderboard, leaderboardFragment, "LeaderboardFragment");
        fragmentTransaction.commit();
    }

    /**
     * Mode selection, like the shop and the brawler profile, brings the top bar back.
     */
    public void showModeSelectionFragment()
    {
        ModeSelectionFragment modeSelectionFragment = new ModeSelectionFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_mode_selection, modeSelectionFragment, "ModeSelectionFragment");
        fragmentTransaction.commit();

        showTopBar();
    }

    public void showPowerPointSelectionFragment(int numberOfPowerPoints)
    {
        // PowerPointValue carries the amount to distribute. onResume uses this screen for a power
        // point video reward, and back is ignored while it is open.
        Bundle bundle = new Bundle();
        bundle.putInt("PowerPointValue", numberOfPowerPoints);

        PowerPointSelectionFragment powerPointSelectionFragment = new PowerPointSelectionFragment();
        powerPointSelectionFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_power_point_selection, powerPointSelectionFragment, "PowerPointSelectionFragment");
        fragmentTransaction.commit();
    }

    public void showSettingsFragment()
    {
        // Unlike the other screens, settings is added, and only when no fragment with its tag
        // exists, so repeated taps do not stack copies.
        SettingsFragment settingsFragment = (SettingsFragment)getFragmentManager().findFragmentByTag("SettingsFragment");
        if(settingsFragment == null)
        {
            settingsFragment = new SettingsFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_fragment_settings, settingsFragment, "SettingsFragment");
            fragmentTransaction.commit();
        }
    }

    public void showTrophyRoadRewardFragment()
    {
        TrophyRoadRewardFragment trophyRoadRewardFragment = new TrophyRoadRewardFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_trophy_road_reward, trophyRoadRewardFragment, "TrophyRoadRewardFragment");
        fragmentTransaction.commit();
    }

    public void showShopFragment()
    {
        ShopFragment shopFragment = new ShopFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_shop, shopFragment, "ShopFragment");
        fragmentTransaction.commit();

        showTopBar();
    }

    public void showBoxObtainFragment(String mode)
    {
        // The mode tells the fragment what currentBox holds: Box for opened boxes, and Coins, Gems
        // or Doubler for the video rewards granted in onResume.
        Bundle bundle = new Bundle();
        bundle.putString("Mode", mode);

        BoxObtainFragment boxObtainFragment = new BoxObtainFragment();
        boxObtainFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_obtain, boxObtainFragment, "BoxObtainFragment");
        fragmentTransaction.commit();
    }

    public void showBattleResultFragment()
    {
        // Back is ignored while the battle result is open.
        BattleResultFragment battleResultFragment = new BattleResultFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_battle_result, battleResultFragment, "BattleResultFragment");
        fragmentTransaction.commit();
    }

    public void showRatingRequestFragment()
    {
        // Shown from increaseActionCount at fixed action totals; back is ignored while it is open.
        RatingRequestFragment ratingRequestFragment = new RatingRequestFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_rating_request, ratingRequestFragment, "RatingRequestFragment");
        fragmentTransaction.commit();
    }

    public void showExitConfirmationFragment()
    {
        // The exit prompt is the only fragment this class adds to the back stack, so onKeyDown
        // treats a back stack count of 0 as meaning no prompt is open. Showing it also hides the
        // banners.
        ExitConfirmationFragment exitConfirmationFragment = new ExitConfirmationFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_fragment_exit, exitConfirmationFragment, "ExitConfirmationFragment");
        fragmentTransaction.addToBackStack(	"ExitConfirmationBackStack" );
        fragmentTransaction.commit();

        // hide banner ad here
        pauseBanner();
    }

    public void showVideoRewardsFragment()
    {
        // The app timer refreshes this screen every second while a fragment with its tag is found.
        VideoRewardsFragment videoRewardsFragment = new VideoRewardsFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_video_rewards, videoRewardsFragment, "VideoRewardsFragment");
        fragmentTransaction.commit();

        // hide banner ad here
        pauseBanner();
    }

    public void showHomeAdFragment()
    {
        // The house ad screen hides the banners like the other full overlays, and back is ignored
        // while it is open.
        HomeAdFragment homeAdFragment = new HomeAdFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_home_ad, homeAdFragment, "HomeAdFragment");
        fragmentTransaction.commit();

        // hide banner ad here
        pauseBanner();
    }

    public void showLanguageSelectionFragment(String mode)
    {
        Bundle bundle = new Bundle();
        bundle.putString("Mode", mode);

        LanguageSelectionFragment languageSelectionFragment = new LanguageSelectionFragment();
        languageSelectionFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_language_selection, languageSelectionFragment, "LanguageSelectionFragment");
        fragmentTransaction.commit();

        // hide banner ad here
        pauseBanner();
    }

    public void showUpdateSurgeFragment()
    {
        UpdateSurgeFragment updateSurgeFragment = new UpdateSurgeFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_update, updateSurgeFragment, "UpdateSurgeFragment");
        fragmentTransaction.commit();

        // hide banner ad here
        pauseBanner();
    }

    public void showNotificationFragment(String notificationMessage)
    {
        // Text carries the message; sendFeedback and openGooglePlay use this screen for their
        // failure messages.
        Bundle bundle = new Bundle();
        bundle.putString("Text", notificationMessage);

        NotificationFragment notificationFragment = new NotificationFragment();
        notificationFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_notification, notificationFragment, "NotificationFragment");
        fragmentTransaction.commit();
    }

    // for test panel only
    public void showTestPanelFragment()
    {
        TestPanelFragment testPanelFragment = new TestPanelFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_test_panel, testPanelFragment, "TestPanelFragment");
        fragmentTransaction.commit();
    }

    public void showAdCountdownFragment(String adNetwork)
    {
        // AdNetwork carries one of the names used in the priority strings, naming the network the
        // countdown leads to.
        Bundle bundle = new Bundle();
        bundle.putString("AdNetwork", adNetwork);

        AdCountdownFragment adCountdownFragment = new AdCountdownFragment();
        adCountdownFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_ad_countdown, adCountdownFragment, "AdCountdownFragment");
        fragmentTransaction.commit();
    }

    public void showDisclaimerFragment()
    {
        // Back is ignored while the disclaimer is open.
        DisclaimerFragment disclaimerFragment = new DisclaimerFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_disclaimer, disclaimerFragment, "DisclaimerFragment");
        fragmentTransaction.commit();
    }

    public void showSplashFragment()
    {
        SplashFragment splashFragment = new SplashFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_splash, splashFragment, "SplashFragment");
        fragmentTransaction.commit();
    }

    public void dismissSplashFragment()
    {
        // Asks the splash to animate itself out; nothing happens if it is already gone.
        SplashFragment splashFragment = (SplashFragment)getFragmentManager().findFragmentByTag("SplashFragment");
        if(splashFragment != null)
        {
            splashFragment.animateDismissFragment();
        }
    }

    public void increaseAppOpenCount()
    {
        // Called once from initialization, so the count is the number of launches that reached
        // initialization.
        appOpenCount++;

        savePreferencesData();
    }

    public void increaseAppExitClickCount()
    {
        // Counts how often back opened the exit prompt; onKeyDown calls it right after showing the
        // prompt.
        appExitClickCount++;

        savePreferencesData();
    }

    public void increaseActionCount()
    {
        // Each counted action is saved first, then either the rating request is shown or an
        // interstitial is tried, never both. The rating request appears only from the second
        // launch on, while its flag is set, at the six listed totals. At action 30, for example,
        // no interstitial is tried even if the interval has passed.
        totalActionCount++;

        savePreferencesData();

        // rating request at fixed action counts, otherwise try an interstitial
        if(isRatingRequestDisplayAvailable && appOpenCount > 1 && (totalActionCount == 30 || totalActionCount == 65 || totalActionCount == 120 || totalActionCount == 195 || totalActionCount == 290 || totalActionCount == 405))
        {
            showRatingRequestFragment();
        }
        else
        {
            showInterstitialAd();
        }

        // try to show the banner ad again if no banner is showing
        if(bannerShowing.equals("None") && totalActionCount % tryRequestBannerAdInterval == 0  && tryRequestBannerAdCount < maxTryRequestBannerAd)
        {
            // Banner retry, only after a failure chain ended in None. With interval 5 and a cap of
            // 3, retries happen at the next three action counts divisible by 5 in this launch. The
            // interval must not be 0, because the modulo is evaluated whenever bannerShowing is
            // None.
            tryRequestBannerAdCount++;

            if(bannerAdPriority.equals("Admob"))
            {
                showAdmobBanner();
            }
            else if(bannerAdPriority.equals("Facebook"))
            {
                showFacebookBanner();
            }
            else if(bannerAdPriority.equals("Mopub"))
            {
                showMopubBanner();
            }
        }
    }

    // return true if unlocked new brawler
    public boolean increaseBoxOpenCount(String boxType)
    {
        // The box types count toward the unlock schedule as 1, 3 and 7 boxes. The big box is
        // selected by the string that openBigBox passes. Any other string counts as one box and
        // increments none of the per-type counters.
        int numberOfBoxes = 1;

        if(boxType.equals("SmallBox"))
        {
            numberOfBoxes = 1;
        }
        else if(boxType.equals(""))
        {
            numberOfBoxes = 3;
        }
        else if(boxType.equals("MegaBox"))
        {
            numberOfBoxes = 7;
        }

        // check whether any of the boxes being opened hits a new brawler slot
        boolean isNewBrawlerUnlocked = false;
        // Checks every box number this opening covers against every scheduled slot. With
        // boxOpenCount 5 and a big box, numbers 6 to 8 are checked, so a slot at 7 unlocks a
        // brawler. Past 2500, any multiple of 50 also unlocks: 2548 plus a mega box covers 2549 to
        // 2555 and hits 2550. newBrawlerSequence must already be built, and get(i) is unboxed for
        // the comparison with j.
        for(int i = 0; i < newBrawlerSequence.size(); i++)
        {
            for(int j = boxOpenCount + 1; j <= boxOpenCount + numberOfBoxes; j++)
            {
                // beyond 2500 boxes, every 50th box
                if(j > 2500 && j%50 == 0)
                {
                    isNewBrawlerUnlocked = true;
                }

                if(newBrawlerSequence.get(i) == j)
                {
                    isNewBrawlerUnlocked = true;
                }
            }
        }

        // The count advances only after the check, so the check treats these boxes as not yet
        // opened.
        boxOpenCount += numberOfBoxes;

        if(boxType.equals("SmallBox"))
        {
            smallBoxOpenCount++;
        }
        else if(boxType.equals(""))
        {
            bigBoxOpenCount++;
        }
        else if(boxType.equals("MegaBox"))
        {
            megaBoxOpenCount++;
        }

        savePreferencesData();

        return isNewBrawlerUnlocked;
    }

    public void increaseCoins(int gain)
    {
        // A negative gain spends coins without touching collectedCoinCount, which counts only
        // earnings. No lower bound is checked, so callers must make sure the player can afford the
        // cost. The top bar is refreshed when it is present.
        coinCount += gain;

        if(gain > 0)
        {
            collectedCoinCount = collectedCoinCount + gain;
        }

        savePreferencesData();

        TopBarFragment topBarFragment = (TopBarFragment)getFragmentManager().findFragmentByTag("TopBarFragment");
        if(topBarFragment != null)
        {
            topBarFragment.updateCoins(null);
        }
    }

    public void increaseGems(int gain)
    {
        // Gems follow the same rule as coins: only positive gains add to collectedGemCount.
        gemCount += gain;

        if(gain > 0)
        {
            collectedGemCount = collectedGemCount + gain;
        }

        savePreferencesData();

        TopBarFragment topBarFragment = (TopBarFragment)getFragmentManager().findFragmentByTag("TopBarFragment");
        if(topBarFragment != null)
        {
            topBarFragment.updateGems(null);
        }
    }

    public void increaseTickets(int gain)
    {
        // After the change, the multiplier is kept within the tickets owned. With 3 tickets at
        // multiplier 5, spending 2 leaves 1 ticket and multiplier 1; gaining 4 from 0 with
        // multiplier 0 lifts it to 1. The two checks run in this order, so a balance of 0 leaves
        // the multiplier at 0.
        ticketCount += gain;

        // auto adjust the ticket multiplier
        if(ticketCount < currentTicketMultiplier)
        {
            currentTicketMultiplier = ticketCount;
        }
        if(currentTicketMultiplier == 0 && ticketCount > 0)
        {
            currentTicketMultiplier = 1;
        }

        savePreferencesData();

        TopBarFragment topBarFragment = (TopBarFragment)getFragmentManager().findFragmentByTag("TopBarFragment");
        if(topBarFragment != null)
        {
            topBarFragment.updateTickets(null);
        }
    }

    public void increaseStarPoints(int gain)
    {
        // Star points have no collected total; the change is saved and the top bar refreshed.
        starPointCount += gain;

        savePreferencesData();

        TopBarFragment topBarFragment = (TopBarFragment)getFragmentManager().findFragmentByTag("TopBarFragment");
        if(topBarFragment != null)
        {
            topBarFragment.updateStarPoints(null);
        }
    }

    public void increaseDoubler(int gain)
    {
        // Doublers are saved, but no screen is refreshed from here.
        doublerCount += gain;

        savePreferencesData();
    }

    // adds tokens from the play token pool; every 100 tokens make a small box
    public void increaseSmallBoxTokenCount(int gain)
    {
        // Every 100 tokens become a small box, and only the remainder stays: 80 tokens plus 45
        // gives 125, which is one box and 25 tokens. The same gain is taken from playTokenCount.
        // The profile screen then refreshes its box icons and play button.
        smallBoxTokenCount += gain;
        playTokenCount -= gain;

        if(smallBoxTokenCount >= 100)
        {
            int collectNumberOfBoxes = smallBoxTokenCount / 100;
            smallBoxCount = smallBoxCount + collectNumberOfBoxes;
            smallBoxTokenCount -= (collectNumberOfBoxes * 100);
        }

        savePreferencesData();

        ProfileFragment profileFragment = (ProfileFragment)getFragmentManager().findFragmentByTag("ProfileFragment");
        if(profileFragment != null)
        {
            profileFragment.updateBoxIcons(null);
            profileFragment.updatePlayButton(null);
        }
    }

    // every 10 tokens make a big box
    public void increaseBigBoxTokenCount(int gain)
    {
        // Same conversion at 10 tokens per big box: 27 tokens give 2 boxes with 7 left over.
        bigBoxTokenCount += gain;

        if(bigBoxTokenCount >= 10)
        {
            int collectNumberOfBoxes = bigBoxTokenCount / 10;
            bigBoxCount += collectNumberOfBoxes;
            bigBoxTokenCount -= (collectNumberOfBoxes * 10);
        }

        savePreferencesData();

        ProfileFragment profileFragment = (ProfileFragment)getFragmentManager().findFragmentByTag("ProfileFragment");
        if(profileFragment != null)
        {
            profileFragment.updateBoxIcons(null);
        }
    }

    /**
     * The trophy total is the sum over unlocked brawlers, and highestTrophies only ever rises. Any
     * exception inside, for example while building the collection, is swallowed and leaves the
     * saved counts as they were.
     */
    public void updatePlayerTrophy()
    {
        try
        {
            if(brawlerCollection == null)
            {
                brawlerCollection = new BrawlerCollection(MainActivity.this);
            }

            int newTrophy = 0;
            for(int i = 0; i < brawlerCollection.brawlerList.size(); i++)
            {
                Brawler currentBrawler = brawlerCollection.brawlerList.get(i);
                // only count unlocked brawlers
                if(currentBrawler.available)
                {
                    newTrophy += currentBrawler.trophy;
                }
            }

            // check highest trophy
            if(newTrophy > highestTrophies)
            {
                highestTrophies = newTrophy;
            }

            trophyCount = newTrophy;

            savePreferencesData();
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Writes every persisted field through one editor. commit writes synchronously on the calling
     * thread, so every increase method does disk work on the UI thread. getBaseContext and the
     * activity resolve to the same default preferences file that onCreate reads. A new persisted
     * field needs a line here and a read in onCreate; fields in neither place, such as
     * playTokenCount and isReviewMode, reset on each launch.
     */
    public void savePreferencesData()
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(IS_EASY_MODE_PREF, isEasyMode);
        editor.putBoolean(IS_EASY_MODE_DEFINED_PREF, isEasyModeDefined);
        editor.putString(LANGUAGE_PREF, language);
        editor.putInt(LAST_OPENED_VERSION_CODE_PREF, lastOpenedVersionCode);
        editor.putInt(APP_OPEN_COUNT_PREF, appOpenCount);
        editor.putInt(APP_EXIT_CLICK_COUNT_PREF, appExitClickCount);
        editor.putInt(TOTAL_ACTION_COUNT_PREF, totalActionCount);
        editor.putString(USER_NAME_PREF, userName);
        editor.putInt(USER_ICON_PREF, userIconID);
        editor.putInt(COIN_COUNT_PREF, coinCount);
        editor.putInt(GEM_COUNT_PREF, gemCount);
        editor.putInt(STAR_POINT_COUNT_PREF, starPointCount);
        editor.putInt(TICKET_COUNT_PREF, ticketCount);
        editor.putInt(DOUBLER_COUNT_PREF, doublerCount);
        editor.putInt(TROPHY_COUNT_PREF, trophyCount);
        editor.putInt(HIGHEST_TROPHIES_COUNT_PREF, highestTrophies);
        editor.putInt(BOX_OPEN_COUNT_PREF, boxOpenCount);
        editor.putInt(SMALL_BOX_OPEN_COUNT_PREF, smallBoxOpenCount);
        editor.putInt(BIG_BOX_OPEN_COUNT_PREF, bigBoxOpenCount);
        editor.putInt(MEGA_BOX_OPEN_COUNT_PREF, megaBoxOpenCount);
        editor.putInt(SMALL_BOX_TOKEN_COUNT_PREF, smallBoxTokenCount);
        editor.putInt(SMALL_BOX_COUNT_PREF, smallBoxCount);
        editor.putInt(BIG_BOX_TOKEN_COUNT_PREF, bigBoxTokenCount);
        editor.putInt(BIG_BOX_COUNT_PREF, bigBoxCount);
        editor.putInt(WIN_3V3_COUNT_PREF, win3v3Count);
        editor.putInt(WIN_SHOWDOWN_COUNT_PREF, winShowdownCount);
        editor.putInt(BATTLE_COUNT_PREF, battleCount);
        editor.putInt(COLLECTED_GEM_COUNT_PREF, collectedGemCount);
        editor.putInt(COLLECTED_COIN_COUNT_PREF, collectedCoinCount);
        editor.putInt(MAX_TICKET_MULTIPLIER_PREF, maxTicketMultiplier);
        editor.putInt(CURRENT_TICKET_MULTIPLIER_PREF, currentTicketMultiplier);
        editor.putInt(MAX_BATTLE_MULTIPLIER_PREF, maxBattleMultiplier);
        editor.putInt(CURRENT_BATTLE_MULTIPLIER_PREF, currentBattleMultiplier);
        editor.putString(CURRENT_EVENT_MODE_PREF, currentEventMode);
        editor.putString(CURRENT_BRAWLER_NAME_PREF, currentBrawlerName);
        editor.putBoolean(IS_PLAY_MUSIC_PREF, isPlayMusic);
        editor.putBoolean(IS_PLAY_SOUND_PREF, isPlaySound);
        editor.putBoolean(IS_RATING_REQUEST_DISPLAY_AVAILABLE_PREF, isRatingRequestDisplayAvailable);
        editor.putBoolean(IS_PERSONAL_AD_AVAILABLE_PREF, isPersonalAdAvailable);
        editor.putInt(PERSONAL_AD_APPEAR_COUNT_PREF, totalPersonalAdAppeared);

        editor.commit();
    }

    public void updateLanguage()
    {
        // Only the profile screen is told about a language change; other open fragments are not
        // refreshed from here.
        ProfileFragment profileFragment = (ProfileFragment)getFragmentManager().findFragmentByTag("ProfileFragment");
        if(profileFragment != null)
        {
            profileFragment.updateLanguage(null);
        }
    }

    public void openSmallBox()
    {
        // Counting comes first, so the unlock decision is made before the box is built and is
        // passed to it as a flag; the obtain screen then shows currentBox.
        boolean isNewBrawlerUnlocked = increaseBoxOpenCount("SmallBox");
        currentBox = new SmallBox(this, isNewBrawlerUnlocked);

        showBoxObtainFragment("Box");
    }

    public void openBigBox()
    {
        // Passes the string that increaseBoxOpenCount maps to three boxes and to the big-box
        // counter.
        boolean isNewBrawlerUnlocked = increaseBoxOpenCount("");
        currentBox = new BigBox(this, isNewBrawlerUnlocked);

        showBoxObtainFragment("Box");
    }

    public void openMegaBox()
    {
        // Counts as seven boxes toward the unlock schedule; onResume also calls this for a MegaBox
        // video reward.
        boolean isNewBrawlerUnlocked = increaseBoxOpenCount("MegaBox");
        currentBox = new MegaBox(this, isNewBrawlerUnlocked);

        showBoxObtainFragment("Box");
    }

    public void setupNewBrawlerSequence()
    {
        // The capacity is only an initial size. The 43 adds below grow the list as needed, and
        // add(i, value) appends because i always equals the current size.
        newBrawlerSequence = new ArrayList<Integer>(brawlerCollection.brawlerList.size() - 11);

        // box counts at which a new brawler is unlocked, generated once and stored
        for(int i = 0; i < 43; i++)
        {
            // get preference
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // A stored 0 means the slot was never generated, which is why every range starts at 1
            // or above. Once generated, a slot's value is saved and never regenerated, so the
            // unlock schedule is fixed for each install.
            int storedNumber = sharedPreferences.getInt("NewBrawler_" + i, 0);

            if(storedNumber == 0)
            {
                int randomNumber = 1;

                // Slot 0 is always box 1, so the first box opened unlocks a brawler. The later
                // ranges rise without overlap, from 2 to 8 and 9 to 18 up to 2351 to 2425 for slot
                // 42, so the schedule always ascends; for slot 3, a draw might give 25. Beyond
                // these slots, increaseBoxOpenCount unlocks on every fiftieth box after 2500.
                if(i == 0)
                {
                    randomNumber = 1;
                }
                else if(i == 1)
                {
                    randomNumber = getRandomNumberBetween(2, 8);
                }
                else if(i == 2)
                {
                    randomNumber = getRandomNumberBetween(9, 18);
                }
                else if(i == 3)
                {
                    randomNumber = getRandomNumberBetween(19, 32);
                }
                else if(i == 4)
                {
                    randomNumber = getRandomNumberBetween(33, 55);
                }
                else if(i == 5)
                {
                    randomNumber = getRandomNumberBetween(56, 85);
                }
                else if(i == 6)
                {
                    randomNumber = getRandomNumberBetween(86, 120);
                }
                else if(i == 7)
                {
                    randomNumber = getRandomNumberBetween(121, 155);
                }
                else if(i == 8)
                {
                    randomNumber = getRandomNumberBetween(156, 195);
                }
                else if(i == 9)
                {
                    randomNumber = getRandomNumberBetween(196, 235);
                }
                else if(i == 10)
                {
                    randomNumber = getRandomNumberBetween(236, 290);
                }
                else if(i == 11)
                {
                    randomNumber = getRandomNumberBetween(291, 335);
                }
                else if(i == 12)
                {
                    randomNumber = getRandomNumberBetween(336, 380);
                }
                else if(i == 13)
                {
                    randomNumber = getRandomNumberBetween(381, 430);
                }
                else if(i == 14)
                {
                    randomNumber = getRandomNumberBetween(431, 480);
                }
                else if(i == 15)
                {
                    randomNumber = getRandomNumberBetween(481, 530);
                }
                else if(i == 16)
                {
                    randomNumber = getRandomNumberBetween(531, 580);
                }
                else if(i == 17)
                {
                    randomNumber = getRandomNumberBetween(581, 630);
                }
                else if(i == 18)
                {
                    randomNumber = getRandomNumberBetween(631, 680);
                }
                else if(i == 19)
                {
                    randomNumber = getRandomNumberBetween(681, 730);
                }
                else if(i == 20)
                {
                    randomNumber = getRandomNumberBetween(731, 790);
                }
                else if(i == 21)
                {
                    randomNumber = getRandomNumberBetween(791, 850);
                }
                else if(i == 22)
                {
                    randomNumber = getRandomNumberBetween(851, 925);
                }
                else if(i == 23)
                {
                    randomNumber = getRandomNumberBetween(926, 1000);
                }
                else if(i == 24)
                {
                    randomNumber = getRandomNumberBetween(1001, 1075);
                }
                else if(i == 25)
                {
                    randomNumber = getRandomNumberBetween(1076, 1150);
                }
                else if(i == 26)
                {
                    randomNumber = getRandomNumberBetween(1151, 1225);
                }
                else if(i == 27)
                {
                    randomNumber = getRandomNumberBetween(1226, 1300);
                }
                else if(i == 28)
                {
                    randomNumber = getRandomNumberBetween(1301, 1375);
                }
                else if(i == 29)
                {
                    randomNumber = getRandomNumberBetween(1376, 1450);
                }
                else if(i == 30)
                {
                    randomNumber = getRandomNumberBetween(1451, 1525);
                }
                else if(i == 31)
                {
                    randomNumber = getRandomNumberBetween(1526, 1600);
                }
                else if(i == 32)
                {
                    randomNumber = getRandomNumberBetween(1601, 1675);
                }
                else if(i == 33)
                {
                    randomNumber = getRandomNumberBetween(1676, 1750);
                }
                else if(i == 34)
                {
                    randomNumber = getRandomNumberBetween(1751, 1825);
                }
                else if(i == 35)
                {
                    randomNumber = getRandomNumberBetween(1826, 1900);
                }
                else if(i == 36)
                {
                    randomNumber = getRandomNumberBetween(1901, 1975);
                }
                else if(i == 37)
                {
                    randomNumber = getRandomNumberBetween(1976, 2050);
                }
                else if(i == 38)
                {
                    randomNumber = getRandomNumberBetween(2051, 2125);
                }
                else if(i == 39)
                {
                    randomNumber = getRandomNumberBetween(2126, 2200);
                }
                else if(i == 40)
                {
                    randomNumber = getRandomNumberBetween(2201, 2275);
                }
                else if(i == 41)
                {
                    randomNumber = getRandomNumberBetween(2276, 2350);
                }
                else if(i == 42)
                {
                    randomNumber = getRandomNumberBetween(2351, 2425);
                }
                else
                {
                    randomNumber = getRandomNumberBetween(2425, 2500);
                }

                // save preference
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("NewBrawler_" + i, randomNumber);
                editor.commit();

                storedNumber = randomNumber;
            }

            newBrawlerSequence.add(i, new Integer(storedNumber));
        }
    }

    /**
     * Ticks at once and then every 1000 ms. Each tick is posted to the UI thread because it
     * replaces currentVideoRewardsList and touches fragment views. When the count reaches 0 it
     * restarts at 300, so the list changes every 300 ticks. While the video rewards screen is
     * open, it refreshes its countdown, items and buttons on every tick.
     */
    public void setupAppTimer()
    {
        appTimer = new Timer();
        appTimer.scheduleAtFixedRate(new TimerTask() {
            public void run()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        videoRewardsTime--;

                        // refresh the video rewards list when time reached
                        if(videoRewardsTime <= 0)
                        {
                            videoRewardsTime = 300;

                            currentVideoRewardsList = VideoRewardsCollection.get3RandomRewardItems();
                        }

                        // update the video rewards fragment if it is shown
                        VideoRewardsFragment videoRewardsFragment = (VideoRewardsFragment)getFragmentManager().findFragmentByTag("VideoRewardsFragment");
                        if(videoRewardsFragment != null)
                        {
                            videoRewardsFragment.updateRefreshTime();
                            videoRewardsFragment.updateRewardItems();
                            videoRewardsFragment.updateWatchButtons();
                        }
                    }
                });
            }
        }, 0, 1000); // run immediately, then every second
    }

    public void showTopBar()
    {
        // showTopBar and hideTopBar hand off to the top bar fragment and do nothing if it is not
        // attached.
        TopBarFragment topBarFragment = (TopBarFragment)getFragmentManager().findFragmentByTag("TopBarFragment");
        if(topBarFragment != null)
        {
            topBarFragment.showTopBar(null);
        }
    }

    public void hideTopBar()
    {
        TopBarFragment topBarFragment = (TopBarFragment)getFragmentManager().findFragmentByTag("TopBarFragment");
        if(topBarFragment != null)
        {
            topBarFragment.hideTopBar(null);
        }
    }

    public void sendFeedback()
    {
        // The mailto data limits the chooser to apps that handle email, and the subject is
        // localized through TextRetriever. If no activity can take the intent, a localized
        // notification is shown instead.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, TextRetriever.getString_FeedbackOnApp(language, TextRetriever.getString_BoxSimulator(language)));
        try
        {
            startActivity(Intent.createChooser(emailIntent, "Send Feedback"));
        }
        catch(ActivityNotFoundException e)
        {
            showNotificationFragment(TextRetriever.getString_ThereAreNoEmailClientInstalled(language));
        }
    }

    public void openGooglePlay()
    {
        try
        {
            // The market scheme targets an installed store app for this package; without one,
            // ActivityNotFoundException turns into a notification.
            Uri uriUrl = Uri.parse("market://details?id=" + getPackageName());
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
        }
        catch(ActivityNotFoundException e)
        {
            showNotificationFragment(TextRetriever.getString_FailedToOpenAppMarket(language));
        }
    }

    public static ArrayList<String> getPlayerNameList()
    {
        // Builds a new list on every call. Some entries repeat, which makes a repeated name more
        // likely when getRandomPlayerName draws from it.
        ArrayList<String> list = new ArrayList<String>();
        list.add("Natalia");
        list.add("Jordin");
        list.add("Jorge");
        list.add("Anthony");
        list.add("James");
        list.add("");
        list.add("Robert");
        list.add("Michael");
        list.add("William");
        list.add("David");
        list.add("Richard");
        list.add("Charles");
        list.add("Joseph");
        list.add("Thomas");
        list.add("Christopher");
        list.add("Daniel");
        list.add("Paul");
        list.add("Mark");
        list.add("Donald");
        list.add("George");
        list.add("Kenneth");
        list.add("Steven");
        list.add("Edward");
        list.add("Brian");
        list.add("Ronald");
        list.add("Anthony");
        list.add("Kevin");
        list.add("Jason");
        list.add("Matthew");
        list.add("Gary");
        list.add("Timothy");
        list.add("Jose");
        list.add("Larry");
        list.add("Jeffrey");
        list.add("Frank");
        list.add("Scott");
        list.add("Eric");
        list.add("Stephen");
        list.add("Andrew");
        list.add("Raymond");
        list.add("Gregory");
        list.add("Joshua");
        list.add("Jerry");
        list.add("Dennis");
        list.add("Walter");
        list.add("Patrick");
        list.add("Peter");
        list.add("Harold");
        list.add("Douglas");
        list.add("Henry");
        list.add("Dale Finch");
        list.add("Arthur");
        list.add("");
        list.add("Roger");
        list.add("Albert");
        list.add("Jonathan");
        list.add("Justin");
        list.add("Terry");
        list.add("Gerald");
        list.add("Keith");
        list.add("Samuel");
        list.add("Willie");
        list.add("Ralph");
        list.add("Lawrence");
        list.add("Nicholas");
        list.add("Benjamin");
        list.add("Bruce Lee");
        list.add("Brandon");
        list.add("Adam");
        list.add("Harry");
        list.add("Fred");
        list.add("Wayne");
        list.add("Billy");
        list.add("Steve");
        list.add("Louis");
        list.add("Jeremy");
        list.add("Aaron");
        list.add("Randy");
        list.add("Howard");
        list.add("Eugene");
        list.add("Carlos");
        list.add("Russell");
        list.add("Bobby");
        list.add("Victor");
        list.add("Martin");
        list.add("Ernest");
        list.add("Phillip");
        list.add("Clarence");
        list.add("Antonio");
        list.add("Jessy");
        list.add("");
        list.add("Leonard");
        list.add("Stanley");
        list.add("Vincent");
        list.add("Frederick");
        list.add("Alexander");
        list.add("Greta Moss");
        list.add("Francisco");
        list.add("Theodore");
        list.add("Roberto");
        list.add("Reginald");
        list.add("Nathaniel");
        list.add("Mitchell");
        list.add("Fernando");
        list.add("Christian");
        list.add("Armando");
        list.add("Margaret");
        list.add("Michelle");
        list.add("Koala Reed");
        list.add("Kimberly");
        list.add("Kathleen");
        list.add("Stephanie");
        list.add("Catherine");
        list.add("Jacqueline");
        list.add("CharmingRook");
        list.add("CrazyJoker");
        list.add("Speeder");
        list.add("Potatotree");
        list.add("Winterian");
        list.add("BlueOrion");
        list.add("Fletcher");
        list.add("Phyphy");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("\u5f81\u6218\u56db\u65b9\u7684\u9694\u58c1\u963f\u4f2f");
        list.add("\u6700\u5f3a\u7684\u5f20\u4f20\u5947");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("\u8d85\u7ea7\u65e0\u654c\u5c0f\u718a\u718a");
        list.add("\u5929\u4e0b\u7b2c\u4e00\u5e05\u54e5");
        list.add("");
        list.add("");
        list.add("Tuck RB");
        list.add("Angelababy");
        list.add("THE SNIPER");
        list.add("OnionHead");
        list.add("Nova I The One");
        list.add("");
        list.add("TwistiTwik");
        list.add("");
        list.add("");
        list.add("");
        list.add("Achille");
        list.add("");
        list.add("CM|cursed");
        list.add("T\u00f8xicWin CE");
        list.add("");
        list.add("Dunkhan_Sly :D");
        list.add("UnlucKy>.<");
        list.add("Wathabi");
        list.add("");
        list.add("Oscar HALE");
        list.add("Matenzi =)\u2604");
        list.add("Goulodol\u30c4");
        list.add("");
        list.add("FE|JORGE\u2757");
        list.add("");
        list.add("BOMI");
        list.add("raulderp7");
        list.add("\u2720Sisniega\u2720");
        list.add("Six|Meliodas \u30c4");
        list.add("Hugh7");
        list.add("ONI|Nedow");
        list.add("K28|AaronJT\u26a1\ufe0f");
        list.add("");
        list.add("AV | Adamprepo");
        list.add("Gael2Toulon");
        list.add("");
        list.add("paumt31");
        list.add("MTGhost 88");
        list.add("IamDante");
        list.add("NadrkanGolub");
        list.add("");
        list.add("Marijn");
        list.add("Jonashyper");
        list.add("");
        list.add("\u00d7KingFrosty\u00d7");
        list.add("");
        list.add("EZ Justice YT");
        list.add("FloraDiary");
        list.add("\u305f\u3053\u2645\u3006\u767d\u864e");
        list.add("");
        list.add("");
        list.add("Reaching7King");
        list.add("");
        list.add("");
        list.add("\u3057\u3085\u3093\u3062\u3083\u3051\u3047");
        list.add("");
        list.add("\u3042\u306a\u305f\u306f\u8ab0\uff1f");
        list.add("");
        list.add("");
        list.add("Solid Snake");
        list.add("\u30c0\u30fc\u30af\u30de\u30bf\u30fc");
        list.add("");
        list.add("");
        list.add("\u30ec\u30c3\u30c9\u30b9\u30bf\u30fc");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("\u521d\u4ee3\u4e2d\u672c\u6b66\u514b ");
        list.add("\u3058\u3058\u4eca\u51fa\u3061\u7537");
        list.add("\u30b4\u30fc\u30eb\u30c9\u304d\u306e\u3053");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("\u83c5\u4e95\u53cb\u9999(\u672c\u4eba)");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("\u3057\u3066\u3044\u304d\u3085\u3093");
        list.add("");
        list.add("MISTER");
        list.add("\u307e\u3063\u3063\u3063\u3055\u3093");
        list.add("");
        list.add("");
        list.add("");
        list.add("\u3061\u304d\u3061\u304d\u306e\u3093\u3061\u304d");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("\u3046\u3088\u3057\u22bf\u98db\u9ce5\u63a8\u3057");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("FINE\u201d\u30a6\u30ec\u30bf\u30f3\u541b");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("\u30a8\u30f3\u30b8\u30a7\u30eb\u2605");
        list.add("");
        list.add("");
        list.add("HYUN");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("nappa");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("Artist");
        list.add("shark leon");
        list.add("");
        list.add("SLAM");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("\u5927\u8461\u8404\u7684\u5e08\u5144");
        list.add("");
        list.add("");
        list.add("");

        return list;
    }

    public static String getRandomPlayerName()
    {
        // Picks a uniform index. The roll lies in [0, 1), so for a list of 10 a roll of 0.97 gives
        // index 9; the check after it keeps the index in range if the product ever equals the
        // size.
        ArrayList<String> list = getPlayerNameList();

        Random random = new Random();
        double randomDouble = random.nextDouble();
        int randomIndex = (int)(list.size() * randomDouble);
        if(randomIndex == list.size()) randomIndex--;

        String randomPlayer = list.get(randomIndex);
        return randomPlayer;
    }

    public static int getRandomColor()
    {
        // Draws one of 37 ARGB colours uniformly. The last six entries are the same value, so that
        // colour comes up six times as often as any other.
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(0xFFA8E132);
        list.add(0xFF38CC1A);
        list.add(0xFF1E7F0B);
        list.add(0xFF85F86F);
        list.add(0xFFFFCC33);
        list.add(0xFFFFF333);
        list.add(0xFFEBFF63);
        list.add(0xFFE9993A);
        list.add(0xFFE97C3A);
        list.add(0xFFEA6515);
        list.add(0xFFEA4215);
        list.add(0xFFEF2222);
        list.add(0xFFFC5D5D);
        list.add(0xFFFC9393);
        list.add(0xFFFFBA4D);
        list.add(0xFF4DFFBA);
        list.add(0xFF4DFFEC);
        list.add(0xFF55D9FF);
        list.add(0xFF18BFEF);
        list.add(0xFF6AA5E6);
        list.add(0xFF819CFF);
        list.add(0xFF8475F3);
        list.add(0xFFA873FF);
        list.add(0xFFCC84FA);
        list.add(0xFFF384FA);
        list.add(0xFFFA84CA);
        list.add(0xFFC89A83);
        list.add(0xFFFFC75B);
        list.add(0xFF6549FF);
        list.add(0xFFFD235B);
        list.add(0xFFFDB823);
        list.add(0xFFFFFFFF);
        list.add(0xFFFFFFFF);
        list.add(0xFFFFFFFF);
        list.add(0xFFFFFFFF);
        list.add(0xFFFFFFFF);
        list.add(0xFFFFFFFF);

        Random random = new Random();
        double randomDouble = random.nextDouble();
        int randomIndex = (int)(list.size() * randomDouble);
        if(randomIndex == list.size()) randomIndex--;

        int randomColor = list.get(randomIndex);
        return randomColor;
    }

    public void playSound(String sound)
    {
        // Plays a one-shot effect on mp, first stopping and releasing whatever it held, so a new
        // effect cuts off the previous one. The asset is opened through openFd, which needs it
        // stored uncompressed; any failure is logged and the effect is skipped. In review mode the
        // sound plays at zero volume, otherwise at full player volume.
        if(isPlaySound && !isInterstitialAdShowing)
        {
            try
            {
                if(mp != null)
                {
                    if(mp.isPlaying())
                    {
                        mp.stop();
                        mp.release();
                        mp = new MediaPlayer();
                    }
                    else
                    {
                        mp.release();
                        mp = new MediaPlayer();
                    }
                }
                else
                {
                    mp = new MediaPlayer();
                }

                AssetFileDescriptor afd;
                afd = getAssets().openFd(sound);
                mp.setDataSource(	afd.getFileDescriptor(),
                        afd.getStartOffset(),
                        afd.getLength()	);

                afd.close();

                mp.prepare();

                // muted in review mode
                if(isReviewMode)
                {
                    float sound_value = 0.0f;
                    mp.setVolume(sound_value, sound_value);
                }

                mp.setLooping(false);
                mp.start();
            }
            catch(Exception e)
            {
                e.printStackTrace();
                Log.e("Track", "playSound() failed");
            }
        }
    }

    public void playExtraSound(String sound)
    {
        // Same as playSound, but on its own player, mp3, so an extra effect can overlap a regular
        // one instead of cutting it off.
        if(isPlaySound && !isInterstitialAdShowing)
        {
            try
            {
                if(mp3 != null)
                {
                    if(mp3.isPlaying())
                    {
                        mp3.stop();
                        mp3.release();
                        mp3 = new MediaPlayer();
                    }
                    else
                    {
                        mp3.release();
                        mp3 = new MediaPlayer();
                    }
                }
                else
                {
                    mp3 = new MediaPlayer();
                }

                AssetFileDescriptor afd;
                afd = getAssets().openFd(sound);
                mp3.setDataSource(	afd.getFileDescriptor(),
                        afd.getStartOffset(),
                        afd.getLength()	);

                afd.close();

                mp3.prepare();

                // muted in review mode
                if(isReviewMode)
                {
                    float sound_value = 0.0f;
                    mp3.setVolume(sound_value, sound_value);
                }

                mp3.setLooping(false);
                mp3.start();
            }
            catch(Exception e)
            {
                e.printStackTrace();
                Log.e("Track", "playSound() failed");
            }
        }
    }

    public void playMusic(String sound)
    {
        // Plays background music on mp2 and loops it. Volume is 0.85 in easy mode and 0.45
        // otherwise, then 0 in review mode. playingMusic records the asset only after a successful
        // start. Music depends on isPlayMusic alone, not on isPlaySound.
        if(isPlayMusic && !isInterstitialAdShowing)
        {
            try
            {
                if(mp2 != null)
                {
                    if(mp2.isPlaying())
                    {
                        mp2.stop();
                        mp2.release();
                        mp2 = new MediaPlayer();
                    }
                    else
                    {
                        mp2 = new MediaPlayer();
                    }
                }
                else
                {
                    mp2 = new MediaPlayer();
                }

                AssetFileDescriptor afd;
                afd = getAssets().openFd(sound);
                mp2.setDataSource(  afd.getFileDescriptor(),
                        afd.getStartOffset(),
                        afd.getLength() );

                afd.close();

                mp2.prepare();

                // easy mode increase volume
                if(isEasyMode)
                {
                    float sound_value = (float)0.85;
                    mp2.setVolume(sound_value, sound_value);
                }
                else
                {
                    float sound_value = (float)0.45;
                    mp2.setVolume(sound_value, sound_value);
                }

                // muted in review mode
                if(isReviewMode)
                {
                    float sound_value = 0.0f;
                    mp2.setVolume(sound_value, sound_value);
                }

                mp2.setLooping(true);
                mp2.start();

                playingMusic = sound;
            }
            catch(Exception e)
            {
                e.printStackTrace();
                Log.e("Track", "playSound() failed");
            }
        }
    }

    public void stopSound()
    {
        // Stops and frees the effect player only if it is playing; a player that already finished
        // is kept for playSound to release later. isPlaying can throw on a player in a bad state,
        // so that call is guarded and a throw counts as not playing. Nothing happens while sound
        // is off.
        if(isPlaySound)
        {
            if(mp != null)
            {
                boolean isMusicPlaying = false;
                try
                {
                    isMusicPlaying = mp.isPlaying();
                }
                catch(Exception e)
                {
                    Log.e("Track", "isPlaying failed");
                }

                if(isMusicPlaying == true)
                {
                    mp.stop();
                    mp.release();
                    mp = null;
                }
            }
        }
    }

    public void stopExtraSound()
    {
        // Same as stopSound, for the extra-effect player.
        if(isPlaySound)
        {
            if(mp3 != null)
            {
                boolean isMusicPlaying = false;
                try
                {
                    isMusicPlaying = mp3.isPlaying();
                }
                catch(Exception e)
                {
                    Log.e("Track", "isPlaying failed");
                }

                if(isMusicPlaying == true)
                {
                    mp3.stop();
                    mp3.release();
                    mp3 = null;
                }
            }
        }
    }

    public void stopMusic()
    {
        // Unlike the sound methods, this runs whatever the music setting is, so onPause and
        // updateAdDataAndReload always silence the track.
        if(mp2 != null)
        {
            boolean isMusicPlaying = false;
            try
            {
                isMusicPlaying = mp2.isPlaying();
            }
            catch(Exception e)
            {
                Log.e("Track", "isPlaying failed");
            }

            if(isMusicPlaying == true)
            {
                mp2.stop();
                mp2.release();
                mp2 = null;
            }
        }
    }

    /**
     * One player per channel: mp for effects, mp2 for music and mp3 for overlapping extra effects.
     * Each is set to null after a stop, so the next play builds a fresh one.
     */
    public MediaPlayer mp;
    public MediaPlayer mp2;
    public MediaPlayer mp3;

    public void setTextHeight(TextView textView, float height)
    {
        // Sizes text so that its pixel height matches height: it sets 30 sp, reads back the pixel
        // size and scales. At a density of 3 with normal font scale, 30 sp reads back as 90 px, so
        // a height of 60 gives 30 / 90 * 60 = 20 sp, which is 60 px. The font is loaded from
        // assets on every call.
        Typeface LILITA_ONE = Typeface.createFromAsset(getAssets(), "fonts/lilitaone_regular.ttf");
        textView.setTypeface(LILITA_ONE);

        textView.setTextSize(30);

        // get the resulting pixel size
        float textSize = textView.getTextSize();

        // scale by the ratio of requested size to resulting size
        float targetTextSize = 30/ textSize*height;

        textView.setTextSize(targetTextSize);
    }

    public static double getRandomConstant()
    {
        // A fresh Random on each call, returning a value in [0, 1); every probability check here
        // compares against it.
        Random random = new Random();
        return random.nextDouble();
    }

    public static int getRandomNumberBetween(int min, int max)
    {
        // random number from min to max inclusive
        double randomNumber = new Random().nextDouble() * (max - min + 1);
        // Draws uniformly from min to max inclusive. For 2 to 8 the span is 7; a roll of 0.5 gives
        // 3.5, which truncates to 3, and adding 2 gives 5. The clamps return the nearest bound for
        // anything outside the range.
        int targetNumber = (int)randomNumber + min;

        // clamp to the range
        if(targetNumber < min) return min;
        else if(targetNumber > max) return max;
        else return targetNumber;
    }

    public void printText(String text)
    {
        // Shows a short toast and logs the same text at error level under the tag Track; the test
        // helpers report through it.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        Log.e("Track", text);
    }

    public void printXYWithTitle(String title, String x, String y)
    {
        Toast.makeText(this, title + ": (" + x + ", " + y + ")", Toast.LENGTH_SHORT).show();
        Log.e("Track", title + ": (" + x + ", " + y + ")");
    }

    public void setupBrawlerListForTesting()
    {
        // Test setup that randomizes the whole collection. Each brawler is unlocked with a 65
        // percent chance and gets trophies below 1250, a highest trophy, a level from 1 to 10,
        // experience, star powers at level 10 and possibly a gadget from level 7. currentBrawler
        // becomes a random unlocked brawler. Values are written straight into the brawler objects,
        // and nothing here saves them.
        Random random = new Random();

        double starPowerProbability = random.nextDouble();

        ArrayList<Brawler> list = new ArrayList<Brawler>();

        for(int i = 0; i < brawlerCollection.brawlerList.size(); i++)
        {
            Brawler currentBrawler = brawlerCollection.brawlerList.get(i);

            boolean available = false;

            if(random.nextDouble() < 0.65)
            {
                available = true;
                currentBrawler.available = true;

                list.add(currentBrawler);
            }
            else
            {
                available = false;
            }

            if(available)
            {
                currentBrawler.trophy = (int)(1250 * random.nextDouble());

                int brawlerTrophyRank = BrawlerCollection.getBrawlerRankForBrawlerTrophy(currentBrawler.trophy);

                // 60% highest trophy equals current trophy
                double highestTrophyProbability = random.nextDouble();
                // The highest trophy equals the current trophies 60 percent of the time; otherwise
                // it adds up to 1.2 times the gap to the rank cap. With a cap of 500, 400 trophies
                // and a roll of 0.5, it becomes 400 + 100 * 1.2 * 0.5 = 460, and the result is
                // then capped at 1250.
                if(highestTrophyProbability < 0.60)
                {
                    currentBrawler.highestTrophy = currentBrawler.trophy;
                }
                else
                {
                    double trophyAdditionPercentage = random.nextDouble();
                    currentBrawler.highestTrophy = currentBrawler.trophy + (int)((BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(brawlerTrophyRank) - currentBrawler.trophy) * 1.2 * trophyAdditionPercentage);
                }

                // set highest trophy cap to 1250
                if(currentBrawler.highestTrophy > 1250) currentBrawler.highestTrophy = 1250;

                double maxLevelProbability = random.nextDouble();

                // The roll is below 1, so 1 + 10 * roll truncates to a level from 1 to 10.
                currentBrawler.level = (int)(1 + 10 * maxLevelProbability);

                // limit level range 1 to 10
                if(currentBrawler.level < 1)
                {
                    currentBrawler.level = 1;
                }
                else if(currentBrawler.level > 10)
                {
                    currentBrawler.level = 10;
                }

                if(currentBrawler.level == 10)
                {
                    currentBrawler.exp = 0;

                    // random star power
                    double starPowerProbability2 = random.nextDouble();
                    // Star powers at level 10: 30 percent first only, 30 percent second only, and
                    // 40 percent both, with either one selected.
                    if(starPowerProbability2 < 0.30)
                    {
                        currentBrawler.starPowerUnlocked_1 = true;
                        currentBrawler.selectedStarPower = 1;
                    }
                    else if(starPowerProbability2 < 0.60)
                    {
                        currentBrawler.starPowerUnlocked_2 = true;
                        currentBrawler.selectedStarPower = 2;
                    }
                    else
                    {
                        currentBrawler.starPowerUnlocked_1 = true;
                        currentBrawler.starPowerUnlocked_2 = true;

                        if(random.nextDouble() < 0.5)
                        {
                            currentBrawler.selectedStarPower = 1;
                        }
                        else
                        {
                            currentBrawler.selectedStarPower = 2;
                        }
                    }
                }
                else
                {
                    double expProbability = random.nextDouble();

                    // Experience goes up to 1.5 times the level's cap, so a brawler can appear
                    // ready to upgrade; level 8 is held at 550.
                    currentBrawler.exp = (int)(BrawlerCollection.getExpCapForLevel(currentBrawler.level) * 1.5 * expProbability);

                    // level 8, max exp is 550
                    if(currentBrawler.level == 8 && currentBrawler.exp > 550)
                    {
                        currentBrawler.exp = 550;
                    }
                }

                // gadget from level 7, 50%
                double gadgetProbability = random.nextDouble();
                if(currentBrawler.level >= 7 && gadgetProbability < 0.50)
                {
                    currentBrawler.gadgetUnlocked = true;
                }
            }
            else
            {
                currentBrawler.available = false;
            }
        }

        double randomBrawlerProbability = random.nextDouble();
        int selectedBrawlerID = (int)(list.size() * randomBrawlerProbability);
        if(selectedBrawlerID >= 0)
        {
            if(selectedBrawlerID >= list.size()) selectedBrawlerID = list.size() - 1;
        }
        else
        {
            selectedBrawlerID = 0;
        }

        currentBrawler = list.get(selectedBrawlerID);
    }

    public void setupMaxLevelBrawlerListForTesting()
    {
        // Test setup that unlocks every brawler at level 8 with 550 experience, except the first
        // two, which get 545. Trophies are randomized as in setupBrawlerListForTesting, and
        // currentBrawler becomes a random brawler.
        Random random = new Random();

        double starPowerProbability = random.nextDouble();

        ArrayList<Brawler> list = new ArrayList<Brawler>();

        for(int i = 0; i < brawlerCollection.brawlerList.size(); i++)
        {
            Brawler currentBrawler = brawlerCollection.brawlerList.get(i);

            currentBrawler.available = true;

            list.add(currentBrawler);

            currentBrawler.trophy = (int)(1250 * random.nextDouble());

            int brawlerTrophyRank = BrawlerCollection.getBrawlerRankForBrawlerTrophy(currentBrawler.trophy);

            // 60% highest trophy equals current trophy
            double highestTrophyProbability = random.nextDouble();
            if(highestTrophyProbability < 0.60)
            {
                currentBrawler.highestTrophy = currentBrawler.trophy;
            }
            else
            {
                double trophyAdditionPercentage = random.nextDouble();
                currentBrawler.highestTrophy = currentBrawler.trophy + (int)((BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(brawlerTrophyRank) - currentBrawler.trophy) * 1.2 * trophyAdditionPercentage);
            }

            // set highest trophy cap to 1250
            if(currentBrawler.highestTrophy > 1250) currentBrawler.highestTrophy = 1250;

            double expProbability = random.nextDouble();

            currentBrawler.level = 8;

            currentBrawler.exp = BrawlerCollection.getExpCapForLevel(currentBrawler.level);

            currentBrawler.exp = 550;

            if(i < 2)
            {
                currentBrawler.exp = 545;
            }
        }

        double randomBrawlerProbability = random.nextDouble();
        int selectedBrawlerID = (int)(list.size() * randomBrawlerProbability);
        if(selectedBrawlerID >= 0)
        {
            if(selectedBrawlerID >= list.size()) selectedBrawlerID = list.size() - 1;
        }
        else
        {
            selectedBrawlerID = 0;
        }

        currentBrawler = list.get(selectedBrawlerID);
    }

    public void memoryTest()
    {
        // Logs and toasts heap sizes in whole megabytes. The two divisions by 1024 truncate, so
        // 1.9 MB shows as 1.
        long totalMemory = Runtime.getRuntime().totalMemory() / 1024 / 1024;
        long maxMemory = Runtime.getRuntime().maxMemory() / 1024 / 1024;
        long freeMemory = Runtime.getRuntime().freeMemory() / 1024 / 1024;

        Log.e("Max Memory", maxMemory+"");
        Log.e("Total Memory", totalMemory+"");
        Log.e("Free Memory", freeMemory+"");

        printText("Max Memory: " + maxMemory+"");
        printText("Total Memory: " + totalMemory+"");
        printText("Free Memory: " + freeMemory+"");
    }

    public void printFirebaseValues()
    {
        // Debug toast of the main remote values and of how long the fetch took.
        String firebaseValues = "isFirebaseSuccess= " + (isFirebaseSuccess ? "true" : "false")
                + "" + (isAdDisplay ? "true" : "false")
                + "\nisShowBannerAd= " + (isShowBannerAd ? "true" : "false")
                + "\nbannerAdAppOpenCount= " + bannerAdAppOpenCount
                + "\nunityPercentage= " + unityPercentage
                + "\ninterstitialIntervalTime= " + interstitialIntervalTime
                + "\nisUseDifferentUnityID= " + (isUseDifferentUnityID ? "true" : "false")
                + "\nisEasyMode= " + (isEasyMode ? "true" : "false")
                + "\nisReviewMode= " + (isReviewMode ? "true" : "false")
                + "\nfirebaseTotalTime= " + firebaseTotal
                ;
        Toast.makeText(getBaseContext(), firebaseValues, Toast.LENGTH_LONG).show();
    }

    public void printFirebaseNewAdsValues()
    {
        String firebaseNewAdsValues = "interstitialAdMode= " + interstitialAdMode
                + "\nrewardedAdMode= " + rewardedAdMode
                + "\nbannerAdPriority: " + bannerAdPriority
                + "\n-------------------------"
                + "\ninterstitialAdPriority: " + interstitialAdPriority1
                + "\nrewardedAdPriority: " + rewardedAdPriority
                ;
        Toast.makeText(getBaseContext(), firebaseNewAdsValues, Toast.LENGTH_LONG).show();
    }

    public void printInterstitialAdCheckingResult()
    {
        // Lists each network in interstitialAdPriority1 with its number, adding YES and a line
        // break when it has an ad ready. An unready entry adds nothing, so the next entry follows
        // on the same line. For Unity_Admob with only AdMob ready, the text is (1)Unity - (2)Admob
        // - YES followed by a newline.
        String firebaseNewAdsValues = "";

        String interstitialPriority = interstitialAdPriority1;

        String[] adNetworks = interstitialPriority.split("_");
        for(int i = 0; i < adNetworks.length; i++)
        {
            String currentAdNetwork = adNetworks[i];

            firebaseNewAdsValues += "(" + (i+1) + ")" + currentAdNetwork + " - ";

            if(currentAdNetwork.equals("Unity"))
            {
                if(UnityAds.isReady("video"))
                {
                    firebaseNewAdsValues += "YES" + "\n";
                }
                else
                {
                    firebaseNewAdsValues += "";
                }
            }
            else if(currentAdNetwork.equals("Admob"))
            {
                if(admobInterstitialAd.isLoaded())
                {
                    firebaseNewAdsValues += "YES" + "\n";
                }
                else
                {
                    firebaseNewAdsValues += "";
                }
            }
            else if(currentAdNetwork.equals("Facebook"))
            {
                if(facebookInterstitialAd.isAdLoaded())
                {
                    firebaseNewAdsValues += "YES" + "\n";
                }
                else
                {
                    firebaseNewAdsValues += "";
                }
            }
            else if(currentAdNetwork.equals("Chartboost"))
            {
                if(Chartboost.hasInterstitial("Default"))
                {
                    firebaseNewAdsValues += "YES" + "\n";
                }
                else
                {
                    firebaseNewAdsValues += "";
                }
            }
            else if(currentAdNetwork.equals("Mopub"))
            {
                if(mopubInterstitialAd != null && mopubInterstitialAd.isReady())
                {
                    firebaseNewAdsValues += "YES" + "\n";
                }
                else
                {
                    firebaseNewAdsValues += "";
                }
            }
        }
        Toast.makeText(getBaseContext(), firebaseNewAdsValues, Toast.LENGTH_LONG).show();
    }

    public void printFirebaseAdCountdownValues()
    {
        String firebaseNewAdsValues = "isCountdownForAdmob= " + (isCountdownForAdmob ? "true" : "false")
                + "\nisCountdownForUnity= " + (isCountdownForUnity ? "true" : "false")
                + "\nisCountdownForFacebook= " + (isCountdownForFacebook ? "true" : "false")
                + "\nisCountdownForChartboost= " + (isCountdownForChartboost ? "true" : "false")
                + "\nisCountdownForMopub= " + (isCountdownForMopub ? "true" : "false")
                + "\ncountdownPercentageForAdmob= " + countdownPercentageForAdmob
                + "\ncountdownPercentageForUnity= " + countdownPercentageForUnity
                + "\ncountdownPercentageForFacebook= " + countdownPercentageForFacebook
                + "\ncountdownPercentageForChartboost= " + countdownPercentageForChartboost
                + "\ncountdownPercentageForMopub= " + countdownPercentageForMopub
                + "\ninterstitialAdPriority2= " + interstitialAdPriority2
                + "\ninterstitialPriorityPercentage= " + interstitialPriorityPercentage
                ;
        Toast.makeText(getBaseContext(), firebaseNewAdsValues, Toast.LENGTH_LONG).show();
    }

    /**
     * Back-key handling for the whole app. Open overlays are checked by tag in a fixed order, and
     * the first one found decides: some close themselves, some ignore back, and edit name and
     * language selection close only in Edit mode. Each of these branches returns false without
     * calling super.onKeyDown, so the default back handling does not run. With nothing open and an
     * empty back stack, the exit prompt opens and the exit count rises. An exception is printed,
     * and the press then falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // back key closes the topmost dialog fragment, or asks to exit
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            try
            {
                FragmentManager fragmentManager = getFragmentManager();

                int fragmentCount = fragmentManager.getBackStackEntryCount();

                BoxObtainFragment boxObtainFragment = (BoxObtainFragment)fragmentManager.findFragmentByTag("BoxObtainFragment");
                if(boxObtainFragment != null)
                {
                    // stay when pressed
                    return false;
                }

                BattleResultFragment battleResultFragment = (BattleResultFragment)fragmentManager.findFragmentByTag("BattleResultFragment");
                if(battleResultFragment != null)
                {
                    // stay when pressed
                    return false;
                }

                BrawlerProfileFragment brawlerProfileFragment = (BrawlerProfileFragment)fragmentManager.findFragmentByTag("BrawlerProfileFragment");
                if(brawlerProfileFragment != null)
                {
                    brawlerProfileFragment.dismissBrawlerProfileFragment();
                    return false;
                }

                BrawlerListFragment brawlerListFragment = (BrawlerListFragment)fragmentManager.findFragmentByTag("BrawlerListFragment");
                if(brawlerListFragment != null)
                {
                    brawlerListFragment.dismissBrawlerListFragment();
                    return false;
                }

                EditNameFragment editNameFragment = (EditNameFragment)fragmentManager.findFragmentByTag("EditNameFragment");
                if(editNameFragment != null)
                {
                    if(editNameFragment.mode.equals("Edit"))
                    {
                        editNameFragment.dismissEditNameFragment();
                    }

                    return false;
                }

                PlayerProfileFragment playerProfileFragment = (PlayerProfileFragment)fragmentManager.findFragmentByTag("PlayerProfileFragment");
                if(playerProfileFragment != null)
                {
                    playerProfileFragment.dismissPlayerProfileFragment();

                    return false;
                }

                LanguageSelectionFragment languageSelectionFragment = (LanguageSelectionFragment)fragmentManager.findFragmentByTag("LanguageSelectionFragment");
                if(languageSelectionFragment != null)
                {
                    if(languageSelectionFragment.mode.equals("Edit"))
                    {
                        languageSelectionFragment.dismissLanguageSelectionFragment();
                    }

                    return false;
                }

                HomeAdFragment homeAdFragment = (HomeAdFragment)fragmentManager.findFragmentByTag("HomeAdFragment");
                if(homeAdFragment != null)
                {
                    // stay when pressed
                    return false;
                }

                UpdateSurgeFragment updateSurgeFragment = (UpdateSurgeFragment)fragmentManager.findFragmentByTag("UpdateSurgeFragment");
                if(updateSurgeFragment != null)
                {
                    updateSurgeFragment.dismissUpdateSurgeFragment();
                    return false;
                }

                DisclaimerFragment disclaimerFragment = (DisclaimerFragment)fragmentManager.findFragmentByTag("DisclaimerFragment");
                if(disclaimerFragment != null)
                {
                    // stay when pressed
                    return false;
                }

                ModeSelectionFragment modeSelectionFragment = (ModeSelectionFragment)fragmentManager.findFragmentByTag("ModeSelectionFragment");
                if(modeSelectionFragment != null)
                {
                    modeSelectionFragment.dismissModeSelectionFragment();
                    return false;
                }

                LeaderboardFragment leaderboardFragment = (LeaderboardFragment)fragmentManager.findFragmentByTag("LeaderboardFragment");
                if(leaderboardFragment != null)
                {
                    leaderboardFragment.dismissLeaderboardFragment();
                    return false;
                }

                PowerPointSelectionFragment powerPointSelectionFragment = (PowerPointSelectionFragment)fragmentManager.findFragmentByTag("PowerPointSelectionFragment");
                if(powerPointSelectionFragment != null)
                {
                    // stay when pressed
                    return false;
                }

                RatingRequestFragment ratingRequestFragment = (RatingRequestFragment)fragmentManager.findFragmentByTag("RatingRequestFragment");
                if(ratingRequestFragment != null)
                {
                    // stay when pressed
                    return false;
                }

                ShopFragment shopFragment = (ShopFragment)fragmentManager.findFragmentByTag("ShopFragment");
                if(shopFragment != null)
                {
                    shopFragment.dismissShopFragment();
                    return false;
                }

                TrophyRoadRewardFragment trophyRoadRewardFragment = (TrophyRoadRewardFragment)fragmentManager.findFragmentByTag("TrophyRoadRewardFragment");
                if(trophyRoadRewardFragment != null)
                {
                    trophyRoadRewardFragment.dismissTrophyRoadRewardFragment();

                    return false;
                }

                VideoRewardsFragment videoRewardsFragment = (VideoRewardsFragment)fragmentManager.findFragmentByTag("VideoRewardsFragment");
                if(videoRewardsFragment != null)
                {
                    videoRewardsFragment.dismissVideoRewardsFragment();

                    return false;
                }

                SettingsFragment settingsFragment = (SettingsFragment)fragmentManager.findFragmentByTag("SettingsFragment");
                if(settingsFragment != null)
                {
                    settingsFragment.animateHideFragment();

                    return false;
                }

                TestPanelFragment testPanelFragment = (TestPanelFragment)fragmentManager.findFragmentByTag("TestPanelFragment");
                if(testPanelFragment != null)
                {
                    testPanelFragment.dismissTestPanelFragment();

                    return false;
                }

                ExitConfirmationFragment exitConfirmationFragment = (ExitConfirmationFragment)fragmentManager.findFragmentByTag("ExitConfirmationFragment");
                if(exitConfirmationFragment != null)
                {
                    exitConfirmationFragment.dismissExitConfirmationFragment();

                    return false;
                }

                if(fragmentCount == 0)
                {
                    // The prompt itself is caught by its tag check just above, so this branch only
                    // sees the main screen. A non-empty back stack with no prompt found falls
                    // through to the default handling.
                    showExitConfirmationFragment();

                    increaseAppExitClickCount();

                    return false;
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The superclass is not called, so no view or fragment state is written into outState. If the
     * system recreates the activity, it starts again from onCreate with the saved preferences and
     * the splash.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    }

    /**
     * Chartboost receives each lifecycle step: onStart, onResume, onPause, onStop and onDestroy
     * all forward to it.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        Chartboost.onStart(this);
    }

    /**
     * Runs on first start and on every return, including after a full-screen ad.
     * isInterstitialAdShowing is cleared before playMusic, which would otherwise refuse to play. A
     * pending video reward is granted here: coins, gems and doublers go through the obtain screen
     * with a matching box, power points through the selection screen, and a mega box through
     * openMegaBox, which also counts it toward the unlock schedule. Any pending item, even one
     * with an unknown name, is then marked collected and cleared, so it is granted only once.
     */
    @Override
    public void onResume()
    {
        // returning from an interstitial ad
        if(isInterstitialAdShowing)
        {
            isInterstitialAdShowing = false;

            // restart the interstitial interval from now
            lastInterstitialTime = System.currentTimeMillis();
        }

        // give the pending video reward
        if(pendingRewardItem != null)
        {
            if(pendingRewardItem.name.equals("Coins"))
            {
                currentBox = new CoinBox(this, pendingRewardItem.quantity);
                showBoxObtainFragment("Coins");
            }
            else if(pendingRewardItem.name.equals("Gems"))
            {
                currentBox = new GemBox(this, pendingRewardItem.quantity);
                showBoxObtainFragment("Gems");
            }
            else if(pendingRewardItem.name.equals("PowerPoints"))
            {
                showPowerPointSelectionFragment(pendingRewardItem.quantity);
            }
            else if(pendingRewardItem.name.equals("Doubler"))
            {
                currentBox = new DoublerBox(this, pendingRewardItem.quantity);
                showBoxObtainFragment("Doubler");
            }
            else if(pendingRewardItem.name.equals("MegaBox"))
            {
                openMegaBox();
            }

            // mark the item collected
            pendingRewardItem.collected = true;
            pendingRewardItem = null;
        }

        // Before the splash has loaded, music waits for initialization to start it. After that,
        // each resume starts the track again from the beginning on a new player.
        if(isFragmentLoaded)
        {
            playMusic(SoundRetriever.getSound(backgroundMusic));
        }

        if(mAdView != null)
        {
            mAdView.resume();
        }

        super.onResume();
        Chartboost.onResume(this);
    }

    /**
     * Silences both effect and music channels and pauses the AdMob banner when the screen is left;
     * stopSound does nothing while sound is off.
     */
    @Override
    public void onPause()
    {
        stopSound();
        stopMusic();

        if(mAdView != null)
        {
            mAdView.pause();
        }

        super.onPause();
        Chartboost.onPause(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Chartboost.onStop(this);
    }

    /**
     * Stops audio, destroys every ad object this activity created and cancels the Firebase
     * fallback timer, so that the timer cannot start initialization on a destroyed activity.
     */
    @Override
    public void onDestroy()
    {
        stopSound();
        stopMusic();

        playingMusic = "";

        if(mAdView != null)
        {
            mAdView.destroy();
            mAdView = null;
        }

        if(facebookAdView != null)
        {
            facebookAdView.destroy();
            facebookAdView = null;
        }

        if(facebookInterstitialAd != null)
        {
            facebookInterstitialAd.destroy();
            facebookInterstitialAd = null;
        }

        if(mopubAdView != null)
        {
            mopubAdView.destroy();
            mopubAdView = null;
        }

        if(mopubInterstitialAd != null)
        {
            mopubInterstitialAd.destroy();
            mopubInterstitialAd = null;
        }

        if(firebaseTimer != null)
        {
            firebaseTimer.cancel();
            firebaseTimer = null;
        }

        super.onDestroy();
        Chartboost.onDestroy(this);
    }
}
