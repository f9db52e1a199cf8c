/*
 * Supplies the library base fragment with an app-specific Api: onLibApiCreate stores the
 * subclass's onApiCreate result in the public api field and returns it.
 */
package com.gartadex.wallpaper.fragments;

import com.gartadex.lib_base.LibBaseFragment;
import com.gartadex.lib_base.net.LibApi;
import com.gartadex.wallpaper.net.Api;

public abstract class BaseFragment extends LibBaseFragment {

    public Api api;

    @Override
    public LibApi onLibApiCreate() {
        api = onApiCreate();
        return api;
    }

    public abstract Api onApiCreate();

}
