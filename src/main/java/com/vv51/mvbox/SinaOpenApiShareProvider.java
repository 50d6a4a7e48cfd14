package com.vv51.mvbox;

import android.content.Context;
import android.content.Intent;

import com.vv51.mvbox.open_api.ISinaOpenShareApiService;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.OpenApiShareActionListener;
import com.vv51.mvbox.open_api.OpenShareAPI;
import com.vv51.mvbox.open_api.share.BaseShare;
import com.vv51.mvbox.vvlive.share.OpenAPIShareType;

import sharemodel.ShareContent;

/**
 * The flavour's Weibo share ("/flavorThirdLib/sinaOpenApiShare"). The Weibo SDK is not in the
 * build: a share to Weibo ends at once with an error, and there is no share handler to keep.
 */
public class SinaOpenApiShareProvider implements ISinaOpenShareApiService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void setOpenShareApi(OpenShareAPI openShareApi) {
    }

    @Override
    public void initSinaShare(BaseFragmentActivity activity) {
    }

    @Override
    public void doShareSina(BaseFragmentActivity activity, ShareContent content, OpenApiShareActionListener listener) {
        if (listener != null) {
            listener.onError(OpenAPIType.SINA_WEIBO, OpenAPIShareType.WEB, new UnsupportedOperationException("no Weibo SDK"));
        }
    }

    @Override
    public BaseShare getBaseShare() {
        return null;
    }

    @Override
    public void onActivityResult(Intent data, BaseShare baseShare) {
    }

    @Override
    public void releaseBaseShare(BaseShare baseShare) {
    }
}
