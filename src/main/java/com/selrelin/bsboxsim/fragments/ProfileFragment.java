/*
 * Builds and drives the main profile screen of the host MainActivity. onCreateView picks one of
 * two layouts, fits the content into a 16:9 area, fills every image from activity state through
 * the update methods, starts looping scale and drift animations, and wires the buttons. Almost all
 * state lives on the activity, which the listeners both read and change: currency and box counts,
 * multipliers, the current brawler, and the isBattling and isBoxOpening guards. Each update and
 * animate method takes a root view or null, where null means use getView(). Listeners that leave
 * for another screen clear the floating icons and call stopAnimation, and resumeAnimation builds
 * the animations again.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.customviews.BoxProgressBarView;
import com.selrelin.bsboxsim.customviews.CustomFrameLayout;
import com.selrelin.bsboxsim.customviews.ProfileTrophyButtonProgressBarView;
import com.selrelin.bsboxsim.customviews.ProfileTrophyProgressBarView;
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.BattleResultItem;
import com.selrelin.bsboxsim.support.BrawlerCollection;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;
import com.selrelin.bsboxsim.support.TrophyRoadItem;

import java.util.ArrayList;

/**
 * Keeps a reference to every looping AnimatorSet it starts so that stopAnimation can cancel them.
 * Each animate method replaces the sets it owns rather than reusing them.
 */
public class ProfileFragment extends Fragment {

    /**
     * Host activity, cast in onCreate and set to null in onDestroyView. Every listener and update
     * method dereferences it, so none of them may run after the view has been destroyed.
     */
    public MainActivity activity;

    /**
     * Looping scale pulses for the three box button icons, assigned in animateBoxButton and
     * cancelled in stopAnimation.
     */
    public AnimatorSet smallBoxAnimatorSet;
    public AnimatorSet bigBoxAnimatorSet;
    public AnimatorSet megaBoxAnimatorSet;
    /**
     * Looping scale pulse of the brawler model, assigned in animateBrawlerModel.
     */
    public AnimatorSet brawlerAnimatorSet;
    /**
     * Looping pulse of the pending trophy reward icon, assigned in animateTrophyPendingIcon.
     */
    public AnimatorSet pendingAnimatorSet;

    /**
     * Drift animations for the two floating background icon layers, assigned in
     * animateBackgroundFloatingIcons. Set 1 is the one-off first slide of layer 1, set 2 loops
     * layer 2, and set 3 loops layer 1 after a delay.
     */
    public AnimatorSet animatorSet_1;
    public AnimatorSet animatorSet_2;
    public AnimatorSet animatorSet_3;

    /**
     * Size of the 16:9 area computed in onCreateView. contentHeight is the divisor of the icon
     * scale in animateBackgroundFloatingIcons, so it must be set before that method runs; until
     * onCreateView reaches the aspect-ratio step it holds 0.
     */
    public float contentWidth = 0.0f;
    public float contentHeight = 0.0f;

    /**
     * The global layout listener removes itself after its first run, and this flag makes its work
     * happen only once per fragment instance.
     */
    public boolean isFragmentAnimationShown = false;

