/*
 * Stand-in for the venue's audio server, a device we cannot have here: its state. Own code,
 * written from the SDK's callers. The state starts from stubs/venue.json; requests and the
 * control methods change it, and later answers are built from it.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;

/** The venue: what every server shares (users, location, contents) and one {@link Server} per address. */
final class Venue {
    static final ObjectMapper JSON = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int RECEIVED_KEPT = 1000;

    final ObjectNode data;
    final ArrayNode users;
    final Map<String, Server> servers = new LinkedHashMap<>();
    final Map<String, Double> frequencies = new HashMap<>();
    final ArrayNode stats = JSON.createArrayNode();
    volatile boolean paActive;
    private final PrivateKey rsaKey;

    /** One audio server of the venue: its own copies of the documents, sessions and channels. */
    static final class Server {
        final String ip, serial, model;
        String version;
        final ObjectNode src;
        final ArrayNode channels, log, received = JSON.createArrayNode();
        final ObjectNode unitConfig, serverConfig;
        ObjectNode venueConfig;
        final Map<String, ObjectNode> mobileProfiles = new LinkedHashMap<>(), receiverProfiles = new LinkedHashMap<>();
        final Map<String, JsonNode> userSessions = new LinkedHashMap<>();
        String operatorToken, operatorName;
        int reboots;
        Streamer streamer;

        Server(ObjectNode src, ObjectNode venue, String version) {
            this.src = src;
            ip = src.path("ip").asText();
            serial = src.path("serial").asText();
            model = src.path("model").asText();
            this.version = version != null ? version : src.path("version").asText(venue.path("version").asText());
            channels = (ArrayNode) src.get("channels");
            log = src.withArray("log");
            unitConfig = (ObjectNode) src.get("unit_config");
            serverConfig = (ObjectNode) src.get("server_config");
            venueConfig = venue.get("venue_config").deepCopy();
            for (JsonNode p : venue.path("mobile_app_profiles")) {
                mobileProfiles.put(p.path("meta").path("profile_leid").asText(), p.deepCopy());
            }
            for (JsonNode p : venue.path("receiver_profiles")) {
                receiverProfiles.put(p.path("meta").path("profile_leid").asText(), p.deepCopy());
            }
        }

        ObjectNode channel(int number) {
            for (JsonNode c : channels) {
                if (c.path("number").asInt() == number) {
                    return (ObjectNode) c;
                }
            }
            return null;
        }

        boolean adminSessionOpen() {
            return userSessions.values().stream().anyMatch(u -> u.path("level").asInt(2) <= 1);
        }

        /** Below 4.2 the stream key is SHA-1 derived, from 4.2 SHA-256 (as the SDK decides). */
        boolean sha1Keys() {
            return !atLeast(version, "4.2");
        }

        void record(ObjectNode request) {
            received.add(request);
            while (received.size() > RECEIVED_KEPT) {
                received.remove(0);
            }
        }
    }

    Venue(Path dataFile, Path privateKeyFile, String version) throws IOException {
        data = (ObjectNode) JSON.readTree(Files.readAllBytes(dataFile));
        users = (ArrayNode) data.get("users");
        rsaKey = readPrivateKey(privateKeyFile);
        for (JsonNode s : data.path("servers")) {
            Server server = new Server((ObjectNode) s, data, version);
            servers.put(server.ip, server);
            for (JsonNode c : server.channels) {
                assignFrequency(server.ip, c.path("number").asInt());
            }
        }
    }

    /** The RSA private key, DER: PKCS#8, or PKCS#1 (then wrapped into PKCS#8 here). */
    static PrivateKey readPrivateKey(Path file) throws IOException {
        byte[] der = Files.readAllBytes(file);
        try {
            KeyFactory rsa = KeyFactory.getInstance("RSA", "SunRsaSign");
            try {
                return rsa.generatePrivate(new PKCS8EncodedKeySpec(der));
            } catch (java.security.spec.InvalidKeySpecException notPkcs8) {
                byte[] version = {2, 1, 0};
                byte[] rsaEncryption = {0x30, 0x0d, 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 1, 1, 1, 5, 0};
                return rsa.generatePrivate(new PKCS8EncodedKeySpec(derTlv(0x30, version, rsaEncryption, derTlv(0x04, der))));
            }
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("bad private key " + file, e);
        }
    }

