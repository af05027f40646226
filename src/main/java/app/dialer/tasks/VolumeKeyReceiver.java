/*
 * Silences a ringing call when the screen turns off or the ring volume changes, by calling
 * AudioManagerUtil.setAudioMode(0). Its one piece of state, lastVolume, is the stream 2 volume
 * read at the previous volume broadcast during ringing, with -1 meaning there is no baseline yet.
 * Broadcasts that arrive while nothing is ringing leave lastVolume unchanged.
 */
package app.dialer.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.elvalio.itelmobiledialer.call.CallSessionHolder;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.AudioManagerUtil;
import com.elvalio.logger.Timber;

public final class VolumeKeyReceiver extends BroadcastReceiver {
   public int lastVolume = -1;
   public final DialerService service;

   public VolumeKeyReceiver(DialerService service) {
      this.service = service;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      if(intent != null) {
         String action = intent.getAction();
         if(action != null) {
            // The switch on hashCode picks a case quickly, and each case then confirms the action
            // with equals, because different strings can share a hash code.
            switch(action.hashCode()) {
            case -2128145023:
               if(action.equals("android.intent.action.SCREEN_OFF")) {
                  boolean ringing = CallSessionHolder.getInstance().isRinging();
                  if(ringing) {
                     Timber.Forest.log("ACTION_SCREEN_OFF: stopRinging");
                     AudioManager audioManager = AudioManagerUtil.audioManager;
                     AudioManagerUtil.setAudioMode(0);
                  }
               }
               break;
            case -1940635523:
               if(action.equals("android.media.VOLUME_CHANGED_ACTION")) {
                  boolean ringing = CallSessionHolder.getInstance().isRinging();
                  if(ringing) {
                     AudioManager audioManager = AudioManagerUtil.audioManager;
                     Timber.Forest.log("getAudioStreamVolume: 2");
                     AudioManager streamManager = AudioManagerUtil.audioManager;
                     Integer volume;
                     // Without an AudioManager the volume is null, which the check below treats as
                     // a change when a baseline exists.
                     if(streamManager != null) {
                        volume = streamManager.getStreamVolume(2);
                     } else {
                        volume = null;
                     }

                     int previousVolume = this.lastVolume;
                     // A changed ring volume means a hardware volume key was pressed while ringing
                     if(previousVolume != -1 && (volume == null || previousVolume != volume.intValue())) {
                        Timber.Forest.log(android.support.v4.media.SharedTextHelpers.i(volume, "Hardware Volume Button Pressed! Current volume: "));
                        AudioManagerUtil.setAudioMode(0);
                     }

                     // A null reading is stored as -1, so the next reading starts a fresh
                     // baseline. lastVolume is not reset when ringing stops, so a new ringing
                     // session compares against the last stored value.
                     this.lastVolume = volume != null ? volume.intValue() : -1;
                  }
               }
            }
         }
      }

   }
}
