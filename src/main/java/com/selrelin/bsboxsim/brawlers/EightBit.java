/*
 * Builds the brawler whose internal name is "8Bit", the key createBrawler maps here; it is a
 * TrophyRoadReward SharpShooter rated 5, 1, 3, 5 with eight localized names.
 */
package com.selrelin.bsboxsim.brawlers;

public class EightBit extends Brawler {
    public EightBit(){
        name = "8Bit";
        rarity = "TrophyRoadReward";
        type = "SharpShooter";
        offense = 5;
        defense = 1;
        utility = 3;
        superPower = 5;

        englishName = "8-BIT";
        spanishName = "8-BIT";
        italianName = "8-BIT";
        frenchName = "A.R.K.A.D";
        germanName = "8-BIT";
        russianName = "8-БИТ";
        portugueseName = "8-BIT";
        chineseName = "8比特";
    }
}
