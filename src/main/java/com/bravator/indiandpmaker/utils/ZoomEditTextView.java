package com.bravator.indiandpmaker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The editor's text box, laid over the photo. BgEffectActivity sets its font, colour, size and
 * alignment.
 */
public class ZoomEditTextView extends EditText {

    public ZoomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
