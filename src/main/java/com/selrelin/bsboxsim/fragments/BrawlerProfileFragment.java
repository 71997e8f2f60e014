/*
 * Shows one brawler's profile screen and lets the player select that brawler, upgrade it, and
 * switch its equipped star power. onCreateView reads the brawler name from the arguments and looks
 * the brawler up in the activity's collection. It then sizes the layout to a 16:9 content area,
 * wires the click handlers, and calls the setup methods, each of which renders one panel from the
 * brawler's current fields into image views, often as text drawn to bitmaps. An upgrade or a star
 * power switch reruns only the setup methods whose panels depend on the changed fields. Looping
 * animators are kept in fields so onDestroyView can cancel them before it drops the activity
 * reference, and leaving goes through dismissBrawlerProfileFragment, which hands control back to
 * the brawler list when it is present.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.customviews.BrawlerProfileExpProgressBarView;
import com.selrelin.bsboxsim.customviews.BrawlerProfileTrophyProgressBarView;
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.BrawlerCollection;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

/**
 * Extends the platform android.app.Fragment, so it is found and removed through
 * getFragmentManager() by its tag string rather than through a support library manager.
 */
public class BrawlerProfileFragment extends Fragment
{
    /**
     * Set in onCreate and set to null in onDestroyView. Every setup method and click handler reads
     * shared state through it (screen size, language, coins, background colour, brawler
     * collection), so they can only run while the view exists.
     */
    public MainActivity activity;

    /**
     * Assigned in onCreateView from the inflated layout. The setup methods write images and
     * bitmaps into these views, so none of them may run before onCreateView has looked the views
     * up.
     */
    public ImageView iv_brawler_profile_background;
    public ImageView iv_brawler_profile_background_floating_icons_1;
    public ImageView iv_brawler_profile_background_floating_icons_2;
    public ImageView iv_brawler_profile_brawler_name_background;
    public ImageView iv_brawler_profile_brawler_name_content;
    public ImageView iv_brawler_profile_brawler_rarity_content;
    public ImageView iv_brawler_profile_unlock_info_overlay;
    public ImageView iv_brawler_profile_trophy_bar_background;
    public ImageView iv_brawler_profile_trophy_bar_progress_content;
    public ImageView iv_brawler_profile_trophy_bar_value_content;
    public ImageView iv_brawler_profile_trophy_bar_rank_icon;
    public ImageView iv_brawler_profile_trophy_bar_rank_label;
    public ImageView iv_brawler_profile_trophy_bar_rank_value;
    public ImageView iv_brawler_profile_select_button_background;
    public ImageView iv_brawler_profile_select_button_overlay;
    public ImageView iv_brawler_profile_brawler_model_overlay;
    public ImageView iv_brawler_profile_brawler_upgrade_shine_overlay;
    public ImageView iv_brawler_profile_brawler_upgrade_ray_overlay;
    public ImageView iv_brawler_profile_power_level_label_content;
    public ImageView iv_brawler_profile_power_level_value_content;
    public ImageView iv_brawler_profile_stats_bar_background_overlay;
    public ImageView iv_brawler_profile_stats_pane_background;
    public ImageView iv_brawler_profile_offense_bar;
    public ImageView iv_brawler_profile_defense_bar;
    public ImageView iv_brawler_profile_utility_bar;
    public ImageView iv_brawler_profile_super_bar;
    public FrameLayout fl_brawler_profile_exp_bar;
    public ImageView iv_brawler_profile_exp_bar_background;
    public ImageView iv_brawler_profile_exp_bar_progress_content;
    public ImageView iv_brawler_profile_exp_bar_value_content;
    public ImageView iv_brawler_profile_exp_bar_purple_icon;
    public FrameLayout fl_brawler_profile_upgrade_button;
    public ImageView iv_brawler_profile_upgrade_button_background;
    public ImageView iv_brawler_profile_upgrade_button_upgrade_label_content;
    public ImageView iv_brawler_profile_upgrade_button_upgrade_cost_content;
    public FrameLayout fl_brawler_profile_gadget_icon;
    public ImageView iv_brawler_profile_gadget_background;
    public ImageView iv_brawler_profile_gadget_icon;
    public FrameLayout fl_brawler_profile_star_power_icon_1;
    public ImageView iv_brawler_profile_star_power_background_1;
    public ImageView iv_brawler_profile_star_power_icon_1;
    public FrameLayout fl_brawler_profile_star_power_icon_2;
    public ImageView iv_brawler_profile_star_power_background_2;
    public ImageView iv_brawler_profile_star_power_icon_2;
    public ImageView iv_brawler_profile_back_button;
    public ImageView iv_brawler_profile_home_button;
    public FrameLayout fl_brawler_profile_select_button;

    /**
     * Resolved from name in onCreateView. The star power handlers mutate this same object, and
     * every setup method reads it back, so each redraw reflects its latest fields.
     */
    Brawler brawler;
    /**
     * Taken from the BrawlerName argument. It is also the key for the model, shadow, gadget, star
     * power and voice line resources.
     */
    String name = "";

    /**
     * Size of the 16:9 area computed in onCreateView. contentHeight divides the oversize scale in
     * animateBackgroundFloatingIcons, so it must be set before that call, which the order in
     * onCreateView ensures.
     */
    public float contentWidth = 0;
    public float contentHeight = 0;
    /**
     * Target width over height, about 1.778; the layout is letterboxed so the content keeps this
     * ratio on any screen.
     */
    final float preferredAspectRatio = (16.0f / 9.0f);

    /**
     * Looping animators are kept here so that a rerun can cancel the previous loop and
     * onDestroyView can stop them all. Set one and set three both drive the first floating icon
     * layer, one after the other.
     */
    private AnimatorSet modelAnimatorSet;
    private ObjectAnimator upgradeRayRotationAnimator;
    private AnimatorSet floatingIconsAnimatorSet1;
    private AnimatorSet floatingIconsAnimatorSet2;
    private AnimatorSet floatingIconsAnimatorSet3;

