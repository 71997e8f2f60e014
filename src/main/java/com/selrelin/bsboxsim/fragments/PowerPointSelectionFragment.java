/*
 * Shows a full-screen picker of the activity's brawlers that can still take power points, and
 * hands the chosen one to a PowerPointBox. onCreate filters the activity's brawler collection into
 * brawlerList. onCreateView then reads the point amount from the arguments, fits a 1920x1080
 * content area into the screen, binds the grid to the inner ImageAdapter and starts the drifting
 * background icons. Tapping a cell builds the box, stores it on the activity, asks the activity to
 * show the obtain screen and removes this fragment by its tag. onDestroyView cancels the endless
 * animations and clears the activity's box-opening flag.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.box.PowerPointBox;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.customviews.BrawlerExpProgressBarView;
import com.selrelin.bsboxsim.customviews.BrawlerTrophyProgressBarView;
import com.selrelin.bsboxsim.customviews.CustomRelativeLayout;
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.BrawlerCollection;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

import java.util.ArrayList;

/**
 * The host must be a MainActivity and must add this fragment under the tag
 * "PowerPointSelectionFragment", because the dismiss method finds it by that tag.
 */
public class PowerPointSelectionFragment extends Fragment{

    /**
     * Cast from getActivity() in onCreate and set to null in onDestroyView, so it is only usable
     * between those two callbacks.
     */
    public MainActivity activity;

    /**
     * Size in pixels of the fitted 16:9 content area, written by onCreateView. These stay 0 until
     * then, and animateBackgroundFloatingIcons divides by contentHeight, so it must run after the
     * sizing code.
     */
    public float contentWidth = 0;
    public float contentHeight = 0;

    public ImageView iv_power_point_selection_background;
    public ImageView iv_power_point_selection_floating_icons_1;
    public ImageView iv_power_point_selection_floating_icons_2;
    public ImageView iv_power_point_selection_info_background_overlay;
    public ImageView iv_power_point_selection_info_value_content;
    public ImageView iv_power_point_selection_back_button;
    public ImageView iv_power_point_selection_home_button;

    /**
     * Brawlers offered in the grid, built once in onCreate; ImageAdapter reads it by position and
     * its size decides whether the back buttons show and whether the fragment closes itself.
     */
    public ArrayList<Brawler> brawlerList;
    /**
     * Number of power points to grant, taken from the "PowerPointValue" argument and passed
     * unchanged into the PowerPointBox when a brawler is tapped.
     */
    public int value = 0;

    /**
     * The two endlessly repeating animator sets, kept so onDestroyView can cancel them; the
     * one-shot first-stage set is not stored because it ends by itself after its duration.
     */
    private AnimatorSet floatingIconsLoopSet_2;
    private AnimatorSet floatingIconsLoopSet_1_2;

