/*
 * Host-side trust of the stand-in for the venue's audio server (a device we cannot have here).
 * Own code, written from the SDK's callers: WebServicesModule.configureCustomTrust builds its
 * TrustManagerFactory with TrustManagerFactory.getDefaultAlgorithm(). A host's trust store would
 * trust the venue server; here install() adds a security provider whose TrustManagerFactory is
 * that default algorithm and trusts the stand-in's self-signed certificate (stubs/keys/standin.p12)
 * besides whatever key store it is given (or the JDK's default trust). The SDK stays unchanged.
 */
package standin;

import java.io.InputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.TrustManagerFactorySpi;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

/** Call {@link #install()} before the SDK builds its first client. */
public final class StandInTrust {
    public static final String ALGORITHM = "StandInTrust";
    private static final String PROVIDER = "StandInTrustProvider";

    private StandInTrust() {
    }

    /** Makes the stand-in's certificate trusted by TrustManagerFactory.getDefaultAlgorithm(); idempotent. */
    public static synchronized void install() {
        if (Security.getProvider(PROVIDER) == null) {
            Security.addProvider(new TrustProvider(certificate()));
        }
        Security.setProperty("ssl.TrustManagerFactory.algorithm", ALGORITHM);
    }

    /** The stand-in server's certificate, from its key store. */
    public static X509Certificate certificate() {
        try (InputStream in = Files.newInputStream(StandInServer.keyStore())) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, StandInServer.KEYSTORE_PASSWORD);
            return (X509Certificate) store.getCertificate(store.aliases().nextElement());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the stand-in certificate " + StandInServer.keyStore(), e);
        }
    }

    private static final class TrustProvider extends Provider {
        private static final long serialVersionUID = 1L;

        TrustProvider(X509Certificate trusted) {
            super(PROVIDER, "1.0", "Trusts the stand-in venue server's certificate");
            // newInstance is overridden, so no class is looked up by name (works under any class loader).
            putService(new Service(this, "TrustManagerFactory", ALGORITHM, Factory.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new Factory(trusted);
                }
            });
        }
    }

    private static final class Factory extends TrustManagerFactorySpi {
        private final X509Certificate trusted;
        private X509TrustManager others;

        Factory(X509Certificate trusted) {
            this.trusted = trusted;
        }

        @Override
        protected void engineInit(KeyStore keyStore) throws java.security.KeyStoreException {
            TrustManagerFactory pkix;
            try {
                pkix = TrustManagerFactory.getInstance("PKIX", Security.getProvider("SunJSSE"));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new java.security.KeyStoreException(e);
            }
            pkix.init(keyStore);
            for (TrustManager m : pkix.getTrustManagers()) {
                if (m instanceof X509TrustManager) {
                    others = (X509TrustManager) m;
                }
            }
        }

        @Override
        protected void engineInit(ManagerFactoryParameters parameters) {
            // The JDK's PKIX factory also accepts CertPathTrustManagerParameters here, but this
            // one only supports init with a KeyStore and throws UnsupportedOperationException for
            // any parameters.
            throw new UnsupportedOperationException("init with a KeyStore");
        }

        @Override
        protected TrustManager[] engineGetTrustManagers() {
            return new TrustManager[] {new Manager(trusted, others)};
        }
    }

    private static final class Manager extends X509ExtendedTrustManager {
        private final X509Certificate trusted;
        private final X509TrustManager others;

        Manager(X509Certificate trusted, X509TrustManager others) {
            this.trusted = trusted;
            this.others = others;
        }

        private void check(X509Certificate[] chain, String authType, boolean server) throws CertificateException {
            if (chain != null && chain.length > 0 && chain[0].equals(trusted)) {
                trusted.checkValidity();
            } else if (others == null) {
                throw new CertificateException("not the stand-in venue server's certificate");
            } else if (server) {
                others.checkServerTrusted(chain, authType);
            } else {
                others.checkClientTrusted(chain, authType);
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            check(chain, authType, true);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
            check(chain, authType, true);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
            check(chain, authType, true);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            check(chain, authType, false);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
            check(chain, authType, false);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
            check(chain, authType, false);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            X509Certificate[] more = others == null ? new X509Certificate[0] : others.getAcceptedIssuers();
            X509Certificate[] all = new X509Certificate[more.length + 1];
            all[0] = trusted;
            System.arraycopy(more, 0, all, 1, more.length);
            return all;
        }
    }
}
