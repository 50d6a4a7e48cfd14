/*
 * Formats the bundle title into the article-album template. As a report hook, doAction sends a
 * collection share-count request using the built bean's long object id and a channel derived from
 * its share target.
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

public class ThirdShareArticleAlbumStrategy extends ThirdShareBaseStrategy implements IReportServer {

    public ThirdShareArticleAlbumStrategy(Bundle bundle) {
        super(bundle);
    }

    private HttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void doAction() {
        // Needs builder() to have set the object id and OpenAPI type on the bean. The channel
        // argument is derived from that type. The result is observed on the main thread and handed
        // to an EmptySubscriber.
        getHttpApi().getGiveWorkCollectionAddShareCount(vvMusicShareBean.getLongObjectID(),
                VVMusicShareUtils.getAddShareCountShareChannel(vvMusicShareBean.getOpenAPIType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<>());
    }

    @Override
    public String getShareTitle() {
            // This is the same template the album strategy uses for type 37, but here it applies
            // whatever the bundle type is.
            return StringFormatUtil.format(ResourceUtil.getString(R.string.share_article_album_title_in_third), super.getShareTitle());
    }
}
