/*
 * Makes a box whose only item is a Gems bonus of the given amount, with no random draws.
 */
package com.selrelin.bsboxsim.box;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.support.BoxItem;

import java.util.ArrayList;

public class GemBox extends Box {

    ArrayList<Brawler> brawlerList;

    public GemBox(final MainActivity mActivity, int gems) {
        this.name = "GemBox";

        boxItemList.add(new BoxItem("Bonus", "Gems", gems));
    }


}
