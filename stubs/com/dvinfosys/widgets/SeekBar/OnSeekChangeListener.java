// Stand-in for the dvinfosys widgets library's seek bar listener (that library is not served
// here).
package com.dvinfosys.widgets.SeekBar;

public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(CustomSeekBar seekBar);

    void onStopTrackingTouch(CustomSeekBar seekBar);
}
