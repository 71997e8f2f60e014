/*
 * Base holder for a box's name and the list of items its subclasses add.
 */
package com.selrelin.bsboxsim.box;

import com.selrelin.bsboxsim.support.BoxItem;

import java.util.ArrayList;

public class Box {
    public String name = "";
    public ArrayList<BoxItem> boxItemList = new ArrayList<>();

    public Box() {

    }

    public void calculateBoxItemResult() {

    }

}
