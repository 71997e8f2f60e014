/*
 * Configures Crow as a Legendary Assassin with a defense rating of 1 and offense 5, utility 3 and
 * super 4, plus display names.
 */
package com.selrelin.bsboxsim.brawlers;

public class Crow extends Brawler {
    public Crow(){
        name = "Crow";
        rarity = "Legendary";
        type = "Assassin";
        offense = 5;
        defense = 1;
        utility = 3;
        superPower = 4;

        englishName = "CROW";
        spanishName = "CROW";
        italianName = "CORVO";
        frenchName = "CORBAC";
        germanName = "CROW";
        russianName = "ВОРОН";
        portugueseName = "CORVO";
        chineseName = "黑鸦";
    }
}
