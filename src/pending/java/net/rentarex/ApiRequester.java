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
import com.valviza.unblock.free.accelerator.top.net.TrustAllSsl;
import com.valviza.unblock.free.accelerator.top.repository.entities.ApiDomain;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean;
import com.valviza.unblock.free.accelerator.top.repository.exception.HttpResultException;
import com.valviza.unblock.free.accelerator.top.util.NetUtil;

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

import app.network.KeyValue;
import app.network.StringUtil;

import apiclient.ApiFactory;
import app.accelerator.tasks.TaskDispatcher;
import jsonparse.JsonParser;
import logging.Logger;
import logholder.LogHolder;
import logoutput.Logger2;
import netsupport.CertLoader;
import netsupport.HttpDownloadCallback;
import netsupport.LogTags;
import netsupport.ParamComparator;
import security.DeviceUtils;
import security.SignUtil;
import xg.l_2;
import xg.w_2;
import xg.y_2;

public class ApiRequester extends BaseComponent {
    public ApiUrlProvider api;

    public ApiUrlProvider getApi() {
        if (api == null) {
            api = ((ApiFactory) listener).createApi(ApiUrlProvider.class);
        }
        return api;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
    }



    public rx.Observable<ServerConfigListBean> fetchServerConfig(String linkId) {
        return requestJson(getApi().getLinkInfoUrl(linkId), ServerConfigListBean.class);
    }

    public final <T> rx.Observable<T> requestJson(String url, Class<T> type) {
        return requestJsonFromDomain(url, type, null);
    }

    public final <T> rx.Observable<T> requestJsonFromDomain(String url, final Class<T> type, final ApiDomain apiDomain) {
        final String finalUrl = ApiDomainManager.getInstance().rewriteFunctionUrl(url, apiDomain);
        return rx.Observable.create(subscriber -> getAsync(finalUrl, type, subscriber, 0, url));
    }

