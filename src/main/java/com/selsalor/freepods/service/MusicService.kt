package com.selsalor.freepods.service

import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.os.IBinder
import android.util.Log

class MusicService : Service() {

    private val TAG = MusicService::class.java.simpleName
    private var audioManager: AudioManager? = null
    private var focusListener: AudioFocusListener? = null
    companion object{
        /**
         * Shared by every instance: set by the first start that finds music playing and cleared
         * in onDestroy. It records whether focus was requested, so onDestroy abandons only what
         * was requested.
         */
        private var musicActive = false
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Focus is requested only when music was already playing at start, so it is abandoned only
        // in that case.
        if (musicActive) audioManager!!.abandonAudioFocus(focusListener)
        musicActive = false
        Log.d(TAG, "onDestroy")
    }

    // The intent is null when the system restarts the sticky service.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand")
        audioManager = applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
        // A later start, once the other player has paused, keeps the focus and listener of the
        // first for onDestroy.
        musicActive = musicActive || audioManager!!.isMusicActive
        if (focusListener == null) focusListener = AudioFocusListener()
        if (musicActive) {
            // A transient gain asks the other player to yield only while this focus is held.
            val result = audioManager!!.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(TAG, "requestAudioFocus successfully.")
            } else {
                Log.d(TAG, "requestAudioFocus failed.")
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    inner class AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            Log.d(TAG, "focused")
        }
    }
}
