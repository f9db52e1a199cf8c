/*
 * Wraps a list of history id strings, null until set; the getter returns the stored list itself,
 * so edits by callers show here.
 */
package com.gartadex.wallpaper.beans;

import java.util.ArrayList;

public class HistoryRecordBean {
    ArrayList<String> historyIdList;

    public ArrayList<String> getHistoryIdList() {
        return historyIdList;
    }

    public void setHistoryIdList(ArrayList<String> historyIdList) {
        this.historyIdList = historyIdList;
    }
}
