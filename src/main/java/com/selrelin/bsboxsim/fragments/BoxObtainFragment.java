/*
 * Plays the reward reveal that follows a box or a single reward. Each tap takes the next BoxItem
 * from the current box's list, credits it to the activity or the brawler collection, and redraws
 * one of several reveal screens on a shared set of ImageViews. onCreateView fits a 16:9 content
 * area, finds every view and starts the endless background loops. After the first layout pass it
 * shows the tap-to-open box or the first item. backgroundClick is the only dispatcher, and boolean
 * flags set by each screen make it ignore taps until an animation listener or a short timer clears
 * them. Every screen first calls removeAllImageViews; timer callbacks return to the UI thread and
 * stop once onDestroyView has cleared activity.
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
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.box.Box;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.customviews.BoxObtainExpProgressBarView;
import com.selrelin.bsboxsim.customviews.BoxObtainSummaryItemView;
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.BoxItem;
import com.selrelin.bsboxsim.support.BrawlerCollection;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * State lives in fields for the whole run. obtainedItemList shrinks by one item per tap while
 * receivedItemList grows by the same item, and the boolean flags below decide whether
 * backgroundClick acts on a tap at all.
 */
public class BoxObtainFragment extends Fragment  {
    /**
     * Set in onCreate and set to null in onDestroyView. Every timer task and animation listener in
     * this class checks it for null, and that check is how pending work finds out the view is
     * gone.
     */
    public MainActivity activity;
    /**
     * Size of the 16:9 area computed in onCreateView. contentHeight is the divisor for the
     * floating-icon scale, so it must hold its value before animateBackgroundFloatingIcons runs.
     */
    public float contentWidth = 0;
    public float contentHeight = 0;
    /**
     * Read from the "Mode" argument. "Box" runs the tap-to-open box, the remaining counter and the
     * closing summary; any other value shows the items one by one and dismisses after the last
     * one.
     */
    public String mode = "Box";

    /**
     * The Coins item whose box-opening animation is running. It is kept so that a tap during that
     * animation can jump straight to showObtainCoins with the same item.
     */
    public BoxItem coinItem;
    /**
     * These two flags make the first screen in onGlobalLayout be built at most once, for box mode
     * and for the other modes.
     */
    boolean isTapTapShown = false;
    boolean isSingleItemShown = false;
    /**
     * Turns true 450ms after the summary is built. From then on the next tap in box mode dismisses
     * the fragment instead of building the summary again.
     */
    boolean isSummaryShown = false;
    /**
     * From here to isSummaryProcessing, each flag makes backgroundClick drop taps while it is
     * true, except isTapOpenAnimating. Flags named Animating clear in an animation end listener;
     * flags named Processing clear on a 275ms or 450ms timer. A tap while isTapOpenAnimating is
     * set skips ahead to the coin screen.
     */
    boolean isTapTapAnimating = false;
    boolean isTapOpenAnimating = false;
    boolean isMultiplierAnimating = false;
    boolean isNewBrawlerAnimating = false;
    boolean isStarPowerAnimating = false;
    boolean isGadgetAnimating = false;
    boolean isPowerPointProcessing = false;
    boolean isCoinGemProcessing = false;
    boolean isTicketsDoublerProcessing = false;
    boolean isSummaryProcessing = false;
    /**
     * True while barTimer steps the exp bar. removeAllImageViews cancels barTimer only when this
     * flag is set, and each tick of the timer stops once the flag is false.
     */
    boolean isBarTimerRunning = false;
    Timer barTimer;
    /**
     * Counts the power-point screens this fragment has shown. The count selects one of three popup
     * sounds.
     */
    public int powerPointsObtained = 0;

    /**
     * Held in fields so removeAllImageViews can cancel them when the next screen starts.
     * coinGemAnimatorSet is shared by the coin, gem, ticket, doubler and multiplier screens, so
     * each of those screens replaces the previous set.
     */
    public AnimatorSet taptapPopupAnimatorSet;
    public AnimatorSet taptapShakeAnimatorSet;
    public AnimatorSet taptapOpenAnimatorSet;
    public AnimatorSet coinGemAnimatorSet;
    public AnimatorSet powerPointAnimatorSet;
    // Background animations that repeat with no end. They are cancelled in onDestroyView.
    private final ArrayList<Animator> loopingAnimators = new ArrayList<>();

    /**
     * Taken from activity.currentBox in onCreateView.
     */
    public Box obtainedBox;
    /**
     * The box's own item list, not a copy. backgroundClick removes from index 0, so the box's list
     * empties as its items are shown.
     */
    public ArrayList<BoxItem> obtainedItemList;
    /**
     * Items already taken from obtainedItemList, in the order shown. showSummaryView builds its
     * rows from this list.
     */
    public ArrayList<BoxItem> receivedItemList;
    /**
     * showSummaryView fills this with the same items as receivedItemList.
     */
    public ArrayList<BoxItem> summaryItemList;

    /**
     * Found once in onCreateView. Each screen sets images on the views it needs, and
     * removeAllImageViews blanks every one of them between screens, so a screen only draws what it
     * sets itself.
     */
    public ImageView iv_box_obtain_background;
    public ImageView iv_box_obtain_background_floating_icons_1;
    public ImageView iv_box_obtain_background_floating_icons_2;
    public ImageView iv_box_obtain_background_ray_overlay;
    public ImageView iv_box_obtain_shine_overlay;
    public ImageView iv_box_obtain_tap_tap_title_content;
    public ImageView iv_box_obtain_box_image;
    public ImageView iv_box_obtain_power_points_title_content;
    public ImageView iv_box_obtain_purple_flag;
    public ImageView iv_box_obtain_power_points_value_content;
    public ImageView iv_box_obtain_brawler_badge_background;
    public ImageView iv_box_obtain_brawler_icon;
    public ImageView iv_box_obtain_brawler_name_content;
    public ImageView iv_box_obtain_exp_progress_background;
    public ImageView iv_box_obtain_exp_progress_content;
    public ImageView iv_box_obtain_exp_value_content;
    public ImageView iv_box_obtain_exp_pink_icon;
    public ImageView iv_box_obtain_upgrade_available_text_content;
    public ImageView iv_box_obtain_coin_gem_title_content;
    public ImageView iv_box_obtain_coin_gem_icon;
    public ImageView iv_box_obtain_coin_gem_value_content;
    public ImageView iv_box_obtain_bonus_text_content;
    public ImageView iv_box_obtain_ticket_doubler_label_content;
    public ImageView iv_box_obtain_ticket_doubler_icon;
    public ImageView iv_box_obtain_ticket_doubler_value_content;
    public ImageView iv_box_obtain_remaining_label_content;
    public ImageView iv_box_obtain_remaining_icon_background;
    public ImageView iv_box_obtain_remaining_value_content;
    public ImageView iv_box_obtain_summary_you_got_text;
    public ImageView iv_box_obtain_summary_bonus_text;
    public ImageView iv_box_obtain_new_brawler_image;
    public ImageView iv_box_obtain_new_brawler_unlocked_text_content;
    public ImageView iv_box_obtain_new_brawler_icon;
    public ImageView iv_box_obtain_new_brawler_shadow;
    public ImageView iv_box_obtain_new_brawler_spin_background;
    public ImageView iv_box_obtain_new_brawler_spin_overlay;
    public ImageView iv_box_obtain_new_brawler_name_content;
    public ImageView iv_box_obtain_new_brawler_rarity_completed_content;
    public ImageView iv_box_obtain_new_brawler_info_background;
    public ImageView iv_box_obtain_star_power_icon;
    public ImageView iv_box_obtain_star_power_text_content;
    public ImageView iv_box_obtain_star_power_info_background;
    public ImageView iv_box_obtain_star_power_brawler_icon;
    public ImageView iv_box_obtain_star_power_brawler_name_content;
    public ImageView iv_box_obtain_star_power_collected_content;
    public ImageView iv_box_obtain_multiplier_title_content;
    public ImageView iv_box_obtain_multiplier_icon;
    public ImageView iv_box_obtain_multiplier_notification_content;

    /**
     * Frame around the new-brawler model and shadow. showObtainNewBrawler moves and scales it as
     * one unit.
     */
    public FrameLayout fl_iv_box_obtain_new_brawler_model;
    public LinearLayout ll_box_obtain_received_bonus_content;
    public LinearLayout ll_box_obtain_received_items_content;
    /**
     * Full-screen pane whose clicks are the only user input and go to backgroundClick.
     */
    public LinearLayout ll_box_obtain_foreground_click_pane;

    /**
     * Caches the host activity cast to MainActivity. A host of any other type would throw a
     * ClassCastException here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    /**
     * Sets up one run. Reads the mode, binds the box's item list, inflates the layout and fits a
     * 16:9 area into the screen. Then it finds the views, wires the tap pane and starts the
     * background loops. The first screen waits for the first layout pass.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A missing arguments Bundle would throw here. A Bundle without "Mode" falls back to
        // "Box".
        mode = getArguments().getString("Mode", "Box");
        // activity.currentBox must be set before this view is created, since its item list is read
        // on the next line.
        obtainedBox = activity.currentBox;
        obtainedItemList = obtainedBox.boxItemList;
        // Fresh lists on each view creation, so a rebuilt view starts with empty received and
        // summary rows.
        receivedItemList = new ArrayList<>();
        summaryItemList = new ArrayList<>();

        // Inflated with attachToRoot false; the Fragment framework attaches the returned root
        // itself.
        View rootView = inflater.inflate(R.layout.box_obtain_layout, container, false);

        //adjust UI scale for devices with different aspect ratios
        float layoutWidth = 0f;
        float layoutHeight = 0f;
        float leftRightMargin = 0f;
        float topBottomMargin = 0f;

        // The content area keeps a 16:9 ratio. A wider screen gets equal side margins; a taller
        // screen loses height, all of it below the content. Example: 2400x1080 has ratio 2.22,
        // leftRightMargin (2400 - 1920)/2 = 240 and a 1920x1080 area. 1920x1200 has ratio 1.6,
        // topBottomMargin 1200 - 1080 = 120 and a 1920x1080 area.
        float baseWidth = activity.screenWidth;
        float baseHeight = activity.screenHeight;
        float currentRatio = baseWidth/baseHeight;

        if (currentRatio > 16f/9f) { //wider than 16:9
            // Half of the surplus width goes on each side, so the content stays horizontally
            // centred.
            leftRightMargin = (baseWidth - baseHeight * (16f/9f))/2;
            layoutWidth = baseWidth - leftRightMargin - leftRightMargin;
            layoutHeight = baseHeight;
            contentWidth = layoutWidth;
            contentHeight = layoutHeight;
        }
        else if (currentRatio < 16f/9f) { //taller than 16:9
            // The whole surplus height, not half of it, because all vertical spacing goes to the
            // bottom spacer further down.
            topBottomMargin = baseHeight - baseWidth/(16f/9f);
            layoutHeight = baseHeight - topBottomMargin;
            layoutWidth = baseWidth;
            contentWidth = layoutWidth;
            contentHeight = layoutHeight;
        }
        else if (currentRatio == 16f/9f) {
            // Reached only when the ratio compares exactly equal to 16/9 as a float; no margins
            // are needed then.
            layoutWidth = baseWidth;
            layoutHeight = baseHeight;
            contentWidth = layoutWidth;
            contentHeight = layoutHeight;
        }

        //adjust all 6 inner layouts
        LinearLayout ll_left_spacing = rootView.findViewById(R.id.ll_box_obtain_content_left_spacing);
        // Each spacer's width or height is truncated to int, so the spacers plus the content can
        // come to a pixel less than the screen. Example: a margin of 240.5 becomes 240 on both
        // sides.
        LinearLayout.LayoutParams layoutParams_ll_left_spacing = (LinearLayout.LayoutParams) ll_left_spacing.getLayoutParams();
        layoutParams_ll_left_spacing.width = (int) leftRightMargin;
        ll_left_spacing.setLayoutParams(layoutParams_ll_left_spacing);

        LinearLayout ll_right_spacing = rootView.findViewById(R.id.ll_box_obtain_content_right_spacing);
        LinearLayout.LayoutParams layoutParams_ll_right_spacing = (LinearLayout.LayoutParams) ll_right_spacing.getLayoutParams();
        layoutParams_ll_right_spacing.width = (int) leftRightMargin;
        ll_right_spacing.setLayoutParams(layoutParams_ll_right_spacing);

        LinearLayout ll_horizontal_center = rootView.findViewById(R.id.ll_box_obtain_content_horizontal_center);
        LinearLayout.LayoutParams layoutParams_ll_horizontal_center = (LinearLayout.LayoutParams) ll_horizontal_center.getLayoutParams();
        // The centre column takes exactly the 16:9 content width between the two side spacers.
        layoutParams_ll_horizontal_center.width = (int) layoutWidth;
        ll_horizontal_center.setLayoutParams(layoutParams_ll_horizontal_center);

        //all vertical spacing goes to the bottom
        LinearLayout ll_top_spacing = rootView.findViewById(R.id.ll_box_obtain_content_top_spacing);
        LinearLayout.LayoutParams layoutParams_ll_top_spacing = (LinearLayout.LayoutParams) ll_top_spacing.getLayoutParams();
        // Top spacer is zeroed, so the content is pinned to the top edge.
        layoutParams_ll_top_spacing.height = 0;
        ll_top_spacing.setLayoutParams(layoutParams_ll_top_spacing);

        LinearLayout ll_bottom_spacing = rootView.findViewById(R.id.ll_box_obtain_content_bottom_spacing);
        LinearLayout.LayoutParams layoutParams_ll_bottom_spacing = (LinearLayout.LayoutParams) ll_bottom_spacing.getLayoutParams();
        layoutParams_ll_bottom_spacing.height = (int) topBottomMargin;
        ll_bottom_spacing.setLayoutParams(layoutParams_ll_bottom_spacing);

        LinearLayout ll_vertical_center = rootView.findViewById(R.id.ll_box_obtain_content_vertical_center);
        LinearLayout.LayoutParams layoutParams_ll_vertical_center = (LinearLayout.LayoutParams) ll_vertical_center.getLayoutParams();
        // The centre row takes exactly the 16:9 content height; together with the zero top spacer,
        // any leftover height sits below it.
        layoutParams_ll_vertical_center.height = (int) layoutHeight;
        ll_vertical_center.setLayoutParams(layoutParams_ll_vertical_center);

        //findViewById
        iv_box_obtain_background = rootView.findViewById(R.id.iv_box_obtain_background);
        iv_box_obtain_background_floating_icons_1 = rootView.findViewById(R.id.iv_box_obtain_background_floating_icons_1);
        iv_box_obtain_background_floating_icons_2 = rootView.findViewById(R.id.iv_box_obtain_background_floating_icons_2);
        iv_box_obtain_background_ray_overlay = rootView.findViewById(R.id.iv_box_obtain_background_ray_overlay);
        iv_box_obtain_shine_overlay = rootView.findViewById(R.id.iv_box_obtain_shine_overlay);
        iv_box_obtain_tap_tap_title_content = rootView.findViewById(R.id.iv_box_obtain_tap_tap_title_content);
        iv_box_obtain_box_image = rootView.findViewById(R.id.iv_box_obtain_box_image);
        iv_box_obtain_power_points_title_content = rootView.findViewById(R.id.iv_box_obtain_power_points_title_content);
        iv_box_obtain_purple_flag = rootView.findViewById(R.id.iv_box_obtain_purple_flag);
        iv_box_obtain_power_points_value_content = rootView.findViewById(R.id.iv_box_obtain_power_points_value_content);
        iv_box_obtain_brawler_badge_background = rootView.findViewById(R.id.iv_box_obtain_brawler_badge_background);
        iv_box_obtain_brawler_icon = rootView.findViewById(R.id.iv_box_obtain_brawler_icon);
        iv_box_obtain_brawler_name_content = rootView.findViewById(R.id.iv_box_obtain_brawler_name_content);
        iv_box_obtain_exp_progress_background = rootView.findViewById(R.id.iv_box_obtain_exp_progress_background);
        iv_box_obtain_exp_progress_content = rootView.findViewById(R.id.iv_box_obtain_exp_progress_content);
        iv_box_obtain_exp_value_content = rootView.findViewById(R.id.iv_box_obtain_exp_value_content);
        iv_box_obtain_exp_pink_icon = rootView.findViewById(R.id.iv_box_obtain_exp_pink_icon);
        iv_box_obtain_upgrade_available_text_content = rootView.findViewById(R.id.iv_box_obtain_upgrade_available_text_content);
        iv_box_obtain_coin_gem_title_content = rootView.findViewById(R.id.iv_box_obtain_coin_gem_title_content);
        iv_box_obtain_coin_gem_icon = rootView.findViewById(R.id.iv_box_obtain_coin_gem_icon);
        iv_box_obtain_coin_gem_value_content = rootView.findViewById(R.id.iv_box_obtain_coin_gem_value_content);
        iv_box_obtain_bonus_text_content = rootView.findViewById(R.id.iv_box_obtain_bonus_text_content);
        iv_box_obtain_ticket_doubler_label_content = rootView.findViewById(R.id.iv_box_obtain_ticket_doubler_label_content);
        iv_box_obtain_ticket_doubler_icon = rootView.findViewById(R.id.iv_box_obtain_ticket_doubler_icon);
        iv_box_obtain_ticket_doubler_value_content = rootView.findViewById(R.id.iv_box_obtain_ticket_doubler_value_content);
        iv_box_obtain_remaining_label_content = rootView.findViewById(R.id.iv_box_obtain_remaining_label_content);
        iv_box_obtain_remaining_icon_background = rootView.findViewById(R.id.iv_box_obtain_remaining_icon_background);
        iv_box_obtain_remaining_value_content = rootView.findViewById(R.id.iv_box_obtain_remaining_value_content);
        iv_box_obtain_summary_you_got_text = rootView.findViewById(R.id.iv_box_obtain_summary_you_got_text);
        iv_box_obtain_summary_bonus_text = rootView.findViewById(R.id.iv_box_obtain_summary_bonus_text);
        iv_box_obtain_new_brawler_image = rootView.findViewById(R.id.iv_box_obtain_new_brawler_image);
        iv_box_obtain_new_brawler_unlocked_text_content = rootView.findViewById(R.id.iv_box_obtain_new_brawler_unlocked_text_content);
        iv_box_obtain_new_brawler_icon = rootView.findViewById(R.id.iv_box_obtain_new_brawler_icon);
        iv_box_obtain_new_brawler_shadow = rootView.findViewById(R.id.iv_box_obtain_new_brawler_shadow);
        iv_box_obtain_new_brawler_spin_background = rootView.findViewById(R.id.iv_box_obtain_new_brawler_spin_background);
        iv_box_obtain_new_brawler_spin_overlay = rootView.findViewById(R.id.iv_box_obtain_new_brawler_spin_overlay);
        iv_box_obtain_new_brawler_name_content = rootView.findViewById(R.id.iv_box_obtain_new_brawler_name_content);
        iv_box_obtain_new_brawler_rarity_completed_content = rootView.findViewById(R.id.iv_box_obtain_new_brawler_rarity_completed_content);
        iv_box_obtain_new_brawler_info_background = rootView.findViewById(R.id.iv_box_obtain_new_brawler_info_background);
        iv_box_obtain_star_power_icon = rootView.findViewById(R.id.iv_box_obtain_star_power_icon);
        iv_box_obtain_star_power_text_content = rootView.findViewById(R.id.iv_box_obtain_star_power_text_content);
        iv_box_obtain_star_power_info_background = rootView.findViewById(R.id.iv_box_obtain_star_power_info_background);
        iv_box_obtain_star_power_brawler_icon = rootView.findViewById(R.id.iv_box_obtain_star_power_brawler_icon);
        iv_box_obtain_star_power_brawler_name_content = rootView.findViewById(R.id.iv_box_obtain_star_power_brawler_name_content);
        iv_box_obtain_star_power_collected_content = rootView.findViewById(R.id.iv_box_obtain_star_power_collected_content);
        iv_box_obtain_multiplier_title_content = rootView.findViewById(R.id.iv_box_obtain_multiplier_title_content);
        iv_box_obtain_multiplier_icon = rootView.findViewById(R.id.iv_box_obtain_multiplier_icon);
        iv_box_obtain_multiplier_notification_content = rootView.findViewById(R.id.iv_box_obtain_multiplier_notification_content);

        // Containers used by the new-brawler screen and by the two summary rows.
        fl_iv_box_obtain_new_brawler_model = rootView.findViewById(R.id.fl_iv_box_obtain_new_brawler_model);
        ll_box_obtain_received_bonus_content = rootView.findViewById(R.id.ll_box_obtain_received_bonus_content);
        ll_box_obtain_received_items_content = rootView.findViewById(R.id.ll_box_obtain_received_items_content);
        ll_box_obtain_foreground_click_pane = rootView.findViewById(R.id.ll_box_obtain_foreground_click_pane);

        // Every tap anywhere on the pane goes through backgroundClick, which decides whether to
        // act on it.
        ll_box_obtain_foreground_click_pane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundClick();
            }
        });

        // Both loops start before layout. animateBackgroundFloatingIcons reads contentHeight,
        // which was already set above. onCreateView passes its root because getView() returns
        // nothing until this method has returned.
        animateBackgroundFloatingIcons(rootView);
        animateBackgroundRays(rootView);

        // This listener removes itself on the first layout pass, and the isTapTapShown and
        // isSingleItemShown flags make each branch act only once. Waiting for
        // layout ensures the views have sizes before the first screen is built.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A view torn down before its first layout has no activity any more, so the
                // fragment removes itself instead of drawing.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mode.equals("Box")) {
                    if (!isTapTapShown) {
                        if (activity != null) {
                            showTapTapView();
                            isTapTapShown = true;
                        } else {
                            dismissBoxObtainFragment();
                        }
                    }
                }
                else {
                    if (!isSingleItemShown) {
                        // Non-box modes have no box to tap open, so the first item is shown at
                        // once by running the same path as a tap.
                        backgroundClick();
                        isSingleItemShown = true;
                    }
                }
            }
        });
        // Views have no size yet at this point; screens that measure positions run only after the
        // layout listener above.
        return rootView;
    }


    /**
     * The one entry point for advancing the run. It is called by the tap pane, and once from
     * onGlobalLayout in non-box modes. A tap during the box-opening animation jumps to the coin
     * screen. Otherwise the next item moves from obtainedItemList to receivedItemList and its
     * screen is shown. When no items are left, box mode shows the summary once and a later tap
     * dismisses.
     */
    public void backgroundClick() {
        // isTapOpenAnimating is not part of this check, so a tap during the box-opening animation
        // reaches the branch below. Any other active flag makes the tap do nothing, with no
        // queueing.
        if (!isTapTapAnimating && !isMultiplierAnimating && !isNewBrawlerAnimating && !isStarPowerAnimating && !isGadgetAnimating && !isCoinGemProcessing && !isTicketsDoublerProcessing && !isPowerPointProcessing && !isSummaryProcessing) {

            if (isTapOpenAnimating) {
                // The flag is cleared before showObtainCoins runs. That call cancels
                // taptapOpenAnimatorSet through removeAllImageViews, and AnimatorSet.cancel also
                // calls the end listener. That listener shows coins only while the flag is still
                // set, so the coin screen appears once.
                isTapOpenAnimating = false;
                if (activity != null) {
                    showObtainCoins(coinItem);
                }
                else {
                    dismissBoxObtainFragment();
                }
            }
            else {
                // With activity null, because the view is destroyed, this falls through to the
                // else branch. There the summary check also needs activity, so the fragment
                // dismisses.
                if (obtainedItemList.size() > 0 && activity != null) {
                    BoxItem nextItem = obtainedItemList.get(0);
                    receivedItemList.add(nextItem);
                    // Items are taken from the front in list order. Each one is recorded in
                    // receivedItemList before its screen is built.
                    obtainedItemList.remove(0);

                    // Currency items are matched by itemName, all the others by itemTitle; for
                    // those, itemName holds the brawler name. Coins do not get their screen yet:
                    // the box first plays its opening animation, and showObtainCoins follows when
                    // that ends or on the next tap. An item that matches no branch is still moved
                    // to receivedItemList but gets no screen, so that tap only advances the queue.
                    if (nextItem.itemName.equals("Coins")) {
                        coinItem = nextItem;
                        animateTapBox(nextItem);
                    }
                    else if (nextItem.itemName.equals("Gems")) {
                        showObtainGems(nextItem);
                    }
                    else if (nextItem.itemName.equals("Tickets")) {
                        showObtainTickets(nextItem);
                    }
                    else if (nextItem.itemName.equals("Doubler")) {
                        showObtainDoubler(nextItem);
                    }
                    else if (nextItem.itemTitle.equals("PowerPoint")) {
                        showObtainPowerPoints(nextItem);
                    }
                    else if (nextItem.itemTitle.equals("NewBrawler")) {
                        showObtainNewBrawler(nextItem);
                    }
                    else if (nextItem.itemTitle.equals("StarPower")) {
                        showObtainStarPower(nextItem);
                    }
                    else if (nextItem.itemTitle.equals("Gadget")) {
                        showObtainGadget(nextItem);
                    }
                    else if (nextItem.itemTitle.contains("Multiplier")) {
                        // contains rather than equals, so any title with Multiplier in it reaches
                        // showObtainMultiplier, which then maps the exact titles to values.
                        showObtainMultiplier(nextItem);
                    }
                }
                else {
                    // The summary appears at most once. isSummaryShown turns true 450ms after it
                    // is built; the next tap then lands in the inner else and dismisses. Non-box
                    // modes dismiss as soon as the queue is empty.
                    if (mode.equals("Box")) {
                        if (!isSummaryShown && !isSummaryProcessing && activity != null) {
                            showSummaryView();
                        }
                        else {
                            dismissBoxObtainFragment();
                        }
                    }
                    else {
                        dismissBoxObtainFragment();
                    }
                }
            }
        }
    }

