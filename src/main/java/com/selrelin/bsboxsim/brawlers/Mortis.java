/*
 * Sets up the Mortis brawler by assigning inherited Brawler fields in its constructor: Mythic
 * rarity, Assassin type, four scores from 2 to 4 and eight localized names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Mortis extends Brawler {

    public Mortis() {
        name = "Mortis";

        rarity = "Mythic";
        type = "Assassin";

        offense = 2;
        defense = 3;
        utility = 4;
        superPower = 4;

        englishName = "MORTIS";
        spanishName = "MORTIS";
        italianName = "MORTIS";
        frenchName = "MORTIS";
        germanName = "MORTIS";
        russianName = "МОРТИС";
        portugueseName = "MORTIS";
        chineseName = "莫提斯";
    }
}
