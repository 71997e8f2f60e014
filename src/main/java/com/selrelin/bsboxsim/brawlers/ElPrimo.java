/*
 * Defines ElPrimo, whose internal key has no space while its display names do, as a Rare
 * Heavyweight rated offense 2, defense 5, utility 2, super 3.
 */
package com.selrelin.bsboxsim.brawlers;

public class ElPrimo extends Brawler {
    public ElPrimo(){
        name = "ElPrimo";
        rarity = "Rare";
        type = "Heavyweight";
        offense = 2;
        defense = 5;
        utility = 2;
        superPower = 3;

        englishName = "EL PRIMO";
        spanishName = "EL PRIMO";
        italianName = "EL PRIMO";
        frenchName = "EL COSTO";
        germanName = "EL PRIMO";
        russianName = "ЭЛЬ ПРИМО";
        portugueseName = "EL PRIMO ";
        chineseName = "艾尔-普里莫";
    }
}
