/*
 * Sets up the Leon brawler: the constructor fills inherited Brawler fields with its name,
 * Legendary rarity, Assassin type, four 1–5 scores and eight localized names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Leon extends Brawler {

    public Leon() {
        name = "Leon";

        rarity = "Legendary";
        type = "Assassin";

        offense = 4;
        defense = 2;
        utility = 3;
        superPower = 4;

        englishName = "LEON";
        spanishName = "LEON";
        italianName = "LEON";
        frenchName = "LÉON";
        germanName = "LEON";
        russianName = "ЛЕОН";
        portugueseName = "LEON";
        chineseName = "里昂";
    }
}
