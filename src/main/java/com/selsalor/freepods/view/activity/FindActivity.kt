/*
 * Plays a looping sound through connected earbuds and shows an estimated distance to them,
 * refreshed once a second. initView binds the layout, schedules the distance updates, styles the
 * wave animation and wires the buttons. The start button toggles between building a MediaPlayer at
 * full music volume and stopping it, with the playing flag tracking which state the label shows.
 * The Timer reads PodsService's connection state and signal value off the main thread and hands
 * each view update to the main thread. onDestroy releases the player and cancels the Timer.
 */
package com.selsalor.freepods.view.activity

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import com.selsalor.freepods.R
import com.selsalor.freepods.base.BaseActivity
import com.selsalor.freepods.databinding.WaveViewBinding
import com.selsalor.freepods.service.PodsService
import com.selsalor.freepods.util.Toasts
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.pow

class FindActivity : BaseActivity() {

    private var playing = false
    private var player: MediaPlayer? = null
    /**
     * Cancelled in onDestroy, and a cancelled Timer cannot be scheduled again, so this field lives
     * exactly as long as the activity.
     */
    private val timer = Timer()
    private lateinit var mHandler: Handler
    private lateinit var mBinding: WaveViewBinding

    override fun getLayoutId(): Int {
        return R.layout.wave_view
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding = getBinding()
        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so the delayed replays posted by the completion listener run on the main thread.
        mHandler = Handler()
        // If any step throws, the exception is only printed and the later steps are skipped, so
        // buttons may be left unbound.
        try {
            startDistanceUpdates()
            setupWaveView()
            bindClicks()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun setupWaveView() {
        mBinding.waveView.setDuration(3000)
        mBinding.waveView.setStyle(Paint.Style.FILL)
        mBinding.waveView.setColor(Color.RED)
        mBinding.waveView.setInterpolator(LinearOutSlowInInterpolator())
    }

    private fun bindClicks() {
        mBinding.btnStart.setOnClickListener {
            if (PodsService.connected) {
                if (!playing) {
                    val manager = getSystemService(AUDIO_SERVICE) as AudioManager
                    // Music volume is forced to its maximum and the system volume panel is shown
                    // before playback starts.
                    manager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                        AudioManager.FLAG_SHOW_UI
                    )
                    setVolumeControlStream(AudioManager.STREAM_MUSIC)
                    mBinding.btnStart.text = "停止播放"
                    playing = true
                    preparePlayer()
                    player?.start()
                } else {
                    mBinding.btnStart.text = "播放声音"
                    playing = false
                    // Stop followed by reset returns the player to its idle state without
                    // releasing it; the next start or onDestroy releases it.
                    player?.stop()
                    player?.reset()
                }
            } else Toasts.companion.showShortToast("请连接耳机")
        }
        mBinding.firstButton.setOnClickListener {
            finish()
        }
    }

    private fun preparePlayer() {
        // The offset and length select the sound inside the packaged resources, and the descriptor
        // is closed at the end, after prepare has read it.
        val file = resources.openRawResourceFd(R.raw.goober)
        player?.release()
        player = MediaPlayer()
        player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player?.setDataSource(file.fileDescriptor, file.startOffset, file.length)
        player?.setVolume(1.0f, 1.0f)
        // Synchronous prepare blocks until the player is ready, which lets the click handler call
        // start straight after.
        player?.prepare()
        // Replay the sound one second after each completion
        player?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mediaPlayer: MediaPlayer?) {
                mHandler.postDelayed(object : Runnable {
                    override fun run() {
                        if (player != null) {
                            try {
                                player?.start()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }, 1000)
            }
        })
        file.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.pause()
        player?.release()
        timer.cancel()
    }
    private fun startDistanceUpdates() {
        // Runs on the Timer's own thread, first after one second and then every second, until
        // onDestroy cancels it.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // The views may be touched on the main thread only.
                runOnUiThread {
                if (PodsService.connected) {
                    // Convert the value reported by PodsService into a displayed distance
                    val decimalFormat = DecimalFormat("0.##")
                    decimalFormat.roundingMode = RoundingMode.FLOOR
                    // Pattern 0.## with FLOOR keeps at most two decimals, rounded down; for
                    // example RSSI -39 gives (39+60)/33 = 3, 10^3 = 1000, 1000/10000 = 0.1, shown
                    // as 0.1.
                    val str = decimalFormat.format(10.0.pow((abs(PodsService.RSSI) + 60) / 33.0) / 10000)

                    mBinding.tvDistance.text = "$str 米"
                    // The running check keeps each one-second tick from restarting an animation
                    // already in progress.
                    if (!mBinding.waveView.isRunning)
                        mBinding.waveView.start()
                } else {
                    mBinding.tvDistance.text = "请连接"
                    if (mBinding.waveView.isRunning)
                        mBinding.waveView.stop()
                }
                }
            }
        }, 1000, 1000)
    }

}
