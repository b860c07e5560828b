package com.lanvanor.audioeverywheresdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part that an Android device plays for the SDK under Robolectric, and no more.
 */
public final class Host {

    private Host() {
    }

    /** A device's application, with a device build fingerprint. */
    public static Application device() {
        ShadowBuild.setFingerprint("generic/sdk_phone64/emu64:15/AP3A.240905.015/12345:user/release-keys");
        return RuntimeEnvironment.getApplication();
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
