/*
 * Stand-in for the venue's audio server, a device we cannot have here. Own code, written from the
 * SDK's callers (its Retrofit interfaces, Jackson mix-ins and models, and the native audio
 * protocol in the design brief). Each server of stubs/venue.json (127.0.0.2 and 127.0.0.3) gets
 * HTTPS on 443 and HTTP on 8000 with the same routes, and UDP 16384 for the audio; the first one
 * is advertised over mDNS as _lw-server._tcp.local. with a TXT "version".
 *
 * Run it (as root, after `ip link set lo multicast on; ip route add 224.0.0.0/4 dev lo`):
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.StandInServer
 * with -Dexec.args="--version 4.1 --no-https --no-mdns --minutes 30" to change the defaults.
 * Tests start and stop it in-process: StandInServer.start(...), StandInServer.stop().
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Starts, stops and controls the stand-in venue servers; tests use the static methods. */
public final class StandInServer {
    public static final String PRIMARY = "127.0.0.2", SECONDARY = "127.0.0.3";
    public static final int HTTPS_PORT = 443, HTTP_PORT = 8000, UDP_PORT = 16384;
    public static final String SERVICE_TYPE = "_lw-server._tcp.local.";
    static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();

    /** How to start: server version (null: as venue.json says), HTTPS on 443, mDNS, the stubs/ directory. */
    public static final class Options {
        String version;
        boolean https = true, mdns = true;
        Path dir = directory();

        public Options version(String serverVersion) {
            version = serverVersion;
            return this;
        }

        public Options https(boolean on) {
            https = on;
            return this;
        }

        public Options mdns(boolean on) {
            mdns = on;
            return this;
        }

        public Options dir(Path stubsDirectory) {
            dir = stubsDirectory;
            return this;
        }
    }

    private static StandInServer current;

    private final Options options;
    private final Venue venue;
    private final List<HttpServer> listeners = new ArrayList<>();
    private final List<Streamer> streamers = new ArrayList<>();
    private final ExecutorService workers = Executors.newCachedThreadPool(daemon("standin-http"));
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(daemon("standin-rtp"));
    private JmDNS jmdns;

    private StandInServer(Options options) throws IOException {
        this.options = options;
        venue = new Venue(options.dir.resolve("venue.json"), options.dir.resolve("keys/key_private.der"), options.version);
    }

    /** The stubs/ directory: the system property standin.dir, else ./stubs (Maven runs from the project root). */
    static Path directory() {
        return Path.of(System.getProperty("standin.dir", "stubs"));
    }

    static Path keyStore() {
        return directory().resolve("keys/standin.p12");
    }

