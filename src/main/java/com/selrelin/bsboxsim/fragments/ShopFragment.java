/*
 * Runs the shop screen. onCreate builds a fixed price list of seven offers, and onCreateView draws
 * one tappable image row per offer between two spacer images. Each row's click handler checks and
 * deducts the matching balance on the shared MainActivity, then hands off by opening a box,
 * setting activity.currentBox or showing power-point selection. Insufficient balance instead shows
 * a notification and keeps the shop open. Two background icon images drift diagonally in endless
 * loops offset by half a cycle. Those loops are cancelled in onDestroyView, and
 * dismissShopFragment removes the screen and resumes the ProfileFragment's animation if one is
 * present.
 */
package com.selrelin.bsboxsim.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.box.CoinBox;
import com.selrelin.bsboxsim.box.DoublerBox;
import com.selrelin.bsboxsim.box.GemBox;
import com.selrelin.bsboxsim.box.TicketsBox;
import com.selrelin.bsboxsim.customviews.CustomImageView;
import com.selrelin.bsboxsim.customviews.ShopItemView;
import com.selrelin.bsboxsim.customviews.UniversalTextView;
import com.selrelin.bsboxsim.support.ShopItem;
import com.selrelin.bsboxsim.support.SoundRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

import java.util.ArrayList;

/**
 * Fragment whose rows are built from shopItemList, so the order of that list is the top-to-bottom
 * order on screen.
 */
public class ShopFragment extends Fragment {

    //Variables
    public MainActivity activity;
    /**
     * Filled once in onCreate; each entry's name picks the purchase branch in the row click
     * handler, its currency is drawn by ShopItemView, and its price is the amount checked and
     * deducted.
     */
    public ArrayList<ShopItem> shopItemList;
    public int availableCount = 0;
    /**
     * Kept as fields only so onDestroyView can cancel these infinitely repeating sets; the
     * one-shot 30-second set for icon 1 is a local and is not kept.
     */
    private AnimatorSet animatorSet11;
    private AnimatorSet animatorSet22;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached because every click handler and helper reads and changes balances and state on
        // this activity; it is set back to null in onDestroyView.
        activity = (MainActivity) getActivity();

        //Setup item content list
        shopItemList = new ArrayList<>();
        // A name that matches no branch in the click handler would render a row that only plays
        // the click sound, so added names need a matching branch.
        shopItemList.add(new ShopItem("PowerPoints", "Gem", 95));
        shopItemList.add(new ShopItem("Doubler", "Gem", 50));
        shopItemList.add(new ShopItem("Tickets", "Gem", 30));
        shopItemList.add(new ShopItem("Coins", "Gem", 100));
        shopItemList.add(new ShopItem("Gems", "Coin", 1200));
        shopItemList.add(new ShopItem("BigBox", "StarPoint", 500));
        shopItemList.add(new ShopItem("MegaBox", "StarPoint", 1500));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate layout
        View canvas = inflater.inflate(R.layout.shop_layout, container, false);

        //Layout size variables
        final int layoutWidth = activity.screenWidth;
        // Screen size is read from the activity's cached fields rather than measured from the
        // layout.
        final int layoutHeight = activity.screenHeight;

        //Reference views
        ImageView ivBackButton = (ImageView) canvas.findViewById(R.id.iv_shop_back_button);
        // Back and Home both play the same sound and run the same dismiss path, so neither
        // navigates further than closing this fragment.
        ImageView ivHomeButton = (ImageView) canvas.findViewById(R.id.iv_shop_home_button);
        ImageView ivShopTitle = (ImageView) canvas.findViewById(R.id.iv_shop_title_content);

        //Implementation focused section
        //-------------------------------------------------- -----
        //OnClickListener for button Back
        ivBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Play audio
                activity.playSound(SoundRetriever.getSound("ButtonBack"));

