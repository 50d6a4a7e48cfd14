package com.vv51.mvbox.stat;

import android.content.Context;

import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.service.ServiceFactory;

import java.io.File;
import java.util.HashMap;

/**
 * Uploads the crash dumps (StatImpl) to the log upload address of Conf; a dump that went up is
 * deleted, a failure goes to the callback.
 */
public class StatUploader {

    private Context mContext;
    private Conf mConf;

    public void init(Context context, ServiceFactory serviceFactory) {
        mContext = context;
        mConf = serviceFactory.getServiceProvider(Conf.class);
    }

    public void uploadFile(String path, StatImpl.UploadErrorCallback callback) {
        File file = new File(path);
        new HttpRequest(true, false, mContext).upload(file, new HashMap<>(), mConf.getUploadLogUrl(),
                (HttpResultCallback.HttpDownloaderResult result, String url, String response) -> {
                    if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful) {
                        file.delete();
                    } else {
                        callback.onError(null, "upload " + path + " " + result);
                    }
                });
    }

    /** Nothing is held open between uploads. */
    public void release() {
    }
}
