/*
 * Checks that a request made through the app's Api while the fake server is stopped ends in a
 * toast starting with "网络连接失败" and never reaches onRequestSuccess.
 */
package com.gartadex.wallpaper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartadex.lib_base.funinterfaces.IBaseRequestImp;
import com.gartadex.wallpaper.beans.PlayBean;
import com.gartadex.wallpaper.net.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** LibApi's error path, as the app's Api meets it. */
public class ServerApiTest extends AppTestBase {

    @Test
    public void aFailedRequestShowsItsMessageAndNeverCallsSuccess() {
        server.stop();
        final AtomicReference<Object> answer = new AtomicReference<>();
        Api api = new Api(Robolectric.buildActivity(Activity.class).setup().get());
        api.playList(3, new IBaseRequestImp<PlayBean>() { // asked nowhere else, so no cached answer stands in
            @Override
            public void onRequestSuccess(PlayBean bean) {
                answer.set(bean);
            }
        });
        // The test waits for any toast, because the failure arrives only after OkHttp gives up and
        // the answer is posted to the main looper.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络连接失败"));
        // A null answer shows that no cached body was handed to onRequestSuccess in place of the
        // failure.
        assertNull(answer.get());
    }
}
