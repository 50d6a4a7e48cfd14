/*
 * Wraps a RecyclerView in the pull-to-refresh base so that header pulls and footer pulls reach
 * separately set listeners, and adds automatic loading while scrolling near either end. The base
 * calls createRefreshableView, which builds the list and stores it in view; the delegating
 * setters, isAdapterEmpty and the refresh hooks all read that field. On each scroll, onScrolled
 * computes mLastItemVisible from the visible positions and the threshold mLastVisableItemPos, then
 * calls the internal last-item listener. That listener guards with inLoad and the last seen item
 * count before calling setRefreshing. onReleaseToRefresh clears inLoad and isReadyForPullStart
 * clears m_iCount, so a later auto-load can fire again.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.vv51.mvbox.R;

public class PullToRefreshRecycleView extends PullToRefreshBase<RecyclerView> implements IPullToRefreshForRecycleView
{
    /**
     * 上次触发自动加载时的条目数
     */
       private int m_iCount = -1;

    /**
     * Gates the auto-load call at the end of onScrolled; while false, scrolling never reaches the
     * last-item listener.
     */
    private boolean mOnScrollToLoad = true;
    private boolean mLastItemVisible;
    /**
     * Distance in items from the edge at which auto-load starts; it must be positive for
     * mLastItemVisible to be recomputed or for a load to begin.
     */
    private int mLastVisableItemPos = 10;

    private OnFooterRefreshListener<RecyclerView> m_OnFooterRefreshListener;
    private OnHeaderRefreshListener<RecyclerView> m_OnHeaderRefreshListener;

    /**
     * Translates the base's two refresh callbacks into the header and footer listeners; init
     * installs it from every constructor, and a null listener means that event is dropped.
     */
    private final PullToRefreshBase.OnRefreshListener2<RecyclerView> m_OnRefreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>()
    {
        @Override
        public void onPullDownToRefresh(final PullToRefreshBase<RecyclerView> refreshView)
        {
            if (m_OnHeaderRefreshListener != null)
            {
                m_OnHeaderRefreshListener.onHeaderRefresh(refreshView);
            }
        }

        @Override
        public void onPullUpToRefresh(final PullToRefreshBase<RecyclerView> refreshView)
        {
            if (m_OnFooterRefreshListener != null)
            {
                m_OnFooterRefreshListener.onFooterRefresh(refreshView);
            }
        }
    };

    /**
     * Adapter position of child index 0, or -1 when no child is laid out.
     */
    private int getFirstVisiblePosition()
    {
        View c = getRefreshableView().getChildAt(0);
        return c != null ? getRefreshableView().getChildAdapterPosition(c) : -1;
    }

    /**
     * Same for the last attached child; with zero children getChildAt(-1) yields null, so the
     * result is -1.
     */
    private int getLastVisiblePosition()
    {
        View c = getRefreshableView().getChildAt(getRefreshableView().getChildCount() - 1);
        return c != null ? getRefreshableView().getChildAdapterPosition(c) : -1;
    }

    private void init()
    {
        setOnRefreshListener(m_OnRefreshListener);
    }

    public PullToRefreshRecycleView(Context context)
    {
        super(context);
        init();
    }

    public PullToRefreshRecycleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public PullToRefreshRecycleView(Context context, Mode mode)
    {
        super(context, mode);
        init();
    }

    public PullToRefreshRecycleView(Context context, Mode mode, AnimationStyle style)
    {
        super(context, mode, style);
        init();
    }
    /**
     * Assigned only in createRefreshableView; until then the three setters below do nothing.
     */
    private RecyclerView view;
    public void addItemDecoration( RecyclerView.ItemDecoration itemDecoration ){
        if( view != null ){
            view.addItemDecoration( itemDecoration );
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        if( view != null ){
            view.setAdapter(adapter);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager){
        if( view != null ){
            view.setLayoutManager(layoutManager);
        }
    }

    @Override
    public Orientation getPullToRefreshScrollDirection()
    {
        return Orientation.VERTICAL;
    }

    @Override
    protected void handleStyledAttributes(TypedArray a)
    {
        super.handleStyledAttributes(a);

        // Scrolling during a refresh is enabled by default unless the layout XML sets this
        // attribute.
        if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled))
        {
            setScrollingWhileRefreshingEnabled(true);
        }
    }

    /**
     * True when there is no adapter or it has zero items.
     */
    public boolean isAdapterEmpty()
    {
        if (view.getAdapter() == null || view.getAdapter().getItemCount() == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    protected boolean isReadyForPullEnd()
    {
        if (isAdapterEmpty())
        {
            return false;
        }
        // A footer pull is allowed only when the last child is the final adapter item and its
        // bottom edge is not below the list's bottom, e.g. 20 items, last child at position 19
        // with bottom 900 and list bottom 1000 gives true.
        View lastVisibleChild = getRefreshableView().getChildAt(getRefreshableView().getChildCount() - 1);
        if (lastVisibleChild != null )
        {
            return getLastVisiblePosition() >= getRefreshableView().getAdapter().getItemCount() - 1 && getRefreshableView().getBottom() >= lastVisibleChild.getBottom();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullStart()
    {
        // An empty list always allows a header pull, so it can still be refreshed.
        if (isAdapterEmpty())
        {
            return true;
        }
        View firstVisibleChild = getRefreshableView().getChildAt(0);
        // Any laid-out first child clears the stored count, so the next auto-load is not blocked
        // by the unchanged-count check.
        if( firstVisibleChild != null ){
            m_iCount = -1;
        }
        // Ready only when the first child is at position 0 or below and its top is not above the
        // list's top.
        if (firstVisibleChild != null && getFirstVisiblePosition() <= 0 && firstVisibleChild.getTop() >= getRefreshableView().getTop())
        {
            return true;
        }
        return false;
    }

    @Override
    public void onFooterRefreshComplete()
    {
                onRefreshComplete();
    }

    @Override
    public void onHeaderRefreshComplete()
    {
        onRefreshComplete();
    }

    public void smoothScrollBy(int dx, int dy)
    {
        getRefreshableView().smoothScrollBy(dx, dy);
    }

    public void moveToPosition(int n) {

        int firstItem = getFirstVisiblePosition();
        int lastItem = getLastVisiblePosition();

        // Positions at or before the first visible one, and positions past the last, are handed to
        // scrollToPosition.
        if (n <= firstItem )
        {
            getRefreshableView().scrollToPosition(n);
        }
        else if ( n <= lastItem )
        {
            // For a visible target, scrolls by that child's top so it lands at the top, e.g. first
            // 5, n 8 uses child index 3; this relies on children holding consecutive positions.
            int top = getRefreshableView().getChildAt(n - firstItem).getTop();
            getRefreshableView().scrollBy(0,top);
        }
        else
        {
            getRefreshableView().scrollToPosition(n);
        }
    }

    @Override
    public void setDisableFootRefresh(boolean bDisable){
        // Disabling removes the end direction: PULL_FROM_END becomes DISABLED, BOTH becomes
        // PULL_FROM_START, and other modes stay as they are.
        if (bDisable)
        {
            switch (getMode())
            {
                case PULL_FROM_END:
                    setMode(PullToRefreshBase.Mode.DISABLED);
                    return;
                case BOTH:
                    setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                case DISABLED:
                case PULL_FROM_START:
                default:
                    return;
            }
        }
        else
        {
            // Enabling adds the end direction: PULL_FROM_START or BOTH become BOTH, and any other
            // mode becomes PULL_FROM_END.
            switch (getMode())
            {
                case PULL_FROM_START:
                case BOTH:
                    setMode(PullToRefreshBase.Mode.BOTH);
                    return;
                case DISABLED:
                case PULL_FROM_END:
                default:
                    setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    return;
            }
        }
    }

    @Override
    public void setDisableHeaderRefresh(boolean bDisable)
    {
        // Mirror of the footer case: PULL_FROM_START becomes DISABLED, BOTH becomes PULL_FROM_END,
        // and other modes are kept.
        if (bDisable)
        {
            switch (getMode())
            {
                case PULL_FROM_START:
                    setMode(PullToRefreshBase.Mode.DISABLED);
                    return;
                case BOTH:
                    setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                case DISABLED:
                case PULL_FROM_END:
                default:
                    return;
            }
        }
        else
        {
            // PULL_FROM_END or BOTH become BOTH; any other mode becomes PULL_FROM_START.
            switch (getMode())
            {
                case PULL_FROM_END:
                case BOTH:
                    setMode(PullToRefreshBase.Mode.BOTH);
                    return;
                case DISABLED:
                case PULL_FROM_START:
                default:
                    setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    return;
            }
        }
    }

    @Override
    public void setLastUpdated(CharSequence lastUpdated)
    {
        getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdated);
    }

    @Override
    public void setOnFooterRefreshListener(OnFooterRefreshListener<RecyclerView> onFooterRefreshListener)
    {
        m_OnFooterRefreshListener = onFooterRefreshListener;
    }

    @Override
    public void setOnHeaderRefreshListener(OnHeaderRefreshListener<RecyclerView> onHeaderRefreshListener)
    {
        m_OnHeaderRefreshListener = onHeaderRefreshListener;
    }

    @Override
    protected void onRefreshing(final boolean doScroll){
        RecyclerView.Adapter  adapterWrap = view.getAdapter();

        // If the view is not shown while refreshing or no adapter is set, nothing happens here,
        // including the call to super.onRefreshing.
        if (getShowViewWhileRefreshing() && adapterWrap != null ){
            int newSelectionPosition = 0;
            int scrollYToCheck = 0;

            switch (getCurrentMode()){
                case MANUAL_REFRESH_ONLY:
                case PULL_FROM_END:
                    // End and manual modes target the last item and offset by the footer size; the
                    // others target item 0 and offset by the header size.
                    newSelectionPosition = view.getAdapter().getItemCount() - 1;
                    scrollYToCheck = getScrollY() - getFooterSize();
                    break;
                default:
                    newSelectionPosition = 0;
                    scrollYToCheck = getScrollY() + getHeaderSize();
                    break;
            }
            if (doScroll){
                // The header scroll jumps to the offset first, then the list and the header
                // animate back to scroll position 0.
                setHeaderScroll(scrollYToCheck);

                // With zero items in end mode the target is -1, so the list scroll is skipped.
                if (newSelectionPosition >= 0){
                    view.smoothScrollToPosition(newSelectionPosition);
                }
                smoothScrollTo(0);
            }
            super.onRefreshing(doScroll);

            // After the base runs, only the loading layout matching a single-direction mode is
            // marked refreshing.
            if( PullToRefreshBase.Mode.PULL_FROM_END == getCurrentMode()){
                getFooterLayout().refreshing();
            }
            else if( PullToRefreshBase.Mode.PULL_FROM_START == getCurrentMode()){
                getHeaderLayout().refreshing();
            }
        }
    }

    @Override
    protected void onReleaseToRefresh(){
        // 松手刷新时重置自动加载标记
        super.onReleaseToRefresh();
        // Clearing inLoad lets the next near-edge scroll start another auto-load.
        inLoad = false;
    }

    @Override
    protected void onReset(){
        LoadingLayout lv = null;
        int newSelectionPosition = 0;
        boolean sv = true;

        switch (getCurrentMode()){
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                lv = getFooterLayout();

                // A missing adapter yields -1, which the range check below rejects.
                newSelectionPosition = view.getAdapter() != null ? view.getAdapter().getItemCount() - 1 : -1;

                // Scroll back only if the list is within one item of the target, e.g. 30 items,
                // target 29, last visible 28 gives 1, so true.
                sv = Math.abs(getLastVisiblePosition()- newSelectionPosition) <= 1;
                break;

            default:
                lv = getHeaderLayout();
                sv = Math.abs(getFirstVisiblePosition()- 0) <= 1;
                break;
        }

        // The loading layout is reset before any scroll, whether or not the scroll happens.
        lv.reset();

        // 仅在列表停在目标位置附近时滚动回去
        if (sv  &&getState() != PullToRefreshBase.State.MANUAL_REFRESHING){
            // Bounds the target against the current item count before scrolling.
            if( newSelectionPosition >=0 && getRefreshableView().getAdapter() != null && newSelectionPosition< getRefreshableView().getAdapter().getItemCount() ){
                view.smoothScrollToPosition(newSelectionPosition);
            }
        }
        super.onReset();
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs){
        view = new RecyclerView(context, attrs);

        view.setId(R.id.pullToRefresh_Recycleview);
        view.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the listener is absent or the threshold is not positive, mLastItemVisible
                // keeps its previous value.
                if( null != mOnLastItemVisibleListener && mLastVisableItemPos > 0 ){


                    if (mAutoLoadMode == Mode.PULL_FROM_START){
                        // Start mode: near the top when the first visible position is at most the
                        // threshold, e.g. threshold 10 and first 7 gives true.
                        mLastItemVisible = view.getLayoutManager().getItemCount()>0&&( getFirstVisiblePosition() <= mLastVisableItemPos);
                    }
                    else if( mAutoLoadMode == Mode.PULL_FROM_END  ){
                        // End mode: first visible plus child count reaches item count minus
                        // threshold, e.g. 50 items, first 38, 3 children: 41 >= 40, so true.
                        mLastItemVisible = view.getLayoutManager().getItemCount()>0&&( getFirstVisiblePosition()+view.getLayoutManager().getChildCount() >= view.getLayoutManager().getItemCount() - mLastVisableItemPos );
                    }
                }

                // 有数据的情况才相应加载更多的动作（如果当前无数据，直接用下拉刷新）
                 if( mOnScrollToLoad &&  getFirstVisiblePosition() != 0 &&
                        null != mOnLastItemVisibleListener && mLastItemVisible ) {
                        // Not called while position 0 is the first visible item.
                        mOnLastItemVisibleListener.onLastItemVisible();
                }
            }
        });
        return view;
    }

    /**
     * 滚动到接近末尾时触发自动加载
     */
    private PullToRefreshBase.OnLastItemVisibleListener mOnLastItemVisibleListener = new PullToRefreshBase.OnLastItemVisibleListener()
    {
        @Override
        public void onLastItemVisible()
        {
            // 上拉模式，不需要加载更多，直接返回
            if (PullToRefreshRecycleView.this.mAutoLoadMode == PullToRefreshBase.Mode.PULL_FROM_END && !PullToRefreshRecycleView.this.getMode().showFooterLoadingLayout())
            {
                return;
            }
            
            // 下拉模式，也不需要加载更多，直接返回
            if (PullToRefreshRecycleView.this.mAutoLoadMode == PullToRefreshBase.Mode.PULL_FROM_START && !PullToRefreshRecycleView.this.getMode().showHeaderLoadingLayout())
            {
                return;
            }
            
            // 同时多次触发加载更多时只处理第一次
            if( !inLoad && mLastVisableItemPos > 0 )
            {
                inLoad = true;
            }
            else
            {
                return;
            }
            
            int count = 0;
            if( null != getRefreshableView())
            {
                count = view.getAdapter().getItemCount();
            }
            // 如果总数为0 或者总数不变化，也不需要加载更多
            if( count <= 0 || count == m_iCount)
            {
                return;
            }
            // Remembers the count so a repeat trigger before new items arrive is ignored.
            m_iCount = count;

            // Starts the base refreshing state; false is the doScroll flag, so the scroll step in
            // onRefreshing is skipped.
            PullToRefreshRecycleView.this.setRefreshing(false);
        }
    };
}
