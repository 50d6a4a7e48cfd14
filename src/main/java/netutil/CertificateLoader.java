/*
 * Builds an SSLSocketFactory whose only trust anchor is one X.509 certificate read from the app's
 * assets. It falls back to the platform's default factory when any step fails.
 */
package netutil;

import android.content.Context;

import appcontext.AppContextProvider;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import logging.Logger;

/**
 * TLS that trusts the server certificate shipped in the app's assets. The tree ships no such
 * certificate file: when it can't be read, the system's trusted certificates are used.
 */
public final class CertificateLoader {

    private static final Logger log = Logger.create(CertificateLoader.class);

    private CertificateLoader() {
    }

    public static SSLSocketFactory load(String assetName) {
        try {
            Context context = AppContextProvider.getContext();
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A KeyStore must be loaded before entries can be set; null input creates it empty, so
            // the asset's certificate is its only entry.
            keyStore.load(null, null);
            try (InputStream in = context.getAssets().open(assetName)) {
                Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
                // The asset name doubles as the entry's alias.
                keyStore.setCertificateEntry(assetName, cert);
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The trust managers trust exactly the entries of keyStore, so servers are checked
            // against that one certificate and not the system roots.
            tmf.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure (missing asset, unparsable certificate, unavailable algorithm) is logged
            // and answered with the default factory instead of an exception.
            log.warn("certificate " + assetName + " not loaded: " + e);
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }
}
