/*
 * Shows a modal exit prompt inside a centred 16:9 box and, once confirmed, finishes the hosting
 * MainActivity. onCreateView sets the localized overlay images and sizes the spacer layouts from
 * the activity's screen dimensions. It then wires the tap handlers and registers a one-shot layout
 * listener that calls animateShowFragment. The OK button does nothing until that animation's end
 * callback sets completeLoading, so confirming needs the show animation to have finished. Every
 * other tap path goes through dismissExitConfirmationFragment, which pops the named back stack
 * entry and resumes the activity's banner.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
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

public class ExitConfirmationFragment extends Fragment {

    /**
     * Host activity, cast from getActivity in onCreate and set to null in onDestroyView. The view
     * code reads the screen size and language through it and uses it for sound playback, the exit
     * flag and the banner.
     */
    public MainActivity activity;

    /**
     * Becomes true only in the show animation's end callback. The OK handler checks it, so a
     * confirm tap that arrives during the roughly 350 ms fade-in is ignored rather than finishing
     * the activity.
     */
    public boolean completeLoading = false;
    /**
     * Guards the global layout listener, so the show animation starts at most once per instance.
     */
    public boolean isFragmentAnimationShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so this field is already set when the view code reads
        // language and screen size from it.
        activity = (MainActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.exit_confirmation_layout, container, false);

        ((ImageView)view.findViewById(R.id.iv_exit_confirmation_ok_button_overlay)).setImageResource(ResourceRetriever.getImage_ConfirmationOkButtonOverlay(activity.language));
        ((ImageView)view.findViewById(R.id.iv_exit_confirmation_cancel_button_overlay)).setImageResource(ResourceRetriever.getImage_ConfirmationCancelButtonOverlay(activity.language));
        ((ImageView)view.findViewById(R.id.iv_exit_confirmation_overlay)).setImageResource(ResourceRetriever.getImage_ExitConfirmationDialogOverlay(activity.language));

        // The dimensions come from the activity rather than from measuring this view, so the sizes
        // are known before the first layout pass and can be written straight into the layout
        // params.
        float contentLayoutMeasuredWidth = activity.screenWidth;
        float contentLayoutMeasuredHeight = activity.screenHeight;

        // Fit the content into a centred 16:9 area, padding the remaining space on the sides or top and bottom
        float screenRatio = contentLayoutMeasuredWidth / contentLayoutMeasuredHeight;
        float gameRatio = 16f / 9f;

        // Wider than 16:9, e.g. 2400×1080: the ratio is about 2.22 and the target width is 16/9 ×
        // 1080 = 1920. Each side spacer gets (2400 − 1920) / 2 = 240 px, the centre column gets
        // 1920 px and the full 1080 px height, and the top and bottom spacers are zeroed.
        if (screenRatio > gameRatio) {
            float gameLayoutEstimatedWidth;
            gameLayoutEstimatedWidth = gameRatio * contentLayoutMeasuredHeight;

            float horizontalSpace = (contentLayoutMeasuredWidth - gameLayoutEstimatedWidth) / 2f;
            // The width is taken as the total minus both spacers so that the three widths sum to
            // the screen width before the int casts below. Those casts drop fractions, so 2401 px
            // wide gives spacers of 240.5 each and stored widths of 240 + 1920 + 240, one pixel
            // short.
            float videoLayoutMeasuredWidth = contentLayoutMeasuredWidth - horizontalSpace - horizontalSpace;
            float videoLayoutMeasuredHeight = contentLayoutMeasuredHeight;

            LinearLayout leftSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_left_spacing);
            LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftSpacing.getLayoutParams();
            leftLayoutParams.width = (int) horizontalSpace;
            leftSpacing.setLayoutParams(leftLayoutParams);

            LinearLayout rightSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_right_spacing);
            LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightSpacing.getLayoutParams();
            rightLayoutParams.width = (int) horizontalSpace;
            rightSpacing.setLayoutParams(rightLayoutParams);

            LinearLayout horizontalCenter = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_horizontal_center);
            LinearLayout.LayoutParams horizontalCenterLayoutParams = (LinearLayout.LayoutParams) horizontalCenter.getLayoutParams();
            horizontalCenterLayoutParams.width = (int) videoLayoutMeasuredWidth;
            horizontalCenter.setLayoutParams(horizontalCenterLayoutParams);

            LinearLayout topSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_top_spacing);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topSpacing.getLayoutParams();
            // Top and bottom spacers collapse because the box already fills the full height.
            topLayoutParams.height = 0;
            topSpacing.setLayoutParams(topLayoutParams);

            LinearLayout bottomSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_bottom_spacing);
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomSpacing.getLayoutParams();
            bottomLayoutParams.height = 0;
            bottomSpacing.setLayoutParams(bottomLayoutParams);

            LinearLayout verticalCenter = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_vertical_center);
            LinearLayout.LayoutParams verticalCenterLayoutParams = (LinearLayout.LayoutParams) verticalCenter.getLayoutParams();
            verticalCenterLayoutParams.height = (int) videoLayoutMeasuredHeight;
            verticalCenter.setLayoutParams(verticalCenterLayoutParams);

        } else if (screenRatio < gameRatio) {
            float gameLayoutEstimatedHeight;
            gameLayoutEstimatedHeight = contentLayoutMeasuredWidth / gameRatio;

            float verticalSpace = (contentLayoutMeasuredHeight - gameLayoutEstimatedHeight) / 2f;
            float videoLayoutMeasuredWidth = contentLayoutMeasuredWidth;
            float videoLayoutMeasuredHeight = contentLayoutMeasuredHeight - verticalSpace - verticalSpace;

            LinearLayout leftSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_left_spacing);
            LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftSpacing.getLayoutParams();
            // Side spacers collapse because the box spans the full width.
            leftLayoutParams.width = 0;
            leftSpacing.setLayoutParams(leftLayoutParams);

            LinearLayout rightSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_right_spacing);
            LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightSpacing.getLayoutParams();
            rightLayoutParams.width = 0;
            rightSpacing.setLayoutParams(rightLayoutParams);

            LinearLayout horizontalCenter = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_horizontal_center);
            LinearLayout.LayoutParams horizontalCenterLayoutParams = (LinearLayout.LayoutParams) horizontalCenter.getLayoutParams();
            horizontalCenterLayoutParams.width = (int) videoLayoutMeasuredWidth;
            horizontalCenter.setLayoutParams(horizontalCenterLayoutParams);

            LinearLayout topSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_top_spacing);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topSpacing.getLayoutParams();
            topLayoutParams.height = (int) verticalSpace;
            topSpacing.setLayoutParams(topLayoutParams);

            LinearLayout bottomSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_bottom_spacing);
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomSpacing.getLayoutParams();
            bottomLayoutParams.height = (int) verticalSpace;
            bottomSpacing.setLayoutParams(bottomLayoutParams);

            LinearLayout verticalCenter = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_vertical_center);
            LinearLayout.LayoutParams verticalCenterLayoutParams = (LinearLayout.LayoutParams) verticalCenter.getLayoutParams();
            verticalCenterLayoutParams.height = (int) videoLayoutMeasuredHeight;
            verticalCenter.setLayoutParams(verticalCenterLayoutParams);

        } else if (screenRatio == gameRatio) {
            LinearLayout leftSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_left_spacing);
            LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftSpacing.getLayoutParams();
            leftLayoutParams.width = 0;
            leftSpacing.setLayoutParams(leftLayoutParams);

            LinearLayout rightSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_right_spacing);
            LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightSpacing.getLayoutParams();
            rightLayoutParams.width = 0;
            rightSpacing.setLayoutParams(rightLayoutParams);

            LinearLayout horizontalCenter = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_horizontal_center);
            LinearLayout.LayoutParams horizontalCenterLayoutParams = (LinearLayout.LayoutParams) horizontalCenter.getLayoutParams();
            horizontalCenterLayoutParams.width = (int) contentLayoutMeasuredWidth;
            horizontalCenter.setLayoutParams(horizontalCenterLayoutParams);

            LinearLayout topSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_top_spacing);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topSpacing.getLayoutParams();
            topLayoutParams.height = 0;
            topSpacing.setLayoutParams(topLayoutParams);

            LinearLayout bottomSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_bottom_spacing);
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomSpacing.getLayoutParams();
            bottomLayoutParams.height = 0;
            bottomSpacing.setLayoutParams(bottomLayoutParams);

            LinearLayout verticalCenter = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_vertical_center);
            LinearLayout.LayoutParams verticalCenterLayoutParams = (LinearLayout.LayoutParams) verticalCenter.getLayoutParams();
            verticalCenterLayoutParams.height = (int) contentLayoutMeasuredHeight;
            verticalCenter.setLayoutParams(verticalCenterLayoutParams);

        } else {
            LinearLayout leftSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_left_spacing);
            LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftSpacing.getLayoutParams();
            leftLayoutParams.width = 0;
            leftSpacing.setLayoutParams(leftLayoutParams);

            LinearLayout rightSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_right_spacing);
            LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightSpacing.getLayoutParams();
            rightLayoutParams.width = 0;
            rightSpacing.setLayoutParams(rightLayoutParams);

            LinearLayout horizontalCenter = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_horizontal_center);
            LinearLayout.LayoutParams horizontalCenterLayoutParams = (LinearLayout.LayoutParams) horizontalCenter.getLayoutParams();
            horizontalCenterLayoutParams.width = 0;
            horizontalCenter.setLayoutParams(horizontalCenterLayoutParams);

            LinearLayout topSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_top_spacing);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topSpacing.getLayoutParams();
            topLayoutParams.height = 0;
            topSpacing.setLayoutParams(topLayoutParams);

            LinearLayout bottomSpacing = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_bottom_spacing);
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomSpacing.getLayoutParams();
            bottomLayoutParams.height = 0;
            bottomSpacing.setLayoutParams(bottomLayoutParams);

            LinearLayout verticalCenter = (LinearLayout) view.findViewById(R.id.ll_exit_confirmation_content_vertical_center);
            LinearLayout.LayoutParams verticalCenterLayoutParams = (LinearLayout.LayoutParams) verticalCenter.getLayoutParams();
            verticalCenterLayoutParams.height = 0;
            verticalCenter.setLayoutParams(verticalCenterLayoutParams);
        }

        // Tapping the dimmed background counts as a cancel: it plays the click sound and
        // dismisses. The close and cancel buttons dismiss the same way but play the back sound.
        LinearLayout exitConfirmationBackground = view.findViewById(R.id.ll_exit_confirmation_background);
        exitConfirmationBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                dismissExitConfirmationFragment();
            }
        });

        ImageView exitConfirmationCloseButton = view.findViewById(R.id.iv_exit_confirmation_close_button);
        exitConfirmationCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissExitConfirmationFragment();
            }
        });

        FrameLayout exitConfirmationCancelButton = view.findViewById(R.id.fl_exit_confirmation_cancel_button);
        exitConfirmationCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonBack"));
                dismissExitConfirmationFragment();
            }
        });

        FrameLayout exitConfirmationOkButton = view.findViewById(R.id.fl_exit_confirmation_ok_button);
        exitConfirmationOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                // Taps are ignored until the show animation has ended. After that, isExiting is
                // set on the activity before finish is called, so the flag is already raised when
                // finish begins.
                if (completeLoading) {
                    activity.isExiting = true;
                    activity.finish();
                }
            }
        });

        // The listener removes itself on the first layout pass; the flag check keeps the animation
        // to one run.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!isFragmentAnimationShown) {
                    animateShowFragment();
                    isFragmentAnimationShown = true;
                }
            }
        });

        return view;
    }

    /**
     * Fades the background from transparent to translucent black (alpha 0xBB) over 350 ms while
     * the content box scales from 97% to 100% over 300 ms, all started together. It returns
     * without doing anything when getView is null, i.e. when no view currently exists for this
     * fragment.
     */
    public void animateShowFragment() {
        View view = getView();
        if (view != null) {
            LinearLayout exitConfirmationContentHorizontalCenter = view.findViewById(R.id.ll_exit_confirmation_content_horizontal_center);

            LinearLayout exitConfirmationBackground = view.findViewById(R.id.ll_exit_confirmation_background);
            // The "backgroundColor" property is applied through setBackgroundColor on the layout.
            // Without ArgbEvaluator, the int animator would interpolate the packed colour as a
            // plain number and pass through unrelated colours.
            ObjectAnimator backgroundColorAnimator = ObjectAnimator.ofInt(exitConfirmationBackground, "backgroundColor", Color.TRANSPARENT, 0xBB000000);
            backgroundColorAnimator.setDuration(350);
            backgroundColorAnimator.setEvaluator(new ArgbEvaluator());

            ObjectAnimator exitConfirmationContentScaleXAnimator = ObjectAnimator.ofFloat(exitConfirmationContentHorizontalCenter, View.SCALE_X, 0.97f, 1.0f);
            exitConfirmationContentScaleXAnimator.setDuration(300);
            // An overshoot tension of 4 carries the scale past 1.0 before it settles back, giving
            // a brief bounce. X and Y use identical settings so the box keeps its proportions.
            exitConfirmationContentScaleXAnimator.setInterpolator(new OvershootInterpolator(4f));
            ObjectAnimator exitConfirmationContentScaleYAnimator = ObjectAnimator.ofFloat(exitConfirmationContentHorizontalCenter, View.SCALE_Y, 0.97f, 1.0f);
            exitConfirmationContentScaleYAnimator.setDuration(300);
            exitConfirmationContentScaleYAnimator.setInterpolator(new OvershootInterpolator(4f));

            AnimatorSet exitConfirmationFragmentShowAnimatorSet = new AnimatorSet();
            // The set ends when its longest child ends, which is the 350 ms colour fade, so
            // completeLoading turns true about 350 ms after start.
            exitConfirmationFragmentShowAnimatorSet.playTogether(backgroundColorAnimator, exitConfirmationContentScaleXAnimator, exitConfirmationContentScaleYAnimator);
            exitConfirmationFragmentShowAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // This is the only place that enables the OK button.
                    completeLoading = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            exitConfirmationFragmentShowAnimatorSet.start();
        }
    }

    /**
     * Pops the back stack entry named "ExitConfirmationBackStack" together with every entry above
     * it, so the fragment must have been added under that name for this to remove it. The banner
     * is resumed only when getFragmentManager returns non-null, which is while the fragment is
     * attached.
     */
    public void dismissExitConfirmationFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack("ExitConfirmationBackStack", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // popBackStack only enqueues the pop, so resumeBanner runs before the fragment has
            // actually been removed.
            activity.resumeBanner();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the activity reference once the view is gone. The click handlers and
        // dismissExitConfirmationFragment dereference this field, so they rely on running while
        // the view still exists.
        activity = null;
    }

}
