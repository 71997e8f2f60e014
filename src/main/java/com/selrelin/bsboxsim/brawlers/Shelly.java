/*
 * Sets up the Shelly brawler with rarity "StartingBrawler", Fighter type, four scores and eight
 * localized names, all in inherited Brawler fields.
 */
package com.selrelin.bsboxsim.brawlers;

public class Shelly extends Brawler {

    public Shelly() {
        // Unlike the other brawler constructors in this package, this one also sets available to
        // true.
        available = true;

        name = "Shelly";

        rarity = "StartingBrawler";
        type = "Fighter";

        offense = 4;
        defense = 3;
        utility = 2;
        superPower = 4;

        englishName = "SHELLY";
        spanishName = "SHELLY";
        italianName = "SHELLY";
        frenchName = "SHELLY";
        germanName = "SHELLY";
        russianName = "ШЕЛЛИ";
        portugueseName = "SHELLY";
        chineseName = "雪莉";
    }
}
