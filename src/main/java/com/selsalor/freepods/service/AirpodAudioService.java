/*
 * Keeps a media session of its own active and passes media-button presses on to another app's
 * player. Once notification-listener access is enabled, onStartCommand registers for
 * active-session changes, builds the session and plays a short silent clip. Session changes and
 * playback-state changes of tracked external apps replay that clip through playKeepAliveSound.
 * Button presses reach the session callback, which picks the first external controller from
 * activeControllers. It then either forwards the key or, when action_settings is on, maps single
 * and double presses to stored actions through keyHistory and dispatchAction. onDestroy releases
 * the session and unregisters the listener.
 */
package com.selsalor.freepods.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.session.MediaButtonReceiver;

import com.selsalor.freepods.App;
import com.selsalor.freepods.R;
import com.selsalor.freepods.entity.KeyHistory;
import com.selsalor.freepods.util.DeviceControl;
import com.selsalor.freepods.util.Prefs;
import com.selsalor.freepods.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements the session listener so that onStartCommand can pass this service to
 * addOnActiveSessionsChangedListener.
 */
public class AirpodAudioService extends Service implements MediaSessionManager.OnActiveSessionsChangedListener {
    private BluetoothHeadset headset;
    private BluetoothAdapter bluetoothAdapter;
    Intent mainIntent;
    MediaSessionCompat mediaSession;
    /**
     * Holds the latest list from getActiveSessions, replaced by trackSessions; the button callback
     * searches it for an external controller.
     */
    List<MediaController> activeControllers = new ArrayList();
    /**
     * Packages whose sessions already have playbackCallback registered; entries are only added, so
     * each package is registered at most once per service instance.
     */
    private List<String> trackedPackages = new ArrayList();
    Thread worker = null;
    /**
     * True during the two-second cool-down after CompletionListener recreates the session, so
     * completions close together cause only one recreate.
     */
    boolean restarting = false;
    MediaController.Callback playbackCallback = new PlaybackCallback();
    private MediaSessionManager sessionManager = null;
    private ComponentName listenerComponent = null;
    String ownPackage = null;
    /**
     * Last single press (key code and millis) used for double-press detection; zeroed after a
     * default double skip so that a third press starts over.
     */
    public KeyHistory keyHistory = new KeyHistory(0L, 0);
    String channelId = "CHANNEL_ONE_ID";
    String channelName = "CHANNEL_ONE_ID";
    NotificationChannel channel = null;

