/*
 * Performs a blocking HTTPS GET. buildUrl joins the stored base address with the query parameters,
 * the entries in the headers map are added to the request, and fetch returns the status code and
 * body text as a FetchResult. Headers must be put into the map before fetch is called. Every
 * failure surfaces from fetch as the original exception, even though none is declared.
 */
package net.dorrenex;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class UrlRequest {
    public final String url;

    /**
     * Starts empty, and callers fill it directly because the map itself is exposed.
     */
    public final Map<String, String> headers;

    /**
     * Stored as given; a null map makes buildUrl throw NullPointerException.
     */
    public final Map<String, String> params;


    public UrlRequest(final String url, Map<String, String> params) {

        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();

    }


    /**
     * Joins entries as key=value separated by &, in the map's iteration order, with null values
     * written as empty and nothing encoded. Example: base "a?x=1" with {y: "2"} gives "a?x=1&y=2",
     * base "a" gives "a?y=2", and base "a?x=1&" gives "a?x=1&y=2" with no doubled separator.
     */
    public final String buildUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            sb.append(entry.getKey() + "=" + (entry.getValue() != null ? entry.getValue() : ""));
        }
        while (iterator.hasNext()) {
            Map.Entry<String, String> nextEntry = iterator.next();
            sb.append("&" + nextEntry.getKey() + "=" + (nextEntry.getValue() != null ? nextEntry.getValue() : ""));
        }
        String query = sb.toString();
        // An empty map returns the address untouched, with no trailing question mark.
        if (query.isEmpty()) {
            return url;
        }
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                query = "&" + query;
            }
            return url + query;
        }
        return url + "?" + query;

    }


    /**
     * 执行请求并等待数据下载完成。
     *
     * @return 返回数据下载成功或失败的结果，以及状态码和文本数据
     */
    public FetchResult fetch() {
        try {
            HttpsURLConnection connection = null;
            InputStream inputStream = null;
            try {
                final String requestUrl = this.buildUrl(this.url, this.params);


                URL url = new URL(requestUrl);
                // The cast requires an https address; any other scheme throws ClassCastException,
                // which the outer catch rethrows.
                connection = (HttpsURLConnection) url.openConnection();
                connection.setReadTimeout(10000);
                connection.setConnectTimeout(10000);
                connection.setRequestMethod("GET");
                Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    connection.addRequestProperty(entry.getKey(), entry.getValue());
                }
                connection.connect();


                int statusCode = connection.getResponseCode();
                // For error statuses the standard connection throws here, so those responses reach
                // the caller as an IOException rather than a FetchResult.
                inputStream = connection.getInputStream();
                String responseString = null;
                if (inputStream != null) {

                    // The body is decoded as UTF-8 whatever charset the response declares, and it
                    // is read in chunks of 8192 characters.
                    BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    char buffer[] = new char[8192];
                    int len = 0;
                    StringBuilder responseStrBuilder = new StringBuilder();

                    while ((len = streamReader.read(buffer)) != -1) {
                        responseStrBuilder.append(buffer, 0, len);
                    }

                    responseString = responseStrBuilder.toString();

                }


                return new FetchResult(statusCode, responseString);


            } finally {
                // Runs on success and failure alike, closing the stream before releasing the
                // connection.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged. sneakyThrow never returns, and the throw
            // keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }


    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is erased, so the cast does nothing at run time and any throwable,
        // checked or not, passes through without a throws clause.
        throw (T) thrown;
    }


}
