/*
 * Shows every brawler from the activity's collection in a scrolling grid, unlocked ones first,
 * under a title with the unlocked count, over a coloured background with two layers of drifting
 * skull icons. onCreate builds the ordered list once; ImageAdapter reads that list and shared
 * MainActivity fields (language, coin count, current brawler, review mode) to draw each cell, and
 * invalidateBrawlerList redraws the cells after that state changes. Tapping a cell passes the
 * brawler's untranslated name to the activity's profile screen, while the back and home buttons
 * both go through dismissBrawlerListFragment. The background animators start in onCreateView, are
 * cancelled by stopAnimation and onDestroyView, and are rebuilt by resumeAnimation.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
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
 * Must be hosted by MainActivity, because onCreate casts getActivity() to it and every other
 * method reads state through that reference.
 */
public class BrawlerListFragment extends Fragment {

    /**
     * Set in onCreate and cleared in onDestroyView, so the adapter, the click handlers and the
     * update methods can only run while the view exists.
     */
    public MainActivity activity;
    /**
     * Holds the same Brawler objects as the activity's collection, reordered so unlocked brawlers
     * come first; the adapter's positions index into this list.
     */
    public ArrayList<Brawler> brawlerList;

    /**
     * Kept as fields so stopAnimation can cancel them from outside animateBackgroundFloatingIcons;
     * all three stay null until that method first finds a view.
     */
    public AnimatorSet animatorSet_1, animatorSet_2, animatorSet_3;

    /**
     * Counted in onCreate's first pass and shown with the list size in the title, so it must be
     * final before onCreateView runs.
     */
    public int availableCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (MainActivity) getActivity();
        brawlerList = new ArrayList<>();

        // First pass adds only available brawlers, keeping their collection order, and counts them
        // for the title.
        for (int i = 0; i < activity.brawlerCollection.brawlerList.size(); i ++) {
            Brawler currentBrawler = activity.brawlerCollection.brawlerList.get(i);

            if (currentBrawler.available) {
                brawlerList.add(currentBrawler);

                availableCount ++;
            }
        }

