/*
 * Issues signed, optionally encrypted GET requests and turns their JSON replies into RxJava
 * Observables. requestJsonFromDomain rewrites the URL for a domain and defers getAsync until
 * someone subscribes. getAsync checks the network and the URL, then signs the sorted query into
 * x-ts and x-key headers. When no local server is set it also encrypts the query. It then picks or
 * lazily builds one of two OkHttp clients kept on RequestHeaders.instance and enqueues the call.
 * Results reach a listener through an HttpResultDispatcher; the listener parses the body with
 * fastjson or, on failure, switches to a usable domain and calls getAsync again with a higher
 * retry count.
 */
package net.rentarex;

import android.net.Uri;
import android.util.Log;

import com.dalbemex.ToolKit;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.net.ConnectionIpInterceptor;
import com.valviza.unblock.free.accelerator.top.net.HttpClients;
import com.valviza.unblock.free.accelerator.top.net.HttpNativeCall$Status$ERROR_CODE;
import com.valviza.unblock.free.accelerator.top.net.HttpResultCallback;
import com.valviza.unblock.free.accelerator.top.net.HttpResultDispatcher;
import com.valviza.unblock.free.accelerator.top.net.NetworkCallback;
import com.valviza.unblock.free.accelerator.top.net.RequestHeaders;
import com.valviza.unblock.free.accelerator.top.repository.entities.ApiDomain;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean;
import com.valviza.unblock.free.accelerator.top.repository.exception.HttpResultException;
import com.vv51.base.util.NetUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import androidx.core.util.Pair;
import app.network.StringUtil;

