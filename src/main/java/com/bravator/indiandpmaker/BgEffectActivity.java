/*
 * Builds a profile picture editor. It loads a photo from the app's private files into a
 * CustomImageView that the user can drag, pinch and rotate, lays a chosen frame image over it, and
 * changes framelay's padding and background to act as a border. It also lets the user add
 * StickerViews and type styled text in a ZoomEditTextView. Footer buttons all go through onClick,
 * which opens and closes panels using 0/1 counters and refills the two horizontal lists with
 * DataListAdapter instances whose id picks what a tap does. The static bmp must be loaded before
 * setframe, and Done captures framelay as a JPEG and hands its path to NewImageEffectActivity.
 */
package com.bravator.indiandpmaker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dvinfosys.widgets.ImageView.CircleImageView;
import com.dvinfosys.widgets.SeekBar.CustomSeekBar;
import com.dvinfosys.widgets.SeekBar.OnSeekChangeListener;
import com.dvinfosys.widgets.SeekBar.SeekParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bravator.indiandpmaker.model.CustomAdapter;
import com.bravator.indiandpmaker.stickerview.StickerView;
import com.bravator.indiandpmaker.utils.CustomImageView;
import com.bravator.indiandpmaker.utils.MobyiUtils;
import com.bravator.indiandpmaker.utils.ZoomEditTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as the photo's touch listener, the click listener for every footer button and the seek
 * listener for all three CustomSeekBars, so onTouch, onClick and onSeeking each serve several
 * views and tell them apart by view or id.
 */
public class BgEffectActivity extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener, OnSeekChangeListener {

    /**
     * The ll_footer_* panels share one footer area; onClick shows one at a time and hides the
     * others, while ll_footer_icons holds the sub-buttons that give way to a colour list, seekbar
     * or font panel.
     */
    private LinearLayout ll_closebutton,ll_background, ll_border, ll_text,ll_sticker,ll_border_image, ll_border_color,ll_border_size ,ll_text_font, ll_text_color, ll_text_size, ll_text_alignment, ll_footer_subContent, ll_footer_content, ll_footer_background, ll_footer_icons, ll_footer_border, ll_footer_text,ll_footer_color,ll_footer_seekbar;
    /**
     * rl_imageBorder ends sticker editing when tapped; ll_type_face is the sliding panel that
     * holds the font list.
     */
    private RelativeLayout rl_imageBorder,ll_type_face;
    /**
     * Panel with the three alignment icons; it is hidden whenever another text or border sub-panel
     * opens.
     */
    private RelativeLayout rl_alignment;
    SharedPreferences sp;
    private Animation anim1, anim;
    /**
     * Filled from bmp's dimensions just before a frame decode and passed as the requested size, so
     * frames are sampled to roughly the photo's size.
     */
    private int height, width;
    private TextView tv_footer_background, tv_footer_border, tv_footer_text,tv_footer_stiker, border_image, border_color,border_radius,border_size,text_font,text_color,text_size,text_alignment;
    String filename;

    /**
     * The current frame overlay, always scaled to 742 by 742 pixels before it is put into image2.
     */
    Bitmap resizedbitmap;

    float dpHeight;   // Height of current screen
    float dpWidth;   // Width of current screen
    /**
     * Static, so it is shared with every instance and read from the adapter's click handlers;
     * while it is null, frame and sticker taps do nothing.
     */
    public static Bitmap bmp;

    //check button click
    int bg_count = 0;
    /**
     * Each counter is a 0/1 toggle for one panel: a click at 0 opens the panel and sets 1, and a
     * click at 1 closes it and sets 0. Opening a panel zeroes its siblings' counters, so the next
     * tap on any sibling opens that sibling instead of closing it.
     */
    int bor_count = 0;
    int txt_count = 0;
    int st_count = 0;
    /**
     * Only ever reset to 0 when a panel opens.
     */
    int TScount = 0;
    int bor_clr_count = 0;
    /**
     * bor_sp_count toggles the border image list; bor_rd_count is only ever reset to 0.
     */
    int bor_sp_count = 0;
    int bor_rd_count = 0;
    int bor_sz_count = 0;
    int txt_clr_count = 0;
    int txt_sz_count = 0;
    int txt_al_count = 0;
    int txt_fnt_count = 0;
    // Button
    private ImageView ivAlign_left,ivAlign_right,ivAlign_center;

    /**
     * mHlvCustomList shows frame thumbnails or sticker thumbnails, depending on the last main
     * button tapped; HlistColor shows border colours, border images or text colours.
     */
    private HorizontalListView mHlvCustomList, HlistColor;
    /**
     * The area captured by Done. Its padding is the border width, its background resource is the
     * border colour or image, and stickers are added to it as children.
     */
    private FrameLayout framelay;
    private LinearLayout adsLayout;
    /**
     * Set true when a border colour row (id 2) is bound and false for image rows (ids 1, 4, 5);
     * text colour rows (id 3) leave it unchanged.
     */
    public static boolean isColor = false;


    private ImageView ivBack, ivDone;
    /**
     * Hidden at start; shown in text mode and just before the capture in Done.
     */
    private ViewGroup m_alTop;
    private AdView mAdView1;
    private InterstitialAd mInterstitialAd;

    /**
     * The user's photo. onTouch applies the gesture matrix to it, and onClick turns it off in text
     * and sticker modes so touches reach other views.
     */
    public CustomImageView mainimg;
    /**
     * Stickers in stacking order, newest or most recently raised last; the delete and top
     * callbacks keep it in step.
     */
    private ArrayList<View> mViews;

    /**
     * The sticker in edit mode, if any; setCurrentEdit keeps at most one sticker in that state.
     */
    private StickerView mCurrentView;
    private CustomSeekBar seek_bar_border;
    private CustomSeekBar seek_bar_radius;
    private CustomSeekBar seek_bar_text;

    /**
     * Text layer over the photo; its typeface, colour, size and gravity are set from the text
     * sub-panels.
     */
    private ZoomEditTextView editView;
    //backgroun image array
    public static int  bgImageArray[]={R.drawable.img_1,R.drawable.img_2,R.drawable.img_3,R.drawable.img_4,R.drawable.img_5,
            R.drawable.img_6,R.drawable.img_7,R.drawable.img_8,R.drawable.img_9,R.drawable.img_10,R.drawable.img_11
    };

    public static final String LOG_TAG = "BgEffectActivity";


    public static final String FOLDER_NAME = "FLAG DP MAKER";
    private ImageView image2;

