/*
 * Shares an article. The title becomes a fixed default text when the target is Sina Weibo.
 * doAction records the outside share using the bean's string object id.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.open_api.info.IReportServer;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.util.ResourceUtil;

import rx.android.schedulers.AndroidSchedulers;

public class ThirdShareArticleStrategy extends ThirdShareBaseStrategy implements IReportServer {

    public ThirdShareArticleStrategy(Bundle bundle) {
        super(bundle);
    }

    private HttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void doAction() {
        // Passes the string object id, where the album strategies pass the long id, plus a
        // constant 1. The bean must already be built.
        getHttpApi().recordShareArticleToOutSideRsp(vvMusicShareBean.getObjectID(), 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<>());
    }

    @Override
    public String getShareTitle() {
        // For Sina Weibo the bundle title is ignored entirely.
        if (isShareToSina()) {
            return ResourceUtil.getString(R.string.share_chat_article_default_text);
        }
        return super.getShareTitle();
    }
}
