/*
 * Shows the post-battle screen in two phases: a spinning "battling" view for 2250 ms, then result,
 * brawler and token panels that animate in on staggered delays. onCreateView first totals trophy
 * and token gains from the activity's battle result list, updates the battle and win counters,
 * charges tickets for Robo Rumble or Big Game, and saves, all before any view is inflated.
 * java.util.Timer tasks then count trophies, tokens and doublers up step by step, post each step
 * to the UI thread, and credit the activity once their value list is used up. Five completion
 * flags gate the exit button, and onDestroyView nulls activity, which every timer callback checks.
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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.customviews.BattleResult3V3ItemView;
import com.selrelin.bsboxsim.customviews.BattleResultBigGameItemView;
import com.selrelin.bsboxsim.customviews.BattleResultDuoShowdownItemView;
import com.selrelin.bsboxsim.customviews.BattleResultRoboRumbleItemView;
import com.selrelin.bsboxsim.customviews.BattleResultShowdownItemView;
import com.selrelin.bsboxsim.customviews.BattleResultTrophyProgressBarView;
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.BattleResultItem;
import com.selrelin.bsboxsim.support.BrawlerCollection;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment whose view references, counters and flags are all public fields; it reads and writes
 * the activity's fields directly for the event mode, results, brawler, balances and statistics.
 */
public class BattleResultFragment extends Fragment
{
    /**
     * Cast from getActivity in onCreate and set to null in onDestroyView; every timer runnable
     * tests it for null, and that is how pending work learns the screen is gone.
     */
    public MainActivity activity;

    /**
     * Roots of the two phases; startBattling and startBattleResult make one visible and the other
     * invisible, so both occupy the same space.
     */
    public LinearLayout ll_battle_result;
    public LinearLayout ll_battling;

    /**
     * Panel containers scaled as a whole by the entrance animations; the doubler panel is also
     * slid in through translationX by updateDoublerPopup.
     */
    public FrameLayout fl_battle_result_result_panel;
    public FrameLayout fl_battle_result_brawler_panel;
    public FrameLayout fl_battle_result_token_panel;
    public FrameLayout fl_battle_result_doubler_panel;

    public FrameLayout fl_battle_result_exit_button;
    /**
     * Receives one ImageView per battle result, attached by resultItemTimer; its child count is
     * what limits the list to ten rows.
     */
    public LinearLayout ll_battle_result_item_list;

    /**
     * Image views filled with drawables or with bitmaps rendered by UniversalTextView and the item
     * views; removeAllImageViews clears those it lists whenever a phase starts.
     */
    public ImageView iv_battle_result_background;
    public ImageView iv_battle_result_background_floating_icons_1;
    public ImageView iv_battle_result_background_floating_icons_2;
    public ImageView iv_battle_result_background_ray_overlay;
    public ImageView iv_battle_result_mode_icon;
    public ImageView iv_battle_result_result_title_content;
    public ImageView iv_battle_result_brawler_model;
    public ImageView iv_battle_result_victory_text_content;
    public ImageView iv_battle_result_total_trophy_count_content;
    public ImageView iv_battle_result_trophy_bar_background;
    public ImageView iv_battle_result_trophy_progress_bar_content;
    public ImageView iv_battle_result_trophy_progress_value_content;
    public ImageView iv_battle_result_rank_icon;
    public ImageView iv_battle_result_rank_label;
    public ImageView iv_battle_result_rank_value;
    public ImageView iv_battle_result_brawler_name_content;
    public ImageView iv_battle_result_token_reward_title_content;
    public ImageView iv_battle_result_super_token_count_content;
    public ImageView iv_battle_result_normal_token_count_content;

    public ImageView iv_battle_result_exit_button_overlay;

    public ImageView iv_battling_title_content;
    public ImageView iv_battling_icon_rotating;

    public ImageView iv_battle_result_result_panel_background;
    public ImageView iv_battle_result_brawler_panel_background;
    public ImageView iv_battle_result_token_panel_background;
    public ImageView iv_battle_result_brawler_model_overlay;

    public ImageView iv_battle_result_doubler_panel_background;
    public ImageView iv_battle_result_doubler_panel_remaining_label_content;
    public ImageView iv_battle_result_doubler_panel_tokens_value_content;

    public ImageView iv_battle_result_star_point_icon;
    public ImageView iv_battle_result_star_point_value;

    /**
     * Size of the 16:9 content area and its left margin, computed in onCreateView; the floating
     * icon scale and the doubler panel's slide distance are derived from them later.
     */
    public float contentWidth = 0;
    public float contentHeight = 0;
    public float horizontalSpacing = 0;

    /**
     * Replaced by activity.currentEventMode in onCreateView; any value other than Showdown,
     * DuoShowdown, RoboRumble or BigGame is drawn with the 3v3 item view and counted as a 3v3 win.
     */
    public String mode = "GemGrab";

    /**
     * The activity's own list object; this class only reads it, once for totals and statistics and
     * once to render result rows.
     */
    public ArrayList<BattleResultItem> battleResultItemList;

    /**
     * One Timer per animated stage; each is cancelled when its value list runs out and again, if
     * still referenced, in onDestroyView. Cancelling a java.util.Timer a second time has no
     * effect.
     */
    public Timer battlingTimer;
    public Timer resultItemTimer;
    public Timer trophyBarTimer;
    public Timer normalTokenTimer;
    public Timer superTokenTimer;
    public Timer doublerTokenTimer;

    /**
     * Animations that repeat with no end. They are cancelled in onDestroyView.
     */
    private final ArrayList<Animator> loopingAnimators = new ArrayList<>();

    /**
     * Number of result rows attached so far; the popup sound plays only while it is below 6, so
     * only the first five rows make a sound.
     */
    public int resultItemShown = 0;

    /**
     * Completion flags, one per timer-driven stage; the exit button dismisses only when all five
     * are true. A stage with nothing to count sets its flag at once instead of running a timer.
     */
    public boolean isResultItemTimerCompleted = false;
    public boolean isTrophyBarTimerCompleted = false;
    public boolean isNormalTokenTimerCompleted = false;
    public boolean isSuperTokenTimerCompleted = false;
    public boolean isDoublerTokenTimerCompleted = false;

    /**
     * Sums over all battle results, filled in onCreateView; totalNormalTokenGain is raised further
     * by trophy milestone bonuses in updateBrawlerPanel before updateTokenPanel reads it.
     */
    public int totalTrophyGain = 0;
    public int totalNormalTokenGain = 0;
    public int totalSuperTokenGain = 0;

    /**
     * Set when the summed trophy gain is zero or more, so a run with no trophy change is shown
     * with the win music and victory text.
     */
    public boolean isVictory = false;

