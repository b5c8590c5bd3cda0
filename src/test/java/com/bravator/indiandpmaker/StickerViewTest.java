package com.bravator.indiandpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Matrix;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravator.indiandpmaker.stickerview.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stickers through the editor's sticker tab. A sticker starts centred on framelay; its delete
 * control sits on the image's top-left corner and answers only while the sticker is in edit.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    private BgEffectActivity activity;
    private FrameLayout framelay;
    private float cx, cy, half;

    @Before
    public void openTheStickerTab() throws Exception {
        activity = BgEffectActivityTest.open("photo");
        BgEffectActivityTest.click(activity, R.id.ll_sticker);
        framelay = activity.findViewById(R.id.framelay);
        cx = framelay.getWidth() / 2f;
        cy = framelay.getHeight() / 2f;
        // The 96 px sticker images are drawn at half the smaller side at most.
        half = Math.min(96, Math.min(framelay.getWidth(), framelay.getHeight()) / 2f) / 2;
    }

    private StickerView addSticker(int row) {
        BgEffectActivityTest.tapRow((HorizontalListView) activity.findViewById(R.id.hlvCustomList), row);
        BgEffectActivityTest.idle();
        return (StickerView) framelay.getChildAt(framelay.getChildCount() - 1);
    }

    /**
     * A tap just inside the top-left corner of a sticker moved dx px from the centre.
     */
    private void tapCorner(float dx) {
        Photos.touch(framelay, cx + dx - half + 2, cy - half + 2);
    }

    @Test
    public void aStickerIsAddedInEditDraggedAndDeleted() {
        assertEquals(21, ((HorizontalListView) activity.findViewById(R.id.hlvCustomList)).getChildCount());
        StickerView sticker = addSticker(14);
        Photos.touch(framelay, cx, cy, cx + 60, cy);
        tapCorner(0);
        assertEquals(framelay, sticker.getParent());
        tapCorner(60);
        assertNull(sticker.getParent());
    }

    @Test
    public void oneStickerIsInEditAtATimeAndTouchesOutsideStickersPassThrough() {
        StickerView first = addSticker(0);
        StickerView second = addSticker(1);
        Photos.touch(framelay, cx, cy, cx + 100, cy);

        // The second took the edit from the first: a tap on the first's corner only moves the
        // edit to it, and back on the second likewise.
        tapCorner(0);
        assertEquals(framelay, first.getParent());
        tapCorner(100);
        assertEquals(framelay, second.getParent());

        // A tap on rl_imageBorder ends the edit.
        activity.findViewById(R.id.rl_imageBorder).performClick();
        tapCorner(100);
        assertEquals(framelay, second.getParent());
        tapCorner(100);
        assertNull(second.getParent());

        // With the frame tab on, a drag beside the sticker moves the photo.
        BgEffectActivityTest.click(activity, R.id.ll_background);
        Photos.touch(framelay, 10, 10, 30, 10);
        float[] values = new float[9];
        ((ImageView) activity.findViewById(R.id.grunge_mainimg)).getImageMatrix().getValues(values);
        assertEquals(20, values[Matrix.MTRANS_X], 0.01);
        assertEquals(framelay, first.getParent());
    }
}