    /**
     * Runs before onCreateView, so brawlerList is complete before the adapter and the empty-list
     * check read it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (MainActivity) getActivity();

        brawlerList = new ArrayList<Brawler>();

        // Keeps a brawler only if it is available, its level is below 9, and
        // BrawlerCollection.getMaxOutExp(level, exp) returns a positive number; all other brawlers
        // never appear in the grid.
        for (int i = 0; i < activity.brawlerCollection.brawlerList.size(); i++) {
            Brawler b = activity.brawlerCollection.brawlerList.get(i);
            if (b.available) {

                int level = b.level;
                int exp = b.exp;

                int maxedExp = BrawlerCollection.getMaxOutExp(level, exp);
                if (level < 9 && maxedExp > 0) {
                    brawlerList.add(b);
                }

            }

        }

    }

    /**
     * Builds the view, sizes the layout panes and starts the animations; if no brawler qualified
     * it removes the fragment again before returning.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // getArguments() must be non-null here, so the fragment has to be created with an argument
        // bundle; a missing "PowerPointValue" key gives 0.
        value = getArguments().getInt("PowerPointValue", 0);

        View view = inflater.inflate(R.layout.power_point_selection_layout, container, false);

        float leftSpacing = 0;
        float rightSpacing = 0;
        float topSpacing = 0;
        float bottomSpacing = 0;
        float width = 0;
        float height = 0;

        // Picks one of three cases by comparing the screen's aspect ratio with 16:9, and sets the
        // spacer sizes so the content keeps that ratio.
        float screenWidth = activity.screenWidth;
        float screenHeight = activity.screenHeight;
        float screenRatio = screenWidth/screenHeight;

        // 1920/1080 is about 1.778, the fixed design ratio of the content area.
        float contentRatio = 1920f/1080f;

        // Wider screens get equal side bars. Example: 2400x1080 gives ratio 2.22, width = 1080 *
        // 1.778 = 1920, leftSpacing = rightSpacing = (2400 - 1920) / 2 = 240, and width is
        // recomputed as 2400 - 480 = 1920 with full height 1080.
        if (screenRatio > contentRatio) {

            width = screenHeight * contentRatio;
            leftSpacing = (screenWidth - width)/2f;
            rightSpacing = leftSpacing;
            width = screenWidth - leftSpacing - rightSpacing;

            height = screenHeight;

            contentWidth = width;
            contentHeight = height;

        } else if (screenRatio < contentRatio) {

            // Taller screens keep the full width and put all the extra height below the content,
            // since topSpacing stays 0. Example: 1280x800 gives ratio 1.6, bottomSpacing = 800 -
            // 1280 / 1.778 = 80, and height = 720.
            width = screenWidth;
            topSpacing = 0;
            bottomSpacing = screenHeight - width/contentRatio;
            height = screenHeight - bottomSpacing;

            contentWidth = width;
            contentHeight = height;

        } else if (screenRatio == contentRatio) {

            // An exact 16:9 screen uses the full screen with every spacing left at 0.
            width = screenWidth;
            height = screenHeight;

            contentWidth = width;
            contentHeight = height;

        }

        // Left Spacing;
        LinearLayout ll_power_point_selection_content_left_spacing = (LinearLayout) view.findViewById(R.id.ll_power_point_selection_content_left_spacing);
        // The spacers are sized through LinearLayout.LayoutParams, so in the layout file each of
        // these panes must sit inside a LinearLayout or the cast fails. The float sizes are
        // truncated to whole pixels.
        LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) ll_power_point_selection_content_left_spacing.getLayoutParams();
        ll_params.width = (int)leftSpacing;
        ll_power_point_selection_content_left_spacing.setLayoutParams(ll_params);

        // Right Spacing;
        LinearLayout ll_power_point_selection_content_right_spacing = (LinearLayout) view.findViewById(R.id.ll_power_point_selection_content_right_spacing);
        ll_params = (LinearLayout.LayoutParams) ll_power_point_selection_content_right_spacing.getLayoutParams();
        ll_params.width = (int)rightSpacing;
        ll_power_point_selection_content_right_spacing.setLayoutParams(ll_params);

        // Center View
        LinearLayout ll_power_point_selection_content_horizontal_center = (LinearLayout) view.findViewById(R.id.ll_power_point_selection_content_horizontal_center);
        // The center pane takes the computed content width, so the two side bars plus this pane
        // add up to the screen width.
        ll_params = (LinearLayout.LayoutParams) ll_power_point_selection_content_horizontal_center.getLayoutParams();
        ll_params.width = (int)width;
        ll_power_point_selection_content_horizontal_center.setLayoutParams(ll_params);


        // Top Spacing;
        LinearLayout ll_power_point_selection_content_top_spacing = (LinearLayout) view.findViewById(R.id.ll_power_point_selection_content_top_spacing);
        // Always 0 from the sizing code above, so the content starts at the top edge.
        ll_params = (LinearLayout.LayoutParams) ll_power_point_selection_content_top_spacing.getLayoutParams();
        ll_params.height = (int)topSpacing;
        ll_power_point_selection_content_top_spacing.setLayoutParams(ll_params);

        // Takes whatever height the taller-screen case left below the content; it is 0 in the
        // other two cases.
        LinearLayout ll_power_point_selection_content_bottom_spacing = (LinearLayout) view.findViewById(R.id.ll_power_point_selection_content_bottom_spacing);
        ll_params = (LinearLayout.LayoutParams) ll_power_point_selection_content_bottom_spacing.getLayoutParams();
        ll_params.height = (int)bottomSpacing;
        ll_power_point_selection_content_bottom_spacing.setLayoutParams(ll_params);

        // Gets the content height, 1080 in the wide example and 720 in the tall example.
        LinearLayout ll_power_point_selection_content_vertical_center_pane = (LinearLayout) view.findViewById(R.id.ll_power_point_selection_content_vertical_center);
        ll_params = (LinearLayout.LayoutParams) ll_power_point_selection_content_vertical_center_pane.getLayoutParams();
        ll_params.height = (int)height;
        ll_power_point_selection_content_vertical_center_pane.setLayoutParams(ll_params);

        iv_power_point_selection_background = (ImageView) view.findViewById(R.id.iv_power_point_selection_background);
        iv_power_point_selection_floating_icons_1 = (ImageView) view.findViewById(R.id.iv_power_point_selection_floating_icons_1);
        iv_power_point_selection_floating_icons_2 = (ImageView) view.findViewById(R.id.iv_power_point_selection_floating_icons_2);
        iv_power_point_selection_info_background_overlay = (ImageView) view.findViewById(R.id.iv_power_point_selection_info_background_overlay);
        iv_power_point_selection_info_value_content = (ImageView) view.findViewById(R.id.iv_power_point_selection_info_value_content);
        iv_power_point_selection_back_button = (ImageView) view.findViewById(R.id.iv_power_point_selection_back_button);
        iv_power_point_selection_home_button = (ImageView) view.findViewById(R.id.iv_power_point_selection_home_button);

        // Back and home buttons do the same thing: play the back sound and remove this fragment.
        iv_power_point_selection_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissPowerPointSelectionFragment();
            }
        });

        // Same action as the back button, so both leave the picker without creating a box.
        iv_power_point_selection_home_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissPowerPointSelectionFragment();
            }
        });

        // While at least one brawler can be picked, both exits are hidden, so the user can only
        // leave by choosing a brawler.
        if (brawlerList.size() > 0) {
            iv_power_point_selection_back_button.setVisibility(View.INVISIBLE);
            iv_power_point_selection_home_button.setVisibility(View.INVISIBLE);
        }

        // The overlay image depends on activity.language, and the amount is drawn as a bitmap by
        // UniversalTextView rather than through a TextView.
        iv_power_point_selection_info_background_overlay.setImageResource(ResourceRetriever.getImage_PowerPointSelectionInfobackgroundOverlay(activity.language));

        // Renders the point amount as text in a bitmap and shows it in the info value image.
        String valueString = String.valueOf(value);
        UniversalTextView utv_powerpoint_value = new UniversalTextView(activity, 190, 79, valueString, Color.WHITE, 0.775f, "Left", 0.015f, true);
        Bitmap b = utv_powerpoint_value.getUniversalBitmap();
        iv_power_point_selection_info_value_content.setImageBitmap(b);

        // Each grid cell comes from ImageAdapter.getView, which always returns a
        // CustomRelativeLayout; the scroll listener relies on that for its cast.
        GridView gv_power_point_selection_list = (GridView) view.findViewById(R.id.gv_power_point_selection_list);
        gv_power_point_selection_list.setAdapter(new ImageAdapter());
        // On every scroll callback, each visible cell gets resetScale(), so a cell that was scaled
        // while touched does not keep that scale while the grid moves.
        gv_power_point_selection_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) { }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

                for (int a = 0; a < absListView.getChildCount(); a++) {
                    CustomRelativeLayout crl = (CustomRelativeLayout) absListView.getChildAt(a);
                    crl.resetScale();
                }

            }
        });

        // updateBackground needs the image views found above, and the animation needs
        // contentHeight from the sizing code, so both calls must stay after those steps.
        updateBackground();
        animateBackgroundFloatingIcons(view);

        // With nothing to choose and both exits still visible, the fragment removes itself right
        // away through a fragment transaction; the view is still returned.
        if (brawlerList.size() == 0) {
            dismissPowerPointSelectionFragment();
        }

        return view;
    }

    /**
     * Chooses the background drawable from activity.backgroundColor; any value other than "Blue",
     * "Red" or "Green" leaves the image unchanged.
     */
    public void updateBackground() {

        if (activity.backgroundColor.equals("Blue")) {
            iv_power_point_selection_background.setImageResource(R.drawable.bs_blue_background);

        } else if (activity.backgroundColor.equals("Red")) {
            iv_power_point_selection_background.setImageResource(R.drawable.bs_red_background);

        } else if (activity.backgroundColor.equals("Green")) {
            iv_power_point_selection_background.setImageResource(R.drawable.bs_green_background);

        }

        // Both floating layers use the same icon drawable, so they can follow each other as one
        // continuous strip.
        iv_power_point_selection_floating_icons_1.setImageResource(R.drawable.bs_background_skull_icons);
        iv_power_point_selection_floating_icons_2.setImageResource(R.drawable.bs_background_skull_icons);

    }

