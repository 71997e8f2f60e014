/*
 * Keeps the in-memory state of every brawler and mirrors it to the app's default
 * SharedPreferences, using one group of keys per brawler name. The constructor builds the fixed
 * name list, creates one Brawler per name through Brawler.createBrawler, and then loads saved
 * values, so brawlerNameList and brawlerList stay in the same order. Each mutating method looks up
 * a brawler by name, changes its fields and saves that brawler at once. Several then ask the
 * activity or an attached fragment to refresh. Static helpers convert between trophies and ranks
 * and between levels and experience totals.
 */
package com.selrelin.bsboxsim.support;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.fragments.BrawlerProfileFragment;
import com.selrelin.bsboxsim.fragments.ProfileFragment;

import java.util.ArrayList;

public class BrawlerCollection {

    public MainActivity activity;
    /**
     * Each entry must equal the name field of the Brawler that createBrawler returns for it,
     * because loading and saving find brawlers by that field.
     */
    public ArrayList<String> brawlerNameList;
    /**
     * Parallel to brawlerNameList: index i holds the brawler created from name i.
     */
    public ArrayList<Brawler> brawlerList;

    public BrawlerCollection(MainActivity activity){
        this.activity = activity;
        brawlerNameList = new ArrayList<>();
        brawlerNameList.add("Shelly");
        brawlerNameList.add("Nita");
        brawlerNameList.add("Colt");
        brawlerNameList.add("Bull");
        brawlerNameList.add("Jessie");
        brawlerNameList.add("Brock");
        brawlerNameList.add("Dynamike");
        brawlerNameList.add("Bo");
        brawlerNameList.add("Tick");
        brawlerNameList.add("8Bit");
        brawlerNameList.add("Emz");
        brawlerNameList.add("ElPrimo");
        brawlerNameList.add("Barley");
        brawlerNameList.add("Poco");
        brawlerNameList.add("Rosa");
        brawlerNameList.add("Rico");
        brawlerNameList.add("Darryl");
        brawlerNameList.add("Penny");
        brawlerNameList.add("Carl");
        brawlerNameList.add("Piper");
        brawlerNameList.add("Pam");
        brawlerNameList.add("Frank");
        brawlerNameList.add("Bibi");
        brawlerNameList.add("Bea");
        brawlerNameList.add("Mortis");
        brawlerNameList.add("Tara");
        brawlerNameList.add("Gene");
        brawlerNameList.add("Max");
        brawlerNameList.add("MrP");
        brawlerNameList.add("Spike");
        brawlerNameList.add("Crow");
        brawlerNameList.add("Leon");
        brawlerNameList.add("Sandy");
        brawlerNameList.add("Jacky");
        brawlerNameList.add("Sprout");
        brawlerNameList.add("Gale");
        brawlerNameList.add("Nani");
        brawlerNameList.add("Surge");
        brawlerList = new ArrayList<>();
        for(int i=0; i<brawlerNameList.size(); i++){
            brawlerList.add(Brawler.createBrawler(brawlerNameList.get(i)));
        }
        // Loading must come after every brawler exists, since loadBrawlerData searches brawlerList
        // for each name.
        loadAllBrawlersData();
    }

    /**
     * Linear scan by name. An unknown name falls back to the first entry (Shelly) instead of
     * returning null, so callers given such a name act on Shelly.
     */
    public Brawler getBrawlerFromName(String brawlerName){
        for(int i=0; i<brawlerList.size(); i++){
            if(brawlerList.get(i).name.equals(brawlerName)) return brawlerList.get(i);
        }
        return brawlerList.get(0);
    }

    /**
     * Writes every persistent field of the matching brawler under keys built as name plus suffix,
     * for example "Colt_Level". The name must be present in brawlerList, otherwise brawler stays
     * null when its fields are read.
     */
    public void saveBrawlerData(String brawlerName){
        Brawler brawler = null;
        for(int i=0; i<brawlerList.size(); i++){
            if(brawlerList.get(i).name.equals(brawlerName)) brawler = brawlerList.get(i);
        }
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPref.edit();
        // A single timestamp key shared by all brawlers, refreshed on every save.
        editor.putLong("BrawlerCollection_LastModifiedTime", System.currentTimeMillis());
        editor.putBoolean(brawler.name + "_Available", brawler.available);
        editor.putInt(brawler.name + "_Level", brawler.level);
        editor.putInt(brawler.name + "_Trophy", brawler.trophy);
        editor.putInt(brawler.name + "_HighestTrophy", brawler.highestTrophy);
        editor.putInt(brawler.name + "_Exp", brawler.exp);
        editor.putBoolean(brawler.name + "_Gadget", brawler.gadgetUnlocked);
        editor.putBoolean(brawler.name + "_StarPower1", brawler.starPowerUnlocked_1);
        editor.putBoolean(brawler.name + "_StarPower2", brawler.starPowerUnlocked_2);
        editor.putInt(brawler.name + "_SelectedStarPower", brawler.selectedStarPower);
        // commit() writes synchronously before returning, so saveAllBrawlersData performs one
        // write per brawler.
        editor.commit();
    }

