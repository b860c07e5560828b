/*
 * Runs a subclass's pollInBackground on the AsyncTask thread pool, once right away on start and
 * then each time its private alarm broadcast arrives. The constructor builds the receiver for that
 * action and an immutable PendingIntent that broadcasts it. scheduleNextPoll arms a one-shot
 * alarm, so polling repeats only if scheduleNextPoll is called again. start registers the receiver
 * and stop cancels the alarm and unregisters it, with mIsRunning keeping the two paired.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;

public abstract class PollingService {
    private Context mContext;
    private final static String INTENT_ACTION_SHOULD_POLL = "pollingservice.intent.action.shouldpoll";

    private BroadcastReceiver mBroadcastReceiver;
    private PollingAsyncTask mPollingAsyncTask;
    private AlarmManager mAlarmManager;
    private PendingIntent mPendingIntent;
    private long mCurrentInterval;
    /**
     * Set to the wall-clock time on each start, so every new run gets a fresh value.
     */
    private long mId;
    private boolean mIsRunning;

    private static final String LOG_TAG = "PollingService";
    private AudioEverywhereResponseHandler mResponseHandler;

    private int mCurrentDeviceType;

    public PollingService(Context context, long timeInterval) {
        mContext = context;
        mCurrentInterval = timeInterval;

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPollingAsyncTask = new PollingAsyncTask();
                mPollingAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        };

        // Request code 0 with the same action yields the same PendingIntent each time, so
        // AlarmManager.cancel and set both act on this one alarm.
        mPendingIntent = PendingIntent.getBroadcast(context,0, new Intent(INTENT_ACTION_SHOULD_POLL), PendingIntent.FLAG_IMMUTABLE);

        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public long getId() {
        return mId;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * True only while running and the latest task is inside pollInBackground.
     */
    public boolean isUpdating() {
        return mIsRunning && mPollingAsyncTask != null && mPollingAsyncTask.isUpdating();
    }

    public void setResponseHandler(AudioEverywhereResponseHandler responseHandler) {
        mResponseHandler = responseHandler;
    }

    public AudioEverywhereResponseHandler getResponseHandler() {
        return mResponseHandler;
    }

    public void start() {
        Log.i(LOG_TAG, "start called");

        if (!mIsRunning) {
            mId = System.currentTimeMillis();
            // The receiver is registered before the first task runs, so an alarm armed by that
            // first poll is delivered.
            mContext.registerReceiver(mBroadcastReceiver, new IntentFilter(INTENT_ACTION_SHOULD_POLL), Context.RECEIVER_EXPORTED);
            mPollingAsyncTask = new PollingAsyncTask();
            mPollingAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            mIsRunning = true;
        }

    }

    public void forcePolling() {
        if (mIsRunning && !mPollingAsyncTask.isUpdating()) {
            // Cancelling the pending alarm keeps an alarm-driven poll from following close behind
            // this forced one.
            mAlarmManager.cancel(mPendingIntent);
            mPollingAsyncTask = new PollingAsyncTask();
            mPollingAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void stop() {
        Log.d(LOG_TAG, "stop called");

        if (mIsRunning) {
            mIsRunning = false;
            mAlarmManager.cancel(mPendingIntent);
            // Guarded by mIsRunning because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            mContext.unregisterReceiver(mBroadcastReceiver);
            mPollingAsyncTask = null;
        }
    }

    private class PollingAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set and cleared on the background thread around pollInBackground.
         */
        boolean mIsUpdating = false;

        @Override
        protected Void doInBackground(Void... voids) {
            if(!isCancelled()) {
                mIsUpdating = true;
                pollInBackground();
                mIsUpdating = false;
            }

            return null;
        }

        protected boolean isUpdating() {
            return mIsUpdating;
        }
    }

    public abstract void pollInBackground();

    public void scheduleNextPoll() {
        // The time is elapsed since boot, so wall-clock changes don't shift it; with an interval
        // of 5000 at elapsedRealtime 100000, the broadcast is due at 105000.
        Log.d(LOG_TAG,"Next poll scheduled for: " + mCurrentInterval);
        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + mCurrentInterval, mPendingIntent);
    }

    public int getCurrentDeviceType() {
        return mCurrentDeviceType;
    }

    public int getmCurrentDeviceType() {
        return mCurrentDeviceType;
    }

    public void setCurrentDeviceType(int mCurrentDeviceType) {
        this.mCurrentDeviceType = mCurrentDeviceType;
    }
}
