/*
 * One test walks the share tab from its empty state to a listed image. It answers the picture
 * selector's result listener with a JPEG written by hand, saves that image in the image editor,
 * and checks the new file in the external cache folder. It then returns to the main screen and
 * checks the list row and the intent that the row opens.
 */
package com.gartadex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

public class ShareTest extends AppTestBase {

    @Test
    public void makePicksEditsAndListsTheEditedImage() throws Exception {
        server.setSwitch("mi_status", "0"); // this test's own switch opens the gate
        MainActivity main = launchToMain();
        click(main, R.id.share_rb);
        // Before any image has been made, the empty-state text is shown and the list is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.notDataTv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recyclerView).getVisibility());

        click(main, R.id.makeClick);
        // The make button opens an activity from the picture selector library.
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture"));
        File picked = new File(main.getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 40×30 JPEG is written so that the editor has an image it can decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setAndroidQToPath(picked.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media)); // the gallery's answer

        Activity editor = follow(main, EditImageActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick(); // 保存
        assertTrue(editor.isFinishing());
        // Saving writes exactly one file into the external cache folder, named with digits only
        // plus ".jpg".
        String[] made = main.getExternalCacheDir().list();
        assertEquals(1, made.length);
        assertTrue(made[0].matches("\\d+\\.jpg"));

        reenter(main);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        clickItem(list, 0);
        // A row shows the file name without ".jpg", and tapping the row passes the full path as
        // IMGURL.
        assertEquals(made[0].replace(".jpg", ""),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv)).getText().toString());
        assertEquals(main.getExternalCacheDir() + "/" + made[0],
                shadowOf(main).getNextStartedActivity().getStringExtra("IMGURL"));
    }
}
