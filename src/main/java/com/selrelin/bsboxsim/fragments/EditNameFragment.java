/*
 * Shows a screen where the player types a name and picks an icon from a grid, all laid out in a
 * 16:9 content box fitted into the screen. onCreateView reads the "Mode" argument ("Edit" or
 * "New"). The mode sets the header text, whether the back and home buttons work, and whether a
 * prompt is shown. Tapping OK or an icon writes the name or icon id to the hosting MainActivity,
 * saves preferences, and asks ProfileFragment and PlayerProfileFragment, looked up by tag, to
 * refresh. dismissEditNameFragment hides the keyboard and removes this fragment by its
 * "EditNameFragment" tag, and onDestroyView cancels the background animators that view creation
 * started.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.customviews.CustomRelativeLayout;
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

import java.util.ArrayList;

public class EditNameFragment extends Fragment {

    /**
     * Set in onCreate and cleared in onDestroyView; all player state used here (name, icon id,
     * language, background color, screen size) is read and written through it.
     */
    public MainActivity activity;

    /**
     * Stay 0 until onCreateView computes them; the text size and the floating-icon scale are both
     * derived from these, so they must be set first.
     */
    public float contentWidth = 0;
    public float contentHeight = 0;

    /**
     * Assigned in onCreateView and nulled in onDestroyView; dismissEditNameFragment checks it for
     * null before hiding the keyboard.
     */
    public EditText et_edit_name_player_name;
    /**
     * Shows either the "enter your name" prompt in New mode or the empty-name error after OK is
     * pressed.
     */
    public ImageView iv_edit_name_instruction_text_content;
    /**
     * Icon ids 1 to 54 in order, so grid position p maps to icon id p + 1.
     */
    public ArrayList<Integer> iconIDList;

    /**
     * Only "Edit" and "New" are recognised; any other value leaves the header blank, hides back
     * and home, and shows no prompt.
     */
    public String mode = "Edit";

    /**
     * Collects the AnimatorSets started by animateBackgroundFloatingIcons so onDestroyView can
     * cancel them; each call adds three sets.
     */
    private ArrayList<AnimatorSet> floatingIconAnimators = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the activity reference is ready before any layout
        // math uses screenWidth and screenHeight.
        activity = (MainActivity) getActivity();

        iconIDList = new ArrayList<>();
        // Fills the list the grid adapter reads from.
        for (int i = 1; i <= 54; i++) iconIDList.add(i);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments must have been supplied; if the "Mode" key is missing, the screen behaves as
        // Edit.
        mode = getArguments().getString("Mode", "Edit");

        View view = inflater.inflate(R.layout.edit_name_layout, container, false);

        float screenWidth = activity.screenWidth;
        float screenHeight = activity.screenHeight;
        // Compared against 16/9 to pick which screen side limits the content box.
        float screenRatio = screenWidth / screenHeight;

        float contentLeftSpacing = 0;
        float contentRightSpacing = 0;
        float contentTopSpacing = 0;
        float contentBottomSpacing = 0;

        // Fit a 16:9 content area into the screen, padding the leftover space
        if (screenRatio > 16f / 9f){

            // Screen wider than 16:9: full height, width from height, equal side margins. For
            // 2400x1080 the ratio is 2.22, so the box is 1920x1080 with 240 on each side.
            contentHeight = screenHeight;
            contentWidth = contentHeight / 9f * 16f;
            contentLeftSpacing = (screenWidth - contentWidth) / 2;
            contentRightSpacing = contentLeftSpacing;
        }
        else if (screenRatio < 16f / 9f){

            // Screen taller than 16:9: full width, height from width, and all leftover height goes
            // below, so the box sits at the top. For 1600x1200 the box is 1600x900 with 300 at the
            // bottom.
            contentWidth = screenWidth;
            contentHeight = contentWidth / 16f * 9f;
            contentBottomSpacing = screenHeight - contentHeight;
        }
        else if (screenRatio == 16f / 9f){

            // Exact float match only; both spacing pairs stay 0.
            contentWidth = screenWidth;
            contentHeight = screenHeight;
        }


        // The five spacers and the two center strips are sized in pixels; the casts to
        // LinearLayout.LayoutParams require their parents in the layout to be LinearLayouts, and
        // the int casts drop fractions.
        LinearLayout ll_edit_name_content_left_spacing = (LinearLayout) view.findViewById(R.id.ll_edit_name_content_left_spacing);
        ViewGroup.LayoutParams ll_lp_edit_name_content_left_spacing = ll_edit_name_content_left_spacing.getLayoutParams();
        ((LinearLayout.LayoutParams) ll_lp_edit_name_content_left_spacing).width = (int) contentLeftSpacing;
        ll_edit_name_content_left_spacing.setLayoutParams(ll_lp_edit_name_content_left_spacing);

        LinearLayout ll_edit_name_content_right_spacing = (LinearLayout) view.findViewById(R.id.ll_edit_name_content_right_spacing);
        ViewGroup.LayoutParams ll_lp_edit_name_content_right_spacing = ll_edit_name_content_right_spacing.getLayoutParams();
        ((LinearLayout.LayoutParams) ll_lp_edit_name_content_right_spacing).width = (int) contentRightSpacing;
        ll_edit_name_content_right_spacing.setLayoutParams(ll_lp_edit_name_content_right_spacing);

        LinearLayout ll_edit_name_content_horizontal_center = (LinearLayout) view.findViewById(R.id.ll_edit_name_content_horizontal_center);
        ViewGroup.LayoutParams ll_lp_edit_name_content_horizontal_center = ll_edit_name_content_horizontal_center.getLayoutParams();
        ((LinearLayout.LayoutParams) ll_lp_edit_name_content_horizontal_center).width = (int) contentWidth;
        ll_edit_name_content_horizontal_center.setLayoutParams(ll_lp_edit_name_content_horizontal_center);

        // Top spacing is never changed from 0 above, so this always sets a zero height.
        LinearLayout ll_edit_name_content_top_spacing = (LinearLayout) view.findViewById(R.id.ll_edit_name_content_top_spacing);
        ViewGroup.LayoutParams ll_lp_edit_name_content_top_spacing = ll_edit_name_content_top_spacing.getLayoutParams();
        ((LinearLayout.LayoutParams) ll_lp_edit_name_content_top_spacing).height = (int) contentTopSpacing;
        ll_edit_name_content_top_spacing.setLayoutParams(ll_lp_edit_name_content_top_spacing);

        LinearLayout ll_edit_name_content_bottom_spacing = (LinearLayout) view.findViewById(R.id.ll_edit_name_content_bottom_spacing);
        ViewGroup.LayoutParams ll_lp_edit_name_content_bottom_spacing = ll_edit_name_content_bottom_spacing.getLayoutParams();
        ((LinearLayout.LayoutParams) ll_lp_edit_name_content_bottom_spacing).height = (int) contentBottomSpacing;
        ll_edit_name_content_bottom_spacing.setLayoutParams(ll_lp_edit_name_content_bottom_spacing);

        LinearLayout ll_edit_name_content_vertical_center = (LinearLayout) view.findViewById(R.id.ll_edit_name_content_vertical_center);
        ViewGroup.LayoutParams ll_lp_edit_name_content_vertical_center = ll_edit_name_content_vertical_center.getLayoutParams();
        ((LinearLayout.LayoutParams) ll_lp_edit_name_content_vertical_center).height = (int) contentHeight;
        ll_edit_name_content_vertical_center.setLayoutParams(ll_lp_edit_name_content_vertical_center);



        // The adapter is an inner class, so it reads iconIDList and activity from this fragment.
        GridView gridview = (GridView) view.findViewById(R.id.gv_edit_name_icon_list);
        gridview.setAdapter(new EditNameFragment.ImageAdapter());

        gridview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Calls resetScale on every visible cell during scrolling; the cast holds because
                // getView only returns CustomRelativeLayout cells.
                for (int i = 0; i < view.getChildCount(); i++) {
                    CustomRelativeLayout crl = (CustomRelativeLayout) view.getChildAt(i);
                    crl.resetScale();
                }
            }

        });

        FrameLayout fl_edit_name_ok_button = (FrameLayout) view.findViewById(R.id.fl_edit_name_ok_button);
        fl_edit_name_ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Reads the field at click time; the field is assigned later in onCreateView,
                // which runs before any click can happen.
                String playerName = et_edit_name_player_name.getEditableText().toString();

                // Only an exactly empty string is rejected, so a name made of spaces is accepted.
                // On rejection the instruction image shows an orange message and the screen stays
                // open.
                if (playerName.equals("")){
                    UniversalTextView utv = new UniversalTextView(activity, 912, 56, TextRetriever.getString_PlayerNameCannotBeEmpty(activity.language),
                            0xFFFB5519, 0.8f, "Center", 0, true);
                    iv_edit_name_instruction_text_content.setImageBitmap(utv.getUniversalBitmap());
                }
                else {

                    // The name is stored and persisted before the other screens refresh, so they
                    // read the new value; each screen is refreshed only if it is currently present
                    // under its tag.
                    activity.userName = playerName;
                    activity.savePreferencesData();

                    ProfileFragment profileFragment = (ProfileFragment) activity.getFragmentManager().findFragmentByTag("ProfileFragment");
                    if (profileFragment != null) profileFragment.updateUserNameIcon(null);

                    PlayerProfileFragment playerProfileFragment = (PlayerProfileFragment) activity.getFragmentManager().findFragmentByTag("PlayerProfileFragment");
                    if (playerProfileFragment != null) playerProfileFragment.updatePlayerNameAndIcon();

                    dismissEditNameFragment();
                }
            }
        });



        // Picks the header string by mode; it stays empty for an unknown mode.
        String topBarTextString = "";
        if (mode.equals("Edit")) topBarTextString = TextRetriever.getString_ChangeName(activity.language);
        else if (mode.equals("New")) topBarTextString = TextRetriever.getString_Welcome(activity.language);

        // Text is rendered into a bitmap and shown through an ImageView instead of a TextView.
        UniversalTextView topBarText = new UniversalTextView(activity, 640, 91, topBarTextString, 0xFFFFFFFF, 0.8f, "Center", 0, true);
        ((ImageView) view.findViewById(R.id.iv_edit_name_top_bar_text_content)).setImageBitmap(topBarText.getUniversalBitmap());


        UniversalTextView okText = new UniversalTextView(activity, 235, 62, TextRetriever.getString_Okay(activity.language),
                0xFFFFFFFF, 0.875f, "Center", 0, true);
        ((ImageView) view.findViewById(R.id.iv_edit_name_ok_text_content)).setImageBitmap(okText.getUniversalBitmap());


        ImageView backButton = (ImageView) view.findViewById(R.id.iv_edit_name_back_button);
        // In New mode back and home are hidden, so OK with a non-empty name is the only on-screen
        // way to close this screen.
        if (mode.equals("Edit")) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    activity.playSound(SoundRetriever.getSound("ButtonBack"));
                    dismissEditNameFragment();
                }
            });
        }
        else backButton.setVisibility(View.INVISIBLE);

        ImageView homeButton = (ImageView) view.findViewById(R.id.iv_edit_name_home_button);
        if (mode.equals("Edit")) {

            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closes this screen and then the player profile underneath it, if that is
                    // present, returning two levels at once.
                    activity.playSound(SoundRetriever.getSound("ButtonBack"));

                    dismissEditNameFragment();

                    PlayerProfileFragment playerProfileFragment = (PlayerProfileFragment) activity.getFragmentManager().findFragmentByTag("PlayerProfileFragment");
                    if (playerProfileFragment != null) playerProfileFragment.dismissPlayerProfileFragment();
                }
            });
        }
        else homeButton.setVisibility(View.INVISIBLE);

        // Must be assigned before the New-mode prompt below and before any OK click, both of which
        // write into it.
        iv_edit_name_instruction_text_content = (ImageView) view.findViewById(R.id.iv_edit_name_instruction_text_content);
        if (mode.equals("New")) {

            UniversalTextView utv = new UniversalTextView(activity, 912, 56, TextRetriever.getString_PleaseEnterYourName(activity.language),
                    0xFFFFFFFF, 0.8f, "Center", 0, true);
            iv_edit_name_instruction_text_content.setImageBitmap(utv.getUniversalBitmap());
        }



        et_edit_name_player_name = (EditText) view.findViewById(R.id.et_edit_name_player_name);
        // Text height is 3.35% of the content width, e.g. 1920 wide gives about 64.3 pixels.
        activity.setTextHeight(et_edit_name_player_name, contentWidth * 0.0335f);

        // An existing name is prefilled for editing; with no name yet, only a localized hint is
        // shown.
        if (!activity.userName.equals("")) et_edit_name_player_name.setText(activity.userName);
        else et_edit_name_player_name.setHint(TextRetriever.getString_PlayerName(activity.language));

        // Focus is requested first so the implicit keyboard request has a target field.
        et_edit_name_player_name.requestFocus();
        InputMethodManager imm2 = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm2.showSoftInput(et_edit_name_player_name, InputMethodManager.SHOW_IMPLICIT);


        // The inflated view is passed in because getView() still returns null until onCreateView
        // returns; the animation also needs contentHeight, which was set above.
        updateBackground(view);
        animateBackgroundFloatingIcons(view);


        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                    }
                }
        );


        return view;
    }






    // GridView adapter
    public class ImageAdapter extends BaseAdapter {

        public ImageAdapter(){

        }

        @Override
        public int getCount() {
            // One cell per entry in iconIDList, 54 in total.
            return iconIDList.size();
        }

        @Override
        public Object getItem(int position) {
            return iconIDList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions because the list never changes after onCreate.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Captured as final so the click listener below stores the id of the cell it was bound
            // for.
            final int iconID = iconIDList.get(position);

            LayoutInflater inflater = (LayoutInflater)  activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CustomRelativeLayout crl;

            // Recycled cells are reused, so every property below is set again on each bind so that
            // stale state does not remain from a previous position.
            if (convertView != null) crl = (CustomRelativeLayout) convertView;
            else crl = (CustomRelativeLayout) inflater.inflate(R.layout.edit_name_icon_item, parent, false);

            ImageView iv_edit_name_icon_item_background = (ImageView) crl.findViewById(R.id.iv_edit_name_icon_item_background);
            // Only the cell whose id equals the saved icon id gets the selected background.
            if (activity.userIconID == iconID) iv_edit_name_icon_item_background.setImageResource(R.drawable.edit_name_icon_item_background_selected);
            else iv_edit_name_icon_item_background.setImageResource(R.drawable.edit_name_icon_item_background);

            ImageView iv_edit_name_icon_item_icon = (ImageView) crl.findViewById(R.id.iv_edit_name_icon_item_icon);
            iv_edit_name_icon_item_icon.setImageResource(ResourceRetriever.getUserIcon(iconID));

            // A fresh listener replaces the one left on a recycled cell, tying the click to this
            // position's id.
            crl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    activity.playSound(SoundRetriever.getSound("ButtonClick"));

                    // The id is stored and persisted before the other screens refresh so they read
                    // the new icon.
                    activity.userIconID = iconID;
                    activity.savePreferencesData();

                    ProfileFragment profileFragment = (ProfileFragment) activity.getFragmentManager().findFragmentByTag("ProfileFragment");
                    if (profileFragment != null) profileFragment.updateUserNameIcon(null);

                    PlayerProfileFragment playerProfileFragment = (PlayerProfileFragment) activity.getFragmentManager().findFragmentByTag("PlayerProfileFragment");
                    if (playerProfileFragment != null) playerProfileFragment.updatePlayerNameAndIcon();

                    // Rebinds all visible cells so the selected background moves to the newly
                    // picked icon.
                    updateIconList(null);
                }
            });


            return crl;
        }
    }

    /**
     * A null argument falls back to the attached view; if there is none, nothing happens.
     */
    public void updateIconList(View view){

        if (view == null) view = getView();
        if (view != null) {

            GridView gridview = (GridView) view.findViewById(R.id.gv_edit_name_icon_list);
            gridview.invalidateViews();
        }
    }

    public void updateBackground(View view){

        if (view == null) view = getView();
        if (view != null) {

            ImageView iv_edit_name_background = (ImageView) view.findViewById(R.id.iv_edit_name_background);
            // Only "Blue", "Red" and "Green" are matched; any other value keeps whatever image the
            // layout set.
            if (activity.backgroundColor.equals("Blue")) iv_edit_name_background.setImageResource(R.drawable.bs_blue_background);
            else if (activity.backgroundColor.equals("Red")) iv_edit_name_background.setImageResource(R.drawable.bs_red_background);
            else if (activity.backgroundColor.equals("Green")) iv_edit_name_background.setImageResource(R.drawable.bs_green_background);

            // Both layers use the same image, so they look seamless while one follows the other
            // along the same path.
            ImageView iv_edit_name_background_floating_icons_1 = (ImageView) view.findViewById(R.id.iv_edit_name_background_floating_icons_1);
            iv_edit_name_background_floating_icons_1.setImageResource(R.drawable.bs_background_skull_icons);

            ImageView iv_edit_name_background_floating_icons_2 = (ImageView) view.findViewById(R.id.iv_edit_name_background_floating_icons_2);
            iv_edit_name_background_floating_icons_2.setImageResource(R.drawable.bs_background_skull_icons);
        }
    }

    /**
     * Both layers move along a line tilted 10 degrees, matching their rotation. With a 1080-pixel
     * screen height and content height, distance is 1458, scale is 1.35, translationX is about
     * 253.2 and translationY is about 1435.8.
     */
    public void animateBackgroundFloatingIcons(View view){

        if (view == null) view = getView();
        if (view != null){

            // Durations in milliseconds. Layer 1 covers one distance in 30 s, and each loop covers
            // two distances in 60 s, so every movement runs at the same speed.
            int speed1 = 30000;
            int speed2 = 60000;

            float distanceMultiplier = 1.35f;
            float distance = activity.screenHeight * distanceMultiplier;
            // Enlarges the icon image so it spans the travel distance; it depends on contentHeight
            // being non-zero.
            float scale = distance / contentHeight;
            float translationX = (float)(distance * Math.sin(Math.toRadians(10)));
            float translationY = (float)(distance * Math.cos(Math.toRadians(10)));


            ImageView iv_edit_name_background_floating_icons_1 = (ImageView) view.findViewById(R.id.iv_edit_name_background_floating_icons_1);
            iv_edit_name_background_floating_icons_1.setRotation(10);
            iv_edit_name_background_floating_icons_1.setScaleX(scale);
            iv_edit_name_background_floating_icons_1.setScaleY(scale);

            ImageView iv_edit_name_background_floating_icons_2 = (ImageView) view.findViewById(R.id.iv_edit_name_background_floating_icons_2);
            iv_edit_name_background_floating_icons_2.setRotation(10);
            iv_edit_name_background_floating_icons_2.setScaleX(scale);
            iv_edit_name_background_floating_icons_2.setScaleY(scale);
            // Layer 2 starts one full distance behind layer 1 along the tilted path, below and to
            // the left.
            iv_edit_name_background_floating_icons_2.setTranslationX(-translationX);
            iv_edit_name_background_floating_icons_2.setTranslationY(translationY);


            // First layer drifts once across, then loops after the second layer has taken over
            ObjectAnimator animator = ObjectAnimator.ofFloat(iv_edit_name_background_floating_icons_1, View.TRANSLATION_X, 0, translationX);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(iv_edit_name_background_floating_icons_1, View.TRANSLATION_Y, 0, -translationY);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, animator2);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(speed1);
            animatorSet.start();

            // Layer 2 loops from one distance behind the center to one distance ahead. It passes
            // the center at 30 s, when layer 1 reaches the far end.
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(iv_edit_name_background_floating_icons_2, View.TRANSLATION_X, -translationX, translationX);
            animator3.setRepeatMode(ValueAnimator.RESTART);
            animator3.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(iv_edit_name_background_floating_icons_2, View.TRANSLATION_Y, translationY, -translationY);
            animator4.setRepeatMode(ValueAnimator.RESTART);
            animator4.setRepeatCount(ValueAnimator.INFINITE);
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(animator3, animator4);
            animatorSet2.setInterpolator(new LinearInterpolator());
            animatorSet2.setDuration(speed2);
            animatorSet2.start();

            // Layer 1's own loop uses the same path as layer 2. It starts after a 30 s delay, when
            // its first pass ends. It then restarts behind the center while layer 2 is at the
            // center, so the two stay one distance apart.
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(iv_edit_name_background_floating_icons_1, View.TRANSLATION_X, -translationX, translationX);
            animator5.setRepeatMode(ValueAnimator.RESTART);
            animator5.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(iv_edit_name_background_floating_icons_1, View.TRANSLATION_Y, translationY, -translationY);
            animator6.setRepeatMode(ValueAnimator.RESTART);
            animator6.setRepeatCount(ValueAnimator.INFINITE);
            AnimatorSet animatorSet3 = new AnimatorSet();
            animatorSet3.playTogether(animator5, animator6);
            animatorSet3.setInterpolator(new LinearInterpolator());
            animatorSet3.setDuration(speed2);
            animatorSet3.setStartDelay(speed1);
            animatorSet3.start();

            // Kept so that the infinite loops can be cancelled when the view is destroyed.
            floatingIconAnimators.add(animatorSet);
            floatingIconAnimators.add(animatorSet2);
            floatingIconAnimators.add(animatorSet3);
        }
    }

    /**
     * Hides the keyboard first, because the field's window token is only available while the view
     * still exists.
     */
    public void dismissEditNameFragment(){

        if (et_edit_name_player_name != null) {
            InputMethodManager imm2 = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(et_edit_name_player_name.getWindowToken(), 0);
        }

        // Returns null once detached, and then nothing is removed.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {

            UpdateSurgeFragment updateSurgeFragment = (UpdateSurgeFragment) activity.getFragmentManager().findFragmentByTag("UpdateSurgeFragment");
            // Plays the surge sound only when an UpdateSurgeFragment is present under that tag.
            if (updateSurgeFragment != null) activity.playSound(SoundRetriever.getSound("Surge_01"));

            // Removal works only if this fragment was added under the "EditNameFragment" tag;
            // otherwise the screen stays.
            EditNameFragment editNameFragment = (EditNameFragment) fragmentManager.findFragmentByTag("EditNameFragment");
            if (editNameFragment != null) {

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(editNameFragment);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();

        // Cancelling stops the infinite loops from animating views that no longer exist; clearing
        // keeps a later view from cancelling sets that have already ended.
        for (AnimatorSet set : floatingIconAnimators) set.cancel();
        floatingIconAnimators.clear();

        et_edit_name_player_name.clearFocus();

        et_edit_name_player_name = null;

        // Dropped here, so handlers and helpers that read activity must not run after the view is
        // destroyed.
        activity = null;
    }
}
