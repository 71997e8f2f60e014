/*
 * Defines Frank as an Epic Heavyweight led by defense 5, with offense 2, utility 2, super 4 and
 * localized names for getName.
 */
package com.selrelin.bsboxsim.brawlers;

public class Frank extends Brawler {
    public Frank(){
        name = "Frank";
        rarity = "Epic";
        type = "Heavyweight";
        offense = 2;
        defense = 5;
        utility = 2;
        superPower = 4;

        englishName = "FRANK";
        spanishName = "FRANK";
        italianName = "FRANK";
        frenchName = "FRANK";
        germanName = "FRANK";
        russianName = "ФРЭНК";
        portugueseName = "FRANK";
        chineseName = "费兰肯";
    }
}
