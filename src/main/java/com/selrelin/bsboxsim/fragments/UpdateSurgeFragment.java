/*
 * Shows a full-screen popup over MainActivity whose content is held to a 16:9 frame, with padding
 * added on the left and right or on the top and bottom to fill the rest of the screen.
 * onCreateView computes that frame and fills the title and overlay images. It wires the close
 * button and the dimmed background to dismissUpdateSurgeFragment, and the central button to a
 * random sound. It then starts the ray rotation and the model's pop-in, whose end listener starts
 * an endless breathing loop. A one-shot layout listener runs animateShowFragment to fade in the
 * backdrop and scale up the content, and onDestroyView cancels the two looping animators kept in
 * fields and drops the activity reference.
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

public class UpdateSurgeFragment extends Fragment {

    //from activity
    public MainActivity activity;

    //content
    public boolean isFragmentAnimationShown = false;
    /**
     * Both image fields must be assigned in onCreateView before animateBackgroundRay and
     * animatePopupBrawlerModel are called, because those methods use them as animation targets.
     */
    public ImageView iv_update_surge_model;
    public ImageView iv_update_surge_ray;
    /**
     * These two are kept because they repeat forever and only onDestroyView stops them; the
     * one-shot pop-in and entrance sets end on their own and are not stored.
     */
    private ObjectAnimator rayAnimator;
    private AnimatorSet breathingAnimatorSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity; this reference supplies screen size,
        // language and sound playback to onCreateView and the click handlers, and is cleared in
        // onDestroyView.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //inflate layout
        View layout = inflater.inflate(R.layout.update_surge_layout, container, false);

        //-------------------------------------------SETUP LAYOUT DIMENSION & POSITION---------------------------------------------
        float aspectRatioPhone = (float) activity.screenWidth / (float) activity.screenHeight;
        // Comparing the screen ratio with this fixed 16:9 ratio decides which screen axis limits
        // the content and which axis gets equal spacing on both sides.
        float aspectRatioLayout = (float) 16 / (float) 9;

        float viewWidth = 0, viewHeight = 0;
        float contentLeftSpacingWidth = 0, contentRightSpacingWidth = 0, contentTopSpacingHeight = 0, contentBottomSpacingHeight = 0;

        // Screen wider than 16:9, e.g. 2400x1080 (ratio 2.22): the height of 1080 limits, the
        // width becomes 1920, and the leftover 480 px is split into 240 px on the left and 240 px
        // on the right.
        if (aspectRatioPhone > aspectRatioLayout) { //cannot fit horizontally
            viewHeight = activity.screenHeight;
            viewWidth = aspectRatioLayout * viewHeight;

            contentLeftSpacingWidth = contentRightSpacingWidth = (activity.screenWidth - viewWidth) / 2;
        } else if (aspectRatioPhone < aspectRatioLayout) { //cannot fit vertically
            viewWidth = activity.screenWidth;
            viewHeight = viewWidth / aspectRatioLayout;

            contentTopSpacingHeight = contentBottomSpacingHeight = (activity.screenHeight - viewHeight) / 2;
        } else if (aspectRatioPhone == aspectRatioLayout) { //can fit exactly
            viewWidth = activity.screenWidth;
            viewHeight = activity.screenHeight;
        }

        //setup left spacing
        LinearLayout ll_update_surge_content_left_spacing = (LinearLayout) layout.findViewById(R.id.ll_update_surge_content_left_spacing);
        LinearLayout.LayoutParams layoutParams_content_left_spacing = (LinearLayout.LayoutParams) ll_update_surge_content_left_spacing.getLayoutParams();
        // The int cast drops fractions, so the spacers and the center together can fall a pixel or
        // two short of the screen size.
        layoutParams_content_left_spacing.width = (int) contentLeftSpacingWidth;
        ll_update_surge_content_left_spacing.setLayoutParams(layoutParams_content_left_spacing);

        //setup right spacing
        LinearLayout ll_update_surge_content_right_spacing = (LinearLayout) layout.findViewById(R.id.ll_update_surge_content_right_spacing);
        LinearLayout.LayoutParams layoutParams_content_right_spacing = (LinearLayout.LayoutParams) ll_update_surge_content_right_spacing.getLayoutParams();
        layoutParams_content_right_spacing.width = (int) contentRightSpacingWidth;
        ll_update_surge_content_right_spacing.setLayoutParams(layoutParams_content_right_spacing);

        //setup center horizontal
        LinearLayout ll_update_surge_content_horizontal_center = (LinearLayout) layout.findViewById(R.id.ll_update_surge_content_horizontal_center);
        LinearLayout.LayoutParams layoutParams_content_horizontal_center = (LinearLayout.LayoutParams) ll_update_surge_content_horizontal_center.getLayoutParams();
        // Only one axis gets nonzero spacers, while the center takes the 16:9 size on both axes,
        // so the spacers on the other axis stay at 0.
        layoutParams_content_horizontal_center.width = (int) viewWidth;
        ll_update_surge_content_horizontal_center.setLayoutParams(layoutParams_content_horizontal_center);

        //setup top spacing
        LinearLayout ll_update_surge_content_top_spacing = (LinearLayout) layout.findViewById(R.id.ll_update_surge_content_top_spacing);
        LinearLayout.LayoutParams layoutParams_content_top_spacing = (LinearLayout.LayoutParams) ll_update_surge_content_top_spacing.getLayoutParams();
        layoutParams_content_top_spacing.height = (int) contentTopSpacingHeight;
        ll_update_surge_content_top_spacing.setLayoutParams(layoutParams_content_top_spacing);

        //setup bottom spacing
        LinearLayout ll_update_surge_content_bottom_spacing = (LinearLayout) layout.findViewById(R.id.ll_update_surge_content_bottom_spacing);
        LinearLayout.LayoutParams layoutParams_content_bottom_spacing = (LinearLayout.LayoutParams) ll_update_surge_content_bottom_spacing.getLayoutParams();
        layoutParams_content_bottom_spacing.height = (int) contentBottomSpacingHeight;
        ll_update_surge_content_bottom_spacing.setLayoutParams(layoutParams_content_bottom_spacing);

        //setup center vertical
        LinearLayout ll_update_surge_content_vertical_center = (LinearLayout) layout.findViewById(R.id.ll_update_surge_content_vertical_center);
        LinearLayout.LayoutParams layoutParams_content_vertical_center = (LinearLayout.LayoutParams) ll_update_surge_content_vertical_center.getLayoutParams();
        layoutParams_content_vertical_center.height = (int) viewHeight;
        ll_update_surge_content_vertical_center.setLayoutParams(layoutParams_content_vertical_center);

        //---------------------------------------SETUP TITLE ---------------------------------------------
        ImageView iv_update_surge_title_content = (ImageView) layout.findViewById(R.id.iv_update_surge_title_content);
        // The language-dependent new-brawler string is rendered by UniversalTextView into a
        // bitmap, which is shown in an ImageView rather than a TextView.
        UniversalTextView txt_newBrawler = new UniversalTextView(activity, 820, 97, TextRetriever.getString_NewBrawler(activity.language), Color.WHITE, 0.725f, "Center", 0, true);
        txt_newBrawler.setThickness(UniversalTextView.THICKNESS.THIN);
        iv_update_surge_title_content.setImageBitmap(txt_newBrawler.getUniversalBitmap());

        //---------------------------------------SETUP OVERLAY---------------------------------------------
        ImageView iv_update_surge_overlay = (ImageView) layout.findViewById(R.id.iv_update_surge_overlay);
        // The overlay image is also chosen by language.
        iv_update_surge_overlay.setImageResource(ResourceRetriever.getImage_UpdateSurgeOverlay(activity.language));

        //---------------------------------------SETUP CLOSE BUTTON ---------------------------------------------
        ImageView iv_update_surge_close_button = (ImageView) layout.findViewById(R.id.iv_update_surge_close_button);
        // The close button and the background both play the click sound and then dismiss;
        // dismissal only takes effect when the fragment was added under the tag that
        // dismissUpdateSurgeFragment looks up.
        iv_update_surge_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                dismissUpdateSurgeFragment();
            }
        });

        //---------------------------------------SETUP BACKGROUND---------------------------------------------
        LinearLayout ll_update_surge_background = (LinearLayout) layout.findViewById(R.id.ll_update_surge_background);
        ll_update_surge_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                dismissUpdateSurgeFragment();
            }
        });

        //---------------------------------------SETUP BUTTON---------------------------------------------
        FrameLayout fl_update_surge_button = (FrameLayout) layout.findViewById(R.id.fl_update_surge_button);
        fl_update_surge_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound name is built with a literal "0" prefix, e.g. 3 gives "Surge_03"; this
                // button only plays a sound and never dismisses the popup.
                int surgeNumber = MainActivity.getRandomNumberBetween(1, 8);
                activity.playSound(SoundRetriever.getSound("Surge_0" + surgeNumber));
            }
        });

        //-----------------------------SETUP ANIMATION ---------------------------------------------
        iv_update_surge_model = (ImageView) layout.findViewById(R.id.iv_update_surge_model);
        iv_update_surge_ray = (ImageView) layout.findViewById(R.id.iv_update_surge_ray);

        //Setup rotate animation
        animateBackgroundRay();

        //Setup shrink and unshrink animation
        animatePopupBrawlerModel();

        //add listener to identify when layout is done inflating
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The listener removes itself on the first layout pass, when getView() is already
                // set, and the flag limits the entrance animation to that pass.
                if (!isFragmentAnimationShown) {
                    animateShowFragment();
                    isFragmentAnimationShown = true;
                }
            }
        });

        //return
        return layout;
    }

    /**
     * Rotates the ray one full turn every 60 s without end; the linear interpolator keeps the
     * speed constant, and RESTART jumps from 360° back to 0°, which look the same, so the loop
     * shows no seam.
     */
    public void animateBackgroundRay() {

        //set rotating ray
        rayAnimator = ObjectAnimator.ofFloat(iv_update_surge_ray, View.ROTATION, 0f, 360f);
        rayAnimator.setDuration(60000);
        rayAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rayAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rayAnimator.setInterpolator(new LinearInterpolator());
        rayAnimator.start();
    }

    /**
     * Endless 4 s breathing loop on the model, started only when the pop-in ends. Keyframe
     * fractions of 4000 ms give scale 1, a dip to 0.985 at 400 ms, a rise to 1.025 at 1000 ms, a
     * return to 1 at 1600 ms, then 2400 ms of rest before repeating. The set's duration is passed
     * to both children, which repeat independently but stay in step because they share keyframes
     * and duration.
     */
    public void animateBrawlerModel() {

        //setup keyframe
        Keyframe frame0 = Keyframe.ofFloat(0, 1);
        Keyframe frame1 = Keyframe.ofFloat(0.1f, 0.985f);
        Keyframe frame2 = Keyframe.ofFloat(0.25f, 1.025f);
        Keyframe frame3 = Keyframe.ofFloat(0.4f, 1f);
        Keyframe frame4 = Keyframe.ofFloat(1, 1);

        //translate keyframe
        PropertyValuesHolder frames_scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, frame0, frame1, frame2, frame3, frame4);
        PropertyValuesHolder frames_scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, frame0, frame1, frame2, frame3, frame4);

        //setup animation scaleX
        ObjectAnimator animator_scaleX = ObjectAnimator.ofPropertyValuesHolder(iv_update_surge_model, frames_scaleX);
        animator_scaleX.setRepeatMode(ObjectAnimator.RESTART);
        animator_scaleX.setRepeatCount(ObjectAnimator.INFINITE);

        //setup animation scaleY
        ObjectAnimator animator_scaleY = ObjectAnimator.ofPropertyValuesHolder(iv_update_surge_model, frames_scaleY);
        animator_scaleY.setRepeatMode(ObjectAnimator.RESTART);
        animator_scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        //group animations
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(4000);
        animatorSet.playTogether(animator_scaleX, animator_scaleY);

        //start animation
        breathingAnimatorSet = animatorSet;
        animatorSet.start();
    }

    /**
     * One-time 650 ms pop-in of the model: X and Y scale grow from 0.75 to 1 with an overshoot of
     * tension 3, so the model briefly swells past full size. Meanwhile image alpha climbs from 150
     * to 255 by 35 % of the run (about 228 ms) and then holds.
     */
    public void animatePopupBrawlerModel() {

        //setup keyframe
        Keyframe frame0 = Keyframe.ofInt(0, 150);
        Keyframe frame1 = Keyframe.ofInt((float) 350 / (float) 1000, 255);
        Keyframe frame2 = Keyframe.ofInt(1, 255);

        //translate keyframe
        PropertyValuesHolder frame_imageAlpha = PropertyValuesHolder.ofKeyframe("ImageAlpha", frame0, frame1, frame2);

        //setup animation alpha
        ObjectAnimator animator_alpha = ObjectAnimator.ofPropertyValuesHolder(iv_update_surge_model, frame_imageAlpha);

        //setup animation scaleX
        ObjectAnimator animator_scaleX = ObjectAnimator.ofFloat(iv_update_surge_model, View.SCALE_X, 0.75f, 1);
        animator_scaleX.setInterpolator(new OvershootInterpolator(3));

        //setup animation scaleY
        ObjectAnimator animator_scaleY = ObjectAnimator.ofFloat(iv_update_surge_model, View.SCALE_Y, 0.75f, 1);
        animator_scaleY.setInterpolator(new OvershootInterpolator(3));

        //group animations
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration overrides the duration of each child, so all three animators run for
        // 650 ms.
        animatorSet.setDuration(650);
        animatorSet.playTogether(animator_scaleX, animator_scaleY, animator_alpha);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starting the loop only here keeps it from competing with the pop-in over the
                // same scale properties; AnimatorSet also calls onAnimationEnd after a cancel, so
                // cancelling the pop-in would start the loop as well.
                animateBrawlerModel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        //start animation
        animatorSet.start();
    }

    /**
     * Entrance effect for the whole popup, run once from the layout listener; it does nothing when
     * getView() returns null.
     */
    public void animateShowFragment() {
        View layout = getView();

        if (layout != null) {

            final LinearLayout ll_update_surge_content_horizontal_center = (LinearLayout) layout.findViewById(R.id.ll_update_surge_content_horizontal_center);
            LinearLayout ll_update_surge_background = (LinearLayout) layout.findViewById(R.id.ll_update_surge_background);

            //fade background
            ObjectAnimator objectAnimator_background = ObjectAnimator.ofInt(ll_update_surge_background, "backgroundColor", 0x00000000, 0xBB000000);
            objectAnimator_background.setDuration(450);
            objectAnimator_background.setEvaluator(new ArgbEvaluator());

            //scale content X
            ObjectAnimator animator_content_scaleX = ObjectAnimator.ofFloat(ll_update_surge_content_horizontal_center, View.SCALE_X, 0.9f, 1);
            animator_content_scaleX.setDuration(350);
            animator_content_scaleX.setInterpolator(new OvershootInterpolator(4));

            //scale content Y
            ObjectAnimator animator_content_scaleY = ObjectAnimator.ofFloat(ll_update_surge_content_horizontal_center, View.SCALE_Y, 0.9f, 1);
            animator_content_scaleY.setDuration(350);
            animator_content_scaleY.setInterpolator(new OvershootInterpolator(4));

            //group
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator_background, animator_content_scaleX, animator_content_scaleY);
            animatorSet.start();
        }
    }

    /**
     * Looks the fragment up by tag instead of using this, so nothing happens unless it was added
     * as "UpdateSurgeFragment". When it is found, commit queues the removal to run later, and the
     * banner is resumed right away.
     */
    public void dismissUpdateSurgeFragment() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {

            UpdateSurgeFragment frag = (UpdateSurgeFragment) fm.findFragmentByTag("UpdateSurgeFragment");
            if (frag != null) {

                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(frag);
                ft.commit();

                activity.resumeBanner();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Both infinite animators are cancelled here, since nothing else stops them once the view
        // is destroyed.
        super.onDestroyView();
        if (rayAnimator != null) {
            rayAnimator.cancel();
        }
        if (breathingAnimatorSet != null) {
            breathingAnimatorSet.cancel();
        }
        activity = null;
    }
}
