/*
 * Sets up the MrP brawler; its internal name "MrP" differs from the localized display names such
 * as "MR.P", which the constructor assigns separately for eight languages.
 */
package com.selrelin.bsboxsim.brawlers;

public class MrP extends Brawler {

    public MrP() {
        name = "MrP";

        rarity = "Mythic";
        type = "SharpShooter";

        offense = 3;
        defense = 2;
        utility = 4;
        superPower = 5;

        englishName = "MR.P";
        spanishName = "SEÑOR P";
        italianName = "MISTER P";
        frenchName = "MONSIEUR M.";
        germanName = "MR.P";
        russianName = "МИСТЕР П.";
        portugueseName = "MISTER P";
        chineseName = "P先生";
    }
}
