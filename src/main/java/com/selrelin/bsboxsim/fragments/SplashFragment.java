/*
 * Shows the splash screen inside the largest 16:9 area that fits the screen, padding the rest with
 * four spacer layouts, and shows a disclaimer image chosen by language. After the first layout
 * pass, a short scale-in runs. Its end sets isSplashScreenReady on MainActivity and starts
 * initialization only if isFirebaseReady is already true. animateDismissFragment runs a
 * fade-and-grow exit, and its end removes the fragment through dismissSplashFragment.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;

/**
 * The caller is expected to run animateDismissFragment to close it; dismissSplashFragment removes
 * it at once without animation.
 */
public class SplashFragment extends Fragment {

    //Variables
    public MainActivity activity;
    /**
     * An instance field, so if the view is rebuilt for the same fragment instance, the show
     * animation is not replayed.
     */
    public boolean isFragmentAnimationShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Held until onDestroyView so animation listeners can reach the activity's ready flags;
        // those listeners check for null afterwards.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate layout
        View canvas = inflater.inflate(R.layout.splash_layout, container, false);

        //Layout size variables
        float layoutWidth = activity.screenWidth;
        float layoutHeight = activity.screenHeight;

        //Calculate actual layout size
        float leftMargin = 0;
        float rightMargin = 0;
        float topMargin = 0;
        float bottomMargin = 0;

        // Compares the screen's aspect ratio with 16:9 (about 1.7778) to decide whether to
        // letterbox the sides or the top and bottom.
        float ratioFrom = layoutWidth / layoutHeight;
        float ratioTo = 16 / (float)9;
        float customLayoutWidth = 0;
        float customLayoutHeight = 0;

        // Wider than 16:9: full height is used and the sides are padded. Example: 2340×1080 gives
        // width 1.7778 × 1080 = 1920 and left and right margins of (2340 − 1920) / 2 = 210 each.
        if(ratioFrom > ratioTo){
            customLayoutWidth = ratioTo * layoutHeight;
            customLayoutHeight = layoutHeight;
            leftMargin = (layoutWidth - customLayoutWidth) / 2;
            rightMargin = leftMargin;
        }
        else if(ratioFrom < ratioTo){
            customLayoutWidth = layoutWidth;
            // Taller than 16:9: full width is used. Example: 1080×1920 gives height 1080 / 1.7778
            // = 607.5 and top and bottom margins of 656.25, which the int casts below truncate to
            // 656.
            customLayoutHeight = layoutWidth / ratioTo;
            topMargin = (layoutHeight - customLayoutHeight) / 2;
            bottomMargin = topMargin;
        }
        else if(ratioFrom == ratioTo){
            customLayoutWidth = layoutWidth;
            customLayoutHeight = layoutHeight;
        }

        //Reference views
        LinearLayout ll_Left = (LinearLayout) canvas.findViewById(R.id.ll_splash_left_spacing);
        LinearLayout.LayoutParams ll_Left_LParams = (LinearLayout.LayoutParams) ll_Left.getLayoutParams();
        // Casting each float to int truncates, so margins plus content can fall a pixel short of
        // the screen size.
        ll_Left_LParams.width = (int)leftMargin;
        ll_Left.setLayoutParams(ll_Left_LParams);

        LinearLayout ll_Right = (LinearLayout) canvas.findViewById(R.id.ll_splash_right_spacing);
        LinearLayout.LayoutParams ll_Right_LParams = (LinearLayout.LayoutParams) ll_Right.getLayoutParams();
        ll_Right_LParams.width = (int)rightMargin;
        ll_Right.setLayoutParams(ll_Right_LParams);

        // The horizontal centre takes the 16:9 width and the vertical centre below takes the 16:9
        // height, and both are later used as the target of the show and exit animations.
        LinearLayout ll_Horizontal_Center = (LinearLayout) canvas.findViewById(R.id.ll_splash_horizontal_center);
        LinearLayout.LayoutParams ll_Horizontal_Center_LParams = (LinearLayout.LayoutParams) ll_Horizontal_Center.getLayoutParams();
        ll_Horizontal_Center_LParams.width = (int)customLayoutWidth;
        ll_Horizontal_Center.setLayoutParams(ll_Horizontal_Center_LParams);

        LinearLayout ll_Top = (LinearLayout) canvas.findViewById(R.id.ll_splash_top_spacing);
        LinearLayout.LayoutParams ll_Top_LParams = (LinearLayout.LayoutParams) ll_Top.getLayoutParams();
        ll_Top_LParams.height = (int)topMargin;
        ll_Top.setLayoutParams(ll_Top_LParams);

        LinearLayout ll_Bottom = (LinearLayout) canvas.findViewById(R.id.ll_splash_bottom_spacing);
        LinearLayout.LayoutParams ll_Bottom_LParams = (LinearLayout.LayoutParams) ll_Bottom.getLayoutParams();
        ll_Bottom_LParams.height = (int)bottomMargin;
        ll_Bottom.setLayoutParams(ll_Bottom_LParams);

