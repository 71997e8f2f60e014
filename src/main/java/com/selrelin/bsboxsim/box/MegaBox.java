/*
 * Builds the randomized contents of a mega box as BoxItem entries when the constructor runs. It
 * follows the big box's sequence of coins, power points, then either one unowned brawler or a star
 * power and gadget chance, then gems. It differs in larger ranges, five power point amounts spread
 * over up to five brawlers, higher star power and gadget odds, and a single gem bonus with no
 * tickets or doublers. All randomness comes from MainActivity's static helpers plus the easy-mode
 * flag on the activity passed in.
 */
package com.selrelin.bsboxsim.box;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.support.BoxItem;
import com.selrelin.bsboxsim.support.BrawlerCollection;

import java.util.ArrayList;

public class MegaBox extends Box {
    /**
     * Supplies isEasyMode and the brawler collection; it is assigned before calculateBoxItemResult
     * is called.
     */
    MainActivity activity;

    /**
     * Holds the collection's own list, not a copy; it is only read here.
     */
    ArrayList<Brawler> brawlerList;

    /**
     * When true, the new-brawler step runs and the star power and gadget steps are skipped.
     */
    boolean isNewBrawlerAvailable;

    public MegaBox(final MainActivity mActivity, boolean isNewBrawlerAvailable) {
        activity = mActivity;
        this.name = "MegaBox";
        this.brawlerList = activity.brawlerCollection.brawlerList;

        this.isNewBrawlerAvailable = isNewBrawlerAvailable;
        // Must stay after the assignments above, which it reads; a second call would append more
        // items to boxItemList.
        calculateBoxItemResult();
    }

