/*
 * Drives ManagerExxtractorConnection through the manager app's jobs. Each test builds a manager on
 * a fresh device, finds the server over mDNS and logs in with a user and password. It then calls a
 * maintenance method and checks both the handler's result and what the server recorded. One
 * StandInServer (version 4.1, mDNS on) serves the whole class: startServer starts it only before
 * the first test and stopServer stops it after the last. Users, sessions, received requests and
 * reboot counts left by one test therefore remain visible to later ones.
 */
package com.lanvanor.audioeverywheresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.lanvanor.audioeverywheresdk.business.model.User;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvideRestAdapterFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesConverterFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesObjectMapperFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesOkHttpClientFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesServerConfigRetrofitWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import standin.StandInServer;

/** Manager app jobs M1-M5 through ManagerExxtractorConnection, against the stand-in found over mDNS. */
@RunWith(RobolectricTestRunner.class)
public class ManagerConnectionTest {
    private static final String SERVER = StandInServer.PRIMARY;

    /** Started once, from the first test: its TLS must be set up after Robolectric's security providers. */
    @Before
    public void startServer() throws Exception {
        // The isRunning check keeps later tests from starting a second server; the static
        // @AfterClass, not @After, stops it once.
        if (!StandInServer.isRunning()) {
            // Version 4.1: the login and the maintenance calls go to http:8000.
            StandInServer.start(new StandInServer.Options().version("4.1").mdns(true));
            standin.StandInTrust.install();
        }
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Set by loggedIn and failuresReachTheHandler; m3 builds a second manager on the same
     * application.
     */
    private Application app;

    /** Discovers the stand-in over mDNS and logs in, as a manager app does; returns the result. */
    private Object login(ManagerExxtractorConnection manager, String user, String password) {
        // The scan is given 8 s and the wait allows 15 s, covering discovery plus the login call.
        // The result is "success" or the AudioEverywhereException the handler received.
        Host.Recorder<Object> handler = new Host.Recorder<>();
        manager.scanNetworkForExxtractorsWithUserAndPassword(8, user, password, handler);
        assertTrue("no login result", Host.waitFor(() -> !handler.results.isEmpty(), 15000));
        return handler.results.get(0);
    }

    private ManagerExxtractorConnection loggedIn(String user, String password) {
        app = Host.device();
        ManagerExxtractorConnection manager = new ManagerExxtractorConnection(app);
        // Any failed login stops the test here, before the job under test runs.
        assertEquals("success", login(manager, user, password));
        return manager;
    }

    /**
     * Returns Object, not T, so each caller casts the result itself, whether it is a value or an
     * exception.
     */
    private static <T> Object await(Host.Recorder<T> handler) {
        assertTrue("no result", Host.waitFor(() -> !handler.results.isEmpty(), 10000));
        return handler.results.get(0);
    }

    private static boolean sessionOnServer(String token) {
        // Searches PRIMARY's userSessions in the server's state snapshot. A missing path iterates
        // as empty, so the result is false.
        for (JsonNode s : StandInServer.state().path("servers").path(SERVER).path("userSessions")) {
            if (s.path("token").asText().equals(token)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void m1_discoversLogsInWithTheUserAndLogsOut() {
        ManagerExxtractorConnection manager = loggedIn("admin", "admin-pass");

        assertEquals(SERVER, manager.getCurrentExxtractorAddress());
        assertTrue(manager.isSessionOpen());
        String token = manager.getCurrentUserToken();
        assertTrue(sessionOnServer(token));
        // admin is level 1 and may restart the exxtractor but not create accounts.
        assertEquals(1, manager.getCurrentUserLevel());
        assertTrue(manager.getCurrentUserPermission().contains(User.UserPermissions.RESTART_EXXTRACTOR));
        assertFalse(manager.getCurrentUserPermission().contains(User.UserPermissions.CREATE_NEW_ACCOUNT));
        // The session token stays out of the device log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(entry -> entry.msg.contains(token)));

        // Logout removes the session on the server and resets local state: token "", level -1,
        // session closed.
        Host.Recorder<Object> out = new Host.Recorder<>();
        manager.logOutCurrentUser(out);
        assertEquals("success", await(out));
        assertFalse(sessionOnServer(token));
        assertFalse(manager.isSessionOpen());
        assertEquals("", manager.getCurrentUserToken());
        assertEquals(-1, manager.getCurrentUserLevel());
    }

    @Test
    public void m1_inactivityLogsOutAndBroadcastsSessionClosed() {
        ManagerExxtractorConnection manager = loggedIn("admin", "admin-pass");
        String token = manager.getCurrentUserToken();
        List<String> received = new ArrayList<>();
        manager.registerBroadcastReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        });

        // Advances the main looper to 1 s before the inactivity period ends, and the session is
        // still open. The next second reaches the period and triggers the logout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ManagerExxtractorConnection.INACTIVITY_PERIOD_MILIS - 1000));
        assertTrue(manager.isSessionOpen());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertTrue(Host.waitFor(() -> !received.isEmpty(), 10000));
        // Exactly one broadcast arrives, the session-closed action, and the server no longer holds
        // the token.
        assertEquals(List.of("com.lanvanor.audioeverywhere.sessionClosed"), received);
        assertFalse(manager.isSessionOpen());
        assertFalse(sessionOnServer(token));
    }

    @Test
    public void m2_neighboursAreTheServersNeighbours() {
        ManagerExxtractorConnection manager = loggedIn("usher", "usher-pass");
        Host.Recorder<String[]> handler = new Host.Recorder<>();

        manager.getNeighborsInformation(handler);

        // The answer lists only SECONDARY: the server asked, PRIMARY, is not among its own
        // neighbours.
        assertEquals(List.of(StandInServer.SECONDARY), Arrays.asList((String[]) await(handler)));
    }

    @Test
    public void m3_createdUserCanLogIn() {
        ManagerExxtractorConnection manager = loggedIn("manager", "manager-pass");
        User user = new User();
        user.setName("cashier");
        user.setPassword("cashier-pass");
        user.setLevel(User.USER_LVEL_USER);
        Host.Recorder<User> handler = new Host.Recorder<>();

        // manager creates a user-level account. The new user then logs in through a second manager
        // on the same application and reports level 2.
        manager.createNewUser(user, handler);

        assertEquals("cashier", ((User) await(handler)).getName());
        ManagerExxtractorConnection cashier = new ManagerExxtractorConnection(app);
        assertEquals("success", login(cashier, "cashier", "cashier-pass"));
        assertEquals(2, cashier.getCurrentUserLevel());
    }

    @Test
    public void m4_rebootIsRecordedAndTheLogFileIsReturned() {
        ManagerExxtractorConnection manager = loggedIn("admin", "admin-pass");
        // Reboot counts persist across tests on the shared server, so the check compares against
        // this baseline, not a fixed number.
        int reboots = StandInServer.rebootCount(SERVER);
        Host.Recorder<Object> reboot = new Host.Recorder<>();
        Host.Recorder<LogFile> log = new Host.Recorder<>();

        manager.rebootExxtractor(SERVER, reboot);
        assertEquals("success", await(reboot));
        // The log is requested after the reboot has answered. Its URL points at http port 8000 on
        // the server, as for version 4.1.
        manager.getLogFromExxtractor(SERVER, log);

        assertEquals(reboots + 1, StandInServer.rebootCount(SERVER));
        assertEquals("http://" + SERVER + ":8000/exxtractor/logs/lw-0001.log", ((LogFile) await(log)).getURL());
    }

    @Test
    public void m4_m5_maintenanceCallsGoToTheExxtractorTheyName() {
        ManagerExxtractorConnection manager = loggedIn("admin", "admin-pass");
        int reboots = StandInServer.rebootCount(SERVER);
        Host.Recorder<Object> reboot = new Host.Recorder<>(), update = new Host.Recorder<>();
        Host.Recorder<LogFile> log = new Host.Recorder<>();
        Host.Recorder<ServerConfigInfo> config = new Host.Recorder<>();

        // All four calls name SECONDARY and run concurrently; each is awaited before anything is
        // checked.
        manager.rebootExxtractor(StandInServer.SECONDARY, reboot);
        manager.getLogFromExxtractor(StandInServer.SECONDARY, log);
        manager.getServerConfiguration(StandInServer.SECONDARY, config);
        manager.updateServerConfiguration(StandInServer.SECONDARY, new ServerConfigInfo(), update);
        await(reboot);
        await(log);
        await(config);
        await(update);

        // PRIMARY's reboot count is unchanged. containsAll ignores order and any other requests
        // SECONDARY recorded, and the message prints the full list on failure.
        assertEquals(reboots, StandInServer.rebootCount(SERVER));
        List<String> received = new ArrayList<>();
        StandInServer.received(StandInServer.SECONDARY).forEach(r -> received.add(r.path("method").asText() + " " + r.path("path").asText()));
        assertTrue(received.toString(), received.containsAll(List.of("POST /exxtractor/api/v2/state", "GET /exxtractor/api/v2/logs",
                "GET /exxtractor/api/v2/serverConfig", "PUT /exxtractor/api/v2/serverConfig")));
    }

    @Test
    public void m5_updatedServerConfigurationIsReadBack() {
        ManagerExxtractorConnection manager = loggedIn("manager", "manager-pass");
        Host.Recorder<ServerConfigInfo> first = new Host.Recorder<>();
        manager.getServerConfiguration(SERVER, first);
        ServerConfigInfo config = (ServerConfigInfo) await(first);
        assertEquals("LW-0001", config.getSerialNumber());

        // Raises the debug level by one, so the second read must differ from the first to pass.
        config.setDebugLevel(config.getDebugLevel() + 1);
        Host.Recorder<Object> update = new Host.Recorder<>();
        manager.updateServerConfiguration(SERVER, config, update);
        assertEquals("success", await(update));
        Host.Recorder<ServerConfigInfo> second = new Host.Recorder<>();
        manager.getServerConfiguration(SERVER, second);

        assertEquals(config.getDebugLevel(), ((ServerConfigInfo) await(second)).getDebugLevel());

        // The module's ServerConfigRetrofitWebService reads the same configuration.
        WebServicesModule module = new WebServicesModule();
        // Wires the module by hand through its generated factories. The endpoint is the manager's
        // URL for its version; the object mapper goes into the converter, and the converter and
        // OkHttp client go into the rest adapter, which builds the service.
        module.setBoxEndPoint(manager.getUrlEndpoint(manager.getCurrentExxtractorVersion()));
        ServerConfigRetrofitWebService service = WebServicesModule_ProvidesServerConfigRetrofitWebServiceFactory.create(module,
                WebServicesModule_ProvideRestAdapterFactory.create(module, WebServicesModule_ProvidesConverterFactory.create(module,
                        WebServicesModule_ProvidesObjectMapperFactory.create(module)), WebServicesModule_ProvidesOkHttpClientFactory.create(module))).get();
        // A one-element array lets the anonymous handler store the result. A failure leaves it
        // null, so the wait below times out.
        ServerConfigInfo[] read = new ServerConfigInfo[1];
        // The manager's session token authorises this direct call.
        service.getServerConfiguration(manager.getCurrentUserToken(), new WebServiceResponseHandler<ServerConfigInfo>() {
            @Override public void handleSuccessfulResponse(ServerConfigInfo result) { read[0] = result; }
            @Override public void handleFailureResponse(ServiceException exception) { }
        });
        assertTrue(Host.waitFor(() -> read[0] != null, 10000));
        assertEquals("LW-0001", read[0].getSerialNumber());
    }

    /** The URL by server version, and the login header: Basic base64(user:base64(RSA(password))). */
    @Test
    public void loginGoesToTheVersionsUrlWithTheRsaEncryptedPassword() throws Exception {
        ManagerExxtractorConnection manager = loggedIn("admin", "admin-pass");
        // Version 4.1 maps to http on port 8000, and 4.2 to https without a port.
        assertEquals("http://" + SERVER + ":8000", manager.getUrlEndpoint("4.1"));
        assertEquals("https://" + SERVER, manager.getUrlEndpoint("4.2"));

        String header = null;
        // Keeps the Authorization header of the last login request PRIMARY recorded. Logins from
        // earlier tests are in the list too, but this test's own login is the latest.
        for (JsonNode r : StandInServer.received(SERVER)) {
            if (r.path("path").asText().equals("/exxtractor/api/v2/login")) {
                header = r.path("Authorization").asText();
            }
        }
        assertTrue(header.startsWith("Basic "));
        // Splits at the first colon only, so the base64 ciphertext after it stays whole.
        String[] credentials = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        assertEquals("admin", credentials[0]);
        // Decrypting the second part with the private key from stubs/keys, using PKCS#1 padding,
        // must give back the plain password.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Files.readAllBytes(Path.of("stubs/keys/key_private.der")))));
        assertEquals("admin-pass", new String(rsa.doFinal(Base64.getDecoder().decode(credentials[1])), StandardCharsets.UTF_8));
    }

    /** Failures reach the handler: wrong password (401), a call without a session (401), no network. */
    @Test
    public void failuresReachTheHandler() {
        app = Host.device();
        ManagerExxtractorConnection manager = new ManagerExxtractorConnection(app);
        Object wrong = login(manager, "admin", "not-the-password");
        // With a wrong password, the handler gets an AudioEverywhereException wrapping a
        // ServiceException with code 401, and no session opens.
        assertEquals(401, ((ServiceException) ((AudioEverywhereException) wrong).getCause()).getCode());
        assertFalse(manager.isSessionOpen());

        Host.Recorder<String[]> neighbours = new Host.Recorder<>();
        // Without a session, the server refuses the neighbours call with 401.
        manager.getNeighborsInformation(neighbours);
        assertEquals(401, ((ServiceException) ((AudioEverywhereException) await(neighbours)).getCause()).getCode());
        // The call started the inactivity timer: with no user to log out, it still closes the session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ManagerExxtractorConnection.INACTIVITY_PERIOD_MILIS));
        assertTrue(Host.waitFor(() -> !manager.isSessionOpen(), 10000));

        // With Wi-Fi off, scan-and-login fails as UNREACHABLE_LAN. The result is read without
        // waiting, so the failure must be reported synchronously.
        Host.setWifi(app, false);
        Host.Recorder<Object> offline = new Host.Recorder<>();
        manager.scanNetworkForExxtractorsWithUserAndPassword(1, "admin", "admin-pass", offline);
        assertEquals(AudioEverywhereException.ExceptionReason.UNREACHABLE_LAN,
                ((AudioEverywhereException) offline.results.get(0)).getReason());
    }
}
