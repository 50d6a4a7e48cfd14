/*
 * Routed share service used by the screens. Most methods return the platform items to show for one
 * screen or dialog, and getPlatformView picks the list from a ShareInfo. getShare returns the
 * BaseShare that carries out a share for one platform; OpenShareAPIFactory reaches this service to
 * get that object.
 */
package com.vv51.mvbox.open_api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.open_api.info.ShareInfo;
import com.vv51.mvbox.open_api.share.BaseShare;

import sharepanel.SharePlatformPanel.PlatformViewItem;

import java.util.List;

/**
 * 界面交互逻辑
 */

public interface IShare extends IProvider {
    List<PlatformViewItem> getCoverSingSharePlatformView();

    List<PlatformViewItem> getLiveCreateSharePlatformView();

    List<PlatformViewItem> getLiveEndSharePlatformView();

    List<PlatformViewItem> getLiveShotSharePlatformView();

    List<PlatformViewItem> getVideoPublishWideSharePlatformView();

    List<PlatformViewItem> getVideoPublishNarrowSharePlatformView();

    List<PlatformViewItem> getPlatformView(ShareInfo shareInfo);

    BaseShare getShare(OpenShareAPI openShareAPI, BaseFragmentActivity activity, OpenAPIType type);
    List<PlatformViewItem> getShareOpenGroupPlatformView();

    List<PlatformViewItem> getPublishSuccessPlatformView();

    List<PlatformViewItem> getSharePlatformView();

    List<PlatformViewItem> getSVideoPlatformView();

    List<PlatformViewItem> getShareDialogPlatformViewFromWeb();

    List<PlatformViewItem> getShareDialogPlatformViewPrivate();

    List<PlatformViewItem> getShareQrPlatformView();

    List<PlatformViewItem> getShareLinkPlatformView();

    /**
     * Redeclares IProvider's init, which receives the context the service starts from.
     */
    @Override
    void init(Context context);
}
