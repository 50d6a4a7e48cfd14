package com.vv51.mvbox.config;

import android.content.Context;

import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.KRoomConfigTitleBean;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ConfigEngine's config of type 100: the K-room titles (VIP and noble badges, room titles) by id,
 * loaded from the server's title list.
 */
public class TitleConfig implements Config {

    private final ServiceFactory mServiceFactory;
    private final Map<Long, KRoomConfigTitleBean> mTitles = new ConcurrentHashMap<>();

    public TitleConfig(Context context, ServiceFactory serviceFactory) {
        mServiceFactory = serviceFactory;
    }

    @Override
    public boolean loadConfig() {
        if (mServiceFactory == null) {
            return false;
        }
        mServiceFactory.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getConfigTitleList()
                .subscribe(rsp -> {
                    List<KRoomConfigTitleBean> titles = rsp == null ? null : rsp.getConfigTitleList();
                    if (titles != null) {
                        for (KRoomConfigTitleBean title : titles) {
                            mTitles.put(title.getTitleID(), title);
                        }
                    }
                }, e -> { });
        return true;
    }

    /** The title with this id, or null while the list is not loaded or has no such title. */
    public KRoomConfigTitleBean getTitleById(long titleId) {
        return mTitles.get(titleId);
    }
}
