/*
 * Plays a tone through CodecUtils and Oboe and checks the frequency that reaches the capture.
 * start sets the shared static switches (SHA-1 option, running flag), starts the engine and opens
 * a UDP socket. receiveOn runs the blocking receive loop on that socket in its own thread. Sender
 * pushes paced RTP packets to the same port. stop waits for the queue to drain, tears everything
 * down in the Producer's order and measures the tone since a capture mark. Because the flags are
 * static, each run must go start, receiveOn, send, stop before the next start.
 */
package com.lanvanor.audioeverywheresdk.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lanvanor.audioeverywheresdk.Host;
import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Drives the native audio library as PlaybackService does, with a loopback sender standing in for
 * the server: RTP packets carrying Opus frames of a 1 kHz tone. What the output device played is
 * read back from the SDK_AUDIO_OUT capture (16-bit little-endian PCM, stereo here).
 */
@RunWith(RobolectricTestRunner.class)
public class CodecUtilsTest {

    /**
     * The socket opened in start and the Sender's destination must both use this port.
     */
    private static final int PORT = 16484;
    private static final int TONE_HZ = 1000;
    private static final int FRAME = 960; // 20 ms at 48 kHz

    @Test
    public void streamPlaysToneFollowsMarkerAndEnds() throws Exception {
        // Marks the capture position so only audio played from here on is measured.
        long captureStart = Host.audioPlayed();
        int fd = start(false);
        Thread loop = receiveOn(fd, "");
        Sender sender = new Sender(null);

        // 25 plain frames, then 5 with the RTP marker bit set; getPA must follow to 1 once marked
        // packets arrive.
        sender.send(25, false);
        sender.send(5, true);
        awaitTrue(() -> CodecUtils.getPA() == 1);
        // Unmarked frames must bring getPA back to 0, and getDelayTime then reads 0.
        sender.send(5, false);
        awaitTrue(() -> CodecUtils.getPA() == 0);
        assertEquals(0, CodecUtils.getDelayTime());
        // After 1.2 s with no packets, getDelayTime must have grown to at least 1.
        Thread.sleep(1200);
        assertTrue(CodecUtils.getDelayTime() >= 1);

        // A header with no payload ends the receive loop on its own, and validateUIUpdate then
        // returns 0.
        sender.sendEnd();
        loop.join(2000);
        assertFalse(loop.isAlive());
        assertEquals(0, CodecUtils.validateUIUpdate());
        // The measured tone must lie within 3 % of 1000 Hz, i.e. 970 to 1030 Hz.
        assertEquals(TONE_HZ, stop(fd, captureStart), TONE_HZ * 0.03);

        // A stop from the app ends the loop without asking for a channel reload.
        fd = start(false);
        loop = receiveOn(fd, "");
        sender.send(5, false);
        CodecUtils.setRunning(false);
        loop.join(2000);
        assertFalse(loop.isAlive());
        assertEquals(1, CodecUtils.validateUIUpdate());
        stop(fd, Host.audioPlayed());
        sender.close();
    }

    @Test
    public void encryptedStreamDecodesOnlyWithTheRightKeyAndHash() throws Exception {
        // The key is SHA-1 of the passphrase's UTF-8 bytes; the non-ASCII character makes the
        // result depend on that encoding.
        byte[] sha1Key = MessageDigest.getInstance("SHA-1").digest("pässword".getBytes(StandardCharsets.UTF_8));

        assertEquals(TONE_HZ, playEncrypted("pässword", true, sha1Key), TONE_HZ * 0.03);
        // assertNotEquals with a delta requires the result to fall outside 900 to 1100 Hz, so with
        // the SHA-1 option off the tone must not come through.
        assertNotEquals(TONE_HZ, playEncrypted("pässword", false, sha1Key), TONE_HZ * 0.1);
        // A different channel key with the SHA-1 option on must not recover the tone either.
        assertNotEquals(TONE_HZ, playEncrypted("other", true, sha1Key), TONE_HZ * 0.1);
    }

    private static double playEncrypted(String channelKey, boolean sha1, byte[] senderKey) throws Exception {
        long captureStart = Host.audioPlayed();
        int fd = start(sha1);
        Thread loop = receiveOn(fd, channelKey);
        // SHA-1 yields 20 bytes; the first 16 form the AES-128 key.
        Sender sender = new Sender(Arrays.copyOf(senderKey, 16));
        sender.send(20, false);
        sender.sendEnd();
        loop.join(2000);
        sender.close();
        return stop(fd, captureStart);
    }

    /** The calls of PlaybackService's onBind, startPlayback, RecvAudio and Producer, in order. */
    private static int start(boolean sha1) {
        CodecUtils.setSha1Encryption(sha1);
        CodecUtils.setRunning(true);
        // The engine must be initialized before the socket opens and packets are queued.
        Oboe.initializeOboeEngine(true);
        CodecUtils.resetDecoder();
        int fd = CodecUtils.openUDPSocket(PORT, 200);
        // A positive descriptor means the socket opened; the loop and closeUDPSocket both use it.
        assertTrue("socket", fd > 0);
        return fd;
    }

