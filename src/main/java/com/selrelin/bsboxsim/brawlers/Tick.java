/*
 * Sets up the Tick brawler: the constructor writes rarity "TrophyRoadReward", Thrower type,
 * offense 5, defense 1, and eight localized names into inherited Brawler fields.
 */
package com.selrelin.bsboxsim.brawlers;

public class Tick extends Brawler {

    public Tick() {
        name = "Tick";

        rarity = "TrophyRoadReward";
        type = "Thrower";

        offense = 5;
        defense = 1;
        utility = 3;
        superPower = 4;

        englishName = "TICK";
        spanishName = "TICK";
        italianName = "TICK";
        frenchName = "TICK";
        germanName = "TICK";
        russianName = "ТИК";
        portugueseName = "TICK";
        chineseName = "迪克";
    }
}
