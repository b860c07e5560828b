/*
 * Runs a bound foreground audio service: once a client binds with its configuration extras, it
 * requests audio focus, posts a playback notification, and then either streams audio received over
 * UDP or loops a bundled demo resource. Binding calls startPlayback, which posts START_PLAYBACK to
 * a dedicated handler thread. There, RecvAudio starts a Producer thread that opens the socket,
 * sends periodic solicitations and lets CodecUtils process the incoming audio, while the handler
 * thread polls until the static running flag drops. setRunning is the only place that assigns that
 * flag; it also updates the media session, the shared "Running" preference, CodecUtils and audio
 * routing. Main-thread handlers re-check output devices every 250 ms and count delay ticks every
 * second, and either one can end playback through setRunning(false).
 */
package com.lanvanor.audioeverywheresdk.business.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.NotificationBuilder;
import com.lanvanor.audioeverywheresdk.business.model.RTPHeader;
import com.lanvanor.audioeverywheresdk.business.receivers.RemoteControlReceiver;
import com.lanvanor.audioeverywheresdk.business.utils.CodecUtils;
import com.lanvanor.audioeverywheresdk.business.utils.Oboe;
import com.lanvanor.audioeverywheresdk.helper.constants.Constants;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

public class PlaybackService extends Service {

	public final String LOG_TAG = "LocalPlaybackService";

	/**
	 * Used both as the foreground-service id and as the notification id, so notify, cancel and
	 * startForeground all act on the same notification.
	 */
	public static final int SERVICE_ID = 1234;
    public static final String WORKER_TAG = "PlaybackWorker";
	/**
	 * The msg.what value that PlaybackHandler maps to RecvAudio.
	 */
	static final int START_PLAYBACK = 0;
	/**
	 * Maximum packet size passed to CodecUtils.processIncomingAudio.
	 */
	static final int MAX_PACKET = 1500;
	/**
	 * Interval in milliseconds between output-device re-checks while running.
	 */
	static final int DEVICE_DISCONENCTION_TIME = 250;
	/**
	 * Interval in milliseconds of the delay-monitor tick, so the next two constants are counts of
	 * ticks, roughly seconds.
	 */
	static final int CYCLE_TIME = 1000;
	static final int WARNING_TIME = 3;
	static final int DISCONNECTION_TIME = 8;

	/**
	 * Static and read from the main thread, the playback handler thread and the Producer thread;
	 * the RecvAudio loop runs until it turns false.
	 */
	static boolean running = false;

	static boolean mSha1Encryption = false;

	WifiManager.WifiLock mWifiLock;

	PlaybackHandler mPlaybackHandler;
	ConnectivityManager mConnectivityManager;

	AudioManager mAudioManager;

	HandlerThread mPlaybackHandlerThread;

	/**
	 * Native socket handle from CodecUtils; 0 means no open socket, and close is skipped in that
	 * case.
	 */
	private int mSocket = 0;

	private boolean mInStereo, mUseLoudspeaker, mServiceIsOnDemoMode;

	private MediaPlayer mediaPlayer;

	private String
			mCurrentChannelName,
			mCurrentChannelImageURl,
			mCurrentDemoFile,
			mCurrentChannelKey;

	private MediaSessionCompat mediaSession;

	private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;

	BroadcastReceiver broadcastReceiver;

	private Messenger mMessenger;

	private NotificationBuilder mNotificationBuilder;

	/**
	 * Number of consecutive one-second ticks in which CodecUtils reported a positive delay; reset
	 * to 0 whenever playback starts or stops.
	 */
	private long delayTime = 0;

	private boolean mShouldContinuePlaying, updatingChannels = false;

	private Handler handler;

	private Runnable runnable, runnableStreamingCheck;

	private Handler handlerStreamingCheck;

	private boolean mEearpiecePresent = false;
	private boolean mBluetoothConnected = false;
	private boolean mAuxHeadsetConnected = false;


	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;

	/**
	 * Last output route chosen by setupStreamingRouting; it starts at 0, meaning no route yet, and
	 * is compared against Bluetooth A2DP to detect a headset going away.
	 */
	private int previousStreamingDevice;
	/**
	 * Set just before the routing code stops playback, so the nested setRunning(false) skips
	 * re-running routing and only clears this flag.
	 */
	private boolean deviceDisconnectionDetected;

	private ComponentName mReceiverComponentName;

	/**
	 * Static, so a value set through one binding stays for later solicitations; never null,
	 * because setTokenSolicitation maps null to an empty string.
	 */
	static String mTokenSolicitation = "";
	private NotificationChannel mNotificationChannel;

