/*
 * Holds a name, two counts kept as strings and a discuss flag, each with a getter and setter.
 */
package com.gartadex.wallpaper.beans;

public class IntentionBean {
    String name;
    String downNumber;
    String upNumber;
    /**
     * discuss starts as false, so getDiscuss returns false until set, while the three string
     * fields start null; setDiscuss also accepts null.
     */
    Boolean discuss=false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownNumber() {
        return downNumber;
    }

    public void setDownNumber(String downNumber) {
        this.downNumber = downNumber;
    }

    public String getUpNumber() {
        return upNumber;
    }

    public void setUpNumber(String upNumber) {
        this.upNumber = upNumber;
    }

    public Boolean getDiscuss() {
        return discuss;
    }

    public void setDiscuss(Boolean discuss) {
        this.discuss = discuss;
    }
}
