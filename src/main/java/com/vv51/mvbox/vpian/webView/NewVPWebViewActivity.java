/*
 * Shows one article inside a web view, either as a published page or as an author preview (origin
 * type 1001 in the launch intent), with a native header, a comment bar and a template and music
 * panel. onCreate reads the intent, builds the views and the presenter, and defers creating the
 * web view with post. For published articles it asks the presenter for details; onVpMsgLoaded then
 * fills articleState and bgmInfo, builds the final page URL, loads it and binds the header and
 * comment bar. The static launch flag and instance counter are shared by all instances, and other
 * callbacks talk to the page by named handler messages through webViewLayout.
 */
package com.vv51.mvbox.vpian.webView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.dialog.NotifyTopView;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;
import com.vv51.mvbox.musicbox.JsBridge;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.repository.entities.SpaceVpianInfo;
import com.vv51.mvbox.repository.entities.http.LookedNotAndBlackListStatusRsp;
import com.vv51.mvbox.repository.entities.http.VpTypeFaceRsp;
import com.vv51.mvbox.selfview.AuthIconView;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.selfview.PlayAnimationView;
import com.vv51.mvbox.selfview.PlayGiftBean;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.selfview.inputbox.ExprInpuBoxDialog;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxConfig;
import com.vv51.mvbox.selfview.inputbox.InputBoxHeightController;
import com.vv51.mvbox.selfview.webview.BoxWebViewCallbackDefaults;
import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.swipeback.hooker.SwipeBackHookStyle;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.CookieUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.UrlUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vpian.bean.ArticleBgmInfo;
import com.vv51.mvbox.vpian.bean.ArticleInfo;
import com.vv51.mvbox.vpian.bean.ArticleOutline;
import com.vv51.mvbox.vpian.bean.ArticleTemplate;
import com.vv51.mvbox.vpian.bean.VPTemplateBean;
import com.vv51.mvbox.vpian.event.VpStateChangedEvent;
import com.vv51.mvbox.vpian.master.ArticleAction;
import com.vv51.mvbox.vpian.master.DraftAction;
import com.vv51.mvbox.vpian.master.VPChangeActionMaster;
import com.vv51.mvbox.vpian.master.VPMainEditMaster;
import com.vv51.mvbox.vpian.publish.PublishManager;
import com.vv51.mvbox.vpian.publish.VPEditModel;
import com.vv51.mvbox.vpian.tools.selfview.TemplateView;
import com.vv51.mvbox.vpian.webView.bottom.BottomOperationPanelFragment;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneDialog;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneTypeEnum;
import com.vv51.mvbox.vvlive.master.conf.ConfMaster;

import vpoperation.AlbumCompileView;

import dialogfragment.DismissibleFragment;

import vpcomment.ArticleInfo2;
import vpdetail.ArticlePresenter;
import vpdetail.VpDetailView;
import vpdetail.VpRequestInterceptor;

import vpevent.BgmChangedEvent;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import guard.ActionGuard;

import logging.Logger;

import lookstatus.UserLookedStatusApi;

import textutil.SpannableLengthUtil;

import comment.DynamicCommentArgs;

import org.json.JSONException;
import org.json.JSONObject;

import statistics.EventTracker;

import swipeback.SwipeBackSupport;

import routes.PublishRouter;

import events.EventArgs;
import events.EventListener;
import events.RelationUpdateEvent;

import com.vv51.mvbox.util.DensityUtil;

/**
 * The class serves as the presenter's VpDetailView, as the listener for its own clicks, and as a
 * LocalResMonitor.Listener, which is started only in preview mode.
 */
@StatusBarStyle(
        needOffsetId = {
                "vp_new_webview_top_cl",
                "vs_notify_follow_view"
        },
        type = StatusBarType.PIC,
        isDark = true)
