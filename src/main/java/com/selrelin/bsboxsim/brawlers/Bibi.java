/*
 * Configures Bibi as an Epic Fighter with ratings of 3 in offense, defense and utility and 4 in
 * super, plus localized display names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Bibi extends Brawler{
    public Bibi(){
        name = "Bibi";
        rarity = "Epic";
        type = "Fighter";
        offense = 3;
        defense = 3;
        utility = 3;
        superPower = 4;

        englishName = "BIBI";
        spanishName = "BIBI";
        italianName = "BIBI";
        frenchName = "BILLTE";
        germanName = "BIBI";
        russianName = "БИБИ";
        portugueseName = "BIBI";
        chineseName = "比比";
    }
}