    /**
     * Registered on controllers of external apps; any playback-state change there replays the
     * silent clip, which sets this session to playing again.
     */
    class PlaybackCallback extends MediaController.Callback {
        PlaybackCallback() {
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            super.onPlaybackStateChanged(state);
            AirpodAudioService.this.playKeepAliveSound();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Channels exist only from API 26; this one has importance 0 (IMPORTANCE_NONE), no
            // lights or badge and public lockscreen visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.channel = new NotificationChannel(this.channelId, this.channelName, 0);
                this.channel.enableLights(false);
                this.channel.setShowBadge(false);
                this.channel.setLockscreenVisibility(1);
                ((NotificationManager) getSystemService("notification")).createNotificationChannel(this.channel);
            }
            // Posts a foreground notification with id 1 and removes it at once; any failure here,
            // including channel creation, is only printed.
            startForeground(1, new NotificationCompat.Builder(this, this.channelId).build());
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        PendingIntent.getActivity(getApplicationContext(), 0, this.mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The quit extra is only honoured on API 26 and above. START_NOT_STICKY: the system
            // does not recreate the service.
            if (intent != null && intent.getIntExtra("quit_command", 0) == 1) {
                try {
                    stopForeground(true);
                    stopSelf();
                    return START_NOT_STICKY;
                } catch (Exception e) {
                    e.printStackTrace();
                    return START_NOT_STICKY;
                }
            }
        }
        // Without an enabled notification listener for this package getActiveSessions throws, so
        // the start returns 2 (START_NOT_STICKY) and does nothing else.
        if (!hasNotificationAccess()) {
            return 2;
        }
        try {
            this.ownPackage = getPackageName();
            // The component and the manager are created once and kept across later starts, so the
            // session-change listener is added only once.
            if (this.listenerComponent == null) {
                this.listenerComponent = new ComponentName(this, NotificationListener.class);
            }
            if (this.sessionManager == null) {
                this.sessionManager = (MediaSessionManager) getSystemService("media_session");
                this.sessionManager.addOnActiveSessionsChangedListener(this, this.listenerComponent);
            }
            // Each start rebuilds the session, which releases any earlier one, replays the clip
            // and hands the start intent to MediaButtonReceiver, which forwards a media-button key
            // event to the new session.
            initMediaSession();
            playKeepAliveSound();
            MediaButtonReceiver.handleIntent(this.mediaSession, intent);
            return super.onStartCommand(intent, flags, startId);
        } catch (SecurityException | NullPointerException e) {
            return 2;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (this.headset != null) {
                // Profile 1 is BluetoothProfile.HEADSET; the field is nulled so a later destroy
                // skips this step.
                this.bluetoothAdapter.closeProfileProxy(1, this.headset);
                this.headset = null;
            }
            // All steps share one catch, so a failure in one skips every step after it.
            releaseMediaSession();
            if (this.sessionManager != null) {
                this.sessionManager.removeOnActiveSessionsChangedListener(this);
                this.sessionManager = null;
            }
            if (this.worker != null) {
                this.worker.interrupt();
            }
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"WrongConstant"})
    private void releaseMediaSession() {
        if (this.mediaSession != null) {
            // Publishes a paused state (2) offering only ACTION_PLAY_PAUSE (512) before
            // deactivating, so controllers see the session as paused.
            PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
            builder.setActions(512L);
            builder.setState(2, 0L, 1.0f);
            this.mediaSession.setPlaybackState(builder.build());
            this.mediaSession.setActive(false);
            // Flags 0 and a null callback stop media-button and transport routing to this session
            // before it is released.
            this.mediaSession.setFlags(0);
            this.mediaSession.setCallback((MediaSessionCompat.Callback) null);
            this.mediaSession.setPlaybackToLocal(0);
            this.mediaSession.release();
            // Nulling marks the session as gone; playKeepAliveSound, CompletionListener and
            // initMediaSession all test this field.
            this.mediaSession = null;
        }
    }

    @Override
    public void onActiveSessionsChanged(List<MediaController> list) {
        trackSessions(list);
    }

