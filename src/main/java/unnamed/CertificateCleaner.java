/*
 * Abstract cleaner for a peer certificate list, tied to a host string. create obtains the
 * platform-specific subclass from PlatformSupport.get() for the given X509TrustManager. Subclasses
 * implement cleanCertificates, which may throw SSLPeerUnverifiedException.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateCleaner {
    public static CertificateCleaner create(X509TrustManager x509TrustManager) {
        return PlatformSupport.get().buildCertificateCleaner(x509TrustManager);
    }

    public abstract List<Certificate> cleanCertificates(List<Certificate> list, String str) throws SSLPeerUnverifiedException;
}
