/*
 * Lays out one to nine image cells inside a custom ViewGroup. setAdapter stores the adapter, works
 * out the grid shape from the image count, drops surplus children, then fills or reuses cells
 * through populateChildren before requesting layout. onMeasure gives every cell the same size,
 * with separate rules for a lone image, and onLayout places the cells. Layout also wires each
 * cell's click to the OnImageClickListener along with the adapter's image list. Children removed
 * from the view go into a ViewPool, and populateChildren takes new cells from it.
 */
package com.vv51.mvbox.dynamic.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import imageload.ImageCallback;
import logging.Logger;
import pool.ViewPool;

public class DynamicNineGridView extends ViewGroup implements ViewGroup.OnHierarchyChangeListener{

    private final static Logger LOG = Logger.forName(DynamicNineGridView.class.getSimpleName());

    private int spacing;
    /**
     * Number of lines of cells; computeGrid sets it and onMeasure multiplies the cell height by
     * it.
     */
    private int columns;
    /**
     * Cells per line; layoutGrid3 divides the child index by it, and onMeasure subtracts rows - 1
     * gaps from the width.
     */
    private int rows;
    /**
     * Cell size shared by every child; onMeasure resets and recomputes it on each pass and
     * onLayout only reads it, so layout relies on a prior measure.
     */
    private int childWidth;
    private int childHeight;
    /**
     * Bounds for a lone image when useFixedSize is false; if either is 0 the cell falls back to a
     * square of two fifths of the width.
     */
    private int singleMaxWidth;
    private int singleMaxHeight;
    private int fixedWidth;
    private int verticalHeight;
    private int crossHeight;
    /**
     * Picks which single-image rule onMeasure applies; the setSingleImageMaxSize overload called
     * last decides it.
     */
    private boolean useFixedSize;

    private NineGridAdapter adapter;
    /**
     * onChildViewRemoved puts detached children in here, and populateChildren takes them out for
     * positions that have no child yet.
     */
    private ViewPool<View> viewPool;
    private OnImageClickListener imageClickListener;
    /**
     * Passed to every adapter getView call; setAdapter replaces it even when it then hides the
     * grid.
     */
    private ImageCallback imageOptions;

    public DynamicNineGridView(Context context) {
        this(context, null);
    }

    public DynamicNineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 填充九宫格
     */
    private void populateChildren(NineGridAdapter adapter) {
        // Expects surplus children to be removed already, so each existing child maps to an
        // adapter position and is rebound in place.
        int childCount = getChildCount();
        int size = adapter.getCount();
        for (int i = 0; i < size; i++) {
            View convertView = i < childCount ? getChildAt(i) : null;
            if (convertView == null) {
                convertView = adapter.getView(this, viewPool.obtain(), i, imageOptions);
                // New cells are inserted without their own layout request, because setAdapter
                // requests one after populating.
                addViewInLayout(convertView, i, convertView.getLayoutParams(), true);
            } else {
                adapter.getView(this, convertView, i, imageOptions);
            }
        }
    }

    /**
     * 布局单张图片
     */
    private void measureSingleImage(DynamicNineGridView.NineGridImage image, int maxWidth) {
        // Without both bounds the cell is a square, e.g. 300 px available gives 300 * 2 / 5 = 120
        // by 120.
        if (singleMaxWidth == 0 || singleMaxHeight == 0) {
            childWidth = childHeight = maxWidth * 2 / 5;
        } else {
            if (image.getWidth() > singleMaxWidth || image.getHeight() > singleMaxHeight) {
                // Compares aspect ratios in integers to find which bound the image hits first;
                // bounds 200 by 200 and a 400 by 100 image give 400 * 200 / 200 = 400 > 100, so
                // the width is capped at 200 and the height becomes 200 * 100 / 400 = 50.
                if (image.getWidth() * singleMaxHeight / singleMaxWidth > image.getHeight()) {
                    childWidth = singleMaxWidth;
                    childHeight = (childWidth * image.getHeight()) / image.getWidth();
                } else {
                    childHeight = singleMaxHeight;
                    childWidth = (childHeight * image.getWidth()) / image.getHeight();
                }
            } else {
                // An image inside both bounds keeps its own pixel size.
                childWidth = image.getWidth();
                childHeight = image.getHeight();
            }
            LOG.log("mSingleMaxWidth = %s, mSingleMaxHeight = %s", singleMaxWidth, singleMaxHeight);
            LOG.log("mChildWidth = %s, mChildHeight = %s", childWidth, childHeight);
        }
    }

