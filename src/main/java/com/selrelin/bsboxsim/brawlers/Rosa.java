/*
 * Sets up the Rosa brawler: the constructor assigns inherited Brawler fields for a Rare
 * Heavyweight with defense and superPower 5, utility 1, and eight localized names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Rosa extends Brawler {

    public Rosa() {
        name = "Rosa";

        rarity = "Rare";
        type = "Heavyweight";

        offense = 3;
        defense = 5;
        utility = 1;
        superPower = 5;

        englishName = "ROSA";
        spanishName = "ROSA";
        italianName = "ROSA";
        frenchName = "ROSA";
        germanName = "ROSA";
        russianName = "РОЗА";
        portugueseName = "ROSA";
        chineseName = "罗莎";
    }
}
