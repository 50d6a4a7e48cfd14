/*
 * Sina share back end used by OpenShareAPI. OpenShareAPI calls setOpenShareApi, then
 * initSinaShare, then getBaseShare, then doShareSina. Activity results are forwarded with that
 * BaseShare, which is later passed to releaseBaseShare.
 */
package com.vv51.mvbox.open_api;

import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.open_api.share.BaseShare;

import sharemodel.ShareContent;

public interface ISinaOpenShareApiService extends IProvider {
    void setOpenShareApi(OpenShareAPI openShareApi);

    void initSinaShare(BaseFragmentActivity activity);

    void doShareSina(BaseFragmentActivity activity, ShareContent content, OpenApiShareActionListener listener);

    BaseShare getBaseShare();

    void onActivityResult(Intent data, BaseShare baseShare);

    void releaseBaseShare(BaseShare baseShare);
}
