/*
 * Holds one reward entry: a name, a quantity that defaults to 1, and a title that stays empty when
 * the two-argument constructor is used.
 */
package com.selrelin.bsboxsim.support;

public class BoxItem {

    public String itemTitle = "";
    public String itemName = "";
    public int itemQuantity = 1;

    public BoxItem(String itemName, int itemQuantity) {
        this.itemName = itemName;
        this.itemQuantity = itemQuantity;
    }

    public BoxItem(String itemTitle, String itemName, int itemQuantity) {
        this.itemTitle = itemTitle;
        this.itemName = itemName;
        this.itemQuantity = itemQuantity;
    }
}