        // Second pass appends the locked brawlers in collection order. With 12 available out of
        // 30, positions 0 to 11 are unlocked and 12 to 29 are locked.
        for (int i = 0; i < activity.brawlerCollection.brawlerList.size(); i ++) {
            Brawler currentBrawler = activity.brawlerCollection.brawlerList.get(i);

            if (!currentBrawler.available) {
                brawlerList.add(currentBrawler);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.brawler_list_layout, container, false);

        final int screenWidth = activity.screenWidth;
        final int screenHeight = activity.screenHeight;

        /* ---------------------------------------- */
        // GridView Preparation
        /* ---------------------------------------- */

        GridView gridView = (GridView) view.findViewById(R.id.gv_brawler_list);
        // The adapter reads the fields of this fragment directly, so brawlerList must already be
        // filled, which onCreate guarantees because it runs before onCreateView.
        gridView.setAdapter(new ImageAdapter());
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // On each scroll callback, every child currently attached to the grid gets
                // resetScale called. The cast holds because the adapter only ever returns
                // CustomRelativeLayout cells.
                for (int i = 0; i < view.getChildCount(); i ++) {
                    CustomRelativeLayout current = (CustomRelativeLayout) view.getChildAt(i);
                    current.resetScale();
                }
            }
        });

        /* ---------------------------------------- */
        // Back Button Preparation
        /* ---------------------------------------- */

        ImageView backButton = (ImageView) view.findViewById(R.id.iv_brawler_list_back_button);
        // Back and home behave the same: both play the back sound and dismiss this fragment.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));

                dismissBrawlerListFragment();
            }
        });

        /* ---------------------------------------- */
        // Home Button Preparation
        /* ---------------------------------------- */

        ImageView homeButton = (ImageView) view.findViewById(R.id.iv_brawler_list_home_button);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));

                dismissBrawlerListFragment();
            }
        });

        /* ---------------------------------------- */
        // Title Preparation
        /* ---------------------------------------- */

        ImageView unlockedBrawlersTextView = view.findViewById(R.id.iv_brawler_list_title_brawlers_text);
        // The title is drawn as two bitmaps: the label with a trailing space, passed "Right", and
        // the count with a leading space, passed "Left". The two appear side by side in separate
        // image views.
        unlockedBrawlersTextView.setImageBitmap(new UniversalTextView(activity,
                772, 81,
                TextRetriever.getString_UnlockedBrawlers(activity.language) + " ", Color.WHITE,
                0.9f,
                "Right",  0.025f, true).getUniversalBitmap());

        ImageView unlockedCountTextView = view.findViewById(R.id.iv_brawler_list_title_unlocked_count_text);
        // Shows unlocked over total, for example " 12/30", using availableCount and the full list
        // size from onCreate.
        unlockedCountTextView.setImageBitmap(new UniversalTextView(activity,
                772, 81,
                " " + availableCount + "/" + brawlerList.size(), Color.rgb(83, 197, 247),
                0.9f,
                "Left", 0.025f, true).getUniversalBitmap());

        /* ---------------------------------------- */
        // Background Preparation
        /* ---------------------------------------- */

        updateBackground(view);

        // The icons get their image first, then the animators are built; both take the fresh view
        // because getView() still returns null inside onCreateView.
        updateBackgroundFloatingIcons(view);
        animateBackgroundFloatingIcons(view);

        return view;
    }

    /**
     * A null argument falls back to getView(). If there is still no view (before creation or after
     * destruction), nothing happens. Otherwise invalidateViews makes the grid call the adapter's
     * getView again for every visible cell, so changed coins, levels or selection show up.
     */
    public void invalidateBrawlerList(View view) {
        if (view == null) {
            view = getView();
        }

        if (view != null) {
            GridView gridView = (GridView) view.findViewById(R.id.gv_brawler_list);
            gridView.invalidateViews();
        }
    }

    /**
     * Picks the background image from the activity's colour setting. Only "Blue", "Red" and
     * "Green" are matched; any other value leaves the image that the layout or an earlier call
     * set.
     */
    public void updateBackground(View view) {
        if (view == null) {
            view = getView();
        }

        if (view != null) {
            ImageView background = view.findViewById(R.id.iv_brawler_list_background);

            if (activity.backgroundColor.equals("Blue")) {
                background.setImageResource(R.drawable.bs_blue_background);
            }
            else if (activity.backgroundColor.equals("Red")) {
                background.setImageResource(R.drawable.bs_red_background);
            }
            else if (activity.backgroundColor.equals("Green")) {
                background.setImageResource(R.drawable.bs_green_background);
            }
        }
    }

    /**
     * Both layers get the same skull image; animateBackgroundFloatingIcons offsets them so
     * together they cover the screen as they drift.
     */
    public void updateBackgroundFloatingIcons(View view) {
        if (view == null) {
            view = getView();
        }

        if (view != null) {
            ImageView backgroundFloatingIcons1 = view.findViewById(R.id.iv_brawler_list_background_floating_icons_1);
            backgroundFloatingIcons1.setImageResource(R.drawable.bs_background_skull_icons);

            ImageView backgroundFloatingIcons2 = view.findViewById(R.id.iv_brawler_list_background_floating_icons_2);
            backgroundFloatingIcons2.setImageResource(R.drawable.bs_background_skull_icons);
        }
    }

    /**
     * Clears the images of the two floating-icon layers, not the coloured background. The
     * available-cell click handler calls this together with stopAnimation before opening a
     * profile.
     */
    public void hideBackground(View view) {
        if (view == null) {
            view = getView();
        }

        if (view != null) {
            ImageView background = view.findViewById(R.id.iv_brawler_list_background_floating_icons_1);
            background.setImageDrawable(null);

            ImageView background1 = view.findViewById(R.id.iv_brawler_list_background_floating_icons_2);
            background1.setImageDrawable(null);
        }
    }

    /**
     * Each set is null-checked because none exists until the animation method has run with a view.
     */
    public void stopAnimation() {
        if (animatorSet_1 != null) {
            animatorSet_1.cancel();
        }

        if (animatorSet_2 != null) {
            animatorSet_2.cancel();
        }

        if (animatorSet_3 != null) {
            animatorSet_3.cancel();
        }
    }

    /**
     * Builds three new sets and overwrites the fields that stopAnimation cancels. The icons
     * restart from their starting positions rather than where they stopped.
     */
    public void resumeAnimation() {
        animateBackgroundFloatingIcons(null);
    }

    public void animateBackgroundFloatingIcons(View view) {
        if (view == null) {
            view = getView();
        }

        if (view != null) {
            /* ---------------------------------------- */
            // Get Some Necessary Values
            /* ---------------------------------------- */

            float animationMultiplier = 1.35f;
            // Worked example: screenHeight 1000 gives backgroundScaler 1350; tx1 = 1350 × sin 10°
            // ≈ 234.4 and ty1 = 1350 × cos 10° ≈ 1329.5. The step (tx1, -ty1) points up along a
            // line tilted 10°, matching the icons' rotation.
            float backgroundScaler = activity.screenHeight * animationMultiplier;
            // Always equals animationMultiplier, 1.35, for any nonzero screen height. The division
            // cancels the height back out.
            float scaleFactor = backgroundScaler / activity.screenHeight;
            float tx1 = (float) (backgroundScaler * Math.sin(Math.toRadians(10)));
            float ty1 = (float) (backgroundScaler * Math.cos(Math.toRadians(10)));

            /* ---------------------------------------- */
            // Background Floating Icons 1
            /* ---------------------------------------- */

            ImageView backgroundFloatingIcons1 = view.findViewById(R.id.iv_brawler_list_background_floating_icons_1);
            // Layer 1 starts untranslated at the origin. Its first pass is handled by
            // animatorSet_1 and later passes by animatorSet_3.
            backgroundFloatingIcons1.setRotation(10);
            backgroundFloatingIcons1.setScaleX(scaleFactor);
            backgroundFloatingIcons1.setScaleY(scaleFactor);

            /* ---------------------------------------- */
            // Background Floating Icons 2
            /* ---------------------------------------- */

            ImageView backgroundFloatingIcons2 = view.findViewById(R.id.iv_brawler_list_background_floating_icons_2);
            backgroundFloatingIcons2.setRotation(10);
            backgroundFloatingIcons2.setScaleX(scaleFactor);
            backgroundFloatingIcons2.setScaleY(scaleFactor);
            // Layer 2 starts one full step back along the tilted path, directly behind layer 1, so
            // the two images join end to end.
            backgroundFloatingIcons2.setTranslationX(-tx1);
            backgroundFloatingIcons2.setTranslationY(ty1);

            /* ---------------------------------------- */
            // Animate - First Time
            /* ---------------------------------------- */

            ObjectAnimator animator1_1 = ObjectAnimator.ofFloat(backgroundFloatingIcons1, ImageView.TRANSLATION_X, 0, tx1);
            // The first pass moves layer 1 from 0 to one step ahead, taking 30 seconds to cover
            // one step.
            ObjectAnimator animator1_2 = ObjectAnimator.ofFloat(backgroundFloatingIcons1, ImageView.TRANSLATION_Y, 0, -ty1);

            // Stored in the field so stopAnimation can cancel it. setDuration on the set overrides
            // the children's own durations.
            animatorSet_1 = new AnimatorSet();
            animatorSet_1.playTogether(animator1_1, animator1_2);
            animatorSet_1.setInterpolator(new LinearInterpolator());
            animatorSet_1.setDuration(30000);
            animatorSet_1.start();

            /* ---------------------------------------- */
            // Animate - Second Time
            /* ---------------------------------------- */

            ObjectAnimator animator2_1 = ObjectAnimator.ofFloat(backgroundFloatingIcons2, ImageView.TRANSLATION_X, -tx1, tx1);
            // Layer 2 loops from one step back to one step ahead: two steps every 60 seconds, the
            // same speed as layer 1's first pass. RESTART jumps it back to the start instead of
            // reversing.
            animator2_1.setRepeatMode(ObjectAnimator.RESTART);
            animator2_1.setRepeatCount(ObjectAnimator.INFINITE);

            ObjectAnimator animator2_2 = ObjectAnimator.ofFloat(backgroundFloatingIcons2, ImageView.TRANSLATION_Y, ty1, -ty1);
            animator2_2.setRepeatMode(ObjectAnimator.RESTART);
            animator2_2.setRepeatCount(ObjectAnimator.INFINITE);

            animatorSet_2 = new AnimatorSet();
            animatorSet_2.playTogether(animator2_1, animator2_2);
            animatorSet_2.setInterpolator(new LinearInterpolator());
            animatorSet_2.setDuration(60000);
            animatorSet_2.start();

            /* ---------------------------------------- */
            // Animate - Third Time
            /* ---------------------------------------- */

            ObjectAnimator animator3_1= ObjectAnimator.ofFloat(backgroundFloatingIcons1, ImageView.TRANSLATION_X, -tx1, tx1);
            animator3_1.setRepeatMode(ObjectAnimator.RESTART);
            animator3_1.setRepeatCount(ObjectAnimator.INFINITE);

            ObjectAnimator animator3_2 = ObjectAnimator.ofFloat(backgroundFloatingIcons1, ImageView.TRANSLATION_Y, ty1, -ty1);
            animator3_2.setRepeatMode(ObjectAnimator.RESTART);
            animator3_2.setRepeatCount(ObjectAnimator.INFINITE);

            animatorSet_3 = new AnimatorSet();
            animatorSet_3.playTogether(animator3_1, animator3_2);
            animatorSet_3.setInterpolator(new LinearInterpolator());
            animatorSet_3.setDuration(60000);
            // The delay equals animatorSet_1's duration, so the loop takes over exactly when the
            // first pass ends. Both sets animate the same properties of layer 1.
            animatorSet_3.setStartDelay(30000);
            animatorSet_3.start();
        }
    }

    /**
     * Reverses what this screen changed in the screen underneath: ProfileFragment, found by tag,
     * gets its floating icons set again and its animation resumed. Then this fragment is removed.
     */
    public void dismissBrawlerListFragment() {
        FragmentManager fragManager = getFragmentManager();
        if (fragManager != null) {
            /* ---------------------------------------- */
            // ProfileFragment
            /* ---------------------------------------- */

            ProfileFragment profileFragment = (ProfileFragment) getFragmentManager().findFragmentByTag("ProfileFragment");
            if (profileFragment != null) {
                profileFragment.updateBackgroundFloatingIcons(null);
                profileFragment.resumeAnimation();
            }

            /* ---------------------------------------- */
            // BrawlerListFragment
            /* ---------------------------------------- */

            BrawlerListFragment brawlerListFragment = (BrawlerListFragment) fragManager.findFragmentByTag("BrawlerListFragment");
            if (brawlerListFragment != null) {
                FragmentTransaction transaction = fragManager.beginTransaction();
                transaction.remove(brawlerListFragment);
                transaction.commit();
            }
        }

        // Runs even when there is no fragment manager, so the top bar is shown again in every
        // case.
        activity.showTopBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels the animators so they stop driving views that are being torn down; activity is
        // nulled after that, since later calls would need it.
        stopAnimation();
        activity = null;
    }

    /**
     * An inner class, so it reads brawlerList, activity and the fragment's background methods
     * directly.
     */
    public class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return brawlerList.size();
        }

        @Override
        public Object getItem(int position) {
            return brawlerList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the position, so ids change if the list order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            /* ---------------------------------------- */
            // Variable Declarations
            /* ---------------------------------------- */

            Brawler currentBrawler = brawlerList.get(position);

            boolean available = currentBrawler.available;
            final String realName = currentBrawler.name;
            final String name = currentBrawler.getName(activity.language);

            int level = currentBrawler.level;

            int trophy = currentBrawler.trophy;
            int highestTrophy = currentBrawler.highestTrophy;

            int exp = currentBrawler.exp;
            int expCap = BrawlerCollection.getExpCapForLevel(level);
            int upgradeCost = BrawlerCollection.getUpgradeCostForLevel(level);

            boolean starPowerUnlocked_1 = currentBrawler.starPowerUnlocked_1;
            boolean starPowerUnlocked_2 = currentBrawler.starPowerUnlocked_2;
            boolean gadgetUnlocked = currentBrawler.gadgetUnlocked;
            int equippedStarPower = currentBrawler.selectedStarPower;

            /* ---------------------------------------- */
            // Initialize CustomRelativeLayout Holder
            /* ---------------------------------------- */

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomRelativeLayout holder;

            // A recycled convertView still shows the previous item's content. Each branch
            // therefore sets images or clears them, and toggles pane visibility, so stale content
            // from another brawler does not show through.
            if (convertView == null) {
                holder = (CustomRelativeLayout) inflater.inflate(R.layout.brawler_list_item, parent, false);
            }
            else {
                holder = (CustomRelativeLayout) convertView;
            }

            /* ---------------------------------------- */
            // Refresh Content
            /* ---------------------------------------- */

            // Set Brawler Icon
            ImageView brawlerIcon = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_brawler_icon);
            // In review mode the low-resolution icon is used instead of the full one.
            if (!activity.isReviewMode) {
                brawlerIcon.setImageResource(ResourceRetriever.getBrawlerIconWithName(realName));
            }
            else {
                brawlerIcon.setImageResource(ResourceRetriever.getLowResBrawlerIconWithName(realName));
            }

            // Set Brawler Name
            ImageView brawlerName = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_brawler_name);
            brawlerName.setImageBitmap(new UniversalTextView(activity,
                    194, 51,
                    name, Color.WHITE,
                    0.85f,
                    "Left", 0.0f, true).getUniversalBitmap());

            if (available) {
                // Set Background
                ImageView backgroundIcon = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_background);
                // The selected background marks the activity's current brawler, compared by
                // untranslated name.
                if (activity.currentBrawler.name.equals(realName)) {
                    backgroundIcon.setImageResource(R.drawable.brawler_list_item_background_selected);
                }
                else {
                    backgroundIcon.setImageResource(R.drawable.brawler_list_item_background);
                }

                // Set Power Label
                ImageView powerLabel = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_power_label_content);
                powerLabel.setImageBitmap(new UniversalTextView(activity,
                        118, 51,
                        TextRetriever.getString_POWER(activity.language), Color.LTGRAY,
                        0.6f,
                        "Center", 0.0f, false).getUniversalBitmap());

                // Set Power Value
                ImageView powerValue = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_power_value_content);
                powerValue.setImageBitmap(new UniversalTextView(activity,
                        51, 51,
                        String.valueOf(level), Color.WHITE,
                        0.9f,
                        "Center",  0.0f, false).getUniversalBitmap());

                // Set Upgrade Icon
                ImageView upgradeIcon = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_upgrade_icon);
                // The upgrade icon shows only at level 8 or below with exp at or above the cap.
                // For example, with 1000 coins and a cost of 800 the available icon is shown, and
                // with 700 coins the not-available one. Otherwise the icon is cleared so recycled
                // cells lose it.
                if (level <= 8 && exp >= expCap) {
                    if (activity.coinCount >= upgradeCost) {
                        upgradeIcon.setImageResource(R.drawable.brawler_list_item_upgrade_icon_available);
                    }
                    else {
                        upgradeIcon.setImageResource(R.drawable.brawler_list_item_upgrade_icon_not_available);
                    }
                }
                else {
                    upgradeIcon.setImageDrawable(null);
                }

                // Set Bar Background
                ImageView progressBarBackground = holder.findViewById(R.id.iv_brawler_list_item_bar_background);
                // Level 9 and above use the star power background instead of the exp bar
                // background.
                if (level >= 9) {
                    progressBarBackground.setImageResource(R.drawable.brawler_list_item_star_power_background);
                }
                else {
                    progressBarBackground.setImageResource(R.drawable.brawler_list_item_bar_background);
                }

                // Set Exp Bar Content
                ImageView expBarContent = holder.findViewById(R.id.iv_brawler_list_item_exp_progress_bar_content);
                ImageView expValueContent = holder.findViewById(R.id.iv_brawler_list_item_exp_value_content);
                if (level <= 8) {
                    // Below the cap the bar fills by exp / expCap: 40 of 100 gives 0.4 and the
                    // text "40/100". At or above the cap the bar shows full and the text reads
                    // UPGRADE. At level 9 and above neither image is written.
                    if (exp < expCap) {
                        BrawlerExpProgressBarView progressBar = new BrawlerExpProgressBarView(activity, ((float) exp / (float) expCap));
                        expBarContent.setImageBitmap(progressBar.getProgressBitmap());
                        expValueContent.setImageBitmap(new UniversalTextView(activity,
                                330, 59,
                                exp + "/" + expCap, Color.WHITE,
                                0.725f,
                                "Center", 0.0f, true).getUniversalBitmap());
                    }
                    else {
                        expBarContent.setImageResource(R.drawable.brawler_list_item_progress_full);
                        expValueContent.setImageBitmap(new UniversalTextView(activity,
                                330, 59,
                                TextRetriever.getString_UPGRADE(activity.language), Color.WHITE,
                                0.65f,
                                "Center", 0.0f, true).getUniversalBitmap());
                    }
                }

                // Set Pink Power Icon
                ImageView pinkPowerIcon = holder.findViewById(R.id.iv_brawler_list_item_pink_power_icon);
                if (level <= 8) {
                    pinkPowerIcon.setImageResource(R.drawable.brawler_list_item_pink_power_icon);
                }

                // Set Progress Bar
                ImageView progressBarContent = holder.findViewById(R.id.iv_brawler_list_item_trophy_progress_content);

                // The rank comes from highestTrophy, not the current trophy count. The bar spans
                // from the previous rank's cap (currentCap) to this rank's cap (nextCap).
                int nextCapRank = BrawlerCollection.getBrawlerRankForBrawlerTrophy(highestTrophy);
                int nextCap = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(nextCapRank);
                int currentCap = BrawlerCollection.getBrawlerTrophyCapForBrawlerRank(nextCapRank - 1);

                float percentage;
                // Worked example: currentCap 100, nextCap 150, trophy 120 gives (120 - 100) / (150
                // - 100) = 0.4. Trophies at or below currentCap show an empty bar. The clamp to
                // 1.0 applies only from rank 35 upward.
                if (trophy <= currentCap) {
                    percentage = 0.0f;
                }
                else if (trophy >= nextCap && nextCapRank >= 35) {
                    percentage = 1.0f;
                }
                else {
                    percentage = ((float) (trophy - currentCap) / (float) (nextCap - currentCap));
                }

                BrawlerTrophyProgressBarView progressBar = new BrawlerTrophyProgressBarView(activity, percentage);

                progressBarContent.setImageBitmap(progressBar.getProgressBitmap());

                // Set Trophy Value
                ImageView trophyValue = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_trophy_count_content);
                trophyValue.setImageBitmap(new UniversalTextView(activity,
                        210, 58,
                        String.valueOf(trophy), Color.WHITE,
                        0.725f,
                        "Left", 0.0f, true).getUniversalBitmap());

                // Set Rank Icon
                ImageView rankIcon = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_rank_background);
                // The rank icon and rank number both use the rank derived from highestTrophy.
                rankIcon.setImageResource(ResourceRetriever.getRankIconWithRank(nextCapRank));

                // Set Rank Label
                ImageView rankLabel = holder.findViewById(R.id.iv_brawler_list_item_rank_label);
                rankLabel.setImageResource(ResourceRetriever.getImage_RankLabelOverlay(activity.language));

                // Set Rank Number
                ImageView rankNumber = holder.findViewById(R.id.iv_brawler_list_item_rank_number);
                rankNumber.setImageResource(ResourceRetriever.getRankNumberWithRank(nextCapRank));

                // Gadget and star power details are drawn only at level 9 and above, where their
                // panes are made visible below.
                if (level >= 9) {
                    // Set Gadget Badge
                    int gadgetUnlockedCount = 0;

                    ImageView gadgetBadge = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_gadget_badge);
                    if (gadgetUnlocked) {
                        gadgetBadge.setImageResource(ResourceRetriever.getGadgetIconWithName(realName));

                        gadgetUnlockedCount ++;
                    }
                    else {
                        gadgetBadge.setImageDrawable(null);
                    }

                    // Set Gadget Count
                    ImageView gadgetCount = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_gadget_value_content);
                    // One gadget slot is shown, so the text is "0/1" or "1/1".
                    gadgetCount.setImageBitmap(new UniversalTextView(activity,
                            73, 39,
                            gadgetUnlockedCount + "/" + 1, Color.WHITE,
                            0.775f,
                            "Left", 0.025f, true).getUniversalBitmap());

                    // Set Star Power Badge
                    int starPowerUnlockedCount = 0;

                    ImageView starPowerBadge = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_star_power_badge);
                    // The badge shows the equipped star power, 1 or 2. Any other value clears the
                    // badge image.
                    if (equippedStarPower == 1) {
                        starPowerBadge.setImageResource(ResourceRetriever.getStarPowerIconWithName(realName, 1));
                    }
                    else if (equippedStarPower == 2) {
                        starPowerBadge.setImageResource(ResourceRetriever.getStarPowerIconWithName(realName, 2));
                    }
                    else {
                        starPowerBadge.setImageDrawable(null);
                    }

                    // The count is independent of which star power is equipped. Both unlocked
                    // gives "2/2", even when the badge is empty.
                    if (starPowerUnlocked_1) {
                        starPowerUnlockedCount ++;
                    }

                    if (starPowerUnlocked_2) {
                        starPowerUnlockedCount ++;
                    }

                    // Set Star Power Count
                    ImageView starPowerCount = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_star_power_value_content);
                    starPowerCount.setImageBitmap(new UniversalTextView(activity,
                            73, 39,
                            starPowerUnlockedCount + "/" + 2, Color.WHITE,
                            0.775f,
                            "Left", 0.025f, true).getUniversalBitmap());
                }

                // Adjust Views Visibility
                LinearLayout barProgressPane = holder.findViewById(R.id.ll_brawler_list_item_bar_progress_pane);
                LinearLayout pinkPowerIconPane = holder.findViewById(R.id.ll_brawler_list_item_pink_power_icon_pane);
                LinearLayout starPowerPane = holder.findViewById(R.id.ll_brawler_list_item_star_power_pane);
                LinearLayout starPowerValue = holder.findViewById(R.id.ll_brawler_list_item_star_power_value);

                // Visibility switches by level: up to 8 the exp and pink power panes show, from 9
                // the star power panes show, for both fresh and recycled cells.
                if (level >= 9) {
                    barProgressPane.setVisibility(View.INVISIBLE);
                    pinkPowerIconPane.setVisibility(View.INVISIBLE);
                    starPowerPane.setVisibility(View.VISIBLE);
                    starPowerValue.setVisibility(View.VISIBLE);
                }
                else {
                    barProgressPane.setVisibility(View.VISIBLE);
                    pinkPowerIconPane.setVisibility(View.VISIBLE);
                    starPowerPane.setVisibility(View.INVISIBLE);
                    starPowerValue.setVisibility(View.INVISIBLE);
                }

                // An unlocked cell hides the unlock label and shows the exp, trophy and power
                // sections, undoing what a recycled locked cell may have set.
                LinearLayout unlockLabel = holder.findViewById(R.id.ll_brawler_list_item_unlock_label);
                unlockLabel.setVisibility(View.INVISIBLE);

                LinearLayout expInfo = (LinearLayout) holder.findViewById(R.id.ll_brawler_list_item_exp_info);
                expInfo.setVisibility(View.VISIBLE);

                FrameLayout trophyBar = (FrameLayout) holder.findViewById(R.id.fl_brawler_list_item_trophy_bar);
                trophyBar.setVisibility(View.VISIBLE);

                FrameLayout powerInfo = (FrameLayout) holder.findViewById(R.id.fl_brawler_list_item_power_info);
                powerInfo.setVisibility(View.VISIBLE);

                // The listener is replaced on every bind, so it always refers to this position's
                // brawler.
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.playSound(SoundRetriever.getSound("ButtonClick"));

                        // Before the profile opens, the floating icons are cleared and their
                        // animators cancelled; dismissBrawlerListFragment does not restart them
                        // here.
                        hideBackground(null);
                        stopAnimation();

                        activity.showBrawlerProfileFragment(realName);
                    }
                });
            }
            else {
                // Set Locked Background
                ImageView lockedBackground = (ImageView) holder.findViewById(R.id.iv_brawler_list_item_background);
                // Locked cells only set the locked background and unlock label. Everything else
                // from an unlocked binding is hidden through the visibility calls below.
                lockedBackground.setImageResource(R.drawable.brawler_list_item_locked_background);

                // Set Unlock Label
                ImageView unlockLabel = holder.findViewById(R.id.iv_brawler_list_item_unlock_text_overlay);
                unlockLabel.setImageResource(ResourceRetriever.getImage_BrawlerButtonUnlockLabelOverlay(activity.language));

                // Adjust Views Visibility
                LinearLayout unlockLabelPane = holder.findViewById(R.id.ll_brawler_list_item_unlock_label);
                unlockLabelPane.setVisibility(View.VISIBLE);

                LinearLayout expInfo = (LinearLayout) holder.findViewById(R.id.ll_brawler_list_item_exp_info);
                expInfo.setVisibility(View.INVISIBLE);

                FrameLayout trophyBar = (FrameLayout) holder.findViewById(R.id.fl_brawler_list_item_trophy_bar);
                trophyBar.setVisibility(View.INVISIBLE);

                FrameLayout powerInfo = (FrameLayout) holder.findViewById(R.id.fl_brawler_list_item_power_info);
                powerInfo.setVisibility(View.INVISIBLE);

                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Locked cells also open the profile, but without a click sound and
                        // without clearing or stopping the background animation.
                        activity.showBrawlerProfileFragment(realName);
                    }
                });
            }

            return holder;
        }

    }
}
