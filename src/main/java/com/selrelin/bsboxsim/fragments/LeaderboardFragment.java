/*
 * Shows a leaderboard screen with the player's own row, a scrolling grid of 100 ranked rows and
 * two drifting background icon layers. Its state comes from the hosting MainActivity: screen size,
 * language, background color, user name, icon, trophy count and a shared LeaderboardCollection
 * that onCreate builds or refreshes before onCreateView reads it. onCreateView fits the content
 * into a 16:9 box with spacer views, looks up the views, fills them with text rendered as bitmaps
 * and starts the animations. The back and home buttons call dismissLeaderboardFragment, which
 * pokes the ProfileFragment and removes this fragment, and onDestroyView cancels every animator.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.customviews.CustomRelativeLayout;
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.LeaderboardCollection;
import com.selrelin.bsboxsim.support.LeaderboardItem;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

public class LeaderboardFragment extends Fragment {

    public MainActivity activity;
    /**
     * Stay 0 until onCreateView computes the 16:9 content box; animateBackgroundFloatingIcons
     * divides by contentHeight, so it must run after that computation.
     */
    public float contentWidth = 0f;
    public float contentHeight = 0f;

    public ImageView iv_leaderboard_background;
    public ImageView iv_leaderboard_background_floating_icons_1;
    public ImageView iv_leaderboard_background_floating_icons_2;

    public ImageView iv_leaderboard_player_rank_content;
    public ImageView iv_leaderboard_player_icon;
    public ImageView iv_leaderboard_player_name_content;
    public ImageView iv_leaderboard_player_trophy_content;

    public ImageView iv_leaderboard_top_bar_name_content;

    /**
     * Kept as fields only so onDestroyView can cancel them, because the two loop sets repeat
     * forever.
     */
    private AnimatorSet mainAnimatorSet;
    private AnimatorSet loopAnimatorSet1;
    private AnimatorSet loopAnimatorSet2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity. The collection lives on the activity, so
        // the first visit builds it and each later visit only calls updatePlayerRanking on the
        // existing one.
        activity = (MainActivity) getActivity();
        if (activity.leaderboardCollection == null) {
            activity.leaderboardCollection = new LeaderboardCollection(activity);
        } else {
            activity.leaderboardCollection.updatePlayerRanking();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.leaderboard_layout, container, false);

        //Set Content Margin
        float mWidth = activity.screenWidth;
        float mHeight = activity.screenHeight;
        float ratio = mWidth / mHeight;
        float leftSpacer = 0f;
        float rightSpacer = 0f;
        float topSpacer = 0f;
        float bottomSpacer = 0f;
        // Wider than 16:9 splits the extra width evenly between left and right; for example
        // 2400x1080 gives (2400 - 1.7778 * 1080) / 2 = 240 on each side and a 1920x1080 content
        // box.
        if (ratio > 16 / 9f) {
            leftSpacer = (mWidth - (16 / 9f) * mHeight) / 2.0f;
            rightSpacer = leftSpacer;
            mWidth = mWidth - leftSpacer - rightSpacer;
            contentWidth = mWidth;
            contentHeight = mHeight;
        } else if (ratio < 16 / 9f) {
            //Extra height goes entirely to the bottom spacer
            bottomSpacer = (mHeight - mWidth / (16 / 9f));
            mHeight = mHeight - bottomSpacer;
            contentWidth = mWidth;
            contentHeight = mHeight;
        } else if (ratio == 16 / 9f) {
            contentWidth = mWidth;
            contentHeight = mHeight;
        }
        //Left Spacer
        LinearLayout spacer = (LinearLayout) fragmentView.findViewById(R.id.ll_leaderboard_content_left_spacing);
        LinearLayout.LayoutParams spcaerLayoutParams = (LinearLayout.LayoutParams) spacer.getLayoutParams();
        // The int casts drop any fractional pixel, so the spacer and center sizes can fall up to a
        // pixel short of the screen.
        spcaerLayoutParams.width = (int) leftSpacer;
        spacer.setLayoutParams(spcaerLayoutParams);
        //Right Spacer
        spacer = (LinearLayout) fragmentView.findViewById(R.id.ll_leaderboard_content_right_spacing);
        spcaerLayoutParams = (LinearLayout.LayoutParams) spacer.getLayoutParams();
        spcaerLayoutParams.width = (int) rightSpacer;
        spacer.setLayoutParams(spcaerLayoutParams);
        //Center
        spacer = (LinearLayout) fragmentView.findViewById(R.id.ll_leaderboard_content_horizontal_center);
        spcaerLayoutParams = (LinearLayout.LayoutParams) spacer.getLayoutParams();
        // The center containers get exactly the content width and height, so everything laid out
        // inside them sees a 16:9 area.
        spcaerLayoutParams.width = (int) mWidth;
        spacer.setLayoutParams(spcaerLayoutParams);
        //Top Spacer
        spacer = (LinearLayout) fragmentView.findViewById(R.id.ll_leaderboard_content_top_spacing);
        spcaerLayoutParams = (LinearLayout.LayoutParams) spacer.getLayoutParams();
        spcaerLayoutParams.height = (int) topSpacer;
        spacer.setLayoutParams(spcaerLayoutParams);
        //Bottom Spacer
        spacer = (LinearLayout) fragmentView.findViewById(R.id.ll_leaderboard_content_bottom_spacing);
        spcaerLayoutParams = (LinearLayout.LayoutParams) spacer.getLayoutParams();
        spcaerLayoutParams.height = (int) bottomSpacer;
        spacer.setLayoutParams(spcaerLayoutParams);
        //Center
        spacer = (LinearLayout) fragmentView.findViewById(R.id.ll_leaderboard_content_vertical_center);
        spcaerLayoutParams = (LinearLayout.LayoutParams) spacer.getLayoutParams();
        spcaerLayoutParams.height = (int) mHeight;
        spacer.setLayoutParams(spcaerLayoutParams);

        //Get access to the components
        iv_leaderboard_background = (ImageView) fragmentView.findViewById(R.id.iv_leaderboard_background);
        iv_leaderboard_background_floating_icons_1 = (ImageView) fragmentView.findViewById(R.id.iv_leaderboard_background_floating_icons_1);
        iv_leaderboard_background_floating_icons_2 = (ImageView) fragmentView.findViewById(R.id.iv_leaderboard_background_floating_icons_2);
        iv_leaderboard_top_bar_name_content = (ImageView) fragmentView.findViewById(R.id.iv_leaderboard_top_bar_name_content);
        iv_leaderboard_player_rank_content = (ImageView) fragmentView.findViewById(R.id.iv_leaderboard_player_rank_content);
        iv_leaderboard_player_icon = (ImageView) fragmentView.findViewById(R.id.iv_leaderboard_player_icon);
        iv_leaderboard_player_name_content = (ImageView) fragmentView.findViewById(R.id.iv_leaderboard_player_name_content);
        iv_leaderboard_player_trophy_content = (ImageView) fragmentView.findViewById(R.id.iv_leaderboard_player_trophy_content);
        ImageView iv_leaderboard_back_button = (ImageView) fragmentView.findViewById(R.id.iv_leaderboard_back_button);
        // Back and home buttons behave the same: play the ButtonBack sound, then dismiss this
        // fragment.
        iv_leaderboard_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissLeaderboardFragment();
            }
        });
        ImageView iv_leaderboard_home_button = (ImageView) fragmentView.findViewById(R.id.iv_leaderboard_home_button);
        iv_leaderboard_home_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissLeaderboardFragment();
            }
        });
        //LeaderboardList
        GridView gridView = (GridView) fragmentView.findViewById(R.id.gv_leaderboard_list);
        //Set up Adapter and Listener
        gridView.setAdapter(new ImageAdapter());
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback and casts each visible child to
                // CustomRelativeLayout, which holds because getView only ever returns rows of that
                // type.
                for (int i = 0; i < view.getChildCount(); i++) {
                    CustomRelativeLayout child = (CustomRelativeLayout) view.getChildAt(i);
                    child.resetScale();
                }
            }
        });
        //Title
        iv_leaderboard_top_bar_name_content = (ImageView) fragmentView.findViewById(R.id.iv_leaderboard_top_bar_name_content);
        UniversalTextView universalTextView = new UniversalTextView(activity, 1344, 87, TextRetriever.getString_Leaderboards(activity.language), Color.WHITE, 0.775f, "Center", 0, true);
        iv_leaderboard_top_bar_name_content.setImageBitmap(universalTextView.getUniversalBitmap());
        //Update Background
        updateBackground();
        //Updating player info
        updatePlayerInfo();
        //Animator
        animateBackgroundFloatingIcons(fragmentView);

        return fragmentView;
    }

    /**
     * A backgroundColor other than Blue, Red or Green leaves whatever image the layout already
     * gives the background view.
     */
    public void updateBackground() {
        //Set Background Color
        if (activity.backgroundColor.equals("Blue")) {
            iv_leaderboard_background.setImageResource(R.drawable.bs_blue_background);
        } else if (activity.backgroundColor.equals("Red")) {
            iv_leaderboard_background.setImageResource(R.drawable.bs_red_background);
        } else if (activity.backgroundColor.equals("Green")) {
            iv_leaderboard_background.setImageResource(R.drawable.bs_green_background);
        }
        //Set floating Icon Background
        iv_leaderboard_background_floating_icons_1.setImageResource(R.drawable.bs_background_skull_icons);
        iv_leaderboard_background_floating_icons_2.setImageResource(R.drawable.bs_background_skull_icons);
    }

    public void updatePlayerInfo() {
        //Player rank
        UniversalTextView universalTextView = new UniversalTextView(activity, 230, 61, String.valueOf(activity.leaderboardCollection.ranking), Color.WHITE, 0.85f, "Center", 0, false);
        iv_leaderboard_player_rank_content.setImageBitmap(universalTextView.getUniversalBitmap());
        //Player Icon
        iv_leaderboard_player_icon.setImageResource(ResourceRetriever.getUserIcon(activity.userIconID));
        //Player Name
        universalTextView = new UniversalTextView(activity, 348, 61, activity.userName, Color.WHITE, 0.825f, "Left", 0.025f, true);
        iv_leaderboard_player_name_content.setImageBitmap(universalTextView.getUniversalBitmap());
        //Player trophy count
        universalTextView = new UniversalTextView(activity, 170, 61, String.valueOf(activity.trophyCount), Color.WHITE, 0.8f, "Center", 0, false);
        iv_leaderboard_player_trophy_content.setImageBitmap(universalTextView.getUniversalBitmap());
    }

    /**
     * When called with null it falls back to the fragment's current view; if that is also null
     * nothing is set up or started.
     */
    public void animateBackgroundFloatingIcons(View fragmentView) {
        if (fragmentView == null) {
            fragmentView = getView();
        }
        if (fragmentView != null) {
            // Travel distance is 1.35 screen heights and the scale is that distance over the
            // content height; for 1080 screen and content height, velocity is 1458 and scale is
            // 1.35, while 1200 screen over 900 content gives 1620 and 1.8.
            float velocity = 1.35f * activity.screenHeight;
            //get scale
            float scale = velocity / contentHeight;
            //Get translation1
            float angle = 10;  //in degrees
            // Splits the distance along a 10 degree tilt: sin is about 0.174 and cos about 0.985,
            // so 1458 gives roughly 253 horizontally and 1436 vertically.
            float translationX = (float) (velocity * Math.sin(Math.toRadians(angle)));
            float translationY = (float) (velocity * Math.cos(Math.toRadians(angle)));
            //setup image
            iv_leaderboard_background_floating_icons_1.setRotation(angle);
            iv_leaderboard_background_floating_icons_1.setScaleX(scale);
            iv_leaderboard_background_floating_icons_1.setScaleY(scale);
            iv_leaderboard_background_floating_icons_2.setRotation(angle);
            iv_leaderboard_background_floating_icons_2.setScaleX(scale);
            iv_leaderboard_background_floating_icons_2.setScaleY(scale);
            // The second layer starts one full step back along the same tilted line, at
            // (-translationX, +translationY), so it trails the first layer.
            iv_leaderboard_background_floating_icons_2.setTranslationX(-translationX);
            iv_leaderboard_background_floating_icons_2.setTranslationY(translationY);
            //animate image
            ObjectAnimator translationX1 = ObjectAnimator.ofFloat(iv_leaderboard_background_floating_icons_1, View.TRANSLATION_X, 0f, translationX);
            ObjectAnimator translationY1 = ObjectAnimator.ofFloat(iv_leaderboard_background_floating_icons_1, View.TRANSLATION_Y, 0f, -translationY);
            //Play animation
            mainAnimatorSet = new AnimatorSet();
            mainAnimatorSet.playTogether(translationX1, translationY1);
            mainAnimatorSet.setInterpolator(new LinearInterpolator());
            // Duration set on an AnimatorSet applies to every child animator, overriding their own
            // durations.
            mainAnimatorSet.setDuration(30 * 1000);
            mainAnimatorSet.start();
            //Loop for the second icon layer
            ObjectAnimator translationX2 = ObjectAnimator.ofFloat(iv_leaderboard_background_floating_icons_2, View.TRANSLATION_X, -translationX, translationX);
            translationX2.setRepeatMode(ObjectAnimator.RESTART);
            translationX2.setRepeatCount(ObjectAnimator.INFINITE);
            ObjectAnimator translationY2 = ObjectAnimator.ofFloat(iv_leaderboard_background_floating_icons_2, View.TRANSLATION_Y, translationY, -translationY);
            translationY2.setRepeatMode(ObjectAnimator.RESTART);
            translationY2.setRepeatCount(ObjectAnimator.INFINITE);
            //Play animation
            loopAnimatorSet1 = new AnimatorSet();
            loopAnimatorSet1.playTogether(translationX2, translationY2);
            loopAnimatorSet1.setInterpolator(new LinearInterpolator());
            loopAnimatorSet1.setDuration(60 * 1000);
            loopAnimatorSet1.start();
            //Loop for the first icon layer, once its initial pass is over
            ObjectAnimator translationX3 = ObjectAnimator.ofFloat(iv_leaderboard_background_floating_icons_1, View.TRANSLATION_X, -translationX, translationX);
            translationX3.setRepeatMode(ObjectAnimator.RESTART);
            translationX3.setRepeatCount(ObjectAnimator.INFINITE);
            ObjectAnimator translationY3 = ObjectAnimator.ofFloat(iv_leaderboard_background_floating_icons_1, View.TRANSLATION_Y, translationY, -translationY);
            translationY3.setRepeatMode(ObjectAnimator.RESTART);
            translationY3.setRepeatCount(ObjectAnimator.INFINITE);
            //Play animation
            loopAnimatorSet2 = new AnimatorSet();
            loopAnimatorSet2.playTogether(translationX3, translationY3);
            loopAnimatorSet2.setInterpolator(new LinearInterpolator());
            loopAnimatorSet2.setDuration(60 * 1000);
            // The 30 second delay equals the first pass, so layer one switches to its loop just as
            // the first pass ends, and from then on the two layers stay half a loop apart on the
            // same path.
            loopAnimatorSet2.setStartDelay(30 * 1000);
            loopAnimatorSet2.start();
        }
    }

    /**
     * A null fragment manager means the fragment is no longer attached, and then nothing happens.
     */
    public void dismissLeaderboardFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            ProfileFragment profileFragment = (ProfileFragment) getFragmentManager().findFragmentByTag("ProfileFragment");
            // The ProfileFragment is looked up by its tag and only touched if present; passing
            // null makes it use its own current view if its method follows the same pattern as
            // animateBackgroundFloatingIcons.
            if (profileFragment != null) {
                profileFragment.updateBackgroundFloatingIcons(null);
                profileFragment.resumeAnimation();
            }
            // Removal goes through the LeaderboardFragment tag rather than this, so the fragment
            // must have been added under that tag; commit schedules the removal instead of running
            // it immediately.
            LeaderboardFragment leaderboardFragment = (LeaderboardFragment) fragmentManager.findFragmentByTag("LeaderboardFragment");
            if (leaderboardFragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(leaderboardFragment);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each set is null only if animateBackgroundFloatingIcons never ran; cancelling stops the
        // infinite loops so they do not keep driving views of a destroyed layout.
        if (mainAnimatorSet != null) {
            mainAnimatorSet.cancel();
        }
        if (loopAnimatorSet1 != null) {
            loopAnimatorSet1.cancel();
        }
        if (loopAnimatorSet2 != null) {
            loopAnimatorSet2.cancel();
        }
        // Dropping the activity reference happens last because the cancels above do not need it.
        activity = null;
    }

    /**
     * Inner class so it reads the fragment's activity field; every row comes straight from
     * leaderboardCollection.leaderboardItemList by position.
     */
    public class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is fixed at 100, so leaderboardItemList must hold at least 100 entries or
            // List.get throws for the missing positions.
            return 100;
        }

        @Override
        public Object getItem(int position) {
            return activity.leaderboardCollection.leaderboardItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no ids of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LeaderboardItem leaderboardItem = activity.leaderboardCollection.leaderboardItemList.get(position);
            String playerName = leaderboardItem.name;
            int playerIcon = leaderboardItem.icon;
            int playerTrophyCount = leaderboardItem.trophy;
            int plauerNameColor = leaderboardItem.color;
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CustomRelativeLayout customRelativeLayout;
            // Reuses a recycled row when the grid supplies one, and inflates leaderboard_item only
            // when it does not; all four images are rebuilt either way.
            if (convertView != null) {
                customRelativeLayout = (CustomRelativeLayout) convertView;
            } else {
                customRelativeLayout = (CustomRelativeLayout) layoutInflater.inflate(R.layout.leaderboard_item, parent, false);
            }
            //Player rank
            ImageView iv_leaderboard_item_rank_content = (ImageView) customRelativeLayout.findViewById(R.id.iv_leaderboard_item_rank_content);
            // Rank is the zero-based position plus one, so position 0 shows "1".
            UniversalTextView universalTextView = new UniversalTextView(activity, 62, 61, String.valueOf(position + 1), -5660505, 0.725f, "Center", 0, false);
            iv_leaderboard_item_rank_content.setImageBitmap(universalTextView.getUniversalBitmap());
            //Player Icon
            ImageView iv_leaderboard_item_icon = (ImageView) customRelativeLayout.findViewById(R.id.iv_leaderboard_item_icon);
            iv_leaderboard_item_icon.setImageResource(ResourceRetriever.getUserIcon(playerIcon));
            //Player Name
            ImageView iv_leaderboard_item_name_content = (ImageView) customRelativeLayout.findViewById(R.id.iv_leaderboard_item_name_content);
            // The name is drawn in the per-item color from LeaderboardItem, unlike the rank and
            // trophy text, which use fixed colors.
            universalTextView = new UniversalTextView(activity, 472, 61, playerName,
                    plauerNameColor, 0.775f, "Left", 0.025f, true);
            iv_leaderboard_item_name_content.setImageBitmap(universalTextView.getUniversalBitmap());
            //Player trophy count
            ImageView iv_leaderboard_item_trophy_content = (ImageView) customRelativeLayout.findViewById(R.id.iv_leaderboard_item_trophy_content);
            universalTextView = new UniversalTextView(activity, 173, 61, String.valueOf(playerTrophyCount), Color.WHITE, 0.8f, "Center", 0, false);
            iv_leaderboard_item_trophy_content.setImageBitmap(universalTextView.getUniversalBitmap());
            return customRelativeLayout;
        }
    }
}
