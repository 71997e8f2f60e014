/*
 * Sets up the Penny brawler: the constructor writes rarity "SuperRare", SharpShooter type, four
 * scores topped by superPower 5, and eight localized names into inherited Brawler fields.
 */
package com.selrelin.bsboxsim.brawlers;

public class Penny extends Brawler {

    public Penny() {
        name = "Penny";

        rarity = "SuperRare";
        type = "SharpShooter";

        offense = 3;
        defense = 2;
        utility = 4;
        superPower = 5;

        englishName = "PENNY";
        spanishName = "PENNY";
        italianName = "PENNY";
        frenchName = "PENNY";
        germanName = "PENNY";
        russianName = "ПЕННИ";
        portugueseName = "PENNY";
        chineseName = "潘妮";
    }
}
