/*
 * Drives the effect screen with an 8 by 6 picture whose left half is (200, 40, 10) and right half
 * (20, 90, 250), written to the cache and passed in as the imagepath extra. Tests click views by
 * id and read results back through shown, which takes the bitmap from effect_main, and through
 * tileColour, which reads a tile's background. The last test follows the done button into
 * SaveImageActivity and checks the files both screens write.
 */
package com.bravator.indiandpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.bravator.indiandpmaker.ImageFilter.ImageFilters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NewImageEffectActivityTest {

    private static final int GREEN = Color.parseColor("#5ACF4E");
    private Bitmap original;
    private NewImageEffectActivity activity;

    @Before
    public void openWithAPicture() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File picture = Photos.write(new File(app.getCacheDir(), "image.png"), 8, 6, Color.rgb(200, 40, 10), Color.rgb(20, 90, 250));
        // Expected images are computed from this decoded copy, not taken from the screen.
        original = BitmapFactory.decodeFile(picture.getAbsolutePath());
        activity = Robolectric.buildActivity(NewImageEffectActivity.class,
                new Intent(app, NewImageEffectActivity.class).putExtra("imagepath", picture.getAbsolutePath())).setup().get();
    }

    private Bitmap shown() {
        return BgEffectActivityTest.bitmapOf(((ImageView) activity.findViewById(R.id.effect_main)).getDrawable());
    }

    /**
     * Only expected's size is walked; actual must be at least as large, or getPixel throws
     * IllegalArgumentException.
     */
    private static void assertSamePixels(Bitmap expected, Bitmap actual) {
        for (int x = 0; x < expected.getWidth(); x++) {
            for (int y = 0; y < expected.getHeight(); y++) {
                assertEquals(expected.getPixel(x, y), actual.getPixel(x, y));
            }
        }
    }

    private int tileColour(int id) {
        // The cast assumes each tile's background is a plain colour.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void opensShowingThePictureSmoothed() {
        // On opening, the screen shows the original smoothed with strength 100.
        assertSamePixels(new ImageFilters().applySmoothEffect(original, 100), shown());
    }

    @Test
    public void eachTileAppliesItsEffectToTheOriginalAndAloneTurnsGreen() {
        activity.findViewById(R.id.effect_invert).performClick();
        // (0, 0) is in the left half: 255 minus 200, 40 and 10 gives 55, 215 and 245.
        assertEquals(Color.rgb(55, 215, 245), shown().getPixel(0, 0));
        assertEquals(GREEN, tileColour(R.id.ll_effect_invert));

        activity.findViewById(R.id.effect_grayscale).performClick();
        // The result is compared with the greyscale of the original, not of the inverted image, so
        // effects do not stack.
        assertSamePixels(new ImageFilters().applyGreyscaleEffect(original), shown());
        assertEquals(GREEN, tileColour(R.id.ll_effect_grayscale));
        assertEquals(Color.WHITE, tileColour(R.id.ll_effect_invert));
    }

    @Test
    public void doneWritesImage12AndTheSaveScreenSavesIt() throws Exception {
        activity.findViewById(R.id.effect_invert).performClick();
        activity.findViewById(R.id.img_done).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), next.getComponent().getClassName());
        File image12 = new File(activity.getFilesDir(), "image12");
        // Done must write image12 into the app's files directory, matching the shown image pixel
        // for pixel, before the save screen starts.
        assertSamePixels(shown(), BitmapFactory.decodeFile(image12.getAbsolutePath()));

        SaveImageActivity save = Robolectric.buildActivity(SaveImageActivity.class, next).setup().get();
        Bitmap saveShown = BgEffectActivityTest.bitmapOf(((ImageView) save.findViewById(R.id.save_image)).getDrawable());
        assertEquals(Color.rgb(55, 215, 245), saveShown.getPixel(0, 0));
        // Setting up the save screen alone saves the image: the folder under external storage then
        // holds exactly one file, at the original 8 px width.
        File[] saved = new File(Environment.getExternalStorageDirectory(), NewImageEffectActivity.FOLDER_NAME).listFiles();
        assertEquals(1, saved.length);
        assertEquals(8, BitmapFactory.decodeFile(saved[0].getAbsolutePath()).getWidth());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getAbsolutePath()));
    }

    @Test
    public void backClosesTheScreen() {
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
