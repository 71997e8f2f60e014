/*
 * One leaderboard row with a name, icon number, trophy count and ARGB colour; the player's own row
 * uses -1.
 */
package com.selrelin.bsboxsim.support;

public class LeaderboardItem {

    public String name = "";
    public int icon = 1;
    public int trophy = 0;
    public int color = -1;

    public LeaderboardItem(String name, int icon, int trophy, int color) {
        this.name = name;
        this.icon = icon;
        this.trophy = trophy;
        this.color = color;
    }
}
