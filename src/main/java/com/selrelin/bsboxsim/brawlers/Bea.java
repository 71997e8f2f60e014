/*
 * Sets Bea's fixed profile as an Epic SharpShooter rated 5, 2, 2, 4 for offense, defense, utility
 * and super, with display names for eight languages.
 */
package com.selrelin.bsboxsim.brawlers;

public class Bea extends Brawler{
    public Bea(){
        name = "Bea";
        rarity = "Epic";
        type = "SharpShooter";
        offense = 5;
        defense = 2;
        utility = 2;
        superPower = 4;

        englishName = "BEA";
        spanishName = "BEA";
        italianName = "BEA";
        frenchName = "BÉA";
        germanName = "BEA";
        russianName = "БЕА";
        portugueseName = "BEA";
        chineseName = "贝亚";
    }
}
