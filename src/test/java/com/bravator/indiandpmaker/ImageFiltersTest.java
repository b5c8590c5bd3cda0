/*
 * Checks the ImageFilters effects on tiny bitmaps of one flat colour, comparing single pixels with
 * values worked out by hand. Each case builds its input with filled, runs one or more filters and
 * reads pixels back with getPixel. Robolectric supplies Bitmap and Color off a device.
 */
package com.bravator.indiandpmaker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bravator.indiandpmaker.ImageFilter.ImageFilters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageFiltersTest {

    private final ImageFilters filters = new ImageFilters();

    /**
     * Every pixel gets the same colour, so for per-pixel filters any output pixel stands for all
     * of them.
     */
    private static Bitmap filled(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    @Test
    public void colourRulesKeepChannelsInRangeAndLeaveTheSourceAlone() {
        Bitmap src = filled(2, 2, Color.argb(128, 250, 100, 10));
        assertEquals(Color.argb(128, 5, 155, 245), filters.applyInvertEffect(src).getPixel(1, 1));
        // 250 + 80 = 330 is clamped to 255, while 100 and 10 become 180 and 90 and alpha stays
        // 128.
        assertEquals(Color.argb(128, 255, 180, 90), filters.applyBrightnessEffect(src, 80).getPixel(0, 0));
        assertEquals(Color.argb(128, 0, 0, 0), filters.applyBrightnessEffect(src, -300).getPixel(0, 0));
        // These are the usual luma weights; here they give round(134.59) = 135.
        int grey = Math.round(0.299f * 250 + 0.587f * 100 + 0.114f * 10);
        assertEquals(Color.argb(128, grey, grey, grey), filters.applyGreyscaleEffect(src).getPixel(0, 1));
        // Depth times each factor is added to the grey: 10 * 1.5 = 15, 10 * 0.6 = 6 and 10 * 0.12
        // = 1.2, which ends as 1.
        assertEquals(Color.argb(128, grey + 15, grey + 6, grey + 1), filters.applySepiaToningEffect(src, 10, 1.5, .6, .12).getPixel(0, 0));
        // The expected value keeps only the channels cyan has: red 250 falls to 0, while green,
        // blue and alpha 128 stay.
        assertEquals(Color.argb(128, 0, 100, 10), filters.applyShadingFilter(src, Color.CYAN).getPixel(0, 0));
        // Gamma 1.8 lifts the mid tones and keeps black and white.
        Bitmap mid = filters.applyGammaEffect(filled(1, 1, Color.rgb(0, 128, 255)), 1.8, 1.8, 1.8);
        // 255 * (128 / 255)^(1 / 1.8) ≈ 173.9, which gives 174.
        assertEquals(Color.rgb(0, 174, 255), mid.getPixel(0, 0));
        // Read after seven filters have run on src, to show that none of them wrote into its
        // input.
        assertEquals(Color.argb(128, 250, 100, 10), src.getPixel(1, 1));
    }

    @Test
    public void boostRaisesOnlyItsChannelUpToFull() {
        Bitmap src = filled(1, 1, Color.rgb(100, 100, 200));
        assertEquals(Color.rgb(140, 100, 200), filters.applyBoostEffect(src, 1, 40).getPixel(0, 0));
        // Whether 67 is added or taken as a percentage, 200 passes 255, so blue clamps there.
        assertEquals(Color.rgb(100, 100, 255), filters.applyBoostEffect(src, 3, 67).getPixel(0, 0));
    }

    @Test
    public void hueRulesTurnAndSaturateTheColour() {
        Bitmap red = filled(1, 1, Color.rgb(200, 0, 0));
        assertEquals(Color.rgb(0, 200, 0), filters.applyTintEffect(red, 120).getPixel(0, 0));
        Bitmap pale = filled(1, 1, Color.rgb(200, 150, 150));
        // In HSV terms saturation goes from 50 / 200 = 0.25 to 100 / 200 = 0.5, while hue 0 and
        // value 200 stay.
        assertEquals(Color.rgb(200, 100, 100), filters.applySaturationFilter(pale, 1).getPixel(0, 0));
    }

    @Test
    public void blursSpreadABrightPixelAndKeepAFlatImage() {
        Bitmap dot = filled(3, 3, Color.BLACK);
        dot.setPixel(1, 1, Color.WHITE);
        // Both values match a 1 2 1 / 2 4 2 / 1 2 1 kernel over 16: the centre gets 255 * 4 / 16 ≈
        // 64, and the diagonal corner gets 255 / 16 ≈ 16.
        assertEquals(Color.rgb(64, 64, 64), filters.applyGaussianBlurEffect(dot).getPixel(1, 1));
        assertEquals(Color.rgb(16, 16, 16), filters.applyGaussianBlurEffect(dot).getPixel(0, 0));
        // This matches a centre weight of 100 beside eight weights of 1: 255 * 100 / 108 ≈ 236.
        assertEquals(Color.rgb(236, 236, 236), filters.applySmoothEffect(dot, 100).getPixel(1, 1));
        Bitmap flat = filled(4, 4, Color.rgb(30, 60, 90));
        assertEquals(Color.rgb(30, 60, 90), filters.applySmoothEffect(flat, 100).getPixel(0, 3));
    }

    @Test
    public void roundCornerMakesTheCornersTransparent() {
        Bitmap round = filters.applyRoundCornerEffect(filled(100, 100, Color.RED), 45);
        assertEquals(Color.TRANSPARENT, round.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, round.getPixel(99, 99));
        assertEquals(Color.RED, round.getPixel(45, 0));
        assertEquals(Color.RED, round.getPixel(50, 50));
        // (14, 14) lies 31 * √2 ≈ 43.8 px from the arc centre (45, 45), just inside the radius,
        // while (0, 0) lies about 63.6 px away.
        assertEquals(Color.RED, round.getPixel(14, 14));
    }
}
