/*
 * A bottom action bar for an article page that shows like, share, comment and gift counts and
 * routes taps to a comment presenter, a share sheet, an edit callback or a gift dialog. Callers
 * bind an ArticleInfo2 and a SpaceVpianInfo first, because most handlers read them. Sharing runs
 * in three steps: a blacklist check, then a privacy query when the viewer is not the author, then
 * the share sheet. A successful share adds one to the share count. The like, share and gift counts
 * are cached in fields, so each update adds to the last value shown.
 */
package com.vv51.mvbox.vpian.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.GiftFragmentCallbackBean;
import com.vv51.mvbox.module.PrivacySettings;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.OpenShareAPI;
import com.vv51.mvbox.open_api.VVFriendShareCreateBundleUtil;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.repository.entities.SpaceVpianInfo;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.PullblackCheckedUtil;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.NumberFormatUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneDialog;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneTypeEnum;

import gift.GiftSender;

import vpcomment.ShareCallback;
import vpcomment.ArticleInfo2;
import vpcomment.CommentPresenter;
import vpcomment.CommentViewContract;

import sharesheet.AddAlbumAction;
import sharesheet.ContributeAction;
import sharesheet.CopyLinkAction;
import sharesheet.FavoriteAction;
import sharesheet.ReportAction;
import sharesheet.ShareSheetDialog;

import rx.android.schedulers.AndroidSchedulers;

public class VpCommentView extends ConstraintLayout implements View.OnClickListener, CommentViewContract {

    private ImageView shareIcon=null;
    private TextView likeCountView =null;
    private TextView shareCountView =null;
    private TextView commentCountView =null;
    private TextView giftView = null;
    private ImageView likeIcon = null;
    private ImageView unlikeIcon = null;
    private EditClickListener onEditClickListener = null;
    private EllipsizeTextView commentEditText = null;
    private ArticleInfo2 articleInfo = null;
    private SpaceVpianInfo vpianInfo = null;
    private Context context = null;
    /**
     * Set by setCommentEnabled; blockIfCommentDisabled reads it to stop the comment-list and edit
     * taps.
     */
    private boolean commentEnabled = true;
    /**
     * Stays empty unless bindVpianInfo gets a non-empty title; it goes into the share bundle.
     */
    private String shareTitle = "";
    /**
     * The like, gift and share counts are kept here so that likes, gifts and shares can add to the
     * current value instead of reading it back from the text.
     */
    private long likeCount = 0;
    private long giftCount = 0;
    private long shareCount = 0;
    private PullblackCheckedUtil pullblackChecker = new PullblackCheckedUtil();

    private CommentPresenter presenter = null;
    private Status status = null;
    private DataSourceHttpApi httpApi;
    /**
     * Kept in a field once showShareSheet registers it with OpenShareAPI.
     */
    private OpenShareAPI.IOpenShareAPICallback shareCallback;

    public VpCommentView(Context context) {
        super(context);
        init(context);
    }

    public VpCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VpCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns true when the tap must be ignored. It checks in this order: a fast repeat click, no
     * network (only when checkNet is true), an invalid activity, then the article's audit state.
     * State 2 or 4 shows its own toast and blocks; for example, state 4 shows the under-review
     * toast. articleInfo must already be bound.
     */
    private boolean checkCanInteract(boolean checkNet) {
        if (DensityUtil.isFastClick()) {
            return true;
        }

        if (checkNet && !status.isNetAvailable()) {
            ToastUtil2.show(R.string.live_error_tip_no_net);
            return true;
        }

        if (!ActivityUtil.isActivityValid(context)) {
            return true;
        }

        if (articleInfo.getAuditState() == 2) {
            ToastUtil2.show(R.string.article_audit_failed);
            return true;
        } else if (articleInfo.getAuditState() == 4) {
            ToastUtil2.show(R.string.article_under_review);
            return true;
        }

        return false;
    }

