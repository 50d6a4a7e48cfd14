/*
 * Handles outside shares of a work collection. doAction reports a share count for the bean's long
 * object ID on a channel derived from the bean's platform type, with the reply handed to an
 * EmptySubscriber. getShareTitle wraps the base title in a localized template.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.open_api.info.IReportServer;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.util.ResourceUtil;

import rx.android.schedulers.AndroidSchedulers;

public class ThirdShareWorkAlbumStrategy extends ThirdShareBaseStrategy implements IReportServer {

    public ThirdShareWorkAlbumStrategy(Bundle bundle) {
        super(bundle);
    }


    @Override
    public void doAction() {
        // The channel comes from VVMusicShareUtils applied to the bean's OpenAPIType, the same way
        // the topic strategy computes it.
        getHttpApi().getGiveWorkCollectionAddShareCount(vvMusicShareBean.getLongObjectID(), VVMusicShareUtils.getAddShareCountShareChannel(vvMusicShareBean.getOpenAPIType())).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber<>());
    }

    @Override
    public String getShareTitle() {
        // The base title is the format argument of the share_song_album_title_in_third template,
        // so the shown title is that template with the base title inserted.
        return StringFormatUtil.format(ResourceUtil.getString(R.string.share_song_album_title_in_third), super.getShareTitle());
    }

    private HttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }
}
