/*
 * Sets up the Spike brawler: the constructor assigns inherited Brawler fields for a Legendary
 * SharpShooter, its four scores and one display name in each of eight languages.
 */
package com.selrelin.bsboxsim.brawlers;

public class Spike extends Brawler {

    public Spike() {
        name = "Spike";

        rarity = "Legendary";
        type = "SharpShooter";

        offense = 4;
        defense = 2;
        utility = 3;
        superPower = 4;

        englishName = "SPIKE";
        spanishName = "SPIKE";
        italianName = "SPIKE";
        frenchName = "SPIKE";
        germanName = "SPIKE";
        russianName = "СПАЙК";
        portugueseName = "SPIKE";
        chineseName = "斯派克";
    }
}
