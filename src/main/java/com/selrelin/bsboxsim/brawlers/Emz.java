/*
 * Sets Emz as a TrophyRoadReward Fighter rated 4, 2, 3, 4 for offense, defense, utility and super,
 * with eight display names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Emz extends Brawler {
    public Emz(){
        name = "Emz";
        rarity = "TrophyRoadReward";
        type = "Fighter";
        offense = 4;
        defense = 2;
        utility = 3;
        superPower = 4;

        englishName = "EMZ";
        spanishName = "EMZ";
        italianName = "EMZ";
        frenchName = "ELIZ@";
        germanName = "EMZ";
        russianName = "ЭМЗ";
        portugueseName = "EMZ";
        chineseName = "艾魅";
    }
}
