/*
 * Shows the settings panel over the main activity: a background, a column of eight buttons, and a
 * tap-anywhere background that closes it. Button taps change flags on the shared MainActivity,
 * which also holds the screen size and language. They save preferences or ask the activity to open
 * another screen, then close the panel. On the first layout pass the panel and buttons slide in
 * from the right with staggered delays. animateHideFragment plays the reverse, and only when that
 * set ends does dismissSettingsFragment remove the fragment. The removal uses the
 * "SettingsFragment" tag.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;

public class SettingsFragment extends Fragment
{
    /**
     * Set in onCreate and cleared in onDestroyView. Every handler and animation reads the screen
     * size, language, music and sound flags through it.
     */
    public MainActivity activity;
    
    /**
     * Becomes true on the first accepted animateHideFragment call and is never reset, so later
     * close requests from double taps or other buttons are ignored.
     */
    public boolean isFragmentDismissing = false;
    /**
     * An instance field that is never reset, so a second view built for the same fragment instance
     * will not slide in again.
     */
    public boolean isFragmentAnimationShown = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // onCreate runs before onCreateView, so the reference is in place when the click handlers
        // and overlays are built.
        activity = (MainActivity)getActivity();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false because the framework attaches the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(R.layout.settings_layout, container, false);
        
        // Get the screen dimension
        int screenWidth = activity.screenWidth;
        int screenHeight = activity.screenHeight;
        
        // Taps on the buttons are consumed by their own listeners, so this one only fires for taps
        // on the remaining background area. It closes the panel with the back sound.
        LinearLayout linearLayout_SettingsBackground = fragmentView.findViewById(R.id.ll_settings_layout_background);
        linearLayout_SettingsBackground.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Play back sound
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
    
                // Close the settings fragment
                animateHideFragment();
            }
        });
        
        // Update the button background based on the sound settings
        updateMusicSoundButton(fragmentView);
        
        // Update the button overlay based on the sprite language
        ((ImageView)fragmentView.findViewById(R.id.iv_settings_button_music_overlay)).setImageResource(ResourceRetriever.getImage_SettingsMusicButtonOverlay(activity.language));
        ((ImageView)fragmentView.findViewById(R.id.iv_settings_button_sound_overlay)).setImageResource(ResourceRetriever.getImage_SettingsSoundButtonOverlay(activity.language));
        ((ImageView)fragmentView.findViewById(R.id.iv_settings_button_leaderboard_overlay)).setImageResource(ResourceRetriever.getImage_SettingsLeaderboardButtonOverlay(activity.language));
        ((ImageView)fragmentView.findViewById(R.id.iv_settings_button_language_overlay)).setImageResource(ResourceRetriever.getImage_SettingsLanguageButtonOverlay(activity.language));
        ((ImageView)fragmentView.findViewById(R.id.iv_settings_button_more_overlay)).setImageResource(ResourceRetriever.getImage_SettingsMoreButtonOverlay(activity.language));
        ((ImageView)fragmentView.findViewById(R.id.iv_settings_button_rateus_overlay)).setImageResource(ResourceRetriever.getImage_SettingsRateUsButtonOverlay(activity.language));
        ((ImageView)fragmentView.findViewById(R.id.iv_settings_button_feedback_overlay)).setImageResource(ResourceRetriever.getImage_SettingsFeedbackButtonOverlay(activity.language));
        ((ImageView)fragmentView.findViewById(R.id.iv_settings_button_fancontent_overlay)).setImageResource(ResourceRetriever.getImage_SettingsFanContentButtonOverlay(activity.language));
        
        // The music toggle flips the activity's flag and starts or stops playback to match. It
        // replays the track named by activity.backgroundMusic when turned on, then persists the
        // flags and refreshes both icons.
        FrameLayout linearLayout_Music = fragmentView.findViewById(R.id.fl_settings_button_music_button);
        linearLayout_Music.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Play click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                
                // The click sound is requested before the flags change. Turning music off or on
                // does not affect it.
                if (activity.isPlayMusic)
                {
                    activity.isPlayMusic = false;
                    activity.stopMusic();
                }
                else
                {
                    activity.isPlayMusic = true;
                    activity.playMusic(SoundRetriever.getSound(activity.backgroundMusic));
                }
                
                // Save the configuration
                activity.savePreferencesData();
                
                // Update the button display
                updateMusicSoundButton(null);
            }
        });
        
        // Unlike music, the sound toggle only flips the flag. The click sound above is requested
        // while the old value is still set.
        FrameLayout linearLayout_Sound = fragmentView.findViewById(R.id.fl_settings_button_sound_button);
        linearLayout_Sound.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Play click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                
                if (activity.isPlaySound)
                {
                    activity.isPlaySound = false;
                }
                else
                {
                    activity.isPlaySound = true;
                }
                
                // Save the configuration
                activity.savePreferencesData();
                
                // Update the button display
                updateMusicSoundButton(null);
            }
        });
        
        // The next screen is requested before the hide animation starts, so it opens while this
        // panel is still sliding out.
        FrameLayout linearLayout_Leaderboard = fragmentView.findViewById(R.id.fl_settings_button_leaderboard_button);
        linearLayout_Leaderboard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Play click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
    
                // Show the leaderboard fragment
                activity.showLeaderboardFragment();
    
                // Close the settings fragment
                animateHideFragment();
            }
        });
        
        // Passes the mode string "Edit" to the activity's language selection screen.
        FrameLayout linearLayout_Language = fragmentView.findViewById(R.id.fl_settings_button_language_button);
        linearLayout_Language.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Play click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                
                // Show the language selection page
                activity.showLanguageSelectionFragment("Edit");
                
                // Close the settings fragment
                animateHideFragment();
            }
        });
        
        FrameLayout linearLayout_More = fragmentView.findViewById(R.id.fl_settings_button_more_button);
        linearLayout_More.setOnClickListener(new View.OnClickListener()
        {
            // When isMoreAppsButtonAvailable is false, the click sound still plays but the panel
            // stays open and nothing else happens.
            @Override
            public void onClick(View v)
            {
                // Play click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
    
                // Only open the Home Ad fragment if the More Apps button is available
                if (activity.isMoreAppsButtonAvailable)
                {
                    // Show the Home Ad fragment
                    activity.showHomeAdFragment();
        
                    // Close the settings fragment
                    animateHideFragment();
                }
            }
        });
        
        FrameLayout linearLayout_RateUs = fragmentView.findViewById(R.id.fl_settings_button_rateus_button);
        linearLayout_RateUs.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Play click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
    
                // Open Google Play App Page
                activity.openGooglePlay();
    
                // Close the settings fragment
                animateHideFragment();
            }
        });
        
        FrameLayout linearLayout_Feedback = fragmentView.findViewById(R.id.fl_settings_button_feedback_button);
        linearLayout_Feedback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Play click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
    
                // Send feedback
                activity.sendFeedback();
    
                // Close the settings fragment
                animateHideFragment();
            }
        });
        
        // The policy button opens a fixed web address through a generic view intent. It leaves the
        // choice of app to the system, then closes the panel.
        FrameLayout linearLayout_Policy = fragmentView.findViewById(R.id.fl_settings_button_policy_button);
        linearLayout_Policy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Play click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
    
                // Open Web Policy page
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("http://studio.example/privacy_boxsim.html"));
                startActivity(browserIntent);
    
                // Close the settings fragment
                animateHideFragment();
            }
        });
        
        // Start the show animation once the layout is ready, guarded so it only runs once
        ViewTreeObserver vto = fragmentView.getViewTreeObserver();
        // This listener removes itself on the first layout pass, and isFragmentAnimationShown
        // keeps the slide-in to that pass, when getView() is set and the children are laid out.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means later relayouts, such as icon changes from the
                // toggles, do not call back into the slide-in.
                fragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Only animate the Fragment if it is not already shown
                if (!isFragmentAnimationShown)
                {
                    // Display panel animation by sliding from right to left
                    animateShowFragment ();
    
                    // Use this flag to avoid re-showing animation for the fragment
                    isFragmentAnimationShown = true;
                }
            }
        });
        
        // The slide-in has not run yet when this returns. It waits for the layout listener,
        // because animateShowFragment reads getView(), which is still null here.
        return fragmentView;
    }
    
    /**
     * Takes the view explicitly because getView() is still null during onCreateView. The click
     * handlers pass null and fall back to getView(). If both are null, nothing is updated. Each
     * background image is chosen from the current activity flag, so the icons always match the
     * last toggle.
     */
    public void updateMusicSoundButton(View fragmentView)
    {
        // Change the music icon
        if (fragmentView == null)
        {
            fragmentView = getView();
        }
        
        if (fragmentView != null)
        {
            ImageView imageView_MusicBackground = fragmentView.findViewById(R.id.iv_settings_button_music_background);
            if (activity.isPlayMusic)
            {
                imageView_MusicBackground.setImageResource(R.drawable.settings_panel_button_background_music_on);
            }
            else
            {
                imageView_MusicBackground.setImageResource(R.drawable.settings_panel_button_background_music_off);
            }
            
            // Change the sound icon
            ImageView imageView_SoundBackground = fragmentView.findViewById(R.id.iv_settings_button_sound_background);
            if (activity.isPlaySound)
            {
                imageView_SoundBackground.setImageResource(R.drawable.settings_panel_button_background_sound_on);
            }
            else
            {
                imageView_SoundBackground.setImageResource(R.drawable.settings_panel_button_background_sound_off);
            }
        }
    }
    
    /**
     * Reached only from the layout listener. It returns silently if the view is gone, since every
     * lookup below needs getView().
     */
    public void animateShowFragment ()
    {
        View fragmentView = getView();
        
        if (fragmentView != null)
        {
            // Offsets come from the activity's cached screen size. iDistance is (int)width * 525 /
            // 1920 with integer division: for width 1080 that is 567000 / 1920 = 295 px, the start
            // offset to the right for every view.
            float screenWidth = (float)activity.screenWidth;
            float screenHeight = (float)activity.screenHeight;
            
            // The step between buttons is 0.9% of the height, truncated. For height 1920 that is
            // 17.28, so jDistance is 17. Button k (0 for music up to 7 for policy) ends at -17k
            // px, so policy rests 119 px left of its laid-out place.
            double gapDistance = (int)screenHeight * 0.009;
            
            // Panel offset scaled from a 1920-wide reference resolution
            int iDistance = (int)screenWidth * 525 / 1920;
            int jDistance = (int)(gapDistance);
            
            // The same eight lookups appear in animateHideFragment; the IDs must stay in step with
            // settings_layout and with each other.
            ImageView imageView_SettingsPanelBackground = fragmentView.findViewById(R.id.iv_settings_panel_background);
            FrameLayout linearLayout_Music = fragmentView.findViewById(R.id.fl_settings_button_music_button);
            FrameLayout linearLayout_Sound = fragmentView.findViewById(R.id.fl_settings_button_sound_button);
            FrameLayout linearLayout_Language = fragmentView.findViewById(R.id.fl_settings_button_language_button);
            FrameLayout linearLayout_Leaderboard = fragmentView.findViewById(R.id.fl_settings_button_leaderboard_button);
            FrameLayout linearLayout_More = fragmentView.findViewById(R.id.fl_settings_button_more_button);
            FrameLayout linearLayout_RateUs = fragmentView.findViewById(R.id.fl_settings_button_rateus_button);
            FrameLayout linearLayout_Feedback = fragmentView.findViewById(R.id.fl_settings_button_feedback_button);
            FrameLayout linearLayout_Policy = fragmentView.findViewById(R.id.fl_settings_button_policy_button);
            
            // Set the init position
            linearLayout_Music.setTranslationX (iDistance);
            // Together with the music line above, these lines hold every button at the offset
            // while its start delay runs. Without them the buttons would show at their resting
            // places before jumping right. The panel background needs none because its animation
            // starts at once.
            linearLayout_Sound.setTranslationX (iDistance);
            linearLayout_Language.setTranslationX (iDistance);
            linearLayout_Leaderboard.setTranslationX (iDistance);
            linearLayout_More.setTranslationX (iDistance);
            linearLayout_RateUs.setTranslationX (iDistance);
            linearLayout_Feedback.setTranslationX (iDistance);
            linearLayout_Policy.setTranslationX (iDistance);
            
            // The panel slides in over 0–200 ms with no delay.
            ObjectAnimator settingsPanel_AnchorAnimation = ObjectAnimator.ofFloat(imageView_SettingsPanelBackground, "translationX", (float)iDistance, 0f);
            settingsPanel_AnchorAnimation.setDuration(200);
            
            // Each button takes 100 ms, and the starts step by 50 ms. Music runs 150–250 ms and
            // policy 500–600 ms, so the whole show takes 600 ms. Leaderboard is third and language
            // fourth, both in delay and in offset multiplier.
            ObjectAnimator leaderboardButton1_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_Music, "translationX", (float)iDistance, 0 - (float)jDistance * (float)0);
            leaderboardButton1_AnchorAnimation.setDuration(100);
            leaderboardButton1_AnchorAnimation.setStartDelay(150);
            ObjectAnimator leaderboardButton2_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_Sound, "translationX", (float)iDistance, 0 - (float)jDistance * (float)1);
            leaderboardButton2_AnchorAnimation.setDuration(100);
            leaderboardButton2_AnchorAnimation.setStartDelay(200);
            ObjectAnimator leaderboardButton3_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_Leaderboard, "translationX", (float)iDistance, 0 - (float)jDistance * (float)2);
            leaderboardButton3_AnchorAnimation.setDuration(100);
            leaderboardButton3_AnchorAnimation.setStartDelay(250);
            ObjectAnimator leaderboardButton4_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_Language, "translationX", (float)iDistance, 0 - (float)jDistance * (float)3);
            leaderboardButton4_AnchorAnimation.setDuration(100);
            leaderboardButton4_AnchorAnimation.setStartDelay(300);
            ObjectAnimator leaderboardButton5_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_More, "translationX", (float)iDistance, 0 - (float)jDistance * (float)4);
            leaderboardButton5_AnchorAnimation.setDuration(100);
            leaderboardButton5_AnchorAnimation.setStartDelay(350);
            ObjectAnimator leaderboardButton6_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_RateUs, "translationX", (float)iDistance, 0 - (float)jDistance * (float)5);
            leaderboardButton6_AnchorAnimation.setDuration(100);
            leaderboardButton6_AnchorAnimation.setStartDelay(400);
            ObjectAnimator leaderboardButton7_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_Feedback, "translationX", (float)iDistance, 0 - (float)jDistance * (float)6);
            leaderboardButton7_AnchorAnimation.setDuration(100);
            leaderboardButton7_AnchorAnimation.setStartDelay(450);
            ObjectAnimator leaderboardButton8_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_Policy, "translationX", (float)iDistance, 0 - (float)jDistance * (float)7);
            leaderboardButton8_AnchorAnimation.setDuration(100);
            leaderboardButton8_AnchorAnimation.setStartDelay(500);
            
            AnimatorSet animatorSet = new AnimatorSet();
            // playTogether starts every child at once. The staggering comes only from each child's
            // own start delay.
            animatorSet.playTogether(settingsPanel_AnchorAnimation, leaderboardButton1_AnchorAnimation, leaderboardButton2_AnchorAnimation, leaderboardButton3_AnchorAnimation, leaderboardButton4_AnchorAnimation, leaderboardButton5_AnchorAnimation, leaderboardButton6_AnchorAnimation, leaderboardButton7_AnchorAnimation, leaderboardButton8_AnchorAnimation);
            animatorSet.start();
        }
    }
    
    /**
     * Slides buttons and then the panel back out to the right, and removes the fragment when the
     * set finishes. Nothing runs without a view, or when a dismissal is already under way. Every
     * close path goes through here rather than calling dismissSettingsFragment directly.
     */
    public void animateHideFragment ()
    {
        // Prevent multiple call to animate hide fragment
        if (getView() != null && !isFragmentDismissing)
        {
            // Use a flag to guard multiple call to animate hide fragment
            isFragmentDismissing = true;
            
            // Get the screen dimension
            float screenWidth = (float)activity.screenWidth;
            float screenHeight = (float)activity.screenHeight;
            
            // Same formulas as animateShowFragment. If they differ, buttons would jump at the
            // start of the hide because they would not begin where the show left them.
            double gapDistance = (int)screenHeight * 0.009;
            
            // Panel offset scaled from a 1920-wide reference resolution
            int iDistance = (int)screenWidth * 525 / 1920;
            int jDistance = (int)(gapDistance);
            
            // Read again after the guard above; the view is still attached at this point.
            View fragmentView = getView();
            ImageView imageView_SettingsPanelBackground = fragmentView.findViewById(R.id.iv_settings_panel_background);
            FrameLayout linearLayout_Music = fragmentView.findViewById(R.id.fl_settings_button_music_button);
            FrameLayout linearLayout_Sound = fragmentView.findViewById(R.id.fl_settings_button_sound_button);
            FrameLayout linearLayout_Language = fragmentView.findViewById(R.id.fl_settings_button_language_button);
            FrameLayout linearLayout_Leaderboard = fragmentView.findViewById(R.id.fl_settings_button_leaderboard_button);
            FrameLayout linearLayout_More = fragmentView.findViewById(R.id.fl_settings_button_more_button);
            FrameLayout linearLayout_RateUs = fragmentView.findViewById(R.id.fl_settings_button_rateus_button);
            FrameLayout linearLayout_Feedback = fragmentView.findViewById(R.id.fl_settings_button_feedback_button);
            FrameLayout linearLayout_Policy = fragmentView.findViewById(R.id.fl_settings_button_policy_button);
            
            // The panel waits 400 ms and runs 150 ms (400–550 ms), so it leaves only after the
            // buttons have started moving. Its end at 550 ms is the end of the whole set.
            ObjectAnimator settingsPanel_AnchorAnimation = ObjectAnimator.ofFloat(imageView_SettingsPanelBackground, "translationX", 0f, (float)iDistance);
            settingsPanel_AnchorAnimation.setDuration(150);
            settingsPanel_AnchorAnimation.setStartDelay(400);
            
            // Each button starts from its resting offset -jDistance * k and ends at iDistance.
            // Starts step by 50 ms and each runs 150 ms: music 0–150 ms, policy 350–500 ms.
            ObjectAnimator leaderboardButton1_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_Music, "translationX", 0 - (float)jDistance * (float)0, (float)iDistance);
            leaderboardButton1_AnchorAnimation.setDuration(150);
            leaderboardButton1_AnchorAnimation.setStartDelay(0);
            ObjectAnimator leaderboardButton2_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_Sound, "translationX", 0 - (float)jDistance * (float)1, (float)iDistance);
            leaderboardButton2_AnchorAnimation.setDuration(150);
            leaderboardButton2_AnchorAnimation.setStartDelay(50);
            ObjectAnimator leaderboardButton3_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_Leaderboard, "translationX", 0 - (float)jDistance * (float)2, (float)iDistance);
            leaderboardButton3_AnchorAnimation.setDuration(150);
            leaderboardButton3_AnchorAnimation.setStartDelay(100);
            ObjectAnimator leaderboardButton4_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_Language, "translationX", 0 - (float)jDistance * (float)3, (float)iDistance);
            leaderboardButton4_AnchorAnimation.setDuration(150);
            leaderboardButton4_AnchorAnimation.setStartDelay(150);
            ObjectAnimator leaderboardButton5_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_More, "translationX", 0 - (float)jDistance * (float)4, (float)iDistance);
            leaderboardButton5_AnchorAnimation.setDuration(150);
            leaderboardButton5_AnchorAnimation.setStartDelay(200);
            ObjectAnimator leaderboardButton6_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_RateUs, "translationX", 0 - (float)jDistance * (float)5, (float)iDistance);
            leaderboardButton6_AnchorAnimation.setDuration(150);
            leaderboardButton6_AnchorAnimation.setStartDelay(250);
            ObjectAnimator leaderboardButton7_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_Feedback, "translationX", 0 - (float)jDistance * (float)6, (float)iDistance);
            leaderboardButton7_AnchorAnimation.setDuration(150);
            leaderboardButton7_AnchorAnimation.setStartDelay(300);
            ObjectAnimator leaderboardButton8_AnchorAnimation = ObjectAnimator.ofFloat(linearLayout_Policy, "translationX", 0 - (float)jDistance * (float)7, (float)iDistance);
            leaderboardButton8_AnchorAnimation.setDuration(150);
            leaderboardButton8_AnchorAnimation.setStartDelay(350);
            
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(settingsPanel_AnchorAnimation, leaderboardButton1_AnchorAnimation, leaderboardButton2_AnchorAnimation, leaderboardButton3_AnchorAnimation, leaderboardButton4_AnchorAnimation, leaderboardButton5_AnchorAnimation, leaderboardButton6_AnchorAnimation, leaderboardButton7_AnchorAnimation, leaderboardButton8_AnchorAnimation);
            // Only onAnimationEnd does work. Android also calls it after onAnimationCancel, so a
            // cancelled set still removes the fragment.
            animatorSet.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
            
                }
        
                // Fires once the longest child, the panel at 550 ms, has finished, so the fragment
                // is never removed mid-slide.
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // Dismiss the Settings fragment
                    dismissSettingsFragment ();
                }
        
                @Override
                public void onAnimationCancel(Animator animation)
                {
            
                }
        
                @Override
                public void onAnimationRepeat(Animator animation)
                {
            
                }
            });
            animatorSet.start();
        }
    }
    
    /**
     * Removes whichever fragment is registered under the tag "SettingsFragment", not necessarily
     * this instance. The code that adds this panel must use that tag, or the call does nothing.
     */
    public void dismissSettingsFragment ()
    {
        FragmentManager fragmentManager = getFragmentManager();
        
        // getFragmentManager() returns null once the fragment is detached, for example if the
        // activity went away during the hide animation.
        if (fragmentManager != null)
        {
            // Close the settings fragment
            SettingsFragment settingsFragment = (SettingsFragment)fragmentManager.findFragmentByTag("SettingsFragment");
            if (settingsFragment != null)
            {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction ();
                fragmentTransaction.remove(settingsFragment);
                // commit() schedules the removal on the main thread rather than running it at
                // once. onDestroyView follows when the transaction executes.
                fragmentTransaction.commit ();
            }
        }
    }
    
    @Override
    public void onDestroyView()
    {
        // After this the activity reference is null, so callbacks that read activity can no longer
        // run against this view.
        super.onDestroyView();
        
        // Discard the activity reference to prevent memory leak
        activity = null;
    }
}
