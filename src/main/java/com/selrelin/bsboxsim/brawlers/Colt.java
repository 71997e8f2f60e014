/*
 * Defines Colt as a TrophyRoadReward SharpShooter rated offense 5, defense 2, utility 2, super 3;
 * getName returns one of these eight localized names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Colt extends Brawler {
    public Colt(){
        name = "Colt";
        rarity = "TrophyRoadReward";
        type = "SharpShooter";
        offense = 5;
        defense = 2;
        utility = 2;
        superPower = 3;

        englishName = "COLT";
        spanishName = "COLT";
        italianName = "COLT";
        frenchName = "COLT";
        germanName = "COLT";
        russianName = "КОЛЬТ";
        portugueseName = "COLT";
        chineseName = "柯尔特";
    }
}
