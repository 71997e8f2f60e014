/*
 * Builds one randomized match result for a single battle of the current brawler, doing all the
 * work in the constructor and exposing the outcome through public fields. The mode string picks
 * one of five branches: solo Showdown, DuoShowdown, RoboRumble, BigGame, or a default 3v3 branch.
 * Each branch generates random opponents or teammates as PlayerItem entries scaled to the current
 * brawler's trophies. It then rolls a placement, a survival time or a win, and converts that into
 * trophy, normal-token and super-token gains from fixed tables. Callers read the fields after
 * construction, and which fields are filled depends on the mode.
 */
package com.selrelin.bsboxsim.support;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.brawlers.Brawler;

import java.util.ArrayList;
import java.util.Random;

/**
 * Result holder filled entirely by its constructor, with no methods afterwards. Fields not touched
 * by the chosen mode keep their defaults: the list and player fields stay null, the numeric fields
 * stay 0, and victory stays true. Only the 3v3 branch ever sets victory to false, so a caller
 * cannot tell a loss from a placement in the other modes by reading victory.
 */
public class BattleResultItem {
    /**
     * The constructor always overwrites this default with its mode argument, so "GemGrab" is only
     * seen before construction finishes. Because any unknown mode takes the 3v3 branch, "GemGrab"
     * and every other name produce the same result.
     */
    public String  mode = "GemGrab";

    //Showdown mode stats
    public int showdownRank = 0;
    /**
     * Set only by Showdown and DuoShowdown, and holds ten entries: nine generated players plus the
     * user inserted at the index of their placement. showdownRank stays 0 in the other modes. In
     * DuoShowdown it ends as a team rank from 1 to 5, while the list still reflects the solo
     * placement from 1 to 10.
     */
    public ArrayList<PlayerItem> showdownPlayerList;

    //Robo Rumble, Big Game stats
    public int roboRumbleMin, roboRumbleSec, bigGameMin, bigGameSec;

    //RoboRumble, 3v3, BigGame players
    public PlayerItem player, teamMate1, teamMate2, opponent1, opponent2, opponent3;
    /**
     * Set only by BigGame and holds six entries: five generated players plus the user at a random
     * index from 0 to 5. The index the user lands on also decides which token table applies.
     * player, teamMate1 and teamMate2 are filled by RoboRumble and 3v3, and the three opponent
     * fields only by 3v3.
     */
    public ArrayList<PlayerItem> bigGamePlayerList;

    //Battle result stats
    public boolean victory = true;
    /**
     * trophyGain can be negative (a trophy loss) and is 0 in RoboRumble and BigGame.
     * normalTokenGain is always set by each branch. superTokenGain is 0 or 1, fixed at 1 only in
     * RoboRumble and BigGame.
     */
    public int trophyGain = 0, normalTokenGain = 0, superTokenGain = 0;

