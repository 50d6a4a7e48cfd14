/*
 * Runs a share to one platform and collects its result. A lazily made static instance holds the
 * current BaseShare and a weakly held callback. doShare sends Sina Weibo through the routed Sina
 * service and other types through OpenShareAPIFactory, and doShare2 routes bean-based shares
 * through the factory after a WeChat check. The chosen BaseShare is kept so onActivityResult can
 * hand the returned intent to the Sina service and then release it. Request code 12049 is reported
 * to the callback as an in-app circle share, after which the static instance is cleared.
 */
package com.vv51.mvbox.open_api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.open_api.share.BaseShare;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.share.OpenAPIShareType;

import java.lang.ref.WeakReference;

import router.ServiceRouter;

import logging.Logger;

import sharemodel.ShareContent;

/**
 * 提供微博，微信，QQ 空间的分享功能
 *
 */

public class OpenShareAPI {


    /**
     * Held weakly so this long-lived object does not keep the callback's owner alive; once that
     * owner is collected, getOpenShareAPICallback returns null.
     */
    private WeakReference<IOpenShareAPICallback> mOpenShareAPICallback;

    private Logger log = Logger.getLogger(getClass());
    private ISinaOpenShareApiService mSinaOpenShareApiService;

    /**
     * The share in progress. Each doShare or doShare2 call replaces it, and relaseBaseShare clears
     * it.
     */
    private BaseShare baseShare;

    private static OpenShareAPI mOpenShareAPI;

    /**
     * Private so instances come only through newInstance; the Sina back end is looked up once
     * here.
     */
    private OpenShareAPI() {
        mSinaOpenShareApiService = (ISinaOpenShareApiService) ServiceRouter.getService("/flavorThirdLib/sinaOpenApiShare");
    }

    public interface IOpenShareAPICallback {
        void handlerOpenShareAPIResult(boolean isSuccess, OpenAPIType type);

        void handlerOpenShareClick(OpenAPIType type);
    }

    private void doShareSina(BaseFragmentActivity activity, ShareContent content, OpenApiShareActionListener listener) {
        // The service must know this object and be initialised before its BaseShare is taken.
        // baseShare is stored before the share starts so a later onActivityResult can pass it
        // back.
        mSinaOpenShareApiService.setOpenShareApi(this);
        mSinaOpenShareApiService.initSinaShare(activity);
        baseShare = mSinaOpenShareApiService.getBaseShare();
        mSinaOpenShareApiService.doShareSina(activity, content, listener);
    }

    /**
     * Only handles request code 12049. A result of Activity.RESULT_OK is reported as success.
     * The singleton is dropped afterwards, so its callback goes with it.
     */
    private void handlerVVCircleShare(int requestCode, int resultCode) {
        if (!isShareVVCircle(requestCode)) {
            log.debug("openShareAPI not shareVVCircle");
            return;
        }
        if (null == newInstance()) {
            log.error("openShareAPI is null");
            return;
        }
        // Reads the callback from the current static instance, which need not be this object.
        IOpenShareAPICallback callback = newInstance().getOpenShareAPICallback();
        if (null == callback) {
            log.error("openShareAPI callback is null");
            return;
        }
        log.info("handlerVVCircleShare resultCode = " + resultCode);

        callback.handlerOpenShareAPIResult((Activity.RESULT_OK == resultCode), OpenAPIType.VV_CIRCLE);
        newInstance().relaseOpenShareAPI();
    }

