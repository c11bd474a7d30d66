/*
 * Turns Firebase Cloud Messaging notification payloads into a system notification while the app's
 * Firebase setting is on. onMessageReceived first sets up AppPreferences, because the service can
 * start with no activity running. It then checks the setting, creates the notification channel on
 * Android O and later, and builds a notification that opens SplashScreenActivity when tapped.
 * Messages that have no notification part are dropped.
 */
package com.zenvafen.fillwords.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvafen.fillwords.R;
import com.zenvafen.fillwords.settings.AppPreferences;
import com.zenvafen.fillwords.utils.TextUtils;
import com.zenvafen.fillwords.utils.Utils;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

public class QANFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Every notification is posted with this one id, so a new message replaces the one before it
     * instead of adding another.
     */
    private static final int NOTIFICATION_FIREBASE_ID = 35914;

    /**
     * Channels exist only from API 26, so older devices skip this step. The lookup makes sure the
     * channel is created just once. Setting the sound to null makes the channel silent.
     */
    private void validateChannel(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            final CharSequence name = context.getString(R.string.notifications_channel_name);
            final String channelName = context.getString(R.string.notifications_channel);
            if (notificationManager.getNotificationChannel(channelName) == null) {
                NotificationChannel channel = new NotificationChannel(channelName, name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        AppPreferences.getInstance().init(this);
        Utils.log("--- onMessageReceived");
        if (!AppPreferences.getInstance().isFirebaseEnabled()) {
            return;
        }

        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            // An empty or missing title falls back to the app name, so the notification never
            // shows without a heading.
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.app_name);
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            validateChannel(this);
            final String message = remoteMessage.getNotification().getBody();

            // The builder's channel id must match the one validateChannel created, or Android O
            // and later will not show the notification.
            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.notifications_channel))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentText(message);

            // Tapping the notification launches the splash screen, with any parents declared in
            // the manifest placed beneath it on the back stack.
            final Intent resultIntent = new Intent(this, SplashScreenActivity.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            // Adds the back stack for the Intent (but not the Intent itself)
            stackBuilder.addParentStack(SplashScreenActivity.class);

            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(resultIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across messages and
            // updates it in place.
            notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));

            notificationManager.notify(NOTIFICATION_FIREBASE_ID, notificationBuilder.build());
        }
    }
}
