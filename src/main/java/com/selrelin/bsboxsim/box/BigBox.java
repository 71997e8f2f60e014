/*
 * Builds the randomized contents of a big box as BoxItem entries, all computed once when the
 * constructor runs. calculateBoxItemResult reads the brawler list and the easy-mode flag from the
 * activity, then appends items in a fixed order. The order is coins, then power points spread over
 * up to three brawlers, then either one unowned brawler or a chance at a star power and a gadget,
 * and last the chained gem, ticket and doubler bonuses. Every random value comes from
 * MainActivity's static helpers, so the result depends on the order of those calls.
 */
package com.selrelin.bsboxsim.box;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.support.BoxItem;
import com.selrelin.bsboxsim.support.BrawlerCollection;

import java.util.ArrayList;

public class BigBox extends Box {
    /**
     * Source of isEasyMode and of the brawler collection; it must be assigned before
     * calculateBoxItemResult runs.
     */
    MainActivity activity;

    /**
     * Holds the same list object as the activity's collection, not a copy; this class only reads
     * brawler fields from it.
     */
    ArrayList<Brawler> brawlerList;

    /**
     * Chooses between the new-brawler step and the star power and gadget steps; the two never both
     * run in one box.
     */
    boolean isNewBrawlerAvailable;

    public BigBox(final MainActivity mActivity, boolean isNewBrawlerAvailable) {
        activity = mActivity;
        this.name = "BigBox";
        this.brawlerList = activity.brawlerCollection.brawlerList;

        this.isNewBrawlerAvailable = isNewBrawlerAvailable;
        // Runs last because it reads activity, brawlerList and the flag set above; calling it
        // again would append a second set of items, since boxItemList is never cleared.
        calculateBoxItemResult();
    }

