/*
 * Tests how AirpodAudioService handles media buttons. Setup lists the app's NotificationListener
 * as an enabled listener and starts the service twice, waiting each time for its keep-alive sound
 * to give the session a playback state. It then registers a second MediaSession whose controller's
 * binder is a dynamic proxy that records every call into calls. press hands an ACTION_MEDIA_BUTTON
 * intent straight to the framework callback behind the service's session, idles the main looper
 * and returns the recorded calls. Each test sets Prefs values first, because they decide which
 * action a key maps to.
 */
package com.selsalor.freepods.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.provider.Settings;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.selsalor.freepods.service.AirpodAudioService;
import com.selsalor.freepods.service.NotificationListener;
import com.selsalor.freepods.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The service's media button handling. Robolectric delivers no media button to a session and no
 * controller call to another app's session, so a press goes to the session's callback directly
 * and the player's controller records what reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class AirpodAudioServiceTest {
    private Application app;
    private MediaSession player;
    /**
     * Each entry is either an ISessionController method name such as "previous", or
     * "action/keyCode" for sendMediaButton, so "0/88" is the ACTION_DOWN of KEYCODE_MEDIA_PREVIOUS
     * and "1/88" its ACTION_UP.
     */
    private final List<String> calls = new ArrayList<>();
    private ServiceController<AirpodAudioService> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Android only lets an app list other apps' active sessions through MediaSessionManager
        // when one of its notification listeners is enabled, so this setting names
        // NotificationListener as enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationListener.class.getName());
        service = Robolectric.buildService(AirpodAudioService.class).create();
        // a second start command must leave a working media session
        service.startCommand(0, 1);
        // Each start plays the sound on its own thread, so the wait between the two starts keeps
        // them from overlapping.
        awaitKeepAliveSound();
        service.startCommand(0, 2);
        awaitKeepAliveSound();

        // another app's player becomes the active session
        player = new MediaSession(app, "player");
        MediaController controller = new MediaController(app, player.getSessionToken());
        // Giving the controller a foreign package makes the service treat it as another app's
        // player rather than its own session.
        shadowOf(controller).setPackageName("com.example.player");
        Class<?> binderType = Class.forName("android.media.session.ISessionController");
        // The proxy stands behind the controller, so calls that would cross to the session process
        // are recorded instead: sendMediaButton stores the event's action and key code from
        // args[1], and other interface methods store their name. Object methods such as hashCode
        // record nothing.
        ReflectionHelpers.setField(controller, "mSessionBinder", Proxy.newProxyInstance(
                binderType.getClassLoader(), new Class<?>[]{binderType}, (proxy, method, args) -> {
                    if (method.getName().equals("sendMediaButton")) {
                        KeyEvent event = (KeyEvent) args[1];
                        calls.add(event.getAction() + "/" + event.getKeyCode());
                    } else if (method.getDeclaringClass() == binderType) {
                        calls.add(method.getName());
                    }
                    // Boolean methods answer TRUE so the controller sees the call as accepted;
                    // every other method returns null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        // Adding the controller to the shadow session manager makes it one of the active sessions
        // the service can find.
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        ShadowLooper.idleMainLooper();
    }

    /** Each start plays the silent sound from a thread of its own: let it set the session's state. */
    private void awaitKeepAliveSound() throws InterruptedException {
        // Polls at most 100 times, 20 ms apart (2 s in all), until the service's session has a
        // playback state.
        for (int i = 0; i < 100; i++) {
            MediaSessionCompat session = ReflectionHelpers.getField(service.get(), "mediaSession");
            if (session.getController().getPlaybackState() != null) {
                break;
            }
            Thread.sleep(20);
        }
        // Waits a further 100 ms even when the state appeared at once, or after the 2 s ran out
        // without one.
        Thread.sleep(100);
    }

    @After
    public void tearDown() {
        service.destroy();
        player.release();
    }

    private List<String> press(int keyCode) {
        calls.clear();
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        MediaSessionCompat session = ReflectionHelpers.getField(service.get(), "mediaSession");
        // The compat session wraps a framework MediaSession; its mCallback handler holds the
        // MediaSession.Callback the compat library registered, and calling that is the only way a
        // press reaches the service here.
        Object handler = ReflectionHelpers.getField(session.getMediaSession(), "mCallback");
        MediaSession.Callback callback = ReflectionHelpers.getField(handler, "mCallback");
        callback.onMediaButtonEvent(intent);
        ShadowLooper.idleMainLooper();
        // Returns a copy so the clear() at the start of the next press cannot empty a list a test
        // still holds.
        return new ArrayList<>(calls);
    }

    @Test
    public void mapsSinglePressesToTheChosenActions() {
        Prefs.companion.putBoolean("action_settings", true);
        // With action_settings on and no action_prev stored, previous reaches the player both as a
        // skip-to-previous call and as the down and up key events.
        assertEquals(Arrays.asList("previous", "0/88", "1/88"), press(KeyEvent.KEYCODE_MEDIA_PREVIOUS));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        Prefs.companion.putInt("action_prev", 4);
        Prefs.companion.putInt("volume_down", 2);
        // Action 4 lowers the music stream by volume_down, so 10 becomes 8, and the player gets no
        // call at all.
        assertEquals(Collections.emptyList(), press(KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        Prefs.companion.putInt("action_prev", 5);
        // Action 5 raises the volume, here from 8 to 11.
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        Prefs.companion.putInt("action_prev", 6);
        // Action 6 starts a voice command activity and takes a wake lock that is still held
        // afterwards.
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(Intent.ACTION_VOICE_COMMAND, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // next and play/pause are pro-only: a user who is not activated gets nothing
        Prefs.companion.putInt("action_next", 3);
        assertEquals(Collections.emptyList(), press(KeyEvent.KEYCODE_MEDIA_NEXT));
        assertEquals(Collections.emptyList(), press(KeyEvent.KEYCODE_MEDIA_PAUSE));
    }

    @Test
    public void aSecondPressWithinTheDelayIsASinglePressWhileNotActivated() {
        Prefs.companion.putBoolean("action_settings", true);
        Prefs.companion.putBoolean("sw_action_double_prev", true);
        Prefs.companion.putInt("action_double_prev", 2);
        long before = System.currentTimeMillis();
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        // keyHistory keeps the last key pressed and a timestamp taken no earlier than the press.
        assertEquals(88, service.get().keyHistory.getKeyCode().intValue());
        assertTrue(service.get().keyHistory.getTime() >= before);
        // within action_delay (2 s), but the double press is pro-only: previous again
        assertEquals(Arrays.asList("previous", "0/88", "1/88"), press(KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        assertEquals(88, service.get().keyHistory.getKeyCode().intValue());
    }

    @Test
    public void withoutActionSettingsButtonsKeepTheirOwnMeaning() {
        // Without action_settings, next is forwarded as a next call plus its key events.
        assertEquals(Arrays.asList("next", "0/87", "1/87"), press(KeyEvent.KEYCODE_MEDIA_NEXT));
        // Play reaches the player as KEYCODE_MEDIA_PLAY_PAUSE (85) down and up, with no named
        // transport call.
        assertEquals(Arrays.asList("0/85", "1/85"), press(KeyEvent.KEYCODE_MEDIA_PLAY));
    }
}
