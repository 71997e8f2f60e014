/*
 * Defines Bull as a TrophyRoadReward Heavyweight whose top rating is defense 4, with offense 3,
 * utility 2, super 3 and eight localized names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Bull extends Brawler{
    public Bull(){
        name = "Bull";
        rarity = "TrophyRoadReward";
        type = "Heavyweight";
        offense = 3;
        defense = 4;
        utility = 2;
        superPower = 3;

        englishName = "BULL";
        spanishName = "BULL";
        italianName = "BULL";
        frenchName = "BULL";
        germanName = "BULL";
        russianName = "БУЛЛ";
        portugueseName = "BULL";
        chineseName = "公牛";
    }
}
