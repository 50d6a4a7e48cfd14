/*
 * Passes each request on unchanged and rewraps the response body in a ResponseBodyWrapper that
 * records the remote IP of the connection used, which NetworkCallback later reads.
 */
package com.valviza.unblock.free.accelerator.top.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class ConnectionIpInterceptor implements Interceptor {

    public ConnectionIpInterceptor(RequestHeaders requestHeaders) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request originalRequest = realChain.request();
        Response originalResponse = realChain.proceed(originalRequest);
        try {
            HttpClients.ResponseBodyWrapper prev = new HttpClients.ResponseBodyWrapper(originalResponse.body());
            // Without a connection, socket or address, the wrapper is still installed but its ip
            // stays null.
            if (realChain.connection() != null && realChain.connection().socket() != null && realChain.connection().socket().getInetAddress() != null) {
                String[] ipAndPort = realChain.connection().socket().getInetAddress().toString().split("/");
                if (ipAndPort.length >= 2) {
                    prev.ip = ipAndPort[1];
                } else {
                    prev.ip = ipAndPort[0];
                }
            }

            Response.Builder builder = originalResponse.newBuilder();
            builder.body(prev);
            return builder.build();
        } catch (Exception e) {
            // Any failure while wrapping returns the unwrapped response, so the request still
            // completes, only without an IP.
            return originalResponse;
        }
    }
}
