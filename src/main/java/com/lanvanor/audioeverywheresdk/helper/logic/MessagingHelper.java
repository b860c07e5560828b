package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Central location for managing the transmission and receipt of messages by the app
 */
public class MessagingHelper
{
    //region Intent action constants
    public static final String NEIGHBORS_UPDATED_ACTION = "com.lanvanor.audioeverywhere.neighborsUpdated";
    public static final String CHANNEL_LIST_UPDATED_ACTION = "com.lanvanor.audioeverywhere.channelListUpdated";
    public static final String SERVICE_STATE_CHANGED_ACTION = "com.lanvanor.audioeverywhere.serviceStateChanged";
    public static final String PLAYBACK_STATE_CHANGED_ACTION = "com.lanvanor.audioeverywhere.playbackStateChange";
    public static final String SCANNING_STARTED_ACTION = "com.lanvanor.audioeverywhere.scanServiceStarted";
    public static final String DEMO_MODE_ENABLED_ACTION = "com.lanvanor.audioeverywhere.demoModeEnabled";
    public static final String SKIP_SERVER_HEARTBEAT_DELAY_ACTION = "com.lanvanor.audioeverywhere.delaydisconnectaction";
    public static final String SKIP_SERVER_HEARTBEAT_MESSAGE_ACTION = "com.lanvanor.audioeverywhere.delaydisconnectmessage";
    public static final String SKIP_SERVER_SKIP_HEARTBEAT_MESSAGE_ACTION = "com.lanvanor.audioeverywhere.delayskipdisconnectmessage";
    public static final String UPDATE_CHANNEL_UI_ACTION = "com.lanvanor.audioeverywhere.updateChannelUI";
    public static final String OPEN_PA_ANNOUNCEMENT_ACTION = "com.lanvanor.audioeverywhere.openPAAnnouncement";
    public static final String CLOSE_PA_ANNOUNCEMENT_ACTION = "com.lanvanor.audioeverywhere.closePAAnnouncement";

    //endregion Intent action constants

    private Context mContext;

    /**
     * Sets the context to use for message sending and receiving
     * @param context Context to use
     */
    public void setContext(Context context) {
        // Stores the application context rather than the caller's, so this helper never keeps an
        // Activity alive. A null argument throws here.
        mContext = context.getApplicationContext();
    }


    /**
     * Sends a message to any receivers in the local scope
     * @param toSend Intent that includes any extras and action
     */
    public void sendMessageLocally(Intent toSend)
    {
        // Until setContext has been called, messages are silently dropped.
        if(mContext != null) {
            LocalBroadcastManager
                    .getInstance(mContext.getApplicationContext())
                    .sendBroadcast(toSend);
        }
    }

    /**
     * Registers a BroadcastReceiver to receive the app's state notifications in the local scope
     *
     * @param toRegister the receiver to register for notifications and to whom messages will
     *                   be delivered
     */
    public void registerNotificationReceiver(BroadcastReceiver toRegister)
    {
        if(mContext != null) {
            // This filter must list every action constant above. A new constant that is not added
            // here will never reach receivers registered through this method.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(NEIGHBORS_UPDATED_ACTION);
            intentFilter.addAction(CHANNEL_LIST_UPDATED_ACTION);
            intentFilter.addAction(SERVICE_STATE_CHANGED_ACTION);
            intentFilter.addAction(PLAYBACK_STATE_CHANGED_ACTION);
            intentFilter.addAction(SCANNING_STARTED_ACTION);
            intentFilter.addAction(DEMO_MODE_ENABLED_ACTION);
            intentFilter.addAction(SKIP_SERVER_HEARTBEAT_DELAY_ACTION);
            intentFilter.addAction(SKIP_SERVER_HEARTBEAT_MESSAGE_ACTION);
            intentFilter.addAction(SKIP_SERVER_SKIP_HEARTBEAT_MESSAGE_ACTION);
            intentFilter.addAction(UPDATE_CHANNEL_UI_ACTION);
            intentFilter.addAction(OPEN_PA_ANNOUNCEMENT_ACTION);
            intentFilter.addAction(CLOSE_PA_ANNOUNCEMENT_ACTION);

            final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                    .getInstance(mContext.getApplicationContext());

            // Only broadcasts sent within this process through LocalBroadcastManager are
            // delivered, never system-wide ones.
            localBroadcastManager.registerReceiver(toRegister, intentFilter);
        }
    }

    /**
     * Registers a BroadcastReceiver to receive media button actions in the local scope
     *
     * @param receiver the receiver to register for media button actions and to whom messages will
     *                   be delivered
     */
    public void registeRemotecontrolReceiver(BroadcastReceiver receiver) {
        if(mContext != null) {
            IntentFilter intentFilter = new IntentFilter();
            // Senders must use these exact literal strings. They are not shared with the constants
            // above, and registerNotificationReceiver does not include them.
            intentFilter.addAction("audioecverywhere.mediabutton.play");
            intentFilter.addAction("audioeveryhere.mediabutton.next");
            intentFilter.addAction("audioeverywhere.mediabutton.previous");
            intentFilter.addAction("audioeverywhere.mediabutton.pause");
            intentFilter.addAction("audioecverywhere.mediabutton.playpause");

            // mContext already holds the application context, so this is the same manager instance
            // the other methods use.
            LocalBroadcastManager.getInstance(mContext)
                    .registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Unregisters a previously registered BroadcastReceiver
     *
     * @param toUnregister the receiver to unregister
     */
    public void unregisterNotificationReceiver(BroadcastReceiver toUnregister)
    {
        // Does nothing without a context. Unregistering removes the receiver from all of its
        // filters, so this also undoes registeRemotecontrolReceiver.
        if(mContext != null) {
            LocalBroadcastManager
                    .getInstance(mContext.getApplicationContext())
                    .unregisterReceiver(toUnregister);
        }
    }
}
