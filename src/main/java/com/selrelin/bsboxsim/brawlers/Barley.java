/*
 * Defines Barley as a Rare Thrower rated offense 5, defense 2, utility 2, super 4, plus its
 * display names; createBrawler builds it for the key "Barley".
 */
package com.selrelin.bsboxsim.brawlers;

public class Barley extends Brawler {
    public Barley(){
        name = "Barley";
        rarity = "Rare";
        type = "Thrower";
        offense = 5;
        defense = 2;
        utility = 2;
        superPower = 4;

        englishName = "BARLEY";
        spanishName = "BARLEY";
        italianName = "BOMBARDINO";
        frenchName = "BARTABA";
        germanName = "BARLEY";
        russianName = "БАРЛИ";
        portugueseName = "BARLEY";
        chineseName = "巴利";
    }
}
