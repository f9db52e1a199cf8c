// Small replacement for the image-edit library's editor screen: shows the source picture and a "保存" button
// that writes it as JPEG to the output path. No editing tools.
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EditImageActivity extends Activity {
    public static final String FILE_PATH = "file_path";
    public static final String EXTRA_OUTPUT = "extra_output";

    private Bitmap bitmap;
    private String outputPath;

    public static void start(Activity context, String sourcePath, String outputPath, int requestCode) {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra(FILE_PATH, sourcePath);
        intent.putExtra(EXTRA_OUTPUT, outputPath);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = getIntent().getStringExtra(FILE_PATH);
        outputPath = getIntent().getStringExtra(EXTRA_OUTPUT);
        bitmap = source == null || !new File(source).isFile() ? null : BitmapFactory.decodeFile(source);
        if (bitmap == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(bitmap);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        root.addView(save, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void save() {
        boolean ok = false;
        if (outputPath != null) {
            File out = new File(outputPath);
            File dir = out.getParentFile();
            if (dir != null) dir.mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } catch (IOException e) {
                Log.e("EditImageActivity", "cannot save " + outputPath, e);
            }
        }
        if (ok) {
            // This stub sets no result Intent, so the caller gets null data, while the library's
            // editor returns the source and output paths as extras.
            setResult(RESULT_OK);
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
