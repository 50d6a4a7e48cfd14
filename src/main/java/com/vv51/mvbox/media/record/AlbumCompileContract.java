package com.vv51.mvbox.media.record;

import android.os.Build;

import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.bean.KroomAsyncConfBean;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.Pair2;

/**
 * The delay between the accompaniment and the recorded voice on this device: the configured
 * record diff (ms) with the device model it applies to.
 */
public final class AlbumCompileContract {

    private final ServiceFactory serviceFactory;

    private AlbumCompileContract(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    public static AlbumCompileContract getInstance(ServiceFactory serviceFactory) {
        return new AlbumCompileContract(serviceFactory);
    }

    /** The configured record diff (85 ms when there is no config), and the device model. */
    public Pair2<Integer, String> getRecordDiff() {
        NewConf newConf = serviceFactory.getServiceProvider(NewConf.class);
        KroomAsyncConfBean bean = newConf == null ? null : (KroomAsyncConfBean) newConf.getConfBean(ConfType.KRoomAsync);
        return new Pair2<>(bean != null ? bean.getRecordDiff() : 85, Build.MODEL);
    }
}