        LinearLayout ll_Vertical_Center = (LinearLayout) canvas.findViewById(R.id.ll_splash_vertical_center);
        LinearLayout.LayoutParams ll_Vertical_Center_LParams = (LinearLayout.LayoutParams) ll_Vertical_Center.getLayoutParams();
        ll_Vertical_Center_LParams.height = (int)customLayoutHeight;
        ll_Vertical_Center.setLayoutParams(ll_Vertical_Center_LParams);

        //Reference views
        ImageView iv_Disclaimer = (ImageView) canvas.findViewById(R.id.iv_splash_disclaimer_overlay);

        //Set appropriate disclaimer overlay according to current language
        if(activity.language.equals("Unknown")){

            // While no language has been chosen, the value "Unknown" is checked and the phone's
            // language picks the disclaimer image instead.
            iv_Disclaimer.setImageResource(ResourceRetriever.getImage_SplashDisclaimerOverlay(activity.phoneLanguage));
        }
        else {

            iv_Disclaimer.setImageResource(ResourceRetriever.getImage_SplashDisclaimerOverlay(activity.language));
        }

        //Implementation focused section
        //-------------------------------------------------- -----

        //Add layout change observer to layout
        canvas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                canvas.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The listener removes itself on the first layout pass, once the view is
                // measured, and this flag limits the show animation to that pass.
                if (!isFragmentAnimationShown) {

                    animateShowFragment();
                    isFragmentAnimationShown = true;
                }
            }
        });
        //-------------------------------------------------- -----

        return canvas;
    }

    /**
     * Runs only while a view exists; it scales the 16:9 centre from 1.18 down to 1.
     */
    public void animateShowFragment(){

        //Reference fragment
        View view = getView();

        if(view != null){

            //Reference views
            LinearLayout ll_Center = (LinearLayout) view.findViewById(R.id.ll_splash_horizontal_center);

            //Animate ll_center
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_Center, View.SCALE_X, 1.18F, 1);
            objectAnimator.setDuration(350);
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(ll_Center, View.SCALE_Y, 1.18F, 1);
            objectAnimator1.setDuration(350);
            AnimatorSet animatorSet = new AnimatorSet();
            // setDuration on an AnimatorSet applies to every child, so both scales run for 600 ms
            // and the 350 ms set on each one has no effect.
            animatorSet.setDuration(600);
            animatorSet.playTogether(objectAnimator, objectAnimator1);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    // The null check covers the animation ending after onDestroyView has cleared
                    // activity. The !isSplashScreenReady check makes this block run at most once.
                    if(activity != null && !activity.isSplashScreenReady){

                        activity.isSplashScreenReady = true;

                        // Initialization starts here only if the Firebase flag is already set;
                        // otherwise this listener only records that the splash side is ready.
                        if(activity.isSplashScreenReady && activity.isFirebaseReady){

                            activity.initialization();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animatorSet.start();
        }
    }

    /**
     * Exit animation: over 400 ms, fades the background and the centre to 0 and grows the centre
     * to 1.6 times its size, then removes the fragment.
     */
    public void animateDismissFragment(){

        //Reference fragment
        View view = getView();

        if(view != null){

            //Reference views
            LinearLayout ll_Background = (LinearLayout) view.findViewById(R.id.ll_splash_background);
            LinearLayout ll_Center = (LinearLayout) view.findViewById(R.id.ll_splash_horizontal_center);

            //Animate ll_center
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(ll_Background, View.ALPHA, 1, 0);
            objectAnimator1.setDuration(400);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(ll_Center, View.SCALE_X, 1, 1.6F);
            objectAnimator2.setDuration(400);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(ll_Center, View.SCALE_Y, 1, 1.6F);
            objectAnimator3.setDuration(400);
            ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(ll_Center, View.ALPHA, 1, 0);
            objectAnimator4.setDuration(400);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator1, objectAnimator4, objectAnimator2, objectAnimator3);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    // Android also calls onAnimationEnd after a cancel, so removal happens even if
                    // this animation is cancelled.
                    dismissSplashFragment();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animatorSet.start();
        }
    }

    public void dismissSplashFragment(){

        FragmentManager fm = getFragmentManager();

        // A detached fragment has no FragmentManager, in which case neither the sound nor the
        // removal happens.
        if(fm != null){

            //Check if UpdateSurgeFragment is shown and EditNameFragment is not
            UpdateSurgeFragment updateSurgeFragment = (UpdateSurgeFragment) activity.getFragmentManager().findFragmentByTag("UpdateSurgeFragment");
            EditNameFragment editNameFragment = (EditNameFragment) activity.getFragmentManager().findFragmentByTag("EditNameFragment");

            // The sound plays only when an UpdateSurgeFragment is present and no EditNameFragment
            // is; any other combination closes the splash silently.
            if((updateSurgeFragment != null) && (editNameFragment == null)){

                //Play sound
                activity.playSound(SoundRetriever.getSound("Surge_07"));
            }

            //Find fragment
            SplashFragment fragment = (SplashFragment)fm.findFragmentByTag("SplashFragment");

            //Make sure fragment is found
            if(fragment != null){

                //Begin fragment transaction
                FragmentTransaction ft = fm.beginTransaction();

                //Remove fragment
                ft.remove(fragment);

                //Commit changes
                ft.commit();
            }
        }
    }

    /**
     * Clears the activity reference so listeners that fire late skip their work through the null
     * check in the show animation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity = null;
    }
}
