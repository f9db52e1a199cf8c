/*
 * Keeps a private list of TabItem objects, returned as the same reference that was set, and null
 * until then.
 */
package com.gartadex.wallpaper.beans;

import java.util.ArrayList;

public class SaveLocationBean {
    private ArrayList<TabItem> tabItemArrayList;

    public ArrayList<TabItem> getTabItemArrayList() {
        return tabItemArrayList;
    }

    public void setTabItemArrayList(ArrayList<TabItem> tabItemArrayList) {
        this.tabItemArrayList = tabItemArrayList;
    }
}