    /**
     * First screen in box mode. It draws the closed box, which is chosen from three known box
     * names (any other name leaves the box view empty), and a tap title. The box drops in from
     * above and then loops a small hop until the player taps. isTapTapAnimating drops taps until
     * the drop-in ends, so the first tap always meets a resting box.
     */
    public void showTapTapView() {
        removeAllImageViews();

        //iv_box_obtain_background
        iv_box_obtain_background.setImageResource(R.drawable.box_obtain_box_tap_background);

        //iv_box_obtain_background_floating_icons_1 & 2
        iv_box_obtain_background_floating_icons_1.setImageResource(R.drawable.box_obtain_tap_background_overlay);
        iv_box_obtain_background_floating_icons_2.setImageResource(R.drawable.box_obtain_tap_background_overlay);

        //iv_box_obtain_tap_tap_title_content
        UniversalTextView tapTapTitleTextView = new UniversalTextView(activity, 677, 101, TextRetriever.getString_TapTap(activity.language), Color.WHITE, 0.825f, "Center", 0f, true);
        // The title is rendered to a bitmap and kept fully transparent until the hop loop fades it
        // in.
        iv_box_obtain_tap_tap_title_content.setImageBitmap(tapTapTitleTextView.getUniversalBitmap());
        iv_box_obtain_tap_tap_title_content.setImageAlpha(0);

        //iv_box_obtain_box_image
        if (obtainedBox.name.equals("SmallBox")) {
            iv_box_obtain_box_image.setImageResource(R.drawable.box_obtain_small_box_tap);
        }
        else if (obtainedBox.name.equals("BigBox")) {
            iv_box_obtain_box_image.setImageResource(R.drawable.box_obtain_big_box_tap);
        }
        else if (obtainedBox.name.equals("MegaBox")) {
            iv_box_obtain_box_image.setImageResource(R.drawable.box_obtain_mega_box_tap);
        }

        //animatePopUp
        isTapTapAnimating = true;
        // Overridden at once by the first keyframe at -1.5 screen heights. Over 500ms the box
        // falls for 80% (400ms), rebounds 7.5% of the screen height at 450ms and lands at 500ms,
        // stretching to 1.05 wide and 1.15 tall at the rebound.
        iv_box_obtain_box_image.setTranslationY(-activity.screenHeight);

        Keyframe kTranslationYTap0 = Keyframe.ofFloat(0f, -activity.screenHeight * 1.5f);
        Keyframe kTranslationYTap0Point8 = Keyframe.ofFloat(0.8f, 0);
        Keyframe kTranslationYTap0Point9 = Keyframe.ofFloat(0.9f, -activity.screenHeight * 0.075f);
        Keyframe kTranslationYTap1 = Keyframe.ofFloat(1f, 0);

        PropertyValuesHolder pvhTranslationYTap = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, kTranslationYTap0, kTranslationYTap0Point8, kTranslationYTap0Point9, kTranslationYTap1);
        ObjectAnimator animatorTranslationYTap = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_box_image, pvhTranslationYTap);

        Keyframe kScaleXTap0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kScaleXTap0Point8 = Keyframe.ofFloat(0.8f, 1f);
        Keyframe kScaleXTap0Point9 = Keyframe.ofFloat(0.9f, 1.05f);
        Keyframe kScaleXTap1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleXTap = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXTap0, kScaleXTap0Point8, kScaleXTap0Point9, kScaleXTap1);
        ObjectAnimator animatorScaleXTap = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_box_image, pvhScaleXTap);

        Keyframe kScaleYTap0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kScaleYTap0Point8 = Keyframe.ofFloat(0.8f, 1f);
        Keyframe kScaleYTap0Point9 = Keyframe.ofFloat(0.9f, 1.15f);
        Keyframe kScaleYTap1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleYTap = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYTap0, kScaleYTap0Point8, kScaleYTap0Point9, kScaleYTap1);
        ObjectAnimator animatorScaleYTap = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_box_image, pvhScaleYTap);

        taptapPopupAnimatorSet = new AnimatorSet();
        taptapPopupAnimatorSet.setDuration(500);
        taptapPopupAnimatorSet.playTogether(animatorScaleXTap, animatorScaleYTap, animatorTranslationYTap);

        taptapPopupAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starts the idle loop after the drop-in. Each 4000ms cycle holds still for 94%
                // (3760ms). Over the last 240ms the box then hops up 5% of the screen height and
                // swells to 1.05.
                if (activity != null) {
                    // The title fade is not set to repeat. It reaches full alpha in the first 5%
                    // (200ms) and stays there while the hop repeats around it.
                    PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.05f, 255), Keyframe.ofInt(1f, 255));
                    ObjectAnimator animatorAlpha = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_tap_tap_title_content, pvhAlpha);

                    //animateTap
                    Keyframe kTranslationYTap0 = Keyframe.ofFloat(0f, 0f);
                    Keyframe kTranslationYTap0Point8 = Keyframe.ofFloat(0.94f, 0f);
                    Keyframe kTranslationYTap0Point9 = Keyframe.ofFloat(0.97f, -activity.screenHeight * 0.05f);
                    Keyframe kTranslationYTap1 = Keyframe.ofFloat(1f, 0);

                    PropertyValuesHolder pvhTranslationYTap = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, kTranslationYTap0, kTranslationYTap0Point8, kTranslationYTap0Point9, kTranslationYTap1);
                    ObjectAnimator animatorTranslationYTap = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_box_image, pvhTranslationYTap);
                    // Infinite repeats mean this set never ends by itself; removeAllImageViews
                    // cancels it through taptapShakeAnimatorSet when the next screen starts.
                    animatorTranslationYTap.setRepeatCount(ValueAnimator.INFINITE);
                    animatorTranslationYTap.setRepeatMode(ValueAnimator.RESTART);

                    Keyframe kScaleXTap0 = Keyframe.ofFloat(0f, 1f);
                    Keyframe kScaleXTap0Point8 = Keyframe.ofFloat(0.94f, 1f);
                    Keyframe kScaleXTap0Point9 = Keyframe.ofFloat(0.97f, 1.05f);
                    Keyframe kScaleXTap1 = Keyframe.ofFloat(1f, 1f);

                    PropertyValuesHolder pvhScaleXTap = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXTap0, kScaleXTap0Point8, kScaleXTap0Point9, kScaleXTap1);
                    ObjectAnimator animatorScaleXTap = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_box_image, pvhScaleXTap);
                    animatorScaleXTap.setRepeatCount(ValueAnimator.INFINITE);
                    animatorScaleXTap.setRepeatMode(ValueAnimator.RESTART);

                    Keyframe kScaleYTap0 = Keyframe.ofFloat(0f, 1f);
                    Keyframe kScaleYTap0Point8 = Keyframe.ofFloat(0.94f, 1f);
                    Keyframe kScaleYTap0Point9 = Keyframe.ofFloat(0.97f, 1.05f);
                    Keyframe kScaleYTap1 = Keyframe.ofFloat(1f, 1f);

                    PropertyValuesHolder pvhScaleYTap = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYTap0, kScaleYTap0Point8, kScaleYTap0Point9, kScaleYTap1);
                    ObjectAnimator animatorScaleYTap = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_box_image, pvhScaleYTap);
                    animatorScaleYTap.setRepeatCount(ValueAnimator.INFINITE);
                    animatorScaleYTap.setRepeatMode(ValueAnimator.RESTART);

                    taptapShakeAnimatorSet = new AnimatorSet();
                    taptapShakeAnimatorSet.setDuration(4000);
                    taptapShakeAnimatorSet.playTogether(animatorScaleXTap, animatorScaleYTap, animatorTranslationYTap, animatorAlpha);
                    taptapShakeAnimatorSet.start();

                    // Taps are accepted from here on; the next tap goes through backgroundClick to
                    // the first item, which in a box is expected to be Coins.
                    isTapTapAnimating = false;
                }
                else {
                    dismissBoxObtainFragment();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        taptapPopupAnimatorSet.start();
        // Sound starts together with the drop-in, not at its end.
        activity.playSound(SoundRetriever.getSound("BoxPopOut"));
    }

    /**
     * Shows power points for one brawler. It caps the gain to the amount getMaxOutExp allows, then
     * draws the brawler badge, exp bar and gain. The badge pops in over 700ms, then the bar counts
     * up on barTimer. Taps are dropped for 275ms only, so a tap may cut the count-up short;
     * removeAllImageViews then stops barTimer. The brawler is credited at the end with the capped
     * amount.
     */
    public void showObtainPowerPoints(BoxItem nextItem) {
        isPowerPointProcessing = true;

        removeAllImageViews();

        String brawlerName = nextItem.itemName;
        // For power-point items itemName holds the brawler name, which is looked up in the
        // collection here.
        Brawler obtainedBrawler = activity.brawlerCollection.getBrawlerFromName(brawlerName);

        int brawlerLevel = obtainedBrawler.level;
        int expCapForLevel = BrawlerCollection.getExpCapForLevel(brawlerLevel);
        final int currentExp = obtainedBrawler.exp;
        int updatedExp = currentExp + nextItem.itemQuantity;
        // Clamp example: getMaxOutExp returns 40 for this level and exp, and the item carries 100.
        // itemQuantity is then rewritten to 40 on the item object itself, so the summary, which
        // reads the same object, also shows 40.
        if (nextItem.itemQuantity > BrawlerCollection.getMaxOutExp(brawlerLevel, currentExp)) {
            nextItem.itemQuantity = BrawlerCollection.getMaxOutExp(brawlerLevel, currentExp);
            updatedExp = currentExp + nextItem.itemQuantity;
        }
        // Final copies, captured by the end listener and the bar timer below.
        final int powerPoints = nextItem.itemQuantity;

        iv_box_obtain_background.setImageResource(R.drawable.box_obtain_power_points_background);

        iv_box_obtain_background_ray_overlay.setImageResource(R.drawable.box_obtain_center_ray);
        iv_box_obtain_background_ray_overlay.setScaleX(1.25f);
        iv_box_obtain_background_ray_overlay.setScaleY(1.25f);
        iv_box_obtain_background_ray_overlay.setImageAlpha(175);

        UniversalTextView powerPointsTitleTextView = new UniversalTextView(activity, 1120, 100, TextRetriever.getString_PowerPoints(activity.language), Color.WHITE, 0.95f, "Center", 0f, false);
        iv_box_obtain_power_points_title_content.setImageBitmap(powerPointsTitleTextView.getUniversalBitmap());

        iv_box_obtain_brawler_badge_background.setImageResource(R.drawable.box_obtain_power_points_brawler_background);
        iv_box_obtain_purple_flag.setImageResource(R.drawable.box_obtain_power_points_purple_flag_background);

        float powerPointsTextSize = 0.7f;
        // Gains under 100 use the larger text size 0.9; three digits or more use 0.7 to fit the
        // 182-pixel-wide bitmap.
        if (powerPoints < 100) {
            powerPointsTextSize = 0.9f;
        }
        UniversalTextView powerPointsValueTextView = new UniversalTextView(activity, 182, 95, "+" + powerPoints, Color.WHITE, powerPointsTextSize, "Center", 0f, true);
        iv_box_obtain_power_points_value_content.setImageBitmap(powerPointsValueTextView.getUniversalBitmap());

        // Review mode swaps in low-resolution icon resources. The same switch appears on the other
        // brawler screens.
        if (activity.isReviewMode == false) {
            iv_box_obtain_brawler_icon.setImageResource(ResourceRetriever.getBrawlerSmallIconWithName(nextItem.itemName));
        }
        else  {
            iv_box_obtain_brawler_icon.setImageResource(ResourceRetriever.getLowResBrawlerSmallIconWithName(nextItem.itemName));
        }

        UniversalTextView brawlerNameTextView = new UniversalTextView(activity, 295, 40, obtainedBrawler.getName(activity.language), Color.WHITE, 1f, "Center", 0f, true);
        iv_box_obtain_brawler_name_content.setImageBitmap(brawlerNameTextView.getUniversalBitmap());

        iv_box_obtain_exp_progress_background.setImageResource(R.drawable.box_obtain_power_points_exp_bar_background);
        // The bar starts at the exp held before this gain. Example: 30 of a 100 cap draws a 0.3
        // bar.
        float ratio = (float) currentExp/ (float) expCapForLevel;
        BoxObtainExpProgressBarView boxObtainExpProgressBarView = new BoxObtainExpProgressBarView(activity, ratio);
        iv_box_obtain_exp_progress_content.setImageBitmap(boxObtainExpProgressBarView.getProgressBitmap());

        UniversalTextView expValueTextView = new UniversalTextView(activity, 370, 63, currentExp + "/" + expCapForLevel, Color.WHITE, 0.675f, "Center", 0f, true);
        iv_box_obtain_exp_value_content.setImageBitmap(expValueTextView.getUniversalBitmap());
        iv_box_obtain_exp_pink_icon.setImageResource(R.drawable.box_obtain_power_points_exp_bar_pink_icon);

        // Uses the clamped gain, so the label appears when the new total reaches the level's cap.
        // Example: exp 90 plus 15 against a cap of 100 shows it.
        if (updatedExp >= expCapForLevel) {
            UniversalTextView upgradeAvailableTextView = new UniversalTextView(activity, 470, 55, TextRetriever.getString_UpgradeAvailable(activity.language), Color.WHITE, 0.75f, "Center", 0f, true);
            iv_box_obtain_upgrade_available_text_content.setImageBitmap(upgradeAvailableTextView.getUniversalBitmap());
        }

        // Called after this item left the queue, so the counter shows only what is still to come.
        showRemainingView("Items");

        // Start values match the first keyframes of the pop-in below, so nothing flashes at full
        // size before it starts.
        iv_box_obtain_brawler_badge_background.setImageAlpha(0);
        iv_box_obtain_purple_flag.setImageAlpha(0);
        iv_box_obtain_purple_flag.setScaleX(1.15f);
        iv_box_obtain_purple_flag.setScaleY(1.15f);
        iv_box_obtain_power_points_value_content.setImageAlpha(0);
        iv_box_obtain_power_points_value_content.setScaleX(1.35f);
        iv_box_obtain_power_points_value_content.setScaleY(1.35f);

        // Timeline of the 700ms pop-in. The badge fades in over 0-245ms. The flag waits 70ms, then
        // fades in and shrinks from 1.15 to 1 by 315ms. The value stays hidden until 245ms and
        // fades in by 700ms, shrinking from 1.35 to 1 between 315 and 700ms.
        PropertyValuesHolder pvhAlphaBadge = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.35f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphBadge = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_brawler_badge_background, pvhAlphaBadge);

        PropertyValuesHolder pvhAlphaFlag = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.1f, 0), Keyframe.ofInt(0.45f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaFlag = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_purple_flag, pvhAlphaFlag);

        Keyframe kScaleXFlag0 = Keyframe.ofFloat(0f, 1.15f);
        Keyframe kScaleXFlag0Point1 = Keyframe.ofFloat(0.1f, 1.15f);
        Keyframe kScaleXFlag0Point45 = Keyframe.ofFloat(0.45f, 1f);
        Keyframe kScaleXFlag1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleXFlag = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXFlag0, kScaleXFlag0Point1, kScaleXFlag0Point45, kScaleXFlag1);
        ObjectAnimator animatorScaleXFlag = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_purple_flag, pvhScaleXFlag);

        Keyframe kScaleYFlag0 = Keyframe.ofFloat(0f, 1.15f);
        Keyframe kScaleYFlag0Point1 = Keyframe.ofFloat(0.1f, 1.15f);
        Keyframe kScaleYFlag0Point45 = Keyframe.ofFloat(0.45f, 1f);
        Keyframe kScaleYFlag1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleYFlag = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYFlag0, kScaleYFlag0Point1, kScaleYFlag0Point45, kScaleYFlag1);
        ObjectAnimator animatorScaleYFlag = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_purple_flag, pvhScaleYFlag);

        PropertyValuesHolder pvhAlphaPP = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.35f, 0), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaPP = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_power_points_value_content, pvhAlphaPP);

        Keyframe kScaleXPP0 = Keyframe.ofFloat(0f, 1.35f);
        Keyframe kScaleXPP0Point45 = Keyframe.ofFloat(0.45f, 1.35f);
        Keyframe kScaleXPP1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleXPP = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXPP0, kScaleXPP0Point45, kScaleXPP1);
        ObjectAnimator animatorScaleXPP = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_power_points_value_content, pvhScaleXPP);

        Keyframe kScaleYPP0 = Keyframe.ofFloat(0f, 1.35f);
        Keyframe kScaleYPP0Point45 = Keyframe.ofFloat(0.45f, 1.35f);
        Keyframe kScaleYPP1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleYPP = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYPP0, kScaleYPP0Point45, kScaleYPP1);
        ObjectAnimator animatorScaleYPP = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_power_points_value_content, pvhScaleYPP);

        powerPointAnimatorSet = new AnimatorSet();
        powerPointAnimatorSet.setDuration(700);
        powerPointAnimatorSet.playTogether(animatorAlphBadge, animatorAlphaFlag, animatorScaleXFlag, animatorScaleYFlag, animatorAlphaPP, animatorScaleXPP, animatorScaleYPP);

        powerPointAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs after the pop-in. The exp bar is then stepped through partList, a list of
                // exp values that always ends exactly on endExp.
                if (activity != null) {
                    activity.playSound(SoundRetriever.getSound("BoxPowerPointsCollectBling"));
                    int startExp = currentExp;
                    int endExp = currentExp + powerPoints;
                    // difference starts as the gain. In the large-gain branch it is reused as the
                    // number of steps.
                    int difference = endExp - startExp;

                    double interval = 1;
                    double step = 1;
                    ArrayList<Integer> partList = new ArrayList<>();
                    // Gains of 0 to 6 step by one every 120ms. Example: exp 10 with gain 3 gives
                    // 10, 11, 12, 13; a gain of 0 gives only endExp.
                    if (endExp - currentExp <= 6) {
                        interval = 120;
                        for (int i = 0; i <= difference; i++) {
                            if (i < difference) {
                                partList.add((int) (currentExp + i * step));
                            }
                            else {
                                partList.add(endExp);
                            }
                        }
                    }
                    else {
                        // Integer division happens before the value becomes a double: a gain of 7
                        // gives 114, 14 gives 57, and 15 gives 53, which is raised to 55.
                        interval = 800/difference;
                        if (interval < 55) { // at most about 18 updates per second
                            interval = 55;
                        }
                        // Fits the count-up into about 925ms. The interval ranges from 55 to 114ms
                        // (800/7), so stepCount stays between 8 and 16 and is never zero.
                        // Example: a gain of 20 gives interval 55, stepCount 16 and step 1.25.
                        // That makes 17 values ending on endExp, about 0.9s.
                        int stepCount = 925/(int) interval;
                        step = difference/((double) stepCount);
                        difference = stepCount;

                        // Intermediate values are truncated to int. Example: exp 200 with gain 100
                        // gives interval 55, stepCount 16 and step 6.25, so the values run 200,
                        // 206, 212, 218, 225 and so on. The last entry is set to 300 exactly, not
                        // computed.
                        for (int i = 0; i <= difference; i++) {
                            if (i < difference) {
                                partList.add((int) (currentExp + i * step));
                            }
                            else {
                                partList.add(endExp);
                            }
                        }
                    }

                    // The same interval sets the timer period and the length of the bar's wobble
                    // at full cap.
                    int expBarAnimateTimeIntervel = (int) interval;
                    // The flag is raised only while powerPointAnimatorSet is still held in its
                    // field. removeAllImageViews nulls that field, and each tick below stops once
                    // the flag is false.
                    if (powerPointAnimatorSet != null) {
                        isBarTimerRunning = true;
                    }

                    // scheduleAtFixedRate runs on the Timer's own thread, so each tick posts its
                    // view work to the UI thread. The first tick fires at once and redraws the
                    // starting value.
                    barTimer = new Timer();
                    barTimer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Draws one value per tick. When partList is empty,
                                        // activity is gone or the flag was lowered, the timer
                                        // cancels itself and the bling sound is stopped.
                                        if (partList.size() > 0 && activity != null && isBarTimerRunning) {
                                            // Shadows the outer currentExp; this is the value
                                            // drawn on this tick.
                                            int currentExp = partList.get(0);
                                            partList.remove(0);

                                            BoxObtainExpProgressBarView boxObtainExpProgressBarView1 = new BoxObtainExpProgressBarView(activity, (float) currentExp/ (float) expCapForLevel);
                                            iv_box_obtain_exp_progress_content.setImageBitmap(boxObtainExpProgressBarView1.getProgressBitmap());

                                            UniversalTextView expValueTextView1 = new UniversalTextView(activity, 370, 63, currentExp + "/" + expCapForLevel, Color.WHITE, 0.675f, "Center", 0f, true);
                                            iv_box_obtain_exp_value_content.setImageBitmap(expValueTextView1.getUniversalBitmap());

                                            // Once the drawn value reaches the cap, the bar
                                            // wobbles wider and then narrower for one tick's
                                            // length. Every later tick at or over the cap starts a
                                            // new wobble.
                                            if (currentExp >= expCapForLevel) {
                                                Keyframe kScaleXBar0 = Keyframe.ofFloat(0f, 1f);
                                                Keyframe kScaleXBar0Point25 = Keyframe.ofFloat(0.25f, 1.025f);
                                                Keyframe kScaleXBar0Point5 = Keyframe.ofFloat(0.5f, 1f);
                                                Keyframe kScaleXBar0Point75 = Keyframe.ofFloat(0.75f, 0.975f);
                                                Keyframe kScaleXBar1 = Keyframe.ofFloat(1f, 1f);

                                                PropertyValuesHolder pvhScaleXBar = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXBar0, kScaleXBar0Point25, kScaleXBar0Point5, kScaleXBar0Point75, kScaleXBar1);
                                                ObjectAnimator animatorScaleXBar = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_exp_progress_content, pvhScaleXBar);
                                                animatorScaleXBar.setDuration(expBarAnimateTimeIntervel);
                                                animatorScaleXBar.start();
                                            }
                                        }
                                        else {
                                            isBarTimerRunning = false;
                                            barTimer.cancel();

                                            if (activity != null) {
                                                activity.stopSound();
                                            }
                                        }
                                    }
                                });
                            }
                            else {
                                // activity was cleared by onDestroyView, so the timer stops
                                // without touching any view.
                                barTimer.cancel();
                            }
                        }
                    }, 0, expBarAnimateTimeIntervel);
                }
                else {
                    dismissBoxObtainFragment();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        powerPointAnimatorSet.start();

        // The sound escalates with each power-point screen in this run: the first sound, the
        // second, and then the third for all later ones.
        powerPointsObtained++;
        if (powerPointsObtained == 1) {
            activity.playSound(SoundRetriever.getSound("BoxPowerPointsPopup"));
        }
        else if (powerPointsObtained == 2) {
            activity.playSound(SoundRetriever.getSound("BoxPowerPointsPopup2"));
        }
        else {
            activity.playSound(SoundRetriever.getSound("BoxPowerPointsPopup3"));
        }

        //block further taps for a short moment
        Timer timer = new Timer();
        // Taps are held off for 275ms, less than the 700ms pop-in, and after that a tap may move
        // on. The flag is cleared on the UI thread, where backgroundClick reads it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isPowerPointProcessing = false;
                        }
                    });
                }
            }
        }, 275);

        // The brawler is credited after the screen is built, so the bar above starts from the exp
        // held before this gain.
        activity.brawlerCollection.addPowerPoints(nextItem.itemName, powerPoints);
    }

    /**
     * Coin screen. It is reached from the end of the box-opening animation, or from a tap that
     * skips that animation. One of five coin icons is picked by amount, then the title and icon
     * pop in, the coins are credited and the remaining counter is redrawn. isCoinGemProcessing
     * drops taps for 275ms.
     */
    public void showObtainCoins(BoxItem nextItem) {
        isCoinGemProcessing = true;

        removeAllImageViews();

        int itemQuantity = nextItem.itemQuantity;

        iv_box_obtain_background.setImageResource(R.drawable.box_obtain_golds_background);

        iv_box_obtain_background_floating_icons_1.setImageResource(R.drawable.box_obtain_golds_background_overlay);
        iv_box_obtain_background_floating_icons_2.setImageResource(R.drawable.box_obtain_golds_background_overlay);

        UniversalTextView coinTextView = new UniversalTextView(activity, 786, 114, TextRetriever.getString_Coins(activity.language), Color.WHITE, 1.1f, "Center", 0f, false);
        iv_box_obtain_coin_gem_title_content.setImageBitmap(coinTextView.getUniversalBitmap());

        // Icon tiers by amount: under 20, 20 to 49, 50 to 99, 100 to 249, and 250 and up. Example:
        // 75 coins uses the third icon.
        if (itemQuantity < 20) {
            iv_box_obtain_coin_gem_icon.setImageResource(R.drawable.box_obtain_golds_icon_1);
        }
        else if (itemQuantity >= 20 && itemQuantity < 50) {
            iv_box_obtain_coin_gem_icon.setImageResource(R.drawable.box_obtain_golds_icon_2);
        }
        else if (itemQuantity >= 50 && itemQuantity < 100) {
            iv_box_obtain_coin_gem_icon.setImageResource(R.drawable.box_obtain_golds_icon_3);
        }
        else if (itemQuantity >= 100 && itemQuantity < 250) {
            iv_box_obtain_coin_gem_icon.setImageResource(R.drawable.box_obtain_golds_icon_4);
        }
        else if (itemQuantity >= 250) {
            iv_box_obtain_coin_gem_icon.setImageResource(R.drawable.box_obtain_golds_icon_5);
        }

        UniversalTextView coinValueTextView = new UniversalTextView(activity, 786, 128, "x " + itemQuantity, Color.WHITE, 1f, "Center", 0f, true);
        iv_box_obtain_coin_gem_value_content.setImageBitmap(coinValueTextView.getUniversalBitmap());

        //animate title, then icon
        iv_box_obtain_coin_gem_title_content.setImageAlpha(0);
        // The title fades in over 200ms while an overshoot interpolator shrinks it from 1.2 to 1
        // over 400ms. It dips slightly below 1 before settling.
        ObjectAnimator coinTitleFadeIn = ObjectAnimator.ofInt(iv_box_obtain_coin_gem_title_content, "ImageAlpha", 0, 255);
        coinTitleFadeIn.setDuration(200);
        ObjectAnimator coinTitleGrow = ObjectAnimator.ofFloat(iv_box_obtain_coin_gem_title_content, View.SCALE_X, 1.2f, 1f);
        coinTitleGrow.setDuration(400);
        coinTitleGrow.setInterpolator(new OvershootInterpolator());

        ObjectAnimator coinTitleGrowY = ObjectAnimator.ofFloat(iv_box_obtain_coin_gem_title_content, View.SCALE_Y, 1.2f, 1f);
        coinTitleGrowY.setDuration(400);
        coinTitleGrowY.setInterpolator(new OvershootInterpolator());

        AnimatorSet coinTitlePopUpAnimator = new AnimatorSet();
        coinTitlePopUpAnimator.playTogether(coinTitleFadeIn, coinTitleGrow, coinTitleGrowY);
        coinTitlePopUpAnimator.start();

        iv_box_obtain_coin_gem_icon.setScaleX(1f);
        iv_box_obtain_coin_gem_icon.setScaleX(1f);
        iv_box_obtain_coin_gem_icon.setImageAlpha(0);

        // The icon set starts 150ms after the title and runs 550ms. The icon fades in over the
        // first 35%. Meanwhile scaleX narrows to about 0.73 and scaleY stretches from 0.4 to 1.1
        // at the midpoint, and both return to 1 at the end.
        PropertyValuesHolder coinValueFadeInPvh = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.35f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator coinValueFadeIn = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_coin_gem_icon, coinValueFadeInPvh);

        Keyframe kTranslationYCoin0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kTranslationYCoin0Point35 = Keyframe.ofFloat(0.35f, -activity.screenHeight * 0.035f);
        Keyframe kTranslationYCoin0Point5 = Keyframe.ofFloat(0.5f, -activity.screenHeight * 0.05f);
        Keyframe kTranslationYCoin0Point65 = Keyframe.ofFloat(0.65f, -activity.screenHeight * 0.035f);
        Keyframe kTranslationYCoin1 = Keyframe.ofFloat(1f, 0);

        PropertyValuesHolder pvhTranslationYCoin = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y , kTranslationYCoin0, kTranslationYCoin0Point35, kTranslationYCoin0Point5, kTranslationYCoin0Point65, kTranslationYCoin1);
        ObjectAnimator animatorTranslationYCoin = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_coin_gem_icon, pvhTranslationYCoin);

        Keyframe kScaleXCoin0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kScaleXCoin0Point35 = Keyframe.ofFloat(0.35f, 0.75f);
        Keyframe kScaleXCoin0Point5 = Keyframe.ofFloat(0.5f, 0.725f);
        Keyframe kScaleXCoin0Point65 = Keyframe.ofFloat(0.65f, 0.75f);
        Keyframe kScaleXCoin1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleXCoin = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXCoin0, kScaleXCoin0Point35, kScaleXCoin0Point5, kScaleXCoin0Point65, kScaleXCoin1);
        ObjectAnimator animatorScaleXCoin = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_coin_gem_icon, pvhScaleXCoin);

        Keyframe kScaleYCoin0 = Keyframe.ofFloat(0f, 0.4f);
        Keyframe kScaleYCoin0Point35 = Keyframe.ofFloat(0.35f, 1.075f);
        Keyframe kScaleYCoin0Point5 = Keyframe.ofFloat(0.5f, 1.1f);
        Keyframe kScaleYCoin0Point65 = Keyframe.ofFloat(0.65f, 1.075f);
        Keyframe kScaleYCoin1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleYCoin = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYCoin0, kScaleYCoin0Point35, kScaleYCoin0Point5, kScaleYCoin0Point65, kScaleYCoin1);
        ObjectAnimator animatorScaleYCoin = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_coin_gem_icon, pvhScaleYCoin);

        // Stored in the shared field, so the next screen's removeAllImageViews cancels it.
        coinGemAnimatorSet = new AnimatorSet();
        coinGemAnimatorSet.setDuration(550);
        coinGemAnimatorSet.setStartDelay(150);
        coinGemAnimatorSet.playTogether(coinValueFadeIn, animatorScaleXCoin, animatorScaleYCoin);
        coinGemAnimatorSet.start();

        //block further taps for a short moment
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isCoinGemProcessing = false;
                        }
                    });
                }
            }
        }, 275);

        // The full amount is credited. With "Items", the counter shows items remaining 0 when
        // nothing is left in the queue.
        activity.increaseCoins(itemQuantity);
        showRemainingView("Items");

        activity.playSound(SoundRetriever.getSound("BoxObtainCoins"));
    }

    /**
     * Gem screen on the shared coin and gem views. It follows the coin pattern with three icon
     * tiers, a 750ms icon set after a 200ms delay, a deeper 0.1 starting squash and the bonus
     * counter.
     */
    public void showObtainGems(BoxItem nextItem) {
        isCoinGemProcessing = true;

        removeAllImageViews();

        int itemQuantity = nextItem.itemQuantity;

        iv_box_obtain_background.setImageResource(R.drawable.box_obtain_gems_background);

        iv_box_obtain_background_floating_icons_1.setImageResource(R.drawable.box_obtain_gems_background_overlay);
        iv_box_obtain_background_floating_icons_2.setImageResource(R.drawable.box_obtain_gems_background_overlay);

        UniversalTextView gemTextView = new UniversalTextView(activity, 786, 114, TextRetriever.getString_Gems(activity.language), Color.WHITE, 1.1f, "Center", 0f, false);
        iv_box_obtain_coin_gem_title_content.setImageBitmap(gemTextView.getUniversalBitmap());

        // Tiers are under 5, 5 to 9, then 10 and up. Example: 7 gems uses the second icon.
        if (itemQuantity < 5) {
            iv_box_obtain_coin_gem_icon.setImageResource(R.drawable.box_obtain_gems_icon_1);
        }
        else if (itemQuantity >= 5 && itemQuantity < 10) {
            iv_box_obtain_coin_gem_icon.setImageResource(R.drawable.box_obtain_gems_icon_2);
        }
        else {
            iv_box_obtain_coin_gem_icon.setImageResource(R.drawable.box_obtain_gems_icon_3);
        }

        UniversalTextView gemValueTextView = new UniversalTextView(activity, 786, 128, "x " + itemQuantity, Color.WHITE, 1f, "Center", 0f, true);
        iv_box_obtain_coin_gem_value_content.setImageBitmap(gemValueTextView.getUniversalBitmap());

        //animate title, then icon
        iv_box_obtain_coin_gem_title_content.setImageAlpha(0);
        ObjectAnimator gemTitleFadeIn = ObjectAnimator.ofInt(iv_box_obtain_coin_gem_title_content, "ImageAlpha", 0, 255);
        gemTitleFadeIn.setDuration(200);
        ObjectAnimator gemTitleGrow = ObjectAnimator.ofFloat(iv_box_obtain_coin_gem_title_content, View.SCALE_X, 1.2f, 1f);
        gemTitleGrow.setDuration(400);
        gemTitleGrow.setInterpolator(new OvershootInterpolator());

        ObjectAnimator gemTitleGrowY = ObjectAnimator.ofFloat(iv_box_obtain_coin_gem_title_content, View.SCALE_Y, 1.2f, 1f);
        gemTitleGrowY.setDuration(400);
        gemTitleGrowY.setInterpolator(new OvershootInterpolator());

        AnimatorSet gemTitlePopUpAnimator = new AnimatorSet();
        gemTitlePopUpAnimator.playTogether(gemTitleFadeIn, gemTitleGrow, gemTitleGrowY);
        gemTitlePopUpAnimator.start();

        iv_box_obtain_coin_gem_icon.setScaleX(1f);
        iv_box_obtain_coin_gem_icon.setScaleX(1f);
        iv_box_obtain_coin_gem_icon.setImageAlpha(0);

        PropertyValuesHolder gemValueFadeInPvh = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.35f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator gemValueFadeIn = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_coin_gem_icon, gemValueFadeInPvh);

        Keyframe kTranslationYGem0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kTranslationYGem0Point35 = Keyframe.ofFloat(0.35f, -activity.screenHeight * 0.035f);
        Keyframe kTranslationYGem0Point5 = Keyframe.ofFloat(0.5f, -activity.screenHeight * 0.05f);
        Keyframe kTranslationYGem0Point65 = Keyframe.ofFloat(0.65f, -activity.screenHeight * 0.035f);
        Keyframe kTranslationYGem1 = Keyframe.ofFloat(1f, 0);

        PropertyValuesHolder pvhTranslationYGem = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y , kTranslationYGem0, kTranslationYGem0Point35, kTranslationYGem0Point5, kTranslationYGem0Point65, kTranslationYGem1);
        ObjectAnimator animatorTranslationYGem = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_coin_gem_icon, pvhTranslationYGem);

        Keyframe kScaleXGem0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kScaleXGem0Point35 = Keyframe.ofFloat(0.35f, 0.75f);
        Keyframe kScaleXGem0Point5 = Keyframe.ofFloat(0.5f, 0.725f);
        Keyframe kScaleXGem0Point65 = Keyframe.ofFloat(0.65f, 0.75f);
        Keyframe kScaleXGem1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleXGem = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXGem0, kScaleXGem0Point35, kScaleXGem0Point5, kScaleXGem0Point65, kScaleXGem1);
        ObjectAnimator animatorScaleXGem = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_coin_gem_icon, pvhScaleXGem);

        Keyframe kScaleYGem0 = Keyframe.ofFloat(0f, 0.1f);
        Keyframe kScaleYGem0Point35 = Keyframe.ofFloat(0.35f, 1.1f);
        Keyframe kScaleYGem0Point5 = Keyframe.ofFloat(0.5f, 1.125f);
        Keyframe kScaleYGem0Point65 = Keyframe.ofFloat(0.65f, 1.1f);
        Keyframe kScaleYGem1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleYGem = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYGem0, kScaleYGem0Point35, kScaleYGem0Point5, kScaleYGem0Point65, kScaleYGem1);
        ObjectAnimator animatorScaleYGem = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_coin_gem_icon, pvhScaleYGem);

        coinGemAnimatorSet = new AnimatorSet();
        coinGemAnimatorSet.setDuration(750);
        coinGemAnimatorSet.setStartDelay(200);
        coinGemAnimatorSet.playTogether(gemValueFadeIn, animatorScaleXGem, animatorScaleYGem);
        coinGemAnimatorSet.start();

        //block further taps for a short moment
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isCoinGemProcessing = false;
                        }
                    });
                }
            }
        }, 275);

        activity.increaseGems(itemQuantity);
        // Gems are bonus items, so when nothing is left the counter shows bonuses remaining 0.
        showRemainingView("Bonus");

        activity.playSound(SoundRetriever.getSound("BoxObtainGems"));

    }

    /**
     * Ticket screen on the ticket and doubler views. A bonus label sits above the title, one of
     * three icons is chosen by count, and the icon gets the same pop-in as gems.
     * isTicketsDoublerProcessing drops taps for 275ms.
     */
    public void showObtainTickets(BoxItem nextItem) {
        isTicketsDoublerProcessing = true;

        removeAllImageViews();

        int itemQuantity = nextItem.itemQuantity;

        iv_box_obtain_background.setImageResource(R.drawable.box_obtain_tickets_background);

        iv_box_obtain_background_floating_icons_1.setImageResource(R.drawable.box_obtain_tickets_background_overlay);
        iv_box_obtain_background_floating_icons_2.setImageResource(R.drawable.box_obtain_tickets_background_overlay);

        UniversalTextView ticketBonusLabelTextView = new UniversalTextView(activity, 926, 83, TextRetriever.getString_Bonus(activity.language), Color.WHITE, 0.825f, "Center", 0f, false);
        iv_box_obtain_bonus_text_content.setImageBitmap(ticketBonusLabelTextView.getUniversalBitmap());

        UniversalTextView ticketTitleTextView = new UniversalTextView(activity, 926, 114, TextRetriever.getString_EventTickets(activity.language), Color.WHITE, 0.9f, "Center", 0f, false);
        iv_box_obtain_ticket_doubler_label_content.setImageBitmap(ticketTitleTextView.getUniversalBitmap());

        // Exactly 1, exactly 2, and otherwise the third icon, which also covers counts of 0 or
        // below.
        if (itemQuantity == 1) {
            iv_box_obtain_ticket_doubler_icon.setImageResource(R.drawable.box_obtain_tickets_icon_1);
        }
        else if (itemQuantity == 2) {
            iv_box_obtain_ticket_doubler_icon.setImageResource(R.drawable.box_obtain_tickets_icon_2);
        }
        else {
            iv_box_obtain_ticket_doubler_icon.setImageResource(R.drawable.box_obtain_tickets_icon_3);
        }

        // The value bitmap reads "x" followed by the count, the same form as coins and gems.
        UniversalTextView ticketValueTextView = new UniversalTextView(activity, 926, 128, "x " + itemQuantity, Color.WHITE, 1f, "Center", 0f, true);
        iv_box_obtain_ticket_doubler_value_content.setImageBitmap(ticketValueTextView.getUniversalBitmap());

        //animate title, then icon
        iv_box_obtain_ticket_doubler_label_content.setImageAlpha(0);
        ObjectAnimator ticketTitleFadeIn = ObjectAnimator.ofInt(iv_box_obtain_ticket_doubler_label_content, "ImageAlpha", 0, 255);
        ticketTitleFadeIn.setDuration(200);
        ObjectAnimator ticketTitleGrow = ObjectAnimator.ofFloat(iv_box_obtain_ticket_doubler_label_content, View.SCALE_X, 1.2f, 1f);
        ticketTitleGrow.setDuration(400);
        ticketTitleGrow.setInterpolator(new OvershootInterpolator());

        ObjectAnimator ticketTitleGrowY = ObjectAnimator.ofFloat(iv_box_obtain_ticket_doubler_label_content, View.SCALE_Y, 1.2f, 1f);
        ticketTitleGrowY.setDuration(400);
        ticketTitleGrowY.setInterpolator(new OvershootInterpolator());

        AnimatorSet ticketTitlePopUpAnimator = new AnimatorSet();
        ticketTitlePopUpAnimator.playTogether(ticketTitleFadeIn, ticketTitleGrow, ticketTitleGrowY);
        ticketTitlePopUpAnimator.start();

        iv_box_obtain_ticket_doubler_icon.setScaleX(1f);
        iv_box_obtain_ticket_doubler_icon.setScaleX(1f);
        iv_box_obtain_ticket_doubler_icon.setImageAlpha(0);

        PropertyValuesHolder ticketValueFadeInPvh = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.35f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator ticketValueFadeIn = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_ticket_doubler_icon, ticketValueFadeInPvh);

        Keyframe kTranslationYTicket0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kTranslationYTicket0Point35 = Keyframe.ofFloat(0.35f, -activity.screenHeight * 0.035f);
        Keyframe kTranslationYTicket0Point5 = Keyframe.ofFloat(0.5f, -activity.screenHeight * 0.05f);
        Keyframe kTranslationYTicket0Point65 = Keyframe.ofFloat(0.65f, -activity.screenHeight * 0.035f);
        Keyframe kTranslationYTicket1 = Keyframe.ofFloat(1f, 0);

        PropertyValuesHolder pvhTranslationYTicket = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y , kTranslationYTicket0, kTranslationYTicket0Point35, kTranslationYTicket0Point5, kTranslationYTicket0Point65, kTranslationYTicket1);
        ObjectAnimator animatorTranslationYTicket = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_ticket_doubler_icon, pvhTranslationYTicket);

        Keyframe kScaleXTicket0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kScaleXTicket0Point35 = Keyframe.ofFloat(0.35f, 0.75f);
        Keyframe kScaleXTicket0Point5 = Keyframe.ofFloat(0.5f, 0.725f);
        Keyframe kScaleXTicket0Point65 = Keyframe.ofFloat(0.65f, 0.75f);
        Keyframe kScaleXTicket1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleXTicket = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXTicket0, kScaleXTicket0Point35, kScaleXTicket0Point5, kScaleXTicket0Point65, kScaleXTicket1);
        ObjectAnimator animatorScaleXTicket = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_ticket_doubler_icon, pvhScaleXTicket);

        Keyframe kScaleYTicket0 = Keyframe.ofFloat(0f, 0.1f);
        Keyframe kScaleYTicket0Point35 = Keyframe.ofFloat(0.35f, 1.1f);
        Keyframe kScaleYTicket0Point5 = Keyframe.ofFloat(0.5f, 1.125f);
        Keyframe kScaleYTicket0Point65 = Keyframe.ofFloat(0.65f, 1.1f);
        Keyframe kScaleYTicket1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleYTicket = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYTicket0, kScaleYTicket0Point35, kScaleYTicket0Point5, kScaleYTicket0Point65, kScaleYTicket1);
        ObjectAnimator animatorScaleYTicket = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_ticket_doubler_icon, pvhScaleYTicket);

        // Stored in coinGemAnimatorSet, so removeAllImageViews cancels it like the coin set.
        coinGemAnimatorSet = new AnimatorSet();
        coinGemAnimatorSet.setDuration(750);
        coinGemAnimatorSet.setStartDelay(200);
        coinGemAnimatorSet.playTogether(ticketValueFadeIn, animatorScaleXTicket, animatorScaleYTicket);
        coinGemAnimatorSet.start();

        //block further taps for a short moment
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isTicketsDoublerProcessing = false;
                        }
                    });
                }
            }
        }, 275);

        // Credited and counted as a bonus, like gems.
        activity.increaseTickets(itemQuantity);
        showRemainingView("Bonus");

        activity.playSound(SoundRetriever.getSound("BoxObtainTickets"));
    }

    /**
     * Doubler screen on the ticket views. Unlike tickets it uses the centre ray overlay, a single
     * icon and a value with a plus sign.
     */
    public void showObtainDoubler(BoxItem nextItem) {
        isTicketsDoublerProcessing = true;

        removeAllImageViews();

        int itemQuantity = nextItem.itemQuantity;

        iv_box_obtain_background.setImageResource(R.drawable.box_obtain_doubler_background);

        // The ray overlay keeps the scale and alpha that removeAllImageViews just reset, and it
        // keeps rotating from animateBackgroundRays.
        iv_box_obtain_background_ray_overlay.setImageResource(R.drawable.box_obtain_center_ray);

        UniversalTextView doublerBonusLabelTextView = new UniversalTextView(activity, 926, 83, TextRetriever.getString_Bonus(activity.language), Color.WHITE, 0.825f, "Center", 0f, false);
        iv_box_obtain_bonus_text_content.setImageBitmap(doublerBonusLabelTextView.getUniversalBitmap());

        UniversalTextView doublerTitleTextView = new UniversalTextView(activity, 926, 114, TextRetriever.getString_TokenDoubler(activity.language), Color.WHITE, 0.9f, "Center", 0f, false);
        iv_box_obtain_ticket_doubler_label_content.setImageBitmap(doublerTitleTextView.getUniversalBitmap());
        
        iv_box_obtain_ticket_doubler_icon.setImageResource(R.drawable.box_obtain_doubler_icon);

        // The value reads "+ n" instead of "x n".
        UniversalTextView doublerValueTextView = new UniversalTextView(activity, 926, 128, "+ " + itemQuantity, Color.WHITE, 1f, "Center", 0f, true);
        iv_box_obtain_ticket_doubler_value_content.setImageBitmap(doublerValueTextView.getUniversalBitmap());

        //animate title, then icon
        iv_box_obtain_ticket_doubler_label_content.setImageAlpha(0);
        ObjectAnimator doublerTitleFadeIn = ObjectAnimator.ofInt(iv_box_obtain_ticket_doubler_label_content, "ImageAlpha", 0, 255);
        doublerTitleFadeIn.setDuration(200);
        ObjectAnimator doublerTitleGrow = ObjectAnimator.ofFloat(iv_box_obtain_ticket_doubler_label_content, View.SCALE_X, 1.2f, 1f);
        doublerTitleGrow.setDuration(400);
        doublerTitleGrow.setInterpolator(new OvershootInterpolator());

        ObjectAnimator doublerTitleGrowY = ObjectAnimator.ofFloat(iv_box_obtain_ticket_doubler_label_content, View.SCALE_Y, 1.2f, 1f);
        doublerTitleGrowY.setDuration(400);
        doublerTitleGrowY.setInterpolator(new OvershootInterpolator());

        AnimatorSet doublerTitlePopUpAnimator = new AnimatorSet();
        doublerTitlePopUpAnimator.playTogether(doublerTitleFadeIn, doublerTitleGrow, doublerTitleGrowY);
        doublerTitlePopUpAnimator.start();

        iv_box_obtain_ticket_doubler_icon.setScaleX(1f);
        iv_box_obtain_ticket_doubler_icon.setScaleX(1f);
        iv_box_obtain_ticket_doubler_icon.setImageAlpha(0);

        PropertyValuesHolder doublerValueFadeInPvh = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.35f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator doublerValueFadeIn = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_ticket_doubler_icon, doublerValueFadeInPvh);

        Keyframe kTranslationYDoubler0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kTranslationYDoubler0Point35 = Keyframe.ofFloat(0.35f, -activity.screenHeight * 0.035f);
        Keyframe kTranslationYDoubler0Point5 = Keyframe.ofFloat(0.5f, -activity.screenHeight * 0.05f);
        Keyframe kTranslationYDoubler0Point65 = Keyframe.ofFloat(0.65f, -activity.screenHeight * 0.035f);
        Keyframe kTranslationYDoubler1 = Keyframe.ofFloat(1f, 0);

        PropertyValuesHolder pvhTranslationYDoubler = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y , kTranslationYDoubler0, kTranslationYDoubler0Point35, kTranslationYDoubler0Point5, kTranslationYDoubler0Point65, kTranslationYDoubler1);
        ObjectAnimator animatorTranslationYDoubler = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_ticket_doubler_icon, pvhTranslationYDoubler);

        Keyframe kScaleXDoubler0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kScaleXDoubler0Point35 = Keyframe.ofFloat(0.35f, 0.75f);
        Keyframe kScaleXDoubler0Point5 = Keyframe.ofFloat(0.5f, 0.725f);
        Keyframe kScaleXDoubler0Point65 = Keyframe.ofFloat(0.65f, 0.75f);
        Keyframe kScaleXDoubler1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleXDoubler = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXDoubler0, kScaleXDoubler0Point35, kScaleXDoubler0Point5, kScaleXDoubler0Point65, kScaleXDoubler1);
        ObjectAnimator animatorScaleXDoubler = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_ticket_doubler_icon, pvhScaleXDoubler);

        Keyframe kScaleYDoubler0 = Keyframe.ofFloat(0f, 0.1f);
        Keyframe kScaleYDoubler0Point35 = Keyframe.ofFloat(0.35f, 1.1f);
        Keyframe kScaleYDoubler0Point5 = Keyframe.ofFloat(0.5f, 1.125f);
        Keyframe kScaleYDoubler0Point65 = Keyframe.ofFloat(0.65f, 1.1f);
        Keyframe kScaleYDoubler1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleYDoubler = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYDoubler0, kScaleYDoubler0Point35, kScaleYDoubler0Point5, kScaleYDoubler0Point65, kScaleYDoubler1);
        ObjectAnimator animatorScaleYDoubler = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_ticket_doubler_icon, pvhScaleYDoubler);

        coinGemAnimatorSet = new AnimatorSet();
        coinGemAnimatorSet.setDuration(750);
        coinGemAnimatorSet.setStartDelay(200);
        coinGemAnimatorSet.playTogether(doublerValueFadeIn, animatorScaleXDoubler, animatorScaleYDoubler);
        coinGemAnimatorSet.start();

        //block further taps for a short moment
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isTicketsDoublerProcessing = false;
                        }
                    });
                }
            }
        }, 275);
        
        activity.increaseDoubler(itemQuantity);
        showRemainingView("Bonus");

        activity.playSound(SoundRetriever.getSound("BoxObtainDoubler"));
    }

    /**
     * Battle multiplier screen. It maps the exact title to 10, 15, 20, 25 or 30, shows the
     * matching icon and a notification text, raises the stored maximum if the value is higher, and
     * refreshes the profile's play button. Taps are dropped until the icon set ends, about 950ms
     * after it is started.
     */
    public void showObtainMultiplier(BoxItem nextItem) {
        removeAllImageViews();

        // Stays 0 for a title that contains Multiplier but matches none of the five. The icon then
        // stays empty and 0 is passed to the notification text.
        int multiplierValue = 0;
        if (nextItem.itemTitle.equals("Multiplier_10")){
            multiplierValue = 10;
        }
        else if (nextItem.itemTitle.equals("Multiplier_15")){
            multiplierValue = 15;
        }
        else if (nextItem.itemTitle.equals("Multiplier_20")){
            multiplierValue = 20;
        }
        else if (nextItem.itemTitle.equals("Multiplier_25")){
            multiplierValue = 25;
        }
        else if (nextItem.itemTitle.equals("Multiplier_30")){
            multiplierValue = 30;
        }

        // Uses the epic brawler background. This screen never calls showRemainingView, so the
        // remaining counter stays blank after removeAllImageViews.
        iv_box_obtain_background.setImageResource(R.drawable.box_obtain_new_brawler_epic_background);

        iv_box_obtain_background_ray_overlay.setImageResource(R.drawable.box_obtain_center_ray);

        UniversalTextView multiplierTitleTextView = new UniversalTextView(activity, 1320, 114, TextRetriever.getString_BattleMultiplier(activity.language), Color.WHITE, 0.9f, "Center", 0f, false);
        iv_box_obtain_multiplier_title_content.setImageBitmap(multiplierTitleTextView.getUniversalBitmap());

        if (multiplierValue == 10) {
            iv_box_obtain_multiplier_icon.setImageResource(R.drawable.trophy_road_item_icon_multiplier_10);
        }
        else if (multiplierValue == 15) {
            iv_box_obtain_multiplier_icon.setImageResource(R.drawable.trophy_road_item_icon_multiplier_15);
        }
        else if (multiplierValue == 20) {
            iv_box_obtain_multiplier_icon.setImageResource(R.drawable.trophy_road_item_icon_multiplier_20);
        }
        else if (multiplierValue == 25) {
            iv_box_obtain_multiplier_icon.setImageResource(R.drawable.trophy_road_item_icon_multiplier_25);
        }
        else if (multiplierValue == 30) {
            iv_box_obtain_multiplier_icon.setImageResource(R.drawable.trophy_road_item_icon_multiplier_30);
        }

        // Notification text built by TextRetriever from the multiplier value; at 1577 pixels it is
        // the widest bitmap on these screens.
        UniversalTextView multiplierNotificationTextView = new UniversalTextView(activity, 1577, 80, TextRetriever.getString_NewBattleNumberNotification(activity.language, multiplierValue), Color.WHITE, 0.8f, "Center", 0f, true);
        iv_box_obtain_multiplier_notification_content.setImageBitmap(multiplierNotificationTextView.getUniversalBitmap());

        // Cleared only by the end listener on coinGemAnimatorSet below, about 950ms later.
        isMultiplierAnimating = true;

        //animate Multiplier Title, then icon
        iv_box_obtain_multiplier_title_content.setImageAlpha(0);
        ObjectAnimator multiplierTitleFadeIn = ObjectAnimator.ofInt(iv_box_obtain_multiplier_title_content, "ImageAlpha", 0, 255);
        multiplierTitleFadeIn.setDuration(200);
        ObjectAnimator multiplierTitleGrow = ObjectAnimator.ofFloat(iv_box_obtain_multiplier_title_content, View.SCALE_X, 1.2f, 1f);
        multiplierTitleGrow.setDuration(400);
        multiplierTitleGrow.setInterpolator(new OvershootInterpolator());

        ObjectAnimator multiplierTitleGrowY = ObjectAnimator.ofFloat(iv_box_obtain_multiplier_title_content, View.SCALE_Y, 1.2f, 1f);
        multiplierTitleGrowY.setDuration(400);
        multiplierTitleGrowY.setInterpolator(new OvershootInterpolator());

        AnimatorSet multiplierTitlePopUpAnimator = new AnimatorSet();
        multiplierTitlePopUpAnimator.playTogether(multiplierTitleFadeIn, multiplierTitleGrow, multiplierTitleGrowY);
        multiplierTitlePopUpAnimator.start();

        iv_box_obtain_multiplier_icon.setScaleX(1f);
        iv_box_obtain_multiplier_icon.setScaleX(1f);
        iv_box_obtain_multiplier_icon.setImageAlpha(0);

        PropertyValuesHolder multiplierFadeInPvh = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.35f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator multiplierValueFadeIn = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_multiplier_icon, multiplierFadeInPvh);

        Keyframe kTranslationYMultiplier0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kTranslationYMultiplier0Point35 = Keyframe.ofFloat(0.35f, -activity.screenHeight * 0.035f);
        Keyframe kTranslationYMultiplier0Point5 = Keyframe.ofFloat(0.5f, -activity.screenHeight * 0.05f);
        Keyframe kTranslationYMultiplier0Point65 = Keyframe.ofFloat(0.65f, -activity.screenHeight * 0.035f);
        Keyframe kTranslationYMultiplier1 = Keyframe.ofFloat(1f, 0);

        PropertyValuesHolder pvhTranslationYMultiplier = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y , kTranslationYMultiplier0, kTranslationYMultiplier0Point35, kTranslationYMultiplier0Point5, kTranslationYMultiplier0Point65, kTranslationYMultiplier1);
        ObjectAnimator animatorTranslationYMultiplier = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_multiplier_icon, pvhTranslationYMultiplier);

        Keyframe kScaleXMultiplier0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kScaleXMultiplier0Point35 = Keyframe.ofFloat(0.35f, 0.75f);
        Keyframe kScaleXMultiplier0Point5 = Keyframe.ofFloat(0.5f, 0.725f);
        Keyframe kScaleXMultiplier0Point65 = Keyframe.ofFloat(0.65f, 0.75f);
        Keyframe kScaleXMultiplier1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleXMultiplier = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXMultiplier0, kScaleXMultiplier0Point35, kScaleXMultiplier0Point5, kScaleXMultiplier0Point65, kScaleXMultiplier1);
        ObjectAnimator animatorScaleXMultiplier = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_multiplier_icon, pvhScaleXMultiplier);

        Keyframe kScaleYMultiplier0 = Keyframe.ofFloat(0f, 0.1f);
        Keyframe kScaleYMultiplier0Point35 = Keyframe.ofFloat(0.35f, 1.1f);
        Keyframe kScaleYMultiplier0Point5 = Keyframe.ofFloat(0.5f, 1.125f);
        Keyframe kScaleYMultiplier0Point65 = Keyframe.ofFloat(0.65f, 1.1f);
        Keyframe kScaleYMultiplier1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleYMultiplier = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYMultiplier0, kScaleYMultiplier0Point35, kScaleYMultiplier0Point5, kScaleYMultiplier0Point65, kScaleYMultiplier1);
        ObjectAnimator animatorScaleYMultiplier = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_multiplier_icon, pvhScaleYMultiplier);

        coinGemAnimatorSet = new AnimatorSet();
        coinGemAnimatorSet.setDuration(750);
        coinGemAnimatorSet.setStartDelay(200);
        coinGemAnimatorSet.playTogether(multiplierValueFadeIn, animatorScaleXMultiplier, animatorScaleYMultiplier);
        coinGemAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isMultiplierAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        coinGemAnimatorSet.start();

        // Only an increase is stored, and it also becomes the current multiplier before
        // preferences are saved. Example: with a maximum of 15, a 20 reward sets both values to
        // 20; a 10 reward changes nothing.
        if (activity.maxBattleMultiplier < multiplierValue) {
            activity.maxBattleMultiplier = multiplierValue;
            activity.currentBattleMultiplier = multiplierValue;
            activity.savePreferencesData();
        }

        // Found by its tag. If no profile fragment is attached, nothing is refreshed.
        ProfileFragment profileFragment = (ProfileFragment) getFragmentManager().findFragmentByTag("ProfileFragment");
        if (profileFragment != null) {
            profileFragment.updatePlayButton(null);
        }

        activity.playSound(SoundRetriever.getSound("BoxObtainStars"));
    }

    /**
     * New-brawler screen, the longest at 4500ms, with taps dropped for its whole length by
     * isNewBrawlerAnimating. A shadow silhouette spins in the centre while random overlay frames
     * flicker. At about 3.2s the shadow swaps for the model, the rarity background and rays
     * appear, and the model slides to its place; the info pane and texts follow near the end. The
     * brawler is unlocked after everything is set up.
     */
    public void showObtainNewBrawler(BoxItem nextItem) {
        removeAllImageViews();

        isNewBrawlerAnimating = true;

        String brawlerName = nextItem.itemName;
        Brawler obtainedBrawler = activity.brawlerCollection.getBrawlerFromName(brawlerName);

        // Default for any rarity not listed below. TrophyRoadReward and SuperRare also use it, and
        // Rare uses the gem background.
        int backgroundID = R.drawable.bs_blue_background;
        if (obtainedBrawler.rarity.equals("TrophyRoadReward")) {
            backgroundID = R.drawable.bs_blue_background;
        }
        else if (obtainedBrawler.rarity.equals("Rare")) {
            backgroundID = R.drawable.box_obtain_gems_background;
        }
        else if (obtainedBrawler.rarity.equals("SuperRare")) {
            backgroundID = R.drawable.bs_blue_background;
        }
        else if (obtainedBrawler.rarity.equals("Mythic")) {
            backgroundID = R.drawable.box_obtain_new_brawler_mythic_background;
        }
        else if (obtainedBrawler.rarity.equals("Epic")) {
            backgroundID = R.drawable.box_obtain_new_brawler_epic_background;
        }
        else if (obtainedBrawler.rarity.equals("Legendary")) {
            backgroundID = R.drawable.box_obtain_new_brawler_legendary_background;
        }
        else if (obtainedBrawler.rarity.equals("Chromatic")) {
            backgroundID = R.drawable.box_obtain_new_brawler_chromatic_background;
        }

        iv_box_obtain_background.setImageResource(backgroundID);
        // Background, rays, model, info pane and texts all start hidden; the timeline below
        // reveals them.
        iv_box_obtain_background.setImageAlpha(0);

        iv_box_obtain_background_ray_overlay.setImageResource(R.drawable.box_obtain_center_ray);
        iv_box_obtain_background_ray_overlay.setImageAlpha(0);

        iv_box_obtain_new_brawler_spin_background.setImageResource(R.drawable.box_obtain_new_brawler_spin_background);

        iv_box_obtain_new_brawler_info_background.setImageResource(R.drawable.box_obtain_new_brawler_info_pane_background);
        iv_box_obtain_new_brawler_info_background.setImageAlpha(0);

        // Review mode shows the shadow image in place of the model, so the swap at the reveal
        // changes only the silhouette.
        if (activity.isReviewMode == true) {
            iv_box_obtain_new_brawler_image.setImageResource(ResourceRetriever.getBrawlerShadowWithName(brawlerName));
        }
        else {
            iv_box_obtain_new_brawler_image.setImageResource(ResourceRetriever.getBrawlerModelWithName(brawlerName));
        }
        iv_box_obtain_new_brawler_image.setImageAlpha(0);

        // The shadow is drawn in both modes; it is the spinning figure before the reveal.
        iv_box_obtain_new_brawler_shadow.setImageResource(ResourceRetriever.getBrawlerShadowWithName(brawlerName));

        UniversalTextView newBrawlerUnlockedTextView = new UniversalTextView(activity, 961, 121, TextRetriever.getString_Unlocked(activity.language), Color.WHITE, 0.825f, "Center", 0f, false);
        iv_box_obtain_new_brawler_unlocked_text_content.setImageBitmap(newBrawlerUnlockedTextView.getUniversalBitmap());
        iv_box_obtain_new_brawler_unlocked_text_content.setImageAlpha(0);

        if (activity.isReviewMode == true) {
            iv_box_obtain_new_brawler_icon.setImageResource(ResourceRetriever.getLowResBrawlerIconWithName(brawlerName));
        }
        else {
            iv_box_obtain_new_brawler_icon.setImageResource(ResourceRetriever.getBrawlerIconWithName(brawlerName));
        }
        iv_box_obtain_new_brawler_icon.setImageAlpha(0);

        UniversalTextView newBrawlerNameTextView = new UniversalTextView(activity, 627, 123, obtainedBrawler.getName(activity.language), Color.WHITE, 0.95f, "Center", 0f, true);
        iv_box_obtain_new_brawler_name_content.setImageBitmap(newBrawlerNameTextView.getUniversalBitmap());
        iv_box_obtain_new_brawler_name_content.setImageAlpha(0);

        // Counts the brawlers that share this rarity. rarityCollected starts at 1 and adds each
        // available one. The counts are taken before unlockNewBrawler runs at the end of this
        // method. Example: 5 epics with 2 available shows "3/5".
        int rarityTotal = 0;
        int rarityCollected = 1;
        for (int i = 0; i < activity.brawlerCollection.brawlerList.size(); i++) {
            Brawler brawler = activity.brawlerCollection.brawlerList.get(i);
            if (brawler.rarity.equals(obtainedBrawler.rarity)) {
                rarityTotal++;
                if (brawler.available) {
                    rarityCollected++;
                }
            }
        }

        // Stays empty when the rarity matches none of the branches, which leaves the stats line
        // blank.
        String rarityStatsText = "";
        if (obtainedBrawler.rarity.equals("TrophyRoadReward")) {
            rarityStatsText = rarityCollected + "/" + rarityTotal + " " + TextRetriever.getString_ThrophyRoadRewardBrawler(activity.language);
        }
        else if (obtainedBrawler.rarity.equals("Rare")) {
            rarityStatsText = rarityCollected + "/" + rarityTotal + " " + TextRetriever.getString_RareBrawler(activity.language);
        }
        else if (obtainedBrawler.rarity.equals("SuperRare")) {
            rarityStatsText = rarityCollected + "/" + rarityTotal + " " + TextRetriever.getString_SuperRareBrawler(activity.language);
        }
        else if (obtainedBrawler.rarity.equals("Epic")) {
            rarityStatsText = rarityCollected + "/" + rarityTotal + " " + TextRetriever.getString_EpicBrawler(activity.language);
        }
        else if (obtainedBrawler.rarity.equals("Mythic")) {
            rarityStatsText = rarityCollected + "/" + rarityTotal + " " + TextRetriever.getString_MythicBrawler(activity.language);
        }
        else if (obtainedBrawler.rarity.equals("Legendary")) {
            rarityStatsText = rarityCollected + "/" + rarityTotal + " " + TextRetriever.getString_LegendaryBrawler(activity.language);
        }
        else if (obtainedBrawler.rarity.equals("Chromatic")) {
            rarityStatsText = rarityCollected + "/" + rarityTotal + " " + TextRetriever.getString_ChromaticBrawler(activity.language);
        }

        // Text colour per rarity, with a default for unlisted ones. The star power and gadget
        // screens repeat the same table.
        int statsTextColor = 0xFF90E4FF;
        if (obtainedBrawler.rarity.equals("TrophyRoadReward")) {
            statsTextColor = 0xFF9AB9FF;
        }
        else if (obtainedBrawler.rarity.equals("Rare")) {
            statsTextColor = 0xFF17FF4E;
        }
        else if (obtainedBrawler.rarity.equals("SuperRare")) {
            statsTextColor = 0xFF2FA4FF;
        }
        else if (obtainedBrawler.rarity.equals("Mythic")) {
            statsTextColor = 0xFFFF2D55;
        }
        else if (obtainedBrawler.rarity.equals("Epic")) {
            statsTextColor = 0xFFFF2DDF;
        }
        else if (obtainedBrawler.rarity.equals("Legendary")) {
            statsTextColor = 0xFFFFCA27;
        }
        else if (obtainedBrawler.rarity.equals("Chromatic")) {
            statsTextColor = 0xFFF88F25;
        }
        
        UniversalTextView newBrawlerRarityCollectedTextView = new UniversalTextView(activity, 627, 60, rarityStatsText, statsTextColor, 0.725f, "Center", 0f, false);
        iv_box_obtain_new_brawler_rarity_completed_content.setImageBitmap(newBrawlerRarityCollectedTextView.getUniversalBitmap());
        iv_box_obtain_new_brawler_rarity_completed_content.setImageAlpha(0);

        // Screen positions need a finished layout; backgroundClick runs only after the first
        // layout pass. The offset moves the model frame so that the image's centre sits on the
        // background's centre. Example: a background centre x of 960 and an image centre x of 1300
        // give -340.
        int[] firstLocation = new int[2];
        iv_box_obtain_new_brawler_image.getLocationOnScreen(firstLocation);
        float imageXOnScreen = firstLocation[0];
        float imageYOnScreen = firstLocation[1];
        float imageWidthOnScreen = iv_box_obtain_new_brawler_image.getWidth();
        float imageHeightOnScreen = iv_box_obtain_new_brawler_image.getHeight();

        int[] secondLocation = new int[2];
        iv_box_obtain_background.getLocationOnScreen(secondLocation);
        float backgroundXOnScreen = secondLocation[0];
        float backgroundYOnScreen = secondLocation[1];
        float backgroundWidthOnScreen = iv_box_obtain_background.getWidth();
        float backgroundHeightOnScreen = iv_box_obtain_background.getHeight();

        float newBrawlerTXF = backgroundXOnScreen + backgroundWidthOnScreen/2 - (imageXOnScreen + imageWidthOnScreen/2);
        fl_iv_box_obtain_new_brawler_model.setTranslationX(newBrawlerTXF);
        float newBrawlerTYF = (backgroundYOnScreen  + backgroundHeightOnScreen/2) - (imageYOnScreen + imageHeightOnScreen/2);
        // The Y offset is set once and never animated, so the frame keeps this vertical position
        // for the whole sequence.
        fl_iv_box_obtain_new_brawler_model.setTranslationY(newBrawlerTYF);

        // Times as fractions of 4500ms. The spin background shows until 3262ms and is gone by
        // 3487ms. The rarity background and rays fade in over 3037-3262ms. The model appears over
        // 3150-3262ms while the shadow vanishes over the same span.
        PropertyValuesHolder pvhAlphaBG = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 255), Keyframe.ofInt(0.725f, 255), Keyframe.ofInt(0.775f, 0), Keyframe.ofInt(1f, 0));
        ObjectAnimator animatorBG = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_new_brawler_spin_background, pvhAlphaBG);

        PropertyValuesHolder pvhAlphaActivatedPG = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.675f, 0), Keyframe.ofInt(0.725f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaActivatedBG = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_background, pvhAlphaActivatedPG);

        PropertyValuesHolder pvhAlphaRay = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.675f, 0), Keyframe.ofInt(0.725f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaRay = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_background_ray_overlay, pvhAlphaRay);

        PropertyValuesHolder pvhAlphaAwayModel = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.7f, 0), Keyframe.ofInt(0.725f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorActivatedModel = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_new_brawler_image, pvhAlphaAwayModel);

        PropertyValuesHolder pvhAlphaDeactivatedPG = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 255), Keyframe.ofInt(0.7f, 255), Keyframe.ofInt(0.725f, 0), Keyframe.ofInt(1f, 0));
        ObjectAnimator animatorAlphaDeactivatedPG = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_new_brawler_shadow, pvhAlphaDeactivatedPG);

        // The info pane fades in over 3825-4050ms. The unlocked text, icon, name and rarity stats
        // follow over 3937-4162ms.
        PropertyValuesHolder pvhAlphaInfoPane = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.85f, 0), Keyframe.ofInt(0.9f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaInfoPane = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_new_brawler_info_background, pvhAlphaInfoPane);

        PropertyValuesHolder pvhAlphaUnlockedText = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.875f, 0), Keyframe.ofInt(0.925f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorUnlockedText = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_new_brawler_unlocked_text_content, pvhAlphaUnlockedText);

        PropertyValuesHolder pvhAlphaBrawlerIcon = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.875f, 0), Keyframe.ofInt(0.925f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorBrawlerIcon = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_new_brawler_icon, pvhAlphaBrawlerIcon);

        PropertyValuesHolder pvhAlphaNameText = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.875f, 0), Keyframe.ofInt(0.925f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorNameText = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_new_brawler_name_content, pvhAlphaNameText);

        PropertyValuesHolder pvhAlphaRarityText = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.875f, 0), Keyframe.ofInt(0.925f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorRarityText = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_new_brawler_rarity_completed_content, pvhAlphaRarityText);

        // The model frame grows from 0.1 to 1 by 3037ms, pops to 1.25 at the reveal and settles
        // back to 1 by 3487ms.
        Keyframe kScaleXFakeModelBG0 = Keyframe.ofFloat(0f, 0.1f);
        Keyframe kScaleXFakeModelBG0Point675 = Keyframe.ofFloat(0.675f, 1f);
        Keyframe kScaleXFakeModelBG0Point725 = Keyframe.ofFloat(0.725f, 1.25f);
        Keyframe kScaleXFakeModelBG0Point775 = Keyframe.ofFloat(0.775f, 1f);
        Keyframe kScaleXFakeModelBG1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleXFakeModelBG = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXFakeModelBG0, kScaleXFakeModelBG0Point675, kScaleXFakeModelBG0Point725, kScaleXFakeModelBG0Point775, kScaleXFakeModelBG1);
        ObjectAnimator animatorScaleXFakeModelBG = ObjectAnimator.ofPropertyValuesHolder(fl_iv_box_obtain_new_brawler_model, pvhScaleXFakeModelBG);

        Keyframe kScaleYFakeModelBG0 = Keyframe.ofFloat(0f, 0.1f);
        Keyframe kScaleYFakeModelBG0Point675 = Keyframe.ofFloat(0.675f, 1f);
        Keyframe kScaleYFakeModelBG0Point725 = Keyframe.ofFloat(0.725f, 1.25f);
        Keyframe kScaleYFakeModelBG0Point775 = Keyframe.ofFloat(0.775f, 1f);
        Keyframe kScaleYFakeModelBG1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleYFakeModelBG = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYFakeModelBG0, kScaleYFakeModelBG0Point675, kScaleYFakeModelBG0Point725, kScaleYFakeModelBG0Point775, kScaleYFakeModelBG1);
        ObjectAnimator animatorScaleYFakeModelBG = ObjectAnimator.ofPropertyValuesHolder(fl_iv_box_obtain_new_brawler_model, pvhScaleYFakeModelBG);

        // The middle keyframe sits at 0.75. The frame holds its centred X until 3375ms and then
        // slides back to its layout X by the end.
        Keyframe kTranslationXFakeModelBG0 = Keyframe.ofFloat(0f, newBrawlerTXF);
        Keyframe kTranslationXFakeModelBG0Point725 = Keyframe.ofFloat(0.75f, newBrawlerTXF);
        Keyframe kTranslationXFakeModelBG1 = Keyframe.ofFloat(1f, 0f);

        PropertyValuesHolder pvhTranslationXFakeModelBG = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kTranslationXFakeModelBG0, kTranslationXFakeModelBG0Point725, kTranslationXFakeModelBG1);
        ObjectAnimator  animatorTranslationXFakeModel = ObjectAnimator.ofPropertyValuesHolder(fl_iv_box_obtain_new_brawler_model, pvhTranslationXFakeModelBG);

        // A turning effect made from the shadow's scaleX. Every 0.08 of the duration (360ms) it
        // narrows from 1 to 0.5, jumps to -0.5 within 0.0001, widens to -1 (mirrored), narrows to
        // -0.5, jumps back to 0.5 and returns to 1. The jumps skip the edge-on moment. Nine turns
        // end at 0.72 (3240ms), and scaleX then stays at 1.
        Keyframe kScaleXSpinPG0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kScaleXSpinPG0Point02 = Keyframe.ofFloat(0.02f, 0.5f);
        Keyframe kScaleXSpinPG0Point0201 = Keyframe.ofFloat(0.0201f, -0.5f);
        Keyframe kScaleXSpinPG0Point04 = Keyframe.ofFloat(0.04f, -1f);
        Keyframe kScaleXSpinPG0Point06 = Keyframe.ofFloat(0.06f, -0.5f);
        Keyframe kScaleXSpinPG0Point0601 = Keyframe.ofFloat(0.0601f, 0.5f);
        Keyframe kScaleXSpinPG0Point08 = Keyframe.ofFloat(0.08f, 1f);
        Keyframe kScaleXSpinPG0Point1 = Keyframe.ofFloat(0.1f, 0.5f);
        Keyframe kScaleXSpinPG0Point1001 = Keyframe.ofFloat(0.1001f, -0.5f);
        Keyframe kScaleXSpinPG0Point12 = Keyframe.ofFloat(0.12f, -1f);
        Keyframe kScaleXSpinPG0Point14 = Keyframe.ofFloat(0.14f, -0.5f);
        Keyframe kScaleXSpinPG0Point1401 = Keyframe.ofFloat(0.1401f, 0.5f);
        Keyframe kScaleXSpinPG0Point16 = Keyframe.ofFloat(0.16f, 1f);
        Keyframe kScaleXSpinPG0Point18 = Keyframe.ofFloat(0.18f, 0.5f);
        Keyframe kScaleXSpinPG0Point1801 = Keyframe.ofFloat(0.1801f, -0.5f);
        Keyframe kScaleXSpinPG0Point2 = Keyframe.ofFloat(0.2f, -1f);
        Keyframe kScaleXSpinPG0Point22 = Keyframe.ofFloat(0.22f, -0.5f);
        Keyframe kScaleXSpinPG0Point2201 = Keyframe.ofFloat(0.2201f, 0.5f);
        Keyframe kScaleXSpinPG0Point24 = Keyframe.ofFloat(0.24f, 1f);
        Keyframe kScaleXSpinPG0Point26 = Keyframe.ofFloat(0.26f, 0.5f);
        Keyframe kScaleXSpinPG0Point2601 = Keyframe.ofFloat(0.2601f, -0.5f);
        Keyframe kScaleXSpinPG0Point28 = Keyframe.ofFloat(0.28f, -1f);
        Keyframe kScaleXSpinPG0Point3 = Keyframe.ofFloat(0.3f, -0.5f);
        Keyframe kScaleXSpinPG0Point3001 = Keyframe.ofFloat(0.3001f, 0.5f);
        Keyframe kScaleXSpinPG0Point32 = Keyframe.ofFloat(0.32f, 1.0f);
        Keyframe kScaleXSpinPG0Point34 = Keyframe.ofFloat(0.34f, 0.5f);
        Keyframe kScaleXSpinPG0Point3401 = Keyframe.ofFloat(0.3401f, -0.5f);
        Keyframe kScaleXSpinPG0Point36 = Keyframe.ofFloat(0.36f, -1f);
        Keyframe kScaleXSpinPG0Point38 = Keyframe.ofFloat(0.38f, -0.5f);
        Keyframe kScaleXSpinPG0Point3801 = Keyframe.ofFloat(0.3801f, 0.5f);
        Keyframe kScaleXSpinPG0Point4 = Keyframe.ofFloat(0.4f, 1.0f);
        Keyframe kScaleXSpinPG0Point42 = Keyframe.ofFloat(0.42f, 0.5f);
        Keyframe kScaleXSpinPG0Point4201 = Keyframe.ofFloat(0.4201f, -0.5f);
        Keyframe kScaleXSpinPG0Point44 = Keyframe.ofFloat(0.44f, -1f);
        Keyframe kScaleXSpinPG0Point46 = Keyframe.ofFloat(0.46f, -0.5f);
        Keyframe kScaleXSpinPG0Point4601 = Keyframe.ofFloat(0.4601f, 0.5f);
        Keyframe kScaleXSpinPG0Point48 = Keyframe.ofFloat(0.48f, 1f);
        Keyframe kScaleXSpinPG0Point5 = Keyframe.ofFloat(0.5f, 0.5f);
        Keyframe kScaleXSpinPG0Point5001 = Keyframe.ofFloat(0.5001f, -0.5f);
        Keyframe kScaleXSpinPG0Point52 = Keyframe.ofFloat(0.52f, -1f);
        Keyframe kScaleXSpinPG0Point54 = Keyframe.ofFloat(0.54f, -0.5f);
        Keyframe kScaleXSpinPG0Point5401 = Keyframe.ofFloat(0.5401f, 0.5f);
        Keyframe kScaleXSpinPG0Point56 = Keyframe.ofFloat(0.56f, 1f);
        Keyframe kScaleXSpinPG0Point58 = Keyframe.ofFloat(0.58f, 0.5f);
        Keyframe kScaleXSpinPG0Point5801 = Keyframe.ofFloat(0.5801f, -0.5f);
        Keyframe kScaleXSpinPG0Point6 = Keyframe.ofFloat(0.6f, -1f);
        Keyframe kScaleXSpinPG0Point62 = Keyframe.ofFloat(0.62f, -0.5f);
        Keyframe kScaleXSpinPG0Point6201 = Keyframe.ofFloat(0.6201f, 0.5f);
        Keyframe kScaleXSpinPG0Point64 = Keyframe.ofFloat(0.64f, 1f);
        Keyframe kScaleXSpinPG0Point66 = Keyframe.ofFloat(0.66f, 0.5f);
        Keyframe kScaleXSpinPG0Point6601 = Keyframe.ofFloat(0.6601f, -0.5f);
        Keyframe kScaleXSpinPG0Point68 = Keyframe.ofFloat(0.68f, -1f);
        Keyframe kScaleXSpinPG0Point7 = Keyframe.ofFloat(0.7f, -0.5f);
        Keyframe kScaleXSpinPG0Point7001 = Keyframe.ofFloat(0.7001f, 0.5f);
        Keyframe kScaleXSpinPG0Point72 = Keyframe.ofFloat(0.72f, 1f);
        Keyframe kScaleXSpinPG01 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleXSpinModel = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                kScaleXSpinPG0, kScaleXSpinPG0Point02, kScaleXSpinPG0Point0201, kScaleXSpinPG0Point04, kScaleXSpinPG0Point06, kScaleXSpinPG0Point0601, kScaleXSpinPG0Point08, kScaleXSpinPG0Point1, kScaleXSpinPG0Point1001, kScaleXSpinPG0Point12, kScaleXSpinPG0Point14, kScaleXSpinPG0Point1401, kScaleXSpinPG0Point16, kScaleXSpinPG0Point18, kScaleXSpinPG0Point1801, kScaleXSpinPG0Point2,
                kScaleXSpinPG0Point22, kScaleXSpinPG0Point2201, kScaleXSpinPG0Point24, kScaleXSpinPG0Point26, kScaleXSpinPG0Point2601, kScaleXSpinPG0Point28, kScaleXSpinPG0Point3, kScaleXSpinPG0Point3001, kScaleXSpinPG0Point32, kScaleXSpinPG0Point34, kScaleXSpinPG0Point3401, kScaleXSpinPG0Point36,
                kScaleXSpinPG0Point38, kScaleXSpinPG0Point3801, kScaleXSpinPG0Point4, kScaleXSpinPG0Point42, kScaleXSpinPG0Point4201, kScaleXSpinPG0Point44, kScaleXSpinPG0Point46, kScaleXSpinPG0Point4601, kScaleXSpinPG0Point48, kScaleXSpinPG0Point5, kScaleXSpinPG0Point5001, kScaleXSpinPG0Point52,
                kScaleXSpinPG0Point54, kScaleXSpinPG0Point5401, kScaleXSpinPG0Point56, kScaleXSpinPG0Point58, kScaleXSpinPG0Point5801, kScaleXSpinPG0Point6, kScaleXSpinPG0Point62, kScaleXSpinPG0Point6201, kScaleXSpinPG0Point64, kScaleXSpinPG0Point66, kScaleXSpinPG0Point6601, kScaleXSpinPG0Point68,
                kScaleXSpinPG0Point7, kScaleXSpinPG0Point7001, kScaleXSpinPG0Point72, kScaleXSpinPG01);
        // The turn animates only the shadow; the model image in the same frame is still hidden at
        // that point.
        ObjectAnimator animatorSideShowSpinScaleXModel = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_new_brawler_shadow, pvhScaleXSpinModel);

        // A local set, not a field, so removeAllImageViews does not cancel it; taps stay blocked
        // until it ends anyway.
        AnimatorSet newBrawlerAnimatorSet = new AnimatorSet();
        newBrawlerAnimatorSet.setDuration(4500);
        newBrawlerAnimatorSet.playTogether(animatorBG, animatorAlphaActivatedBG, animatorAlphaRay, animatorScaleXFakeModelBG, animatorScaleYFakeModelBG, animatorTranslationXFakeModel,
                animatorBrawlerIcon, animatorNameText, animatorAlphaInfoPane, animatorUnlockedText, animatorRarityText, animatorActivatedModel, animatorAlphaDeactivatedPG, animatorSideShowSpinScaleXModel);
        newBrawlerAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The only place that re-enables taps for this screen.
                isNewBrawlerAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        newBrawlerAnimatorSet.start();

        // Builds 30 overlay frames in advance. Each random index picks one of eight drawables,
        // with the first drawable as the fallback.
        ArrayList<Integer> spinOverlayIDList = new ArrayList<>();
        int spinFrameCount = 30;
        for (int i = 0; i < spinFrameCount; i++) {
            int randomID = MainActivity.getRandomNumberBetween(1,8);
            int overlayID = R.drawable.box_obtain_new_brawler_spin_overlay_1;
            if (randomID == 1) {
                overlayID = R.drawable.box_obtain_new_brawler_spin_overlay_1;
            }
            else if (randomID == 2) {
                overlayID = R.drawable.box_obtain_new_brawler_spin_overlay_2;
            }
            else if (randomID == 3) {
                overlayID = R.drawable.box_obtain_new_brawler_spin_overlay_3;
            }
            else if (randomID == 4) {
                overlayID = R.drawable.box_obtain_new_brawler_spin_overlay_4;
            }
            else if (randomID == 5) {
                overlayID = R.drawable.box_obtain_new_brawler_spin_overlay_5;
            }
            else if (randomID == 6) {
                overlayID = R.drawable.box_obtain_new_brawler_spin_overlay_6;
            }
            else if (randomID == 7) {
                overlayID = R.drawable.box_obtain_new_brawler_spin_overlay_7;
            }
            else if (randomID == 8) {
                overlayID = R.drawable.box_obtain_new_brawler_spin_overlay_8;
            }
            spinOverlayIDList.add(overlayID);
        }

        // One frame every 91ms starting at time 0, so 30 frames cover about 2730ms during the
        // turn. The tick after the last frame clears the overlay and cancels the timer.
        Timer spinTimer = new Timer();
        spinTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (spinOverlayIDList.size() > 0) {
                                int overlayID = spinOverlayIDList.get(0);
                                spinOverlayIDList.remove(0);

                                iv_box_obtain_new_brawler_spin_overlay.setImageResource(overlayID);
                            }
                            else {
                                iv_box_obtain_new_brawler_spin_overlay.setImageDrawable(null);
                                spinTimer.cancel();
                            }
                        }
                    });
                }
                else {
                    spinTimer.cancel();
                }
            }
        }, 0, 91);

        // Unlocked after the rarity counts above were taken.
        activity.brawlerCollection.unlockNewBrawler(nextItem.itemName);
        activity.playSound(SoundRetriever.getSound("BoxNewBrawlerRollOut"));
    }

    /**
     * Star power screen. The icon pops in while the info pane, brawler icon, name and a collected
     * count fade in over 1000ms, and taps are dropped until the set ends. The star power is
     * unlocked only after the flags behind the count have been read.
     */
    public void showObtainStarPower(BoxItem nextItem) {
        removeAllImageViews();
        isStarPowerAnimating = true;

        String brawlerName = nextItem.itemName;
        Brawler obtainedBrawler = activity.brawlerCollection.getBrawlerFromName(brawlerName);

        iv_box_obtain_background.setImageResource(R.drawable.box_obtain_star_power_background);

        iv_box_obtain_background_floating_icons_1.setImageResource(R.drawable.box_obtain_star_power_background_overlay);
        iv_box_obtain_background_floating_icons_2.setImageResource(R.drawable.box_obtain_star_power_background_overlay);

        // itemQuantity is passed with the brawler name to choose the star power icon, and again to
        // unlockStarPower below.
        iv_box_obtain_star_power_icon.setImageResource(ResourceRetriever.getStarPowerIconWithName(nextItem.itemName, nextItem.itemQuantity));
        iv_box_obtain_star_power_icon.setImageAlpha(0);

        UniversalTextView starPowerTitleTextView = new UniversalTextView(activity, 961, 121, TextRetriever.getString_StarPower(activity.language), Color.WHITE, 0.825f, "Center", 0f, false);
        iv_box_obtain_star_power_text_content.setImageBitmap(starPowerTitleTextView.getUniversalBitmap());
        iv_box_obtain_star_power_text_content.setImageAlpha(0);
        
        iv_box_obtain_star_power_info_background.setImageResource(R.drawable.box_obtain_new_brawler_info_pane_background);
        iv_box_obtain_star_power_info_background.setImageAlpha(0);

        if (activity.isReviewMode == true) {
            iv_box_obtain_star_power_brawler_icon.setImageResource(ResourceRetriever.getLowResBrawlerIconWithName(brawlerName));
        }
        else {
            iv_box_obtain_star_power_brawler_icon.setImageResource(ResourceRetriever.getBrawlerIconWithName(brawlerName));
        }
        iv_box_obtain_star_power_brawler_icon.setImageAlpha(0);

        int brawlerNameTextColor = 0xFF90E4FF;
        if (obtainedBrawler.rarity.equals("TrophyRoadReward")) {
            brawlerNameTextColor = 0xFF9AB9FF;
        }
        else if (obtainedBrawler.rarity.equals("Rare")) {
            brawlerNameTextColor = 0xFF17FF4E;
        }
        else if (obtainedBrawler.rarity.equals("SuperRare")) {
            brawlerNameTextColor = 0xFF2FA4FF;
        }
        else if (obtainedBrawler.rarity.equals("Mythic")) {
            brawlerNameTextColor = 0xFFFF2D55;
        }
        else if (obtainedBrawler.rarity.equals("Epic")) {
            brawlerNameTextColor = 0xFFFF2DDF;
        }
        else if (obtainedBrawler.rarity.equals("Legendary")) {
            brawlerNameTextColor = 0xFFFFCA27;
        }
        else if (obtainedBrawler.rarity.equals("Chromatic")) {
            brawlerNameTextColor = 0xFFF88F25;
        }

        UniversalTextView starPowerBrawlerNameTextView = new UniversalTextView(activity, 627, 123, obtainedBrawler.getName(activity.language), brawlerNameTextColor, 0.95f, "Center", 0f, true);
        iv_box_obtain_star_power_brawler_name_content.setImageBitmap(starPowerBrawlerNameTextView.getUniversalBitmap());
        iv_box_obtain_star_power_brawler_name_content.setImageAlpha(0);

        // Read before unlockStarPower runs. It shows "1/2" when neither star power was unlocked
        // and "2/2" when one already was.
        int collectedCount = 1;
        if (obtainedBrawler.starPowerUnlocked_1 || obtainedBrawler.starPowerUnlocked_2) {
            collectedCount = 2;
        }
        UniversalTextView starPowerCollectedTextView = new UniversalTextView(activity, 627, 60, collectedCount + "/2 " + TextRetriever.getString_StarPower(activity.language), 0xFFFFE776, 0.775f, "Center", 0f, false);
        iv_box_obtain_star_power_collected_content.setImageBitmap(starPowerCollectedTextView.getUniversalBitmap());
        iv_box_obtain_star_power_collected_content.setImageAlpha(0);

        // Timeline of 1000ms. The icon fades in by 300ms while scaling from 0.5 to 1.15 at 350ms
        // and back to 1 at 450ms. The pane fades in over 400-550ms; the title, brawler icon and
        // name over 500-700ms; the count over 875-925ms.
        PropertyValuesHolder pvhAlphaSPIcon = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.3f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaActivatedSPIcon = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_icon, pvhAlphaSPIcon);

        Keyframe kScaleXSPIcon0 = Keyframe.ofFloat(0f, 0.5f);
        Keyframe kScaleXSPIcon0Point35 = Keyframe.ofFloat(0.35f, 1.15f);
        Keyframe kScaleXSPIcon0Point45 = Keyframe.ofFloat(0.45f, 1f);
        Keyframe kScaleXSPIcon1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleXSPIcon = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXSPIcon0, kScaleXSPIcon0Point35, kScaleXSPIcon0Point45, kScaleXSPIcon1);
        ObjectAnimator animatorScaleXSPIcon = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_icon, pvhScaleXSPIcon);

        Keyframe kScaleYSPIcon0 = Keyframe.ofFloat(0f, 0.5f);
        Keyframe kScaleYSPIcon0Point35 = Keyframe.ofFloat(0.35f, 1.15f);
        Keyframe kScaleYSPIcon0Point45 = Keyframe.ofFloat(0.45f, 1f);
        Keyframe kScaleYSPIcon1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleYSPIcon = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYSPIcon0, kScaleYSPIcon0Point35, kScaleYSPIcon0Point45, kScaleYSPIcon1);
        ObjectAnimator animatorScaleYSPIcon = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_icon, pvhScaleYSPIcon);

        PropertyValuesHolder pvhAlphaSPInfoPane = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.4f, 0), Keyframe.ofInt(0.55f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaInfoPane = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_info_background, pvhAlphaSPInfoPane);

        PropertyValuesHolder pvhAlphaSPTitle = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.5f, 0), Keyframe.ofInt(0.7f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaActivatedSPTitle = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_text_content, pvhAlphaSPTitle);

        PropertyValuesHolder pvhAlphaSPBrawlerIcon = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.5f, 0), Keyframe.ofInt(0.7f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaActivatedSPBrawlerIcon = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_brawler_icon, pvhAlphaSPBrawlerIcon);

        PropertyValuesHolder pvhAlphaSPBrawlername = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.5f, 0), Keyframe.ofInt(0.7f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaActivatedSPBrawlerName = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_brawler_name_content, pvhAlphaSPBrawlername);

        PropertyValuesHolder pvhAlphaSPCollectedCount = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.875f, 0), Keyframe.ofInt(0.925f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaActivatedSPCollectedCount = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_collected_content, pvhAlphaSPCollectedCount);

        // A local set, so removeAllImageViews cannot cancel it; isStarPowerAnimating holds taps
        // off until it ends.
        AnimatorSet starPowerAnimatorSet = new AnimatorSet();
        starPowerAnimatorSet.setDuration(1000);
        starPowerAnimatorSet.playTogether(animatorScaleXSPIcon, animatorScaleYSPIcon, animatorAlphaActivatedSPIcon,
        animatorAlphaActivatedSPBrawlerIcon, animatorAlphaActivatedSPBrawlerName,
        animatorAlphaInfoPane, animatorAlphaActivatedSPTitle, animatorAlphaActivatedSPCollectedCount);
        starPowerAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isStarPowerAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        starPowerAnimatorSet.start();

        activity.brawlerCollection.unlockStarPower(nextItem.itemName, nextItem.itemQuantity);

        // "Item" matches neither fallback in showRemainingView, so the counter is drawn only when
        // items or bonuses remain.
        showRemainingView("Item");

        activity.playSound(SoundRetriever.getSound("BoxObtainStars"));
    }

    /**
     * Gadget screen that reuses the star power views, layout and 1000ms timeline. It shows an
     * unlocked line instead of a count, unlocks the gadget and drops taps through
     * isGadgetAnimating.
     */
    public void showObtainGadget(BoxItem nextItem) {

        removeAllImageViews();
        isGadgetAnimating = true;

        String brawlerName = nextItem.itemName;
        Brawler obtainedBrawler = activity.brawlerCollection.getBrawlerFromName(brawlerName);

        iv_box_obtain_background.setImageResource(R.drawable.box_obtain_star_power_background);

        iv_box_obtain_background_floating_icons_1.setImageResource(R.drawable.box_obtain_star_power_background_overlay);
        iv_box_obtain_background_floating_icons_2.setImageResource(R.drawable.box_obtain_star_power_background_overlay);

        // The gadget icon is chosen by the brawler name alone.
        iv_box_obtain_star_power_icon.setImageResource(ResourceRetriever.getGadgetIconWithName(nextItem.itemName));
        iv_box_obtain_star_power_icon.setImageAlpha(0);

        UniversalTextView starPowerTitleTextView = new UniversalTextView(activity, 961, 121, TextRetriever.getString_Gadget(activity.language), Color.WHITE, 0.825f, "Center", 0f, false);
        iv_box_obtain_star_power_text_content.setImageBitmap(starPowerTitleTextView.getUniversalBitmap());
        iv_box_obtain_star_power_text_content.setImageAlpha(0);

        iv_box_obtain_star_power_info_background.setImageResource(R.drawable.box_obtain_new_brawler_info_pane_background);
        iv_box_obtain_star_power_info_background.setImageAlpha(0);

        if (activity.isReviewMode == true) {
            iv_box_obtain_star_power_brawler_icon.setImageResource(ResourceRetriever.getLowResBrawlerIconWithName(brawlerName));
        }
        else {
            iv_box_obtain_star_power_brawler_icon.setImageResource(ResourceRetriever.getBrawlerIconWithName(brawlerName));
        }
        iv_box_obtain_star_power_brawler_icon.setImageAlpha(0);

        int brawlerNameTextColor = 0xFF90E4FF;
        if (obtainedBrawler.rarity.equals("TrophyRoadReward")) {
            brawlerNameTextColor = 0xFF9AB9FF;
        }
        else if (obtainedBrawler.rarity.equals("Rare")) {
            brawlerNameTextColor = 0xFF17FF4E;
        }
        else if (obtainedBrawler.rarity.equals("SuperRare")) {
            brawlerNameTextColor = 0xFF2FA4FF;
        }
        else if (obtainedBrawler.rarity.equals("Mythic")) {
            brawlerNameTextColor = 0xFFFF2D55;
        }
        else if (obtainedBrawler.rarity.equals("Epic")) {
            brawlerNameTextColor = 0xFFFF2DDF;
        }
        else if (obtainedBrawler.rarity.equals("Legendary")) {
            brawlerNameTextColor = 0xFFFFCA27;
        }
        else if (obtainedBrawler.rarity.equals("Chromatic")) {
            brawlerNameTextColor = 0xFFF88F25;
        }

        UniversalTextView starPowerBrawlerNameTextView = new UniversalTextView(activity, 627, 123, obtainedBrawler.getName(activity.language), brawlerNameTextColor, 0.95f, "Center", 0f, true);
        iv_box_obtain_star_power_brawler_name_content.setImageBitmap(starPowerBrawlerNameTextView.getUniversalBitmap());
        iv_box_obtain_star_power_brawler_name_content.setImageAlpha(0);

        // Fixed text and colour here, unlike the star power screen's count.
        UniversalTextView starPowerCollectedTextView = new UniversalTextView(activity, 627, 60, TextRetriever.getString_Unlocked(activity.language), 0xFF00EB00, 0.775f, "Center", 0f, false);
        iv_box_obtain_star_power_collected_content.setImageBitmap(starPowerCollectedTextView.getUniversalBitmap());
        iv_box_obtain_star_power_collected_content.setImageAlpha(0);

        PropertyValuesHolder pvhAlphaSPIcon = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.3f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaActivatedSPIcon = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_icon, pvhAlphaSPIcon);

        Keyframe kScaleXSPIcon0 = Keyframe.ofFloat(0f, 0.5f);
        Keyframe kScaleXSPIcon0Point35 = Keyframe.ofFloat(0.35f, 1.15f);
        Keyframe kScaleXSPIcon0Point45 = Keyframe.ofFloat(0.45f, 1f);
        Keyframe kScaleXSPIcon1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleXSPIcon = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXSPIcon0, kScaleXSPIcon0Point35, kScaleXSPIcon0Point45, kScaleXSPIcon1);
        ObjectAnimator animatorScaleXSPIcon = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_icon, pvhScaleXSPIcon);

        Keyframe kScaleYSPIcon0 = Keyframe.ofFloat(0f, 0.5f);
        Keyframe kScaleYSPIcon0Point35 = Keyframe.ofFloat(0.35f, 1.15f);
        Keyframe kScaleYSPIcon0Point45 = Keyframe.ofFloat(0.45f, 1f);
        Keyframe kScaleYSPIcon1 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleYSPIcon = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYSPIcon0, kScaleYSPIcon0Point35, kScaleYSPIcon0Point45, kScaleYSPIcon1);
        ObjectAnimator animatorScaleYSPIcon = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_icon, pvhScaleYSPIcon);

        PropertyValuesHolder pvhAlphaSPInfoPane = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.4f, 0), Keyframe.ofInt(0.55f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaInfoPane = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_info_background, pvhAlphaSPInfoPane);

        PropertyValuesHolder pvhAlphaSPTitle = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.5f, 0), Keyframe.ofInt(0.7f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaActivatedSPTitle = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_text_content, pvhAlphaSPTitle);

        PropertyValuesHolder pvhAlphaSPBrawlerIcon = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.5f, 0), Keyframe.ofInt(0.7f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaActivatedSPBrawlerIcon = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_brawler_icon, pvhAlphaSPBrawlerIcon);

        PropertyValuesHolder pvhAlphaSPBrawlername = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.5f, 0), Keyframe.ofInt(0.7f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaActivatedSPBrawlerName = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_brawler_name_content, pvhAlphaSPBrawlername);

        PropertyValuesHolder pvhAlphaSPCollectedCount = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.875f, 0), Keyframe.ofInt(0.925f, 255), Keyframe.ofInt(1f, 255));
        ObjectAnimator animatorAlphaActivatedSPCollectedCount = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_star_power_collected_content, pvhAlphaSPCollectedCount);

        AnimatorSet starPowerAnimatorSet = new AnimatorSet();
        starPowerAnimatorSet.setDuration(1000);
        starPowerAnimatorSet.playTogether(animatorScaleXSPIcon, animatorScaleYSPIcon, animatorAlphaActivatedSPIcon,
                animatorAlphaActivatedSPBrawlerIcon, animatorAlphaActivatedSPBrawlerName,
                animatorAlphaInfoPane, animatorAlphaActivatedSPTitle, animatorAlphaActivatedSPCollectedCount);
        starPowerAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isGadgetAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        starPowerAnimatorSet.start();

        // Unlocked after the screen is fully set up, as on the star power screen.
        activity.brawlerCollection.unlockGadget(nextItem.itemName);

        showRemainingView("Item");

        activity.playSound(SoundRetriever.getSound("BoxObtainStars"));
    }

    /**
     * Final box-mode screen. One bitmap per received item is laid out in two rows, items and
     * bonuses, then the headings are added and taps are dropped for 450ms. After that
     * isSummaryShown is true and the next tap dismisses.
     */
    public void showSummaryView() {
        isSummaryProcessing = true;

        removeAllImageViews();

        iv_box_obtain_background.setImageResource(R.drawable.box_obtain_doubler_background);

        iv_box_obtain_background_ray_overlay.setImageResource(R.drawable.box_obtain_center_ray);

        //construct the summary item list
        int bonusItemCount = 0;
        // Rows are filled in the order the items were received.
        for (int i = 0; i < receivedItemList.size(); i++) {
            BoxItem boxItem = receivedItemList.get(i);

            BoxObtainSummaryItemView boxObtainSummaryItemView = new BoxObtainSummaryItemView(activity, boxItem.itemTitle, boxItem.itemName, boxItem.itemQuantity);

            ImageView imageView = new ImageView(activity);
            // WRAP_CONTENT width with adjustViewBounds lets each bitmap take its width from the
            // row height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(boxObtainSummaryItemView.getSummaryBitmap());

            // Coins and the brawler-related titles go to the items row. Anything else, such as
            // gems, tickets, doublers and multipliers, goes to the bonus row and is counted.
            if (!boxItem.itemName.equals("Coins") && !boxItem.itemTitle.equals("PowerPoint") && !boxItem.itemTitle.equals("NewBrawler") && !boxItem.itemTitle.equals("StarPower") && !boxItem.itemTitle.equals("Gadget")) {
                bonusItemCount++;
                ll_box_obtain_received_bonus_content.addView(imageView);
            }
            else {
                ll_box_obtain_received_items_content.addView(imageView);
            }

            summaryItemList.add(boxItem);
        }

        UniversalTextView youGotTextView = new UniversalTextView(activity, 620, 80, TextRetriever.getString_YouGot(activity.language), 0xFF99FFFF, 0.725f, "Center", 0f, true);
        iv_box_obtain_summary_you_got_text.setImageBitmap(youGotTextView.getUniversalBitmap());

        // The bonus heading appears only when at least one item went to the bonus row.
        if (bonusItemCount > 0) {
            UniversalTextView summaryBonusTextView = new UniversalTextView(activity, 620, 74, TextRetriever.getString_BonusItems(activity.language), 0xFFFFFF99, 0.675f, "Center", 0f, true);
            iv_box_obtain_summary_bonus_text.setImageBitmap(summaryBonusTextView.getUniversalBitmap());
        }

        //block further taps for a short moment
        Timer timer = new Timer();
        // 450ms, longer than the 275ms item screens use. Both flags change together on the UI
        // thread, so backgroundClick never sees the summary as both done and still processing.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isSummaryShown = true;
                            isSummaryProcessing = false;
                        }
                    });
                }
            }
        }, 450);

        activity.playSound(SoundRetriever.getSound("BoxSummaryPopup"));
    }

    /**
     * Draws the counter of items still in the queue, in box mode only. PowerPoint and NewBrawler
     * count as items; Gems, Tickets and Doubler as bonuses; anything else as neither. The items
     * label wins whenever any items remain, then bonuses; when both counts are zero, primaryType
     * picks which label shows 0. Example: after a power point with only two gems left, it shows
     * bonuses remaining 2.
     */
    public void showRemainingView(String primaryType) {
        //only shown when opening a box
        if (mode.equals("Box")) {
            int itemCount = 0;
            int bonusCount = 0;
            // Runs after the current item was removed, so the count leaves it out.
            for (int i = 0; i < obtainedItemList.size(); i++) {
                BoxItem boxItem = obtainedItemList.get(i);

                if (boxItem.itemTitle.equals("PowerPoint") || boxItem.itemTitle.equals("NewBrawler")) {
                    itemCount++;
                }
                else {
                    // Coins, StarPower, Gadget and Multiplier items fall here but match none of
                    // these names, so they count toward neither total.
                    if (boxItem.itemName.equals("Gems") || boxItem.itemName.equals("Tickets") || boxItem.itemName.equals("Doubler")) {
                        bonusCount++;
                    }
                }
            }

            // Example: with nothing left, primaryType "Items" shows items remaining 0 and "Bonus"
            // shows bonuses remaining 0. Any other string draws nothing.
            if (itemCount > 0 || (itemCount == 0 && bonusCount == 0 && primaryType.equals("Items"))) {
                UniversalTextView itemRemainingLabelTextView = new UniversalTextView(activity, 567, 60, TextRetriever.getString_ItemsRemaining(activity.language), Color.WHITE, 0.75f, "Right", 0f, true);
                iv_box_obtain_remaining_label_content.setImageBitmap(itemRemainingLabelTextView.getUniversalBitmap());

                iv_box_obtain_remaining_icon_background.setImageResource(R.drawable.box_obtain_remaining_item_count_background);

                UniversalTextView itemCountTextView = new UniversalTextView(activity, 105, 105, String.valueOf(itemCount), Color.WHITE, 0.625f, "Center", 0f, true);
                itemCountTextView.setThickness(UniversalTextView.THICKNESS.THIN);
                iv_box_obtain_remaining_value_content.setImageBitmap(itemCountTextView.getUniversalBitmap());
            }
            else if (bonusCount > 0 || (itemCount == 0 && bonusCount == 0 && primaryType.equals("Bonus"))) {
                UniversalTextView bonusRemainingLabelTextView = new UniversalTextView(activity, 567, 60, TextRetriever.getString_BonusRemaining(activity.language), Color.WHITE, 0.75f, "Right", 0f, true);
                iv_box_obtain_remaining_label_content.setImageBitmap(bonusRemainingLabelTextView.getUniversalBitmap());

                iv_box_obtain_remaining_icon_background.setImageResource(R.drawable.box_obtain_remaining_bonus_count_background);

                UniversalTextView bonusCountTextView = new UniversalTextView(activity, 105, 105, String.valueOf(bonusCount), Color.WHITE, 0.625f, "Center", 0f, true);
                bonusCountTextView.setThickness(UniversalTextView.THICKNESS.THIN);
                iv_box_obtain_remaining_value_content.setImageBitmap(bonusCountTextView.getUniversalBitmap());
            }
        }
    }

    /**
     * Ends the run. It notifies the video rewards and profile fragments if they are attached, then
     * removes this fragment through its tag and counts one action on the activity. With no
     * FragmentManager it does nothing. Nothing is removed, and no action is counted, unless a
     * fragment is found under the "BoxObtainFragment" tag.
     */
    public void dismissBoxObtainFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Found by tag. Each notified fragment is optional, and a missing one is skipped.
            VideoRewardsFragment videoRewardsFragment = (VideoRewardsFragment) getFragmentManager().findFragmentByTag("VideoRewardsFragment");
            if (videoRewardsFragment != null) {
                videoRewardsFragment.animateRewardIcons();
            }

            ProfileFragment profileFragment = (ProfileFragment) getFragmentManager().findFragmentByTag("ProfileFragment");
            if (profileFragment != null) {
                profileFragment.updateBackgroundFloatingIcons(null);
                profileFragment.resumeAnimation();
            }

            BoxObtainFragment boxObtainFragment = (BoxObtainFragment) fragmentManager.findFragmentByTag("BoxObtainFragment");
            if (boxObtainFragment != null) {
                // Removal goes through the instance found by tag, not necessarily this object.
                FragmentTransaction activityFragmentTransaction = fragmentManager.beginTransaction();
                activityFragmentTransaction.remove(boxObtainFragment);
                activityFragmentTransaction.commit();

                // Counted only when a removal was committed.
                if (activity != null) {
                    activity.increaseActionCount();
                }
            }
        }
    }

    /**
     * Resets the stage between screens. It cancels and nulls each animator set held in a field,
     * stops the exp bar timer, clears every image and both summary rows, then resets the ray
     * overlay's scale and alpha. The looping background animators, the title pop-ins and local
     * sets such as the new-brawler timeline are not touched here.
     */
    public void removeAllImageViews() {
        // Cancelling an AnimatorSet also calls its listeners' onAnimationEnd. The box-opening
        // listener relies on isTapOpenAnimating so that it does not show coins a second time.
        if (taptapPopupAnimatorSet != null) {
            taptapPopupAnimatorSet.cancel();
            taptapPopupAnimatorSet = null;
        }

        if (taptapShakeAnimatorSet != null) {
            taptapShakeAnimatorSet.cancel();
            taptapShakeAnimatorSet = null;
        }

        if (taptapOpenAnimatorSet != null) {
            taptapOpenAnimatorSet.cancel();
            taptapOpenAnimatorSet = null;
        }

        if (coinGemAnimatorSet != null) {
            coinGemAnimatorSet.cancel();
            coinGemAnimatorSet = null;
        }

        if (powerPointAnimatorSet != null) {
            powerPointAnimatorSet.cancel();
            powerPointAnimatorSet = null;
        }

        // barTimer is touched only when the flag says it was started; the field is null before the
        // first count-up.
        if (isBarTimerRunning) {
            isBarTimerRunning = false;
            barTimer.cancel();
        }

        // Clearing images does not stop a running property animator; only views that a new screen
        // sets again become visible.
        iv_box_obtain_background.setImageDrawable(null);
        iv_box_obtain_background_floating_icons_1.setImageDrawable(null);
        iv_box_obtain_background_floating_icons_2.setImageDrawable(null);
        iv_box_obtain_background_ray_overlay.setImageDrawable(null);
        iv_box_obtain_shine_overlay.setImageDrawable(null);
        iv_box_obtain_tap_tap_title_content.setImageDrawable(null);
        iv_box_obtain_box_image.setImageDrawable(null);
        iv_box_obtain_power_points_title_content.setImageDrawable(null);
        iv_box_obtain_purple_flag.setImageDrawable(null);
        iv_box_obtain_power_points_value_content.setImageDrawable(null);
        iv_box_obtain_brawler_badge_background.setImageDrawable(null);
        iv_box_obtain_brawler_icon.setImageDrawable(null);
        iv_box_obtain_brawler_name_content.setImageDrawable(null);
        iv_box_obtain_exp_progress_background.setImageDrawable(null);
        iv_box_obtain_exp_progress_content.setImageDrawable(null);
        iv_box_obtain_exp_value_content.setImageDrawable(null);
        iv_box_obtain_exp_pink_icon.setImageDrawable(null);
        iv_box_obtain_upgrade_available_text_content.setImageDrawable(null);
        iv_box_obtain_coin_gem_title_content.setImageDrawable(null);
        iv_box_obtain_coin_gem_icon.setImageDrawable(null);
        iv_box_obtain_coin_gem_value_content.setImageDrawable(null);
        iv_box_obtain_bonus_text_content.setImageDrawable(null);
        iv_box_obtain_ticket_doubler_label_content.setImageDrawable(null);
        iv_box_obtain_ticket_doubler_icon.setImageDrawable(null);
        iv_box_obtain_ticket_doubler_value_content.setImageDrawable(null);
        iv_box_obtain_remaining_label_content.setImageDrawable(null);
        iv_box_obtain_remaining_icon_background.setImageDrawable(null);
        iv_box_obtain_remaining_value_content.setImageDrawable(null);
        iv_box_obtain_summary_you_got_text.setImageDrawable(null);
        iv_box_obtain_summary_bonus_text.setImageDrawable(null);
        iv_box_obtain_new_brawler_image.setImageDrawable(null);
        iv_box_obtain_new_brawler_unlocked_text_content.setImageDrawable(null);
        iv_box_obtain_new_brawler_icon.setImageDrawable(null);
        iv_box_obtain_new_brawler_shadow.setImageDrawable(null);
        iv_box_obtain_new_brawler_spin_background.setImageDrawable(null);
        iv_box_obtain_new_brawler_spin_overlay.setImageDrawable(null);
        iv_box_obtain_new_brawler_name_content.setImageDrawable(null);
        iv_box_obtain_new_brawler_rarity_completed_content.setImageDrawable(null);
        iv_box_obtain_new_brawler_info_background.setImageDrawable(null);
        iv_box_obtain_star_power_icon.setImageDrawable(null);
        iv_box_obtain_star_power_text_content.setImageDrawable(null);
        iv_box_obtain_star_power_info_background.setImageDrawable(null);
        iv_box_obtain_star_power_brawler_icon.setImageDrawable(null);
        iv_box_obtain_star_power_brawler_name_content.setImageDrawable(null);
        iv_box_obtain_star_power_collected_content.setImageDrawable(null);
        iv_box_obtain_multiplier_title_content.setImageDrawable(null);
        iv_box_obtain_multiplier_icon.setImageDrawable(null);
        iv_box_obtain_multiplier_notification_content.setImageDrawable(null);

        // Empties the summary rows, so a later summary would not stack items on top of old ones.
        ll_box_obtain_received_bonus_content.removeAllViews();
        ll_box_obtain_received_items_content.removeAllViews();

        // Restores the values animateBackgroundRays set. This undoes the 1.25 scale and 175 alpha
        // of the power-point screen and the 0 alpha at the start of the new-brawler screen.
        iv_box_obtain_background_ray_overlay.setScaleX(1.75f);
        iv_box_obtain_background_ray_overlay.setScaleY(1.75f);
        iv_box_obtain_background_ray_overlay.setImageAlpha(255);
    }

    /**
     * Scrolls two copies of the overlay along a 10-degree tilt so that they tile without a gap.
     * Both are scaled to a square 1.35 screen heights tall and spaced one element apart. Icons 2
     * loops over 60s from behind; icons 1 first covers one element in 30s and then joins the same
     * 60s loop half a cycle behind. Example: screen and content height 1080 give scale 1.35,
     * element 1458, offsetX about 253 and offsetY about 1436.
     */
    public void animateBackgroundFloatingIcons(View rootView) {
        // A null rootView falls back to getView(). onCreateView passes its own root, since
        // getView() is not set while that method runs.
        if (rootView == null) {
            rootView = getView();
        }

        if (rootView != null) {
            float elementScale = 1.35f;
            float elementWidth = activity.screenHeight * elementScale;
            float elementHeight = elementWidth;
            // contentHeight must already hold its value; at 0 the float division gives an infinite
            // scale.
            float scaleForB = elementHeight/contentHeight;

            float rotatedDegree = 10;
            // Both offsets together make one element length along the tilted path, so a move of
            // (offsetX, -offsetY) shifts a copy by exactly its own height.
            float offsetX = (float) (elementHeight * Math.sin(Math.toRadians(rotatedDegree)));
            float offsetY = (float) (elementHeight * Math.cos(Math.toRadians(rotatedDegree)));

            iv_box_obtain_background_floating_icons_1.setRotation(rotatedDegree);
            iv_box_obtain_background_floating_icons_1.setScaleX(scaleForB);
            iv_box_obtain_background_floating_icons_1.setScaleY(scaleForB);

            iv_box_obtain_background_floating_icons_2.setRotation(rotatedDegree);
            iv_box_obtain_background_floating_icons_2.setScaleX(scaleForB);
            iv_box_obtain_background_floating_icons_2.setScaleY(scaleForB);
            // Icons 2 starts one element behind icons 1 along the path, so the two copies join
            // edge to edge.
            iv_box_obtain_background_floating_icons_2.setTranslationX(-offsetX);
            iv_box_obtain_background_floating_icons_2.setTranslationY(offsetY);


            // First leg only. It does not repeat and is not tracked, so it ends by itself after
            // 30s, exactly when the delayed loop below takes over.
            ObjectAnimator AtoRBottomXAnimator = ObjectAnimator.ofFloat(iv_box_obtain_background_floating_icons_1, View.TRANSLATION_X, 0f, offsetX);
            ObjectAnimator AtoRBottomYAnimator = ObjectAnimator.ofFloat(iv_box_obtain_background_floating_icons_1, View.TRANSLATION_Y, 0f, -offsetY);

            AnimatorSet AtoRBottomAnimatorSet = new AnimatorSet();
            AtoRBottomAnimatorSet.playTogether(AtoRBottomXAnimator, AtoRBottomYAnimator);
            AtoRBottomAnimatorSet.setInterpolator(new LinearInterpolator());
            AtoRBottomAnimatorSet.setDuration(30000);
            AtoRBottomAnimatorSet.start();

            // Moves two element lengths every 60s, the same speed as the 30s first leg of icons 1.
            ObjectAnimator LtoRTopXAnimator = ObjectAnimator.ofFloat(iv_box_obtain_background_floating_icons_2, View.TRANSLATION_X, -offsetX, offsetX);
            LtoRTopXAnimator.setRepeatMode(ValueAnimator.RESTART);
            LtoRTopXAnimator.setRepeatCount(ObjectAnimator.INFINITE);

            ObjectAnimator LtoRTopYAnimator = ObjectAnimator.ofFloat(iv_box_obtain_background_floating_icons_2, View.TRANSLATION_Y, offsetY, -offsetY);
            LtoRTopYAnimator.setRepeatMode(ValueAnimator.RESTART);
            LtoRTopYAnimator.setRepeatCount(ObjectAnimator.INFINITE);

            AnimatorSet LtoRTopAnimatorSet = new AnimatorSet();
            LtoRTopAnimatorSet.playTogether(LtoRTopXAnimator, LtoRTopYAnimator);
            LtoRTopAnimatorSet.setInterpolator(new LinearInterpolator());
            LtoRTopAnimatorSet.setDuration(60000);
            LtoRTopAnimatorSet.start();
            // Tracked so onDestroyView can cancel it; a set whose children repeat forever never
            // ends by itself.
            loopingAnimators.add(LtoRTopAnimatorSet);

            ObjectAnimator AtoRBottomXAnimator2 = ObjectAnimator.ofFloat(iv_box_obtain_background_floating_icons_1, View.TRANSLATION_X, -offsetX, offsetX);
            AtoRBottomXAnimator2.setRepeatMode(ValueAnimator.RESTART);
            AtoRBottomXAnimator2.setRepeatCount(ObjectAnimator.INFINITE);

            ObjectAnimator AtoRBottomYAnimator2 = ObjectAnimator.ofFloat(iv_box_obtain_background_floating_icons_1, View.TRANSLATION_Y, offsetY, -offsetY);
            AtoRBottomYAnimator2.setRepeatMode(ValueAnimator.RESTART);
            AtoRBottomYAnimator2.setRepeatCount(ObjectAnimator.INFINITE);

            AnimatorSet AtoRBottomAnimatorSet2 = new AnimatorSet();
            AtoRBottomAnimatorSet2.playTogether(AtoRBottomXAnimator2, AtoRBottomYAnimator2);
            AtoRBottomAnimatorSet2.setInterpolator(new LinearInterpolator());
            AtoRBottomAnimatorSet2.setDuration(60000);
            // Delayed by the first leg's 30s, which keeps icons 1 half a cycle away from icons 2.
            AtoRBottomAnimatorSet2.setStartDelay(30000);
            AtoRBottomAnimatorSet2.start();
            loopingAnimators.add(AtoRBottomAnimatorSet2);
        }
    }

    /**
     * Spins the ray overlay one full turn every 10s, forever, at scale 1.75. The animator is
     * tracked so onDestroyView cancels it. Screens change only the overlay's image, scale and
     * alpha, so the rotation keeps running across them.
     */
    public void animateBackgroundRays(View rootView) {
        if (rootView == null) {
            rootView = getView();
        }

        if (rootView != null) {
            iv_box_obtain_background_ray_overlay.setScaleX(1.75f);
            iv_box_obtain_background_ray_overlay.setScaleY(1.75f);

            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(iv_box_obtain_background_ray_overlay, View.ROTATION, 0, 360f);
            rotateAnimator.setDuration(10000);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.start();
            loopingAnimators.add(rotateAnimator);
        }
    }

    //parameter is nextBoxItem
    public void animateTapBox(final BoxItem nextItem) {
        // Box-opening animation for the first tap, run by backgroundClick for the Coins item. Over
        // 650ms the box squashes to 1.2 wide by 0.85 tall while sinking 1/32 of the screen height,
        // then shoots up a third of the screen and fades out from 455ms. In the last 130ms a shine
        // overlay fades in and grows to 1.75. Its end listener, or a tap during it, shows the coin
        // screen. Does nothing without a view.
        if (getView() != null) {
            // Set before the animation starts, so a tap from now on skips to coins through
            // backgroundClick.
            isTapOpenAnimating = true;

            // The box stays opaque until 0.7 (455ms), the same moment it starts to rise, and is
            // fully transparent at the end.
            PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 255), Keyframe.ofInt(0.7f, 255), Keyframe.ofInt(1f, 0));
            ObjectAnimator animatorAlpha = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_box_image, pvhAlpha);

            Keyframe kTranslationYTap0 = Keyframe.ofFloat(0f, 0f);
            Keyframe kTranslationYTap0Point7 = Keyframe.ofFloat(0.7f, activity.screenHeight / 32);
            Keyframe kTranslationYTap1 = Keyframe.ofFloat(1f, -activity.screenHeight / 3);

            PropertyValuesHolder pvhTranslationYTap = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y , kTranslationYTap0, kTranslationYTap0Point7, kTranslationYTap1);
            ObjectAnimator animatorTranslationYTap = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_box_image, pvhTranslationYTap);


            Keyframe kScaleXTap0 = Keyframe.ofFloat(0f, 1f);
            Keyframe kScaleXTap0Point55 = Keyframe.ofFloat(0.55f, 1.2f);
            Keyframe kScaleXTap0Point7 = Keyframe.ofFloat(0.7f, 1.2f);
            Keyframe kScaleXTap0Point85 = Keyframe.ofFloat(0.85f, 1.0f);
            Keyframe kScaleXTap1 = Keyframe.ofFloat(1f, 1f);

            PropertyValuesHolder pvhScaleXTap = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXTap0, kScaleXTap0Point55, kScaleXTap0Point7, kScaleXTap0Point85, kScaleXTap1);
            ObjectAnimator animatorScaleXTap = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_box_image, pvhScaleXTap);

            Keyframe kScaleYTap0 = Keyframe.ofFloat(0f, 1f);
            Keyframe kScaleYTap0Point55 = Keyframe.ofFloat(0.55f, 0.85f);
            Keyframe kScaleYTap0Point7 = Keyframe.ofFloat(0.7f, 0.85f);
            Keyframe kScaleYTap0Point85 = Keyframe.ofFloat(0.85f, 1.0f);
            Keyframe kScaleYTap1 = Keyframe.ofFloat(1f, 1f);

            PropertyValuesHolder pvhScaleYTap = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYTap0, kScaleYTap0Point55, kScaleYTap0Point7, kScaleYTap0Point85, kScaleYTap1);
            ObjectAnimator animatorScaleYTap = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_box_image, pvhScaleYTap);

            //shine animator

            iv_box_obtain_shine_overlay.setImageResource(R.drawable.box_obtain_tap_shine_overlay);
            iv_box_obtain_shine_overlay.setImageAlpha(0);

            // The shine stays invisible until 520ms, then reaches alpha 225 and scale 1.75 at
            // 650ms.
            PropertyValuesHolder pvhAlphaShine = PropertyValuesHolder.ofKeyframe("ImageAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.8f, 0), Keyframe.ofInt(1f, 225));
            ObjectAnimator animatorAlphaShine = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_shine_overlay, pvhAlphaShine);

            Keyframe kScaleXShine0 = Keyframe.ofFloat(0f, 1f);
            Keyframe kScaleXShine0Point8 = Keyframe.ofFloat(0.8f, 1f);
            Keyframe kScaleXShine1 = Keyframe.ofFloat(1f, 1.75f);

            PropertyValuesHolder pvhScaleXShine = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kScaleXShine0, kScaleXShine0Point8, kScaleXShine1);
            ObjectAnimator animatorScaleXShine = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_shine_overlay, pvhScaleXShine);

            Keyframe kScaleYShine0 = Keyframe.ofFloat(0f, 1f);
            Keyframe kScaleYShine0Point8 = Keyframe.ofFloat(0.8f, 1f);
            Keyframe kScaleYShine1 = Keyframe.ofFloat(1f, 1.75f);

            PropertyValuesHolder pvhScaleYShine = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kScaleYShine0, kScaleYShine0Point8, kScaleYShine1);
            ObjectAnimator animatorScaleYShine = ObjectAnimator.ofPropertyValuesHolder(iv_box_obtain_shine_overlay, pvhScaleYShine);

            // Held in a field so that the coin screen's removeAllImageViews cancels it when a tap
            // skips ahead.
            taptapOpenAnimatorSet = new AnimatorSet();
            taptapOpenAnimatorSet.setDuration(650);
            taptapOpenAnimatorSet.playTogether(animatorScaleXTap, animatorScaleYTap, animatorTranslationYTap, animatorAlpha, animatorAlphaShine, animatorScaleXShine, animatorScaleYShine);
            taptapOpenAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Skipped when a tap already cleared the flag and showed the coins.
                    if (isTapOpenAnimating) {
                        isTapOpenAnimating = false;
                        if (activity != null) {
                            showObtainCoins(nextItem);
                        }
                        else {
                            dismissBoxObtainFragment();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            taptapOpenAnimatorSet.start();

            //play the opening sound a little later
            Timer timer = new Timer();
            // Fires at 450ms, near the 455ms point where the box starts to rise. It checks
            // activity again on the UI thread, since the view may have gone in between.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activity != null) {
                                    activity.playSound(SoundRetriever.getSound("BoxOpen"));
                                }
                            }
                        });
                    }
                }
            }, 450);
        }
    }

    /**
     * Clears activity so that pending timers and listeners stop. It also resets the activity's
     * box-opening flag and cancels the endless background loops so they stop animating the
     * destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity's flag is reset before the reference is dropped on the next line.
        activity.isBoxOpening = false;
        activity = null;

        // Only the tracked loops are cancelled here; timers and the other sets stop through their
        // own activity null checks or by ending.
        for (Animator animator : loopingAnimators) {
            animator.cancel();
        }
        loopingAnimators.clear();
    }
}
