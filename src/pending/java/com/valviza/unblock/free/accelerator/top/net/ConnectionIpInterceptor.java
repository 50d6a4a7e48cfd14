package com.valviza.unblock.free.accelerator.top.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class ConnectionIpInterceptor implements Interceptor {

    public ConnectionIpInterceptor(RequestHeaders requestHeaders) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request originalRequest = realChain.f;
        Response originalResponse = realChain.proceed(originalRequest);
        try {
            HttpClients.ResponseBodyWrapper prev = new HttpClients.ResponseBodyWrapper(originalResponse.g);
            if (realChain.d != null && realChain.d.e != null && realChain.d.e.getInetAddress() != null) {
                String[] ipAndPort = realChain.d.e.getInetAddress().toString().split("/");
                if (ipAndPort.length >= 2) {
                    prev.ip = ipAndPort[1];
                } else {
                    prev.ip = ipAndPort[0];
                }
            }

            Response.Builder builder = new Response.Builder(originalResponse);
            builder.g =  prev;
            return builder.a();
        } catch (Exception e) {
            return originalResponse;
        }
    }
}
