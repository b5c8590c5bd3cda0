package com.bravator.indiandpmaker;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test photos and touches.
 */
final class Photos {

    private Photos() {
    }

    /**
     * Writes a PNG of the given size whose left half has colour left and right half colour right.
     */
    static File write(File file, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, x < width / 2 ? left : right);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A one-finger touch on view: down at the first point, a move to each next one, then up.
     */
    static void touch(View view, float... xy) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }
}
