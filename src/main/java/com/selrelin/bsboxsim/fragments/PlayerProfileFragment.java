/*
 * Builds the player profile screen as an Android fragment. onCreateView inflates the layout,
 * letterboxes the content to 16:9 against the activity's screen size, finds every ImageView, wires
 * four buttons, fills the background, name, icon and stats images, and starts the floating-icon
 * animation. All text is drawn into bitmaps by UniversalTextView and shown through ImageViews,
 * reading values such as name, language, counters and background colour from the MainActivity
 * cached in onCreate. The animation scales the icons by contentHeight, so it relies on
 * onCreateView having computed the content size first. onDestroyView cancels the stored animator
 * sets, and dismissPlayerProfileFragment resumes the profile fragment's animation and then removes
 * this fragment by its tag.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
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
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

/**
 * Holds references to every view it fills so the public update methods can redraw one section
 * without inflating the layout again.
 */
public class PlayerProfileFragment extends Fragment {

    //width and height of the content drawn on top of the background image
    public float contentWidth = 0.0f;
    /**
     * Both sizes stay 0 until onCreateView runs, and animateBackgroundFloatingIcons divides by
     * contentHeight, so it must not run before that.
     */
    public float contentHeight = 0.0f;

    //background
    public ImageView iv_player_profile_background;
    /**
     * Both icon layers use the same skull drawable and the same 10 degree tilt, and they move half
     * a loop apart so the background is never left empty.
     */
    public ImageView iv_player_profile_background_floating_icons_1; //skulls rotated 10 degrees
    public ImageView iv_player_profile_background_floating_icons_2; //skulls rotated 10 degrees
    
    //top bar
    public ImageView iv_player_profile_top_bar_name_content; //player name in the top bar
    //the profile section
    public ImageView iv_player_profile_icon_background;
    /**
     * Set from activity.userIconID through ResourceRetriever each time updatePlayerNameAndIcon
     * runs.
     */
    public ImageView iv_player_profile_icon; //changable by the player
    public ImageView iv_player_profile_icon_settings_overlay;
    /**
     * The whole frame takes the click, so taps on the icon, its background or the settings overlay
     * all reach the same listener.
     */
    public FrameLayout fl_player_profile_icon_button;
    public ImageView iv_player_profile_name_button_background;
    public ImageView iv_player_profile_name_text_content; //player name on the name button
    /**
     * Opens the same edit-name screen as the icon button.
     */
    public FrameLayout fl_player_profile_name_button;

    //the stats section
    public ImageView iv_player_profile_stats_highest_trophies_label_content;
    /**
     * The nine label images get localized text from TextRetriever, drawn in light grey.
     */
    public ImageView iv_player_profile_stats_collected_gems_label_content;
    public ImageView iv_player_profile_stats_collected_coins_label_content;
    public ImageView iv_player_profile_stats_total_battles_label_content;
    public ImageView iv_player_profile_stats_3v3_victories_label_content;
    public ImageView iv_player_profile_stats_showdown_victories_label_content;
    public ImageView iv_player_profile_stats_small_box_label_content;
    public ImageView iv_player_profile_stats_big_box_label_content;
    public ImageView iv_player_profile_stats_mega_box_label_content;

    /**
     * The nine value images show the activity's counters as plain decimal strings, drawn in white.
     */
    public ImageView iv_player_profile_stats_highest_trophies_value_content;
    public ImageView iv_player_profile_stats_collected_gems_value_content;
    public ImageView iv_player_profile_stats_collected_coins_value_content;
    public ImageView iv_player_profile_stats_total_battles_value_content;
    public ImageView iv_player_profile_stats_3v3_victories_value_content;
    public ImageView iv_player_profile_stats_showdown_victories_value_content;
    public ImageView iv_player_profile_stats_small_box_value_content;
    public ImageView iv_player_profile_stats_big_box_value_content;
    public ImageView iv_player_profile_stats_mega_box_value_content;
    
    //the bottom section
    public ImageView iv_player_profile_back_button;
    /**
     * Behaves exactly like the back button: same sound, and the same dismissal.
     */
    public ImageView iv_player_profile_home_button;


    //the activity of the app
    public MainActivity activity;

    //running animator sets of the floating icons
    private AnimatorSet floatingIcon1FirstRoundSet;
    /**
     * Kept so onDestroyView can cancel them. Icon 1 uses two sets, a one-off 30 s run and a
     * delayed endless loop, while icon 2 only needs the loop.
     */
    private AnimatorSet floatingIcon1LoopSet;
    /**
     * Endless 60 s loop of icon 2. It starts at once, because icon 2 is placed at the start of the
     * path before it runs.
     */
    private AnimatorSet floatingIcon2LoopSet;

