package com.gartadex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.wallpaper.beans.LoginBean;
import com.gartadex.wallpaper.net.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** The server replacement's rules, as the app's Api meets them, and LibApi's error paths. */
public class ServerApiTest extends AppTestBase {

    private Api api() {
        return new Api(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private void expectError(String message) {
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userCallsNeedAKnownTokenAndDetailsAKnownId() {
        AtomicReference<Object> answer = new AtomicReference<>();
        api().mineData(answer::set);
        expectError("请先登录");
        SPUtil.save(app, "apptoken", "apptoken_key", "not-a-token");
        api().feedback("hi", answer::set);
        expectError("请先登录");
        api().playDetail("999", answer::set);
        expectError("内容不存在");
        api().playList(0, answer::set);
        expectError("页码错误");
        assertNull(answer.get());
    }

    @Test
    public void purchaseAnswersUnpaidUntilTheTestMarksTheUserPaid() {
        AtomicReference<LoginBean> answer = new AtomicReference<>();
        api().login("demo", "demo123", answer::set);
        waitFor(() -> answer.get() != null);
        SPUtil.save(app, "apptoken", "apptoken_key", answer.get().getToken());
        for (String expected : new String[]{"0", "1"}) {
            answer.set(null);
            api().pay(answer::set);
            waitFor(() -> answer.get() != null);
            assertEquals(expected, answer.get().getPay_status());
            server.markPaid("demo");
        }
    }

    @Test
    public void aFailedRequestShowsItsMessageAndNeverCallsSuccess() {
        server.stop();
        AtomicReference<Object> answer = new AtomicReference<>();
        api().playList(3, answer::set); // asked nowhere else, so no cached answer stands in
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络连接失败"));
        assertNull(answer.get());
    }
}