    /**
     * Copies saved values back into the brawler object, and a key that was never saved yields its
     * default. A brawler other than Shelly therefore starts unavailable at level 0 with no
     * trophies.
     */
    public void loadBrawlerData(String brawlerName){
        Brawler brawler = null;
        for(int i=0; i<brawlerList.size(); i++){
            if(brawlerList.get(i).name.equals(brawlerName)) brawler = brawlerList.get(i);
        }
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        // Shelly is the starting brawler and is unlocked by default
        if(brawlerName.equals("Shelly")) {
            brawler.available = sharedPref.getBoolean(brawler.name + "_Available", true);
            brawler.level = sharedPref.getInt(brawler.name + "_Level", 1);
            brawler.trophy = sharedPref.getInt(brawler.name + "_Trophy", 0);
            brawler.highestTrophy = sharedPref.getInt(brawler.name + "_HighestTrophy", 0);
        }else{
            brawler.available = sharedPref.getBoolean(brawler.name + "_Available", false);
            brawler.level = sharedPref.getInt(brawler.name + "_Level", 0);
            brawler.trophy = sharedPref.getInt(brawler.name + "_Trophy", 0);
            brawler.highestTrophy = sharedPref.getInt(brawler.name + "_HighestTrophy", 0);
        }
        // These fields use the same defaults for every brawler.
        brawler.exp = sharedPref.getInt(brawler.name + "_Exp", 0);
        brawler.gadgetUnlocked = sharedPref.getBoolean(brawler.name + "_Gadget", false);
        brawler.starPowerUnlocked_1 = sharedPref.getBoolean(brawler.name + "_StarPower1", false);
        brawler.starPowerUnlocked_2 = sharedPref.getBoolean(brawler.name + "_StarPower2", false);
        brawler.selectedStarPower = sharedPref.getInt(brawler.name + "_SelectedStarPower", 0);
    }

    public void saveAllBrawlersData(){
        // Saves in roster order; each call commits separately.
        for(int i=0; i<brawlerNameList.size(); i++){
            saveBrawlerData(brawlerNameList.get(i));
        }
    }

    public void loadAllBrawlersData(){
        for(int i=0; i<brawlerNameList.size(); i++){
            loadBrawlerData(brawlerNameList.get(i));
        }
    }

    /**
     * Only raises exp; levelling happens solely in upgradeLevel. In easy mode, trophies are then
     * recomputed from the new exp.
     */
    public void addPowerPoints(String brawlerName, int points){
        getBrawlerFromName(brawlerName).exp += points;
        saveBrawlerData(brawlerName);
        if(activity.isEasyMode) easyUpdateTrophyWithExp(brawlerName);
    }

    /**
     * highestTrophy is only ever raised, never lowered, so it keeps the best value seen. The
     * profile fragment is refreshed only if it is currently found under its tag.
     */
    public void addTrophy(String brawlerName, int points){
        Brawler brawler = getBrawlerFromName(brawlerName);
        brawler.trophy += points;
        if(brawler.trophy > brawler.highestTrophy) brawler.highestTrophy = brawler.trophy;
        saveBrawlerData(brawlerName);
        activity.updatePlayerTrophy();
        ProfileFragment fragment = (ProfileFragment) activity.getFragmentManager().findFragmentByTag("ProfileFragment");
        if (fragment != null) {
            fragment.updateBrawlerTrophyBar(null);
            fragment.updateTrophyButton(null);
        }
    }

    /**
     * Raises the level by at most one per call, only from levels 8 and below, and only when exp
     * reaches getExpCapForLevel. Surplus exp carries over: level 3 with 70 exp has cap 50 and
     * becomes level 4 with 20 exp.
     */
    public void upgradeLevel(String brawlerName){

        Brawler brawler = getBrawlerFromName(brawlerName);

        // A level-0 brawler has cap 0, so it moves to level 1 without spending exp.
        if(brawler.level <= 8){
            int exp = brawler.exp;
            int currentExpCap = getExpCapForLevel(brawler.level);
            if(exp >= currentExpCap){
                brawler.level++;
                brawler.exp -= currentExpCap;
            }
        }

        // Saves even when the level did not change.
        saveBrawlerData(brawlerName);

        // In easy mode trophies follow exp, so the brawler profile's trophy bar is rebuilt after
        // the recomputation.
        if(activity.isEasyMode) {
            easyUpdateTrophyWithExp(brawlerName);
            BrawlerProfileFragment fragment = (BrawlerProfileFragment) activity.getFragmentManager().findFragmentByTag("BrawlerProfileFragment");
            if(fragment != null) fragment.setupTrophyBar();
        }

    }

