/*
 * Gson target for Api.playDetail. Field names match the answer's JSON keys, and a key missing from
 * the answer leaves its field at null, 0 or false.
 */
package com.gartadex.wallpaper.beans;

import java.util.List;

/**
 * One play item with its episodes (materials), each with its video's url.
 */
public class PlayDetailBean {
    private int id;
    private String name;
    private String info;
    private String pic;
    /**
     * Null when the answer has no materials key.
     */
    private List<MaterialsBean> materials;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getPic() {
        return pic;
    }

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    public static class MaterialsBean {
        private String name;
        private String url;
        private boolean checkPlay;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The only field with a setter; Gson can also fill it from a checkPlay key.
         */
        public void setCheckPlay(boolean checkPlay) {
            this.checkPlay = checkPlay;
        }
    }
}
