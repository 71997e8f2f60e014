/*
 * Name and quantity of one video reward, plus a collected flag starting false.
 */
package com.selrelin.bsboxsim.support;

public class VideoRewardsItem {

    public String name = "";
    public int quantity = 100;
    public boolean collected = false;

    public VideoRewardsItem(String name, int quantity) {
        this.name = name;
        this.quantity = quantity;
    }

}
