/*
 * Makes a box with one item that uses the given string as both its type and its name, with amount
 * 1.
 */
package com.selrelin.bsboxsim.box;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.support.BoxItem;

import java.util.ArrayList;

public class MultiplierBox extends Box {

    ArrayList<Brawler> brawlerList;

    public MultiplierBox(final MainActivity mActivity, String multi) {
        this.name = "MultiplierBox";
        boxItemList.add(new BoxItem(multi, multi, 1));
    }
}
