/*
 * Holds the fixed trophy road: 128 rewards, each tied to a trophy band, with a collected flag kept
 * in the app's default SharedPreferences under the reward's name. The constructor fills the list,
 * loadAllTrophyRoadItems then copies the stored flags into it, and saveTrophyRoadItem writes one
 * flag back. collectReward looks a reward up by name, then marks and saves it as collected and
 * flags the activity as opening a box. It then sends the reward by type either to a box object set
 * as the activity's current box with an obtain screen, or to one of the activity's own open or
 * selection methods.
 */
package com.selrelin.bsboxsim.support;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.box.CoinBox;
import com.selrelin.bsboxsim.box.DoublerBox;
import com.selrelin.bsboxsim.box.GemBox;
import com.selrelin.bsboxsim.box.MultiplierBox;
import com.selrelin.bsboxsim.box.NewBrawlerBox;
import com.selrelin.bsboxsim.box.TicketsBox;

import java.util.ArrayList;

public class TrophyRoadCollection {

    /**
     * Kept in trophy order, which fixes the save and load order and the first-match lookup. Each
     * rewardName is also a preference key, so names must stay unique and unchanged or stored flags
     * no longer line up.
     */
    public ArrayList<TrophyRoadItem> trophyRoadItemList = null;
    /**
     * Gives the preferences their context and receives the reward screens, so collectReward and
     * the save and load methods need it to be non-null.
     */
    public MainActivity activity = null;

