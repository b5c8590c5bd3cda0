/*
 * Robolectric tests of the editor. Each test opens it through open, which writes the photo file
 * and starts the activity with an "image" extra, then drives the UI with clicks and built touch
 * events and checks drawables, matrices, paddings, visibility and intents. Clicks and taps can
 * post work to the main looper, so idle runs the queued tasks before assertions. Which frame or
 * colour image is on screen is judged by its top-left pixel against the same drawable resource
 * decoded directly.
 */
package com.bravator.indiandpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BgEffectActivityTest {

    /**
     * The extra may name a file other than the one written, which is how the missing-file case is
     * tested.
     */
    static BgEffectActivity open(String image) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Always writes "photo", the same name StartActivity gives its copy of the picked picture.
        Photos.write(new File(app.getFilesDir(), "photo"), 60, 40, Color.RED, Color.BLUE);
        BgEffectActivity activity = Robolectric.buildActivity(BgEffectActivity.class,
                new Intent(app, BgEffectActivity.class).putExtra("image", image)).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * performClick calls the click listener directly, without touch events.
     */
    static void click(BgEffectActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * A BitmapDrawable with no bitmap gives null here, which the missing-file test relies on.
     */
    static Bitmap bitmapOf(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    static int colourOf(int drawableId) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId).getPixel(0, 0);
    }

    /**
     * Clicks the row's inner image view directly, so only that view's listener runs and the list's
     * gesture handling is not involved.
     */
    static void tapRow(HorizontalListView list, int row) {
        list.getChildAt(row).findViewById(R.id.imageview).performClick();
    }

    /**
     * Builds one event carrying two pointers, ids 0 and 1, and sends it through dispatchTouchEvent
     * as a second finger would.
     */
    private static void twoFingers(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        properties[1].id = 1;
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        long now = SystemClock.uptimeMillis();
        // After the coordinates come meta state, button state, x and y precision, device id, edge
        // flags, source and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    @Test
    public void opensWithThePhotoUnderTheFirstFrame() throws Exception {
        BgEffectActivity activity = open("photo");
        Bitmap photo = bitmapOf(((ImageView) activity.findViewById(R.id.grunge_mainimg)).getDrawable());
        assertEquals(60, photo.getWidth());
        assertEquals(Color.BLUE, photo.getPixel(50, 20));
        Bitmap frame = bitmapOf(((ImageView) activity.findViewById(R.id.img2)).getDrawable());
        // The first frame is expected at 742 x 742 whatever the photo size, and to be dp_16 by its
        // top-left pixel.
        assertEquals(742, frame.getWidth());
        assertEquals(742, frame.getHeight());
        assertEquals(colourOf(R.drawable.dp_16), frame.getPixel(0, 0));
        assertEquals(Color.parseColor("#FF813F"), ((ColorDrawable) activity.findViewById(R.id.ll_background).getBackground()).getColor());
    }

    @Test
    public void anImageExtraNamingNoFileOpensWithoutPhotoOrFrame() throws Exception {
        // No file has this name, so the editor must still open, with an empty photo bitmap and no
        // frame drawable.
        BgEffectActivity activity = open("no such file");
        assertNull(bitmapOf(((ImageView) activity.findViewById(R.id.grunge_mainimg)).getDrawable()));
        assertNull(((ImageView) activity.findViewById(R.id.img2)).getDrawable());
    }

    @Test
    public void photoIsDraggedAndPinchedButNotWhileTheTextTabIsOn() throws Exception {
        BgEffectActivity activity = open("photo");
        ImageView photo = activity.findViewById(R.id.grunge_mainimg);
        float[] values = new float[9];

        // A one-finger drag from (10, 10) to (40, 50) must move the image by (30, 40).
        Photos.touch(photo, 10, 10, 40, 50);
        photo.getImageMatrix().getValues(values);
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(40, values[Matrix.MTRANS_Y], 0.01);

        // Fingers 100 px apart, then 200 px apart on the same line: twice the size, no turn.
        long now = SystemClock.uptimeMillis();
        // The first finger goes down at (100, 100), then the second joins at (200, 100) as pointer
        // index 1.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        twoFingers(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        twoFingers(photo, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        photo.getImageMatrix().getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
        // With no turn the skew entries stay 0, so MSKEW_X checks the angle.
        assertEquals(0, values[Matrix.MSKEW_X], 0.01);
        // Lifting both fingers ends the pinch before the next drag.
        twoFingers(photo, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 100, 250, 100);
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 100, 0));

        // With the text tab on, a drag must leave the matrix equal to the copy taken just before
        // it.
        click(activity, R.id.ll_text);
        Matrix before = new Matrix(photo.getImageMatrix());
        Photos.touch(photo, 10, 10, 90, 90);
        assertEquals(before, photo.getImageMatrix());
    }

    @Test
    public void frameTabTogglesTheFrameListAndATappedFrameCoversThePhoto() throws Exception {
        BgEffectActivity activity = open("photo");
        // The first click shows the frame footer; the click at the end of the test hides it with
        // GONE.
        click(activity, R.id.ll_background);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_footer_background).getVisibility());
        HorizontalListView list = activity.findViewById(R.id.hlvCustomList);
        // All 15 frames are child views, because HorizontalListView creates a view for every
        // adapter row.
        assertEquals(15, list.getChildCount());
        ImageView frameView = activity.findViewById(R.id.img2);

        // Rows are 72 px wide: a tap at x 252 is on row 3, which also turns green.
        Photos.touch(list, 252, 40);
        idle();
        // The tap goes through the list's gesture detector to the item click listener, which must
        // put dp_4 on the frame view at the same 742 px width.
        assertEquals(colourOf(R.drawable.dp_4), bitmapOf(frameView.getDrawable()).getPixel(0, 0));
        assertEquals(742, bitmapOf(frameView.getDrawable()).getWidth());
        assertEquals(Color.parseColor("#5ACF4E"), ((ColorDrawable) list.getChildAt(3).getBackground()).getColor());

        // A drag of 200 px to the left scrolls the rows; the same tap then lands on row 6.
        Photos.touch(list, 300, 40, 100, 40);
        idle();
        // mScrollX reached 200, which the clamp allows only while the list is at most 15 x 72 -
        // 200 = 880 px wide.
        assertEquals(-200, list.getChildAt(0).getLeft());
        // The tap now lands at 252 + 200 = 452 within the rows, inside row 6 (432 to 504), so dp_7
        // is expected.
        Photos.touch(list, 252, 40);
        idle();
        assertEquals(colourOf(R.drawable.dp_7), bitmapOf(frameView.getDrawable()).getPixel(0, 0));

        click(activity, R.id.ll_background);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_footer_background).getVisibility());
    }

    @Test
    public void borderTabSetsAWhiteBorderThenItsImageColourAndSize() throws Exception {
        BgEffectActivity activity = open("photo");
        FrameLayout framelay = activity.findViewById(R.id.framelay);
        click(activity, R.id.ll_border);
        // Opening the border tab sets a 5 px left padding and a white background on the frame
        // layout.
        assertEquals(5, framelay.getPaddingLeft());
        assertEquals(Color.WHITE, ((ColorDrawable) framelay.getBackground()).getColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_footer_border).getVisibility());

        HorizontalListView list = activity.findViewById(R.id.hlvCustomList11);
        // The image and colour sub-tabs refill the same list, first with 11 images and then with
        // 15 colours.
        click(activity, R.id.ll_border_image);
        assertEquals(11, list.getChildCount());
        tapRow(list, 2);
        assertEquals(colourOf(R.drawable.img_3), bitmapOf(framelay.getBackground()).getPixel(0, 0));

        click(activity, R.id.ll_border_color);
        assertEquals(15, list.getChildCount());
        tapRow(list, 0);
        assertEquals(colourOf(R.drawable.c1), bitmapOf(framelay.getBackground()).getPixel(0, 0));

        click(activity, R.id.ll_border_size);
        ((SeekBar) activity.findViewById(R.id.seek_bar_border)).setProgress(12);
        // The seek bar's progress becomes the padding in px: 12 gives 12.
        assertEquals(12, framelay.getPaddingTop());
    }

    @Test
    public void textTabShowsTheTextBoxThenSetsFontColourSizeAndAlignment() throws Exception {
        BgEffectActivity activity = open("photo");
        EditText text = activity.findViewById(R.id.etZoom);
        click(activity, R.id.ll_text);
        // The text tab shows the text box area and asks the input method to show the keyboard.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_alTop).getVisibility());
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // 200 'a' characters are typed, but the box must keep only 150.
        text.setText(new String(new char[200]).replace('\0', 'a'));
        assertEquals(150, text.length());

        click(activity, R.id.ll_text_font);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.type_face).getVisibility());
        ListView fonts = activity.findViewById(R.id.listview_typeface);
        assertEquals(13, fonts.getAdapter().getCount());
        // Row 3 must be labelled Chunkfive and drawn in Chunkfive.otf, and clicking it must put
        // the same font on the text box.
        TextView row = (TextView) fonts.getAdapter().getView(3, null, fonts);
        assertEquals("Chunkfive", row.getText().toString());
        assertEquals("Chunkfive.otf", fontOf(row));
        // A null view is accepted here; the ListView still calls its item click listener with
        // position 3 and id 3.
        fonts.performItemClick(null, 3, 3);
        assertEquals("Chunkfive.otf", fontOf(text));
        click(activity, R.id.closebutton);
        assertEquals(View.GONE, activity.findViewById(R.id.type_face).getVisibility());

        click(activity, R.id.ll_text_color);
        HorizontalListView colours = activity.findViewById(R.id.hlvCustomList11);
        assertEquals(16, colours.getChildCount());
        // The colour list has 16 rows, and row 7 is expected to colour the text pure blue.
        tapRow(colours, 7);
        assertEquals(Color.BLUE, text.getCurrentTextColor());

        click(activity, R.id.ll_text_size);
        ((SeekBar) activity.findViewById(R.id.seek_bar_text)).setProgress(8);
        // getTextSize is in px, so the expected 25 sp for progress 8 is multiplied by
        // scaledDensity.
        assertEquals(25 * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);

        click(activity, R.id.ll_text_alignment);
        // Each button must set only the horizontal part of the gravity, with Gravity.TOP kept.
        int[][] buttonsAndGravity = {{R.id.alignment_left, Gravity.LEFT}, {R.id.alignment_right, Gravity.RIGHT},
                {R.id.alignment_center, Gravity.CENTER_HORIZONTAL}};
        for (int[] pair : buttonsAndGravity) {
            click(activity, pair[0]);
            assertEquals(pair[1] | Gravity.TOP, text.getGravity());
        }
    }

    /**
     * Under Robolectric's legacy Typeface shadow, a font made from an asset records its asset path
     * as the family name, which the tests compare with the file name.
     */
    private static String fontOf(TextView view) {
        return ((ShadowLegacyTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void doneSavesTheComposedPictureAndOpensTheEffects() throws Exception {
        BgEffectActivity activity = open("photo");
        View framelay = activity.findViewById(R.id.framelay);
        // Done is expected to write image.jpg at the external storage root and start
        // NewImageEffectActivity with that path in the "imagepath" extra.
        click(activity, R.id.img_done);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewImageEffectActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        assertEquals(saved.getAbsolutePath(), next.getStringExtra("imagepath"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getAbsolutePath());
        // The saved picture must be exactly the frame layout's size.
        assertEquals(framelay.getWidth(), picture.getWidth());
        assertEquals(framelay.getHeight(), picture.getHeight());
    }

    @Test
    public void backClosesTheEditor() throws Exception {
        BgEffectActivity activity = open("photo");
        click(activity, R.id.img_back);
        // isFinishing turns true as soon as finish is called, so no looper run is needed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneBannerWithANetworkAndNoneWithout() throws Exception {
        BgEffectActivity activity = open("photo");
        ViewGroup ads = activity.findViewById(R.id.linearAds);
        // With Robolectric's default active network, the editor adds one AdView to linearAds.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, MobyiUtils.isNetworkConnection returns false, and a newly opened
        // editor is expected to add no banner.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ViewGroup noAds = open("photo").findViewById(R.id.linearAds);
        assertEquals(0, noAds.getChildCount());
    }
}
