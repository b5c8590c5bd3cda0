package com.bravator.indiandpmaker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The editor's photo view. BgEffectActivity moves, scales and rotates the photo through its own
 * onTouch listener.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
