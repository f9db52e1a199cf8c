/*
 * Robolectric tests of the app's start path: the splash screen, the guide, the main screen with
 * its one-time privacy dialog, the storage-permission detour through app settings, tab switching
 * and the exit on a second back press. Each test drives real activities through the AppTestBase
 * helpers (launch, follow, click, idleFor, waitFor) and reads the results back from preferences,
 * shadow dialogs, toasts and started intents. Some tests first change shared state, such as a
 * switch on the fake server, the OkGo singleton or the storage grant, and only then build the
 * splash screen, because it reads that state while starting.
 */
package com.gartadex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.wallpaper.activitys.GuidanceActivity;
import com.gartadex.wallpaper.activitys.PrivacyActivity;
import com.gartadex.wallpaper.activitys.SplashActivity;
import com.gartadex.wallpaper.fragments.HomeFragment;
import com.gartadex.wallpaper.fragments.VideoFragment;
import com.gartadex.wallpaper.fragments.VideoTeachingFrg;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstRunLeadsThroughGuideToMainWithPrivacyDialogOnce() {
        // On a first run the privacy dialog is the newest dialog on the main screen.
        MainActivity main = launchToMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_click).performClick();
        assertFalse(dialog.isShowing());
        // Accepting stores "1" under one_key in the "one" preferences, and the second launch below
        // depends on that value.
        assertEquals("1", SPUtil.getString(main, "one", "one_key"));

        // second launch: no guide, no dialog
        follow(launch(), MainActivity.class);
        // Had the second launch shown the dialog again, it would be the newest dialog and still
        // showing; the first run's dismissed dialog can only report false.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void privacyLinksOpenAgreementAndPolicy() {
        MainActivity main = launchToMain();
        android.widget.TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        android.text.style.ClickableSpan[] spans = text.getSpans(0, content.length(), android.text.style.ClickableSpan.class);
        for (android.text.style.ClickableSpan link : spans) { // each link in blue
            // Each link must overlap exactly one colour span, so a link with no colour or with two
            // colours fails here.
            assertEquals(1, text.getSpans(text.getSpanStart(link), text.getSpanEnd(link), ForegroundColorSpan.class).length);
        }
        spans[0].onClick(content);
        // getNextStartedActivity takes this intent off the queue, so the intent from the second
        // link is the one that follow picks up next.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("TYPE", -1));
        spans[1].onClick(content);
        PrivacyActivity policy = follow(main, PrivacyActivity.class);
        assertEquals("隐私政策", ((android.widget.TextView) policy.findViewById(R.id.tv_nav_title)).getText().toString());
    }

    @Test
    public void switchOffRunsTheThreeSecondCountdownInsteadOfTheAd() {
        // With mi_status at "0" the splash screen skips the ad: the ad container is gone and the
        // countdown row ll is shown.
        server.setSwitch("mi_status", "0");
        grantStorage();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return splash.findViewById(R.id.splash_container).getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll).getVisibility());
        // After 2000 ms the countdown is still running; after 4000 ms it has passed three seconds
        // and moved on to the guide.
        idleFor(2000);
        assertFalse(splash.isFinishing());
        idleFor(2000);
        follow(splash, GuidanceActivity.class);
    }

    @Test
    public void failedSwitchRequestStillLeadsOn() throws Exception {
        // The answer cache lives on the OkGo instance, so clearing the static field drops every
        // cached answer, and getInstance then builds a fresh instance with NO_CACHE and no client.
        Field requests = OkGo.class.getDeclaredField("instance"); // a fresh install: no answer cached
        requests.setAccessible(true);
        requests.set(null, null);
        server.stop();
        grantStorage();
        follow(launch(), GuidanceActivity.class);
    }

    @Test
    public void deniedStorageOpensAppSettingsWithAToastAndChecksAgainOnReturn() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        final SplashActivity splash = controller.get();
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shadowOf(splash).getLastRequestedPermission() != null;
            }
        });
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // One result is given per requested permission, and here there are two, both denied.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertEquals("请允许权限", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());

        grantStorage(); // granted in the settings, then back
        // The restart and resume cycle runs the splash screen's check again, which now finds
        // storage granted.
        controller.pause().stop().restart().resume();
        waitForFinish(splash);
        follow(splash, GuidanceActivity.class);
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        MainActivity main = launchToMain();
        click(main, R.id.video_rb);
        // idleFor(0) runs the posted fragment transaction, so hidden and shown states are settled
        // before they are checked.
        idleFor(0);
        assertTrue(visible(main, VideoFragment.class));
        assertFalse(visible(main, HomeFragment.class));
        click(main, R.id.teach_rb);
        idleFor(0);
        assertTrue(visible(main, VideoTeachingFrg.class));
        click(main, R.id.home_rb);
        idleFor(0);
        assertTrue(visible(main, HomeFragment.class));
        assertFalse(visible(main, VideoTeachingFrg.class));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // No time passes between the two presses, so the second press falls inside the window that
        // the first one opened.
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void screenRestoredWithoutTheLauncherGoesBackToSplash() {
        // Built directly rather than through the splash screen, MainActivity finishes at once and
        // starts SplashActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Only the first fragment of the given type decides the result; a type that was never added
     * counts as not visible.
     */
    private static boolean visible(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return !fragment.isHidden();
            }
        }
        return false;
    }
}