    public void unlockGadget(String brawlerName){
        Brawler brawler = getBrawlerFromName(brawlerName);
        brawler.gadgetUnlocked = true;
        saveBrawlerData(brawlerName);
        ProfileFragment fragment = (ProfileFragment) activity.getFragmentManager().findFragmentByTag("ProfileFragment");
        if (fragment != null) fragment.updateBrawlerTrophyBar(null);
    }

    /**
     * Marks star power n (1 or 2) as unlocked and selects it only if the other one is still
     * locked, so the first unlock becomes the selection and a later unlock keeps it. Any other n
     * unlocks nothing but still sets level 10.
     */
    public void unlockStarPower(String brawlerName, int n){
        Brawler brawler = getBrawlerFromName(brawlerName);
        if(n == 1) {
            brawler.starPowerUnlocked_1 = true;
            if (!brawler.starPowerUnlocked_2) brawler.selectedStarPower = 1;
        }else if(n == 2){
            brawler.starPowerUnlocked_2 = true;
            if (!brawler.starPowerUnlocked_1) brawler.selectedStarPower = 2;
        }
        brawler.level = 10;
        saveBrawlerData(brawlerName);
        ProfileFragment fragment = (ProfileFragment) activity.getFragmentManager().findFragmentByTag("ProfileFragment");
        if (fragment != null) fragment.updateBrawlerTrophyBar(null);
    }

    /**
     * Exp and trophies are left as they were. In easy mode, the activity also grants 1000 star
     * points.
     */
    public void unlockNewBrawler(String brawlerName){
        Brawler brawler = getBrawlerFromName(brawlerName);
        brawler.available = true;
        brawler.level = 1;
        if(activity.isEasyMode) activity.increaseStarPoints(1000);
        saveBrawlerData(brawlerName);
    }

    /**
     * With C = getCollectedExp, trophies = 485 * (1 - (1 - C/1410)^3) + 85 * (level - 1),
     * truncated to int. Level 3 with 0 exp gives C = 50 and about 49.8 + 170, so 219. Level 9 with
     * 0 exp gives C = 1410 and 485 + 680 = 1165. Trophies may drop here, while highestTrophy only
     * rises.
     */
    public void easyUpdateTrophyWithExp(String brawlerName){
        Brawler brawler = getBrawlerFromName(brawlerName);
        int level = brawler.level;
        int exp = brawler.exp;
        // Cubic curve over collected exp plus a flat bonus per level, capped at 1250
        double calculatedTrophy = ((Math.pow(1410, 3) - Math.pow(1410 - getCollectedExp(level, exp), 3)) * 485 / Math.pow(1410, 3)) + (level-1)*85;
        brawler.trophy = (int)calculatedTrophy;
        if(brawler.trophy > 1250) brawler.trophy = 1250;
        if(brawler.trophy > brawler.highestTrophy) brawler.highestTrophy = brawler.trophy;
        saveBrawlerData(brawlerName);
        activity.updatePlayerTrophy();
    }

    /**
     * Bands are 10 trophies wide up to 40, 20 wide up to 180, 40 wide up to 500, and 50 wide after
     * that. For example, 215 gives rank 12, 1250 or more gives rank 35, and negative values fall
     * through to rank 1.
     */
    public static int getBrawlerRankForBrawlerTrophy(int trophy){
        if(trophy >= 0 && trophy < 10) return 1;
        if(trophy >= 10 && trophy < 20) return 2;
        if(trophy >= 20 && trophy < 30) return 3;
        if(trophy >= 30 && trophy < 40) return 4;
        if(trophy >= 40 && trophy < 60) return 5;
        if(trophy >= 60 && trophy < 80) return 6;
        if(trophy >= 80 && trophy < 100) return 7;
        if(trophy >= 100 && trophy < 120) return 8;
        if(trophy >= 120 && trophy < 140) return 9;
        if(trophy >= 140 && trophy < 160) return 10;
        if(trophy >= 160 && trophy < 180) return 11;
        if(trophy >= 180 && trophy < 220) return 12;
        if(trophy >= 220 && trophy < 260) return 13;
        if(trophy >= 260 && trophy < 300) return 14;
        if(trophy >= 300 && trophy < 340) return 15;
        if(trophy >= 340 && trophy < 380) return 16;
        if(trophy >= 380 && trophy < 420) return 17;
        if(trophy >= 420 && trophy < 460) return 18;
        if(trophy >= 460 && trophy < 500) return 19;
        if(trophy >= 500 && trophy < 550) return 20;
        if(trophy >= 550 && trophy < 600) return 21;
        if(trophy >= 600 && trophy < 650) return 22;
        if(trophy >= 650 && trophy < 700) return 23;
        if(trophy >= 700 && trophy < 750) return 24;
        if(trophy >= 750 && trophy < 800) return 25;
        if(trophy >= 800 && trophy < 850) return 26;
        if(trophy >= 850 && trophy < 900) return 27;
        if(trophy >= 900 && trophy < 950) return 28;
        if(trophy >= 950 && trophy < 1000) return 29;
        if(trophy >= 1000 && trophy < 1050) return 30;
        if(trophy >= 1050 && trophy < 1100) return 31;
        if(trophy >= 1100 && trophy < 1150) return 32;
        if(trophy >= 1150 && trophy < 1200) return 33;
        if(trophy >= 1200 && trophy < 1250) return 34;
        if(trophy >= 1250) return 35;
        return 1;
    }

