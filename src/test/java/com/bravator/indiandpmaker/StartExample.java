/*
 * Runs the app's first step without naming any of its classes. Each activity class is read from an
 * intent, loaded with Class.forName and built by Robolectric, so the flow follows the manifest and
 * whatever the launcher starts. The first request for a result gets a file URI, and the next
 * started activity is built and reported.
 */
package com.bravator.indiandpmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

/**
 * The README's example, not part of the test run: starts the app from the activity that the
 * manifest names as launcher, answers its picture request with the file given as -Dphoto and
 * prints which screen shows at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is null if the manifest names no launcher activity, and the next line then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        // Assumes the launcher asks for a result while being set up; otherwise request is null and
        // the next line throws.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(System.getProperty("photo")))));

        Intent next = shadow.getNextStartedActivity();
        // An intent with no component, such as the picker's own request, counts as no screen.
        if (next == null || next.getComponent() == null) {
            System.out.println("Screen shown: none, " + launcher.getLocalClassName() + " closed");
            return;
        }
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ImageView photo = screen.findViewById(R.id.grunge_mainimg);
        // The cast fails if the screen shows a drawable other than a BitmapDrawable.
        BitmapDrawable shown = photo == null ? null : (BitmapDrawable) photo.getDrawable();
        System.out.println("Screen shown: " + screen.getLocalClassName()
                + (shown != null && shown.getBitmap() != null
                ? ", with the photo (" + shown.getBitmap().getWidth() + " x " + shown.getBitmap().getHeight() + " px)"
                : ", without a photo"));
    }
}
