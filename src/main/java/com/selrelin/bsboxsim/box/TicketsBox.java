/*
 * Creates a box with no random roll: its only content is one Bonus item of Tickets, with the
 * amount the caller passes in.
 */
package com.selrelin.bsboxsim.box;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.brawlers.Brawler;
import com.selrelin.bsboxsim.support.BoxItem;

import java.util.ArrayList;

public class TicketsBox extends Box {

    ArrayList<Brawler> brawlerList;

    public TicketsBox(MainActivity activity, int ticketAmount){
        name = "TicketsBox";

        boxItemList.add(new BoxItem("Bonus","Tickets",ticketAmount));
    }
}
