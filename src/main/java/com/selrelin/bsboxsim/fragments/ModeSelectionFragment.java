/*
 * Shows a scrollable grid of twelve event modes over a tinted background with two layers of
 * drifting icons, and lets the player pick one. onCreate fills modeList, and onCreateView wires
 * the grid to ImageAdapter, which builds each cell's picture and localized name from that list by
 * position. Picking a mode stores it on MainActivity, refreshes ProfileFragment if it is found by
 * its tag, and then removes this fragment, the same dismissal path the back and home buttons take.
 * The three animator sets started for the background are kept in floatingIconAnimators so that
 * onDestroyView can cancel them.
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

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.customviews.CustomRelativeLayout;
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

import java.util.ArrayList;

public class ModeSelectionFragment extends Fragment {
    public MainActivity activity;
    public ArrayList<String> modeList;     //All the modes available in this fragment.
    public int availableCount = 0;
    private ArrayList<AnimatorSet> floatingIconAnimators = new ArrayList<>();     //Running background animations, cancelled with the view.

    //----Override Methods----
    //----------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity)getActivity();

        // Insertion order is the grid order, because ImageAdapter indexes this list by position.
        // Each name must also match one of the strings tested in getView, or its cell gets an
        // empty label.
        modeList = new ArrayList<>();
        modeList.add("GemGrab");
        modeList.add("Showdown");
        modeList.add("BrawlBall");
        modeList.add("Heist");
        modeList.add("Bounty");
        modeList.add("Siege");
        modeList.add("HotZone");
        modeList.add("DuoShowdown");
        modeList.add("PresentPlunder");
        modeList.add("Takedown");
        modeList.add("RoboRumble");
        modeList.add("BigGame");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mode_selection_layout, container, false);

        int soWidth = activity.screenWidth;
        int soHeight = activity.screenHeight;

        //------------------------------------------------------
        //Grid of the event mode items.
        GridView gv = (GridView)rootView.findViewById(R.id.gv_mode_list);
        gv.setAdapter(new ImageAdapter());
        // Every onScroll call asks each cell currently attached to the grid to reset its scale.
        // The cast holds because getView only ever returns CustomRelativeLayout cells.
        gv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //Send the request of resetting scale to all the children items.
                for(int i = 0; i < view.getChildCount(); i ++) {
                    ((CustomRelativeLayout)view.getChildAt(i)).resetScale();
                }
            }
        });
        //------------------------------------------------------


        //------------------------------------------------------
        //Back button to dismiss this fragment after pressing.
        ImageView backButton = (ImageView)rootView.findViewById(R.id.iv_mode_selection_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissModeSelectionFragment();
            }
        });

        //Home button to dismiss this fragment after pressing.
        ImageView homeButton = (ImageView)rootView.findViewById(R.id.iv_mode_selection_home_button);
        // The home button does exactly what the back button does: the same sound and the same
        // dismissal.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissModeSelectionFragment();
            }
        });
        //------------------------------------------------------
        //Prepare the title text. Size is [481, 88].
        UniversalTextView uTextView_title = new UniversalTextView(activity, 481, 88, TextRetriever.getString_ChooseEvent(activity.language), Color.WHITE, 0.725f, "Center", 0.025f, true);
        ImageView titleText = (ImageView)rootView.findViewById(R.id.iv_mode_selection_title_content);
        titleText.setImageBitmap(uTextView_title.getUniversalBitmap());

        //------------------------------------------------------
        //Prepare the backgrounds for the view.
        updateBackground(rootView);
        animateBackgroundFloatingIcons(rootView);

        return rootView;
    }

    /**
     * One cell per modeList entry: the item is the mode name and the item id is simply the
     * position.
     */
    public class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return modeList.size();
        }

        @Override
        public Object getItem(int position) {
            return modeList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String mode = modeList.get(position);
            LayoutInflater li = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CustomRelativeLayout view;

            // A recycled cell keeps its view objects, but its image, label bitmap and click
            // listener are all overwritten below. Nothing of the previous position remains in
            // those three.
            if(convertView != null)
                view = (CustomRelativeLayout)convertView;
            else {
                view = (CustomRelativeLayout)li.inflate(R.layout.mode_selection_item, parent, false);
            }

            ImageView brawlerImage = (ImageView)view.findViewById(R.id.iv_mode_selection_item_background);
            brawlerImage.setImageResource(ResourceRetriever.getEventModeImageWithName(mode));

            //Prepare the event name text.
            String textString =
                    (mode.equals("GemGrab") ? TextRetriever.getString_GemGrab(activity.language) :
                            (mode.equals("Bounty") ? TextRetriever.getString_Bounty(activity.language) :
                                    (mode.equals("BrawlBall") ? TextRetriever.getString_BrawlBall(activity.language) :
                                            (mode.equals("Showdown") ? TextRetriever.getString_Showdown(activity.language) :
                                                    (mode.equals("Heist") ? TextRetriever.getString_Heist(activity.language) :
                                                            (mode.equals("Siege") ? TextRetriever.getString_Siege(activity.language) :
                                                                    (mode.equals("DuoShowdown") ? TextRetriever.getString_DuoShowdown(activity.language) :
                                                                            (mode.equals("Takedown") ? TextRetriever.getString_Takedown(activity.language) :
                                                                                    (mode.equals("PresentPlunder") ? TextRetriever.getString_PresentPlunder(activity.language) :
                                                                                            (mode.equals("HotZone") ? TextRetriever.getString_HotZone(activity.language) :
                                                                                                    (mode.equals("RoboRumble") ? TextRetriever.getString_RoboRumble(activity.language) :
                                                                                                            (mode.equals("BigGame") ? TextRetriever.getString_BigGame(activity.language) :
                                                                                                                    ""))))))))))));

            // A new 519 by 92 left-aligned bitmap is built each time a cell is bound, including
            // each time a recycled cell is reused.
            UniversalTextView uTextView_eventName = new UniversalTextView(activity, 519, 92, textString + " ", Color.WHITE, 0.765f, "Left", 0.f, true);
            ImageView eventNameBackground = (ImageView)view.findViewById(R.id.iv_mode_selection_item_event_name_content);
            eventNameBackground.setImageBitmap(uTextView_eventName.getUniversalBitmap());

            // A fresh listener is attached on every bind and captures this position's mode, so a
            // recycled cell always reports the mode it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.playSound(SoundRetriever.getSound("ButtonClick"));
                    //Store the chosen event mode in MainActivity.
                    activity.currentEventMode = mode;
                    activity.savePreferencesData();

                    ProfileFragment profileFragment = (ProfileFragment)activity.getFragmentManager().findFragmentByTag("ProfileFragment");
                    if(profileFragment != null) {
                        profileFragment.updateEventModeButton(null);
                        profileFragment.updatePlayButton(null);
                    }


                    dismissModeSelectionFragment();
                }
            });

            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    //----------------------------------------------------------------------------------------------
    public void updateBackground(View rootView) {
        if(rootView == null)
            rootView = getView();

        if(rootView != null) {
            ImageView iv_background = (ImageView)rootView.findViewById(R.id.iv_mode_selection_background);
            if(activity.backgroundColor.equals("Blue"))
                iv_background.setImageResource(R.drawable.brawler_profile_background);
            else if(activity.backgroundColor.equals("Red"))
                iv_background.setImageResource(R.drawable.bs_red_background);
            else if(activity.backgroundColor.equals("Green"))
                iv_background.setImageResource(R.drawable.bs_green_background);

            ImageView iv_floatingIcons1 = (ImageView)rootView.findViewById(R.id.iv_mode_selection_background_floating_icons_1);
            iv_floatingIcons1.setImageResource(R.drawable.bs_background_skull_icons);

            ImageView iv_floatingIcons2 = (ImageView)rootView.findViewById(R.id.iv_mode_selection_background_floating_icons_2);
            iv_floatingIcons2.setImageResource(R.drawable.bs_background_skull_icons);
        }
    }

    /**
     * Takes rootView explicitly for the call from onCreateView, where getView() is still null.
     * Each call adds three more sets to floatingIconAnimators.
     */
    public void animateBackgroundFloatingIcons(View rootView) {
        if(rootView == null) {
            rootView = getView();
        }

        if(rootView != null) {
            float delta = 1.35f;
            // The screen height cancels out, so for any nonzero height scale is just delta, 1.35.
            float scale = ((float)activity.screenHeight * delta) / (float)activity.screenHeight;
            float height = 0, extraWidth = 0, extraHeight = 0;
            double TILT_ANGLE = 10;

            height = (float)activity.screenHeight;
            // These are the x and y parts of one step of 1.35 screen heights along the 10° tilt.
            // For a height of 1080, the step is 1458, extraWidth ≈ 0.1736 × 1458 ≈ 253, and
            // extraHeight ≈ 0.9848 × 1458 ≈ 1436.
            extraWidth = (float)(Math.sin(Math.toRadians(TILT_ANGLE)) * (height * delta));
            extraHeight = (float)((height * delta) * Math.cos(Math.toRadians(TILT_ANGLE)));

            //Rotate and scale the two icon layers, offsetting the second one.
            ImageView iv_floatingIcons1 = (ImageView)rootView.findViewById(R.id.iv_mode_selection_background_floating_icons_1);
            iv_floatingIcons1.setRotation((float)TILT_ANGLE);
            iv_floatingIcons1.setScaleX(scale);
            iv_floatingIcons1.setScaleY(scale);

            ImageView iv_floatingIcons2 = (ImageView)rootView.findViewById(R.id.iv_mode_selection_background_floating_icons_2);
            iv_floatingIcons2.setRotation((float)TILT_ANGLE);
            iv_floatingIcons2.setScaleX(scale);
            iv_floatingIcons2.setScaleY(scale);
            // Layer 2 starts one full step behind layer 1, at (-extraWidth, extraHeight), so the
            // two layers sit end to end along the tilted path.
            iv_floatingIcons2.setTranslationX(-extraWidth);
            iv_floatingIcons2.setTranslationY(extraHeight);

            //Ready the animations. To make the background moves seamlessly and continuously,
            //two ImageView need to go together and the time to start the second one will be at half of the
            //animation duration time.
            ObjectAnimator transX1 = ObjectAnimator.ofFloat(iv_floatingIcons1, View.TRANSLATION_X, extraWidth * 0, extraWidth * 1);
            ObjectAnimator transY1 = ObjectAnimator.ofFloat(iv_floatingIcons1, View.TRANSLATION_Y, extraHeight * 0, -extraHeight * 1);
            AnimatorSet as1 = new AnimatorSet();
            as1.playTogether(transX1, transY1);
            as1.setInterpolator(new LinearInterpolator());
            as1.setDuration(30000);
            as1.start();
            // Kept so that onDestroyView can cancel it.
            floatingIconAnimators.add(as1);

            // The repeat settings go on each ObjectAnimator, because an AnimatorSet does not
            // repeat by itself. With RESTART, the layer jumps back to its starting offset at the
            // end of each 60 s pass.
            ObjectAnimator transX22 = ObjectAnimator.ofFloat(iv_floatingIcons2, View.TRANSLATION_X, -extraWidth * 1, extraWidth * 1);
            transX22.setRepeatMode(ObjectAnimator.RESTART);
            transX22.setRepeatCount(ObjectAnimator.INFINITE);
            ObjectAnimator transY22 = ObjectAnimator.ofFloat(iv_floatingIcons2, View.TRANSLATION_Y, extraHeight * 1, -extraHeight * 1);
            transY22.setRepeatMode(ObjectAnimator.RESTART);
            transY22.setRepeatCount(ObjectAnimator.INFINITE);
            AnimatorSet as22 = new AnimatorSet();
            as22.playTogether(transX22, transY22);
            as22.setInterpolator(new LinearInterpolator());
            as22.setDuration(60000);
            as22.start();
            floatingIconAnimators.add(as22);

            // The 30 s start delay makes as12 take over layer 1 just as as1 ends. Layer 1 then
            // loops from the start of the path while layer 2 is at its midpoint, keeping the two
            // layers half a cycle apart.
            ObjectAnimator transX12 = ObjectAnimator.ofFloat(iv_floatingIcons1, View.TRANSLATION_X, -extraWidth * 1, extraWidth * 1);
            transX12.setRepeatMode(ObjectAnimator.RESTART);
            transX12.setRepeatCount(ObjectAnimator.INFINITE);
            ObjectAnimator transY12 = ObjectAnimator.ofFloat(iv_floatingIcons1, View.TRANSLATION_Y, extraHeight * 1, -extraHeight * 1);
            transY12.setRepeatMode(ObjectAnimator.RESTART);
            transY12.setRepeatCount(ObjectAnimator.INFINITE);
            AnimatorSet as12 = new AnimatorSet();
            as12.playTogether(transX12, transY12);
            as12.setInterpolator(new LinearInterpolator());
            as12.setDuration(60000);
            as12.setStartDelay(30000);
            as12.start();
            floatingIconAnimators.add(as12);
        }
    }
    //----------------------------------------------------------------------------------------------
    public void dismissModeSelectionFragment() {
        FragmentManager fm = getFragmentManager();
        if(fm != null) {
            //Before removing the fragment, tell the ProfileFragment that it will need to resume the floating icon animation again.
            ProfileFragment profileFragment = (ProfileFragment)getFragmentManager().findFragmentByTag("ProfileFragment");
            if(profileFragment != null) {
                profileFragment.updateBackgroundFloatingIcons(null);
                profileFragment.resumeAnimation();
            }

            ModeSelectionFragment modeSelectionFragment = (ModeSelectionFragment)fm.findFragmentByTag("ModeSelectionFragment");
            if(modeSelectionFragment != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(modeSelectionFragment);
                ft.commit();
            }
        }
    }

    /**
     * The two 60 s sets repeat forever, so they keep running unless they are cancelled here.
     * Clearing the list leaves it empty for the sets of a later view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for(AnimatorSet animatorSet : floatingIconAnimators) {
            animatorSet.cancel();
        }
        floatingIconAnimators.clear();
        activity = null;
    }
}
