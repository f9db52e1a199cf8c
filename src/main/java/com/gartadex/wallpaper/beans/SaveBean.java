/*
 * Wraps a list of HistoryBean objects, stored and returned as the same list reference, and null
 * until setHistoryBeanArrayList is called.
 */
package com.gartadex.wallpaper.beans;

import java.util.ArrayList;

public class SaveBean {
    ArrayList<HistoryBean> historyBeanArrayList;

    public ArrayList<HistoryBean> getHistoryBeanArrayList() {
        return historyBeanArrayList;
    }

    public void setHistoryBeanArrayList(ArrayList<HistoryBean> historyBeanArrayList) {
        this.historyBeanArrayList = historyBeanArrayList;
    }
}
