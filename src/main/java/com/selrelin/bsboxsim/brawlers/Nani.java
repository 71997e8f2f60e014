/*
 * Sets up the Nani brawler: the constructor assigns inherited Brawler fields, giving an Epic
 * Fighter with offense 5, defense 1 and eight localized display names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Nani extends Brawler {

    public Nani() {
        name = "Nani";

        rarity = "Epic";
        type = "Fighter";

        offense = 5;
        defense = 1;
        utility = 3;
        superPower = 3;

        englishName = "NANI";
        spanishName = "NANI";
        italianName = "IRIS";
        frenchName = "NANI";
        germanName = "NANI";
        russianName = "НАНИ";
        portugueseName = "NANI";
        chineseName = "纳妮";
    }
}
