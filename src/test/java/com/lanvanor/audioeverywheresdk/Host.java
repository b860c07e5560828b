package com.lanvanor.audioeverywheresdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part that an Android device plays for the SDK under Robolectric, and no more.
 */
public final class Host {

    private Host() {
    }

    /**
     * A device's application, with a device build fingerprint, WorkManager initialised as an
     * app's merged manifest would, and Wi-Fi connected with the address 127.0.0.1.
     */
    public static Application device() {
        ShadowBuild.setFingerprint("generic/sdk_phone64/emu64:15/AP3A.240905.015/12345:user/release-keys");
        Application app = RuntimeEnvironment.getApplication();
        // Each test is a new app process: WorkManager starts anew on its application.
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        setWifi(app, true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        try {
            shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        } catch (UnknownHostException e) {
            throw new AssertionError(e);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        return app;
    }

    /** Runs the main looper, as the device would, until the condition holds or time is up. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /**
     * Binds services as Android does: a bindService call creates the service (onCreate), hands it
     * the bind intent (onBind) and gives its binder to the caller's ServiceConnection on the main
     * looper; the last unbind calls onUnbind and onDestroy (Robolectric's real bound services).
     */
    public static void bindServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /** Bytes the audio output device has played so far into SDK_AUDIO_OUT (16-bit LE PCM, 48 kHz). */
    public static long audioPlayed() {
        return audioOut().length();
    }

    /** The tone played since a capture position: rising zero crossings per second of the first channel, past 100 ms. */
    public static double tonePlayedSince(long position, int channels) {
        try (RandomAccessFile capture = new RandomAccessFile(audioOut(), "r")) {
            byte[] bytes = new byte[(int) (capture.length() - position)];
            capture.seek(position);
            capture.readFully(bytes);
            ByteBuffer pcm = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            int samples = bytes.length / (2 * channels), from = 4800, crossings = 0;
            for (int i = from + 1; i < samples; i++) {
                if (pcm.getShort(2 * channels * (i - 1)) < 0 && pcm.getShort(2 * channels * i) >= 0) {
                    crossings++;
                }
            }
            return samples <= from ? 0 : crossings * 48000.0 / (samples - from);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static File audioOut() {
        String path = System.getenv("SDK_AUDIO_OUT");
        if (path == null) {
            throw new AssertionError("set SDK_AUDIO_OUT to a capture file (surefire sets it)");
        }
        return new File(path);
    }

    public static void setWifi(Context context, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Records what the SDK hands to an app's handler. */
    public static class Recorder<T> implements AudioEverywhereResponseHandler<T> {
        public final List<Object> results = new ArrayList<>();

        @Override public void onSuccess() { results.add("success"); }
        @Override public void onSuccess(T data) { results.add(data); }
        @Override public void onFailure(AudioEverywhereException exception) { results.add(exception); }
    }
}