    /**
     * Creates a default presenter, which setPresenter can replace, and gets the Status and HTTP
     * data-source services. It then inflates the layout into this view, so each later lookup finds
     * a child of this view.
     */
    private void init(Context context) {
        this.context = context;
        presenter = new AnonymousRelationshipTable(this);
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        httpApi = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.item_vp_comment_view,this);
        shareIcon = (ImageView)rootView.findViewById(R.id.vp_comment_share_iv);
        likeCountView = (TextView)rootView.findViewById(R.id.vp_comment_like_count_tv);
        shareCountView = (TextView)rootView.findViewById(R.id.vp_comment_share_count_tv);
        commentCountView = (TextView)rootView.findViewById(R.id.vp_comment_count_tv);
        likeIcon = (ImageView) rootView.findViewById(R.id.vp_comment_like_iv);
        // This local looks up the same id as the field, so the click listener below reaches the
        // same view that setCanShare hides.
        ImageView shareIcon = (ImageView) rootView.findViewById(R.id.vp_comment_share_iv);
        ImageView commentIcon = (ImageView) rootView.findViewById(R.id.vp_comment_iv);
        unlikeIcon = (ImageView) rootView.findViewById(R.id.vp_comment_unlike_iv);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.vp_comment_ll);
        commentEditText = (EllipsizeTextView)rootView.findViewById(R.id.vp_comment_et);
        ImageView giftIcon = (ImageView)findViewById(R.id.vp_comment_gift_im);
        giftView = (TextView)findViewById(R.id.vp_comment_gift_tv);
        // Every clickable child shares this listener; onClick tells them apart by view id.
        likeCountView.setOnClickListener(this);
        shareCountView.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        unlikeIcon.setOnClickListener(this);
        layout.setOnClickListener(this);
        giftIcon.setOnClickListener(this);
        giftView.setOnClickListener(this);
    }

    /**
     * Swaps which of the two icons is visible. INVISIBLE, not GONE, keeps the hidden icon's space
     * in the layout.
     */
    public final  void setLikeState(boolean state){
        if(state){
            likeIcon.setVisibility(VISIBLE);
            unlikeIcon.setVisibility(INVISIBLE);
        }else{
            likeIcon.setVisibility(INVISIBLE);
            unlikeIcon.setVisibility(VISIBLE);
        }
    }

    public final void setCommentCount(long count){
        commentCountView.setText(StringUtils.formatCount(count));
    }

    public final void setLikeCount(long count){
        likeCountView.setText(StringUtils.formatCount(count));
        likeCount=count;
    }

    /**
     * A count of zero shows the admire label instead of a number; any other value is formatted
     * through NumberFormatUtil.
     */
    public final void setGiftCount(long count){
        giftCount = count;
        if(count==0){
            giftView.setText(R.string.vp_comment_view_admire);
        }else{
            giftView.setText(NumberFormatUtil.format(count,2));
        }
    }

    public final void setShareCount(long count){
        shareCount=count;
        shareCountView.setText(StringUtils.formatCount(count));
    }

    /**
     * Empty text falls back to the edit placeholder string, which getCommentText later treats as
     * no input.
     */
    public final void setCommentText(String text){
        if(StringUtils.isEmpty(text)){
            commentEditText.setText(R.string.vp_comment_view_edit);
        }else{
            commentEditText.setText(text);
        }
    }

    /**
     * Replaces any shown text with the matching placeholder, whether or not a draft was present.
     */
    public final void setCommentEnabled(boolean enabled){
        if(enabled){
            commentEditText.setText(R.string.vp_comment_view_edit);
        }else{
            commentEditText.setText(R.string.vp_comment_view_edit_unenabled);
        }
        commentEnabled=enabled;
    }

    /**
     * Has no effect until bindVpianInfo has run; addFavoriteItem reads this state to pick the
     * collect or cancel item.
     */
    public final void setFavoriteState(int state){
        if(vpianInfo!=null){
            vpianInfo.setFavorite(state);
        }
    }

    public final void setOnEditViewClick(EditClickListener listener){
        onEditClickListener = listener;
    }

    public void setCanShare(boolean canShare) {
        if (canShare) {
            shareIcon.setVisibility(VISIBLE);
            shareCountView.setVisibility(VISIBLE);
        } else {
            shareIcon.setVisibility(GONE);
            shareCountView.setVisibility(GONE);
        }
    }

    /**
     * Shows a toast and returns true when comments are off, so callers can return early.
     */
    public boolean blockIfCommentDisabled() {
        if (!commentEnabled) {
            ToastUtil2.show(R.string.vp_comment_view_edit_unenabled2);
            return true;
        }
        return false;
    }

    /**
     * Public entry to sharing that checks only the network. It skips the fast-click and audit
     * checks and the tracking event that a bottom-bar share tap goes through.
     */
    public void share() {
        if (!status.isNetAvailable()) {
            ToastUtil2.show(R.string.no_net);
            return;
        }
        // 先检测拉黑，再检测隐私设置
        checkBlacklistThenShare();
    }

    /**
     * Both the presenter and this view keep the article; it must be bound before any tap, since
     * the handlers read it directly.
     */
    public void bindArticleInfo(ArticleInfo2 info){
        presenter.setArticleInfo(info);
        articleInfo = info;
    }

    public void bindVpianInfo(SpaceVpianInfo info, String title) {
        vpianInfo = info;
        if (! StringUtils.isEmpty(title)) {
            shareTitle = title;
        }
    }

    /**
     * Returns "" when the text equals either placeholder string, so a placeholder is never sent as
     * user input. For example, after setCommentEnabled(false) this returns "".
     */
    public final String getCommentText(){
        String text = commentEditText.getText().toString();
        if(text.equals(getResources().getString(R.string.vp_comment_view_edit))||text.equals(getResources().getString(R.string.vp_comment_view_edit_unenabled))){
            return "";
        }
        return commentEditText.getText().toString();
    }

    public void setText(String text) {
        commentEditText.setText(text);
    }

    @Override
    public void setPresenter(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Moves the cached like count by one in either direction (10 becomes 11 on a like and 9 on a
     * cancel), updates the icons and the article's liked flag, then notifies the web page through
     * the article's bridge.
     */
    @Override
    public void updateLikeState(boolean gaveLike) {
        if (gaveLike) {
            setLikeCount(likeCount + 1);
            setLikeState(true);
            articleInfo.setLiked(1);
        } else {
            setLikeCount(likeCount - 1);
            setLikeState(false);
            articleInfo.setLiked(0);
        }
        articleInfo.getBridge().send("vvScenceDetailLikeCallHandle", "", null);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.vp_comment_unlike_iv || v.getId() == R.id.vp_comment_like_iv||v.getId() == R.id.vp_comment_like_count_tv){
            if(checkCanInteract(true)){ return; }
            // The article's current liked flag decides whether a tap on any of the three like
            // views cancels the like or adds one.
            if (articleInfo.isLiked()) {
                presenter.cancelLike();
            } else {
                presenter.like();
            }
        }else if(v.getId() == R.id.vp_comment_share_iv||v.getId() == R.id.vp_comment_share_count_tv){
            if(checkCanInteract(true)){ return; }
            trackShareEvent("bottom_bar");
            // 先检测拉黑，再检测隐私设置
            checkBlacklistThenShare();
        }else if(v.getId() == R.id.vp_comment_iv||v.getId() == R.id.vp_comment_count_tv){
            if(checkCanInteract(true)){ return; }
            if (blockIfCommentDisabled()) {
                return;
            }
            presenter.openCommentList();
        }else if(v.getId() == R.id.vp_comment_ll){
            if(checkCanInteract(true)){ return; }
            // The validation call returns true when it takes over the flow, and this view then
            // stops. The cast means this branch needs a NewVPWebViewActivity host.
            if (ValidatePhoneDialog.validatePhoneWithCallback((NewVPWebViewActivity)context, ValidatePhoneTypeEnum.ARTICLE_COMMENT_SHARE, null)) {
                return;
            }
            if (blockIfCommentDisabled()) {
                return;
            }
            if (onEditClickListener != null) {
                onEditClickListener.onClick();
            }

        }else if(v.getId()==R.id.vp_comment_gift_tv||v.getId()==R.id.vp_comment_gift_im){
            // No check here; showGiftDialog runs checkCanInteract without the network check.
            showGiftDialog();
        }
    }

    public interface EditClickListener{
        void onClick();
    }

    /**
     * Returns silently before an article is bound. The gift sender gets the author id, nickname
     * and article id, and its results go to giftListener.
     */
    public final void showGiftDialog() {
        if (articleInfo == null) {
            return ;
        }
        if (checkCanInteract(false)) {
            return;
        }
        GiftSender.show((BaseFragmentActivity) context, articleInfo.getUserId(), articleInfo.getNickname(),
                String.valueOf(articleInfo.getArticleId()), giftListener);
    }

    /**
     * Returns early if the activity is finishing, no vpianInfo is bound, or the dialog cannot be
     * created. The owner sees contribute (only in one contribute state), copy link and favorite;
     * others see favorite and copy link. Everyone gets add-to-album, and only non-owners get
     * report. The share callback is registered after the sheet is shown.
     */
    private void showShareSheet() {
        if (((BaseFragmentActivity) context).isFinishing()) {
            return ;
        }

        if (vpianInfo == null){
            return ;
        }

        ShareSheetDialog shareSheet = ShareSheetDialog.newInstance((BaseFragmentActivity) context,
                VVFriendShareCreateBundleUtil.createShareBundle(vpianInfo, shareTitle, true));
        if (shareSheet == null) {
            return ;
        }

        if (articleInfo.isOwner()) {
            addContributeItem(shareSheet);
            addCopyLinkItem(shareSheet);
            addFavoriteItem(shareSheet);
        } else {
            addFavoriteItem(shareSheet);
            addCopyLinkItem(shareSheet);
        }

        addAlbumItem(shareSheet);
        addReportItem(shareSheet);

        shareSheet.show(((BaseFragmentActivity)context).getSupportFragmentManager(), "LastPageShareSheetDialogFragment");

        shareCallback = new ShareCallback(this);
        OpenShareAPI.newInstance().setOpenShareAPICallback(shareCallback);
    }

    /**
     * Needs both articleInfo and vpianInfo bound, since it reads from both.
     */
    public void trackShareEvent(String source) {
        statistics.EventTracker.create()
                .setUserId(articleInfo.getUserId())
                .setArticleIdExt(vpianInfo.getArticleIdExt())
                .setSource(source)
                .report();
    }

    // 分享完成，统计分享数
    private void onShareCompleted(boolean success, OpenAPIType optionName) {
        // Counts only successful shares whose target is not VV_FRIEND. The compound assignment
        // updates the field before setShareCount stores and shows it, so 5 becomes 6.
        if (success && OpenAPIType.VV_FRIEND != optionName) {
            setShareCount(shareCount += 1);
        }
    }

    /**
     * A static entry point that lets code outside this class reach the private onShareCompleted.
     */
    public static void dispatchShareResult(VpCommentView view, boolean success, OpenAPIType optionName) {
        view.onShareCompleted(success, optionName);
    }

    /**
     * Asks the server for privacy settings between the current user and the author. Results are
     * observed on the main thread because they show toasts or open the dialog. A null result or an
     * error gives the share-failed toast; no permission gives the no-permission toast.
     */
    private void checkPermissionThenShare() {
        httpApi.getUserPrivacySettings(String.valueOf(NewVPWebViewActivity.getCurrentUserId()), String.valueOf(articleInfo.getUserId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<PrivacySettings>() {
                    @Override
                    public void onNext(PrivacySettings info) {
                        if (info != null) {
                            if (info.hasPermission()) {
                                showShareSheet();
                            } else {
                                ToastUtil2.show(R.string.no_permission_operation);
                            }
                        } else {
                            ToastUtil2.show(R.string.share_article_fail);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.show(R.string.share_article_fail);
                    }
                });
    }

    /**
     * Checks the blacklist against the article's author using the FOLLOW_OP type; the result goes
     * to onBlacklistChecked.
     */
    private void checkBlacklistThenShare() {
        pullblackChecker.checkBlacklist(PullblackCheckedUtil.OperationType.FOLLOW_OP,
                String.valueOf(articleInfo.getUserId()), this::onBlacklistChecked);
    }

    private void addContributeItem(ShareSheetDialog dialog) {
        // The contribute item is added only when the contribute state equals 2.
        if (articleInfo.getContributeState() == 2) {
            dialog.addItem(1, R.drawable.ui_article_icon_contribute_nor,
                    context.getResources().getString(R.string.vp_contribute),
                    new ContributeAction(context, dialog));
        }
    }

    private void addCopyLinkItem(ShareSheetDialog dialog) {
        dialog.addItem(2, R.drawable.ui_article_icon_copylink_nor,
                context.getResources().getString(R.string.share_copy_url),
                new CopyLinkAction(context, dialog));
    }

    private void addFavoriteItem(ShareSheetDialog dialog) {
        // A favorite state of 0 gives the collect item, and any other value gives the cancel item;
        // both use FavoriteAction under the same item id.
        if (vpianInfo.getFavorite()== 0) {
            // 收藏按钮
            dialog.addItem(3, R.drawable.ui_article_icon_collect_nor,
                    context.getResources().getString(R.string.discover_player_keep),
                    new FavoriteAction(context, dialog));
        } else {
            // 取消收藏
            dialog.addItem(3, R.drawable.ui_article_icon_collect_sel,
                    context.getResources().getString(R.string.cancel_collect),
                    new FavoriteAction(context, dialog));
        }
    }

    private void addAlbumItem(ShareSheetDialog dialog) {
        dialog.addItem(4, R.drawable.ui_album_icon_addalbum_nor,
                context.getResources().getString(R.string.article_add_album),
                new AddAlbumAction(context, dialog));
    }

    private void addReportItem(ShareSheetDialog dialog) {
        if (!articleInfo.isOwner()) {
            // 举报按钮
            dialog.addItem(5, R.drawable.ui_article_icon_reportarticles_nor,
                    context.getResources().getString(R.string.ui_show_report),
                    new ReportAction(context, dialog));
        }
    }

    /**
     * When the viewer is the author, the privacy query is skipped and the sheet opens directly; a
     * failed blacklist check ends with a toast.
     */
    private void onBlacklistChecked(boolean pass) {
        if (pass) {
            if (NewVPWebViewActivity.getCurrentUserId() == articleInfo.getUserId()) {
                showShareSheet();
            } else {
                checkPermissionThenShare();
            }
        } else {
            ToastUtil2.show(R.string.cannot_care_you_inbalcklist);
        }
    }

    /**
     * Keeps the gift count in step with sent gifts, and asks the host activity to play an
     * animation when it is a NewVPWebViewActivity.
     */
    private GiftSender.EventListener giftListener = new GiftSender.EventListener() {

        @Override
        public void onGiftFragmentCallback(GiftFragmentCallbackBean giftbean) {
            GiftSender.EventListener.super.onGiftFragmentCallback(giftbean);
        }

        @Override
        public void onGiftSent(long giftId, String amount, GiftInfoBean giftInfo, long Number) {
            // Type 1 gifts add their number; other types add number times diamond value, so 3
            // gifts worth 10 diamonds each add 30.
            if (giftInfo.getGiftType() == 1) {
                giftCount += Number;
            } else {
                giftCount += Number * giftInfo.getDiamond();
            }
            setGiftCount(giftCount);
            if (context instanceof NewVPWebViewActivity) {
                NewVPWebViewActivity activity = (NewVPWebViewActivity)context;
                activity.playGiftAnimation(giftInfo, Number);
            }
        }

        @Override
        public void onGiftTargetEvent(long targetUserId, String screenName) {

        }
    };
}
