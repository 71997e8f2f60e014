/*
 * Sets up the Tara brawler: the constructor assigns a Mythic Fighter with utility and superPower
 * both 5, plus display names for eight languages.
 */
package com.selrelin.bsboxsim.brawlers;

public class Tara extends Brawler {

    public Tara() {
        name = "Tara";

        rarity = "Mythic";
        type = "Fighter";

        offense = 2;
        defense = 2;
        utility = 5;
        superPower = 5;

        englishName = "TARA";
        spanishName = "TARA";
        italianName = "TARA";
        frenchName = "TARA";
        germanName = "TARA";
        russianName = "ТАРА";
        portugueseName = "TARA";
        chineseName = "塔拉";
    }
}