    /**
     * Moves two copies of the icon image diagonally along a line tilted 10 degrees, so that one
     * copy always follows the other.
     */
    public void animateBackgroundFloatingIcons(View view) {

        // A null argument falls back to getView(); if that is also null (no view yet), nothing is
        // animated.
        if (view == null) view = getView();

        if (view != null) {

            // The icon tile edge is 1.35 times the screen height, and scaleRatio blows the image
            // up from the content height to that size. Example: screen height 1080 and
            // contentHeight 1080 give a tile of 1458 and a scale of 1.35.
            float floatingIconImgSize = activity.screenHeight * 1.35f;

            float scaleRatio = floatingIconImgSize / contentHeight;

            float degree = 10;

            // The step from one tile to the next along the tilted direction. With a tile of 1458
            // and 10 degrees, aX is about 1458 * 0.174 = 253 and aY is about 1458 * 0.985 = 1436,
            // so the two tiles are exactly one tile length apart.
            float aX = (float) (floatingIconImgSize * Math.sin(Math.toRadians(degree)));
            float aY = (float) (floatingIconImgSize * Math.cos(Math.toRadians(degree)));

            // Rotation matches the 10 degree direction of travel, so the tile edges line up with
            // the path.
            iv_power_point_selection_floating_icons_1.setRotation(degree);
            iv_power_point_selection_floating_icons_1.setScaleX(scaleRatio);
            iv_power_point_selection_floating_icons_1.setScaleY(scaleRatio);

            iv_power_point_selection_floating_icons_2.setRotation(degree);
            iv_power_point_selection_floating_icons_2.setScaleX(scaleRatio);
            iv_power_point_selection_floating_icons_2.setScaleY(scaleRatio);
            // The second layer starts one tile down and to the left of the first, at (-aX, aY), so
            // the two layers join with no gap.
            iv_power_point_selection_floating_icons_2.setTranslationX(-aX);
            iv_power_point_selection_floating_icons_2.setTranslationY(aY);

            // The first stage covers half the loop's distance in half its time, 30 s against 60 s,
            // so layer 1 moves at the same speed as in its loop.
            long firstStageDuration = 30 * 1000;
            long loopingDuration = 60 * 1000;
            long firstLoopDelay = firstStageDuration;

            //Put Animation
            //Slide to Top Right
            ObjectAnimator objectAnimator_iv_power_point_selection_floating_icons_1_x = ObjectAnimator.ofFloat(
                    iv_power_point_selection_floating_icons_1, View.TRANSLATION_X, 0, aX);
            ObjectAnimator objectAnimator_iv_power_point_selection_floating_icons_1_y = ObjectAnimator.ofFloat(
                    iv_power_point_selection_floating_icons_1, View.TRANSLATION_Y, 0, -aY);

            // First stage: layer 1 slides from (0, 0) to (aX, -aY) once, with a linear
            // interpolator for a constant speed.
            AnimatorSet animatorSet_iv_power_point_selection_floating_icons_1 = new AnimatorSet();
            animatorSet_iv_power_point_selection_floating_icons_1.playTogether(objectAnimator_iv_power_point_selection_floating_icons_1_x, objectAnimator_iv_power_point_selection_floating_icons_1_y);
            animatorSet_iv_power_point_selection_floating_icons_1.setInterpolator(new LinearInterpolator());
            animatorSet_iv_power_point_selection_floating_icons_1.setDuration(firstStageDuration);
            animatorSet_iv_power_point_selection_floating_icons_1.start();


            //Loop Animation
            //Slide to Top Right
            ObjectAnimator objectAnimator_iv_power_point_selection_floating_icons_2_x = ObjectAnimator.ofFloat(
                    iv_power_point_selection_floating_icons_2, View.TRANSLATION_X, -aX, aX);
            // Layer 2 runs from (-aX, aY) to (aX, -aY) every 60 s and jumps back with RESTART.
            // After 30 s it is at (0, 0), just as layer 1 reaches (aX, -aY), so they stay one tile
            // apart.
            objectAnimator_iv_power_point_selection_floating_icons_2_x.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator_iv_power_point_selection_floating_icons_2_x.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator objectAnimator_iv_power_point_selection_floating_icons_2_y = ObjectAnimator.ofFloat(
                    iv_power_point_selection_floating_icons_2, View.TRANSLATION_Y, aY, -aY);
            objectAnimator_iv_power_point_selection_floating_icons_2_y.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator_iv_power_point_selection_floating_icons_2_y.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet animatorSet_iv_power_point_selection_floating_icons_2 = new AnimatorSet();
            animatorSet_iv_power_point_selection_floating_icons_2.playTogether(objectAnimator_iv_power_point_selection_floating_icons_2_x, objectAnimator_iv_power_point_selection_floating_icons_2_y);
            animatorSet_iv_power_point_selection_floating_icons_2.setInterpolator(new LinearInterpolator());
            animatorSet_iv_power_point_selection_floating_icons_2.setDuration(loopingDuration);
            animatorSet_iv_power_point_selection_floating_icons_2.start();
            // Stored so onDestroyView can cancel this endless set.
            floatingIconsLoopSet_2 = animatorSet_iv_power_point_selection_floating_icons_2;

            //Slide to Top Right, after the first stage ends
            ObjectAnimator objectAnimator_iv_power_point_selection_floating_icons_1_x_2 = ObjectAnimator.ofFloat(
                    iv_power_point_selection_floating_icons_1, View.TRANSLATION_X, -aX, aX);
            objectAnimator_iv_power_point_selection_floating_icons_1_x_2.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator_iv_power_point_selection_floating_icons_1_x_2.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator objectAnimator_iv_power_point_selection_floating_icons_1_y_2 = ObjectAnimator.ofFloat(
                    iv_power_point_selection_floating_icons_1, View.TRANSLATION_Y, aY, -aY);
            objectAnimator_iv_power_point_selection_floating_icons_1_y_2.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator_iv_power_point_selection_floating_icons_1_y_2.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet animatorSet_iv_power_point_selection_floating_icons_1_2 = new AnimatorSet();
            animatorSet_iv_power_point_selection_floating_icons_1_2.playTogether(objectAnimator_iv_power_point_selection_floating_icons_1_x_2, objectAnimator_iv_power_point_selection_floating_icons_1_y_2);
            animatorSet_iv_power_point_selection_floating_icons_1_2.setInterpolator(new LinearInterpolator());
            animatorSet_iv_power_point_selection_floating_icons_1_2.setDuration(loopingDuration);
            // Layer 1's loop is delayed by the 30 s first stage and then starts at (-aX, aY), the
            // point layer 2 just left. From then on the two layers take turns a half period apart,
            // so one always covers the other's jump back.
            animatorSet_iv_power_point_selection_floating_icons_1_2.setStartDelay(firstLoopDelay);
            animatorSet_iv_power_point_selection_floating_icons_1_2.start();
            floatingIconsLoopSet_1_2 = animatorSet_iv_power_point_selection_floating_icons_1_2;

        }

    }

