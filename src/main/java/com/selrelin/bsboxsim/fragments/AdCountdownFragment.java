/*
 * Shows a short countdown screen before an interstitial ad, inside a 6:1 content area centered on
 * the screen by spacer layouts. onCreateView reads the ad network from the arguments, sizes the
 * views, then starts a Timer that ticks every 900 ms. Each tick moves to the UI thread, lowers the
 * countdown and swaps the icon. At zero it asks the activity for that network's interstitial or
 * for the home ad fragment, then cancels the timer and removes itself. Clearing the activity field
 * in onDestroyView tells pending ticks to stop and dismiss.
 */
package com.selrelin.bsboxsim.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.support.ResourceRetriever;

import java.util.Timer;
import java.util.TimerTask;

public class AdCountdownFragment extends Fragment {

	/**
	 * Set in onCreate and cleared in onDestroyView; the timer callbacks treat null as the signal
	 * to stop and dismiss.
	 */
	public MainActivity activity;
	/**
	 * Runs its task on a background thread, so each tick hands its work to the main thread; set to
	 * null after cancel so the cancel happens at most once.
	 */
	public Timer adCountdownTimer;
	/**
	 * Size of the fitted 6:1 area, filled in by onCreateView.
	 */
	public float contentWidth = 0.0f;
	public float contentHeight = 0.0f;
	public String adNetwork = "None";
	/**
	 * Reset to 0 when the countdown reaches 1, so only overlay clicks in the final interval count;
	 * 3 or more route to the home ad instead of the interstitial.
	 */
	public int backgroundClickCount = 0;
	/**
	 * Drops by one per tick: 3 to 2 at about 900 ms, to 1 at 1800 ms, to 0 at 2700 ms.
	 */
	public int countdown = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity)getActivity();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Bundle source = getArguments();
		// With the default "None" no network branch matches, so unless 3 clicks were counted the
		// countdown ends without showing any ad.
		adNetwork = source.getString("AdNetwork", "None");

        final View rootView = inflater.inflate(R.layout.ad_countdown_layout, container, false);

		float screenWidth = activity.screenWidth;
		float screenHeight = activity.screenHeight;
		float screenAspectRatio = screenWidth/screenHeight;
		float horizontalSpacing = 0.0f;
		float horizontalCenter = 0.0f;
		float verticalSpacing = 0.0f;
		float verticalCenter = 0.0f;
		// Fit a 6:1 content area into the screen, padding the remaining space evenly on both sides.
		if (screenAspectRatio > 6.0f) {
			// Screen too wide: for 2400x300, ratio 8 gives horizontal spacing (2400 - 1800)/2 =
			// 300 per side, a 1800 wide center and the full 300 height.
			horizontalSpacing = (screenWidth - 6.0f * screenHeight)/2.0f;
			horizontalCenter = screenWidth - horizontalSpacing - horizontalSpacing;
			verticalCenter = screenHeight;
			contentWidth = horizontalCenter;
			contentHeight = verticalCenter;
		} else if (screenAspectRatio == 6.0f) {
			horizontalCenter = screenWidth;
			verticalCenter = screenHeight;
			contentWidth = horizontalCenter;
			contentHeight = verticalCenter;
		} else if (screenAspectRatio < 6.0f) {
			// Screen too tall: for 1920x1080, vertical spacing is (1080 - 320)/2 = 380 per side,
			// leaving a 320 high band at full width.
			verticalSpacing = (screenHeight - screenWidth/6.0f)/2.0f;
			verticalCenter = screenHeight - verticalSpacing - verticalSpacing;
			horizontalCenter = screenWidth;
			contentWidth = horizontalCenter;
			contentHeight = verticalCenter;
		}
		LinearLayout leftSpacing = (LinearLayout)rootView.findViewById(R.id.ll_ad_countdown_content_left_spacing);
		LinearLayout.LayoutParams leftSpacing_params = (LinearLayout.LayoutParams)leftSpacing.getLayoutParams();
		// Casts truncate, so fractional pixels are dropped from each spacer and center size.
		leftSpacing_params.width = (int)horizontalSpacing;
		leftSpacing.setLayoutParams(leftSpacing_params);
		LinearLayout rightSpacing = (LinearLayout)rootView.findViewById(R.id.ll_ad_countdown_content_right_spacing);
		LinearLayout.LayoutParams rightSpacing_params = (LinearLayout.LayoutParams)rightSpacing.getLayoutParams();
		rightSpacing_params.width = (int)horizontalSpacing;
		rightSpacing.setLayoutParams(rightSpacing_params);
		LinearLayout horizontalCenterLayout = (LinearLayout)rootView.findViewById(R.id.ll_ad_countdown_content_horizontal_center);
		LinearLayout.LayoutParams horizontalCenterLayout_params = (LinearLayout.LayoutParams)horizontalCenterLayout.getLayoutParams();
		horizontalCenterLayout_params.width = (int)horizontalCenter;
		horizontalCenterLayout.setLayoutParams(horizontalCenterLayout_params);
		LinearLayout topSpacing = (LinearLayout)rootView.findViewById(R.id.ll_ad_countdown_content_top_spacing);
		LinearLayout.LayoutParams topSpacing_params = (LinearLayout.LayoutParams)topSpacing.getLayoutParams();
		topSpacing_params.height = (int)verticalSpacing;
		topSpacing.setLayoutParams(topSpacing_params);
		LinearLayout bottomSpacing = (LinearLayout)rootView.findViewById(R.id.ll_ad_countdown_content_bottom_spacing);
		LinearLayout.LayoutParams bottomSpacing_params = (LinearLayout.LayoutParams)bottomSpacing.getLayoutParams();
		bottomSpacing_params.height = (int)verticalSpacing;
		bottomSpacing.setLayoutParams(bottomSpacing_params);
		LinearLayout verticalCenterLayout = (LinearLayout)rootView.findViewById(R.id.ll_ad_countdown_content_vertical_center);
		LinearLayout.LayoutParams verticalCenterLayout_params = (LinearLayout.LayoutParams)verticalCenterLayout.getLayoutParams();
		verticalCenterLayout_params.height = (int)verticalCenter;
		verticalCenterLayout.setLayoutParams(verticalCenterLayout_params);
		LinearLayout frontOverlay = (LinearLayout)rootView.findViewById(R.id.ll_ad_countdown_front_overlay);
		frontOverlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backgroundClickCount++;
			}
		});
		ImageView textOverlay = (ImageView)rootView.findViewById(R.id.iv_ad_countdown_text_overlay);
		textOverlay.setImageResource(ResourceRetriever.getImage_AdCountdownTextOverlay(activity.language));

		adCountdownTimer = new Timer();
		// First run after 900 ms, then every 900 ms.
		adCountdownTimer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				if (activity != null) {
					// Views and fragment transactions must be touched on the main thread.
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Checked again because onDestroyView may clear activity between the
							// post and this run.
							if (activity != null) {
								countdown--;
								if (countdown == 2) {
									setCountdownIcon(2);
								} else if (countdown == 1) {
									backgroundClickCount = 0;
									setCountdownIcon(1);
								} else if (countdown == 0) {
									// Show the ad.
									if (backgroundClickCount < 3) {
										// Show the requested ad type based on the AdNetwork argument.
										if (adNetwork.equals("Admob")) {
											activity.showAdmobInterstitial();
										} else if (adNetwork.equals("Unity")) {
											activity.showUnityInterstitial();
										} else if (adNetwork.equals("Facebook")) {
											activity.showFacebookInterstitial();
										} else if (adNetwork.equals("Chartboost")) {
											activity.showChartboostInterstitial();
										} else if (adNetwork.equals("Mopub")) {
											activity.showMopubInterstitial();
										}
									} else {
										// User clicked the background 3 or more times, so show the Home ad fragment instead.
										activity.showHomeAdFragment();
									}
									// Dismiss this fragment.
									if (adCountdownTimer != null) {
										// Cancelled before dismissing so no further tick runs
										// against a removed fragment.
										adCountdownTimer.cancel();
										adCountdownTimer = null;
									}
									dismissAdCountdownFragment();
								}
							} else {
								// The view was destroyed after the tick was posted, so the
								// countdown is abandoned without showing an ad.
								if (adCountdownTimer != null) {
									adCountdownTimer.cancel();
									adCountdownTimer = null;
								}
								dismissAdCountdownFragment();
							}
						}
					});
				} else {
					// runOnUiThread needs the activity, so the main looper is used to reach the
					// main thread instead.
					new Handler(Looper.getMainLooper()).post(new Runnable() {

						@Override
						public void run() {
							if (adCountdownTimer != null) {
								adCountdownTimer.cancel();
								adCountdownTimer = null;
							}
							dismissAdCountdownFragment();
						}
					});
				}
			}
		}, 900, 900);

		return rootView;
	}

	/**
	 * Any value other than 2 or 1 shows the 3 second icon; does nothing once the view is gone.
	 */
	public void setCountdownIcon(int seconds) {
		View rootView = getView();
		if (rootView != null) {
			ImageView countdownIcon = (ImageView)rootView.findViewById(R.id.iv_ad_countdown_icon);
			if (seconds == 2) {
				countdownIcon.setImageResource(R.drawable.ad_countdown_icon_2sec);
			} else if (seconds == 1) {
				countdownIcon.setImageResource(R.drawable.ad_countdown_icon_1sec);
			} else {
				countdownIcon.setImageResource(R.drawable.ad_countdown_icon_3sec);
			}
		}
	}

	/**
	 * Looks the fragment up by the tag "AdCountdownFragment" rather than using this instance, so
	 * removal only works if it was added under that tag; silently does nothing without a manager
	 * or a match.
	 */
	public void dismissAdCountdownFragment() {
		FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager != null) {
			AdCountdownFragment fragment = (AdCountdownFragment)fragmentManager.findFragmentByTag("AdCountdownFragment");
			if (fragment != null) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.remove(fragment);
				transaction.commit();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Signals the timer callbacks to cancel and dismiss on their next run.
		activity = null;
	}
}
