package netcall;

import com.valviza.unblock.free.accelerator.top.net.HttpResultCallback;

/** The receiver of a finished request (HttpResultDispatcher.callback): its result, URL and text. */
public interface HttpResultListener extends HttpResultCallback {

    void onResult(HttpResultCallback.HttpDownloaderResult result, String url, String info);
}
