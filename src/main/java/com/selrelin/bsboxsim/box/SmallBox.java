/*
 * Rolls the random contents of a small box at construction and adds them to the inherited
 * boxItemList. The roll reads the brawler list shared with the activity and never writes to any
 * brawler. The draw runs in a fixed order: coins first, then power points for up to two
 * upgradeable unlocked brawlers. Next comes either one locked brawler, when the caller allows it,
 * or a chance at a star power and then a gadget. Last is a chained bonus roll for gems, tickets
 * and a doubler. Easy mode on the activity raises coin and gem amounts and widens the new-brawler
 * pool.
 */
package com.selrelin.bsboxsim.box;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.support.BoxItem;
import com.selrelin.bsboxsim.support.BrawlerCollection;

import java.util.ArrayList;

public class SmallBox extends Box{


    /**
     * Same list object the activity's brawler collection holds, so each roll sees the current
     * levels and unlocks.
     */
    ArrayList<Brawler> brawlerList;

    /**
     * Set by the caller; true replaces the star power and gadget rolls with a roll for one locked
     * brawler.
     */
    boolean isNewBrawlerAvailable;

    MainActivity activity;


    public SmallBox(MainActivity activity, boolean isNewBrawlerAvailable){
        this.activity = activity;

        name = "SmallBox";

        brawlerList = this.activity.brawlerCollection.brawlerList;

        this.isNewBrawlerAvailable = isNewBrawlerAvailable;

        // Must run after the three fields above are set, since the roll reads all of them.
        calculateBoxItemResult();
    }

