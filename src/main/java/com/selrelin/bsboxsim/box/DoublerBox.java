/*
 * Makes a box holding one Doubler bonus item whose amount is the multiplier passed in; the
 * activity argument is not read.
 */
package com.selrelin.bsboxsim.box;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.support.BoxItem;

import java.util.ArrayList;

public class DoublerBox extends Box {

    ArrayList<Brawler> brawlerList;

    public DoublerBox(final MainActivity mActivity, int multiplier) {
        this.name = "DoublerBox";
        boxItemList.add(new BoxItem("Bonus", "Doubler", multiplier));
    }
}
