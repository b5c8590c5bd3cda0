/*
 * Does all its work once in onCreate: it decodes the private file, shows the picture, writes it to
 * a new time-stamped file and reports the outcome in a toast. A failed read leaves the bitmap
 * null, which clears the image view, skips the write and makes the toast show not_saved.
 */
package com.bravator.indiandpmaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture that NewImageEffectActivity left in the private file "image12" and saves it
 * as a JPEG in the folder NewImageEffectActivity.FOLDER_NAME on external storage, telling the user
 * where.
 */
public class SaveImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);

        Bitmap bitmap = null;
        // The stream is closed by try-with-resources, and decodeStream gives null for data it
        // cannot decode, which takes the same path as a missing file.
        try (FileInputStream in = openFileInput("image12")) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.save_image)).setImageBitmap(bitmap);

        File folder = new File(Environment.getExternalStorageDirectory(), NewImageEffectActivity.FOLDER_NAME);
        // The name comes from the millisecond clock, so two saves share a name only if they fall
        // in the same millisecond.
        File file = new File(folder, "Dpmaker_" + System.currentTimeMillis() + ".jpg");
        folder.mkdirs();
        boolean saved = false;
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // saved is true only when compress reports success at JPEG quality 100 and closing
                // the stream throws nothing.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, saved ? getString(R.string.saved_to, file.getAbsolutePath()) : getString(R.string.not_saved),
                Toast.LENGTH_LONG).show();
    }
}
