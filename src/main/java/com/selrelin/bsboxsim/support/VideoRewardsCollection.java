/*
 * Picks three different rewards out of five fixed ones for the video reward boxes, building a
 * fresh candidate list on each call.
 */
package com.selrelin.bsboxsim.support;

import com.selrelin.bsboxsim.MainActivity;

import java.util.ArrayList;

public class VideoRewardsCollection {

    public MainActivity activity = null;

    public static ArrayList<VideoRewardsItem> get3RandomRewardItems() {

        ArrayList<VideoRewardsItem> itemsForRandom = new ArrayList<>();
        itemsForRandom.add(new VideoRewardsItem("Gems", 100));
        itemsForRandom.add(new VideoRewardsItem("Coins", 1000));
        itemsForRandom.add(new VideoRewardsItem("PowerPoints", 200));
        itemsForRandom.add(new VideoRewardsItem("Doubler", 1500));
        itemsForRandom.add(new VideoRewardsItem("MegaBox", 1));

        //Select 3 of these randomly for the three boxes.
        ArrayList<VideoRewardsItem> itemsThatWillShow = new ArrayList<>();

        for(int i=0; i<3; i++) {
            int randomIndex = MainActivity.getRandomNumberBetween(0, itemsForRandom.size()-1);
            itemsThatWillShow.add(itemsForRandom.get(randomIndex));
            // Removing the picked entry means the next draw comes from what is left, so five
            // candidates become four, then three, and no entry repeats.
            itemsForRandom.remove(randomIndex);
        }

        return itemsThatWillShow;
    }

}
