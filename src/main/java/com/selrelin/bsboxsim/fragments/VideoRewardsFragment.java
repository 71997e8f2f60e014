/*
 * Shows a modal panel of three rewarded-video offers, letterboxed to a 1280:720 ratio, and sends
 * taps on each offer to the host activity's ad flow. onCreateView binds the views and fills the
 * titles, icons and countdown text from the activity's reward list. It then sets each watch
 * button's active or inactive look, starts a looping pulse on every icon and, after the first
 * layout pass, plays a fade-and-scale entry animation. The activity holds all the state the
 * fragment reads: screen size, language, the three reward items with their collected flags, ad
 * readiness and the countdown seconds. Tapping an offer either stores it as the activity's pending
 * reward and asks for the ad, or shows a notification; closing removes the fragment and resumes
 * the banner.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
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
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;
import com.selrelin.bsboxsim.support.VideoRewardsItem;

import java.util.ArrayList;

/**
 * Fragment with one layout whose public view fields are bound in onCreateView and then refreshed
 * in place by the public update methods, so the activity can redraw the panel without recreating
 * it.
 */
public class VideoRewardsFragment extends Fragment
{
    /**
     * Host activity, cast once in onCreate and cleared in onDestroyView; every method that reads
     * screen size, language or reward state goes through it.
     */
    public MainActivity activity;

    /**
     * Becomes true only when the entry animation's AnimatorSet reports its end, so it stays false
     * if the animation never runs because getView() returned null.
     */
    public boolean completeLoading = false;
    /**
     * Set right after animateShowFragment is first called, so the entry animation plays at most
     * once per instance even if the view is laid out again.
     */
    public boolean isFragmentAnimationShown = false;

    /**
     * Every looping icon animation started by animateRewardIcons is kept here so onDestroyView can
     * cancel it, since they repeat forever and would otherwise keep running.
     */
    private final ArrayList<AnimatorSet> rewardIconAnimators = new ArrayList<AnimatorSet>();

    /**
     * Clickable frames for each item's watch button and for the whole item card;
     * updateWatchButtons gives both frames of an item the same click handler.
     */
    public FrameLayout fl_video_rewards_item_watch_button_1;
    public FrameLayout fl_video_rewards_item_watch_button_2;
    public FrameLayout fl_video_rewards_item_watch_button_3;
    public FrameLayout fl_video_rewards_item_1;
    public FrameLayout fl_video_rewards_item_2;
    public FrameLayout fl_video_rewards_item_3;

    /**
     * Full-screen dimmed backdrop behind the panel; its background colour is animated on show and
     * a tap on it closes the fragment.
     */
    public LinearLayout ll_video_rewards_background;

    /**
     * Image views that receive either drawables or bitmaps rendered from localized text, with
     * suffixes _1 to _3 matching list indexes 0 to 2.
     */
    public ImageView iv_video_rewards_refresh_time_text_content;
    public ImageView iv_video_rewards_title_text_content;
    public ImageView iv_video_rewards_close_button;
    public ImageView iv_video_rewards_item_background_1;
    public ImageView iv_video_rewards_item_overlay_1;
    public ImageView iv_video_rewards_item_title_content_1;
    public ImageView iv_video_rewards_item_watch_button_background_1;
    public ImageView iv_video_rewards_item_watch_button_overlay_1;
    public ImageView iv_video_rewards_item_value_1;
    public ImageView iv_video_rewards_item_background_2;
    public ImageView iv_video_rewards_item_overlay_2;
    public ImageView iv_video_rewards_item_title_content_2;
    public ImageView iv_video_rewards_item_watch_button_background_2;
    public ImageView iv_video_rewards_item_watch_button_overlay_2;
    public ImageView iv_video_rewards_item_value_2;
    public ImageView iv_video_rewards_item_background_3;
    public ImageView iv_video_rewards_item_overlay_3;
    public ImageView iv_video_rewards_item_title_content_3;
    public ImageView iv_video_rewards_item_watch_button_background_3;
    public ImageView iv_video_rewards_item_watch_button_overlay_3;
    public ImageView iv_video_rewards_item_value_3;

