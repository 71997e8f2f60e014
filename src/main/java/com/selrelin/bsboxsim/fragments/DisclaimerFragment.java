/*
 * Shows a disclaimer overlay whose content box is fitted to the largest centered 16:9 area of the
 * screen, using the activity's screen size, with spacer layouts filling the rest. Two image
 * buttons play a click sound: one removes the fragment by its tag, and the other opens a web page
 * through a view intent. On the first layout pass, an entry animation fades in a dark background
 * and springs the box up from 90% scale. The host activity reference is set in onCreate, used by
 * the sizing code and click handlers, and cleared in onDestroyView.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.support.SoundRetriever;

public class DisclaimerFragment extends Fragment {
    /**
     * Set only by the global layout listener; it limits the entry animation to once per fragment
     * instance.
     */
    public boolean isFragmentAnimationShown = false;

    /**
     * Host activity that supplies the screen size and sound playback; null after onDestroyView.
     */
    public MainActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast means the fragment can only be hosted by MainActivity; any other host throws
        // ClassCastException here.
        this.activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout from the XML
        View view = inflater.inflate(R.layout.disclaimer_layout, container, false);

        // CONTENT SCALING //

        float screenWidth = activity.screenWidth;
        float screenHeight = activity.screenHeight;

        // The target ratio 16:9 is about 1.778; the leftover screen space is split equally between
        // opposite spacers.
        float ratio = (16f / 9), targetWidth, targetHeight, horizontalSpacing, verticalSpacing, topSpacing, bottomSpacing;

        float currentRatio = screenWidth / screenHeight;
        // Screen is wider than 16:9, so the box uses the full height and takes its width from the
        // ratio. For example, at 2000x1000 the ratio is 2.0, the width is 1777.78 and each side
        // spacing is 111.11.
        if (currentRatio > ratio) {
            targetHeight = screenHeight;
            targetWidth = ratio * targetHeight;
            horizontalSpacing = ((screenWidth - targetWidth) / 2);
            // This gives ratio * height up to float rounding; after the int casts below, 2000x1000
            // becomes 111 + 1777 + 111.
            targetWidth = screenWidth - horizontalSpacing - horizontalSpacing;
            verticalSpacing = topSpacing = bottomSpacing = 0;
        }
        else if (currentRatio < ratio) {
            // Screen is narrower than 16:9, as in portrait, so the box uses the full width and
            // takes its height from the ratio. For example, at 1080x1920 the height is 607.5 and
            // the top and bottom spacings are 656.25 each.
            targetWidth = screenWidth;
            targetHeight = targetWidth / ratio;
            verticalSpacing = ((screenHeight - targetHeight) / 2);
            targetHeight = screenHeight - verticalSpacing - verticalSpacing;
            horizontalSpacing = 0;
            topSpacing = bottomSpacing = verticalSpacing;
        }
        else if (currentRatio == ratio) {
            horizontalSpacing = verticalSpacing = topSpacing = bottomSpacing = 0;
            targetWidth = screenWidth;
            targetHeight = screenHeight;
        }
        else {
            // Only reached when every comparison is false, which happens when currentRatio is NaN
            // (for example, both screen sizes are zero); everything is then sized to zero.
            horizontalSpacing = verticalSpacing = topSpacing = bottomSpacing = 0;
            targetWidth = 0;
            targetHeight = 0;
        }

        // The layout-params casts require these views to sit inside LinearLayouts in the XML, and
        // each float size is truncated toward zero by the int cast.
        LinearLayout leftSpacing = (LinearLayout) view.findViewById(R.id.ll_disclaimer_content_left_spacing);
        LinearLayout.LayoutParams leftSpacingParams = (LinearLayout.LayoutParams) leftSpacing.getLayoutParams();
        leftSpacingParams.width = (int) horizontalSpacing;
        leftSpacing.setLayoutParams(leftSpacingParams);

        LinearLayout rightSpacing = (LinearLayout) view.findViewById(R.id.ll_disclaimer_content_right_spacing);
        LinearLayout.LayoutParams rightSpacingParams = (LinearLayout.LayoutParams) rightSpacing.getLayoutParams();
        rightSpacingParams.width = (int) horizontalSpacing;
        rightSpacing.setLayoutParams(rightSpacingParams);

        LinearLayout horizontalCenter = (LinearLayout) view.findViewById(R.id.ll_disclaimer_content_horizontal_center);
        LinearLayout.LayoutParams horizontalCenterParams = (LinearLayout.LayoutParams) horizontalCenter.getLayoutParams();
        horizontalCenterParams.width = (int) targetWidth;
        horizontalCenter.setLayoutParams(horizontalCenterParams);

        LinearLayout topSpacingLayout = (LinearLayout) view.findViewById(R.id.ll_disclaimer_content_top_spacing);
        LinearLayout.LayoutParams topSpacingParams = (LinearLayout.LayoutParams) topSpacingLayout.getLayoutParams();
        topSpacingParams.height = (int) topSpacing;
        topSpacingLayout.setLayoutParams(topSpacingParams);

        LinearLayout bottomSpacingLayout = (LinearLayout) view.findViewById(R.id.ll_disclaimer_content_bottom_spacing);
        LinearLayout.LayoutParams bottomSpacingParams = (LinearLayout.LayoutParams) bottomSpacingLayout.getLayoutParams();
        bottomSpacingParams.height = (int) bottomSpacing;
        bottomSpacingLayout.setLayoutParams(bottomSpacingParams);

        LinearLayout verticalCenter = (LinearLayout) view.findViewById(R.id.ll_disclaimer_content_vertical_center);
        LinearLayout.LayoutParams verticalCenterParams = (LinearLayout.LayoutParams) verticalCenter.getLayoutParams();
        verticalCenterParams.height = (int) targetHeight;
        verticalCenter.setLayoutParams(verticalCenterParams);

        ImageView disclaimerOk = (ImageView) view.findViewById(R.id.iv_disclaimer_ok_button);
        // The OK button plays the click sound, then removes the fragment through the tag lookup in
        // dismissDisclaimerFragment.
        disclaimerOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play button sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Call remove method
                dismissDisclaimerFragment();
            }
        });

        ImageView disclaimerWeb = (ImageView) view.findViewById(R.id.iv_disclaimer_fan_content_button);
        disclaimerWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play button sound
                activity.playSound(SoundRetriever.getSound("ButtonClick"));

                // Create intent for fan content page (redirect to web page)
                Intent fanContentIntent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with an http URI is resolved by whichever app handles web links;
                // startActivity throws ActivityNotFoundException if none does.
                fanContentIntent.setData(Uri.parse("http://supercell.com/fan-content-policy/"));

                // This should at the very least open the intent on a browser
                startActivity(fanContentIntent);
            }
        });

        // VISUAL APPEARENCE //

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first stops later layout passes from calling back into
                // this method.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The listener removes itself on the first layout pass, and the flag limits the
                // entry animation to that pass. It lives on the fragment instance, so a view
                // recreated on the same instance does not animate again.
                if (!isFragmentAnimationShown) {
                    // Display the fragment in view
                    animateShowFragment();

                    // Flag as shown to avoid moments where the animation is displayed more than once
                    isFragmentAnimationShown = true;
                }
            }
        });

        // Return view
        return view;
    }

    public void animateShowFragment() {
        // getView returns null before onCreateView finishes or after the view is destroyed; in
        // that case nothing is animated.
        View view = getView();
        if (view != null) {
            LinearLayout disclaimerDialog = (LinearLayout) view.findViewById(R.id.ll_disclaimer_content_horizontal_center);

            LinearLayout background = (LinearLayout) view.findViewById(R.id.ll_disclaimer_background);
            // The background fades from fully transparent to black at alpha 0xBB over 450 ms.
            // ArgbEvaluator blends each channel separately, which plain int interpolation of
            // packed colors would not do.
            ObjectAnimator backgroundAnimation = ObjectAnimator.ofInt(background, "backgroundColor", 0x00000000, 0xBB000000);
            backgroundAnimation.setDuration(450);
            backgroundAnimation.setEvaluator(new ArgbEvaluator());

            // Both axes scale from 0.9 to 1.0 over 350 ms with overshoot tension 4, so the box
            // briefly grows past full size before it settles.
            ObjectAnimator horizontalAnimation = ObjectAnimator.ofFloat(disclaimerDialog, View.SCALE_X, 0.9f, 1.0f);
            horizontalAnimation.setDuration(350);
            horizontalAnimation.setInterpolator(new OvershootInterpolator(4.0f));

            ObjectAnimator verticalAnimation = ObjectAnimator.ofFloat(disclaimerDialog, View.SCALE_Y, 0.9f, 1.0f);
            verticalAnimation.setDuration(350);
            verticalAnimation.setInterpolator(new OvershootInterpolator(4.0f));

            final AnimatorSet anim = new AnimatorSet();
            // All three animations start together, and the set finishes when the 450 ms background
            // fade ends.
            anim.playTogether(backgroundAnimation, horizontalAnimation, verticalAnimation);
            anim.start();
        }
    }

    public void dismissDisclaimerFragment() {
        // getFragmentManager returns null when the fragment is not attached, so a late click does
        // nothing.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Removal works only if the fragment was added under the tag "DisclaimerFragment", and
            // it removes whichever fragment holds that tag.
            DisclaimerFragment df = (DisclaimerFragment) fragmentManager.findFragmentByTag("DisclaimerFragment");
            if (df != null) {
                // Finally remove the whole fragment
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(df);
                // commit runs asynchronously and throws IllegalStateException if called after the
                // host has saved its state.
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity reference is dropped together with the view.
        this.activity = null;
    }
}
