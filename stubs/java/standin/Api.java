/*
 * Stand-in for the venue's audio server, a device we cannot have here: its HTTP(S) routes. Own
 * code, written from the SDK's callers (Retrofit interfaces, Jackson mix-ins and models). Each
 * answer is built from the venue state, and each change a request makes stays in it.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/** One listening socket's handler: the routes of one server (HTTPS 443 and HTTP 8000 share them). */
final class Api implements HttpHandler {
    private final Venue venue;
    private final Venue.Server s;
    private final String baseUrl;

    Api(Venue venue, Venue.Server server, boolean https) {
        this.venue = venue;
        this.s = server;
        this.baseUrl = https ? "https://" + server.ip : "http://" + server.ip + ":" + StandInServer.HTTP_PORT;
    }

    /** A status and a JSON (or text) body. */
    private static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class Request {
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final JsonNode body;
        final HttpExchange x;

        Request(HttpExchange x) throws IOException {
            this.x = x;
            method = x.getRequestMethod();
            path = x.getRequestURI().getPath();
            String raw = x.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
            byte[] bytes = x.getRequestBody().readAllBytes();
            JsonNode parsed = null;
            if (bytes.length > 0) {
                try {
                    parsed = Venue.JSON.readTree(bytes);
                } catch (IOException e) {
                    parsed = Venue.JSON.getNodeFactory().textNode(new String(bytes, StandardCharsets.UTF_8));
                }
            }
            body = parsed;
        }

        String header(String name) {
            return x.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            return query.get(name);
        }
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        Reply reply;
        try {
            Request r = new Request(x);
            synchronized (venue) {
                if (!r.path.startsWith("/standin/")) {
                    record(r);
                }
                reply = route(r);
            }
        } catch (IllegalArgumentException e) {
            reply = error(400, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, String.valueOf(e));
        }
        byte[] bytes;
        if (reply.body instanceof String) {
            x.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            bytes = ((String) reply.body).getBytes(StandardCharsets.UTF_8);
        } else {
            x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            bytes = Venue.JSON.writeValueAsBytes(reply.body);
        }
        x.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void record(Request r) {
        ObjectNode o = Venue.JSON.createObjectNode().put("method", r.method).put("path", r.path);
        o.set("query", Venue.JSON.valueToTree(r.query));
        for (String h : new String[] {"Authorization", "x-access-tokens"}) {
            if (r.header(h) != null) {
                o.put(h, r.header(h));
            }
        }
        o.set("body", r.body == null ? null : r.body.deepCopy());
        s.record(o);
    }

    private Reply route(Request r) throws Exception {
        String p = r.path, m = r.method;
        if (p.startsWith("/standin/")) {
            return control(r);
        }
        switch (m + " " + p) {
            case "GET /exxtractor/api/v2/location": return ok(location());
            case "GET /controller/api/v3/config-virtual/public": return ok(serverInfo());
            case "GET /exxtractor/api/v3/listener-profiles/default": return profile(defaultLeid(), false, null);
            case "GET /controller/api/v3/listener-profiles/menu/mobile_app": return ok(menu());
            case "POST /controller/api/v3/listener-profiles/mobile_app": return storeProfile(r, s.mobileProfiles);
            case "POST /controller/api/v3/listener-profiles/receiver": return storeProfile(r, s.receiverProfiles);
            case "GET /exxtractor/api/v2/networkChannels": return ok(channels(false, false));
            case "GET /exxtractor/api/v3/privateChannels":
                return ok(channels(true, "true".equals(r.q("isAdminEnabled")) && s.adminSessionOpen()));
            case "PUT /exxtractor/api/v3/privateChannels": return setPrivacy(r);
            case "GET /exxtractor/api/v2/featuredContents": return ok(venue.data.get("featured_contents"));
            case "GET /exxtractor/api/v2/offers": return ok(venue.data.get("offers"));
            case "GET /exxtractor/api/v2/files": return ok(venue.data.get("documents"));
            case "POST /exxtractor/api/v2/stream": return "0".equals(stream(r).path("channelNum").asText()) ? stop(r) : start(r, false);
            case "DELETE /exxtractor/api/v2/stream": return stop(r);
            case "POST /exxtractor/api/v3/privateStream": return start(r, true);
            case "POST /exxtractor/api/v2/login": return login(r);
            case "POST /exxtractor/api/v2/logout": return logout(r.q("token"));
            case "POST /controller/api/v3/operator-login": return operatorLogin(r);
            case "POST /controller/api/v3/logout": return logout(r.header("x-access-tokens"));
            case "GET /exxtractor/api/v2/neighbors": return user(r, 2) != null ? ok(Venue.JSON.valueToTree(Venue.texts(s.src.path("neighbors")))) : unauthorized();
            case "POST /exxtractor/api/v2/users": return createUser(r);
            case "POST /exxtractor/api/v2/state": return serverState(r);
            case "GET /exxtractor/api/v2/logs": return logs(r);
            case "GET /exxtractor/api/v2/serverConfig": return user(r, 1) != null ? ok(serverConfig()) : denied(r);
            case "PUT /exxtractor/api/v2/serverConfig": return setServerConfig(r);
            case "GET /controller/api/v3/venue-config": return operator(r) ? ok(s.venueConfig) : unauthorized();
            case "POST /controller/api/v3/venue-config": return storeVenueConfig(r);
            case "GET /controller/api/v3/unit-config": return operator(r) ? ok(unitConfig()) : unauthorized();
            case "POST /controller/api/v3/unit-config": return storeUnitConfig(r);
            case "POST /exxtractor/api/v2/stats": return stat(r);
            default: break;
        }
        if (m.equals("GET") && p.startsWith("/controller/api/v3/listener-profiles/mobile_app/")) {
            String leid = p.substring(p.lastIndexOf('/') + 1);
            return profile(leid.equals("default") ? defaultLeid() : leid, true, r.header("Authorization"));
        }
        if (m.equals("GET") && p.startsWith("/controller/api/v3/listener-profiles/receiver/")) {
            return receiverProfile(p.substring(p.lastIndexOf('/') + 1), r.header("Authorization"));
        }
        if (m.equals("GET") && p.equals("/exxtractor/logs/" + s.src.path("log_file").asText())) {
            return new Reply(200, String.join("\n", Venue.texts(s.log)) + "\n");
        }
        return error(404, "no route " + m + " " + p);
    }

    // ---- listener: venue, profiles, channels -------------------------------------------------

    private ObjectNode location() {
        ObjectNode location = venue.data.get("location").deepCopy();
        ((ObjectNode) location.get("detail")).put("exxtractorVersion", s.version).put("exxtractorUniqueIdentifier", s.serial);
        return location;
    }

    private ObjectNode serverInfo() {
        return Venue.JSON.createObjectNode().put("model", s.model).put("serial_number", s.serial)
                .put("sw_version", s.version).put("venue_leid", s.venueConfig.path("venue_leid").asText());
    }

    private String defaultLeid() {
        return s.venueConfig.path("default_profile").path("mobile_app").asText();
    }

    private ArrayNode menu() {
        ArrayNode out = Venue.JSON.createArrayNode();
        s.mobileProfiles.forEach((leid, profile) -> {
            ObjectNode entry = Venue.profileEntry(s, "mobile_app", leid);
            out.addObject().put("leid", leid).put("name", profile.path("meta").path("profile_name").asText())
                    .put("passphrase_required", entry != null && entry.path("passphrase_required").asBoolean())
                    .put("version", profile.path("meta").path("profile_version").asInt());
        });
        return out;
    }

    /** A profile whose venue entry requires a passphrase needs it in "Basic base64(:passphrase)". */
    private boolean profileAllowed(String kind, String leid, String authorization) {
        ObjectNode entry = Venue.profileEntry(s, kind, leid);
        if (entry == null || !entry.path("passphrase_required").asBoolean()) {
            return true;
        }
        String[] credentials = basic(authorization);
        return credentials != null && credentials[1].equals(entry.path("passphrase").asText());
    }

    private Reply profile(String leid, boolean checked, String authorization) {
        ObjectNode profile = s.mobileProfiles.get(leid);
        if (profile == null) {
            return error(404, "no listener profile " + leid);
        }
        return !checked || profileAllowed("mobile_app", leid, authorization) ? ok(profile) : unauthorized();
    }

    private Reply receiverProfile(String leid, String authorization) {
        ObjectNode profile = s.receiverProfiles.get(leid);
        if (profile == null) {
            return error(404, "no receiver profile " + leid);
        }
        return profileAllowed("receiver", leid, authorization) ? ok(profile) : unauthorized();
    }

    private Reply storeProfile(Request r, Map<String, ObjectNode> store) {
        if (!operator(r)) {
            return unauthorized();
        }
        String leid = r.body == null ? "" : r.body.path("meta").path("profile_leid").asText();
        if (leid.isEmpty()) {
            return error(400, "profile without meta.profile_leid");
        }
        store.put(leid, (ObjectNode) r.body);
        s.log.add("config: profile " + leid + " saved, version " + r.body.path("meta").path("profile_version").asInt());
        return ok(status("saved"));
    }

    static boolean isPrivate(JsonNode channel) {
        return !channel.path("passphrase").asText("").isEmpty();
    }

    /** The channel list: public channels only, or (v3) all with their privacy, passphrases for an admin. */
    private ArrayNode channels(boolean withPrivate, boolean withPassphrases) {
        ArrayNode out = Venue.JSON.createArrayNode();
        for (JsonNode c : s.channels) {
            if (!withPrivate && isPrivate(c)) {
                continue;
            }
            ObjectNode o = out.addObject();
            o.put("number", c.path("number").asText()).put("port", String.valueOf(StandInServer.UDP_PORT));
            for (String f : new String[] {"title", "description", "subtitle", "tag", "backgroundColor", "imageUrl", "playingImageUrl"}) {
                o.put(f, c.path(f).asText(""));
            }
            o.put("isPA", c.path("isPA").asBoolean()).put("isAvailable", c.path("isAvailable").asBoolean(true))
                    .put("gain", c.path("gain").asInt()).put("ipAddress", s.ip).put("apiVersion", 2);
            if (withPrivate) {
                o.put("isPrivate", isPrivate(c));
            }
            if (withPassphrases && isPrivate(c)) {
                o.put("passphrase", c.path("passphrase").asText());
            }
        }
        return out;
    }

    /** Admin mode (an admin session is open on this server) sets which channels need a passphrase. */
    private Reply setPrivacy(Request r) {
        if (!s.adminSessionOpen()) {
            return unauthorized();
        }
        if (r.body == null || !r.body.isArray()) {
            return error(400, "a list of channels is expected");
        }
        for (JsonNode c : r.body) {
            String ip = c.path("ipAddress").asText(s.ip);
            ObjectNode channel = s.channel(c.path("number").asInt(-1));
            if (!ip.equals(s.ip) || channel == null) {
                return error(404, "no channel " + c.path("number").asText() + " on " + ip);
            }
            boolean wantPrivate = c.path("isPrivate").asBoolean(false);
            String passphrase = c.path("passphrase").asText("");
            if (wantPrivate && passphrase.isEmpty() && !isPrivate(channel)) {
                return error(400, "channel " + c.path("number").asText() + ": a private channel needs a passphrase");
            }
            if (!wantPrivate) {
                channel.remove("passphrase");
            } else if (!passphrase.isEmpty()) {
                channel.put("passphrase", passphrase);
            }
            s.log.add("channels: channel " + channel.path("number").asText() + (wantPrivate ? " private" : " public"));
        }
        return ok(status("updated"));
    }

    // ---- streaming -----------------------------------------------------------------------

    private static JsonNode stream(Request r) {
        return r.body == null ? Venue.JSON.missingNode() : r.body.path("audioStream");
    }

    private static String deviceId(Request r) {
        String id = r.q("deviceId");
        return id != null ? id : stream(r).path("deviceInformation").path("deviceId").asText(null);
    }

    private Reply start(Request r, boolean privateStream) throws Exception {
        JsonNode a = stream(r);
        ObjectNode channel = s.channel(a.path("channelNum").asInt(-1));
        if (channel == null) {
            return error(404, "no channel " + a.path("channelNum").asText());
        }
        String key = null;
        if (privateStream) {
            if (!isPrivate(channel)) {
                return error(400, "channel " + channel.path("number").asText() + " is not private");
            }
            if (!channel.path("passphrase").asText().equals(a.path("passphrase").asText())) {
                return error(403, "wrong passphrase for channel " + channel.path("number").asText());
            }
            key = channel.path("passphrase").asText();
        } else if (isPrivate(channel)) {
            return error(401, "channel " + channel.path("number").asText() + " is private: use privateStream");
        }
        int number = channel.path("number").asInt();
        String token = s.streamer.start(deviceId(r), number, venue.frequencies.get(s.ip + "/" + number), key, s.sha1Keys());
        ObjectNode out = Venue.JSON.createObjectNode();
        out.putObject("audioStream").put("token", token).put("channelNum", String.valueOf(number)).put("port", StandInServer.UDP_PORT);
        return ok(out);
    }

    private Reply stop(Request r) {
        String device = deviceId(r);
        int stopped = device == null ? 0 : s.streamer.stopDevice(device);
        return ok(status("stopped").put("streams", stopped));
    }

    // ---- sessions --------------------------------------------------------------------------

    /** "Basic base64(user:secret)" as {user, secret}, or null. */
    static String[] basic(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        try {
            String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            return colon < 0 ? null : new String[] {decoded.substring(0, colon), decoded.substring(colon + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** User login: the secret is the password (listener admin) or base64 of its RSA encryption (manager app). */
    private Reply login(Request r) {
        String[] credentials = basic(r.header("Authorization"));
        JsonNode user = credentials == null ? null : venue.user(credentials[0]);
        if (user == null || !venue.passwordMatches(credentials[1], user.path("password").asText(null))) {
            s.log.add("auth: failed login" + (credentials == null ? "" : " for " + credentials[0]));
            return unauthorized();
        }
        String token = Venue.newToken();
        s.userSessions.put(token, user);
        s.log.add("auth: " + user.path("name").asText() + " logged in");
        return ok(Venue.JSON.createObjectNode().put("token", token).put("level", user.path("level").asInt())
                .put("name", user.path("name").asText()));
    }

    /** Operator login: "Basic base64(user:base64(password))"; one operator session per server. */
    private Reply operatorLogin(Request r) {
        JsonNode operators = s.venueConfig.path("infrastructure").path("operators");
        if (!operators.isObject() || operators.isEmpty()) {
            return error(421, "operator accounts have not been set up");
        }
        String[] credentials = basic(r.header("Authorization"));
        String password = null;
        try {
            password = credentials == null ? null : new String(Base64.getDecoder().decode(credentials[1]), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // not base64: a wrong password
        }
        if (password == null || !password.equals(operators.path(credentials[0]).asText(null))) {
            s.log.add("auth: failed operator login");
            return unauthorized();
        }
        if (s.operatorToken != null) {
            return error(409, "this venue server is already in an operator session");
        }
        s.operatorToken = Venue.newToken();
        s.operatorName = credentials[0];
        s.log.add("auth: operator " + credentials[0] + " logged in");
        return ok(Venue.JSON.createObjectNode().put("access_token", s.operatorToken).put("token_type", "Bearer"));
    }

    private Reply logout(String token) {
        if (token != null && token.equals(s.operatorToken)) {
            s.log.add("auth: operator " + s.operatorName + " logged out");
            s.operatorToken = null;
            s.operatorName = null;
        } else if (token != null && s.userSessions.containsKey(token)) {
            s.log.add("auth: " + s.userSessions.remove(token).path("name").asText() + " logged out");
        } else {
            return unauthorized();
        }
        return ok(status("logged out"));
    }

    private boolean operator(Request r) {
        String token = r.header("x-access-tokens");
        return token != null && token.equals(s.operatorToken);
    }

    /** The session user of ?token= if the level is at most maxLevel (0 tech support, 1 admin, 2 user). */
    private JsonNode user(Request r, int maxLevel) {
        JsonNode user = r.q("token") == null ? null : s.userSessions.get(r.q("token"));
        return user != null && user.path("level").asInt(2) <= maxLevel ? user : null;
    }

    private Reply denied(Request r) {
        return user(r, 2) == null ? unauthorized() : error(403, "not allowed for this user level");
    }

    // ---- manager ---------------------------------------------------------------------------

    private Reply createUser(Request r) {
        JsonNode creator = user(r, 0);
        if (creator == null) {
            return denied(r);
        }
        String name = r.body == null ? "" : r.body.path("name").asText("");
        String password = r.body == null ? "" : r.body.path("password").asText("");
        int level = r.body == null ? -1 : r.body.path("level").asInt(2);
        if (name.isEmpty() || password.isEmpty() || level < 0 || level > 2) {
            return error(400, "a user needs a name, a password and a level 0-2");
        }
        if (venue.user(name) != null) {
            return error(409, "user " + name + " exists");
        }
        String plain = venue.decryptPassword(password);
        venue.users.addObject().put("name", name).put("password", plain != null ? plain : password).put("level", level);
        s.log.add("auth: user " + name + " (level " + level + ") created by " + creator.path("name").asText());
        return ok(Venue.JSON.createObjectNode().put("name", name).put("level", level));
    }

    private Reply serverState(Request r) {
        JsonNode user = user(r, 1);
        if (user == null) {
            return denied(r);
        }
        if (r.body == null || !"reboot".equalsIgnoreCase(r.body.path("state").asText())) {
            return error(400, "unknown state " + (r.body == null ? "" : r.body.path("state").asText()));
        }
        s.reboots++;
        s.log.add("system: reboot requested by " + user.path("name").asText());
        return ok(status("rebooting"));
    }

    private Reply logs(Request r) {
        if (user(r, 1) == null) {
            return denied(r);
        }
        return ok(Venue.JSON.createObjectNode().put("url", baseUrl + "/exxtractor/logs/" + s.src.path("log_file").asText()));
    }

    private ObjectNode serverConfig() {
        ObjectNode out = s.serverConfig.deepCopy();
        out.put("serialNumber", s.serial).put("version", s.version);
        return out;
    }

    private Reply setServerConfig(Request r) {
        if (user(r, 0) == null) {
            return denied(r);
        }
        if (r.body == null || !r.body.isObject()) {
            return error(400, "a server configuration is expected");
        }
        if (r.body.hasNonNull("paMode")) {
            s.serverConfig.put("paMode", r.body.get("paMode").asText());
        }
        if (r.body.hasNonNull("debugLevel")) {
            s.serverConfig.put("debugLevel", r.body.get("debugLevel").asInt());
        }
        s.log.add("config: server configuration updated");
        return ok(status("updated"));
    }

    // ---- operator configurations ------------------------------------------------------------

    private Reply storeVenueConfig(Request r) {
        if (!operator(r)) {
            return unauthorized();
        }
        if (r.body == null || !r.body.isObject()) {
            return error(400, "a venue configuration is expected");
        }
        s.venueConfig = (ObjectNode) r.body;
        s.log.add("config: venue configuration saved");
        return ok(status("saved"));
    }

    /** The unit configuration; resource i is channel i+1, whose passphrase is its privacy. */
    private ObjectNode unitConfig() {
        ObjectNode out = s.unitConfig.deepCopy();
        JsonNode resources = out.path("server_resources");
        for (int i = 0; i < resources.size(); i++) {
            ObjectNode resource = (ObjectNode) resources.get(i);
            ObjectNode channel = s.channel(i + 1);
            boolean secret = channel != null && isPrivate(channel);
            resource.put("passphrase_required", secret);
            if (secret) {
                resource.put("passphrase", channel.path("passphrase").asText());
            } else {
                resource.putNull("passphrase");
            }
        }
        return out;
    }

    private Reply storeUnitConfig(Request r) {
        if (!operator(r)) {
            return unauthorized();
        }
        if (r.body == null || !r.body.isObject()) {
            return error(400, "a unit configuration is expected");
        }
        ObjectNode config = r.body.deepCopy();
        JsonNode resources = config.path("server_resources");
        for (int i = 0; i < resources.size(); i++) {
            ObjectNode resource = (ObjectNode) resources.get(i);
            ObjectNode channel = s.channel(i + 1);
            String passphrase = resource.path("passphrase").asText("");
            if (channel != null) {
                if (passphrase.isEmpty()) {
                    channel.remove("passphrase");
                } else {
                    channel.put("passphrase", passphrase);
                }
            }
            resource.remove("passphrase");
            resource.remove("passphrase_required");
        }
        s.unitConfig.removeAll();
        s.unitConfig.setAll(config);
        s.log.add("config: unit configuration saved");
        return ok(status("saved"));
    }

    private Reply stat(Request r) {
        String id = r.body == null ? "" : r.body.path("id").asText("");
        if (id.isEmpty()) {
            return error(400, "a stat needs an id");
        }
        venue.stats.addObject().put("server", s.ip).put("id", id);
        return ok(status("recorded"));
    }

    // ---- control surface: /standin/... -------------------------------------------------------

    private Reply control(Request r) {
        String p = r.path.substring("/standin".length());
        switch (r.method + " " + p) {
            case "GET /state": return ok(venue.snapshot());
            case "POST /pa/start": venue.paActive = true; return ok(status("PA announcement running"));
            case "POST /pa/end": venue.paActive = false; return ok(status("PA announcement ended"));
            case "POST /channels/remove":
                return venue.removeChannel(s.ip, Integer.parseInt(r.q("number"))) ? ok(status("removed")) : error(404, "no such channel");
            case "POST /channels/add":
                if (r.body == null || !r.body.isObject()) {
                    return error(400, "a channel as in venue.json is expected");
                }
                venue.addChannel(s.ip, (ObjectNode) r.body);
                return ok(status("added"));
            case "POST /profiles/bump": return ok(status("bumped").put("version", venue.bumpProfileVersion(r.q("leid"))));
            case "POST /operator/expire": venue.expireOperatorTokens(); return ok(status("expired"));
            default: return error(404, "no control " + r.method + " " + p);
        }
    }

    // ---- replies ---------------------------------------------------------------------------

    private static ObjectNode status(String text) {
        return Venue.JSON.createObjectNode().put("status", text);
    }

    private static Reply ok(JsonNode body) {
        return new Reply(200, body);
    }

    private static Reply error(int code, String message) {
        return new Reply(code, Venue.JSON.createObjectNode().put("error", message));
    }

    private static Reply unauthorized() {
        return error(401, "unauthorized");
    }
}