    // calculate results for the mega box
    public void calculateBoxItemResult() {
        int randConst;

        MainActivity.getRandomConstant();
        // Base coins come from a draw bounded by 180 and 300; easy mode adds another draw bounded
        // by 35 and 75.
        randConst = MainActivity.getRandomNumberBetween(180,300);

        int coins = randConst;
        if(activity.isEasyMode) {
            randConst = MainActivity.getRandomNumberBetween(35, 75);
            coins += randConst;
        }

        boxItemList.add(new BoxItem("Coins", coins));

        // Get list of available brawlers whose powerpoints are not all used up
        ArrayList<Brawler> brawlersWithPowerPointList = new ArrayList<>();
        for (int i = 0; i < brawlerList.size(); i++) {
            Brawler brawler = brawlerList.get(i);
            // Uses the same eligibility as the big box: owned, below level 9, and a positive
            // BrawlerCollection.getMaxOutExp result.
            if (brawler.available && brawler.level < 9 && BrawlerCollection.getMaxOutExp(brawler.level, brawler.exp) > 0) {
                brawlersWithPowerPointList.add(brawler);
            }
        }

        // add the powerpoint item to the boxItemList
        if (brawlersWithPowerPointList.size() > 0) {
            // Five amounts with rising ranges are always drawn; fewer candidates means larger
            // shares of the same pool.
            int powerPoints = MainActivity.getRandomNumberBetween(8, 16);
            int powerPoints1 = MainActivity.getRandomNumberBetween(14, 27);
            int powerPoints2 = MainActivity.getRandomNumberBetween(19, 30);
            int powerPoints3 = MainActivity.getRandomNumberBetween(30, 43);
            int powerPoints4 = MainActivity.getRandomNumberBetween(44, 63);

            if (brawlersWithPowerPointList.size() == 1) {
                Brawler selectedBrawler = brawlersWithPowerPointList.get(0);
                // A single candidate receives all five amounts summed.
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler.name, (powerPoints + powerPoints1 + powerPoints2 + powerPoints3 + powerPoints4)));
            } else if(brawlersWithPowerPointList.size() == 2) {
                // Two candidates: the last three amounts are pooled and halved onto the first two,
                // e.g. (20 + 35 + 50) / 2 = 52 each, with the odd point lost to integer division.
                int extraPowerPoint = (powerPoints2 + powerPoints3 + powerPoints4) / 2;

                int index = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler = brawlersWithPowerPointList.get(index);
                brawlersWithPowerPointList.remove(index);
                Brawler selectedBrawler1 = brawlersWithPowerPointList.get(MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1));

                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler.name, (powerPoints + extraPowerPoint)));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler1.name, (powerPoints1 + extraPowerPoint)));
            } else if(brawlersWithPowerPointList.size() == 3) {
                // Three candidates: the last two amounts are split three ways onto the first
                // three, e.g. (35 + 50) / 3 = 28, so one point of 85 is dropped.
                int extraPowerPoint = (powerPoints3 + powerPoints4) / 3;

                int index = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler = brawlersWithPowerPointList.get(index);
                brawlersWithPowerPointList.remove(index);
                int index1 = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler1 = brawlersWithPowerPointList.get(index1);
                brawlersWithPowerPointList.remove(index1);
                Brawler selectedBrawler2 = brawlersWithPowerPointList.get(MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1));

                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler.name, (powerPoints + extraPowerPoint)));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler1.name, (powerPoints1 + extraPowerPoint)));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler2.name, (powerPoints2 + extraPowerPoint)));
            } else if(brawlersWithPowerPointList.size() == 4) {
                // Four candidates: a quarter of the fifth amount is added to each of the first
                // four, e.g. 50 / 4 = 12, losing 2 points.
                int extraPowerPoint = powerPoints4 / 4;

                powerPoints += extraPowerPoint;
                powerPoints1 += extraPowerPoint;
                powerPoints2 += extraPowerPoint;
                powerPoints3 += extraPowerPoint;

                // Each pick is removed before the next draw, so the chosen brawlers are always
                // distinct.
                int index = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler = brawlersWithPowerPointList.get(index);
                brawlersWithPowerPointList.remove(index);
                int index1 = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler1 = brawlersWithPowerPointList.get(index1);
                brawlersWithPowerPointList.remove(index1);
                int index2 = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler2 = brawlersWithPowerPointList.get(index2);
                brawlersWithPowerPointList.remove(index2);
                Brawler selectedBrawler3 = brawlersWithPowerPointList.get(MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1));

                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler.name, powerPoints));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler1.name, powerPoints1));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler2.name, powerPoints2));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler3.name, powerPoints3));
            }
            else {
                // Five or more candidates: five distinct brawlers each get one amount unchanged,
                // and the others get nothing.
                int index = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler = brawlersWithPowerPointList.get(index);
                brawlersWithPowerPointList.remove(index);
                int index1 = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler1 = brawlersWithPowerPointList.get(index1);
                brawlersWithPowerPointList.remove(index1);
                int index2 = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler2 = brawlersWithPowerPointList.get(index2);
                brawlersWithPowerPointList.remove(index2);
                int index3 = MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1);
                Brawler selectedBrawler3 = brawlersWithPowerPointList.get(index3);
                brawlersWithPowerPointList.remove(index3);
                Brawler selectedBrawler4 = brawlersWithPowerPointList.get (MainActivity.getRandomNumberBetween(0, brawlersWithPowerPointList.size() - 1));

                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler.name, powerPoints));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler1.name, powerPoints1));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler2.name, powerPoints2));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler3.name, powerPoints3));
                boxItemList.add(new BoxItem("PowerPoint", selectedBrawler4.name, powerPoints4));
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

            // With no lockable brawler left, nothing is added here, and the star power and gadget
            // steps stay skipped because the flag is still true.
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
                // A level 9+ brawler adds one candidate per locked star power slot, so brawlers
                // missing both are weighted double.
                if (brawler.level >= 9) {
                    if (!brawler.starPowerUnlocked_1) {
                        brawlerEligForStarPower.add(new BoxItem("StarPower", brawler.name, 1));
                    }

                    if (!brawler.starPowerUnlocked_2) {
                        brawlerEligForStarPower.add(new BoxItem("StarPower", brawler.name, 2));
                    }
                }
            }

            // The 0.25 roll is only made when candidates exist, since the size check comes first.
            if (brawlerEligForStarPower.size() > 0 && MainActivity.getRandomConstant() < 0.25) {
                int index = MainActivity.getRandomNumberBetween(0, brawlerEligForStarPower.size() - 1);
                boxItemList.add(brawlerEligForStarPower.get(index));
            }
        }

        if (!isNewBrawlerAvailable) {
            ArrayList<BoxItem> brawlerEligForGadget = new ArrayList<>();
            for (int i = 0; i < brawlerList.size(); i++) {
                Brawler brawler = brawlerList.get(i);
                // Gadget candidates need level 7 or more and gadgetUnlocked false; this 0.30 roll
                // is independent of the star power roll.
                if (brawler.level >= 7) {
                    if (!brawler.gadgetUnlocked) {
                        brawlerEligForGadget.add(new BoxItem("Gadget", brawler.name, 1));
                    }
                }
            }

            if (brawlerEligForGadget.size() > 0 && MainActivity.getRandomConstant() < 0.30) {
                int index = MainActivity.getRandomNumberBetween(0, brawlerEligForGadget.size() - 1);
                boxItemList.add(brawlerEligForGadget.get(index));
            }
        }


        // Generate bonuses
        if (MainActivity.getRandomConstant() < 0.9) {
            // The gem bonus appears when the roll above is under 0.9; this second roll picks the
            // size: 5 below 0.1, 8 below 0.25, otherwise a draw bounded by 9 and 35.
            double rand = MainActivity.getRandomConstant();
            int gemBonus;

            if (rand < 0.1) {
                gemBonus = 5;
            } else if (rand < 0.25) {
                gemBonus = 8;
            } else {
                gemBonus = MainActivity.getRandomNumberBetween(9, 35);
            }

            // Easy mode adds a further draw bounded by 5 and 10 to the chosen amount.
            if(activity.isEasyMode) {
                randConst = MainActivity.getRandomNumberBetween(5, 10);
                gemBonus += randConst;
            }

            boxItemList.add(new BoxItem("Bonus", "Gems", gemBonus));
        }
    }
}