    /**
     * Captures the host as MainActivity before onCreateView runs, because the layout code
     * immediately needs its screen size and language.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        activity = (MainActivity) getActivity();
    }

    /**
     * Sizes the spacer views so the content keeps a 1280:720 shape centred on any screen, binds
     * every view field, wires the close actions, fills the content and schedules the entry
     * animation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.video_rewards_layout, container, false);

        // Screen size comes from the activity rather than the container, so the letterbox is
        // computed before any layout pass has happened.
        float screenWidth = activity.screenWidth;
        float screenHeight = activity.screenHeight;

        float leftSpacingWidth = 0, rightSpacingWidth= 0, topSpacingHeight = 0, bottomSpacingHeight = 0;
        float horizontalCenterWidth = screenWidth;
        float verticalCenterHeight = screenHeight;

        // Comparing aspect ratios picks the padded axis: a wider screen gets side bars and a
        // taller screen gets top and bottom bars, and exactly equal ratios get no bars.
        float screenAspectRatio = screenWidth / screenHeight;
        float backgroundAspectRatio = (float)1280 / (float)720;

        // Letterbox the content to the background's aspect ratio
        if (screenAspectRatio > backgroundAspectRatio)
        {
            // Example: a 2400x1080 screen has ratio 2.22 > 1.78, so each side bar is (2400 -
            // 1.778*1080)/2 = (2400 - 1920)/2 = 240 and the centre width is 1920.
            float horizontalSpacingWidth = (screenWidth - (backgroundAspectRatio * screenHeight)) / 2;

            leftSpacingWidth = horizontalSpacingWidth;
            rightSpacingWidth = horizontalSpacingWidth;
            horizontalCenterWidth = screenWidth - leftSpacingWidth - rightSpacingWidth;
        }
        else if (screenAspectRatio < backgroundAspectRatio)
        {
            // Example: a 1280x1024 screen has ratio 1.25 < 1.78, so each bar is (1024 -
            // 1280/1.778)/2 = (1024 - 720)/2 = 152 and the centre height is 720.
            float verticalSpacingHeight = (screenHeight - (screenWidth / backgroundAspectRatio)) / 2;

            topSpacingHeight = verticalSpacingHeight;
            bottomSpacingHeight = verticalSpacingHeight;
            verticalCenterHeight = screenHeight - topSpacingHeight - bottomSpacingHeight;
        }
        else
        {
            // Reassigns the same values the declarations already gave, so the three spacer pairs
            // end up with zero bars and full screen size when the ratios match exactly.
            leftSpacingWidth = 0;
            rightSpacingWidth = 0;
            horizontalCenterWidth = screenWidth;
            topSpacingHeight = 0;
            bottomSpacingHeight = 0;
            verticalCenterHeight = screenHeight;
        }

        // Each spacer keeps its existing LinearLayout params and only its width or height is
        // replaced, so weights and gravity from the layout file remain in effect.
        LinearLayout ll_video_rewards_content_left_spacing = (LinearLayout) view.findViewById(R.id.ll_video_rewards_content_left_spacing);
        LinearLayout.LayoutParams params_ll_video_rewards_content_left_spacing = (LinearLayout.LayoutParams) ll_video_rewards_content_left_spacing.getLayoutParams();
        // The cast to int truncates, so a fractional bar such as 240.4 becomes 240 and the pieces
        // may sum to a pixel less than the screen.
        params_ll_video_rewards_content_left_spacing.width = (int)(leftSpacingWidth);
        ll_video_rewards_content_left_spacing.setLayoutParams(params_ll_video_rewards_content_left_spacing);

        LinearLayout ll_video_rewards_content_right_spacing = (LinearLayout) view.findViewById(R.id.ll_video_rewards_content_right_spacing);
        LinearLayout.LayoutParams params_ll_video_rewards_content_right_spacing = (LinearLayout.LayoutParams) ll_video_rewards_content_right_spacing.getLayoutParams();
        params_ll_video_rewards_content_right_spacing.width = (int)(rightSpacingWidth);
        ll_video_rewards_content_right_spacing.setLayoutParams(params_ll_video_rewards_content_right_spacing);

        LinearLayout ll_video_rewards_content_horizontal_center = (LinearLayout) view.findViewById(R.id.ll_video_rewards_content_horizontal_center);
        LinearLayout.LayoutParams params_ll_video_rewards_content_horizontal_center = (LinearLayout.LayoutParams) ll_video_rewards_content_horizontal_center.getLayoutParams();
        params_ll_video_rewards_content_horizontal_center.width = (int)(horizontalCenterWidth);
        ll_video_rewards_content_horizontal_center.setLayoutParams(params_ll_video_rewards_content_horizontal_center);

        LinearLayout ll_video_rewards_content_top_spacing = (LinearLayout) view.findViewById(R.id.ll_video_rewards_content_top_spacing);
        LinearLayout.LayoutParams params_ll_video_rewards_content_top_spacing = (LinearLayout.LayoutParams) ll_video_rewards_content_top_spacing.getLayoutParams();
        params_ll_video_rewards_content_top_spacing.height = (int)(topSpacingHeight);
        ll_video_rewards_content_top_spacing.setLayoutParams(params_ll_video_rewards_content_top_spacing);

        LinearLayout ll_video_rewards_content_bottom_spacing = (LinearLayout) view.findViewById(R.id.ll_video_rewards_content_bottom_spacing);
        LinearLayout.LayoutParams params_ll_video_rewards_content_bottom_spacing = (LinearLayout.LayoutParams) ll_video_rewards_content_bottom_spacing.getLayoutParams();
        params_ll_video_rewards_content_bottom_spacing.height = (int)(bottomSpacingHeight);
        ll_video_rewards_content_bottom_spacing.setLayoutParams(params_ll_video_rewards_content_bottom_spacing);

        LinearLayout ll_video_rewards_content_vertical_center = (LinearLayout) view.findViewById(R.id.ll_video_rewards_content_vertical_center);
        LinearLayout.LayoutParams params_ll_video_rewards_content_vertical_center = (LinearLayout.LayoutParams) ll_video_rewards_content_vertical_center.getLayoutParams();
        params_ll_video_rewards_content_vertical_center.height = (int)(verticalCenterHeight);
        ll_video_rewards_content_vertical_center.setLayoutParams(params_ll_video_rewards_content_vertical_center);

        // Fields are bound here before any update method runs, because updateRewardItems and
        // updateWatchButtons dereference them without null checks.
        iv_video_rewards_refresh_time_text_content = (ImageView) view.findViewById(R.id.iv_video_rewards_refresh_time_text_content);
        iv_video_rewards_title_text_content = (ImageView) view.findViewById(R.id.iv_video_rewards_title_text_content);
        iv_video_rewards_close_button = (ImageView) view.findViewById(R.id.iv_video_rewards_close_button);

        iv_video_rewards_item_background_1 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_background_1);
        iv_video_rewards_item_overlay_1 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_overlay_1);
        iv_video_rewards_item_title_content_1 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_title_content_1);
        iv_video_rewards_item_watch_button_background_1 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_watch_button_background_1);
        iv_video_rewards_item_watch_button_overlay_1 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_watch_button_overlay_1);

        iv_video_rewards_item_background_2 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_background_2);
        iv_video_rewards_item_overlay_2 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_overlay_2);
        iv_video_rewards_item_title_content_2 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_title_content_2);
        iv_video_rewards_item_watch_button_background_2 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_watch_button_background_2);
        iv_video_rewards_item_watch_button_overlay_2 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_watch_button_overlay_2);

        iv_video_rewards_item_background_3 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_background_3);
        iv_video_rewards_item_overlay_3 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_overlay_3);
        iv_video_rewards_item_title_content_3 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_title_content_3);
        iv_video_rewards_item_watch_button_background_3 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_watch_button_background_3);
        iv_video_rewards_item_watch_button_overlay_3 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_watch_button_overlay_3);

        iv_video_rewards_item_value_1 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_value_1);
        iv_video_rewards_item_value_2 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_value_2);
        iv_video_rewards_item_value_3 = (ImageView) view.findViewById(R.id.iv_video_rewards_item_value_3);

        fl_video_rewards_item_watch_button_1 = (FrameLayout) view.findViewById(R.id.fl_video_rewards_item_watch_button_1);
        fl_video_rewards_item_watch_button_2 = (FrameLayout) view.findViewById(R.id.fl_video_rewards_item_watch_button_2);
        fl_video_rewards_item_watch_button_3 = (FrameLayout) view.findViewById(R.id.fl_video_rewards_item_watch_button_3);
        fl_video_rewards_item_1 = (FrameLayout) view.findViewById(R.id.fl_video_rewards_item_1);
        fl_video_rewards_item_2 = (FrameLayout) view.findViewById(R.id.fl_video_rewards_item_2);
        fl_video_rewards_item_3 = (FrameLayout) view.findViewById(R.id.fl_video_rewards_item_3);

        ll_video_rewards_background = (LinearLayout) view.findViewById(R.id.ll_video_rewards_background);

        // The close button and the backdrop share one behaviour: back sound, then removal through
        // the fragment manager.
        iv_video_rewards_close_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissVideoRewardsFragment();
            }
        });

        // Taps on the item cards do not reach this handler because the cards carry their own click
        // listeners, so only taps on the bare backdrop close the panel.
        ll_video_rewards_background.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissVideoRewardsFragment();
            }
        });

        // The watch-button overlay image is chosen by language, so it is set once here rather than
        // in the per-state update methods.
        iv_video_rewards_item_watch_button_overlay_1.setImageResource(ResourceRetriever.getImage_WatchVideoButtonOverlay(activity.language));
        iv_video_rewards_item_watch_button_overlay_2.setImageResource(ResourceRetriever.getImage_WatchVideoButtonOverlay(activity.language));
        iv_video_rewards_item_watch_button_overlay_3.setImageResource(ResourceRetriever.getImage_WatchVideoButtonOverlay(activity.language));

        // Content is filled before animateRewardIcons runs so the overlays already show the right
        // drawable, and the pulse chooses its variant from the same collected flags.
        updateRefreshTime();
        updateRewardItems();
        updateWatchButtons();
        animateRewardIcons();

        // The entry animation waits for the first global layout so the views have measured sizes;
        // scale animations pivot on the view centre, which depends on that size.
        final ViewTreeObserver vto = view.getViewTreeObserver();
        // The global layout listener removes itself on the first layout pass, and
        // isFragmentAnimationShown limits the show animation to once per fragment instance.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!isFragmentAnimationShown)
                {
                    animateShowFragment();
                    isFragmentAnimationShown = true;
                }
            }
        });

        return view;
    }

    /**
     * Redraws the countdown line from activity.videoRewardsTime, which it reads as seconds, and is
     * public so the activity can refresh it as time passes.
     */
    public void updateRefreshTime()
    {
        // Skips the redraw when called before onCreateView has bound the image view, because the
        // field is still null then.
        if (iv_video_rewards_refresh_time_text_content != null)
        {
            // Splits the seconds into minutes and remainder; for example, 125 becomes 2 and 5,
            // producing "2m 5s", while 45 gives 0 minutes, so the minutes part is dropped and the
            // text is just "45s".
            int videoRewardsTimeInSeconds = activity.videoRewardsTime;
            int videoRewardsTimeInMinutes = videoRewardsTimeInSeconds / 60;
            videoRewardsTimeInSeconds = videoRewardsTimeInSeconds % 60;

            String timeString = "";

            if (videoRewardsTimeInMinutes > 0)
                timeString += videoRewardsTimeInMinutes + "m ";

            timeString += videoRewardsTimeInSeconds + "s";

            // UniversalTextView renders the localized "new rewards in" string into a bitmap, and
            // that bitmap, not a TextView, is what the ImageView shows.
            UniversalTextView universalTextView = new UniversalTextView(activity,
                    417,
                    45,
                    TextRetriever.getString_NewRewardsIn(activity.language, timeString),
                    Color.rgb(182, 190, 200),
                    0.8f,
                    "Left",
                    0.1f,
                    false);
            iv_video_rewards_refresh_time_text_content.setImageBitmap(universalTextView.getUniversalBitmap());
        }
    }