    /**
     * The fields start as null until the matching animate method runs, so cancelling has to
     * tolerate a missing animator.
     */
    private static void cancelAnimator(Animator animator)
    {
        if (animator != null)
        {
            animator.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here. Argument reading and view work wait for onCreateView.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle bundle = getArguments();
        // The caller must supply arguments holding a BrawlerName string. getArguments returns null
        // when no bundle was set, and this line would then throw.
        name = bundle.getString("BrawlerName");
        // The lookup result is used without a check. Every setup method dereferences brawler, so
        // the name must match an entry in the collection.
        brawler = activity.brawlerCollection.getBrawlerFromName(name);

        // Layout setup
        View view = inflater.inflate(R.layout.brawler_profile_layout, container, false);

        float screenWidth = (float) activity.screenWidth;
        float screenHeight = (float) activity.screenHeight;
        // Screen width over height. For a 2400 by 1080 screen this is about 2.22, wider than 16:9;
        // for 1280 by 960 it is about 1.33, taller.
        float screenRatio = screenWidth / screenHeight;

        // Sizes for the four spacers and two centre layouts. The top and left spacers stay at zero
        // in every branch, so any spare room always goes to the right or to the bottom.
        float ll_top_spacing_height = 0f;
        float ll_right_spacing_width = 0;
        float ll_bottom_spacing_height = 0f;

        float ll_left_spacing_width = 0f;
        float ll_vertical_center_height = 0f;
        float ll_horizontal_center_width = 0f;

        if (screenRatio > preferredAspectRatio)
        {
            // There is horizontal spacing left
            float contentAspectRatio = screenHeight * preferredAspectRatio;
            // contentAspectRatio holds a width here: the 16:9 width for the full screen height.
            // For 2400 by 1080 that width is 1080 × 16/9 = 1920. The right spacer gets 2400 − 1920
            // = 480, and the content area becomes 1920 by 1080.
            float horizontalSpacing = screenWidth - contentAspectRatio;

            ll_top_spacing_height = 0f;
            ll_right_spacing_width = horizontalSpacing;
            ll_bottom_spacing_height = 0f;

            ll_left_spacing_width = 0f;
            ll_vertical_center_height = screenHeight;

            contentWidth = screenWidth - ll_left_spacing_width - ll_right_spacing_width;
            contentHeight = screenHeight;
            ll_horizontal_center_width = contentWidth;
        }
        else if (screenRatio < preferredAspectRatio)
        {
            // There is vertical spacing left
            float contentAspectRatio = screenWidth / preferredAspectRatio;
            // contentAspectRatio holds a height here: the 16:9 height for the full screen width.
            // For 1280 by 960 that height is 1280 ÷ 16/9 = 720. The bottom spacer gets 960 − 720 =
            // 240, and the content area becomes 1280 by 720.
            float verticalSpacing = screenHeight - contentAspectRatio;

            ll_top_spacing_height = 0f;
            ll_right_spacing_width = 0;
            ll_bottom_spacing_height = verticalSpacing;

            ll_left_spacing_width = 0f;
            ll_vertical_center_height = screenHeight - verticalSpacing;

            contentWidth = screenWidth;
            contentHeight = ll_vertical_center_height;
            ll_horizontal_center_width = screenWidth;
        }
        else if (screenRatio == preferredAspectRatio)
        {
            // A screen that is exactly 16:9 uses all of its area, with no spacers.
            ll_top_spacing_height = 0f;
            ll_right_spacing_width = 0;
            ll_bottom_spacing_height = 0f;

            ll_left_spacing_width = 0f;
            ll_vertical_center_height = screenHeight;
            ll_horizontal_center_width = screenWidth;

            contentWidth = screenWidth;
            contentHeight = screenHeight;
        }
        else
        {
            // Reached only when the ratio compares false in all three tests, which happens when it
            // is NaN, for example when width and height are both zero. All spacers and centre
            // sizes collapse to zero, and contentWidth and contentHeight keep their previous
            // values.
            ll_top_spacing_height = 0f;
            ll_right_spacing_width = 0;
            ll_bottom_spacing_height = 0f;

            ll_left_spacing_width = 0f;
            ll_vertical_center_height = 0f;
            ll_horizontal_center_width = 0f;
        }

        LinearLayout ll_top_spacing = (LinearLayout) view.findViewById(R.id.ll_brawler_profile_content_top_spacing);
        // Each spacer's LayoutParams are edited in place and then set back so that the new size
        // takes effect. The cast assumes each of these views sits directly inside a LinearLayout.
        LinearLayout.LayoutParams ll_top_spacing_lp = (LinearLayout.LayoutParams) ll_top_spacing.getLayoutParams();
        // Casting the float sizes to int truncates toward zero, so a spacing of 479.9 becomes 479.
        ll_top_spacing_lp.height = (int) (ll_top_spacing_height);
        ll_top_spacing.setLayoutParams(ll_top_spacing_lp);

        LinearLayout ll_right_spacing = (LinearLayout) view.findViewById(R.id.ll_brawler_profile_content_right_spacing);
        LinearLayout.LayoutParams ll_right_spacing_lp = (LinearLayout.LayoutParams) ll_right_spacing.getLayoutParams();
        ll_right_spacing_lp.width = (int) (ll_right_spacing_width);
        ll_right_spacing.setLayoutParams(ll_right_spacing_lp);

        LinearLayout ll_left_spacing = (LinearLayout) view.findViewById(R.id.ll_brawler_profile_content_left_spacing);
        LinearLayout.LayoutParams ll_left_spacing_lp = (LinearLayout.LayoutParams) ll_left_spacing.getLayoutParams();
        ll_left_spacing_lp.width = (int) (ll_left_spacing_width);
        ll_left_spacing.setLayoutParams(ll_left_spacing_lp);

        LinearLayout ll_vertical_center = (LinearLayout) view.findViewById(R.id.ll_brawler_profile_content_vertical_center);
        LinearLayout.LayoutParams ll_vertical_center_lp = (LinearLayout.LayoutParams) ll_vertical_center.getLayoutParams();
        ll_vertical_center_lp.height = (int) (ll_vertical_center_height);
        ll_vertical_center.setLayoutParams(ll_vertical_center_lp);

        LinearLayout ll_bottom_spacing = (LinearLayout) view.findViewById(R.id.ll_brawler_profile_content_bottom_spacing);
        LinearLayout.LayoutParams ll_bottom_spacing_lp = (LinearLayout.LayoutParams) ll_bottom_spacing.getLayoutParams();
        ll_bottom_spacing_lp.height = (int) (ll_bottom_spacing_height);
        ll_bottom_spacing.setLayoutParams(ll_bottom_spacing_lp);

        LinearLayout ll_horizontal_center = (LinearLayout) view.findViewById(R.id.ll_brawler_profile_content_horizontal_center);
        LinearLayout.LayoutParams ll_horizontal_center_lp = (LinearLayout.LayoutParams) ll_horizontal_center.getLayoutParams();
        ll_horizontal_center_lp.width = (int) (ll_horizontal_center_width);
        ll_horizontal_center.setLayoutParams(ll_horizontal_center_lp);

        // All views that the setup methods draw into are bound here, before the setup calls near
        // the end of this method use them.
        iv_brawler_profile_background = (ImageView) view.findViewById(R.id.iv_brawler_profile_background);
        iv_brawler_profile_background_floating_icons_1 = (ImageView) view.findViewById(R.id.iv_brawler_profile_background_floating_icons_1);
        iv_brawler_profile_background_floating_icons_2 = (ImageView) view.findViewById(R.id.iv_brawler_profile_background_floating_icons_2);
        iv_brawler_profile_brawler_name_background = (ImageView) view.findViewById(R.id.iv_brawler_profile_brawler_name_background);
        iv_brawler_profile_brawler_name_content = (ImageView) view.findViewById(R.id.iv_brawler_profile_brawler_name_content);
        iv_brawler_profile_brawler_rarity_content = (ImageView) view.findViewById(R.id.iv_brawler_profile_brawler_rarity_content);
        iv_brawler_profile_unlock_info_overlay = (ImageView) view.findViewById(R.id.iv_brawler_profile_unlock_info_overlay);
        iv_brawler_profile_trophy_bar_background = (ImageView) view.findViewById(R.id.iv_brawler_profile_trophy_bar_background);
        iv_brawler_profile_trophy_bar_progress_content = (ImageView) view.findViewById(R.id.iv_brawler_profile_trophy_bar_progress_content);
        iv_brawler_profile_trophy_bar_value_content = (ImageView) view.findViewById(R.id.iv_brawler_profile_trophy_bar_value_content);
        iv_brawler_profile_trophy_bar_rank_icon = (ImageView) view.findViewById(R.id.iv_brawler_profile_trophy_bar_rank_icon);
        iv_brawler_profile_trophy_bar_rank_label = (ImageView) view.findViewById(R.id.iv_brawler_profile_trophy_bar_rank_label);
        iv_brawler_profile_trophy_bar_rank_value = (ImageView) view.findViewById(R.id.iv_brawler_profile_trophy_bar_rank_value);
        iv_brawler_profile_select_button_background = (ImageView) view.findViewById(R.id.iv_brawler_profile_select_button_background);
        iv_brawler_profile_select_button_overlay = (ImageView) view.findViewById(R.id.iv_brawler_profile_select_button_overlay);
        iv_brawler_profile_brawler_model_overlay = (ImageView) view.findViewById(R.id.iv_brawler_profile_brawler_model_overlay);
        iv_brawler_profile_brawler_upgrade_shine_overlay = (ImageView) view.findViewById(R.id.iv_brawler_profile_brawler_upgrade_shine_overlay);
        iv_brawler_profile_brawler_upgrade_ray_overlay = (ImageView) view.findViewById(R.id.iv_brawler_profile_brawler_upgrade_ray_overlay);
        iv_brawler_profile_stats_pane_background = (ImageView) view.findViewById(R.id.iv_brawler_profile_stats_pane_background);
        iv_brawler_profile_power_level_label_content = (ImageView) view.findViewById(R.id.iv_brawler_profile_power_level_label_content);
        iv_brawler_profile_power_level_value_content = (ImageView) view.findViewById(R.id.iv_brawler_profile_power_level_value_content);
        iv_brawler_profile_stats_bar_background_overlay = (ImageView) view.findViewById(R.id.iv_brawler_profile_stats_bar_background_overlay);
        iv_brawler_profile_offense_bar = (ImageView) view.findViewById(R.id.iv_brawler_profile_offense_bar);
        iv_brawler_profile_defense_bar = (ImageView) view.findViewById(R.id.iv_brawler_profile_defense_bar);
        iv_brawler_profile_utility_bar = (ImageView) view.findViewById(R.id.iv_brawler_profile_utility_bar);
        iv_brawler_profile_super_bar = (ImageView) view.findViewById(R.id.iv_brawler_profile_super_bar);
        iv_brawler_profile_exp_bar_background = (ImageView) view.findViewById(R.id.iv_brawler_profile_exp_bar_background);
        iv_brawler_profile_exp_bar_progress_content = (ImageView) view.findViewById(R.id.iv_brawler_profile_exp_bar_progress_content);
        iv_brawler_profile_exp_bar_value_content = (ImageView) view.findViewById(R.id.iv_brawler_profile_exp_bar_value_content);
        iv_brawler_profile_exp_bar_purple_icon = (ImageView) view.findViewById(R.id.iv_brawler_profile_exp_bar_purple_icon);
        iv_brawler_profile_upgrade_button_background = (ImageView) view.findViewById(R.id.iv_brawler_profile_upgrade_button_background);
        iv_brawler_profile_upgrade_button_upgrade_label_content = (ImageView) view.findViewById(R.id.iv_brawler_profile_upgrade_button_upgrade_label_content);
        iv_brawler_profile_upgrade_button_upgrade_cost_content = (ImageView) view.findViewById(R.id.iv_brawler_profile_upgrade_button_upgrade_cost_content);
        iv_brawler_profile_gadget_background = (ImageView) view.findViewById(R.id.iv_brawler_profile_gadget_background);
        iv_brawler_profile_gadget_icon = (ImageView) view.findViewById(R.id.iv_brawler_profile_gadget_icon);
        iv_brawler_profile_star_power_background_1 = (ImageView) view.findViewById(R.id.iv_brawler_profile_star_power_background_1);
        iv_brawler_profile_star_power_icon_1 = (ImageView) view.findViewById(R.id.iv_brawler_profile_star_power_icon_1);
        iv_brawler_profile_star_power_background_2 = (ImageView) view.findViewById(R.id.iv_brawler_profile_star_power_background_2);
        iv_brawler_profile_star_power_icon_2 = (ImageView) view.findViewById(R.id.iv_brawler_profile_star_power_icon_2);

        iv_brawler_profile_back_button = (ImageView) view.findViewById(R.id.iv_brawler_profile_back_button);
        // Closes only this profile. dismissBrawlerProfileFragment then asks the brawler list
        // underneath, if present, to resume.
        iv_brawler_profile_back_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));

