/*
 * Runs one manager session in a Robolectric test against a StandInServer with mDNS turned on. It
 * logs in by scanning the network, prints the server address, version and user level, fetches the
 * neighbour list and the server configuration, then logs out and prints whether a session is still
 * open. Each request reuses ListenerExample.Printer and blocks in await before the next one
 * starts, so the calls run strictly one after another. The configuration request depends on the
 * address read right after the login completes.
 */
package example;

import android.app.Application;

import com.lanvanor.audioeverywheresdk.Host;
import com.lanvanor.audioeverywheresdk.ManagerExxtractorConnection;
import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.ListenerExample.Printer;
import standin.StandInServer;
import standin.StandInTrust;

/**
 * A manager app's part: log in (the server is found over mDNS), list the neighbours, read the
 * server configuration, log out. Robolectric is the Android host; the stand-in is the venue server.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerExample {

    @Test
    public void run() throws Exception {
        // mDNS is on because the login finds the server by scanning rather than by a given
        // address.
        StandInServer.start(new StandInServer.Options().mdns(true));
        StandInTrust.install();
        try {
            Application app = Host.device();
            ManagerExxtractorConnection manager = new ManagerExxtractorConnection(app);

            Printer<Object> login = new Printer<>("login as manager");
            manager.scanNetworkForExxtractorsWithUserAndPassword(8, "manager", "manager-pass", login);
            login.await();
            // Read only after the login has completed, and reused below as the target of the
            // configuration request.
            String server = manager.getCurrentExxtractorAddress();
            System.out.println("server " + server + " version " + manager.getCurrentExxtractorVersion()
                    + ", user level " + manager.getCurrentUserLevel());

            // Typed as String[], so the result goes through the array branch of Printer and prints
            // its elements.
            Printer<String[]> neighbours = new Printer<>("neighbours");
            manager.getNeighborsInformation(neighbours);
            neighbours.await();

            // Anonymous subclass overriding only the typed onSuccess; it still ends in print, so
            // done is set, and failures use the inherited handler.
            Printer<ServerConfigInfo> config = new Printer<ServerConfigInfo>("server configuration") {
                @Override public void onSuccess(ServerConfigInfo c) {
                    print("serial " + c.getSerialNumber() + ", version " + c.getVersion()
                            + ", PA mode " + c.getPaMode() + ", debug level " + c.getDebugLevel());
                }
            };
            // Asks for the configuration of the server found during login.
            manager.getServerConfiguration(server, config);
            config.await();

            Printer<Object> logout = new Printer<>("log out");
            manager.logOutCurrentUser(logout);
            logout.await();
            // Printed after the logout callback has arrived, so it shows the session state once
            // the logout has finished.
            System.out.println("session open: " + manager.isSessionOpen());
        } finally {
            StandInServer.stop();
        }
    }
}
