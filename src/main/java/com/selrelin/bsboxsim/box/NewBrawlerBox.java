/*
 * Makes a box that grants exactly the named brawler as a single NewBrawler item, skipping the
 * random selection the bigger boxes use.
 */
package com.selrelin.bsboxsim.box;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.support.BoxItem;

import java.util.ArrayList;

public class NewBrawlerBox extends Box {

    ArrayList<Brawler> brawlerList;

    public NewBrawlerBox(final MainActivity mActivity, String brawlerName) {
        this.name = "NewBrawlerBox";

        boxItemList.add(new BoxItem("NewBrawler", brawlerName, 1));
    }
}
