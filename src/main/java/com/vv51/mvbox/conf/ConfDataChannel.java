package com.vv51.mvbox.conf;

import android.os.Binder;
import android.os.IBinder;

/**
 * The main process's side of ConfDataService: it answers the service's conf requests by their key
 * ("conf_data", "new_conf_data", "ab_test_data") through getData.
 */
public interface ConfDataChannel extends ConfDataService {

    String getData(String dataType);

    /** The binder form that is handed to the service (MessageNotificationService.initConfData). */
    abstract class ConfDataChannelAdapter extends Binder implements ConfDataChannel {

        @Override
        public String getConfData(String key) {
            return getData(key);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
