/*
 * Configures Gene as a Mythic Support brawler with utility 5, offense 2, defense 2 and super 3,
 * plus names in eight languages.
 */
package com.selrelin.bsboxsim.brawlers;

public class Gene extends Brawler {
    public Gene(){
        name = "Gene";
        rarity = "Mythic";
        type = "Support";
        offense = 2;
        defense = 2;
        utility = 5;
        superPower = 3;

        englishName = "GENE";
        spanishName = "GENIO";
        italianName = "EUGENIO";
        frenchName = "D'JINN";
        germanName = "GENE";
        russianName = "ДЖИН";
        portugueseName = "EUGÊNIO";
        chineseName = "吉恩";
    }
}
