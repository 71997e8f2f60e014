/*
 * Sets Carl's profile as a SuperRare Fighter rated 3 in offense, defense and utility and 5 in
 * super, with its localized display names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Carl extends Brawler {
    public Carl(){
        name = "Carl";
        rarity = "SuperRare";
        type = "Fighter";
        offense = 3;
        defense = 3;
        utility = 3;
        superPower = 5;

        englishName = "CARL";
        spanishName = "CARL";
        italianName = "CARL";
        frenchName = "CARL";
        germanName = "CARL";
        russianName = "КАРЛ";
        portugueseName = "CARL";
        chineseName = "卡尔";
    }
}
