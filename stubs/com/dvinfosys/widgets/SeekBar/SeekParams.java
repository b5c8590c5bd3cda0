// Stand-in for the dvinfosys widgets library's SeekParams (that library is not served here):
// what a CustomSeekBar reports with each change of progress.
package com.dvinfosys.widgets.SeekBar;

public class SeekParams {

    public final CustomSeekBar seekBar;
    public final int progress;

    SeekParams(CustomSeekBar seekBar, int progress) {
        this.seekBar = seekBar;
        this.progress = progress;
    }
}
