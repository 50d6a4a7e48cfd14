// Stand-in for the Weex SDK's InitConfig (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// The adapters the app hands to the engine at start. Only the members the program calls.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.appfram.websocket.IWebSocketAdapterFactory;

public class InitConfig {
    private IWXImgLoaderAdapter imgAdapter;
    private IWXHttpAdapter httpAdapter;
    private IWXUserTrackAdapter utAdapter;
    private IWXJSExceptionAdapter jsExceptionAdapter;
    private IWebSocketAdapterFactory webSocketAdapterFactory;

    private InitConfig() {
    }

    IWXHttpAdapter getHttpAdapter() {
        return httpAdapter;
    }

    public static class Builder {
        private final InitConfig config = new InitConfig();

        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            config.imgAdapter = adapter;
            return this;
        }

        public Builder setHttpAdapter(IWXHttpAdapter adapter) {
            config.httpAdapter = adapter;
            return this;
        }

        public Builder setUtAdapter(IWXUserTrackAdapter adapter) {
            config.utAdapter = adapter;
            return this;
        }

        public Builder setJSExceptionAdapter(IWXJSExceptionAdapter adapter) {
            config.jsExceptionAdapter = adapter;
            return this;
        }

        public Builder setWebSocketAdapterFactory(IWebSocketAdapterFactory factory) {
            config.webSocketAdapterFactory = factory;
            return this;
        }

        /**
         * This returns the one config that the builder fills, so a setter called after build()
         * still changes the config already returned. The Weex Builder instead copies its fields
         * into a new InitConfig on each build().
         */
        public InitConfig build() {
            return config;
        }
    }
}
