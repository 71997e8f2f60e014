/*
 * Gives Bo the TrophyRoadReward rarity, so SmallBox offers it as a new brawler only in easy mode;
 * it is a Fighter rated 3, 2, 4, 5.
 */
package com.selrelin.bsboxsim.brawlers;

public class Bo extends Brawler {
    public Bo(){
        name = "Bo";
        rarity = "TrophyRoadReward";
        type = "Fighter";
        offense = 3;
        defense = 2;
        utility = 4;
        superPower = 5;

        englishName = "BO";
        spanishName = "BO";
        italianName = "BO";
        frenchName = "BO";
        germanName = "BO";
        russianName = "БО";
        portugueseName = "BO";
        chineseName = "阿渤";
    }
}
