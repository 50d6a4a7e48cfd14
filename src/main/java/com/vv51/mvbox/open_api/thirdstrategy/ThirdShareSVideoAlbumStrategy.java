/*
 * Formats the bundle title into the short-video album template. doAction sends the same collection
 * share-count request as the article-album strategy, with the bean's long id and target channel.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.open_api.info.IReportServer;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.util.ResourceUtil;

import rx.android.schedulers.AndroidSchedulers;

public class ThirdShareSVideoAlbumStrategy extends ThirdShareBaseStrategy implements IReportServer {

    public ThirdShareSVideoAlbumStrategy(Bundle bundle) {
        super(bundle);
    }

    private HttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void doAction() {
        // The long object id and the channel derived from the bean's OpenAPI type both come from
        // builder(), so builder() must run before this.
        getHttpApi().getGiveWorkCollectionAddShareCount(vvMusicShareBean.getLongObjectID(),
                VVMusicShareUtils.getAddShareCountShareChannel(vvMusicShareBean.getOpenAPIType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<>());
    }

    @Override
    public String getShareTitle() {
        // This is the template the album strategy uses for type 42, applied here whatever the
        // bundle type is.
        return StringFormatUtil.format(ResourceUtil.getString(R.string.share_svideo_album_title_in_third), super.getShareTitle());
    }
}
