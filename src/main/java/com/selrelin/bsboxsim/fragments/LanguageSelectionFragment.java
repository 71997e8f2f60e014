/*
 * Shows a language picker dialog inside a 16:9 content area, highlights the current language and
 * stores the user's pick on the hosting activity. onCreate caches the activity. onCreateView reads
 * the Mode argument, sizes the spacer layouts, wires the buttons and registers a one-shot layout
 * listener that starts animateShowFragment. Each language button, and in Edit mode the close
 * button and the backdrop, ends in dismissLanguageSelectionFragment. That method removes the
 * fragment by its tag and, in New mode, asks the activity for the edit-name fragment. The shared
 * activity field is cleared in onDestroyView.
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

/**
 * Extends the framework android.app.Fragment, so it is handled through getFragmentManager and
 * android.app.FragmentTransaction, not a support-library manager.
 */
public class LanguageSelectionFragment extends Fragment {

    /**
     * Set in onCreate and nulled in onDestroyView; every click handler and
     * dismissLanguageSelectionFragment dereferences it, so they must only run while the view
     * exists.
     */
    public MainActivity activity;
    /**
     * Compared only against "New" and "Edit"; any other value gets neither the Edit close controls
     * nor the New follow-up call in dismissLanguageSelectionFragment.
     */
    public String mode = "New";
    /**
     * Starts false and becomes true only in the show animation's end callback, marking that the
     * dialog has finished appearing.
     */
    public boolean completeLoading = false;
    /**
     * Keeps the show animation to a single run for this fragment instance.
     */
    public boolean isFragmentAnimationShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means the host must be a MainActivity; any other host throws ClassCastException
        // here.
        this.activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final Bundle arguments = getArguments();
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle; only a missing "Mode" key falls back to "New".
        mode = arguments.getString("Mode", "New");

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.language_selection_layout, container, false);

        //ADJUST LAYOUT SIZE (letterbox the content to a 16:9 area)
        float displayToViewWidth = 0f;
        float displayToViewHeight = 0f;

        // The screen size comes from fields on the activity, and the ratio is compared with 16:9
        // (1.7777778) to work out how much to trim from the wider side.
        float displayWidth = activity.screenWidth;
        float displayHeight = activity.screenHeight;
        float displayAspectRatio = displayWidth / displayHeight;

        // Wider than 16:9: for a 2400x1080 screen, the side margin is (2400 - 1.7777778*1080)/2 =
        // (2400 - 1920)/2 = 240, leaving a 1920-wide center and no vertical margin.
        if (displayAspectRatio > 1.7777778f) {
            displayToViewWidth = (displayWidth - (1.7777778f * displayHeight)) / 2f;
            displayWidth = displayWidth - displayToViewWidth - displayToViewWidth;
        } else if (displayAspectRatio < 1.7777778f) {
            // Taller than 16:9: for 1080x1080, the top margin is (1080 - 1080/1.7777778)/2 = (1080
            // - 607.5)/2 = 236.25, leaving a 607.5-high center and no side margin.
            displayToViewHeight = (displayHeight - (displayWidth / 1.7777778f)) / 2f;
            displayHeight = displayHeight - displayToViewHeight - displayToViewHeight;
        } else if (displayAspectRatio != 1.7777778f) {
            // Ratio is not a number: collapse the content area
            displayWidth = 0f;
            displayHeight = 0f;
        }

        // The left and right spacers take the horizontal margin and the top and bottom spacers
        // take the vertical one. At most one pair is non-zero. The int casts truncate, so 236.25 +
        // 607.5 + 236.25 becomes 236 + 607 + 236 = 1079 of 1080 pixels.
        LinearLayout linearLayout_LeftSpacing = (LinearLayout) view.findViewById(R.id.ll_language_selection_content_left_spacing);
        LinearLayout.LayoutParams linearLayout_LeftSpacingParams = (LinearLayout.LayoutParams) linearLayout_LeftSpacing.getLayoutParams();
        linearLayout_LeftSpacingParams.width = (int) displayToViewWidth;
        linearLayout_LeftSpacing.setLayoutParams(linearLayout_LeftSpacingParams);

        LinearLayout linearLayout_RightSpacing = (LinearLayout) view.findViewById(R.id.ll_language_selection_content_right_spacing);
        LinearLayout.LayoutParams linearLayout_RightSpacingParams = (LinearLayout.LayoutParams) linearLayout_RightSpacing.getLayoutParams();
        linearLayout_RightSpacingParams.width = (int) displayToViewWidth;
        linearLayout_RightSpacing.setLayoutParams(linearLayout_RightSpacingParams);

        LinearLayout linearLayout_HorizontalCenter = (LinearLayout) view.findViewById(R.id.ll_language_selection_content_horizontal_center);
        LinearLayout.LayoutParams linearLayout_HorizontalCenterParams = (LinearLayout.LayoutParams) linearLayout_HorizontalCenter.getLayoutParams();
        // This center column is also the view that animateShowFragment scales, so the pop-up
        // affects only the 16:9 area and not the dimmed margins.
        linearLayout_HorizontalCenterParams.width = (int) displayWidth;
        linearLayout_HorizontalCenter.setLayoutParams(linearLayout_HorizontalCenterParams);

        LinearLayout linearLayout_TopSpacing = (LinearLayout) view.findViewById(R.id.ll_language_selection_content_top_spacing);
        LinearLayout.LayoutParams linearLayout_TopSpacingParams = (LinearLayout.LayoutParams) linearLayout_TopSpacing.getLayoutParams();
        linearLayout_TopSpacingParams.height = (int) displayToViewHeight;
        linearLayout_TopSpacing.setLayoutParams(linearLayout_TopSpacingParams);

        LinearLayout linearLayout_BottomSpacing = (LinearLayout) view.findViewById(R.id.ll_language_selection_content_bottom_spacing);
        LinearLayout.LayoutParams linearLayout_BottomSpacingParams = (LinearLayout.LayoutParams) linearLayout_BottomSpacing.getLayoutParams();
        linearLayout_BottomSpacingParams.height = (int) displayToViewHeight;
        linearLayout_BottomSpacing.setLayoutParams(linearLayout_BottomSpacingParams);

        LinearLayout linearLayout_VerticalCenter = (LinearLayout) view.findViewById(R.id.ll_language_selection_content_vertical_center);
        LinearLayout.LayoutParams linearLayout_VerticalCenterParams = (LinearLayout.LayoutParams) linearLayout_VerticalCenter.getLayoutParams();
        // The vertical center receives the trimmed height, or 0 when the ratio was not a number.
        linearLayout_VerticalCenterParams.height = (int) displayHeight;
        linearLayout_VerticalCenter.setLayoutParams(linearLayout_VerticalCenterParams);
        //END OF ADJUSTING LAYOUT SIZE

        if (activity.language.equals("English")) {
            // Only the button whose language matches the activity's current string gets the
            // selected background. An unrecognised value highlights nothing, and no branch targets
            // the traditional Chinese button, so "Chinese" always highlights the simplified one.
            ImageView imageView_LanguageSelection_EnglishButtonBackground = (ImageView) view.findViewById(R.id.iv_language_selection_english_button_background);
            imageView_LanguageSelection_EnglishButtonBackground.setImageResource(R.drawable.confirmation_selected_button_background);
        } else if (activity.language.equals("Spanish")) {
            ImageView imageView_LanguageSelection_SpanishButtonBackground = (ImageView) view.findViewById(R.id.iv_language_selection_spanish_button_background);
            imageView_LanguageSelection_SpanishButtonBackground.setImageResource(R.drawable.confirmation_selected_button_background);
        } else if (activity.language.equals("Italian")) {
            ImageView imageView_LanguageSelection_ItalianButtonBackground = (ImageView) view.findViewById(R.id.iv_language_selection_italian_button_background);
            imageView_LanguageSelection_ItalianButtonBackground.setImageResource(R.drawable.confirmation_selected_button_background);
        } else if (activity.language.equals("French")) {
            ImageView imageView_LanguageSelection_FrenchButtonBackground = (ImageView) view.findViewById(R.id.iv_language_selection_french_button_background);
            imageView_LanguageSelection_FrenchButtonBackground.setImageResource(R.drawable.confirmation_selected_button_background);
        } else if (activity.language.equals("German")) {
            ImageView imageView_LanguageSelection_GermanButtonBackground = (ImageView) view.findViewById(R.id.iv_language_selection_german_button_background);
            imageView_LanguageSelection_GermanButtonBackground.setImageResource(R.drawable.confirmation_selected_button_background);
        } else if (activity.language.equals("Russian")) {
            ImageView imageView_LanguageSelection_RussianButtonBackground = (ImageView) view.findViewById(R.id.iv_language_selection_russian_button_background);
            imageView_LanguageSelection_RussianButtonBackground.setImageResource(R.drawable.confirmation_selected_button_background);
        } else if (activity.language.equals("Portuguese")) {
            ImageView imageView_LanguageSelection_PortugueseButtonBackground = (ImageView) view.findViewById(R.id.iv_language_selection_portuguese_button_background);
            imageView_LanguageSelection_PortugueseButtonBackground.setImageResource(R.drawable.confirmation_selected_button_background);
        } else if (activity.language.equals("Chinese")) {
            ImageView imageView_LanguageSelection_ChineseSimplifyButtonBackground = (ImageView) view.findViewById(R.id.iv_language_selection_chinese_simplify_button_background);
            imageView_LanguageSelection_ChineseSimplifyButtonBackground.setImageResource(R.drawable.confirmation_selected_button_background);
        }

        if (mode.equals("Edit")) {
            // In Edit mode, tapping the dimmed backdrop closes the dialog without choosing and
            // without a sound; New mode never registers this listener, so the user has to pick a
            // language.
            final LinearLayout linearLayout_LanguageSelectionBackground = (LinearLayout) view.findViewById(R.id.ll_language_selection_background);
            linearLayout_LanguageSelectionBackground.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dismissLanguageSelectionFragment();
                }
            });

            final ImageView imageView_LanguageSelection_CloseButton = (ImageView) view.findViewById(R.id.iv_language_selection_close_button);
            // Made visible here only in Edit mode, so in New mode the layout's own visibility
            // decides whether the close button shows.
            imageView_LanguageSelection_CloseButton.setVisibility(View.VISIBLE);
            imageView_LanguageSelection_CloseButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Uses the "ButtonBack" sound, unlike the language buttons' "ButtonClick", and
                    // leaves the language unchanged.
                    activity.playSound(SoundRetriever.getSound("ButtonBack"));
                    dismissLanguageSelectionFragment();
                }
            });
        }

        //Load Dialog Internal Resources
        ImageView imageView_LanguageSelectionOverlay = (ImageView) view.findViewById(R.id.iv_language_selection_overlay);
        // The overlay drawable is chosen by ResourceRetriever from the language that is current
        // when the view is built. It is not refreshed by a later pick, because the dialog closes
        // right after one.
        imageView_LanguageSelectionOverlay.setImageResource(ResourceRetriever.getImage_LanguageSelectionDialogOverlay(activity.language));

        // Every language button runs the same sequence: play the click sound, assign the language
        // on the activity, then call savePreferencesData and updateLanguage. The field is assigned
        // first so both calls run after the activity's language has changed. Dismissal comes last,
        // after the activity has had the choice.
        FrameLayout frameLayout_LanguageSelectionEnglishButton = (FrameLayout) view.findViewById(R.id.fl_language_selection_english_button);
        frameLayout_LanguageSelectionEnglishButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                activity.language = "English";
                activity.savePreferencesData();
                activity.updateLanguage();
                dismissLanguageSelectionFragment();
            }
        });

        FrameLayout frameLayout_LanguageSelectionSpanishButton = (FrameLayout) view.findViewById(R.id.fl_language_selection_spanish_button);
        frameLayout_LanguageSelectionSpanishButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                activity.language = "Spanish";
                activity.savePreferencesData();
                activity.updateLanguage();
                dismissLanguageSelectionFragment();
            }
        });

        FrameLayout frameLayout_LanguageSelectionItalianButton = (FrameLayout) view.findViewById(R.id.fl_language_selection_italian_button);
        frameLayout_LanguageSelectionItalianButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                activity.language = "Italian";
                activity.savePreferencesData();
                activity.updateLanguage();
                dismissLanguageSelectionFragment();
            }
        });

        FrameLayout frameLayout_LanguageSelectionFrenchButton = (FrameLayout) view.findViewById(R.id.fl_language_selection_french_button);
        frameLayout_LanguageSelectionFrenchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                activity.language = "French";
                activity.savePreferencesData();
                activity.updateLanguage();
                dismissLanguageSelectionFragment();
            }
        });

        FrameLayout frameLayout_LanguageSelectionGermanButton = (FrameLayout) view.findViewById(R.id.fl_language_selection_german_button);
        frameLayout_LanguageSelectionGermanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                activity.language = "German";
                activity.savePreferencesData();
                activity.updateLanguage();
                dismissLanguageSelectionFragment();
            }
        });

        FrameLayout frameLayout_LanguageSelectionRussianButton = (FrameLayout) view.findViewById(R.id.fl_language_selection_russian_button);
        frameLayout_LanguageSelectionRussianButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                activity.language = "Russian";
                activity.savePreferencesData();
                activity.updateLanguage();
                dismissLanguageSelectionFragment();
            }
        });

        FrameLayout frameLayout_LanguageSelectionPortugueseButton = (FrameLayout) view.findViewById(R.id.fl_language_selection_portuguese_button);
        frameLayout_LanguageSelectionPortugueseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                activity.language = "Portuguese";
                activity.savePreferencesData();
                activity.updateLanguage();
                dismissLanguageSelectionFragment();
            }
        });

        FrameLayout frameLayout_LanguageSelectionChineseSimplifyButton = (FrameLayout) view.findViewById(R.id.fl_language_selection_chinese_simplify_button);
        // The simplified and traditional Chinese buttons both store "Chinese".
        frameLayout_LanguageSelectionChineseSimplifyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                activity.language = "Chinese";
                activity.savePreferencesData();
                activity.updateLanguage();
                dismissLanguageSelectionFragment();
            }
        });

        FrameLayout frameLayout_LanguageSelectionChineseTraditionalButton = (FrameLayout) view.findViewById(R.id.fl_language_selection_chinese_traditional_button);
        // Stores the same "Chinese" value as the simplified button, so after saving the two
        // choices cannot be told apart.
        frameLayout_LanguageSelectionChineseTraditionalButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.playSound(SoundRetriever.getSound("ButtonClick"));
                activity.language = "Chinese";
                activity.savePreferencesData();
                activity.updateLanguage();
                dismissLanguageSelectionFragment();
            }
        });

        // This listener removes itself on the first layout pass, and the flag keeps the show
        // animation to one run. The flag is set even when animateShowFragment returned early
        // on a null view, so that run is skipped for good.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener is removed first, so later layout passes, such as those triggered
                // by the scale animation itself, do not call it again. Waiting for a layout pass
                // also means the center column has its measured size, so the default pivot for
                // scaling is its real center.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!isFragmentAnimationShown) {
                    animateShowFragment();
                    isFragmentAnimationShown = true;
                }
            }
        });

        return view;
    }

    public void animateShowFragment() {
        // getView() is null before onCreateView returns or after the view is destroyed, in which
        // case nothing is animated and completeLoading stays false.
        View view = getView();
        if (view == null) {
            return;
        }

        // The backdrop fades from fully transparent black to black with alpha 0xbb, about 73%
        // opacity, while the content grows from 97% to full size.
        int backgroundColor_LanguageSelectionBackground = 0x00000000;
        int specifiedBackgroundColor_LanguageSelectionBackground = 0xbb000000;
        float specifiedScaleX_LanguageSelectionContentHorizontalCenter = 0.97f;
        float specifiedScaleY_LanguageSelectionContentHorizontalCenter = 0.97f;

        final LinearLayout linearLayout_LanguageSelectionContentHorizontalCenter = (LinearLayout) view.findViewById(R.id.ll_language_selection_content_horizontal_center);
        LinearLayout linearLayout_LanguageSelectionBackground = (LinearLayout) view.findViewById(R.id.ll_language_selection_background);

        ObjectAnimator objectAnimator_LanguageSelectionBackgroundFadeIn = ObjectAnimator.ofInt(linearLayout_LanguageSelectionBackground, "backgroundColor", backgroundColor_LanguageSelectionBackground, specifiedBackgroundColor_LanguageSelectionBackground);
        objectAnimator_LanguageSelectionBackgroundFadeIn.setDuration(350);
        // ArgbEvaluator blends each colour channel separately; without it, ofInt would step
        // through the packed integer values and flash unrelated colours.
        objectAnimator_LanguageSelectionBackgroundFadeIn.setEvaluator(new ArgbEvaluator());
        ObjectAnimator objectAnimator_LanguageSelectionContentHorizontalCenterPopUpX = ObjectAnimator.ofFloat(linearLayout_LanguageSelectionContentHorizontalCenter, View.SCALE_X, specifiedScaleX_LanguageSelectionContentHorizontalCenter, 1.00f);
        objectAnimator_LanguageSelectionContentHorizontalCenterPopUpX.setDuration(300);
        // A tension of 4 makes the scale pass beyond 1.0 before settling back, which gives the
        // pop-up its bounce; the animation still ends exactly at 1.0.
        objectAnimator_LanguageSelectionContentHorizontalCenterPopUpX.setInterpolator(new OvershootInterpolator(4f));
        ObjectAnimator objectAnimator_LanguageSelectionContentHorizontalCenterPopUpY = ObjectAnimator.ofFloat(linearLayout_LanguageSelectionContentHorizontalCenter, View.SCALE_Y, specifiedScaleY_LanguageSelectionContentHorizontalCenter, 1.00f);
        objectAnimator_LanguageSelectionContentHorizontalCenterPopUpY.setDuration(300);
        objectAnimator_LanguageSelectionContentHorizontalCenterPopUpY.setInterpolator(new OvershootInterpolator(4f));

        AnimatorSet animatorSet_ShowLanguageSelectionFragment = new AnimatorSet();
        // The three animators start together. The set ends when the longest, the 350 ms fade,
        // finishes, so completeLoading flips about 350 ms after start.
        animatorSet_ShowLanguageSelectionFragment.playTogether(objectAnimator_LanguageSelectionBackgroundFadeIn, objectAnimator_LanguageSelectionContentHorizontalCenterPopUpX, objectAnimator_LanguageSelectionContentHorizontalCenterPopUpY);
        animatorSet_ShowLanguageSelectionFragment.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }
            public void onAnimationEnd(Animator animator) {
                // On Android the end callback also fires after a cancel, so completeLoading
                // becomes true even if the animation is cut short.
                completeLoading = true;
            }
            public void onAnimationCancel(Animator animator) {
            }
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet_ShowLanguageSelectionFragment.start();
    }

    public void dismissLanguageSelectionFragment() {
        // getFragmentManager() returns null once the fragment is detached, which turns a late tap
        // into a no-op.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // The lookup relies on the fragment having been added under the tag
            // "LanguageSelectionFragment"; if it wasn't, nothing is removed and resumeBanner is
            // not called.
            LanguageSelectionFragment languageSelectionFragment = (LanguageSelectionFragment) fragmentManager.findFragmentByTag("LanguageSelectionFragment");
            if (languageSelectionFragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(languageSelectionFragment);
                // commit() schedules the removal instead of running it at once, so onDestroyView
                // has not cleared activity yet and the calls below can still use it.
                fragmentTransaction.commit();
                activity.resumeBanner();
            }
            // This runs whether or not the tag lookup found the fragment, so in New mode the
            // edit-name fragment is requested even when no removal happened.
            if (mode.equals("New")) {
                activity.showEditNameFragment("New");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // activity is set again only in onCreate, so nothing that runs after this point may use
        // it.
        activity = null;
    }
}