    // calculate results for the big box
    public void calculateBoxItemResult() {
        int randConst;

        MainActivity.getRandomConstant();
        // Coins start from a draw bounded by 65 and 140; easy mode adds a second draw bounded by
        // 15 and 35 on top.
        randConst = MainActivity.getRandomNumberBetween(65,140);

        int coins = randConst;
        if(activity.isEasyMode) {
            randConst = MainActivity.getRandomNumberBetween(15, 35);
            coins += randConst;
        }
        boxItemList.add(new BoxItem("Coins", coins));

        // Get list of available brawlers whose powerpoints are not all used up
        ArrayList<Brawler> brawlersWithPowerPointList = new ArrayList<>();
        for (int i = 0; i < brawlerList.size(); i++) {
            Brawler brawler = brawlerList.get(i);
            // A brawler qualifies only if owned, below level 9, and with a positive
            // BrawlerCollection.getMaxOutExp result for its level and exp.
            if (brawler.available && brawler.level < 9 && BrawlerCollection.getMaxOutExp(brawler.level, brawler.exp) > 0) {
                brawlersWithPowerPointList.add(brawler);
            }
        }

        // add the powerpoint item to the boxItemList
        if (brawlersWithPowerPointList.size() > 0) {
            // All three amounts are always drawn; how many brawlers share them depends on how many
            // qualified.
            int powerPoints = MainActivity.getRandomNumberBetween(10, 15);
            int powerPoints1 = MainActivity.getRandomNumberBetween(13, 17);
            int powerPoints2 = MainActivity.getRandomNumberBetween(18, 25);

            if (brawlersWithPowerPointList.size() == 1) {
                Brawler selectedBrawler = brawlersWithPowerPointList.get(0);
                // With one candidate, that brawler gets all three amounts summed, e.g. 12 + 15 +
                // 20 = 47.
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler.name, (powerPoints + powerPoints1 + powerPoints2)));
            } else if(brawlersWithPowerPointList.size() == 2) {
                // With two candidates, the third amount is halved and added to each of the other
                // two; integer division drops the odd point, so 21 gives 10 each and the total is
                // one less than the three draws.
                int extraPowerPoint = powerPoints2 / 2;

                int index = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler = brawlersWithPowerPointList.get(index);
                // Removing the first pick before drawing again keeps the two brawlers distinct.
                brawlersWithPowerPointList.remove(index);
                Brawler selectedBrawler1 = brawlersWithPowerPointList.get(MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1));

                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler.name, (powerPoints + extraPowerPoint)));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler1.name, (powerPoints1 + extraPowerPoint)));
            } else {
                // Three or more candidates: three distinct brawlers are picked by
                // remove-then-draw, each taking one amount unchanged, and the rest get nothing.
                int index = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler = brawlersWithPowerPointList.get(index);
                brawlersWithPowerPointList.remove(index);
                int index1 = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler1 = brawlersWithPowerPointList.get(index1);
                brawlersWithPowerPointList.remove(index1);
                Brawler selectedBrawler2 = brawlersWithPowerPointList.get(MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1));

                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler.name, powerPoints));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler1.name, powerPoints1));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler2.name, powerPoints2));
            }
        }


        if (isNewBrawlerAvailable) {
            ArrayList<Brawler> brawlersNotAvail = new ArrayList<>();
            for (int i = 0; i < brawlerList.size(); i++) {
                // starting brawlers are always excluded, trophy road brawlers only outside easy mode
                Brawler brawler = brawlerList.get(i);
                if (!activity.isEasyMode) {
                    if (!brawler.available && !brawler.rarity.equals("TrophyRoadReward") && !brawler.rarity.equals("StartingBrawler")) {
                        brawlersNotAvail.add(brawler);
                    }
                } else {
                    if (!brawler.available && !brawler.rarity.equals("StartingBrawler")) {
                        brawlersNotAvail.add(brawler);
                    }
                }
            }

            // If no brawler is left to unlock, nothing is added here, and because the flag is
            // still true the box gets no star power or gadget either.
            if (brawlersNotAvail.size() > 0) {
                Brawler selectedBrawler = brawlersNotAvail.get(MainActivity.getRandomNumberBetween(0, brawlersNotAvail.size() - 1));
                boxItemList.add(new BoxItem("NewBrawler", selectedBrawler.name, 1));
            }
        }

        // Only generate Starpower if new brawler is absent
        if (!isNewBrawlerAvailable) {
            ArrayList<BoxItem> brawlerEligForStarPower = new ArrayList<>();
            for (int i = 0; i < brawlerList.size(); i++) {
                Brawler brawler = brawlerList.get(i);
                // Each locked star power slot of a level 9+ brawler is its own candidate, so a
                // brawler missing both is twice as likely to be picked.
                if (brawler.level >= 9) {
                    if (!brawler.starPowerUnlocked_1) {
                        brawlerEligForStarPower.add(new BoxItem("StarPower", brawler.name, 1));
                    }

                    if (!brawler.starPowerUnlocked_2) {
                        brawlerEligForStarPower.add(new BoxItem("StarPower", brawler.name, 2));
                    }
                }
            }

            // The 0.14 roll is only made when at least one candidate exists, since the size check
            // comes first.
            if (brawlerEligForStarPower.size() > 0 && MainActivity.getRandomConstant() < 0.14) {
                int index = MainActivity.getRandomNumberBetween(0, brawlerEligForStarPower.size() - 1);
                boxItemList.add(brawlerEligForStarPower.get(index));
            }
        }

        if (!isNewBrawlerAvailable) {
            ArrayList<BoxItem> brawlerEligForGadget = new ArrayList<>();
            for (int i = 0; i < brawlerList.size(); i++) {
                Brawler brawler = brawlerList.get(i);
                // Gadget candidates need level 7 or more and gadgetUnlocked false; the 0.16 roll
                // is independent of the star power roll, so one box can hold both.
                if (brawler.level >= 7) {
                    if (!brawler.gadgetUnlocked) {
                        brawlerEligForGadget.add(new BoxItem("Gadget", brawler.name, 1));
                    }
                }
            }

            if (brawlerEligForGadget.size() > 0 && MainActivity.getRandomConstant() < 0.16) {
                int index = MainActivity.getRandomNumberBetween(0, brawlerEligForGadget.size() - 1);
                boxItemList.add(brawlerEligForGadget.get(index));
            }
        }


        // Generate bonuses
        double rand = MainActivity.getRandomConstant();
        int gemBonus = 8;

        // With a first roll below 0.65 a gem bonus is added; rand is then redrawn to pick its
        // size, and that redrawn value, not the first roll, feeds the ticket check below.
        if (rand < 0.65) {
            rand = MainActivity.getRandomConstant();
            if (rand < 0.1) {
                gemBonus = 3;
            } else if (rand < 0.25) {
                gemBonus = 5;
            } else if (rand < 0.5) {
                gemBonus = 8;
            } else if (rand < 0.8) {
                gemBonus = 12;
            } else {
                gemBonus = 15;
            }

            // Easy mode adds a further draw bounded by 3 and 8 to whichever tier was chosen, e.g.
            // 12 + 5 = 17.
            if(activity.isEasyMode) {
                randConst = MainActivity.getRandomNumberBetween(3, 8);
                gemBonus += randConst;
            }
            boxItemList.add(new BoxItem("Bonus", "Gems", gemBonus));
        }

        // If no gems were given, rand is the first roll of at least 0.65 and this fails; otherwise
        // it is the tier roll, so tickets only appear alongside a gem bonus of 3 or 5.
        if (rand < 0.25) {
            rand = MainActivity.getRandomConstant();
            if(rand < 0.4) {
                gemBonus = 2;
            } else if (rand < 0.7) {
                gemBonus = 3;
            } else if (rand < 0.9) {
                gemBonus = 5;
            } else {
                gemBonus = 8;
            }

            // gemBonus is reused here to hold the ticket count.
            boxItemList.add(new BoxItem("Bonus", "Tickets", gemBonus));
        }

        // rand now holds the ticket roll when tickets were given, so a doubler needs that roll
        // below 0.10, which also means the tickets came out as 2.
        if (rand < 0.10) {
            double gemRand = MainActivity.getRandomConstant();

            // The doubler size comes from a fresh roll: below 0.5 gives 200, below 0.8 gives 400,
            // otherwise 600.
            if (gemRand < 0.5) {
                boxItemList.add(new BoxItem("Bonus", "Doubler", 200));
            } else if (gemRand < 0.8) {
                boxItemList.add(new BoxItem("Bonus", "Doubler", 400));
            } else {
                boxItemList.add(new BoxItem("Bonus", "Doubler", 600));
            }
        }
    }
}
