/*
 * Seek bar listener that persists the notification time when the user finishes dragging. The start
 * and seeking callbacks are left empty, so intermediate positions are never saved.
 */
package com.selsalor.freepods.view.activity;

import com.selsalor.freepods.util.Prefs;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class NotifyTimeSeekListener implements OnSeekChangeListener {
   NotifyTimeSeekListener() {
   }

   @Override
   public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
      if(seekBar != null) {
         // Progress is multiplied by 6000 and truncated to int. For example, 2.5 is stored as
         // 15000. NotifyActivity divides by 6000.0 to restore the position.
         Prefs.INSTANCE.putInt("notify_time", (int)(seekBar.getProgressFloat() * 6000));
      }

   }

   @Override
   public void onSeeking(SeekParams params) {
   }

   @Override
   public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
   }
}
