package com.bravator.indiandpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void pickedPhotoOpensTheEditorShowingIt() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ShadowActivity shadow = shadowOf(start);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent editor = shadow.getNextStartedActivity();
        assertEquals(BgEffectActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(start.isFinishing());
        BgEffectActivity activity = Robolectric.buildActivity(BgEffectActivity.class, editor).setup().get();
        ImageView photoView = activity.findViewById(R.id.grunge_mainimg);
        Bitmap shown = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(5, 5));
    }

    @Test
    public void cancelledPickClosesTheLauncher() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ShadowActivity shadow = shadowOf(start);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // The last activity started is still the picker: the editor was not opened.
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());
        assertTrue(start.isFinishing());
    }
}
