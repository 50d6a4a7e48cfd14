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

import logtag.AdLogger;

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

    public static SSLSocketFactory createSocketFactory() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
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
        public static OkHttpClient client;
        public static final AdLogger logger = AdLogger.getLogger(HttpClientHolder.class.getName());

        public static synchronized OkHttpClient getClient() {
            if (client == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.d(CertificateLoader.load("rpt.toptip.cc.cer"));// 设置sll证书
                builder.connectionSpecs(CONNECTION_SPECS);
                builder.a(60, TimeUnit.SECONDS);
                builder.c(120, TimeUnit.SECONDS);
                builder.e(120, TimeUnit.SECONDS);
                client = new OkHttpClient(builder);
            }
            return client;
        }

        public static Response execute(Request request) {
            try {
                return FirebasePerfOkHttpClient.execute(getClient().newCall(request));
            } catch (Exception e) {
                LogHolder.log.error(logger.tag, e);

                Response.Builder builder = new Response.Builder();
                builder.a = request;
                builder.b = Protocol.HTTP_1_0;
                builder.d = e.getMessage();
                builder.c = 600;
                return builder.a();
            }
        }
    }

    public static class ResponseBodyWrapper extends ResponseBody {
        public ResponseBody delegate;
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

    public static final List<ConnectionSpec> CONNECTION_SPECS = Util.q(new ConnectionSpec[]{
            new ConnectionSpec(new ConnectionSpec.Builder(ConnectionSpec.f)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0) //设置可接受的TLS版本
                    .cipherSuites(
                            CipherSuite.m,
                            CipherSuite.o,
                            CipherSuite.n,
                            CipherSuite.p,
                            CipherSuite.r,
                            CipherSuite.q,

                            CipherSuite.k,
                            CipherSuite.l, CipherSuite.g, CipherSuite.h, CipherSuite.e, CipherSuite.f, CipherSuite.d, CipherSuite.i,
                            CipherSuite.j
                    )
                    .supportsTlsExtensions(true)), ConnectionSpec.g});

}
