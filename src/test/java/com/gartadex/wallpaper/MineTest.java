/*
 * Tests of the "mine" tab once the user is logged in: editing the profile, feedback, clearing the
 * cache, the about and privacy rows, and logging out. The loggedIn helper is the common setup for
 * all three tests: it tries a wrong password, then an empty one, then "demo123", and waits until
 * the mine tab shows the server's user name. The profile and feedback text reach the screen or the
 * fake server asynchronously, so the checks wait for them instead of reading them straight away.
 */
package com.gartadex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.wallpaper.activitys.EditMineDataActivity;
import com.gartadex.wallpaper.activitys.FeedBackActivity;
import com.gartadex.wallpaper.activitys.PrivacyActivity;
import com.gartadex.wallpaper.activitys.VersionActivity;
import com.gartadex.wallpaper.activitys.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

public class MineTest extends AppTestBase {

    private MainActivity loggedIn() {
        final MainActivity main = launchToMain();
        LoginActivity login = login(main, "wrong");
        // Opening the login screen leaves the home tab checked on the main screen.
        assertTrue(((RadioButton) main.findViewById(R.id.home_rb)).isChecked());
        waitForToast("用户名或密码错误");
        ((EditText) login.findViewById(R.id.password_et)).setText("");
        click(login, R.id.login_btn);
        // An empty password is rejected before any request is sent, so the toast can be read at
        // once without waiting.
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.password_et)).setText("demo123");
        click(login, R.id.login_btn);
        waitForFinish(login);
        assertEquals("0", SPUtil.getString(main, "pay_status", "pay_status_key"));
        click(main, R.id.mine_rb);
        idleFor(0);
        // The name comes from the profile request, so the test polls until it arrives.
        waitForText(main, "小壁");
        return main;
    }

    /**
     * Polls until mine_name_tv holds exactly the given text.
     */
    private static void waitForText(final MainActivity main, final String name) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return name.equals(text(main, R.id.mine_name_tv));
            }
        });
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loginShowsTheProfileAndAnEditShowsOnReturn() {
        MainActivity main = loggedIn();
        assertEquals("喜欢收集好看的壁纸", text(main, R.id.sign_tv));
        click(main, R.id.mine_head_img);
        EditMineDataActivity edit = follow(main, EditMineDataActivity.class);
        click(edit, R.id.save_btn);
        // An empty nickname is refused on the spot, and the edit screen stays open.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.nickname_et)).setText("新昵称");
        ((EditText) edit.findViewById(R.id.introduction_et)).setText("新简介");
        click(edit, R.id.save_btn);
        waitForFinish(edit);
        // Coming back to the main screen reloads the profile, and the test waits for the new
        // nickname to arrive.
        reenter(main);
        waitForText(main, "新昵称");
        assertEquals("新简介", text(main, R.id.sign_tv));
    }

    @Test
    public void rowsSendFeedbackClearTheCacheAndOpenAboutAndPrivacy() throws Exception {
        MainActivity main = loggedIn();
        click(main, R.id.feedback_click);
        FeedBackActivity feedback = follow(main, FeedBackActivity.class);
        click(feedback, R.id.submit_btn);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("希望多些风景图");
        click(feedback, R.id.submit_btn);
        waitForFinish(feedback);
        assertEquals(Collections.singletonList("希望多些风景图"), server.feedback());

        File cached = new File(new File(main.getCacheDir(), "img"), "a.jpg");
        // The file sits inside a subfolder, so a list length of 0 afterwards shows that clearing
        // removes folders as well as files.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        click(main, R.id.clear_click);
        assertEquals(0, main.getCacheDir().list().length);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());

        click(main, R.id.about_us_click);
        assertEquals("版本信息", text(follow(main, VersionActivity.class), R.id.tv_nav_title));
        click(main, R.id.privacy_click);
        // The privacy row opens the user agreement page, not the privacy policy.
        assertEquals("用户协议", text(follow(main, PrivacyActivity.class), R.id.tv_nav_title));
    }

    @Test
    public void logOutClearsTheTokenAndTheMineTabAsksForLoginAgain() {
        MainActivity main = loggedIn();
        click(main, R.id.out_click);
        // Logging out finishes this main screen, empties the token, resets pay_status to "0" and
        // starts a new MainActivity.
        assertTrue(main.isFinishing());
        assertEquals("", SPUtil.getString(main, "apptoken", "apptoken_key"));
        assertEquals("0", SPUtil.getString(main, "pay_status", "pay_status_key"));
        MainActivity again = follow(main, MainActivity.class);
        click(again, R.id.mine_rb);
        follow(again, LoginActivity.class);
        // Without a token the mine tab sends the user to the login screen, and the new main screen
        // stays open.
        assertFalse(again.isFinishing());
    }
}