    /**
     * Only the activity reference is taken here; all other state waits for onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.activity = (MainActivity) getActivity();
    }

    /**
     * Does the bookkeeping before inflating, then sizes the 16:9 content area, binds every view
     * field, starts the battling phase and the background loops, and wires the exit button. The
     * bookkeeping runs each time a view is created for this fragment.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The totals below are added onto fields that start at zero, so they hold one sum per
        // created fragment.
        mode = activity.currentEventMode;
        battleResultItemList = activity.battleResultList;

        for (int i = 0; i < battleResultItemList.size(); i++)
        {
            // Trophies are summed with their sign, so a loss in one battle offsets a gain in
            // another; e.g. +8, -4 and +6 give +10.
            totalTrophyGain += battleResultItemList.get(i).trophyGain;
            totalNormalTokenGain += battleResultItemList.get(i).normalTokenGain;
            totalSuperTokenGain += battleResultItemList.get(i).superTokenGain;
        }

        // Only these two modes scale tokens by the ticket multiplier, e.g. 3 normal tokens at
        // multiplier 2 become 6; the trophy total is not scaled.
        if (mode.equals("RoboRumble") || mode.equals("BigGame"))
        {
            totalNormalTokenGain = totalNormalTokenGain * activity.currentTicketMultiplier;
            totalSuperTokenGain = totalSuperTokenGain * activity.currentTicketMultiplier;

            // reduces the ticket at this point after a Robo Rumble or Big Game
            activity.increaseTickets(-(activity.currentTicketMultiplier));
        }

        // Every result counts as one battle. Wins go to the showdown counter for the two showdown
        // modes, are not counted for Big Game or Robo Rumble, and go to the 3v3 counter for every
        // other mode.
        for (int i = 0; i < battleResultItemList.size(); i++)
        {
            activity.battleCount += 1;

            if (battleResultItemList.get(i).victory)
            {
                if (mode.equals("Showdown") || mode.equals("DuoShowdown"))
                {
                    activity.winShowdownCount += 1;
                }
                else
                {
                    if (mode.equals("BigGame") || mode.equals("RoboRumble"))
                    {
                        // do nothing
                    }
                    else
                    {
                        activity.win3v3Count += 1;
                    }
                }
            }
        }

        if (totalTrophyGain >= 0)
        {
            isVictory = true;
        }

        // A zero super token total is raised to 1 here, so a result set with no super tokens still
        // counts up and credits one.
        if (totalSuperTokenGain == 0)
        {
            totalSuperTokenGain = 1;
        }

        // Runs after the counters and ticket change above and before inflation; trophies, tokens
        // and star points are credited only later, by the timer callbacks.
        activity.savePreferencesData();

        View rootView = inflater.inflate(R.layout.battle_result_layout, container, false);

        float tempScreenWidth = activity.screenWidth;
        float tempScreenHeight = activity.screenHeight;

        // Width over height; 16:9 equals 1.7777778, the literal used in all three branches.
        float tempScreenRatio = tempScreenWidth / tempScreenHeight;

        float horizontalMargin = 0;
        float verticalMargin = 0;

        float contentMarginLeft = 0;
        float contentMarginTop = 0;
        float contentMarginRight = 0;
        float contentMarginBottom = 0;

        // content is kept at a 16:9 ratio, the rest of the screen becomes spacing
        if (tempScreenRatio > 1.7777778f)
        {
            // Wider than 16:9: the extra width is split evenly left and right. E.g. 2400x1080:
            // 2400 - 1.7777778*1080 = 480, so 240 on each side and 1920x1080 content.
            float redundantWidth =  tempScreenWidth - 1.7777778f * tempScreenHeight;
            horizontalMargin = redundantWidth / 2;

            contentWidth =  tempScreenWidth - horizontalMargin - horizontalMargin;
            contentHeight = tempScreenHeight;

            contentMarginLeft = horizontalMargin;
            horizontalSpacing = horizontalMargin;

            contentMarginTop = 0;

            contentMarginRight = horizontalMargin;

            contentMarginBottom = 0;
        }
        else if (tempScreenRatio < 1.7777778f)
        {
            // Narrower than 16:9: content keeps the full width and all extra height goes to the
            // bottom spacer. E.g. 1280x1024: 1024 - 1280/1.7777778 = 304, giving 1280x720 content
            // with 304 below and 0 above.
            float redundantHeight = tempScreenHeight - tempScreenWidth / 1.7777778f;
            verticalMargin = redundantHeight;

            contentWidth = tempScreenWidth;
            contentHeight = tempScreenHeight - verticalMargin;

            contentMarginLeft = 0;
            horizontalSpacing = 0;

            contentMarginTop = 0;

            contentMarginRight = 0;

            contentMarginBottom = verticalMargin;
        }
        else if (tempScreenRatio == 1.7777778f)
        {
            // Reached only on exact float equality with the literal, e.g. 1920x1080; the margins
            // then stay at zero.
            contentWidth = tempScreenWidth;
            contentHeight = tempScreenHeight;
        }

        // The five spacers and two centre layouts receive the computed sizes cast to int, so the
        // fraction of each margin is dropped.
        LinearLayout ll_battle_result_content_left_spacing = rootView.findViewById(R.id.ll_battle_result_content_left_spacing);
        LinearLayout.LayoutParams ll_battle_result_content_left_spacing_params = (LinearLayout.LayoutParams) ll_battle_result_content_left_spacing.getLayoutParams();
        ll_battle_result_content_left_spacing_params.width = (int)(contentMarginLeft);
        ll_battle_result_content_left_spacing.setLayoutParams(ll_battle_result_content_left_spacing_params);

        LinearLayout ll_battle_result_content_right_spacing = rootView.findViewById(R.id.ll_battle_result_content_right_spacing);
        LinearLayout.LayoutParams ll_battle_result_content_right_spacing_params = (LinearLayout.LayoutParams) ll_battle_result_content_right_spacing.getLayoutParams();
        ll_battle_result_content_right_spacing_params.width = (int)(contentMarginRight);
        ll_battle_result_content_right_spacing.setLayoutParams(ll_battle_result_content_right_spacing_params);

        LinearLayout ll_battle_result_content_horizontal_center = rootView.findViewById(R.id.ll_battle_result_content_horizontal_center);
        LinearLayout.LayoutParams ll_battle_result_content_horizontal_center_params = (LinearLayout.LayoutParams) ll_battle_result_content_horizontal_center.getLayoutParams();
        ll_battle_result_content_horizontal_center_params.width = (int)(contentWidth);
        ll_battle_result_content_horizontal_center.setLayoutParams(ll_battle_result_content_horizontal_center_params);

        LinearLayout ll_battle_result_content_top_spacing = rootView.findViewById(R.id.ll_battle_result_content_top_spacing);
        LinearLayout.LayoutParams ll_battle_result_content_top_spacing_params = (LinearLayout.LayoutParams) ll_battle_result_content_top_spacing.getLayoutParams();
        ll_battle_result_content_top_spacing_params.height = (int)(contentMarginTop);
        ll_battle_result_content_top_spacing.setLayoutParams(ll_battle_result_content_top_spacing_params);

        LinearLayout ll_battle_result_content_bottom_spacing = rootView.findViewById(R.id.ll_battle_result_content_bottom_spacing);
        LinearLayout.LayoutParams ll_battle_result_content_bottom_spacing_params = (LinearLayout.LayoutParams) ll_battle_result_content_bottom_spacing.getLayoutParams();
        ll_battle_result_content_bottom_spacing_params.height = (int)(contentMarginBottom);
        ll_battle_result_content_bottom_spacing.setLayoutParams(ll_battle_result_content_bottom_spacing_params);

        LinearLayout ll_battle_result_content_vertical_center = rootView.findViewById(R.id.ll_battle_result_content_vertical_center);
        LinearLayout.LayoutParams ll_battle_result_content_vertical_center_params = (LinearLayout.LayoutParams) ll_battle_result_content_vertical_center.getLayoutParams();
        ll_battle_result_content_vertical_center_params.height = (int)(contentHeight);
        ll_battle_result_content_vertical_center.setLayoutParams(ll_battle_result_content_vertical_center_params);

        // Every later method reads these fields, so nothing that touches views may run before this
        // block has assigned them.
        iv_battle_result_background = rootView.findViewById(R.id.iv_battle_result_background);
        iv_battle_result_background_floating_icons_1 = rootView.findViewById(R.id.iv_battle_result_background_floating_icons_1);
        iv_battle_result_background_floating_icons_2 = rootView.findViewById(R.id.iv_battle_result_background_floating_icons_2);
        iv_battle_result_background_ray_overlay = rootView.findViewById(R.id.iv_battle_result_background_ray_overlay);
        iv_battle_result_mode_icon = rootView.findViewById(R.id.iv_battle_result_mode_icon);
        iv_battle_result_result_title_content = rootView.findViewById(R.id.iv_battle_result_result_title_content);
        iv_battle_result_brawler_model = rootView.findViewById(R.id.iv_battle_result_brawler_model);
        iv_battle_result_victory_text_content = rootView.findViewById(R.id.iv_battle_result_victory_text_content);
        iv_battle_result_total_trophy_count_content = rootView.findViewById(R.id.iv_battle_result_total_trophy_count_content);
        iv_battle_result_trophy_bar_background = rootView.findViewById(R.id.iv_battle_result_trophy_bar_background);
        iv_battle_result_trophy_progress_bar_content = rootView.findViewById(R.id.iv_battle_result_trophy_progress_bar_content);
        iv_battle_result_trophy_progress_value_content = rootView.findViewById(R.id.iv_battle_result_trophy_progress_value_content);
        iv_battle_result_rank_icon = rootView.findViewById(R.id.iv_battle_result_rank_icon);
        iv_battle_result_rank_label = rootView.findViewById(R.id.iv_battle_result_rank_label);
        iv_battle_result_rank_value = rootView.findViewById(R.id.iv_battle_result_rank_value);
        iv_battle_result_brawler_name_content = rootView.findViewById(R.id.iv_battle_result_brawler_name_content);
        iv_battle_result_token_reward_title_content = rootView.findViewById(R.id.iv_battle_result_token_reward_title_content);
        iv_battle_result_super_token_count_content = rootView.findViewById(R.id.iv_battle_result_super_token_count_content);
        iv_battle_result_normal_token_count_content = rootView.findViewById(R.id.iv_battle_result_normal_token_count_content);

        iv_battle_result_exit_button_overlay = rootView.findViewById(R.id.iv_battle_result_exit_button_overlay);

        iv_battling_title_content = rootView.findViewById(R.id.iv_battling_title_content);
        iv_battling_icon_rotating = rootView.findViewById(R.id.iv_battling_icon_rotating);

        iv_battle_result_result_panel_background = rootView.findViewById(R.id.iv_battle_result_result_panel_background);
        iv_battle_result_brawler_panel_background = rootView.findViewById(R.id.iv_battle_result_brawler_panel_background);
        iv_battle_result_token_panel_background = rootView.findViewById(R.id.iv_battle_result_token_panel_background);
        iv_battle_result_brawler_model_overlay = rootView.findViewById(R.id.iv_battle_result_brawler_model_overlay);
        iv_battle_result_doubler_panel_background = rootView.findViewById(R.id.iv_battle_result_doubler_panel_background);

        iv_battle_result_doubler_panel_remaining_label_content = rootView.findViewById(R.id.iv_battle_result_doubler_panel_remaining_label_content);
        iv_battle_result_doubler_panel_tokens_value_content = rootView.findViewById(R.id.iv_battle_result_doubler_panel_tokens_value_content);

        iv_battle_result_star_point_icon = rootView.findViewById(R.id.iv_battle_result_star_point_icon);
        iv_battle_result_star_point_value = rootView.findViewById(R.id.iv_battle_result_star_point_value);

        fl_battle_result_result_panel = rootView.findViewById(R.id.fl_battle_result_result_panel);
        fl_battle_result_brawler_panel = rootView.findViewById(R.id.fl_battle_result_brawler_panel);
        fl_battle_result_token_panel = rootView.findViewById(R.id.fl_battle_result_token_panel);
        fl_battle_result_doubler_panel = rootView.findViewById(R.id.fl_battle_result_doubler_panel);

        fl_battle_result_exit_button = rootView.findViewById(R.id.fl_battle_result_exit_button);
        ll_battle_result_item_list = rootView.findViewById(R.id.ll_battle_result_item_list);

        ll_battle_result = rootView.findViewById(R.id.ll_battle_result);
        ll_battling = rootView.findViewById(R.id.ll_battling);

        // The battling phase starts immediately; it clears and sets images on the views bound
        // above and schedules the switch to the results.
        startBattling();

        // rootView is passed because getView() still returns null until onCreateView has returned;
        // the same holds for the ray animation below.
        animateBackgroundFloatingIcons(rootView);

        animateBackgroundRays(rootView);

        // Set once here by language; removeAllImageViews does not clear this view, so it survives
        // the phase switch.
        iv_battle_result_exit_button_overlay.setImageResource(ResourceRetriever.getImage_ExitButtonOverlay(activity.language));

        fl_battle_result_exit_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The click sound plays on every tap, including taps ignored by the check below.
                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Exit waits for the result rows, the trophy counter, both token counters and the
                // doubler drain, so every credit has been made before the fragment is removed.
                if (isNormalTokenTimerCompleted && isSuperTokenTimerCompleted && isResultItemTimerCompleted && isTrophyBarTimerCompleted && isDoublerTokenTimerCompleted)
                {
                    dismissBattleResultFragment();

                    // Background music returns after dismissal; until then the win or lose music
                    // from startBattleResult keeps playing.
                    activity.playMusic(SoundRetriever.getSound(activity.backgroundMusic));
                }
            }
        });

        return rootView;
    }

    /**
     * Shows the battling view with a rotating icon and a title that carries the mode icon, then
     * after 2250 ms switches to the results on the UI thread.
     */
    public void startBattling()
    {
        // Clears every image view listed in removeAllImageViews before this phase sets its own
        // images.
        removeAllImageViews();

        ll_battling.setVisibility(View.VISIBLE);
        ll_battle_result.setVisibility(View.INVISIBLE);

        iv_battle_result_background.setImageResource(R.drawable.battle_result_background);

        iv_battle_result_background_floating_icons_1.setImageResource(R.drawable.bs_background_skull_icons);
        iv_battle_result_background_floating_icons_2.setImageResource(R.drawable.bs_background_skull_icons);

        iv_battling_icon_rotating.setImageResource(R.drawable.battling_center_icon_rotating);

        // One full turn every 6 s; the linear interpolator keeps the speed constant across
        // restarts. It is added to loopingAnimators so onDestroyView can stop it.
        ObjectAnimator iconRotation = ObjectAnimator.ofFloat(iv_battling_icon_rotating, View.ROTATION, 0, 360);
        iconRotation.setDuration(6000);
        iconRotation.setRepeatMode(ValueAnimator.RESTART);
        iconRotation.setRepeatCount(ValueAnimator.INFINITE);
        iconRotation.setInterpolator(new LinearInterpolator());
        iconRotation.start();
        loopingAnimators.add(iconRotation);

        int tempWidth = 1344;
        int tempHeight = 108;

        String titleText = " " + TextRetriever.getString_Battling(activity.language);
        UniversalTextView raw_battlingTextBitmap = new UniversalTextView(activity, tempWidth, tempHeight, titleText, -1, 1.0f, "Center", 0.025f, true);

        Bitmap battlingTextBitmap = raw_battlingTextBitmap.getUniversalBitmapWithIcon(ResourceRetriever.getBattleResultIconWithName(mode));

        iv_battling_title_content.setImageBitmap(battlingTextBitmap);

        // One-shot switch after 2250 ms. The task runs on the Timer's own background thread, so
        // all view work is posted with runOnUiThread.
        battlingTimer = new Timer();
        battlingTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                if (activity != null)
                {
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Cancelling ends the timer's thread and nulling it leaves nothing for
                            // onDestroyView to cancel for this stage.
                            battlingTimer.cancel();
                            battlingTimer = null;

                            // activity is tested again because the runnable runs after the outer
                            // check, and onDestroyView may have nulled it in between.
                            if (activity != null)
                            {
                                startBattleResult();
                            }
                            else
                            {
                                dismissBattleResultFragment();
                            }
                        }
                    });
                }
            }
        }, 2250);
    }

    /**
     * Picks win or lose music and cheer from isVictory, swaps the phases and fills the three
     * panels; each update method schedules its own staggered animations and timers relative to
     * this call.
     */
    public void startBattleResult()
    {
        if (isVictory)
        {
            activity.playMusic(SoundRetriever.getSound("BattleResultWin"));
            activity.playSound(SoundRetriever.getSound("BattleResultWinCheer"));
        }
        else
        {
            activity.playMusic(SoundRetriever.getSound("BattleResultLose"));
            activity.playSound(SoundRetriever.getSound("BattleResultLoseCheer"));
        }

        // This also empties both floating icon views and nothing here sets them again, so they
        // show nothing in the result phase while their animators keep running.
        removeAllImageViews();

        ll_battling.setVisibility(View.INVISIBLE);
        ll_battle_result.setVisibility(View.VISIBLE);

        iv_battle_result_background.setImageResource(R.drawable.battle_result_background);

        iv_battle_result_background_ray_overlay.setImageResource(R.drawable.box_obtain_center_ray);

        // Order matters: updateBrawlerPanel adds milestone token bonuses to totalNormalTokenGain,
        // which updateTokenPanel then reads when it builds its counter.
        updateResultPanel();

        updateBrawlerPanel();

        updateTokenPanel();
    }

    /**
     * Renders the header and one bitmap row per battle result up front, then attaches the rows to
     * the list one at a time on a timer.
     */
    public void updateResultPanel()
    {
        iv_battle_result_mode_icon.setImageResource(ResourceRetriever.getBattleResultIconWithName(mode));

        int tempWidth = 676;
        int tempHeight = 73;

        String titleText = TextRetriever.getString_BattleResults(activity.language);
        UniversalTextView raw_resultTitleContentBitmap = new UniversalTextView(activity, tempWidth, tempHeight, titleText, -1, 0.725f, "Left", 0.025f, true);

        iv_battle_result_result_title_content.setImageBitmap(raw_resultTitleContentBitmap.getUniversalBitmap());

        // The result panel pops from 90% with overshoot immediately, while the brawler and token
        // panels wait 800 ms and 1800 ms.
        ObjectAnimator _resultPanelScaleX = ObjectAnimator.ofFloat(fl_battle_result_result_panel, View.SCALE_X, 0.90f, 1.0f);
        _resultPanelScaleX.setDuration(500);
        _resultPanelScaleX.setInterpolator(new OvershootInterpolator(4.0f));

        ObjectAnimator _resultPanelScaleY = ObjectAnimator.ofFloat(fl_battle_result_result_panel, View.SCALE_Y, 0.90f, 1.0f);
        _resultPanelScaleY.setDuration(500);
        _resultPanelScaleY.setInterpolator(new OvershootInterpolator(4.0f));

        AnimatorSet resultPanelAnimation = new AnimatorSet();
        resultPanelAnimation.playTogether(_resultPanelScaleX, _resultPanelScaleY);
        resultPanelAnimation.start();

        // All rows are rendered before the timer starts; the timer callback only attaches them.
        ArrayList<ImageView> itemViewList = new ArrayList<>();

        for (int i = 0; i < battleResultItemList.size(); i++)
        {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Each named mode has its own item view and anything else uses the 3v3 view.
            // clearMemory is called on each item view after its summary bitmap has been handed to
            // the ImageView.
            if (mode.equals("Showdown"))
            {
                BattleResultShowdownItemView battleResultShowdownItemView = new BattleResultShowdownItemView(activity, battleResultItemList.get(i));
                imageView.setImageBitmap(battleResultShowdownItemView.getSummaryBitmap());
                itemViewList.add(imageView);
                battleResultShowdownItemView.clearMemory();
            }
            else if (mode.equals("DuoShowdown"))
            {
                BattleResultDuoShowdownItemView battleResultDuoShowdownItemView = new BattleResultDuoShowdownItemView(activity, battleResultItemList.get(i));
                imageView.setImageBitmap(battleResultDuoShowdownItemView.getSummaryBitmap());
                itemViewList.add(imageView);
                battleResultDuoShowdownItemView.clearMemory();
            }
            else if (mode.equals("RoboRumble"))
            {
                BattleResultRoboRumbleItemView battleResultRoboRumbleItemView = new BattleResultRoboRumbleItemView(activity, battleResultItemList.get(i));
                imageView.setImageBitmap(battleResultRoboRumbleItemView.getSummaryBitmap());
                itemViewList.add(imageView);
                battleResultRoboRumbleItemView.clearMemory();
            }
            else if (mode.equals("BigGame"))
            {
                BattleResultBigGameItemView battleResultBigGameItemView = new BattleResultBigGameItemView(activity, battleResultItemList.get(i));
                imageView.setImageBitmap(battleResultBigGameItemView.getSummaryBitmap());
                itemViewList.add(imageView);
                battleResultBigGameItemView.clearMemory();
            }
            else
            {
                BattleResult3V3ItemView battleResult3V3ItemView = new BattleResult3V3ItemView(activity, battleResultItemList.get(i));
                imageView.setImageBitmap(battleResult3V3ItemView.getSummaryBitmap());
                itemViewList.add(imageView);
                battleResult3V3ItemView.clearMemory();
            }
        }

        // First row after 300 ms, then one per 125 ms; e.g. four results are attached at 300, 425,
        // 550 and 675 ms, and the tick at 800 ms ends the stage.
        resultItemTimer = new Timer();
        resultItemTimer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                if (activity != null)
                {
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Rows are attached while any remain and fewer than ten are on screen;
                            // the first tick that fails this sets the flag and cancels, so results
                            // after the tenth are not attached.
                            if (itemViewList.size() > 0 && ll_battle_result_item_list.getChildCount() < 10 && activity != null)
                            {
                                resultItemShown += 1;

                                if (resultItemShown < 6)
                                {
                                    activity.playExtraSound(SoundRetriever.getSound("BattleResultItemPopup"));
                                }

                                // Rows are taken from the front, so they appear in the order of
                                // the result list.
                                ImageView itemView = itemViewList.get(0);
                                itemViewList.remove(0);
                                ll_battle_result_item_list.addView(itemView);

                                // Each row grows in from 92.5% width and 75% height over 125 ms,
                                // the same length as the tick period.
                                ObjectAnimator _resultItemScaleX = ObjectAnimator.ofFloat(itemView, View.SCALE_X, 0.925f, 1.0f);
                                _resultItemScaleX.setDuration(125);
                                _resultItemScaleX.setInterpolator(new OvershootInterpolator(4.0f));

                                ObjectAnimator _resultItemScaleY = ObjectAnimator.ofFloat(itemView, View.SCALE_Y, 0.75f, 1.0f);
                                _resultItemScaleY.setDuration(125);
                                _resultItemScaleY.setInterpolator(new OvershootInterpolator(4.0f));

                                AnimatorSet resultItemAnimation = new AnimatorSet();
                                resultItemAnimation.playTogether(_resultItemScaleX, _resultItemScaleY);
                                resultItemAnimation.start();
                            }
                            else
                            {
                                // The flag keeps a tick that was already queued on the UI thread
                                // from running the end step twice.
                                if (!isResultItemTimerCompleted)
                                {
                                    isResultItemTimerCompleted = true;
                                    resultItemTimer.cancel();
                                }
                            }
                        }
                    });
                }
            }
        }, 300,125);
    }

    /**
     * Fills the brawler panel from activity.currentBrawler, schedules its entrance animations,
     * starts the trophy counter and then adds trophy milestone token bonuses. Rank and caps come
     * from the brawler's highest trophies, while the bar's fill and value come from its current
     * trophies.
     */
    public void updateBrawlerPanel()
    {
        iv_battle_result_brawler_model.setImageResource(ResourceRetriever.getBrawlerModelWithName(activity.currentBrawler.name));

        String victoryText;

        if (isVictory)
        {
            victoryText = TextRetriever.getString_Victory(activity.language);
        }
        else
        {
            victoryText = TextRetriever.getString_Defeat(activity.language);
        }

        int tempWidth = 493;
        int tempHeight = 73;

        UniversalTextView raw_victoryTextContentBitmap = new UniversalTextView(activity, tempWidth, tempHeight, victoryText, -1, 0.725f, "Left", 0.025f, true);
        iv_battle_result_victory_text_content.setImageBitmap(raw_victoryTextContentBitmap.getUniversalBitmap());

        String trophyCountText;

        // The sign is always written: +5, -3 or 0.
        if (totalTrophyGain > 0)
        {
            trophyCountText = "+" + totalTrophyGain;
        }
        else if (totalTrophyGain < 0)
        {
            trophyCountText = String.valueOf(totalTrophyGain);
        }
        else
        {
            trophyCountText = "0";
        }

        UniversalTextView raw_trophyCountBitmap = new UniversalTextView(activity, 129, 73, trophyCountText, -1, 0.8f, "Center", 0.0f, true);
        iv_battle_result_total_trophy_count_content.setImageBitmap(raw_trophyCountBitmap.getUniversalBitmap());

        UniversalTextView raw_brawlerNameBitmap = new UniversalTextView(activity, 373, 62, activity.currentBrawler.getName(activity.language), -1, 0.85f, "Left", 0.05f, true);
        iv_battle_result_brawler_name_content.setImageBitmap(raw_brawlerNameBitmap.getUniversalBitmap());

        int currentTrophy = activity.currentBrawler.trophy;
        int highestTrophy = activity.currentBrawler.highestTrophy;
        int brawlerLevel = activity.currentBrawler.level;

        // The rank follows the highest trophies; the bar spans from the cap of the rank below to
        // the cap of this rank.
        int currentRank = BrawlerCollection.getBrawlerRankForBrawlerTrophy(highestTrophy);
        int currentTrophyCap = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(currentRank);
        int lastTrophyCap = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(currentRank - 1);

        iv_battle_result_trophy_bar_background.setImageResource(R.drawable.battle_result_trophy_bar_background);

        float progress = 0;

        // Fill is 0 at or below the lower cap, 1 when at or over the upper cap at rank 35 or more,
        // and linear otherwise; e.g. with caps 500 and 550 and 520 trophies the fill is 20/50 =
        // 0.4. Below rank 35 a count over the upper cap goes through the linear formula.
        if (currentTrophy <= lastTrophyCap)
        {
            progress = 0;
        }
        else
        {
            if (currentTrophy >= currentTrophyCap && currentRank >= 35)
            {
                progress = 1;
            }
            else
            {
                progress = (float) (currentTrophy - lastTrophyCap) / (float) (currentTrophyCap - lastTrophyCap);
            }
        }

        BattleResultTrophyProgressBarView battleResultTrophyProgressBarView = new BattleResultTrophyProgressBarView(activity, progress);
        Bitmap trophyBarContentBitmap = battleResultTrophyProgressBarView.getProgressBitmap();

        iv_battle_result_trophy_progress_bar_content.setImageBitmap(trophyBarContentBitmap);

        // Shows trophies over the cap, or only the trophy count when the cap is zero or negative.
        String progressValueText = currentTrophy + "/" + currentTrophyCap;

        if (currentTrophyCap <= 0)
        {
            progressValueText = String.valueOf(currentTrophy);
        }

        UniversalTextView raw_trophyProgressValueBitmap = new UniversalTextView(activity, 373, 62, progressValueText, -1, 0.7f, "Center", 0.0f, true);

        Bitmap trophyProgressValueContentBitmap = raw_trophyProgressValueBitmap.getUniversalBitmapWithIcon(R.drawable.profile_trophy_bar_trophy_icon);

        iv_battle_result_trophy_progress_value_content.setImageBitmap(trophyProgressValueContentBitmap);
        iv_battle_result_rank_icon.setImageResource(ResourceRetriever.getRankIconWithRank(currentRank));

        iv_battle_result_rank_label.setImageResource(ResourceRetriever.getImage_RankLabelOverlay(activity.language));

        iv_battle_result_rank_value.setImageResource(ResourceRetriever.getRankNumberWithRank(currentRank));

        // Every panel element starts fully transparent; the "ImageAlpha" animators below drive
        // setImageAlpha through that property name to fade them in.
        iv_battle_result_brawler_panel_background.setImageAlpha(0);
        iv_battle_result_brawler_model_overlay.setImageAlpha(0);
        iv_battle_result_brawler_model.setImageAlpha(0);
        iv_battle_result_total_trophy_count_content.setImageAlpha(0);
        iv_battle_result_victory_text_content.setImageAlpha(0);
        iv_battle_result_brawler_name_content.setImageAlpha(0);
        iv_battle_result_trophy_bar_background.setImageAlpha(0);
        iv_battle_result_trophy_progress_bar_content.setImageAlpha(0);
        iv_battle_result_trophy_progress_value_content.setImageAlpha(0);
        iv_battle_result_rank_icon.setImageAlpha(0);
        iv_battle_result_rank_label.setImageAlpha(0);
        iv_battle_result_rank_value.setImageAlpha(0);

        // Timeline from the call: panel background, overlay and result text at 800 ms, model at
        // 1150 ms, bar, name and rank at 1300 ms, trophy total at 1750 ms, the same moment the
        // trophy counter starts.
        ObjectAnimator _brawlerPanelBackgroundFadeIn = ObjectAnimator.ofInt(iv_battle_result_brawler_panel_background, "ImageAlpha", 0, 255);
        _brawlerPanelBackgroundFadeIn.setDuration(400);

        ObjectAnimator _brawlerModelOverlayFadeIn = ObjectAnimator.ofInt(iv_battle_result_brawler_model_overlay, "ImageAlpha", 0, 255);
        _brawlerModelOverlayFadeIn.setDuration(400);

        ObjectAnimator _victoryTextFadeIn = ObjectAnimator.ofInt(iv_battle_result_victory_text_content, "ImageAlpha", 0, 255);
        _victoryTextFadeIn.setDuration(400);

        ObjectAnimator _panelScaleX = ObjectAnimator.ofFloat(fl_battle_result_brawler_panel, View.SCALE_X, 0.90f, 1.0f);
        _panelScaleX.setDuration(500);
        _panelScaleX.setInterpolator(new OvershootInterpolator(4.0f));

        ObjectAnimator _panelScaleY = ObjectAnimator.ofFloat(fl_battle_result_brawler_panel, View.SCALE_Y, 0.90f, 1.0f);
        _panelScaleY.setDuration(500);
        _panelScaleY.setInterpolator(new OvershootInterpolator(4.0f));

        AnimatorSet brawlerPanelEntrance = new AnimatorSet();
        brawlerPanelEntrance.playTogether(_brawlerPanelBackgroundFadeIn, _brawlerModelOverlayFadeIn, _victoryTextFadeIn, _panelScaleX, _panelScaleY);
        brawlerPanelEntrance.setStartDelay(800);
        brawlerPanelEntrance.start();

        ObjectAnimator _brawlerModelFadeIn = ObjectAnimator.ofInt(iv_battle_result_brawler_model, "ImageAlpha", 0, 255);
        _brawlerModelFadeIn.setDuration(250);

        ObjectAnimator _brawlerModelPopupScaleX = ObjectAnimator.ofFloat(iv_battle_result_brawler_model, View.SCALE_X, 0.90f, 1.0f);
        _brawlerModelPopupScaleX.setDuration(400);
        _brawlerModelPopupScaleX.setInterpolator(new OvershootInterpolator(4.0f));

        ObjectAnimator _brawlerModelPopupScaleY = ObjectAnimator.ofFloat(iv_battle_result_brawler_model, View.SCALE_Y, 0.90f, 1.0f);
        _brawlerModelPopupScaleY.setDuration(400);
        _brawlerModelPopupScaleY.setInterpolator(new OvershootInterpolator(4.0f));

        AnimatorSet brawlerModelEntrance = new AnimatorSet();
        brawlerModelEntrance.playTogether(_brawlerModelFadeIn, _brawlerModelPopupScaleX, _brawlerModelPopupScaleY);
        brawlerModelEntrance.setStartDelay(1150);

        // When the model's entrance ends, the endless idle pulse starts; passing null makes
        // animateBrawlerModel use getView(), which returns null once the view is gone, so no pulse
        // is started then.
        brawlerModelEntrance.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {

            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                animateBrawlerModel(null);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {

            }
        });

        brawlerModelEntrance.start();

        ObjectAnimator _trophyCountPopupFadeIn = ObjectAnimator.ofInt(iv_battle_result_total_trophy_count_content, "ImageAlpha", 0, 255);
        _trophyCountPopupFadeIn.setDuration(400);

        ObjectAnimator _trophyCountPopupScaleX = ObjectAnimator.ofFloat(iv_battle_result_total_trophy_count_content, View.SCALE_X, 0.70f, 1.0f);
        _trophyCountPopupScaleX.setDuration(800);
        // Overshoot tension 7 gives the trophy total a stronger bounce than the 4 used on the
        // other elements.
        _trophyCountPopupScaleX.setInterpolator(new OvershootInterpolator(7.0f));

        ObjectAnimator _trophyCountPopupScaleY = ObjectAnimator.ofFloat(iv_battle_result_total_trophy_count_content, View.SCALE_Y, 0.70f, 1.0f);
        _trophyCountPopupScaleY.setDuration(800);
        _trophyCountPopupScaleY.setInterpolator(new OvershootInterpolator(7.0f));

        AnimatorSet trophyCountPopupEntrance = new AnimatorSet();
        trophyCountPopupEntrance.playTogether(_trophyCountPopupFadeIn, _trophyCountPopupScaleX, _trophyCountPopupScaleY);
        trophyCountPopupEntrance.setStartDelay(1750);
        trophyCountPopupEntrance.start();

        ObjectAnimator _trophyBarBackgroundFadeIn = ObjectAnimator.ofInt(iv_battle_result_trophy_bar_background, "ImageAlpha", 0, 255);
        _trophyBarBackgroundFadeIn.setDuration(100);

        ObjectAnimator _trophyBarContentFadeIn = ObjectAnimator.ofInt(iv_battle_result_trophy_progress_bar_content, "ImageAlpha", 0, 255);
        _trophyBarContentFadeIn.setDuration(100);

        ObjectAnimator _trophyBarValueFadeIn = ObjectAnimator.ofInt(iv_battle_result_trophy_progress_value_content, "ImageAlpha", 0, 255);
        _trophyBarValueFadeIn.setDuration(150);

        ObjectAnimator _brawlerNameFadeIn = ObjectAnimator.ofInt(iv_battle_result_brawler_name_content, "ImageAlpha", 0, 255);
        _brawlerNameFadeIn.setDuration(150);

        ObjectAnimator _rankIconFadeIn = ObjectAnimator.ofInt(iv_battle_result_rank_icon, "ImageAlpha", 0, 255);
        _rankIconFadeIn.setDuration(150);

        ObjectAnimator _rankLabelFadeIn = ObjectAnimator.ofInt(iv_battle_result_rank_label, "ImageAlpha", 0, 255);
        _rankLabelFadeIn.setDuration(150);

        ObjectAnimator _rankValueFadeIn = ObjectAnimator.ofInt(iv_battle_result_rank_value, "ImageAlpha", 0, 255);
        _rankValueFadeIn.setDuration(150);

        AnimatorSet trophyBarEntrance = new AnimatorSet();
        trophyBarEntrance.playTogether(_trophyBarBackgroundFadeIn, _trophyBarContentFadeIn, _trophyBarValueFadeIn, _brawlerNameFadeIn, _rankIconFadeIn, _rankLabelFadeIn, _rankValueFadeIn);
        trophyBarEntrance.setStartDelay(1300);
        trophyBarEntrance.start();

        // originalTrophy keeps the start of the count; currentTrophy becomes the end value and is
        // also used by the token milestone checks below.
        int originalTrophy = currentTrophy;

        currentTrophy += totalTrophyGain;

        // With no trophy change no counter runs and the flag is set at once; addTrophy and the
        // star point checks are then skipped as well.
        if (totalTrophyGain != 0)
        {
            double trophyInterval = 0;
            int orgTrophy = originalTrophy;
            int newTrophyAmounts = 0;
            double addedTrophyPerTimeSlot = 0;

            ArrayList<Integer> newTrophyAmountList = new ArrayList<>();

            // Up to 10 trophies step by one every 125 ms; e.g. +8 from 300 gives 300, 301 ... 307,
            // then 308, nine values.
            if (Math.abs(totalTrophyGain) <= 10)
            {
                trophyInterval = 125;
                newTrophyAmounts = Math.abs(totalTrophyGain);

                if (totalTrophyGain > 0)
                {
                    addedTrophyPerTimeSlot = 1;
                }
                else if (totalTrophyGain < 0)
                {
                    addedTrophyPerTimeSlot = -1;
                }

            }
            else
            {
                // Larger changes spread over about 1250 ms with ticks of at least 55 ms. E.g. +40:
                // 1250/40 = 31, raised to 55; 1250/55 = 22 steps of 40/22 ≈ 1.82, truncated to
                // int. +20 gives 62 ms and 20 steps of exactly 1; -30 gives 55 ms and 22 steps of
                // about -1.36.
                trophyInterval = (int)(1250 / Math.abs(totalTrophyGain));

                if (trophyInterval < 55)
                {
                    trophyInterval = 55;
                }

                newTrophyAmounts = 1250 / (int)trophyInterval;
                addedTrophyPerTimeSlot = (double)totalTrophyGain / (double)newTrophyAmounts;
            }

            // One more value than steps: the last entry is set to the exact final total, so
            // truncation in the steps cannot leave the display short.
            for (int i = 0; i <= newTrophyAmounts; i++)
            {
                if (i < newTrophyAmounts)
                {
                    newTrophyAmountList.add((int)(orgTrophy + addedTrophyPerTimeSlot * i));
                }
                else
                {
                    newTrophyAmountList.add(currentTrophy);
                }
            }

            trophyBarTimer = new Timer();

            // Effectively final copy for the inner class, since currentTrophy is reassigned above.
            int finalCurrentTrophy = currentTrophy;

            // First tick at 1750 ms, with the trophy total's entrance; each tick shows the next
            // value, and the first tick that finds the list empty runs the end step.
            trophyBarTimer.scheduleAtFixedRate(new TimerTask()
            {
                @Override
                public void run()
                {
                    if (activity != null)
                    {
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (activity != null)
                                {
                                    if (newTrophyAmountList.size() > 0)
                                    {
                                        int newTrophy = newTrophyAmountList.get(0);

                                        newTrophyAmountList.remove(0);

                                        // The rank during the count uses the larger of the stored
                                        // best and the value being shown, so the rank icon can
                                        // change mid-count as the shown value passes the old best.
                                        int modifiedHighestTrophy = activity.currentBrawler.highestTrophy;

                                        if (newTrophy > modifiedHighestTrophy)
                                        {
                                            modifiedHighestTrophy = newTrophy;
                                        }

                                        int currentRank = BrawlerCollection.getBrawlerRankForBrawlerTrophy(modifiedHighestTrophy);
                                        int currentTrophyCap = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(currentRank);
                                        int lastTrophyCap = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(currentRank - 1);

                                        float progress = 0;

                                        if (newTrophy <= lastTrophyCap)
                                        {
                                            progress = 0;
                                        }
                                        else
                                        {
                                            // Unlike the first bar drawn in this method, this fill
                                            // becomes 1 at the cap without any rank condition.
                                            if (newTrophy >= currentTrophyCap)
                                            {
                                                progress = 1;
                                            }
                                            else
                                            {
                                                progress = (float) (newTrophy - lastTrophyCap) / (float) (currentTrophyCap - lastTrophyCap);
                                            }
                                        }

                                        // A new bar bitmap and a new value bitmap are rendered on
                                        // every tick.
                                        BattleResultTrophyProgressBarView battleResultTrophyProgressBarView = new BattleResultTrophyProgressBarView(activity, progress);
                                        Bitmap trophyBarContentBitmap = battleResultTrophyProgressBarView.getProgressBitmap();

                                        iv_battle_result_trophy_progress_bar_content.setImageBitmap(trophyBarContentBitmap);

                                        String progressValueText = newTrophy + "/" + currentTrophyCap;

                                        if (currentTrophyCap <= 0)
                                        {
                                            progressValueText = String.valueOf(newTrophy);
                                        }

                                        UniversalTextView raw_trophyProgressValueBitmap = new UniversalTextView(activity, 373, 62, progressValueText, -1, 0.7f, "Center", 0.0f, true);

                                        Bitmap trophyProgressValueContentBitmap = raw_trophyProgressValueBitmap.getUniversalBitmapWithIcon(R.drawable.profile_trophy_bar_trophy_icon);

                                        iv_battle_result_trophy_progress_value_content.setImageBitmap(trophyProgressValueContentBitmap);
                                        iv_battle_result_rank_icon.setImageResource(ResourceRetriever.getRankIconWithRank(currentRank));

                                        iv_battle_result_rank_label.setImageResource(ResourceRetriever.getImage_RankLabelOverlay(activity.language));

                                        iv_battle_result_rank_value.setImageResource(ResourceRetriever.getRankNumberWithRank(currentRank));
                                    }
                                    else
                                    {
                                        // End step runs once: the trophy gain is stored via
                                        // addTrophy only here, after the visual count has
                                        // finished.
                                        if (!isTrophyBarTimerCompleted)
                                        {
                                            isTrophyBarTimerCompleted = true;

                                            activity.brawlerCollection.addTrophy(activity.currentBrawler.name, totalTrophyGain);

                                            trophyBarTimer.cancel();

                                            // star points for each rank milestone newly reached
                                            int starPointGain = 0;

                                            // A milestone counts only when the old best was below
                                            // it and the new total reaches it; e.g. best 120 and
                                            // final 320 cross 140 and 300 for 100 + 200 = 300
                                            // points. highestTrophy is the value read when the
                                            // panel was built.
                                            if (highestTrophy < 140 && finalCurrentTrophy >= 140)
                                            {
                                                starPointGain += 100;
                                            }

                                            if (highestTrophy < 300 && finalCurrentTrophy >= 300)
                                            {
                                                starPointGain += 200;
                                            }

                                            if (highestTrophy < 500 && finalCurrentTrophy >= 500)
                                            {
                                                starPointGain += 300;
                                            }

                                            if (highestTrophy < 750 && finalCurrentTrophy >= 750)
                                            {
                                                starPointGain += 400;
                                            }

                                            if (highestTrophy < 1000 && finalCurrentTrophy >= 1000)
                                            {
                                                starPointGain += 500;
                                            }

                                            if (highestTrophy < 1250 && finalCurrentTrophy >= 1250)
                                            {
                                                starPointGain += 600;
                                            }

                                            // The icon fades in and shrinks from 150% at once, the
                                            // value follows 400 ms later, and the points are
                                            // credited as soon as both animations are started.
                                            if (starPointGain > 0)
                                            {
                                                activity.playSound(SoundRetriever.getSound("BattleResultObtainStarPoint"));

                                                iv_battle_result_star_point_icon.setImageResource(R.drawable.battle_result_star_point_icon);
                                                iv_battle_result_star_point_icon.setImageAlpha(0);
                                                ObjectAnimator _starPointIconFadeIn = ObjectAnimator.ofInt(iv_battle_result_star_point_icon, "ImageAlpha", 0, 255);
                                                _starPointIconFadeIn.setDuration(200);

                                                ObjectAnimator _starPointIconPopup1 = ObjectAnimator.ofFloat(iv_battle_result_star_point_icon, View.SCALE_X, 1.5f, 1.0f);
                                                _starPointIconPopup1.setDuration(400);

                                                ObjectAnimator _starPointIconPopup2 = ObjectAnimator.ofFloat(iv_battle_result_star_point_icon, View.SCALE_Y, 1.5f, 1.0f);
                                                _starPointIconPopup2.setDuration(400);

                                                AnimatorSet starPointIconPopupAnimation = new AnimatorSet();
                                                starPointIconPopupAnimation.playTogether(_starPointIconFadeIn, _starPointIconPopup1, _starPointIconPopup2);
                                                starPointIconPopupAnimation.start();

                                                UniversalTextView raw_starPointValueContentBitmap = new UniversalTextView(activity, 156, 59, "+" + (starPointGain), -50987, 0.85f, "Center", 0.0f, true);
                                                iv_battle_result_star_point_value.setImageBitmap(raw_starPointValueContentBitmap.getUniversalBitmap());
                                                iv_battle_result_star_point_value.setImageAlpha(0);

                                                ObjectAnimator _starPointValueFadeIn = ObjectAnimator.ofInt(iv_battle_result_star_point_value, "ImageAlpha", 0, 255);
                                                _starPointValueFadeIn.setDuration(200);

                                                ObjectAnimator _starPointValuePopup1 = ObjectAnimator.ofFloat(iv_battle_result_star_point_value, View.SCALE_X, 1.5f, 1.0f);
                                                _starPointValuePopup1.setDuration(400);

                                                ObjectAnimator _starPointValuePopup2 = ObjectAnimator.ofFloat(iv_battle_result_star_point_value, View.SCALE_Y, 1.5f, 1.0f);
                                                _starPointValuePopup2.setDuration(400);

                                                AnimatorSet starPointValuePopupAnimation = new AnimatorSet();
                                                starPointValuePopupAnimation.playTogether(_starPointValueFadeIn, _starPointValuePopup1, _starPointValuePopup2);
                                                starPointValuePopupAnimation.setStartDelay(400);
                                                starPointValuePopupAnimation.start();

                                                activity.increaseStarPoints(starPointGain);
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    // If activity was cleared the stage just ends; nothing is
                                    // credited.
                                    isTrophyBarTimerCompleted = true;

                                    trophyBarTimer.cancel();
                                }
                            }
                        });
                    }
                }
            }, 1750, (int)trophyInterval);

            // A separate one-shot timer plays the bling at 1750 ms, when the counter starts; it is
            // not stored, so it relies on the activity null check alone.
            new Timer().schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    if (activity != null)
                    {
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (activity != null)
                                {
                                    activity.playSound(SoundRetriever.getSound("BattleResultTrophyBling"));
                                }
                            }
                        });
                    }
                }
            }, 1750);
        }
        else
        {
            isTrophyBarTimerCompleted = true;
        }

        // bonus tokens for each trophy milestone newly reached
        if (activity.currentBrawler.highestTrophy < 10 && currentTrophy >= 10)
        {
            // Each milestone is worth 10 normal tokens when the stored best is below it and the
            // new total reaches it; e.g. best 95 and new total 125 cross 100 and 120 for +20.
            // These checks run synchronously, before updateTokenPanel, so the bonus is part of the
            // counted total.
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 20 && currentTrophy >= 20)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 30 && currentTrophy >= 30)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 40 && currentTrophy >= 40)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 60 && currentTrophy >= 60)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 80 && currentTrophy >= 80)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 100 && currentTrophy >= 100)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 120 && currentTrophy >= 120)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 140 && currentTrophy >= 140)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 160 && currentTrophy >= 160)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 180 && currentTrophy >= 180)
        {
            totalNormalTokenGain += 10;
        }

        // From 180 the milestones are 40 trophies apart up to 500.
        if (activity.currentBrawler.highestTrophy < 220 && currentTrophy >= 220)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 260 && currentTrophy >= 260)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 300 && currentTrophy >= 300)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 340 && currentTrophy >= 340)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 380 && currentTrophy >= 380)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 420 && currentTrophy >= 420)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 460 && currentTrophy >= 460)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 500 && currentTrophy >= 500)
        {
            totalNormalTokenGain += 10;
        }

        // From 500 the milestones are 50 apart up to 1250, the last one checked.
        if (activity.currentBrawler.highestTrophy < 550 && currentTrophy >= 550)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 600 && currentTrophy >= 600)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 650 && currentTrophy >= 650)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 700 && currentTrophy >= 700)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 750 && currentTrophy >= 750)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 800 && currentTrophy >= 800)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 850 && currentTrophy >= 850)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 900 && currentTrophy >= 900)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 950 && currentTrophy >= 950)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 1000 && currentTrophy >= 1000)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 1050 && currentTrophy >= 1050)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 1100 && currentTrophy >= 1100)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 1150 && currentTrophy >= 1150)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 1200 && currentTrophy >= 1200)
        {
            totalNormalTokenGain += 10;
        }

        if (activity.currentBrawler.highestTrophy < 1250 && currentTrophy >= 1250)
        {
            totalNormalTokenGain += 10;
        }
    }

    /**
     * Shows the token panel with both counters at 0, fades it in at 1800 ms and from 2300 ms
     * counts normal and super tokens on two timers. The normal counter's end either credits
     * directly or hands over to the doubler drain.
     */
    public void updateTokenPanel()
    {
        int tempWidth = 672;
        int tempHeight = 73;

        String titleText = TextRetriever.getString_TokenRewards(activity.language);
        UniversalTextView raw_tokenRewardTitleContentBitmap = new UniversalTextView(activity, tempWidth, tempHeight, titleText, -1, 0.725f, "Left", 0.025f, true);

        iv_battle_result_token_reward_title_content.setImageBitmap(raw_tokenRewardTitleContentBitmap.getUniversalBitmap());

        // Counters start as rendered zeros, so the panel reads 0 until counting begins.
        UniversalTextView raw_normalTokenCountBitmap = new UniversalTextView(activity, 173, 95, String.valueOf(0), -1, 0.8f, "Left", 0.025f, true);
        iv_battle_result_normal_token_count_content.setImageBitmap(raw_normalTokenCountBitmap.getUniversalBitmap());

        UniversalTextView raw_superTokenCountBitmap = new UniversalTextView(activity, 173, 95, String.valueOf(0), -1, 0.8f, "Left", 0.025f, true);
        iv_battle_result_super_token_count_content.setImageBitmap(raw_superTokenCountBitmap.getUniversalBitmap());

        iv_battle_result_token_panel_background.setImageAlpha(0);
        iv_battle_result_token_reward_title_content.setImageAlpha(0);
        iv_battle_result_normal_token_count_content.setImageAlpha(0);
        iv_battle_result_super_token_count_content.setImageAlpha(0);

        ObjectAnimator _tokenPanelBackgroundFadeIn = ObjectAnimator.ofInt(iv_battle_result_token_panel_background, "ImageAlpha", 0, 255);
        _tokenPanelBackgroundFadeIn.setDuration(400);

        ObjectAnimator _tokenPanelTitleFadeIn = ObjectAnimator.ofInt(iv_battle_result_token_reward_title_content, "ImageAlpha", 0, 255);
        _tokenPanelTitleFadeIn.setDuration(400);

        ObjectAnimator _normalTokenCountFadeIn = ObjectAnimator.ofInt(iv_battle_result_normal_token_count_content, "ImageAlpha", 0, 255);
        _normalTokenCountFadeIn.setDuration(400);

        ObjectAnimator _superTokenCountFadeIn = ObjectAnimator.ofInt(iv_battle_result_super_token_count_content, "ImageAlpha", 0, 255);
        _superTokenCountFadeIn.setDuration(400);

        ObjectAnimator _tokenPanelScaleX = ObjectAnimator.ofFloat(fl_battle_result_token_panel, View.SCALE_X, 0.85f, 1.0f);
        _tokenPanelScaleX.setDuration(500);
        _tokenPanelScaleX.setInterpolator(new OvershootInterpolator(4.0f));

        ObjectAnimator _tokenPanelScaleY = ObjectAnimator.ofFloat(fl_battle_result_token_panel, View.SCALE_Y, 0.70f, 1.0f);
        _tokenPanelScaleY.setDuration(500);
        _tokenPanelScaleY.setInterpolator(new OvershootInterpolator(4.0f));

        AnimatorSet tokenPanelEntrance = new AnimatorSet();
        tokenPanelEntrance.playTogether(_tokenPanelBackgroundFadeIn, _tokenPanelTitleFadeIn, _normalTokenCountFadeIn, _superTokenCountFadeIn, _tokenPanelScaleX, _tokenPanelScaleY);
        tokenPanelEntrance.setStartDelay(1800);
        tokenPanelEntrance.start();

        // Counting starts from 0, so the counter shows this battle's gain rather than a stored
        // balance.
        int originalTokenCount = 0;

        if (totalNormalTokenGain != 0)
        {
            double tokenInterval = 0;
            int orgTokenCount = originalTokenCount;
            int newTokenAmounts = 0;
            double addedTokenPerTimeSlot = 0;

            ArrayList<Integer> newTokenCountList = new ArrayList<>();

            // Up to 16 tokens step by 1 every 125 ms; e.g. 12 gives 0 ... 11, then 12. More spread
            // over about 1500 ms with ticks of at least 55 ms; e.g. 50 gives 1500/50 = 30, raised
            // to 55, so 27 steps of about 1.85.
            if (totalNormalTokenGain <= 16)
            {
                tokenInterval = 125;
                newTokenAmounts = totalNormalTokenGain;
                addedTokenPerTimeSlot = 1;
            }
            else
            {
                tokenInterval = (int)(1500 / totalNormalTokenGain);

                if (tokenInterval < 55)
                {
                    tokenInterval = 55;
                }

                newTokenAmounts = 1500 / (int)tokenInterval;
                addedTokenPerTimeSlot = (double)totalNormalTokenGain / (double)newTokenAmounts;
            }

            // The last entry is the exact total, so truncation cannot leave the counter short.
            for (int i = 0; i <= newTokenAmounts; i++)
            {
                if (i < newTokenAmounts)
                {
                    newTokenCountList.add((int)(orgTokenCount + addedTokenPerTimeSlot * i));
                }
                else
                {
                    newTokenCountList.add(totalNormalTokenGain);
                }
            }

            // Starts at 2300 ms like the super counter, so the two count side by side, each at its
            // own period.
            normalTokenTimer = new Timer();
            normalTokenTimer.scheduleAtFixedRate(new TimerTask()
            {
                @Override
                public void run()
                {
                    if (activity != null)
                    {
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (activity != null)
                                {
                                    if (newTokenCountList.size() > 0)
                                    {
                                        int newTokenCount = newTokenCountList.get(0);

                                        newTokenCountList.remove(0);

                                        UniversalTextView raw_normalTokenCountBitmap = new UniversalTextView(activity, 173, 95, String.valueOf(newTokenCount), -1, 0.8f, "Left", 0.025f, true);
                                        iv_battle_result_normal_token_count_content.setImageBitmap(raw_normalTokenCountBitmap.getUniversalBitmap());
                                    }
                                    else
                                    {
                                        if (!isNormalTokenTimerCompleted)
                                        {
                                            isNormalTokenTimerCompleted = true;

                                            normalTokenTimer.cancel();

                                            activity.stopSound();

                                            // With no doublers the gain is credited now and the
                                            // doubler stage is marked done; otherwise crediting
                                            // waits for the doubler drain, which credits the
                                            // doubled amount in one call.
                                            if (activity.doublerCount <= 0)
                                            {
                                                activity.increaseSmallBoxTokenCount(totalNormalTokenGain);

                                                isDoublerTokenTimerCompleted = true;
                                            }
                                            else
                                            {
                                                updateDoublerPopup();
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    // Activity gone: the normal and doubler stages both end
                                    // without crediting.
                                    isNormalTokenTimerCompleted = true;

                                    normalTokenTimer.cancel();

                                    isDoublerTokenTimerCompleted = true;
                                }
                            }
                        });
                    }
                }
            }, 2300, (int)tokenInterval);
        }
        else
        {
            // Zero normal tokens: neither the counter nor the doubler drain runs, and nothing is
            // credited from this counter.
            isNormalTokenTimerCompleted = true;
            isDoublerTokenTimerCompleted = true;
        }

        // The coin sound at 2300 ms is scheduled whether or not either counter runs.
        new Timer().schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                if (activity != null)
                {
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (activity != null)
                            {
                                activity.playExtraSound(SoundRetriever.getSound("BattleResultCoinBling"));
                            }
                        }
                    });
                }
            }
        }, 2300);

        if (totalSuperTokenGain != 0)
        {
            double tokenInterval = 0;
            int orgTokenCount = 0;
            int newTokenAmounts = 0;
            double addedTokenPerTimeSlot = 0;

            ArrayList<Integer> newTokenCountList = new ArrayList<>();

            // Same stepping as normal tokens but over about 2000 ms; e.g. 40 super tokens: 2000/40
            // = 50, raised to 55, so 36 steps of about 1.11.
            if (totalSuperTokenGain <= 16)
            {
                tokenInterval = 125;
                newTokenAmounts = totalSuperTokenGain;
                addedTokenPerTimeSlot = 1;
            }
            else
            {
                tokenInterval = (int)(2000 / totalSuperTokenGain);

                if (tokenInterval < 55)
                {
                    tokenInterval = 55;
                }

                newTokenAmounts = 2000 / (int)tokenInterval;
                addedTokenPerTimeSlot = (double)totalSuperTokenGain / (double)newTokenAmounts;
            }

            for (int i = 0; i <= newTokenAmounts; i++)
            {
                if (i < newTokenAmounts)
                {
                    newTokenCountList.add((int)(orgTokenCount + addedTokenPerTimeSlot * i));
                }
                else
                {
                    newTokenCountList.add(totalSuperTokenGain);
                }
            }

            superTokenTimer = new Timer();
            superTokenTimer.scheduleAtFixedRate(new TimerTask()
            {
                @Override
                public void run()
                {
                    if (activity != null)
                    {
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (activity != null)
                                {
                                    if (newTokenCountList.size() > 0)
                                    {
                                        int newTokenCount = newTokenCountList.get(0);

                                        newTokenCountList.remove(0);

                                        UniversalTextView raw_superTokenCountBitmap = new UniversalTextView(activity, 173, 95, String.valueOf(newTokenCount), -1, 0.8f, "Left", 0.06f, true);
                                        iv_battle_result_super_token_count_content.setImageBitmap(raw_superTokenCountBitmap.getUniversalBitmap());
                                    }
                                    else
                                    {
                                        if (!isSuperTokenTimerCompleted)
                                        {
                                            isSuperTokenTimerCompleted = true;

                                            superTokenTimer.cancel();

                                            // Super tokens are credited in full when their count
                                            // ends; doublers play no part in them.
                                            activity.increaseBigBoxTokenCount(totalSuperTokenGain);
                                        }
                                    }
                                }
                                else
                                {
                                    isSuperTokenTimerCompleted = true;

                                    superTokenTimer.cancel();
                                }
                            }
                        });
                    }
                }
            }, 2300, (int)tokenInterval);
        }
        else
        {
            isSuperTokenTimerCompleted = true;
        }
    }

    /**
     * Slides in the doubler panel and, when the slide ends, drains doublers into the normal
     * counter one for one, up to the smaller of the two amounts, then credits the tokens and the
     * doubler change in single calls.
     */
    public void updateDoublerPopup()
    {
        iv_battle_result_doubler_panel_background.setImageResource(R.drawable.battle_result_doubler_panel_background);

        UniversalTextView raw_tokenRemainingLabelBitmap = new UniversalTextView(activity, 284, 47, TextRetriever.getString_TokensRemaining(activity.language), -1, 0.75f, "Center", 0.05f, true);
        iv_battle_result_doubler_panel_remaining_label_content.setImageBitmap(raw_tokenRemainingLabelBitmap.getUniversalBitmap());

        // Shows the doubler balance before any are used.
        UniversalTextView raw_doublerValueContentBitmap = new UniversalTextView(activity, 284, 58, String.valueOf(activity.doublerCount), -7012553, 1.0f, "Center", 0.0f, true);
        iv_battle_result_doubler_panel_tokens_value_content.setImageBitmap(raw_doublerValueContentBitmap.getUniversalBitmap());

        // The panel is placed a quarter of the content width to the right before the slide; e.g.
        // spacing 240 and content 1920 slide it from 720 to 240 over 400 ms.
        fl_battle_result_doubler_panel.setTranslationX(horizontalSpacing + contentWidth / 4);

        ObjectAnimator _doublerTranslationX = ObjectAnimator.ofFloat(fl_battle_result_doubler_panel, "translationX", horizontalSpacing + contentWidth / 4, horizontalSpacing);
        _doublerTranslationX.setDuration(400);
        _doublerTranslationX.setInterpolator(new AccelerateDecelerateInterpolator());

        _doublerTranslationX.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {

            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                int convertedDoublerCount;

                // Doublers used are the smaller of the balance and the normal gain; e.g. balance
                // 25 and gain 40 use 25, while balance 60 and gain 40 use 40.
                if (activity.doublerCount >= totalNormalTokenGain)
                {
                    convertedDoublerCount = totalNormalTokenGain;
                }
                else
                {
                    convertedDoublerCount = activity.doublerCount;
                }

                double doublerDrainInterval;

                // The doubler display runs from the balance down to the balance minus the doublers
                // used.
                int convertedDoublerOrgCount = activity.doublerCount;
                int convertedDoublerNewCount = activity.doublerCount - convertedDoublerCount;

                int newDoublerAmounts = 0;
                double addedDoublerPerTimeSlot = 0;

                // Same stepping rule over about 1250 ms; e.g. 25 used: 1250/25 = 50, raised to 55,
                // 22 steps of about 1.14, so the balance shows 25, 23, 22 ... and ends at 0.
                if (convertedDoublerCount <= 10)
                {
                    newDoublerAmounts = convertedDoublerCount;
                    doublerDrainInterval = 125;
                    addedDoublerPerTimeSlot = 1.0;
                }
                else
                {
                    doublerDrainInterval = (int)(1250 / convertedDoublerCount);

                    if (doublerDrainInterval < 55)
                    {
                        doublerDrainInterval = 55;
                    }

                    newDoublerAmounts = 1250 / (int)doublerDrainInterval;
                    addedDoublerPerTimeSlot = (double)convertedDoublerCount / (double)newDoublerAmounts;
                }

                ArrayList<Integer> newDoublerTokenOrgCountList = new ArrayList<>();

                for (int i = 0; i <= newDoublerAmounts; i++)
                {
                    if (i < newDoublerAmounts)
                    {
                        newDoublerTokenOrgCountList.add((int)(convertedDoublerOrgCount - addedDoublerPerTimeSlot * i));
                    }
                    else
                    {
                        newDoublerTokenOrgCountList.add(convertedDoublerNewCount);
                    }
                }

                // The token display runs from the normal gain up to the gain plus the doublers
                // used; e.g. 40 plus 25 counts from 40 to 65.
                double newTokenEarnInterval;
                int convertedTokenOrgCount = totalNormalTokenGain;
                int convertedTokenNewCount = totalNormalTokenGain + convertedDoublerCount;

                int newTokenAmounts = 0;
                double addedTokenPerTimeSlot = 0;

                ArrayList<Integer> newDoublerTokenNewCountList = new ArrayList<>();

                // Computed from the same inputs as the doubler list, so both lists have equal
                // length and the timer can take one entry from each per tick.
                if (convertedDoublerCount <= 10)
                {
                    newTokenAmounts = convertedDoublerCount;
                    newTokenEarnInterval = 125;
                    addedTokenPerTimeSlot = 1.0;
                }
                else
                {
                    newTokenEarnInterval = (int)(1250 / convertedDoublerCount);

                    if (newTokenEarnInterval < 55)
                    {
                        newTokenEarnInterval = 55;
                    }

                    newTokenAmounts = 1250 / (int)newTokenEarnInterval;
                    addedTokenPerTimeSlot = (double)convertedDoublerCount / (double)newTokenAmounts;
                }

                for (int i = 0; i <= newTokenAmounts; i++)
                {
                    if (i < newTokenAmounts)
                    {
                        newDoublerTokenNewCountList.add((int)(convertedTokenOrgCount + addedTokenPerTimeSlot * i));
                    }
                    else
                    {
                        newDoublerTokenNewCountList.add(convertedTokenNewCount);
                    }
                }

                doublerTokenTimer = new Timer();
                // Starts 50 ms after the slide ends and ticks at the doubler interval, updating
                // both numbers together.
                doublerTokenTimer.scheduleAtFixedRate(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        if (activity != null)
                        {
                            activity.runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (activity != null)
                                    {
                                        if (newDoublerTokenOrgCountList.size() > 0)
                                        {
                                            int newDoublerTokenOrgCount = newDoublerTokenOrgCountList.get(0);
                                            newDoublerTokenOrgCountList.remove(0);

                                            int newDoublerTokenNewCount = newDoublerTokenNewCountList.get(0);
                                            newDoublerTokenNewCountList.remove(0);

                                            UniversalTextView raw_doublerValueContentBitmap = new UniversalTextView(activity, 284, 58, String.valueOf(newDoublerTokenOrgCount), -7012553, 1.0f, "Center", 0.0f, true);
                                            iv_battle_result_doubler_panel_tokens_value_content.setImageBitmap(raw_doublerValueContentBitmap.getUniversalBitmap());

                                            UniversalTextView raw_normalTokenCountBitmap = new UniversalTextView(activity, 173, 95, String.valueOf(newDoublerTokenNewCount), -1, 0.8f, "Left", 0.025f, true);
                                            iv_battle_result_normal_token_count_content.setImageBitmap(raw_normalTokenCountBitmap.getUniversalBitmap());
                                        }
                                        else
                                        {
                                            if (!isDoublerTokenTimerCompleted)
                                            {
                                                isDoublerTokenTimerCompleted = true;

                                                // The doubled total is credited and the balance
                                                // reduced by the amount used: 65 tokens and -25
                                                // doublers in the example above.
                                                activity.stopSound();

                                                activity.increaseSmallBoxTokenCount(convertedTokenNewCount);
                                                activity.increaseDoubler(convertedDoublerNewCount - convertedDoublerOrgCount);

                                                doublerTokenTimer.cancel();
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Activity gone: the drain ends without crediting tokens
                                        // or changing the doubler balance.
                                        isDoublerTokenTimerCompleted = true;

                                        doublerTokenTimer.cancel();
                                    }
                                }
                            });
                        }
                    }
                }, 50, (int)doublerDrainInterval);

                // Coin sound 50 ms after the slide, together with the first drain tick.
                new Timer().schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        if (activity != null)
                        {
                            activity.runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (activity != null)
                                    {
                                        activity.playSound(SoundRetriever.getSound("BattleResultCoinBling"));
                                    }
                                }
                            });
                        }
                    }
                }, 50);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {

            }
        });

        _doublerTranslationX.start();
    }

    /**
     * Drops the images of the listed views; each phase calls it before setting its own. The exit
     * overlay, the result, brawler and token panel backgrounds and the model overlay are not
     * listed and keep what they show.
     */
    public void removeAllImageViews()
    {
        iv_battle_result_background.setImageDrawable(null);
        iv_battle_result_background_floating_icons_1.setImageDrawable(null);
        iv_battle_result_background_floating_icons_2.setImageDrawable(null);
        iv_battle_result_background_ray_overlay.setImageDrawable(null);
        iv_battle_result_mode_icon.setImageDrawable(null);
        iv_battle_result_result_title_content.setImageDrawable(null);
        iv_battle_result_brawler_model.setImageDrawable(null);
        iv_battle_result_victory_text_content.setImageDrawable(null);
        iv_battle_result_total_trophy_count_content.setImageDrawable(null);
        iv_battle_result_trophy_bar_background.setImageDrawable(null);
        iv_battle_result_trophy_progress_bar_content.setImageDrawable(null);
        iv_battle_result_trophy_progress_value_content.setImageDrawable(null);
        iv_battle_result_rank_icon.setImageDrawable(null);
        iv_battle_result_rank_label.setImageDrawable(null);
        iv_battle_result_rank_value.setImageDrawable(null);
        iv_battle_result_brawler_name_content.setImageDrawable(null);
        iv_battle_result_token_reward_title_content.setImageDrawable(null);
        iv_battle_result_super_token_count_content.setImageDrawable(null);
        iv_battle_result_normal_token_count_content.setImageDrawable(null);
        iv_battling_title_content.setImageDrawable(null);
        iv_battling_icon_rotating.setImageDrawable(null);
        iv_battle_result_doubler_panel_background.setImageDrawable(null);
        iv_battle_result_doubler_panel_remaining_label_content.setImageDrawable(null);
        iv_battle_result_doubler_panel_tokens_value_content.setImageDrawable(null);
        iv_battle_result_star_point_icon.setImageDrawable(null);
        iv_battle_result_star_point_value.setImageDrawable(null);
    }

    /**
     * v is used only to check that a view exists; the animations work on the icon fields. Both
     * icons travel along one path tilted 10 degrees and stay half a loop apart.
     */
    public void animateBackgroundFloatingIcons(View v)
    {
        if (v == null)
            v = this.getView();

        if (v != null)
        {
            float temp_offset_ratio = 1.35f;

            // Icons are scaled by 1.35 screen heights over the content height; e.g. 1080 high with
            // 1080 content gives 1.35, and 1024 high with 720 content gives about 1.92.
            float min_scale = (activity.screenHeight * temp_offset_ratio ) / contentHeight;

            // Offsets split 1.35 screen heights along the 10 degree line; at 1080 high that is
            // about 253 px across and 1436 px up.
            float temp_offset = (float) ((activity.screenHeight * temp_offset_ratio) * Math.sin(Math.toRadians(10)));
            float temp_y_offset = (float) ((activity.screenHeight * temp_offset_ratio) * Math.cos(Math.toRadians(10)));

            iv_battle_result_background_floating_icons_1.setRotation(10.0f);
            iv_battle_result_background_floating_icons_1.setScaleX(min_scale);
            iv_battle_result_background_floating_icons_1.setScaleY(min_scale);

            // Icon 2 starts at the far end of the path, half a loop behind icon 1, which starts in
            // the middle.
            iv_battle_result_background_floating_icons_2.setRotation(10.0f);
            iv_battle_result_background_floating_icons_2.setScaleX(min_scale);
            iv_battle_result_background_floating_icons_2.setScaleY(min_scale);
            iv_battle_result_background_floating_icons_2.setTranslationX(-temp_offset);
            iv_battle_result_background_floating_icons_2.setTranslationY(temp_y_offset);

            // Icon 1 first drifts from the middle to the end in 30 s, half of the 60 s loop; this
            // finite set is not added to loopingAnimators.
            ObjectAnimator foregroundX_1 = ObjectAnimator.ofFloat(iv_battle_result_background_floating_icons_1, View.TRANSLATION_X, 0.0f, temp_offset);
            ObjectAnimator foregroundY_1 = ObjectAnimator.ofFloat(iv_battle_result_background_floating_icons_1, View.TRANSLATION_Y, 0.0f, -temp_y_offset);

            AnimatorSet foregroundAnimation_1 = new AnimatorSet();
            foregroundAnimation_1.playTogether(foregroundX_1, foregroundY_1);
            foregroundAnimation_1.setInterpolator(new LinearInterpolator());
            foregroundAnimation_1.setDuration(30000);
            foregroundAnimation_1.start();

            // Icon 2 loops over the whole path every 60 s from the start, so it is mid-path just
            // as icon 1 reaches the end.
            ObjectAnimator foregroundX_2 = ObjectAnimator.ofFloat(iv_battle_result_background_floating_icons_2, View.TRANSLATION_X, -temp_offset, temp_offset);
            foregroundX_2.setRepeatMode(ValueAnimator.RESTART);
            foregroundX_2.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator foregroundY_2 = ObjectAnimator.ofFloat(iv_battle_result_background_floating_icons_2, View.TRANSLATION_Y, temp_y_offset, -temp_y_offset);
            foregroundY_2.setRepeatMode(ValueAnimator.RESTART);
            foregroundY_2.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet foregroundAnimation_2 = new AnimatorSet();
            foregroundAnimation_2.playTogether(foregroundX_2, foregroundY_2);
            foregroundAnimation_2.setInterpolator(new LinearInterpolator());
            foregroundAnimation_2.setDuration(60000);
            foregroundAnimation_2.start();
            loopingAnimators.add(foregroundAnimation_2);

            ObjectAnimator foregroundX_3 = ObjectAnimator.ofFloat(iv_battle_result_background_floating_icons_1, View.TRANSLATION_X, -temp_offset, temp_offset);
            foregroundX_3.setRepeatMode(ValueAnimator.RESTART);
            foregroundX_3.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator foregroundY_3 = ObjectAnimator.ofFloat(iv_battle_result_background_floating_icons_1, View.TRANSLATION_Y, temp_y_offset, -temp_y_offset);
            foregroundY_3.setRepeatMode(ValueAnimator.RESTART);
            foregroundY_3.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet foregroundAnimation_3 = new AnimatorSet();
            foregroundAnimation_3.playTogether(foregroundX_3, foregroundY_3);
            foregroundAnimation_3.setInterpolator(new LinearInterpolator());
            foregroundAnimation_3.setDuration(60000);
            // The delay equals icon 1's 30 s first drift, so its loop takes over without a pause;
            // being in loopingAnimators, it is also cancelled if the view goes before the delay
            // ends.
            foregroundAnimation_3.setStartDelay(30000);
            foregroundAnimation_3.start();
            loopingAnimators.add(foregroundAnimation_3);
        }
    }

    public void animateBackgroundRays(View v)
    {
        if (v == null)
            v = this.getView();

        if (v != null)
        {
            // The ray overlay is scaled to 175% and then rotated one full turn every 10 s at
            // constant speed.
            iv_battle_result_background_ray_overlay.setScaleX(1.75f);
            iv_battle_result_background_ray_overlay.setScaleY(1.75f);

            ObjectAnimator rayRotation = ObjectAnimator.ofFloat(iv_battle_result_background_ray_overlay, View.ROTATION, 0, 360);
            rayRotation.setDuration(10000);
            rayRotation.setRepeatMode(ValueAnimator.RESTART);
            rayRotation.setRepeatCount(ValueAnimator.INFINITE);
            rayRotation.setInterpolator(new LinearInterpolator());
            rayRotation.start();
            loopingAnimators.add(rayRotation);
        }
    }

    /**
     * Idle pulse after the model's entrance: in each 4 s cycle the scale dips to 97.5% at 0.4 s,
     * swells to 105% at 1 s, returns to 100% at 1.6 s and holds until 4 s.
     */
    public void animateBrawlerModel(View v)
    {
        if (v == null)
            v = this.getView();

        if (v != null)
        {
            Keyframe kf0 = Keyframe.ofFloat(0.0f, 1.0f);
            Keyframe kf1 = Keyframe.ofFloat(0.10f, 0.975f);
            Keyframe kf2 = Keyframe.ofFloat(0.25f, 1.05f);
            Keyframe kf3 = Keyframe.ofFloat(0.40f, 1.0f);
            Keyframe kf4 = Keyframe.ofFloat(1.0f, 1.0f);

            PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3, kf4);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3, kf4);

            // X and Y use separate animators with the same keyframes, both on the model view;
            // setDuration on the set applies 4000 ms to each.
            ObjectAnimator backgroundAnimator = ObjectAnimator.ofPropertyValuesHolder(iv_battle_result_brawler_model, scaleX);
            backgroundAnimator.setRepeatMode(ValueAnimator.RESTART);
            backgroundAnimator.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator starsAnimator = ObjectAnimator.ofPropertyValuesHolder(iv_battle_result_brawler_model, scaleY);
            starsAnimator.setRepeatMode(ValueAnimator.RESTART);
            starsAnimator.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet brawlerModelAnimation = new AnimatorSet();
            brawlerModelAnimation.setDuration(4000);
            brawlerModelAnimation.playTogether(backgroundAnimator, starsAnimator);
            brawlerModelAnimation.start();
            loopingAnimators.add(brawlerModelAnimation);
        }
    }

    /**
     * Restores the profile screen's background icons and animation, then removes this fragment by
     * its tag; the action count rises only when the fragment was found and removed.
     */
    public void dismissBattleResultFragment()
    {
        FragmentManager fm = getFragmentManager();

        if (fm != null)
        {
            // If no fragment carries the tag, only the removal below happens.
            ProfileFragment profileFragment = (ProfileFragment) getFragmentManager().findFragmentByTag("ProfileFragment");

            if (profileFragment != null)
            {
                profileFragment.updateBackgroundFloatingIcons(null);
                profileFragment.resumeAnimation();
            }

            BattleResultFragment battleResultFragment = (BattleResultFragment) fm.findFragmentByTag("BattleResultFragment");

            if (battleResultFragment != null)
            {
                // commit schedules the removal; onDestroyView then runs when the transaction
                // executes.
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(battleResultFragment);
                transaction.commit();

                activity.increaseActionCount();
            }
        }
    }

    /**
     * Clears activity first, so runnables already queued by the timers see null and stop, then
     * cancels the looping animators and every stored timer. The one-shot sound timers are not
     * stored and rely on the null check.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // isBattling is reset whenever the view goes, whether or not the counters finished.
        activity.isBattling = false;
        activity = null;

        for (Animator animator : loopingAnimators)
        {
            animator.cancel();
        }
        loopingAnimators.clear();

        // Timers that were never created are skipped, and cancelling an already cancelled timer
        // does nothing.
        Timer[] timers = {battlingTimer, resultItemTimer, trophyBarTimer, normalTokenTimer, superTokenTimer, doublerTokenTimer};
        for (Timer timer : timers)
        {
            if (timer != null)
            {
                timer.cancel();
            }
        }
    }
}
