/*
 * Builds a media-style notification with previous, play-or-pause and next buttons, and writes the
 * current title into a MediaSessionCompat each time one is built. Title, icon and tap target are
 * fixed at construction; buildNotification is called again whenever the channel text or the
 * playing state changes, and isForPlay picks the middle button. Each button is a PendingIntent
 * that starts the nested NotificationActionService with its own action string. That service passes
 * the same Intent unchanged to LocalBroadcastManager, so receivers in the app must filter on
 * exactly those action strings to react to button presses.
 */
package com.lanvanor.audioeverywheresdk;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

/**
 * Class to build the notification needed when the app is in background
 */

public class NotificationBuilder  implements Serializable {

    /**
     * These constants become the visible titles of the notification actions, not the Intent action
     * strings, which are separate literals inside buildNotification.
     */
    public static final String ACTION_PLAY = "action_play";
    public static final String ACTION_PAUSE = "action_pause";
    public static final String ACTION_NEXT = "action_next";
    public static final String ACTION_PREVIOUS = "action_previous";

    /**
     * Stays the same for the builder's lifetime and is used both as the content title and as
     * METADATA_KEY_TITLE, while the channel text changes on each call.
     */
    private String mNotificationTitle;
    /**
     * One drawable resource id serves twice: as the small icon and, decoded to a bitmap, as the
     * large icon.
     */
    private int mSmallIconId;
    /**
     * Activity class launched when the user taps the notification body.
     */
    private Class<?> mActivityToStart;

    public NotificationBuilder(String notificationTitle, int smallIconId, Class<?> activityToStart) {
        mNotificationTitle = notificationTitle;
        mSmallIconId = smallIconId;
        mActivityToStart = activityToStart;
    }

    /**
     * Builds the notification used by the SDK when the app is running in background
     * @param channelTitle The text shown in the notification
     * @param contextToUse Application or activity context
     * @param mediaSession The media session the notification is attached to
     * @param isForPlay if the notification will be shown for audio playing
     * @return The notification, or null when no text is given
     */
    public Notification buildNotification(String channelTitle, Context contextToUse,
            MediaSessionCompat mediaSession, boolean isForPlay) {
        Intent activityIntent;
        PendingIntent activityPendingIntent;
        Notification notification;
        NotificationCompat.Action playPauseAction = null;
        NotificationCompat.Action nextAction;
        NotificationCompat.Action previousAction;
        PendingIntent pendIntent;

        // A null channelTitle returns null without touching the media session; an empty string
        // still builds a full notification with empty text.
        if(channelTitle != null){

            activityIntent = new Intent(contextToUse.getApplicationContext(), mActivityToStart);
            // SINGLE_TOP plus CLEAR_TOP brings an existing instance of the activity to the front
            // instead of stacking a new copy on each tap.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_IMMUTABLE is required for apps targeting Android 12 or later; the request code
            // 0 is reused by every PendingIntent in this method.
            activityPendingIntent = PendingIntent.getActivity(contextToUse,
                    0,
                    activityIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            // True means audio is already playing, so the middle button offers pause; false offers
            // play.
            if(isForPlay){
                //Pause button
                Intent pauseIntent =
                        new Intent(contextToUse.getApplicationContext(), NotificationActionService.class)
                                .setAction("audioeverywhere.mediabutton.pause");
                pauseIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // These service PendingIntents share request code 0 and the same component, but
                // Intent matching compares the action, so each button keeps its own PendingIntent
                // instead of replacing the others.
                pendIntent = PendingIntent.getService(contextToUse, 0, pauseIntent,
                        PendingIntent.FLAG_IMMUTABLE);
                playPauseAction = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_pause, ACTION_PAUSE,
                        pendIntent).build();
            }
            else{
                //Play button
                Intent playIntent =
                        new Intent(contextToUse.getApplicationContext(), NotificationActionService.class)
                                .setAction("audioecverywhere.mediabutton.play");
                playIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pendIntent = PendingIntent.getService(contextToUse, 0, playIntent,
                        PendingIntent.FLAG_IMMUTABLE);
                playPauseAction = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_play, ACTION_PLAY,
                        pendIntent).build();
            }


            //Next button
            Intent nextIntent =
                    new Intent(contextToUse.getApplicationContext(), NotificationActionService.class)
                            .setAction("audioeveryhere.mediabutton.next");
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendIntentNext = PendingIntent.getService(contextToUse, 0, nextIntent,
                            PendingIntent.FLAG_IMMUTABLE);

            //Previous button
            Intent previousIntent =
                    new Intent(contextToUse.getApplicationContext(), NotificationActionService.class)
                            .setAction("audioeverywhere.mediabutton.previous");
            previousIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendIntentPrevious = PendingIntent.getService(contextToUse, 0, previousIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            nextAction = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_ff, ACTION_NEXT,pendIntentNext).build();
            previousAction = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_rew, ACTION_PREVIOUS, pendIntentPrevious).build();

            // A side effect on every non-null build: the session shows the fixed notification
            // title as its title and the channel text as its artist.
            mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, mNotificationTitle)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, channelTitle)
                    .build());

            // On Android 8 and later, the notification only appears if a channel with the id
            // "channel" has been registered with NotificationManager.
            notification = new NotificationCompat.Builder(contextToUse.getApplicationContext(), "channel")
                    .setContentTitle(mNotificationTitle)
                    .setContentText(channelTitle)
                    .setOnlyAlertOnce(true)
                    .setTicker(channelTitle)
                    .addAction(previousAction)
                    .addAction(playPauseAction)
                    .addAction(nextAction)
                    .setSmallIcon(mSmallIconId)
                    .setLargeIcon(BitmapFactory.decodeResource(contextToUse.getResources(), mSmallIconId))
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                                    .setMediaSession(mediaSession.getSessionToken())
                                    .setShowActionsInCompactView(0,1,2)
                    )
                    .setContentIntent(activityPendingIntent)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .build();

            // Setting the ongoing flag keeps the user from swiping the notification away while the
            // media controls are shown.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;

        } else {
            notification = null;
        }

        return notification;
    }

    /**
     * Service used to listen to the button actions from the notification used by the SDK
     */
    public static class NotificationActionService extends IntentService {

        /**
         * The system creates services through a public no-argument constructor; the simple class
         * name becomes the name of IntentService's worker thread.
         */
        public NotificationActionService() {
            super(NotificationActionService.class.getSimpleName());
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // Runs on IntentService's worker thread and sends the unchanged button Intent, action
            // string included, to local receivers in this process only.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }
}
