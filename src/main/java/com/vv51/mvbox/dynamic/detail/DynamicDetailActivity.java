/*
 * Shows the detail page for a single tuwen item or a shared tuwen item, with a collapsible head,
 * pull-to-refresh, a comment list and selectable head text. Callers use startDynamicDetail, which
 * packs the id, share flag, owner uid, list position and source into intent extras. onCreate reads
 * those extras, builds the views and comment presenter, and then picks a share or non-share
 * presenter whose loaded data comes back through onTuwenLoaded. onTuwenLoaded checks visibility,
 * binds the head and bottom bar, and finally queries whether the viewer may look at the item. The
 * touchReleased and isScrolling flags decide when text selection may update, and the item's counts
 * are sent back to the launching list when the page is destroyed.
 */
package com.vv51.mvbox.dynamic.detail;

import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ClipboardHelper;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.comment.CommentLayout;
import com.vv51.mvbox.customview.FixBounceV26Behavior;
import com.vv51.mvbox.dialog.BottomItemDialogFragment;
import com.vv51.mvbox.dynamic.report.ReportMainActivity;
import com.vv51.mvbox.dynamic.selecttext.SelectableTextHelper;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.repository.entities.http.BaseTuwenBean;
import com.vv51.mvbox.repository.entities.http.LookedNotAndBlackListStatusRsp;
import com.vv51.mvbox.repository.entities.http.TuwenBean;
import com.vv51.mvbox.repository.entities.http.TuwenShareBean;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import trace.TraceManager;

import com.vv51.mvbox.comment.CommentDataSource;
import com.vv51.mvbox.comment.CommentPresenter;

import contract.DynamicDetailView;

import logging.Logger;

import lookstatus.UserLookedStatusApi;

import permission.PlayPermission;

import helper.BottomBarHelper;
import helper.DetailHeadHelper;

import router.TopicRouter;

import events.EventListener;
import events.ShareCommentPraiseEvent;

/**
 * The ids of views to offset are given by name as plain strings, so the compiler does not check
 * them against R.
 */