	@Override
	public IBinder onBind(Intent intent) {
        // getExtras() must be non-null here. The Messenger is needed later, because stopPlayback
        // and the focus listener send their start and stop messages through it.
        mMessenger = (Messenger) intent.getExtras().get("Messenger");
		String notificationString = intent.getStringExtra("listeningText");
		mCurrentChannelName = intent.getStringExtra("channelTitle");
		mCurrentChannelImageURl = intent.getStringExtra("ImageUrl");
		mCurrentChannelKey = intent.getStringExtra("channelKey");
		mInStereo = intent.getBooleanExtra("channelAudioType", true);
		mUseLoudspeaker = intent.getBooleanExtra("useLoudspeaker", Boolean.FALSE);
		mServiceIsOnDemoMode = intent.getBooleanExtra("demoMoeEnabled", false);
		mSha1Encryption = intent.getBooleanExtra("sha1Encryption", false);
		mCurrentDemoFile = intent.getStringExtra("demoFile");
		// Every setting is read before startPlayback runs, because binding itself starts playback
		// and that call reads the channel key, demo flag and notification builder.
		setTokenSolicitation(intent.getStringExtra("TokenSolicitation"));
		mNotificationBuilder = (NotificationBuilder) intent.getSerializableExtra("notificationFactory");
		// Pushes the encryption choice into CodecUtils before any audio is received.
		CodecUtils.setSha1Encryption(mSha1Encryption);
		
		this.startPlayback(notificationString);
		return new LocalBinder();
	}

	public void onCreate() {

		// Both listeners are created first, because startPlayback (reached from onBind) registers
		// the focus listener and RecvAudio registers the broadcast receiver.
		setupAudioFocusListener();
		setupBroadcastReceiver();

		// Create a HandlerThread that runs the playback loop
		mPlaybackHandlerThread = new HandlerThread("PlaybackHT",
				Process.THREAD_PRIORITY_FOREGROUND);
		// The thread must be started before getLooper(), which waits for the looper to exist;
		// RecvAudio blocks this thread for as long as playback lasts.
		mPlaybackHandlerThread.start();

		Looper looper = mPlaybackHandlerThread.getLooper();
		mPlaybackHandler = new PlaybackHandler(looper);

		// Grab the WiFilock
		WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		mWifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "PlaybackWifiLock");

		Context mContext = getApplicationContext();

		
		// The Wi-Fi lock is held for the whole service lifetime and released in onDestroy.
		mWifiLock.acquire();

		if (mAudioManager == null)
		{
			mAudioManager = (AudioManager) mContext
					.getSystemService(Context.AUDIO_SERVICE);
			// The remote-control receiver component serves both for the media session and for the
			// legacy media-button registration below, and onDestroy unregisters it.
			mReceiverComponentName = new ComponentName(getPackageName(), RemoteControlReceiver.class.getName());

			Intent mediaSessionIntent = new Intent(Intent.ACTION_USER_INITIALIZE);
			PendingIntent mediaSessionPendingIntent = PendingIntent.getBroadcast
					(getApplicationContext(),
							0,
							mediaSessionIntent,
							PendingIntent.FLAG_IMMUTABLE);


			mediaSession = new MediaSessionCompat
					(mContext,
							"PlayerService",
							mReceiverComponentName,
							mediaSessionPendingIntent);

			// Tell the media session that it'll catch anything that gets to it
			mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

			mediaSession.setCallback(new MediaSessionCallback());

			// The session starts paused with only play and skip actions; setRunning swaps these to
			// playing with pause when streaming begins.
			mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
					.setState(PlaybackStateCompat.STATE_PAUSED, 0, 0.0f)
					.setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
					.build());


			mAudioManager.registerMediaButtonEventReceiver(mReceiverComponentName);

			Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
			mediaButtonIntent.setComponent(mReceiverComponentName);

			PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
					0,
					mediaButtonIntent,
					PendingIntent.FLAG_IMMUTABLE);

			// Media-button presses are delivered as broadcasts to RemoteControlReceiver, and
			// session transport controls go to MediaSessionCallback.
			mediaSession.setMediaButtonReceiver(mediaPendingIntent);
		}

		if (mConnectivityManager == null) // this happens once
			mConnectivityManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);

		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A proximity wake lock, created but not acquired here; setupStreamingRouting holds it
		// only while audio plays through the earpiece.
		wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Listen:PlaybackService");

		//Injects
		ExxtractorConnection.getComponent().inject(this);
		mMessagingHelper.setContext(getBaseContext());

        SharedPreferences settings = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Clears any stale running state and pending PlaybackWorker jobs left by an earlier
        // instance before new playback can start.
        editor.putBoolean("Running", false);
        editor.apply();

        WorkManager.getInstance(PlaybackService.this).cancelAllWorkByTag(WORKER_TAG);

	}

	@Override
	public void onDestroy() {
		Log.i(LOG_TAG, "Service Destroyed");

		// Resets the native queue before the running flag is cleared below.
		Oboe.destroyQueue();
		

        SharedPreferences settings = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("Running", false);
        editor.apply();

        WorkManager.getInstance(PlaybackService.this).cancelAllWorkByTag(WORKER_TAG);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(SERVICE_ID);

        // Called while mediaSession and mAudioManager are still alive, because setRunning(false)
        // updates the session state and audio mode; releasing them first would break it.
        setRunning(false);
		mediaSession.release();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mAudioManager.unregisterMediaButtonEventReceiver(mReceiverComponentName);
		mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
		mOnAudioFocusChangeListener = null;
		// Quits the playback looper; any START_PLAYBACK message still queued is dropped.
		mPlaybackHandlerThread.quit();
		mWifiLock.release();

		// Both handlers are created lazily, so either may still be null if playback never started.
		if (handler != null){
			handler.removeCallbacks(runnable);
		}

		if (handlerStreamingCheck != null){
			handlerStreamingCheck.removeCallbacks(runnableStreamingCheck);
		}

		releaseProximityWakeLock();

		super.onDestroy();
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		// Start requests do not configure playback, because all configuration arrives through
		// onBind.
		return START_STICKY_COMPATIBILITY;
	}

	public void setTokenSolicitation(String solicitation){
		mTokenSolicitation = ( ( solicitation == null ) ? "" : solicitation );
	}

	public boolean isUpdatingChannels() {
		return updatingChannels;
	}

	public void setUpdatingChannels(boolean updChannels) {
		updatingChannels = updChannels;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Routing is re-evaluated and the 250 ms device check restarted on every call, except the one
	 * call made after a device disconnection. Example: a Bluetooth headset is removed, routing
	 * sets the flag and stops playback, and this call then only clears the flag instead of
	 * recursing into routing.
	 */
	public void setRunning(boolean running) {

		if(!deviceDisconnectionDetected) {
			setupStreamingRouting();
			setupStreamingRoutingCheck();
		} else {
			deviceDisconnectionDetected = Boolean.FALSE;
		}

        SharedPreferences settings = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Mirrors the running state into the shared preferences file, which onCreate and onDestroy
        // also reset to false.
        editor.putBoolean("Running", running);
        editor.apply();

		if(running) {
			mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
					.setState(PlaybackStateCompat.STATE_PLAYING, 0, 1.0f)
					.setActions(PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
					.build());
			//Blocks the thread briefly
			try{
				Thread.sleep(500);
			} catch (Exception e) {
				Log.i(LOG_TAG, "Error while blocking the thread", e);
			}
		} else {
			//Request Oboe to flush all packages in the queue
			Oboe.setHeadsetDisconnected();
			mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
					.setState(PlaybackStateCompat.STATE_PAUSED, 0, 0)
					.setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
					.build());
			releaseProximityWakeLock();

			mAudioManager.setMode(AudioManager.MODE_NORMAL);
			// Leaving playback restores the normal audio mode and the loudspeaker, undoing the
			// in-call or communication modes chosen by routing.
			mAudioManager.setSpeakerphoneOn(true);
		}

		PlaybackService.running = running;
		// The static flag is set after the routing and session updates, so RecvAudio's loop sees
		// the change only at this point.
		CodecUtils.setRunning(running);

		// In demo mode the player is paused, and the delay counter reset, whenever this method is
		// called, whether the new state is true or false.
		if (mServiceIsOnDemoMode) {
			delayTime = 0;
			if (mediaPlayer != null) {
				mediaPlayer.pause();
				// Abandon the Audio Focus
				mAudioManager
						.abandonAudioFocus(mOnAudioFocusChangeListener);
			}
		}
	}

	/**
	 * Keeps one periodic check at a time: any earlier runnable is removed before a new one is
	 * posted. The check reschedules itself every 250 ms while running and stops once running is
	 * false.
	 */
	private void setupStreamingRoutingCheck() {

		if(handlerStreamingCheck == null) {
			handlerStreamingCheck = new Handler();
		} else {
			handlerStreamingCheck.removeCallbacks(runnableStreamingCheck);
		}

		runnableStreamingCheck = new Runnable() {
			public void run() {
				if (running) {
					setupStreamingRouting();
					handlerStreamingCheck.postDelayed(this, DEVICE_DISCONENCTION_TIME);
				} else {
					handlerStreamingCheck.removeCallbacks(runnableStreamingCheck);
				}
			}
		};

		handlerStreamingCheck.postDelayed(runnableStreamingCheck, DEVICE_DISCONENCTION_TIME);
	}

	/**
	 * Picks an output route in priority order: Bluetooth A2DP first, then wired or HDMI eARC
	 * outputs, then the earpiece or loudspeaker. Device detection only runs on API 23 and above;
	 * below that the three flags keep their earlier values.
	 */
	private void setupStreamingRouting() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			mEearpiecePresent = false;
			mAuxHeadsetConnected = false;
			mBluetoothConnected = false;

			SharedPreferences settings = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
			// The stored preference overrides the useLoudspeaker value that came with the bind
			// intent.
			mUseLoudspeaker = settings.getBoolean("ShouldUseLoudspeaker", false);

			AudioDeviceInfo[] adi = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
			for (int i = 0; i < adi.length; i++) {
				switch (adi[i].getType()) {
					case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
						mEearpiecePresent = true;
						break;
					case AudioDeviceInfo.TYPE_WIRED_HEADSET:
					case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
					// HDMI eARC is counted with the wired outputs.
					case AudioDeviceInfo.TYPE_HDMI_EARC:
						mAuxHeadsetConnected = true;
						break;
					case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
						mBluetoothConnected = true;
						break;
				}
			}
		}

		/*Check if bluetooth is connected*/
		if(mBluetoothConnected){
			// Bluetooth playback keeps the normal audio mode.
			mAudioManager.setBluetoothScoOn(true);
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
			previousStreamingDevice = AudioDeviceInfo.TYPE_BLUETOOTH_A2DP;

			/*Route to auxiliary headset*/
		} else if(mAuxHeadsetConnected) {
			// Wired output switches to in-call mode with the speakerphone off.
			mAudioManager.setSpeakerphoneOn(false);
			mAudioManager.setBluetoothScoOn(false);
			mAudioManager.setMode(AudioManager.MODE_IN_CALL);
			previousStreamingDevice = AudioDeviceInfo.TYPE_WIRED_HEADSET;

			/*Route to speaker/ear piece*/
		} else {
			// Reached when neither Bluetooth nor a wired output remains. If the previous route was
			// Bluetooth A2DP, the headset has gone away, so playback is stopped instead of
			// silently moving to the speaker.
			if (previousStreamingDevice != 0 && previousStreamingDevice == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
				//There is a deviceDisconnectionDetected
				deviceDisconnectionDetected = Boolean.TRUE;
				stopPlayback(Message.obtain());
			}

			// Route to ear piece?
			if (mEearpiecePresent && !mUseLoudspeaker) {
				// The loop body always runs at least once, because audioModeTime starts at 0. It
				// then retries every 50 ms until the mode reads back as in-communication or 2000
				// ms have passed, which allows at most 40 attempts.
				int audioModeTime = 0;
				int timeForVerification = 50;
				while (audioModeTime == 0 || (mAudioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION && audioModeTime < 2000)) {
					mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					mAudioManager.setSpeakerphoneOn(false);
					previousStreamingDevice = AudioDeviceInfo.TYPE_BUILTIN_EARPIECE;
					try {
						Thread.sleep(timeForVerification);
						audioModeTime += timeForVerification;
					} catch (Exception e) {
						Log.i(LOG_TAG, "Error while blocking the thread", e);
					}
				}
			} else {
				// Route to Loud Speaker
				previousStreamingDevice = AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
			}
		}

		// The proximity wake lock turns the screen off while the phone is held to the ear. It is
		// held only for earpiece playback while running, and released in every other case.
		if (running && mEearpiecePresent &&
				!mBluetoothConnected && !mAuxHeadsetConnected && !mUseLoudspeaker) {
			if(wakeLock == null || !wakeLock.isHeld()){
				wakeLock.acquire();
			}
		} else {
			releaseProximityWakeLock();
		}
	}

	private void releaseProximityWakeLock() {

		if(wakeLock !=null && wakeLock.isHeld()){
			wakeLock.release();
		}

	}

	/**
	 * Starts the one-second delay monitor, replacing any earlier runnable. Example: if CodecUtils
	 * reports a positive delay on eight consecutive ticks, delayTime goes from 1 to 8, the warning
	 * broadcast fires at 3, and playback stops at 8. A single tick with zero delay resets the
	 * count and sends the skip broadcast.
	 */
	private void setupNotifications() {

		if(handler == null) {
            handler = new Handler();
        } else {
            handler.removeCallbacks(runnable);
        }

        runnable = new Runnable() {
            public void run() {
                // In demo mode the count never grows, so the warning and disconnect steps cannot
                // trigger.
                if (getDelayTime() > 0 && !mServiceIsOnDemoMode) {
                    delayTime++;
                } else {
                    delayTime = 0;
                    Intent intent = new Intent("com.lanvanor.audioeverywhere.delayskipdisconnectmessage");
					mMessagingHelper.sendMessageLocally(intent);
                }

                //Three seconds delay
                if (delayTime == WARNING_TIME && isRunning()) {
                    Intent intent = new Intent("com.lanvanor.audioeverywhere.delaydisconnectmessage");
					mMessagingHelper.sendMessageLocally(intent);
                }

                //Eight seconds disconnection
                if (delayTime >= DISCONNECTION_TIME && isRunning()) {
                    delayTime = 0;
                    // This is the only branch that does not reschedule, so the monitor ends after
                    // a delay disconnection; while playback is stopped it keeps ticking.
                    handler.removeCallbacks(runnable);
                    setRunning(false);
                    Intent intent = new Intent("com.lanvanor.audioeverywhere.delaydisconnectaction");
					mMessagingHelper.sendMessageLocally(intent);
                } else {
                    handler.postDelayed(this, CYCLE_TIME);
                }
            }
        };

        handler.postDelayed(runnable, CYCLE_TIME);

	}

	public void setCurrentChannelImageURl(String mCurrentChannelImageURl) {
		this.mCurrentChannelImageURl = mCurrentChannelImageURl;
	}

	public boolean isInStereo() {
		return this.mInStereo;
	}

	public void setmInStereo(boolean mInStereo) {
		this.mInStereo = mInStereo;
	}

	public boolean ismUseLoudspeaker() {
		return mUseLoudspeaker;
	}

	public void setmUseLoudspeaker(boolean mUseLoudspeaker) {
		this.mUseLoudspeaker = mUseLoudspeaker;
	}

	public void setmServiceIsOnDemoMode(boolean mServiceIsOnDemoMode) {
		this.mServiceIsOnDemoMode = mServiceIsOnDemoMode;
	}

	public void setCurrentDemoFile(String currentDemoFile) {
		this.mCurrentDemoFile = currentDemoFile;
	}

	/**
	 * Any exception from CodecUtils is reported as zero delay, which resets the delay counter on
	 * that tick.
	 */
	public int getDelayTime() {
		try {
			return CodecUtils.getDelayTime();
		} catch (Exception e) {
			return 0;
		}
	}

	private void setupAudioFocusListener() {
		mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
			public void onAudioFocusChange(int focusChange) {
				Message msg = Message.obtain();
				switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					// A START_STREAMING message is sent only when mShouldContinuePlaying is set;
					// the volume is restored to full on every focus gain.
					if (mShouldContinuePlaying) {
						mShouldContinuePlaying = false;
						msg.arg1 = Constants.START_STREAMING;

						// Inform the Activity that we gained Focus
						try {
							mMessenger.send(msg);
						} catch (RemoteException e) {
							Log.e(LOG_TAG, "error sending the message to the activity to start the streaming", e);
						}
					}
					if (mediaPlayer != null) {

						mediaPlayer.setVolume(1.0f, 1.0f);
					}

					break;

				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					if (mediaPlayer != null) {

						// Ducking mutes only the demo MediaPlayer; the streamed audio is not
						// affected here.
						mediaPlayer.setVolume(0f, 0f);
					}
					break;

				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				case AudioManager.AUDIOFOCUS_LOSS:

					// Both temporary and permanent focus loss stop playback through the same path
					// as a device disconnection.
					stopPlayback(msg);
					break;

				}
			}
		};
	}

	private void setupBroadcastReceiver() {

		// Act on NETWORK CONNECTIVITY CHANGE
		broadcastReceiver = new BroadcastReceiver() {

			public void onReceive(Context context, Intent intent) {

				// Only a broadcast that carries EXTRA_NO_CONNECTIVITY set to true stops playback;
				// other connectivity changes are ignored.
				if (intent.getBooleanExtra(
						ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {

					setRunning(false);

				}
			}
		};
	}

	/**
	 * Nothing happens unless audio focus is granted. setRunning(true), the foreground start, the
	 * delay monitor and the worker run only when a notification can be built and playback is not
	 * already running; a second call while running just re-posts the notification.
	 */
	public void startPlayback(String notificationPlayback) {

		// request audio focus for playback, this registers the afChangeListener
		int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
				// use the music stream.
				AudioManager.STREAM_MUSIC,
				// Request permanent focus
				AudioManager.AUDIOFOCUS_GAIN);

		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

			mediaSession.setActive(true);

			updateRemoteControlKeys();
			// Sets the notification
			Notification notification = getNotificationForPlayback(notificationPlayback);
			if (notification != null) {

				if(!running) {
					//Sets the notification channel, as it is a requirement for the platform
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationChannel == null) {
						// The channel is created at most once per service instance, because
						// mNotificationChannel is checked first.
						String CHANNEL_ID = "channel";
						CharSequence name = "channel";
						int importance = NotificationManager.IMPORTANCE_DEFAULT;

						mNotificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);

                        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        mNotificationManager.createNotificationChannel(mNotificationChannel);
                    }

                    delayTime = 0;
                    // running must be true before START_PLAYBACK is handled; otherwise RecvAudio's
                    // wait loop would exit at once.
                    setRunning(true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On API 29 and above the service declares the media-playback foreground
                        // type.
                        startForeground(SERVICE_ID,
                                notification,
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                    } else {
                        startForeground(SERVICE_ID, notification);
                    }

                    setupNotifications();
                    notifyStreamingStatus(notification);

                    //Schedule the playback worker
                    OneTimeWorkRequest.Builder playbackWorker = new OneTimeWorkRequest.Builder(PlaybackWorker.class)
                            .addTag(WORKER_TAG);

                    // The worker is tagged so that onCreate and onDestroy can cancel it with
                    // cancelAllWorkByTag.
                    WorkManager.getInstance(PlaybackService.this).enqueue(playbackWorker.build());

				} else {
					notifyStreamingStatus(notification);
				}
			} else {
				Log.w(LOG_TAG,
						"Notification builder was not initialized; if you want notifications you must set the builder first");
			}

			// The stream path only queues work on the playback thread, so this method returns at
			// once.
			if (!mServiceIsOnDemoMode) {
				// Queue the stream
				mPlaybackHandler.sendEmptyMessage(START_PLAYBACK);
			} else {
				// Handle the demo mode
				int resourceId = Integer.parseInt(mCurrentDemoFile);

				// mCurrentDemoFile must hold a decimal resource id, because parseInt throws
				// otherwise. Any earlier player is released before a new looping one is created.
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}

				mediaPlayer = MediaPlayer.create(this, resourceId);
				mediaPlayer.setLooping(true);
				mediaPlayer.start();

			}

		}
	}

	/**
	 * Sends STOP_STREAMING to the client and then clears running. If sending fails with a
	 * RemoteException, the setRunning(false) call is skipped.
	 */
	private void stopPlayback(Message message) {
		// Inform the activity that we lost focus
		message.arg1 = Constants.STOP_STREAMING;
		try {
			mMessenger.send(message);
            setRunning(false);
		} catch (RemoteException e) {
			Log.e(LOG_TAG, "error sending the message to the activity to stop streaming", e);
		}

	}

	private void notifyStreamingStatus(Notification notification) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(SERVICE_ID, notification);

	}

	/**
	 * In demo mode the image field is treated as a local file path and decoded on the calling
	 * thread; otherwise it is downloaded on the AsyncTask pool.
	 */
	private void updateChannelImageFromURL() {
		if (!mServiceIsOnDemoMode) {
			new BitmapLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurrentChannelImageURl);
		} else {
			BitmapFactory.decodeFile(mCurrentChannelImageURl);
		}

	}

	private void updateRemoteControlKeys() {

		updateChannelImageFromURL();
		
	}

	// Handler running on the playback thread
	private final class PlaybackHandler extends Handler {
		/**
		 * Messages other than START_PLAYBACK are ignored. Because RecvAudio blocks the looper, a
		 * second start request waits until the current session has ended.
		 */
		PlaybackHandler(Looper loop) {
			super(loop);
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case START_PLAYBACK:
				RecvAudio();
				break;

			default:
				break;
			}
		}
	}

	class Producer implements Runnable {

		/**
		 * Created with each Producer, so each streaming session gets a fresh header object.
		 */
		RTPHeader rtpHeader = new RTPHeader();

		@Override
		public void run() {
		    Runnable runnable;

			// On failure the handle is reset to 0, so the steps below still run and the close call
			// is skipped.
			mSocket = CodecUtils.openUDPSocket(Constants.UDP_PORT, 200);

			if (mSocket < 0) {
				Log.e(LOG_TAG, "Error while creating socket for streaming");
				mSocket = 0;
			}

			//Send Solicitation packets to the server
			runnable = new Runnable() {
				@Override
				public void run() {
					Log.d(LOG_TAG, "Sending heartbeat to the server!");
					CodecUtils.sendSolicitation(Constants.UDP_PORT, mSocket, mCurrentDemoFile, mTokenSolicitation);
					heartbeatHandler.postDelayed(this, HEARTBEAT_TIME);
				}
			};

			// The first solicitation is sent at once and then repeated every HEARTBEAT_TIME
			// milliseconds on the main-thread handler, for as long as processIncomingAudio has not
			// returned.
			heartbeatHandler.post(runnable);

			CodecUtils.processIncomingAudio(mCurrentChannelKey, mSocket, MAX_PACKET);

			// The heartbeat must be removed once receiving ends; otherwise solicitations would
			// keep going out on a closed or zero socket.
			heartbeatHandler.removeCallbacks(runnable);

            // A zero result from validateUIUpdate ends playback and marks the channel list as
            // needing an update, after telling the UI through a local broadcast.
            if ( CodecUtils.validateUIUpdate() == 0 ) {
                Intent intent = new Intent("com.lanvanor.audioeverywhere.updateChannelUI");
				mMessagingHelper.sendMessageLocally(intent);
                setRunning(false);
                setUpdatingChannels(true);
            }

			Log.d(LOG_TAG, "Stopped!");

			delayTime = 0;

			if (mSocket != 0) {
				Log.d(LOG_TAG, "Closing socket " + mSocket);
				CodecUtils.closeUDPSocket(mSocket);
				mSocket = 0;
			}


			// The native queue is stopped and destroyed only after the socket is closed, as the
			// last step of each session.
			Oboe.stopPlaybackFromCurrentQueue();
			Oboe.destroyQueue();
		}
	}

	private class BitmapLoader extends AsyncTask<String, String, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {

            Bitmap toUse = null;

            if (params.length > 0 && params[0] != null) {
                try {
                    toUse = BitmapFactory.decodeStream((InputStream) new URL(params[0]).getContent());
                } catch (MalformedURLException mue) {
                    Log.e(LOG_TAG, "The image URL was not formed correctly", mue);
                } catch (IOException ioe) {
                    Log.e(LOG_TAG, "Image was not downloaded correctly", ioe);
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Can not connect to the given URL", e);
                }
            }

			return toUse;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
		}

	}

	/**
	 * Returns null when no builder came with the bind intent, which makes startPlayback skip the
	 * foreground start. The last argument is TRUE here and FALSE in updateNotificationForPause.
	 */
	public Notification getNotificationForPlayback(String notificationPlayback) {
		if (mNotificationBuilder != null) {
			return mNotificationBuilder.buildNotification(notificationPlayback,
                    getBaseContext(), 
                    mediaSession, 
                    Boolean.TRUE);
		}
		return null;
	}

	public void updateNotificationForPause(String notificationPlayback) {
		if (mNotificationBuilder != null) {
            NotificationManager notificationManager = 
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            
            // Re-posting under SERVICE_ID replaces the current playback notification in place.
            notificationManager.notify(SERVICE_ID,
                    mNotificationBuilder.buildNotification(notificationPlayback,
                            getBaseContext(),
                            mediaSession,
                            Boolean.FALSE));
        }
	}

	/**
	 * The notification is rebuilt before the channel fields change, and the image is reloaded
	 * afterwards from the new URL.
	 */
	public void updateNotificationAndLockScreen(String notificationText, String channelTitle, String imageURL) {
		Notification currentNotification = this.getNotificationForPlayback(notificationText);
		if (currentNotification != null) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(SERVICE_ID, currentNotification);
		}
		mCurrentChannelName = channelTitle;
		mCurrentChannelImageURl = imageURL;
		this.updateRemoteControlKeys();
	}

	/**
	 * Turns media-session transport controls into local broadcasts, each with its own action
	 * string, all addressed to NotificationBuilder.NotificationActionService.
	 */
	public class MediaSessionCallback extends MediaSessionCompat.Callback {

		@Override
		public void onPlay() {
            Intent mNotificationActionIntent = new Intent(getApplicationContext(),
                    NotificationBuilder.NotificationActionService.class)
                    .setAction("audioecverywhere.mediabutton.play");

            mNotificationActionIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            mMessagingHelper.sendMessageLocally(mNotificationActionIntent);
		}

		@Override
		public void onPause() {

            Intent mNotificationActionIntent = new Intent(getApplicationContext(),
                    NotificationBuilder.NotificationActionService.class)
                    .setAction("audioeverywhere.mediabutton.pause");

            mNotificationActionIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mMessagingHelper.sendMessageLocally(mNotificationActionIntent);

		}

		@Override
		public void onSkipToNext() {

            Intent mNotificationActionIntent = new Intent(getApplicationContext(),
                    NotificationBuilder.NotificationActionService.class)
                    .setAction("audioeveryhere.mediabutton.next");

            mNotificationActionIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mMessagingHelper.sendMessageLocally(mNotificationActionIntent);

		}

		@Override
		public void onSkipToPrevious() {

            Intent mNotificationActionIntent = new Intent(getApplicationContext(),
                    NotificationBuilder.NotificationActionService.class)
                    .setAction("audioeverywhere.mediabutton.previous");

            mNotificationActionIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mMessagingHelper.sendMessageLocally(mNotificationActionIntent);

		}

	}

	/**
	 * Scales the CodecUtils count by 1000; for example, a count of 3 is returned as 3000.
	 */
	public int getPackagesOnQueue() {

		return (CodecUtils.getPackagesOnQueue()) * 1000;
	}

	public long getJitter() {
		return CodecUtils.getJitter();

	}

	public long getPA() {
		return CodecUtils.getPA();
	}

	/**
	 * Created with no explicit looper, so it uses the looper of the thread that constructs the
	 * service, and the Producer posts its heartbeat there rather than on its own thread.
	 */
	private Handler heartbeatHandler = new Handler();
	/**
	 * Interval in milliseconds between solicitation packets.
	 */
	static final int HEARTBEAT_TIME = 300000; //05 minutes
	/**
	 * Last value of getPA() seen by RecvAudio; it starts at 0 and decides which announcement
	 * broadcast to send when the value changes.
	 */
	private int mIsPA = 0;

	/**
	 * Runs on the playback handler thread and blocks it for the whole session. It starts the
	 * Producer, then polls every 10 ms until running turns false, and finally cleans up the
	 * receiver and audio focus.
	 */
	public void RecvAudio() {

        // The engine is set up with the current stereo choice before the Producer starts sending
        // data into the queue.
        Oboe.initializeOboeEngine(mInStereo);

		//Reset the decoder when there is a re-connection
		CodecUtils.resetDecoder();

		// A new Producer thread is created for each session, at maximum priority.
		Thread mProducerThread = null;

		Producer pro = new Producer();
		mProducerThread = new Thread(pro, "Producer");
		mProducerThread.setPriority(Thread.MAX_PRIORITY);

		IntentFilter mNetworkStateFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered for this session only; it is unregistered after the wait loop, and an
		// IllegalArgumentException is caught if it was no longer registered.
		registerReceiver(broadcastReceiver, mNetworkStateFilter);

		mProducerThread.start();

		Intent intent;

		// The change check in the loop misses a session that starts with mIsPA already 1 from a
		// previous session, so this sends the open broadcast up front in that case.
		if (mIsPA == getPA() && getPA() == 1){
            intent = new Intent("com.lanvanor.audioeverywhere.openPAAnnouncement");
			mMessagingHelper.sendMessageLocally(intent);
        }

		while (running) {
			if (mIsPA != getPA()) {
				mIsPA = (int) getPA();
				// A change to 0 sends the close broadcast; any other value sends the open
				// broadcast.
				intent = new Intent(mIsPA == 0 ? 
					"com.lanvanor.audioeverywhere.closePAAnnouncement" : "com.lanvanor.audioeverywhere.openPAAnnouncement");
				mMessagingHelper.sendMessageLocally(intent);
			}
			try {
				Thread.sleep(10);
			} catch (Exception e) {
				Log.i(LOG_TAG, "Error while blocking the thread", e);
			}
		}

        // A close broadcast is always sent when the session ends, so the announcement view closes
        // even if the value was still non-zero.
        intent = new Intent("com.lanvanor.audioeverywhere.closePAAnnouncement");
		mMessagingHelper.sendMessageLocally(intent);

		try{
			unregisterReceiver(broadcastReceiver);
		} catch (IllegalArgumentException e) {
			Log.i(LOG_TAG, "Error while unregister receiver", e);
		}

		// Focus is abandoned here as well as in onDestroy, so each finished session gives up
		// focus.
		mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
	}

	public void setChanneltitle(String channelTitle) {
		mCurrentChannelName = channelTitle;
	}

	public void setChannelKey(String channelKey) {
		mCurrentChannelKey = channelKey;
	}

	/**
	 * The binder returned from onBind; a local client uses it to call this service's public
	 * methods directly.
	 */
	public class LocalBinder extends Binder {
        public PlaybackService getService() {
            // Return this instance of LocalService so clients can call public methods
            return PlaybackService.this;
        }
    }

	@Inject
	protected MessagingHelper mMessagingHelper;

}
