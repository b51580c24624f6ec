/*
 * Stand-in for Novate's HTTPS helpers (com.tamic.novate), not served by any registry. Each socket
 * factory made here remembers its trust manager, which OkHttp needs beside it.
 */
package com.tamic.novate;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NovateHttpsFactroy {
    private static final Map<SSLSocketFactory, X509TrustManager> TRUST = Collections.synchronizedMap(new WeakHashMap<>());

    static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /** Trusts only the certificate in the named asset. */
    public static SSLSocketFactory creatSSLSocketFactory(Context context, String certificate) {
        try (InputStream in = context.getAssets().open(certificate)) {
            return factory(trustManager(certificate(in)));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalArgumentException(certificate, e);
        }
    }

    /** Trusts every certificate. */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            return factory(TRUST_ALL);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier creatSkipHostnameVerifier() {
        return (host, session) -> true;
    }

    public static HostnameVerifier getHostnameVerifier(String[] hosts) {
        return (host, session) -> Arrays.asList(hosts).contains(host);
    }

    static X509TrustManager trustManagerOf(SSLSocketFactory factory) {
        return TRUST.get(factory);
    }

    static Certificate certificate(InputStream in) throws GeneralSecurityException {
        return CertificateFactory.getInstance("X.509").generateCertificate(in);
    }

    static X509TrustManager trustManager(Certificate... certificates) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        for (int i = 0; i < certificates.length; i++) {
            keyStore.setCertificateEntry("certificate" + i, certificates[i]);
        }
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        return (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
    }

    static SSLSocketFactory factory(X509TrustManager trustManager) throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[] {trustManager}, null);
        SSLSocketFactory factory = context.getSocketFactory();
        TRUST.put(factory, trustManager);
        return factory;
    }
}