    /**
     * imagearray holds thumbnails and imagearrayback the full-size frames, index for index, 15 of
     * each; tapping thumbnail i decodes imagearrayback[i], so both arrays must keep the same
     * order.
     */
    static private int[] imagearray = {R.drawable.dp_16_thumb, R.drawable.dp_17_thumb, R.drawable.dp_3_thumb, R.drawable.dp_4_thumb, R.drawable.dp_5_thumb, R.drawable.dp_6_thumb, R.drawable.dp_7_thumb, R.drawable.dp_8_thumb, R.drawable.dp_9_thumb, R.drawable.dp_10_thumb, R.drawable.dp_11_thumb, R.drawable.dp_12_thumb, R.drawable.dp_13_thumb, R.drawable.dp_14_thumb, R.drawable.dp_15_thumb};
    static private int[] imagearrayback = {R.drawable.dp_16, R.drawable.dp_17, R.drawable.dp_3, R.drawable.dp_4, R.drawable.dp_5, R.drawable.dp_6, R.drawable.dp_7, R.drawable.dp_8, R.drawable.dp_9, R.drawable.dp_10, R.drawable.dp_11, R.drawable.dp_12, R.drawable.dp_13, R.drawable.dp_14, R.drawable.dp_15};
    /**
     * Twenty-one stickers; a tapped list position is passed straight to addStickerView as an index
     * into this array.
     */
    static private int[] stickerImage= {R.drawable.sticker_1,R.drawable.sticker_2,R.drawable.sticker_3,R.drawable.sticker_4,R.drawable.sticker_5,R.drawable.sticker_6,R.drawable.sticker_7,R.drawable.sticker_8,R.drawable.sticker_9,R.drawable.sticker_10,R.drawable.sticker_11,R.drawable.sticker_12,R.drawable.sticker_13,R.drawable.sticker_14,R.drawable.sticker_15,R.drawable.sticker_16,R.drawable.sticker_17,R.drawable.sticker_18,R.drawable.sticker_19,R.drawable.sticker_20,R.drawable.sticker_21};
    /**
     * arraycolor (c1 to c15, 15 entries) serves border colours; arraytextcolor (c0 to c15, 16
     * entries) serves text colours, so the same position shows different swatches in the two
     * lists.
     */
    static private int[] arraycolor = {R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c13, R.drawable.c14, R.drawable.c15};
    static private int[] arraytextcolor = {R.drawable.c0, R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c13, R.drawable.c14, R.drawable.c15};
    /**
     * Base text size in sp; onSeeking adds the text seekbar's progress to it instead of replacing
     * it.
     */
    private int textSize=17;
    /**
     * ttfArray holds asset font file names and fontNameArray the labels shown for them, index for
     * index. Both must keep the same length and order.
     */
    String[] ttfArray={
            "AdobeHebrew-Regular.otf",
            "AlexBrush-Regular.ttf",
            "Blokletters-Balpen.ttf",
            "Chunkfive.otf",
            "ComicRelief.ttf",
            "Enriqueta-Regular.otf",
            "EraserRegular.ttf",
            "GrandHotel-Regular.otf",
            "HelveticaRoundedLT-Bold_1.otf",
            "idolwild.ttf",
            "KaushanScript-Regular.otf",
            "ONRAMP.ttf",
            "ProximaNova-Light.otf"
    };
    String[] fontNameArray={
            "AdobeHebrew",
            "AlexBrush",
            "Blokletters-Balpen",
            "Chunkfive",
            "ComicRelief",
            "Enriqueta-Regular",
            "EraserRegular",
            "GrandHotel",
            "HelveticaRoundedLT",
            "idolwild",
            "KaushanScript",
            "ONRAMP",
            "ProximaNova"
    };