    private static byte[] derTlv(int tag, byte[]... parts) {
        java.io.ByteArrayOutputStream content = new java.io.ByteArrayOutputStream();
        for (byte[] p : parts) {
            content.writeBytes(p);
        }
        int n = content.size();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(tag);
        if (n < 0x80) {
            out.write(n);
        } else {
            int bytes = n < 0x100 ? 1 : n < 0x10000 ? 2 : 3;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) {
                out.write(n >> (8 * i));
            }
        }
        out.writeBytes(content.toByteArray());
        return out.toByteArray();
    }

    /** 440 Hz for the first channel in the file, 110 Hz more for each next one; kept when a channel comes back. */
    double assignFrequency(String ip, int number) {
        return frequencies.computeIfAbsent(ip + "/" + number, k -> 440.0 + 110.0 * frequencies.size());
    }

    Server server(String ip) {
        Server s = servers.get(ip);
        if (s == null) {
            throw new IllegalArgumentException("no stand-in server at " + ip);
        }
        return s;
    }

    JsonNode user(String name) {
        for (JsonNode u : users) {
            if (u.path("name").asText().equals(name)) {
                return u;
            }
        }
        return null;
    }

    /** The password as the manager app sends it: base64 of RSA/ECB/PKCS1Padding with res/raw/key_public. */
    String decryptPassword(String base64) {
        try {
            byte[] cipherText = Base64.getDecoder().decode(base64);
            if (cipherText.length != (((RSAKey) rsaKey).getModulus().bitLength() + 7) / 8) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
            cipher.init(Cipher.DECRYPT_MODE, rsaKey);
            return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A secret matches a password given plainly or RSA-encrypted (both forms reach the user login). */
    boolean passwordMatches(String given, String password) {
        return password != null && given != null && (password.equals(given) || password.equals(decryptPassword(given)));
    }

    static String newToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** Numeric dotted comparison as the SDK does it: "5.1.2" >= "4.2". */
    static boolean atLeast(String version, String minimum) {
        String[] a = version.split("\\."), b = minimum.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The venue's entry (leid, version, passphrase) for a mobile_app or receiver profile on one server. */
    static ObjectNode profileEntry(Server s, String kind, String leid) {
        for (JsonNode e : s.venueConfig.path("infrastructure").path("profiles").path(kind)) {
            if (e.path("leid").asText().equals(leid)) {
                return (ObjectNode) e;
            }
        }
        return null;
    }

    /** Control: raise a listener profile's version on every server, as an operator's save would. */
    int bumpProfileVersion(String leid) {
        int version = -1;
        for (Server s : servers.values()) {
            String id = leid != null ? leid : s.venueConfig.path("default_profile").path("mobile_app").asText();
            ObjectNode profile = s.mobileProfiles.get(id);
            if (profile == null) {
                throw new IllegalArgumentException("no listener profile " + id);
            }
            ObjectNode meta = (ObjectNode) profile.get("meta");
            meta.put("profile_version", meta.path("profile_version").asInt() + 1);
            ObjectNode entry = profileEntry(s, "mobile_app", id);
            if (entry != null) {
                entry.put("version", meta.path("profile_version").asInt());
            }
            version = Math.max(version, meta.path("profile_version").asInt());
        }
        return version;
    }

    /** Control: remove a channel; whoever is playing it gets the empty end packet. */
    boolean removeChannel(String ip, int number) {
        Server s = server(ip);
        for (int i = 0; i < s.channels.size(); i++) {
            if (s.channels.get(i).path("number").asInt() == number) {
                s.channels.remove(i);
                s.log.add("channels: channel " + number + " removed");
                if (s.streamer != null) {
                    s.streamer.endChannel(number);
                }
                return true;
            }
        }
        return false;
    }

    /** Control: add (or bring back) a channel; fields as in venue.json, "number" required. */
    void addChannel(String ip, ObjectNode channel) {
        Server s = server(ip);
        int number = channel.path("number").asInt(-1);
        if (number < 1 || s.channel(number) != null) {
            throw new IllegalArgumentException("channel number missing or taken: " + number);
        }
        s.channels.add(channel);
        assignFrequency(ip, number);
        s.log.add("channels: channel " + number + " added");
    }

    /** Control: every operator token is expired, so its session ends and a new login is possible. */
    void expireOperatorTokens() {
        for (Server s : servers.values()) {
            if (s.operatorToken != null) {
                s.log.add("auth: operator session of " + s.operatorName + " expired");
            }
            s.operatorToken = null;
            s.operatorName = null;
        }
    }

    /** A copy of the whole state, for tests and GET /standin/state. */
    ObjectNode snapshot() {
        ObjectNode out = JSON.createObjectNode();
        out.put("paActive", paActive);
        out.set("users", users.deepCopy());
        out.set("stats", stats.deepCopy());
        ObjectNode all = out.putObject("servers");
        for (Server s : servers.values()) {
            ObjectNode o = all.putObject(s.ip);
            o.put("serial", s.serial);
            o.put("version", s.version);
            o.put("reboots", s.reboots);
            o.put("operatorSession", s.operatorToken != null);
            o.put("operatorToken", s.operatorToken);
            ArrayNode sessions = o.putArray("userSessions");
            s.userSessions.forEach((token, u) -> sessions.addObject().put("token", token).put("name", u.path("name").asText()));
            ArrayNode channels = o.putArray("channels");
            for (JsonNode c : s.channels) {
                ObjectNode copy = c.deepCopy();
                copy.put("frequency", frequencies.get(s.ip + "/" + c.path("number").asInt()));
                channels.add(copy);
            }
            o.set("streams", s.streamer != null ? s.streamer.describe() : JSON.createArrayNode());
            o.set("serverConfig", s.serverConfig.deepCopy());
            o.set("unitConfig", s.unitConfig.deepCopy());
            o.set("venueConfig", s.venueConfig.deepCopy());
            o.set("mobileProfiles", JSON.valueToTree(new ArrayList<>(s.mobileProfiles.values())));
            o.set("receiverProfiles", JSON.valueToTree(new ArrayList<>(s.receiverProfiles.values())));
            o.set("log", s.log.deepCopy());
            o.set("received", s.received.deepCopy());
        }
        return out;
    }

    static List<String> texts(JsonNode array) {
        List<String> out = new ArrayList<>();
        array.forEach(n -> out.add(n.asText()));
        return out;
    }
}
