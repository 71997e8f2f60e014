/*
 * Sets up the Max brawler: the constructor assigns inherited Brawler fields, giving a Mythic
 * Support with utility 5 and one display name for each of eight languages.
 */
package com.selrelin.bsboxsim.brawlers;

public class Max extends Brawler {

    public Max() {
        name = "Max";

        rarity = "Mythic";
        type = "Support";

        offense = 2;
        defense = 2;
        utility = 5;
        superPower = 3;

        englishName = "MAX";
        spanishName = "MAX";
        italianName = "MAXINE";
        frenchName = "MAX";
        germanName = "MAX";
        russianName = "МАКС";
        portugueseName = "MAX";
        chineseName = "麦克斯";
    }
}
