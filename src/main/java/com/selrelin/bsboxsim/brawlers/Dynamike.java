/*
 * Defines Dynamike as a TrophyRoadReward Thrower rated offense 5, defense 2, utility 2, super 4,
 * so SmallBox draws it as a new brawler only in easy mode.
 */
package com.selrelin.bsboxsim.brawlers;

public class Dynamike extends Brawler {
    public Dynamike(){
        name = "Dynamike";
        rarity = "TrophyRoadReward";
        type = "Thrower";
        offense = 5;
        defense = 2;
        utility = 2;
        superPower = 4;

        englishName = "DYNAMIKE";
        spanishName = "DYNAMIKE";
        italianName = "DYNAMIKE";
        frenchName = "DYNAMIKE";
        germanName = "DYNAMIKE";
        russianName = "ДИНАМАЙК";
        portugueseName = "DYNAMIKE";
        chineseName = "爆破麦克";
    }
}
