package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;
import com.lanvanor.audioeverywheresdk.helper.constants.Constants;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * Class to implement the JMDNS service discovery.
 * 
 *
 */
public class JmdnsService {

	// Lock that allows the application to receive multicast packets
	private WifiManager.MulticastLock mMulticastLock;

	private static final String MULTICAST_TAG = "Jmdns";

	private JmDNS mJmdns = null;

	private static final String LOG_TAG = "JmdnsService";

	// Discovered mdns services
	private Map<String, ServiceInfo> mServices;

	private String mServiceType = Constants.AVAHI_SERVICE_TYPE;

	private AudioEverywhereResponseHandler mResponseHandler;

	private ServiceListener mServiceListener;

	private Context mContext;

	/**
	 * Converts the scan timeout from seconds. A timeout of 10 sleeps 10 * 1000 = 10000 ms.
	 */
	private static int ONE_SECOND_ON_MS = 1000;

	private int mScanningTimeOut;

	private boolean mIsRunning;

    private FlushingAsyncTask mCurrentFlushingAsyncTask;

	private boolean mScanOverEthernet;

    /**
     * The no-argument constructor binds this handler to the Looper of the constructing thread.
     * Build this object on the main thread so that listener results and failure callbacks run
     * there.
     */
    private Handler mMainThreadHandler = new Handler();

    // Whether the jmdns instance is currently being cleaned up
    private boolean mServiceIsCleaning;

    // Cleanup that the last stop on the main thread left running
    private Thread mCleanupThread;

	/**
	 * Milliseconds that each JmDNS service-info request may wait.
	 */
	private static final int   SERVICE_RESOLVE_INFO_TIMEOUT = 5000;

    private JmdnsServiceHandler mJmdnsHandler;

	public boolean isServiceIsCleaning() {
		return mServiceIsCleaning;
	}

	public JmdnsServiceHandler getHandler() {
		return mJmdnsHandler;
	}

	public void setHandler(JmdnsServiceHandler handler) {
		this.mJmdnsHandler = handler;
	}

	/**
	 * Interface to decouple the handling logic of the jmdns vs the discovery logic.
	 */
	public static interface JmdnsServiceHandler{

		void setTargetCanonicalName(String canonicalName);

		/**
		 * It should restart the JMDNS service
		 */
		void handleJmdnsTimeout();

		/**
		 * Communicate a resolved service
		 * @param serviceName : Name under which the service has been resolved
		 */
		boolean handleResolvedService(final String serviceName, final ServiceInfo info, final AudioEverywhereResponseHandler responseHandler);

		/**
		 * Handle removed service
		 * @param serviceName : Name under which the service has been been removed
		 */
		void handleRemovedService(String serviceName, ServiceInfo serviceInfo);
	}
	
	
	/**
	 * Initialize the variable but does not start the service 
	 * till calling explicitly the startDiscoveryService method
	 */
	public JmdnsService(Context context, int scanningTimeOutInSeconds, boolean scanOverEthernet, AudioEverywhereResponseHandler responseHandler){
		// Keyed by mDNS service name only, with one entry per resolved service.
		mServices = Collections.synchronizedMap(new HashMap<String, ServiceInfo>());
		mServiceListener =  new JmdnsServiceListener();
		mContext = context;
		// Kept in seconds; FlushingAsyncTask multiplies it by 1000 before sleeping.
		mScanningTimeOut = scanningTimeOutInSeconds;
		mResponseHandler = responseHandler;
		mScanOverEthernet = scanOverEthernet;
	}

	public void setScanningTimeOut(int mScanningTimeOut) {
		this.mScanningTimeOut = mScanningTimeOut;
	}
    
    public void setResponseHandler(AudioEverywhereResponseHandler mResponseHandler) {
		this.mResponseHandler = mResponseHandler;
	}
	