    @Override
    public void calculateBoxItemResult() {

        // One draw picks the coin tier: below 0.15 gives 50, from 0.15 to below 0.35 gives the
        // flat 30, and anything else keeps the draw between 14 and 30. For example, seed 0.2
        // yields 30.
        double seed = MainActivity.getRandomConstant();
        int numberGoldBasic = 30;

        int numberGold = MainActivity.getRandomNumberBetween(14,30);
        if (seed<0.15){
            numberGold = 50;
        }
        else if (seed < 0.35){
            numberGold = numberGoldBasic;
        }

        // Added on top of whichever tier was chosen, e.g. 30 + 12 = 42.
        if (activity.isEasyMode){
            numberGold += MainActivity.getRandomNumberBetween(5,20);
        }

        boxItemList.add(new BoxItem("Coins",numberGold));

        ArrayList<Brawler> candidateList = new ArrayList<>();

        //Power Point
        for (int i=0;i<brawlerList.size();i++){
            Brawler candidate = brawlerList.get(i);
            if (candidate.available){
                // Only unlocked brawlers below level 9 whose getMaxOutExp result is still positive
                // can receive power points.
                if (candidate.level < 9 && BrawlerCollection.getMaxOutExp(candidate.level,candidate.exp) > 0){
                    candidateList.add(candidate);
                }
            }
        }

        // Both amounts are drawn even for a single candidate, who then takes their sum in one
        // item, e.g. 6 + 11 = 17.
        if (candidateList.size() > 0){
            int lowestPowerPoint = MainActivity.getRandomNumberBetween(4,8);
            int highestPowerPoint = MainActivity.getRandomNumberBetween(8,15);
            Brawler candidate;
            if (candidateList.size() == 1){
                candidate = candidateList.get(0);
                boxItemList.add(new BoxItem("PowerPoint", candidate.name, lowestPowerPoint + highestPowerPoint));
            }
            else{
                int firstCandidateIndex = MainActivity.getRandomNumberBetween(0,candidateList.size()-1);
                candidate = candidateList.get(firstCandidateIndex);
                // Removing the first pick from this local list makes the second pick a different
                // brawler, and the shared brawlerList is not touched.
                candidateList.remove(firstCandidateIndex);

                int secondCandidateIndex = MainActivity.getRandomNumberBetween(0,candidateList.size()-1);
                Brawler secondCandidate = candidateList.get(secondCandidateIndex);

                // The first pick gets the smaller amount (drawn between 4 and 8) and the second
                // gets the larger one (drawn between 8 and 15).
                boxItemList.add(new BoxItem("PowerPoint",candidate.name,lowestPowerPoint));
                boxItemList.add(new BoxItem("PowerPoint",secondCandidate.name,highestPowerPoint));
            }
        }

        //New Brawler
        if (isNewBrawlerAvailable){
            //new brawler
            ArrayList<Brawler> brawlerCandidate = new ArrayList<>();

            for (int i=0;i<brawlerList.size();i++){
                Brawler candidate = brawlerList.get(i);
                // Only locked brawlers qualify. Starting brawlers are excluded in both modes, and
                // trophy road rewards are excluded only outside easy mode.
                if (!activity.isEasyMode){
                    if (!candidate.available && !candidate.rarity.equals("TrophyRoadReward")
                            && !candidate.rarity.equals("StartingBrawler")) {
                        brawlerCandidate.add(candidate);
                    }
                }
                else{
                    if (!candidate.available && !candidate.rarity.equals("StartingBrawler")) {
                        brawlerCandidate.add(candidate);
                    }
                }
            }

            // With no qualifying locked brawler, the box gets no new-brawler item and no star
            // power or gadget either.
            if (brawlerCandidate.size() > 0){
                int newBrawlerAvailableIndex = MainActivity.getRandomNumberBetween(0,brawlerCandidate.size()-1);
                Brawler newBrawler = brawlerCandidate.get(newBrawlerAvailableIndex);
                boxItemList.add(new BoxItem("NewBrawler",newBrawler.name,1));
            }
        }

        //StarPower
        if (!isNewBrawlerAvailable){
            ArrayList<BoxItem> starPowerCandidateList = new ArrayList<>();

            for (int i=0;i<brawlerList.size();i++){
                Brawler candidate = brawlerList.get(i);
                // There is no availability check here: any brawler at level 9 or above counts.
                // Each missing slot is its own candidate, so a brawler missing both slots is twice
                // as likely to be chosen.
                if (candidate.level >= 9){
                    if (!candidate.starPowerUnlocked_1){
                        starPowerCandidateList.add(new BoxItem("StarPower",candidate.name,1));
                    }
                    if (!candidate.starPowerUnlocked_2){
                        starPowerCandidateList.add(new BoxItem("StarPower",candidate.name,2));
                    }
                }
            }

            if (starPowerCandidateList.size() > 0){
                double gachaSeed = MainActivity.getRandomConstant();
                // Taken only when at least one candidate exists; a draw below 0.12 grants one slot
                // chosen by index.
                if (gachaSeed < 0.12){
                    int chosenIndex = MainActivity.getRandomNumberBetween(0,starPowerCandidateList.size()-1);
                    boxItemList.add(starPowerCandidateList.get(chosenIndex));
                }
            }
        }

        //Gadget
        if (!isNewBrawlerAvailable){
            ArrayList<BoxItem> gadgetCandidateList = new ArrayList<>();
            for (int i=0;i<brawlerList.size();i++){
                Brawler candidate = brawlerList.get(i);
                // One candidate per unlocked brawler at level 7 or above that has no gadget yet.
                if (candidate.available && candidate.level >= 7){
                    if (!candidate.gadgetUnlocked){
                        gadgetCandidateList.add(new BoxItem("Gadget",candidate.name,1));
                    }
                }
            }

            if (gadgetCandidateList.size() > 0){
                double gachaSeed = MainActivity.getRandomConstant();
                // A draw below 0.14 grants one gadget chosen by index from the candidates.
                if (gachaSeed < 0.14){
                    int chosenIndex = MainActivity.getRandomNumberBetween(0,gadgetCandidateList.size()-1);
                    boxItemList.add(gadgetCandidateList.get(chosenIndex));
                }
            }
        }


        //Bonus
        double bonusSeed = MainActivity.getRandomConstant();
        // When this fails, bonusSeed stays at 0.5 or above, so the ticket and doubler checks below
        // fail as well.
        if (bonusSeed < 0.5){
            //Gem
            double gemSeed = MainActivity.getRandomConstant();
            // the following bonus tiers are checked against this draw
            bonusSeed = gemSeed;
            int gem = 8;
            // Gem tiers: below 0.3 gives 3, below 0.55 gives 5, below 0.8 gives 8, otherwise 12;
            // e.g. a draw of 0.6 gives 8.
            if (gemSeed < 0.3){
                gem = 3;
            }
            else if (gemSeed < 0.55){
                gem = 5;
            }
            else if (gemSeed < 0.8){
                gem = 8;
            }else{
                gem = 12;
            }

            // Added after the tier is set, e.g. 5 + 4 = 9.
            if (activity.isEasyMode){
                gem += MainActivity.getRandomNumberBetween(3,6);
            }

            boxItemList.add(new BoxItem("Bonus","Gems",gem));
        }

        // Because bonusSeed now holds the gem draw, tickets come only when that draw was below
        // 0.25, which is also the 3-gem tier. For example, a gem draw of 0.2 gives 3 gems and then
        // a ticket roll.
        if (bonusSeed < 0.25){
            //Ticket
            double ticketSeed = MainActivity.getRandomConstant();
            // the doubler tier is checked against this draw
            bonusSeed = ticketSeed;
            int ticket = 3;
            // Ticket tiers: below 0.4 gives 1, below 0.7 gives 2, below 0.9 gives 3, otherwise 5.
            if (ticketSeed < 0.4){
                ticket = 1;
            }
            else if (ticketSeed < 0.7){
                ticket = 2;
            }
            else if (ticketSeed < 0.9){
                ticket = 3;
            }
            else{
                ticket = 5;
            }

            boxItemList.add(new BoxItem("Bonus","Tickets",ticket));
        }

        // The doubler likewise needs the ticket draw below 0.1, which is within the 1-ticket tier.
        // Its own draw gives 200 below 0.7, 400 below 0.9, and 600 otherwise.
        if (bonusSeed < 0.1){
            //Doubler
            double doublerSeed = MainActivity.getRandomConstant();
            if (doublerSeed < 0.7){
                boxItemList.add(new BoxItem("Bonus","Doubler",200));
            }
            else if (doublerSeed < 0.9){
                boxItemList.add(new BoxItem("Bonus","Doubler",400));
            }
            else{
                boxItemList.add(new BoxItem("Bonus","Doubler",600));
            }
        }
    }

}
