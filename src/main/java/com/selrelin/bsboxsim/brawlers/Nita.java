/*
 * Sets up the Nita brawler with rarity "TrophyRoadReward", Fighter type, four scores and eight
 * localized names, all written into inherited Brawler fields by the constructor.
 */
package com.selrelin.bsboxsim.brawlers;

public class Nita extends Brawler {

    public Nita() {
        name = "Nita";

        rarity = "TrophyRoadReward";
        type = "Fighter";

        offense = 3;
        defense = 4;
        utility = 2;
        superPower = 5;

        englishName = "NITA";
        spanishName = "NITA";
        italianName = "NITA";
        frenchName = "NITA";
        germanName = "NITA";
        russianName = "НИТА";
        portugueseName = "NITA";
        chineseName = "妮塔";
    }
}
