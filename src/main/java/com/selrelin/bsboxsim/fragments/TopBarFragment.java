/*
 * Fits the top bar's content into a 16:9 area of the screen by sizing spacer layouts around two
 * centre layouts, using the screen size read from the host MainActivity. onCreate caches the
 * activity, onCreateView computes the area and draws the four resource counts, and each count is
 * rendered as a bitmap by UniversalTextView and shown in an ImageView. Every public helper takes a
 * view or null; on null it falls back to getView(), and it does nothing when there is no view. The
 * update methods read counts from activity, so they depend on it being set between onCreate and
 * onDestroyView.
 */
package com.selrelin.bsboxsim.fragments;

import android.app.Fragment;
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

public class TopBarFragment extends Fragment {
    /**
     * Set in onCreate and cleared in onDestroyView; onCreateView reads the screen size from it,
     * and the update methods read the counts from it.
     */
    public MainActivity activity;

    /**
     * Size of the 16:9 content area, in the same units as activity.screenWidth; stays 0 until
     * onCreateView has run.
     */
    public float contentWidth;
    public float contentHeight;

    /**
     * Set to true on the first global layout pass; nothing else in this class reads it.
     */
    public boolean isFragmentAnimationShown;

    public TopBarFragment() {
        contentWidth = 0;
        contentHeight = 0;

        isFragmentAnimationShown = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a MainActivity, otherwise it throws ClassCastException.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.top_bar_layout, container, false);

        float contentLeftSpacing = 0.0f;
        float contentRightSpacing = 0.0f;
        float contentTopSpacing = 0.0f;
        float contentBottomSpacing = 0.0f;

        // Size given to the centre layouts; stays 0 when the aspect ratio cannot be compared
        float centerWidth = 0.0f;
        float centerHeight = 0.0f;

        float screenWidth = activity.screenWidth;
        float screenHeight = activity.screenHeight;

        // If screenHeight is 0, this gives infinity (which takes the wider-than-16:9 branch) or
        // NaN (which matches no branch).
        float currentAspectRatio = screenWidth / screenHeight;

        // Content is fitted to a 16:9 area
        if (currentAspectRatio > 1.7777778f) {
            // Wider than 16:9: full height, with the extra width split evenly between the side
            // spacers. For example, at 2400x1080 the 16:9 width is 1920, so each side gets 240 and
            // contentWidth is 1920.
            contentHeight = screenHeight;
            contentLeftSpacing = ((screenWidth) - (1.7777778f * screenHeight)) / 2;
            contentRightSpacing = contentLeftSpacing;
            contentWidth = screenWidth - contentRightSpacing - contentLeftSpacing;
            contentTopSpacing = 0;
            contentBottomSpacing = 0;
            contentTopSpacing = 0;
            centerWidth = contentWidth;
            centerHeight = contentHeight;
        }
        else if (currentAspectRatio < 1.7777778f) {
            // Narrower than 16:9: full width, and all the leftover height goes to the bottom
            // spacer, so the content sits at the top. For example, at 1600x1200 the 16:9 height is
            // 900, so heightRemoved is 300 and contentHeight is 900.
            float heightRemoved = screenHeight - (screenWidth / 1.7777778f);
            contentHeight = screenHeight - heightRemoved;
            contentWidth = screenWidth;
            contentLeftSpacing = 0;
            contentTopSpacing = 0;
            contentBottomSpacing = heightRemoved;
            contentRightSpacing = 0;
            centerWidth = contentWidth;
            centerHeight = contentHeight;
        }
        else if (currentAspectRatio == 1.7777778f) {
            contentWidth = screenWidth;
            contentHeight = screenHeight;
            contentLeftSpacing = 0;
            contentTopSpacing = 0;
            contentBottomSpacing = 0;
            contentRightSpacing = 0;
            centerWidth = contentWidth;
            centerHeight = contentHeight;
        }

