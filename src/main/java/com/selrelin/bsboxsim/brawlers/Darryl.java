/*
 * Sets Darryl as a SuperRare Heavyweight rated 3, 4, 2, 4 for offense, defense, utility and super,
 * with names for eight languages.
 */
package com.selrelin.bsboxsim.brawlers;

public class Darryl extends Brawler{
    public Darryl(){
        name = "Darryl";
        rarity = "SuperRare";
        type = "Heavyweight";
        offense = 3;
        defense = 4;
        utility = 2;
        superPower = 4;

        englishName = "DARRYL";
        spanishName = "DARRYL";
        italianName = "DARRYL";
        frenchName = "DARRYL";
        germanName = "DARRYL";
        russianName = "ДЭРРИЛ";
        portugueseName = "DARRYL";
        chineseName = "达里尔";
    }
}
