/*
 * Builds a horizontal row of VideoEditorTabItem children from titles or (category id, title)
 * pairs, and draws a sliding indicator under the row. A click reads the child's tag as its index,
 * recolours the old and new tab, runs a 120 ms animation that moves indicatorOffset from 0 to 1,
 * and notifies the listener. With more than three tabs inside a HorizontalScrollView, the same
 * animation scrolls the parent so the chosen tab ends centred. With three or fewer, onMeasure
 * stretches the row to the scroll view's width. Margins come from the three need flags, a one-time
 * equal split, or a posted width-based spread.
 */
package com.vv51.mvbox.svideo.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;

import display.DensityUtils;

import java.util.List;

public class VideoEditorTabLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Drives indicatorOffset and, when there is a scroll target, the parent's scroll position; a
     * new one is created on each tab change.
     */
    private ValueAnimator indicatorAnimator;
    private Drawable indicatorDrawable;
    /**
     * Fraction 0..1 of the way from the previous tab's centre to the selected tab's centre; it
     * stays at 1 after an animation ends, so the indicator rests under the selected tab.
     */
    private float indicatorOffset = 0.0F;
    private OnTabClickListener tabClickListener;
    /**
     * previousIndex is where the indicator animation starts; both indices are child positions that
     * match each item's tag.
     */
    private int previousIndex = 0;
    private int selectedIndex = 0;
    /**
     * Set from the last tab list; selectTab does nothing while it is 1 or less.
     */
    private int tabCount = 0;
    private boolean needStartLeftMargin = false;
    private boolean needEndRightMargin = false;
    /**
     * Read in onMeasure by distributeEqualSpacing.
     */
    private boolean needEqualsSplit = false;

    public VideoEditorTabLayout(Context context) {
        super(context);
    }

    public VideoEditorTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEditorTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void animateIndicator() {
        // Cancelling first stops two animators from writing indicatorOffset and the scroll
        // position at the same time.
        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            indicatorAnimator.cancel();
        }
        // A forced reselect of the current tab recolours it and notifies the listener but does not
        // animate.
        if (previousIndex == selectedIndex) {
            return;
        }
        // Computed once at the start, so every frame interpolates from the same scroll origin;
        // null means only the indicator moves.
        final Pair2<Integer, Integer> layoutScrollArg = computeScrollTarget((VideoEditorTabItem)getChildAt(selectedIndex));
        indicatorAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        indicatorAnimator.addUpdateListener(animator -> onIndicatorAnimationUpdate(layoutScrollArg, animator));
        indicatorAnimator.setInterpolator(new LinearInterpolator());
        indicatorAnimator.setDuration(120);
        indicatorAnimator.start();
    }

    private void drawIndicator(Canvas canvas) {
        if (indicatorDrawable == null) {
            return;
        }
        View previousChild = getChildAt(previousIndex);
        int previousChildCenter = previousChild.getLeft() + previousChild.getWidth() / 2;
        View selectedChild = getChildAt(selectedIndex);
        // Example: previous centre 100, selected centre 300 and offset 0.5 give 100, so the
        // indicator centres at 200.
        float xOffsetF = (selectedChild.getLeft() + selectedChild.getWidth() / 2 - previousChildCenter) * indicatorOffset;
        // The indicator sits just below the first child's bottom edge, whichever tab it is under.
        int indicatorY = getChildAt(0).getBottom();
        // Centres the drawable's intrinsic width on the previous child, then shifts it by the
        // interpolated offset.
        int previousChildToLeftDnaPadding = (int) (previousChild.getLeft() + (previousChild.getWidth() - indicatorDrawable.getIntrinsicWidth()) / 2.0f + xOffsetF);
        indicatorDrawable.setBounds(previousChildToLeftDnaPadding, indicatorY, previousChildToLeftDnaPadding + indicatorDrawable.getIntrinsicWidth(), indicatorY + indicatorDrawable.getIntrinsicHeight());
        indicatorDrawable.draw(canvas);
    }

    private Pair2<Integer, Integer> computeScrollTarget(View view) {
        ViewParent parent = getParent();
        // Three or fewer tabs fit the stretched row, so no scrolling is needed.
        if (getChildCount() <= 3 || !(parent instanceof HorizontalScrollView)) return null;
        HorizontalScrollView layout = (HorizontalScrollView) parent;
        int scrollX = layout.getScrollX();
        // Scroll X that centres the view in the viewport: the view's centre minus half the
        // viewport width. Example: left 500, right 600 and viewport 400 give 350; with a current
        // scroll of 100 the pair is (100, 250).
        int centerX = (view.getRight() + view.getLeft() - layout.getWidth()) / 2;
        return new Pair2<>(scrollX, centerX - scrollX);
    }

    private void onIndicatorAnimationUpdate(Pair2 scrollArg, ValueAnimator animator) {
        indicatorOffset = (Float) animator.getAnimatedValue();
        // Non-null only when a HorizontalScrollView parent was found at the start, which is what
        // the cast relies on. With the pair (100, 250) at offset 0.5 it scrolls to 225.
        if (scrollArg != null) {
            ((HorizontalScrollView) getParent()).scrollTo((int) (((Integer) scrollArg.getFirst()).intValue() + ((Integer) scrollArg.getSecond()).intValue() * indicatorOffset), 0);
        }
        // Needed because the indicator is painted in dispatchDraw, not by a child.
        invalidate();
    }

    /**
     * Reads the first four titles, so it is only called with four or more; it runs posted, once
     * the parent has a measured width.
     */
    private void distributeTabPadding(String[] titles) {
        VideoEditorTabItem tab0 = (VideoEditorTabItem) getChildAt(0);
        Paint paint = tab0.getTextView().getPaint();
        float tab0Width = paint.measureText(titles[0]);
        float tab1Width = paint.measureText(titles[1]);
        float tab2Width = paint.measureText(titles[2]);
        float tab3Width = paint.measureText(titles[3]);
        View parentView = (View) getParent();
        // Example: parent width 1080 and four titles each 200 px wide give 1080 - 600 - 100 = 380,
        // so linePadding is 95.
        float sumPadding = (float) parentView.getMeasuredWidth() - tab0Width - tab1Width - tab2Width - tab3Width / 2 ;
        float linePadding = sumPadding / 4;
        // When the texts leave no room, the margins set at creation stay as they are.
        if (linePadding <= 0) {
            return;
        }
        // Every tab gets the same left margin, and only the last one also gets it on the right.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            LayoutParams params = (LayoutParams) v.getLayoutParams();
            params.leftMargin = (int) linePadding;
            if (i == getChildCount() - 1) {
                params.rightMargin = (int) linePadding;
            }
            v.setLayoutParams(params);
        }
    }

    private void selectTab(View view, boolean force) {
        if (tabCount <= 1) {
            return;
        }

        // The tag set at creation is the child's index.
        int position = (Integer) view.getTag();
        // force lets setDefaultTab run the selection again for the tab that is already current.
        if (!force && position == selectedIndex) {
            return;
        }

        // The old index must be saved before selectedIndex changes, because the recolouring and
        // the indicator both start from it.
        this.previousIndex = selectedIndex;
        this.selectedIndex = position;

        ((VideoEditorTabItem) getChildAt(previousIndex)).getTextView().setTextColor(ResourceUtil.getColor(R.color.color_908f91));
        ((VideoEditorTabItem) getChildAt(selectedIndex)).getTextView().setTextColor(Color.WHITE);
        // Started after the indices change, since the scroll target and every drawn frame read
        // them.
        animateIndicator();
        if (tabClickListener != null) {
            tabClickListener.onTabClick(view, selectedIndex);
        }
    }

    private void fitWidthToParent() {
        ViewParent parent = getParent();
        // Runs after super.onMeasure, so the children were already measured at their natural
        // width.
        if (getChildCount() <= 3 && parent instanceof HorizontalScrollView) {
            HorizontalScrollView layout = (HorizontalScrollView) parent;
            setMeasuredDimension(layout.getMeasuredWidth(), getMeasuredHeight());
        }
    }

    private void distributeEqualSpacing() {
        if (!needEqualsSplit) {
            return;
        }
        // This is the width from super.onMeasure, before fitWidthToParent may widen it.
        int myWidth = getMeasuredWidth();
        int childCount = getChildCount();
        int sumChildWidth = 0;
        for (int i = 0; i < childCount; i++) {
            sumChildWidth += getChildAt(i).getMeasuredWidth();
        }
        // childCount + 1 gaps: one before the first tab and one after each tab. Example: 1000 px
        // with three 200 px tabs gives 100.
        int lineSpacing = (myWidth - sumChildWidth) / (childCount + 1);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // A non-zero right margin means spacing is already in place (or an end margin was
            // set), so the split is applied once and later measure passes keep it.
            if (params.rightMargin != 0) {
                break;
            }
            params.leftMargin = i == 0 ? lineSpacing : 0;
            params.rightMargin = lineSpacing;
            child.setLayoutParams(params);
        }
    }

    private void setAdaptiveScreenPadding(String... titles) {
        // Posted so the parent's measured width is known when the padding is computed.
        post(() -> distributeTabPadding(titles));
    }

    public void setCategoryTabs(List<Pair2<Long, String>> tabs) {
        if (tabs == null) {
            return;
        }
        this.tabCount = tabs.size();
        // Keeps the old selection if it still fits the new list, otherwise falls back to the first
        // tab; previousIndex is one before it, with 0 as the floor.
        this.selectedIndex = selectedIndex >= tabCount ? 0 : selectedIndex;
        this.previousIndex = Math.max(0, selectedIndex - 1);
        for (int i = 0; i < tabs.size(); i++) {
            Pair2<Long, String> tab = tabs.get(i);
            VideoEditorTabItem item = new VideoEditorTabItem(getContext());
            item.initTab(i);
            item.setText(tab.getSecond());
            item.setCategoryId(tab.getFirst());
            if (selectedIndex == i) {
                // Only the selected item's colour is set here.
                item.setTextColor(R.color.white);
            }
            item.setTag(i);
            item.setOnClickListener(this);

            LayoutParams itemParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            itemParams.leftMargin = 0;
            itemParams.rightMargin = 0;
            // 24 dp before every tab except the first, and before the first as well when
            // needStartLeftMargin is set.
            if (i != 0 || needStartLeftMargin) {
                itemParams.leftMargin = DensityUtils.dpToPx(getContext(), 24);
            }
            if (i == (tabCount - 1) && needEndRightMargin) {
                itemParams.rightMargin = DensityUtils.dpToPx(getContext(), 24);
            }
            item.setLayoutParams(itemParams);
            addView(item);
        }
        // New items were appended after any existing ones, so removing from the front drops the
        // old set and leaves exactly tabCount children.
        while (getChildCount() > tabCount) {
            removeViewAt(0);
        }
        // More than three tabs are spread by measured text width once they are laid out.
        if (tabs.size() > 3) {
            setAdaptiveScreenPadding(tabs.get(0).getSecond(), tabs.get(1).getSecond(), tabs.get(2).getSecond(), tabs.get(3).getSecond());
        }

        // A single tab gets no indicator, and drawIndicator then returns early.
        if (tabCount > 1) {
            indicatorDrawable = getResources().getDrawable(R.drawable.svideo_transition_indicator);
        } else {
            indicatorDrawable = null;
        }

        // Redraws the indicator for the new selection.
        invalidate();
    }

    public void setTabTitles(String[] titles) {
        if (titles == null) {
            return;
        }
        this.tabCount = titles.length;
        this.selectedIndex = selectedIndex >= tabCount ? 0 : selectedIndex;
        this.previousIndex = Math.max(0, selectedIndex - 1);
        int paddingTop1 = DensityUtils.dpToPx(getContext(), 6);
        int paddingBottom1 = DensityUtils.dpToPx(getContext(), 4);
        for (int i = 0; i < titles.length; i++) {
            VideoEditorTabItem item = new VideoEditorTabItem(getContext());
            item.initTab(i);
            item.setText(titles[i]);
            if (selectedIndex == i) {
                item.setTextColor(R.color.white);
            }
            item.setTag(i);
            item.setOnClickListener(this);

            LayoutParams itemParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            itemParams.leftMargin = 0;
            itemParams.rightMargin = 0;
            if (i != 0 || needStartLeftMargin) {
                itemParams.leftMargin = DensityUtils.dpToPx(getContext(), 24);
            }
            if (i == (tabCount - 1) && needEndRightMargin) {
                itemParams.rightMargin = DensityUtils.dpToPx(getContext(), 24);
            }
            // Rows of more than three tabs get 6 dp top and 4 dp bottom text padding; only this
            // method sets it.
            if (tabCount > 3) {
                item.getTextView().setPadding(0, paddingTop1, 0, paddingBottom1);
            }
            item.setLayoutParams(itemParams);
            addView(item);
        }
        while (getChildCount() > tabCount) {
            removeViewAt(0);
        }
        if (titles.length > 3) {
            setAdaptiveScreenPadding(titles[0], titles[1], titles[2], titles[3]);
        }

        if (tabCount > 1) {
            indicatorDrawable = getResources().getDrawable(R.drawable.svideo_transition_indicator);
        } else {
            indicatorDrawable = null;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The indicator is drawn after the children so it paints over them.
        super.dispatchDraw(canvas);
        drawIndicator(canvas);
    }

    // 跳过第一个标签
    public VideoEditorTabItem findTabByCategoryId(long categoryId) {
        // Returns the first match from index 1 onward, or null when no tab carries the id.
        for (int i = 1; i < getChildCount(); ++i) {
            VideoEditorTabItem item = (VideoEditorTabItem) getChildAt(i);
            if (categoryId == item.getCategoryId()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        selectTab(v, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Forces a left-to-right row after inflation.
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The margins that the equal split changes here take effect on the following layout pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        distributeEqualSpacing();
        fitWidthToParent();
    }

    public void setDefaultTab(int tab) {
        if (tab < getChildCount()) {
            // force is true, so colours are set and the listener fires even when this index is
            // already selected; indexes past the last child are ignored.
            selectTab(getChildAt(tab), true);
        }
    }

    public void setNeedEndRightMargin(boolean needEndRightMargin) {
        this.needEndRightMargin = needEndRightMargin;
    }

    public void setNeedEqualsSplit(boolean needEqualsSplit) {
        this.needEqualsSplit = needEqualsSplit;
    }

    public void setNeedStartLeftMargin(boolean needStartLeftMargin) {
        this.needStartLeftMargin = needStartLeftMargin;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setShowItemRedHot(List<Long> categoryIds) {
        // Only turns dots on; ids that match no tab from index 1 onward are skipped.
        for (Long categoryId : categoryIds) {
            VideoEditorTabItem item = findTabByCategoryId(categoryId);
            if (item != null) {
                item.setDotVisible(true);
            }
        }
    }

    public interface OnTabClickListener {
        void onTabClick(View view, int index);
    }
}
