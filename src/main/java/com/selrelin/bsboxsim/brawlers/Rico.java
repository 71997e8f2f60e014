/*
 * Sets up the Rico brawler: the constructor assigns a SuperRare SharpShooter with offense 5, plus
 * eight localized names, several differing from the internal name "Rico".
 */
package com.selrelin.bsboxsim.brawlers;

public class Rico extends Brawler {

    public Rico() {
        name = "Rico";

        rarity = "SuperRare";
        type = "SharpShooter";

        offense = 5;
        defense = 2;
        utility = 2;
        superPower = 4;

        englishName = "RICO";
        spanishName = "RICO";
        italianName = "STECCA";
        frenchName = "RICOCHET";
        germanName = "RICO";
        russianName = "РИКО";
        portugueseName = "RICO";
        chineseName = "瑞科";
    }
}
