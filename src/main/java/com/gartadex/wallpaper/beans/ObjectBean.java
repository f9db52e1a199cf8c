/*
 * Holds a single user_id string, which stays null until setUser_id is called.
 */
package com.gartadex.wallpaper.beans;

public class ObjectBean {
    String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