public class NewVPWebViewActivity extends BaseFragmentActivity
        implements View.OnClickListener,
        VpDetailView,
        SwipeBackSupport, LocalResMonitor.Listener {


    private final static Logger LOG = Logger.create(NewVPWebViewActivity.class);

    // Intent extra keys, written in startActivityInternal and read back in loadIntentData2 and
    // onCreate.
    private final static String STR_URL = "url";
    private final static String STR_ARTICLE_ID_EXT = "article_id_ext";
    private final static String STR_IS_ISSUE = "is_issue";
    // Holds the origin type; onCreate treats 1001 as preview mode and defaults to 1002 when the
    // extra is absent.
    private final static String STR_FROM_PAGE = "from_page";
    private final static String STR_ARTICLE_BGM_INFO = "article_bgm_info";
    private final static String STR_URL_EXTRA_PARAMS = "url_extra_params";
    private final static String STR_ACTIVITY_ID = "activity_id";

    // Static, so it holds for the next launch only: start sets it to false and startWithExtra to
    // true just before building the intent, and only false adds FLAG_ACTIVITY_CLEAR_TOP.
    private static boolean clearTopEnabled = false;
    // Incremented in onCreate only after the saved-state check passes, decremented in every
    // onDestroy; startActivityInternal refuses a new launch once it reaches 10.
    private static int activeInstanceCount = 0;

    // Extra query text passed to ConfMaster.getVpUrl when the final page URL is built in
    // onVpMsgLoaded.
    private String urlExtraParams;
    // Sent along with every comment in onTextSend; 0 when launched through start.
    private long activityId;

    // Created and started only in preview mode, and stopped and cleared in onDestroy.
    private LocalResMonitor pageHelper;
    private FrameLayout webContainer = null;
    // Stays null until the posted initWebView runs and again after onDestroy, so every method that
    // uses it checks for null first.
    private BoxWebViewLayout webViewLayout = null;
    private ConstraintLayout userInfoLayout = null;
    private TextView leftTextView = null;
    private TextView titleTextView = null;
    private TextView rightTextView = null;
    private ImageView moreImageView = null;
    private TextView releaseButtonText = null;
    private Button followButton = null;
    private BaseSimpleDrawee headIconView = null;
    private AuthIconView authIconView = null;
    private EllipsizeTextView usernameTextView = null;
    // Built on the first showMorePopup call and reused afterwards; the popup's click handlers
    // assume it exists.
    private PopupWindow morePopupWindow = null;
    private VpCommentView commentView = null;
    // A new dialog is created on each showCommentInput call; onCommentSubmitted dismisses the
    // latest one.
    private ExprInpuBoxDialog commentInputDialog = null;
    private View nullDataView = null;
    // Created lazily by getErrorLayout and attached to or removed from fullScreenLayout as the
    // error view is shown or hidden.
    private EmptyLayout errorLayout = null;
    private ConstraintLayout fullScreenLayout = null;

    // Starts as the intent's URL (the preview URL, or the raw id for other origins) and is
    // replaced in onVpMsgLoaded by the URL from ConfMaster.getVpUrl.
    private String url = "";
    // The article id as passed to the launcher; in preview mode getArticleId and the release
    // button parse it as a long.
    private String articleIdStr = "";
    private boolean previewMode = false;
    // Replaced by an empty ArticleBgmInfo in loadIntentData2 when no extra was passed, so it is
    // never null after onCreate.
    private ArticleBgmInfo bgmInfo = null;
    // Supplied by the presenter through setOutline; the scan and statistics actions do nothing
    // while it is still null.
    private ArticleOutline outline = null;

    /**
     * 文章状态信息集合
     */
    private ArticleViewState articleState = new ArticleViewState();

    // Per-article values copied from ArticleInfo in onVpMsgLoaded and read by bindArticleInfo,
    // bindCommentView and the click handlers. The -1 and 0 defaults are what those readers see
    // before the details arrive; for example getArticleId returns 0 outside preview until then.
    private static class ArticleViewState {
        private String userImg = "";
        private String nickName = "";

        private long userId = 0L;
        private long articleId = 0L;
        private int authStatus = -1;
        private boolean isOwner = false;
        private boolean isFollowed = false;
        private long commentCount = 0L;
        private long shareCount = 0L;
        private long praiseCount = 0L;

        private int likeState = -1;
        private String articleTitle = "";
        private String docUrl = "";
        private String coverPic = "";
        private String shareCoverPic = "";
        private int checkStatus = -1;
        private long templateConf = -1;
        private long templateType = -1;
        private int quality = -1;
        private String articleIdExt = "";
        private long flowerCount = 0L;
        private long diamondCount = 0L;
        private String gradeUrl = "";
        private String gradeAnimationUrl = "";
        private int favorite = -1;
        private boolean commentEnabled = true;

        /**
         * Returns the animated grade image when one is set and falls back to the static one
         * otherwise; for example an empty animation URL with a static URL present yields the
         * static URL.
         */
        public String getPreferredGradeUrl() {
            if (!StringUtils.isEmpty(gradeAnimationUrl)) {
                return gradeAnimationUrl;
            }
            return gradeUrl;
        }
    }

    // Draft comment text, mirrored on every keystroke in onTextChange, handed back to the comment
    // bar when the dialog closes, and emptied after a successful send.
    private String pendingCommentText = "";
    // True from replyToComment until the input dialog closes; onTextSend turns it into 1 for a
    // reply and 0 for a top-level comment.
    private boolean replyMode = false;
    // Launch flag; when set, onVpMsgLoaded opens sharing automatically, provided the article's
    // authStatus is not 0.
    private boolean isIssue = false;

    // The panel fragment declared in the layout, looked up in initView; it is hidden for published
    // pages until the owner picks the template item.
    private BottomOperationPanelFragment bottomPanel;

    private ArticlePresenter presenter = null;

    // Rebuilt in each onResume outside preview mode and detached again in onPause.
    private PlayAnimationView giftAnimView;
    private EventCenter eventCenter = null;
    private Status netStatus = null;
    private AlbumCompileView articleOperator = null;
    // Target of the most recently opened input box; isSameReplyTarget compares against it to
    // decide whether the old draft text is restored.
    private String replyTarget;

    private NotifyTopView followNotifyView;
    // Start of the current visit in milliseconds; 0 means no visit is being timed, and
    // reportStayTime resets it to 0.
    private long pageStartTime = 0;

    // Held in a field so that onDestroy removes the same listener instance that onCreate
    // registered.
    private EventListener eventListener = this::onBusEvent;

    // Each callback changes only one template dimension and takes the other from the panel's
    // current selection. Picking a template keeps the current composing id, and picking a category
    // keeps the current masterplate id, which it passes as the masterplate argument.
    private TemplateView.TemplateActionListener templateListener = new TemplateView.TemplateActionListener() {
        @Override
        public void onTemplateSelected(ArticleTemplate template) {
            requestTemplateChange(template.getId(), bottomPanel.getComposingId());
        }

        @Override
        public void onCategorySelected(int configId) {
            requestTemplateChange(bottomPanel.getMasterplateId(), configId);
        }
    };

    // Retry button of the error layout: ActionGuard can reject the tap, otherwise the error
    // overlay is removed before the article details are requested again.
    private void onErrorViewRetry(View v) {
        if (!ActionGuard.isAllowed()) {
            return;
        }

        hideErrorView();
        LOG.info("createErrorView()->reqListVpDetailData");
        presenter.requestArticleDetail(articleIdStr);
    }

    // Returns -1 when the LoginManager service is missing or nobody is logged in; callers compare
    // the result with author ids to decide ownership and visibility.
    public static long getCurrentUserId() {
        LoginManager serviceProvider = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        if (serviceProvider != null && serviceProvider.hasAnyUserLogin()) {
            return serviceProvider.queryUserInfo().getUserId();
        }
        return -1L;
    }

    // Handles app-wide events. A call or a player that reports it is playing pauses the article
    // video, and a login re-requests the details so ownership and follow state match the new user.
    // A multi-login event closes the page only for owners and previews.
    private void onBusEvent(EventId what, EventArgs args) {
        switch (what) {
            case eStartCall:
                pauseVideo();
                break;
            case eLoginOk:
                LOG.info("eLoginOk->reqListVpDetailData");
                presenter.requestArticleDetail(articleIdStr);
                break;
            case eSongStatusChange:
                if (args instanceof PlayerCtrlEvent) {
                    PlayerCtrlEvent event = (PlayerCtrlEvent) args;
                    // Only a state where the player is not paused stops the article video; pause
                    // events are ignored.
                    if (!event.isPaused()) {
                        pauseVideo();
                    }
                }
                break;
            case eUpdateRelation:
                if (args instanceof RelationUpdateEvent) {
                    RelationUpdateEvent event = (RelationUpdateEvent) args;
                    onRelationUpdated(event.relation);
                }
                break;
            case eMutiLogin:
                // Only owner pages and previews close here; readers of someone else's published
                // article stay on the page.
                if (articleState.isOwner || isPreviewMode()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    // Forwards the favorite flag to the comment bar, which owns the favorite control.
    public void setFavoriteState(int favorite) {
        commentView.setFavoriteState(favorite);
    }

    // Relation type 0 counts as not followed and shows the follow button; any other value counts
    // as followed and hides it.
    private void onRelationUpdated(int type) {
        if (type == 0) {
            articleState.isFollowed = false;
            followButton.setVisibility(View.VISIBLE);
        } else {
            articleState.isFollowed = true;
            followButton.setVisibility(View.GONE);
        }
    }

    // Reports the bottom panel's cache state to the page together with the current article id.
    private void syncWebViewCache(boolean cached) {
        VpWebBridge.sendPanelState(webViewLayout, getArticleId(), cached);
    }

    public boolean isPreviewMode() {
        return previewMode;
    }

    // Passes the flag straight to setFolded; does nothing when the panel fragment was not found.
    public void setBottomPanelVisible(boolean visible) {
        if (bottomPanel == null) return;
        bottomPanel.setFolded(visible);
    }

    private void showBottomPanel() {
        // commitNow applies the transaction synchronously, so the panel is visible before this
        // method returns.
        getSupportFragmentManager().beginTransaction().show(bottomPanel).commitNow();
    }

    // Wraps the fragment result bundle in an Intent so that music chosen in the panel goes through
    // the same saveBgmAndRefresh path as the picker result with request code 8887 in
    // onActivityResult.
    private void onMusicSelected(String requestKey, Bundle result) {
        // 获取设置数据
        Intent data = new Intent();
        data.putExtras(result);
        saveBgmAndRefresh(data);
    }

    private void onMoreMusicClick(String requestKey, Bundle result) {
        openMusicPicker();
    }

    private void showCommentHint() {
        showCommentInput(ResourceUtil.getString(R.string.discover_comment_hit), "");
    }

    // Runs whenever the input dialog closes: it leaves reply mode, shows the bar again and moves
    // the unsent draft into the bar so it can be resumed. After a successful send the draft was
    // already emptied, so the bar receives an empty string.
    private void onCommentDialogDismiss() {
        replyMode = false;
        commentView.setVisibility(View.VISIBLE);
        commentView.setCommentText(pendingCommentText);
        pendingCommentText = "";
    }

    // Cancel uses dismissAllowingStateLoss and confirm uses a plain dismiss before asking the
    // presenter to delete; the outcome comes back through onArticleDeleted.
    private void showDeleteConfirm(long articleId) {
        NormalDialogFragment.newInstance(getString(R.string.hint), getString(R.string.delete_article_hint), 3)
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onCancel(NormalDialogFragment normalDialogFragment) {
                        normalDialogFragment.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment normalDialogFragment) {
                        normalDialogFragment.dismiss();
                        presenter.deleteArticle(articleId);
                    }
                })
                .show(getSupportFragmentManager(), "DeleteSelectArticle");
    }

    // Like the other popup items, it closes the popup first and only continues when the network is
    // available.
    private void onDeleteClick(View view) {
        morePopupWindow.dismiss();
        if (!netStatus.isNetAvailable()) {
            ToastUtil2.show(R.string.live_error_tip_no_net);
        } else {
            showDeleteConfirm(articleState.articleId);
        }
    }

    // Hides the comment bar and opens a new input dialog limited to 2000 characters. The hint is
    // shown as the prompt and target is sent with the comment. Sending is refused, and false
    // returned, on a fast double tap or when offline. Otherwise the text is converted by
    // SpannableLengthUtil and passed to the presenter, whose answer arrives in onCommentSubmitted.
    private void showCommentInput(String hit, String target) {
        commentView.setVisibility(View.INVISIBLE);
        commentInputDialog = new ExprInpuBoxDialog();

        ExprInputBoxConfig.Builder builder =
                new ExprInputBoxConfig.Builder().setFlag(2);

        ExprInputBoxConfig config = builder.setHint(hit)
                .setLimit(2000)
                .setLimitToast(
                        ResourceUtil.getString(R.string.vpian_comment_limit_out))
                .setShowSelectExpression(true)
                .addOnTextChanges(new ExprInputBoxConfig.OnInputBoxListener() {
                    @Override
                    public boolean onTextChange(CharSequence text) {
                        pendingCommentText = text.toString();
                        return true;
                    }

                    @Override
                    public boolean onTextSend(
                            CharSequence text, DynamicCommentArgs attachArgs) {
                        if (DensityUtil.isFastDoubleClick()) {
                            return false;
                        }
                        if (!netStatus.isNetAvailable()) {
                            ToastUtil2.show(R.string.ui_space_no_net);
                            return false;
                        }
                        SpannableString spannableString = new SpannableString(text.toString());
                        presenter.sendComment(
                                articleState.articleId,
                                replyMode ? 1 : 0,
                                target,
                                SpannableLengthUtil.toSendText(spannableString),
                                attachArgs,
                                activityId);
                        return true;
                    }

                    @Override
                    public void onInputSoftChange(boolean softInputIsShow) {
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .build();

        InputBoxHeightController.m_bIsChatPage = true;
        // The config is applied with startup before show, and the dismiss listener is attached so
        // that every close path runs onCommentDialogDismiss.
        commentInputDialog.startup(config);
        commentInputDialog.setOnDismissListener(
                this::onCommentDialogDismiss);
        commentInputDialog.show(getSupportFragmentManager(), "mExprInpuBoxDialog");
        // executePendingTransactions runs the show transaction right away, so the dialog has been
        // added before setText is called on it below.
        getSupportFragmentManager().executePendingTransactions();
        if (isSameReplyTarget(target) && !StringUtils.isEmpty(commentView.getCommentText())) {// 是否同一人评论内容
            commentInputDialog.setText(commentView.getCommentText());
        }
        // Recorded only after the comparison above, so the next call compares against this target.
        replyTarget = target;
    }

    // Undoes the 0.5 window dimming applied by showMorePopup; it is installed as the popup's
    // dismiss listener.
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    // Owner menu under the right header text. The content view and its handlers are inflated once
    // and reused; each handler dismisses the popup before acting. The window is dimmed while the
    // popup is open, and the popup is placed 108dp to the left of and 3dp below the anchor.
    @SuppressLint("InflateParams")
    private void showMorePopup() {
        if (morePopupWindow == null) {
            @SuppressLint("InflateParams") View contentView =
                    LayoutInflater.from(this).inflate(R.layout.item_new_vp_webview_popwindow, null);
            morePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopupWindow.setOnDismissListener(this::restoreWindowAlpha);
            contentView.findViewById(R.id.ll_article_edit).setOnClickListener(this::onEditClick);
            contentView.findViewById(R.id.ll_article_copy).setOnClickListener(this::onCopyClick);
            contentView.findViewById(R.id.ll_article_scan).setOnClickListener(this::onScanClick);
            contentView.findViewById(R.id.ll_article_statistics).setOnClickListener(this::onStatisticsClick);
            contentView.findViewById(R.id.ll_article_masterplate).setOnClickListener(this::onTemplateClick);
            contentView.findViewById(R.id.ll_article_del).setOnClickListener(this::onDeleteClick);
        }
        morePopupWindow.setOutsideTouchable(true);
        morePopupWindow.setFocusable(true);
        morePopupWindow.setTouchable(true);
        morePopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 弹窗显示时调暗窗口
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        morePopupWindow.showAsDropDown(rightTextView, -DensityUtil.dip2px(this, 108), DensityUtil.dip2px(this, 3));
    }

    private VPMainEditMaster getEditMaster() {
        return presenter.getEditMaster();
    }

    // Editing and copying both pause the page video before AlbumCompileView takes over.
    private void onEditClick(View view) {
        morePopupWindow.dismiss();
        if (!netStatus.isNetAvailable()) {
            ToastUtil2.show(R.string.live_error_tip_no_net);
        } else {
            articleOperator.editArticle(articleState.articleId, this);
            pauseVideo();
        }
    }

    // Shared launcher. With 10 or more pages open it only shows a toast. For origin 1001 the id is
    // turned into a preview URL by ConfMaster; for any other origin the raw id string is stored as
    // the URL. For published pages the real URL is built later in onVpMsgLoaded. The web view is
    // warmed up before the intent is sent.
    private static void startActivityInternal(BaseFragmentActivity context, int originType, @NonNull String articleIdStr, boolean isIssue, ArticleBgmInfo bgmInfo, String urlExtraParams, long activityId) {
        if (activeInstanceCount >= 10) {
            ToastUtil.show(VVApplication.getApplicationLike().getCurrentActivity().getString(R.string.article_activity_counts));
        } else {
            BoxWebViewLayout.warmupWebView();
            Intent intent = new Intent().setClass(context, NewVPWebViewActivity.class);
            intent.putExtra(STR_ARTICLE_ID_EXT, articleIdStr);
            String url = originType == 1001 ?
                    VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ConfMaster.class).getVpPreviewURL(articleIdStr) : articleIdStr;
            if (bgmInfo != null) {
                intent.putExtra(STR_ARTICLE_BGM_INFO, bgmInfo);
            }
            intent.putExtra(STR_FROM_PAGE, originType);
            intent.putExtra(STR_URL, url);
            intent.putExtra(STR_IS_ISSUE, isIssue);
            intent.putExtra(STR_URL_EXTRA_PARAMS, urlExtraParams);
            // setFlags replaces any flags already on the intent; only launches through start reach
            // this line with clearTopEnabled false.
            if (!clearTopEnabled) intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(STR_ACTIVITY_ID, activityId);
            context.startActivity(intent);
        }
    }

    private void onCopyClick(View view) {
        morePopupWindow.dismiss();
        if (!netStatus.isNetAvailable()) {
            ToastUtil2.show(R.string.live_error_tip_no_net);
        } else {
            articleOperator.copyArticle(articleState.articleId, this);
            pauseVideo();
        }
    }

    // Sends the page's named pause handler with an empty payload; before initWebView has run, or
    // after onDestroy, nothing is sent.
    private void pauseVideo() {
        if (webViewLayout != null) {
            webViewLayout.send("vvArticalVideoPauseHandle", "");
        }
    }

    // Plain launch: no music, no extra URL parameters, activity id 0, and the clear-top flag
    // applied.
    public static void start(BaseFragmentActivity context, int originType, @NonNull String articleIdStr) {
        clearTopEnabled = false;
        startActivityInternal(context, originType, articleIdStr, false, null, null, 0);
    }

    // Opens the editor for the loaded article with origin 1002 after clearing the topic flag on
    // the edit master. The double-tap guard runs before the popup is dismissed, so a rejected tap
    // leaves the popup open.
    private void onScanClick(View view) {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        morePopupWindow.dismiss();
        if (!netStatus.isNetAvailable()) {
            ToastUtil2.show(R.string.live_error_tip_no_net);
        } else {
            pauseVideo();
            if (outline != null) {
                getEditMaster().setIsFromTopic(false);
                PublishRouter.openEditor(this, outline.getInfo().getArticleId(), 1002);
            }
        }
    }

    // fullScreenLayout is made visible on every call, but the error layout is attached only when
    // it has no parent yet, because adding a view that already has a parent throws
    // IllegalStateException.
    private void showErrorView() {
        fullScreenLayout.setVisibility(View.VISIBLE);
        if (errorLayout != null && errorLayout.getParent() != null) {
            return;
        }
        View view = getErrorLayout();
        if (view != null) {

            fullScreenLayout.addView(errorLayout);
        }
    }

    // Launch with extra URL parameters and an activity id; it sets clearTopEnabled so that no
    // FLAG_ACTIVITY_CLEAR_TOP is added.
    public static void startWithExtra(BaseFragmentActivity context, int originType, @NonNull String articleIdStr, String urlExtra, long activityId) {
        clearTopEnabled = true;
        startActivityInternal(context, originType, articleIdStr, false, null, urlExtra, activityId);
    }

    // Opens the statistics page for the loaded article's id in WebPageActivity; nothing happens
    // until setOutline has supplied an outline.
    private void onStatisticsClick(View view) {
        morePopupWindow.dismiss();
        if (!netStatus.isNetAvailable()) {
            ToastUtil2.show(R.string.live_error_tip_no_net);
        } else {
            pauseVideo();
            if (outline != null) {
                WebPageActivity.openWebPageWithFlag(this,
                        getServiceProvider(Conf.class).getArticleAccessStatisticsDetailsUrl(outline.getInfo().getArticleId()),
                        ResourceUtil.getString(R.string.article_access_statistics),
                        true);
            }
        }
    }

    // Reveals the bottom template panel, which onVpMsgLoaded initialised for owners.
    private void onTemplateClick(View view) {
        morePopupWindow.dismiss();
        if (!netStatus.isNetAvailable()) {
            ToastUtil2.show(R.string.live_error_tip_no_net);
        } else {
            showBottomPanel();
        }
    }


    // Returns true when the link counts as an article link, even when the device is offline and
    // only a toast is shown. The id is the first run of eight word characters anywhere in the
    // trimmed URL. For example, if the first such run is ab12cd34ef, the id is ab12cd34. Links
    // whose h parameter is present and not 0 are not handled here.
    public static boolean handleArticleUrl(BaseFragmentActivity base, String url) {
        url = url.trim();
        boolean url1 = WebViewHelper.isArticleByUrl(url);
        if (url1 && isValidLinkParam(url)) {
            Pattern pattern = Pattern.compile("(\\w{8})");
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                if (VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class).isNetAvailable()) {
                    start(base, 1002, matcher.group());
                } else {
                    ToastUtil2.show(R.string.no_net);
                }
                return true;
            }
        }
        return false;
    }

    // Preview pages skip the request and rely on the preview URL from the intent, which
    // initWebView loads. Published pages show the error view when offline and otherwise request
    // details from the presenter.
    private void loadArticle() {
        if (!isPreviewMode()) {
            if (!netStatus.isNetAvailable()) {
                showNetErrorView();
            } else {
                LOG.info("loadArticleMsg()->reqListVpDetailData");
                presenter.requestArticleDetail(articleIdStr);
            }
        }
    }

    /**
     * 优先处理fragment隐藏
     */
    private boolean dismissFragmentIfAny() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof DismissibleFragment) {
                    DismissibleFragment dismissibleFragment = (DismissibleFragment) fragment;
                    dismissibleFragment.dismiss();
                    return true;
                }
            }
        }
        return false;
    }

    // Asks the shared GiftMaster to load article gifts once per page creation.
    private void loadArticleGift2() {
        VVApplication.getApplicationLike().
                getServiceFactory().getServiceProvider(GiftMaster.class).loadArticleGift();
    }

    // Reads all launch extras. A missing music extra becomes an empty ArticleBgmInfo, so later
    // code can call bgmInfo methods without null checks.
    private void loadIntentData2() {
        url = getIntent().getStringExtra(STR_URL);
        articleIdStr = getIntent().getStringExtra(STR_ARTICLE_ID_EXT);
        isIssue = getIntent().getBooleanExtra(STR_IS_ISSUE, false);
        urlExtraParams = getIntent().getStringExtra(STR_URL_EXTRA_PARAMS);
        activityId = getIntent().getLongExtra(STR_ACTIVITY_ID, 0);
        Serializable article_bgm_info = getIntent().getSerializableExtra(STR_ARTICLE_BGM_INFO);
        if (article_bgm_info != null) {
            bgmInfo = (ArticleBgmInfo) article_bgm_info;
        } else {
            bgmInfo = new ArticleBgmInfo();
        }
        LOG.infoFormat("loadIntentData() mUrl=%s", url);
    }

    // Called from initWebView, from the page's retry callback and from onVpMsgLoaded. If the
    // details arrive before the posted initWebView has run, webViewLayout is null and this call
    // only logs; initWebView later loads the updated url. Cookies are set and the cache is cleared
    // before every load.
    private void loadWebView2() {
        LOG.infoFormat("loadWebView() mUrl=%s", url);
        if (url != null && isHttpUrl2(url)) {
            if (webViewLayout == null) {
                LOG.error("loadWebView() mWebView is null.");
                return;
            }
            webViewLayout.setBackgroundColor(Color.TRANSPARENT);
            webViewLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webViewLayout.setVisibility(View.VISIBLE);
            CookieUtil.setCookies(this, url, webViewLayout.getWebView());
            webViewLayout.clearCache(true);
            webViewLayout.loadUrl(url);
        } else {
            LOG.error("loadWebView() url is null or not httpUrl");
        }
    }

    // Opens the music picker with request code 8887 and the current song preselected;
    // onActivityResult handles the same code.
    private void openMusicPicker() {
        if (!netStatus.isNetAvailable()) {
            ToastUtil2.show(R.string.live_error_tip_no_net);
            return;
        }
        pauseVideo();
        PublishRouter.startMusicSelect(this,
                8887,
                bgmInfo.getSongID(),
                bgmInfo.getTitle(),
                bgmInfo.getUrl());
    }

    // Synchronous commit, matching showBottomPanel; it is also installed as the panel's close
    // listener for owners.
    private void hideBottomPanel() {
        getSupportFragmentManager().beginTransaction().hide(bottomPanel).commitNow();
    }

    // The parent is cast to ConstraintLayout because showErrorView attaches the error layout to
    // fullScreenLayout, which is one.
    private void hideErrorView() {
        fullScreenLayout.setVisibility(View.GONE);
        if (errorLayout != null && errorLayout.getParent() != null) {
            ((ConstraintLayout) errorLayout.getParent()).removeView(errorLayout);
        }
    }

    // Publishes the current music settings as a bundle on the default EventBus.
    private void postBgmEvent() {
        EventBus.getDefault().post(new BgmChangedEvent(bgmInfo.toBundle()));
    }

    // The gift view is added to fullScreenLayout's parent rather than to fullScreenLayout itself;
    // onPause removes it from the same parent.
    private void addPlayAnimation() {
        giftAnimView = new PlayAnimationView(this);
        ((ViewGroup) fullScreenLayout.getParent()).addView(giftAnimView);
    }

    // Builds the presenter first, binds the header views and click handlers, and in preview mode
    // starts the resource monitor and lifts the web container by 50dp. Web view creation is posted
    // to the container's message queue, so webViewLayout is still null when onCreate continues
    // into loadArticle and refreshBottomUi.
    private void initView() {
        presenter = new ArticlePresenterImpl(this, this);

        isPreviewMode();

        followNotifyView = new NotifyTopView(findViewById(R.id.vs_notify_follow_view));

        webContainer = findViewById(R.id.vp_new_webview);
        moreImageView = findViewById(R.id.vp_new_webview_more_iv);
        usernameTextView = findViewById(R.id.vp_new_webview_top_username);
        headIconView = findViewById(R.id.vp_new_webview_top_head_icon);
        authIconView = findViewById(R.id.vp_new_webview_top_head_authentication);
        releaseButtonText = findViewById(R.id.vp_new_webview_release_btn);
        ImageView backIcon = findViewById(R.id.vp_new_webview_back_icon);
        userInfoLayout = findViewById(R.id.vp_new_webview_top_userinfo_cl);
        leftTextView = findViewById(R.id.vp_new_webview_top_left_tv);
        titleTextView = findViewById(R.id.vp_new_webview_title_tv);
        rightTextView = findViewById(R.id.vp_new_webview_top_right_tv);
        followButton = findViewById(R.id.vp_new_webview_follow_btn);
        commentView = findViewById(R.id.vp_new_webview_comment_view);
        nullDataView = findViewById(R.id.vp_new_webview_null_view);
        fullScreenLayout = findViewById(R.id.vp_new_webview_full_screen_cl);

        backIcon.setOnClickListener(this);
        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        releaseButtonText.setOnClickListener(this);
        followButton.setOnClickListener(this);
        moreImageView.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);

        if (isPreviewMode()) {
            pageHelper = new LocalResMonitor();
            pageHelper.start(this);
        }

        if (isPreviewMode()) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) webContainer.getLayoutParams();
            params.bottomMargin = DensityUtil2.dp2px(this, 50);
            webContainer.setLayoutParams(params);
        }

        webContainer.post(this::initWebView);
        bottomPanel = (BottomOperationPanelFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_bottom_operation_panel);
    }

    // Preview pages get the title, the release button and the bottom panel, initialised from the
    // edit master's server template values and wired to syncWebViewCache. Published pages hide the
    // panel and the preview controls; the comment bar stays hidden until bindArticleInfo shows it.
    private void refreshBottomUi() {
        if (isPreviewMode()) {
            userInfoLayout.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.GONE);
            releaseButtonText.setVisibility(View.VISIBLE);
            leftTextView.setVisibility(View.VISIBLE);
            rightTextView.setVisibility(View.INVISIBLE);

            titleTextView.setText(R.string.preview);

            {
                bottomPanel.initData(getEditMaster().getServerTemplateType(),
                        getEditMaster().getServerTemplateConf(),
                        templateListener,
                        articleIdStr,
                        false,
                        bgmInfo.toBundle());
                bottomPanel.setStateListener(this::syncWebViewCache);
            }
        } else {
            hideBottomPanel();
            titleTextView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
            leftTextView.setVisibility(View.GONE);
            rightTextView.setVisibility(View.INVISIBLE);
            releaseButtonText.setVisibility(View.INVISIBLE);
        }
    }

    private void initWebView() {
        // Inflated without attaching to the container and then added by hand, so the instance is
        // known before addView runs.
        webViewLayout = (BoxWebViewLayout) LayoutInflater.from(this).inflate(R.layout.box_webview_layout, webContainer, false);
        webContainer.addView(webViewLayout);
        webViewLayout.setNeedShowLoading(false);
        webViewLayout.setNeedShowProgress(true);
        webViewLayout.setRequestInterceptor(new VpRequestInterceptor());
        webViewLayout.setCallback(new BoxWebViewLayout.BoxWebViewCallback() {
            @Override
            public void onPageFinished(boolean updateTitle) {
            }

            @Override
            public boolean onJsPromptHandler(String message, String defaultValue, JsBridge.JsPromptRequest handler) {
                return false;
            }

            @Override
            public void onClickClose() {
                BoxWebViewCallbackDefaults.onClickClose(this);
            }

            @Override
            public void onRetry() {
                if (webViewLayout != null) {
                    webViewLayout.showWebView();
                    webViewLayout.showProgressBar();
                    loadWebView2();
                }
            }
        });

        loadWebView2();
    }

    // Returns true only when the web layout handled the back action itself; callers fall back to
    // closing or to the default back behavior otherwise.
    private boolean handleWebBack() {
        if (webViewLayout == null) {
            return false;
        }

        if (webViewLayout.onClickBack()) {
            return true;
        }
        return false;
    }

    // Reports the time since pageStartTime and resets it to 0, so a second stop without a resume
    // reports nothing. For example, resumed at 10,000 ms and stopped at 25,000 ms reports 15,000.
    private void reportStayTime() {
        if (pageStartTime != 0) {
            EventTracker.stayTime().setArticleId(articleIdStr)
                    .setDuration(System.currentTimeMillis() - pageStartTime)
                    .report();
            pageStartTime = 0;
        }
    }

    // An article with check status 2 is hidden from everyone except its author.
    private boolean isArticleBlocked(ArticleInfo articleInfo) {
        return articleInfo.getCheckstatus() == 2
                && articleInfo.getUserInfo().getUserID() != getCurrentUserId();
    }

    // Starts an asynchronous lookup of the viewer's access to the author; onLookStatusResult shows
    // a blocking overlay if access is denied.
    private void checkBlacklist(ArticleInfo articleInfo) {
        UserLookedStatusApi.query(
                Long.toString(articleInfo.getUserInfo().getUserID()),
                this::onLookStatusResult);
    }

    // Fills the header from articleState. Owners get the right-hand menu text and no follow
    // button; others get the top share icon and, if not yet following, the follow button. The
    // comment bar is hidden for non-owners when authStatus is 0 or the check status is limited,
    // and sharing is disabled whenever authStatus is 0.
    private void bindArticleInfo() {
        FrescoImageLoader.loadImage(headIconView, articleState.userImg);
        authIconView.showAuthIcon(articleState.getPreferredGradeUrl());
        usernameTextView.setText(articleState.nickName);

        if (articleState.isOwner) {
            rightTextView.setVisibility(View.VISIBLE);
            moreImageView.setVisibility(View.INVISIBLE);
            followButton.setVisibility(View.GONE);

            bindCommentView();
        } else {
            moreImageView.setVisibility(View.VISIBLE);
            rightTextView.setVisibility(View.INVISIBLE);
            bindCommentView();

            if (!articleState.isFollowed) {
                followButton.setVisibility(View.VISIBLE);
            } else {
                followButton.setVisibility(View.GONE);
            }
        }

        if (articleState.authStatus == 0) {
            commentView.setCanShare(false);

            if (!articleState.isOwner) {
                hideCommentView();
            }
        }

        if (isCheckStatusLimited() && !articleState.isOwner) {
            hideCommentView();
        }

        adjustWebBottomMargin();
    }

    // The whole trimmed string must match the pattern, not just a part of it; the http or https
    // scheme and the :// separator are optional in it.
    public static boolean isHttpUrl2(String urls) {
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?"
                + "([.][a-z0-9]{0,}+|/?)";
        Pattern pat = Pattern.compile(regex.trim());
        Matcher mat = pat.matcher(urls.trim());
        boolean rs = mat.matches();
        LOG.infoFormat("isHttpUrl() result=%s, urls=%s", rs, urls);
        return rs;
    }

    // Reserves 60dp under the web container, which replaces the 50dp that initView applies in
    // preview mode.
    private void adjustWebBottomMargin() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webContainer.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dip2px(this, 60);
        webContainer.setLayoutParams(layoutParams);
    }

    // Stamps the current article id on the shared music info before the presenter saves it with
    // the new selection in data.
    private void saveBgmAndRefresh(Intent data) {
        bgmInfo.setArticleId(getArticleId());
        presenter.setBackgroundMusic(data, bgmInfo);
    }

    // The presenter's answer arrives in onTemplateChanged with the same pair of ids.
    private void requestTemplateChange(long masterplateId, long composingId) {
        presenter.changeTemplate(getArticleId(), masterplateId, composingId);
    }

    // True when the viewer is not the author and the article's authStatus is 0; onVpMsgLoaded then
    // shows the deleted view.
    private boolean isUnauthorized(ArticleInfo articleInfo) {
        return articleInfo.getUserInfo().getUserID() != getCurrentUserId()
                && articleInfo.getAuthStatus() == 0;
    }

    private boolean isSameReplyTarget(String target) {
        return StringUtils.isEqual(replyTarget, target);
    }

    // Pushes the current counters to the bar. Comments show as 0 when disabled, likeState 1 means
    // liked, and gifts are flowers plus diamonds, for example 3 and 5 giving 8. Tapping the edit
    // area always starts a top-level comment, because reply mode is reset here.
    private void bindCommentView() {
        commentView.setVisibility(View.VISIBLE);
        ArticleInfo2 info = new ArticleInfo2();
        info.setWebView(webViewLayout);
        info.setLikeState(articleState.likeState);
        info.setArticleId(articleState.articleId);
        info.setCheckStatus(articleState.checkStatus);
        info.setNickName(articleState.nickName);
        info.setUserId(articleState.userId);
        info.setIsOwner(articleState.isOwner);
        info.setAuthStatus(articleState.authStatus);

        commentView.bindArticleInfo(info);
        commentView.setCommentCount(articleState.commentEnabled ? articleState.commentCount : 0);
        commentView.setLikeCount(articleState.praiseCount);
        commentView.setShareCount(articleState.shareCount);
        commentView.setLikeState(articleState.likeState == 1);
        commentView.setGiftCount(articleState.flowerCount + articleState.diamondCount);
        commentView.setCommentEnabled(articleState.commentEnabled);

        replyMode = false;
        commentView.setOnEditViewClick(this::showCommentHint);
    }

    // Accepts a link with no h parameter or with h equal to 0; for example a link with h=1 is
    // rejected, so handleArticleUrl returns false.
    private static boolean isValidLinkParam(String url) {
        Map<String, String> param = WebViewHelper.analysisParams(url);
        return param.get("h") == null || param.get("h").equals("0");
    }

    private void onLookStatusResult(LookedNotAndBlackListStatusRsp response) {
        if (!response.getResult().canLookedAndOutOfBlacklist()) {
            findViewById(R.id.view_vp_web_view_can_not_look).setVisibility(View.VISIBLE);
        }
    }

    // Also hides the top share icon, so a non-owner whose bar is hidden loses both sharing entry
    // points.
    private void hideCommentView() {
        commentView.setVisibility(View.GONE);
        moreImageView.setVisibility(View.INVISIBLE);
    }

    // Check statuses 2 and 4 hide the comment bar from non-owners in bindArticleInfo.
    private boolean isCheckStatusLimited() {
        return articleState.checkStatus == 2
                || articleState.checkStatus == 4;
    }

    // Queues three actions on the shared change master in this order: delete the article, delete
    // its draft (empty second argument), then update the draft count.
    private void deleteArticleActions(long articleId) {
        VPChangeActionMaster master = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(VPChangeActionMaster.class);

        ArticleAction articleAction = new ArticleAction();
        articleAction.setState(ArticleAction.State.DELETE_ARTICLE);
        articleAction.setArticleId(articleId);
        master.addArticleAction(articleAction);

        DraftAction draftAction = new DraftAction();
        draftAction.setState(DraftAction.State.DELETE_DRAFT);
        draftAction.setArticleDraft(articleId, "");
        master.addDraftAction(draftAction);

        articleAction = new ArticleAction();
        articleAction.setState(ArticleAction.State.CHANGE_DRAFT_COUNT);
        master.addArticleAction(articleAction);
    }

    // The error layout is built once, full-size, with a reload button wired to onErrorViewRetry;
    // every call makes it visible again before it is returned.
    protected View getErrorLayout() {
        if (errorLayout == null) {
            errorLayout = new EmptyLayout(this);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            errorLayout.setLayoutParams(layoutParams);
            View.OnClickListener onClickListener = this::onErrorViewRetry;
            errorLayout.setImageViewBottomText(
                    ResourceUtil.getString(
                            R.string.topic_homepage_error));
            errorLayout.setEmptyViewType(0);
            errorLayout.addBottomButton(ResourceUtil.getString(R.string.reload));
            errorLayout.setBottomButtonClick(onClickListener);
        }
        errorLayout.setVisibility(View.VISIBLE);
        return errorLayout;
    }

    // Rebroadcasts the current music settings so listeners receive the updated bundle.
    @Override
    public void onBgmChanged() {
        postBgmEvent();
    }

    public void showNetErrorView() {
        showErrorView();
    }

    public void updateCommentCount(long count) {
        commentView.setCommentCount(count);
    }

    @Override
    public void onTemplateChanged(long masterplateId, long composingId) {
        bottomPanel.setDurations(composingId, masterplateId);
        getEditMaster().setServerTemplateConf(masterplateId);
        getEditMaster().setServerTemplateType(composingId);

        VPTemplateBean templateBean = getEditMaster().getVpTemplateBean();
        if (templateBean != null) {
            templateBean.setTemplateConf((int) masterplateId);
            templateBean.setTemplateType(composingId);
        }
        PublishManager.getInstance().saveEditMaster(getEditMaster());
    }

    // Sends the edit model's local resources to the page under the article id, or only logs when
    // PublishManager has no edit model yet.
    @Override
    public void onLocalResChanged() {
        VPEditModel editModel = PublishManager.getInstance().getEditModel();
        if (editModel != null) {
            VpWebBridge.sendLocalRes(webViewLayout, String.valueOf(getArticleId()), editModel);
        } else {
            LOG.error("onLocalResChanged() current VPEditModel is not initialized.");
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        showLoading(loading, 2);
    }

    // Preview pages opt out of the swipe-back hook; other pages leave the style unspecified.
    @NonNull
    @Override
    public SwipeBackHookStyle getSwipeBackHookStyle() {
        return isPreviewMode() ? SwipeBackHookStyle.NONE : SwipeBackHookStyle.UNKNOWN;
    }

    // Sends the gift handler a payload with empty gift fields and hideToast set to 1; called on
    // every resume and before each gift animation.
    public void sendGiftHandle() {
        if (webViewLayout == null) {
            return;
        }

        try {
            JSONObject object = new JSONObject();
            object.put("giftUrl", "");
            object.put("giftNum", "");
            object.put("giftName", "");
            object.put("hideToast", 1);
            webViewLayout.send("vvArticleGiftHandle", object.toString());
        } catch (JSONException e) {
            LOG.error(e);
        }
    }

    // Starts a reply. A true result from the phone check, or a disabled comment section, stops it.
    // Reply mode is set before the input opens so the send path passes 1, and the bar keeps the
    // reply prompt as its text.
    public void replyToComment(String nickName, String replyTarget) {
        boolean flag = ValidatePhoneDialog.validatePhoneWithCallback(
                this,
                ValidatePhoneTypeEnum.ARTICLE_COMMENT_SHARE,
                null);
        if (flag) {
            return;
        }

        if (commentView.blockIfCommentDisabled()) {
            return;
        }

        replyMode = true;
        String text = StringFormatUtil.format(
                ResourceUtil.getString(R.string.replyTo),
                nickName);

        showCommentInput(text, replyTarget);
        commentView.setText(text);
    }

    // Main load callback. A null outline closes the page, and missing article or author info shows
    // the deleted view. The blacklist lookup starts before the visibility checks, so it runs even
    // when the article then turns out to be hidden. Otherwise the state and music are copied,
    // owners get the template panel and an outline request, and the page URL is rebuilt and
    // loaded.
    @Override
    public void onVpMsgLoaded(ArticleOutline outline) {
        LOG.info("setVpMsg()");
        hideErrorView();

        if (outline == null) {
            LOG.error("setVpMsg() articleOutline is null.");
            finish();
            return;
        }

        if (outline.getInfo() == null || outline.getInfo().getUserInfo() == null) {
            LOG.error("setVpMsg() showArticleDeletedView");
            showArticleDeletedView();
        } else {
            ArticleInfo info = outline.getInfo();
            checkBlacklist(info);

            if (isUnauthorized(info) || isArticleBlocked(info)) {
                LOG.info("setVpMsg() check failed.");
                showArticleDeletedView();
                return;
            }

            long userId = getCurrentUserId();

            articleState.articleId = info.getArticleId();
            articleState.userImg = info.getUserInfo().getUserImg();
            articleState.nickName = info.getUserInfo().getNickName();
            articleState.userId = info.getUserInfo().getUserID();
            // Ownership uses the article's own user id, while the author id stored just above
            // comes from the nested user info.
            articleState.isOwner = info.getUserId() == userId;

            articleState.authStatus = info.getAuthStatus();
            articleState.commentCount = info.getCommentCount();
            articleState.shareCount = info.getShareCount();
            articleState.praiseCount = info.getPraiseCount();
            articleState.likeState = info.getUserLikeState().shortValue();
            articleState.articleTitle = info.getArticleTitle();
            articleState.docUrl = info.getDocUrl();
            articleState.coverPic = info.getShareCoverPic();
            articleState.checkStatus = info.getCheckstatus();
            articleState.templateConf = info.getTemplateConf();
            articleState.templateType = info.getTemplateType();
            articleState.quality = info.getQuality();
            articleState.articleIdExt = info.getArticleIdExt();
            articleState.flowerCount = info.getFlowerCount();
            articleState.diamondCount = info.getDiamondCount();
            articleState.gradeUrl = info.getUserInfo().getGradeUrl();
            articleState.gradeAnimationUrl = info.getUserInfo().getGradeAnimationUrl();
            articleState.shareCoverPic = info.getShareCoverPic();
            // coverPic was first set from the share cover above; this assignment replaces it with
            // the regular cover.
            articleState.coverPic = info.getCoverPic();
            articleState.favorite = info.getFavorite();
            articleState.commentEnabled = info.getCommentFlag() == 1;

            bgmInfo.setUrl(info.getBackgroundMusic());
            bgmInfo.setTitle(info.getBackgroundMusicTitle());
            bgmInfo.setSongID(info.getBackgroundMusicId());
            bgmInfo.setBgmType(info.getBgmType());
            bgmInfo.setBackgroundMusicCover(info.getBackgroundMusicCover());

            if (!articleState.isOwner) {
                // Any follow state other than 0 counts as followed; owners skip this, since they
                // get no follow button.
                articleState.isFollowed = info.getUserInfo().getFollowState() != 0;
            } else {
                bottomPanel.initData(articleState.templateType,
                        articleState.templateConf,
                        templateListener,
                        String.valueOf(articleState.articleId),
                        true,
                        bgmInfo.toBundle());
                bottomPanel.setCloseListener(this::hideBottomPanel);
                presenter.requestOutline(articleState.articleId);
            }

            // The final page URL comes from ConfMaster using the document URL, external id, viewer
            // id and extra parameters; loadWebView2 loads it if the web view already exists,
            // otherwise initWebView loads it later.
            String origin = outline.getInfo().getDocUrl();
            ConfMaster conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ConfMaster.class);
            String result = conf.getVpUrl(origin, outline.getInfo().getArticleIdExt(), false, userId, urlExtraParams);
            url = result;
            LOG.infoFormat("setVpMsg() mUrl=%s", result);
            loadWebView2();
            bindArticleInfo();

            // Share data is bound only when authStatus is not 0, the same condition that guards
            // the automatic share below.
            if (articleState.authStatus != 0) {
                SpaceVpianInfo spaceVpianInfo = new SpaceVpianInfo();
                spaceVpianInfo.setArticleTitle(articleState.articleTitle);
                spaceVpianInfo.setDocUrl(articleState.docUrl);
                spaceVpianInfo.setCoverPic(articleState.coverPic);
                spaceVpianInfo.setArticleId(articleState.articleId);
                spaceVpianInfo.setUserId(articleState.userId);
                spaceVpianInfo.setQuality(articleState.quality);
                spaceVpianInfo.setArticleIdExt(articleState.articleIdExt);
                spaceVpianInfo.setAuthor(articleState.nickName);
                spaceVpianInfo.setShareCoverPic(articleState.shareCoverPic);
                spaceVpianInfo.setFavorite(articleState.favorite);
                commentView.bindVpianInfo(spaceVpianInfo, outline.getRawText());
            }

            if (isIssue && articleState.authStatus != 0) {
                commentView.share();
            }
        }
    }

    @Override
    public void onTypeFaceLoaded(List<VpTypeFaceRsp.VpTypeItemRsp> list, int totalPage) {
    }

    @Override
    public void onReloadRequested() {
        if (webViewLayout != null) {
            webViewLayout.reload();
        }
    }

    // On success the top follow notice appears and the button is hidden; failure only shows a
    // toast and leaves the button visible.
    @Override
    public void onFollowResult(boolean followResult) {
        if (followResult) {
            followNotifyView.show();
            ToastUtil2.show(R.string.chat_follow_success);
            followButton.setVisibility(View.GONE);
        } else {
            ToastUtil2.show(R.string.discover_player_follow_error);
        }
    }

    @Override
    public long getArticleId() {
        // Preview pages parse the launch id string, and Long.parseLong throws
        // NumberFormatException on a non-numeric value. Published pages return the loaded id,
        // which is 0 until onVpMsgLoaded has run.
        return isPreviewMode() ? Long.parseLong(articleIdStr) : articleState.articleId;
    }

    @Override
    public void setOutline(ArticleOutline outline) {
        this.outline = outline;
    }

    @Override
    public void onArticleDeleted(long articleId) {
        ToastUtil2.show(R.string.delete_article_success);
        finish();
        VpStateChangedEvent event = new VpStateChangedEvent();
        event.setState(VpStateChangedEvent.State.DELETE);
        EventBus.getDefault().post(event);
        deleteArticleActions(articleId);
    }

    // Hides the avatar and badge and shows the empty layout with the deleted-article text over the
    // page.
    @Override
    public void showArticleDeletedView() {
        headIconView.setVisibility(View.GONE);
        authIconView.setVisibility(View.GONE);
        nullDataView.setVisibility(View.VISIBLE);
        EmptyLayoutManager.showNoDataPage(
                (EmptyLayout) nullDataView.findViewById(R.id.el_data_empty_view),
                true,
                ResourceUtil.getString(R.string.article_delete));
    }

    // Passes only when the user is logged in, the phone check returns false and the comment bar
    // does not block disabled comments.
    public boolean canSendComment() {
        if (!ActivityUtil.checkLogin(this)) {
            return false;
        }

        boolean result = ValidatePhoneDialog.validatePhoneWithCallback(
                this,
                ValidatePhoneTypeEnum.ARTICLE_COMMENT_SHARE,
                null);
        if (result) {
            return false;
        }

        return !commentView.blockIfCommentDisabled();
    }

    public void reloadWebView() {
        if (webViewLayout != null) {
            webViewLayout.reload();
        }
    }

    @Override
    public void onCommentSubmitted(boolean replyMode, String reply) {
        if (webViewLayout != null) {
            if (replyMode) {
                webViewLayout.send("vvScenceDetailReplyCommentCallHandle", reply);
            } else {
                webViewLayout.send("vvScenceDetailSendCommentCallHandle", reply);
            }
        }

        pendingCommentText = "";
        commentInputDialog.dismiss();
        commentView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10002 is matched for any request code and replaces the gift count with the
        // returned Diamond total; the music picker result is matched by request code 8887 and
        // RESULT_OK.
        if (resultCode == 10002) {
            if (data != null) {
                long totalDiamond = data.getLongExtra("Diamond", 0);
                commentView.setGiftCount(totalDiamond);
            }
        } else if (requestCode == 8887 && RESULT_OK == resultCode && null != data) {
            saveBgmAndRefresh(data);
        }
    }

    // Back is consumed in order by an open dismissible fragment, then by the web layout, and only
    // then by the default handling.
    @Override
    public void onBackPressed() {
        if (dismissFragmentIfAny()) {
        } else if (handleWebBack()) {
        } else {
            super.onBackPressed();
        }
    }

    // Handles header clicks. Back first tries the web layout. The share icon shares for logged-in
    // users, and the right text opens the owner menu. Release opens the editor with origin 1001
    // and closes this preview. Follow passes the viewer and author ids to the presenter, and the
    // user area opens the author's space.
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.vp_new_webview_top_left_tv
                || viewId == R.id.vp_new_webview_back_icon) {
            if (handleWebBack()) return;
            finish();
        } else if (viewId == R.id.vp_new_webview_more_iv) {
            if (!ActivityUtil.checkLogin(this)) {
                return;
            }

            commentView.share();
            commentView.trackShareEvent("top_bar");
        } else if (viewId == R.id.vp_new_webview_top_right_tv) {
            showMorePopup();
        } else if (viewId == R.id.vp_new_webview_release_btn) {
            // 发布按钮，跳转至编辑页面
            if (DensityUtil.isFastDoubleClick()) {
                return;
            }
            if (!netStatus.isNetAvailable()) {
                ToastUtil2.show(R.string.live_error_tip_no_net);
                return;
            }
            boolean result = ValidatePhoneDialog.validatePhoneWithCallback(
                    this,
                    ValidatePhoneTypeEnum.ARTICLE_PUBLISH,
                    null
            );
            if (result) return;
            pauseVideo();
            // The preview's id string is parsed as a long, and the page finishes right after
            // opening the editor, so returning skips this preview.
            PublishRouter.openEditor(this, Long.parseLong(articleIdStr), 1001);
            finish();
        } else if (viewId == R.id.vp_new_webview_follow_btn) {
            if (DensityUtil.isFastDoubleClick()) {
                return;
            }
            if (!netStatus.isNetAvailable()) {
                ToastUtil2.show(R.string.live_error_tip_no_net);
                return;
            }
            if (!ActivityUtil.checkLogin(this)) {
                return;
            }
            presenter.follow(String.valueOf(getCurrentUserId()), String.valueOf(articleState.userId));
        } else if (viewId == R.id.vp_new_webview_top_userinfo_cl) {
            pauseVideo();
            PersonalSpaceActivity.startDynamic(this, String.valueOf(articleState.userId), null);
        }
    }

    // Setup order: intent data before initView, and the network status before loadArticle, which
    // reads it. A recreated instance finishes at once without incrementing the counter. The music
    // fragment results are routed to onMusicSelected and onMoreMusicClick.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Computed before super.onCreate, so previewMode already holds the launch value during the
        // base class setup.
        previewMode = getIntent().getIntExtra(STR_FROM_PAGE, 1002) == 1001;
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_new_vpweb_view);
        activeInstanceCount++;
        this.setCanScrollOnLoading(true);

        loadIntentData2();
        initView();

        articleOperator = new AlbumCompileView(null);
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        netStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);

        eventCenter.addListener(eventListener);
        getSupportFragmentManager().setFragmentResultListener("key_set_background_music",
                this,
                this::onMusicSelected);
        getSupportFragmentManager().setFragmentResultListener("key_click_more_music",
                this,
                this::onMoreMusicClick);

        loadArticle();
        refreshBottomUi();
        loadArticleGift2();
    }

    // Releases the presenter and resource monitor. The web view is detached from its interceptor,
    // its cache cleared, removed from its parent, then freed and destroyed before the field is
    // nulled. The event listener is removed and the open-instance counter decremented.
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        if (pageHelper != null) {
            pageHelper.stop();
            pageHelper = null;
        }

        if (webViewLayout != null) {
            webViewLayout.setRequestInterceptor(null);
            webViewLayout.clearCache(true);
            webViewLayout.removeAllViews();
            ((ViewGroup) webViewLayout.getParent()).removeView(webViewLayout);
            webViewLayout.freeHandler();
            webViewLayout.onDestroy();
            webViewLayout = null;
        }
        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }
        activeInstanceCount--;
        super.onDestroy();
    }

    // The gift view is torn down on every pause; onResume builds a new one outside preview mode.
    @Override
    protected void onPause() {
        super.onPause();
        if (giftAnimView != null) {
            giftAnimView.removeAllViews();
            ((ViewGroup) fullScreenLayout.getParent()).removeView(giftAnimView);
        }
    }

    // On every resume: refreshes the page's gift state, rebuilds the gift view outside preview
    // mode, starts stay timing only when none is running, and tells the page it is visible through
    // pageVisibilitychange(1).
    @Override
    protected void onResume() {
        super.onResume();
        sendGiftHandle();

        if (!isPreviewMode()) {
            long begin = System.currentTimeMillis();
            addPlayAnimation();
            LOG.infoFormat("onResume() initPlayAnimationView time=%s", System.currentTimeMillis() - begin);
            giftAnimView.initGiftEngine();
        }

        if (pageStartTime == 0) {
            pageStartTime = System.currentTimeMillis();
        }

        if (webViewLayout != null && webViewLayout.getWebView() != null) {
            webViewLayout.excuteJs("javascript:pageVisibilitychange(1);");
        }
    }

    // Stay time is reported on stop unless the activity now in front is the image preview page, so
    // viewing an image keeps the current visit timed. A current activity with no page name also
    // skips the report.
    @Override
    protected void onStop() {
        super.onStop();
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity != null) {
            String pageName = activity.pageName();
            if (pageName == null) {
                return;
            }

            if (!pageName.equals("imagepreview")) {
                reportStayTime();
            }
        } else {
            reportStayTime();
        }
    }

    @Override
    public String pageName() {
        // Preview and published pages report different page names, and onStop compares page names
        // in the same way.
        return isPreviewMode() ? "essaypreview" : "essayfinal";
    }

    // Null gift info is ignored; otherwise the page's gift state is refreshed before the animation
    // plays on giftAnimView.
    public void playGiftAnimation(GiftInfoBean giftInfoBean, long extraCount) {
        if (giftInfoBean == null) return;
        sendGiftHandle();
        giftAnimView.playAnim(new PlayGiftBean(giftInfoBean, extraCount));
    }

    // Opens the gift dialog on the comment bar when the bar exists.
    public void refreshComments() {
        if (commentView != null) {
            commentView.showGiftDialog();
        }
    }
}
