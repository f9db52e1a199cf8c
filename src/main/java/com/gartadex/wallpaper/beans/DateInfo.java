/*
 * Carries two strings, a date and a week, each read and written through its own accessor.
 */
package com.gartadex.wallpaper.beans;

public class DateInfo {
    private String Date;
    private String week;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        // Assigns the capitalised field Date, which differs from the parameter date only in case.
        Date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
