/*
 * Gson target for the user-info answer: the profile sits in a nested user_info object whose fields
 * match the JSON keys.
 */
package com.gartadex.wallpaper.beans;

public class MineDataBean {
    /**
     * Null when the answer has no user_info key.
     */
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private String avatar;
        private String nickname;
        private String introduction;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