    /**
     * @param url      请求的URL
     * @param type     接口的返回类型
     * @param observer 监听器,接收请求结果
     */
    public final <T> void getAsync(String url, final Class<T> type, final rx.Subscriber<? super T> observer, int retryCount, String tvApiFunUrl) {
        HttpResultDispatcher dispatcher = new HttpResultDispatcher();
        HttpDownloadCallback callback = new HttpDownloadCallback() {
            @Override
            public void onResult(HttpResultCallback.HttpDownloaderResult result, String url, String info) {
                if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful) {
                    try {
                        T data = JsonParser.parseObject(info, type);
                        observer.onNext(data);
                        observer.onCompleted();
                    } catch (Exception e) {
                        observer.onError(e);
                    }
                } else {
                    boolean retryChange = url.contains("https://www.service.example/android_version_update.json")
                            || url.contains("getUserIDAndToken");
                    boolean shouldRetry = !retryChange && retryCount < 10 && result != HttpResultCallback.HttpDownloaderResult.eNetworkNotAvailable;
                    if (shouldRetry) {
                        //失败
                        int nextRetryCount = retryCount + 1;
                        ApiDomainManager.getInstance().selectUsableDomain();
                        ApiDomainManager domainManager = ApiDomainManager.getInstance();
                        // 换成当前可用的域名后重试
                        Uri uri = Uri.parse(domainManager.rewriteFunctionUrl(tvApiFunUrl, null));
                        Uri.Builder uriBuilder = new Uri.Builder();
                        uriBuilder.scheme(uri.getScheme());
                        uriBuilder.authority(domainManager.currentDomain.getDomain());
                        uriBuilder.path(uri.getPath());
                        uriBuilder.query(uri.getQuery());
                        String newUrl = uriBuilder.build().toString();
                        try {
                            newUrl = URLDecoder.decode(newUrl, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        ApiRequester.this.log.d("newUrl=" + newUrl);
                        ApiRequester.this.getAsync(newUrl, type, observer, nextRetryCount, tvApiFunUrl);
                    } else {
                        observer.onError(new HttpResultException(result, url, info));
                    }

                }
            }
        };
        dispatcher.log.d("get : " + url);
        dispatcher.url = url;
        dispatcher.callback = callback;
        dispatcher.encrypt = true;
        boolean networkReady;
        if (!NetUtil.isNetworkAvailable(false)) {
            dispatcher.notifyResult(HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT.ordinal(),
                    HttpResultCallback.HttpDownloaderResult.eNetworkNotAvailable, dispatcher.url, "net is error", "net is error",
                    HttpClients.RequestState.FAILED);
            networkReady = false;
        } else {
            networkReady = true;
        }
        boolean urlReady = false;
        if (networkReady) {
            if (StringUtil.isEmpty(dispatcher.url)) {
                dispatcher.notifyResult(HttpNativeCall$Status$ERROR_CODE.ERR_NONE.ordinal(),
                        HttpResultCallback.HttpDownloaderResult.eUrlIllegal, dispatcher.url, "url is empty", "url is empty",
                        HttpClients.RequestState.FAILED);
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
        if (requestUrl != null && queryIndex > 0) {
            String query = requestUrl.substring(queryIndex + 1);
            if (query.length() > 0) {
                String[] pairs = query.split("&");
                ArrayList params = new ArrayList<>();
                for (String pair : pairs) {
                    List parts = Arrays.asList(pair.split("="));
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
                            value = URLDecoder.decode(value, StandardCharsets.UTF_8.name());
                        } catch (UnsupportedEncodingException e) {
                            ((Logger2) LogHolder.instance.printer).error(HttpClients.log.tag, e, "genEncryptionTK", new Object[0]);
                        }
                        String encodedValue = StringUtil.urlEncode(value).replace(StringUtil.urlEncode("~"), "~").replace("*", "%2A");
                        params.add(new KeyValue(lowerName, new KeyValue(name, encodedValue)));
                    }
                }
                Collections.sort(params, ParamComparator.INSTANCE);
                for (int i = 0; i < params.size(); i++) {
                    KeyValue param = (KeyValue) ((KeyValue) params.get(i)).second;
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
        String signQuery = builder.toString().replace("parameter=", "");
        String clientId = DeviceUtils.getClientId(AcceleratorApplication.instance);
        String sign = SignUtil.sign(clientId + currentTimeMillis + signQuery + ToolKit.f(AcceleratorApplication.instance).e());
        headers.put("x-ts", String.valueOf(currentTimeMillis));
        headers.put("x-key", sign);
        if (dispatcher.encrypt) {
            // 用随机生成的AES key加密GET参数，key本身加密后放在请求头
            String aesKey = UUID.randomUUID().toString().replace("-", "");
            Logger cryptLog = LogTags.log;
            String encryptKey = ToolKit.f(AcceleratorApplication.instance).b(aesKey).replace("\n", "");
            headers.put("AES-KEY", encryptKey);
            String encryptUrl = dispatcher.url;
            int splitIndex = encryptUrl.indexOf(encryptUrl.toLowerCase().contains("?action=") ? "&" : "?");
            if (splitIndex >= 0) {
                String pureUrl = encryptUrl.substring(0, splitIndex);
                String parameter = encryptUrl.substring(splitIndex + 1);
                if (!StringUtil.isEmpty(parameter)) {
                    String plainParameter = parameter.replace("parameter=", "");
                    ((Logger2) LogHolder.instance.printer).debug(dispatcher.log.tag,
                            "getGetParameterEncryptUrl() url=%s, pureUrl=%s, parameter=%s",
                            new Object[]{encryptUrl, pureUrl, plainParameter});
                    String encryptedParameter = ToolKit.f(AcceleratorApplication.instance).d(plainParameter, aesKey).replace("\n", "");
                    try {
                        encryptedParameter = URLEncoder.encode(encryptedParameter, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    encryptUrl = String.format("%s%sparameter=%s", pureUrl,
                            encryptUrl.toLowerCase().contains("?action=") ? "&" : "?", encryptedParameter);
                    ((Logger2) LogHolder.instance.printer).debug(dispatcher.log.tag,
                            "getGetParameterEncryptUrl() result=%s", new Object[]{encryptUrl});
                }
            }
            dispatcher.url = encryptUrl;
            ((Logger2) LogHolder.instance.printer).info(dispatcher.log.tag,
                    "get encrypt, encryptUrl=%s", new Object[]{encryptUrl});
        }
        HttpClients clients = HttpClients.INSTANCE;
        String finalUrl = dispatcher.url;
        TaskDispatcher responseHandler = new TaskDispatcher(dispatcher);
        boolean isApiHost = finalUrl.contains("api.service.example");
        ((Logger2) LogHolder.instance.printer).debug(HttpClients.log.tag, "doGetAsynchronous url = %s", new Object[]{finalUrl});
        w_2 client;
        if (isApiHost) {
            client = clients.apiClient;
        } else {
            client = clients.defaultClient;
        }
        if (client == null) {
            try {
                w_2.b_2 clientBuilder = new w_2.b_2();
                if (isApiHost) {
                    clientBuilder.d(CertLoader.load("api.topvpn.cc.cer"));
                }
                ConnectionIpInterceptor interceptor = new ConnectionIpInterceptor(clients);
                clientBuilder.f.add(interceptor);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                clientBuilder.a(10000L, unit);
                clientBuilder.c(60000L, unit);
                clientBuilder.e(60000L, unit);
                l_2 callDispatcher = new l_2();
                callDispatcher.e(60);
                callDispatcher.d(64);
                clientBuilder.a = callDispatcher;
                clientBuilder.q = new xg.i_2(10, 5L, TimeUnit.MINUTES);
                clientBuilder.b(TrustAllSsl.clientConfig);
                client = new w_2(clientBuilder);
            } catch (Exception e) {
                HttpClients.log.e(Log.getStackTraceString(e));
            }
            if (client != null) {
                if (isApiHost) {
                    clients.apiClient = client;
                } else {
                    clients.defaultClient = client;
                }
            }
        }
        if (client == null) {
            responseHandler.onResponse(HttpNativeCall$Status$ERROR_CODE.ERR_SOCKET.ordinal(), "", "",
                    HttpClients.RequestState.FAILED);
        } else {
            y_2.a_2 requestBuilder = new y_2.a_2();
            HttpClients.prepareRequest(requestBuilder);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                try {
                    String key = entry.getKey();
                    requestBuilder.c.b(key);
                    requestBuilder.a(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    ((Logger2) LogHolder.instance.printer).error(HttpClients.log.tag, e, "doGetAsynchronous", new Object[0]);
                }
            }
            requestBuilder.e(finalUrl);
            FirebasePerfOkHttpClient.enqueue(client.a(requestBuilder.b()),
                    new NetworkCallback(clients, finalUrl, responseHandler));
        }
    }
}
