/*
 * Base frame for a comment list. The constructor inflates a layout as the single full-size child,
 * looks up the RecyclerView, the empty-state frame and the loading panel by id, then calls
 * initExtra. Subclasses choose the layout and ids through overridable getters and supply the
 * empty-state view.
 */
package com.vv51.mvbox.comment.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

/**
 * 评论列表
 */
public abstract class BaseCommentListContentView<T> extends FrameLayout {
    protected FrameLayout defaultFrame;

    protected LinearLayout loadingView;

    protected RecyclerView listView;

    /**
     * 布局内容
     */
    protected View contentView;

    public BaseCommentListContentView(@NonNull Context context) {
        this(context, null);
    }

    public BaseCommentListContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both hooks run inside the constructor, before a subclass's own field initializers, so
     * overrides must not depend on subclass fields.
     */
    public BaseCommentListContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent(context);
        initExtra();
    }

    /**
     * The layout is inflated with no parent, so its params are set here, and removeAllViews leaves
     * it as the only child. The three views looked up by id must exist, because the show and hide
     * methods call them directly.
     */
    private void inflateContent(Context context) {
        contentView = View.inflate(context, getLayoutId(), null);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);

        removeAllViews();
        addView(contentView);

        listView = contentView.findViewById(getRecyclerViewId());
        defaultFrame = contentView.findViewById(getDefaultFrameLayoutId());
        loadingView = contentView.findViewById(getInLoadViewId());
    }

    /**
     * 隐藏默认视图
     */
    public void hideDefaultView() {
        defaultFrame.setVisibility(GONE);
    }

    /**
     * 隐藏等待视图
     */
    public void hideLoadingView() {
        loadingView.setVisibility(GONE);
    }

    /**
     * 滚动列表
     * @param position 位置
     */
    public void scrollToPosition(int position) {
        listView.scrollToPosition(position);
    }

    /**
     * 显示默认视图
     */
    public void showDefaultView() {
        // The empty view is built once, on the first call that finds the frame empty; later calls
        // only make it visible.
        if (defaultFrame.getChildCount() > 0) {
            defaultFrame.setVisibility(VISIBLE);
        } else {
            defaultFrame.addView(createEmptyView());
            defaultFrame.setVisibility(VISIBLE);
        }
    }

    /**
     * 展示等待视图
     */
    public void showLoadingView() {
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * 获取Layout Id
     */
    protected int getLayoutId() {
        return R.layout.comment_dialog_content_view;
    }

    /**
     * 获取RecyclerView Id
     */
    protected int getRecyclerViewId() {
        return R.id.rv_works_player_comment_lists;
    }

    /**
     * 获取默认FrameLayout Id
     */
    protected int getDefaultFrameLayoutId() {
        return R.id.fl_comment_dialog_list_default;
    }

    /**
     * 获取等待加载LinearLayout Id
     */
    protected int getInLoadViewId() {
        return R.id.ll_works_player_comment_list_inload;
    }

    /**
     * Called only when defaultFrame has no children; the returned view is added to it.
     */
    protected abstract View createEmptyView();

    protected void initExtra() {}
}