    /**
     * Builds the rewards in trophy order with arguments (name, type, quantity, minTrophy,
     * maxTrophy); every collected flag stays false until loadAllTrophyRoadItems is called.
     */
    public TrophyRoadCollection(MainActivity activity) {

        this.activity = activity;
        this.trophyRoadItemList = new ArrayList<>();

        //Adds all of them
        trophyRoadItemList.add(new TrophyRoadItem("Reward_1", "SmallBox", 1, 0, 5));
        // Each band starts where the previous one ends, so the bands run without gaps from 0 to
        // 25000 trophies; Reward_1 covers 0 to 5 and this one covers 5 to 10.
        trophyRoadItemList.add(new TrophyRoadItem("Reward_2", "Nita", 1, 5, 10));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_3", "PowerPoints", 25, 10, 20));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_4", "Gems", 25, 20, 30));
        // Box rewards carry quantity 1, which collectReward never reads; SmallBox, BigBox and
        // MegaBox each call their own activity open method instead.
        trophyRoadItemList.add(new TrophyRoadItem("Reward_5", "BigBox", 1, 30, 40));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_6", "Colt", 1, 40, 60));
        // A Doubler quantity is passed to DoublerBox as it is, here 500.
        trophyRoadItemList.add(new TrophyRoadItem("Reward_7", "Doubler", 500, 60, 100));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_8", "Gems", 25, 100, 150));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_9", "BigBox", 1, 150, 200));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_10", "Bull", 1, 200, 250));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_11", "Coins", 150, 250, 300));
        // For Multiplier types the quantity is not read: collectReward passes the whole type
        // string, such as Multiplier_10, to MultiplierBox.
        trophyRoadItemList.add(new TrophyRoadItem("Reward_12", "Multiplier_10", 1, 300, 350));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_13", "PowerPoints", 50, 350, 400));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_14", "SmallBox", 1, 400, 450));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_15", "Jessie", 1, 450, 500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_16", "Coins", 150, 500, 550));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_17", "Gems", 50, 550, 600));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_18", "BigBox", 1, 600, 650));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_19", "Coins", 200, 650, 700));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_20", "BigBox", 1, 700, 750));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_21", "Gems", 75, 750, 800));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_22", "Doubler", 600, 800, 850));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_23", "Coins", 250, 850, 900));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_24", "Tickets", 15, 900, 950));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_25", "Brock", 1, 950, 1000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_26", "Coins", 300, 1000, 1100));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_27", "SmallBox", 1, 1100, 1200));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_28", "Tickets", 20, 1200, 1300));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_29", "PowerPoints", 75, 1300, 1400));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_30", "Gems", 100, 1400, 1500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_31", "BigBox", 1, 1500, 1600));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_32", "Coins", 300, 1600, 1700));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_33", "PowerPoints", 75, 1700, 1800));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_34", "Gems", 75, 1800, 1900));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_35", "Dynamike", 1, 1900, 2000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_36", "Coins", 350, 2000, 2100));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_37", "SmallBox", 1, 2100, 2200));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_38", "Gems", 100, 2200, 2300));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_39", "Coins", 300, 2300, 2400));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_40", "BigBox", 1, 2400, 2500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_41", "Gems", 75, 2500, 2600));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_42", "SmallBox", 1, 2600, 2700));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_43", "Doubler", 600, 2700, 2800));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_44", "Coins", 350, 2800, 2900));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_45", "Bo", 1, 2900, 3000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_46", "Gems", 125, 3000, 3100));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_47", "PowerPoints", 100, 3100, 3200));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_48", "Tickets", 30, 3200, 3300));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_49", "BigBox", 1, 3300, 3400));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_50", "Multiplier_15", 1, 3400, 3500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_51", "Doubler", 1000, 3500, 3600));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_52", "SmallBox", 1, 3600, 3700));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_53", "Gems", 125, 3700, 3800));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_54", "Coins", 350, 3800, 3900));
        // Tick matches none of the named types in collectReward, so like a brawler name it falls
        // to the NewBrawlerBox branch with Tick as its type.
        trophyRoadItemList.add(new TrophyRoadItem("Reward_55", "Tick", 1, 3900, 4000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_56", "Gems", 150, 4000, 4100));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_57", "PowerPoints", 125, 4100, 4200));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_58", "Tickets", 25, 4200, 4300));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_59", "Doubler", 600, 4300, 4400));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_60", "BigBox", 1, 4400, 4500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_61", "Gems", 100, 4500, 4600));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_62", "Coins", 450, 4600, 4700));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_63", "SmallBox", 1, 4700, 4800));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_64", "Tickets", 30, 4800, 4900));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_65", "MegaBox", 1, 4900, 5000));
        // From 5000 on the bands widen from steps of 100 to widths of 150, 200 or 250 trophies,
        // and from the 14000 band on to 500.
        trophyRoadItemList.add(new TrophyRoadItem("Reward_66", "Gems", 150, 5000, 5150));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_67", "BigBox", 1, 5150, 5300));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_68", "Gems", 175, 5300, 5500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_69", "Coins", 500, 5500, 5750));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_70", "8Bit", 1, 5750, 6000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_71", "Coins", 600, 6000, 6150));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_72", "PowerPoints", 150, 6150, 6300));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_73", "Gems", 200, 6300, 6500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_74", "PowerPoints", 100, 6500, 6750));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_75", "MegaBox", 1, 6750, 7000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_76", "Coins", 750, 7000, 7150));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_77", "Gems", 200, 7150, 7300));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_78", "BigBox", 1, 7300, 7500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_79", "Coins", 850, 7500, 7750));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_80", "Emz", 1, 7750, 8000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_81", "Doubler", 1500, 8000, 8150));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_82", "Gems", 175, 8150, 8300));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_83", "BigBox", 1, 8300, 8500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_84", "Multiplier_20", 1, 8500, 8750));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_85", "MegaBox", 1, 8750, 9000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_86", "Tickets", 50, 9000, 9150));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_87", "Gems", 225, 9150, 9300));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_88", "Coins", 750, 9300, 9500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_89", "Doubler", 1500, 9500, 9750));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_90", "MegaBox", 1, 9750, 10000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_91", "Coins", 1000, 10000, 10250));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_92", "Gems", 250, 10250, 10500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_93", "BigBox", 1, 10500, 10750));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_94", "MegaBox", 1, 10750, 11000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_95", "Tickets", 60, 11000, 11250));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_96", "Gems", 300, 11250, 11500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_97", "PowerPoints", 200, 11500, 11750));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_98", "MegaBox", 1, 11750, 12000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_99", "Doubler", 2000, 12000, 12250));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_100", "Coins", 1000, 12250, 12500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_101", "Gems", 300, 12500, 12750));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_102", "MegaBox", 1, 12750, 13000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_103", "Multiplier_25", 1000, 13000, 13250));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_104", "Tickets", 75, 13250, 13500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_105", "Gems", 350, 13500, 13750));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_106", "MegaBox", 1, 13750, 14000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_107", "Gems", 400, 14000, 14500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_108", "MegaBox", 1, 14500, 15000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_109", "Coins", 1250, 15000, 15500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_110", "Gems", 450, 15500, 16000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_111", "PowerPoints", 250, 16000, 16500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_112", "Doubler", 3000, 16500, 17000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_113", "Coins", 1250, 17000, 17500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_114", "MegaBox", 1, 17500, 18000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_115", "Gems", 500, 18000, 18500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_116", "Tickets", 100, 18500, 19000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_117", "PowerPoints", 300, 19000, 19500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_118", "Multiplier_30", 1, 19500, 20000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_119", "Coins", 1500, 20000, 20500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_120", "MegaBox", 1, 20500, 21000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_121", "Doubler", 4000, 21000, 21500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_122", "Gems", 750, 21500, 22000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_123", "Coins", 2000, 22000, 22500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_124", "MegaBox", 1, 22500, 23000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_125", "PowerPoints", 350, 23000, 23500));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_126", "MegaBox", 1, 23500, 24000));
        trophyRoadItemList.add(new TrophyRoadItem("Reward_127", "Coins", 3000, 24000, 24500));
        // The last band ends at 25000; nothing is listed above that.
        trophyRoadItemList.add(new TrophyRoadItem("Reward_128", "Gems", 1000, 24500, 25000));

    }

    /**
     * Scans from the start and returns the first item whose rewardName equals name, or null if
     * none does; name itself must not be null because equals is called on it. Example: Reward_3
     * returns the PowerPoints item with quantity 25.
     */
    public TrophyRoadItem getTrophyRoadItemFromName(String name) {
        for(int i=0; i<trophyRoadItemList.size(); i++) {
            if(name.equals(trophyRoadItemList.get(i).rewardName)) {
                return trophyRoadItemList.get(i);
            }
        }
        return null;
    }

    /**
     * Writes one item's collected flag to the default SharedPreferences, with the reward name as
     * key. The loop scans to the end, so the last match is kept, and with unique names that is the
     * only match. name must be one of the listed rewards, as it is when called from
     * saveAllTrophyRoadItems and collectReward.
     */
    public void saveTrophyRoadItem(String name) {

        TrophyRoadItem trophyRoadItem = null;
        for(int i=0; i<trophyRoadItemList.size(); i++) {
            if(trophyRoadItemList.get(i).rewardName.equals(name)) {
                trophyRoadItem = trophyRoadItemList.get(i);
            }
        }

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();

        prefsEditor.putBoolean(trophyRoadItem.rewardName, trophyRoadItem.collected);
        // commit writes synchronously before returning, so the flag is stored by the time
        // collectReward goes on to a reward screen.
        prefsEditor.commit();
    }

    /**
     * Reverse of saveTrophyRoadItem: reads the flag stored under the reward name into the
     * in-memory item, using the same lookup.
     */
    public void loadTrophyRoadItem(String name) {

        TrophyRoadItem trophyRoadItem = null;
        for(int i=0; i<trophyRoadItemList.size(); i++) {
            if(trophyRoadItemList.get(i).rewardName.equals(name)) {
                trophyRoadItem = trophyRoadItemList.get(i);
            }
        }

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // A key that was never saved reads as false, so on first run every reward counts as
        // uncollected.
        trophyRoadItem.collected = mPrefs.getBoolean(trophyRoadItem.rewardName, false);

    }

    /**
     * Saves each item's flag in list order with one commit per item, 128 commits in all.
     */
    public void saveAllTrophyRoadItems() {
        for(int i=0; i<trophyRoadItemList.size(); i++) {
            saveTrophyRoadItem(trophyRoadItemList.get(i).rewardName);
        }
    }

    /**
     * Copies every stored flag into the list; call it after construction, because the constructor
     * leaves all flags false.
     */
    public void loadAllTrophyRoadItems() {
        for(int i=0; i<trophyRoadItemList.size(); i++) {
            loadTrophyRoadItem(trophyRoadItemList.get(i).rewardName);
        }
    }

    /**
     * Unknown names are ignored: the null check skips everything, so nothing is marked, saved or
     * shown.
     */
    public void collectReward(String rewardName) {

        TrophyRoadItem trophyRoadItem = getTrophyRoadItemFromName(rewardName);

        if(trophyRoadItem != null) {

            // Marking and saving come first, so the stored flag is already set before any reward
            // screen is shown.
            trophyRoadItem.collected = true;
            saveTrophyRoadItem(trophyRoadItem.rewardName);
            // Set for every known reward, whichever branch follows.
            activity.isBoxOpening = true;

            String type = trophyRoadItem.rewardType;
            int quantity = trophyRoadItem.rewardQuantity;

            // Named types are compared with equals. Coins, Gems, Tickets and Doubler each build a
            // box with the quantity, store it as the activity's current box and show the obtain
            // screen with a matching tag.
            if(type.equals("Coins")) {
                CoinBox coinBox = new CoinBox(activity, quantity);
                activity.currentBox = coinBox;
                activity.showBoxObtainFragment("Coins");
            } else if(type.equals("Gems")) {
                GemBox gemBox = new GemBox(activity, quantity);
                activity.currentBox = gemBox;
                activity.showBoxObtainFragment("Gems");
            } else if(type.equals("PowerPoints")) {
                // PowerPoints sets no current box; the quantity goes straight to the selection
                // screen.
                activity.showPowerPointSelectionFragment(quantity);
            } else if(type.equals("Tickets")) {
                TicketsBox ticketsBox = new TicketsBox(activity, quantity);
                activity.currentBox = ticketsBox;
                activity.showBoxObtainFragment("Tickets");
            } else if(type.equals("Doubler")) {
                DoublerBox doublerBox = new DoublerBox(activity, quantity);
                activity.currentBox = doublerBox;
                activity.showBoxObtainFragment("Doubler");
            } else if(type.contains("Multiplier")) {
                MultiplierBox multiplierBox = new MultiplierBox(activity, type);
                activity.currentBox = multiplierBox;
                activity.showBoxObtainFragment("Multiplier");
            } else if(type.equals("SmallBox")) {
                // The three box types set no current box here and hand off to the activity's open
                // methods; their quantity is unused.
                activity.openSmallBox();
            } else if(type.equals("BigBox")) {
                activity.openBigBox();
            } else if(type.equals("MegaBox")) {
                activity.openMegaBox();
            } else {
                // Any type not matched above is treated as a brawler name and passed whole, for
                // example Nita, Colt, 8Bit or Tick.
                NewBrawlerBox newBrawlerBox = new NewBrawlerBox(activity, type);
                activity.currentBox = newBrawlerBox;
                activity.showBoxObtainFragment("NewBrawler");
            }
        }
    }

}
