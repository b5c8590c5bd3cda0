/*
 * Follows the launcher screen through its picture request. As soon as it is set up, it asks for
 * any image with ACTION_GET_CONTENT. On a result it either opens BgEffectActivity with the picked
 * photo and finishes, or, after a cancelled pick, only finishes. The tests answer the request
 * through the shadow's receiveResult rather than a real picker.
 */
package com.bravator.indiandpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void pickedPhotoOpensTheEditorShowingIt() throws Exception {
        // Both halves are red, so any pixel read back from the editor should be red.
        File photo = Photos.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"), 40, 30, Color.RED, Color.RED);

        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ShadowActivity shadow = shadowOf(start);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // The result carries a file URI, which the launcher must hand on in the intent it starts.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent editor = shadow.getNextStartedActivity();
        assertEquals(BgEffectActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // Building the editor from the very intent the launcher started shows what that intent
        // carried: a 40 px wide red image in grunge_mainimg.
        BgEffectActivity activity = Robolectric.buildActivity(BgEffectActivity.class, editor).setup().get();
        ImageView photoView = activity.findViewById(R.id.grunge_mainimg);
        Bitmap shown = BgEffectActivityTest.bitmapOf(photoView.getDrawable());
        assertEquals(40, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(5, 5));
    }

    @Test
    public void cancelledPickClosesTheLauncher() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ShadowActivity shadow = shadowOf(start);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // A cancelled result comes with no data intent at all.
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // The last activity started is still the picker: the editor was not opened.
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());
        assertTrue(start.isFinishing());
    }
}
