/*
 * Seeds a true Running flag in AppPreferences, creates PlaybackService, and checks that onCreate
 * stored it as false.
 */
package com.lanvanor.audioeverywheresdk.business.services;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanvanor.audioeverywheresdk.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {

    @Test
    public void onCreateClearsARunningFlagLeftByAnEarlierProcess() {
        Application app = Host.device();
        SharedPreferences preferences = app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is in place before the service is created.
        preferences.edit().putBoolean("Running", true).commit();

        Robolectric.buildService(PlaybackService.class).create();

        // The default is true, so this passes only if false is actually stored, not if the key is
        // merely missing.
        assertFalse(preferences.getBoolean("Running", true));
    }
}
