/*
 * Sets Jessie as a TrophyRoadReward Fighter rated 3, 2, 4, 5 for offense, defense, utility and
 * super, with eight display names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Jessie extends Brawler {
    public Jessie(){
        name = "Jessie";
        rarity = "TrophyRoadReward";
        type = "Fighter";
        offense = 3;
        defense = 2;
        utility = 4;
        superPower = 5;

        englishName = "JESSIE";
        spanishName = "JESSIE";
        italianName = "JESSIE";
        frenchName = "JESSIE";
        germanName = "JESSIE";
        russianName = "ДЖЕССИ";
        portugueseName = "JESSIE";
        chineseName = "杰西";
    }
}
