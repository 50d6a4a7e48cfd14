package com.vv51.mvbox.conf;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The main process's configuration as the social service reads it over the main process's binder:
 * the stored text of one kind of conf ("conf_data", "new_conf_data", "ab_test_data").
 */
public interface ConfDataService extends IInterface {

    String getConfData(String key) throws RemoteException;
}
