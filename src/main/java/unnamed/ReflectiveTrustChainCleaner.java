/*
 * Certificate chain cleaner that invokes the stored method on the stored target with the chain as
 * an X509Certificate array, the string "RSA" and the hostname, and returns its result. A failure
 * raised inside that method surfaces as an SSLPeerUnverifiedException, thrown without being
 * declared.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ReflectiveTrustChainCleaner extends CertificateChainCleaner {
    public final Method verifier;

    public final Object target;

    public ReflectiveTrustChainCleaner(Object target, Method verifier) {
        this.target = target;
        this.verifier = verifier;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Certificate> cleanCertificates(List<Certificate> chain, String hostname) {
        try {
            // toArray into an X509Certificate array throws ArrayStoreException if any element of
            // the chain is not an X509Certificate.
            X509Certificate[] certificates = chain.toArray(new X509Certificate[chain.size()]);
            return (List<Certificate>) verifier.invoke(target, certificates, "RSA", hostname);
        } catch (InvocationTargetException e) {
            SSLPeerUnverifiedException exception = new SSLPeerUnverifiedException(e.getMessage());
            exception.initCause(e);
            // sneakyThrow never returns; the throw in front of the call lets the compiler treat
            // this branch as ending here.
            throw sneakyThrow(exception);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Every instance equals every other one regardless of target or method, which agrees with
        // the constant hash code below.
        return o instanceof ReflectiveTrustChainCleaner;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