    /**
     * Draws the panel title and, for each of the three list entries, picks the title text, overlay
     * icon and value image from the item's name.
     */
    public void updateRewardItems()
    {
        // The title is rebuilt here on each call, so a language change is picked up the next time
        // the activity calls this method.
        UniversalTextView universalTextViewTitleTextContent = new UniversalTextView(activity,
                722,
                76,
                TextRetriever.getString_VideoRewards(activity.language),
                Color.WHITE,
                0.8f,
                "Center",
                0.0f,
                true);
        iv_video_rewards_title_text_content.setImageBitmap(universalTextViewTitleTextContent.getUniversalBitmap());

        // Reads indexes 0, 1 and 2 of the activity's list, so the list needs at least three
        // entries or get() throws.
        VideoRewardsItem videoRewardsItem = activity.currentVideoRewardsList.get(0);
        String videoRewardsItemTitle = "";

        // Five names are recognised; for any other name no branch runs, the overlay and value
        // images keep whatever they showed before, and the title string stays as initialised
        // above.
        if (videoRewardsItem.name.equals("Coins"))
        {
            videoRewardsItemTitle = TextRetriever.getString_Coins(activity.language);
            iv_video_rewards_item_overlay_1.setImageResource(R.drawable.video_reward_item_overlay_coins);
            iv_video_rewards_item_value_1.setImageResource(R.drawable.video_reward_item_value_coins);
        }
        else if (videoRewardsItem.name.equals("Gems"))
        {
            videoRewardsItemTitle = TextRetriever.getString_Gems(activity.language);
            iv_video_rewards_item_overlay_1.setImageResource(R.drawable.video_reward_item_overlay_gems);
            iv_video_rewards_item_value_1.setImageResource(R.drawable.video_reward_item_value_gems);
        }
        else if (videoRewardsItem.name.equals("PowerPoints"))
        {
            videoRewardsItemTitle = TextRetriever.getString_PowerPoints(activity.language);
            iv_video_rewards_item_overlay_1.setImageResource(R.drawable.video_reward_item_overlay_powerpoints);
            iv_video_rewards_item_value_1.setImageResource(R.drawable.video_reward_item_value_powerpoints);
        }
        else if (videoRewardsItem.name.equals("Doubler"))
        {
            videoRewardsItemTitle = TextRetriever.getString_TokenDoubler(activity.language);
            iv_video_rewards_item_overlay_1.setImageResource(R.drawable.video_reward_item_overlay_doubler);
            iv_video_rewards_item_value_1.setImageResource(R.drawable.video_reward_item_value_doubler);
        }
        else if (videoRewardsItem.name.equals("MegaBox"))
        {
            videoRewardsItemTitle = TextRetriever.getString_MegaBox(activity.language);
            iv_video_rewards_item_overlay_1.setImageResource(R.drawable.video_reward_item_overlay_megabox);
            iv_video_rewards_item_value_1.setImageResource(R.drawable.video_reward_item_value_megabox);
        }

        // Item titles are rendered with the same style arguments for all three slots, so only the
        // text differs between cards.
        UniversalTextView universalTextViewTitleTextContent1 = new UniversalTextView(activity,
                335,
                58,
                videoRewardsItemTitle,
                Color.WHITE,
                0.8f,
                "Center",
                0.0f,
                true);
        iv_video_rewards_item_title_content_1.setImageBitmap(universalTextViewTitleTextContent1.getUniversalBitmap());

        // Same mapping as for slot 1, written out again against the _2 views and list index 1.
        videoRewardsItem = activity.currentVideoRewardsList.get(1);
        videoRewardsItemTitle = "";

        if (videoRewardsItem.name.equals("Coins"))
        {
            videoRewardsItemTitle = TextRetriever.getString_Coins(activity.language);
            iv_video_rewards_item_overlay_2.setImageResource(R.drawable.video_reward_item_overlay_coins);
            iv_video_rewards_item_value_2.setImageResource(R.drawable.video_reward_item_value_coins);
        }
        else if (videoRewardsItem.name.equals("Gems"))
        {
            videoRewardsItemTitle = TextRetriever.getString_Gems(activity.language);
            iv_video_rewards_item_overlay_2.setImageResource(R.drawable.video_reward_item_overlay_gems);
            iv_video_rewards_item_value_2.setImageResource(R.drawable.video_reward_item_value_gems);
        }
        else if (videoRewardsItem.name.equals("PowerPoints"))
        {
            videoRewardsItemTitle = TextRetriever.getString_PowerPoints(activity.language);
            iv_video_rewards_item_overlay_2.setImageResource(R.drawable.video_reward_item_overlay_powerpoints);
            iv_video_rewards_item_value_2.setImageResource(R.drawable.video_reward_item_value_powerpoints);
        }
        else if (videoRewardsItem.name.equals("Doubler"))
        {
            videoRewardsItemTitle = TextRetriever.getString_TokenDoubler(activity.language);
            iv_video_rewards_item_overlay_2.setImageResource(R.drawable.video_reward_item_overlay_doubler);
            iv_video_rewards_item_value_2.setImageResource(R.drawable.video_reward_item_value_doubler);
        }
        else if (videoRewardsItem.name.equals("MegaBox"))
        {
            videoRewardsItemTitle = TextRetriever.getString_MegaBox(activity.language);
            iv_video_rewards_item_overlay_2.setImageResource(R.drawable.video_reward_item_overlay_megabox);
            iv_video_rewards_item_value_2.setImageResource(R.drawable.video_reward_item_value_megabox);
        }

        UniversalTextView universalTextViewTitleTextContent2 = new UniversalTextView(activity,
                335,
                58,
                videoRewardsItemTitle,
                Color.WHITE,
                0.8f,
                "Center",
                0.0f,
                true);
        iv_video_rewards_item_title_content_2.setImageBitmap(universalTextViewTitleTextContent2.getUniversalBitmap());

        // Same mapping again for the _3 views and list index 2.
        videoRewardsItem = activity.currentVideoRewardsList.get(2);
        videoRewardsItemTitle = "";

        if (videoRewardsItem.name.equals("Coins"))
        {
            videoRewardsItemTitle = TextRetriever.getString_Coins(activity.language);
            iv_video_rewards_item_overlay_3.setImageResource(R.drawable.video_reward_item_overlay_coins);
            iv_video_rewards_item_value_3.setImageResource(R.drawable.video_reward_item_value_coins);
        }
        else if (videoRewardsItem.name.equals("Gems"))
        {
            videoRewardsItemTitle = TextRetriever.getString_Gems(activity.language);
            iv_video_rewards_item_overlay_3.setImageResource(R.drawable.video_reward_item_overlay_gems);
            iv_video_rewards_item_value_3.setImageResource(R.drawable.video_reward_item_value_gems);
        }
        else if (videoRewardsItem.name.equals("PowerPoints"))
        {
            videoRewardsItemTitle = TextRetriever.getString_PowerPoints(activity.language);
            iv_video_rewards_item_overlay_3.setImageResource(R.drawable.video_reward_item_overlay_powerpoints);
            iv_video_rewards_item_value_3.setImageResource(R.drawable.video_reward_item_value_powerpoints);
        }
        else if (videoRewardsItem.name.equals("Doubler"))
        {
            videoRewardsItemTitle = TextRetriever.getString_TokenDoubler(activity.language);
            iv_video_rewards_item_overlay_3.setImageResource(R.drawable.video_reward_item_overlay_doubler);
            iv_video_rewards_item_value_3.setImageResource(R.drawable.video_reward_item_value_doubler);
        }
        else if (videoRewardsItem.name.equals("MegaBox"))
        {
            videoRewardsItemTitle = TextRetriever.getString_MegaBox(activity.language);
            iv_video_rewards_item_overlay_3.setImageResource(R.drawable.video_reward_item_overlay_megabox);
            iv_video_rewards_item_value_3.setImageResource(R.drawable.video_reward_item_value_megabox);
        }

        UniversalTextView universalTextViewTitleTextContent3 = new UniversalTextView(activity,
                335,
                58,
                videoRewardsItemTitle,
                Color.WHITE,
                0.8f,
                "Center",
                0.0f,
                true);
        iv_video_rewards_item_title_content_3.setImageBitmap(universalTextViewTitleTextContent3.getUniversalBitmap());
    }

