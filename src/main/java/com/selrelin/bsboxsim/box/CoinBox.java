/*
 * Wraps a given coin amount as the only item of a box; the activity argument is not read.
 */
package com.selrelin.bsboxsim.box;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.support.BoxItem;

import java.util.ArrayList;

public class CoinBox extends Box{

    ArrayList<Brawler> brawlerList;

    public CoinBox(final MainActivity mActivity, int coins) {
        this.name = "CoinBox";

        boxItemList.add(new BoxItem("Coins", coins));
    }
}
