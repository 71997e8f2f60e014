/*
 * Shows a full-screen panel of sixteen tappable frames. Eleven of them trigger ad and Firebase
 * test actions on the hosting MainActivity, and every tap also closes the panel. onCreate caches
 * the host activity. onCreateView then inflates the layout and sizes spacer views so the content
 * area keeps a 1080 to 607.5 width-to-height ratio inside the screen. It also binds the frames and
 * image views to fields, renders each label into a bitmap and attaches the click listeners. Every
 * listener, the background one included, ends by calling dismissTestPanelFragment, which removes
 * the fragment registered under the tag "TestPanelFragment". onDestroyView clears the cached
 * activity, so that field is set only between onCreate and onDestroyView.
 */
package com.selrelin.bsboxsim.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.customviews.UniversalTextView;

public class TestPanelFragment extends Fragment {

    //================================================================ Components
    public FrameLayout fl_test_panel_button_1;
    /**
     * These frame fields, together with the first one above, are filled only in onCreateView and
     * stay null before it runs. Frame n carries the click action that matches label n.
     */
    public FrameLayout fl_test_panel_button_2;
    public FrameLayout fl_test_panel_button_3;
    public FrameLayout fl_test_panel_button_4;
    public FrameLayout fl_test_panel_button_5;
    public FrameLayout fl_test_panel_button_6;
    public FrameLayout fl_test_panel_button_7;
    public FrameLayout fl_test_panel_button_8;
    public FrameLayout fl_test_panel_button_9;
    public FrameLayout fl_test_panel_button_10;
    public FrameLayout fl_test_panel_button_11;
    public FrameLayout fl_test_panel_button_12;
    public FrameLayout fl_test_panel_button_13;
    public FrameLayout fl_test_panel_button_14;
    public FrameLayout fl_test_panel_button_15;
    public FrameLayout fl_test_panel_button_16;

    /**
     * Each image view receives a rendered label bitmap in onCreateView, built with the text for
     * the action of the frame with the same number.
     */
    public ImageView iv_test_panel_text_1;
    public ImageView iv_test_panel_text_2;
    public ImageView iv_test_panel_text_3;
    public ImageView iv_test_panel_text_4;
    public ImageView iv_test_panel_text_5;
    public ImageView iv_test_panel_text_6;
    public ImageView iv_test_panel_text_7;
    public ImageView iv_test_panel_text_8;
    public ImageView iv_test_panel_text_9;
    public ImageView iv_test_panel_text_10;
    public ImageView iv_test_panel_text_11;
    public ImageView iv_test_panel_text_12;
    public ImageView iv_test_panel_text_13;
    public ImageView iv_test_panel_text_14;
    public ImageView iv_test_panel_text_15;
    public ImageView iv_test_panel_text_16;

    //================================================================ Variables
    public MainActivity activity;
    /**
     * Width in pixels of the ratio-locked content area, written by onCreateView. If the ratio
     * check falls through to the final else branch, it keeps its previous value, which is 0 on a
     * fresh instance.
     */
    public float contentWidth = 0;
    /**
     * Height in pixels of the ratio-locked content area. It is written alongside contentWidth and
     * follows the same rule for the final else branch.
     */
    public float contentHeight = 0;

