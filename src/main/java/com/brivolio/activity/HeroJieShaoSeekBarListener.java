/*
 * Reacts to the level slider by showing the one-based level and starting a new thread that
 * recomputes the stats for that level.
 */
package com.brivolio.activity;

import android.widget.SeekBar;

class HeroJieShaoSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final HeroJieShaoActivity activity;

    HeroJieShaoSeekBarListener(HeroJieShaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is zero-based, so progress 0 shows "1" and level 1 is passed on.
        activity.levelText.setText(new StringBuilder(String.valueOf(progress + 1)).toString());
        new Thread(new HeroJieShaoSeekRunnable(this, progress + 1)).start();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
