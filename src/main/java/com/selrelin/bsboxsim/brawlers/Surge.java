/*
 * Sets up the Surge brawler with the rarity string "Chromatic", Fighter type, offense 5, utility
 * 1, and eight localized names assigned to inherited Brawler fields.
 */
package com.selrelin.bsboxsim.brawlers;

public class Surge extends Brawler {

    public Surge() {
        name = "Surge";

        rarity = "Chromatic";
        type = "Fighter";

        offense = 5;
        defense = 3;
        utility = 1;
        superPower = 4;

        englishName = "SURGE";
        spanishName = "SURGE";
        italianName = "ENERGETIK";
        frenchName = "SURGE";
        germanName = "SURGE";
        russianName = "ВОЛЬТ";
        portugueseName = "WATTSON";
        chineseName = "瑟奇";
    }
}