        LinearLayout leftSpacingLayout = view.findViewById(R.id.ll_top_bar_content_left_spacing);
        // The casts to LinearLayout.LayoutParams require each of these layouts to sit inside a
        // LinearLayout in top_bar_layout.
        LinearLayout.LayoutParams leftSpacingLayoutParams = (LinearLayout.LayoutParams) leftSpacingLayout.getLayoutParams();
        // The int cast drops fractions, so the spacers can come out up to a pixel smaller than the
        // computed values.
        leftSpacingLayoutParams.width = (int) contentLeftSpacing;
        leftSpacingLayout.setLayoutParams(leftSpacingLayoutParams);
        LinearLayout rightSpacingLayout = view.findViewById(R.id.ll_top_bar_content_right_spacing);
        LinearLayout.LayoutParams rightSpacingLayoutParams = (LinearLayout.LayoutParams) rightSpacingLayout.getLayoutParams();
        rightSpacingLayoutParams.width = (int) contentRightSpacing;
        rightSpacingLayout.setLayoutParams(rightSpacingLayoutParams);

        LinearLayout horizontalCenter = view.findViewById(R.id.ll_top_bar_content_horizontal_center);
        LinearLayout.LayoutParams horizontalCenterLayoutParams = (LinearLayout.LayoutParams) horizontalCenter.getLayoutParams();
        // The centre width is set explicitly so the bar spans exactly the 16:9 width between the
        // side spacers.
        horizontalCenterLayoutParams.width = (int) centerWidth;
        horizontalCenter.setLayoutParams(horizontalCenterLayoutParams);

        LinearLayout topSpacingLayout = view.findViewById(R.id.ll_top_bar_content_top_spacing);
        LinearLayout.LayoutParams topSpacingLayoutParams = (LinearLayout.LayoutParams) topSpacingLayout.getLayoutParams();
        topSpacingLayoutParams.height = (int) contentTopSpacing;
        topSpacingLayout.setLayoutParams(topSpacingLayoutParams);
        LinearLayout bottomSpacingLayout = view.findViewById(R.id.ll_top_bar_content_bottom_spacing);
        LinearLayout.LayoutParams bottomSpacingLayoutParams = (LinearLayout.LayoutParams) bottomSpacingLayout.getLayoutParams();
        bottomSpacingLayoutParams.height = (int) contentBottomSpacing;
        bottomSpacingLayout.setLayoutParams(bottomSpacingLayoutParams);

        LinearLayout verticalCenter = view.findViewById(R.id.ll_top_bar_content_vertical_center);
        LinearLayout.LayoutParams verticalCenterLayoutParams = (LinearLayout.LayoutParams) verticalCenter.getLayoutParams();
        // Together with the top and bottom spacers, this makes the vertical sizes add back up to
        // the screen height.
        verticalCenterLayoutParams.height = (int) centerHeight;

        verticalCenter.setLayoutParams(verticalCenterLayoutParams);