    /**
     * Adapter over brawlerList; each cell is a brawler_list_item view filled in from one Brawler.
     */
    public class ImageAdapter extends BaseAdapter {

        /**
         * Reads brawlerList on every call, so the list must not change without notifying the grid.
         */
        public int getCount() {
            return brawlerList.size();
        }

        public Object getItem(int position) {
            return brawlerList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled cell when the grid passes one, otherwise inflates a new one, then
         * fills every image from the brawler at this position. Most child views are found again on
         * each call rather than cached.
         */
        public View getView(int position, View brawlerItemView, ViewGroup parent) {

            Brawler b = brawlerList.get(position);

            boolean available = b.available;
            final String name = b.name;
            final String brawlerName = b.getName(activity.language);
            int level = b.level;
            int trophyCount = b.trophy;
            int highestTrophyCount = b.highestTrophy;
            int exp = b.exp;
            // The exp cap and upgrade cost come from BrawlerCollection for the brawler's current
            // level and drive the upgrade icon and the exp bar below.
            int maxExp = BrawlerCollection.getExpCapForLevel(level);
            int upgradeCost = BrawlerCollection.getUpgradeCostForLevel(level);
            boolean starPower_1_available = b.starPowerUnlocked_1;
            boolean starPower_2_available = b.starPowerUnlocked_2;
            boolean gadgetPower_available = b.gadgetUnlocked;
            int selectedStarPower = b.selectedStarPower;

            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A recycled cell keeps images from a previous brawler; only the views assigned on
            // this call are refreshed.
            CustomRelativeLayout rl;
            if (brawlerItemView != null) {
                rl = (CustomRelativeLayout) brawlerItemView;
            } else {
                rl = (CustomRelativeLayout) layoutInflater.inflate(R.layout.brawler_list_item, parent, false);
            }

            ImageView iv_brawler_list_item_brawler_icon = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_brawler_icon);
            // Uses the low-resolution icon resource when this activity flag is true, and the full
            // icon otherwise; both are looked up by the internal name, not the localized one.
            if (!activity.isReviewMode) {
                iv_brawler_list_item_brawler_icon.setImageResource(ResourceRetriever.getBrawlerIconWithName(name));
            } else {
                iv_brawler_list_item_brawler_icon.setImageResource(ResourceRetriever.getLowResBrawlerIconWithName(name));
            }

            ImageView iv_brawler_list_item_brawler_name = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_brawler_name);
            // The cell shows the name localized for activity.language, while clicks pass the
            // internal name.
            UniversalTextView utv_brawler_name = new UniversalTextView(activity, 194, 51, brawlerName, Color.WHITE, 0.85f, "Left", 0.00f, true);
            Bitmap b_brawler_name = utv_brawler_name.getUniversalBitmap();
            iv_brawler_list_item_brawler_name.setImageBitmap(b_brawler_name);

