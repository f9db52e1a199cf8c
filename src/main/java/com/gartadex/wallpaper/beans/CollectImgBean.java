/*
 * Holds one image string, imgStr, read and written through a plain getter and setter.
 */
package com.gartadex.wallpaper.beans;

public class CollectImgBean {
    String imgStr;

    public String getImgStr() {
        return imgStr;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }
}