        ImageView backButton = view.findViewById(R.id.iv_top_bar_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        ImageView homeButton = view.findViewById(R.id.iv_top_bar_home_button);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The freshly inflated view is passed because getView() does not yet return it while
        // onCreateView is running.
        updateCoins(view);
        updateGems(view);
        updateTickets(view);
        updateStarPoints(view);

        // Removes itself on the first layout pass, and the flag makes the body run only on that
        // pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before anything else, so later layout passes never call
                // it again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if(!isFragmentAnimationShown) {
                    isFragmentAnimationShown = true;
                }
            }
        });


        return view;
    }


    //Resource Methods
    public void updateCoins(View passedView) {
        // Prefers the caller's view and falls back to the fragment's current view, which is null
        // before onCreateView returns and after the view is destroyed.
        View useView = passedView;
        if(useView == null) useView = getView();

        if(useView != null) {
            ImageView coinCountImageView = useView.findViewById(R.id.iv_top_bar_coins_count_content);

            // Each call builds a new UniversalTextView from the current activity.coinCount and
            // replaces the image, so it must be called again whenever the count changes.
            UniversalTextView coinCountTextView = new UniversalTextView(activity, 138, 58, String.valueOf(activity.coinCount), Color.WHITE, 0.65f, "Center", 0, false);

            coinCountImageView.setImageBitmap(coinCountTextView.getUniversalBitmap());

            int coinCountContentWidth = coinCountTextView.getUniversalBitmap().getWidth();
            int coinCountContentHeight = coinCountTextView.getUniversalBitmap().getHeight();
        }
    }

    public void updateGems(View passedView) {
        View useView = passedView;
        if(useView == null) useView = getView();

        if(useView != null) {
            ImageView gemCountImageView = useView.findViewById(R.id.iv_top_bar_gems_count_content);

            // Rendered the same way as the coins, from activity.gemCount.
            UniversalTextView gemCountTextView = new UniversalTextView(activity, 138, 58, String.valueOf(activity.gemCount), Color.WHITE, 0.65f, "Center", 0, false);

            gemCountImageView.setImageBitmap(gemCountTextView.getUniversalBitmap());
        }
    }

    public void updateTickets(View passedView) {
        View useView = passedView;
        if(useView == null) useView = getView();

        if(useView != null) {
            ImageView ticketCountImageView = useView.findViewById(R.id.iv_top_bar_tickets_count_content);

            // Tickets get a narrower bitmap (122 wide) than the other three counts (138 wide); the
            // rest matches the coins.
            UniversalTextView ticketCountTextView = new UniversalTextView(activity, 122, 58, String.valueOf(activity.ticketCount), Color.WHITE, 0.65f, "Center", 0, false);

            ticketCountImageView.setImageBitmap(ticketCountTextView.getUniversalBitmap());
        }
    }

    public void updateStarPoints(View passedView) {
        View useView = passedView;
        if(useView == null) useView = getView();

        if(useView != null) {
            ImageView starPointsCountImageView = useView.findViewById(R.id.iv_top_bar_star_points_count_content);

            // Rendered from activity.starPointCount, with the same size and style as the coins.
            UniversalTextView starPointsCountTextView = new UniversalTextView(activity, 138, 58, String.valueOf(activity.starPointCount), Color.WHITE, 0.65f, "Center", 0, false);

            starPointsCountImageView.setImageBitmap(starPointsCountTextView.getUniversalBitmap());
        }
    }

    /**
     * Shows both navigation buttons together; like the other helpers, it is a no-op when no view
     * is available.
     */
    public void showBackHomeButton(View passedView) {
        View useView = passedView;
        if(useView == null) useView = getView();

        if(useView != null) {
            ImageView backButton = useView.findViewById(R.id.iv_top_bar_back_button);
            backButton.setVisibility(View.VISIBLE);

            ImageView homeButton = useView.findViewById(R.id.iv_top_bar_home_button);
            homeButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideBackHomeButton(View passedView) {
        View useView = passedView;
        if(useView == null) useView = getView();

        if(useView != null) {
            ImageView backButton = useView.findViewById(R.id.iv_top_bar_back_button);
            // INVISIBLE rather than GONE keeps the buttons' space in the layout, so hiding them
            // does not shift the rest of the bar.
            backButton.setVisibility(View.INVISIBLE);

            ImageView homeButton = useView.findViewById(R.id.iv_top_bar_home_button);
            homeButton.setVisibility(View.INVISIBLE);
        }
    }

    public void showTopBar(View passedView) {
        View useView = passedView;
        if(useView == null) useView = getView();

        if(useView != null) {
            // Only the horizontal centre is shown again; the spacer sizes set in onCreateView are
            // left unchanged.
            LinearLayout horizontalCenter = useView.findViewById(R.id.ll_top_bar_content_horizontal_center);
            horizontalCenter.setVisibility(View.VISIBLE);
        }
    }

    public void hideTopBar(View passedView) {
        View useView = passedView;
        if(useView == null) useView = getView();

        if(useView != null) {
            // Hides only the centre content, with INVISIBLE, so the spacers and the overall layout
            // size stay the same.
            LinearLayout horizontalCenter = useView.findViewById(R.id.ll_top_bar_content_horizontal_center);
            horizontalCenter.setVisibility(View.INVISIBLE);
        }
    }


    //Destroy State
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the activity reference along with the view; the update methods dereference
        // activity, so they must not be called after this point.
        activity = null;
    }
}