    /**
     * Caches the activity before any view is built. onCreateView and every update method read the
     * screen size and player data through this field.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Cast without a check, so the fragment may only be hosted by MainActivity or a
        // ClassCastException is thrown here.
        activity = (MainActivity)getActivity();
    }

    /**
     * Cancels the stored animations when the view goes away, because the infinite loops would
     * otherwise keep animating views that are no longer shown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //stop the floating icon animations of the destroyed view
        if(floatingIcon1FirstRoundSet != null) {
            // Each field is nulled after its cancel, so a second onDestroyView, or a view whose
            // animation never started, skips that set.
            floatingIcon1FirstRoundSet.cancel();
            floatingIcon1FirstRoundSet = null;
        }
        if(floatingIcon1LoopSet != null) {
            // The delayed loop set may still be waiting out its 30 s start delay. Cancelling it
            // here also stops it from ever starting.
            floatingIcon1LoopSet.cancel();
            floatingIcon1LoopSet = null;
        }
        if(floatingIcon2LoopSet != null) {
            // Icon 2's loop repeats forever, so it only stops through this cancel.
            floatingIcon2LoopSet.cancel();
            floatingIcon2LoopSet = null;
        }
        // Drops the activity reference together with the view. The click listeners and update
        // methods all dereference this field.
        activity = null;
    }

    /**
     * Runs in a fixed order: size the spacers, find the views, attach the listeners, fill the
     * images, and only then start the animation, which needs both the views and contentHeight.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflatedView = inflater.inflate(R.layout.player_profile_layout, container, false);

        // The spacers default to zero, so the 16:9 branch leaves all four spacers collapsed.
        // topSpacingHeight is never changed, so narrow screens put all their extra height at the
        // bottom.
        float leftSpacingWidth = 0.0f;
        float rightSpacingWidth = 0.0f;
        float topSpacingHeight = 0.0f;
        float bottomSpacingHeight = 0.0f;
        // The one LayoutParams variable is reused for all six containers. Each cast assumes the
        // container's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams;

        //if the screen ratio > 16:9, resize the width of the content
        if(((activity.screenWidth * 1.0f) / (activity.screenHeight * 1.0f)) > (16.0f / 9.0f)) {
            // Wider than 16:9 adds equal side bars. Example: 2400x1080 gives 16/9*1080 = 1920, and
            // (2400-1920)/2 = 240 on each side, so contentWidth is 1920 and contentHeight is 1080.
            leftSpacingWidth = ((activity.screenWidth - ((16.0f / 9.0f) * activity.screenHeight)) / 2);
            rightSpacingWidth = leftSpacingWidth;
            // Subtracting both bars gives exactly the 16:9 width for the full screen height.
            contentWidth = activity.screenWidth - leftSpacingWidth - rightSpacingWidth;
            // The full height is used, since only the width was too large.
            contentHeight = activity.screenHeight;

        }
        //if the screen ratio < 16:9, resize the height of the content
        else if(((activity.screenWidth * 1.0f) / (activity.screenHeight * 1.0f)) < (16.0f / 9.0f)) {
            // Narrower than 16:9 keeps the full width and trims height at the bottom. Example:
            // 1600x1200 gives 1600/(16/9) = 900, so bottomSpacingHeight is 300 and contentHeight
            // is 900.
            bottomSpacingHeight = (activity.screenHeight - (activity.screenWidth / (16.0f / 9.0f)));
            // contentHeight is the height left after the bottom spacer, which for the example
            // above is 1200-300 = 900.
            contentWidth = activity.screenWidth;
            // Subtracting the spacer leaves 900 for the example screen, so the content keeps 16:9
            // while anchored to the top.
            contentHeight = activity.screenHeight - bottomSpacingHeight;

        }
        //regular scenario : screen ratio = 16:9
        else if(((activity.screenWidth * 1.0f) / (activity.screenHeight * 1.0f)) == (16.0f / 9.0f)) {
            // The exact float comparison holds for sizes such as 1920x1080, where both divisions
            // round to the same float. If none of the three comparisons holds, as with a NaN
            // ratio, both content sizes stay 0.
            contentWidth = activity.screenWidth;
            contentHeight = activity.screenHeight;
        }

        //set the size of the content (spacing of background and content)
        //left of the center vertical column
        LinearLayout ll_player_profile_content_left_spacing = (LinearLayout) inflatedView.findViewById(R.id.ll_player_profile_content_left_spacing);
        // Changing the width field alone does nothing visible. setLayoutParams is what requests a
        // new layout with it.
        layoutParams = (LinearLayout.LayoutParams)ll_player_profile_content_left_spacing.getLayoutParams();
        // The cast to int truncates, so a spacer of 240.7 becomes 240 pixels and the fraction is
        // lost.
        layoutParams.width = (int)leftSpacingWidth;
        ll_player_profile_content_left_spacing.setLayoutParams(layoutParams);

        //right of the center vertical column
        LinearLayout ll_player_profile_content_right_spacing = (LinearLayout) inflatedView.findViewById(R.id.ll_player_profile_content_right_spacing);
        // Always equal to the left spacer, which keeps the content horizontally centred.
        layoutParams = (LinearLayout.LayoutParams)ll_player_profile_content_right_spacing.getLayoutParams();
        // Uses the same truncated value as the left spacer, so both bars are the same whole number
        // of pixels.
        layoutParams.width = (int)rightSpacingWidth;
        ll_player_profile_content_right_spacing.setLayoutParams(layoutParams);

        //center vertical column
        LinearLayout ll_player_profile_content_horizontal_center = (LinearLayout) inflatedView.findViewById(R.id.ll_player_profile_content_horizontal_center);
        // The centre column holds the content and is given exactly contentWidth.
        layoutParams = (LinearLayout.LayoutParams)ll_player_profile_content_horizontal_center.getLayoutParams();
        // Truncated the same way as the spacers, so the three widths can add up to a pixel or so
        // less than the screen width.
        layoutParams.width = (int)contentWidth;
        ll_player_profile_content_horizontal_center.setLayoutParams(layoutParams);

        //top of the center horizontal column
        LinearLayout ll_player_profile_content_top_spacing = (LinearLayout) inflatedView.findViewById(R.id.ll_player_profile_content_top_spacing);
        // The top spacer is still looked up and sized, but its height is always 0.
        layoutParams = (LinearLayout.LayoutParams)ll_player_profile_content_top_spacing.getLayoutParams();
        // Always 0, because no branch changes topSpacingHeight.
        layoutParams.height = (int)topSpacingHeight;
        ll_player_profile_content_top_spacing.setLayoutParams(layoutParams);

        //bottom of the center horizontal column
        LinearLayout ll_player_profile_content_bottom_spacing = (LinearLayout) inflatedView.findViewById(R.id.ll_player_profile_content_bottom_spacing);
        // Takes the whole vertical surplus on screens narrower than 16:9.
        layoutParams = (LinearLayout.LayoutParams)ll_player_profile_content_bottom_spacing.getLayoutParams();
        // Example: 300 on a 1600x1200 screen.
        layoutParams.height = (int)bottomSpacingHeight;
        ll_player_profile_content_bottom_spacing.setLayoutParams(layoutParams);

        //center horizontal column
        LinearLayout ll_player_profile_content_vertical_center = (LinearLayout) inflatedView.findViewById(R.id.ll_player_profile_content_vertical_center);
        // The vertical centre is given the content height, so it fills whatever the bottom spacer
        // leaves.
        layoutParams = (LinearLayout.LayoutParams)ll_player_profile_content_vertical_center.getLayoutParams();
        // Truncated like the others. Example: 900 on the 1600x1200 screen.
        layoutParams.height = (int)contentHeight;
        ll_player_profile_content_vertical_center.setLayoutParams(layoutParams);

        //get references to each ImageView
        //background
        iv_player_profile_background = (ImageView)inflatedView.findViewById(R.id.iv_player_profile_background);
        // Both floating layers are needed by updateBackground and by the animation.
        iv_player_profile_background_floating_icons_1 = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_background_floating_icons_1);
        iv_player_profile_background_floating_icons_2 = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_background_floating_icons_2);
        //top bar

        iv_player_profile_top_bar_name_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_top_bar_name_content);
        //the profile section
        iv_player_profile_icon_background = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_icon_background);
        // Each lookup needs a matching id in player_profile_layout, or the field stays null and
        // the first use throws.
        iv_player_profile_icon = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_icon);
        iv_player_profile_icon_settings_overlay = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_icon_settings_overlay);
        // The name button's background image is looked up but nothing below writes to it.
        iv_player_profile_name_button_background = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_name_button_background);
        iv_player_profile_name_text_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_name_text_content);
        //the stats section
        iv_player_profile_stats_highest_trophies_label_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_highest_trophies_label_content);
        iv_player_profile_stats_collected_gems_label_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_collected_gems_label_content);
        iv_player_profile_stats_collected_coins_label_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_collected_coins_label_content);
        iv_player_profile_stats_total_battles_label_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_total_battles_label_content);
        iv_player_profile_stats_3v3_victories_label_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_3v3_victories_label_content);
        iv_player_profile_stats_showdown_victories_label_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_showdown_victories_label_content);
        iv_player_profile_stats_small_box_label_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_small_box_label_content);
        iv_player_profile_stats_big_box_label_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_big_box_label_content);
        iv_player_profile_stats_mega_box_label_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_mega_box_label_content);
        // Value lookups, filled later by updateStatsValues.
        iv_player_profile_stats_highest_trophies_value_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_highest_trophies_value_content);
        iv_player_profile_stats_collected_gems_value_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_collected_gems_value_content);
        iv_player_profile_stats_collected_coins_value_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_collected_coins_value_content);
        iv_player_profile_stats_total_battles_value_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_total_battles_value_content);
        iv_player_profile_stats_3v3_victories_value_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_3v3_victories_value_content);
        iv_player_profile_stats_showdown_victories_value_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_showdown_victories_value_content);
        iv_player_profile_stats_small_box_value_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_small_box_value_content);
        iv_player_profile_stats_big_box_value_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_big_box_value_content);
        iv_player_profile_stats_mega_box_value_content = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_stats_mega_box_value_content);
        //the bottom section
        iv_player_profile_back_button = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_back_button);
        //add a click listener to the button
        iv_player_profile_back_button.setOnClickListener(new View.OnClickListener() {
            // The listener reads the activity field when clicked, not when attached. The
            // "ButtonBack" sound is played before the dismissal.
            @Override
            public void onClick(View view) {
                //play the sound effect
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                //dismiss the fragment itself
                dismissPlayerProfileFragment();
            }
        });

        // Uses the same "ButtonBack" sound and the same dismissal as the back button.
        iv_player_profile_home_button = (ImageView) inflatedView.findViewById(R.id.iv_player_profile_home_button);
        //add a click listener to the button
        iv_player_profile_home_button.setOnClickListener(new View.OnClickListener() {
            // Behaves the same as the back button's listener.
            @Override
            public void onClick(View view) {
                //play the sound effect
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                //dismiss the fragment itself
                dismissPlayerProfileFragment();
            }
        });

        //the FrameLayout for icon button
        fl_player_profile_icon_button = (FrameLayout) inflatedView.findViewById(R.id.fl_player_profile_icon_button);
        //add a click listener to the button
        fl_player_profile_icon_button.setOnClickListener(new View.OnClickListener() {
            // Plays the regular click sound, not the back sound, then asks the activity for the
            // edit-name screen in "Edit" mode.
            @Override
            public void onClick(View v) {
                //play a sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                //start the edit name fragment
                activity.showEditNameFragment("Edit");
            }
        });

        //the FrameLayout for name button
        fl_player_profile_name_button = (FrameLayout) inflatedView.findViewById(R.id.fl_player_profile_name_button);
        //add a click listener to the button
        fl_player_profile_name_button.setOnClickListener(new View.OnClickListener() {
            // Same action as the icon button, so tapping the name or the icon leads to the same
            // screen.
            @Override
            public void onClick(View v) {
                //play a sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                //start the edit name fragment
                activity.showEditNameFragment("Edit");
            }
        });

        //update the background
        updateBackground();

        //update the player's profile information
        updatePlayerNameAndIcon();

        //update the stats labels
        updateStatsLabels();

        //update the stats values
        updateStatsValues();

        //start the animation of the background floating icons
        animateBackgroundFloatingIcons(inflatedView);


        // The view is returned only after the animation has been started on it.
        return inflatedView;
    }

    /**
     * Picks one of three backgrounds from the activity's colour string. Any other value keeps
     * whatever the layout already shows, and a null string throws at the first equals.
     */
    public void updateBackground() {
        //set the background of the overall page
        if(activity.backgroundColor.equals("Blue")) {
            // The comparisons are exact and case-sensitive, so "blue" does not match.
            iv_player_profile_background.setImageResource(R.drawable.bs_blue_background);
        }
        else if(activity.backgroundColor.equals("Red")) {
            // Only reached when the colour is not "Blue".
            iv_player_profile_background.setImageResource(R.drawable.bs_red_background);
        }
        else if(activity.backgroundColor.equals("Green")) {
            // "Green" is the last case checked. Nothing has a default branch.
            iv_player_profile_background.setImageResource(R.drawable.bs_green_background);
        }

        //set the background floating icons
        iv_player_profile_background_floating_icons_1.setImageResource(R.drawable.bs_background_skull_icons);
        // Both layers are set whatever the colour, so the icons do not change with the background.
        iv_player_profile_background_floating_icons_2.setImageResource(R.drawable.bs_background_skull_icons);
    }