    /**
     * 按固定宽度计算单张图片尺寸
     */
    private void measureFixedImage(DynamicNineGridView.NineGridImage image, int maxWidth) {
        // Only fixedWidth and verticalHeight are checked; if either is 0 the cell is a square of
        // two fifths of the width.
        if (fixedWidth == 0 || verticalHeight == 0) {
            childWidth = childHeight = maxWidth * 2 / 5;
        } else {
            int width = image.getWidth();
            int height = image.getHeight();
            float scale = width * 1.0f / height;
            // Near-square images, with a width-to-height ratio strictly between 0.66 and 1.5, keep
            // their aspect: fixed width 300 and a 400 by 300 image give a height of 300 * 300 /
            // 400 = 225.
            if (scale > 0.66f && scale < 1.5f) {
                childWidth = fixedWidth;
                childHeight = (childWidth * image.getHeight()) / image.getWidth();
            } else {
                childWidth = fixedWidth;
                // Other images get the preset landscape or portrait height; a ratio of exactly 1.5
                // lands here too.
                if (width > height) {
                    childHeight = crossHeight;
                } else {
                    childHeight = verticalHeight;
                }
            }
            LOG.log("mFixedWidth = %s, mCrossHeight = %s, mVerticalHeight = %s", fixedWidth, crossHeight, verticalHeight);
            LOG.log("mChildWidth = %s, mChildHeight = %s, scale = %s", childWidth, childHeight);
        }
    }

    /**
     * 计算九宫格行列数
     */
    private void computeGrid(int count) {
        // 1 to 3 images make one line of that many cells, 4 make two lines of two, 5 or 6 make two
        // lines of three, and 7 or more make three lines of three.
        if (count <= 3) {
            columns = 1;
            rows = count;
        } else if (count <= 6) {
            columns = 2;
            rows = 3;
            if (count == 4) rows = 2;
        } else {
            columns = 3;
            rows = 3;
        }
    }

    private void init(Context context) {
        // Registers itself so that every child removal reaches onChildViewRemoved and feeds the
        // pool.
        setOnHierarchyChangeListener(this);
        viewPool = new ViewPool<>(5);
        // 4 dp converted to pixels for the screen density.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        // Default no-op listener, so clicks do nothing until a caller sets a listener.
        setOnImageClickListener((context1, index, list) -> {
        });
    }

    /**
     * Hands the listener the tapped view's context, the tapped child index and the adapter's whole
     * image list.
     */
    private void onImageClick(View v, int index, View parent) {
        if (imageClickListener != null) {
            Context context = v.getContext();
            int position = index;
            List<NineGridImage> list = adapter.getImages();
            imageClickListener.onImageClick(context, position, list);
        }
    }

    /**
     * Click handler that layoutGrid2 attaches; it forwards the same data as onImageClick.
     */
    private void onImageClickAlt(View v, int index, View parent) {
        if (imageClickListener != null) {
            Context context = v.getContext();
            int position = index;
            List<NineGridImage> list = adapter.getImages();
            imageClickListener.onImageClick(context, position, list);
        }
    }

    @Override
    protected boolean addViewInLayout(View child, int index, LayoutParams params, boolean preventRequestLayout) {
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Children removed through removeAllViews or removeViewsInLayout come back here and are
        // kept for reuse.
        viewPool.recycle(child);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is placed until computeGrid has run.
        if (columns <= 0 || rows <= 0) {
            return;
        }
        // 四张图片按两列排布
        if (getChildCount() == 4) {
            layoutGrid2();
        } else {
            layoutGrid3();
        }
    }