    /**
     * Returns the exclusive upper bound of a rank's band from getBrawlerRankForBrawlerTrophy,
     * which is the count that reaches the next rank; rank 12 gives 220. Rank 35 and out-of-range
     * ranks return 0.
     */
    public static int getBrawlerTrophyCapForBrawlerRank(int rank){
        if(rank == 1) return 10;
        if(rank == 2) return 20;
        if(rank == 3) return 30;
        if(rank == 4) return 40;
        if(rank == 5) return 60;
        if(rank == 6) return 80;
        if(rank == 7) return 100;
        if(rank == 8) return 120;
        if(rank == 9) return 140;
        if(rank == 10) return 160;
        if(rank == 11) return 180;
        if(rank == 12) return 220;
        if(rank == 13) return 260;
        if(rank == 14) return 300;
        if(rank == 15) return 340;
        if(rank == 16) return 380;
        if(rank == 17) return 420;
        if(rank == 18) return 460;
        if(rank == 19) return 500;
        if(rank == 20) return 550;
        if(rank == 21) return 600;
        if(rank == 22) return 650;
        if(rank == 23) return 700;
        if(rank == 24) return 750;
        if(rank == 25) return 800;
        if(rank == 26) return 850;
        if(rank == 27) return 900;
        if(rank == 28) return 950;
        if(rank == 29) return 1000;
        if(rank == 30) return 1050;
        if(rank == 31) return 1100;
        if(rank == 32) return 1150;
        if(rank == 33) return 1200;
        if(rank == 34) return 1250;
        return 0;
    }

    /**
     * Total exp earned so far: the caps of all levels already passed plus the current exp. Level 4
     * with 10 exp gives 20 + 30 + 50 + 10 = 110. Level 9 with 0 exp gives 1410, which fits the
     * 1410 used in easyUpdateTrophyWithExp.
     */
    public static int getCollectedExp(int level, int exp){

        int e = 0;

        if(level >= 2) e += 20;
        if(level >= 3) e += 30;
        if(level >= 4) e += 50;
        if(level >= 5) e += 80;
        if(level >= 6) e += 130;
        if(level >= 7) e += 210;
        if(level >= 8) e += 340;
        if(level >= 9) e += 550;

        return e + exp;

    }

    /**
     * Exp needed to go from this level to the next. Returns 0 for level 9 and above, and also for
     * level 0.
     */
    public static int getExpCapForLevel(int level){
        if(level == 1) return 20;
        if(level == 2) return 30;
        if(level == 3) return 50;
        if(level == 4) return 80;
        if(level == 5) return 130;
        if(level == 6) return 210;
        if(level == 7) return 340;
        if(level == 8) return 550;
        return 0;
    }

    /**
     * Exp still needed to reach level 9: the caps from the current level through 8, minus the
     * current exp. Level 7 with 100 exp gives 340 + 550 - 100 = 790. At level 9 or above, the
     * result is -exp.
     */
    public static int getMaxOutExp(int level, int exp){

        int e = 0;

        if(level <= 1) e += 20;
        if(level <= 2) e += 30;
        if(level <= 3) e += 50;
        if(level <= 4) e += 80;
        if(level <= 5) e += 130;
        if(level <= 6) e += 210;
        if(level <= 7) e += 340;
        if(level <= 8) e += 550;

        return e - exp;

    }

    /**
     * A separate table from the exp caps that upgradeLevel does not read. Returns 0 outside levels
     * 1 to 8.
     */
    public static int getUpgradeCostForLevel(int level){
        if(level == 1) return 20;
        if(level == 2) return 35;
        if(level == 3) return 75;
        if(level == 4) return 140;
        if(level == 5) return 290;
        if(level == 6) return 480;
        if(level == 7) return 800;
        if(level == 8) return 1250;
        return 0;
    }

}
