/*
 * Data holder for one trophy road reward: its name key, type, quantity, trophy band and whether it
 * has been collected.
 */
package com.selrelin.bsboxsim.support;

public class TrophyRoadItem {

    public String rewardName = "";
    public String rewardType = "";
    public int rewardQuantity = 1;
    public int minTrophy = 0;
    public int maxTrophy = 0;
    /**
     * Starts false; the constructor does not set it.
     */
    public boolean collected = false;

    public TrophyRoadItem(String rewardName, String rewardType, int rewardQuantity, int minTrophy, int maxTrophy) {
        this.rewardName = rewardName;
        this.rewardType = rewardType;
        this.rewardQuantity = rewardQuantity;
        this.minTrophy = minTrophy;
        this.maxTrophy = maxTrophy;
    }

}