	/**
	 * Starts the discovery process, if it is not already running.
	 * Since we cannot un-register a notification hander correctly, we are going to need to flush
	 * and create again the service just in case. This will be done in a new thread, because
	 * is a long blocking operation
	 */
	public void startDiscoveryService(){
		// Only one scan runs at a time. A call made while running is ignored until a stop or a
		// timeout clears mIsRunning.
		if( !mIsRunning){
			Log.d(LOG_TAG, "Started discovery service");
			mIsRunning = true;
            if(mCurrentFlushingAsyncTask != null){
                // Cancelling with interrupt wakes the old task from its sleep. It then sees
                // isCancelled() and returns without reporting a timeout.
                mCurrentFlushingAsyncTask.cancel(true);
                mCurrentFlushingAsyncTask = null;
            }
            mCurrentFlushingAsyncTask = new FlushingAsyncTask();
            // The thread pool keeps the blocking cleanup, creation and timeout sleep off the main
            // thread and off AsyncTask's serial executor.
            mCurrentFlushingAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
	/**
	 * Stop the discovery service. At this level, we handle its jmdns instance, from the internal structure
	 */
	public void stopDiscoveryService(final boolean isForTimeOut, final boolean notifyToHandler){
		Log.i(LOG_TAG, "JMDNS service is stopping, for time out = " + isForTimeOut + "notifyToHandler " + notifyToHandler );
		// Cleared first, so a scan task that wakes up after this does not report a timeout.
		mIsRunning = false;
		if(mCurrentFlushingAsyncTask != null){
			mCurrentFlushingAsyncTask.cancel(true);
			mCurrentFlushingAsyncTask = null;
		}
	
		if(mMulticastLock != null){
			// initialize creates and acquires a fresh lock on every scan, and this is its single
			// matching release.
			mMulticastLock.release();
			mMulticastLock = null;
		}

		mServices.clear();

		// Off the main thread, cleanup runs inline and this call blocks until JmDNS has closed.
		if(Looper.myLooper() == Looper.getMainLooper()){
			// Making multithread in order to never have a Application Not Responding error block the UI
			mCleanupThread = new Thread(new Runnable() {

				public void run() {
					cleanupJMDNS(isForTimeOut, notifyToHandler);
				}
			});
			mCleanupThread.start();
		}else{
			cleanupJMDNS(isForTimeOut, notifyToHandler);
		}
		Log.i(LOG_TAG, "JMDNS service has stoped");
	}

    /**
     * Method to communicate a jmdns service that it can stop scanning, for example because it found the required
     * mDNS service.
     */
    public void interruptScanning(final boolean isForTimeOut){
        // This always notifies, so mResponseHandler receives either DISCOVERY_TIME_OUT or
        // DISCOVERY_INTERRUPTED.
        stopDiscoveryService(isForTimeOut, true);
    }

	/**
	 * Method to handle the initizalization of the service. It will provide the necessary information to the constructor of the 
	 * Jmdns class. Finally it will set the service listeners.
	 */
	private void initialize(){
        Log.i(LOG_TAG, "Initializing Discovery service");
		// A null address skips all setup: no lock and no JmDNS. The scan then ends by timeout with
		// an empty service list.
		String localIpAddress = NetworkHelper.getIpforScanning(mContext, mScanOverEthernet);
        // Clearing the previously discovered services
		mServices.clear();
		if (localIpAddress != null){
			WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);  
			mMulticastLock = wifiManager.createMulticastLock(MULTICAST_TAG);
			// The lock is reference counted, so each acquire needs exactly one release.
			mMulticastLock.setReferenceCounted(true);  
			mMulticastLock.acquire();
			try {
				// Binding to the chosen local address decides whether Wi-Fi or Ethernet is
				// scanned.
				mJmdns = JmDNS.create(InetAddress.getByName(localIpAddress));
			} catch (IOException e) {
				Log.e(LOG_TAG, "Exception while starting the JMDS service", e);
			}
			if(mJmdns != null){
				// Assigning the listener to notify canges of the specific service in Mdns.
				mJmdns.addServiceListener(mServiceType, mServiceListener);
                // Both service types share one listener and mServices is keyed by name alone, so
                // the same name under the two types overwrites one entry.
                mJmdns.addServiceListener(Constants.AVAHI_SERVICE_TYPE_LEGACY, mServiceListener);
			}else{
				// Creation failed. Clean up without notifying, and let the scan end by timeout.
				cleanupJMDNS(false, false);
			} 
		}
		Log.i(LOG_TAG, "JMDNS service has been initialized");
	}

    private void cleanupJMDNS(final boolean isForTimeOut, final boolean mustCallErrorHandler){
        if(mJmdns != null){

            try {
                mServiceIsCleaning = true;
                mJmdns.unregisterAllServices();
                mJmdns.removeServiceListener(mServiceType, mServiceListener);
                mJmdns.close();
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error while cleaning jmdns", e);
            }
            mServiceIsCleaning = false;
            // Cleared even when closing threw an exception, so the next start always creates a new
            // instance.
            mJmdns = null;
        }
        mServices.clear();

        Log.i(LOG_TAG, "JMDNS Service has been cleaned");

        // Only stopDiscoveryService with notifyToHandler true reports a failure here. The timeout
        // path goes through handleJmdnsTimeout instead.
        if(mustCallErrorHandler){
            final AudioEverywhereException exception;
            if(isForTimeOut){
                exception = new AudioEverywhereException(AudioEverywhereException.ExceptionReason.DISCOVERY_TIME_OUT);
            }else{
                exception = new AudioEverywhereException(AudioEverywhereException.ExceptionReason.DISCOVERY_INTERRUPTED);
            }
            // Posted so that onFailure runs on mMainThreadHandler's thread, whichever thread did
            // the cleanup.
            mMainThreadHandler.post(new Runnable() {
                public void run() {
                    mResponseHandler.onFailure(exception);
                }
            });
        }
    }

	/**
	 * Class to implement the async task in charge of flushing and creating the mdns service
	 */
	private class FlushingAsyncTask extends AsyncTask<Void, Void, Void>{
        @Override
        protected Void doInBackground(Void... params) {

            // A cleanup still running from a stop on the main thread would close and clear the
            // instance built below, so it must end first.
            if (mCleanupThread != null) {
                try {
                    mCleanupThread.join();
                } catch (InterruptedException e) {
                    return null;
                }
            }
            // A new JmDNS instance is built for every scan, so listeners from a previous scan
            // never belong to this one.
            cleanupJMDNS(false, false);
            initialize();

            // Informing the application that Jmdns was created, so it can send discovery messages
            Log.d(LOG_TAG, "JMDNS created, sending message to application");
            // Variable to send messages
            Intent toSend =  new Intent("com.lanvanor.audioeverywhere.scanServiceStarted");
            //Getting application context to send global messages (from application to activity)
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(toSend);
            Log.d(LOG_TAG, "JMDNS created, message sent");
            try {
                // The worker is held for the whole scan window while results arrive through the
                // listener on other threads.
                Thread.sleep((mScanningTimeOut*ONE_SECOND_ON_MS));
            } catch (InterruptedException e) {
                Log.w(LOG_TAG, "Error while waiting for the jmds flush: " + e.getMessage());
            }
            if(isCancelled()){
                Log.i(LOG_TAG, "The scan task was cancelled");
                return null;
            }
            // A service that resolved but did not complete is cleared from mServices, so it still
            // counts as nothing found here.
            if(mIsRunning && mServices.isEmpty()){
                Log.i(LOG_TAG, "The discovery failed,service list is empty");
                // Marking the service as not running before handling the timeout
                mIsRunning = false;
                mJmdnsHandler.handleJmdnsTimeout();
            }
            return null;

        }
    }

	/**
	 * Jmdns listener to perform the desired mDNS operations. 
	 * Here we assign to the discovery service all the behavior to handle all the events
	 * received by jmdns.
	 */
	public class JmdnsServiceListener implements ServiceListener{

        /**
         * At this point there is no command sent through the mDNS service:
         * It makes no sense register a request for a service info for the serviceResolved
         * event in this version.
         */
		public void serviceResolved(ServiceEvent serviceEvent) {
		}

		public void serviceRemoved(final ServiceEvent serviceEvent) {
            mMainThreadHandler.post(new Runnable() {
                public void run() {
                    removeService(serviceEvent);
                }
            });
        }

		public void serviceAdded(final ServiceEvent serviceEvent){
			// The first resolve request; the thread below repeats it until the event carries info.
			mJmdns.requestServiceInfo(serviceEvent.getType(), serviceEvent.getName(), SERVICE_RESOLVE_INFO_TIMEOUT);
			new Thread(new Runnable() {
				
				public void run() {
					// Polls every millisecond with no upper bound, re-sending the request each
					// time, until info appears on this event.
					while(serviceEvent.getInfo() == null){
						try {
							Thread.sleep(1);
							mJmdns.requestServiceInfo(serviceEvent.getType(), serviceEvent.getName(), SERVICE_RESOLVE_INFO_TIMEOUT);
						} catch (InterruptedException e) {
							Log.e(LOG_TAG, "Error while adding a new service", e);
						}
	                }
                    // Resolved here, off the handler's thread, as it may wait up to
                    // SERVICE_RESOLVE_INFO_TIMEOUT (5000 ms).
                    final ServiceInfo sInfo = serviceEvent.getDNS().getServiceInfo(serviceEvent.getType(), serviceEvent.getName(), SERVICE_RESOLVE_INFO_TIMEOUT);
                    // Posting keeps addNewService and removeService on the handler's thread, in
                    // the order they arrive.
                    mMainThreadHandler.post(new Runnable() {
                       public void run() {
                           addNewService(serviceEvent, sInfo);
                       }
                    });
				}
			}).start();
		}
		
		/**
		 * Method to handle the addition of a new service.
		 * @param serviceEvent : event received from searching the service
		 * @param sInfo : the service's resolved information, or null if it did not resolve in time
		 */
		public void addNewService(final ServiceEvent serviceEvent, final ServiceInfo sInfo){
			// Ignored once cleanup has cleared mJmdns, or while no handler is set.
			if(mJmdns != null && mJmdnsHandler != null){
				final String serviceName = serviceEvent.getName();

				mServices.put(serviceName, sInfo);
				// True means the wanted service was found. Scanning then stops without sending any
				// failure to mResponseHandler.
				boolean completed = mJmdnsHandler.handleResolvedService(serviceName, sInfo, mResponseHandler);
                if(completed){
                    stopDiscoveryService(false, false);
                }else{
                    // Cleaning the structure to resolve again the next serviceAdded
                    mServices.clear();
                }
            }
		}
		
		/**
		 * Method to handle the removal of a service
		 * @param serviceEvent: event received while un-registration happens.
		 */
		public void removeService(ServiceEvent serviceEvent){
			if(mJmdns != null && mJmdnsHandler != null){
				String serviceName = serviceEvent.getName();
				ServiceInfo sInfo = mServices.get(serviceName);
				// The handler gets null info for a name that was never stored or was already
				// cleared.
				mJmdnsHandler.handleRemovedService(serviceName,sInfo);
				mServices.remove(serviceName);
			}
		}
		
	}
}
