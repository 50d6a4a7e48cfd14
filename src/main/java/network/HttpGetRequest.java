/*
 * Performs a blocking GET with NetManager's client and headers, then parses a successful body as
 * JSON into the given class and keeps it for getResult.
 */
package network;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.net.NetManager;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A GET whose body is bound to a class; execute runs it on the calling thread. */
public class HttpGetRequest<T> {

    private final String url;
    private final Class<T> clazz;
    private T result;

    public HttpGetRequest(String url, Class<T> clazz) {
        this.url = url;
        this.clazz = clazz;
    }

    public HttpGetRequest<T> execute() {
        Request.Builder builder = new Request.Builder().url(url);
        NetManager.getInstance().addHeaders(builder);
        // Try-with-resources closes the response. A non-2xx status or a missing body leaves result
        // as it was, while any exception, parse failures included, sets it to null.
        try (Response response = NetManager.getInstance().getClient().newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null) {
                result = JSON.parseObject(body.string(), clazz);
            }
        } catch (Exception e) {
            result = null;
        }
        return this;
    }

    public T getResult() {
        return result;
    }
}
