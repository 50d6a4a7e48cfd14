/*
 * Sends a string to the server through the app's request executor while the app is in the
 * foreground, or, if HTTP setup has not finished yet, stores it in the static value field.
 * Responses are observed on the Android main thread, and failures are only logged.
 */
package com.valviza.unblock.free.accelerator.top.net;

import androidx.annotation.Keep;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.Rsp;

import ic.InitMainHttp;

import xc.RequestExecutor;

@Keep
public class SimpleHttpRequest {
    private static logging.Logger log = logging.Logger.getLogger(SimpleHttpRequest.class.getName());
    public static String value = "";

    // HTTP 初始化完成时直接发送请求，否则先保存 value
    public static void makeHttpRequest(final String value) {
        // Calls made while the app is in the background are dropped entirely, and value is not
        // stored either.
        if (!AcceleratorApplication.instance.appOnForeground) {
            return;
        }
        if (InitMainHttp.initialized){
            final Class<Rsp> rspClass = Rsp.class;
            RequestExecutor requestExecutor = AcceleratorApplication.instance.getCoreConfig().getService(wc.ApiFactory.class).requestExecutor();
            requestExecutor.execute(rspClass, requestExecutor.api().send(value))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<Rsp>() {
                        @Override
                        public final void onCompleted() {
                        }

                        @Override
                        public final void onError(Throwable e) {
                            // 请求失败时的处理逻辑
                            log.info(e.getMessage());
                        }

                        @Override
                        public final void onNext(Rsp obj) {
                            Rsp rsp = obj; // 响应数据
                        }
                    });

        }else{
            // Only the latest value is kept, so a second call before initialization overwrites the
            // first.
            SimpleHttpRequest.value = value;

        }
    }
}