    //================================================================ On Create

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the host to be a MainActivity, or it throws ClassCastException.
        // onCreateView reads the screen size through this reference and every click listener calls
        // into it, so onCreate must run before them.
        activity = (MainActivity) getActivity();
    }


    //================================================================ On Create View

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.test_panel_layout, container, false);

        //--------------------------------
        //- Screen format
        //--------------------------------
        float typicalContentWidth = activity.screenWidth;
        // Both locals start as the full screen size. Whichever branch below trims an axis narrows
        // that local to the content size, and the spacer sizing further down reads the result.
        float typicalContentHeight = activity.screenHeight;

        // leftAndRight becomes the width of each side spacer and bottomSpacing the height of the
        // bottom spacer. Every branch assigns both, so the int casts below always see a defined
        // value.
        float typicalScreenRatio, typicalSpacing, leftAndRight, bottomSpacing;

        // Width over height of the screen. A zero height with a nonzero width gives Infinity and
        // takes the first branch. Zero for both gives NaN and reaches the final else.
        typicalScreenRatio = typicalContentWidth / typicalContentHeight;
        // The screen is wider than the target ratio of about 1.778, so the content keeps the full
        // height and is narrowed. For a 2400 by 1080 screen the target width is 1.778 × 1080 =
        // 1920, leaving 480 spare pixels.
        if (typicalScreenRatio > 1080f / 607.5f) {
            // Half of the spare width goes to each side; in the 2400 by 1080 example that is 240
            // per side.
            typicalSpacing = ((typicalContentWidth) - (1080f / 607.5f * (typicalContentHeight))) / 2f;
            // The chained assignment updates both the field and the local that later sets the
            // center width: 2400 − 240 − 240 = 1920.
            typicalContentWidth = contentWidth = typicalContentWidth - typicalSpacing - typicalSpacing;
            contentHeight = typicalContentHeight;
            leftAndRight = typicalSpacing;
            bottomSpacing = 0;
        } else if (typicalScreenRatio < 1080f / 607.5f) {
            // Extra height goes entirely below the content
            typicalSpacing = (typicalContentHeight) - ((typicalContentWidth) / (1080f / 607.5f));
            contentWidth = typicalContentWidth;
            // The local is narrowed here too, because it sets the center height below; in the
            // example it becomes 607.5.
            typicalContentHeight = contentHeight = typicalContentHeight - typicalSpacing;
            leftAndRight = 0;
            bottomSpacing = typicalSpacing;
        } else if (typicalScreenRatio == 1080f / 607.5f) {
            // This needs exact float equality. A screen whose ratio differs from the target only
            // by rounding goes to one of the branches above, and its spacing of a fraction of a
            // pixel truncates to 0 in the int casts.
            contentWidth = typicalContentWidth;
            contentHeight = typicalContentHeight;
            leftAndRight = 0;
            bottomSpacing = 0;
        } else {
            // Reached only when the ratio is NaN, because any other float value satisfies one of
            // the three comparisons. The content fields are not written here, and the center views
            // are sized to 0.
            typicalContentWidth = 0f;
            typicalContentHeight = 0f;
            leftAndRight = 0f;
            bottomSpacing = 0f;
        }
        //--------------------------------
        LinearLayout ll_test_panel_content_left_spacing = (LinearLayout)view.findViewById(R.id.ll_test_panel_content_left_spacing);
        // The cast needs each spacer's parent in test_panel_layout to be a LinearLayout. Otherwise
        // getLayoutParams returns another type and the cast throws.
        LinearLayout.LayoutParams ll_test_panel_content_left_spacing_params = (LinearLayout.LayoutParams)ll_test_panel_content_left_spacing.getLayoutParams();
        // The (int) cast truncates, so 240.0 gives 240 and 240.7 would give 240. Both side spacers
        // use the same value, which keeps the content horizontally centered.
        ll_test_panel_content_left_spacing_params.width = (int) (leftAndRight);
        ll_test_panel_content_left_spacing.setLayoutParams(ll_test_panel_content_left_spacing_params);
        //--------------------------------
        LinearLayout ll_test_panel_content_right_spacing = (LinearLayout)view.findViewById(R.id.ll_test_panel_content_right_spacing);
        LinearLayout.LayoutParams ll_test_panel_content_right_spacing_params = (LinearLayout.LayoutParams)ll_test_panel_content_right_spacing.getLayoutParams();
        ll_test_panel_content_right_spacing_params.width = (int) (leftAndRight);
        ll_test_panel_content_right_spacing.setLayoutParams(ll_test_panel_content_right_spacing_params);
        //--------------------------------
        LinearLayout ll_test_panel_content_horizontal_center = (LinearLayout)view.findViewById(R.id.ll_test_panel_content_horizontal_center);
        LinearLayout.LayoutParams ll_test_panel_content_horizontal_center_params = (LinearLayout.LayoutParams)ll_test_panel_content_horizontal_center.getLayoutParams();
        // The center width is 1920 in the wide example and the full screen width in the other
        // branches, except the NaN case, where it is 0.
        ll_test_panel_content_horizontal_center_params.width = (int) (typicalContentWidth);
        ll_test_panel_content_horizontal_center.setLayoutParams(ll_test_panel_content_horizontal_center_params);
        //--------------------------------
        LinearLayout ll_test_panel_content_top_spacing = (LinearLayout)view.findViewById(R.id.ll_test_panel_content_top_spacing);
        LinearLayout.LayoutParams ll_test_panel_content_top_spacing_params = (LinearLayout.LayoutParams)ll_test_panel_content_top_spacing.getLayoutParams();
        // The top spacer is always 0, so any surplus height lands entirely in the bottom spacer
        // set next.
        ll_test_panel_content_top_spacing_params.height = (int) (0f);
        ll_test_panel_content_top_spacing.setLayoutParams(ll_test_panel_content_top_spacing_params);
        //--------------------------------
        LinearLayout ll_test_panel_content_bottom_spacing = (LinearLayout)view.findViewById(R.id.ll_test_panel_content_bottom_spacing);
        LinearLayout.LayoutParams ll_test_panel_content_bottom_spacing_params = (LinearLayout.LayoutParams)ll_test_panel_content_bottom_spacing.getLayoutParams();
        // In the 1080 by 1920 example this is (int) 1312.5 = 1312. It is 0 for screens at or wider
        // than the target ratio.
        ll_test_panel_content_bottom_spacing_params.height = (int) (bottomSpacing);
        ll_test_panel_content_bottom_spacing.setLayoutParams(ll_test_panel_content_bottom_spacing_params);
        //--------------------------------
        LinearLayout ll_test_panel_content_vertical_center = (LinearLayout)view.findViewById(R.id.ll_test_panel_content_vertical_center);
        LinearLayout.LayoutParams ll_test_panel_content_vertical_center_params = (LinearLayout.LayoutParams)ll_test_panel_content_vertical_center.getLayoutParams();
        // The center height is (int) 607.5 = 607 in the tall example, and the full screen height
        // for wide screens.
        ll_test_panel_content_vertical_center_params.height = (int) (typicalContentHeight);
        ll_test_panel_content_vertical_center.setLayoutParams(ll_test_panel_content_vertical_center_params);


        //--------------------------------
        //- Assign button frames
        //--------------------------------
        fl_test_panel_button_1 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_1);
        // These lookups, starting with the one above, must find FrameLayouts with these ids in the
        // inflated view. The listeners below dereference the fields directly, so a missing id
        // would make setOnClickListener throw NullPointerException.
        fl_test_panel_button_2 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_2);
        fl_test_panel_button_3 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_3);
        fl_test_panel_button_4 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_4);
        fl_test_panel_button_5 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_5);
        fl_test_panel_button_6 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_6);
        fl_test_panel_button_7 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_7);
        fl_test_panel_button_8 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_8);
        fl_test_panel_button_9 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_9);
        fl_test_panel_button_10 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_10);
        fl_test_panel_button_11 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_11);
        fl_test_panel_button_12 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_12);
        fl_test_panel_button_13 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_13);
        fl_test_panel_button_14 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_14);
        fl_test_panel_button_15 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_15);
        fl_test_panel_button_16 = (FrameLayout)view.findViewById(R.id.fl_test_panel_button_16);

        //--------------------------------
        //- Assign button text images
        //--------------------------------
        iv_test_panel_text_1 = (ImageView)view.findViewById(R.id.iv_test_panel_text_1);
        // These image-view lookups, starting with the one above, must succeed before the
        // setImageBitmap calls further down, which use these fields without null checks.
        iv_test_panel_text_2 = (ImageView)view.findViewById(R.id.iv_test_panel_text_2);
        iv_test_panel_text_3 = (ImageView)view.findViewById(R.id.iv_test_panel_text_3);
        iv_test_panel_text_4 = (ImageView)view.findViewById(R.id.iv_test_panel_text_4);
        iv_test_panel_text_5 = (ImageView)view.findViewById(R.id.iv_test_panel_text_5);
        iv_test_panel_text_6 = (ImageView)view.findViewById(R.id.iv_test_panel_text_6);
        iv_test_panel_text_7 = (ImageView)view.findViewById(R.id.iv_test_panel_text_7);
        iv_test_panel_text_8 = (ImageView)view.findViewById(R.id.iv_test_panel_text_8);
        iv_test_panel_text_9 = (ImageView)view.findViewById(R.id.iv_test_panel_text_9);
        iv_test_panel_text_10 = (ImageView)view.findViewById(R.id.iv_test_panel_text_10);
        iv_test_panel_text_11 = (ImageView)view.findViewById(R.id.iv_test_panel_text_11);
        iv_test_panel_text_12 = (ImageView)view.findViewById(R.id.iv_test_panel_text_12);
        iv_test_panel_text_13 = (ImageView)view.findViewById(R.id.iv_test_panel_text_13);
        iv_test_panel_text_14 = (ImageView)view.findViewById(R.id.iv_test_panel_text_14);
        iv_test_panel_text_15 = (ImageView)view.findViewById(R.id.iv_test_panel_text_15);
        iv_test_panel_text_16 = (ImageView)view.findViewById(R.id.iv_test_panel_text_16);


        //--------------------------------
        //- Set click event functions
        //--------------------------------

        //-------- Background click listener
        LinearLayout ll_test_panel_background = (LinearLayout)view.findViewById(R.id.ll_test_panel_background);
        // A click handled by the background layout only dismisses the panel, with no activity
        // action.
        ll_test_panel_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTestPanelFragment();
            }
        });
        //-------- Testing Button's Click listener
        //--------
        fl_test_panel_button_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity action runs first. The removal is then scheduled by the transaction
                // commit and applied after this handler returns.
                activity.testAdmobCountdown();
                dismissTestPanelFragment();
            }
        });
        // Renders the label into a bitmap through UniversalTextView. All sixteen labels pass
        // identical arguments apart from the text, so a change to size, colour or alignment has to
        // be repeated for each one.
        UniversalTextView testButtonText_1 = new UniversalTextView(
                activity,
                628,
                121,
                "Admob Interstitial",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        // The image view shows the rendered bitmap; the frame, not the image view, carries the
        // click listener.
        iv_test_panel_text_1.setImageBitmap(testButtonText_1.getUniversalBitmap());
        //--------
        fl_test_panel_button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as frame 1: the activity test action first, then dismissal.
                activity.testFacebookCountdown();
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_2 = new UniversalTextView(
                activity,
                628,
                121,
                "Facebook Interstitial",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_2.setImageBitmap(testButtonText_2.getUniversalBitmap());
        //--------
        fl_test_panel_button_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Frames 3, 4 and 5 follow the same pattern, each calling its own countdown test
                // method on the activity.
                activity.testUnityCountdown();
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_3 = new UniversalTextView(
                activity,
                628,
                121,
                "Unity Interstitial",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_3.setImageBitmap(testButtonText_3.getUniversalBitmap());
        //--------
        fl_test_panel_button_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.testChartboostCountdown();
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_4 = new UniversalTextView(
                activity,
                628,
                121,
                "Chartboost Interstitial",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_4.setImageBitmap(testButtonText_4.getUniversalBitmap());
        //--------
        fl_test_panel_button_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Last of the five countdown test buttons; the next three call banner display
                // methods instead.
                activity.testMopubCountdown();
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_5 = new UniversalTextView(
                activity,
                628,
                121,
                "Mopub Interstitial",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_5.setImageBitmap(testButtonText_5.getUniversalBitmap());
        //-------- Banner buttons
        fl_test_panel_button_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner buttons call a show method on the activity and then close the panel,
                // in the same order as the countdown buttons.
                activity.showAdmobBanner();
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_6 = new UniversalTextView(
                activity,
                628,
                121,
                "Admob Banner",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_6.setImageBitmap(testButtonText_6.getUniversalBitmap());
        //--------
        fl_test_panel_button_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showFacebookBanner();
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_7 = new UniversalTextView(
                activity,
                628,
                121,
                "Facebook Banner",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_7.setImageBitmap(testButtonText_7.getUniversalBitmap());
        //--------
        fl_test_panel_button_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showMopubBanner();
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_8 = new UniversalTextView(
                activity,
                628,
                121,
                "Mopub Banner",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_8.setImageBitmap(testButtonText_8.getUniversalBitmap());
        //-------- Print current Firebase ad countdown values
        fl_test_panel_button_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Frames 9 to 11 call print methods on the activity. Whatever those print happens
                // on the activity side; this fragment only triggers the call and then closes.
                activity.printFirebaseAdCountdownValues();
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_9 = new UniversalTextView(
                activity,
                628,
                121,
                "Firebase Ad Countdown",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_9.setImageBitmap(testButtonText_9.getUniversalBitmap());
        //-------- Print Firebase new ad values
        fl_test_panel_button_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.printFirebaseNewAdsValues();
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_10 = new UniversalTextView(
                activity,
                628,
                121,
                "Firebase New Ad Values",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_10.setImageBitmap(testButtonText_10.getUniversalBitmap());
        //-------- Print interstitial ad checking result
        fl_test_panel_button_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last frame wired to an activity action; frames 12 to 16 only dismiss.
                activity.printInterstitialAdCheckingResult();
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_11 = new UniversalTextView(
                activity,
                628,
                121,
                "Interstitial Ad Checking",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_11.setImageBitmap(testButtonText_11.getUniversalBitmap());
        //--------
        fl_test_panel_button_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Frames 12 to 16 call no activity method, so tapping them just closes the panel,
                // like a background tap.
                dismissTestPanelFragment();
            }
        });
        // Built with an empty label string but otherwise the same arguments as the others, so this
        // image view still receives a bitmap.
        UniversalTextView testButtonText_12 = new UniversalTextView(
                activity,
                628,
                121,
                "",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_12.setImageBitmap(testButtonText_12.getUniversalBitmap());
        //--------
        fl_test_panel_button_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_13 = new UniversalTextView(
                activity,
                628,
                121,
                "",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_13.setImageBitmap(testButtonText_13.getUniversalBitmap());
        //--------
        fl_test_panel_button_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_14 = new UniversalTextView(
                activity,
                628,
                121,
                "",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_14.setImageBitmap(testButtonText_14.getUniversalBitmap());
        //--------
        fl_test_panel_button_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_15 = new UniversalTextView(
                activity,
                628,
                121,
                "",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_15.setImageBitmap(testButtonText_15.getUniversalBitmap());
        //--------
        fl_test_panel_button_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTestPanelFragment();
            }
        });
        UniversalTextView testButtonText_16 = new UniversalTextView(
                activity,
                628,
                121,
                "",
                Color.WHITE,
                0.475f,
                "Center",
                0.1f,
                true);
        iv_test_panel_text_16.setImageBitmap(testButtonText_16.getUniversalBitmap());


        // The view was inflated with attachToRoot false. The container only supplied layout
        // parameters, and the framework attaches the returned view itself.
        return view;
    }


    //================================================================ Dismiss Test Panel Fragment

    public void dismissTestPanelFragment() {
        // getFragmentManager returns null when the fragment is not attached, and in that case the
        // call does nothing.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // The lookup is by tag rather than by this instance, so the panel must have been added
            // under exactly "TestPanelFragment". A fragment of another class under that tag would
            // make the cast throw.
            final TestPanelFragment testPanelFragment = (TestPanelFragment)fragmentManager.findFragmentByTag("TestPanelFragment");
            // If no fragment is registered under the tag, for example after a removal has already
            // been applied, nothing is removed.
            if (testPanelFragment != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(testPanelFragment);
                // commit schedules the removal instead of running it at once. Unlike
                // commitAllowingStateLoss, it throws IllegalStateException if the host activity
                // has already saved its state.
                ft.commit();
            }
        }
    }


    //================================================================ On Destroy View

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity reference is dropped together with the view, and only onCreate sets it
        // again.
        activity = null;
    }

}
