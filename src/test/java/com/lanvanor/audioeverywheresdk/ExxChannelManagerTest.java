package com.lanvanor.audioeverywheresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ExxChannelManagerTest {

    /**
     * Sets the status code and returns the same exception, so each case is built in one
     * expression.
     */
    private static ServiceException error(ServiceException exception, int code) {
        exception.setCode(code);
        return exception;
    }

    /** Fails a playback of a fresh current channel with this error; returns the reason the app gets. */
    private static AudioEverywhereException.ExceptionReason fail(ChannelManager manager, ServiceException error) {
        AudioChannel channel = new AudioChannel();
        channel.setIpAddress("127.0.0.2");
        channel.setChannelNumber("1");
        channel.setState(AudioChannel.ChannelStatus.READY);
        manager.mCurrentAudioChannel = channel;
        Host.Recorder<Object> handler = new Host.Recorder<>();
        manager.handleHttpErrorForPlaybackOperation(error, channel, handler);
        // The cast fails if the handler got a success instead of an exception.
        return ((AudioEverywhereException) handler.results.get(0)).getReason();
    }

    @Test
    public void playbackFailureKeepsTheChannelOnlyOn401AndNamesItsCause() {
        Application app = Host.device();
        ChannelManager manager = new ChannelManager(false);
        manager.setContext(app);
        manager.mCurrentAudioChannelMap = new HashMap<>();

        assertEquals(AudioEverywhereException.ExceptionReason.HTTP_SERVICE_NOT_AVAILABLE,
                fail(manager, error(new HttpClientException(), 401)));
        // After a 401 the channel stays current and READY.
        assertEquals(AudioChannel.ChannelStatus.READY, manager.getCurrentAudioChannel().getState());

        assertEquals(AudioEverywhereException.ExceptionReason.HTTP_SERVICE_NOT_AVAILABLE,
                fail(manager, error(new HttpClientException(), 404)));
        // A 404 clears the current channel and leaves it listed with state ISSUE.
        assertNull(manager.getCurrentAudioChannel());
        assertSame(AudioChannel.ChannelStatus.ISSUE, manager.getCurrentChannelList().get(0).getState());

        // A 500 server error yields UNKNOW_CAUSE while Wi-Fi is up. The same error with Wi-Fi down
        // yields NETWORK_NOT_CONNECTED.
        assertEquals(AudioEverywhereException.ExceptionReason.UNKNOW_CAUSE,
                fail(manager, error(new HttpServerException(), 500)));

        Host.setWifi(app, false);
        assertEquals(AudioEverywhereException.ExceptionReason.NETWORK_NOT_CONNECTED,
                fail(manager, error(new HttpServerException(), 500)));
    }
}
