/*
 * Sets Brock as a TrophyRoadReward SharpShooter rated 5, 2, 2, 4; outside easy mode, SmallBox
 * never draws it as a new brawler.
 */
package com.selrelin.bsboxsim.brawlers;

public class Brock extends Brawler{
    public Brock(){
        name = "Brock";
        rarity = "TrophyRoadReward";
        type = "SharpShooter";
        offense = 5;
        defense = 2;
        utility = 2;
        superPower = 4;

        englishName = "BROCK";
        spanishName = "BROCK";
        italianName = "BROCK";
        frenchName = "BROCK";
        germanName = "BROCK";
        russianName = "БРОК";
        portugueseName = "BROCK";
        chineseName = "布洛克";
    }
}