    /**
     * Draws the player name twice, at two sizes, through UniversalTextView, and installs each
     * result as a bitmap. Call it again after the name or icon changes to refresh the screen.
     */
    public void updatePlayerNameAndIcon() {
        //update the player's profile information

        // ----------update the name in top bar----------
        UniversalTextView playerNameTobBar = new UniversalTextView(
                activity,
                640,
                91,
                activity.userName,
                Color.WHITE,
                0.8f,
                "Center",
                0.0f,
                true
        );
        // Shows the rendered bitmap as the image, so the top-bar view displays no live text.
        iv_player_profile_top_bar_name_content.setImageBitmap(playerNameTobBar.getUniversalBitmap());

        // ----------update the player icon----------
        iv_player_profile_icon.setImageResource(ResourceRetriever.getUserIcon(activity.userIconID));

        // ----------update the name in name button----------
        UniversalTextView playerNameButton = new UniversalTextView(
                activity,
                413,
                60,
                activity.userName,
                Color.WHITE,
                0.95f,
                "Center",
                0.0f,
                true
        );
        // The button copy is built separately with its own numeric arguments, so the two name
        // images can differ in size.
        iv_player_profile_name_text_content.setImageBitmap(playerNameButton.getUniversalBitmap());
    }

    /**
     * Builds nine label bitmaps in activity.language. Every call shares the same size and style
     * arguments and changes only the string, and one variable is reused for all nine.
     */
    public void updateStatsLabels() {
        // Each UniversalTextView is used only to produce the bitmap that the next statement
        // installs.
        UniversalTextView statsLabels = new UniversalTextView(
                activity,
                390,
                35,
                TextRetriever.getString_HighestTrophies(activity.language),
                Color.LTGRAY,
                0.85f,
                "Center",
                0.0f,
                true
        );
        // The ImageView keeps the bitmap, so the statsLabels variable can be reassigned right
        // away.
        iv_player_profile_stats_highest_trophies_label_content.setImageBitmap(statsLabels.getUniversalBitmap());

        // The string comes from TextRetriever for the current language, so calling this again
        // after a language change redraws the labels.
        statsLabels = new UniversalTextView(
                activity,
                390,
                35,
                TextRetriever.getString_CollectedGems(activity.language),
                Color.LTGRAY,
                0.85f,
                "Center",
                0.0f,
                true
        );
        // Same arguments as the trophy label, only the text differs.
        iv_player_profile_stats_collected_gems_label_content.setImageBitmap(statsLabels.getUniversalBitmap());

        // The coins label follows the same pattern.
        statsLabels = new UniversalTextView(
                activity,
                390,
                35,
                TextRetriever.getString_CollectedCoins(activity.language),
                Color.LTGRAY,
                0.85f,
                "Center",
                0.0f,
                true
        );
        // The label and value views are paired by their ids.
        iv_player_profile_stats_collected_coins_label_content.setImageBitmap(statsLabels.getUniversalBitmap());

        // The battles label follows the same pattern.
        statsLabels = new UniversalTextView(
                activity,
                390,
                35,
                TextRetriever.getString_TotalBattles(activity.language),
                Color.LTGRAY,
                0.85f,
                "Center",
                0.0f,
                true
        );
        // Installs the total battles label.
        iv_player_profile_stats_total_battles_label_content.setImageBitmap(statsLabels.getUniversalBitmap());

        // The 3v3 victories label follows the same pattern.
        statsLabels = new UniversalTextView(
                activity,
                390,
                35,
                TextRetriever.getString_3V3Victories(activity.language),
                Color.LTGRAY,
                0.85f,
                "Center",
                0.0f,
                true
        );
        // Installs the 3v3 victories label.
        iv_player_profile_stats_3v3_victories_label_content.setImageBitmap(statsLabels.getUniversalBitmap());

        // The showdown victories label follows the same pattern.
        statsLabels = new UniversalTextView(
                activity,
                390,
                35,
                TextRetriever.getString_ShowdownVictories(activity.language),
                Color.LTGRAY,
                0.85f,
                "Center",
                0.0f,
                true
        );
        // Installs the showdown victories label.
        iv_player_profile_stats_showdown_victories_label_content.setImageBitmap(statsLabels.getUniversalBitmap());

        // The small box label follows the same pattern.
        statsLabels = new UniversalTextView(
                activity,
                390,
                35,
                TextRetriever.getString_TotalSmallBox(activity.language),
                Color.LTGRAY,
                0.85f,
                "Center",
                0.0f,
                true
        );
        // Installs the small box label.
        iv_player_profile_stats_small_box_label_content.setImageBitmap(statsLabels.getUniversalBitmap());

        // The big box label follows the same pattern.
        statsLabels = new UniversalTextView(
                activity,
                390,
                35,
                TextRetriever.getString_TotalBigBox(activity.language),
                Color.LTGRAY,
                0.85f,
                "Center",
                0.0f,
                true
        );
        // Installs the big box label.
        iv_player_profile_stats_big_box_label_content.setImageBitmap(statsLabels.getUniversalBitmap());

        // The mega box label follows the same pattern.
        statsLabels = new UniversalTextView(
                activity,
                390,
                35,
                TextRetriever.getString_TotalMegaBox(activity.language),
                Color.LTGRAY,
                0.85f,
                "Center",
                0.0f,
                true
        );
        // Installs the mega box label, the last of the nine.
        iv_player_profile_stats_mega_box_label_content.setImageBitmap(statsLabels.getUniversalBitmap());
    }

