// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout,
// JCenter only: not served). It hands the work to the served 2.x kernel
// (io.github.scwang90:refresh-layout-kernel): the children it is given (from XML or addView)
// go into a 2.x SmartRefreshLayout inside it, which lays out the content, the header and the
// footer, follows drags and flings, and calls the listeners when a refresh or a load is asked
// for (by a pull, autoRefresh() or reaching the end). 1.x headers, footers and listeners are
// handed to the kernel through small adapters. As in 1.x, the setters return this layout.
// Only the members the program calls, and the internals its subclasses use (mState, mKernel,
// overSpinner()).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Kernel kernel;
    protected RefreshState mState = RefreshState.None;
    protected RefreshKernel mKernel;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        kernel = new Kernel(context, attrs, this);
        // The kernel reads the srl* attributes; what belongs to this view itself stays here.
        kernel.setId(View.NO_ID);
        kernel.setTag(null);
        kernel.setBackground(null);
        kernel.setPadding(0, 0, 0, 0);
        kernel.setVisibility(View.VISIBLE);
        mKernel = new KernelAdapter(kernel.kernel(), null);
        super.addView(kernel, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- children: everything but the kernel goes into the kernel ----

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the kernel is a direct child of this layout: content, header and footer views go
        // into the kernel, so getChildCount() and getChildAt() here see just the kernel, unlike
        // the 1.x layout, whose content, header and footer are its own children. The other addView
        // overloads of ViewGroup end up in this one.
        if (child == kernel) {
            super.addView(child, index, params);
        } else {
            kernel.addView(child, index, params);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return kernel.generateLayoutParams(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(kernel, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                resolveSize(kernel.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(kernel.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        kernel.layout(getPaddingLeft(), getPaddingTop(),
                getPaddingLeft() + kernel.getMeasuredWidth(), getPaddingTop() + kernel.getMeasuredHeight());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        kernel.finishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        if (kernel.getRefreshHeader() == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (kernel.getRefreshFooter() == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
        super.onAttachedToWindow();
    }

    /** Called when a drag is let go; subclasses may decide otherwise. */
    protected void overSpinner() {
        kernel.superOverSpinner();
    }

    // ---- header and footer ----

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        kernel.setRefreshHeader(new HeaderAdapter(header, this));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        kernel.setRefreshFooter(new FooterAdapter(footer, this));
        return this;
    }

    // ---- listeners ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        kernel.setOnRefreshListener(listener == null ? null : layout -> listener.onRefresh(this));
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        kernel.setOnLoadMoreListener(listener == null ? null : layout -> listener.onLoadMore(this));
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        kernel.setOnMultiListener(listener == null ? null : new MultiListenerAdapter(listener, this));
        return this;
    }

    // ---- switches ----

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        kernel.setEnableRefresh(enabled);
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        kernel.setEnableLoadMore(enabled);
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        kernel.setEnableAutoLoadMore(enabled);
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        kernel.setEnableOverScrollBounce(enabled);
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        kernel.setEnableOverScrollDrag(enabled);
        return this;
    }

    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        kernel.setEnableScrollContentWhenLoaded(enabled);
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        kernel.setDisableContentWhenLoading(disable);
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        kernel.setNoMoreData(noMoreData);
        return this;
    }

    // ---- sizes and rates ----

    public SmartRefreshLayout setDragRate(float rate) {
        kernel.setDragRate(rate);
        return this;
    }

    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        kernel.setHeaderMaxDragRate(rate);
        return this;
    }

    public SmartRefreshLayout setHeaderHeight(float dp) {
        kernel.setHeaderHeight(dp);
        return this;
    }

    public SmartRefreshLayout setHeaderInsetStart(float dp) {
        kernel.setHeaderInsetStart(dp);
        return this;
    }

    public SmartRefreshLayout setHeaderInsetStartPx(int px) {
        kernel.setHeaderInsetStartPx(px);
        return this;
    }

    public SmartRefreshLayout setReboundDuration(int duration) {
        kernel.setReboundDuration(duration);
        return this;
    }

    // ---- refresh and load ----

    public boolean autoRefresh() {
        return kernel.autoRefresh();
    }

    public SmartRefreshLayout finishRefresh() {
        kernel.finishRefresh();
        return this;
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        kernel.finishRefresh(delayed);
        return this;
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        kernel.finishRefresh(success);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        kernel.finishLoadMore();
        return this;
    }

    public SmartRefreshLayout finishLoadMore(int delayed) {
        kernel.finishLoadMore(delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        kernel.finishLoadMore(success);
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        kernel.finishLoadMoreWithNoMoreData();
        return this;
    }

    public boolean isRefreshing() {
        return kernel.isRefreshing();
    }

    public boolean isLoading() {
        return kernel.isLoading();
    }

    public RefreshState getState() {
        return mState;
    }

    // ---- the 2.x kernel inside ----

    /** The 2.x layout that does the work; it tells its owner of state changes and releases. */
    private static final class Kernel extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
        private final SmartRefreshLayout owner;

        Kernel(Context context, AttributeSet attrs, SmartRefreshLayout owner) {
            super(context, attrs);
            this.owner = owner;
        }

        com.scwang.smart.refresh.layout.api.RefreshKernel kernel() {
            return mKernel;
        }

        /** Takes the children as the 2.x layout does, then hands 1.x headers and footers over. */
        void finishInflate() {
            onFinishInflate();
            RefreshComponent header = mRefreshHeader;
            if (header != null && !(header instanceof ComponentAdapter) && header.getView() instanceof RefreshHeader) {
                setRefreshHeader(new HeaderAdapter((RefreshHeader) header.getView(), owner));
            }
            RefreshComponent footer = mRefreshFooter;
            if (footer != null && !(footer instanceof ComponentAdapter) && footer.getView() instanceof RefreshFooter) {
                setRefreshFooter(new FooterAdapter((RefreshFooter) footer.getView(), owner));
            }
        }

        @Override
        protected void notifyStateChanged(com.scwang.smart.refresh.layout.constant.RefreshState state) {
            if (owner != null) {
                owner.mState = RefreshState.valueOf(state.name());
            }
            super.notifyStateChanged(state);
        }

        @Override
        protected void overSpinner() {
            if (owner == null) {
                super.overSpinner();
            } else {
                owner.overSpinner();
            }
        }

        void superOverSpinner() {
            super.overSpinner();
        }
    }

    /** A 1.x header or footer as the 2.x kernel sees it. */
    private abstract static class ComponentAdapter implements RefreshComponent {
        final RefreshInternal component;
        final SmartRefreshLayout owner;

        ComponentAdapter(RefreshInternal component, SmartRefreshLayout owner) {
            this.component = component;
            this.owner = owner;
        }

        @Override
        public View getView() {
            return component.getView();
        }

        @Override
        public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
            SpinnerStyle style = component.getSpinnerStyle();
            return com.scwang.smart.refresh.layout.constant.SpinnerStyle.values[style == null ? 0 : style.ordinal()];
        }

        @Override
        public void setPrimaryColors(int... colors) {
            component.setPrimaryColors(colors);
        }

        @Override
        public void onInitialized(com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
            component.onInitialized(new KernelAdapter(kernel, this), height, maxDragHeight);
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            if (isDragging) {
                component.onPulling(percent, offset, height, maxDragHeight);
            } else {
                component.onReleasing(percent, offset, height, maxDragHeight);
            }
        }

        @Override
        public void onReleased(com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            component.onReleased(owner, height, maxDragHeight);
        }

        @Override
        public void onStartAnimator(com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            component.onStartAnimator(owner, height, maxDragHeight);
        }

        @Override
        public int onFinish(com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
            return component.onFinish(owner, success);
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
            component.onHorizontalDrag(percentX, offsetX, offsetMax);
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return component.isSupportHorizontalDrag();
        }

        @Override
        public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
            return false;
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                   com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                   com.scwang.smart.refresh.layout.constant.RefreshState newState) {
            component.onStateChanged(owner, RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
        }
    }

    private static final class HeaderAdapter extends ComponentAdapter
            implements com.scwang.smart.refresh.layout.api.RefreshHeader {
        HeaderAdapter(RefreshHeader header, SmartRefreshLayout owner) {
            super(header, owner);
        }
    }

    private static final class FooterAdapter extends ComponentAdapter
            implements com.scwang.smart.refresh.layout.api.RefreshFooter {
        FooterAdapter(RefreshFooter footer, SmartRefreshLayout owner) {
            super(footer, owner);
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            // 1.x keeps the layout's no-more-data state whether or not its footer shows it (it only
            // logs a footer that can't); the 2.x kernel throws instead, so the state is taken here.
            ((RefreshFooter) component).setNoMoreData(noMoreData);
            return true;
        }
    }

    /** The 1.x kernel a header, footer or subclass talks to. */
    private static final class KernelAdapter implements RefreshKernel {
        private final com.scwang.smart.refresh.layout.api.RefreshKernel kernel;
        private final RefreshComponent component;

        KernelAdapter(com.scwang.smart.refresh.layout.api.RefreshKernel kernel, RefreshComponent component) {
            this.kernel = kernel;
            this.component = component;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            kernel.setState(com.scwang.smart.refresh.layout.constant.RefreshState.valueOf(state.name()));
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            kernel.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public RefreshKernel requestDefaultHeaderTranslationContent(boolean translate) {
            // The layout's own mKernel is built with a null component, so a subclass calling this
            // on it changes nothing; in 1.x the call sets whether the content follows the header.
            if (component != null) {
                kernel.requestDefaultTranslationContentFor(component, translate);
            }
            return this;
        }
    }

    /** A 1.x multi-purpose listener as the 2.x kernel sees it. */
    private static final class MultiListenerAdapter extends SimpleMultiListener {
        private final OnMultiPurposeListener listener;
        private final SmartRefreshLayout owner;

        MultiListenerAdapter(OnMultiPurposeListener listener, SmartRefreshLayout owner) {
            this.listener = listener;
            this.owner = owner;
        }

        private static RefreshHeader header(com.scwang.smart.refresh.layout.api.RefreshHeader header) {
            // A header or footer that was not set as a 1.x component reaches the 1.x listener as
            // null here, while the 1.x layout always hands its listener the header or footer
            // itself.
            return header instanceof HeaderAdapter ? (RefreshHeader) ((HeaderAdapter) header).component : null;
        }

        private static RefreshFooter footer(com.scwang.smart.refresh.layout.api.RefreshFooter footer) {
            return footer instanceof FooterAdapter ? (RefreshFooter) ((FooterAdapter) footer).component : null;
        }

        @Override
        public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            if (isDragging) {
                listener.onHeaderPulling(header(header), percent, offset, headerHeight, maxDragHeight);
            } else {
                listener.onHeaderReleasing(header(header), percent, offset, headerHeight, maxDragHeight);
            }
        }

        @Override
        public void onHeaderReleased(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {
            listener.onHeaderReleased(header(header), headerHeight, maxDragHeight);
        }

        @Override
        public void onHeaderStartAnimator(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {
            listener.onHeaderStartAnimator(header(header), headerHeight, maxDragHeight);
        }

        @Override
        public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean success) {
            listener.onHeaderFinish(header(header), success);
        }

        @Override
        public void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
            if (isDragging) {
                listener.onFooterPulling(footer(footer), percent, offset, footerHeight, maxDragHeight);
            } else {
                listener.onFooterReleasing(footer(footer), percent, offset, footerHeight, maxDragHeight);
            }
        }

        @Override
        public void onFooterReleased(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int maxDragHeight) {
            listener.onFooterReleased(footer(footer), footerHeight, maxDragHeight);
        }

        @Override
        public void onFooterStartAnimator(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int maxDragHeight) {
            listener.onFooterStartAnimator(footer(footer), footerHeight, maxDragHeight);
        }

        @Override
        public void onFooterFinish(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean success) {
            listener.onFooterFinish(footer(footer), success);
        }

        @Override
        public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
            listener.onRefresh(owner);
        }

        @Override
        public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
            listener.onLoadMore(owner);
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                   com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                   com.scwang.smart.refresh.layout.constant.RefreshState newState) {
            listener.onStateChanged(owner, RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
        }
    }
}
