package com.bravator.indiandpmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher: asks the system for a picture, copies it into the private file "photo" and opens
 * the editor with that file's name in the "image" extra. A cancelled pick closes it.
 */
public class StartActivity extends AppCompatActivity {

    private static final int PICK_PHOTO = 1;
    static final String PHOTO_FILE = "photo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = openFileOutput(PHOTO_FILE, MODE_PRIVATE)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                startActivity(new Intent(this, BgEffectActivity.class).putExtra("image", PHOTO_FILE));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
