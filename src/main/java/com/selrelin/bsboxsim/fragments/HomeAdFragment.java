/*
 * Shows a full-screen promotion for another app inside a centred 16:9 box sized from the
 * activity's screen dimensions. The activity's personalAdImage picks the picture and the two text
 * bitmaps, and onCreateView wires a close button and a store button. A one-shot layout listener
 * triggers animateShowFragment. The store button opens a market URI built from
 * activity.personalAdURL and, only if an app accepts it, marks the ad as used, saves preferences
 * and calls dismissHomeAdFragment. That method finds the fragment by its "HomeAdFragment" tag and
 * removes it in a plain transaction rather than through the back stack.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

public class HomeAdFragment extends Fragment {

    /**
     * Set in onCreate, which runs before onCreateView reads the screen size, language and ad
     * settings from it, and set to null in onDestroyView.
     */
    public MainActivity activity;

    /**
     * Set right after the first animateShowFragment call so the entry animation plays at most once
     * for this instance.
     */
    public boolean isFragmentAnimationShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_ad_layout, container, false);

        // The size is read from the activity instead of measured, so the box can be laid out
        // before the first layout pass.
        float contentLayoutMeasuredWidth = activity.screenWidth;
        float contentLayoutMeasuredHeight = activity.screenHeight;

        // Fit the content into a centred 16:9 area, padding the remaining space on the sides or top and bottom
        float screenRatio = contentLayoutMeasuredWidth / contentLayoutMeasuredHeight;
        float gameRatio = 16f / 9f;

        // Wider than 16:9, e.g. 2340×1080: the target width is 16/9 × 1080 = 1920. Each side
        // spacer gets (2340 − 1920) / 2 = 210 px, and the centre column gets 1920 × 1080 with the
        // top and bottom spacers at zero.
        if (screenRatio > gameRatio) {
            float gameLayoutEstimatedWidth;
            gameLayoutEstimatedWidth = gameRatio * contentLayoutMeasuredHeight;

            float horizontalSpace = (contentLayoutMeasuredWidth - gameLayoutEstimatedWidth) / 2f;
            // The subtraction keeps the three widths summing to the screen width until the int
            // casts truncate them. At 2341 px wide the spacers are 210.5 each, which stores 210 +
            // 1920 + 210 and leaves one pixel unused.
            float videoLayoutMeasuredWidth = contentLayoutMeasuredWidth - horizontalSpace - horizontalSpace;
            float videoLayoutMeasuredHeight = contentLayoutMeasuredHeight;

            LinearLayout leftSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_left_spacing);
            LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftSpacing.getLayoutParams();
            leftLayoutParams.width = (int) horizontalSpace;
            leftSpacing.setLayoutParams(leftLayoutParams);

            LinearLayout rightSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_right_spacing);
            LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightSpacing.getLayoutParams();
            rightLayoutParams.width = (int) horizontalSpace;
            rightSpacing.setLayoutParams(rightLayoutParams);

            LinearLayout horizontalCenter = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_horizontal_center);
            LinearLayout.LayoutParams horizontalCenterLayoutParams = (LinearLayout.LayoutParams) horizontalCenter.getLayoutParams();
            horizontalCenterLayoutParams.width = (int) videoLayoutMeasuredWidth;
            horizontalCenter.setLayoutParams(horizontalCenterLayoutParams);

            LinearLayout topSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_top_spacing);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topSpacing.getLayoutParams();
            topLayoutParams.height = 0;
            topSpacing.setLayoutParams(topLayoutParams);

            LinearLayout bottomSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_bottom_spacing);
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomSpacing.getLayoutParams();
            bottomLayoutParams.height = 0;
            bottomSpacing.setLayoutParams(bottomLayoutParams);

            LinearLayout verticalCenter = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_vertical_center);
            LinearLayout.LayoutParams verticalCenterLayoutParams = (LinearLayout.LayoutParams) verticalCenter.getLayoutParams();
            verticalCenterLayoutParams.height = (int) videoLayoutMeasuredHeight;
            verticalCenter.setLayoutParams(verticalCenterLayoutParams);

        } else if (screenRatio < gameRatio) {
            float gameLayoutEstimatedHeight;
            gameLayoutEstimatedHeight = contentLayoutMeasuredWidth / gameRatio;

            float verticalSpace = (contentLayoutMeasuredHeight - gameLayoutEstimatedHeight) / 2f;
            float videoLayoutMeasuredWidth = contentLayoutMeasuredWidth;
            float videoLayoutMeasuredHeight = contentLayoutMeasuredHeight - verticalSpace - verticalSpace;

            LinearLayout leftSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_left_spacing);
            LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftSpacing.getLayoutParams();
            leftLayoutParams.width = 0;
            leftSpacing.setLayoutParams(leftLayoutParams);

            LinearLayout rightSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_right_spacing);
            LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightSpacing.getLayoutParams();
            rightLayoutParams.width = 0;
            rightSpacing.setLayoutParams(rightLayoutParams);

            LinearLayout horizontalCenter = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_horizontal_center);
            LinearLayout.LayoutParams horizontalCenterLayoutParams = (LinearLayout.LayoutParams) horizontalCenter.getLayoutParams();
            horizontalCenterLayoutParams.width = (int) videoLayoutMeasuredWidth;
            horizontalCenter.setLayoutParams(horizontalCenterLayoutParams);

            LinearLayout topSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_top_spacing);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topSpacing.getLayoutParams();
            topLayoutParams.height = (int) verticalSpace;
            topSpacing.setLayoutParams(topLayoutParams);

            LinearLayout bottomSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_bottom_spacing);
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomSpacing.getLayoutParams();
            bottomLayoutParams.height = (int) verticalSpace;
            bottomSpacing.setLayoutParams(bottomLayoutParams);

            LinearLayout verticalCenter = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_vertical_center);
            LinearLayout.LayoutParams verticalCenterLayoutParams = (LinearLayout.LayoutParams) verticalCenter.getLayoutParams();
            verticalCenterLayoutParams.height = (int) videoLayoutMeasuredHeight;
            verticalCenter.setLayoutParams(verticalCenterLayoutParams);

        } else if (screenRatio == gameRatio) {
            LinearLayout leftSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_left_spacing);
            LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftSpacing.getLayoutParams();
            leftLayoutParams.width = 0;
            leftSpacing.setLayoutParams(leftLayoutParams);

            LinearLayout rightSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_right_spacing);
            LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightSpacing.getLayoutParams();
            rightLayoutParams.width = 0;
            rightSpacing.setLayoutParams(rightLayoutParams);

            LinearLayout horizontalCenter = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_horizontal_center);
            LinearLayout.LayoutParams horizontalCenterLayoutParams = (LinearLayout.LayoutParams) horizontalCenter.getLayoutParams();
            horizontalCenterLayoutParams.width = (int) contentLayoutMeasuredWidth;
            horizontalCenter.setLayoutParams(horizontalCenterLayoutParams);

            LinearLayout topSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_top_spacing);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topSpacing.getLayoutParams();
            topLayoutParams.height = 0;
            topSpacing.setLayoutParams(topLayoutParams);

            LinearLayout bottomSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_bottom_spacing);
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomSpacing.getLayoutParams();
            bottomLayoutParams.height = 0;
            bottomSpacing.setLayoutParams(bottomLayoutParams);

            LinearLayout verticalCenter = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_vertical_center);
            LinearLayout.LayoutParams verticalCenterLayoutParams = (LinearLayout.LayoutParams) verticalCenter.getLayoutParams();
            verticalCenterLayoutParams.height = (int) contentLayoutMeasuredHeight;
            verticalCenter.setLayoutParams(verticalCenterLayoutParams);

        } else {
            LinearLayout leftSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_left_spacing);
            LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftSpacing.getLayoutParams();
            leftLayoutParams.width = 0;
            leftSpacing.setLayoutParams(leftLayoutParams);

            LinearLayout rightSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_right_spacing);
            LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightSpacing.getLayoutParams();
            rightLayoutParams.width = 0;
            rightSpacing.setLayoutParams(rightLayoutParams);

            LinearLayout horizontalCenter = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_horizontal_center);
            LinearLayout.LayoutParams horizontalCenterLayoutParams = (LinearLayout.LayoutParams) horizontalCenter.getLayoutParams();
            horizontalCenterLayoutParams.width = 0;
            horizontalCenter.setLayoutParams(horizontalCenterLayoutParams);

            LinearLayout topSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_top_spacing);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topSpacing.getLayoutParams();
            topLayoutParams.height = 0;
            topSpacing.setLayoutParams(topLayoutParams);

            LinearLayout bottomSpacing = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_bottom_spacing);
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomSpacing.getLayoutParams();
            bottomLayoutParams.height = 0;
            bottomSpacing.setLayoutParams(bottomLayoutParams);

            LinearLayout verticalCenter = (LinearLayout) view.findViewById(R.id.ll_home_ad_content_vertical_center);
            LinearLayout.LayoutParams verticalCenterLayoutParams = (LinearLayout.LayoutParams) verticalCenter.getLayoutParams();
            verticalCenterLayoutParams.height = 0;
            verticalCenter.setLayoutParams(verticalCenterLayoutParams);
        }

        ImageView homeAdPromotionalImage = (ImageView)view.findViewById(R.id.iv_home_ad_promotional_image);
        ImageView homeAdTitleContent = (ImageView)view.findViewById(R.id.iv_home_ad_title_content);
        ImageView homeAdAppName = (ImageView)view.findViewById(R.id.iv_home_ad_app_name);

        // Only "ChestSimulator" and "BoxSimulator" are handled, so any other value leaves the
        // three image views as the layout defines them. Each text is a localized string passed to
        // UniversalTextView and shown as the bitmap it returns. The title and app-name calls
        // differ in colour (white versus 0xFFFFDCDC) and in their "Center" and "Left" arguments.
        if (activity.personalAdImage.equals("ChestSimulator")) {
            homeAdPromotionalImage.setImageResource(R.drawable.home_ad_background_chest_simulator);
            homeAdTitleContent.setImageBitmap((new UniversalTextView(activity, 820, 97, TextRetriever.getString_HomeAdTitleChestSimulator(activity.language), Color.WHITE, 0.65f, "Center", 0f, true)).getUniversalBitmap());
            homeAdAppName.setImageBitmap((new UniversalTextView(activity, 703, 78, TextRetriever.getString_ChestSimulator(activity.language), 0xFFFFDCDC, 1.05f, "Left", 0.025f, true)).getUniversalBitmap());
        } else if (activity.personalAdImage.equals("BoxSimulator")) {
            homeAdPromotionalImage.setImageResource(R.drawable.home_ad_background_box_simulator);
            homeAdTitleContent.setImageBitmap((new UniversalTextView(activity, 820, 97, TextRetriever.getString_HomeAdTitleBoxSimulator(activity.language), Color.WHITE, 0.65f, "Center", 0f, true)).getUniversalBitmap());
            homeAdAppName.setImageBitmap((new UniversalTextView(activity, 703, 78, TextRetriever.getString_BoxSimulator(activity.language), 0xFFFFDCDC, 1.05f, "Left", 0.025f, true)).getUniversalBitmap());
        }

        ImageView homeAdCloseButton = view.findViewById(R.id.iv_home_ad_close_button);
        homeAdCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                dismissHomeAdFragment();
            }
        });

        FrameLayout homeAdButton = view.findViewById(R.id.fl_home_ad_button);
        homeAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                // The stored package id is appended to a market details URI, and ACTION_VIEW lets
                // whichever installed app handles that scheme open it.
                Uri uri = Uri.parse("market://details?id=" + activity.personalAdURL);
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                // The steps after startActivity run only if it did not throw, so a failed launch
                // leaves isPersonalAdAvailable unchanged and the ad on screen. The flag is cleared
                // before savePreferencesData is called, so that call sees the new value.
                try {
                    startActivity(marketIntent);
                    activity.isPersonalAdAvailable = false;
                    activity.savePreferencesData();
                    dismissHomeAdFragment();
                } catch (ActivityNotFoundException anfe) {
                    // No app on the device accepted the market URI, so the user gets a localized
                    // notice and the fragment stays open.
                    activity.showNotificationFragment(TextRetriever.getString_FailedToOpenAppMarket(activity.language));
                }
            }
        });

        // Removes itself on the first layout pass; the flag makes the animation run only once.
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
     * Fades the background from transparent to translucent black over 450 ms while the content box
     * scales from 90% to 100% over 350 ms, all at once. Nothing is recorded when it ends, so both
     * buttons respond throughout the animation. It does nothing when getView is null.
     */
    public void animateShowFragment() {
        View view = getView();
        if (view != null) {
            LinearLayout homeAdFragmentContentHorizontalCenter = view.findViewById(R.id.ll_home_ad_content_horizontal_center);

            LinearLayout homeAdFragmentBackground = view.findViewById(R.id.ll_home_ad_background);
            // ArgbEvaluator blends each colour channel separately. A plain int interpolation of
            // 0x00000000 to 0xBB000000 would step through unrelated colours.
            ObjectAnimator backgroundColorAnimator = ObjectAnimator.ofInt(homeAdFragmentBackground, "backgroundColor", Color.TRANSPARENT, 0xBB000000);
            backgroundColorAnimator.setDuration(450);
            backgroundColorAnimator.setEvaluator(new ArgbEvaluator());

            ObjectAnimator homeAdFragmentContentScaleXAnimator = ObjectAnimator.ofFloat(homeAdFragmentContentHorizontalCenter, View.SCALE_X, 0.9f, 1.0f);
            homeAdFragmentContentScaleXAnimator.setDuration(350);
            // A tension of 4 overshoots past full size before settling, and both axes share the
            // settings so the box scales uniformly.
            homeAdFragmentContentScaleXAnimator.setInterpolator(new OvershootInterpolator(4f));
            ObjectAnimator homeAdFragmentContentScaleYAnimator = ObjectAnimator.ofFloat(homeAdFragmentContentHorizontalCenter, View.SCALE_Y, 0.9f, 1.0f);
            homeAdFragmentContentScaleYAnimator.setDuration(350);
            homeAdFragmentContentScaleYAnimator.setInterpolator(new OvershootInterpolator(4f));

            AnimatorSet homeAdFragmentShowAnimatorSet = new AnimatorSet();
            homeAdFragmentShowAnimatorSet.playTogether(backgroundColorAnimator, homeAdFragmentContentScaleXAnimator, homeAdFragmentContentScaleYAnimator);
            homeAdFragmentShowAnimatorSet.start();
        }
    }

    /**
     * Looks up the fragment by the tag "HomeAdFragment" rather than using this, so it removes
     * whichever instance was added under that tag. If none is found, nothing is removed and the
     * banner is not resumed. commit only schedules the removal, so resumeBanner runs before the
     * view is actually torn down.
     */
    public void dismissHomeAdFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            HomeAdFragment homeAdFragment = (HomeAdFragment) fragmentManager.findFragmentByTag("HomeAdFragment");
            if (homeAdFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(homeAdFragment);
                transaction.commit();

                activity.resumeBanner();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the activity reference with the view. The button handlers and
        // dismissHomeAdFragment dereference this field, so they rely on running while the view
        // exists.
        activity = null;
    }

}
