package com.gartadex.wallpaper.beans;

/**
 * One banner page: the drawable it shows.
 */
public class XbannerDataBean {
    private int img;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
