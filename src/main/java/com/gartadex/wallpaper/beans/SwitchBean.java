/*
 * Holds four string values, three status fields and an app version, each with its own getter and
 * setter. All start null and stay strings, so any parsing or comparison is left to the caller.
 */
package com.gartadex.wallpaper.beans;

public class SwitchBean {

    private String vivo_status;
    private String huawei_status;
    private String mi_status;
    private String app_version;

    public String getVivo_status() {
        return vivo_status;
    }

    public void setVivo_status(String vivo_status) {
        this.vivo_status = vivo_status;
    }

    public String getHuawei_status() {
        return huawei_status;
    }

    public void setHuawei_status(String huawei_status) {
        this.huawei_status = huawei_status;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    /**
     * The mi_status accessors come after the app_version ones, unlike the field order above; the
     * order has no effect.
     */
    public String getMi_status() {
        return mi_status;
    }

    public void setMi_status(String mi_status) {
        this.mi_status = mi_status;
    }
}
