/*
 * Builds the shared OkHttp client and the helpers around it. HttpClientHolder lazily creates one
 * client with a certificate-based socket factory, the restricted connection specs and fixed
 * timeouts. Its execute method runs calls through Firebase Performance instrumentation and turns
 * any exception into a synthetic response. ResponseBodyWrapper forwards every body call to the
 * wrapped body and carries the server IP that ConnectionIpInterceptor stores. createSocketFactory
 * offers a separate factory built on the platform's default trust store.
 */
package com.valviza.unblock.free.accelerator.top.net;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import loghub.LogHolder;

import logging.Logger;

import netutil.CertificateLoader;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;

import okio.BufferedSource;

public class HttpClients {

    /**
     * Returns null when any step fails, so callers must check before using the result.
     */
    public static SSLSocketFactory createSocketFactory() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes TrustManagerFactory use the system default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class HttpClientHolder {
        /**
         * Built once by getClient and reused afterwards; getClient only builds while it is null.
         */
        public static OkHttpClient client;
        public static final Logger logger = Logger.getLogger(HttpClientHolder.class.getName());

        /**
         * synchronized so that concurrent first calls still build a single client.
         */
        public static synchronized OkHttpClient getClient() {
            if (client == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.sslSocketFactory(CertificateLoader.load("rpt.toptip.cc.cer"));// 设置sll证书
                builder.connectionSpecs(CONNECTION_SPECS);
                // Connect timeout is 60 s; read and write timeouts are 120 s each.
                builder.connectTimeout(60, TimeUnit.SECONDS);
                builder.readTimeout(120, TimeUnit.SECONDS);
                builder.writeTimeout(120, TimeUnit.SECONDS);
                client = builder.build();
            }
            return client;
        }

        /**
         * Never throws: on any exception it logs and returns a synthetic response instead.
         */
        public static Response execute(Request request) {
            try {
                return FirebasePerfOkHttpClient.execute(getClient().newCall(request));
            } catch (Exception e) {
                LogHolder.log.error(logger.tag, e);

                Response.Builder builder = new Response.Builder();
                builder.request(request);
                builder.protocol(Protocol.HTTP_1_0);
                // Falls back to toString because getMessage can be null and the builder requires a
                // message.
                builder.message(e.getMessage() != null ? e.getMessage() : e.toString());
                // 600 lies outside the HTTP range, so callers can tell a local failure from a
                // server status; isSuccessful is false for it and no body is set.
                builder.code(600);
                return builder.build();
            }
        }
    }

    public static class ResponseBodyWrapper extends ResponseBody {
        /**
         * Every override below forwards to this body, so reading the wrapper reads the original
         * stream.
         */
        public ResponseBody delegate;
        /**
         * Null until ConnectionIpInterceptor fills it.
         */
        public String ip;

        public ResponseBodyWrapper(ResponseBody src) {
            this.delegate = src;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            return delegate.source();
        }
    }

    /**
     * One TLS spec limited to TLS 1.2, 1.1 and 1.0 with the listed suites, plus CLEARTEXT so plain
     * http URLs are still allowed.
     */
    public static final List<ConnectionSpec> CONNECTION_SPECS = Util.immutableList(new ConnectionSpec[]{
            new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0) //设置可接受的TLS版本
                    .cipherSuites(
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,

                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA
                    )
                    .supportsTlsExtensions(true).build(), ConnectionSpec.CLEARTEXT});

}