    private static Thread receiveOn(int fd, String channelKey) {
        // processIncomingAudio blocks until the stream ends or the running flag drops, so it runs
        // on its own thread.
        Thread loop = new Thread(() -> CodecUtils.processIncomingAudio(channelKey, fd, 1500), "Producer");
        loop.start();
        return loop;
    }

    /** Lets the device play what is queued, then ends as the Producer does; returns the tone played (stereo). */
    private static double stop(int fd, long captureStart) throws Exception {
        // Waiting for an empty queue lets queued audio reach the capture before playback is
        // stopped.
        awaitTrue(() -> CodecUtils.getPackagesOnQueue() == 0);
        CodecUtils.setRunning(false);
        CodecUtils.closeUDPSocket(fd);
        Oboe.stopPlaybackFromCurrentQueue();
        Oboe.destroyQueue();
        // Two channels are passed because the capture is stereo.
        return Host.tonePlayedSince(captureStart, 2);
    }

    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        // The condition is polled every 10 ms, at most 200 times (about 2 s); the final assert
        // fails the test on timeout.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The server's side: RTP (no CSRC) with one 20 ms Opus frame of the tone, AES-CTR when keyed. */
    private static final class Sender {
        /**
         * The socket is unbound, so the system picks the sending port.
         */
        private final DatagramSocket socket = new DatagramSocket();
        /**
         * The encoder is mono at 48 kHz, so each FRAME of samples is one 20 ms Opus frame.
         */
        private final OpusEncoder encoder = new OpusEncoder(48000, 1, OpusApplication.OPUS_APPLICATION_AUDIO);
        /**
         * A null key sends the Opus payload in plain form.
         */
        private final byte[] aesKey;
        private int sequence = 1000;
        private int timestamp = 123456;
        /**
         * Sample index across all frames and calls, so the sine stays phase-continuous between
         * packets.
         */
        private long sample;

        Sender(byte[] aesKey) throws Exception {
            this.aesKey = aesKey;
        }

        void send(int frames, boolean marker) throws Exception {
            for (int f = 0; f < frames; f++) {
                short[] tone = new short[FRAME];
                for (int i = 0; i < FRAME; i++, sample++) {
                    // Amplitude 8000 out of 32767; at sample 12, 2π·1000·12/48000 is π/2, giving
                    // 8000.
                    tone[i] = (short) (8000 * Math.sin(2 * Math.PI * TONE_HZ * sample / 48000));
                }
                byte[] opus = new byte[1000];
                // encode returns the encoded byte count; 1000 bytes is the buffer's upper bound.
                int length = encoder.encode(tone, 0, FRAME, opus, 0, opus.length);
                ByteBuffer header = header(marker);
                byte[] payload = Arrays.copyOf(opus, length);
                if (aesKey != null) {
                    byte[] counter = new byte[16];
                    // Absolute gets build the CTR counter without moving the header buffer: bytes
                    // 8–11 (SSRC) go to 0–3, bytes 4–7 (timestamp) to 4–7, bytes 2–3 (sequence) to
                    // 8–9, and the rest stay zero.
                    header.get(8, counter, 0, 4).get(4, counter, 4, 4).get(2, counter, 8, 2);
                    Cipher aes = Cipher.getInstance("AES/CTR/NoPadding");
                    aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(counter));
                    payload = aes.doFinal(payload);
                }
                // Each packet is the 12-byte header followed by the possibly encrypted payload.
                transmit(ByteBuffer.allocate(12 + payload.length).put(header.array()).put(payload).array());
                // The timestamp advances by the samples in one frame, while the sequence advances
                // inside header().
                timestamp += FRAME;
                // Pacing at 20 ms keeps sending at real time, as a live stream would.
                Thread.sleep(20);
            }
        }

        void sendEnd() throws Exception {
            // The end marker is a bare header with no payload, and it still takes the next
            // sequence number.
            transmit(header(false).array());
        }

        void close() {
            socket.close();
        }

        private ByteBuffer header(boolean marker) {
            // Byte 0 is the RTP version byte with no CSRC entries; byte 1 is the marker bit OR
            // payload type 111; then come a 16-bit sequence (post-incremented, wrapping at 65536),
            // the timestamp and a fixed SSRC.
            return ByteBuffer.allocate(12).put((byte) 0x80).put((byte) ((marker ? 0x80 : 0) | 111))
                    .putShort((short) sequence++).putInt(timestamp).putInt(0x5eed1234);
        }

        private void transmit(byte[] packet) throws Exception {
            socket.send(new DatagramPacket(packet, packet.length, InetAddress.getLoopbackAddress(), PORT));
        }
    }
}
