/*
 * Empty listener; enabling it lets AirpodAudioService list active media sessions.
 */
package com.selsalor.freepods.service;

import android.service.notification.NotificationListenerService;

public class NotificationListener extends NotificationListenerService {
    public NotificationListener() {
    }
}
