package com.selsalor.freepods.util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.os.PowerManager;

import com.selsalor.freepods.App;

/**
 * The actions a headset button can be mapped to (AirpodAudioService.dispatchAction): media
 * controls on another app's session, volume steps, waking the screen and the voice assistant.
 */
public final class DeviceControl {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void pauseMedia(MediaController controller) {
            controller.getTransportControls().pause();
        }

        public final void playNext(MediaController controller) {
            controller.getTransportControls().skipToNext();
        }

        public final void previousTrack(MediaController controller) {
            controller.getTransportControls().skipToPrevious();
        }

        /**
         * Direction 1 raises the music volume by the volume_up steps, any other lowers it by the
         * volume_down steps (both set on the action screen, default 3), within the stream's range.
         */
        public final void adjustVolume(int direction, Context context) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (direction == 1) {
                volume += Prefs.companion.getInt("volume_up", 3);
            } else {
                volume -= Prefs.companion.getInt("volume_down", 3);
            }
            volume = Math.max(0, Math.min(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
        }

        /** Turns the screen on for a few seconds, so the voice assistant can show. */
        @SuppressWarnings("deprecation")
        public final void unlockScreen(Context context) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "freepods:action");
            wakeLock.acquire(5000L);
        }

        public final void startVoiceCommand() {
            Intent intent = new Intent(Intent.ACTION_VOICE_COMMAND);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.Companion.getContext().startActivity(intent);
        }
    }
}
