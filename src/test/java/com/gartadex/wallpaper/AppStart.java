package com.gartadex.wallpaper;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The README's start command (tools/start.sh), not a test: the app from its launcher with the real
 * App, against the server replacement already running on this machine, led on as a user is, first
 * run included. The screen it reaches is saved as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Override
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
    }

    @Override
    public void stopServer() {
    }

    @Test
    public void start() throws Exception {
        final MainActivity main = launchToMain();
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                idleFor(500);
                return main.findViewById(R.id.leftRecyclerView) != null;
            }
        });
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) { // the privacy dialog of the first run, centred on top
            View top = dialog.getWindow().getDecorView();
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