    /**
     * Reads each counter once, when called, and renders it with String.valueOf. The images are
     * snapshots, so changed counters show only after another call.
     */
    public void updateStatsValues() {
        // Example: a highestTrophies of 1250 renders as the string "1250", with no grouping
        // separators.
        UniversalTextView statsValues = new UniversalTextView(
                activity,
                271,
                53,
                String.valueOf(activity.highestTrophies),
                Color.WHITE,
                0.785f,
                "Center",
                0.0f,
                true
        );
        // Values use a larger, white style than the grey labels.
        iv_player_profile_stats_highest_trophies_value_content.setImageBitmap(statsValues.getUniversalBitmap());

        // The gems value follows the same pattern.
        statsValues = new UniversalTextView(
                activity,
                271,
                53,
                String.valueOf(activity.collectedGemCount),
                Color.WHITE,
                0.785f,
                "Center",
                0.0f,
                true
        );
        // Installs the collected gems value.
        iv_player_profile_stats_collected_gems_value_content.setImageBitmap(statsValues.getUniversalBitmap());

        // The coins value follows the same pattern.
        statsValues = new UniversalTextView(
                activity,
                271,
                53,
                String.valueOf(activity.collectedCoinCount),
                Color.WHITE,
                0.785f,
                "Center",
                0.0f,
                true
        );
        // Installs the collected coins value.
        iv_player_profile_stats_collected_coins_value_content.setImageBitmap(statsValues.getUniversalBitmap());

        // The battles value follows the same pattern.
        statsValues = new UniversalTextView(
                activity,
                271,
                53,
                String.valueOf(activity.battleCount),
                Color.WHITE,
                0.785f,
                "Center",
                0.0f,
                true
        );
        // Installs the total battles value.
        iv_player_profile_stats_total_battles_value_content.setImageBitmap(statsValues.getUniversalBitmap());

        // The 3v3 victories value follows the same pattern.
        statsValues = new UniversalTextView(
                activity,
                271,
                53,
                String.valueOf(activity.win3v3Count),
                Color.WHITE,
                0.785f,
                "Center",
                0.0f,
                true
        );
        // Installs the 3v3 victories value.
        iv_player_profile_stats_3v3_victories_value_content.setImageBitmap(statsValues.getUniversalBitmap());

        // The showdown victories value follows the same pattern.
        statsValues = new UniversalTextView(
                activity,
                271,
                53,
                String.valueOf(activity.winShowdownCount),
                Color.WHITE,
                0.785f,
                "Center",
                0.0f,
                true
        );
        // Installs the showdown victories value.
        iv_player_profile_stats_showdown_victories_value_content.setImageBitmap(statsValues.getUniversalBitmap());

        // The small box value follows the same pattern.
        statsValues = new UniversalTextView(
                activity,
                271,
                53,
                String.valueOf(activity.smallBoxOpenCount),
                Color.WHITE,
                0.785f,
                "Center",
                0.0f,
                true
        );
        // Installs the small box value.
        iv_player_profile_stats_small_box_value_content.setImageBitmap(statsValues.getUniversalBitmap());

        // The big box value follows the same pattern.
        statsValues = new UniversalTextView(
                activity,
                271,
                53,
                String.valueOf(activity.bigBoxOpenCount),
                Color.WHITE,
                0.785f,
                "Center",
                0.0f,
                true
        );
        // Installs the big box value.
        iv_player_profile_stats_big_box_value_content.setImageBitmap(statsValues.getUniversalBitmap());

        // The mega box value follows the same pattern.
        statsValues = new UniversalTextView(
                activity,
                271,
                53,
                String.valueOf(activity.megaBoxOpenCount),
                Color.WHITE,
                0.785f,
                "Center",
                0.0f,
                true
        );
        // Installs the mega box value, the last of the nine.
        iv_player_profile_stats_mega_box_value_content.setImageBitmap(statsValues.getUniversalBitmap());
    }

