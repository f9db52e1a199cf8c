/*
 * Gson target for Api.playList: data holds the page's entries, each with an id, a name and a
 * picture.
 */
package com.gartadex.wallpaper.beans;

import java.util.List;

/**
 * One page of the play list.
 */
public class PlayBean {
    /**
     * Null, not an empty list, when the answer lacks a data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String pic;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
