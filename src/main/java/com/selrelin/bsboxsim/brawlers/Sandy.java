/*
 * Sets up the Sandy brawler: the constructor writes a Legendary Support with utility 5 into
 * inherited Brawler fields, together with display names for eight languages.
 */
package com.selrelin.bsboxsim.brawlers;

public class Sandy extends Brawler {

    public Sandy() {
        name = "Sandy";

        rarity = "Legendary";
        type = "Support";

        offense = 2;
        defense = 2;
        utility = 5;
        superPower = 4;

        englishName = "SANDY";
        spanishName = "SANDY";
        italianName = "SANDY";
        frenchName = "ÉMERI";
        germanName = "SANDY";
        russianName = "СЭНДИ";
        portugueseName = "SANDY";
        chineseName = "沙迪";
    }
}
