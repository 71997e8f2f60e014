/*
 * Sets up the Sprout brawler: the constructor fills inherited Brawler fields for a Mythic Support,
 * with scores from 2 to 4 and eight localized names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Sprout extends Brawler {

    public Sprout() {
        name = "Sprout";

        rarity = "Mythic";
        type = "Support";

        offense = 3;
        defense = 2;
        utility = 4;
        superPower = 3;

        englishName = "SPROUT";
        spanishName = "SPROUT";
        italianName = "SEMINO";
        frenchName = "WALLY";
        germanName = "SPROUT";
        russianName = "СПРАУТ";
        portugueseName = "SPROUT";
        chineseName = "芽芽";
    }
}
