/*
 * Sets up the Piper brawler, an Epic SharpShooter with offense 5; the constructor also assigns
 * eight localized names, where the French one differs from the English.
 */
package com.selrelin.bsboxsim.brawlers;

public class Piper extends Brawler {

    public Piper() {
        name = "Piper";

        rarity = "Epic";
        type = "SharpShooter";

        offense = 5;
        defense = 1;
        utility = 3;
        superPower = 4;

        englishName = "PIPER";
        spanishName = "PIPER";
        italianName = "PIPER";
        frenchName = "POLLY";
        germanName = "PIPER";
        russianName = "ПАЙПЕР";
        portugueseName = "PIPER";
        chineseName = "佩佩";
    }
}
