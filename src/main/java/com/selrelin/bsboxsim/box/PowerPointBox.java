/*
 * Makes a box holding one PowerPoint item that gives the passed amount to the named brawler, with
 * no eligibility check or random split.
 */
package com.selrelin.bsboxsim.box;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.support.BoxItem;

import java.util.ArrayList;

public class PowerPointBox extends Box {

    ArrayList<Brawler> brawlerList;

    public PowerPointBox(final MainActivity mActivity, String brawler, int energy) {
        this.name = "PowerPointBox";
        boxItemList.add(new BoxItem("PowerPoint", brawler, energy));
    }

}