    /**
     * 分享到V圈需要单独处理
     */
    private boolean isShareVVCircle(int requestCode) {
        if (12049 == requestCode) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * getPackageInfo throws when the package is absent; the exception is logged and the method
     * returns false.
     */
    private boolean isInstallIns() {
        boolean isInstall = false;
        try {
            PackageInfo packageInfo = VVApplication.getApplicationLike()
                    .getPackageManager()
                    .getPackageInfo("com.instagram.android", 0);
            if (packageInfo != null) {
                isInstall = true;
            } else {
                isInstall = false;
            }
        } catch (Exception ex) {
            log.exception(ex, "installIns");
        }
        return isInstall;
    }

    private boolean isInstallLine() {
        boolean isInstall = false;
        try {
            PackageInfo packageInfo = VVApplication.getApplicationLike()
                    .getPackageManager()
                    .getPackageInfo("jp.naver.line.android", 0);
            if (packageInfo != null) {
                isInstall = true;
            } else {
                isInstall = false;
            }
        } catch (Exception ex) {
            log.exception(ex, "installLine");
        }
        return isInstall;
    }



    /**
     * Lazy and unsynchronised. After relaseOpenShareAPI, the next call builds a fresh instance
     * with no callback and no baseShare.
     */
    public static OpenShareAPI newInstance() {
        if (null == mOpenShareAPI) {
            mOpenShareAPI = new OpenShareAPI();
        }
        return mOpenShareAPI;
    }

    /**
     * 唱歌版本的微信不支持分享图片、视频、文字
     */
    private boolean notSupportWXShareImage(OpenAPIType openAPIType, OpenAPIShareType shareType) {
        // Only the vvsing build blocks anything. Example: in that build WEIXIN with IMAGE returns
        // true, so doShare2 shows a toast and returns; WEIXIN with another share kind, or QQ with
        // IMAGE, returns false.
        if (!VVApplication.getApplicationLike().isVvsingVersion()) {
            return false;
        }
        if ((openAPIType == OpenAPIType.WEIXIN || openAPIType == OpenAPIType.WEIXIN_CIRCLE) &&
                (shareType == OpenAPIShareType.IMAGE || shareType == OpenAPIShareType.VIDEO || shareType == OpenAPIShareType.TEXT )) {
            return true;
        }
        return false;
    }

    public void doShare(BaseFragmentActivity activity, OpenAPIType type, ShareContent<?> shareContent, OpenApiShareActionListener  listener) {

        if (type == OpenAPIType.SINA_WEIBO) {
            doShareSina(activity, shareContent, listener);
        } else {
            // Any earlier baseShare is overwritten here without being released.
            baseShare = OpenShareAPIFactory.getShare(this, activity, type);
            baseShare.doShareAction(shareContent, listener);
        }

    }

    public void doShare2(BaseFragmentActivity activity, OpenAPIType type, OpenAPIShareType openAPIShareType, VVMusicShareBean shareBean, OpenApiShareActionListener handler) {
        if (notSupportWXShareImage(type, openAPIShareType)) {
            ToastUtil2.showToast(R.string.weixin_not_support);
            return;
        }
        baseShare = OpenShareAPIFactory.getShare(this, activity, type);
        baseShare.doShareAction2(type, openAPIShareType, shareBean, handler);
    }


    /**
     * Types without a case, such as QQ or COPY_URL, get an empty string.
     */
    public String getNotInstallAppPrompt(OpenAPIType type) {
        switch (type) {
            case SINA_WEIBO:
                return ResourceUtil.getString(R.string.weibo_have_not_installed);
            case INSTGRAM:
                return ResourceUtil.getString(R.string.instagram_have_not_installed);
            case LINE:
                return ResourceUtil.getString(R.string.line_have_not_installed);
            case FACEBOOK:
                return ResourceUtil.getString(R.string.facebook_have_not_installed);
            case WEIXIN_CIRCLE:
            case WEIXIN:
            case WEIXIN_MINI:
                return ResourceUtil.getString(R.string.weixin_have_not_installed);
            default:
                return "";
        }
    }

    public IOpenShareAPICallback getOpenShareAPICallback() {
        if (null != mOpenShareAPICallback) {
            IOpenShareAPICallback callback = mOpenShareAPICallback.get();
            if (null != callback) {
                return callback;
            }
        }
        return null;
    }

    /**
     * Only INSTGRAM and LINE query the package manager. SINA_WEIBO, QQ, QZONE and FACEBOOK return
     * true without a check, while the WeChat types, COPY_URL and COPY_ZONE_URL return false. Every
     * other type falls out of the switch to false, and isInstallFacebook is not used here.
     */
    public boolean isInstall(OpenAPIType type) {
        switch (type) {
            case SINA_WEIBO:
                return true;
            case INSTGRAM: {
                return isInstallIns();
            }
            case WEIXIN_CIRCLE:
            case WEIXIN:
            case WEIXIN_MINI:
                return false;
            case QQ:
            case QZONE:
                return true;
            case LINE:
                return isInstallLine();
            case COPY_URL:
                return false;
            case COPY_ZONE_URL:
                return false;
            case FACEBOOK:
                return true;
        }
        return false;
    }

    /**
     * The same lookup as isInstallIns, for the Facebook app and open to callers; a failed lookup
     * is logged and gives false.
     */
    public boolean isInstallFacebook() {
        boolean isInstall = false;
        try {
            PackageInfo packageInfo = VVApplication.getApplicationLike()
                    .getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0);
            if (packageInfo != null) {
                isInstall = true;
            } else {
                isInstall = false;
            }
        } catch (Exception ex) {
            log.exception(ex, "installLine");
        }
        return isInstall;
    }

    /**
     * The order matters. The result goes to the Sina service whenever a baseShare exists, whatever
     * platform made it. Then the circle check runs, and baseShare is released on every path.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log.infoFormat("onActivityResult requestCode = %d resultCode = %d ", requestCode, resultCode);
        if (null != baseShare) {
            mSinaOpenShareApiService.onActivityResult(data, baseShare);
        }
        handlerVVCircleShare(requestCode, resultCode);
        relaseBaseShare();
    }

    public void relaseBaseShare() {
        log.info("relaseBaseShare");
        // baseShare may already be null here, for example when no share is in progress.
        mSinaOpenShareApiService.releaseBaseShare(baseShare);
        baseShare = null;
    }

    /**
     * Clears only the static slot. References already held keep working, and their callback and
     * baseShare stay set.
     */
    public void relaseOpenShareAPI() {
        mOpenShareAPI = null;
    }

    /**
     * Replaces any earlier callback; passing null leaves a reference that yields null.
     */
    public void setOpenShareAPICallback(IOpenShareAPICallback openShareAPICallback) {
        mOpenShareAPICallback = new WeakReference<>(openShareAPICallback);
    }


}