import com.alibaba.fastjson.JSON;
import logging.Logger;
import loghub.LogHolder;
import netcall.HttpResultListener;
import netutil.CertificateLoader;
import device.DeviceUtils;
import security.SignUtil;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiRequester extends BaseComponent {
    public ApiUrlProvider api;

    /**
     * Looks up the provider from the application's core config only while the field is null, then
     * reuses the cached instance.
     */
    public ApiUrlProvider getApi() {
        if (api == null) {
            api = AcceleratorApplication.instance.getCoreConfig().getService(ApiUrlProvider.class);
        }
        return api;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
    }



    /**
     * Builds the link-info URL for linkId through the provider and parses the reply as a
     * ServerConfigListBean.
     */
    public rx.Observable<ServerConfigListBean> fetchServerConfig(String linkId) {
        return requestJson(getApi().getLinkInfoUrl(linkId), ServerConfigListBean.class);
    }

    public final <T> rx.Observable<T> requestJson(String url, Class<T> type) {
        return requestJsonFromDomain(url, type, null);
    }

    /**
     * The unrewritten url is passed along as tvApiFunUrl so each retry can rewrite it again
     * against whatever domain is current at that moment.
     */
    public final <T> rx.Observable<T> requestJsonFromDomain(String url, final Class<T> type, final ApiDomain apiDomain) {
        final String finalUrl = ApiDomainManager.getInstance().rewriteFunctionUrl(url, apiDomain);
        // Observable.create defers the request, so nothing is sent until subscription and each new
        // subscription sends it again.
        return rx.Observable.create(subscriber -> getAsync(finalUrl, type, subscriber, 0, url));
    }

    /**
     * @param url      请求的URL
     * @param type     接口的返回类型
     * @param observer 监听器,接收请求结果
     */
    public final <T> void getAsync(String url, final Class<T> type, final rx.Subscriber<? super T> observer, int retryCount, String tvApiFunUrl) {
        HttpResultDispatcher dispatcher = new HttpResultDispatcher();
        HttpResultListener callback = new HttpResultListener() {
            @Override
            public void onResult(HttpResultCallback.HttpDownloaderResult result, String url, String info) {
                if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful) {
                    try {
                        // A body that fastjson cannot map to type goes to onError instead of
                        // onNext.
                        T data = JSON.parseObject(info, type);
                        observer.onNext(data);
                        observer.onCompleted();
                    } catch (Exception e) {
                        observer.onError(e);
                    }
                } else {
                    // Requests to the version-update URL or to any URL containing
                    // getUserIDAndToken are never retried.
                    boolean retryChange = url.contains("https://www.service.example/android_version_update.json")
                            || url.contains("getUserIDAndToken");
                    // retryCount starts at 0 and a retry is made while it is below 10, so a
                    // failing request is sent at most 11 times; eNetworkNotAvailable fails at
                    // once.
                    boolean shouldRetry = !retryChange && retryCount < 10 && result != HttpResultCallback.HttpDownloaderResult.eNetworkNotAvailable;
                    if (shouldRetry) {
                        //失败
                        int nextRetryCount = retryCount + 1;
                        // selectUsableDomain runs first so that currentDomain, read below, already
                        // points at the newly chosen domain.
                        ApiDomainManager.getInstance().selectUsableDomain();
                        ApiDomainManager domainManager = ApiDomainManager.getInstance();
                        // 换成当前可用的域名后重试
                        Uri uri = Uri.parse(domainManager.rewriteFunctionUrl(tvApiFunUrl, null));
                        // Only the scheme and path are copied from the rewritten URL; the
                        // authority comes from currentDomain, and the query is added after
                        // decoding so its encoding is kept.
                        Uri.Builder uriBuilder = new Uri.Builder();
                        uriBuilder.scheme(uri.getScheme());
                        uriBuilder.authority(domainManager.currentDomain.getDomain());
                        uriBuilder.path(uri.getPath());
                        String newUrl = uriBuilder.build().toString();
                        try {
                            newUrl = URLDecoder.decode(newUrl, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String encodedQuery = uri.getEncodedQuery();
                        if (encodedQuery != null) {
                            newUrl = newUrl + "?" + encodedQuery;
                        }

                        ApiRequester.this.logger.d("newUrl=" + newUrl);
                        ApiRequester.this.getAsync(newUrl, type, observer, nextRetryCount, tvApiFunUrl);
                    } else {
                        // The exception carries the final result code, the URL and the info text
                        // of the last attempt.
                        observer.onError(new HttpResultException(result, url, info));
                    }

                }
            }
        };
        dispatcher.logger.d("get : " + url);
        dispatcher.url = url;
        dispatcher.callback = callback;
        // The parameters' key and cipher are the device's native toolkit's: the setting's server
        // on this machine takes them plain.
        dispatcher.encrypt = ApiUrls.localServer() == null;
        // With no network the failure is reported through the dispatcher as eNetworkNotAvailable,
        // the result the retry rule above excludes, and nothing is sent.
        boolean networkReady;
        if (!NetUtil.checkNetAvailable(false)) {
            dispatcher.reportResult(HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT.ordinal(),
                    HttpResultCallback.HttpDownloaderResult.eNetworkNotAvailable, dispatcher.url, "net is error", "net is error",
                    RequestHeaders.RequestInfo.EMPTY);
            networkReady = false;
        } else {
            networkReady = true;
        }
        // An empty URL is reported as eUrlIllegal and the method returns without sending.
        boolean urlReady = false;
        if (networkReady) {
            if (StringUtil.isEmpty(dispatcher.url)) {
                dispatcher.reportResult(HttpNativeCall$Status$ERROR_CODE.ERR_NONE.ordinal(),
                        HttpResultCallback.HttpDownloaderResult.eUrlIllegal, dispatcher.url, "url is empty", "url is empty",
                        RequestHeaders.RequestInfo.EMPTY);
            } else {
                urlReady = true;
            }
        }
        if (!urlReady) {
            return;
        }
        dispatcher.startTime = System.currentTimeMillis();
        HashMap<String, String> headers = new HashMap<>();
        String requestUrl = dispatcher.url;
        // 参数按小写参数名排序后拼接，用于计算签名
        StringBuilder builder = new StringBuilder();
        int queryIndex;
        if (requestUrl != null) {
            queryIndex = requestUrl.indexOf('?');
        } else {
            queryIndex = 0;
        }
        // The query is signed only when a '?' exists after position 0.
        if (requestUrl != null && queryIndex > 0) {
            String query = requestUrl.substring(queryIndex + 1);
            if (query.length() > 0) {
                String[] pairs = query.split("&");
                ArrayList params = new ArrayList<>();
                for (String pair : pairs) {
                    List parts = Arrays.asList(pair.split("="));
                    // A pair without '=' gets an empty value, so "flag" becomes flag=. A pair such
                    // as "a=b=c" splits into three parts and is left out of the signature.
                    if (parts.size() == 1) {
                        String name = (String) parts.get(0);
                        ArrayList padded = new ArrayList<>();
                        padded.add(name);
                        padded.add("");
                        parts = padded;
                    }
                    if (parts.size() == 2 && parts.get(0) != null && parts.get(1) != null) {
                        String name = (String) parts.get(0);
                        String lowerName = name.toLowerCase();
                        String value = (String) parts.get(1);
                        try {
                            // Values are decoded and then re-encoded so the signature sees one
                            // canonical form: '~' stays literal and '*' becomes %2A.
                            value = URLDecoder.decode(value, StandardCharsets.UTF_8.name());
                        } catch (UnsupportedEncodingException e) {
                            LogHolder.instance.printer.error(RequestHeaders.log.tag, e, "genEncryptionTK", new Object[0]);
                        }
                        String encodedValue = StringUtil.urlEncode(value).replace(StringUtil.urlEncode("~"), "~").replace("*", "%2A");
                        // The lowercased name is the sort key, but the original name and encoded
                        // value are what get appended.
                        params.add(new Pair(lowerName, new Pair(name, encodedValue)));
                    }
                }
                // Sorting ignores case, so "b=2&A=1" is signed as "A=1&b=2".
                Collections.sort(params, (java.util.Comparator<Object>) (a, b) -> ((String) ((Pair) a).first).compareTo((String) ((Pair) b).first));
                for (int i = 0; i < params.size(); i++) {
                    Pair param = (Pair) ((Pair) params.get(i)).second;
                    if (i > 0) {
                        builder.append('&');
                    }
                    builder.append((String) param.first);
                    builder.append('=');
                    builder.append((String) param.second);
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Removing "parameter=" means a query of parameter={...} is signed over its value alone.
        String signQuery = builder.toString().replace("parameter=", "");
        String clientId = DeviceUtils.getDeviceId(AcceleratorApplication.instance);
        // The signature covers device id, timestamp, canonical query and the toolkit key in that
        // order; the same timestamp is sent as x-ts.
        String sign = SignUtil.sign(clientId + currentTimeMillis + signQuery + ToolKit.getInstance(AcceleratorApplication.instance).getTKey());
        headers.put("x-ts", String.valueOf(currentTimeMillis));
        headers.put("x-key", sign);
        if (dispatcher.encrypt) {
            // 用随机生成的AES key加密GET参数，key本身加密后放在请求头
            String aesKey = UUID.randomUUID().toString().replace("-", "");
            Logger cryptLog = RequestHeaders.log;
            // Newlines are stripped from the RSA output so it can be sent as a single header
            // value.
            String encryptKey = ToolKit.getInstance(AcceleratorApplication.instance).encryptRsa(aesKey).replace("\n", "");
            headers.put("AES-KEY", encryptKey);
            String encryptUrl = dispatcher.url;
            // When the URL contains "?action=", the split is at the first '&' so the action stays
            // plain. For example, ".../x?action=get&parameter=abc" gives ".../x?action=get" and
            // "abc".
            int splitIndex = encryptUrl.indexOf(encryptUrl.toLowerCase().contains("?action=") ? "&" : "?");
            if (splitIndex >= 0) {
                String pureUrl = encryptUrl.substring(0, splitIndex);
                String parameter = encryptUrl.substring(splitIndex + 1);
                if (!StringUtil.isEmpty(parameter)) {
                    String plainParameter = parameter.replace("parameter=", "");
                    LogHolder.instance.printer.debug(dispatcher.logger.tag,
                            "getGetParameterEncryptUrl() url=%s, pureUrl=%s, parameter=%s",
                            new Object[]{encryptUrl, pureUrl, plainParameter});
                    // The parameter text is RC4-encrypted with the per-request key and then
                    // URL-encoded so the ciphertext is safe in a query.
                    String encryptedParameter = ToolKit.getInstance(AcceleratorApplication.instance).encryptRc4(plainParameter, aesKey).replace("\n", "");
                    try {
                        encryptedParameter = URLEncoder.encode(encryptedParameter, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The same separator chosen for the split is used again, so the rebuilt URL
                    // keeps the action part in front of parameter=.
                    encryptUrl = String.format("%s%sparameter=%s", pureUrl,
                            encryptUrl.toLowerCase().contains("?action=") ? "&" : "?", encryptedParameter);
                    LogHolder.instance.printer.debug(dispatcher.logger.tag,
                            "getGetParameterEncryptUrl() result=%s", new Object[]{encryptUrl});
                }
            }
            dispatcher.url = encryptUrl;
            LogHolder.instance.printer.info(dispatcher.logger.tag,
                    "get encrypt, encryptUrl=%s", new Object[]{encryptUrl});
        }
        RequestHeaders clients = RequestHeaders.instance;
        String finalUrl = dispatcher.url;
        RequestHeaders.RequestMarker responseHandler = dispatcher::onHttpResult;
        // URLs on the API host use the first client and every other URL uses the second; each
        // client is built once and then shared through RequestHeaders.instance.
        boolean isApiHost = finalUrl.contains("api.service.example");
        LogHolder.instance.printer.debug(RequestHeaders.log.tag, "doGetAsynchronous url = %s", new Object[]{finalUrl});
        OkHttpClient client;
        if (isApiHost) {
            client = clients.firstClient;
        } else {
            client = clients.secondClient;
        }
        if (client == null) {
            try {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                if (isApiHost) {
                    // Only the API-host client gets an SSL socket factory loaded from a bundled
                    // certificate.
                    clientBuilder.sslSocketFactory(CertificateLoader.load("api.topvpn.cc.cer"));
                }
                ConnectionIpInterceptor interceptor = new ConnectionIpInterceptor(clients);
                clientBuilder.addInterceptor(interceptor);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Connect waits up to 10 s and reads and writes up to 60 s. The dispatcher allows
                // 64 calls in total and 60 per host, and the pool keeps 10 idle connections for 5
                // minutes.
                clientBuilder.connectTimeout(10000L, unit);
                clientBuilder.readTimeout(60000L, unit);
                clientBuilder.writeTimeout(60000L, unit);
                Dispatcher callDispatcher = new Dispatcher();
                callDispatcher.setMaxRequestsPerHost(60);
                callDispatcher.setMaxRequests(64);
                clientBuilder.dispatcher(callDispatcher);
                clientBuilder.connectionPool(new ConnectionPool(10, 5L, TimeUnit.MINUTES));
                clientBuilder.connectionSpecs(HttpClients.CONNECTION_SPECS);
                client = clientBuilder.build();
            } catch (Exception e) {
                // If building fails, the error is logged and client stays null, which is reported
                // below as ERR_SOCKET.
                RequestHeaders.log.e(Log.getStackTraceString(e));
            }
            // The new client is cached only when the build succeeded, so a failed build is
            // attempted again on the next request.
            if (client != null) {
                if (isApiHost) {
                    clients.firstClient = client;
                } else {
                    clients.secondClient = client;
                }
            }
        }
        if (client == null) {
            // The failure goes through dispatcher::onHttpResult, the same path a real response
            // takes.
            responseHandler.reportHttpResult(HttpNativeCall$Status$ERROR_CODE.ERR_SOCKET.ordinal(), "", "",
                    RequestHeaders.RequestInfo.EMPTY);
        } else {
            Request.Builder requestBuilder = new Request.Builder();
            // prepareRequest supplies the common headers first; each header built here then
            // replaces any header with the same name.
            RequestHeaders.prepareRequest(requestBuilder);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                try {
                    String key = entry.getKey();
                    requestBuilder.removeHeader(key);
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    LogHolder.instance.printer.error(RequestHeaders.log.tag, e, "doGetAsynchronous", new Object[0]);
                }
            }
            requestBuilder.url(finalUrl);
            // The call is enqueued asynchronously, and NetworkCallback hands the response to the
            // dispatcher, which fires the listener above.
            FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()),
                    new NetworkCallback(clients, finalUrl, responseHandler));
        }
    }
}