            // onCreate only added brawlers whose available flag was set at that time, so the cell
            // contents are all set inside this branch.
            if (available) {

                ImageView iv_brawler_list_item_background = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_background);
                // Highlights the cell of the brawler currently selected in the activity, compared
                // by internal name.
                if (activity.currentBrawler.name.equals(name)) {
                    iv_brawler_list_item_background.setImageResource(R.drawable.brawler_list_item_background_selected);
                } else {
                    iv_brawler_list_item_background.setImageResource(R.drawable.brawler_list_item_background);
                }

                ImageView iv_brawler_list_item_power_label_content = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_power_label_content);
                UniversalTextView utv_brawler_list_item_power_label_content = new UniversalTextView(activity, 118, 51, TextRetriever.getString_POWER(activity.language), Color.LTGRAY, 0.6f, "Center", 0.00f, false);
                Bitmap b_brawler_list_item_power_label_content = utv_brawler_list_item_power_label_content.getUniversalBitmap();
                iv_brawler_list_item_power_label_content.setImageBitmap(b_brawler_list_item_power_label_content);

                ImageView iv_brawler_list_item_power_value_content = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_power_value_content);
                UniversalTextView utv_brawler_list_item_power_value_content = new UniversalTextView(activity, 51, 51, String.valueOf(level), Color.WHITE, 0.9f, "Center", 0.00f, false);
                Bitmap b_brawler_list_item_power_value_content = utv_brawler_list_item_power_value_content.getUniversalBitmap();
                iv_brawler_list_item_power_value_content.setImageBitmap(b_brawler_list_item_power_value_content);

                ImageView iv_brawler_list_item_upgrade_icon = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_upgrade_icon);
                // The upgrade icon is only set when the level is 8 or below and the exp has
                // reached the cap. It then shows as available if the activity's coins cover
                // upgradeCost; otherwise it shows as not available.
                if (level <= 8) {
                    if (exp >= maxExp) {
                        if (activity.coinCount >= upgradeCost) {
                            //Upgrade Available
                            iv_brawler_list_item_upgrade_icon.setImageResource(R.drawable.brawler_list_item_upgrade_icon_available);

                        } else {
                            //Upgrade Not Available
                            iv_brawler_list_item_upgrade_icon.setImageResource(R.drawable.brawler_list_item_upgrade_icon_not_available);

                        }

                    }

                }

                ImageView iv_brawler_list_item_bar_background = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_bar_background);
                // Level 9 or above switches the bar background to the star power style. onCreate
                // admits only levels below 9, so the list's own entries take the plain bar.
                if (level >= 9) {
                    iv_brawler_list_item_bar_background.setImageResource(R.drawable.brawler_list_item_star_power_background);

                } else {
                    iv_brawler_list_item_bar_background.setImageResource(R.drawable.brawler_list_item_bar_background);

                }

                ImageView iv_brawler_list_item_exp_progress_bar_content = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_exp_progress_bar_content);
                ImageView iv_brawler_list_item_exp_value_content = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_exp_value_content);

                // Below the cap, a partial progress bar and an "exp/max" label; at or above it, a
                // full bar and the localized UPGRADE text.
                if (level <= 8) {

                    if (exp < maxExp) {

                        // Fraction of the cap filled, for example 30 exp with a cap of 50 gives
                        // 0.6. maxExp must be non-zero for this division.
                        float expFactor = (float)exp/(float)maxExp;
                        BrawlerExpProgressBarView expProgressBarView =
                                new BrawlerExpProgressBarView(activity, expFactor);
                        Bitmap expProgressBarViewBitmap = expProgressBarView.getProgressBitmap();
                        iv_brawler_list_item_exp_progress_bar_content.setImageBitmap(expProgressBarViewBitmap);

                        UniversalTextView utv_brawler_list_item_exp_value_content =
                                new UniversalTextView(activity, 330, 59, exp + "/" + maxExp, Color.WHITE, 0.725f, "Center", 0f, true);
                        Bitmap b_brawler_list_item_exp_value_content = utv_brawler_list_item_exp_value_content.getUniversalBitmap();
                        iv_brawler_list_item_exp_value_content.setImageBitmap(b_brawler_list_item_exp_value_content);

                    } else {
                        // At or above the cap the full-bar drawable replaces the drawn progress.
                        iv_brawler_list_item_exp_progress_bar_content.setImageResource(R.drawable.brawler_list_item_progress_full);

                        UniversalTextView utv_brawler_list_item_exp_value_content =
                                new UniversalTextView(activity, 330, 59, TextRetriever.getString_UPGRADE(activity.language), Color.WHITE, 0.65f, "Center", 0f, true);

                        Bitmap b_brawler_list_item_exp_value_content = utv_brawler_list_item_exp_value_content.getUniversalBitmap();
                        iv_brawler_list_item_exp_value_content.setImageBitmap(b_brawler_list_item_exp_value_content);

                    }

                }


                ImageView iv_brawler_list_item_pink_power_icon = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_pink_power_icon);
                // The pink power icon is only set for levels up to 8, matching the pane that is
                // shown for those levels.
                if (level <= 8) {
                    iv_brawler_list_item_pink_power_icon.setImageResource(R.drawable.brawler_list_item_pink_power_icon);
                }

                ImageView iv_brawler_list_item_trophy_progress_content = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_trophy_progress_content);

                int baseTrophy = trophyCount;
                int highestTrophy = highestTrophyCount;

                // The rank comes from the highest trophy count ever reached, while the bar
                // measures the current count against the caps of that rank and the rank below.
                int baseRank = BrawlerCollection.getBrawlerRankForBrawlerTrophy(highestTrophy);

                int nextTrophy = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(baseRank);
                int prevTrophy = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(baseRank-1);

                float trophyFactor;

                // At or below the previous cap the bar is empty. Otherwise the factor is the share
                // of the span between caps; with caps of 100 and 150 and 120 trophies, it is 20 /
                // 50 = 0.4. A full bar from the middle case only applies when the count reaches
                // the next cap at rank 35 or above.
                if (baseTrophy <= prevTrophy) {
                    trophyFactor = 0f;

                } else if (baseTrophy >= nextTrophy && baseRank >= 35) {
                    trophyFactor = 1f;

                } else {
                    // Integer differences are cast to float first, so the result is a fraction and
                    // not a truncated whole number.
                    trophyFactor = (float) (baseTrophy - prevTrophy) /
                            (float) (nextTrophy - prevTrophy);

                }

                BrawlerTrophyProgressBarView trophyProgressBarView =
                        new BrawlerTrophyProgressBarView(activity, trophyFactor);
                Bitmap trophyProgressBarViewBitmap = trophyProgressBarView.getProgressBitmap();
                iv_brawler_list_item_trophy_progress_content.setImageBitmap(trophyProgressBarViewBitmap);


                ImageView iv_brawler_list_item_trophy_value_content = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_trophy_count_content);
                UniversalTextView utv_brawler_list_item_trophy_count_content = new UniversalTextView(activity, 210, 58, String.valueOf(trophyCount), Color.WHITE, 0.725f, "Left", 0.00f, true);
                Bitmap b_brawler_list_item_trophy_count_content = utv_brawler_list_item_trophy_count_content.getUniversalBitmap();
                iv_brawler_list_item_trophy_value_content.setImageBitmap(b_brawler_list_item_trophy_count_content);


                ImageView iv_brawler_list_item_rank_background = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_rank_background);
                // Rank badge, label and number all use the rank derived from the highest trophy
                // count, and the label image is localized.
                iv_brawler_list_item_rank_background.setImageResource(ResourceRetriever.getRankIconWithRank(baseRank));

                ImageView iv_brawler_list_item_rank_label = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_rank_label);
                iv_brawler_list_item_rank_label.setImageResource(ResourceRetriever.getImage_RankLabelOverlay(activity.language));

                ImageView iv_brawler_list_item_rank_number = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_rank_number);
                iv_brawler_list_item_rank_number.setImageResource(ResourceRetriever.getRankNumberWithRank(baseRank));


                // Gadget and star power details are only filled for level 9 and up, and the count
                // labels show as "owned/total". For example, both star powers unlocked show "2/2".
                if (level >= 9) {
                    ImageView iv_brawler_list_item_gadget_badge = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_gadget_badge);
                    if (gadgetPower_available) {
                        iv_brawler_list_item_gadget_badge.setImageResource(ResourceRetriever.getGadgetIconWithName(name));
                    }

                    // g counts the single gadget: 1 when unlocked, 0 otherwise.
                    int g = 0;
                    if (gadgetPower_available) g += 1;
                    ImageView iv_brawler_list_item_gadget_value_content = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_gadget_value_content);
                    UniversalTextView utv_brawler_list_item_gadget_count_content = new UniversalTextView(activity, 73, 39, g + "/1", Color.WHITE, 0.775f, "Left", 0.025f, true);
                    Bitmap b_brawler_list_item_gadget_count_content = utv_brawler_list_item_gadget_count_content.getUniversalBitmap();
                    iv_brawler_list_item_gadget_value_content.setImageBitmap(b_brawler_list_item_gadget_count_content);


                    ImageView iv_brawler_list_item_star_power_badge = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_star_power_badge);
                    // The badge shows the selected star power (1 or 2); any other value leaves the
                    // badge image as it was.
                    if (selectedStarPower == 1) {
                        iv_brawler_list_item_star_power_badge.setImageResource(ResourceRetriever.getStarPowerIconWithName(name, 1));
                    } else if (selectedStarPower == 2) {
                        iv_brawler_list_item_star_power_badge.setImageResource(ResourceRetriever.getStarPowerIconWithName(name, 2));
                    }

                    // s counts how many of the two star powers are unlocked, from 0 to 2.
                    int s = 0;
                    if (starPower_1_available) s += 1;
                    if (starPower_2_available) s += 1;
                    ImageView iv_brawler_list_item_star_power_value_content  = (ImageView) rl.findViewById(R.id.iv_brawler_list_item_star_power_value_content);
                    UniversalTextView utv_brawler_list_item_star_power_count_content = new UniversalTextView(activity, 73, 39, s + "/2", Color.WHITE, 0.775f, "Left", 0.025f, true);
                    Bitmap b_brawler_list_item_star_power_count_content = utv_brawler_list_item_star_power_count_content.getUniversalBitmap();
                    iv_brawler_list_item_star_power_value_content.setImageBitmap(b_brawler_list_item_star_power_count_content);

                }

                LinearLayout ll_brawler_list_item_bar_progress_pane = (LinearLayout) rl.findViewById(R.id.ll_brawler_list_item_bar_progress_pane);
                LinearLayout ll_brawler_list_item_pink_power_icon_pane = (LinearLayout) rl.findViewById(R.id.ll_brawler_list_item_pink_power_icon_pane);
                LinearLayout ll_brawler_list_item_star_power_pane = (LinearLayout) rl.findViewById(R.id.ll_brawler_list_item_star_power_pane);
                LinearLayout ll_brawler_list_item_star_power_value_pane = (LinearLayout) rl.findViewById(R.id.ll_brawler_list_item_star_power_value);

                // Only one of the two pane groups is visible: the exp bar and pink icon below
                // level 9, or the star power panes from level 9 up.
                if (level >= 9) {
                    ll_brawler_list_item_bar_progress_pane.setVisibility(View.INVISIBLE);
                    ll_brawler_list_item_pink_power_icon_pane.setVisibility(View.INVISIBLE);

                    ll_brawler_list_item_star_power_pane.setVisibility(View.VISIBLE);
                    ll_brawler_list_item_star_power_value_pane.setVisibility(View.VISIBLE);


                } else {
                    ll_brawler_list_item_bar_progress_pane.setVisibility(View.VISIBLE);
                    ll_brawler_list_item_pink_power_icon_pane.setVisibility(View.VISIBLE);

                    ll_brawler_list_item_star_power_pane.setVisibility(View.INVISIBLE);
                    ll_brawler_list_item_star_power_value_pane.setVisibility(View.INVISIBLE);


                }

                // The unlock label is hidden and the exp, trophy and power sections are shown,
                // which sets the right state for an available brawler on a recycled cell.
                LinearLayout ll_brawler_list_item_unlock_label = (LinearLayout) rl.findViewById(R.id.ll_brawler_list_item_unlock_label);
                ll_brawler_list_item_unlock_label.setVisibility(View.INVISIBLE);

                LinearLayout ll_brawler_list_item_exp_info = (LinearLayout) rl.findViewById(R.id.ll_brawler_list_item_exp_info);
                ll_brawler_list_item_exp_info.setVisibility(View.VISIBLE);

                FrameLayout fl_brawler_list_item_trophy_bar = (FrameLayout) rl.findViewById(R.id.fl_brawler_list_item_trophy_bar);
                fl_brawler_list_item_trophy_bar.setVisibility(View.VISIBLE);

                FrameLayout fl_brawler_list_item_power_info = (FrameLayout) rl.findViewById(R.id.fl_brawler_list_item_power_info);
                fl_brawler_list_item_power_info.setVisibility(View.VISIBLE);

                // A new listener is attached on every bind, replacing the one from any earlier
                // brawler this cell showed.
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        activity.playSound(SoundRetriever.getSound("ButtonClick"));

                        // The box gets the internal brawler name and the point amount from the
                        // arguments. It is stored on the activity before the obtain screen is
                        // requested with the "PowerPoint" type.
                        PowerPointBox powerPointBox = new PowerPointBox(activity, name, value);
                        activity.currentBox = powerPointBox;
                        activity.showBoxObtainFragment("PowerPoint");
                        // This picker is removed only after the obtain screen has been requested.
                        dismissPowerPointSelectionFragment();

                    }
                });

            }

            return rl;

        }

    }

    /**
     * Removes the fragment registered under "PowerPointSelectionFragment", not necessarily this
     * instance. If there is no manager (not attached) or no fragment with that tag, nothing
     * happens.
     */
    public void dismissPowerPointSelectionFragment() {

        FragmentManager fm = this.getFragmentManager();
        if (fm != null) {
            PowerPointSelectionFragment f =
                    (PowerPointSelectionFragment) fm.findFragmentByTag("PowerPointSelectionFragment");
            // The removal is committed as an ordinary transaction, which the manager runs later
            // rather than at once.
            if (f != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(f);
                ft.commit();
            }
        }

    }

    /**
     * Cancels only the two stored endless sets; the one-shot first stage ends by itself after 30
     * s.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Each set is cancelled and its field set to null, so a second pass finds nothing left to
        // cancel.
        if (floatingIconsLoopSet_2 != null) {
            floatingIconsLoopSet_2.cancel();
            floatingIconsLoopSet_2 = null;
        }
        if (floatingIconsLoopSet_1_2 != null) {
            floatingIconsLoopSet_1_2.cancel();
            floatingIconsLoopSet_1_2 = null;
        }

        // Clears the activity's box-opening flag whenever this view goes away, whether a brawler
        // was chosen or an exit was pressed.
        activity.isBoxOpening = false;

        // Cleared last, after the flag above has been written through this reference.
        activity = null;
    }

}
