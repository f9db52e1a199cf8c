/*
 * Pairs a public path string with a long time; the class is Serializable and toString prints both
 * fields.
 */
package com.gartadex.wallpaper.beans;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {

    public String path;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
