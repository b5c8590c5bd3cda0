// Stand-in for the dvinfosys widgets library's CustomSeekBar (that library is not served here):
// an android.widget.SeekBar that reports to an OnSeekChangeListener.
package com.dvinfosys.widgets.SeekBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class CustomSeekBar extends SeekBar {

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onSeeking(new SeekParams(CustomSeekBar.this, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(CustomSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(CustomSeekBar.this);
            }
        });
    }
}
