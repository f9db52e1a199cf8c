package com.gartadex.wallpaper.beans;

/**
 * The login answer: the user's token and pay status ("0" unpaid). The purchase answer fills
 * pay_status alone.
 */
public class LoginBean {
    private String token;
    private String pay_status;

    public String getToken() {
        return token;
    }

    public String getPay_status() {
        return pay_status;
    }
}
