/*
 * Builds share content for a dynamic image-and-text post and reports each share to the server. It
 * takes the bundle-driven fields from the base strategy and adds a default subtitle from
 * resources. For the WeChat-circle target it uses the subtitle as the title. doAction sends a
 * share-count request with the post's long id and a channel derived from the share target.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.open_api.info.IReportServer;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import rx.android.schedulers.AndroidSchedulers;

public class ThirdDynamicImageTextStrategy extends ThirdShareBaseStrategy implements IReportServer {

    public ThirdDynamicImageTextStrategy(Bundle bundle) {
        super(bundle);
    }

    /**
     * Looks up the HTTP data source through the repository service on every call; nothing is
     * cached here.
     */
    private HttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void doAction() {
        // Reads the bean that builder() fills, so builder() must run first. The response is
        // observed on the main thread and passed to an EmptySubscriber, so nothing here uses it.
        getHttpApi().requestDynamicThirdShare(vvMusicShareBean.getLongObjectID(),
                VVMusicShareUtils.getAddShareCountShareChannel(vvMusicShareBean.getOpenAPIType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<>());
    }

    @Override
    public String getShareSubTitle() {
        String shareSubTitle = super.getShareSubTitle();
        // An empty or missing title_sub falls back to the resource default text.
        return StringUtils.isEmpty(shareSubTitle) ? ResourceUtil.getString(R.string.dynamic_share_sutitle) : shareSubTitle;
    }

    @Override
    public String getShareTitle() {
        String title = super.getShareTitle();
        if (OpenAPIType.WEIXIN_CIRCLE == mOpenAPIType) {
            // Calls the base subtitle (the bundle value), not this class's override, then applies
            // the same fallback. An empty title_sub therefore still gives the default text.
            title = super.getShareSubTitle();
            if (StringUtils.isEmpty(title)) {
                title = ResourceUtil.getString(R.string.dynamic_share_sutitle);
            }
        }
        return title;
    }
}
