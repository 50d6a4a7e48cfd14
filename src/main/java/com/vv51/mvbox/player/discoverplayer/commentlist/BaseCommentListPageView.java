/*
 * Hosts a page of list items inside a frame. Construction inflates a layout and adds it as the
 * only child, stretched to fill this view. It then looks up a RecyclerView, an empty-state view
 * and a loading view by IDs from overridable getters, and calls the initData hook, which
 * subclasses use to attach an adapter and a scroll listener. The show and hide methods toggle
 * those three views, and subclasses read back the presenter stored through setPresenter when they
 * need more data.
 */
package com.vv51.mvbox.player.discoverplayer.commentlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;

/**
 * T names the item type that the subclass lists.
 */
public abstract class BaseCommentListPageView<T> extends FrameLayout {

    protected View contentView;
    protected RecyclerView recyclerView; //recyclerView视图
    protected EmptyLayout emptyLayout; //默认视图
    protected LinearLayout loadingView; //初始化加载中视图

    /**
     * Null until setPresenter is called, so subclasses check it before each use.
     */
    protected PlayControlCallback presenter;

    public BaseCommentListPageView(@NonNull Context context) {
        super(context);

        // initView must run before initData, because subclass hooks use recyclerView. Both run
        // inside this superclass constructor, before any subclass field initializers. A subclass
        // field assigned in initData must therefore not also have an initializer, or it would be
        // overwritten.
        initView(context);
        initData();
    }

    public BaseCommentListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
        initData();
    }

    public BaseCommentListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
        initData();
    }

    private void initView(Context context) {
        // Inflated with no parent, so the XML root's layout params are dropped. The next two lines
        // replace them with MATCH_PARENT in both directions.
        contentView = View.inflate(context, getLayoutId(), null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(lp);
        this.removeAllViews();
        this.addView(contentView);

        // findViewById returns null if an overridden ID is not in the layout, and the show, hide
        // and scroll methods below would then throw.
        recyclerView = contentView.findViewById(getRecyclerViewId());
        emptyLayout = contentView.findViewById(getDefaultTextViewId());
        loadingView = contentView.findViewById(getInLoadViewId());
    }

    protected void initData() {

    }

    public void hideEmptyView() {
        emptyLayout.setViewGone();
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    /**
     * Loading is hidden first, so only the empty page remains visible.
     */
    public void hideLoadingAndShowEmpty() {
        hideLoading();
        showEmptyPage();
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void showEmptyPage() {
        EmptyLayoutManager.showNoDataPage(emptyLayout, true, getEmptyText());
    }

    /**
     * Subclasses override this to supply the message shown by showEmptyPage.
     */
    protected String getEmptyText() {
        return "";
    }

    protected int getDefaultTextViewId() {
        return R.id.el_data_empty_view;
    }

    protected int getInLoadViewId() {
        return R.id.ll_works_player_comment_list_inload;
    }

    protected int getLayoutId() {
        return R.layout.fragment_works_player_comment_list;
    }

    public PlayControlCallback getPresenter() {
        return presenter;
    }

    protected int getRecyclerViewId() {
        return R.id.rv_works_player_comment_lists;
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void setPresenter(PlayControlCallback presenter) {
        this.presenter = presenter;
    }
}