@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = {"srl_dynamic_detail", "fl_dynamic_delete_container"}, paddingOffsetId = "toolbar", isDark = true)
public class DynamicDetailActivity extends BaseFragmentActivity implements
        View.OnClickListener, DynamicDetailView {

    private FrameLayout rootLayout;
    private AppBarLayout appBarLayout;
    private DetailHeadHelper headHelper;
    private SmartRefreshLayout refreshLayout;
    private View bottomRootView;
    private BottomBarHelper bottomBarHelper;
    private View gotoTopView;
    private TextView commentCountView;
    private CommentPresenter commentPresenter;
    private EmptyLayout emptyLayout;
    private SelectableTextHelper textSelectHelper;

    private DynamicDetailPresenter presenter;
    private EventCenter eventCenter;

    // Set by onContentTouch. It is true only after an ACTION_UP, and false while a finger is down
    // or moving.
    private boolean touchReleased;
    // Set true on every app bar offset change. scrollIdleRunnable clears it 100 ms after the last
    // change.
    private boolean isScrolling;
    // The app bar offset saved by expandOrCollapse(true) just before it collapses the bar, so the
    // next expand can return to the same spot. A value of 0 means a plain full expand.
    private int savedOffset;
    // The last item handed to onTuwenLoaded, which may be null. The comment listeners edit its
    // comment count in place, and fireShareCommentPraiseEvent reports its counts.
    private BaseTuwenBean tuwenBean;
    @Nullable
    private String tuwenUid;
    private long tuwenId;
    // Position in the launching list. It stays 0 when the extra or the whole bundle is missing,
    // and a negative value stops the event from being sent on destroy.
    private int tuwenPosition;
    private String tuwenFrom;
    private boolean isShare;
    // True only while the offset's magnitude equals the app bar's total scroll range, that is,
    // when the bar is fully collapsed.
    private boolean isAppBarCollapsed;
    // The latest vertical offset from the app bar: 0 when fully expanded, and more negative as the
    // bar collapses.
    private int currentOffset;

    // touchReleased starts true so that selection updates are allowed before the first touch
    // arrives.
    public DynamicDetailActivity() {
        touchReleased = true;
        isAppBarCollapsed = false;
    }

    // Callback for UserLookedStatusApi.query. When the viewer may not look at the item, the
    // content, bottom bar and go-to-top button are hidden and the blocking view is shown. When
    // looking is allowed, nothing changes.
    private void handleLookedStatus(LookedNotAndBlackListStatusRsp lookedNotAndBlackListStatusRsp) {
        if (!lookedNotAndBlackListStatusRsp.getResult().canLookedAndOutOfBlacklist()) {
            refreshLayout.setVisibility(View.GONE);
            bottomRootView.setVisibility(View.GONE);
            gotoTopView.setVisibility(View.GONE);
            showCannotLookView();
        }
    }

    // Click handler for the long-press dialog. The text is copied only for the copy button, and
    // the dialog activity is finished for every button it receives. Clipboard exceptions are
    // reported through StatReporter4 rather than thrown.
    private static void onCopyClicked(String text, View view, BaseFragmentActivity activity) {
        if (view.getId() == R.id.tv_chat_dialog_copy) {
            ToastUtil2.showToast(ResourceUtil.getString(R.string.copy_clipboard_sus), 0);
            ClipData comment = ClipData.newPlainText("DynamicComment", text);
            try {
                ClipboardHelper.INSTANCE.setPrimaryClip(activity, comment);
            } catch (Exception e) {
                StatReporter4.reportException(android.os.Process.myUid(),
                        VVApplication.getApplicationLike().getCurrentProcessName(),
                        Logger.getStackTraceString(e));
            }
        }
        activity.finish();
    }

    /**
     * Returns true when the item can't be shown; a tip is displayed instead.
     */
    private boolean checkTuwenAvailable(BaseTuwenBean tuwenBean) {
        // Any earlier tip is detached first, so a later successful load does not leave the tip
        // over the content. This also keeps showDeletedTip from adding an already attached view.
        removeEmptyLayout();
        if (tuwenBean == null) {
            showDeletedTip(R.string.dynamic_comment_del_text_1);
            return true;
        } else {
            if (tuwenBean instanceof TuwenBean) {
                TuwenBean bean = (TuwenBean) tuwenBean;
                // This runs before the validity check, so the owner of an item that did not pass
                // review still sees it, whatever its valid flag says.
                if (bean.isTuwenNotPass() && PlayPermission.isCurrentUser(tuwenBean.getUserIdStr())) {
                    return false;
                }
                if (!bean.isTuwenValid()) {
                    // Only the owner is told the item was removed officially (text_2). Everyone
                    // else sees the generic text_1.
                    if (bean.isTuwenDelByOfficial() && PlayPermission.isCurrentUser(tuwenBean.getUserIdStr())) {
                        showDeletedTip(R.string.dynamic_comment_del_text_2);
                    } else {
                        showDeletedTip(R.string.dynamic_comment_del_text_1);
                    }
                    return true;
                }
                // Private items pass only for their owner.
                if (bean.isPrivate() && !PlayPermission.isCurrentUser(tuwenBean.getUserIdStr())) {
                    showDeletedTip(R.string.dynamic_comment_del_text_1);
                    return true;
                }
            } else if (tuwenBean instanceof TuwenShareBean) {
                boolean validate = ((TuwenShareBean) tuwenBean).isTuwenShareValid();
                if (!validate) {
                    showDeletedTip(R.string.dynamic_comment_del_text_1);
                    return true;
                }
            }
        }
        return false;
    }

    // The extra keys here must match the ones readIntentExtras reads back.
    public static void startDynamicDetail(Context context, String uid, long tuwenId, boolean isShare,
                                          int position, String from) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("tuwen_id", tuwenId);
        intent.putExtra("is_share", isShare);
        intent.putExtra("tuwen_uid", uid);
        intent.putExtra("tuwen_position", position);
        intent.putExtra("tuwen_from", from);
        context.startActivity(intent);
    }

    @Override
    public String pageName() {
        return "dynamicdetail";
    }

    /**
     * 根据拖动及展开状态来更新选中状态变化
     */
    private void refreshTextSelection() {
        // Selection is refreshed only when no finger is down and the app bar has been still for
        // 100 ms. The helper is null until the posted initTextSelectionHelper has run.
        if (touchReleased && !isScrolling) {
            if (textSelectHelper != null) {
                textSelectHelper.updateSelection();
            }
        }
    }

    // Sends the item's current comment, share and praise counts to the list at tuwenPosition. It
    // uses the current activity's EventCenter because onDestroy nulls this activity's eventCenter
    // field before calling this method.
    private void fireShareCommentPraiseEvent() {
        if (tuwenPosition >= 0 && tuwenBean != null) {
            EventCenter eventCenter = VVApplication.getApplicationLike().getCurrentActivity()
                    .getServiceProvider(EventCenter.class);
            ShareCommentPraiseEvent praiseEvent = new ShareCommentPraiseEvent();
            praiseEvent.position = tuwenPosition;
            praiseEvent.from = tuwenFrom;
            praiseEvent.commentNum = tuwenBean.getCommentNum();
            praiseEvent.shareNum = tuwenBean.getShareNum();
            praiseEvent.praiseNum = tuwenBean.getPraiseNum();
            praiseEvent.isPraised = tuwenBean.getIsPraised();
            eventCenter.fireEvent(EventId.eShareCommentPraise, praiseEvent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed right away
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_dynamic_detail);
        // Extras must be read before initView, because DetailHeadHelper and CommentPresenter are
        // built from isShare, tuwenId and tuwenUid.
        readIntentExtras();
        TraceManager.getInstance().record((short) 2, tuwenId);
        initView();
        // This must follow initView, since it calls setAutoLoad on the commentPresenter that
        // initView creates.
        initPresenter();
        registerLoginListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commentPresenter != null) {
            commentPresenter.destroy();
            commentPresenter = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        unregisterLoginListener();
        // This runs last, so the event carries the counts as they stand after every comment change
        // on this page.
        fireShareCommentPraiseEvent();
    }

    private void removeEmptyLayout() {
        // The removed emptyLayout is kept in its field so that showDeletedTip can reuse it.
        if (emptyLayout != null && emptyLayout.getParent() != null) {
            ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
        }
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, the fields keep their defaults: id 0, not a share, null uid, position 0.
        if (bundle != null) {
            tuwenId = bundle.getLong("tuwen_id");
            isShare = bundle.getBoolean("is_share");
            tuwenUid = bundle.getString("tuwen_uid");
            tuwenPosition = bundle.getInt("tuwen_position");
            tuwenFrom = bundle.getString("tuwen_from");
        }
    }

    private void registerLoginListener() {
        // Login and logout are both sent to the same listener, which reloads the whole page.
        eventCenter = getServiceProvider(EventCenter.class);
        if (eventCenter != null) {
            eventCenter.addListener(EventId.eLoginOk, loginEventListener);
            eventCenter.addListener(EventId.eLogout, loginEventListener);
        }
    }

    private void initPresenter() {
        // The share flag picks the presenter type. The presenter is then attached before the
        // detail and list loads are started.
        if (isShare) {
            presenter = new ShareDetailPresenter(this, tuwenId);
        } else {
            presenter = new TuwenDetailPresenter(this, tuwenId);
        }
        presenter.attach();
        presenter.loadDetail(isShare);
        presenter.refresh();
        commentPresenter.setAutoLoad(true);
    }

    private void unregisterLoginListener() {
        if (eventCenter != null) {
            // Nulling the field makes a second call do nothing.
            eventCenter.removeListener(loginEventListener);
            eventCenter = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        rootLayout = findViewById(R.id.fl_dynamic_detail_root);
        headHelper = new DetailHeadHelper(findViewById(R.id.fl_dynamic_deatail_head), isShare);
        bottomRootView = findViewById(R.id.rl_dynamic_detail_bottom_root);
        bottomBarHelper = new BottomBarHelper(this, bottomRootView);
        refreshLayout = findViewById(R.id.srl_dynamic_detail);
        // Only pull-down refresh is enabled; over-scroll and load-more are turned off.
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefreshTriggered);
        refreshLayout.setOnMultiPurposeListener(new EmptyMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                // Starting a refresh dismisses any selection. Every other state passes true to
                // setTextSelectionEnabled, except the return to None, which passes false.
                if (newState == RefreshState.Refreshing) {
                    dismissTextSelection();
                } else {
                    setTextSelectionEnabled(newState != RefreshState.None);
                }
            }
        });
        gotoTopView = findViewById(R.id.iv_dynamic_detail_goto_top);
        gotoTopView.setOnClickListener(this);
        findViewById(R.id.iv_dynamic_detail_back).setOnClickListener(this);
        findViewById(R.id.iv_dynamic_detail_more).setOnClickListener(this);
        appBarLayout = findViewById(R.id.abl_dynamic_detail);
        // The cast picks the OnOffsetChangedListener overload for the lambda.
        appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> onAppBarOffsetChanged(appBarLayout, i));
        commentCountView = findViewById(R.id.tv_dynamic_detail_comment_count);

        CoordinatorLayout contentLayout = findViewById(R.id.cdl_dynamic_detail);
        // Returning false from onContentTouch lets touches still reach the content's children.
        contentLayout.setOnTouchListener((view, motionEvent) -> onContentTouch(view, motionEvent));

        CommentLayout commentLayout = findViewById(R.id.dcl_dynamic_detail_comment);
        // Keeps tuwenBean's count and the shown count in step. For example, a count of 5 becomes 8
        // after onCountIncreased(3) and 6 after a following onCountDecreased(2). onCountReset
        // always adds exactly one and clears the input hint.
        commentLayout.setCommentCountChangeListener(new CommentLayout.CommentCountListener() {

            @Override
            public void onCountReset() {
                if (tuwenBean != null) {
                    tuwenBean.setCommentNum(tuwenBean.getCommentNum() + 1);
                    setCommentCount(tuwenBean.getCommentNum());
                    bottomBarHelper.setHint("");
                }
            }

            @Override
            public void onCountIncreased(int num) {
                if (tuwenBean != null) {
                    tuwenBean.setCommentNum(tuwenBean.getCommentNum() + num);
                    setCommentCount(tuwenBean.getCommentNum());
                }
            }

            @Override
            public void onCountDecreased(int num) {
                if (tuwenBean != null) {
                    tuwenBean.setCommentNum(tuwenBean.getCommentNum() - num);
                    setCommentCount(tuwenBean.getCommentNum());
                }
            }
        });
        // tuwenUid may be null here when the launcher passed none.
        commentPresenter = new CommentPresenter(this, commentLayout, new CommentDataSource(), tuwenUid, tuwenId, isShare);

        // Posted so it runs after layout, when the bottom bar's window position used as the
        // selection's bottom limit is known.
        rootLayout.post(this::initTextSelectionHelper);
    }

    private void onRefreshTriggered(RefreshLayout refreshLayout) {
        reloadData(false);
    }

    private boolean onContentTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN, ACTION_MOVE and ACTION_CANCEL all set the flag false, so after a cancelled
        // gesture, updates stay blocked until the next ACTION_UP.
        touchReleased = motionEvent.getAction() == MotionEvent.ACTION_UP;
        refreshTextSelection();
        return false;
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        currentOffset = verticalOffset;
        // With a total scroll range of 300, an offset of -300 counts as collapsed and shows
        // go-to-top. An offset of -299 counts as not collapsed and hides it.
        if (Math.abs(verticalOffset) == this.appBarLayout.getTotalScrollRange()) {
            isAppBarCollapsed = true;
            gotoTopView.setVisibility(View.VISIBLE);
        } else {
            isAppBarCollapsed = false;
            gotoTopView.setVisibility(View.INVISIBLE);
        }
        setTextSelectionEnabled(true);
        isScrolling = true;
        // A debounce: each offset change cancels the pending idle callback and posts a new one.
        // isScrolling therefore clears only 100 ms after the last change.
        gotoTopView.removeCallbacks(scrollIdleRunnable);
        gotoTopView.postDelayed(scrollIdleRunnable, 100);
    }

    private void showCannotLookView() {
        View view = findViewById(R.id.view_dynamic_detail_can_not_look);
        view.setVisibility(View.VISIBLE);
    }

    private void checkLookedStatus(BaseTuwenBean tuwenBean) {
        // The query uses the item owner's numeric user id as a string. Its result can hide views
        // that onTuwenLoaded has just bound.
        UserLookedStatusApi.query(Long.toString(tuwenBean.getUserId()), this::handleLookedStatus);
    }

    private void showDeletedTip(int tipResId) {
        // The tip view is built once. Its top margin, 55dp plus the status bar height, keeps the
        // title area above it uncovered.
        if (emptyLayout == null) {
            emptyLayout = new EmptyLayout(this);
            emptyLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) emptyLayout.getLayoutParams();
            params.topMargin = DensityUtil2.dp2px(this, 55.0F) + StatusBarUtil.getStatusBarHeight();
            emptyLayout.setLayoutParams(params);
            emptyLayout.setBackgroundColor(ResourceUtil.getColor(R.color.color_ffffff));
        }
        emptyLayout.setImageViewBottomText(ResourceUtil.getString(tipResId));
        // Adding is safe here only because the sole caller, checkTuwenAvailable, detaches
        // emptyLayout first; adding a view that already has a parent throws.
        rootLayout.addView(emptyLayout);
        StatusBarUtil.refreshStatusBar(this);
    }

    private void initTextSelectionHelper() {
        int[] location = new int[2];
        bottomRootView.getLocationInWindow(location);
        // Selection is kept between the title bar, including the status bar, and the top of the
        // bottom bar.
        int titleHeight = ResourceUtil.getDimensionPixelSize(R.dimen.personal_space_title_height)
                + ScreenUtils.getStatusBarHeight(getApplicationContext());
        textSelectHelper = new SelectableTextHelper.Builder(headHelper.getContentView())
                .setSelectedColor(ResourceUtil.getColor(R.color.color_ffc4dbf5))
                .setCursorSize(20.0F)
                .setCopyEnabled(true)
                .setTopicEnabled(true)
                .setTopLimit(titleHeight)
                .setBottomLimit(location[1])
                .setCursorColor(ResourceUtil.getColor(R.color.color_ff0d7aff))
                .build();
        // A selection event is routed to the item's topic page together with the selected text.
        textSelectHelper.setOnSelectListener(text -> onTopicClick(text));
    }

    private void onTopicClick(CharSequence text) {
        long topicId;
        String topicName;
        // For a share, the topic comes from the inner tuwen. For a null bean or any other type,
        // nothing happens.
        if (tuwenBean instanceof TuwenBean) {
            topicId = ((TuwenBean) tuwenBean).getTopicId();
            topicName = ((TuwenBean) tuwenBean).getTopicName();
        } else if (tuwenBean instanceof TuwenShareBean) {
            topicId = ((TuwenShareBean) tuwenBean).getTuwen().getTopicId();
            topicName = ((TuwenShareBean) tuwenBean).getTuwen().getTopicName();
        } else {
            return;
        }
        TopicRouter.route(getApplicationContext(), topicId, topicName, text.toString());
    }

    private void showMoreDialog() {
        BottomItemDialogFragment dialogFragment = BottomItemDialogFragment.newInstance();
        dialogFragment.setOnButtonClickListener(new BottomItemDialogFragment.OnButtonClickListener() {
            @Override
            public void onItemClicked(BottomItemDialogFragment dialog, int itemId, String itemTag) {
                // Only the report item is handled, and it is the only item added to the dialog.
                if (itemId == R.id.rl_dynamic_detail_bottom_dialog_report) {
                    ReportMainActivity.start8(DynamicDetailActivity.this, tuwenId);
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });
        dialogFragment.addItem(R.id.rl_dynamic_detail_bottom_dialog_report,
                ResourceUtil.getString(R.string.ui_show_report));
        dialogFragment.show(getSupportFragmentManager(), "showMoreBottomDialog");
    }

    // A single shared instance, so that removeCallbacks in onAppBarOffsetChanged can cancel the
    // pending post.
    private final Runnable scrollIdleRunnable = () -> onScrollIdle();

    private void onScrollIdle() {
        isScrolling = false;
        refreshTextSelection();
    }

    private void setCommentCount(int count) {
        // The header shows the formatted count, while the bottom bar receives the raw number.
        commentCountView.setText(StringUtils.formatCount(count));
        if (bottomBarHelper != null) {
            bottomBarHelper.setCommentCount(count);
        }
    }

    // A login change reloads the head as well as the lists.
    private void onLoginStateChanged(EventId eventId) {
        if (eventId == EventId.eLoginOk || eventId == EventId.eLogout) {
            reloadData(true);
        }
    }

    // Events are moved to the UI thread before the reload touches views and presenters.
    private final EventListener loginEventListener = (eventId, args) -> {
        runOnUiThread(() -> onLoginStateChanged(eventId));
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_dynamic_detail_back) {
            finish();
        } else if (id == R.id.iv_dynamic_detail_more) {
            dismissTextSelection();
            showMoreDialog();
        } else if (id == R.id.iv_dynamic_detail_goto_top) {
            // The go-to-top button calls the collapsed/expanded toggle with expand set to false.
            expandOrCollapse(false);
        }
    }

    @Override
    public void finishRefreshing(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(success);
        }
    }

    @Override
    public void clearCommentInput() {
        if (bottomBarHelper != null) {
            bottomBarHelper.clearInput();
        }
    }

    // With expand true, the method works as a toggle. If the bar is collapsed, it restores
    // savedOffset, or fully expands when savedOffset is 0. If not, it saves the current offset and
    // collapses. For example, at offset -120 the first call saves -120 and collapses, and the next
    // call sets the behavior's offset back to -120. A non-zero savedOffset is applied only when
    // the behavior is a FixBounceV26Behavior. With expand false, the bar flips from its current
    // state and go-to-top is shown or hidden to match.
    public void expandOrCollapse(boolean expand) {
        if (commentPresenter != null) {
            commentPresenter.hideInput();
        }
        if (expand) {
            if (isAppBarCollapsed) {
                if (savedOffset == 0) {
                    appBarLayout.setExpanded(true);
                } else {
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout
                            .getLayoutParams()).getBehavior();
                    if (behavior instanceof FixBounceV26Behavior) {
                        ((FixBounceV26Behavior) behavior).setTopAndBottomOffset(savedOffset);
                    }
                }
            } else {
                savedOffset = currentOffset;
                appBarLayout.setExpanded(false);
            }
        } else {
            appBarLayout.setExpanded(isAppBarCollapsed);
            gotoTopView.setVisibility(isAppBarCollapsed ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void loadComments() {
        // Fast repeated taps are ignored, and no input opens while login is blocked.
        if (DensityUtil.isFastClick()) {
            return;
        }
        if (PlayPermission.checkLoginBlocked()) {
            return;
        }
        commentPresenter.showCommentInput(null, 0);
    }

    public void setTextSelectionEnabled(boolean enabled) {
        if (textSelectHelper != null) {
            textSelectHelper.setScrolling(enabled);
        }
    }

    public void setCommentInputHint(String hintText) {
        if (bottomBarHelper != null) {
            bottomBarHelper.setHint(hintText);
        }
    }

    // A praised flag of 1 means the viewer already praised the item, so the tap cancels it. Any
    // other value praises it.
    public void updatePraiseState(BaseTuwenBean tuwenBean) {
        if (presenter != null && tuwenBean != null) {
            if (tuwenBean.getIsPraised() == 1) {
                presenter.cancelPraise();
            } else {
                presenter.praise();
            }
        }
    }

    public void dismissTextSelection() {
        if (textSelectHelper != null) {
            textSelectHelper.dismiss();
        }
    }

    // Pull-to-refresh passes false and reloads only the lists. Login changes pass true and also
    // reload the head.
    public void reloadData(boolean reloadHeadData) {
        if (presenter != null) {
            if (reloadHeadData) {
                presenter.loadDetail(isShare);
            }
            presenter.refresh();
        }
        if (commentPresenter != null) {
            commentPresenter.refresh();
        }
    }

    // Only the copy button is wired in the dialog, and touching outside finishes it.
    public void showCommentLongClickDialog(String text) {
        View dialogView = View.inflate(this, R.layout.activity_dynamic_comment_long_click_dialog, null);
        NoAnimationDialogActivity.initDialog(dialogView, new int[]{R.id.tv_chat_dialog_copy}, (btn, ac) -> {
            onCopyClicked(text, btn, ac);
        });
        NoAnimationDialogActivity.setOnOutFinish(true);
        NoAnimationDialogActivity.showDialog(this);
    }

    @Override
    public void onTuwenLoaded(BaseTuwenBean bean) {
        // The bean is stored before the check, so fireShareCommentPraiseEvent can report an
        // unavailable item's counts too. A null bean stops that report.
        tuwenBean = bean;
        if (checkTuwenAvailable(bean)) {
            return;
        }
        if (commentPresenter != null) {
            commentPresenter.setOwnerUserId(bean.getUserIdStr());
        }
        if (bottomBarHelper != null) {
            bottomBarHelper.bind(bean);
        }
        headHelper.bind(bean);
        setCommentCount(bean.getCommentNum());
        // The looked-status check runs last, after binding, so its callback can still hide the
        // page.
        checkLookedStatus(bean);
    }

    // No-op implementations of every callback, so the anonymous subclass in initView overrides
    // only onStateChanged. Its super call there does nothing.
    private static class EmptyMultiPurposeListener implements OnMultiPurposeListener {

        @Override
        public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
        }

        @Override
        public void onHeaderFinish(RefreshHeader header, boolean isDragging) {
        }

        @Override
        public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
        }

        @Override
        public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {
        }

        @Override
        public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
        }

        @Override
        public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
        }

        @Override
        public void onFooterFinish(RefreshFooter footer, boolean isDragging) {
        }

        @Override
        public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
        }

        @Override
        public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {
        }

        @Override
        public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        }
    }
}
