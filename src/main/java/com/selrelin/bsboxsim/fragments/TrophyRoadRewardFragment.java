/*
 * Shows the trophy road rewards in a grid over a background of two tiled icon images that drift
 * slowly along a tilted path. onCreate caches the host activity and its reward list, and
 * onCreateView must run after it because it reads both. The adapter builds each cell from one
 * reward item and from the activity's current and highest trophy counts. Tapping an unlocked,
 * uncollected cell collects it through the activity's trophy road collection and rebuilds the
 * visible cells. The back and home buttons both remove this fragment and restart the profile
 * screen's background animations. The three stored animator sets are cancelled before each restart
 * and when the view is destroyed.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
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
import android.widget.GridView;
import android.widget.ImageView;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.customviews.CustomRelativeLayout;
import com.selrelin.bsboxsim.customviews.TrophyRoadItemProgressBarView;
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;
import com.selrelin.bsboxsim.support.TrophyRoadItem;

import java.util.ArrayList;

public class TrophyRoadRewardFragment extends Fragment
{
    /**
     * Set once in onCreate and cleared in onDestroyView. The adapter, the click listeners and the
     * background methods all read it, so they depend on being called between those two points.
     */
    public MainActivity activity;
    /**
     * Holds the same list object as the activity's trophy road collection, not a copy. When the
     * grid is rebuilt, it therefore reads whatever state those items have at that moment.
     */
    public ArrayList<TrophyRoadItem> trophyRoadItemList;
    public GridView gridView;
    /**
     * Kept so that cancelBackgroundAnimators can stop the one-time repositioning of the first icon
     * layer.
     */
    private AnimatorSet backgroundRepositionSet;
    /**
     * Endless loop for the second icon layer, stored so it can be cancelled.
     */
    private AnimatorSet backgroundLoopSet1;
    /**
     * Endless loop for the first icon layer, which starts only after the repositioning has
     * finished. It is stored so it can be cancelled.
     */
    private AnimatorSet backgroundLoopSet2;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If the fragment is not attached, getActivity gives null and the reward list is left
        // unset.
        activity = (MainActivity) getActivity();
        if(activity != null)
        {
            trophyRoadItemList = activity.trophyRoadCollection.trophyRoadItemList;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.trophy_road_reward_layout, container, false);
        int screen_width = activity.screenWidth;
        int screen_height = activity.screenHeight;

        gridView = (GridView) view.findViewById(R.id.gv_trophy_road_item_list);
        gridView.setAdapter(new ImageAdapter());
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildCount counts only the cells currently laid out on screen, not every
                // reward. The cast holds because getView always inflates or reuses a
                // trophy_road_item root, which is a CustomRelativeLayout. Each scroll callback
                // resets the scale of every visible cell.
                int number_of_items = view.getChildCount();
                for (int i = 0; i < number_of_items; i++) {
                    CustomRelativeLayout trophyRoadItem = (CustomRelativeLayout) view.getChildAt(i);
                    trophyRoadItem.resetScale();
                }
            }
        });





        // Both the back button and the home button play the same sound and close only this
        // fragment.
        ImageView back_button = view.findViewById(R.id.iv_trophy_road_reward_back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissTrophyRoadRewardFragment();
            }
        });

        ImageView home_button = view.findViewById(R.id.iv_trophy_road_reward_home_button);
        home_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissTrophyRoadRewardFragment();
            }
        });

        // The freshly inflated view is passed in because getView() does not return it until
        // onCreateView has returned.
        updateBackground(view);
        animateBackgroundFloatingIcons(view);



        return view;
    }

    /**
     * Makes the grid call getView again for every visible cell. After a reward is collected, this
     * redraws the backgrounds, overlays and icon animations from the updated item state.
     */
    public void invalidateGridView()
    {
        if(gridView != null)
        {
            gridView.invalidateViews();
        }
    }

    /**
     * Can be called from outside with null once the fragment has a view; it then falls back to
     * getView(). A background colour other than Blue, Red or Green leaves the current background
     * image as it is.
     */
    public void updateBackground(View view)
    {
        if(view == null)
        {
            view = TrophyRoadRewardFragment.this.getView();
        }

        if(view != null)
        {
            ImageView background = view.findViewById(R.id.iv_trophy_road_reward_background);
            if(activity.backgroundColor.equals("Blue"))
            {
                background.setImageResource(R.drawable.brawler_profile_background);
            }
            else if(activity.backgroundColor.equals("Red"))
            {
                background.setImageResource(R.drawable.bs_red_background);
            }
            else if(activity.backgroundColor.equals("Green"))
            {
                background.setImageResource(R.drawable.bs_green_background);
            }

            ImageView iv_floating_icon_1 = view.findViewById(R.id.iv_trophy_road_reward_background_floating_icons_1);
            iv_floating_icon_1.setImageResource(R.drawable.bs_background_skull_icons);

            ImageView iv_floating_icon_2 = view.findViewById(R.id.iv_trophy_road_reward_background_floating_icons_2);
            iv_floating_icon_2.setImageResource(R.drawable.bs_background_skull_icons);

        }
    }

    /**
     * Moves both icon layers in a straight line tilted by the angle, at the same speed, half a
     * cycle apart, so one layer covers the screen while the other is off screen. Example with
     * screenHeight 2000: distance 2700, scale 1.35, displacement_x ≈ sin(10°)·2700 ≈ 469,
     * displacement_y ≈ cos(10°)·2700 ≈ 2659.
     */
    public void animateBackgroundFloatingIcons(View view)
    {
        if(view == null)
        {
            view = TrophyRoadRewardFragment.this.getView();
        }

        if(view != null)
        {
            // Cancelling first means a repeat call does not leave older animators running on the
            // same translation properties.
            cancelBackgroundAnimators();
            float angle = 10;
            float distance = activity.screenHeight * 1.35f;
            // This always works out to 1.35, because distance was derived from screenHeight. The
            // enlarged layers still fill the screen while rotated and moved.
            float scale = distance / activity.screenHeight;
            float displacement_x = (float) (Math.sin(Math.toRadians(angle)) * distance);
            float displacement_y = (float) ((Math.cos(Math.toRadians(angle)) * distance));

            ImageView iv_floating_icon_1 = view.findViewById(R.id.iv_trophy_road_reward_background_floating_icons_1);
            iv_floating_icon_1.setRotation(angle);
            iv_floating_icon_1.setScaleX(scale);
            iv_floating_icon_1.setScaleY(scale);

            ImageView iv_floating_icon_2 = view.findViewById(R.id.iv_trophy_road_reward_background_floating_icons_2);
            iv_floating_icon_2.setRotation(angle);
            iv_floating_icon_2.setScaleX(scale);
            iv_floating_icon_2.setScaleY(scale);
            // The second layer starts one full displacement below and to the left, at the start of
            // its loop path, so it is already in place when its loop begins.
            iv_floating_icon_2.setTranslationX(-displacement_x);
            iv_floating_icon_2.setTranslationY(displacement_y);

            //Animation 1 (Repositioning For Icon 1)
            ObjectAnimator icon_1_reposition_x = ObjectAnimator.ofFloat(iv_floating_icon_1, View.TRANSLATION_X, 0, displacement_x);
            // The first layer covers from its origin to the loop's end point, half the loop's
            // length, in 30 s. The loop covers the full length in 60 s, so the speed is the same
            // in both phases.
            ObjectAnimator icon_1_reposition_y = ObjectAnimator.ofFloat(iv_floating_icon_1, View.TRANSLATION_Y, 0, -displacement_y);

            AnimatorSet set_reposition = new AnimatorSet();
            set_reposition.playTogether(icon_1_reposition_x, icon_1_reposition_y);
            set_reposition.setInterpolator(new LinearInterpolator());
            long duration = 30000;
            set_reposition.setDuration(duration);
            set_reposition.start();
            backgroundRepositionSet = set_reposition;

            //Animation 2 (Nonstop Move For Icon 2)
            ObjectAnimator icon_2_loop_x = ObjectAnimator.ofFloat(iv_floating_icon_2, View.TRANSLATION_X, -displacement_x, displacement_x);
            // RESTART jumps back to the starting offset at the end of each 60 s pass instead of
            // reversing, so the drift always runs in one direction.
            icon_2_loop_x.setRepeatMode(ValueAnimator.RESTART);
            icon_2_loop_x.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator icon_2_loop_y = ObjectAnimator.ofFloat(iv_floating_icon_2, View.TRANSLATION_Y, displacement_y, -displacement_y);
            icon_2_loop_y.setRepeatMode(ValueAnimator.RESTART);
            icon_2_loop_y.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet set_1 = new AnimatorSet();
            set_1.playTogether(icon_2_loop_x, icon_2_loop_y);
            set_1.setInterpolator(new LinearInterpolator());
            long duration_1 = 60000;
            // The set duration applies to both child animators. Both move from (-dx, dy) to (dx,
            // -dy) together, keeping the motion on the tilted line.
            set_1.setDuration(duration_1);
            set_1.start();
            backgroundLoopSet1 = set_1;

            //Animation 3 (Nonstop Move For Icon 1, starts after the repositioning)
            ObjectAnimator icon_1_loop_x = ObjectAnimator.ofFloat(iv_floating_icon_1, View.TRANSLATION_X, -displacement_x, displacement_x);
            icon_1_loop_x.setRepeatMode(ValueAnimator.RESTART);
            icon_1_loop_x.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator icon_1_loop_y = ObjectAnimator.ofFloat(iv_floating_icon_1, View.TRANSLATION_Y, displacement_y, -displacement_y);
            icon_1_loop_y.setRepeatMode(ValueAnimator.RESTART);
            icon_1_loop_y.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet set_2 = new AnimatorSet();
            set_2.playTogether(icon_1_loop_x, icon_1_loop_y);
            set_2.setInterpolator(new LinearInterpolator());
            set_2.setDuration(duration_1);
            // The delay equals the repositioning duration, so this loop starts from (-dx, dy) just
            // as the first layer reaches (dx, -dy). At that moment the second layer is halfway
            // through its pass, at the origin, which keeps the two layers half a cycle apart. This
            // timing relies on all three sets being started together here.
            set_2.setStartDelay(duration);
            set_2.start();
            backgroundLoopSet2 = set_2;

        }
    }

    /**
     * Builds one cell per reward from trophyRoadItemList and from the activity's trophy counts.
     * Any change to those requires invalidateGridView to be shown.
     */
    public class ImageAdapter extends BaseAdapter
    {
        public int getCount()
        {
            return trophyRoadItemList.size();
        }

        public Object getItem(int position)
        {
            return trophyRoadItemList.get(position);
        }

        /**
         * The position doubles as the id, so ids stay stable only while the list order does not
         * change.
         */
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Because cells are recycled through convertView, every part that differs between rewards
         * is set, or cleared and then set, on every call. This includes the quantity, the progress
         * bar, the overlay and the icon's scale animation, so that nothing from the cell's
         * previous reward remains.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            TrophyRoadItem item = trophyRoadItemList.get(position);

            final String rewardName;
            String rewardType;
            int rewardQuantity;
            final boolean collected;
            int minTrophy;
            int maxTrophy;
            int trophyCount;
            int highestTrophies;

            rewardName = item.rewardName;
            rewardType = item.rewardType;
            rewardQuantity = item.rewardQuantity;
            collected = item.collected;
            minTrophy = item.minTrophy;
            maxTrophy = item.maxTrophy;
            // Read at bind time. The lock state, the progress bar and the click handling all use
            // these values as they were when the cell was last built.
            trophyCount = activity.trophyCount;
            highestTrophies = activity.highestTrophies;

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CustomRelativeLayout trophyRoadItemView;
            if(convertView != null)
            {
                trophyRoadItemView = (CustomRelativeLayout) convertView;
            }
            else
            {
                trophyRoadItemView = (CustomRelativeLayout) inflater.inflate(R.layout.trophy_road_item, parent, false);
            }

            //Determine Trophy Road Item Background
            ImageView trophyRoadItemBackground = trophyRoadItemView.findViewById(R.id.iv_trophy_road_item_background);
            // A reward unlocks once the highest trophies reach its maxTrophy. For example,
            // maxTrophy 100 with highestTrophies 100 shows as unlocked. Collected is checked only
            // for unlocked rewards; locked rewards always get the locked background.
            if(highestTrophies >= maxTrophy)
            {
                if(collected)
                {
                    trophyRoadItemBackground.setImageResource(R.drawable.trophy_road_item_background_collected);
                }
                else
                {
                    trophyRoadItemBackground.setImageResource(R.drawable.trophy_road_item_background_unlocked);
                }
            }
            else
            {
                trophyRoadItemBackground.setImageResource(R.drawable.trophy_road_item_background_locked);
            }

            //Item Icon
            ImageView trophyRoadItemIcon = trophyRoadItemView.findViewById(R.id.iv_trophy_road_item_icon);

            switch(rewardType)
            {
                case "Coins":
                    // Coin icons step up by amount: 100 → first, 150 → second, 300 → third, 400 →
                    // fourth, 600 → fifth. The ranges leave no gaps between them.
                    if(rewardQuantity <= 100)
                    {
                        trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_coins_1);
                    }
                    else if(rewardQuantity > 100 && rewardQuantity <= 200)
                    {
                        trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_coins_2);
                    }
                    else if(rewardQuantity > 200 && rewardQuantity <= 300)
                    {
                        trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_coins_3);
                    }
                    else if(rewardQuantity > 300 && rewardQuantity <= 500)
                    {
                        trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_coins_4);
                    }
                    else if(rewardQuantity > 500)
                    {
                        trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_coins_5);
                    }
                    break;
                case "Gems":
                    // 50 gems or fewer uses the smaller gem icon, and anything above uses the
                    // larger one.
                    if(rewardQuantity <= 50)
                    {
                        trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_gems_1);
                    }
                    else
                    {
                        trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_gems_2);
                    }
                    break;
                case "PowerPoints":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_powerpoints);
                    break;
                case "Doubler":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_doubler);
                    break;
                case "Tickets":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_tickets);
                    break;
                case "SmallBox":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_smallbox);
                    break;
                case "BigBox":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_bigbox);
                    break;
                case "MegaBox":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_megabox);
                    break;
                case "Multiplier_10":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_multiplier_10);
                    break;
                case "Multiplier_15":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_multiplier_15);
                    break;
                case "Multiplier_20":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_multiplier_20);
                    break;
                case "Multiplier_25":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_multiplier_25);
                    break;
                case "Multiplier_30":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_multiplier_30);
                    break;
                case "Nita":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_nita);
                    break;
                case "Colt":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_colt);
                    break;
                case "Bull":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_bull);
                    break;
                case "Jessie":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_jessie);
                    break;
                case "Brock":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_brock);
                    break;
                case "Dynamike":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_dynamike);
                    break;
                case "Bo":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_bo);
                    break;
                case "Tick":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_tick);
                    break;
                case "8Bit":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_8bit);
                    break;
                case "Emz":
                    trophyRoadItemIcon.setImageResource(R.drawable.trophy_road_item_icon_emz);
                    break;
                // A reward type not listed here leaves the icon image as it already was.
                default:
                    break;
            }

            //Item Title
            String rewardNameText = "";

            // Only the box and currency types use fixed strings from TextRetriever. Brawler
            // rewards take the brawler's localized name from the activity's brawler collection.
            // Any type that matches nothing leaves the title empty.
            if(rewardType.equals("Coins"))
                rewardNameText = TextRetriever.getString_Coins(activity.language);
            else if(rewardType.equals("Gems"))
                rewardNameText = TextRetriever.getString_Gems(activity.language);
            else if(rewardType.equals("PowerPoints"))
                rewardNameText = TextRetriever.getString_PowerPoints(activity.language);
            else if(rewardType.equals("Doubler"))
                rewardNameText = TextRetriever.getString_TokenDoubler(activity.language);
            else if(rewardType.equals("Tickets"))
                rewardNameText = TextRetriever.getString_Tickets(activity.language);
            else if(rewardType.equals("SmallBox"))
                rewardNameText = TextRetriever.getString_SmallBox(activity.language);
            else if(rewardType.equals("BigBox"))
                rewardNameText = TextRetriever.getString_BigBox(activity.language);
            else if(rewardType.equals("MegaBox"))
                rewardNameText = TextRetriever.getString_MegaBox(activity.language);
            else if(rewardType.contains("Multiplier"))
                rewardNameText = TextRetriever.getString_Multiplier(activity.language);
            else if(rewardType.equals("Nita"))
                rewardNameText = activity.brawlerCollection.getBrawlerFromName("Nita").getName(activity.language);
            else if(rewardType.equals("Colt"))
                rewardNameText = activity.brawlerCollection.getBrawlerFromName("Colt").getName(activity.language);
            else if(rewardType.equals("Bull"))
                rewardNameText = activity.brawlerCollection.getBrawlerFromName("Bull").getName(activity.language);
            else if(rewardType.equals("Jessie"))
                rewardNameText = activity.brawlerCollection.getBrawlerFromName("Jessie").getName(activity.language);
            else if(rewardType.equals("Brock"))
                rewardNameText = activity.brawlerCollection.getBrawlerFromName("Brock").getName(activity.language);
            else if(rewardType.equals("Dynamike"))
                rewardNameText = activity.brawlerCollection.getBrawlerFromName("Dynamike").getName(activity.language);
            else if(rewardType.equals("Bo"))
                rewardNameText = activity.brawlerCollection.getBrawlerFromName("Bo").getName(activity.language);
            else if(rewardType.equals("Tick"))
                rewardNameText = activity.brawlerCollection.getBrawlerFromName("Tick").getName(activity.language);
            else if(rewardType.equals("8Bit"))
                rewardNameText = activity.brawlerCollection.getBrawlerFromName("8Bit").getName(activity.language);
            else if(rewardType.equals("Emz"))
                rewardNameText = activity.brawlerCollection.getBrawlerFromName("Emz").getName(activity.language);

            //UniversalTextView(context, width, height, content, color, scaleFactor, alignment, amountExtraVertical, boldText)
            UniversalTextView trophyRoadItemTitleTextView = new UniversalTextView(activity, 364, 41, rewardNameText, Color.WHITE, 0.8f, "Center", 0, false);
            // The title is drawn into a bitmap by UniversalTextView and shown as an image, not as
            // a TextView.
            ImageView trophyRoadItemTitleContent = trophyRoadItemView.findViewById(R.id.iv_trophy_road_item_title_content);
            trophyRoadItemTitleContent.setImageBitmap(trophyRoadItemTitleTextView.getUniversalBitmap());

            //Item Quantity Content
            ImageView trophyRoadItemQuantityContent = trophyRoadItemView.findViewById(R.id.iv_trophy_road_item_quantity_content);
            // Cleared first so a recycled cell from a countable reward does not show its old
            // number. Only coins, gems, doublers, tickets and power points display a quantity.
            trophyRoadItemQuantityContent.setImageDrawable(null);
            if(rewardType.equals("Coins") || rewardType.equals("Gems") || rewardType.equals("Doubler") || rewardType.equals("Tickets") || rewardType.equals("PowerPoints"))
            {
                UniversalTextView trophyRoadItemQuantityTextView = new UniversalTextView(activity, 352, 60, String.valueOf(rewardQuantity), Color.WHITE, 0.95f, "Center", 0, true);
                trophyRoadItemQuantityContent.setImageBitmap(trophyRoadItemQuantityTextView.getUniversalBitmap());
            }

            //Item Progress Bar Content
            ImageView trophyRoadItemProgressBarContent = trophyRoadItemView.findViewById(R.id.iv_trophy_road_item_progress_bar_content);
            trophyRoadItemProgressBarContent.setImageDrawable(null);

            // The bar is shown only on locked rewards, and only when the current trophy count is
            // past this reward's minTrophy. The cast applies to the numerator, so the division is
            // done in float. Example: min 100, max 200, trophyCount 150 gives 50/100 = 0.5.
            if(highestTrophies < maxTrophy && trophyCount > minTrophy)
            {
                TrophyRoadItemProgressBarView trophyRoadItemProgressBarView = new TrophyRoadItemProgressBarView(activity, (float) (trophyCount-minTrophy)/(maxTrophy-minTrophy));
                trophyRoadItemProgressBarContent.setImageBitmap(trophyRoadItemProgressBarView.getProgressBitmap());
            }

            //Item Trophy Cap Value
            //UniversalTextView(context, width, height, content, color, scaleFactor, alignment, amountExtraVertical, boldText)
            UniversalTextView trophyRoadItemTrophyCapValueTextView = new UniversalTextView(activity, 164, 51, String.valueOf(maxTrophy), Color.WHITE, 0.8f, "Right", 0.05f, false);
            ImageView trophyRoadItemTrophyCapValueContent = trophyRoadItemView.findViewById(R.id.iv_trophy_road_item_trophy_cap_value_content);
            trophyRoadItemTrophyCapValueContent.setImageBitmap(trophyRoadItemTrophyCapValueTextView.getUniversalBitmap());

            //Item Collected Overlay Background
            ImageView trophyRoadItemCollectedOverlay = trophyRoadItemView.findViewById(R.id.iv_trophy_road_item_collected_overlay);
            // Reset before the check so a recycled cell does not keep the collected overlay of an
            // earlier reward.
            trophyRoadItemCollectedOverlay.setImageDrawable(null);
            if(collected)
                trophyRoadItemCollectedOverlay.setImageResource(R.drawable.trophy_road_item_background_collected_overlay);

            //Determine Scaling for Item Icon
            trophyRoadItemIcon.clearAnimation();
            // The view's own id is used as a tag key to hold its running AnimatorSet. This lets
            // the set be found and cancelled when the cell is reused for another reward.
            Object previousIconAnimation = trophyRoadItemIcon.getTag(R.id.iv_trophy_road_item_icon);
            if(previousIconAnimation instanceof AnimatorSet)
            {
                ((AnimatorSet) previousIconAnimation).cancel();
            }
            // Collectable means unlocked and not yet collected. Only then does the icon pulse.
            if((highestTrophies >= maxTrophy) && !collected)
            {
                //Item is collectable: pulse the icon
                Keyframe kf1 = Keyframe.ofFloat(0f, 1f);
                // Over 1500 ms the scale goes 1 → 0.9 → 1 → 1.1 → 1, one step every 375 ms, with
                // linear timing, and then repeats.
                Keyframe kf2 = Keyframe.ofFloat(0.25f, 0.9f);
                Keyframe kf3 = Keyframe.ofFloat(0.5f, 1f);
                Keyframe kf4 = Keyframe.ofFloat(0.75f, 1.1f);
                Keyframe kf5 = Keyframe.ofFloat(1f, 1f);

                PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(ImageView.SCALE_X, kf1, kf2, kf3, kf4, kf5);
                PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(ImageView.SCALE_Y, kf1, kf2, kf3, kf4, kf5);

                ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(trophyRoadItemIcon, pvhScaleX);
                scaleXObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleXObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleXObjectAnimator.setInterpolator(new LinearInterpolator());

                ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(trophyRoadItemIcon, pvhScaleY);
                scaleYObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleYObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleYObjectAnimator.setInterpolator(new LinearInterpolator());

                AnimatorSet animationSet = new AnimatorSet();
                // The set's duration overrides the duration of each child animator, so both axes
                // share the 1500 ms cycle.
                animationSet.setDuration(1500);
                animationSet.playTogether(scaleXObjectAnimator, scaleYObjectAnimator);
                animationSet.start();
                trophyRoadItemIcon.setTag(R.id.iv_trophy_road_item_icon, animationSet);
            }
            else
            {
                //Not collectable: keep the icon at a constant scale
                Keyframe kf1 = Keyframe.ofFloat(0f, 1f);
                Keyframe kf2 = Keyframe.ofFloat(0.25f, 1f);
                Keyframe kf3 = Keyframe.ofFloat(0.5f, 1f);
                Keyframe kf4 = Keyframe.ofFloat(0.75f, 1f);
                Keyframe kf5 = Keyframe.ofFloat(1f, 1f);

                PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(ImageView.SCALE_X, kf1, kf2, kf3, kf4, kf5);
                PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(ImageView.SCALE_Y, kf1, kf2, kf3, kf4, kf5);

                ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(trophyRoadItemIcon, pvhScaleX);
                scaleXObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleXObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleXObjectAnimator.setInterpolator(new LinearInterpolator());

                ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(trophyRoadItemIcon, pvhScaleY);
                scaleYObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleYObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleYObjectAnimator.setInterpolator(new LinearInterpolator());

                AnimatorSet animationSet = new AnimatorSet();
                animationSet.setDuration(1500);
                animationSet.playTogether(scaleXObjectAnimator, scaleYObjectAnimator);
                animationSet.start();
                trophyRoadItemIcon.setTag(R.id.iv_trophy_road_item_icon, animationSet);
            }

            //Set on click listeners
            trophyRoadItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!activity.isBoxOpening)
                    {
                        boolean rewardCollected = false;
                        // Only an unlocked, uncollected reward can be collected. Tapping a locked
                        // or already collected reward falls through to the plain button sound.
                        if(collected == false && highestTrophies >= maxTrophy)
                        {
                            activity.playExtraSound(SoundRetriever.getSound("CollectPoints"));
                            // Collection goes through the activity's trophy road collection by
                            // reward name. The grid is then rebuilt so this cell re-reads the item
                            // and stops pulsing.
                            activity.trophyRoadCollection.collectReward(rewardName);
                            invalidateGridView();
                            // If the profile screen exists, its trophy button is refreshed as
                            // well.
                            ProfileFragment profileFragment = (ProfileFragment) activity.getFragmentManager().findFragmentByTag("ProfileFragment");
                            if(profileFragment != null)
                            {
                                profileFragment.updateTrophyButton(null);
                            }
                            rewardCollected = true;
                        }

                        if(rewardCollected == false)
                        {
                            activity.playSound(SoundRetriever.getSound("ButtonBack"));
                        }
                    }

                }

            });
            return trophyRoadItemView;
        }

    }

    /**
     * Restores the profile screen's floating icons and animation before removing this fragment.
     * The fragment is found by its tag rather than by this reference, so nothing is removed unless
     * it was added under that tag.
     */
    public void dismissTrophyRoadRewardFragment()
    {
        FragmentManager manager = getFragmentManager();
        if(manager != null)
        {
            ProfileFragment profileFragment = (ProfileFragment) getFragmentManager().findFragmentByTag("ProfileFragment");
            if(profileFragment != null)
            {
                profileFragment.updateBackgroundFloatingIcons(null);
                profileFragment.resumeAnimation();
            }

            TrophyRoadRewardFragment fragment = (TrophyRoadRewardFragment) manager.findFragmentByTag("TrophyRoadRewardFragment");
            if(fragment != null)
            {
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Nulling the fields after cancelling makes later calls do nothing and lets the finished sets
     * be released.
     */
    private void cancelBackgroundAnimators()
    {
        if(backgroundRepositionSet != null) backgroundRepositionSet.cancel();
        if(backgroundLoopSet1 != null) backgroundLoopSet1.cancel();
        if(backgroundLoopSet2 != null) backgroundLoopSet2.cancel();
        backgroundRepositionSet = null;
        backgroundLoopSet1 = null;
        backgroundLoopSet2 = null;
    }

    /**
     * The background loops repeat forever, so they are cancelled before the view goes away.
     * Nulling gridView makes any later invalidateGridView call do nothing.
     */
    @Override
    public void onDestroyView()
    {
        cancelBackgroundAnimators();
        super.onDestroyView();
        gridView = null;
        activity = null;
    }
}