    /**
     * Gives each watch button its active or inactive background and attaches click handlers to
     * both the button and its card.
     */
    public void updateWatchButtons()
    {
        VideoRewardsItem videoRewardsItem = activity.currentVideoRewardsList.get(0);

        // The background is active only when an ad is ready and the item is not yet collected;
        // otherwise it shows the inactive drawable, though the button stays clickable.
        if ((activity.isRewardedAdReady()) && (!videoRewardsItem.collected))
            iv_video_rewards_item_watch_button_background_1.setImageResource(R.drawable.video_reward_button_background);
        else
            iv_video_rewards_item_watch_button_background_1.setImageResource(R.drawable.video_reward_button_background_inactive);
        // Listeners are attached even on inactive buttons because watchVideo1 rechecks the state
        // at tap time and explains why nothing plays. Calling this method again replaces the
        // previous listeners.
        fl_video_rewards_item_watch_button_1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                watchVideo1();
            }
        });
        // The whole card triggers the same action as its button, so a tap anywhere on the item
        // behaves identically.
        fl_video_rewards_item_1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                watchVideo1();
            }
        });

        videoRewardsItem = activity.currentVideoRewardsList.get(1);

        if ((activity.isRewardedAdReady()) && (!videoRewardsItem.collected))
            iv_video_rewards_item_watch_button_background_2.setImageResource(R.drawable.video_reward_button_background);
        else
            iv_video_rewards_item_watch_button_background_2.setImageResource(R.drawable.video_reward_button_background_inactive);
        fl_video_rewards_item_watch_button_2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                watchVideo2();
            }
        });
        fl_video_rewards_item_2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                watchVideo2();
            }
        });

        videoRewardsItem = activity.currentVideoRewardsList.get(2);

        if ((activity.isRewardedAdReady()) && (!videoRewardsItem.collected))
            iv_video_rewards_item_watch_button_background_3.setImageResource(R.drawable.video_reward_button_background);
        else
            iv_video_rewards_item_watch_button_background_3.setImageResource(R.drawable.video_reward_button_background_inactive);
        fl_video_rewards_item_watch_button_3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                watchVideo3();
            }
        });
        fl_video_rewards_item_3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                watchVideo3();
            }
        });
    }

    /**
     * Handles a tap on slot 1 by checking ad readiness and the collected flag at tap time, so
     * state that changed since the buttons were drawn is still respected.
     */
    public void watchVideo1()
    {
        // On success the item is stored as the activity's pending reward before the ad is shown,
        // so the activity knows which item to grant once the ad completes.
        if ((activity.isRewardedAdReady()) && (!activity.currentVideoRewardsList.get(0).collected))
        {
            activity.pendingRewardItem = activity.currentVideoRewardsList.get(0);
            activity.showRewardVideoAd();
        }
        else if (!activity.isRewardedAdReady())
            activity.showNotificationFragment(TextRetriever.getString_PleaseTryAgainLater(activity.language));
        else if (activity.currentVideoRewardsList.get(0).collected)
        {
            // Reached only when an ad is ready but the item is already collected, so the user is
            // told when new rewards arrive. The time is formatted exactly as in updateRefreshTime,
            // e.g. 61 seconds gives "1m 1s".
            int videoRewardsTimeInSeconds = activity.videoRewardsTime;
            int videoRewardsTimeInMinutes = videoRewardsTimeInSeconds / 60;
            videoRewardsTimeInSeconds = videoRewardsTimeInSeconds % 60;

            String timeString = "";

            if (videoRewardsTimeInMinutes > 0)
                timeString += videoRewardsTimeInMinutes + "m ";

            timeString += videoRewardsTimeInSeconds + "s";

            activity.showNotificationFragment(TextRetriever.getString_NewRewardsIn(activity.language, timeString));
        }
    }

    /**
     * Same decision order as watchVideo1 for list index 1: a missing ad gives "try again later"
     * even when the item is also collected.
     */
    public void watchVideo2()
    {
        if ((activity.isRewardedAdReady()) && (!activity.currentVideoRewardsList.get(1).collected))
        {
            activity.pendingRewardItem = activity.currentVideoRewardsList.get(1);
            activity.showRewardVideoAd();
        }
        else if (!activity.isRewardedAdReady())
            activity.showNotificationFragment(TextRetriever.getString_PleaseTryAgainLater(activity.language));
        else if (activity.currentVideoRewardsList.get(1).collected)
        {
            int videoRewardsTimeInSeconds = activity.videoRewardsTime;
            int videoRewardsTimeInMinutes = videoRewardsTimeInSeconds / 60;
            videoRewardsTimeInSeconds = videoRewardsTimeInSeconds % 60;

            String timeString = "";

            if (videoRewardsTimeInMinutes > 0)
                timeString += videoRewardsTimeInMinutes + "m ";

            timeString += videoRewardsTimeInSeconds + "s";

            activity.showNotificationFragment(TextRetriever.getString_NewRewardsIn(activity.language, timeString));
        }
    }

    /**
     * Same decision order as watchVideo1 for list index 2.
     */
    public void watchVideo3()
    {
        if ((activity.isRewardedAdReady()) && (!activity.currentVideoRewardsList.get(2).collected))
        {
            activity.pendingRewardItem = activity.currentVideoRewardsList.get(2);
            activity.showRewardVideoAd();
        }
        else if (!activity.isRewardedAdReady())
            activity.showNotificationFragment(TextRetriever.getString_PleaseTryAgainLater(activity.language));
        else if (activity.currentVideoRewardsList.get(2).collected)
        {
            int videoRewardsTimeInSeconds = activity.videoRewardsTime;
            int videoRewardsTimeInMinutes = videoRewardsTimeInSeconds / 60;
            videoRewardsTimeInSeconds = videoRewardsTimeInSeconds % 60;

            String timeString = "";

            if (videoRewardsTimeInMinutes > 0)
                timeString += videoRewardsTimeInMinutes + "m ";

            timeString += videoRewardsTimeInSeconds + "s";

            activity.showNotificationFragment(TextRetriever.getString_NewRewardsIn(activity.language, timeString));
        }
    }

    /**
     * Starts one endlessly repeating AnimatorSet per item overlay and records each one in
     * rewardIconAnimators; items not yet collected pulse and collected ones are held at normal
     * size.
     */
    public void animateRewardIcons()
    {
        for (int i = 0; i < 3; i++)
        {
            // Set to slot 1 as a starting value; the branches below always replace it, since i
            // only takes the values 0 to 2.
            ImageView imageViewItemOverlay = iv_video_rewards_item_overlay_1;
            boolean isEnabled = true;

            if (i == 0)
            {
                imageViewItemOverlay = iv_video_rewards_item_overlay_1;
                isEnabled = !activity.currentVideoRewardsList.get(0).collected;
            }
            else if (i == 1)
            {
                imageViewItemOverlay = iv_video_rewards_item_overlay_2;
                isEnabled = !activity.currentVideoRewardsList.get(1).collected;
            }
            else if (i == 2)
            {
                imageViewItemOverlay = iv_video_rewards_item_overlay_3;
                isEnabled = !activity.currentVideoRewardsList.get(2).collected;
            }

            // Only uncollected items get a visible pulse, which reinforces the active or inactive
            // button background set in updateWatchButtons.
            if (isEnabled)
            {
                // Keyframes over one cycle: scale 1.0, down to 0.95 at a quarter, back to 1.0 at
                // half, up to 1.05 at three quarters, then 1.0, so with the 1500 ms duration the
                // extremes fall at 375 ms and 1125 ms.
                Keyframe kf0 = Keyframe.ofFloat(0.0f, 1.0f);
                Keyframe kf1 = Keyframe.ofFloat(0.25f, 0.95f);
                Keyframe kf2 = Keyframe.ofFloat(0.50f, 1.0f);
                Keyframe kf3 = Keyframe.ofFloat(0.75f, 1.05f);
                Keyframe kf4 = Keyframe.ofFloat(1.0f, 1.0f);
                PropertyValuesHolder PVHScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3, kf4);
                PropertyValuesHolder PVHScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3, kf4);

                ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofPropertyValuesHolder(imageViewItemOverlay, PVHScaleX);
                // RESTART with INFINITE repeats loops cleanly because the first and last keyframes
                // are both 1.0, so there is no jump at the seam.
                objectAnimatorScaleX.setRepeatMode(ObjectAnimator.RESTART);
                objectAnimatorScaleX.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimatorScaleX.setInterpolator(new LinearInterpolator());

                ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofPropertyValuesHolder(imageViewItemOverlay, PVHScaleY);
                objectAnimatorScaleY.setRepeatMode(ObjectAnimator.RESTART);
                objectAnimatorScaleY.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimatorScaleY.setInterpolator(new LinearInterpolator());

                // AnimatorSet.setDuration overrides the duration of each child, so both scale
                // animators run for 1500 ms per cycle in step with each other.
                final AnimatorSet animatorSetOverlay = new AnimatorSet();
                animatorSetOverlay.setDuration((long)(1500));
                animatorSetOverlay.playTogether(objectAnimatorScaleX, objectAnimatorScaleY);
                animatorSetOverlay.start();
                rewardIconAnimators.add(animatorSetOverlay);
            }
            else
            {
                // Every keyframe is 1.0, so this animator only pins the overlay at normal scale;
                // it is still tracked and cancelled like the pulsing ones.
                Keyframe kf0 = Keyframe.ofFloat(0.0f, 1.0f);
                Keyframe kf1 = Keyframe.ofFloat(0.25f, 1.0f);
                Keyframe kf2 = Keyframe.ofFloat(0.50f, 1.0f);
                Keyframe kf3 = Keyframe.ofFloat(0.75f, 1.0f);
                Keyframe kf4 = Keyframe.ofFloat(1.0f, 1.0f);
                PropertyValuesHolder PVHScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3, kf4);
                PropertyValuesHolder PVHScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3, kf4);

                ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofPropertyValuesHolder(imageViewItemOverlay, PVHScaleX);
                objectAnimatorScaleX.setRepeatMode(ObjectAnimator.RESTART);
                objectAnimatorScaleX.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimatorScaleX.setInterpolator(new LinearInterpolator());

                ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofPropertyValuesHolder(imageViewItemOverlay, PVHScaleY);
                objectAnimatorScaleY.setRepeatMode(ObjectAnimator.RESTART);
                objectAnimatorScaleY.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimatorScaleY.setInterpolator(new LinearInterpolator());

                final AnimatorSet animatorSetOverlay = new AnimatorSet();
                animatorSetOverlay.setDuration((long)(1500));
                animatorSetOverlay.playTogether(objectAnimatorScaleX, objectAnimatorScaleY);
                animatorSetOverlay.start();
                rewardIconAnimators.add(animatorSetOverlay);
            }
        }
    }

    /**
     * Plays the entry animation: the backdrop fades from clear to translucent black while the
     * centre content springs from 97% to full size, then completeLoading is set.
     */
    public void animateShowFragment()
    {
        // getView() returns null once the view is gone, in which case nothing animates and
        // completeLoading stays false.
        View view = getView();

        if (view != null)
        {
            LinearLayout ll_video_rewards_content_horizontal_center = (LinearLayout) view.findViewById(R.id.ll_video_rewards_content_horizontal_center);
            LinearLayout ll_video_rewards_background = (LinearLayout) view.findViewById(R.id.ll_video_rewards_background);

            // The colour runs from fully transparent black to black with alpha 0xBB, so the screen
            // behind stays partly visible.
            ObjectAnimator objectAnimatorBackgroundShow = ObjectAnimator.ofInt(ll_video_rewards_background, "backgroundColor", new int[]{0x00000000, 0xBB000000});
            objectAnimatorBackgroundShow.setDuration((long)(350));
            // ArgbEvaluator blends each channel separately; without it ofInt would interpolate the
            // packed int as a number and flash unrelated colours on the way.
            objectAnimatorBackgroundShow.setEvaluator(new ArgbEvaluator());

            // Starting at 0.97 with an OvershootInterpolator of tension 4.0 makes the content grow
            // slightly past full size and settle back at 1.0 within 300 ms.
            ObjectAnimator objectAnimatorBackgroundContentScaleXShow = ObjectAnimator.ofFloat(ll_video_rewards_content_horizontal_center, FrameLayout.SCALE_X, 0.97f, 1.0f);
            objectAnimatorBackgroundContentScaleXShow.setDuration((long)(300));
            objectAnimatorBackgroundContentScaleXShow.setInterpolator(new OvershootInterpolator(4.0f));

            ObjectAnimator objectAnimatorBackgroundContentScaleYShow = ObjectAnimator.ofFloat(ll_video_rewards_content_horizontal_center, FrameLayout.SCALE_Y, 0.97f, 1.0f);
            objectAnimatorBackgroundContentScaleYShow.setDuration((long)(300));
            objectAnimatorBackgroundContentScaleYShow.setInterpolator(new OvershootInterpolator(4.0f));

            // The set ends when its longest child ends, the 350 ms backdrop fade, so
            // completeLoading turns true about 350 ms after start.
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimatorBackgroundShow, objectAnimatorBackgroundContentScaleXShow, objectAnimatorBackgroundContentScaleYShow);
            // Only onAnimationEnd does work; a cancelled animation still reports its end, so
            // completeLoading is set in that case as well.
            animatorSet.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    completeLoading = true;
                }

                @Override public void onAnimationStart(Animator animation) { }
                @Override public void onAnimationCancel(Animator animation) { }
                @Override public void onAnimationRepeat(Animator animation) { }
            });
            animatorSet.start();
        }
    }

    /**
     * Removes the fragment registered under the tag "VideoRewardsFragment" and then resumes the
     * activity's banner.
     */
    public void dismissVideoRewardsFragment()
    {
        FragmentManager fm = getFragmentManager();

        if (fm != null)
        {
            // Looks the fragment up by tag rather than removing this, so nothing happens, and the
            // banner is not resumed, when no fragment is registered under that tag.
            VideoRewardsFragment videoRewardsFragment = (VideoRewardsFragment)fm.findFragmentByTag("VideoRewardsFragment");

            if (videoRewardsFragment != null)
            {
                FragmentTransaction fmt = fm.beginTransaction();
                fmt.remove(videoRewardsFragment);
                fmt.commit();

                // The banner resumes only after the removal has been committed.
                activity.resumeBanner();
            }
        }
    }

    /**
     * Tears down state tied to the view: the infinite icon animators and the activity reference.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cancelling stops the repeating animators, which would otherwise keep running against the
        // destroyed overlays; clearing the list lets a later onCreateView start from an empty set.
        for (AnimatorSet animatorSetOverlay : rewardIconAnimators)
            animatorSetOverlay.cancel();
        rewardIconAnimators.clear();
        // After this, methods that read activity will throw until onCreate runs again, so the
        // activity must not call the update methods on a fragment whose view is destroyed.
        activity = null;
    }
}
