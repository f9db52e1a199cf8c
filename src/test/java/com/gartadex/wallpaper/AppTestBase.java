package com.gartadex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gartadex.server.AppServer;
import com.gartadex.wallpaper.activitys.GuidanceActivity;
import com.gartadex.wallpaper.activitys.SplashActivity;
import com.gartadex.wallpaper.activitys.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the server replacement at the app's server_url setting and walks the app the way a user
 * does: every screen is built from the intent the previous one started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppServer server;
    protected Application app;
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new AppServer(Uri.parse(app.getString(R.string.server_url)).getPort());
        server.start();
    }

    @After
    public void stopServer() {
        idleFor(0); // lets ButterKnife's shared click debounce open again
        server.stop();
        controllers.clear();
    }

    protected void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until the condition holds, while the server answers. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks and lets the main looper run, as between two taps of a user. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleFor(0);
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds, starts and shows the screen that from started last, checking its class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The screen comes to the front again, as after the one it started has closed. */
    protected static void reenter(Activity activity) {
        controllers.get(activity).pause().resume();
        idleFor(0);
    }

    protected static void waitForFinish(final Activity activity) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                idleFor(500);
                return activity.isFinishing();
            }
        });
    }

    protected static void waitForToast(final String text) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Starts the launcher screen and lets time pass until it leads on. */
    protected static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForFinish(splash);
        return splash;
    }

    /** From the launcher, storage granted, to the main window (through the guide on a first run). */
    protected MainActivity launchToMain() {
        grantStorage();
        SplashActivity splash = launch();
        if (shadowOf(splash).peekNextStartedActivity().getComponent().getClassName().endsWith("GuidanceActivity")) {
            Activity guide = follow(splash, GuidanceActivity.class);
            click(guide, R.id.enter_btn);
            return follow(guide, MainActivity.class);
        }
        return follow(splash, MainActivity.class);
    }

    /** The mine tab without a token opens the login screen; logs in there as the demo user. */
    protected static LoginActivity login(MainActivity main, String password) {
        click(main, R.id.mine_rb);
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.username_et)).setText("demo");
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        click(login, R.id.login_btn);
        return login;
    }

    protected static void clickItem(RecyclerView recyclerView, int index) {
        recyclerView.scrollToPosition(index);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 1080, recyclerView.getMeasuredHeight());
        recyclerView.findViewHolderForAdapterPosition(index).itemView.performClick();
    }
}
