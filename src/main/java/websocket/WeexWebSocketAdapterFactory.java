package websocket;

import com.taobao.weex.appfram.websocket.IWebSocketAdapterFactory;

/** Gives Weex pages their web sockets. */
public class WeexWebSocketAdapterFactory implements IWebSocketAdapterFactory {
}
