/*
 * Holds a shop entry's name, the currency it is paid in, and its price.
 */
package com.selrelin.bsboxsim.support;

public class ShopItem {

    public String name = "";
    public String currency = "";
    public int price = 0;

    public ShopItem(String name, String currency, int price) {
        this.name = name;
        this.currency = currency;
        this.price = price;
    }
}
