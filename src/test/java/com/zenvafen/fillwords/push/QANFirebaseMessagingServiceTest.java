/*
 * Robolectric tests of the push service. Each test feeds onMessageReceived a RemoteMessage built
 * from a Bundle and reads back what NotificationManager holds through Robolectric's shadow. A
 * message with a notification part is posted with its title and its body as big text, on the
 * notifications_channel channel, whose sound is null, and tapping it opens SplashScreenActivity.
 * An empty title is replaced by app_name, and nothing is posted for data-only messages or once
 * firebase_enabled is false. A channel that already exists keeps its name and importance. JUnit
 * builds a new instance per test, so each test gets a fresh service and manager.
 */
package com.zenvafen.fillwords.push;

import static com.zenvafen.fillwords.TestApp.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zenvafen.fillwords.R;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QANFirebaseMessagingServiceTest {

    private final QANFirebaseMessagingService service = Robolectric.setupService(QANFirebaseMessagingService.class);
    private final NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * A message as Firebase hands it over; a notification part only when a title or body is given.
     */
    private List<Notification> receive(String title, String body) {
        Bundle data = new Bundle();
        // Every message carries this data key, so receive(null, null) still delivers a message,
        // only one with no notification part.
        data.putString("score", "10");
        if (title != null || body != null) {
            // gcm.n.e set to "1" marks the bundle as a notification message for RemoteMessage; the
            // title and body keys are read from it only then.
            data.putString("gcm.n.e", "1");
            data.putString("gcm.n.title", title);
            data.putString("gcm.n.body", body);
        }
        service.onMessageReceived(new RemoteMessage(data));
        // Returns everything posted so far, not just this message's result; tests use get(0)
        // because each starts with none posted.
        return shadowOf(notificationManager).getAllNotifications();
    }

    @Test
    public void notificationMessageIsPostedAndOpensTheSplashScreen() {
        Notification notification = receive("New levels", "Ten new puzzles are waiting").get(0);

        assertEquals("New levels", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The body must arrive as EXTRA_BIG_TEXT, the extra a BigTextStyle sets, so long text can
        // expand in the shade.
        assertEquals("Ten new puzzles are waiting", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        String channelId = service.getString(R.string.notifications_channel);
        assertEquals(channelId, notification.getChannelId());
        // A null sound means the service created the channel silent.
        assertNull(notificationManager.getNotificationChannel(channelId).getSound());
        // getSavedIntent gives back the Intent the content PendingIntent wraps; its component must
        // be the splash screen.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void emptyTitleFallsBackToTheAppName() {
        Notification notification = receive("", "Come back and play").get(0);

        assertEquals(service.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void dataOnlyMessagesAndDisabledPushesPostNothing() {
        // With neither title nor body, no gcm.n keys are set, so the message is data-only and
        // nothing may be posted.
        assertTrue(receive(null, null).isEmpty());

        // commit() writes synchronously, so the disabled flag is in place before the next message
        // is handled.
        preferences().putBoolean("firebase_enabled", false).commit();
        assertTrue(receive("New levels", "Ten new puzzles are waiting").isEmpty());
    }

    @Test
    public void existingChannelKeepsItsSettings() {
        String channelId = service.getString(R.string.notifications_channel);
        // The channel exists before the first message, so the name and importance checked below
        // show whether the service left it as it was.
        notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Renamed by the user", NotificationManager.IMPORTANCE_LOW));

        receive("New levels", "Ten new puzzles are waiting");

        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        assertEquals("Renamed by the user", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
    }
}