    private static ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    private void open() throws Exception {
        SSLContext tls = options.https ? serverTls(options.dir.resolve("keys/standin.p12")) : null;
        for (Venue.Server s : venue.servers.values()) {
            InetAddress address = InetAddress.getByName(s.ip);
            if (tls != null) {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(address, HTTPS_PORT), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(tls));
                listen(https, new Api(venue, s, true));
            }
            listen(HttpServer.create(new InetSocketAddress(address, HTTP_PORT), 50), new Api(venue, s, false));
            s.streamer = new Streamer(s.ip, UDP_PORT, () -> venue.paActive);
            streamers.add(s.streamer);
        }
        ticker.scheduleAtFixedRate(this::tick, 20, 20, TimeUnit.MILLISECONDS);
        if (options.mdns) {
            Venue.Server first = venue.servers.values().iterator().next();
            jmdns = JmDNS.create(InetAddress.getByName(first.ip), venue.data.path("mdns_host").asText("standin-venue"));
            jmdns.registerService(ServiceInfo.create(SERVICE_TYPE, venue.data.path("mdns_name").asText("Stand-in venue server"),
                    options.https ? HTTPS_PORT : HTTP_PORT, 0, 0, Map.of("version", first.version)));
        }
    }

    private void listen(HttpServer server, Api api) {
        server.createContext("/", api);
        server.setExecutor(workers);
        server.start();
        listeners.add(server);
    }

    private static SSLContext serverTls(Path keyStoreFile) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            store.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(store, KEYSTORE_PASSWORD);
        // The default TLS provider, not SunJSSE by name: under Robolectric, Conscrypt is the first
        // provider, and SunJSSE's engine then fails its static set-up (Conscrypt's EC parameters).
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        return tls;
    }

    private void tick() {
        for (Streamer s : streamers) {
            try {
                s.tick();
            } catch (Throwable t) {
                System.err.println("stand-in: tick failed: " + t);
            }
        }
    }

    private void close() {
        if (jmdns != null) {
            try {
                jmdns.close(); // unregisters (says goodbye) too; takes about 2 s
            } catch (IOException e) {
                System.err.println("stand-in: mDNS close: " + e);
            }
        }
        listeners.forEach(l -> l.stop(0));
        ticker.shutdownNow();
        streamers.forEach(Streamer::close);
        workers.shutdownNow();
        try {
            ticker.awaitTermination(2, TimeUnit.SECONDS);
            workers.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- lifecycle -------------------------------------------------------------------------

    /** Starts with the defaults: venue.json's version, HTTPS and HTTP, mDNS. */
    public static StandInServer start() throws IOException {
        return start(new Options());
    }

    public static synchronized StandInServer start(Options options) throws IOException {
        if (current != null) {
            throw new IllegalStateException("the stand-in server is already running");
        }
        StandInServer server = new StandInServer(options);
        try {
            server.open();
        } catch (Exception e) {
            server.close();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        current = server;
        return server;
    }

    /** Stops everything it started; its ports are free again when this returns. */
    public static synchronized void stop() {
        if (current != null) {
            current.close();
            current = null;
        }
    }

    public static synchronized boolean isRunning() {
        return current != null;
    }

    private static synchronized Venue venue() {
        if (current == null) {
            throw new IllegalStateException("the stand-in server is not running");
        }
        return current.venue;
    }

    // ---- control (what a venue's staff or hardware would do) --------------------------------

    /** A PA announcement starts: every stream's RTP marker bit is set until it ends. */
    public static void startPaAnnouncement() {
        venue().paActive = true;
    }

    public static void endPaAnnouncement() {
        venue().paActive = false;
    }

    /** Removes a channel; clients playing it get the empty end packet. */
    public static boolean removeChannel(String ip, int number) {
        Venue v = venue();
        synchronized (v) {
            return v.removeChannel(ip, number);
        }
    }

    /** Adds a channel (public when passphrase is null); a channel that comes back keeps its tone. */
    public static void addChannel(String ip, int number, String title, String passphrase) {
        Venue v = venue();
        synchronized (v) {
            ObjectNode c = Venue.JSON.createObjectNode().put("number", number).put("title", title).put("description", title)
                    .put("subtitle", "").put("tag", "").put("gain", 0).put("backgroundColor", "#607D8B")
                    .put("imageUrl", "").put("playingImageUrl", "").put("isPA", false).put("isAvailable", true);
            if (passphrase != null) {
                c.put("passphrase", passphrase);
            }
            v.addChannel(ip, c);
        }
    }

    /** Raises a listener profile's version (null: the default profile) on every server; returns it. */
    public static int bumpProfileVersion(String leid) {
        Venue v = venue();
        synchronized (v) {
            return v.bumpProfileVersion(leid);
        }
    }

    /** Expires every operator token: their sessions end, requests with them get 401. */
    public static void expireOperatorTokens() {
        Venue v = venue();
        synchronized (v) {
            v.expireOperatorTokens();
        }
    }

    // ---- reading the state -----------------------------------------------------------------

    /** The tone (Hz) the channel streams: 440 for the file's first channel, +110 for each next. */
    public static double frequency(String ip, int number) {
        Venue v = venue();
        Double f;
        synchronized (v) {
            f = v.frequencies.get(ip + "/" + number);
        }
        if (f == null) {
            throw new IllegalArgumentException("no channel " + number + " on " + ip);
        }
        return f;
    }

    /** A copy of the whole state (as GET /standin/state): per server its sessions, channels,
     *  configurations, profiles, streams, reboots, log and the requests it received. */
    public static ObjectNode state() {
        Venue v = venue();
        synchronized (v) {
            return v.snapshot();
        }
    }

    private static JsonNode server(String ip) {
        JsonNode s = state().path("servers").path(ip);
        if (s.isMissingNode()) {
            throw new IllegalArgumentException("no stand-in server at " + ip);
        }
        return s;
    }

    public static int rebootCount(String ip) {
        return server(ip).path("reboots").asInt();
    }

    /** Requests the server received, oldest first: method, path, query, Authorization/x-access-tokens, body. */
    public static ArrayNode received(String ip) {
        return (ArrayNode) server(ip).path("received");
    }

    /** Active UDP streams: token, deviceId, channel, frequency, encrypted, destination, packets. */
    public static ArrayNode streams(String ip) {
        return (ArrayNode) server(ip).path("streams");
    }

    /** The channel's passphrase, or null when it is public. */
    public static String passphrase(String ip, int number) {
        for (JsonNode c : server(ip).path("channels")) {
            if (c.path("number").asInt() == number) {
                return c.path("passphrase").asText(null);
            }
        }
        throw new IllegalArgumentException("no channel " + number + " on " + ip);
    }

    public static boolean operatorSessionOpen(String ip) {
        return server(ip).path("operatorSession").asBoolean();
    }

    /** A listener profile's version on a server (null leid: the default profile). */
    public static int profileVersion(String ip, String leid) {
        JsonNode s = server(ip);
        String id = leid != null ? leid : s.path("venueConfig").path("default_profile").path("mobile_app").asText();
        for (JsonNode p : s.path("mobileProfiles")) {
            if (p.path("meta").path("profile_leid").asText().equals(id)) {
                return p.path("meta").path("profile_version").asInt();
            }
        }
        throw new IllegalArgumentException("no listener profile " + id);
    }

    public static ArrayNode users() {
        return (ArrayNode) state().path("users");
    }

    // ---- command line ------------------------------------------------------------------------

    public static void main(String[] args) throws Exception {
        Options options = new Options();
        long minutes = 120;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--version": options.version(args[++i]); break;
                case "--no-https": options.https(false); break;
                case "--no-mdns": options.mdns(false); break;
                case "--minutes": minutes = Long.parseLong(args[++i]); break;
                default:
                    System.err.println("usage: StandInServer [--version X.Y] [--no-https] [--no-mdns] [--minutes N]");
                    System.exit(2);
            }
        }
        start(options);
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
        for (JsonNode s : state().path("servers")) {
            System.out.println("stand-in venue server " + s.path("serial").asText() + " version " + s.path("version").asText());
        }
        System.out.println("listening on " + PRIMARY + " and " + SECONDARY + ": " + (options.https ? "https :443, " : "")
                + "http :" + HTTP_PORT + ", udp :" + UDP_PORT + (options.mdns ? ", mDNS " + SERVICE_TYPE : "")
                + "; stops after " + minutes + " minutes or Ctrl-C");
        Thread.sleep(TimeUnit.MINUTES.toMillis(minutes));
        stop();
    }
}