    /**
     * Moves both skull layers along one line tilted 10 degrees from vertical, half a loop apart.
     * Icon 1 first covers the second half of the path in 30 s, then joins the 60 s loop, so it
     * stays 30 s ahead of or behind icon 2.
     */
    public void animateBackgroundFloatingIcons(View inflatedView) {
        //start the animation here

        //parameters used in the animation
        //if no view was passed, use the fragment's view
        if(inflatedView == null) {
            // During onCreateView getView() still returns null, which is why onCreateView passes
            // the inflated view in. Other callers can pass null once the view exists.
            inflatedView = getView();
        }
        //only animate once a view exists

            if (inflatedView != null) {
                //the base length of the movement is 1.35 times the screen height
                float diagonalLineLength = activity.screenHeight * 1.35f;

                //base on 'diagonalLineLength' to calculate the scaling factor
                //remember that the dimension of the loaded content is 'contentWidth' and 'contentHeight'
                float icon_x_scaling = diagonalLineLength / contentHeight;
                // Both scales divide by contentHeight, so scaling is uniform. Example: on
                // 1920x1080 the line is 1458 and the scale is 1.35, and on 1600x1200 it is
                // 1620/900 = 1.8.
                float icon_y_scaling = diagonalLineLength / contentHeight;

                //the icons move along a line tilted by 10 degrees
                double diagonalLineAngleWithTopSide = 10.0;
                //by using the angle, calculate the x and y components of the movement
                double diagonalLineVerticalAngleX = diagonalLineLength * Math.sin(Math.toRadians(diagonalLineAngleWithTopSide));
                // Splits the line into parts. Example: for 1458, x = 1458·sin10° ≈ 253 and y =
                // 1458·cos10° ≈ 1436, so the path rises mostly upward with a small rightward lean.
                double diagonalLineVerticalAngleY = diagonalLineLength * Math.cos(Math.toRadians(diagonalLineAngleWithTopSide));

                // Narrowed to float because the animators and setTranslation take float values.
                float icon_x_translation = (float) diagonalLineVerticalAngleX;
                // Used upward as -y and downward as +y. Screen y grows downward, so the path runs
                // from bottom left to top right.
                float icon_y_translation = (float) diagonalLineVerticalAngleY;

                //----------animation----------
                //icon 1 first moves from its origin for 30 s, then both icons loop a 60 s movement from bottom left to top right

                //----------rotate----------
                iv_player_profile_background_floating_icons_1.setRotation(10.0f);
                // The image tilt matches the 10 degree path angle, so the icons slide along their
                // own tilted rows.
                iv_player_profile_background_floating_icons_2.setRotation(10.0f);


                //----------first animation----------
                iv_player_profile_background_floating_icons_1.setScaleX(icon_x_scaling);
                // Icon 1 keeps translation 0 at first, so it starts at the centre of the path.
                iv_player_profile_background_floating_icons_1.setScaleY(icon_y_scaling);

                //----------second animation----------
                //icon 2 starts at the bottom left
                iv_player_profile_background_floating_icons_2.setScaleX(icon_x_scaling);
                // Same scale as icon 1, so both layers line up.
                iv_player_profile_background_floating_icons_2.setScaleY(icon_y_scaling);
                // Placed at the path's start before the animator runs, so icon 2 does not flash at
                // the centre first.
                iv_player_profile_background_floating_icons_2.setTranslationX(-icon_x_translation);
                // Positive y is below the origin, which is the bottom-left end of the path.
                iv_player_profile_background_floating_icons_2.setTranslationY(icon_y_translation);

                //initialize objectanimators
                ObjectAnimator icon_1_x_animation = ObjectAnimator.ofFloat(iv_player_profile_background_floating_icons_1, View.TRANSLATION_X, 0.0f, icon_x_translation);
                // From the origin to (x, -y), which is the second half of the full path, covered
                // in 30 s at the same speed as the 60 s loop.
                ObjectAnimator icon_1_y_animation = ObjectAnimator.ofFloat(iv_player_profile_background_floating_icons_1, View.TRANSLATION_Y, 0.0f, -icon_y_translation);
                // The full path, from (-x, +y) to (+x, -y), passes the origin at its midpoint
                // after 30 s.
                ObjectAnimator icon_2_x_animation = ObjectAnimator.ofFloat(iv_player_profile_background_floating_icons_2, View.TRANSLATION_X, -icon_x_translation, icon_x_translation);
                // Paired with the x animator in one set, so both axes stay in step.
                ObjectAnimator icon_2_y_animation = ObjectAnimator.ofFloat(iv_player_profile_background_floating_icons_2, View.TRANSLATION_Y, icon_y_translation, -icon_y_translation);

                //repeat mode and count
                icon_2_x_animation.setRepeatMode(ValueAnimator.RESTART);
                // RESTART jumps back to the bottom left after each round instead of reversing.
                icon_2_x_animation.setRepeatCount(ValueAnimator.INFINITE);

                icon_2_y_animation.setRepeatMode(ValueAnimator.RESTART);
                // Both axes repeat forever and have the same duration, so they never drift apart.
                icon_2_y_animation.setRepeatCount(ValueAnimator.INFINITE);

                //initialize AnimatorSet, add objectanimators, set interpolator (linear) and duration, then start the animation
                //----------first animation----------
                AnimatorSet icon_1_animation_set = new AnimatorSet();
                // The first run of icon 1 has no repeat, so it ends after one pass.
                icon_1_animation_set.playTogether(icon_1_x_animation, icon_1_y_animation);
                // A linear interpolator keeps the speed constant, so the two icons keep their 30 s
                // spacing.
                icon_1_animation_set.setInterpolator(new LinearInterpolator());
                // The set's duration overrides each child's, so both axes take 30 s.
                icon_1_animation_set.setDuration(30000); //30s
                //start the 1st animation
                icon_1_animation_set.start();
                // Stored so onDestroyView can cancel it.
                floatingIcon1FirstRoundSet = icon_1_animation_set;

                //----------second animation----------
                AnimatorSet icon_2_animation_set = new AnimatorSet();
                // Both axes of icon 2 loop endlessly inside this set.
                icon_2_animation_set.playTogether(icon_2_x_animation, icon_2_y_animation);
                // Linear, to match icon 1's speed.
                icon_2_animation_set.setInterpolator(new LinearInterpolator());
                // One round is 60 s, twice icon 1's first run for twice the distance.
                icon_2_animation_set.setDuration(60000); //60s per round
                //start the 2nd animation
                icon_2_animation_set.start();
                // Stored so onDestroyView can stop the endless loop.
                floatingIcon2LoopSet = icon_2_animation_set;

                //icon 1's second round starts after its first 30 s movement
                icon_1_x_animation = ObjectAnimator.ofFloat(iv_player_profile_background_floating_icons_1, View.TRANSLATION_X, -icon_x_translation, icon_x_translation);
                // Icon 1 now takes the full path from the bottom left. By then icon 2 is at the
                // midpoint, which keeps them half a loop apart.
                icon_1_y_animation = ObjectAnimator.ofFloat(iv_player_profile_background_floating_icons_1, View.TRANSLATION_Y, icon_y_translation, -icon_y_translation);

                //repeat mode and count
                icon_1_x_animation.setRepeatMode(ValueAnimator.RESTART);
                // Repeats forever, like icon 2.
                icon_1_x_animation.setRepeatCount(ValueAnimator.INFINITE);

                icon_1_y_animation.setRepeatMode(ValueAnimator.RESTART);
                // The y axis repeats the same way, so both axes restart together.
                icon_1_y_animation.setRepeatCount(ValueAnimator.INFINITE);

                //AnimatoSet
                icon_1_animation_set = new AnimatorSet();
                // A second, separate set, so the first run and the loop are independent objects.
                icon_1_animation_set.playTogether(icon_1_x_animation, icon_1_y_animation);
                icon_1_animation_set.setInterpolator(new LinearInterpolator());
                // Same 60 s round as icon 2.
                icon_1_animation_set.setDuration(60000); //60s per round
                //set delay for the 2nd round
                icon_1_animation_set.setStartDelay(30000); //30s

                //start icon 1's second round
                icon_1_animation_set.start();
                // Overwrites the local variable's earlier meaning. The first-run set is still
                // reachable through floatingIcon1FirstRoundSet.
                floatingIcon1LoopSet = icon_1_animation_set;
        }
    }
    
