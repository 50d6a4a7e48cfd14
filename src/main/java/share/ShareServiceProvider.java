package share;

import android.content.Context;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.open_api.IShare;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.OpenApiShareActionListener;
import com.vv51.mvbox.open_api.OpenShareAPI;
import com.vv51.mvbox.open_api.VVMusicShareBean;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.open_api.info.ShareInfo;
import com.vv51.mvbox.open_api.share.BaseShare;
import com.vv51.mvbox.open_api.share.SinaWBVVShare;
import com.vv51.mvbox.open_api.share.VVCircleShare;
import com.vv51.mvbox.open_api.share.VVPlatformShare;
import com.vv51.mvbox.vvlive.share.OpenAPIShareType;

import java.util.ArrayList;
import java.util.List;

import sharemodel.ShareContent;
import sharepanel.SharePlatformPanel.PlatformViewItem;

/**
 * The share service of ARouter's "/share/impl" (IShare): the platforms each share panel lists and
 * the share handler of a platform. A panel built from a ShareInfo lists what its platform flags
 * ask for (VVMusicShareUtils). Guess: which platforms the fixed panels list is not in the tree;
 * they list the in-app ones (VV circle, VV friends) and the copied link, as no outside platform's
 * SDK is in the build. A share to an outside platform (QQ, WeChat, Facebook, LINE, Google,
 * Instagram) tells its listener it failed; Weibo goes to the Sina share, the in-app platforms to
 * their own shares.
 */
public class ShareServiceProvider implements IShare {

    @Override
    public void init(Context context) {
    }

    private static List<PlatformViewItem> inAppPlatforms() {
        List<PlatformViewItem> items = new ArrayList<>();
        items.add(new PlatformViewItem(R.drawable.vv_circle_share, R.string.share_vv_circle, OpenAPIType.VV_CIRCLE, OpenAPIType.VV_CIRCLE));
        items.add(new PlatformViewItem(R.drawable.vv_friend_share, R.string.share_text_friend, OpenAPIType.VV_FRIEND, OpenAPIType.VV_FRIEND));
        items.add(new PlatformViewItem(R.drawable.ui_home_largescreen_share_icon_copylink_nor, R.string.share_copy_url, OpenAPIType.COPY_URL, OpenAPIType.COPY_URL));
        return items;
    }

    @Override
    public List<PlatformViewItem> getCoverSingSharePlatformView() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getLiveCreateSharePlatformView() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getLiveEndSharePlatformView() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getLiveShotSharePlatformView() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getVideoPublishWideSharePlatformView() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getVideoPublishNarrowSharePlatformView() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getPlatformView(ShareInfo shareInfo) {
        return VVMusicShareUtils.getSharePlatformView(shareInfo);
    }

    @Override
    public BaseShare getShare(OpenShareAPI openShareAPI, BaseFragmentActivity activity, OpenAPIType type) {
        switch (type) {
            case SINA_WEIBO:
                return new SinaWBVVShare(activity);
            case VV_CIRCLE:
                return new VVCircleShare(activity);
            case VV_FRIEND:
                return new VVPlatformShare(activity);
            default:
                return new NoSdkShare(activity, type);
        }
    }

    @Override
    public List<PlatformViewItem> getShareOpenGroupPlatformView() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getPublishSuccessPlatformView() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getSharePlatformView() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getSVideoPlatformView() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getShareDialogPlatformViewFromWeb() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getShareDialogPlatformViewPrivate() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getShareQrPlatformView() {
        return inAppPlatforms();
    }

    @Override
    public List<PlatformViewItem> getShareLinkPlatformView() {
        return inAppPlatforms();
    }

    /** A platform whose SDK is not in the build: the share fails at once, and the listener is told. */
    static class NoSdkShare extends BaseShare {
        private final OpenAPIType type;

        NoSdkShare(BaseFragmentActivity activity, OpenAPIType type) {
            super(activity);
            this.type = type;
        }

        @Override
        public void doShareAction(ShareContent<?> shareObject, OpenApiShareActionListener listener) {
            fail(null, listener);
        }

        @Override
        public void doShareAction2(OpenAPIType platform, OpenAPIShareType shareType, VVMusicShareBean openApiShare, OpenApiShareActionListener listener) {
            fail(shareType, listener);
        }

        private void fail(OpenAPIShareType shareType, OpenApiShareActionListener listener) {
            logger.info("no SDK for " + type + ": share not sent");
            if (listener != null) {
                listener.onError(type, shareType, new UnsupportedOperationException("no " + type + " SDK"));
            }
        }
    }
}
