/*
 * Sets up the Poco brawler: the constructor fills inherited Brawler fields for a Rare Support, its
 * four 2–5 scores and eight localized display names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Poco extends Brawler {

    public Poco() {
        name = "Poco";

        rarity = "Rare";
        type = "Support";

        offense = 2;
        defense = 3;
        utility = 4;
        superPower = 5;

        englishName = "POCO";
        spanishName = "POCO";
        italianName = "POCHO";
        frenchName = "POCO";
        germanName = "POCO";
        russianName = "ПОКО";
        portugueseName = "POCO";
        chineseName = "波克";
    }
}
