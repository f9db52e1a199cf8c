package com.gartadex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.wallpaper.activitys.PrivacyActivity;
import com.gartadex.wallpaper.activitys.SplashActivity;
import com.gartadex.wallpaper.fragments.HomeFragment;
import com.gartadex.wallpaper.fragments.VideoFragment;
import com.gartadex.wallpaper.fragments.VideoTeachingFrg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstRunLeadsThroughGuideToMainWithPrivacyDialogOnce() {
        MainActivity main = launchToMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_click).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", SPUtil.getString(main, "one", "one_key"));

        // second launch: no guide, no dialog
        MainActivity again = launchToMain();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(again.findViewById(R.id.main_frg) != null);
    }

    @Test
    public void privacyLinksOpenAgreementAndPolicy() {
        MainActivity main = launchToMain();
        android.widget.TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        android.text.style.ClickableSpan[] spans = ((android.text.Spanned) content.getText())
                .getSpans(0, content.length(), android.text.style.ClickableSpan.class);
        spans[0].onClick(content);
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("TYPE", -1));
        spans[1].onClick(content);
        PrivacyActivity policy = follow(main, PrivacyActivity.class);
        assertEquals("隐私政策", ((android.widget.TextView) policy.findViewById(R.id.tv_nav_title)).getText().toString());
    }

    @Test
    public void newerServerVersionTakesTheAdPathAndStillLeadsOn() {
        server.setSwitch("app_version", "5");
        grantStorage();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertEquals(View.GONE, splash.findViewById(R.id.ll).getVisibility());
        assertTrue(shadowOf(splash).getNextStartedActivity().getComponent().getClassName().endsWith("GuidanceActivity"));
    }

    @Test
    public void deniedStorageOpensAppSettingsWithAToast() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertEquals("请允许权限", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        MainActivity main = launchToMain();
        click(main, R.id.video_rb);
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
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void screenRestoredWithoutTheLauncherGoesBackToSplash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean visible(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return !fragment.isHidden();
            }
        }
        return false;
    }
}