    /**
     * Casting getActivity() here means the fragment must be hosted by MainActivity; any other host
     * fails with a ClassCastException. The reference is cached because onCreateView and all the
     * listeners read it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (MainActivity) getActivity();
    }

    /**
     * Inflates the layout, sizes the spacer layouts, draws all content, starts the animations,
     * attaches click listeners and hides the parts that easy and review mode do not use. Inside
     * this method getView() still returns null, so every helper is given the freshly inflated view
     * explicitly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Create view
        View view;
        // Easy and review mode share the reduced layout. Both layouts must contain every id looked
        // up below, because the listener setup runs in all modes and calls methods on each found
        // view without a null check.
        if (activity.isEasyMode || activity.isReviewMode) {
            view = inflater.inflate(R.layout.easy_profile_layout, parent, false);
        } else {
            view = inflater.inflate(R.layout.profile_layout, parent, false);
        }

        // Get width and height
        float screenWidth = activity.screenWidth;
        float screenHeight = activity.screenHeight;
        // The spacers stay at 0 unless a ratio branch below sets them. spacingTop is never
        // assigned again, so any extra height always goes to the bottom spacer.
        float spacingLeft = 0.0f;
        float spacingRight = 0.0f;
        float spacingTop = 0.0f;
        float spacingBottom = 0.0f;
        float actualScreenWidth = 0.0f;
        float actualScreenHeight = 0.0f;

        // Fits the largest 16:9 area into the screen. For a 2160x1080 screen the ratio 2.0 exceeds
        // 1.78, so spacingLeft = (2160 - 1920) / 2 = 120 on each side and the content is
        // 1920x1080, centred horizontally.
        if ((screenWidth / screenHeight) > 16.0f / 9.0f )
        {
            // Width longer than 16/9
            spacingLeft = screenWidth - ((16.0f / 9.0f) * screenHeight);
            spacingLeft /= 2;
            spacingRight = spacingLeft;
            actualScreenWidth = screenWidth - spacingLeft - spacingRight;
            actualScreenHeight = screenHeight;
            this.contentWidth = actualScreenWidth;
            this.contentHeight = actualScreenHeight;
        }
        else if ((screenWidth / screenHeight) < 16.0f / 9.0f )
        {
            // Height longer than 16/9
            spacingBottom = screenHeight - (screenWidth / (16.0f / 9.0f));
            // For a 1920x1200 screen the ratio 1.6 is below 1.78, so spacingBottom = 1200 - 1920 /
            // 1.78 = 120 and the content is 1920x1080. All of the spare height sits below the
            // content, none above it.
            actualScreenWidth = screenWidth;
            actualScreenHeight = screenHeight - spacingBottom;
            this.contentWidth = actualScreenWidth;
            this.contentHeight = actualScreenHeight;
        }
        else if ((screenWidth / screenHeight) == 16.0f / 9.0f )
        {
            // Width and height correct
            actualScreenWidth = screenWidth;
            // This branch only runs when the ratio equals 16/9 exactly in float arithmetic. It
            // leaves all four spacings at 0.
            actualScreenHeight = screenHeight;
            this.contentWidth = actualScreenWidth;
            this.contentHeight = actualScreenHeight;
        }

        // Update horizontal spacing
        LinearLayout leftSpacing = view.findViewById(R.id.ll_profile_content_left_spacing);
        // Widths and heights are cast to int, which truncates any fraction. A spacing of 120.5,
        // for example, becomes 120, so the parts can add up to a pixel less than the screen.
        LinearLayout.LayoutParams leftSpacingLayoutParams = (LinearLayout.LayoutParams) leftSpacing.getLayoutParams();
        leftSpacingLayoutParams.width = (int) spacingLeft;
        // Passing the params back through setLayoutParams makes the view request a new layout.
        // Changing the field on the existing object alone does not request one.
        leftSpacing.setLayoutParams(leftSpacingLayoutParams);

        LinearLayout rightSpacing = view.findViewById(R.id.ll_profile_content_right_spacing);
        LinearLayout.LayoutParams rightSpacingLayoutParams = (LinearLayout.LayoutParams) rightSpacing.getLayoutParams();
        rightSpacingLayoutParams.width = (int) spacingRight;
        rightSpacing.setLayoutParams(rightSpacingLayoutParams);

        LinearLayout horizontalCenter = view.findViewById(R.id.ll_profile_content_horizontal_center);
        LinearLayout.LayoutParams horizontalCenterLayoutParams = (LinearLayout.LayoutParams) horizontalCenter.getLayoutParams();
        // The centre column gets the 16:9 width, which matches contentWidth up to truncation.
        horizontalCenterLayoutParams.width = (int) actualScreenWidth;
        horizontalCenter.setLayoutParams(horizontalCenterLayoutParams);

        // Update vertical spacing
        LinearLayout topSpacing = view.findViewById(R.id.ll_profile_content_top_spacing);
        LinearLayout.LayoutParams topSpacingLayoutParams = (LinearLayout.LayoutParams) topSpacing.getLayoutParams();
        // Always 0, since spacingTop keeps its initial value; the content therefore sits flush
        // with the top edge.
        topSpacingLayoutParams.height = (int) spacingTop;
        topSpacing.setLayoutParams(topSpacingLayoutParams);

        LinearLayout bottomSpacing = view.findViewById(R.id.ll_profile_content_bottom_spacing);
        LinearLayout.LayoutParams bottomSpacingLayoutParams = (LinearLayout.LayoutParams) bottomSpacing.getLayoutParams();
        bottomSpacingLayoutParams.height = (int) spacingBottom;
        bottomSpacing.setLayoutParams(bottomSpacingLayoutParams);

        LinearLayout verticalCenter = view.findViewById(R.id.ll_profile_content_vertical_center);
        LinearLayout.LayoutParams verticalCenterLayoutParams = (LinearLayout.LayoutParams) verticalCenter.getLayoutParams();
        verticalCenterLayoutParams.height = (int) actualScreenHeight;
        verticalCenter.setLayoutParams(verticalCenterLayoutParams);

        // Update graphics
        updateBackground(view);
        // The floating icon set is chosen at random here, on every creation of the view.
        updateBackgroundFloatingIcons(view);
        updateUserNameIcon(view);
        updateTrophyButton(view);
        updateEventModeButton(view);
        updateBrawlerModel(view);
        updateBrawlerTrophyBar(view);
        updateBoxIcons(view);
        // updatePlayButton is not called directly in this sequence because updateLanguage calls
        // it. updateLanguage also runs updateBrawlerTrophyBar a second time, after the call above.
        updateLanguage(view);

        // Animation
        animateBackgroundFloatingIcons(view);
        // Animations start on the view passed in, since getView() is still null at this point. Any
        // listener that leaves this screen cancels them again.
        animateTrophyPendingIcon(view);
        animateBoxButton(view);
        animateBrawlerModel(view);

        // Click listeners
        FrameLayout userNameIconButton = view.findViewById(R.id.fl_user_name_icon_button);
        // Clears the background and stops the animations before asking the activity for the player
        // profile screen, so nothing keeps animating behind it. resumeAnimation has to run before
        // the animations move again.
        userNameIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play button click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Hide background graphics
                hideBackground(null);

                // Stop animation
                stopAnimation();

                // Show player profile fragment
                activity.showPlayerProfileFragment();
            }
        });

        FrameLayout userTrophyButton = view.findViewById(R.id.fl_user_trophy_button);
        userTrophyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play button click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Hide background graphics
                hideBackground(null);

                // Stop animation
                stopAnimation();

                // Show trophy road fragment (only if trophy road collection is loaded)
                if (activity.trophyRoadCollection != null)
                    activity.showTrophyRoadRewardFragment();
            }
        });

        FrameLayout gameModeButton = view.findViewById(R.id.fl_mode_button);
        // Like the other navigation buttons, clears the floating icons and cancels the animations
        // before the mode selection screen is shown.
        gameModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play button click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Hide background graphics
                hideBackground(null);

                // Stop animation
                stopAnimation();

                // Show mode selection fragment
                activity.showModeSelectionFragment();
            }
        });

        FrameLayout playButton = view.findViewById(R.id.fl_play_button);
        // isBattling stops repeated taps from starting more battles. Nothing in this class sets it
        // back to false, so the activity has to clear it before another battle can start from
        // here.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start battle
                if (activity.isBattling == false) {
                    // RoboRumble and BigGame are the ticket events and create exactly one
                    // BattleResultItem, whatever the multiplier. With no tickets left, the method
                    // returns before isBattling is set, so a later tap is still accepted.
                    if (activity.currentEventMode.equals("RoboRumble") || activity.currentEventMode.equals("BigGame")) {
                        // Ticket-based events
                        // Insufficient number of tickets
                        if (activity.ticketCount <= 0) {
                            // Play button back sound
                            activity.playSound(SoundRetriever.getSound("ButtonBack"));

                            // Display insufficient tickets message
                            String messageText = TextRetriever.getString_InsufficientTickets(activity.language);
                            activity.showNotificationFragment(messageText);

                            return;
                        }

                        // Play button click sound
                        activity.playSound(SoundRetriever.getSound("ButtonPlayBattle"));

                        // Set battling status
                        activity.isBattling = true;

                        // Prevent exceeding ticket
                        if (activity.currentTicketMultiplier > activity.ticketCount)
                            activity.currentTicketMultiplier = activity.ticketCount;

                        // Generate battle result list
                        ArrayList<BattleResultItem> battleResultItemList = new ArrayList<>();

                        // Save battle result to activity
                        BattleResultItem newBattleResultItem = new BattleResultItem(activity, activity.currentEventMode);
                        // The clamp above matters when tickets run low: with 3 tickets and a
                        // multiplier of 10, the multiplier becomes 3 before the result is created.
                        // This branch always adds exactly one entry, and unlike the normal branch
                        // it saves preferences afterwards.
                        battleResultItemList.add(newBattleResultItem);
                        // The new list replaces the activity's previous results rather than
                        // extending them, so the result screen only sees this play.
                        activity.battleResultList = battleResultItemList;

                        // Hide background graphics
                        hideBackground(null);

                        // Stop animation
                        stopAnimation();

                        // Show battle result fragment
                        activity.showBattleResultFragment();

                        // Save data to shared preferences
                        activity.savePreferencesData();
                    } else {
                        // Normal Events
                        // Play button click sound
                        activity.playSound(SoundRetriever.getSound("ButtonPlayBattle"));

                        // Set battling status
                        activity.isBattling = true;

                        // Get current battle multiplier
                        int battleCount = activity.currentBattleMultiplier;

                        // Generate battle result list
                        ArrayList<BattleResultItem> battleResultItemList = new ArrayList<>();

                        // Generate battle results and add to list
                        for (int i = 0; i < battleCount; i++) {
                            // Creates one result per battle of the multiplier; a multiplier of 5
                            // gives five results. A multiplier of 0 or less gives an empty list,
                            // and the result screen is still shown.
                            BattleResultItem newBattleResultItem = new BattleResultItem(activity, activity.currentEventMode);
                            battleResultItemList.add(newBattleResultItem);
                        }

                        // Save battle result to activity
                        activity.battleResultList = battleResultItemList;

                        // Hide background graphics
                        hideBackground(null);

                        // Stop animation
                        stopAnimation();

                        // Show battle result fragment
                        activity.showBattleResultFragment();
                    }
                }
            }
        });

        FrameLayout shopButton = view.findViewById(R.id.fl_shop_button);
        // Unlike most listeners, this one asks for the shop screen before clearing the background
        // and stopping the animations. Both still happen within the same click.
        shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play shop button click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Show shop fragment
                activity.showShopFragment();

                // Hide background graphics
                hideBackground(null);

                // Stop animation
                stopAnimation();
            }
        });

        FrameLayout brawlersButton = view.findViewById(R.id.fl_brawlers_button);
        // Same order as the shop button: the brawler list is shown first, then the background is
        // cleared and the animations stop.
        brawlersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play brawlers button click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Show brawler list fragment
                activity.showBrawlerListFragment();

                // Hide background graphics
                hideBackground(null);

                // Stop animation
                stopAnimation();
            }
        });

        FrameLayout rewardsButton = view.findViewById(R.id.fl_rewards_button);
        // Leaves the floating icons and all animations running, unlike the listeners that switch
        // to another full screen.
        rewardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play button click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Show rewards fragment
                activity.showVideoRewardsFragment();
            }
        });

        ImageView settingsButton = view.findViewById(R.id.iv_settings_button);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In review mode the click sound is skipped, and language selection opens with the
                // "Edit" argument instead of the settings screen.
                if (activity.isReviewMode == false) {
                    // Play button click sound
                    activity.playSound(SoundRetriever.getSound("ButtonClick"));

                    // Show settings fragment
                    activity.showSettingsFragment();
                } else {
                    // Show language selection fragment
                    activity.showLanguageSelectionFragment("Edit");
                }
            }
        });

        CustomFrameLayout smallBoxButton = view.findViewById(R.id.fl_small_box_button);
        // isBoxOpening blocks a second box from opening while one is being opened. It is set only
        // on the paths that actually open a box, so a refused tap leaves it false. Nothing in this
        // class resets it.
        smallBoxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isBoxOpening == false) {
                    // Easy and review mode open the small box for free, without checking or
                    // reducing smallBoxCount. Normal mode needs at least one stored small box and
                    // spends it before opening.
                    if (activity.isEasyMode || activity.isReviewMode) {
                        // Easy mode / review mode
                        // Activity set to open status
                        activity.isBoxOpening = true;

                        // Play button click sound
                        activity.playSound(SoundRetriever.getSound("ButtonClick"));

                        // Hide background graphics
                        hideBackground(null);

                        // Stop animation
                        stopAnimation();

                        // Open small box
                        activity.openSmallBox();

                        // Update box icons
                        updateBoxIcons(null);
                    } else {
                        // Normal mode
                        // Insufficient number of small boxes
                        if (activity.smallBoxCount <= 0) {
                            // Play button back sound
                            activity.playSound(SoundRetriever.getSound("ButtonBack"));

                            // Display insufficient tokens message
                            String messageText = TextRetriever.getString_InsufficientTokens(activity.language);
                            activity.showNotificationFragment(messageText);
                        } else {
                            // Activity set to open status
                            activity.isBoxOpening = true;

                            // Play button click sound
                            activity.playSound(SoundRetriever.getSound("ButtonClick"));

                            // Reduce small box count by 1
                            activity.smallBoxCount -= 1;

                            // Hide background graphics
                            hideBackground(null);

                            // Stop animation
                            stopAnimation();

                            // Open small box
                            activity.openSmallBox();

                            // Update box icons
                            updateBoxIcons(null);
                        }
                    }
                }
            }
        });

        CustomFrameLayout bigBoxButton = view.findViewById(R.id.fl_big_box_button);
        bigBoxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isBoxOpening == false) {
                    // Easy and review mode pay 120 coins per big box through increaseCoins(-120),
                    // and exactly 120 coins is enough because only fewer than 120 is refused.
                    // Normal mode spends one stored big box instead and refuses when none are
                    // left.
                    if (activity.isEasyMode || activity.isReviewMode) {
                        // Easy mode / review mode
                        // Insufficient number of coins
                        if (activity.coinCount < 120) {
                            // Play button back sound
                            activity.playSound(SoundRetriever.getSound("ButtonBack"));

                            // Display insufficient coins message
                            String messageText = TextRetriever.getString_InsufficientCoins(activity.language);
                            activity.showNotificationFragment(messageText);
                        } else {
                            // Activity set to open status
                            activity.isBoxOpening = true;

                            // Play button click sound
                            activity.playSound(SoundRetriever.getSound("ButtonClick"));

                            // Reduce number of coins by 120
                            activity.increaseCoins(-120);

                            // Hide background graphics
                            hideBackground(null);

                            // Stop animation
                            stopAnimation();

                            // Open big box
                            activity.openBigBox();

                            // Update box icons
                            updateBoxIcons(null);
                        }
                    } else {
                        // Normal mode
                        // Insufficient number of big boxes
                        if (activity.bigBoxCount <= 0) {
                            // Play button back sound
                            activity.playSound(SoundRetriever.getSound("ButtonBack"));

                            // Display insufficient tokens message
                            String messageText = TextRetriever.getString_InsufficientTokens(activity.language);
                            activity.showNotificationFragment(messageText);
                        } else {
                            // Activity set to open status
                            activity.isBoxOpening = true;

                            // Play button click sound
                            activity.playSound(SoundRetriever.getSound("ButtonClick"));

                            // Reduce big box count by 1
                            activity.bigBoxCount -= 1;

                            // Hide background graphics
                            hideBackground(null);

                            // Stop animation
                            stopAnimation();

                            // Open big box
                            activity.openBigBox();

                            // Update box icons
                            updateBoxIcons(null);
                        }
                    }
                }
            }
        });

        CustomFrameLayout megaBoxButton = view.findViewById(R.id.fl_mega_box_button);
        megaBoxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mega box costs activity.megaBoxPrice gems in every mode, and a gem count
                // equal to the price is enough. The price is passed negated to increaseGems to
                // deduct it before the box opens.
                if (activity.isBoxOpening == false) {
                    // Insufficient number of gems
                    if (activity.gemCount < activity.megaBoxPrice) {
                        // Play button back sound
                        activity.playSound(SoundRetriever.getSound("ButtonBack"));

                        // Display insufficient gems message
                        String messageText = TextRetriever.getString_InsufficientGems(activity.language);
                        activity.showNotificationFragment(messageText);
                    } else {
                        // Activity set to open status
                        activity.isBoxOpening = true;

                        // Play button click sound
                        activity.playSound(SoundRetriever.getSound("ButtonClick"));

                        // Reduce number of gems
                        activity.increaseGems(-activity.megaBoxPrice);

                        // Hide background graphics
                        hideBackground(null);

                        // Stop animation
                        stopAnimation();

                        // Open mega box
                        activity.openMegaBox();

                        // Update box icons
                        updateBoxIcons(null);
                    }
                }
            }
        });

        ImageView brawlerModel = view.findViewById(R.id.iv_brawler_model);
        // Opens the same brawler list as the brawlers button, but clears the background and stops
        // the animations first.
        brawlerModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play button click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Hide background graphics
                hideBackground(null);

                // Stop animation
                stopAnimation();

                // Show brawler list fragment
                activity.showBrawlerListFragment();
            }
        });

        ImageView playLeftArrow = view.findViewById(R.id.iv_profile_play_left_arrow_button);
        // Steps the multiplier down to the next lower value of the ladder 50, 45, 40, ..., 10, 5,
        // 4, 3, 2, 1. For example, 37 becomes 35, 5 becomes 4, any value above 50 drops straight
        // to 50, and 1 stays 1. Ticket events and normal events keep separate multipliers, and
        // each change is saved and redrawn.
        playLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play button click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Reduce multiplier multipliers
                if (activity.currentEventMode.equals("RoboRumble") || activity.currentEventMode.equals("BigGame")) {
                    // The chain stops at the first step the value exceeds, so a value between two
                    // steps rounds down to the lower step: 12 becomes 10 rather than dropping two
                    // steps to 5.
                    if (activity.currentTicketMultiplier > 50)
                        activity.currentTicketMultiplier = 50;
                    else if (activity.currentTicketMultiplier > 45)
                        activity.currentTicketMultiplier = 45;
                    else if (activity.currentTicketMultiplier > 40)
                        activity.currentTicketMultiplier = 40;
                    else if (activity.currentTicketMultiplier > 35)
                        activity.currentTicketMultiplier = 35;
                    else if (activity.currentTicketMultiplier > 30)
                        activity.currentTicketMultiplier = 30;
                    else if (activity.currentTicketMultiplier > 25)
                        activity.currentTicketMultiplier = 25;
                    else if (activity.currentTicketMultiplier > 20)
                        activity.currentTicketMultiplier = 20;
                    else if (activity.currentTicketMultiplier > 15)
                        activity.currentTicketMultiplier = 15;
                    else if (activity.currentTicketMultiplier > 10)
                        activity.currentTicketMultiplier = 10;
                    else if (activity.currentTicketMultiplier > 5)
                        activity.currentTicketMultiplier = 5;
                    else if (activity.currentTicketMultiplier > 4)
                        activity.currentTicketMultiplier = 4;
                    else if (activity.currentTicketMultiplier > 3)
                        activity.currentTicketMultiplier = 3;
                    else if (activity.currentTicketMultiplier > 2)
                        activity.currentTicketMultiplier = 2;
                    else if (activity.currentTicketMultiplier > 1)
                        activity.currentTicketMultiplier = 1;

                    // Save data
                    activity.savePreferencesData();

                    // Redraws the play button so the new multiplier shows at once. Passing null
                    // makes it use getView().
                    updatePlayButton(null);
                } else {
                    // The same ladder applies to the battle multiplier used by normal events,
                    // which is kept apart from the ticket multiplier.
                    if (activity.currentBattleMultiplier > 50)
                        activity.currentBattleMultiplier = 50;
                    else if (activity.currentBattleMultiplier > 45)
                        activity.currentBattleMultiplier = 45;
                    else if (activity.currentBattleMultiplier > 40)
                        activity.currentBattleMultiplier = 40;
                    else if (activity.currentBattleMultiplier > 35)
                        activity.currentBattleMultiplier = 35;
                    else if (activity.currentBattleMultiplier > 30)
                        activity.currentBattleMultiplier = 30;
                    else if (activity.currentBattleMultiplier > 25)
                        activity.currentBattleMultiplier = 25;
                    else if (activity.currentBattleMultiplier > 20)
                        activity.currentBattleMultiplier = 20;
                    else if (activity.currentBattleMultiplier > 15)
                        activity.currentBattleMultiplier = 15;
                    else if (activity.currentBattleMultiplier > 10)
                        activity.currentBattleMultiplier = 10;
                    else if (activity.currentBattleMultiplier > 5)
                        activity.currentBattleMultiplier = 5;
                    else if (activity.currentBattleMultiplier > 4)
                        activity.currentBattleMultiplier = 4;
                    else if (activity.currentBattleMultiplier > 3)
                        activity.currentBattleMultiplier = 3;
                    else if (activity.currentBattleMultiplier > 2)
                        activity.currentBattleMultiplier = 2;
                    else if (activity.currentBattleMultiplier > 1)
                        activity.currentBattleMultiplier = 1;

                    // Save data
                    activity.savePreferencesData();

                    updatePlayButton(null);
                }
            }
        });

        ImageView playRightArrow = view.findViewById(R.id.iv_profile_play_right_arrow_button);
        // Goes up by 1 below 5 and by 5 from 5 upwards, mirroring the left-arrow ladder: 4 becomes
        // 5, 5 becomes 10, 10 becomes 15. A step that goes too high is undone, so the value stays
        // where it was rather than being capped at the limit.
        playRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play button click sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Increase multiplier multipliers
                if (activity.currentEventMode.equals("RoboRumble") || activity.currentEventMode.equals("BigGame")) {
                    // For tickets, steps below 5 are limited only by the ticket count, and steps
                    // from 5 upwards by both the ticket count and maxTicketMultiplier. With 12
                    // tickets, 10 tries 15, exceeds 12 and returns to 10. With 0 tickets, a
                    // multiplier of 1 tries 2 and returns to 1.
                    if (activity.currentTicketMultiplier < 5) {
                        activity.currentTicketMultiplier += 1;
                        if (activity.currentTicketMultiplier > activity.ticketCount)
                            activity.currentTicketMultiplier -= 1;
                    } else {
                        activity.currentTicketMultiplier += 5;
                        if (activity.currentTicketMultiplier > activity.ticketCount || activity.currentTicketMultiplier > activity.maxTicketMultiplier)
                            activity.currentTicketMultiplier -= 5;
                    }

                    // Save data
                    activity.savePreferencesData();

                    updatePlayButton(null);
                } else {
                    // For normal events the +1 steps below 5 are applied without any comparison.
                    // Only the +5 steps are checked against maxBattleMultiplier, so with a maximum
                    // of 20 the value 20 tries 25 and returns to 20.
                    if (activity.currentBattleMultiplier < 5) {
                        activity.currentBattleMultiplier += 1;
                    } else {
                        activity.currentBattleMultiplier += 5;
                        if (activity.currentBattleMultiplier > activity.maxBattleMultiplier)
                            activity.currentBattleMultiplier -= 5;
                    }

                    // Save data
                    activity.savePreferencesData();

                    updatePlayButton(null);
                }
            }
        });

        // Adjust easy mode interface
        if (activity.isEasyMode || activity.isReviewMode) {
            // INVISIBLE hides these controls but keeps their space in the layout, so the remaining
            // buttons stay where they are. The brawler model is also made non-clickable.
            userTrophyButton.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);
            gameModeButton.setVisibility(View.INVISIBLE);
            brawlerModel.setVisibility(View.INVISIBLE);
            brawlerModel.setClickable(false);

            // The brawler trophy panel is looked up only here, because its contents are drawn only
            // in normal mode.
            FrameLayout trophyProgressBar = view.findViewById(R.id.fl_profile_trophy_bar);
            trophyProgressBar.setVisibility(View.INVISIBLE);
        }

        // Hide rewards button in review mode
        if (activity.isReviewMode) {
            // Review mode also hides the rewards button, on top of the controls hidden above.
            rewardsButton.setVisibility(View.INVISIBLE);
        }

        // Activate splash screen removal listener
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // The global layout callback runs once the view has been laid out, and that is when the
        // fragment counts as loaded. If the activity's isInitialized is still false at that
        // moment, only isFragmentLoaded is recorded; nothing else in this class dismisses the
        // splash screen.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                // The listener is registered on the new view's observer but removed through
                // getView(). When getView() is null, removal is skipped and the listener stays
                // registered.
                if (getView() != null)
                    getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (isFragmentAnimationShown == false) {
                    isFragmentAnimationShown = true;

                    // Set fragment as loaded
                    activity.isFragmentLoaded = true;

                    // Dismiss splash screen only when both the activity and fragment is fully loaded
                    if (activity.isInitialized == true && activity.isFragmentLoaded == true)
                        activity.dismissSplashFragment();
                }
            }
        });

        return view;
    }

    /**
     * Sets the background image from activity.backgroundColor. Only "Blue", "Red" and "Green" are
     * handled; any other value leaves whatever image was already set. As in the other view methods
     * here, null means use getView(), and the call does nothing when no view exists.
     */
    public void updateBackground (View view) {
        // Get background view
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            ImageView profileBackground = view.findViewById(R.id.iv_profile_background);
            if (activity.backgroundColor.equals("Blue")) {
                profileBackground.setImageResource(R.drawable.bs_blue_background);
            } else if (activity.backgroundColor.equals("Red")) {
                profileBackground.setImageResource(R.drawable.bs_red_background);
            } else if (activity.backgroundColor.equals("Green")) {
                profileBackground.setImageResource(R.drawable.bs_green_background);
            }
        }
    }

    /**
     * Picks the icon set for both floating layers from MainActivity.getRandomConstant(): a value
     * below 0.5 gives skull icons, otherwise shield icons. Both layers always get the same set, so
     * the two copies that follow each other along one path look alike.
     */
    public void updateBackgroundFloatingIcons(View view) {
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            ImageView floatingIconImages_1 = view.findViewById(R.id.iv_profile_background_floating_icons_1);
            ImageView floatingIconImages_2 = view.findViewById(R.id.iv_profile_background_floating_icons_2);
            if (MainActivity.getRandomConstant() < 0.5) {
                floatingIconImages_1.setImageResource(R.drawable.bs_background_skull_icons);
                floatingIconImages_2.setImageResource(R.drawable.bs_background_skull_icons);
            } else {
                floatingIconImages_1.setImageResource(R.drawable.bs_background_shield_icons);
                floatingIconImages_2.setImageResource(R.drawable.bs_background_shield_icons);
            }
        }
    }

    /**
     * Clears both floating icon images but leaves their animators running, which is why callers
     * pair it with stopAnimation. Only updateBackgroundFloatingIcons sets the images again, and
     * resumeAnimation does not call it.
     */
    public void hideBackground (View view) {
        // Clear floating icon images
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            ImageView floatingIconImages_1 = view.findViewById(R.id.iv_profile_background_floating_icons_1);
            ImageView floatingIconImages_2 = view.findViewById(R.id.iv_profile_background_floating_icons_2);
            floatingIconImages_1.setImageDrawable(null);
            floatingIconImages_2.setImageDrawable(null);
        }
    }

    /**
     * Cancels every stored set; the null checks allow calling it before any set exists. Cancel
     * stops each animator at its current value, so an icon can be left mid-pulse or mid-drift. The
     * cancelled sets stay in the fields.
     */
    public void stopAnimation() {
        if (animatorSet_1 != null)
            animatorSet_1.cancel();
        if (animatorSet_2 != null)
            animatorSet_2.cancel();
        if (animatorSet_3 != null)
            animatorSet_3.cancel();
        if (smallBoxAnimatorSet != null)
            smallBoxAnimatorSet.cancel();
        if (bigBoxAnimatorSet != null)
            bigBoxAnimatorSet.cancel();
        if (megaBoxAnimatorSet != null)
            megaBoxAnimatorSet.cancel();
        if (brawlerAnimatorSet != null)
            brawlerAnimatorSet.cancel();
        if (pendingAnimatorSet != null)
            pendingAnimatorSet.cancel();
    }

    /**
     * Builds all eight sets again from scratch when a view exists, reusing the stored
     * contentHeight for the icon scale. The fields are overwritten, so sets that are still running
     * at that point keep running with no reference left to cancel them; call stopAnimation first.
     */
    public void resumeAnimation() {
        animateBackgroundFloatingIcons(null);
        animateTrophyPendingIcon(null);
        animateBoxButton(null);
        animateBrawlerModel(null);
    }

    /**
     * Draws the user name into a bitmap with UniversalTextView and sets it on an ImageView rather
     * than a TextView. The icon resource comes from ResourceRetriever, keyed by
     * activity.userIconID.
     */
    public void updateUserNameIcon(View view) {
        // Get user name and user icon
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            // User icon
            ImageView userIconImageView = view.findViewById(R.id.iv_user_icon);
            userIconImageView.setImageResource(ResourceRetriever.getUserIcon(activity.userIconID));

            // User name label
            ImageView userNameLabelImageView = view.findViewById(R.id.iv_user_name_content);
            UniversalTextView userNameTextView = new UniversalTextView(activity, 241, 46, activity.userName, 0xFFFFFFFF, 0.85f, "Center", 0.00f, true);
            userNameLabelImageView.setImageBitmap(userNameTextView.getUniversalBitmap());
        }
    }

    /**
     * Refreshes the trophy button in normal mode only. activity.updatePlayerTrophy() runs first so
     * that highestTrophies and trophyCount are up to date before the road items are sorted.
     * activity.trophyRoadCollection must be non-null on this path.
     */
    public void updateTrophyButton(View view) {
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            if (activity.isEasyMode == false && activity.isReviewMode == false) {
                // Get player trophy count and highest trophy count
                activity.updatePlayerTrophy();

                // Get trophy road list
                ArrayList<TrophyRoadItem> trophyRoadItemList = activity.trophyRoadCollection.trophyRoadItemList;

                // Sorted list
                ArrayList<TrophyRoadItem> reachedTrophyRoadItemList = new ArrayList<>();
                ArrayList<TrophyRoadItem> nextTrophyRoadItemList = new ArrayList<>();
                ArrayList<TrophyRoadItem> pendingTrophyRoadItemList = new ArrayList<>();

                // Sort trophy road items into reached, pending and next lists
                for (int i = 0; i < trophyRoadItemList.size(); i++) {
                    // An item counts as reached once highestTrophies is at or above its maxTrophy,
                    // so items stay reached after trophies drop; reached items not yet collected
                    // are pending. All other items are next, in list order, so the first next item
                    // is the nearest one only if trophyRoadItemList is ordered by trophies.
                    if (activity.highestTrophies >= trophyRoadItemList.get(i).maxTrophy) {
                        // Reached list
                        reachedTrophyRoadItemList.add(trophyRoadItemList.get(i));

                        // Pending list
                        if (trophyRoadItemList.get(i).collected == false)
                            pendingTrophyRoadItemList.add(trophyRoadItemList.get(i));
                    } else {
                        // Next list
                        nextTrophyRoadItemList.add(trophyRoadItemList.get(i));
                    }
                }

                // Update background
                ImageView trophyButtonBackground = view.findViewById(R.id.iv_profile_trophy_button_background);
                // Any pending item switches the button to the pending background; how many are
                // pending is not shown.
                if (pendingTrophyRoadItemList.size() > 0)
                    trophyButtonBackground.setImageResource(R.drawable.trophy_button_background_pending);
                else
                    trophyButtonBackground.setImageResource(R.drawable.trophy_button_background_normal);

                // Update challenger badge
                ImageView challengerBadge = view.findViewById(R.id.iv_profile_trophy_button_challenger_badge);
                // Badge tiers follow highestTrophies: below 1000 gives badge 1, then one badge per
                // 1000 up to 4000, then one per 2000 up to 10000, and badge 8 from there on. For
                // example, 4500 gives badge 5 and 9999 gives badge 7.
                if (activity.highestTrophies < 1000) {
                    challengerBadge.setImageResource(R.drawable.trophy_road_badge_1);
                } else if (activity.highestTrophies >= 1000 && activity.highestTrophies < 2000) {
                    challengerBadge.setImageResource(R.drawable.trophy_road_badge_2);
                } else if (activity.highestTrophies >= 2000 && activity.highestTrophies < 3000) {
                    challengerBadge.setImageResource(R.drawable.trophy_road_badge_3);
                } else if (activity.highestTrophies >= 3000 && activity.highestTrophies < 4000) {
                    challengerBadge.setImageResource(R.drawable.trophy_road_badge_4);
                } else if (activity.highestTrophies >= 4000 && activity.highestTrophies < 6000) {
                    challengerBadge.setImageResource(R.drawable.trophy_road_badge_5);
                } else if (activity.highestTrophies >= 6000 && activity.highestTrophies < 8000) {
                    challengerBadge.setImageResource(R.drawable.trophy_road_badge_6);
                } else if (activity.highestTrophies >= 8000 && activity.highestTrophies < 10000) {
                    challengerBadge.setImageResource(R.drawable.trophy_road_badge_7);
                } else if (activity.highestTrophies >= 10000) {
                    // From 10000 trophies onwards
                    challengerBadge.setImageResource(R.drawable.trophy_road_badge_8);
                }

                // Update next item reward icon
                ImageView nextItemIcon = view.findViewById(R.id.iv_profile_trophy_button_next_item_icon);
                // Clearing the icon first means it stays empty when no next item exists because
                // every item is reached, or when the reward type matches no branch.
                nextItemIcon.setImageDrawable(null);
                if (nextTrophyRoadItemList.size() > 0) {
                    TrophyRoadItem trophyRoadItem = nextTrophyRoadItemList.get(0);

                    // The tests run in order, and "Multiplier" is matched with contains, so any
                    // reward type containing that word shows the multiplier icon unless an earlier
                    // exact match already applied.
                    if (trophyRoadItem.rewardType.equals("Coins")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_coin);
                    } else if (trophyRoadItem.rewardType.equals("Gems")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_gem);
                    } else if (trophyRoadItem.rewardType.equals("Tickets")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_tickets);
                    } else if (trophyRoadItem.rewardType.equals("Doubler")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_doubler);
                    } else if (trophyRoadItem.rewardType.contains("Multiplier")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_multiplier);
                    } else if (trophyRoadItem.rewardType.equals("PowerPoints")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_powerpoints);
                    } else if (trophyRoadItem.rewardType.equals("SmallBox")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_smallbox);
                    } else if (trophyRoadItem.rewardType.equals("BigBox")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_bigbox);
                    } else if (trophyRoadItem.rewardType.equals("MegaBox")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_megabox);
                    } else if (trophyRoadItem.rewardType.equals("Nita")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_nita);
                    } else if (trophyRoadItem.rewardType.equals("Colt")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_colt);
                    } else if (trophyRoadItem.rewardType.equals("Bull")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_bull);
                    } else if (trophyRoadItem.rewardType.equals("Jessie")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_jessie);
                    } else if (trophyRoadItem.rewardType.equals("Brock")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_brock);
                    } else if (trophyRoadItem.rewardType.equals("Dynamike")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_dynamike);
                    } else if (trophyRoadItem.rewardType.equals("Bo")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_bo);
                    } else if (trophyRoadItem.rewardType.equals("Tick")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_tick);
                    } else if (trophyRoadItem.rewardType.equals("8Bit")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_8bit);
                    } else if (trophyRoadItem.rewardType.equals("Emz")) {
                        nextItemIcon.setImageResource(R.drawable.trophy_button_icon_emz);
                    }
                }

                // Update pending collected item reward icon
                ImageView pendingCollectedIcon = view.findViewById(R.id.iv_profile_trophy_button_pending_collected_icon);
                // Shows the first pending item in list order, using the same type-to-icon mapping
                // as the next item icon. animateTrophyPendingIcon pulses this view, and the pulse
                // keeps running while the icon is empty.
                pendingCollectedIcon.setImageDrawable(null);
                if (pendingTrophyRoadItemList.size() > 0) {
                    TrophyRoadItem trophyRoadItem = pendingTrophyRoadItemList.get(0);
                    if (trophyRoadItem.rewardType.equals("Coins")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_coin);
                    } else if (trophyRoadItem.rewardType.equals("Gems")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_gem);
                    } else if (trophyRoadItem.rewardType.equals("Tickets")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_tickets);
                    } else if (trophyRoadItem.rewardType.equals("Doubler")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_doubler);
                    } else if (trophyRoadItem.rewardType.contains("Multiplier")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_multiplier);
                    } else if (trophyRoadItem.rewardType.equals("PowerPoints")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_powerpoints);
                    } else if (trophyRoadItem.rewardType.equals("SmallBox")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_smallbox);
                    } else if (trophyRoadItem.rewardType.equals("BigBox")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_bigbox);
                    } else if (trophyRoadItem.rewardType.equals("MegaBox")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_megabox);
                    } else if (trophyRoadItem.rewardType.equals("Nita")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_nita);
                    } else if (trophyRoadItem.rewardType.equals("Colt")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_colt);
                    } else if (trophyRoadItem.rewardType.equals("Bull")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_bull);
                    } else if (trophyRoadItem.rewardType.equals("Jessie")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_jessie);
                    } else if (trophyRoadItem.rewardType.equals("Brock")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_brock);
                    } else if (trophyRoadItem.rewardType.equals("Dynamike")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_dynamike);
                    } else if (trophyRoadItem.rewardType.equals("Bo")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_bo);
                    } else if (trophyRoadItem.rewardType.equals("Tick")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_tick);
                    } else if (trophyRoadItem.rewardType.equals("8Bit")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_8bit);
                    } else if (trophyRoadItem.rewardType.equals("Emz")) {
                        pendingCollectedIcon.setImageResource(R.drawable.trophy_button_icon_emz);
                    }
                }

                // Update trophy value text
                ImageView trophyValueTextImageView = view.findViewById(R.id.iv_profile_trophy_button_trophy_value_content);
                // Shows trophyCount, the current value, even though the lists above were split by
                // highestTrophies.
                UniversalTextView trophyValueTextView = new UniversalTextView(activity, 160, 50, String.valueOf(activity.trophyCount), 0xFFFFBE20, 0.85f, "Left", 0.05f, true);
                trophyValueTextImageView.setImageBitmap(trophyValueTextView.getUniversalBitmap());

                // Update progress bar
                float progress = 1.0f;
                // Progress defaults to 1.0, and that value stays when no next item exists or when
                // trophyCount is at or above the next item's maxTrophy. Otherwise it is the share
                // of the way from minTrophy to maxTrophy: with 500 and 550 and 520 trophies it is
                // 20 / 50 = 0.4, and at 500 or below it is 0.
                if (nextTrophyRoadItemList.size() > 0) {
                    TrophyRoadItem nextTrophyRoadItem = nextTrophyRoadItemList.get(0);
                    int nextMinTrophy = nextTrophyRoadItem.minTrophy;
                    int nextMaxTrophy = nextTrophyRoadItem.maxTrophy;

                    // Calculate progress
                    if (activity.trophyCount <= nextMinTrophy)
                        progress = 0.0f;
                    else if (activity.trophyCount > nextMinTrophy && activity.trophyCount < nextMaxTrophy)
                        progress = (float) (activity.trophyCount - nextMinTrophy) / (float) (nextMaxTrophy - nextMinTrophy);
                }

                // The progress bar view renders a bitmap for the fraction, and that bitmap is put
                // into the ImageView.
                ProfileTrophyButtonProgressBarView progressBarView = new ProfileTrophyButtonProgressBarView(activity, progress);
                ImageView progressBarImageView = view.findViewById(R.id.iv_profile_trophy_button_progress_bar_content);
                progressBarImageView.setImageBitmap(progressBarView.getProgressBitmap());
            }
        }
    }

    /**
     * Normal mode only; easy and review mode hide this button in onCreateView, so it is not drawn
     * there. The icon is looked up by the name in activity.currentEventMode.
     */
    public void updateEventModeButton(View view) {
        // Get game mode button
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            if (activity.isEasyMode == false && activity.isReviewMode == false) {
                ImageView gameModeButtonOverlay = view.findViewById(R.id.iv_mode_button_overlay);
                gameModeButtonOverlay.setImageResource(ResourceRetriever.getEventModeIconWithName(activity.currentEventMode));
            }
        }
    }

    /**
     * Normal mode only. The model image is looked up by activity.currentBrawler.name, so
     * currentBrawler must be set before this runs.
     */
    public void updateBrawlerModel(View view) {
        // Get brawler model
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            if (activity.isEasyMode == false && activity.isReviewMode == false) {
                ImageView brawlerModel = view.findViewById(R.id.iv_brawler_model);
                brawlerModel.setImageResource(ResourceRetriever.getBrawlerModelWithName(activity.currentBrawler.name));
            }
        }
    }

    /**
     * Redraws the brawler panel in normal mode: the trophy bar toward the next rank, the trophy
     * count, the star power or power level, the gadget and the rank badge. The rank comes from
     * highestTrophy, not the current trophy count, so a brawler keeps its rank after losing
     * trophies.
     */
    public void updateBrawlerTrophyBar(View view) {
        // Get brawler panel
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            if (activity.isEasyMode == false && activity.isReviewMode == false) {
                // Get current brawler trophy count
                int brawlerTrophy = activity.currentBrawler.trophy;
                int brawlerHighestTrophy = activity.currentBrawler.highestTrophy;

                // Get brawler level
                int brawlerLevel = activity.currentBrawler.level;

                // Get current brawler rank
                int brawlerRank = BrawlerCollection.getBrawlerRankForBrawlerTrophy(brawlerHighestTrophy);

                // Update progress bar based on current rank
                ImageView trophyBarProgressView = view.findViewById(R.id.iv_profile_trophy_bar_progress_content);
                // The bar spans from the cap of the previous rank to the cap of the current rank.
                // If those caps were 40 and 60 and the brawler had 50 trophies, progress would be
                // 10 / 20 = 0.5.
                int maxTrophy = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(brawlerRank);
                int minTrophy = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(brawlerRank - 1);
                float progress = 0.0f;
                // Because the rank follows highestTrophy, current trophies can fall below the
                // lower cap after losses, and the first branch maps that to 0. The fixed 1.0
                // applies only from rank 35 upwards with trophies at or above the cap. Below rank
                // 35, the formula is used for every value above the lower cap.
                if (brawlerTrophy <= minTrophy)
                    progress = 0.0f;
                else if (brawlerTrophy >= maxTrophy && brawlerRank >= 35)
                    progress = 1.0f;
                else
                    progress = (float) (brawlerTrophy - minTrophy) / (float) (maxTrophy - minTrophy);
                ProfileTrophyProgressBarView trophyBarProgressBarView = new ProfileTrophyProgressBarView(activity, progress);
                trophyBarProgressView.setImageBitmap(trophyBarProgressBarView.getProgressBitmap());

                // Update trophy value
                ImageView trophyValueTextImageView = view.findViewById(R.id.iv_profile_trophy_bar_value_content);
                // The trophy count is drawn together with the trophy icon in one bitmap through
                // getUniversalBitmapWithIcon.
                UniversalTextView trophyValueTextView = new UniversalTextView(activity, 150, 55, String.valueOf(brawlerTrophy), 0xFFFFFFFF, 0.7f, "Center", 0.00f, true);
                trophyValueTextImageView.setImageBitmap(trophyValueTextView.getUniversalBitmapWithIcon(R.drawable.profile_trophy_bar_trophy_icon));

                // If the brawler has a star power, display star power in power text and value
                ImageView powerTextImageView = view.findViewById(R.id.iv_profile_trophy_bar_power_text_content);
                ImageView powerValueImageView = view.findViewById(R.id.iv_profile_trophy_bar_power_value_content);
                // A selected star power replaces the power label: a value of 1 picks the first
                // star power icon, any other positive value picks the second, and both power text
                // views are cleared. With no star power (0 or less), the icon is cleared and the
                // localised power label and level are drawn instead.
                if (activity.currentBrawler.selectedStarPower > 0) {
                    // Star power
                    ImageView starPowerIcon = view.findViewById(R.id.iv_profile_brawler_star_power_icon);
                    if (activity.currentBrawler.selectedStarPower == 1) {
                        starPowerIcon.setImageResource(ResourceRetriever.getStarPowerIconWithName(activity.currentBrawler.name, 1));
                    } else {
                        starPowerIcon.setImageResource(ResourceRetriever.getStarPowerIconWithName(activity.currentBrawler.name, 2));
                    }

                    // Reset power text and power value
                    powerTextImageView.setImageDrawable(null);
                    powerValueImageView.setImageDrawable(null);
                } else {
                    // Power level
                    ImageView starPowerIcon = view.findViewById(R.id.iv_profile_brawler_star_power_icon);
                    starPowerIcon.setImageDrawable(null);

                    String starPowerText = TextRetriever.getString_POWER(activity.language);
                    UniversalTextView textView_1 = new UniversalTextView(activity, 81, 26, " " + starPowerText, 0xFFD4D4D4, 0.85f, "Center", 0.05f, true);
                    powerTextImageView.setImageBitmap(textView_1.getUniversalBitmap());

                    String powerValueText = String.valueOf(brawlerLevel);
                    UniversalTextView textView_2 = new UniversalTextView(activity, 81, 45, powerValueText, 0xFFFFFFFF, 1.05f, "Center", 0.05f, false);
                    powerValueImageView.setImageBitmap(textView_2.getUniversalBitmap());
                }

                // Show gadget if a gadget has been unlocked
                ImageView gadgetIcon = view.findViewById(R.id.iv_profile_brawler_gadget_icon);
                // Only the unlocked flag decides whether the gadget icon is shown; the icon itself
                // is looked up by brawler name.
                if (activity.currentBrawler.gadgetUnlocked == true) {
                    gadgetIcon.setImageResource(ResourceRetriever.getGadgetIconWithName(activity.currentBrawler.name));
                } else {
                    gadgetIcon.setImageDrawable(null);
                }

                // Update rank
                // Background and number
                ImageView brawlerRankBackground = view.findViewById(R.id.iv_profile_trophy_bar_rank_background);
                // The rank background and number images both come from the rank computed above.
                // The label overlay depends on activity.language, which is why updateLanguage
                // calls this method.
                brawlerRankBackground.setImageResource(ResourceRetriever.getRankIconWithRank(brawlerRank));
                ImageView brawlerRankNumber = view.findViewById(R.id.iv_profile_trophy_bar_rank_number);
                brawlerRankNumber.setImageResource(ResourceRetriever.getRankNumberWithRank(brawlerRank));

                // Rank label
                ImageView rankOverlay = view.findViewById(R.id.iv_profile_trophy_bar_rank_label);
                rankOverlay.setImageResource(ResourceRetriever.getImage_RankLabelOverlay(activity.language));
            }
        }
    }

    /**
     * Refreshes the three box buttons. In normal mode a button looks ready when a stored box
     * exists (small or big) or when gems cover megaBoxPrice, and token counts appear as text and
     * as bars. The box listeners call it right after spending a box, so the shown counts match the
     * reduced values.
     */
    public void updateBoxIcons(View view) {
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            if (activity.isEasyMode == false && activity.isReviewMode == false) {
                // Background
                // Small box button
                ImageView smallBoxButtonBackground = view.findViewById(R.id.iv_small_box_button_background);
                if (activity.smallBoxCount > 0)
                    smallBoxButtonBackground.setImageResource(R.drawable.box_button_ready_background);
                else
                    smallBoxButtonBackground.setImageResource(R.drawable.box_button_background);

                // Big box button
                ImageView bigBoxButtonBackground = view.findViewById(R.id.iv_big_box_button_background);
                if (activity.bigBoxCount > 0)
                    bigBoxButtonBackground.setImageResource(R.drawable.box_button_ready_background);
                else
                    bigBoxButtonBackground.setImageResource(R.drawable.box_button_background);

                // Mega box button
                ImageView megaBoxButtonBackground = view.findViewById(R.id.iv_mega_box_button_background);
                if (activity.gemCount >= activity.megaBoxPrice)
                    megaBoxButtonBackground.setImageResource(R.drawable.box_button_ready_background);
                else
                    megaBoxButtonBackground.setImageResource(R.drawable.box_button_background);

                // Progress bar background
                // Small box button
                ImageView smallBoxButtonProgressBarBackground = view.findViewById(R.id.iv_small_box_button_progress_bar_background);
                if (activity.smallBoxCount > 0)
                    smallBoxButtonProgressBarBackground.setImageResource(R.drawable.box_button_bar_ready_background);
                else
                    smallBoxButtonProgressBarBackground.setImageResource(R.drawable.box_button_bar_background);

                // Big box button
                ImageView bigBoxButtonProgressBarBackground = view.findViewById(R.id.iv_big_box_button_progress_bar_background);
                if (activity.bigBoxCount > 0)
                    bigBoxButtonProgressBarBackground.setImageResource(R.drawable.box_button_bar_ready_background);
                else
                    bigBoxButtonProgressBarBackground.setImageResource(R.drawable.box_button_bar_background);

                // Progress and progress label
                ImageView smallBoxButtonProgressLabelImageView = view.findViewById(R.id.iv_small_box_button_progress_label_content);
                // The token labels read like "35/100" and "7/10"; the divisors are the same ones
                // used for the bar fractions below.
                UniversalTextView smallBoxButtonProgressLabelTextView = new UniversalTextView(activity, 223, 78, activity.smallBoxTokenCount + "/100", 0xFFFFFFFF, 0.55f, "Center", 0.00f, true);
                smallBoxButtonProgressLabelTextView.setThickness(UniversalTextView.THICKNESS.THIN);
                smallBoxButtonProgressLabelImageView.setImageBitmap(smallBoxButtonProgressLabelTextView.getUniversalBitmap());

                ImageView bigBoxButtonProgressLabelImageView = view.findViewById(R.id.iv_big_box_button_progress_label_content);
                UniversalTextView bigBoxButtonProgressLabelTextView = new UniversalTextView(activity, 223, 78, activity.bigBoxTokenCount + "/10", 0xFFFFFFFF, 0.55f, "Center", 0.00f, true);
                bigBoxButtonProgressLabelTextView.setThickness(UniversalTextView.THICKNESS.THIN);
                bigBoxButtonProgressLabelImageView.setImageBitmap(bigBoxButtonProgressLabelTextView.getUniversalBitmap());

                // Small box count and big box count
                // Small box
                if (activity.smallBoxCount > 0) {
                    // The count badge appears only for a positive count. With 0, the holder is
                    // made invisible and its old bitmap stays in place, hidden.
                    FrameLayout smallBoxCountHolder = view.findViewById(R.id.fl_small_box_button_count);
                    smallBoxCountHolder.setVisibility(View.VISIBLE);

                    ImageView smallBoxCountContent = view.findViewById(R.id.iv_small_box_button_count_content);
                    UniversalTextView textView = new UniversalTextView(activity, 120, 120, String.valueOf(activity.smallBoxCount), 0xFFFFFFFF, 0.60f, "Center", 0.075f, true);
                    textView.setThickness(UniversalTextView.THICKNESS.THIN);
                    smallBoxCountContent.setImageBitmap(textView.getUniversalBitmap());
                } else {
                    FrameLayout smallBoxCountHolder = view.findViewById(R.id.fl_small_box_button_count);
                    smallBoxCountHolder.setVisibility(View.INVISIBLE);
                }

                // Big box
                if (activity.bigBoxCount > 0) {
                    FrameLayout bigBoxCountHolder = view.findViewById(R.id.fl_big_box_button_count);
                    bigBoxCountHolder.setVisibility(View.VISIBLE);

                    ImageView bigBoxCountContent = view.findViewById(R.id.iv_big_box_button_count_content);
                    UniversalTextView textView = new UniversalTextView(activity, 120, 120, String.valueOf(activity.bigBoxCount), 0xFFFFFFFF, 0.60f, "Center", 0.075f, true);
                    textView.setThickness(UniversalTextView.THICKNESS.THIN);
                    bigBoxCountContent.setImageBitmap(textView.getUniversalBitmap());
                } else {
                    FrameLayout bigBoxCountHolder = view.findViewById(R.id.fl_big_box_button_count);
                    bigBoxCountHolder.setVisibility(View.INVISIBLE);
                }

                // Update progress bars
                // Small box
                ImageView smallBoxButtonProgressBarContent = view.findViewById(R.id.iv_small_box_button_progress_bar_content);
                // Bar fractions: 35 small tokens give 0.35 and 7 big tokens give 0.7. Neither
                // fraction is clamped here.
                float smallBoxProgress = activity.smallBoxTokenCount / 100.0f;
                BoxProgressBarView smallBoxButtonProgressBarView = new BoxProgressBarView(activity, smallBoxProgress);
                smallBoxButtonProgressBarContent.setImageBitmap(smallBoxButtonProgressBarView.getProgressBitmap());

                // Big box
                ImageView bigBoxButtonProgressBarContent = view.findViewById(R.id.iv_big_box_button_progress_bar_content);
                float bigBoxProgress = (float) activity.bigBoxTokenCount / 10.0f;
                BoxProgressBarView bigBoxButtonProgressBarView = new BoxProgressBarView(activity, bigBoxProgress);
                bigBoxButtonProgressBarContent.setImageBitmap(bigBoxButtonProgressBarView.getProgressBitmap());
            } else {
                // Easy mode / review mode
                // Background
                // Small box button
                ImageView smallBoxButtonBackground = view.findViewById(R.id.iv_small_box_button_background);
                // Small boxes cost nothing in easy and review mode, so this button always looks
                // ready.
                smallBoxButtonBackground.setImageResource(R.drawable.box_button_ready_background);

                // Big box button
                ImageView bigBoxButtonBackground = view.findViewById(R.id.iv_big_box_button_background);
                // Matches the listener's rule that 120 coins or more can buy a big box in these
                // modes.
                if (activity.coinCount >= 120)
                    bigBoxButtonBackground.setImageResource(R.drawable.box_button_ready_background);
                else
                    bigBoxButtonBackground.setImageResource(R.drawable.box_button_background);

                // Mega box button
                ImageView megaBoxButtonBackground = view.findViewById(R.id.iv_mega_box_button_background);
                if (activity.gemCount >= activity.megaBoxPrice)
                    megaBoxButtonBackground.setImageResource(R.drawable.box_button_ready_background);
                else
                    megaBoxButtonBackground.setImageResource(R.drawable.box_button_background);

                // Progress bar background
                // Small box button
                ImageView smallBoxButtonProgressBarBackground = view.findViewById(R.id.iv_small_box_button_progress_bar_background);
                smallBoxButtonProgressBarBackground.setImageResource(R.drawable.box_button_bar_background);

                // Big box button
                ImageView bigBoxButtonProgressBarBackground = view.findViewById(R.id.iv_big_box_button_progress_bar_background);
                bigBoxButtonProgressBarBackground.setImageResource(R.drawable.box_button_bar_background);

                // Progress
                ImageView smallBoxButtonProgressBarContent = view.findViewById(R.id.iv_small_box_button_progress_bar_content);
                // The progress bars are replaced by images here: a localised free tag for the
                // small box and a fixed price tag for the big box.
                smallBoxButtonProgressBarContent.setImageResource(ResourceRetriever.getImage_BoxPriceTagFreeOverlay(activity.language));

                ImageView bigBoxButtonProgressBarContent = view.findViewById(R.id.iv_big_box_button_progress_bar_content);
                bigBoxButtonProgressBarContent.setImageResource(R.drawable.box_button_bar_big_box_price_tag);
            }
        }
    }

    /**
     * Redraws the play button for the current event mode, in normal mode only. All seven text and
     * icon views are cleared first because ticket events and normal events fill different views.
     * Without the clearing, switching modes would leave the other mode's ticket count or token
     * values visible.
     */
    public void updatePlayButton(View view) {
        // Get play button elements
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            if (activity.isEasyMode == false && activity.isReviewMode == false) {
                // Text
                ImageView playButtonText = view.findViewById(R.id.iv_profile_play_button_play_text_content);
                playButtonText.setImageDrawable(null);
                ImageView playButtonMultiplierText = view.findViewById(R.id.iv_profile_play_button_multiplier_text_content);
                playButtonMultiplierText.setImageDrawable(null);
                ImageView playButtonTicketIcon = view.findViewById(R.id.iv_profile_play_button_ticket_icon);
                playButtonTicketIcon.setImageDrawable(null);
                ImageView playButtonTicketCountContent = view.findViewById(R.id.iv_profile_play_button_ticket_count_content);
                playButtonTicketCountContent.setImageDrawable(null);
                ImageView playButtonTokenCapContent = view.findViewById(R.id.iv_profile_play_button_token_cap_content);
                playButtonTokenCapContent.setImageDrawable(null);
                ImageView playButtonTokenValueContent = view.findViewById(R.id.iv_profile_play_button_token_value_content);
                playButtonTokenValueContent.setImageDrawable(null);
                ImageView playButtonRewardTextContent = view.findViewById(R.id.iv_profile_play_button_reward_text_content);
                playButtonRewardTextContent.setImageDrawable(null);

                // PLAY text
                UniversalTextView playButtonTextView = new UniversalTextView(activity, 262, 82, TextRetriever.getString_Play(activity.language), 0xFFFFFFFF, 0.85f, "Right", 0.065f, true);
                playButtonText.setImageBitmap(playButtonTextView.getUniversalBitmap());
                // Uses the same ticket-event test as the play and arrow listeners. Ticket events
                // show the ticket multiplier and a localised rewards line built from it.
                if (activity.currentEventMode.equals("RoboRumble") || activity.currentEventMode.equals("BigGame")) {
                    // Ticket-based events
                    // Set play button background to tickets version
                    ImageView playButtonBackground = view.findViewById(R.id.iv_profile_play_button_background);
                    playButtonBackground.setImageResource(R.drawable.play_button_background_tickets);

                    // Ticket icon
                    playButtonTicketIcon.setImageResource(R.drawable.play_button_ticket_icon);

                    // Ticket count text
                    UniversalTextView ticketCountTextView = new UniversalTextView(activity, 98, 48, String.valueOf(activity.currentTicketMultiplier), 0xFFFFFFFF, 0.85f, "Center", 0.00f, true);
                    playButtonTicketCountContent.setImageBitmap(ticketCountTextView.getUniversalBitmap());

                    // Reward text
                    UniversalTextView rewardTextView = new UniversalTextView(activity, 277, 50, TextRetriever.getString_RewardsWithNumber(activity.language, activity.currentTicketMultiplier), 0xFFFF9900, 0.575f, "Center", 0.00f, false);
                    playButtonRewardTextContent.setImageBitmap(rewardTextView.getUniversalBitmap());
                } else {
                    // Normal events
                    // Set play button background to normal version
                    ImageView playButtonBackground = view.findViewById(R.id.iv_profile_play_button_background);
                    // Normal events show "x" followed by the battle multiplier, then playTokenCap
                    // and playTokenCount side by side.
                    playButtonBackground.setImageResource(R.drawable.play_button_background);

                    // Play button multiplier text
                    UniversalTextView multiplierTextView = new UniversalTextView(activity, 166, 82, "x" + activity.currentBattleMultiplier, 0xFF36FF21, 0.85f, "Left", 0.065f, true);
                    playButtonMultiplierText.setImageBitmap(multiplierTextView.getUniversalBitmap());

                    // Play button token cap
                    UniversalTextView tokenCapTextView = new UniversalTextView(activity, 138, 50, String.valueOf(activity.playTokenCap), 0xFF7984A8, 0.575f, "Left", 0.06f, false);
                    playButtonTokenCapContent.setImageBitmap(tokenCapTextView.getUniversalBitmap());

                    // Play button token count
                    UniversalTextView tokenValueTextView = new UniversalTextView(activity, 138, 50, String.valueOf(activity.playTokenCount), 0xFF2FC2F1, 0.575f, "Right", 0.1f, false);
                    playButtonTokenValueContent.setImageBitmap(tokenValueTextView.getUniversalBitmap());
                }
            }
        }
    }

    /**
     * Reloads every language-dependent overlay from activity.language, then redraws the brawler
     * panel and the play button, whose labels are localised too. Call it after the language
     * changes. In onCreateView, this is also the first place the play button gets drawn.
     */
    public void updateLanguage(View view) {
        // Get view
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            // Content
            // Profile disclaimer overlay
            ImageView profileDisclaimerOverlay = view.findViewById(R.id.iv_profile_disclaimer_overlay);
            profileDisclaimerOverlay.setImageResource(ResourceRetriever.getImage_ProfileDisclaimerOverlay(activity.language));

            // Shop button overlay
            ImageView shopButtonOverlay = view.findViewById(R.id.iv_shop_button_overlay);
            shopButtonOverlay.setImageResource(ResourceRetriever.getImage_ShopButtonOverlay(activity.language));

            // Brawlers button overlay
            ImageView brawlersButtonOverlay = view.findViewById(R.id.iv_brawlers_button_overlay);
            brawlersButtonOverlay.setImageResource(ResourceRetriever.getImage_BrawlersButtonOverlay(activity.language));

            // Rewards button overlay
            ImageView rewardsButtonOverlay = view.findViewById(R.id.iv_rewards_button_overlay);
            rewardsButtonOverlay.setImageResource(ResourceRetriever.getImage_RewardsButtonOverlay(activity.language));

            // Rank label
            updateBrawlerTrophyBar(view);

            // Play button multiplier text
            updatePlayButton(view);
        }
    }

    /**
     * Starts an endless pulse on each box icon. Keyframe times are fractions of the 5000 ms
     * duration: the icon shrinks to 0.925 by 87.5 ms, swells to 1.1 by 300 ms, settles at 1.0 by
     * 412.5 ms and then rests until 5000 ms. The big and mega icons start 500 ms and 1000 ms
     * later, so the three pulse one after another.
     */
    public void animateBoxButton(View view) {
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            // Small box button
            ImageView smallBoxButtonIcon = view.findViewById(R.id.iv_small_box_button_icon);
            Keyframe keyframe_1 = Keyframe.ofFloat(0.0f, 1.0f);
            Keyframe keyframe_2 = Keyframe.ofFloat(0.0175f, 0.925f);
            Keyframe keyframe_3 = Keyframe.ofFloat(0.0600f, 1.100f);
            Keyframe keyframe_4 = Keyframe.ofFloat(0.0825f, 1.000f);
            Keyframe keyframe_5 = Keyframe.ofFloat(1.0000f, 1.000f);
            // The same keyframes drive scaleX and scaleY, so the icon scales evenly. Each animator
            // repeats forever, so the set never ends on its own and only cancel stops it.
            PropertyValuesHolder scaleXPvh = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframe_1, keyframe_2, keyframe_3, keyframe_4, keyframe_5);
            PropertyValuesHolder scaleYPvh = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframe_1, keyframe_2, keyframe_3, keyframe_4, keyframe_5);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofPropertyValuesHolder(smallBoxButtonIcon, scaleXPvh);
            scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofPropertyValuesHolder(smallBoxButtonIcon, scaleYPvh);
            scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            smallBoxAnimatorSet = new AnimatorSet();
            // A duration set on an AnimatorSet is applied to its child animators, so each repeat
            // cycle lasts 5000 ms.
            smallBoxAnimatorSet.setDuration(5000);
            smallBoxAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            smallBoxAnimatorSet.start();

            // Big box button
            ImageView bigBoxButtonIcon = view.findViewById(R.id.iv_big_box_button_icon);
            keyframe_1 = Keyframe.ofFloat(0.0f, 1.0f);
            keyframe_2 = Keyframe.ofFloat(0.0175f, 0.925f);
            keyframe_3 = Keyframe.ofFloat(0.0600f, 1.100f);
            keyframe_4 = Keyframe.ofFloat(0.0825f, 1.000f);
            keyframe_5 = Keyframe.ofFloat(1.0000f, 1.000f);
            scaleXPvh = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframe_1, keyframe_2, keyframe_3, keyframe_4, keyframe_5);
            scaleYPvh = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframe_1, keyframe_2, keyframe_3, keyframe_4, keyframe_5);
            scaleXAnimator = ObjectAnimator.ofPropertyValuesHolder(bigBoxButtonIcon, scaleXPvh);
            scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator = ObjectAnimator.ofPropertyValuesHolder(bigBoxButtonIcon, scaleYPvh);
            scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            bigBoxAnimatorSet = new AnimatorSet();
            bigBoxAnimatorSet.setDuration(5000);
            // The set's start delay applies once, before the first cycle. The children then repeat
            // back to back, so the 500 ms offset from the small box holds on every cycle.
            bigBoxAnimatorSet.setStartDelay(500);
            bigBoxAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            bigBoxAnimatorSet.start();

            // Mega box button
            ImageView megaBoxButtonIcon = view.findViewById(R.id.iv_mega_box_button_icon);
            keyframe_1 = Keyframe.ofFloat(0.0f, 1.0f);
            keyframe_2 = Keyframe.ofFloat(0.0175f, 0.925f);
            keyframe_3 = Keyframe.ofFloat(0.0600f, 1.100f);
            keyframe_4 = Keyframe.ofFloat(0.0825f, 1.000f);
            keyframe_5 = Keyframe.ofFloat(1.0000f, 1.000f);
            scaleXPvh = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframe_1, keyframe_2, keyframe_3, keyframe_4, keyframe_5);
            scaleYPvh = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframe_1, keyframe_2, keyframe_3, keyframe_4, keyframe_5);
            scaleXAnimator = ObjectAnimator.ofPropertyValuesHolder(megaBoxButtonIcon, scaleXPvh);
            scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator = ObjectAnimator.ofPropertyValuesHolder(megaBoxButtonIcon, scaleYPvh);
            scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            megaBoxAnimatorSet = new AnimatorSet();
            megaBoxAnimatorSet.setDuration(5000);
            megaBoxAnimatorSet.setStartDelay(1000);
            megaBoxAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            megaBoxAnimatorSet.start();
        }
    }

    /**
     * Pulses the brawler model in 4000 ms cycles: 0.975 at 400 ms, 1.05 at 1000 ms, back to 1.0 at
     * 1600 ms, then still for the remaining 2400 ms. It is started in every mode, including when
     * the model is invisible.
     */
    public void animateBrawlerModel(View view) {
        // Start brawler model animation
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            // Brawler model
            ImageView brawlerModel = view.findViewById(R.id.iv_brawler_model);
            Keyframe keyframe_1 = Keyframe.ofFloat(0.0f, 1.0f);
            Keyframe keyframe_2 = Keyframe.ofFloat(0.10f, 0.975f);
            Keyframe keyframe_3 = Keyframe.ofFloat(0.25f, 1.050f);
            Keyframe keyframe_4 = Keyframe.ofFloat(0.40f, 1.000f);
            Keyframe keyframe_5 = Keyframe.ofFloat(1.00f, 1.000f);
            PropertyValuesHolder scaleXPvh = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframe_1, keyframe_2, keyframe_3, keyframe_4, keyframe_5);
            PropertyValuesHolder scaleYPvh = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframe_1, keyframe_2, keyframe_3, keyframe_4, keyframe_5);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofPropertyValuesHolder(brawlerModel, scaleXPvh);
            scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofPropertyValuesHolder(brawlerModel, scaleYPvh);
            scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            brawlerAnimatorSet = new AnimatorSet();
            brawlerAnimatorSet.setDuration(4000);
            brawlerAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            brawlerAnimatorSet.start();
        }
    }

    /**
     * Pulses the pending reward icon every 1200 ms: 0.875 at 300 ms, 1.0 at 600 ms, 1.125 at 900
     * ms and 1.0 again at 1200 ms. It runs whether or not a pending icon image is set.
     */
    public void animateTrophyPendingIcon(View view) {
        // Start trophy pending icon animation
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            // Trophy pending icon content
            ImageView trophyPendingIcon = view.findViewById(R.id.iv_profile_trophy_button_pending_collected_icon);
            Keyframe keyframe_1 = Keyframe.ofFloat(0.0f, 1.0f);
            Keyframe keyframe_2 = Keyframe.ofFloat(0.25f, 0.875f);
            Keyframe keyframe_3 = Keyframe.ofFloat(0.50f, 1.000f);
            Keyframe keyframe_4 = Keyframe.ofFloat(0.75f, 1.125f);
            Keyframe keyframe_5 = Keyframe.ofFloat(1.00f, 1.000f);
            PropertyValuesHolder scaleXPvh = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframe_1, keyframe_2, keyframe_3, keyframe_4, keyframe_5);
            PropertyValuesHolder scaleYPvh = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframe_1, keyframe_2, keyframe_3, keyframe_4, keyframe_5);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofPropertyValuesHolder(trophyPendingIcon, scaleXPvh);
            scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // Unlike the other pulses, this one uses a LinearInterpolator, so the scale changes at
            // a steady rate between keyframes instead of easing in and out.
            scaleXAnimator.setInterpolator(new LinearInterpolator());
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofPropertyValuesHolder(trophyPendingIcon, scaleYPvh);
            scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator.setInterpolator(new LinearInterpolator());
            pendingAnimatorSet = new AnimatorSet();
            pendingAnimatorSet.setDuration(1200);
            pendingAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            pendingAnimatorSet.start();
        }
    }

    /**
     * Moves two copies of the floating icon image along one straight path tilted by 10 degrees,
     * half a cycle apart, so one copy enters as the other leaves. Each loop runs from (-dx, +dy)
     * to (+dx, -dy), covering twice 1.35 screen heights in 60 s.
     */
    public void animateBackgroundFloatingIcons(View view) {
        if (view == null) {
            view = getView();
        }
        // The images are scaled by screen height over content height, times 1.35. On a 2160x1080
        // screen that is 1080 * 1.35 / 1080 = 1.35; on a 1920x1200 screen it is 1200 * 1.35 / 1080
        // = 1.5.
        if (view != null) {
            // Calculate icon scale and diagonal translation along a 10 degree angle
            float iconScale = (activity.screenHeight * 1.35f) / this.contentHeight;
            float angleDegrees = 10.0f;
            double angleRadians = Math.toRadians(angleDegrees);
            // The travel distance of 1.35 screen heights is split into components along the 10
            // degree path. With a screen height of 1080 the distance is 1458, giving about 253 px
            // across (sin 10° ≈ 0.174) and about 1436 px up (cos 10° ≈ 0.985).
            float translationChangeX = (float) (Math.sin(angleRadians) * (activity.screenHeight * 1.35f));
            float translationChangeY = (float) (Math.cos(angleRadians) * (activity.screenHeight * 1.35f));

            // Get view
            ImageView iconView_1 = view.findViewById(R.id.iv_profile_background_floating_icons_1);
            // Both views are rotated by the same angle as the path they follow.
            iconView_1.setRotation(angleDegrees);
            iconView_1.setScaleX(iconScale);
            iconView_1.setScaleY(iconScale);

            ImageView iconView_2 = view.findViewById(R.id.iv_profile_background_floating_icons_2);
            iconView_2.setRotation(angleDegrees);
            iconView_2.setScaleX(iconScale);
            iconView_2.setScaleY(iconScale);
            // Layer 2 starts at the entry end of the path, one full distance behind layer 1, which
            // starts at its layout position.
            iconView_2.setTranslationX(-translationChangeX);
            iconView_2.setTranslationY(translationChangeY);

            // Initial slide out translation
            ObjectAnimator translationXAnimator_1 = ObjectAnimator.ofFloat(iconView_1, View.TRANSLATION_X, 0.0f, translationChangeX);
            // Layer 1 first slides from its rest position to the exit point in 30 s. That is the
            // same speed as the loops, which cover two distances in 60 s.
            ObjectAnimator translationYAnimator_1 = ObjectAnimator.ofFloat(iconView_1, View.TRANSLATION_Y, 0.0f, -translationChangeY);
            animatorSet_1 = new AnimatorSet();
            animatorSet_1.playTogether(translationXAnimator_1, translationYAnimator_1);
            animatorSet_1.setInterpolator(new LinearInterpolator());
            animatorSet_1.setDuration(30000);
            animatorSet_1.start();

            // Continuous translation effect (exit and re-enter)
            ObjectAnimator translationXAnimator_2 = ObjectAnimator.ofFloat(iconView_2, View.TRANSLATION_X, -translationChangeX, translationChangeX);
            translationXAnimator_2.setRepeatMode(ValueAnimator.RESTART);
            translationXAnimator_2.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator translationYAnimator_2 = ObjectAnimator.ofFloat(iconView_2, View.TRANSLATION_Y, translationChangeY, -translationChangeY);
            translationYAnimator_2.setRepeatMode(ValueAnimator.RESTART);
            translationYAnimator_2.setRepeatCount(ValueAnimator.INFINITE);
            // Layer 2 loops from the entry point to the exit point every 60 s. At 30 s it passes
            // the rest position, just as layer 1 finishes its first slide.
            animatorSet_2 = new AnimatorSet();
            animatorSet_2.playTogether(translationXAnimator_2, translationYAnimator_2);
            animatorSet_2.setInterpolator(new LinearInterpolator());
            animatorSet_2.setDuration(60000);
            animatorSet_2.start();

            // Layer 1 joins the loop after a 30 s start delay, restarting at the entry point just
            // as its first slide ends. It therefore stays half a cycle from layer 2 on every pass,
            // and animatorSet_1 and animatorSet_3 never drive layer 1 at the same time.
            ObjectAnimator translationXAnimator_3 = ObjectAnimator.ofFloat(iconView_1, View.TRANSLATION_X, -translationChangeX, translationChangeX);
            translationXAnimator_3.setRepeatMode(ValueAnimator.RESTART);
            translationXAnimator_3.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator translationYAnimator_3 = ObjectAnimator.ofFloat(iconView_1, View.TRANSLATION_Y, translationChangeY, -translationChangeY);
            translationYAnimator_3.setRepeatMode(ValueAnimator.RESTART);
            translationYAnimator_3.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet_3 = new AnimatorSet();
            animatorSet_3.playTogether(translationXAnimator_3, translationYAnimator_3);
            animatorSet_3.setInterpolator(new LinearInterpolator());
            animatorSet_3.setDuration(60000);
            animatorSet_3.setStartDelay(30000);
            animatorSet_3.start();
        }
    }

    /**
     * Cancels all animations before the view goes away, since the endlessly repeating sets would
     * otherwise keep running. activity is cleared last; after that, listeners and update methods
     * must not be called.
     */
    @Override
    public void onDestroyView() {
        stopAnimation();
        super.onDestroyView();
        this.activity = null;
    }
}
