/*
 * Defines Jacky as a SuperRare heavyweight-type brawler rated offense 2, defense 5, utility 2,
 * super 3, with display names for eight languages.
 */
package com.selrelin.bsboxsim.brawlers;

public class Jacky extends Brawler{
    public Jacky(){
        name = "Jacky";
        rarity = "SuperRare";
        type = "HeavyWeight";
        offense = 2;
        defense = 5;
        utility = 2;
        superPower = 3;

        englishName = "JACKY";
        spanishName = "JACKY";
        italianName = "JACKY";
        frenchName = "JACKY";
        germanName = "JACKY";
        russianName = "ДЖЕКИ";
        portugueseName = "JACKY";
        chineseName = "雅琪";
    }
}
