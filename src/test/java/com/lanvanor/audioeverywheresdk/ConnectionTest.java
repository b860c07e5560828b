/*
 * With Wi-Fi reported down, connectToServer fails at once: the handler holds exactly one
 * UNREACHABLE_LAN failure right after the call, without waiting on the looper.
 */
package com.lanvanor.audioeverywheresdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    @Test
    public void connectToServerWithWifiDownFailsWithUnreachableLan() {
        Application app = Host.device();
        // Set after device(), which turns Wi-Fi on.
        Host.setWifi(app, false);
        ExxtractorConnection connection = new ExxtractorConnection(app, false);
        Host.Recorder<Object> handler = new Host.Recorder<>();

        connection.connectToServer("127.0.0.2", 5, handler);

        assertEquals(1, handler.results.size());
        assertEquals(AudioEverywhereException.ExceptionReason.UNREACHABLE_LAN,
                ((AudioEverywhereException) handler.results.get(0)).getReason());
    }
}
