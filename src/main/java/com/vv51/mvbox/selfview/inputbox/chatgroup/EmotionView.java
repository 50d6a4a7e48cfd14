/*
 * Shows custom emoticons in a five-column grid whose item 0 is always a placeholder that opens
 * CollectEmojiActivity, while other items are sent through InputView or an OnClickExpressionItem
 * listener. Construction finds the views, registers a callback with CustomEmotionManager, binds
 * the adapter and requests the first page. Initial load, pull-to-refresh and load-more all report
 * to CustomEmojiSubscriber, which uses the shared flag field to choose between diffing, replacing
 * or appending adapter data. The callback reloads the grid on the main thread when the collection
 * changes. Callers are expected to call onDestory to unregister it.
 */
package com.vv51.mvbox.selfview.inputbox.chatgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;
import com.vv51.mvbox.society.groupchat.emoji.CollectEmojiActivity;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.recycleradapter.RecyclerAdapter;

import imageload.ImageCallback;

import logging.Logger;

import emoji.EmotionChangeListener;
import emoji.StringRes3;

import collectemoji.NativeSongDao;

import viewholder.RecyclerViewHolder;

import customemotion.CustomEmotionManager;

import rx.Subscriber;
import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EmotionView {

    private Context mContext;
    private BaseFragmentActivity mActivity;
    protected View mView;
    protected LinearLayout m_vpChatExpression4;
    protected RelativeLayout m_rlChatPageSelectorCustom;
    protected TextView mCollectManagementTv;
    protected RecyclerView mCollectEmojiRv;
    protected SmartRefreshLayout mSmartRefreshLayout;
    protected RelativeLayout mLoadingLayoutll;
    private Status mStatus;
    private View mCustomEmojiView;
    /**
     * Grid position of the last sent item; a second tap on the same position is ignored while
     * CustomEmotionManager.canOperate() returns false.
     */
    private int mLastPosition;

    private RecyclerAdapter<CustomEmotionListRsp.CustomEmotionBean> customEmojiAdapter;
    private Logger _log = Logger.createLogger(getClass());
    private CollectManagementEmotionUpdateCallback emotionUpdateCallback;

    private InputView inputView;
    private OnClickExpressionItem mOnClickExpressionItem;

    private static final int REFRESH = 1;
    private static final int LOADMORE = 2;
    private static final int FIRST = 3;
    /**
     * Kind of request in flight (REFRESH, LOADMORE or FIRST); the subscriber resets it to FIRST
     * only after a non-empty result.
     */
    private int flag = FIRST;

    public interface OnClickExpressionItem {
        /**
         * 发送表情
         */
        void clickSendEmoji(CustomEmotionListRsp.CustomEmotionBean emotion);
    }

    /**
     * The ViewGroup is cast to InputView, so any other ViewGroup throws ClassCastException;
     * mActivity stays null and item taps go to inputView.
     */
    public EmotionView(ViewGroup view, Context context, boolean isCollect) {
        mContext = context;
        inputView = (InputView) view;
        mView = view;
        init();
        setCustomEmojiVisible(isCollect);
    }

    /**
     * inputView stays null here, so item taps reach only a listener set through
     * setOnClickExpressionItem.
     */
    public EmotionView(View view, BaseFragmentActivity activity, boolean isCollectManage) {
        mView = view;
        this.mActivity = activity;
        mContext = activity;
        init();
        setCustomEmojiVisible(isCollectManage);
    }

    /**
     * mView takes precedence; the activity is searched only when mView is null, and null is
     * returned when both are null.
     */
    private <T extends View> T findView(int id) {
        if (mView != null) {
            return mView.findViewById(id);
        } else if (mActivity != null) {
            return mActivity.findViewById(id);
        }
        return null;
    }

    /**
     * The callback must exist before it is registered, and initView must run before
     * setAdapterAndClick because the adapter is bound to mCollectEmojiRv.
     */
    private void init() {
        mStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        emotionUpdateCallback = new CollectManagementEmotionUpdateCallback(this);
        CustomEmotionManager.getInstance().addEmotionListener(emotionUpdateCallback);
        CustomEmotionManager.getInstance().addEmotionChangeListener(emotionUpdateCallback);
        initView();
        setAdapterAndClick();
    }

    private void initView() {
        mLoadingLayoutll = findView(R.id.loading_progressbar);
        m_rlChatPageSelectorCustom = findView(R.id.rl_my_chat_collect_emoji);
        m_vpChatExpression4 = findView(R.id.vp_my_chat_expressions4);
        mCollectEmojiRv = findView(R.id.emoji_rv);
        mSmartRefreshLayout = findView(R.id.emoji_smart_refresh);
        // The grid stays hidden until the first response or error reaches finishRefreshOrLoadMore,
        // which makes it visible.
        mCollectEmojiRv.setVisibility(View.GONE);
        mCollectManagementTv = findView(R.id.emoji_collect_tv);
        mCustomEmojiView = findView(R.id.view_my_chat_collect_emoji);
    }

    /**
     * Shows a network-failure toast and returns false when offline; refresh and load-more then
     * close their indicator without a request.
     */
    public boolean dealWithNet() {
        if (!mStatus.isNetAvailable()) {
            ToastUtil2.showToast(R.string.http_network_failure);
            return false;
        }
        return true;
    }

    private void setAdapterAndClick() {
        DrawableUtils.loadDrawable(mContext, (ImageView) findView(R.id.iv_my_chat_collect_emoji), R.drawable.self_collect_emoji);
        setCustomEmojiClick();
        initCustomEmojiAdapter();
        // Inserts the placeholder before any data so the add entry shows at once; every later
        // rebuild puts a fresh placeholder back at index 0.
        customEmojiAdapter.add(new CustomEmotionListRsp.CustomEmotionBean());
        getCustomEmotionList(CustomEmotionManager.FIRST_PAGE);
    }

    private void setCustomEmojiClick() {
        mCollectManagementTv.setOnClickListener((v) -> {
            stepCollectEmojiActivity(true);
        });
    }

    /**
     * Does nothing unless canOperate() allows it. With no current activity the application context
     * is used, which needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    private void stepCollectEmojiActivity(boolean isManagement) {
        if (!CustomEmotionManager.getInstance().canOperate()) {
            return;
        }
        Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
        Intent intent = new Intent();
        intent.putExtra("isManagement", isManagement);
        if (activity != null) {
            intent.setClass(activity, CollectEmojiActivity.class);
            activity.startActivity(intent);
        } else {
            intent.setClass(VVApplication.getApplicationLike(), CollectEmojiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VVApplication.getApplicationLike().startActivity(intent);
        }
    }

    /**
     * Refresh calls prepareRefresh and reloads the first page with flag REFRESH; load-more
     * requests the page keyed by CustomEmotionManager.nextVersion, read at the moment of the
     * gesture.
     */
    private void loadOrRefreshEmoji() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (dealWithNet()) {
                CustomEmotionManager.getInstance().prepareRefresh();
                flag = REFRESH;
                getCustomEmotionList(CustomEmotionManager.FIRST_PAGE);
            } else {
                mSmartRefreshLayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (dealWithNet()) {
                flag = LOADMORE;
                CustomEmotionManager.getInstance().loadMoreEmotions(CustomEmotionManager.nextVersion).subscribe(new CustomEmojiSubscriber(CustomEmotionManager.nextVersion, this));
            } else {
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Holds the view weakly so a pending request does not keep it alive; mSysVersion is the
     * version key this request asked for.
     */
    private static class CustomEmojiSubscriber extends Subscriber<List<CustomEmotionListRsp.CustomEmotionBean>> {
        private String mSysVersion;
        private WeakReference<EmotionView> weakEmotionView;

        public CustomEmojiSubscriber(String sysVersion, EmotionView emotionView) {
            mSysVersion = sysVersion;
            weakEmotionView = new WeakReference<>(emotionView);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Any error still closes the spinner and indicators before logging, so the UI does not
            // stay in a loading state.
            if (weakEmotionView == null || weakEmotionView.get() == null) {
                return;
            }
            weakEmotionView.get().finishRefreshOrLoadMore();
            weakEmotionView.get()._log.logError(Logger.throwableToString(e));
        }

        @Override
        public void onNext(List<CustomEmotionListRsp.CustomEmotionBean> customEmotionList) {
            if (weakEmotionView == null || weakEmotionView.get() == null) {
                return;
            }
            // Indicators are closed before the result is examined, for empty and non-empty lists
            // alike.
            weakEmotionView.get().finishRefreshOrLoadMore();
            if (customEmotionList != null && customEmotionList.size() > 0) {
                weakEmotionView.get()._log.logInfo("getCustomEmotionList success");
                // Restores the placeholder if the adapter was emptied, so index 0 is never a real
                // emoticon.
                if (weakEmotionView.get().customEmojiAdapter.getItemCount() < 1) {
                    weakEmotionView.get().customEmojiAdapter.add(new CustomEmotionListRsp.CustomEmotionBean());
                }
                // On refresh a placeholder is prepended to the new list so both lists line up at
                // index 0, DiffUtil dispatches the changes, and then the new list becomes the
                // adapter data.
                if (weakEmotionView.get().flag == REFRESH) {
                    customEmotionList.add(0, new CustomEmotionListRsp.CustomEmotionBean());
                    DiffUtil.calculateDiff(new NativeSongDao(weakEmotionView.get().customEmojiAdapter.getDatas(), customEmotionList))
                            .dispatchUpdatesTo(weakEmotionView.get().customEmojiAdapter);
                    weakEmotionView.get().customEmojiAdapter.setDatas(customEmotionList);
                } else {
                    // Compared by reference, so this holds when the
                    // CustomEmotionManager.FIRST_PAGE constant itself was passed in; then the
                    // adapter is rebuilt as placeholder plus page, otherwise the page is appended.
                    if (mSysVersion == CustomEmotionManager.FIRST_PAGE) {
                        weakEmotionView.get().customEmojiAdapter.clear();
                        weakEmotionView.get().customEmojiAdapter.add(new CustomEmotionListRsp.CustomEmotionBean());
                        weakEmotionView.get().customEmojiAdapter.addAll(customEmotionList);
                    } else {
                        weakEmotionView.get().customEmojiAdapter.addAll(customEmotionList);
                    }
                }

                // Load-more stays on only when a full page arrived; on refresh the list holds the
                // extra placeholder, so one is subtracted. If PAGE_SIZE were 20, a refresh list of
                // 21 gives 20 and keeps it on, while a load-more page of 19 turns it off.
                weakEmotionView.get().mSmartRefreshLayout.setEnableLoadMore(customEmotionList.size() - (weakEmotionView.get().flag == REFRESH ? 1 : 0) >= CustomEmotionManager.PAGE_SIZE);
                weakEmotionView.get().flag = FIRST;
            } else {
                // An empty refresh or first page leaves only the placeholder; an empty load-more
                // keeps existing items. Load-more is disabled in both cases.
                if (weakEmotionView.get().flag == REFRESH || mSysVersion == CustomEmotionManager.FIRST_PAGE) {
                    weakEmotionView.get().customEmojiAdapter.clear();
                    weakEmotionView.get().customEmojiAdapter.add(new CustomEmotionListRsp.CustomEmotionBean());
                }
                weakEmotionView.get().mSmartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * The full-screen spinner appears only on the initial first-page load, not on pull-to-refresh
     * or load-more.
     */
    public void getCustomEmotionList(String sysVersion) {
        if (flag == FIRST && sysVersion == CustomEmotionManager.FIRST_PAGE) {
            mLoadingLayoutll.setVisibility(View.VISIBLE);
        }
        CustomEmotionManager.getInstance().loadEmotions(sysVersion).subscribe(new CustomEmojiSubscriber(sysVersion, this));
    }

    /**
     * LOADMORE closes the load-more indicator; any other flag, FIRST included, closes the refresh
     * indicator.
     */
    private void finishRefreshOrLoadMore() {
        mLoadingLayoutll.setVisibility(View.GONE);
        if (flag == LOADMORE) {
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishRefresh();
        }
        mCollectEmojiRv.setVisibility(View.VISIBLE);
    }

    /**
     * Unregisters both listener roles of the callback from CustomEmotionManager.
     */
    public void onDestory() {
        if (emotionUpdateCallback != null) {
            CustomEmotionManager.getInstance().removeEmotionListener(emotionUpdateCallback);
            CustomEmotionManager.getInstance().removeEmotionChangeListener(emotionUpdateCallback);
        }
    }

    private void initCustomEmojiAdapter() {
        (customEmojiAdapter = new RecyclerAdapter<CustomEmotionListRsp.CustomEmotionBean>(mContext, R.layout.item_collect_expression, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, CustomEmotionListRsp.CustomEmotionBean expressionBean, final int position, ImageCallback imageCallback) {
                // Skips binding for positions outside the adapter's range.
                if (position < 0 || position > customEmojiAdapter.getItemCount()) {
                    return;
                }
                // the first item is the "add" entry
                if (position == 0) {
                    holder.setImageRes(R.id.iv_my_chat_expression, R.drawable.emoji_add_icon);
                } else {
                    String path = CustomEmotionManager.getInstance().getEmotionUrl(expressionBean);
                    holder.setImageUrl(R.id.iv_my_chat_expression, path);
                }
            }

            // Stable ids come from the emoticon id, matching setHasStableIds(true) below.
            @Override
            public long getItemId(int position) {
                CustomEmotionListRsp.CustomEmotionBean expressionBean = customEmojiAdapter.getItem(position);
                return expressionBean.getEmoticonId();
            }
        }).setOnItemClickListener((v, holder, position) -> {
            // Position 0 opens the collection screen in non-management mode; other positions send
            // the emoticon to inputView first, else to the listener.
            if (position != 0) {
                if (mLastPosition == position && !CustomEmotionManager.getInstance().canOperate()) {
                    return;
                }
                mLastPosition = position;
                if (inputView != null) {
                    inputView.clickSendEmoji(customEmojiAdapter.getItem(position));
                } else if (mOnClickExpressionItem != null) {
                    mOnClickExpressionItem.clickSendEmoji(customEmojiAdapter.getItem(position));
                }
            } else {
                stepCollectEmojiActivity(false);
            }
        });
        RecyclerBinder.of(mCollectEmojiRv).bind(customEmojiAdapter);
        // Five columns; the view cache of 25 holds five full rows.
        mCollectEmojiRv.setLayoutManager(new GridLayoutManager(mContext, 5));
        mCollectEmojiRv.setDrawingCacheEnabled(true);
        mCollectEmojiRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mCollectEmojiRv.setHasFixedSize(true);
        mCollectEmojiRv.setItemViewCacheSize(25);
        customEmojiAdapter.setHasStableIds(true);
        mCollectEmojiRv.setAdapter(customEmojiAdapter);
        loadOrRefreshEmoji();
    }

    /**
     * Shows or hides the custom emoji view and its selector together.
     */
    public void setCustomEmojiVisible(boolean isCollectEmoji) {
        mCustomEmojiView.setVisibility(isCollectEmoji ? View.VISIBLE : View.GONE);
        m_rlChatPageSelectorCustom.setVisibility(isCollectEmoji ? View.VISIBLE : View.GONE);
    }

    public void setOnClickExpressionItem(OnClickExpressionItem listener) {
        this.mOnClickExpressionItem = listener;
    }

    /**
     * Serves as both the list-update and change listener; the view is held weakly so registration
     * with the manager does not keep it alive.
     */
    public static class CollectManagementEmotionUpdateCallback implements StringRes3, EmotionChangeListener {

        private WeakReference<EmotionView> inputExprViewWeakReference;

        CollectManagementEmotionUpdateCallback(EmotionView inputExprView) {
            inputExprViewWeakReference = new WeakReference<>(inputExprView);
        }

        @Override
        public void notifyUpdateCollectEmotion(int position) {
            // Resets nextVersion so the next load-more request uses the first-page key, then
            // rebuilds from the cache.
            CustomEmotionManager.nextVersion = CustomEmotionManager.FIRST_PAGE;
            getEmotionList();
        }

        @Override
        public void notifyUpdateMoveOrDeleteCollectEmotion() {
            getEmotionList();
        }

        /**
         * Leaves only the placeholder in the grid when the collection is cleared.
         */
        @Override
        public void notifyClearEmotion() {
            if (inputExprViewWeakReference != null && inputExprViewWeakReference.get() != null) {
                inputExprViewWeakReference.get().customEmojiAdapter.clear();
                inputExprViewWeakReference.get().customEmojiAdapter.add(new CustomEmotionListRsp.CustomEmotionBean());
            }
        }

        /**
         * Observable.just("") only moves the work onto the main thread before the adapter is
         * touched; the emitted value is ignored.
         */
        private void getEmotionList() {
            Observable.just("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        if (inputExprViewWeakReference != null && inputExprViewWeakReference.get() != null) {
                            inputExprViewWeakReference.get().updateEmotionList();
                        }
                    }, (Throwable e) -> {
                        if (inputExprViewWeakReference != null && inputExprViewWeakReference.get() != null) {
                            inputExprViewWeakReference.get()._log.logError(Logger.throwableToString(e));
                        }
                    });
        }
    }

    /**
     * A non-empty cached list rebuilds the adapter as placeholder plus cache with no network call;
     * a null or empty cache falls back to fetching the first page.
     */
    public void updateEmotionList() {
        List<CustomEmotionListRsp.CustomEmotionBean> emotionBeans = CustomEmotionManager.getInstance().getCachedEmotions();
        if (emotionBeans != null && emotionBeans.size() > 0) {
            customEmojiAdapter.clear();
            customEmojiAdapter.add(new CustomEmotionListRsp.CustomEmotionBean());
            customEmojiAdapter.addAll(emotionBeans);
        } else {
            getCustomEmotionList(CustomEmotionManager.FIRST_PAGE);
        }
    }
}
