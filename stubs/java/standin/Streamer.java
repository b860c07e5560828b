/*
 * Stand-in for the venue's audio server, a device we cannot have here: its UDP audio side. Own
 * code, written from the SDK's callers and the native audio protocol in the design brief: the
 * start answer gives a token; the client sends the token's bytes (the solicitation) to port 16384;
 * from then on every 20 ms an RTP packet with one Opus frame of the channel's tone goes to the
 * address the solicitation came from, AES-128-CTR encrypted for a private channel, with the marker
 * bit set while a PA announcement runs. A header-only packet tells the client the stream ended.
 */
package standin;

import com.fasterxml.jackson.databind.node.ArrayNode;
import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** One server address's UDP socket, its stream sessions and their packets. */
final class Streamer implements Closeable {
    static final int SAMPLE_RATE = 48000, FRAME = 960, HEADER = 12;
    private static final int PAYLOAD_TYPE = 111;

    private final String ip;
    private final DatagramSocket socket;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Thread receiver;
    private final BooleanSupplier pa;

    Streamer(String ip, int port, BooleanSupplier pa) throws IOException {
        this.ip = ip;
        this.pa = pa;
        socket = new DatagramSocket(null);
        // The client's socket is 0.0.0.0:16384 with SO_REUSEADDR; both sides need it to share the port.
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(ip, port));
        receiver = new Thread(this::receive, "standin-udp-" + ip);
        receiver.setDaemon(true);
        receiver.start();
    }

    /** A new stream of a channel for a device (replacing the device's earlier one); returns its token. */
    String start(String deviceId, int channel, double frequency, String channelKey, boolean sha1) throws Exception {
        stopDevice(deviceId);
        Session s = new Session(deviceId, channel, frequency, channelKey == null ? null : deriveKey(channelKey, sha1));
        sessions.put(s.token, s);
        return s.token;
    }

    /** Ends the device's streams (no end packet: the client asked for it). */
    int stopDevice(String deviceId) {
        int n = 0;
        for (Session s : sessions.values()) {
            if (s.deviceId.equals(deviceId) && sessions.remove(s.token) != null) {
                n++;
            }
        }
        return n;
    }

    /** The channel is gone: its listeners get the header-only end packet. */
    void endChannel(int channel) {
        for (Session s : sessions.values()) {
            if (s.channel == channel && sessions.remove(s.token) != null && s.destination != null) {
                send(s.endPacket(pa.getAsBoolean()), s.destination);
            }
        }
    }

    /** Called every 20 ms: one frame to every session that has been solicited. */
    void tick() {
        boolean marker = pa.getAsBoolean();
        for (Session s : sessions.values()) {
            SocketAddress to = s.destination;
            if (to != null) {
                try {
                    send(s.nextPacket(marker), to);
                } catch (Exception e) {
                    System.err.println("stand-in " + ip + ": frame not sent: " + e);
                }
            }
        }
    }

    ArrayNode describe() {
        ArrayNode out = Venue.JSON.createArrayNode();
        for (Session s : sessions.values()) {
            out.addObject().put("token", s.token).put("deviceId", s.deviceId).put("channel", s.channel)
                    .put("frequency", s.frequency).put("encrypted", s.key != null)
                    .put("destination", String.valueOf(s.destination)).put("packets", s.sent);
        }
        return out;
    }

    private void send(byte[] packet, SocketAddress to) {
        try {
            socket.send(new DatagramPacket(packet, packet.length, to));
        } catch (IOException e) {
            if (!socket.isClosed()) {
                System.err.println("stand-in " + ip + ": send failed: " + e);
            }
        }
    }

    /** Solicitations: the token's bytes; the stream goes to where they come from. Ends when the socket closes. */
    private void receive() {
        byte[] buffer = new byte[1500];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(p);
            } catch (IOException e) {
                return;
            }
            Session s = sessions.get(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).trim());
            if (s != null) {
                s.destination = p.getSocketAddress();
            }
        }
    }

    static byte[] deriveKey(String channelKey, boolean sha1) throws Exception {
        byte[] digest = MessageDigest.getInstance(sha1 ? "SHA-1" : "SHA-256").digest(channelKey.getBytes(StandardCharsets.UTF_8));
        return Arrays.copyOf(digest, 16);
    }

    @Override
    public void close() {
        socket.close();
        sessions.clear();
        try {
            receiver.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** One client's stream: a steady sine tone, mono Opus at 48 kHz, 20 ms per RTP packet. */
    private static final class Session {
        final String token = Venue.newToken(), deviceId;
        final int channel, ssrc = (int) (Math.random() * Integer.MAX_VALUE);
        final double frequency;
        final byte[] key;
        final OpusEncoder encoder;
        final Cipher cipher;
        volatile SocketAddress destination;
        volatile long sent;
        private int sequence, timestamp;
        private long sample;

        Session(String deviceId, int channel, double frequency, byte[] key) throws Exception {
            this.deviceId = deviceId == null ? token : deviceId;
            this.channel = channel;
            this.frequency = frequency;
            this.key = key;
            encoder = new OpusEncoder(SAMPLE_RATE, 1, OpusApplication.OPUS_APPLICATION_AUDIO);
            encoder.setBitrate(32000);
            encoder.setComplexity(5);
            cipher = key == null ? null : Cipher.getInstance("AES/CTR/NoPadding", "SunJCE");
        }

        synchronized byte[] nextPacket(boolean marker) throws Exception {
            short[] pcm = new short[FRAME];
            for (int i = 0; i < FRAME; i++, sample++) {
                pcm[i] = (short) Math.round(8000 * Math.sin(2 * Math.PI * frequency * (sample % SAMPLE_RATE) / SAMPLE_RATE));
            }
            byte[] opus = new byte[1275];
            int n = encoder.encode(pcm, 0, FRAME, opus, 0, opus.length);
            byte[] packet = Arrays.copyOf(header(marker), HEADER + n);
            if (cipher != null) {
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(counterBlock(packet)));
                cipher.doFinal(opus, 0, n, packet, HEADER);
            } else {
                System.arraycopy(opus, 0, packet, HEADER, n);
            }
            sequence++;
            timestamp += FRAME;
            sent++;
            return packet;
        }

        synchronized byte[] endPacket(boolean marker) {
            return header(marker);
        }

        private byte[] header(boolean marker) {
            byte[] h = new byte[HEADER];
            h[0] = (byte) 0x80;
            h[1] = (byte) ((marker ? 0x80 : 0) | PAYLOAD_TYPE);
            h[2] = (byte) (sequence >> 8);
            h[3] = (byte) sequence;
            for (int i = 0; i < 4; i++) {
                h[4 + i] = (byte) (timestamp >> (24 - 8 * i));
                h[8 + i] = (byte) (ssrc >> (24 - 8 * i));
            }
            return h;
        }

        /** SSRC, timestamp, sequence number (as in the header), then six zero bytes. */
        private static byte[] counterBlock(byte[] header) {
            byte[] iv = new byte[16];
            System.arraycopy(header, 8, iv, 0, 4);
            System.arraycopy(header, 4, iv, 4, 4);
            System.arraycopy(header, 2, iv, 8, 2);
            return iv;
        }
    }
}