    private void layoutGrid3() {
        int row, column;
        int cLeft, cTop, cRight, cBottom;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            row = i / rows;
            column = i % rows;
            cLeft = getPaddingLeft() + column * (childWidth + spacing);
            cTop = getPaddingTop() + row * (childHeight + spacing);
            cRight = cLeft + childWidth;
            cBottom = cTop + childHeight;
            child.layout(cLeft, cTop, cRight, cBottom);
            final int index = i;
            // Listeners are set again on every layout pass, each capturing its current index.
            child.setOnClickListener(v -> onImageClick(child, index, v));
        }
    }

    private void layoutGrid2() {
        int row, column;
        int cLeft, cTop, cRight, cBottom;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            row = i / 2;
            column = i % 2;
            cLeft = getPaddingLeft() + column * (childWidth + spacing);
            cTop = getPaddingTop() + row * (childHeight + spacing);
            cRight = cLeft + childWidth;
            cBottom = cTop + childHeight;
            child.layout(cLeft, cTop, cRight, cBottom);
            final int index = i;
            child.setOnClickListener(v -> onImageClickAlt(child, index, v));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSize, childHeightSize;
        int maxSize = 0;
        int suggestedWidth = 0, suggestedHeight = 0;
        childWidth = 0;
        childHeight = 0;
        int childCount = getChildCount();
        // An empty grid measures to zero and leaves the cell size at 0.
        if (childCount <= 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Derives the grid from the child count only when no adapter was set and the grid is still
        // unset.
        if (0 == columns || 0 == rows) {
            if (adapter == null) {
                computeGrid(childCount);
            }
        }
        suggestedWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int actualWidth = ViewGroup.resolveSizeAndState(suggestedWidth, widthMeasureSpec, 1);
        maxSize = actualWidth - getPaddingLeft() - getPaddingRight();
        // A single child takes its size from the adapter's first image; if that item is null the
        // cell stays 0 by 0.
        if (childCount <= 1) {
            NineGridImage image = adapter.getItem(0);
            if (image != null) {
                if (useFixedSize) {
                    measureFixedImage(image, maxSize);
                } else {
                    measureSingleImage(image, maxSize);
                }
            }
        } else {
            // Cell width is always a third of the space left after rows - 1 gaps, and cells are
            // square; 300 px with spacing 12 and 9 images give (300 - 24) / 3 = 92.
            childWidth = (maxSize - (rows - 1) * spacing) / 3;
            childHeight = childWidth;
            LOG.log("mChildWidth = %s, mChildHeight = %s", childWidth, childHeight);
        }
        childWidthSize = childWidth;
        childHeightSize = childHeight;
        // Height stacks columns lines: three lines of 92 px with spacing 12 give 3 * 92 + 2 * 12 =
        // 300, plus vertical padding.
        suggestedHeight = getPaddingTop() + getPaddingBottom() + childHeight * columns + (columns - 1) * spacing;

        setMeasuredDimension(actualWidth, suggestedHeight);

        for (int i = 0, len = getChildCount(); i < len; i++) {
            // Each adapter view must be a FrameLayout or this cast throws; every child is measured
            // to exactly the cell size.
            FrameLayout child = (FrameLayout) getChildAt(i);
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    /**
     * 设置适配器
     */
    public void setAdapter(NineGridAdapter adapter, ImageCallback imageCallback) {
        this.imageOptions = imageCallback;
        // A null or empty adapter removes every child, which sends them to the pool, and hides the
        // grid without replacing the stored adapter.
        if (adapter == null || adapter.getCount() <= 0) {
            removeAllViews();
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.adapter = adapter;
        int childCount = getChildCount();
        int size = adapter.getCount();
        // The grid shape is set first so the next measure and layout use the new count; surplus
        // children are dropped before populating, so populateChildren only rebinds or appends.
        computeGrid(size);
        removeExtraViews(childCount, size);
        populateChildren(adapter);
        requestLayout();
    }

    /**
     * 设置点击监听事件
     */
    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * 设置单张图片尺寸
     */
    public void setSingleImageMaxSize(int maxWidth, int maxHeight) {
        // Switches onMeasure to the bounded rule for a lone image; it takes effect at the next
        // measure.
        singleMaxWidth = maxWidth;
        singleMaxHeight = maxHeight;
        useFixedSize = false;
    }

    /**
     * 设置单张图片尺寸
     *
     * @param fixedWidth     固定宽度
     * @param crossHeight    横图高度
     * @param verticalHeight 竖图高度
     */
    public void setSingleImageMaxSize(int fixedWidth, int crossHeight, int verticalHeight) {
        // Switches onMeasure to the fixed-width rule for a lone image.
        this.fixedWidth = fixedWidth;
        this.crossHeight = crossHeight;
        this.verticalHeight = verticalHeight;
        useFixedSize = true;
    }

    /**
     * 删除多余的View
     */
    private void removeExtraViews(int oldChildCount, int size) {
        // 9 old children and 4 images remove 5 views starting at index 4; if there are no more
        // children than images, nothing is removed.
        if (size < oldChildCount) {
            removeViewsInLayout(size, oldChildCount - size);
        }
    }

    /**
     * 九宫格适配器接口
     */
    public interface NineGridAdapter<T extends NineGridImage> {

        int getCount();

        T getItem(int position);

        /**
         * convertView is either the existing child at that position or a pooled view; when it is
         * new, the returned view is added as the child.
         */
        View getView(ViewGroup parent, View convertView, int position, ImageCallback options);

        List<T> getImages();
    }

    public interface NineGridImage {

        int getWidth();

        int getHeight();

        String getUrl();
    }

    /**
     * 点击事件监听器回调接口
     */
    public interface OnImageClickListener {

        /**
         * position is the tapped child's index and list is the adapter's full image list.
         */
        void onImageClick(Context context, int position, List<NineGridImage> list);
    }
}
