/*
 * Shows a short banner: it reads the "Text" argument, draws it into a bitmap, and centres it
 * inside a 16:9 content area. Spacer layouts take up the leftover screen width or height. After
 * the first layout pass, one three-second animation fades the banner in and out while it rises and
 * pops, and the animation's end removes the fragment by its tag. contentHeight carries the
 * content-area height from onCreateView to animateShowFragment.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.customviews.UniversalTextView;

public class NotificationFragment extends Fragment {
    public MainActivity activity;
    /**
     * Pixel height of the 16:9 content area. animateShowFragment uses it to size the upward drift,
     * and it stays 0 when the aspect ratio is not a number.
     */
    float contentHeight = 0;

    public String text = "";
    public boolean completeLoading = false;
    public boolean isFragmentAnimationShown = false; //To trace if the animation has been activated at least once.

    //----Override Methods----
    //----------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Read the text from the arguments.
        text = getArguments().getString("Text", "");    //If no such variable is found, will set text to empty string non-null.

        View rootView = inflater.inflate(R.layout.notification_layout, container, false);
        ImageView textBackground = (ImageView)rootView.findViewById(R.id.iv_notification_text_background);
        ImageView textContent = (ImageView)rootView.findViewById(R.id.iv_notification_text_content);

        // The text is drawn once, centred, into a fixed 1536 by 96 bitmap. The ImageView then
        // scales that bitmap, not the text itself.
        UniversalTextView uTextView = new UniversalTextView(activity, 1536, 96, text, Color.WHITE, 0.70f, "Center", 0.025f, true);
        textContent.setImageBitmap(uTextView.getUniversalBitmap()); //Set the constructed text bitmap to the language image view.

        //============
        //Fill in each parts for setting up the fragment layout.
        //The adaptive content layout will be adjusted relative to the screen size setting.
        float remainWidth = 0;
        float remainHeight = 0;
        float screenWidth = activity.screenWidth;
        float screenHeight = activity.screenHeight;

        float leftSize = 0;
        float rightSize = 0;
        float topSize = 0;
        float bottomSize = 0;

        contentHeight = 0;

        // The ratio picks one of four branches. It is compared against 16/9 ≈ 1.7778.
        float aspectRatio = screenWidth / screenHeight;

        // Wider than 16:9: for 2400×1080, remainWidth = (2400 − 1.7778 × 1080) / 2 = (2400 − 1920)
        // / 2 = 240. This gives 240 px side spacers and a 1920×1080 content area, with no top or
        // bottom spacer.
        if(aspectRatio > 16.f / 9.f) {
            remainWidth = screenWidth - (16.f / 9.f) * screenHeight;
            remainWidth /= 2.f;
            screenWidth = screenWidth - remainWidth - remainWidth;
            screenHeight = screenHeight - topSize - bottomSize;

            leftSize = remainWidth;
            rightSize = remainWidth;
            contentHeight = screenHeight;
        }
        else if(aspectRatio < 16.f / 9.f) {
            // Taller than 16:9: for 1280×1024, remainHeight = (1024 − 1280 / 1.7778) / 2 = (1024 −
            // 720) / 2 = 152. This gives 152 px top and bottom spacers and a 1280×720 content
            // area.
            remainHeight = screenHeight - screenWidth / (16.f / 9.f);
            remainHeight /= 2.f;
            screenWidth = screenWidth - leftSize - rightSize;
            screenHeight = screenHeight - remainHeight - remainHeight;

            topSize = remainHeight;
            bottomSize = remainHeight;
            contentHeight = screenHeight;
        }
        else if(aspectRatio == 16.f / 9.f) {
            // An exact 16:9 screen such as 1920×1080 lands here, since 1920/1080 and 16/9 round to
            // the same float. All spacers stay 0.
            contentHeight = screenHeight;
        }
        else {
            //Aspect ratio is not a number; collapse the content area.
            screenWidth = 0;
            screenHeight = 0;
        }

        // The six spacers split the screen into left, centre and right widths and top, centre and
        // bottom heights. Each float is truncated to int, so a fractional margin loses up to a
        // pixel.
        LinearLayout ll_contentLeft = (LinearLayout)rootView.findViewById(R.id.ll_notification_content_left_spacing);
        LinearLayout.LayoutParams lp_contentLeft = (LinearLayout.LayoutParams)ll_contentLeft.getLayoutParams();
        lp_contentLeft.width = (int)leftSize;
        ll_contentLeft.setLayoutParams(lp_contentLeft);

        LinearLayout ll_contentRight = (LinearLayout)rootView.findViewById(R.id.ll_notification_content_right_spacing);
        LinearLayout.LayoutParams lp_contentRight = (LinearLayout.LayoutParams)ll_contentRight.getLayoutParams();
        lp_contentRight.width = (int)rightSize;
        ll_contentRight.setLayoutParams(lp_contentRight);

        LinearLayout ll_contentCenterHorizontal = (LinearLayout)rootView.findViewById(R.id.ll_notification_content_horizontal_center);
        LinearLayout.LayoutParams lp_contentCenterHorizontal = (LinearLayout.LayoutParams)ll_contentCenterHorizontal.getLayoutParams();
        lp_contentCenterHorizontal.width = (int)screenWidth;
        ll_contentCenterHorizontal.setLayoutParams(lp_contentCenterHorizontal);

        LinearLayout ll_contentTop = (LinearLayout)rootView.findViewById(R.id.ll_notification_content_top_spacing);
        LinearLayout.LayoutParams lp_contentTop = (LinearLayout.LayoutParams)ll_contentTop.getLayoutParams();
        lp_contentTop.height = (int)topSize;
        ll_contentTop.setLayoutParams(lp_contentTop);

        LinearLayout ll_contentBottom = (LinearLayout)rootView.findViewById(R.id.ll_notification_content_bottom_spacing);
        LinearLayout.LayoutParams lp_contentBottom = (LinearLayout.LayoutParams)ll_contentBottom.getLayoutParams();
        lp_contentBottom.height = (int)bottomSize;
        ll_contentBottom.setLayoutParams(lp_contentBottom);

        LinearLayout ll_contentCenterVertical = (LinearLayout)rootView.findViewById(R.id.ll_notification_content_vertical_center);
        LinearLayout.LayoutParams lp_contentCenterVertical = (LinearLayout.LayoutParams)ll_contentCenterVertical.getLayoutParams();
        lp_contentCenterVertical.height = (int)screenHeight;
        ll_contentCenterVertical.setLayoutParams(lp_contentCenterVertical);


        //------------------------------------------------------
        //Final: Make a global layout listener so as to animate the two ImageView inside.
        final View finalView = rootView;
        // The animation waits for a layout pass because animateShowFragment reads getView(), which
        // is null until onCreateView has returned.
        finalView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                finalView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The listener removes itself on the first layout pass; this flag starts the
                // animation only once.
                if(isFragmentAnimationShown == false) {
                    //Animate shown fragment.
                    animateShowFragment();

                    //Update the state.
                    isFragmentAnimationShown = true;
                }
            }
        });


        return rootView;
    }


    //----------------------------------------------------------------------------------------------
    //When fragment is created, it can have some animation to separate it from the original fragment.
    public void animateShowFragment() {
        View rootView = getView();

        if(rootView != null) {
            // The set applies this duration to all six animators, so keyframe fractions map to
            // times: 0.05 is 150 ms, 0.15 is 450 ms, 0.70 is 2100 ms and 0.75 is 2250 ms.
            long duration = 3000; //in ms.

            ImageView textBackground = (ImageView)rootView.findViewById(R.id.iv_notification_text_background);
            ImageView textContent = (ImageView)rootView.findViewById(R.id.iv_notification_text_content);

            //First, a simple fade in and fade out for these two ImageView.
            ObjectAnimator oa11 = ObjectAnimator.ofPropertyValuesHolder(textBackground,
                                    PropertyValuesHolder.ofKeyframe("ImageAlpha",
                                                                    Keyframe.ofInt(0f, 0),
                                                                    Keyframe.ofInt(0.15f, 255),
                                                                    Keyframe.ofInt(0.75f, 255),
                                                                    Keyframe.ofInt(1f, 0)));

            // The text begins fading at 2100 ms, 150 ms before its background does, so the words
            // vanish first.
            ObjectAnimator oa12 = ObjectAnimator.ofPropertyValuesHolder(textContent,
                                    PropertyValuesHolder.ofKeyframe("ImageAlpha",
                                                                    Keyframe.ofInt(0f, 0),
                                                                    Keyframe.ofInt(0.15f, 255),
                                                                    Keyframe.ofInt(0.70f, 255),
                                                                    Keyframe.ofInt(1f, 0)));

            //Second, a translation movementing upwards for them.
            ObjectAnimator oa21 = ObjectAnimator.ofPropertyValuesHolder(textBackground,
                                                                        PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                                                                                                        Keyframe.ofFloat(0.f, 0.f),
                                                                                                        Keyframe.ofFloat(1.f, -(int)(contentHeight * 0.04)))); //0.025f * 1.6f

            ObjectAnimator oa22 = ObjectAnimator.ofPropertyValuesHolder(textContent,
                                                                        PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                                                                                                        Keyframe.ofFloat(0.f, 0.f),
                                                                                                        Keyframe.ofFloat(1.f, -(int)(contentHeight * 0.04)))); //0.025f * 1.6f

            //Third, a scaling enlarging for both of the ImageView. But this time we can only try it on the content one(the text), as shaking the red background will be unnecessary.
            ObjectAnimator oa31 = ObjectAnimator.ofPropertyValuesHolder(textContent,
                                                                        PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                                                                                                        Keyframe.ofFloat(0.f, 0.95f),
                                                                                                        Keyframe.ofFloat(0.05f, 1.f),
                                                                                                        Keyframe.ofFloat(1.f, 1.f)));

            ObjectAnimator oa32 = ObjectAnimator.ofPropertyValuesHolder(textContent,
                                                                        PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                                                                                                        Keyframe.ofFloat(0.f, 0.7f),
                                                                                                        Keyframe.ofFloat(0.05f, 1.f),
                                                                                                        Keyframe.ofFloat(1.f, 1.f)));


            AnimatorSet as = new AnimatorSet();
            as.setDuration(duration);
            as.playTogether(oa11, oa12, oa21, oa22, oa31, oa32);
            as.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //Dismiss this fragment.
                    dismissNotificationFragment();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            as.start();
        }
    }

    /**
     * Looks the fragment up by the tag NotificationFragment, so it is removed only if it was added
     * under that tag. Without a FragmentManager, it does nothing.
     */
    public void dismissNotificationFragment() {
        FragmentManager fm = getFragmentManager();
        if(fm != null) {
            NotificationFragment notificationFragment = (NotificationFragment)fm.findFragmentByTag("NotificationFragment");
            if(notificationFragment != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(notificationFragment);
                ft.commit();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity = null;
    }
}
