/*
 * Sets up the Pam brawler: the constructor assigns inherited Brawler fields for an Epic Support,
 * its four scores and one display name per language.
 */
package com.selrelin.bsboxsim.brawlers;

public class Pam extends Brawler {

    public Pam() {
        name = "Pam";

        rarity = "Epic";
        type = "Support";

        offense = 2;
        defense = 4;
        utility = 3;
        superPower = 3;

        englishName = "PAM";
        spanishName = "PAM";
        italianName = "PAM";
        frenchName = "PAM";
        germanName = "PAM";
        russianName = "ПЭМ";
        portugueseName = "PAM";
        chineseName = "帕姆";
    }
}
