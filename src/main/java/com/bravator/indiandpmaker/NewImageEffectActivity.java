/*
 * Lets the user pick one of a fixed set of filters for a photo and passes the result on to the
 * save screen. onCreate decodes the file named by the "imagepath" extra into bitmap and shows it
 * with the smooth filter already applied. Each filter button goes through buttonClicked, which
 * always filters the untouched bitmap, so effects never stack. ApplyEffect stores each result in
 * mBitmap, and the done button writes that bitmap to a private PNG before starting
 * SaveImageActivity. Banner and interstitial ads are loaded only when MobyiUtils reports a network
 * connection, and the lifecycle methods pause, resume and destroy the banner.
 */
package com.bravator.indiandpmaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bravator.indiandpmaker.ImageFilter.ImageFilters;
import com.bravator.indiandpmaker.utils.MobyiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class NewImageEffectActivity extends AppCompatActivity {

    /**
     * Shows whichever bitmap ApplyEffect last received.
     */
    private ImageView imgMain;
    /**
     * Option rows that buttonClicked colours to mark which filter is active; init binds them from
     * the R.id.ll_effect_* views, which are separate from the R.id.effect_* ids that buttonClicked
     * compares.
     */
    private LinearLayout ll_effect_saturation, ll_effect_gamma, ll_effect_gaussian_blue, ll_effect_grayscale, ll_effect_invert,
            ll_effect_sepia, ll_effect_round_corner, ll_effect_sepia_blue, ll_effect_sepia_green, ll_effect_sheding_cyan,
            ll_effect_sheding_green, ll_effect_sheding_yellow, ll_effect_brightness, ll_effect_smooth, ll_effect_tint, ll_effect_boost_1, ll_effect_boost_3;

    private ImageFilters imgFilter;

    private int width, height;
    /**
     * The decoded source image; every filter reads from it, so choosing a new filter replaces the
     * previous one instead of adding to it.
     */
    private Bitmap bitmap;
    private String imgpath;

    private ImageView ivBack, ivDone;

    /**
     * The latest filter result, which the done handler saves; onCreate sets it at once so it is
     * not null when done is tapped.
     */
    private Bitmap mBitmap;

    /**
     * Top-level external-storage folder that saveBitmap writes under.
     */
    public static final String FOLDER_NAME = "INDIAN DP MAKER";
    private String imagepath_item;


    private LinearLayout adsLayout;
    private AdView mAdView1;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_image_effect);

        getSupportActionBar().hide();
        adsLayout = (LinearLayout) findViewById(R.id.linearAds);
        // Ads are requested only with a connection, and any exception from setting them up is
        // caught here so ad problems never stop the editor from opening.
        if (MobyiUtils.isNetworkConnection(this)) {
            try {
                addBannerAds();
                loadFullScreenAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        imgFilter = new ImageFilters();

        init();
        // The caller must pass a decodable file path; decodeFile returns null otherwise, and
        // getWidth would then throw on the next lines.
        imgpath = getIntent().getStringExtra("imagepath");
        Log.e("ssssssss", imgpath + "");

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asks for ARGB_8888, the same config the done handler copies to, so the filters work on
        // full 8-bit channels with alpha.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeFile(imgpath, options);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        imgMain.setImageBitmap(bitmap);
        // Applying smooth at strength 100 here makes the first screen match the result of tapping
        // the smooth button.
        ApplyEffect(imgFilter.applySmoothEffect(bitmap, 100));


    }

    void loadFullScreenAds() throws Exception {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(MobyiUtils.full_ad_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    void addBannerAds() {
        // The child count check stops a second call from stacking another banner in the same
        // layout.
        if (MobyiUtils.isNetworkConnection(this) && adsLayout.getChildCount() <= 0) {
            mAdView1 = new AdView(this);
            mAdView1.setAdSize(AdSize.SMART_BANNER);
            mAdView1.setAdUnitId(MobyiUtils.banner_ad_id);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("1D18BBFE356F4A0307555D4DA66C326F")
                    .build();
            adsLayout.addView(mAdView1);
            mAdView1.loadAd(adRequest);
        }
    }


    private void init() {

        ll_effect_saturation = (LinearLayout) findViewById(R.id.ll_effect_saturation);
        ll_effect_gamma = (LinearLayout) findViewById(R.id.ll_effect_gamma);
        ll_effect_gaussian_blue = (LinearLayout) findViewById(R.id.ll_effect_gaussian_blue);
        ll_effect_grayscale = (LinearLayout) findViewById(R.id.ll_effect_grayscale);
        ll_effect_invert = (LinearLayout) findViewById(R.id.ll_effect_invert);
        ll_effect_sepia = (LinearLayout) findViewById(R.id.ll_effect_sepia);
        ll_effect_sepia_blue = (LinearLayout) findViewById(R.id.ll_effect_sepia_blue);
        ll_effect_sepia_green = (LinearLayout) findViewById(R.id.ll_effect_sepia_green);
        ll_effect_sheding_cyan = (LinearLayout) findViewById(R.id.ll_effect_sheding_cyan);
        ll_effect_sheding_green = (LinearLayout) findViewById(R.id.ll_effect_sheding_green);
        ll_effect_sheding_yellow = (LinearLayout) findViewById(R.id.ll_effect_sheding_yellow);
        ll_effect_brightness = (LinearLayout) findViewById(R.id.ll_effect_brightness);
        ll_effect_smooth = (LinearLayout) findViewById(R.id.ll_effect_smooth);
        ll_effect_tint = (LinearLayout) findViewById(R.id.ll_effect_tint);
        ll_effect_round_corner = (LinearLayout) findViewById(R.id.ll_effect_round_corner);
        ll_effect_boost_1 = (LinearLayout) findViewById(R.id.ll_effect_boost_1);
        ll_effect_boost_3 = (LinearLayout) findViewById(R.id.ll_effect_boost_3);

        imgMain = (ImageView) findViewById(R.id.effect_main);

        ivDone = (ImageView) findViewById(R.id.img_done);
        ivBack = (ImageView) findViewById(R.id.img_back);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saves an immutable ARGB_8888 copy of the current result rather than mBitmap
                // itself.
                Bitmap mainBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, false);


                FileOutputStream outputStream = null;
                try {
                    // MODE_PRIVATE writes to app-private storage and replaces any earlier
                    // "image12", so only the latest choice is kept; the next screen gets no extra,
                    // so this file is the only image data left for it.
                    outputStream = openFileOutput("image12", Context.MODE_PRIVATE);
                    mainBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // On a write failure the handler returns here, so SaveImageActivity is never
                    // started with a missing or partial file.
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                Intent intent = new Intent(NewImageEffectActivity.this, SaveImageActivity.class);
                startActivity(intent);

            }
        });

    }


    /**
     * Each branch checks the clicked id: the matching filter runs on the original bitmap and its
     * row turns green, while every non-matching row is set white. For example, tapping
     * effect_gamma applies gamma 1.8 to all three channels, makes ll_effect_gamma green and the
     * other 16 rows white. An id that matches none turns all 17 rows white and leaves the image as
     * it was.
     */
    public void buttonClicked(View v) {

        if (v.getId() == R.id.effect_boost_1) {
            // Boost is run with the arguments 1 and 40 here and with 3 and 67 in the
            // effect_boost_3 branch.
            ApplyEffect(imgFilter.applyBoostEffect(bitmap, 1, 40));
            ll_effect_boost_1.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_boost_1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_boost_3) {
            ApplyEffect(imgFilter.applyBoostEffect(bitmap, 3, 67));
            ll_effect_boost_3.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_boost_3.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_brightness) {
            ApplyEffect(imgFilter.applyBrightnessEffect(bitmap, 80));
            ll_effect_brightness.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_brightness.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_gaussian_blue) {
            ApplyEffect(imgFilter.applyGaussianBlurEffect(bitmap));
            ll_effect_gaussian_blue.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_gaussian_blue.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_gamma) {
            ApplyEffect(imgFilter.applyGammaEffect(bitmap, 1.8, 1.8, 1.8));
            ll_effect_gamma.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_gamma.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_grayscale) {
            ApplyEffect(imgFilter.applyGreyscaleEffect(bitmap));
            ll_effect_grayscale.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_grayscale.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_invert) {
            ApplyEffect(imgFilter.applyInvertEffect(bitmap));
            ll_effect_invert.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_invert.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_round_corner) {
            ApplyEffect(imgFilter.applyRoundCornerEffect(bitmap, 45));
            ll_effect_round_corner.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_round_corner.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_saturation) {
            ApplyEffect(imgFilter.applySaturationFilter(bitmap, 1));
            ll_effect_saturation.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_saturation.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_sepia) {
            // The three sepia variants pass the same first argument, 10, and differ only in their
            // three weights, which give the plain, green and blue toning.
            ApplyEffect(imgFilter.applySepiaToningEffect(bitmap, 10, 1.5, .6, .12));
            ll_effect_sepia.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_sepia.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_sepia_green) {
            ApplyEffect(imgFilter.applySepiaToningEffect(bitmap, 10, .88, 2.45, 1.43));
            ll_effect_sepia_green.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_sepia_green.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_sepia_blue) {
            ApplyEffect(imgFilter.applySepiaToningEffect(bitmap, 10, 1.2, .87, 2.1));
            ll_effect_sepia_blue.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_sepia_blue.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_smooth) {
            ApplyEffect(imgFilter.applySmoothEffect(bitmap, 100));
            ll_effect_smooth.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_smooth.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_sheding_cyan) {
            // The three shading buttons share one filter and differ only in the colour constant
            // passed.
            ApplyEffect(imgFilter.applyShadingFilter(bitmap, Color.CYAN));
            ll_effect_sheding_cyan.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_sheding_cyan.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_sheding_yellow) {
            ApplyEffect(imgFilter.applyShadingFilter(bitmap, Color.YELLOW));
            ll_effect_sheding_yellow.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_sheding_yellow.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_sheding_green) {
            ApplyEffect(imgFilter.applyShadingFilter(bitmap, Color.GREEN));
            ll_effect_sheding_green.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_sheding_green.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        if (v.getId() == R.id.effect_tint) {
            ApplyEffect(imgFilter.applyTintEffect(bitmap, 100));
            ll_effect_tint.setBackgroundColor(Color.parseColor("#5ACF4E"));
        } else {
            ll_effect_tint.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

    }

    /**
     * Keeps the displayed image and the saved one in step, since done reads mBitmap and never the
     * view.
     */
    private void ApplyEffect(Bitmap b) {
        mBitmap = b;
        imgMain.setImageBitmap(b);
    }

    private String saveBitmap(Bitmap bmp) {
        String root = Environment.getExternalStorageDirectory().toString();
        // The leading dot in ".Temp" marks a hidden directory; mkdirs creates the folder tree if
        // it is absent and does nothing if it exists.
        File myDir = new File(root + "/" + FOLDER_NAME + "/" + ".Temp");
        myDir.mkdirs();
        // The file name is fixed, so each call replaces the previous JPEG instead of adding
        // another file.
        String fname = "Dpmaker_" + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Log.i("TAG", "IMAGE SAVED!" + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is returned even when the write failed in the catch above, so callers cannot
        // tell success from this value.
        return file.getAbsolutePath();
    }

    @Override
    public void onPause() {
        // The banner exists only if addBannerAds ran, hence the null checks here and in onResume
        // and onDestroy.
        if (mAdView1 != null) {
            mAdView1.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView1 != null) {
            mAdView1.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView1 != null) {
            mAdView1.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown only once it has finished loading; either way the activity
        // then closes, so going back never waits on an ad.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        super.onBackPressed();
        finish();
    }

}
