/*
 * Sets Gale as a Chromatic Support brawler rated offense 2, defense 2, utility 5, super 4;
 * SmallBox treats this rarity like any ordinary one.
 */
package com.selrelin.bsboxsim.brawlers;

public class Gale extends Brawler {
    public Gale(){
        name = "Gale";
        rarity = "Chromatic";
        type = "Support";
        offense = 2;
        defense = 2;
        utility = 5;
        superPower = 4;

        englishName = "GALE";
        spanishName = "GALE";
        italianName = "GELINDO";
        frenchName = "GAËL";
        germanName = "GALE";
        russianName = "ГЭЙЛ";
        portugueseName = "GALE";
        chineseName = "格尔";
    }
}