    /**
     * Only the first list entry is tested: if its package contains ownPackage, the controller list
     * is refreshed without registering callbacks; otherwise each external controller from a new
     * package gets playbackCallback through a fresh MediaController built on its token. An empty
     * list skips both and only replays the clip.
     */
    private void trackSessions(List<MediaController> list) {
        if (list.size() != 0) {
            if (list.get(0).getPackageName().contains(this.ownPackage)) {
                this.activeControllers = this.sessionManager.getActiveSessions(this.listenerComponent);
            } else {
                try {
                    if (this.sessionManager == null) {
                        // A null manager, like any exception below, returns early without
                        // replaying the clip.
                        return;
                    }
                    this.activeControllers = this.sessionManager.getActiveSessions(this.listenerComponent);
                    for (MediaController mediaController : this.activeControllers) {
                        // Example: controllers from packages A, own, A give one registration for
                        // A; own is skipped and the second A is already tracked.
                        if (!mediaController.getPackageName().contains(this.ownPackage) && !this.trackedPackages.contains(mediaController.getPackageName())) {
                            this.trackedPackages.add(mediaController.getPackageName());
                            new MediaController(getApplicationContext(), mediaController.getSessionToken()).registerCallback(this.playbackCallback);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
        playKeepAliveSound();
    }

    /**
     * Returns true only when this package is among those with an enabled notification listener;
     * null entries are skipped and an empty set gives false.
     */
    private boolean hasNotificationAccess() {
        Set<String> enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(this);
        String packageName = getPackageName();
        Iterator<String> it = enabledPackages.iterator();
        while (it.hasNext()) {
            String str = it.next();
            if (str != null && str.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on a new thread for each call. It sets state 6 (buffering), starts the raw silence
     * clip, then sets state 3 (playing). Actions 516 are ACTION_PLAY (4) plus ACTION_PLAY_PAUSE
     * (512). If mediaSession is null, nothing happens. Exceptions are printed.
     */
    private void playKeepAliveSound() {
        // Each call gets its own thread and MediaPlayer, so the caller never waits on the
        // synchronous prepare inside MediaPlayer.create.
        new Thread(new Runnable() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void run() {
                try {
                    if (AirpodAudioService.this.mediaSession != null) {
                        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
                        builder.setActions(516L);
                        builder.setState(6, 0L, 1.0f);
                        AirpodAudioService.this.mediaSession.setPlaybackState(builder.build());
                        // create returns null when the clip cannot be prepared; the
                        // NullPointerException on the next line then lands in the catch below.
                        MediaPlayer player = MediaPlayer.create(AirpodAudioService.this.getApplicationContext(), R.raw.silence);
                        player.setOnCompletionListener(new CompletionListener());
                        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                                mediaPlayer.release();
                                return false;
                            }
                        });
                        player.start();
                        // Tested again because another thread can release the session while the
                        // clip is starting.
                        if (AirpodAudioService.this.mediaSession != null) {
                            PlaybackStateCompat.Builder playingBuilder = new PlaybackStateCompat.Builder();
                            playingBuilder.setActions(516L);
                            playingBuilder.setState(3, 0L, 1.0f);
                            AirpodAudioService.this.mediaSession.setPlaybackState(playingBuilder.build());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * On API 23 (M) and below, a finished clip also recreates the media session, at most once per
     * two-second window guarded by restarting; on every API the player is then released. A null
     * session skips the recreate only, and a null player skips everything.
     */
    public class CompletionListener implements MediaPlayer.OnCompletionListener {
        public CompletionListener() {
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if (mediaPlayer != null) {
                if (AirpodAudioService.this.mediaSession != null) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        if (!AirpodAudioService.this.restarting) {
                            AirpodAudioService.this.restarting = true;
                            AirpodAudioService.this.releaseMediaSession();
                            AirpodAudioService.this.initMediaSession();
                            // restarting is cleared 2000 ms later; completions inside that window
                            // only release their player.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AirpodAudioService.this.restarting = false;
                                }
                            }, 2000);
                        }
                    }
                }
                mediaPlayer.release();
            }
        }
    }

    /**
     * Returns the first controller whose package contains neither this application's package name
     * nor the fixed app id, or null when the list is empty or holds only this app's controllers.
     * Matching is by substring, so any package containing either name is skipped.
     */
    MediaController findExternalController(List<MediaController> list) {
        for (MediaController mediaController : list) {
            if (!mediaController.getPackageName().contains(getApplication().getPackageName())) {
                if (!mediaController.getPackageName().contains("com.selsalor.freepods")) {
                    return mediaController;
                }
            }
        }
        return null;
    }

    /**
     * Replaces any existing session with a new one tagged FreePods whose callback handles button
     * presses, then configures and activates it.
     */
    @SuppressLint({"WrongConstant"})
    void initMediaSession() {
        Log.d("init_mediasession", "init_mediasession");
        if (this.mediaSession != null) {
            releaseMediaSession();
        }
        this.mediaSession = new MediaSessionCompat(this, "FreePods");
        this.mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent intent) {
                // Only ACTION_DOWN (0) presses with an external controller are acted on; a missing
                // controller means nothing is sent.
                KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                Log.d("event", keyEvent.toString());
                MediaController controller = AirpodAudioService.this.findExternalController(AirpodAudioService.this.activeControllers);
                MediaController mediaController;
                KeyEvent keyEvent2;
                KeyEvent keyEvent3;
                // With action_settings off, the last branch below just forwards play, pause, next
                // and previous; with it on, presses can be remapped or counted as doubles.
                if (Prefs.companion.getBoolean("action_settings", false)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (keyEvent.getAction() == 0 && controller != null && keyEvent.getAction() == 0) {
                        // Example: action_delay 2 gives a 2000 ms window; a stored 88 at 10000 ms
                        // and this 88 at 11500 ms differ by 1500, so with premium and
                        // sw_action_double_prev on this is a double previous.
                        int keyCode = keyEvent.getKeyCode();
                        // Same key pressed again within the configured delay counts as a double press
                        if (!(!App.Companion.isPremium() || !Prefs.companion.getBoolean("sw_action_double_prev", false) || AirpodAudioService.this.keyHistory.getKeyCode().intValue() != keyCode || currentTimeMillis - AirpodAudioService.this.keyHistory.getTime() >= ((long) (Prefs.companion.getInt("action_delay", 2) * 1000)) || keyCode != 88)) {
                            // A stored action_double_prev code replaces the default skip; unlike
                            // the default, that path leaves keyHistory as it is, so another 88
                            // within the window of the first press is again a double.
                            if (Prefs.companion.getInt("action_double_prev", 0) != 0) {
                                AirpodAudioService.this.dispatchAction(Prefs.companion.getInt("action_double_prev"), controller);
                            } else {
                                controller.getTransportControls().skipToPrevious();
                                controller.dispatchMediaButtonEvent(new KeyEvent(0, 88));
                                controller.dispatchMediaButtonEvent(new KeyEvent(1, 88));
                                AirpodAudioService.this.keyHistory.setTime(Long.valueOf(0L));
                                AirpodAudioService.this.keyHistory.setKeyCode(Integer.valueOf(0));
                            }
                        } else if (App.Companion.isPremium() && Prefs.companion.getBoolean("sw_action_double_next", false) && AirpodAudioService.this.keyHistory.getKeyCode().intValue() == keyCode && currentTimeMillis - AirpodAudioService.this.keyHistory.getTime() < ((long) (Prefs.companion.getInt("action_delay", 2) * 1000)) && keyCode == 87) {
                            if (Prefs.companion.getInt("action_double_next", 0) == 0) {
                                controller.getTransportControls().skipToNext();
                                controller.dispatchMediaButtonEvent(new KeyEvent(0, 87));
                                controller.dispatchMediaButtonEvent(new KeyEvent(1, 87));
                                AirpodAudioService.this.keyHistory.setTime(Long.valueOf(0L));
                                AirpodAudioService.this.keyHistory.setKeyCode(Integer.valueOf(0));
                            } else {
                                AirpodAudioService.this.dispatchAction(Prefs.companion.getInt("action_double_next"), controller);
                            }
                        } else {
                            // Any press that is not a double becomes the reference for the next
                            // double test.
                            AirpodAudioService.this.keyHistory.setKeyCode(Integer.valueOf(keyCode));
                            AirpodAudioService.this.keyHistory.setTime(Long.valueOf(currentTimeMillis));
                            // For play or pause (126/127), an action_pause of 0 sends one play-pause
                            // (85) press. Any other value is passed to dispatchAction as a code.
                            if (App.Companion.isPremium() && (keyCode == 126 || keyCode == 127)) {
                                if (Prefs.companion.getInt("action_pause", 0) == 0) {
                                    mediaController = AirpodAudioService.this.findExternalController(AirpodAudioService.this.activeControllers);
                                    if (mediaController != null) {
                                        keyEvent2 = new KeyEvent(0, 85);
                                        keyEvent3 = new KeyEvent(1, 85);
                                        mediaController.dispatchMediaButtonEvent(keyEvent2);
                                        mediaController.dispatchMediaButtonEvent(keyEvent3);
                                    } else {
                                        Log.e("AirpodAudioService", "controller is null");
                                    }
                                } else {
                                    AirpodAudioService.this.dispatchAction(Prefs.companion.getInt("action_pause", 0), controller);
                                }
                            } else if (!App.Companion.isPremium() || keyCode != 87) {
                                if (keyCode == 88) {
                                    // action_prev 0 means the default skip back plus a key 88
                                    // down/up pair; other values go to dispatchAction.
                                    if (Prefs.companion.getInt("action_prev", 0) == 0) {
                                        controller.getTransportControls().skipToPrevious();
                                        controller.dispatchMediaButtonEvent(new KeyEvent(0, 88));
                                        controller.dispatchMediaButtonEvent(new KeyEvent(1, 88));
                                    } else {
                                        AirpodAudioService.this.dispatchAction(Prefs.companion.getInt("action_prev", 0), controller);
                                    }
                                }
                            } else if (Prefs.companion.getInt("action_next", 0) == 0) {
                                controller.getTransportControls().skipToNext();
                                controller.dispatchMediaButtonEvent(new KeyEvent(0, 87));
                                controller.dispatchMediaButtonEvent(new KeyEvent(1, 87));
                            } else {
                                AirpodAudioService.this.dispatchAction(Prefs.companion.getInt("action_next", 0), controller);
                            }
                        }
                    }
                } else if (keyEvent.getAction() == 0 && controller != null && keyEvent.getAction() == 0) {
                    int keyCode2 = keyEvent.getKeyCode();
                    if (keyCode2 == 126 || keyCode2 == 127) {
                        mediaController = AirpodAudioService.this.findExternalController(AirpodAudioService.this.activeControllers);
                        if (mediaController != null) {
                            keyEvent2 = new KeyEvent(0, 85);
                            keyEvent3 = new KeyEvent(1, 85);
                            mediaController.dispatchMediaButtonEvent(keyEvent2);
                            mediaController.dispatchMediaButtonEvent(keyEvent3);
                        } else {
                            Log.e("AirpodAudioService", "controller is null");
                        }
                    } else if (keyCode2 == 87) {
                        controller.getTransportControls().skipToNext();
                        controller.dispatchMediaButtonEvent(new KeyEvent(0, 87));
                        controller.dispatchMediaButtonEvent(new KeyEvent(1, 87));
                    } else if (keyCode2 == 88) {
                        controller.getTransportControls().skipToPrevious();
                        controller.dispatchMediaButtonEvent(new KeyEvent(0, 88));
                        controller.dispatchMediaButtonEvent(new KeyEvent(1, 88));
                    }
                }
                // The press is also handed to the default MediaSessionCompat handling, whose
                // result is returned.
                return super.onMediaButtonEvent(intent);
            }
        });
        // Stream 3 is AudioManager.STREAM_MUSIC and flags 3 combine FLAG_HANDLES_MEDIA_BUTTONS and
        // FLAG_HANDLES_TRANSPORT_CONTROLS; activation lets the session receive button presses.
        this.mediaSession.setPlaybackToLocal(3);
        this.mediaSession.setFlags(3);
        this.mediaSession.setActive(true);
    }

    /**
     * Maps a stored action code: 1 pauseMedia, 2 playNext, 3 previousTrack on the controller, 4
     * and 5 adjustVolume with 0 or 1, 6 unlockScreen and then startVoiceCommand; any other code
     * does nothing.
     */
    private void dispatchAction(int action, MediaController mediaController) {
        if (action == 1) {
            DeviceControl.Companion.pauseMedia(mediaController);
        } else if (action == 2) {
            DeviceControl.Companion.playNext(mediaController);
        } else if (action == 3) {
            DeviceControl.Companion.previousTrack(mediaController);
        } else if (action == 4) {
            DeviceControl.Companion.adjustVolume(0, this);
        } else if (action == 5) {
            DeviceControl.Companion.adjustVolume(1, this);
        } else if (action == 6) {
            DeviceControl.Companion.unlockScreen(this);
            DeviceControl.Companion.startVoiceCommand();
        }
    }
}