                dismissBrawlerProfileFragment();
            }
        });

        iv_brawler_profile_home_button = (ImageView) view.findViewById(R.id.iv_brawler_profile_home_button);
        // Closes this profile and then the brawler list as well, which returns the player past
        // both screens.
        iv_brawler_profile_home_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));

                dismissBrawlerProfileFragment();

                BrawlerListFragment fragment = (BrawlerListFragment) activity.getFragmentManager().findFragmentByTag("BrawlerListFragment");
                if (fragment != null)
                {
                    fragment.dismissBrawlerListFragment();
                }
            }
        });

        fl_brawler_profile_select_button = (FrameLayout) view.findViewById(R.id.fl_brawler_profile_select_button);
        // Makes this brawler the activity's current one and persists that choice. It then has the
        // main profile, if present, redraw its model and trophy bar, and closes both this screen
        // and the list. A tap on an unavailable brawler does nothing; setupSelectButton also hides
        // the button in that case.
        fl_brawler_profile_select_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (brawler.available)
                {
                    activity.playSound(SoundRetriever.getSound("ButtonSelectBrawler"));

                    // The activity receives both the object and its name, and savePreferencesData
                    // then writes out the choice.
                    activity.currentBrawler = brawler;
                    activity.currentBrawlerName = brawler.name;
                    activity.savePreferencesData();

                    ProfileFragment fragment = (ProfileFragment) activity.getFragmentManager().findFragmentByTag("ProfileFragment");
                    if (fragment != null)
                    {
                        fragment.updateBrawlerModel(null);
                        fragment.updateBrawlerTrophyBar(null);
                    }

                    dismissBrawlerProfileFragment();

                    BrawlerListFragment listFragment = (BrawlerListFragment) activity.getFragmentManager().findFragmentByTag("BrawlerListFragment");
                    if (listFragment != null)
                    {
                        listFragment.dismissBrawlerListFragment();
                    }
                }
            }
        });

        fl_brawler_profile_upgrade_button = (FrameLayout) view.findViewById(R.id.fl_brawler_profile_upgrade_button);
        // An upgrade needs three things: a level of 8 or below, exp at or above that level's cap,
        // and at least the upgrade cost in coins. setupUpgradeButton uses the same test to pick
        // the active background. flag records whether the upgrade ran, so every other tap still
        // gets the plain click sound at the end.
        fl_brawler_profile_upgrade_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int brawlerLevel = brawler.level;

                boolean flag = false;
                // Brawlers at level 9 and up skip the whole upgrade path and only hear the click
                // sound.
                if (brawlerLevel <= 8)
                {
                    int levelExp = brawler.exp;
                    // Both the exp cap and the coin cost come from static BrawlerCollection
                    // lookups keyed by the current level, before it is raised.
                    int levelExpCap = BrawlerCollection.getExpCapForLevel(brawlerLevel);
                    int upgradeCost = BrawlerCollection.getUpgradeCostForLevel(brawlerLevel);

                    if ((levelExp >= levelExpCap) && (activity.coinCount >= upgradeCost))
                    {
                        flag = true;

                        activity.playSound(SoundRetriever.getSound("ButtonUpgradeBrawler"));

                        // The cost is deducted by passing its negation to increaseCoins, before
                        // the collection raises the level.
                        activity.increaseCoins(-upgradeCost);

                        activity.brawlerCollection.upgradeLevel(brawler.name);

                        // Redraws each panel whose look depends on level, exp or coins. For
                        // example, reaching level 9 hides the exp bar and the upgrade button, and
                        // switches the stats pane to its max background.
                        setupExpBar();
                        setupPowerLevelBar();
                        setupStarPowerPanel();
                        setupUpgradeButton();
                        setupStatsPane();

                        // Plays the one-off glow burst over the model and starts the slow ray
                        // rotation, which keeps going afterwards.
                        animateUpgradeShine();

                        // Asks the list behind this screen, if it is open, to redraw its entries.
                        BrawlerListFragment fragment = (BrawlerListFragment) activity.getFragmentManager().findFragmentByTag("BrawlerListFragment");
                        if (fragment != null)
                        {
                            fragment.invalidateBrawlerList(null);
                        }
                    }
                    else
                    {
                        // A notification appears only when coins fall short. When coins suffice
                        // but exp is below the cap, the tap only gives the click sound below.
                        if (activity.coinCount < upgradeCost)
                        {
                            activity.showNotificationFragment(TextRetriever.getString_InsufficientCoins(activity.language));
                        }
                    }
                }

                if (flag == false)
                {
                    activity.playSound(SoundRetriever.getSound("ButtonClick"));
                }
            }
        });

        fl_brawler_profile_exp_bar = (FrameLayout) view.findViewById(R.id.fl_brawler_profile_exp_bar);

        fl_brawler_profile_gadget_icon = (FrameLayout) view.findViewById(R.id.fl_brawler_profile_gadget_icon);
        // Gives sound feedback only and changes no state: the click sound when the gadget is
        // unlocked, the back sound otherwise.
        fl_brawler_profile_gadget_icon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (brawler.gadgetUnlocked)
                {
                    activity.playSound(SoundRetriever.getSound("ButtonClick"));
                }
                else
                {
                    activity.playSound(SoundRetriever.getSound("ButtonBack"));
                }
            }
        });

        fl_brawler_profile_star_power_icon_1 = (FrameLayout) view.findViewById(R.id.fl_brawler_profile_star_power_icon_1);
        // Equips star power 1 when it is unlocked. The choice is saved and the panel redrawn only
        // when slot 2 was selected, so tapping the slot that is already equipped just plays the
        // equip sound. A tap on a locked slot plays the back sound.
        fl_brawler_profile_star_power_icon_1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (brawler.starPowerUnlocked_1)
                {
                    activity.playSound(SoundRetriever.getSound("StarPowerEquip"));

                    if (brawler.selectedStarPower == 2)
                    {
                        brawler.selectedStarPower = 1;
                        // Saved through the collection by name right after the field changes, so
                        // the stored data matches the slot that setupStarPowerPanel highlights
                        // next.
                        activity.brawlerCollection.saveBrawlerData(brawler.name);

                        setupStarPowerPanel();
                    }
                }
                else
                {
                    activity.playSound(SoundRetriever.getSound("ButtonBack"));
                }
            }
        });

        fl_brawler_profile_star_power_icon_2 = (FrameLayout) view.findViewById(R.id.fl_brawler_profile_star_power_icon_2);
        // Handles slot 2 the same way as slot 1 above, switching only away from slot 1.
        fl_brawler_profile_star_power_icon_2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (brawler.starPowerUnlocked_2)
                {
                    activity.playSound(SoundRetriever.getSound("StarPowerEquip"));

                    if (brawler.selectedStarPower == 1)
                    {
                        brawler.selectedStarPower = 2;
                        activity.brawlerCollection.saveBrawlerData(brawler.name);

                        setupStarPowerPanel();
                    }
                }
                else
                {
                    activity.playSound(SoundRetriever.getSound("ButtonBack"));
                }
            }
        });

        // Fills each panel from the brawler's current fields. Each setup method writes only to its
        // own views, so their order does not change the result.
        setupBackground();
        setupBrawlerName();
        setupExpBar();
        setupTrophyBar();
        setupSelectButton();
        setupBrawlerModel();
        setupPowerLevelBar();
        setupStarPowerPanel();
        setupStatsPane();
        setupExpBar();
        setupUpgradeButton();

        // The inflated view is passed in because getView() still returns null until onCreateView
        // has returned.
        animateBackgroundFloatingIcons(view);
        animateBrawlerModel(view);

        // Plays one of two voice lines, with suffix _01 or _02 at even odds, when the screen
        // opens. It is skipped in easy mode and in review mode.
        if ((activity.isEasyMode == false) && (activity.isReviewMode == false))
        {
            double randomNumber = MainActivity.getRandomConstant();
            if (randomNumber < 0.5)
            {
                activity.playSound(SoundRetriever.getSound(name + "_01"));
            }
            else
            {
                activity.playSound(SoundRetriever.getSound(name + "_02"));
            }
        }

        return view;
    }

    /**
     * A backgroundColor other than Blue, Red or Green leaves the layout's own background image in
     * place. Both floating icon layers get the same drawable in every case.
     */
    public void setupBackground()
    {
        if (activity.backgroundColor.equals("Blue"))
        {
            iv_brawler_profile_background.setImageResource(R.drawable.brawler_profile_background);
        }
        else if (activity.backgroundColor.equals("Red"))
        {
            iv_brawler_profile_background.setImageResource(R.drawable.bs_red_background);
        }
        else if (activity.backgroundColor.equals("Green"))
        {
            iv_brawler_profile_background.setImageResource(R.drawable.bs_green_background);
        }

        iv_brawler_profile_background_floating_icons_1.setImageResource(R.drawable.bs_background_skull_icons);
        iv_brawler_profile_background_floating_icons_2.setImageResource(R.drawable.bs_background_skull_icons);
    }

    /**
     * Builds the tilted name plate from three parts: a backing chosen by rarity, the localized
     * name drawn to a bitmap, and the localized rarity name in a matching colour. A rarity string
     * not listed here falls back to the common backing and colour.
     */
    public void setupBrawlerName()
    {
        // Background

        if (brawler.rarity.equals("Rare"))
        {
            iv_brawler_profile_brawler_name_background.setImageResource(R.drawable.brawler_profile_name_background_rare);
        }
        else if (brawler.rarity.equals("SuperRare"))
        {
            iv_brawler_profile_brawler_name_background.setImageResource(R.drawable.brawler_profile_name_background_superrare);
        }
        else if (brawler.rarity.equals("Epic"))
        {
            iv_brawler_profile_brawler_name_background.setImageResource(R.drawable.brawler_profile_name_background_epic);
        }
        else if (brawler.rarity.equals("Mythic"))
        {
            iv_brawler_profile_brawler_name_background.setImageResource(R.drawable.brawler_profile_name_background_mythic);
        }
        else if (brawler.rarity.equals("Legendary"))
        {
            iv_brawler_profile_brawler_name_background.setImageResource(R.drawable.brawler_profile_name_background_legendary);
        }
        else if (brawler.rarity.equals("Chromatic"))
        {
            iv_brawler_profile_brawler_name_background.setImageResource(R.drawable.brawler_profile_name_background_chromatic);
        }
        else
        {
            iv_brawler_profile_brawler_name_background.setImageResource(R.drawable.brawler_profile_name_background_common);
        }

        // Brawler name

        String brawlerName = brawler.getName(activity.language);

        // A fixed box size and text scale handed to UniversalTextView, which renders the string
        // into a bitmap for the image view.
        int brawlerNameViewWidth = 361;
        int brawlerNameViewHeight = 94;
        int brawlerNameColor = (int) 0xFFFFFFFF;
        float brawlerNameTextScale = 0.875f;

        UniversalTextView brawlerNameView = new UniversalTextView(activity, brawlerNameViewWidth, brawlerNameViewHeight, brawlerName, brawlerNameColor, brawlerNameTextScale, "Center", 0, true);

        Bitmap brawlerNameBitmap = brawlerNameView.getUniversalBitmap();
        iv_brawler_profile_brawler_name_content.setImageBitmap(brawlerNameBitmap);
        // A negative rotation tilts the name counterclockwise by 5 degrees; the rarity line below
        // uses half that angle.
        iv_brawler_profile_brawler_name_content.setRotation(-5.0f);

        // Brawler rarity

        String rarityText = null;
        int rarityColor = 0;
        // Text colours are ARGB ints. Mythic is tested before Epic here, unlike in the backing
        // chain above, but the rarity strings are distinct, so the order does not matter.
        if (brawler.rarity.equals("Rare"))
        {
            rarityColor = (int) 0xFF17FF4E;
        }
        else if (brawler.rarity.equals("SuperRare"))
        {
            rarityColor = (int) 0xFF2FA4FF;
        }
        else if (brawler.rarity.equals("Mythic"))
        {
            rarityColor = (int) 0xFFFF2D55;
        }
        else if (brawler.rarity.equals("Epic"))
        {
            rarityColor = (int) 0xFFFF2DDF;
        }
        else if (brawler.rarity.equals("Legendary"))
        {
            rarityColor = (int) 0xFFFFCA27;
        }
        else if (brawler.rarity.equals("Chromatic"))
        {
            rarityColor = (int) 0xFFF88F25;
        }
        else
        {
            rarityColor = (int) 0xFF9AB9FF;
        }

        rarityText = TextRetriever.getRarityNameFromLanguage(brawler.rarity, activity.language);

        int rarityViewWidth = 360 - 51;
        int rarityViewHeight = 62 - 31;
        float rarityTextScale = 0.95f;

        UniversalTextView rarityView = new UniversalTextView(activity, rarityViewWidth, rarityViewHeight, rarityText, rarityColor, rarityTextScale, "Right", 0, true);

        Bitmap rarityBitmap = rarityView.getUniversalBitmap();
        iv_brawler_profile_brawler_rarity_content.setImageBitmap(rarityBitmap);
        iv_brawler_profile_brawler_rarity_content.setRotation(-2.5f);
    }

    /**
     * Review mode shows the brawler's shadow image instead of its model. Both images are looked up
     * by name.
     */
    public void setupBrawlerModel()
    {
        boolean reviewModeLock = activity.isReviewMode;

        if (reviewModeLock == false)
        {
            iv_brawler_profile_brawler_model_overlay.setImageResource(ResourceRetriever.getBrawlerModelWithName(name));
        }
        else
        {
            iv_brawler_profile_brawler_model_overlay.setImageResource(ResourceRetriever.getBrawlerShadowWithName(name));
        }
    }

    /**
     * For an available brawler, shows its trophy progress within its current rank plus the rank
     * icon and number. For one that is not available, it shows only the localized unlock hint.
     */
    public void setupTrophyBar()
    {
        int brawlerTrophy = 0;
        int brawlerHighestTrophy = 0;
        int brawlerLevel = 0;

        if (brawler.available)
        {
            brawlerTrophy = brawler.trophy;
            brawlerHighestTrophy = brawler.highestTrophy;
            brawlerLevel = brawler.level;

            // The rank comes from the highest trophy count ever reached, not the current one, so a
            // brawler whose trophies have dropped keeps its rank. The bar runs from the previous
            // rank's cap, used as the floor, to this rank's cap.
            int brawlerRank = BrawlerCollection.getBrawlerRankForBrawlerTrophy(brawlerHighestTrophy);
            int brawlerTrophyCap = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(brawlerRank);
            int brawlerTrophyFloor = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(brawlerRank - 1);

            iv_brawler_profile_trophy_bar_background.setImageResource(R.drawable.brawler_profile_trophy_bar_background);

            float progress = 0;

            // Progress is 0 at or below the floor, and 1 past the cap only at rank 35 or above;
            // otherwise it is the linear fraction. If the floor were 100 and the cap 150, a count
            // of 130 gives (130 − 100) / (150 − 100) = 0.6.
            if (brawlerTrophy <= brawlerTrophyFloor)
            {
                progress = 0;
            }
            else if ((brawlerTrophy >= brawlerTrophyCap) && (brawlerRank >= 35))
            {
                progress = 1;
            }
            else
            {
                progress = (float) (brawlerTrophy - brawlerTrophyFloor) / (float) (brawlerTrophyCap - brawlerTrophyFloor);
            }

            BrawlerProfileTrophyProgressBarView trophyProgressBarView = new BrawlerProfileTrophyProgressBarView(activity, progress);
            Bitmap trophyProgressBarBitmap = trophyProgressBarView.getProgressBitmap();
            iv_brawler_profile_trophy_bar_progress_content.setImageBitmap(trophyProgressBarBitmap);

            // The text reads current/cap, for example 130/150. A cap of zero or less shows only
            // the current count.
            String trophyText = ((Integer) brawlerTrophy).toString() + "/" + ((Integer) brawlerTrophyCap).toString();

            if (brawlerTrophyCap <= 0)
            {
                trophyText = ((Integer) brawlerTrophy).toString();
            }

            int trophyValueViewWidth = 493 - 158;
            int trophyValueViewHeight = 94 - 36;
            int trophyColor = (int) 0xFFFFFFFF;
            float trophyTextScale = 0.70f;

            UniversalTextView trophyValueView = new UniversalTextView(activity, trophyValueViewWidth, trophyValueViewHeight, trophyText, trophyColor, trophyTextScale, "Center", 0, true);

            Bitmap trophyValueBitmap = trophyValueView.getUniversalBitmapWithIcon(R.drawable.profile_trophy_bar_trophy_icon);
            iv_brawler_profile_trophy_bar_value_content.setImageBitmap(trophyValueBitmap);

            iv_brawler_profile_trophy_bar_rank_icon.setImageResource(ResourceRetriever.getRankIconWithRank(brawlerRank));
            iv_brawler_profile_trophy_bar_rank_label.setImageResource(ResourceRetriever.getImage_RankLabelOverlay(activity.language));
            iv_brawler_profile_trophy_bar_rank_value.setImageResource(ResourceRetriever.getRankNumberWithRank(brawlerRank));
        }
        else
        {
            // An unavailable brawler gets no trophy bar contents; only the unlock overlay is set.
            iv_brawler_profile_unlock_info_overlay.setImageResource(ResourceRetriever.getImage_BrawlerProfileUnlockInfoOverlay(activity.language));
        }
    }

    /**
     * For an available brawler, draws the localized Select label over the button. Otherwise the
     * button is hidden; INVISIBLE keeps its space in the layout, so the other views do not shift.
     */
    public void setupSelectButton()
    {
        if (brawler.available)
        {
            iv_brawler_profile_select_button_background.setImageResource(R.drawable.brawler_profile_select_button_background);

            int selectButtonViewWidth = 391;
            int selectButtonViewHeight = 140;
            int selectButtonColor = (int) 0xFFFFFFFF;
            float selectButtonTextScale = 0.375f;

            String selectText = TextRetriever.getString_Select(activity.language);
            UniversalTextView selectButtonView = new UniversalTextView(activity, selectButtonViewWidth, selectButtonViewHeight, selectText, selectButtonColor, selectButtonTextScale, "Center", 0, true);
            selectButtonView.setThickness(UniversalTextView.THICKNESS.SUPER_ULTRA_THIN);

            Bitmap selectButtonOverlayBitmap = selectButtonView.getUniversalBitmap();
            iv_brawler_profile_select_button_overlay.setImageBitmap(selectButtonOverlayBitmap);
        }
        else
        {
            fl_brawler_profile_select_button.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Renders the power level as two bitmaps that meet in the middle. The label is right-aligned
     * with a trailing space, and the number is left-aligned with a leading space. An unavailable
     * brawler always shows level 1.
     */
    public void setupPowerLevelBar()
    {
        int brawlerLevel = 1;

        if (brawler.available == false)
        {
            brawlerLevel = 1;
        }
        else
        {
            brawlerLevel = brawler.level;
        }

        int powerLabelViewWidth = 360;
        int powerLabelViewHeight = 62;
        int powerLabelColor = (int) 0xFFCBCBCB;
        float powerLabelTextScale = 0.55f;

        String powerLabelString = TextRetriever.getString_PowerLevel(activity.language);
        UniversalTextView powerLabelView = new UniversalTextView(activity, powerLabelViewWidth, powerLabelViewHeight, powerLabelString + " ", powerLabelColor, powerLabelTextScale, "Right", 0, false);
        Bitmap powerLabelBitmap = powerLabelView.getUniversalBitmap();
        iv_brawler_profile_power_level_label_content.setImageBitmap(powerLabelBitmap);

        int powerValueViewWidth = 174;
        int powerValueViewHeight = 62;
        int powerValueColor = (int) 0xFFFFFFFF;
        float powerValueTextScale = 0.725f;

        UniversalTextView powerValueView = new UniversalTextView(activity, powerValueViewWidth, powerValueViewHeight, " " + brawlerLevel, powerValueColor, powerValueTextScale, "Left", 0, false);
        Bitmap powerValueBitmap = powerValueView.getUniversalBitmap();
        iv_brawler_profile_power_level_value_content.setImageBitmap(powerValueBitmap);
    }

    /**
     * Redraws the gadget slot and both star power slots from the level and unlock flags. Below
     * level 7 all three show locked icons. From level 7 the gadget shows its icon if unlocked, or
     * the active locked icon. At level 9 both star power slots show the active locked icon. At
     * level 10 each shows its own icon or the active locked icon, and the selected slot gets the
     * highlight backing.
     */
    public void setupStarPowerPanel()
    {
        boolean gadgetUnlocked = brawler.gadgetUnlocked;
        boolean starPowerUnlocked_1 = brawler.starPowerUnlocked_1;
        boolean starPowerUnlocked_2 = brawler.starPowerUnlocked_2;
        int selectedStarPower = brawler.selectedStarPower;

        // All six images are cleared first because only the selected slot's backing is set below.
        // Without this, an earlier highlight would stay when the selection moves.
        iv_brawler_profile_gadget_background.setImageDrawable(null);
        iv_brawler_profile_gadget_icon.setImageDrawable(null);
        iv_brawler_profile_star_power_background_1.setImageDrawable(null);
        iv_brawler_profile_star_power_icon_1.setImageDrawable(null);
        iv_brawler_profile_star_power_background_2.setImageDrawable(null);
        iv_brawler_profile_star_power_icon_2.setImageDrawable(null);

        if (brawler.level < 7)
        {
            iv_brawler_profile_gadget_icon.setImageResource(R.drawable.brawler_profile_gadget_locked_icon);
            iv_brawler_profile_star_power_icon_1.setImageResource(R.drawable.brawler_profile_starpower_locked_icon);
            iv_brawler_profile_star_power_icon_2.setImageResource(R.drawable.brawler_profile_starpower_locked_icon);
        }
        else
        {
            if (gadgetUnlocked)
            {
                iv_brawler_profile_gadget_icon.setImageResource(ResourceRetriever.getGadgetIconWithName(name));
            }
            else
            {
                iv_brawler_profile_gadget_icon.setImageResource(R.drawable.brawler_profile_gadget_locked_icon_active);
            }

            if (brawler.level < 9)
            {
                iv_brawler_profile_star_power_icon_1.setImageResource(R.drawable.brawler_profile_starpower_locked_icon);
                iv_brawler_profile_star_power_icon_2.setImageResource(R.drawable.brawler_profile_starpower_locked_icon);
            }
            else if (brawler.level == 9)
            {
                iv_brawler_profile_star_power_icon_1.setImageResource(R.drawable.brawler_profile_starpower_locked_icon_active);
                iv_brawler_profile_star_power_icon_2.setImageResource(R.drawable.brawler_profile_starpower_locked_icon_active);
            }
            else if (brawler.level == 10)
            {
                if (starPowerUnlocked_1)
                {
                    iv_brawler_profile_star_power_icon_1.setImageResource(ResourceRetriever.getStarPowerIconWithName(name, 1));
                }
                else
                {
                    iv_brawler_profile_star_power_icon_1.setImageResource(R.drawable.brawler_profile_starpower_locked_icon_active);
                }

                if (starPowerUnlocked_2)
                {
                    iv_brawler_profile_star_power_icon_2.setImageResource(ResourceRetriever.getStarPowerIconWithName(name, 2));
                }
                else
                {
                    iv_brawler_profile_star_power_icon_2.setImageResource(R.drawable.brawler_profile_starpower_locked_icon_active);
                }

                // Only level 10 highlights a slot. A selectedStarPower other than 1 or 2 leaves
                // both backings empty.
                if (selectedStarPower == 1)
                {
                    iv_brawler_profile_star_power_background_1.setImageResource(R.drawable.brawler_profile_starpower_highlighted_icon);
                }
                else if (selectedStarPower == 2)
                {
                    iv_brawler_profile_star_power_background_2.setImageResource(R.drawable.brawler_profile_starpower_highlighted_icon);
                }
            }
        }
    }

    /**
     * Uses the max backing at level 9 or above. Each stat picks one bar image for values 1 to 5; a
     * value outside that range leaves the bar's current image unchanged.
     */
    public void setupStatsPane()
    {
        if (brawler.level >= 9)
        {
            iv_brawler_profile_stats_pane_background.setImageResource(R.drawable.brawler_profile_stats_pane_background_max);
        }
        else
        {
            iv_brawler_profile_stats_pane_background.setImageResource(R.drawable.brawler_profile_stats_pane_background);
        }

        iv_brawler_profile_stats_bar_background_overlay.setImageResource(ResourceRetriever.getImage_BrawlerProfileStatsBarOverlay(activity.language));

        int offense = brawler.offense;
        int defense = brawler.defense;
        int utility = brawler.utility;
        int superPower = brawler.superPower;

        if (offense == 1)
        {
            iv_brawler_profile_offense_bar.setImageResource(R.drawable.brawler_profile_stats_bar_offense_1);
        }
        else if (offense == 2)
        {
            iv_brawler_profile_offense_bar.setImageResource(R.drawable.brawler_profile_stats_bar_offense_2);
        }
        else if (offense == 3)
        {
            iv_brawler_profile_offense_bar.setImageResource(R.drawable.brawler_profile_stats_bar_offense_3);
        }
        else if (offense == 4)
        {
            iv_brawler_profile_offense_bar.setImageResource(R.drawable.brawler_profile_stats_bar_offense_4);
        }
        else if (offense == 5)
        {
            iv_brawler_profile_offense_bar.setImageResource(R.drawable.brawler_profile_stats_bar_offense_5);
        }

        if (defense == 1)
        {
            iv_brawler_profile_defense_bar.setImageResource(R.drawable.brawler_profile_stats_bar_defense_1);
        }
        else if (defense == 2)
        {
            iv_brawler_profile_defense_bar.setImageResource(R.drawable.brawler_profile_stats_bar_defense_2);
        }
        else if (defense == 3)
        {
            iv_brawler_profile_defense_bar.setImageResource(R.drawable.brawler_profile_stats_bar_defense_3);
        }
        else if (defense == 4)
        {
            iv_brawler_profile_defense_bar.setImageResource(R.drawable.brawler_profile_stats_bar_defense_4);
        }
        else if (defense == 5)
        {
            iv_brawler_profile_defense_bar.setImageResource(R.drawable.brawler_profile_stats_bar_defense_5);
        }

        if (utility == 1)
        {
            iv_brawler_profile_utility_bar.setImageResource(R.drawable.brawler_profile_stats_bar_utility_1);
        }
        else if (utility == 2)
        {
            iv_brawler_profile_utility_bar.setImageResource(R.drawable.brawler_profile_stats_bar_utility_2);
        }
        else if (utility == 3)
        {
            iv_brawler_profile_utility_bar.setImageResource(R.drawable.brawler_profile_stats_bar_utility_3);
        }
        else if (utility == 4)
        {
            iv_brawler_profile_utility_bar.setImageResource(R.drawable.brawler_profile_stats_bar_utility_4);
        }
        else if (utility == 5)
        {
            iv_brawler_profile_utility_bar.setImageResource(R.drawable.brawler_profile_stats_bar_utility_5);
        }

        if (superPower == 1)
        {
            iv_brawler_profile_super_bar.setImageResource(R.drawable.brawler_profile_stats_bar_super_1);
        }
        else if (superPower == 2)
        {
            iv_brawler_profile_super_bar.setImageResource(R.drawable.brawler_profile_stats_bar_super_2);
        }
        else if (superPower == 3)
        {
            iv_brawler_profile_super_bar.setImageResource(R.drawable.brawler_profile_stats_bar_super_3);
        }
        else if (superPower == 4)
        {
            iv_brawler_profile_super_bar.setImageResource(R.drawable.brawler_profile_stats_bar_super_4);
        }
        else if (superPower == 5)
        {
            iv_brawler_profile_super_bar.setImageResource(R.drawable.brawler_profile_stats_bar_super_5);
        }
    }

    public void setupExpBar()
    {
        // Hidden for unavailable brawlers and from level 9 on. The upgrade button and its click
        // handler use the same level 8 limit.
        if ((brawler.available == false) || (brawler.level > 8))
        {
            fl_brawler_profile_exp_bar.setVisibility(View.INVISIBLE);
        }
        else
        {
            int levelExpCap = 1;
            int levelExp = 0;

            levelExpCap = BrawlerCollection.getExpCapForLevel(brawler.level);
            levelExp = brawler.exp;

            iv_brawler_profile_exp_bar_background.setImageResource(R.drawable.brawler_profile_exp_bar_background);

            // Casting before the division keeps the fraction instead of losing it to integer
            // division. Exp 30 with a cap of 50 gives 0.6 and the text 30/50; exp above the cap
            // gives a value over 1.
            float progress = (float) levelExp / levelExpCap;
            BrawlerProfileExpProgressBarView expProgressBarView = new BrawlerProfileExpProgressBarView(activity, progress);
            Bitmap expProgressBarBitmap = expProgressBarView.getProgressBitmap();
            iv_brawler_profile_exp_bar_progress_content.setImageBitmap(expProgressBarBitmap);

            String expText = ((Integer) levelExp).toString() + "/" + ((Integer) levelExpCap).toString();

            int expValueViewWidth = 540 - 155;
            int expValueViewHeight = 93 - 52;
            int expTextColor = (int) 0xFFFFFFFF;
            float expTextScale = 0.85f;

            UniversalTextView expValueView = new UniversalTextView(activity, expValueViewWidth, expValueViewHeight, expText, expTextColor, expTextScale, "Center", 0, true);
            Bitmap expValueBitmap = expValueView.getUniversalBitmap();
            iv_brawler_profile_exp_bar_value_content.setImageBitmap(expValueBitmap);

            iv_brawler_profile_exp_bar_purple_icon.setImageResource(R.drawable.brawler_profile_exp_bar_purple_icon);
        }
    }

    /**
     * Shown under the same rule as the exp bar. The background is active only when both coins and
     * exp meet the level's requirements, which matches the click handler. The cost colour depends
     * on coins alone, so a brawler short on exp but not on coins shows an inactive button with a
     * white cost.
     */
    public void setupUpgradeButton()
    {
        if ((brawler.available == false) || (brawler.level > 8))
        {
            fl_brawler_profile_upgrade_button.setVisibility(View.INVISIBLE);
        }
        else
        {
            int brawlerLevel = brawler.level;
            int brawlerUpgradeCost = BrawlerCollection.getUpgradeCostForLevel(brawlerLevel);
            int brawlerExp = brawler.exp;
            int brawlerExpCap = BrawlerCollection.getExpCapForLevel(brawlerLevel);

            boolean canUpgrade = false;
            if ((activity.coinCount >= brawlerUpgradeCost) && (brawlerExp >= brawlerExpCap))
            {
                canUpgrade = true;
            }
            else
            {
                canUpgrade = false;
            }

            if (canUpgrade == true)
            {
                iv_brawler_profile_upgrade_button_background.setImageResource(R.drawable.brawler_profile_upgrade_button_background);
            }
            else
            {
                iv_brawler_profile_upgrade_button_background.setImageResource(R.drawable.brawler_profile_upgrade_button_background_inactive);
            }

            int upgradeLabelViewWidth = 298 - 109;
            int upgradeLabelViewHeight = 74 - 38;
            int upgradeLabelColor = (int) 0xFFFFFFFF;
            float upgradeLabelTextScale = 0.875f;

            String upgradeText = TextRetriever.getString_UPGRADE(activity.language);
            UniversalTextView upgradeLabelView = new UniversalTextView(activity, upgradeLabelViewWidth, upgradeLabelViewHeight, upgradeText, upgradeLabelColor, upgradeLabelTextScale, "Center", 0, true);

            Bitmap upgradeLabelBitmap = upgradeLabelView.getUniversalBitmap();
            iv_brawler_profile_upgrade_button_upgrade_label_content.setImageBitmap(upgradeLabelBitmap);

            int upgradeCostViewWidth = 256;
            int upgradeCostViewHeight = 92 - 41;
            int upgradeCostColor = 0;
            // The cost turns to the warning colour only when the coin count is below the cost.
            if (activity.coinCount >= brawlerUpgradeCost)
            {
                upgradeCostColor = (int) 0xFFFFFFFF;
            }
            else
            {
                upgradeCostColor = (int) 0xFFFF6034;
            }

            float upgradeCostTextScale = 0.950f;

            UniversalTextView upgradeCostView = new UniversalTextView(activity, upgradeCostViewWidth, upgradeCostViewHeight, ((Integer) brawlerUpgradeCost).toString(), upgradeCostColor, upgradeCostTextScale, "Left", 0.05f, true);

            Bitmap upgradeCostBitmap = upgradeCostView.getUniversalBitmap();
            iv_brawler_profile_upgrade_button_upgrade_cost_content.setImageBitmap(upgradeCostBitmap);
        }
    }

    /**
     * Starts a looping pulse on the model image and replaces any pulse already running. A null
     * view falls back to getView(), and nothing happens if that is null too.
     */
    public void animateBrawlerModel(View view)
    {
        View root = view;
        if (root == null)
        {
            root = getView();
        }

        if (root != null)
        {
            ImageView brawlerModelOverlayView = (ImageView) root.findViewById(R.id.iv_brawler_profile_brawler_model_overlay);

            // Easing function

            Keyframe keyframe1 = Keyframe.ofFloat(0f, 1);
            // Keyframe fractions over the 4000 ms cycle: the scale dips to 0.975 at 400 ms,
            // overshoots to 1.05 at 1000 ms, and settles back to 1 at 1600 ms. It then holds still
            // for the remaining 2400 ms.
            Keyframe keyframe2 = Keyframe.ofFloat(0.10f, 0.975f);
            Keyframe keyframe3 = Keyframe.ofFloat(0.25f, 1.050f);
            Keyframe keyframe4 = Keyframe.ofFloat(0.400f, 1);
            Keyframe keyframe5 = Keyframe.ofFloat(1.00f, 1);

            PropertyValuesHolder pvh1 = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframe1, keyframe2, keyframe3, keyframe4, keyframe5);
            PropertyValuesHolder pvh2 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframe1, keyframe2, keyframe3, keyframe4, keyframe5);

            // X and Y use separate animators with identical keyframes, so the scale stays uniform
            // as long as both start together in the set below.
            ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(brawlerModelOverlayView, pvh1);
            animator1.setRepeatMode(ValueAnimator.RESTART);
            animator1.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(brawlerModelOverlayView, pvh2);
            animator2.setRepeatMode(ValueAnimator.RESTART);
            animator2.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet animatorSet = new AnimatorSet();
            // The set pushes its 4000 ms duration onto each child, and each child then repeats on
            // its own without end.
            animatorSet.setDuration(2500 + 1500);
            animatorSet.playTogether(animator1, animator2);
            // The previous pulse is cancelled before the field is replaced, so repeated calls
            // never leave two loops driving the same view.
            cancelAnimator(modelAnimatorSet);
            modelAnimatorSet = animatorSet;
            animatorSet.start();
        }
    }

    /**
     * Plays a 2 second burst of a glow image and a ray image over the model, then leaves the ray
     * faintly visible and slowly turning. A Red background uses the red glow image.
     */
    public void animateUpgradeShine()
    {
        if (activity.backgroundColor.equals("Red"))
        {
            iv_brawler_profile_brawler_upgrade_shine_overlay.setImageResource(R.drawable.brawler_profile_brawler_upgrade_shine_overlay_red);
        }
        else
        {
            iv_brawler_profile_brawler_upgrade_shine_overlay.setImageResource(R.drawable.brawler_profile_brawler_upgrade_shine_overlay);
        }

        // Resets both overlays to invisible and their starting scales, so each upgrade replays
        // from the same state even after an earlier burst left the ray at alpha 75 and scale 2.45.
        iv_brawler_profile_brawler_upgrade_shine_overlay.setImageAlpha(0);
        iv_brawler_profile_brawler_upgrade_shine_overlay.setScaleX(0.5f);
        iv_brawler_profile_brawler_upgrade_shine_overlay.setScaleY(0.5f);

        iv_brawler_profile_brawler_upgrade_ray_overlay.setImageResource(R.drawable.brawler_profile_brawler_upgrade_ray_overlay);
        iv_brawler_profile_brawler_upgrade_ray_overlay.setImageAlpha(0);
        iv_brawler_profile_brawler_upgrade_ray_overlay.setScaleX(1.5f);
        iv_brawler_profile_brawler_upgrade_ray_overlay.setScaleY(1.5f);

        // Upgrade shine animation
        // Animator

        PropertyValuesHolder pvh_upgrade_shine_alpha = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.25f, 255), Keyframe.ofInt(0.75f, 255), Keyframe.ofInt(1f, 0));
        // ImageAlpha is animated by property name, which ObjectAnimator resolves to setImageAlpha.
        // Over 2000 ms the glow fades in by 500 ms, holds until 1500 ms, and fades out by the end.
        ObjectAnimator animator_upgrade_shine_alpha = ObjectAnimator.ofPropertyValuesHolder(iv_brawler_profile_brawler_upgrade_shine_overlay, pvh_upgrade_shine_alpha);

        // The glow grows from 0.5 to 1.75 at 600 ms, eases back to 1.5 at 1200 ms, and shrinks to
        // 0.5 by 2000 ms.
        PropertyValuesHolder pvh_upgrade_shine_x = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 0.5f), Keyframe.ofFloat(0.30f, 1.75f), Keyframe.ofFloat(0.600f, 1.5f), Keyframe.ofFloat(1f, 0.5f));
        ObjectAnimator animator_upgrade_shine_x = ObjectAnimator.ofPropertyValuesHolder(iv_brawler_profile_brawler_upgrade_shine_overlay, pvh_upgrade_shine_x);

        PropertyValuesHolder pvh_upgrade_shine_y = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 0.5f), Keyframe.ofFloat(0.30f, 1.75f), Keyframe.ofFloat(0.600f, 1.5f), Keyframe.ofFloat(1f, 0.5f));
        ObjectAnimator animator_upgrade_shine_y = ObjectAnimator.ofPropertyValuesHolder(iv_brawler_profile_brawler_upgrade_shine_overlay, pvh_upgrade_shine_y);

        // Upgrade ray animation
        // Animator

        PropertyValuesHolder pvh_upgrade_ray_alpha = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.1f, 255), Keyframe.ofInt(0.4f, 255), Keyframe.ofInt(0.75f, 75), Keyframe.ofInt(1f, 75));
        // The ray reaches full alpha at 200 ms, holds until 800 ms, then drops to 75 by 1500 ms.
        // It stays at 75 after the set ends.
        ObjectAnimator animator_upgrade_ray_alpha = ObjectAnimator.ofPropertyValuesHolder(iv_brawler_profile_brawler_upgrade_ray_overlay, pvh_upgrade_ray_alpha);

        // The ray grows from 1.5 to 2.45 in the first 500 ms and then keeps that size.
        PropertyValuesHolder pvh_upgrade_ray_x = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1.5f), Keyframe.ofFloat(0.250f, 2.45f), Keyframe.ofFloat(1.00f, 2.45f));
        ObjectAnimator animator_upgrade_ray_x = ObjectAnimator.ofPropertyValuesHolder(iv_brawler_profile_brawler_upgrade_ray_overlay, pvh_upgrade_ray_x);

        PropertyValuesHolder pvh_upgrade_ray_y = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1.5f), Keyframe.ofFloat(0.250f, 2.45f), Keyframe.ofFloat(1.00f, 2.45f));
        ObjectAnimator animator_upgrade_ray_y = ObjectAnimator.ofPropertyValuesHolder(iv_brawler_profile_brawler_upgrade_ray_overlay, pvh_upgrade_ray_y);

        // Upgrade ray rotation

        ObjectAnimator animator_upgrade_ray_rotation = ObjectAnimator.ofFloat(iv_brawler_profile_brawler_upgrade_ray_overlay, View.ROTATION, 0f, 360f);
        // One full turn every 60 s at constant speed, repeated forever. Unlike the burst, it keeps
        // running until cancelled.
        animator_upgrade_ray_rotation.setDuration(60000);
        animator_upgrade_ray_rotation.setRepeatMode(ValueAnimator.RESTART);
        animator_upgrade_ray_rotation.setRepeatCount(ValueAnimator.INFINITE);
        animator_upgrade_ray_rotation.setInterpolator(new LinearInterpolator());
        // Any rotation from an earlier upgrade is cancelled first, so repeated upgrades do not
        // stack spins on the ray.
        cancelAnimator(upgradeRayRotationAnimator);
        upgradeRayRotationAnimator = animator_upgrade_ray_rotation;
        animator_upgrade_ray_rotation.start();

        AnimatorSet animatorSet = new AnimatorSet();
        // The set pushes 2000 ms onto all six children; the keyframe times above are fractions of
        // that span.
        animatorSet.setDuration(2000);
        animatorSet.playTogether(animator_upgrade_shine_alpha, animator_upgrade_shine_x, animator_upgrade_shine_y, animator_upgrade_ray_alpha, animator_upgrade_ray_x, animator_upgrade_ray_y);
        animatorSet.start();
    }

    /**
     * Drifts two copies of the icon layer along a path tilted 10 degrees, in an endless loop, with
     * the two copies half a cycle apart. A null view falls back to getView(), and nothing happens
     * if that is null too.
     */
    public void animateBackgroundFloatingIcons(View view)
    {
        View root = view;
        if (root == null)
        {
            root = getView();
        }

        if (root != null)
        {
            // Oversize the icons so they cover the screen while drifting
            float hypotenuse = activity.screenHeight * 1.35f;
            // For a 1080-high screen the drift path is 1080 × 1.35 = 1458 long. With contentHeight
            // also 1080, both layers are scaled by 1458 / 1080 = 1.35.
            float oversize_scale = hypotenuse / contentHeight;

            float angle = 10f;
            float x = 0;
            float y = 0;
            // The path's horizontal and vertical parts at 10 degrees: x = 1458 × sin 10° ≈ 253 and
            // y = 1458 × cos 10° ≈ 1436.
            double angleRadian = Math.toRadians(angle);
            x = (float) (hypotenuse * Math.sin(angleRadian));
            y = (float) (hypotenuse * Math.cos(angleRadian));

            ImageView ivFloatingIcons1 = (ImageView) root.findViewById(R.id.iv_brawler_profile_background_floating_icons_1);
            ivFloatingIcons1.setRotation(angle);
            ivFloatingIcons1.setScaleX(oversize_scale);
            ivFloatingIcons1.setScaleY(oversize_scale);

            ImageView ivFloatingIcons2 = (ImageView) root.findViewById(R.id.iv_brawler_profile_background_floating_icons_2);
            ivFloatingIcons2.setRotation(angle);
            ivFloatingIcons2.setScaleX(oversize_scale);
            ivFloatingIcons2.setScaleY(oversize_scale);

            // Layer two starts at the far end of the path, (−x, y), while layer one starts at the
            // centre.
            ivFloatingIcons2.setTranslationX(-x);
            ivFloatingIcons2.setTranslationY(y);

            // Animation one
            ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(ivFloatingIcons1, View.TRANSLATION_X, 0, x);
            // Set one moves layer one once, from the centre to (x, −y) over 30 s. That is the
            // second half of a full pass, at the same speed as the 60 s loops.
            ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(ivFloatingIcons1, View.TRANSLATION_Y, 0, -y);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.playTogether(animatorX1, animatorY1);
            animatorSet1.setInterpolator(new LinearInterpolator());
            animatorSet1.setDuration(30000);
            animatorSet1.start();
            floatingIconsAnimatorSet1 = animatorSet1;

            // Animation two
            ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(ivFloatingIcons2, View.TRANSLATION_X, -x, x);
            // Set two moves layer two over the whole path, from (−x, y) to (x, −y), every 60 s. It
            // covers twice set one's distance in twice the time.
            animatorX2.setRepeatMode(ValueAnimator.RESTART);
            animatorX2.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(ivFloatingIcons2, View.TRANSLATION_Y, y, -y);
            animatorY2.setRepeatMode(ValueAnimator.RESTART);
            animatorY2.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(animatorX2, animatorY2);
            animatorSet2.setInterpolator(new LinearInterpolator());
            animatorSet2.setDuration(60000);
            animatorSet2.start();
            floatingIconsAnimatorSet2 = animatorSet2;

            // Animation three
            ObjectAnimator animatorX3 = ObjectAnimator.ofFloat(ivFloatingIcons1, View.TRANSLATION_X, -x, x);
            // Set three takes over layer one once its 30 s delay ends, just as set one finishes,
            // and loops the full path. Layer one therefore stays half a cycle ahead of layer two.
            animatorX3.setRepeatMode(ValueAnimator.RESTART);
            animatorX3.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator animatorY3 = ObjectAnimator.ofFloat(ivFloatingIcons1, View.TRANSLATION_Y, y, -y);
            animatorY3.setRepeatMode(ValueAnimator.RESTART);
            animatorY3.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet animatorSet3 = new AnimatorSet();
            animatorSet3.playTogether(animatorX3, animatorY3);
            animatorSet3.setInterpolator(new LinearInterpolator());
            animatorSet3.setDuration(60000);
            animatorSet3.setStartDelay(30000);
            animatorSet3.start();
            floatingIconsAnimatorSet3 = animatorSet3;
        }
    }

    /**
     * Removes the fragment tagged BrawlerProfileFragment. If the brawler list is still present, it
     * then hides the top bar and has the list restart its background icons and animation. Nothing
     * happens when getFragmentManager returns null, as when the fragment is not attached.
     */
    public void dismissBrawlerProfileFragment()
    {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null)
        {
            BrawlerProfileFragment fragment = (BrawlerProfileFragment) fragmentManager.findFragmentByTag("BrawlerProfileFragment");
            if (fragment != null)
            {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                // commit() schedules the removal on the main thread instead of running it at once,
                // so this method returns before the view is torn down.
                fragmentTransaction.commit();
            }

            // Looked up through the activity's fragment manager, using the same tag as the home
            // and select handlers.
            BrawlerListFragment listFragment = (BrawlerListFragment) activity.getFragmentManager().findFragmentByTag("BrawlerListFragment");
            if (listFragment != null)
            {
                activity.hideTopBar();
                listFragment.updateBackgroundFloatingIcons(null);
                listFragment.resumeAnimation();
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        // Stops every looping animator this screen stored, then drops the activity reference. The
        // 2 second upgrade burst is not kept in a field and ends on its own.
        super.onDestroyView();

        cancelAnimator(modelAnimatorSet);
        cancelAnimator(upgradeRayRotationAnimator);
        cancelAnimator(floatingIconsAnimatorSet1);
        cancelAnimator(floatingIconsAnimatorSet2);
        cancelAnimator(floatingIconsAnimatorSet3);

        activity = null;
    }
}