    /**
     * Preconditions: activity.currentBrawler must be non-null and
     * activity.brawlerCollection.brawlerNameList must be non-empty. A null mode throws here. The
     * match is case-sensitive, and any string other than the four named modes runs the 3v3 branch.
     */
    public BattleResultItem(MainActivity activity, String mode) {
        // Stored before branching so the field matches the argument even though only the 3v3
        // branch is reached for unrecognised modes.
        this.mode = mode;
        // Every later formula reads trophy, level, gadget and star power flags from this one
        // reference. The constructor does not modify the brawler, so applying trophyGain is left
        // to the caller.
        Brawler currentBrawler = activity.currentBrawler;

        // Solo Showdown: nine generated rivals plus the user make a ten-player field, and
        // placement is rolled with a per-rank chance that depends on the brawler's power and
        // trophies.
        if(this.mode.equals("Showdown")){

            // Collects nine distinct names. The do/while redraws whenever the new name equals one
            // already taken, so the name source must be able to supply at least nine different
            // names or this loop never ends. The user's own name is not checked against these.
            ArrayList<String> playerNameList = new ArrayList<>();
            for(int i = 0; i < 9; i++){
                String randomPlayerName;
                boolean duplicateFlag;
                do {
                    duplicateFlag = false;
                    randomPlayerName = MainActivity.getRandomPlayerName();
                    // Linear scan over at most eight earlier names. The flag is reset at the top
                    // of each attempt so one earlier collision does not force endless retries.
                    for (int j = 0; j < playerNameList.size(); j++) {
                        if (playerNameList.get(j).equals(randomPlayerName))
                            duplicateFlag = true;
                    }
                }while(duplicateFlag);
                // Only reached once the name is unique, so playerNameList.get(i) below is always
                // defined for i in 0..8.
                playerNameList.add(randomPlayerName);
            }

            // Brawler picks, unlike names, may repeat, and may match the user's own brawler. The
            // upper bound size()-1 is the last valid index, so the list must be non-empty.
            ArrayList<String> BrawlerNameList = new ArrayList<>();
            for(int i = 0; i < 9; i++){
                int randomNumber = MainActivity.getRandomNumberBetween(0, activity.brawlerCollection.brawlerNameList.size()-1);
                String brawlerName = activity.brawlerCollection.brawlerNameList.get(randomNumber);
                BrawlerNameList.add(brawlerName);
            }

            // Rival levels follow the user's trophies rather than the user's level.
            ArrayList<Integer> levelList = new ArrayList<>();
            for(int i = 0; i < 9; i++){

                // The trophy part maps about 650 trophies to 8 levels before the random 0..4
                // offset. Example: 500 trophies gives (int)(500*8/650.0) = (int)6.15 = 6, so
                // levels land between 6 and 10. At 1000 trophies the base is 12, which the clamp
                // below pulls down to 10.
                int randomLevel = (int)((float)currentBrawler.trophy*8/650) + MainActivity.getRandomNumberBetween(0, 4);

                // Keeps levels in 1..10. At 0 trophies with an offset of 0 the raw value is 0, so
                // it becomes 1. Above about 813 trophies the base alone already exceeds 10, so
                // every rival is level 10.
                if(randomLevel < 1)
                    randomLevel = 1;
                else if(randomLevel > 10)
                    randomLevel = 10;

                levelList.add(randomLevel);
            }

            // Each rival gets a trophy count around the user's, from 75% up to roughly 125%.
            // Example: 400 trophies gives 300 + a draw between 0 and 200. At 0 trophies both parts
            // are 0, so every rival shows 0.
            ArrayList<Integer> trophyList = new ArrayList<>();
            for(int i = 0; i < 9; i++) {
                int randomTrophy = (int)((float)currentBrawler.trophy*0.75f) + MainActivity.getRandomNumberBetween(0, (int)((float)currentBrawler.trophy*0.5f));
                trophyList.add(randomTrophy);
            }

            // Combines the four parallel lists by index into PlayerItems, so all four lists must
            // hold exactly nine entries. The user is added later at the rolled placement.
            showdownPlayerList = new ArrayList<>();
            for(int i = 0; i < 9; i++){
                PlayerItem newItem = new PlayerItem(BrawlerNameList.get(i), playerNameList.get(i), levelList.get(i), trophyList.get(i));
                showdownPlayerList.add(newItem);
            }

            // Used as the divisor in the decay exponent below. A higher level makes the exponent
            // smaller, which slows the decay of the drop rate as trophies grow.
            double levelCoef = 100.0*currentBrawler.level;
            double gadgetCoef = 1.0, starPowerCoef = 1.0, trophyCoef = 1.0;
            double dropRate;

            // Gadget gives x1.1 and each star power multiplies by another 1.1, so with both star
            // powers starPowerCoef is 1.21. Together with the trophy factor, the largest product
            // is 1.1*1.21*1.6, about 2.13.
            if(currentBrawler.gadgetUnlocked)
                gadgetCoef = 1.1;
            if(currentBrawler.starPowerUnlocked_1)
                starPowerCoef *= 1.1;
            if(currentBrawler.starPowerUnlocked_2)
                starPowerCoef *= 1.1;

            // Below 800 trophies the factor stays 1.0. From 800 it rises in 100-trophy steps, and
            // 1200 and above all share 1.6. It enlarges the drop rate at high trophies, partly
            // offsetting the exponential decay.
            if(currentBrawler.trophy >= 800 && currentBrawler.trophy < 900){
                trophyCoef = 1.1;
            }
            else if(currentBrawler.trophy >= 900 && currentBrawler.trophy < 1000){
                trophyCoef = 1.2;
            }
            else if(currentBrawler.trophy >= 1000 && currentBrawler.trophy < 1100){
                trophyCoef = 1.3;
            }
            else if(currentBrawler.trophy >= 1100 && currentBrawler.trophy < 1200){
                trophyCoef = 1.45;
            }
            else if(currentBrawler.trophy >= 1200){
                trophyCoef = 1.6;
            }

            // One multiplier for everything that boosts the user's chance of each better placement
            // in the roll below.
            double powerCoef = gadgetCoef*starPowerCoef*trophyCoef;

            // The chance of stopping at each placement step. trophy/levelCoef is double division
            // because levelCoef is a double. Example: level 9, 500 trophies, no bonuses gives
            // 0.3^(500/900) ≈ 0.512, so dropRate = 0.55*0.512 + 0.05 ≈ 0.33. At 0 trophies the
            // power term is 1, giving 0.6 without bonuses. With large bonuses it can exceed 1, and
            // then rank 1 is certain. The +0.05 keeps a floor of 5%.
            dropRate = (5.5/10)*powerCoef*(Math.pow(0.3, currentBrawler.trophy/levelCoef)) + 0.05;

            // A fresh Random serves both the placement roll and the super-token draw in this
            // branch.
            Random rand = new Random();
            // Walks ranks 1 to 10 and stops updating at the first success: once showdownRank is
            // non-zero the check skips every later draw. The rank is therefore geometric: P(1) = d
            // and P(i) = (1-d)^(i-1)*d. With d = 0.33, rank 1 is about 33%, rank 2 about 22% and
            // rank 3 about 15%. A higher dropRate means a better placement.
            for(int i = 1; i < 11; i++){
                if(showdownRank == 0){
                    if(rand.nextDouble() < dropRate){
                        showdownRank = i;
                    }
                }
            }
            // Ten straight failures leave the rank at 0, so they are folded into last place. Last
            // place therefore takes both its own chance and this remainder.
            if(showdownRank == 0){
                showdownRank = 10;
            }

            // The user's entry uses the real brawler's level and trophies, unlike the generated
            // rivals.
            PlayerItem newItem = new PlayerItem(currentBrawler.name, activity.userName, currentBrawler.level, currentBrawler.trophy);
            // The list holds nine entries, so insertion indexes 0..9 are all valid. Rank 10
            // appends at the end, and rivals below the user shift down one slot. After this the
            // list has ten entries ordered by placement, with the user at position showdownRank.
            showdownPlayerList.add(showdownRank - 1,newItem);

            // Trophy table: the user's current trophy band picks a row and showdownRank picks the
            // value. Example: 650 trophies and rank 3 falls in the 600~700 row, giving +6. Below
            // 50 trophies no placement loses trophies. From 800 up, even rank 1 earns less than
            // 10.
            if(currentBrawler.trophy < 50){
                if(showdownRank == 1)
                    trophyGain = 10;
                else if(showdownRank == 2)
                    trophyGain = 8;
                else if(showdownRank == 3)
                    trophyGain = 7;
                else if(showdownRank == 4)
                    trophyGain = 6;
                else if(showdownRank == 5)
                    trophyGain = 4;
                else if(showdownRank == 6)
                    trophyGain = 2;
                else if(showdownRank == 7)
                    trophyGain = 2;
                else if(showdownRank == 8)
                    trophyGain = 1;
                else if(showdownRank == 9)
                    trophyGain = 0;
                else if(showdownRank == 10)
                    trophyGain = 0;
            }
            else if(currentBrawler.trophy >= 50 && currentBrawler.trophy < 100){ //50 ~ 100
                if(showdownRank == 1)
                    trophyGain = 10;
                else if(showdownRank == 2)
                    trophyGain = 8;
                else if(showdownRank == 3)
                    trophyGain = 7;
                else if(showdownRank == 4)
                    trophyGain = 6;
                else if(showdownRank == 5)
                    trophyGain = 3;
                else if(showdownRank == 6)
                    trophyGain = 2;
                else if(showdownRank == 7)
                    trophyGain = 2;
                else if(showdownRank == 8)
                    trophyGain = 0;
                else if(showdownRank == 9)
                    trophyGain = -1;
                else if(showdownRank == 10)
                    trophyGain = -2;
            }
            else if(currentBrawler.trophy >= 100 && currentBrawler.trophy < 200){ //100 ~ 200
                if(showdownRank == 1)
                    trophyGain = 10;
                else if(showdownRank == 2)
                    trophyGain = 8;
                else if(showdownRank == 3)
                    trophyGain = 7;
                else if(showdownRank == 4)
                    trophyGain = 6;
                else if(showdownRank == 5)
                    trophyGain = 3;
                else if(showdownRank == 6)
                    trophyGain = 1;
                else if(showdownRank == 7)
                    trophyGain = 0;
                else if(showdownRank == 8)
                    trophyGain = -1;
                else if(showdownRank == 9)
                    trophyGain = -2;
                else if(showdownRank == 10)
                    trophyGain = -2;
            }
            else if(currentBrawler.trophy >= 200 && currentBrawler.trophy < 300){ //200 ~ 300
                if(showdownRank == 1)
                    trophyGain = 10;
                else if(showdownRank == 2)
                    trophyGain = 8;
                else if(showdownRank == 3)
                    trophyGain = 6;
                else if(showdownRank == 4)
                    trophyGain = 5;
                else if(showdownRank == 5)
                    trophyGain = 3;
                else if(showdownRank == 6)
                    trophyGain = 1;
                else if(showdownRank == 7)
                    trophyGain = 0;
                else if(showdownRank == 8)
                    trophyGain = -2;
                else if(showdownRank == 9)
                    trophyGain = -3;
                else if(showdownRank == 10)
                    trophyGain = -3;
            }
            else if(currentBrawler.trophy >= 300 && currentBrawler.trophy < 400){ //300 ~ 400
                if(showdownRank == 1)
                    trophyGain = 10;
                else if(showdownRank == 2)
                    trophyGain = 8;
                else if(showdownRank == 3)
                    trophyGain = 6;
                else if(showdownRank == 4)
                    trophyGain = 5;
                else if(showdownRank == 5)
                    trophyGain = 2;
                else if(showdownRank == 6)
                    trophyGain = 0;
                else if(showdownRank == 7)
                    trophyGain = 0;
                else if(showdownRank == 8)
                    trophyGain = -3;
                else if(showdownRank == 9)
                    trophyGain = -4;
                else if(showdownRank == 10)
                    trophyGain = -4;
            }
            else if(currentBrawler.trophy >= 400 && currentBrawler.trophy < 500){ //400 ~ 500
                if(showdownRank == 1)
                    trophyGain = 10;
                else if(showdownRank == 2)
                    trophyGain = 8;
                else if(showdownRank == 3)
                    trophyGain = 6;
                else if(showdownRank == 4)
                    trophyGain = 5;
                else if(showdownRank == 5)
                    trophyGain = 2;
                else if(showdownRank == 6)
                    trophyGain = -1;
                else if(showdownRank == 7)
                    trophyGain = -2;
                else if(showdownRank == 8)
                    trophyGain = -3;
                else if(showdownRank == 9)
                    trophyGain = -5;
                else if(showdownRank == 10)
                    trophyGain = -5;
            }
            else if(currentBrawler.trophy >= 500 && currentBrawler.trophy < 600){ //500 ~ 600
                if(showdownRank == 1)
                    trophyGain = 10;
                else if(showdownRank == 2)
                    trophyGain = 8;
                else if(showdownRank == 3)
                    trophyGain = 6;
                else if(showdownRank == 4)
                    trophyGain = 4;
                else if(showdownRank == 5)
                    trophyGain = 2;
                else if(showdownRank == 6)
                    trophyGain = -1;
                else if(showdownRank == 7)
                    trophyGain = -2;
                else if(showdownRank == 8)
                    trophyGain = -5;
                else if(showdownRank == 9)
                    trophyGain = -6;
                else if(showdownRank == 10)
                    trophyGain = -6;
            }
            else if(currentBrawler.trophy >= 600 && currentBrawler.trophy < 700){ //600 ~ 700
                if(showdownRank == 1)
                    trophyGain = 10;
                else if(showdownRank == 2)
                    trophyGain = 8;
                else if(showdownRank == 3)
                    trophyGain = 6;
                else if(showdownRank == 4)
                    trophyGain = 4;
                else if(showdownRank == 5)
                    trophyGain = 1;
                else if(showdownRank == 6)
                    trophyGain = -2;
                else if(showdownRank == 7)
                    trophyGain = -2;
                else if(showdownRank == 8)
                    trophyGain = -5;
                else if(showdownRank == 9)
                    trophyGain = -7;
                else if(showdownRank == 10)
                    trophyGain = -8;
            }
            else if(currentBrawler.trophy >= 700 && currentBrawler.trophy < 800){ //700 ~ 800
                if(showdownRank == 1)
                    trophyGain = 10;
                else if(showdownRank == 2)
                    trophyGain = 8;
                else if(showdownRank == 3)
                    trophyGain = 6;
                else if(showdownRank == 4)
                    trophyGain = 4;
                else if(showdownRank == 5)
                    trophyGain = 1;
                else if(showdownRank == 6)
                    trophyGain = -3;
                else if(showdownRank == 7)
                    trophyGain = -4;
                else if(showdownRank == 8)
                    trophyGain = -5;
                else if(showdownRank == 9)
                    trophyGain = -8;
                else if(showdownRank == 10)
                    trophyGain = -9;
            }
            else if(currentBrawler.trophy >= 800 && currentBrawler.trophy < 900){ //800 ~ 900
                if(showdownRank == 1)
                    trophyGain = 9;
                else if(showdownRank == 2)
                    trophyGain = 7;
                else if(showdownRank == 3)
                    trophyGain = 5;
                else if(showdownRank == 4)
                    trophyGain = 2;
                else if(showdownRank == 5)
                    trophyGain = 0;
                else if(showdownRank == 6)
                    trophyGain = -3;
                else if(showdownRank == 7)
                    trophyGain = -4;
                else if(showdownRank == 8)
                    trophyGain = -7;
                else if(showdownRank == 9)
                    trophyGain = -9;
                else if(showdownRank == 10)
                    trophyGain = -10;
            }
            else if(currentBrawler.trophy >= 900 && currentBrawler.trophy < 1000){ //900 ~ 1000
                if(showdownRank == 1)
                    trophyGain = 8;
                else if(showdownRank == 2)
                    trophyGain = 6;
                else if(showdownRank == 3)
                    trophyGain = 4;
                else if(showdownRank == 4)
                    trophyGain = 1;
                else if(showdownRank == 5)
                    trophyGain = -1;
                else if(showdownRank == 6)
                    trophyGain = -3;
                else if(showdownRank == 7)
                    trophyGain = -6;
                else if(showdownRank == 8)
                    trophyGain = -8;
                else if(showdownRank == 9)
                    trophyGain = -10;
                else if(showdownRank == 10)
                    trophyGain = -11;
            }
            else if(currentBrawler.trophy >= 1000 && currentBrawler.trophy < 1100){ //1000 ~ 1100
                if(showdownRank == 1)
                    trophyGain = 6;
                else if(showdownRank == 2)
                    trophyGain = 5;
                else if(showdownRank == 3)
                    trophyGain = 3;
                else if(showdownRank == 4)
                    trophyGain = 1;
                else if(showdownRank == 5)
                    trophyGain = -2;
                else if(showdownRank == 6)
                    trophyGain = -5;
                else if(showdownRank == 7)
                    trophyGain = -6;
                else if(showdownRank == 8)
                    trophyGain = -9;
                else if(showdownRank == 9)
                    trophyGain = -11;
                else if(showdownRank == 10)
                    trophyGain = -12;
            }
            else if(currentBrawler.trophy >= 1100 && currentBrawler.trophy < 1200){ //1100 ~ 1200
                if(showdownRank == 1)
                    trophyGain = 5;
                else if(showdownRank == 2)
                    trophyGain = 4;
                else if(showdownRank == 3)
                    trophyGain = 1;
                else if(showdownRank == 4)
                    trophyGain = 0;
                else if(showdownRank == 5)
                    trophyGain = -2;
                else if(showdownRank == 6)
                    trophyGain = -6;
                else if(showdownRank == 7)
                    trophyGain = -7;
                else if(showdownRank == 8)
                    trophyGain = -10;
                else if(showdownRank == 9)
                    trophyGain = -12;
                else if(showdownRank == 10)
                    trophyGain = -13;
            }
            else if(currentBrawler.trophy >= 1200){
                if(showdownRank == 1)
                    trophyGain = 5;
                else if(showdownRank == 2)
                    trophyGain = 3;
                else if(showdownRank == 3)
                    trophyGain = 0;
                else if(showdownRank == 4)
                    trophyGain = -1;
                else if(showdownRank == 5)
                    trophyGain = -2;
                else if(showdownRank == 6)
                    trophyGain = -6;
                else if(showdownRank == 7)
                    trophyGain = -8;
                else if(showdownRank == 8)
                    trophyGain = -11;
                else if(showdownRank == 9)
                    trophyGain = -12;
                else if(showdownRank == 10)
                    trophyGain = -13;
            }

            // Token reward depends only on placement, not on trophies: 34 for first, down to 5 for
            // tenth. Every rank 1..10 is covered, and the fallback above guarantees the rank is in
            // that range.
            if(showdownRank == 1)
                normalTokenGain = 34;
            else if(showdownRank == 2)
                normalTokenGain = 22;
            else if(showdownRank == 3)
                normalTokenGain = 18;
            else if(showdownRank == 4)
                normalTokenGain = 16;
            else if(showdownRank == 5)
                normalTokenGain = 14;
            else if(showdownRank == 6)
                normalTokenGain = 12;
            else if(showdownRank == 7)
                normalTokenGain = 10;
            else if(showdownRank == 8)
                normalTokenGain = 8;
            else if(showdownRank == 9)
                normalTokenGain = 6;
            else if(showdownRank == 10)
                normalTokenGain = 5;

            // 60% chance of one super token regardless of placement, drawn from the same Random as
            // the placement roll.
            if(rand.nextDouble() < 0.6){
                superTokenGain = 1;
            }
            else {
                superTokenGain = 0;
            }
        }
        else if(this.mode.equals("DuoShowdown")){

            // DuoShowdown builds the same nine rivals, draws the same drop rate and rolls the same
            // solo placement as Showdown. The difference is that the placement is then halved into
            // a team rank before rewards are looked up.
            ArrayList<String> playerNameList = new ArrayList<>();
            for(int i = 0; i < 9; i++){
                String randomPlayerName;
                boolean duplicateFlag;
                do {
                    duplicateFlag = false;
                    randomPlayerName = MainActivity.getRandomPlayerName();
                    for (int j = 0; j < playerNameList.size(); j++) {
                        if (playerNameList.get(j).equals(randomPlayerName))
                            duplicateFlag = true;
                    }
                }while(duplicateFlag);
                playerNameList.add(randomPlayerName);
            }

            ArrayList<String> BrawlerNameList = new ArrayList<>();
            for(int i = 0; i < 9; i++){
                int randomNumber = MainActivity.getRandomNumberBetween(0, activity.brawlerCollection.brawlerNameList.size()-1);
                String brawlerName = activity.brawlerCollection.brawlerNameList.get(randomNumber);
                BrawlerNameList.add(brawlerName);
            }

            ArrayList<Integer> levelList = new ArrayList<>();
            for(int i = 0; i < 9; i++){

                int randomLevel = (int)((float)currentBrawler.trophy*8/650) + MainActivity.getRandomNumberBetween(0, 4);

                if(randomLevel < 1)
                    randomLevel = 1;
                else if(randomLevel > 10)
                    randomLevel = 10;

                levelList.add(randomLevel);
            }

            ArrayList<Integer> trophyList = new ArrayList<>();
            for(int i = 0; i < 9; i++) {
                int randomTrophy = (int)((float)currentBrawler.trophy*0.75f) + MainActivity.getRandomNumberBetween(0, (int) ((float) currentBrawler.trophy * 0.5f));
                trophyList.add(randomTrophy);
            }

            showdownPlayerList = new ArrayList<>();
            for(int i = 0; i < 9; i++){
                PlayerItem newItem = new PlayerItem(BrawlerNameList.get(i), playerNameList.get(i), levelList.get(i), trophyList.get(i));
                showdownPlayerList.add(newItem);
            }

            // Same power and trophy multipliers as solo Showdown, so the chance of each placement
            // is identical between the two modes.
            double levelCoef = 100.0*currentBrawler.level;
            double gadgetCoef = 1.0, starPowerCoef = 1.0, trophyCoef = 1.0;
            double dropRate;

            if(currentBrawler.gadgetUnlocked)
                gadgetCoef = 1.1;
            if(currentBrawler.starPowerUnlocked_1)
                starPowerCoef *= 1.1;
            if(currentBrawler.starPowerUnlocked_2)
                starPowerCoef *= 1.1;

            if(currentBrawler.trophy >= 800 && currentBrawler.trophy < 900){
                trophyCoef = 1.1;
            }
            else if(currentBrawler.trophy >= 900 && currentBrawler.trophy < 1000){
                trophyCoef = 1.2;
            }
            else if(currentBrawler.trophy >= 1000 && currentBrawler.trophy < 1100){
                trophyCoef = 1.3;
            }
            else if(currentBrawler.trophy >= 1100 && currentBrawler.trophy < 1200){
                trophyCoef = 1.45;
            }
            else if(currentBrawler.trophy >= 1200){
                trophyCoef = 1.6;
            }

            double powerCoef = gadgetCoef*starPowerCoef*trophyCoef;

            // Example: level 10 with gadget and one star power at 900 trophies gives powerCoef
            // 1.1*1.1*1.2 = 1.452 and 0.3^(900/1000) ≈ 0.338. That makes dropRate ≈
            // 0.55*1.452*0.338 + 0.05 ≈ 0.32.
            dropRate = (5.5/10)*powerCoef*(Math.pow(0.3, currentBrawler.trophy/levelCoef)) + 0.05;

            Random rand = new Random();
            for(int i = 1; i < 11; i++){
                if(showdownRank == 0){
                    if(rand.nextDouble() < dropRate){
                        showdownRank = i;
                    }
                }
            }
            if(showdownRank == 0){
                showdownRank = 10;
            }

            PlayerItem newItem = new PlayerItem(currentBrawler.name, activity.userName, currentBrawler.level, currentBrawler.trophy);
            // Placement in the ten-entry list uses the solo rank 1..10. This must happen before
            // the remap below, which shrinks showdownRank to 1..5.
            showdownPlayerList.add(showdownRank - 1,newItem);

            // Pairs solo ranks into team ranks: 1-2 to 1, 3-4 to 2, and so on up to 9-10 to 5.
            // Example: solo rank 7 becomes team rank 4. The trophy and token tables below only
            // define ranks 1..5, so this step must come first.
            if(showdownRank == 1 || showdownRank == 2)
                showdownRank = 1;
            else if(showdownRank == 3 || showdownRank == 4)
                showdownRank = 2;
            else if(showdownRank == 5 || showdownRank == 6)
                showdownRank = 3;
            else if(showdownRank == 7 || showdownRank == 8)
                showdownRank = 4;
            else if(showdownRank == 9 || showdownRank == 10)
                showdownRank = 5;

            // Duo trophy table keyed by team rank. Example: 350 trophies and team rank 3 gives +1.
            // Rank 3 turns negative from 800 trophies, and team ranks 4 and 5 lose trophies from
            // 100 trophies upward.
            if(currentBrawler.trophy < 50){
                if(showdownRank == 1)
                    trophyGain = 9;
                else if(showdownRank == 2)
                    trophyGain = 7;
                else if(showdownRank == 3)
                    trophyGain = 4;
                else if(showdownRank == 4)
                    trophyGain = 0;
                else if(showdownRank == 5)
                    trophyGain = 0;
            }
            else if(currentBrawler.trophy >= 50 && currentBrawler.trophy < 100){ //50 ~ 100
                if(showdownRank == 1)
                    trophyGain = 9;
                else if(showdownRank == 2)
                    trophyGain = 7;
                else if(showdownRank == 3)
                    trophyGain = 4;
                else if(showdownRank == 4)
                    trophyGain = 0;
                else if(showdownRank == 5)
                    trophyGain = -1;
            }
            else if(currentBrawler.trophy >= 100 && currentBrawler.trophy < 200){ //100 ~ 200
                if(showdownRank == 1)
                    trophyGain = 9;
                else if(showdownRank == 2)
                    trophyGain = 7;
                else if(showdownRank == 3)
                    trophyGain = 3;
                else if(showdownRank == 4)
                    trophyGain = -1;
                else if(showdownRank == 5)
                    trophyGain = -2;
            }
            else if(currentBrawler.trophy >= 200 && currentBrawler.trophy < 300){ //200 ~ 300
                if(showdownRank == 1)
                    trophyGain = 9;
                else if(showdownRank == 2)
                    trophyGain = 7;
                else if(showdownRank == 3)
                    trophyGain = 2;
                else if(showdownRank == 4)
                    trophyGain = -2;
                else if(showdownRank == 5)
                    trophyGain = -3;
            }
            else if(currentBrawler.trophy >= 300 && currentBrawler.trophy < 400){ //300 ~ 400
                if(showdownRank == 1)
                    trophyGain = 9;
                else if(showdownRank == 2)
                    trophyGain = 7;
                else if(showdownRank == 3)
                    trophyGain = 1;
                else if(showdownRank == 4)
                    trophyGain = -3;
                else if(showdownRank == 5)
                    trophyGain = -4;
            }
            else if(currentBrawler.trophy >= 400 && currentBrawler.trophy < 500){ //400 ~ 500
                if(showdownRank == 1)
                    trophyGain = 9;
                else if(showdownRank == 2)
                    trophyGain = 7;
                else if(showdownRank == 3)
                    trophyGain = 0;
                else if(showdownRank == 4)
                    trophyGain = -4;
                else if(showdownRank == 5)
                    trophyGain = -5;
            }
            else if(currentBrawler.trophy >= 500 && currentBrawler.trophy < 600){ //500 ~ 600
                if(showdownRank == 1)
                    trophyGain = 9;
                else if(showdownRank == 2)
                    trophyGain = 7;
                else if(showdownRank == 3)
                    trophyGain = 0;
                else if(showdownRank == 4)
                    trophyGain = -5;
                else if(showdownRank == 5)
                    trophyGain = -6;
            }
            else if(currentBrawler.trophy >= 600 && currentBrawler.trophy < 700){ //600 ~ 700
                if(showdownRank == 1)
                    trophyGain = 9;
                else if(showdownRank == 2)
                    trophyGain = 7;
                else if(showdownRank == 3)
                    trophyGain = 0;
                else if(showdownRank == 4)
                    trophyGain = -6;
                else if(showdownRank == 5)
                    trophyGain = -8;
            }
            else if(currentBrawler.trophy >= 700 && currentBrawler.trophy < 800){ //700 ~ 800
                if(showdownRank == 1)
                    trophyGain = 9;
                else if(showdownRank == 2)
                    trophyGain = 7;
                else if(showdownRank == 3)
                    trophyGain = 0;
                else if(showdownRank == 4)
                    trophyGain = -7;
                else if(showdownRank == 5)
                    trophyGain = -9;
            }
            else if(currentBrawler.trophy >= 800 && currentBrawler.trophy < 900){ //800 ~ 900
                if(showdownRank == 1)
                    trophyGain = 7;
                else if(showdownRank == 2)
                    trophyGain = 6;
                else if(showdownRank == 3)
                    trophyGain = -1;
                else if(showdownRank == 4)
                    trophyGain = -8;
                else if(showdownRank == 5)
                    trophyGain = -9;
            }
            else if(currentBrawler.trophy >= 900 && currentBrawler.trophy < 1000){ //900 ~ 1000
                if(showdownRank == 1)
                    trophyGain = 7;
                else if(showdownRank == 2)
                    trophyGain = 6;
                else if(showdownRank == 3)
                    trophyGain = -3;
                else if(showdownRank == 4)
                    trophyGain = -8;
                else if(showdownRank == 5)
                    trophyGain = -10;
            }
            else if(currentBrawler.trophy >= 1000 && currentBrawler.trophy < 1100){ //1000 ~ 1100
                if(showdownRank == 1)
                    trophyGain = 5;
                else if(showdownRank == 2)
                    trophyGain = 4;
                else if(showdownRank == 3)
                    trophyGain = -4;
                else if(showdownRank == 4)
                    trophyGain = -9;
                else if(showdownRank == 5)
                    trophyGain = -11;
            }
            else if(currentBrawler.trophy >= 1100 && currentBrawler.trophy < 1200){ //1100 ~ 1200
                if(showdownRank == 1)
                    trophyGain = 5;
                else if(showdownRank == 2)
                    trophyGain = 4;
                else if(showdownRank == 3)
                    trophyGain = -6;
                else if(showdownRank == 4)
                    trophyGain = -10;
                else if(showdownRank == 5)
                    trophyGain = -12;
            }
            else if(currentBrawler.trophy >= 1200){
                if(showdownRank == 1)
                    trophyGain = 4;
                else if(showdownRank == 2)
                    trophyGain = 2;
                else if(showdownRank == 3)
                    trophyGain = -6;
                else if(showdownRank == 4)
                    trophyGain = -10;
                else if(showdownRank == 5)
                    trophyGain = -12;
            }

            // Duo tokens by team rank: 34, 18, 14, 10, 5. Team rank 1 matches solo first place,
            // and last place matches solo tenth.
            if(showdownRank == 1)
                normalTokenGain = 34;
            else if(showdownRank == 2)
                normalTokenGain = 18;
            else if(showdownRank == 3)
                normalTokenGain = 14;
            else if(showdownRank == 4)
                normalTokenGain = 10;
            else if(showdownRank == 5)
                normalTokenGain = 5;

            // Same 60% super-token chance as solo Showdown.
            if(rand.nextDouble() < 0.6){
                superTokenGain = 1;
            }
            else {
                superTokenGain = 0;
            }
        }
        else if(this.mode.equals("RoboRumble")){

            // RoboRumble generates two teammates with no opponents, and the result is a survival
            // time rather than a placement or a win.
            ArrayList<String> playerNameList = new ArrayList<>();
            for(int i = 0; i < 2; i++){
                String randomPlayerName;
                boolean duplicateFlag;
                do {
                    duplicateFlag = false;
                    randomPlayerName = MainActivity.getRandomPlayerName();
                    for (int j = 0; j < playerNameList.size(); j++) {
                        if (playerNameList.get(j).equals(randomPlayerName))
                            duplicateFlag = true;
                    }
                }while(duplicateFlag);
                playerNameList.add(randomPlayerName);
            }

            ArrayList<String> BrawlerNameList = new ArrayList<>();
            for(int i = 0; i < 2; i++){
                int randomNumber = MainActivity.getRandomNumberBetween(0, activity.brawlerCollection.brawlerNameList.size()-1);
                String brawlerName = activity.brawlerCollection.brawlerNameList.get(randomNumber);
                BrawlerNameList.add(brawlerName);
            }

            ArrayList<Integer> levelList = new ArrayList<>();
            for(int i = 0; i < 2; i++){

                int randomLevel = (int)((float)currentBrawler.trophy*8/650) + MainActivity.getRandomNumberBetween(0, 4);

                if(randomLevel < 1)
                    randomLevel = 1;
                else if(randomLevel > 10)
                    randomLevel = 10;

                levelList.add(randomLevel);
            }

            ArrayList<Integer> trophyList = new ArrayList<>();
            for(int i = 0; i < 2; i++) {
                int randomTrophy = (int)((float)currentBrawler.trophy*0.75f) + MainActivity.getRandomNumberBetween(0, (int)((float)currentBrawler.trophy*0.5f));
                trophyList.add(randomTrophy);
            }

            // The user plus two teammates fill player, teamMate1 and teamMate2. The opponent
            // fields and both lists stay null in this mode.
            player = new PlayerItem(currentBrawler.name, activity.userName, currentBrawler.level, currentBrawler.trophy);
            teamMate1 = new PlayerItem(BrawlerNameList.get(0), playerNameList.get(0), levelList.get(0), trophyList.get(0));
            teamMate2 = new PlayerItem(BrawlerNameList.get(1), playerNameList.get(1), levelList.get(1), trophyList.get(1));

            Random rand = new Random();
            // One uniform draw picks a time band: 20% short (180~270 s), 65% medium (271~375 s)
            // and 15% long (376~500 s). The uniform time within the band then comes from
            // getRandomNumberBetween.
            double randomNumber = rand.nextDouble();
            int randomTime;
            if(randomNumber < 0.2){
                randomTime = MainActivity.getRandomNumberBetween(180, 270); //180 ~ 270 sec
            }
            else if(randomNumber < 0.85){
                randomTime = MainActivity.getRandomNumberBetween(271, 375); //271 ~ 375 sec
            }
            else {
                //376 ~ 500 sec
                randomTime = MainActivity.getRandomNumberBetween(376, 500);
            }

            // Splits seconds for display. Example: 312 s gives 5 min 12 s.
            roboRumbleMin = randomTime / 60;
            roboRumbleSec = randomTime % 60;

            // Survival modes never change trophies.
            trophyGain = 0;

            // Tokens rise by one per 15-second step, from 20 below 210 s to 39 at 480 s and
            // beyond. Example: 312 s falls in 300~315, so 27 tokens. The ranges are contiguous, so
            // every possible time gets a value.
            if(randomTime < 210){
                normalTokenGain = 20;
            }
            else if(randomTime >= 210 && randomTime < 225){
                normalTokenGain = 21;
            }
            else if(randomTime >= 225 && randomTime < 240){
                normalTokenGain = 22;
            }
            else if(randomTime >= 240 && randomTime < 255){
                normalTokenGain = 23;
            }
            else if(randomTime >= 255 && randomTime < 270){
                normalTokenGain = 24;
            }
            else if(randomTime >= 270 && randomTime < 285){
                normalTokenGain = 25;
            }
            else if(randomTime >= 285 && randomTime < 300){
                normalTokenGain = 26;
            }
            else if(randomTime >= 300 && randomTime < 315){
                normalTokenGain = 27;
            }
            else if(randomTime >= 315 && randomTime < 330){
                normalTokenGain = 28;
            }
            else if(randomTime >= 330 && randomTime < 345){
                normalTokenGain = 29;
            }
            else if(randomTime >= 345 && randomTime < 360){
                normalTokenGain = 30;
            }
            else if(randomTime >= 360 && randomTime < 375){
                normalTokenGain = 31;
            }
            else if(randomTime >= 375 && randomTime < 390){
                normalTokenGain = 32;
            }
            else if(randomTime >= 390 && randomTime < 405){
                normalTokenGain = 33;
            }
            else if(randomTime >= 405 && randomTime < 420){
                normalTokenGain = 34;
            }
            else if(randomTime >= 420 && randomTime < 435){
                normalTokenGain = 35;
            }
            else if(randomTime >= 435 && randomTime < 450){
                normalTokenGain = 36;
            }
            else if(randomTime >= 450 && randomTime < 465){
                normalTokenGain = 37;
            }
            else if(randomTime >= 465 && randomTime < 480){
                normalTokenGain = 38;
            }
            else if(randomTime >= 480){
                normalTokenGain = 39;
            }
            // RoboRumble always grants exactly one super token, with no random draw.
            superTokenGain = 1;
        }
        else if(this.mode.equals("BigGame")){

            // BigGame builds five generated players and places the user among them at a random
            // index. Which index the user gets decides whether a longer match raises or lowers the
            // token reward.
            ArrayList<String> playerNameList = new ArrayList<>();
            for(int i = 0; i < 5; i++){
                String randomPlayerName;
                boolean duplicateFlag;
                do {
                    duplicateFlag = false;
                    randomPlayerName = MainActivity.getRandomPlayerName();
                    for (int j = 0; j < playerNameList.size(); j++) {
                        if (playerNameList.get(j).equals(randomPlayerName))
                            duplicateFlag = true;
                    }
                }while(duplicateFlag);
                playerNameList.add(randomPlayerName);
            }

            ArrayList<String> BrawlerNameList = new ArrayList<>();
            for(int i = 0; i < 5; i++){
                int randomNumber = MainActivity.getRandomNumberBetween(0, activity.brawlerCollection.brawlerNameList.size()-1);
                String brawlerName = activity.brawlerCollection.brawlerNameList.get(randomNumber);
                BrawlerNameList.add(brawlerName);
            }

            ArrayList<Integer> levelList = new ArrayList<>();
            for(int i = 0; i < 5; i++){

                int randomLevel = (int)((float)currentBrawler.trophy*8/650) + MainActivity.getRandomNumberBetween(0, 4);

                if(randomLevel < 1)
                    randomLevel = 1;
                else if(randomLevel > 10)
                    randomLevel = 10;

                levelList.add(randomLevel);
            }

            ArrayList<Integer> trophyList = new ArrayList<>();
            for(int i = 0; i < 5; i++) {
                int randomTrophy = (int)((float)currentBrawler.trophy*0.75f) + MainActivity.getRandomNumberBetween(0, (int)((float)currentBrawler.trophy*0.5f));
                trophyList.add(randomTrophy);
            }

            // Holds the five generated players before the user is inserted, and becomes the
            // six-entry field read by callers.
            bigGamePlayerList = new ArrayList<>();
            for(int i = 0; i < 5; i++){
                PlayerItem newItem = new PlayerItem(BrawlerNameList.get(i), playerNameList.get(i), levelList.get(i), trophyList.get(i));
                bigGamePlayerList.add(newItem);
            }
            PlayerItem newItem = new PlayerItem(currentBrawler.name, activity.userName, currentBrawler.level, currentBrawler.trophy);
            // The upper bound 5 equals the current list size, the largest valid insertion index,
            // so the user can end up anywhere from first to last. This value is reused below to
            // choose the token table, so the insertion index and the reward rule must stay tied to
            // this same variable.
            int randomNumber = MainActivity.getRandomNumberBetween(0, 5);
            bigGamePlayerList.add(randomNumber, newItem);

            Random rand = new Random();
            // Same banding as RoboRumble on a shorter scale: 20% at 60~90 s, 65% at 91~150 s and
            // 15% at 151~240 s. It is a separate double from the integer insertion index above.
            double randomNumber2 = rand.nextDouble();
            int randomTime;
            if(randomNumber2 < 0.2){
                randomTime = MainActivity.getRandomNumberBetween(60, 90); //60 ~ 90 sec
            }
            else if(randomNumber2 < 0.85){
                randomTime = MainActivity.getRandomNumberBetween(91, 150); //91 ~ 150 sec
            }
            else {
                //151 ~ 240 sec
                randomTime = MainActivity.getRandomNumberBetween(151, 240);
            }

            // Example: 125 s gives 2 min 5 s.
            bigGameMin = randomTime / 60;
            bigGameSec = randomTime % 60;

            // BigGame, like RoboRumble, never changes trophies.
            trophyGain = 0;

            // With the user at index 0, tokens grow with match length in 10-second steps from 20
            // to 39. Example: 125 s falls in 120~130, so 27 tokens.
            if(randomNumber == 0){
                if(randomTime < 60){
                    normalTokenGain = 20;
                }
                else if(randomTime >= 60 && randomTime < 70){
                    normalTokenGain = 21;
                }
                else if(randomTime >= 70 && randomTime < 80){
                    normalTokenGain = 22;
                }
                else if(randomTime >= 80 && randomTime < 90){
                    normalTokenGain = 23;
                }
                else if(randomTime >= 90 && randomTime < 100){
                    normalTokenGain = 24;
                }
                else if(randomTime >= 100 && randomTime < 110){
                    normalTokenGain = 25;
                }
                else if(randomTime >= 110 && randomTime < 120){
                    normalTokenGain = 26;
                }
                else if(randomTime >= 120 && randomTime < 130){
                    normalTokenGain = 27;
                }
                else if(randomTime >= 130 && randomTime < 140){
                    normalTokenGain = 28;
                }
                else if(randomTime >= 140 && randomTime < 150){
                    normalTokenGain = 29;
                }
                else if(randomTime >= 150 && randomTime < 160){
                    normalTokenGain = 30;
                }
                else if(randomTime >= 160 && randomTime < 170){
                    normalTokenGain = 31;
                }
                else if(randomTime >= 170 && randomTime < 180){
                    normalTokenGain = 32;
                }
                else if(randomTime >= 180 && randomTime < 190){
                    normalTokenGain = 33;
                }
                else if(randomTime >= 190 && randomTime < 200){
                    normalTokenGain = 34;
                }
                else if(randomTime >= 200 && randomTime < 210){
                    normalTokenGain = 35;
                }
                else if(randomTime >= 210 && randomTime < 220){
                    normalTokenGain = 36;
                }
                else if(randomTime >= 220 && randomTime < 230){
                    normalTokenGain = 37;
                }
                else if(randomTime >= 230 && randomTime < 240){
                    normalTokenGain = 38;
                }
                else if(randomTime >= 240){
                    normalTokenGain = 39;
                }
            }
            else {
                // For any other index the table runs the other way, so a shorter match pays more.
                // Example: 125 s gives 32 tokens, the mirror of 27 in the index-0 table; the two
                // values always sum to 59.
                if(randomTime < 60){
                    normalTokenGain = 39;
                }
                else if(randomTime >= 60 && randomTime < 70){
                    normalTokenGain = 38;
                }
                else if(randomTime >= 70 && randomTime < 80){
                    normalTokenGain = 37;
                }
                else if(randomTime >= 80 && randomTime < 90){
                    normalTokenGain = 36;
                }
                else if(randomTime >= 90 && randomTime < 100){
                    normalTokenGain = 35;
                }
                else if(randomTime >= 100 && randomTime < 110){
                    normalTokenGain = 34;
                }
                else if(randomTime >= 110 && randomTime < 120){
                    normalTokenGain = 33;
                }
                else if(randomTime >= 120 && randomTime < 130){
                    normalTokenGain = 32;
                }
                else if(randomTime >= 130 && randomTime < 140){
                    normalTokenGain = 31;
                }
                else if(randomTime >= 140 && randomTime < 150){
                    normalTokenGain = 30;
                }
                else if(randomTime >= 150 && randomTime < 160){
                    normalTokenGain = 29;
                }
                else if(randomTime >= 160 && randomTime < 170){
                    normalTokenGain = 28;
                }
                else if(randomTime >= 170 && randomTime < 180){
                    normalTokenGain = 27;
                }
                else if(randomTime >= 180 && randomTime < 190){
                    normalTokenGain = 26;
                }
                else if(randomTime >= 190 && randomTime < 200){
                    normalTokenGain = 25;
                }
                else if(randomTime >= 200 && randomTime < 210){
                    normalTokenGain = 24;
                }
                else if(randomTime >= 210 && randomTime < 220){
                    normalTokenGain = 23;
                }
                else if(randomTime >= 220 && randomTime < 230){
                    normalTokenGain = 22;
                }
                else if(randomTime >= 230 && randomTime < 240){
                    normalTokenGain = 21;
                }
                else if(randomTime >= 240){
                    normalTokenGain = 20;
                }
            }
            // Always one super token, whichever table was used.
            superTokenGain = 1;
        }
        else {
            //3v3 gamemode

            ArrayList<String> playerNameList = new ArrayList<>();
            // The default 3v3 branch makes five players: indexes 0 and 1 become teammates and 2 to
            // 4 opponents. All five names are distinct from each other.
            for(int i = 0; i < 5; i++){
                String randomPlayerName;
                boolean duplicateFlag;
                do {
                    duplicateFlag = false;
                    randomPlayerName = MainActivity.getRandomPlayerName();
                    for (int j = 0; j < playerNameList.size(); j++) {
                        if (playerNameList.get(j).equals(randomPlayerName))
                            duplicateFlag = true;
                    }
                }while(duplicateFlag);
                playerNameList.add(randomPlayerName);
            }

            ArrayList<String> BrawlerNameList = new ArrayList<>();
            for(int i = 0; i < 5; i++){
                // Brawlers for all five slots are drawn independently, so teams can contain
                // repeats.
                int randomNumber = MainActivity.getRandomNumberBetween(0, activity.brawlerCollection.brawlerNameList.size()-1);
                String brawlerName = activity.brawlerCollection.brawlerNameList.get(randomNumber);
                BrawlerNameList.add(brawlerName);
            }

            ArrayList<Integer> levelList = new ArrayList<>();
            for(int i = 0; i < 5; i++){

                int randomLevel = (int)((float)currentBrawler.trophy*8/650) + MainActivity.getRandomNumberBetween(0, 4);

                if(randomLevel < 1)
                    randomLevel = 1;
                else if(randomLevel > 10)
                    randomLevel = 10;

                levelList.add(randomLevel);
            }

            ArrayList<Integer> trophyList = new ArrayList<>();
            for(int i = 0; i < 5; i++) {
                // Same 75%~125% spread as the other modes plus extra jitter: a draw of 0..75 minus
                // another 0..75, roughly ±75 trophies. Example: 20 trophies gives 15 + 0..10 plus
                // the jitter, which can fall below zero.
                int randomTrophy = (int)((float)currentBrawler.trophy*0.75f) + MainActivity.getRandomNumberBetween(0, (int)((float)currentBrawler.trophy*0.5f)) + MainActivity.getRandomNumberBetween(0, 75) - MainActivity.getRandomNumberBetween(0, 75);

                // Only this mode clamps rival trophies, since the extra subtraction can push
                // low-trophy values negative.
                if(randomTrophy < 0)
                    randomTrophy = 0;
                trophyList.add(randomTrophy);
            }

            // Fills all six match slots. Both lists stay null in this mode.
            player = new PlayerItem(currentBrawler.name, activity.userName, currentBrawler.level, currentBrawler.trophy);
            teamMate1 = new PlayerItem(BrawlerNameList.get(0), playerNameList.get(0), levelList.get(0), trophyList.get(0));
            teamMate2 = new PlayerItem(BrawlerNameList.get(1), playerNameList.get(1), levelList.get(1), trophyList.get(1));
            opponent1 = new PlayerItem(BrawlerNameList.get(2), playerNameList.get(2), levelList.get(2), trophyList.get(2));
            opponent2 = new PlayerItem(BrawlerNameList.get(3), playerNameList.get(3), levelList.get(3), trophyList.get(3));
            opponent3 = new PlayerItem(BrawlerNameList.get(4), playerNameList.get(4), levelList.get(4), trophyList.get(4));

            // The difficulty grows with trophies along a continuous piecewise-linear curve. The
            // segments meet at 150 (value 1.0), 750 (value 7.0) and 1250 (value 8.5), so no trophy
            // boundary jumps. Example: 450 trophies gives 1 + 300*6/600 = 4.0.
            double diff;
            // At 0 trophies diff is 0.3, the lowest value it can take for non-negative trophies.
            if(currentBrawler.trophy <= 150){
                diff = 0.3 + ((double)(currentBrawler.trophy)*0.7)/150;
            }
            else if(currentBrawler.trophy > 150 && currentBrawler.trophy <= 750){
                diff = 1 + ((double)(currentBrawler.trophy - 150)*6)/600;
            }
            else if(currentBrawler.trophy > 750 && currentBrawler.trophy <= 1250){
                // The slope flattens here: 500 trophies add only 1.5. Example: 1000 trophies gives
                // 7 + 250*1.5/500 = 7.75.
                diff = 7 + ((double)(currentBrawler.trophy - 750)*1.5)/500;
            }
            else{
                //1250 트로피 이상부턴 50 트로피 당 diff += 0.5 의 속도로 증가
                diff = 8.5 + (currentBrawler.trophy - 1250)*5/500.0f;
            }

            // The user's strength is the brawler level plus 1 for the gadget and 1 for each star
            // power. Example: level 9 with a gadget gives 10.
            double strengthCoef = (double)currentBrawler.level;
            if(currentBrawler.gadgetUnlocked)
                strengthCoef += 1.0;
            if(currentBrawler.starPowerUnlocked_1)
                strengthCoef += 1.0;
            if(currentBrawler.starPowerUnlocked_2)
                strengthCoef += 1.0;
            // Cubing both strength and difficulty makes the win chance depend on their ratio: win
            // share = s^3/(d^3+s^3), which is 0.5 when strengthCoef equals diff.
            double strength = Math.pow(strengthCoef, 3);
            // The win share is scaled into 0.15..1.0, so even a hopeless match wins 15% of the
            // time. Example: strengthCoef 10 and diff 4 give 1000/(64+1000) ≈ 0.94, and 0.94*0.85
            // + 0.15 ≈ 0.95.
            double triumphRate = ((strength/(Math.pow(diff, 3) + strength))*0.85) + 0.15;

            Random rand = new Random();
            // The single draw that decides the match. This Random is reused for the super-token
            // draw after a win.
            if(rand.nextDouble() < triumphRate){
                victory = true;
            }
            else {
                victory = false;
            }

            // Win reward: +8 below 800 trophies, then one less per 100-trophy band down to +3 at
            // 1200 and above.
            if(victory){
                if(currentBrawler.trophy < 800){
                    trophyGain = 8;
                }
                else if(currentBrawler.trophy >= 800 && currentBrawler.trophy < 900){
                    trophyGain = 7;
                }
                else if(currentBrawler.trophy >= 900 && currentBrawler.trophy < 1000){
                    trophyGain = 6;
                }
                else if(currentBrawler.trophy >= 1000 && currentBrawler.trophy < 1100){
                    trophyGain = 5;
                }
                else if(currentBrawler.trophy >= 1100 && currentBrawler.trophy < 1200){
                    trophyGain = 4;
                }
                else if(currentBrawler.trophy >= 1200){
                    trophyGain = 3;
                }
            }
            else if(!victory){
                // Loss penalty: 0 below 50 trophies, then one more lost per 100-trophy band,
                // capped at -12 from 1100 upward. Example: 450 trophies loses 5.
                if(currentBrawler.trophy < 50){
                    trophyGain = 0;
                }
                else if(currentBrawler.trophy >= 50 && currentBrawler.trophy < 100){
                    trophyGain = -1;
                }
                else if(currentBrawler.trophy >= 100 && currentBrawler.trophy < 200){
                    trophyGain = -2;
                }
                else if(currentBrawler.trophy >= 200 && currentBrawler.trophy < 300){
                    trophyGain = -3;
                }
                else if(currentBrawler.trophy >= 300 && currentBrawler.trophy < 400){
                    trophyGain = -4;
                }
                else if(currentBrawler.trophy >= 400 && currentBrawler.trophy < 500){
                    trophyGain = -5;
                }
                else if(currentBrawler.trophy >= 500 && currentBrawler.trophy < 600){
                    trophyGain = -6;
                }
                else if(currentBrawler.trophy >= 600 && currentBrawler.trophy < 700){
                    trophyGain = -7;
                }
                else if(currentBrawler.trophy >= 700 && currentBrawler.trophy < 800){
                    trophyGain = -8;
                }
                else if(currentBrawler.trophy >= 800 && currentBrawler.trophy < 900){
                    trophyGain = -9;
                }
                else if(currentBrawler.trophy >= 900 && currentBrawler.trophy < 1000){
                    trophyGain = -10;
                }
                else if(currentBrawler.trophy >= 1000 && currentBrawler.trophy < 1100){
                    trophyGain = -11;
                }
                else if(currentBrawler.trophy >= 1100 && currentBrawler.trophy < 1200){
                    trophyGain = -12;
                }
                else if(currentBrawler.trophy >= 1200){
                    trophyGain = -12;
                }
            }

            // A win pays 20 tokens and a loss 10.
            if(victory){
                normalTokenGain = 20;

                // The super-token draw only happens on a win, with a 60% chance. After a loss
                // superTokenGain keeps its initial 0.
                if(rand.nextDouble() < 0.6){
                    superTokenGain = 1;
                }
                else {
                    superTokenGain = 0;
                }
            }
            else {
                normalTokenGain = 10;
            }
        }
    }
}