    /**
     * Sets up the screen in order: window flags, layout, ads, screen metrics, preferences, then
     * init, which needs the layout views to exist.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is measured without a
        // status bar.
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bg_effect);
        getSupportActionBar().hide();

        mViews = new ArrayList<>();
        adsLayout = (LinearLayout) findViewById(R.id.linearAds);
        // Ads are requested only when there is a network connection, and any exception from ad
        // setup is printed so the editor still opens.
        if (MobyiUtils.isNetworkConnection(BgEffectActivity.this)) {
            try {
                addBannerAds();
                loadFullScreenAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        // Converts pixels to dp, then subtracts 190 dp; for example, 1920 px at density 3 gives
        // 640 - 190 = 450.
        dpHeight = displayMetrics.heightPixels / displayMetrics.density - 190;
        // For example, 1080 px at density 3 gives 360 dp.
        dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        sp = getSharedPreferences("pref", MODE_PRIVATE);

        init();
    }

    /**
     * Binds every view, wires listeners, sets up the text field, loads the photo, then calls
     * setframe; setframe must come after the photo load because it sizes the first frame from bmp.
     */
    private void init() {
        ll_closebutton=(LinearLayout)findViewById(R.id.closebutton);
        rl_imageBorder = (RelativeLayout) findViewById(R.id.rl_imageBorder);
        m_alTop = (ViewGroup) findViewById(R.id.rl_alTop);
        rl_alignment=(RelativeLayout)findViewById(R.id.alignMent);

        ll_footer_subContent = (LinearLayout) findViewById(R.id.ll_footer_subContent);
        ll_footer_icons = (LinearLayout) findViewById(R.id.ll_footer_icons);
        ll_footer_content = (LinearLayout) findViewById(R.id.ll_footer_content);

        ll_footer_background = (LinearLayout) findViewById(R.id.ll_footer_background);
        ll_footer_border = (LinearLayout) findViewById(R.id.ll_footer_border);
        ll_footer_text = (LinearLayout) findViewById(R.id.ll_footer_text);

        ll_footer_seekbar=(LinearLayout)findViewById(R.id.ll_footer_seekbar);

        ll_background = (LinearLayout) findViewById(R.id.ll_background);
        ll_border = (LinearLayout) findViewById(R.id.ll_border);
        ll_text = (LinearLayout) findViewById(R.id.ll_text);
        ll_sticker=(LinearLayout)findViewById(R.id.ll_sticker);

        ll_text_font=(LinearLayout)findViewById(R.id.ll_text_font);
        ll_text_color=(LinearLayout)findViewById(R.id.ll_text_color);
        ll_text_size=(LinearLayout)findViewById(R.id.ll_text_size);
        ll_text_alignment=(LinearLayout)findViewById(R.id.ll_text_alignment);

        ll_border_image=(LinearLayout)findViewById(R.id.ll_border_image);
        ll_border_color=(LinearLayout)findViewById(R.id.ll_border_color);
        ll_border_size=(LinearLayout)findViewById(R.id.ll_border_size);

        ll_type_face=(RelativeLayout)findViewById(R.id.type_face);



        ll_footer_color=(LinearLayout)findViewById(R.id.ll_footer_color);

        tv_footer_background = (TextView) findViewById(R.id.tv_footer_background);
        tv_footer_border = (TextView) findViewById(R.id.tv_footer_border);
        tv_footer_text = (TextView) findViewById(R.id.tv_footer_text);
        tv_footer_stiker=(TextView)findViewById(R.id.tv_footer_sticker);

        border_image=(TextView)findViewById(R.id.border_image);
        border_color=(TextView)findViewById(R.id.border_color);
        border_size=(TextView)findViewById(R.id.border_size);

        text_font=(TextView)findViewById(R.id.text_font);
        text_color=(TextView)findViewById(R.id.text_color);
        text_size=(TextView)findViewById(R.id.text_size);
        text_alignment=(TextView)findViewById(R.id.text_alignment);

        mainimg = (CustomImageView) findViewById(R.id.grunge_mainimg);
        image2 = (ImageView) findViewById(R.id.img2);
        framelay = (FrameLayout) findViewById(R.id.framelay);

        mHlvCustomList = (HorizontalListView) findViewById(R.id.hlvCustomList);
        HlistColor = (HorizontalListView) findViewById(R.id.hlvCustomList11);

        ivBack = (ImageView) findViewById(R.id.img_back);
        ivDone = (ImageView) findViewById(R.id.img_done);
        ivAlign_left=(ImageView)findViewById(R.id.alignment_left);
        ivAlign_right=(ImageView)findViewById(R.id.alignment_right);
        ivAlign_center=(ImageView)findViewById(R.id.alignment_center);

        seek_bar_text = (CustomSeekBar) findViewById(R.id.seek_bar_text);
        seek_bar_border = (CustomSeekBar) findViewById(R.id.seek_bar_border);
        seek_bar_radius = (CustomSeekBar) findViewById(R.id.seek_bar_radius);

        // All of these share onClick below, which switches on the view id, so a view added here
        // also needs its own case there.
        ll_background.setOnClickListener(this);
        ll_border.setOnClickListener(this);
        ll_text.setOnClickListener(this);
        ll_sticker.setOnClickListener(this);
        ll_footer_seekbar.setOnClickListener(this);
        ll_text_font.setOnClickListener(this);
        ll_text_color.setOnClickListener(this);
        ll_text_size.setOnClickListener(this);
        ll_text_alignment.setOnClickListener(this);
        ll_border_image.setOnClickListener(this);
        ll_border_color.setOnClickListener(this);
        ll_border_size.setOnClickListener(this);
        ll_closebutton.setOnClickListener(this);


        editView = (ZoomEditTextView) findViewById(R.id.etZoom);
        editView.setHint("Enter your text");
        editView.setHintTextColor(Color.parseColor("#ffffff"));
        editView.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        editView.setBackgroundColor(Color.TRANSPARENT);
        editView.setSingleLine(false);
        // Caps the text field at the display width minus 100 pixels, so a long line wraps before
        // it reaches the screen edge.
        editView.setMaxWidth(getWindowManager().getDefaultDisplay().getWidth() - 100);
        seek_bar_border.setOnSeekChangeListener(this);
        seek_bar_radius.setOnSeekChangeListener(this);
        seek_bar_text.setOnSeekChangeListener(this);
        // A length filter of 150 characters drops any typed or pasted text past that count.
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(150);
        editView.setFilters(fArray);
        editView.setTextColor(Color.WHITE);
        // The top bar starts hidden and is shown only in text mode or just before the capture.
        m_alTop.setVisibility(View.GONE);
        // The focus listener shows the keyboard when the field gains focus and hides it when focus
        // is lost.
        editView.setOnFocusChangeListener(new MyFocusChangeListener());
        editView.setFocusableInTouchMode(true);
        editView.setTextIsSelectable(true);
        // The raw input type set here replaces the value reported to the keyboard, without
        // changing the key listener chosen by setInputType above.
        editView.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // The photo is read from this app's private files under the name passed in the "image"
        // extra. bmp is static, so it is cleared if this read fails, lest an earlier instance's
        // photo show.
        this.filename = getIntent().getStringExtra("image");
        // openFileInput reads from the app's private files directory; a missing name or a decode
        // failure lands in the catch below.
        try {
            FileInputStream is=openFileInput(filename);
            bmp= BitmapFactory.decodeStream(is);
            is.close();

        }catch (Exception e){
            e.printStackTrace();
            bmp = null;
        }

        // After a failed read this sets a null bitmap, leaving the photo area empty.
        this.mainimg.setImageBitmap(bmp);
        this.mainimg.setEnabled(true);
        this.mainimg.setOnTouchListener(this);
        // Builds the frame list and shows the first frame; it reads bmp, so it must follow the
        // load above.
        setframe();

        // Tapping the border area takes the current sticker out of edit mode without changing
        // which sticker is current.
        this.rl_imageBorder.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            }
        });
        this.ivBack.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                // The keyboard is hidden first, using the tapped view's window token, so it does
                // not stay on screen over the previous activity.
                hideSoftKeyboard(arg0);
                BgEffectActivity.this.onBackPressed();
            }
        });

        this.ivDone.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                // The top bar is shown and the hint cleared before Done captures the layout, so
                // the hint text is not part of the saved image.
                BgEffectActivity.this.m_alTop.setVisibility(View.VISIBLE);
                BgEffectActivity.this.editView.setFocusable(false);
                BgEffectActivity.this.editView.setHint("");
                hideSoftKeyboard(arg0);
                BgEffectActivity.this.Done();

            }
        });
    }

    /**
     * Saves the composed frame layout as a JPEG and, once it is written, opens
     * NewImageEffectActivity with its path in the "imagepath" extra. Does nothing while flag is
     * false.
     */
    public void Done()
    {
        if (flag) {
            // The drawing cache must be on for getDrawingCache to return the rendered layout. The
            // bitmap is fully written before the cache is turned off again, because turning it off
            // releases that bitmap.
            framelay.setDrawingCacheEnabled(true);
            String imagePath = setToPath(framelay.getDrawingCache());
            framelay.setDrawingCacheEnabled(false);
            // A null path means the write failed, so no activity is started.
            if (imagePath == null) {
                return;
            }

            Intent intent = new Intent(this, NewImageEffectActivity.class);
            intent.putExtra("imagepath", imagePath);
            startActivity(intent);
        }
    }
    /**
     * Writes the bitmap as a quality-100 JPEG named image.jpg at the root of external storage,
     * replacing any earlier file of that name, and returns its absolute path, or null after
     * printing a write error.
     */
    private String setToPath(Bitmap imageBitmap) {
        // Always the same file name at the external storage root, so each save replaces the
        // previous one.
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file.getAbsolutePath());
            // JPEG quality 100 is the highest the encoder accepts.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /* Frame add demo*/
    public void setframe() {

            // Marks the background button as active, fills the frame list, and shows the first
            // full-size frame when a photo loaded.
            ll_background.setBackgroundColor(Color.parseColor("#FF813F"));
        /* horizontal Dp list*/
        final DataListAdapter adapter = new DataListAdapter(imagearray,1);
        mHlvCustomList.setAdapter(adapter);
        // getChildAt indexes the views currently on screen, not adapter positions, so for
        // positions past the visible children it returns null, which the check below skips.
        mHlvCustomList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                for (int i = 0; i < adapter.getCount(); i++) {

                    View v = mHlvCustomList.getChildAt(i);
                    /*Set hight light background for selected item*/
                    if (v != null) {

                        v.setBackgroundColor(Color.parseColor("#2F2F2F"));

                    }
                    // The tapped view is recoloured after every reset in the loop, so it ends
                    // highlighted even when it is one of the children that were reset.
                    view.setBackgroundColor(Color.parseColor("#5ACF4E"));

                }

            }
        });
               // Without a photo there is no size to sample against, so no frame is shown.
               // Otherwise the first frame is decoded near the photo's size, then scaled to a
               // fixed 742-pixel square.
               if (bmp != null) {
                    width = bmp.getWidth();
                    height = bmp.getHeight();
                    resizedbitmap = Bitmap.createScaledBitmap(decodeSampledBitmapFromResource(getResources(), imagearrayback[0], width, height), 742, 742, true);
                    image2.setImageBitmap(resizedbitmap);
                }

    }
    /* load add*/
    void loadFullScreenAds() throws Exception {
        /* Full Screen Ads initialize */
        mInterstitialAd = new InterstitialAd(BgEffectActivity.this);
        // The interstitial starts loading here; onBackPressed shows it only once isLoaded reports
        // true.
        mInterstitialAd.setAdUnitId(MobyiUtils.full_ad_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }
    /* Add banner add*/
    void addBannerAds() {
        /* internet checking */
        if (MobyiUtils.isNetworkConnection(BgEffectActivity.this)) {
            // The child-count check stops a second call from adding another banner to the same
            // layout.
            if (adsLayout.getChildCount() <= 0) {
                mAdView1 = new AdView(BgEffectActivity.this);
                // A smart banner sizes itself to the screen width.
                mAdView1.setAdSize(AdSize.SMART_BANNER);
                /* Banner Id set here */
                mAdView1.setAdUnitId(MobyiUtils.banner_ad_id);
                // The request registers one test device id.
                AdRequest adRequest1 = new AdRequest.Builder()
                        .addTestDevice("1D18BBFE356F4A0307555D4DA66C326F")
                        .build();
                // The view is added before loadAd, so the ad fills a view that is already laid
                // out.
                adsLayout.addView(mAdView1);
                mAdView1.loadAd(adRequest1);
            }
        }
    }
    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, reads only the size into options.
     * The second decodes the pixels using the computed sample size.
     */
    Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                           int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, the decode allocates no pixels and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // The flag must be cleared, or the second decode would again return only the bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Halves the size until one more halving would drop below the request. For example, a
     * 2000x2000 frame with a 480x480 request: half is 1000, and 1000 > 480 gives 2, 500 > 480
     * gives 4, then 250 fails, so 4 is returned and a 500x500 bitmap is decoded. An image no
     * larger than the request gets 1.
     */
    int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    /**
     * Shows the keyboard only if the view actually takes focus; SHOW_IMPLICIT marks the request as
     * not explicitly asked for by the user.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {

            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

            imm.showSoftInput(view,
                    InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Any view attached to this window works here, since only its window token is used.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Creates a sticker from stickerImage[index], wires its delete, edit and raise callbacks, adds
     * it to framelay, records it in mViews and makes it the current sticker.
     */
    private void addStickerView(int index) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(stickerImage[index]);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removal from both the list and the layout keeps mViews matching framelay's
                // sticker children.
                mViews.remove(stickerView);
                framelay.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Moves edit mode from the previous current sticker to the one that reported the
                // edit.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // A sticker that is already last is left where it is; otherwise it is moved to the
                // end of mViews. Only the list order changes here, not framelay's child order.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });
        // The sticker is given match-parent size, so it fills framelay.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        framelay.addView(stickerView, params);


        // Appending after addView keeps mViews in the same order as the stickers were added to
        // framelay.
        mViews.add(stickerView);

        // The new sticker becomes the only one in edit mode.
        setCurrentEdit(stickerView);
    }

    /**
     * Turns off edit mode on the previous current sticker, if there is one, before switching, so
     * at most one sticker is ever in edit mode.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }


    /**
     * Dispatches on the tapped view's id. Main buttons (background, border, text, sticker) swap
     * whole footer panels; border and text sub-buttons swap the colour list, seekbar, font or
     * alignment panel inside them.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closebutton:
                // Closing the font panel resets txt_fnt_count, so the next font tap opens it
                // again, and it restores the text footer and its icons.
                ll_type_face.setVisibility(View.GONE);
                txt_fnt_count=0;
                ll_footer_icons.setVisibility(View.VISIBLE);
                ll_footer_text.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_background:
                // Each main button first ends sticker editing, so taps meant for the new mode do
                // not go to a sticker.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mainimg.setEnabled(true);
                this.m_alTop.setVisibility(View.GONE);
                // Main buttons mark themselves as active and set the other three to the inactive
                // background.
                ll_background.setBackgroundColor(Color.parseColor("#FF813F"));
                ll_border.setBackgroundColor(Color.parseColor("#3A3A3A"));
                ll_text.setBackgroundColor(Color.parseColor("#3A3A3A"));
                ll_sticker.setBackgroundColor(Color.parseColor("#3A3A3A"));
                /*for hide footer*/
                if (bg_count == 0) {
                    // First tap: hides the border and text panels, slides the background panel in,
                    // and zeroes the other main counters.
                    ll_footer_border.setVisibility(View.GONE);
                    ll_footer_text.setVisibility(View.GONE);
                    anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_upfrom_bottom);
                    ll_footer_background.startAnimation(anim);
                    ll_footer_background.setVisibility(View.VISIBLE);
                    bg_count = 1;
                    bor_count = 0;
                    txt_count = 0;
                    st_count=0;
                    TScount = 0;
                } else {
                    // Second tap: plays the slide-out animation and hides the panel.
                    anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_upin_bottom);
                    ll_footer_background.startAnimation(anim1);
                    ll_footer_background.setVisibility(View.GONE);
                    bg_count = 0;

                }
                /*==========horizontal=======*/
                final DataListAdapter adapter = new DataListAdapter(imagearray,1);
                // The frame adapter is rebuilt on every tap, so the frame list comes back after
                // the sticker button replaced it.
                mHlvCustomList.setAdapter(adapter);
                mHlvCustomList.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        for (int i = 0; i < adapter.getCount(); i++) {

                            View v = mHlvCustomList.getChildAt(i);
                            /*Set hight light background for selected item*/
                            if (v != null) {

                                v.setBackgroundColor(Color.parseColor("#2F2F2F"));

                            }
                            view.setBackgroundColor(Color.parseColor("#5ACF4E"));

                        }
                    }
                });

                break;
            case R.id.ll_border:
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mainimg.setEnabled(true);
                m_alTop.setVisibility(View.GONE);
                // Applies a fixed 5-pixel padding and a solid background, so a border shows around
                // the photo at once; the border seekbar later overwrites this padding.
                framelay.setPadding(5, 5, 5, 5);
                framelay.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_border.setBackgroundColor(Color.parseColor("#FF813F"));
                ll_text.setBackgroundColor(Color.parseColor("#3A3A3A"));
                ll_sticker.setBackgroundColor(Color.parseColor("#3A3A3A"));
                ll_background.setBackgroundColor(Color.parseColor("#3A3A3A"));
                /*border option color change*/
                ll_border_size.setBackgroundColor(Color.parseColor("#4a4a4a"));
                // Border sub-buttons start unselected each time the border panel is toggled.
                ll_border_color.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_border_image.setBackgroundColor(Color.parseColor("#4a4a4a"));
                // Same open/close toggle as the background button, using bor_count.
                if (bor_count == 0) {
                    ll_footer_background.setVisibility(View.GONE);
                    ll_footer_text.setVisibility(View.GONE);
                    anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_upfrom_bottom);
                    ll_footer_border.startAnimation(anim);
                    ll_footer_border.setVisibility(View.VISIBLE);
                    bor_count = 1;
                    bg_count = 0;
                    txt_count = 0;
                    st_count = 0;
                    TScount = 0;
                } else {
                    anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_upin_bottom);
                    ll_footer_border.startAnimation(anim1);
                    ll_footer_border.setVisibility(View.GONE);
                    bor_count = 0;
                }
                break;
            case R.id.ll_border_image:
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                // The border image sub-button marks itself as active and fills HlistColor with the
                // background images (adapter kind 5).
                ll_border_image.setBackgroundColor(Color.parseColor("#FF813F"));
                ll_border_color.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_border_size.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_border.setBackgroundColor(Color.parseColor("#3A3A3A"));

                Log.e("bgshape", String.valueOf(HlistColor.getSelectedItemPosition()));
                final DataListAdapter adapter2 = new DataListAdapter(bgImageArray,5);

                /*horizontal List view*/
                HlistColor.setAdapter(adapter2);

                // Border image and border colour share ll_footer_color but have separate counters
                // that zero each other, so switching between them reopens the panel with the other
                // adapter instead of closing it.
                if (bor_sp_count == 0) {
                    ll_footer_icons.setVisibility(View.GONE);
                    ll_footer_color.setVisibility(View.GONE);

                    anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upfrom_bottom);
                    ll_footer_color.startAnimation(anim);
                    ll_footer_color.setVisibility(View.VISIBLE);

                    bor_sp_count=1;
                    bor_clr_count=0;
                    bor_rd_count=0;
                    bor_sz_count=0;

                    TScount=0;
                    // Opening a colour or image list also hides the seekbar, the alignment panel
                    // and the background footer, so only one sub-panel shows.
                    ll_footer_seekbar.setVisibility(View.GONE);

                    //Hide Alignment option while element selected another button
                    rl_alignment.setVisibility(View.GONE);

                    //Hide bg footer
                    ll_footer_background.setVisibility(View.GONE);

                }else {
                    anim1= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upin_bottom);
                    ll_footer_color.startAnimation(anim1);
                    ll_footer_color.setVisibility(View.GONE);
                    // Closing a sub-panel brings back the sub-button icons.
                    ll_footer_icons.setVisibility(View. VISIBLE);

                    bor_sp_count=0;
                }
                break;
            case R.id.ll_border_color:



                ll_border_color.setBackgroundColor(Color.parseColor("#FF813F"));
                ll_border_size.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_border_image.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_border.setBackgroundColor(Color.parseColor("#3A3A3A"));


                Log.e("bgcolorcheck", String.valueOf(HlistColor.getSelectedItemPosition()));
                // Adapter kind 2: tapping a swatch sets that colour resource as framelay's
                // background, which shows through the padding as the border colour.
                final DataListAdapter adapter1 = new DataListAdapter(arraycolor,2);

                /*horizontal List view*/
                HlistColor.setAdapter(adapter1);

                // Same toggle as the border image list, but counted by bor_clr_count.
                if (bor_clr_count == 0) {
                    ll_footer_icons.setVisibility(View.GONE);

                    anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upfrom_bottom);
                    ll_footer_color.startAnimation(anim);
                    ll_footer_color.setVisibility(View.VISIBLE);

                    bor_clr_count=1;
                    bor_sp_count=0;
                    bor_rd_count=0;
                    bor_sz_count=0;

                    TScount=0;
                    ll_footer_seekbar.setVisibility(View.GONE);

                    //Hide Alignment option while element selected another button
                    rl_alignment.setVisibility(View.GONE);

                    //Hide bg footer
                    ll_footer_background.setVisibility(View.GONE);

                }else {
                    anim1= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upin_bottom);
                    ll_footer_color.startAnimation(anim1);
                    ll_footer_color.setVisibility(View.GONE);
                    ll_footer_icons.setVisibility(View. VISIBLE);

                    bor_clr_count=0;
                }

                break;
            case R.id.ll_border_size:

                ll_border_size.setBackgroundColor(Color.parseColor("#FF813F"));
                ll_border_color.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_border_image.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_border.setBackgroundColor(Color.parseColor("#3A3A3A"));
                // Opens or closes the seekbar panel, counted by bor_sz_count.
                if (bor_sz_count == 0) {
                    ll_footer_icons.setVisibility(View.GONE);
                    ll_footer_color.setVisibility(View.GONE);
                    anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upfrom_bottom);
                    ll_footer_seekbar.startAnimation(anim);
                    ll_footer_seekbar.setVisibility(View.VISIBLE);
                    bor_sz_count=1;
                    bor_sp_count=0;
                    bor_clr_count=0;
                    bor_rd_count=0;

                    TScount=0;
                    //Hide Alignment option while element selected another button
                    rl_alignment.setVisibility(View.GONE);

                    //Hide bg footer
                    ll_footer_background.setVisibility(View.GONE);

                }else {
                    anim1= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upin_bottom);
                    ll_footer_seekbar.startAnimation(anim1);
                    ll_footer_seekbar.setVisibility(View.GONE);
                    ll_footer_icons.setVisibility(View. VISIBLE);
                    bor_sz_count=0;
                }

                // Whether the panel opened or closed, only the border seekbar is made visible
                // inside it.
                seek_bar_border.setVisibility(View.VISIBLE);
                seek_bar_radius.setVisibility(View.GONE);
                seek_bar_text.setVisibility(View.GONE);

                break;
            case R.id.ll_text:
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                // The photo stops taking touches so the text field can receive them, and the
                // keyboard is shown for the field.
                mainimg.setEnabled(false);
                editView.setEnabled(true);
               BgEffectActivity.this.m_alTop.setVisibility(View.VISIBLE);
                showSoftKeyboard(editView);
                ll_text.setBackgroundColor(Color.parseColor("#FF813F"));
                ll_border.setBackgroundColor(Color.parseColor("#3A3A3A"));
                    ll_sticker.setBackgroundColor(Color.parseColor("#3A3A3A"));
                    ll_background.setBackgroundColor(Color.parseColor("#3A3A3A"));
                /*text option color change*/
                ll_text_alignment.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text_color.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text_font.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text_size.setBackgroundColor(Color.parseColor("#4a4a4a"));

                 /*for hide footer*/
                if (txt_count == 0) {
                    // Toggle for the text panel; opening it resets only TScount among the main
                    // counters.
                    ll_footer_background.setVisibility(View.GONE);
                    ll_footer_border.setVisibility(View.GONE);
                    anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upfrom_bottom);
                    ll_footer_text.startAnimation(anim);
                    ll_footer_text.setVisibility(View.VISIBLE);
                    txt_count=1;
                    TScount=0;
                }else {
                    anim1= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upin_bottom);
                    ll_footer_text.startAnimation(anim1);
                    ll_footer_text.setVisibility(View.GONE);
                    txt_count=0;
                }

                break;
            case R.id.ll_sticker:
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                // The photo stops taking touches while stickers are placed.
                mainimg.setEnabled(false);
                m_alTop.setVisibility(View.GONE);
                ll_sticker.setBackgroundColor(Color.parseColor("#FF813F"));
                ll_text.setBackgroundColor(Color.parseColor("#3A3A3A"));
                ll_border.setBackgroundColor(Color.parseColor("#3A3A3A"));
                ll_background.setBackgroundColor(Color.parseColor("#3A3A3A"));


                // Adapter kind 4: tapping a sticker thumbnail adds that sticker to framelay.
                final DataListAdapter adapter3 = new DataListAdapter(stickerImage,4);

                /*horizontal List view*/
                mHlvCustomList.setAdapter(adapter3);
                mHlvCustomList.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        for (int i = 0; i < adapter3.getCount(); i++) {

                            View v = mHlvCustomList.getChildAt(i);
                            /*Set hight light background for selected item*/
                            if (v != null) {

                                // Sticker rows reset to a different background than frame rows
                                // before the tapped one is highlighted.
                                v.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            }
                            view.setBackgroundColor(Color.parseColor("#5ACF4E"));

                        }
                    }
                });

                /*for hide footer*/
                if (st_count == 0) {
                    ll_footer_text.setVisibility(View.GONE);
                    ll_footer_border.setVisibility(View.GONE);
                    anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upfrom_bottom);
                    ll_footer_background.startAnimation(anim);
                    ll_footer_background.setVisibility(View.VISIBLE);
                    st_count=1;
                    bg_count=0;
                    bor_count=0;
                    txt_count=0;
                    TScount=0;


                }else {
                    anim1= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upin_bottom);
                    ll_footer_background.startAnimation(anim1);
                    ll_footer_background.setVisibility(View.GONE);
                    st_count=0;
                }
                break;
            case R.id.ll_text_font:
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                // The keyboard is hidden so the font panel is not covered.
                hideSoftKeyboard(v);

                ll_text_font.setBackgroundColor(Color.parseColor("#FF813F"));
                ll_text_color.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text_size.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text_alignment.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text.setBackgroundColor(Color.parseColor("#3A3A3A"));
                //Making list visible
                /*for hide footer*/
                if (txt_fnt_count==0){
                    // Only a 0 counter opens the panel; there is no close branch here, so the
                    // panel is closed by the close button.
                    if (ll_type_face.getVisibility()==View.GONE){
                        ll_type_face.setVisibility(View.VISIBLE);
                    }
                    ll_footer_color.setVisibility(View.GONE);
                    ll_footer_icons.setVisibility(View.GONE);
                    ll_footer_text.setVisibility(View.GONE);

                    anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upfrom_bottom);
                    ll_type_face.startAnimation(anim);
                    ll_type_face.setVisibility(View.VISIBLE);
                    // CustomAdapter gets the labels and the matching asset file names, index for
                    // index.
                    CustomAdapter c_adapter=new CustomAdapter(BgEffectActivity.this,fontNameArray,ttfArray,null);
                    ListView listView=(ListView) findViewById(R.id.listview_typeface);
                    listView.setAdapter(c_adapter);
                    listView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // ttfArray and fontNameArray are parallel: a row's position picks the
                            // asset file at the same index as its label.
                            Typeface tf=Typeface.createFromAsset(getAssets(),ttfArray[position]);
                            // A font can be changed as often as the user likes while the panel
                            // stays open.
                            editView.setTypeface(tf);
                        }
                    });
                    // Marks the font panel open and zeroes the other text counters, so their next
                    // tap opens their own panel.
                    txt_fnt_count=1;
                    txt_al_count=0;
                    txt_clr_count=0;
                    txt_sz_count=0;

                    //Hide size seekbar
                    ll_footer_seekbar.setVisibility(View.GONE);
                    //Hide text alignment
                    rl_alignment.setVisibility(View.GONE);
                    //Hide bg footer
                    ll_footer_background.setVisibility(View.GONE);

                }
                break;
            case R.id.ll_text_color:

                ll_text_color.setBackgroundColor(Color.parseColor("#FF813F"));
                ll_text_font.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text_size.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text_alignment.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text.setBackgroundColor(Color.parseColor("#3A3A3A"));

                Log.e("textcolor", String.valueOf(HlistColor.getSelectedItemPosition()));
                // Adapter kind 3: tapping a swatch sets the text colour.
                final DataListAdapter adapters = new DataListAdapter(arraytextcolor,3);

                /*horizontal List view*/
                HlistColor.setAdapter(adapters);

                // Toggle for the text colour list, counted by txt_clr_count.
                if (txt_clr_count == 0) {
                    ll_footer_icons.setVisibility(View.GONE);

                    anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upfrom_bottom);
                    ll_footer_color.startAnimation(anim);
                    ll_footer_color.setVisibility(View.VISIBLE);

                    txt_clr_count=1;
                    txt_sz_count=0;
                    txt_al_count=0;
                    txt_fnt_count=0;

                    //Hide size seekbar
                    ll_footer_seekbar.setVisibility(View.GONE);

                    //Hide text alignment
                    rl_alignment.setVisibility(View.GONE);

                }else {
                    anim1= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upin_bottom);
                    ll_footer_color.startAnimation(anim1);
                    txt_clr_count=0;
                    ll_footer_color.setVisibility(View.GONE);
                    ll_footer_icons.setVisibility(View. VISIBLE);
                }

                break;
            case R.id.ll_text_size:

                ll_text_size.setBackgroundColor(Color.parseColor("#FF813F"));
                ll_text_font.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text_color.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text_alignment.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text.setBackgroundColor(Color.parseColor("#3A3A3A"));
                // Toggle for the text seekbar panel.
                if (txt_sz_count == 0) {
                    ll_footer_icons.setVisibility(View.GONE);
                    ll_footer_color.setVisibility(View.GONE);
                    anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upfrom_bottom);
                    ll_footer_seekbar.startAnimation(anim);
                    ll_footer_seekbar.setVisibility(View.VISIBLE);
                    txt_sz_count=1;
                    txt_al_count=0;
                    txt_clr_count=0;
                    txt_fnt_count=0;
                    //Hide text alignment
                    rl_alignment.setVisibility(View.GONE);
                    //Hide bg footer
                    ll_footer_background.setVisibility(View.GONE);

                }else {
                    anim1= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upin_bottom);
                    ll_footer_seekbar.startAnimation(anim1);
                    txt_sz_count=0;
                    // Hiding is delayed 500 ms so the slide-out animation can play before the
                    // panel disappears.
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll_footer_seekbar.setVisibility(View.GONE);
                        }
                    },500);
                    ll_footer_icons.setVisibility(View. VISIBLE);
                }
                // Only the text seekbar is made visible inside the panel, whatever the toggle
                // state.
                seek_bar_radius.setVisibility(View.GONE);
                seek_bar_border.setVisibility(View.GONE);
                seek_bar_text.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_text_alignment:
                ll_text_alignment.setBackgroundColor(Color.parseColor("#FF813F"));
                ll_text_font.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text_color.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text_size.setBackgroundColor(Color.parseColor("#4a4a4a"));
                ll_text.setBackgroundColor(Color.parseColor("#3A3A3A"));
                // Toggle for the alignment panel; closing uses the same 500 ms delayed hide as the
                // size panel.
                if (txt_al_count == 0) {
                    ll_footer_icons.setVisibility(View.GONE);
                    ll_footer_color.setVisibility(View.GONE);
                    anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upfrom_bottom);
                    rl_alignment.startAnimation(anim);
                    rl_alignment.setVisibility(View.VISIBLE);
                    txt_al_count=1;
                    txt_clr_count=0;
                    txt_sz_count=0;
                    txt_fnt_count=0;

                    //Hide size seekbar
                    ll_footer_seekbar.setVisibility(View.GONE);
                    //Hide bg footer
                    ll_footer_background.setVisibility(View.GONE);

                }else {
                    anim1= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_upin_bottom);
                    rl_alignment.startAnimation(anim1);
                    txt_al_count=0;
                    Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rl_alignment.setVisibility(View.GONE);
                        }
                    },500);
                    ll_footer_icons.setVisibility(View. VISIBLE);
                }
                // The three alignment listeners are set again on every tap, each replacing the
                // previous one, so they work only after this button has been tapped once.
                ivAlign_left.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each alignment keeps TOP, so the text always starts at the top of the
                        // field and only its horizontal placement changes.
                        editView.setGravity(Gravity.LEFT|Gravity.TOP);
                    }
                });
                ivAlign_right.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editView.setGravity(Gravity.RIGHT|Gravity.TOP);
                    }
                });
                ivAlign_center.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);

                    }
                });

                break;
        }

    }

    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes, matching
        // the lifecycle order.
        if (mAdView1 != null) {
            mAdView1.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (mAdView1 != null) {
            mAdView1.resume();
        }

    }

    public void onDestroy() {
        // The banner is destroyed before the activity so its resources are released.
        if (mAdView1 != null) {
            mAdView1.destroy();
        }
        super.onDestroy();
    }

    public void onBackPressed() {
        // The interstitial is shown only when loaded. Normal back handling and finish follow
        // straight away, so the editor closes whether or not an ad is shown.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        super.onBackPressed();
        finish();
    }

    /* Custom List Adpter*/

    class DataListAdapter extends BaseAdapter {
        /**
         * id picks the row layout and the tap action: 1 frames, 2 border colours, 3 text colours,
         * 4 stickers, 5 border images.
         */
        int[] images = null;
        int id;

        /**
         * Leaves images null and id 0.
         */
        DataListAdapter(int unused) {
            this.images = null;
        }

        public DataListAdapter(int[] images, int id) {
            this.images = images;
            this.id = id;
        }

        public int getCount() {
            // The row count is the length of the array passed in, so each list shows exactly its
            // array.
            return this.images.length;
        }

        public Object getItem(int position) {
            return this.images[position];
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row is inflated on every call; the convertView passed in is replaced, not reused.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = BgEffectActivity.this.getLayoutInflater();
            if (this.id == 1) {
                isColor = false;
                convertView = inflater.inflate(R.layout.raw_hlist_image, parent, false);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview);
                // Kind 1 rows show imagearray directly, which matches the only array this adapter
                // kind is built with.
                imageView.setImageResource(imagearray[position]);
                imageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (position == 16) {
                        image2.setImageBitmap(null);
                    } else if (bmp != null) {
                        // Samples the tapped frame to about the photo's size, then scales it to
                        // the fixed 742-pixel square.
                        width = bmp.getWidth();
                        height = bmp.getHeight();
                        Bitmap src = decodeSampledBitmapFromResource(getResources(), imagearrayback[position], width, height);
                        resizedbitmap = Bitmap.createScaledBitmap(src, 742, 742, true);
                        image2.setImageBitmap(resizedbitmap);

                    }


                } /*Recyclable bitmap*/

                    // Same two-pass decode as the activity's method of the same name; inside this
                    // listener the frame decode above calls this copy, because the listener's own
                    // member shadows the outer one.
                    Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                           int reqWidth, int reqHeight) {
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeResource(res, resId, options);
                        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                        options.inJustDecodeBounds = false;
                        return BitmapFactory.decodeResource(res, resId, options);
                    }

                    // Same power-of-two sampling as the activity's copy, for example 4 for a
                    // 2000x2000 frame against a 480x480 request.
                    int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
                        final int height = options.outHeight;
                        final int width = options.outWidth;
                        int inSampleSize = 1;

                        if (height > reqHeight || width > reqWidth) {
                            final int halfHeight = height / 2;
                            final int halfWidth = width / 2;

                            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                            // height and width larger than requested height and width.
                            while ((halfHeight / inSampleSize) > reqHeight
                                    && (halfWidth / inSampleSize) > reqWidth) {
                                inSampleSize *= 2;
                            }
                        }
                        return inSampleSize;
                    }
                });
            } else if (this.id == 2) {
                isColor = true;
                convertView = inflater.inflate(R.layout.raw_listview_color, parent, false);
                final CircleImageView imageView = (CircleImageView) convertView.findViewById(R.id.imageview);
                imageView.setImageResource(this.images[position]);
                imageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (position == 15) {
                            imageView.setImageBitmap(null);
                        } else {

                            // The colour resource becomes framelay's background and shows through
                            // its padding as the border colour.
                            framelay.setBackgroundResource(arraycolor[position]);
                            System.out.println("!!!!!!!!!" + String.valueOf(framelay));
                            Log.e("setimage", String.valueOf(arraycolor[position]));
                            // Makes the footer content visible after a colour is chosen.
                            ll_footer_content.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else if (this.id == 3) {
                convertView = inflater.inflate(R.layout.raw_listview_color, parent, false);
                CircleImageView imageView = (CircleImageView) convertView.findViewById(R.id.imageview);
                imageView.setImageResource(arraytextcolor[position]);
                imageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        // Position n sets a fixed colour literal while the swatch shown is
                        // arraytextcolor[n], so the checks and the array must keep the same order.
                        if (position == 0) {
                            editView.setTextColor(Color.parseColor("#ffffff"));
                        }
                        if (position == 1) {
                            editView.setTextColor(Color.parseColor("#FF0000"));
                        }
                        if (position == 2) {
                            editView.setTextColor(Color.parseColor("#000000"));
                        }
                        if (position == 3) {
                            editView.setTextColor(Color.parseColor("#848284"));
                        }
                        if (position == 4) {
                            editView.setTextColor(Color.parseColor("#FFD700"));
                        }
                        if (position == 5) {
                            editView.setTextColor(Color.parseColor("#D66921"));
                        }

                        if (position == 6) {
                            editView.setTextColor(Color.parseColor("#00C2FF"));
                        }
                        if (position == 7) {
                            editView.setTextColor(Color.parseColor("#0000FF"));
                        }
                        if (position == 8) {
                            editView.setTextColor(Color.parseColor("#FF8E00"));
                        }
                        if (position == 9) {
                            editView.setTextColor(Color.parseColor("#FF4500"));
                        }

                        if (position == 10) {
                            editView.setTextColor(Color.parseColor("#FFC2CE"));
                        }
                        if (position == 11) {
                            editView.setTextColor(Color.parseColor("#840000"));
                        }
                        if (position == 12) {
                            editView.setTextColor(Color.parseColor("#006500"));
                        }
                        if (position == 13) {
                            editView.setTextColor(Color.parseColor("#848200"));
                        }

                        if (position == 14) {
                            editView.setTextColor(Color.parseColor("#7BFF00"));
                        }
                        if (position == 15) {
                            editView.setTextColor(Color.parseColor("#00C2FF"));
                        }
                    }
                });
            } else if (this.id == 4) {
                isColor = false;
                convertView = inflater.inflate(R.layout.raw_sticker_image, parent, false);
                final ImageView imageview = (ImageView) convertView.findViewById(R.id.imageview);
                imageview.setImageResource(images[position]);
                imageview.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        // Stickers are added only after a photo loaded.
                        if (bmp != null) {
                            addStickerView(position);
                        }
                    }
                });
            }else if(this.id==5){
                // Kind 5 rows show the border images; a tap sets the tapped image as framelay's
                // background.
                isColor = false;
                convertView = inflater.inflate(R.layout.raw_hlist_image, parent, false);
                final ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview);
                imageView.setImageResource(images[position]);
                imageView.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (position == 13) {
                            imageView.setImageBitmap(null);
                        } else {

                            // Like the colour rows, the image shows through framelay's padding as
                            // the border.
                            framelay.setBackgroundResource(bgImageArray[position]);
                            System.out.println("!!!!!!!!!" + String.valueOf(framelay));
                            Log.e("setimage", String.valueOf(bgImageArray[position]));
                            ll_footer_content.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }

            return convertView;
        }
    }


    /**text editor focusable**/
    private class MyFocusChangeListener implements OnFocusChangeListener {
        /**
         * Takes no arguments and stores nothing.
         */
        private MyFocusChangeListener() {

        }

        /**
         * Hides the keyboard when the field loses focus and shows it when it gains focus, each
         * through the input method service.
         */
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            if (hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                v.requestFocus();
                imm.showSoftInput(v, 0);

            }
        }
    }
    /**
     * Gesture modes: NONE between gestures, DRAG for one finger, ZOOM once a second finger lands
     * far enough from the first.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Both pointers' coordinates from the last second-finger down; once this is non-null, ZOOM
     * moves also apply rotation.
     */
    private float[] lastEvent = null;
    /**
     * Done captures and saves only while this is true.
     */
    private Boolean flag = true;
    private float newRot = 0.0f;
    /**
     * Finger spacing when the second finger went down; scale is measured against it.
     */
    private float oldDist = 1.0f;
    /**
     * matrix is the live transform and savedMatrix its snapshot at gesture start; each move
     * rebuilds from the snapshot, so changes are measured from the start and do not compound event
     * by event.
     */
    private Matrix matrix = new Matrix();
    private int mode = NONE;
    /**
     * Midpoint of the two fingers at pinch start, used as the scale pivot.
     */
    private PointF mid = new PointF();
    private Matrix savedMatrix = new Matrix();
    private PointF start = new PointF();
    private float startRotation = 0.0f;

    /**
     * Drags, pinch-zooms and rotates the photo by editing a matrix and applying it on every event.
     */
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        // MATRIX scale type is needed for setImageMatrix to take effect.
        imageView.setScaleType(ScaleType.MATRIX);
        dumpEvent(event);
        float scale;
        // The low 8 bits hold the action code, and higher bits carry a pointer index on
        // multi-touch events, so the mask must come before any comparison.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // One finger down snapshots the matrix and start point and begins a drag.
                this.savedMatrix.set(this.matrix);
                this.start.set(event.getX(), event.getY());
                this.mode = DRAG;
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture. The finger still down does nothing until a new
            // down event starts another drag.
            case MotionEvent.ACTION_POINTER_UP:
                this.mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == DRAG) {
                    this.matrix.set(this.savedMatrix);
                    // Translates by the total offset from the start point. For example, start
                    // (100,200) and current (130,180) give (30,-20) on top of the snapshot.
                    this.matrix.postTranslate(event.getX() - this.start.x, event.getY() - this.start.y);
                } else if (this.mode == ZOOM && event.getPointerCount() == 2) {
                    float newDist = spacing(event);
                    this.matrix.set(this.savedMatrix);
                    // Spacing of 10 pixels or less is skipped, so near-touching fingers cannot
                    // produce huge scales. For example, oldDist 200 and newDist 300 give scale 1.5
                    // about the pinch midpoint.
                    if (newDist > 10.0f) {
                        scale = newDist / this.oldDist;
                        this.matrix.postScale(scale, scale, this.mid.x, this.mid.y);
                    }
                    if (this.lastEvent != null) {
                        this.newRot = rotation(event);
                        // Rotates by the angle change since the second finger landed, around the
                        // view's centre rather than the fingers' midpoint.
                        this.matrix.postRotate(this.newRot - this.startRotation, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // ZOOM mode starts only if the fingers are more than 10 pixels apart; otherwise
                // the mode stays as it was.
                this.oldDist = spacing(event);
                if (this.oldDist > 10.0f) {
                    this.savedMatrix.set(this.matrix);
                    midPoint(this.mid, event);
                    this.mode = ZOOM;
                }
                // The pointer positions and start angle are recorded even when ZOOM was not
                // entered.
                this.lastEvent = new float[4];
                this.lastEvent[0] = event.getX(0);
                this.lastEvent[1] = event.getX(1);
                this.lastEvent[2] = event.getY(0);
                this.lastEvent[3] = event.getY(1);
                this.startRotation = rotation(event);
                break;
        }
        // The matrix is applied after every event, including down and up, which leave it
        // unchanged.
        imageView.setImageMatrix(this.matrix);
        // Returning true keeps this view receiving the MOVE and UP events of the same gesture.
        return true;

    }

    /**
     * Angle in degrees of the vector from pointer 1 to pointer 0, from atan2, so it ranges from
     * -180 to 180. For example, pointer 0 at (200,100) and pointer 1 at (100,100) give 0; pointer
     * 0 at (100,200) gives 90.
     */
    private float rotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /**
     * Straight-line distance between the first two pointers; for example, a (300,400) difference
     * gives 500.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Writes the average of the first two pointers into the given point instead of returning a new
     * one.
     */
    private void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);

    }

    /**
     * Builds a one-line text description of the event.
     */
    private void dumpEvent(MotionEvent event) {

        String[] names = new String[]{"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};

        StringBuilder sb = new StringBuilder();

        int action = event.getAction();

        // Masking removes the pointer index bits, so the code can index names directly.
        int actionCode = action & MotionEvent.ACTION_MASK;

        sb.append("event ACTION_").append(names[actionCode]);

        if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {

            // Shifting the raw action right by ACTION_POINTER_INDEX_SHIFT gives the index of the
            // pointer that went down or up.
            sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT).append(")");

        }

        sb.append("[");

        for (int i = 0; i < event.getPointerCount(); i++) {

            // Each pointer appears as its index, its pointer id and its integer coordinates, for
            // example #1(pid 1)=400,310, separated by semicolons.
            sb.append("#").append(i).append("(pid ").append(event.getPointerId(i)).append(")=").append((int) event.getX(i)).append(",").append((int) event.getY(i));

            if (i + 1 < event.getPointerCount()) {

                sb.append(";");

            }

        }

        sb.append("]");

    }

    /**
     * Applies the moved seekbar's progress; the radius bar has no case here, so moving it changes
     * nothing.
     */
    public void onSeeking(SeekParams seekParams) {

        int progress = seekParams.progress;

        switch (seekParams.seekBar.getId()) {
            case R.id.seek_bar_border:
                    // Equal padding on all four sides sets the border width in pixels; for
                    // example, progress 12 shows 12 pixels of framelay's background on each edge.
                    framelay.setPadding(progress, progress, progress, progress);
                    break;
            case R.id.seek_bar_text:
                // The size is the base plus progress, so progress 8 gives 17 + 8 = 25; setTextSize
                // with one float argument treats the value as sp.
                progress =textSize+progress;
                 editView.setTextSize(progress);
                 break;
        }
    }

    /**
     * Required by OnSeekChangeListener; no action is needed when a drag starts.
     */
    public void onStartTrackingTouch(CustomSeekBar seekBar) {

    }

    /**
     * Likewise empty; every change is handled as it happens in onSeeking.
     */
    public void onStopTrackingTouch(CustomSeekBar seekBar) {

    }
}