    /**
     * Does nothing when the fragment is not attached to a manager. Otherwise it first has a
     * "ProfileFragment" rebuild its floating icons with null and resume its animation, then
     * removes the fragment tagged "PlayerProfileFragment", so it only works if this fragment was
     * added under that tag.
     */
    public void dismissPlayerProfileFragment() {
        //before removing the current fragment, check if it exists
        if(getFragmentManager() != null) {
            

            //resume the animation of the ProfileFragment
            ProfileFragment profileFragment = (ProfileFragment) getFragmentManager().findFragmentByTag("ProfileFragment");

            //if the profile fragment exists
            if(profileFragment != null) {
                //call the profile fragment to pass a null bitmap to the floating icons, then resume the animation
                profileFragment.updateBackgroundFloatingIcons(null);

                //after recreating the bitmaps, resume the animation of the profile fragment
                profileFragment.resumeAnimation();
            }

            //get the player profile fragment
            PlayerProfileFragment player_profile_fragment = (PlayerProfileFragment) getFragmentManager().findFragmentByTag("PlayerProfileFragment");


            //if the fragment is the PlayerProfileFragment
            if(player_profile_fragment != null) {
                // commit schedules the removal rather than doing it at once, so onDestroyView and
                // its animation cancels run later.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                //remove the player profile fragment
                transaction.remove(player_profile_fragment);
                //start the transition
                transaction.commit();

            }
        }
    }


}
