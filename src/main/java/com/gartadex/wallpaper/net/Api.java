/*
 * Each public method builds a parameter map and hands it, with a path and a bean class, to
 * LibApi.post, so parsing, toasts and the progress dialog come from there. params pairs up its
 * arguments, and userParams adds the saved token to them.
 */
package com.gartadex.wallpaper.net;

import android.content.Context;

import com.gartadex.lib_base.funinterfaces.IBaseRequestImp;
import com.gartadex.lib_base.net.LibApi;
import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.wallpaper.beans.LoginBean;
import com.gartadex.wallpaper.beans.MineDataBean;
import com.gartadex.wallpaper.beans.PlayBean;
import com.gartadex.wallpaper.beans.PlayDetailBean;
import com.gartadex.wallpaper.beans.SwitchBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's server calls. Calls about the user carry the stored token.
 */
public class Api extends LibApi {

    public Api(Context context) {
        super(context);
    }

    private Map<String, String> params(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        // Reads the arguments in pairs, and an odd trailing key is dropped: ("page","1","x") gives
        // {page=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    private Map<String, String> userParams(String... keyValues) {
        Map<String, String> params = params(keyValues);
        // The token is "" when none is saved, as before login, and it replaces any token key the
        // caller passed.
        params.put("token", SPUtil.getString(context, "apptoken", "apptoken_key"));
        return params;
    }

    public void bgSwitch(IBaseRequestImp<SwitchBean> callback) {
        // Sends no parameters; the answer becomes a SwitchBean.
        post("api/switch", params(), SwitchBean.class, callback);
    }

    public void playList(int page, IBaseRequestImp<PlayBean> callback) {
        // The page number goes as a string; for example, page 2 sends "2".
        post("api/play/list", params("page", String.valueOf(page)), PlayBean.class, callback);
    }

    public void playDetail(String id, IBaseRequestImp<PlayDetailBean> callback) {
        post("api/play/detail", params("id", id), PlayDetailBean.class, callback);
    }

    public void login(String username, String password, IBaseRequestImp<LoginBean> callback) {
        post("api/user/login", params("username", username, "password", password), LoginBean.class, callback);
    }

    public void mineData(IBaseRequestImp<MineDataBean> callback) {
        post("api/user/info", userParams(), MineDataBean.class, callback);
    }

    public void editMineData(String nickname, String introduction, IBaseRequestImp<Object> callback) {
        // Uses Object.class because callers ignore the answer's data.
        post("api/user/edit", userParams("nickname", nickname, "introduction", introduction), Object.class, callback);
    }

    public void feedback(String content, IBaseRequestImp<Object> callback) {
        post("api/feedback", userParams("content", content), Object.class, callback);
    }

    /**
     * Purchase: the billing answer carries the user's pay status.
     */
    public void pay(IBaseRequestImp<LoginBean> callback) {
        // Sends only the token; PayActivity stores the returned pay_status.
        post("api/pay", userParams(), LoginBean.class, callback);
    }
}
