/*
 * Builds a leaderboard of 99 generated players plus one fixed entry placed above their trophy
 * range, sorts it by trophies in descending order, and keeps the current player's row inside it.
 * The constructor takes each generated name out of MainActivity's name list so names do not
 * repeat, and gives each entry random trophies, an icon and a colour. The ranking field is state
 * shared between calls: it records where the player's row was inserted, so the next
 * updatePlayerRanking can remove it before placing it again.
 */
package com.selrelin.bsboxsim.support;

import com.selrelin.bsboxsim.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LeaderboardCollection {

    public MainActivity activity;
    public ArrayList<LeaderboardItem> leaderboardItemList;
    /**
     * 0 means no player row has been inserted yet. 1 to 100 is the player's 1-based position in
     * the list, and above 100 the player has no row.
     */
    public int ranking = 0;

    public LeaderboardCollection(MainActivity activity){
        this.activity = activity;
        leaderboardItemList = new ArrayList<>();
        ArrayList<String> nameList = MainActivity.getPlayerNameList();
        for(int i=0; i<99; i++){
            int trophy = MainActivity.getRandomNumberBetween(38001,41000);
            int index = MainActivity.getRandomNumberBetween(0,nameList.size()-1);
            String name = nameList.get(index);
            // Removing the chosen name prevents duplicates, so the name list needs at least 99
            // entries.
            nameList.remove(index);
            int icon = MainActivity.getRandomNumberBetween(1,51);
            int color = MainActivity.getRandomColor();
            leaderboardItemList.add(new LeaderboardItem(name, icon, trophy, color));
        }
        leaderboardItemList.add(new LeaderboardItem("Moonfield", 45, MainActivity.getRandomNumberBetween(41001,42000),0xFFFFD060));
        Comparator<LeaderboardItem> comparator = new Comparator<LeaderboardItem>() {
            @Override
            public int compare(LeaderboardItem o1, LeaderboardItem o2) {
                // Subtracting in this order sorts from highest to lowest trophies.
                return o2.trophy-o1.trophy;
            }
        };
        Collections.sort(leaderboardItemList, comparator);
        updatePlayerRanking();
    }

    /**
     * Below 38000 trophies the rank is estimated and no row is added; for example, 37000 gives 100
     * + 1000^1.5, so 31722. Otherwise the rank is 1 plus the number of rows with strictly more
     * trophies, so ties put the player first. The method always returns null.
     */
    public TrophyRoadItem updatePlayerRanking(){
        // Remove the player's previous entry before re-inserting it at the new position
        if(ranking >= 1 && ranking <= 100) leaderboardItemList.remove(ranking-1);
        if(activity.trophyCount < 38000){
            ranking = 100 + (int)Math.pow(38000 - activity.trophyCount, 1.5);
        }else{
            ranking = 1;
            for(int i=0; i<leaderboardItemList.size(); i++){
                if(leaderboardItemList.get(i).trophy > activity.trophyCount) ranking++;
            }
            if(ranking <= 100) leaderboardItemList.add(ranking-1, new LeaderboardItem(activity.userName, activity.userIconID, activity.trophyCount, -1));
        }
        return null;
    }

}