                dismissShopFragment();
            }
        });

        //OnClickListener for button Home
        ivHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Play audio
                activity.playSound(SoundRetriever.getSound("ButtonBack"));

                dismissShopFragment();
            }
        });

        //-------------------------------------------------- -----

        //Create header content
        UniversalTextView ut = new UniversalTextView(activity, 481, 88, TextRetriever.getString_Shop(activity.language), Color.WHITE,
                0.725F, "Center", 0.025F, true);

        //Set bitmap for header content
        ivShopTitle.setImageBitmap(ut.getUniversalBitmap());

        //Reference item parent layout and declare view variable
        LinearLayout llItemList = (LinearLayout) canvas.findViewById(R.id.ll_shop_item_list);

        //Create top spacer
        CustomImageView spacer_top = new CustomImageView(activity);
        // Width MATCH_PARENT with adjustViewBounds and FIT_CENTER makes the spacer scale to full
        // row width while keeping its image aspect ratio; the item rows below use the same
        // settings so all rows line up.
        spacer_top.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        spacer_top.setAdjustViewBounds(true);
        spacer_top.setScaleType(ImageView.ScaleType.FIT_CENTER);
        spacer_top.setImageResource(R.drawable.shop_item_spacer);

        //Add top spacer
        llItemList.addView(spacer_top);

        //Create item views
        for(int index = 0; index < shopItemList.size(); index++){

            //Retrieve each item
            final ShopItem item = shopItemList.get(index);
            // Copied into final locals so the anonymous click listener created in this iteration
            // captures this item's values and not a later one's.
            final String name = item.name;
            final String currency = item.currency;
            final int price = item.price;

            //Crate view for item
            ShopItemView itemView = new ShopItemView(activity, item);

            //Create image view for custom item view
            CustomImageView itemRow = new CustomImageView(activity);
            itemRow.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            itemRow.setAdjustViewBounds(true);
            itemRow.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Per-row scale values on the custom view, set before the bitmap and listener for
            // every item row but not for the spacers.
            itemRow.clickScaleX = 0.93F;
            itemRow.clickScaleY = 0.975F;
            // The whole row, including label and price, is one bitmap drawn by ShopItemView, so
            // changing its text means changing that class, not a layout.
            itemRow.setImageBitmap(itemView.getShopItemBitmap());

            //Implementation focused section
            //-------------------------------------------------- -----
            //OnClickListener for itemRow
            itemRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //Play audio
                    activity.playSound(SoundRetriever.getSound("ButtonClick"));

                    //Check item name
                    if(name.equals("PowerPoints")){

                        //Check if available gem count is sufficient
                        if(activity.gemCount >= price){

                            //Decrease player's current gem count
                            activity.increaseGems(-price);

                            //Show fragment for power point selection
                            activity.showPowerPointSelectionFragment(220);

                            //Close this fragment
                            dismissShopFragment();
                        }
                        else {

                            activity.showNotificationFragment(TextRetriever.getString_InsufficientGems(activity.language));
                        }
                    }
                    else if(name.equals("Doubler")){

                        //Check if available gem count is sufficient
                        if(activity.gemCount >= price){

                            //Decrease player's current gem count
                            activity.increaseGems(-price);

                            //Set current box to be obtained
                            DoublerBox aDoublerBox = new DoublerBox(activity, 1000);
                            // currentBox is assigned before showBoxObtainFragment is called, and
                            // the same order is kept in the Tickets, Coins and Gems branches.
                            activity.currentBox = aDoublerBox;

                            //Show obtain fragment
                            activity.showBoxObtainFragment("Doubler");

                            //Close this fragment
                            dismissShopFragment();
                        }
                        else {

                            activity.showNotificationFragment(TextRetriever.getString_InsufficientGems(activity.language));
                        }
                    }
                    else if(name.equals("Tickets")){

                        //Check if available gem count is sufficient
                        if(activity.gemCount >= price){

                            //Decrease player's current gem count
                            activity.increaseGems(-price);

                            //Set current box to be obtained
                            TicketsBox aTicketsBox = new TicketsBox(activity, 20);
                            // Example: with 40 gems, buying Tickets at price 30 leaves 10 gems;
                            // with 20 gems the else branch only shows the insufficient-gems
                            // notification.
                            activity.currentBox = aTicketsBox;

                            //Show obtain fragment
                            activity.showBoxObtainFragment("Tickets");

                            //Close this fragment
                            dismissShopFragment();
                        }
                        else {

                            activity.showNotificationFragment(TextRetriever.getString_InsufficientGems(activity.language));
                        }
                    }
                    else if(name.equals("Coins")){

                        //Check if available gem count is sufficient
                        if(activity.gemCount >= price){

                            //Decrease player's current gem count
                            activity.increaseGems(-price);

                            //Set current box to be obtained
                            CoinBox aCoinBox = new CoinBox(activity, 1000);
                            activity.currentBox = aCoinBox;

                            //Show obtain fragment
                            activity.showBoxObtainFragment("Coins");

                            //Close this fragment
                            dismissShopFragment();
                        }
                        else {

                            activity.showNotificationFragment(TextRetriever.getString_InsufficientGems(activity.language));
                        }
                    }
                    else if(name.equals("Gems")){

                        //Check if available coin count is sufficient
                        if(activity.coinCount >= price){

                            //Decrease player's current coin count
                            activity.increaseCoins(-price);

                            //Set current box to be obtained
                            GemBox aGemBox = new GemBox(activity, 100);
                            activity.currentBox = aGemBox;

                            //Show obtain fragment
                            activity.showBoxObtainFragment("Gems");

                            //Close this fragment
                            dismissShopFragment();
                        }
                        else {

                            activity.showNotificationFragment(TextRetriever.getString_InsufficientCoins(activity.language));
                        }
                    }
                    else if(name.equals("BigBox")){

                        //Check if available star point count is sufficient
                        if(activity.starPointCount >= price){

                            //Decrease player's current star point count
                            activity.increaseStarPoints(-price);

                            //Open Big Box
                            activity.openBigBox();

                            //Close this fragment
                            dismissShopFragment();
                        }
                        else {

                            activity.showNotificationFragment(TextRetriever.getString_InsufficientCoins(activity.language));
                        }
                    }
                    else if(name.equals("MegaBox")){

                        //Check if available star point count is sufficient
                        if(activity.starPointCount >= price){

                            //Decrease player's current star point count
                            activity.increaseStarPoints(-price);

                            //Open Mega Box
                            activity.openMegaBox();

                            //Close this fragment
                            dismissShopFragment();
                        }
                        else {

                            activity.showNotificationFragment(TextRetriever.getString_InsufficientCoins(activity.language));
                        }
                    }
                }
            });
            //-------------------------------------------------- -----

            //Add item row to item layout
            llItemList.addView(itemRow);
        }

        //Create bottom spacer
        CustomImageView spacer_bottom = new CustomImageView(activity);
        spacer_bottom.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        spacer_bottom.setAdjustViewBounds(true);
        spacer_bottom.setScaleType(ImageView.ScaleType.FIT_CENTER);
        spacer_bottom.setImageResource(R.drawable.shop_item_spacer);

        //Add bottom spacer
        llItemList.addView(spacer_bottom);

        //Update background
        updateBackground(canvas);

        //Start animation
        animateBackgroundFloatingIcons(canvas);

        // The animation is started before the view is attached, and its loops keep running until
        // onDestroyView cancels the stored sets.
        return canvas;
    }

    //Utility methods
    public void updateBackground(View view){

        // Callers outside view creation may pass null to use the fragment's current view; if the
        // fragment has no view yet, nothing is updated.
        if(view == null){

            view = getView();
        }

        if(view != null){

            //Update background according to selected color
            ImageView ivBackground = (ImageView) view.findViewById(R.id.iv_shop_background);

            // Only "Blue", "Red" and "Green" change the image; any other value leaves whatever the
            // layout's background ImageView already shows.
            if(activity.backgroundColor.equals("Blue")){

                ivBackground.setImageResource(R.drawable.brawler_profile_background);
            }
            else if(activity.backgroundColor.equals("Red")){

                ivBackground.setImageResource(R.drawable.bs_red_background);
            }
            else if(activity.backgroundColor.equals("Green")){

                ivBackground.setImageResource(R.drawable.bs_green_background);
            }

            //Update floating icons
            ImageView b1 = (ImageView) view.findViewById(R.id.iv_shop_background_floating_icons_1);
            // Both floating icon views get the same drawable, because the animation below moves
            // them as two copies on a shared path.
            b1.setImageResource(R.drawable.bs_background_skull_icons);
            ImageView b2 = (ImageView) view.findViewById(R.id.iv_shop_background_floating_icons_2);
            b2.setImageResource(R.drawable.bs_background_skull_icons);
        }
    }

    /**
     * Moves the two icon images along a line tilted 10 degrees from vertical, each looping from
     * bottom-left to top-right at the same speed, half a cycle apart; passing null falls back to
     * getView().
     */
    public void animateBackgroundFloatingIcons(View view){

        if(view == null){

            view = getView();
        }

        if(view != null){

            //Calculate maximum distance
            float multiplier = 1.35F;
            // Example: screenHeight 1000 gives maximumDistance 1350, and the scale below is then
            // always 1.35 whatever the height, because the height cancels out.
            float maximumDistance = activity.screenHeight * multiplier;

            //Calculate scale for icons
            float scale = maximumDistance / activity.screenHeight;

            //Declare variable for item distance
            float xDist;
            float yDist;

            //Calculate translation x-axis and y-axis for icon 1
            float iconAngle1 = 10;
            // Splits the travel into axes for a 10-degree tilt. With maximumDistance 1350, xDist
            // is about 1350 × 0.1736 ≈ 234.4 and yDist is about 1350 × 0.9848 ≈ 1329.5.
            xDist = (float) (maximumDistance * Math.sin(Math.toRadians(iconAngle1)));
            yDist = (float) (maximumDistance * Math.cos(Math.toRadians(iconAngle1)));

            //Values retriever for icon 1
            final ImageView bg_1 = (ImageView) view.findViewById(R.id.iv_shop_background_floating_icons_1);
            // The image is rotated by the same 10 degrees as the travel direction, so its content
            // lines up with the path it moves along.
            bg_1.setRotation(iconAngle1);
            bg_1.setScaleX(scale);
            bg_1.setScaleY(scale);

            //Values retriever for icon 2
            final ImageView bg_2 = (ImageView) view.findViewById(R.id.iv_shop_background_floating_icons_2);
            bg_2.setRotation(iconAngle1);
            bg_2.setScaleX(scale);
            bg_2.setScaleY(scale);
            // Icon 2 starts at the bottom-left end (-xDist, +yDist), while icon 1 starts at the
            // centre (0, 0), which puts them half a path apart.
            bg_2.setTranslationX(-xDist);
            bg_2.setTranslationY(yDist);

            //Animation focused section
            //-------------------------------------------------- -----

            //Play background animation 1
            ObjectAnimator animationTranslationX = ObjectAnimator.ofFloat(bg_1, View.TRANSLATION_X,
                    0, xDist);
            // The first leg takes icon 1 from the centre to the top-right end (+xDist, -yDist).
            // That is half the full path in 30 s, the same speed as the 60-second full loops.
            ObjectAnimator animationTranslationY = ObjectAnimator.ofFloat(bg_1, View.TRANSLATION_Y,
                    0, -yDist);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animationTranslationX, animationTranslationY);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(30000);
            animatorSet.start();

            //Play background animation 2
            ObjectAnimator animationTranslationX22 = ObjectAnimator.ofFloat(bg_2, View.TRANSLATION_X,
                    -xDist, xDist);
            // RESTART jumps back to the start value each cycle instead of reversing, so the icon
            // always travels one way and reappears at the bottom-left.
            animationTranslationX22.setRepeatMode(ValueAnimator.RESTART);
            animationTranslationX22.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator animationTranslationY22 = ObjectAnimator.ofFloat(bg_2, View.TRANSLATION_Y,
                    yDist, -yDist);
            animationTranslationY22.setRepeatMode(ValueAnimator.RESTART);
            animationTranslationY22.setRepeatCount(ValueAnimator.INFINITE);

            animatorSet22 = new AnimatorSet();
            animatorSet22.playTogether(animationTranslationX22, animationTranslationY22);
            animatorSet22.setInterpolator(new LinearInterpolator());
            // A full bottom-left to top-right pass of 2 × maximumDistance takes 60 s.
            animatorSet22.setDuration(60000);
            animatorSet22.start();

            //Animation focused section
            //-------------------------------------------------- -----

            //Play background animation 1 (Again)
            ObjectAnimator animationTranslationX11 = ObjectAnimator.ofFloat(bg_1, View.TRANSLATION_X,
                    -xDist, xDist);
            animationTranslationX11.setRepeatMode(ValueAnimator.RESTART);
            animationTranslationX11.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator animationTranslationY11 = ObjectAnimator.ofFloat(bg_1, View.TRANSLATION_Y,
                    yDist, -yDist);
            animationTranslationY11.setRepeatMode(ValueAnimator.RESTART);
            animationTranslationY11.setRepeatCount(ValueAnimator.INFINITE);

            // Icon 1's endless loop uses the same path and duration as icon 2's. Its 30-second
            // start delay lets it begin exactly when the first leg ends, so it takes over from the
            // bottom-left while icon 2 is at the centre.
            animatorSet11 = new AnimatorSet();
            animatorSet11.playTogether(animationTranslationX11, animationTranslationY11);
            animatorSet11.setInterpolator(new LinearInterpolator());
            animatorSet11.setDuration(60000);
            animatorSet11.setStartDelay(30000);    //Wait for the first animation of icon 1 to finish
            animatorSet11.start();
        }
    }

    /**
     * Finds this fragment through the FragmentManager by the tag "ShopFragment" rather than using
     * this, so it removes nothing unless the fragment was added under that tag.
     */
    public void dismissShopFragment(){

        FragmentManager fm = getFragmentManager();

        // getFragmentManager() is null once the fragment is detached, so a late click after
        // detaching does nothing.
        if(fm != null){

            //Check for current ProfileFragment
            ProfileFragment pf = (ProfileFragment)getFragmentManager().findFragmentByTag("ProfileFragment");
            // If a ProfileFragment is tagged in the same manager, its icons are refreshed and its
            // animation resumed before this fragment is removed.
            if(pf != null){

                pf.updateBackgroundFloatingIcons(null);
                pf.resumeAnimation();
            }

            //Find fragment
            ShopFragment fragment = (ShopFragment)fm.findFragmentByTag("ShopFragment");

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
     * Cancels both stored infinite animator sets so they stop moving views that are being
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(animatorSet11 != null){
            animatorSet11.cancel();
        }
        if(animatorSet22 != null){
            animatorSet22.cancel();
        }
        // Cleared last, after the cancels that did not need it, so this fragment no longer holds
        // the activity once its view is gone.
        activity = null;
    }
}
