/*
 * Shows a rating prompt over the host MainActivity. It sizes the prompt's content to the largest
 * 16:9 area that fits the activity's screen size, centred by spacer views, and loads its four
 * overlay images for the activity's language. After the first layout pass it plays one entry
 * animation: the background fades to a dim black while the content pops from 97% scale, and
 * completeLoading is set when the animation ends. The rate and never buttons clear the activity's
 * isRatingRequestDisplayAvailable flag and save preferences before dismissing, while later and
 * close only dismiss. Dismissal looks the fragment up by the tag "RatingRequestFragment", so
 * nothing is removed unless it was added under that tag.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.SoundRetriever;

public class RatingRequestFragment extends Fragment {

    /**
     * Host activity, cached in onCreate and cleared in onDestroyView. It supplies the screen size,
     * language, sounds, preference saving and the store launch.
     */
    public MainActivity activity;
    /**
     * Set to true only by the entry animation set's end callback.
     */
    public boolean completeLoading = false;
    /**
     * Keeps the entry animation to one run per fragment instance. It is not reset in
     * onDestroyView, so a view created again for the same instance skips the animation.
     */
    public boolean isFragmentAnimationShown = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a MainActivity, or it throws ClassCastException;
        // onCreateView reads this field, so it must be set first.
        activity = (MainActivity) getActivity();
    }


    //=========== INFLATE ==============================================================================================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.rating_request_layout, container, false);


        //================== ADJUSTING TO 16:9 CONTENT RATIO ===========================================================

        float horizontalOffset = 0;
        float verticalOffset = 0;

        float contentWidth = 0;
        float contentHeight = 0;

        // The target content aspect ratio, about 1.778.
        float imageBaseRatio = (float)16/9;
        float screenRatio = (float)activity.screenWidth/activity.screenHeight;


        // Wider than 16:9, so the content is pillarboxed. For example, on 2340x1080 the ratio is
        // about 2.167, horizontalOffset = (2340 - 1080*1.778)/2 = 210, and the content is
        // 1920x1080.
        if (screenRatio > imageBaseRatio) {
            horizontalOffset = (activity.screenWidth - (activity.screenHeight * imageBaseRatio)) / 2;
            contentWidth = activity.screenWidth - (horizontalOffset * 2);
            contentHeight = activity.screenHeight;
        }
        else if (screenRatio < imageBaseRatio) {
            // Taller than 16:9, so the content is letterboxed. For example, on 1440x1080 the ratio
            // is about 1.333, verticalOffset = (1080 - 1440/1.778)/2 = 135, and the content is
            // 1440x810.
            verticalOffset = (activity.screenHeight - (activity.screenWidth / imageBaseRatio)) / 2;
            contentWidth = activity.screenWidth;
            contentHeight = activity.screenHeight - (verticalOffset * 2);
        }
        else if (screenRatio == imageBaseRatio) {
            contentWidth = activity.screenWidth;
            contentHeight = activity.screenHeight;
        }

        // The left and right spacers get the horizontal offset, so the content sits centred
        // between them. Each cast assumes the view's parent is a LinearLayout.
        LinearLayout leftSpacing = fragmentView.findViewById(R.id.ll_rating_request_content_left_spacing);
        LinearLayout.LayoutParams leftSpacingParams = (LinearLayout.LayoutParams) leftSpacing.getLayoutParams();
        // The int cast truncates, so a fractional offset such as 210.5 becomes 210 pixels.
        leftSpacingParams.width = (int)horizontalOffset;
        leftSpacing.setLayoutParams(leftSpacingParams);

        LinearLayout rightSpacing = fragmentView.findViewById(R.id.ll_rating_request_content_right_spacing);
        LinearLayout.LayoutParams rightSpacingParams = (LinearLayout.LayoutParams) rightSpacing.getLayoutParams();
        rightSpacingParams.width = (int)horizontalOffset;
        rightSpacing.setLayoutParams(rightSpacingParams);

        LinearLayout horizontalCenter = fragmentView.findViewById(R.id.ll_rating_request_content_horizontal_center);
        LinearLayout.LayoutParams horizontalCenterParams = (LinearLayout.LayoutParams) horizontalCenter.getLayoutParams();
        horizontalCenterParams.width = (int)contentWidth;
        horizontalCenter.setLayoutParams(horizontalCenterParams);

        // The top and bottom spacers get the vertical offset in the same way, centring the content
        // vertically.
        LinearLayout topSpacing = fragmentView.findViewById(R.id.ll_rating_request_content_top_spacing);
        LinearLayout.LayoutParams topSpacingParams = (LinearLayout.LayoutParams) topSpacing.getLayoutParams();
        topSpacingParams.height = (int)verticalOffset;
        topSpacing.setLayoutParams(topSpacingParams);

        LinearLayout bottomSpacing = fragmentView.findViewById(R.id.ll_rating_request_content_bottom_spacing);
        LinearLayout.LayoutParams bottomSpacingParams = (LinearLayout.LayoutParams) bottomSpacing.getLayoutParams();
        bottomSpacingParams.height = (int)verticalOffset;
        bottomSpacing.setLayoutParams(bottomSpacingParams);

        LinearLayout verticalCenter = fragmentView.findViewById(R.id.ll_rating_request_content_vertical_center);
        LinearLayout.LayoutParams verticalCenterParams = (LinearLayout.LayoutParams) verticalCenter.getLayoutParams();
        verticalCenterParams.height = (int)contentHeight;
        verticalCenter.setLayoutParams(verticalCenterParams);




        //================== SETTING RESOURCES ===========================================================

        ImageView ivRateItButtonOverlay = fragmentView.findViewById(R.id.iv_rating_request_rateit_button_overlay);
        // Each overlay image is chosen by activity.language, so the button and message artwork
        // follow the app's language setting.
        ivRateItButtonOverlay.setImageResource( ResourceRetriever.getImage_RatingRateButtonOverlay(activity.language) );

        ImageView ivLaterButtonOverlay = fragmentView.findViewById(R.id.iv_rating_request_later_button_overlay);
        ivLaterButtonOverlay.setImageResource( ResourceRetriever.getImage_RatingLaterButtonOverlay(activity.language) );

        ImageView ivNeverButtonOverlay = fragmentView.findViewById(R.id.iv_rating_request_never_button_overlay);
        ivNeverButtonOverlay.setImageResource( ResourceRetriever.getImage_RatingNeverButtonOverlay(activity.language) );

        ImageView ivMessageOverlay = fragmentView.findViewById(R.id.iv_rating_request_overlay);
        ivMessageOverlay.setImageResource( ResourceRetriever.getImage_RatingDialogOverlay(activity.language) );



        //================== SETTING CLICK LISTENER ===========================================================

        FrameLayout flRateItButton = fragmentView.findViewById(R.id.fl_rating_request_rateit_button);
        flRateItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                // Clearing the flag and saving it marks the prompt as answered before the store is
                // opened. The later and close buttons leave the flag set.
                activity.isRatingRequestDisplayAvailable = false;
                activity.savePreferencesData();
                activity.openGooglePlay();
                dismissRatingRequestFragment();
            }
        });

        FrameLayout flLaterButton = fragmentView.findViewById(R.id.fl_rating_request_later_button);
        flLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                dismissRatingRequestFragment();
            }
        });

        FrameLayout flNeverButton = fragmentView.findViewById(R.id.fl_rating_request_never_button);
        flNeverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back sound and the cleared flag make this the permanent decline, unlike the
                // later button.
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                activity.isRatingRequestDisplayAvailable = false;
                activity.savePreferencesData();
                dismissRatingRequestFragment();
            }
        });

        ImageView ivCloseButton = fragmentView.findViewById(R.id.iv_rating_request_close_button);
        ivCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissRatingRequestFragment();
            }
        });


        // The listener removes itself on the first layout pass, and the flag keeps the entry
        // animation to a single run. It waits for layout so the views exist
        // when it starts.
        fragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!isFragmentAnimationShown) {
                    animateShowFragment();
                    isFragmentAnimationShown = true;
                }
            }
        });



        return fragmentView;
    }



    //=========== ANIMATION METHOD ========================================================================================================================================

    public void animateShowFragment() {
        // getView returns null once the view is gone; then nothing animates and completeLoading
        // stays false.
        View view = getView();

        if (view != null) {
            LinearLayout content = view.findViewById(R.id.ll_rating_request_content_horizontal_center);
            LinearLayout overlay = view.findViewById(R.id.ll_rating_request_background);

            // Animates the overlay from fully transparent to a mostly opaque black. The
            // ArgbEvaluator blends each colour channel separately, which plain int interpolation
            // of the packed value would not do.
            ObjectAnimator bgColorAnim = ObjectAnimator.ofInt(
                    overlay, "backgroundColor",
                    0x00000000, 0xBB000000);
            bgColorAnim.setDuration(350);
            bgColorAnim.setEvaluator(new ArgbEvaluator());


            // An OvershootInterpolator with tension 4 carries the scale past 1 before it settles,
            // giving the pop effect.
            ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(content, View.SCALE_X, 0.97f, 1f);
            scaleAnimX.setDuration(300);
            scaleAnimX.setInterpolator(new OvershootInterpolator(4F));

            ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(content, View.SCALE_Y, 0.97f, 1f);
            scaleAnimY.setDuration(300);
            scaleAnimY.setInterpolator(new OvershootInterpolator(4F));

            AnimatorSet animSet = new AnimatorSet();
            // Playing the animators together makes the set last as long as its longest child, the
            // 350 ms fade.
            animSet.playTogether(bgColorAnim, scaleAnimX, scaleAnimY);
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) { }

                @Override
                public void onAnimationEnd(Animator animation) {
                    completeLoading = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) { }

                @Override
                public void onAnimationRepeat(Animator animation) { }
            });
            animSet.start();
        }
    }



    //=========== DISMISS =================================================================================================================================================
    public void dismissRatingRequestFragment() {
        // Returns null when the fragment is not attached, in which case dismissal is skipped.
        FragmentManager fm = getFragmentManager();

        if (fm != null) {
            // Removes whatever fragment is registered under this tag, not necessarily this
            // instance.
            RatingRequestFragment fragment = (RatingRequestFragment) fm.findFragmentByTag("RatingRequestFragment");

            if (fragment != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment);
                // commit schedules the removal on the main thread rather than running it at once.
                transaction.commit();
            }
        }
    }


    //======= ON DESTROY ====================================================================================================================================================
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the activity reference when the view is destroyed. Anything that reads activity
        // afterwards would get null.
        activity = null;
    }





}
