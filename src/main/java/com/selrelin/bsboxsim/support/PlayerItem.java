/*
 * Plain holder that pairs a player name with a brawler name, level and trophy count. All four
 * fields are public, and the constructor sets each of them.
 */
package com.selrelin.bsboxsim.support;

public class PlayerItem {
    public String brawlerName = "";
    public String playerName = "";
    public int level = 1;
    public int trophy = 0;

    public PlayerItem(String brawlerName, String playerName, int level, int trophy) {
        this.brawlerName = brawlerName;
        this.playerName = playerName;
        this.level = level;
        this.trophy = trophy;
    }

}
