/*
 * Lays out related-topic chips in at most two left-aligned rows, with a trailing "more" chip.
 * setTopicList always adds the "more" chip as the last child, and every placement rule here
 * depends on that order. onMeasure measures all children. For a wrap-content or unbounded height
 * it fixes its own height with calculateHeight. onLayout places chips row by row and hides any
 * chip that does not fit. Chips with a TopicBean tag open that topic. The untagged "more" chip
 * opens the related list for the stored topicId.
 */
package com.vv51.mvbox.topic.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.TopicBean;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

import java.util.List;

/**
 * @desc 相关话题流式布局，最多显示两行，末尾为“更多”
 */
public class TopicFlowLayout extends ViewGroup implements View.OnClickListener {
    private Logger logger = Logger.create(getClass());
    /**
     * Set by setTopicList and used only when the "more" chip is clicked.
     */
    private Long topicId;

    /**
     * Simulates wrapping over every child except the "more" chip, stopping before a third row. A
     * chip starts a row when it is the first to reset maxWidth, and each row adds that first
     * chip's height. Example with an inner width of 300 and three chips 120 wide and 40 high:
     * chips 0 and 1 fit on row 1 and leave 60. Chip 2 wraps to row 2. Row 1 adds 40 and row 2 adds
     * 40, so the sum is 80 plus vertical padding. With only the "more" chip, the result is padding
     * alone.
     */
    private int calculateHeight(int parentWidth) {
        int sumHeight = 0;
        int height = 0;
        int maxWidth = parentWidth - getPaddingLeft() - getPaddingRight();
        int row = 1;

        for (int index = 0; index < getChildCount() - 1; index ++){
            View child = getChildAt(index);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (maxWidth < childWidth) {
                row ++;
                if (row > 2) {
                    break;
                }
                maxWidth = parentWidth - getPaddingLeft() - getPaddingRight();
                height = 0;
            }

            height = Math.max(childHeight, height);
            //maxWidth的值等于parentWidth - getPaddingLeft() - getPaddingRight(), 必须满足第一项。
            if (maxWidth == parentWidth - getPaddingLeft() - getPaddingRight()) {
                sumHeight += height;
            }

            maxWidth = maxWidth - childWidth;
        }

        sumHeight += getPaddingTop() + getPaddingBottom();

        logger.debug("totalHeight=" + sumHeight + "; childCount=" + getChildCount());

        return sumHeight;
    }

    /**
     * Walks the children in order, tracking the space left in the current row. Row 1 hides the
     * "more" chip. Row 2 keeps room for it by hiding any chip that would leave less than
     * moreWidth. Once a chip wraps past row 2, all later topic chips are hidden. Example with a
     * width of 300, moreWidth 60 and four chips 120 wide: chips 0 and 1 go on row 1. Chip 2 wraps.
     * Chip 3 is kept because 180-120-60=0 is not negative. "More" then fits at x=240.
     */
    private void layoutChildren() {
        int viewCount = getChildCount();
        if (viewCount == 0) {
            return;
        }
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int left = getPaddingLeft();

        int row = 1;
        // Assumes the last child is the "more" chip, which setTopicList guarantees.
        int moreWidth = getChildAt(viewCount - 1).getMeasuredWidth();
        int maxHeight = 0;
        int maxWidth = width;
        for (int index = 0; index < viewCount; index++) {
            View child = getChildAt(index);
            if (child == null) {
                continue;
            }

            if (row > 2 && index != viewCount - 1) {
                //只显示两行
                child.setVisibility(View.GONE);
                continue;
            }

            if (row < 2 && index == viewCount - 1) {
                //处于第一行,"更多"不需显示
                child.setVisibility(View.GONE);
                continue;
            }

            int measuredHeight = child.getMeasuredHeight();
            int measuredWidth = child.getMeasuredWidth();


            if (maxWidth < measuredWidth) {
                //父控件最大宽度不足以显示这个view，就换行
                row ++;
                // A chip that would open a third row is hidden. maxWidth is reset while left and
                // top are not, so a "more" chip reached afterwards is placed right after the last
                // chip on row 2.
                if (row > 2) {
                    child.setVisibility(View.GONE);
                    maxWidth = width;
                    continue;
                }
                left = getPaddingLeft();
                top += maxHeight;

                maxWidth = width;
                maxHeight = 0;
            }

            if (row == 2 && index != viewCount - 1 && (maxWidth - measuredWidth - moreWidth < 0)) {
                child.setVisibility(View.GONE);
                continue;
            }

            layoutChild(child, left, top, measuredWidth, measuredHeight);
            maxWidth = maxWidth - measuredWidth;
            maxHeight = Math.max(maxHeight, measuredHeight);
            left += measuredWidth;
        }
    }

    private void layoutChild(View view, int left, int top, int width, int height) {
        view.layout(left, top, left + width, top + height);
    }

    public TopicFlowLayout(Context context) {
        super(context);
    }

    public TopicFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            TopicRelatedActivity.start(getContext(), topicId);
        } else {
            TopicBean topicBean = (TopicBean)v.getTag();
            TopicHomepageActivity.start(getContext(), topicBean.getTopicId());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);// = SCROLL时  specMode = 0 ;= AT_MOST specMode = -2147483648;= EXACTLY或常量 specMode = 1073741824
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = getChildAt(index);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
        }
        // Only these two modes let the layout pick its height. EXACTLY keeps the parent's size.
        if (specMode == MeasureSpec.AT_MOST || specMode == View.MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = calculateHeight(width);
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Rebuilds all chips on each call. The "more" chip is appended even for a null or empty list.
     */
    public void setTopicList(long topicId, List<TopicBean> topicList) {
        removeAllViews();
        this.topicId = topicId;
        if (topicList != null && topicList.size() > 0) {
            final int len = topicList.size();
            for (int index = 0; index < len; index++) {
                View view = View.inflate(getContext(), R.layout.item_topic_homepage_flow, null);
                TextView name = view.findViewById(R.id.tv_name);
                TopicBean topicBean = topicList.get(index);
                //超过七个字拼上省略号
                String nameString = topicBean.getName();
                // Keeps the first 7 characters and adds "..." to the end. For example, a
                // 10-character name becomes its first 7 characters followed by "...".
                if (nameString.length()>7){
                    nameString = nameString.substring(0, 7) + "...";
                }
                name.setText(ResourceUtil.formatString(R.string.item_good_topic_title,nameString));
                // The tag is what onClick uses to tell a topic chip from the untagged "more" chip.
                name.setTag(topicBean);
                name.setOnClickListener(this);
                addView(view);
            }
        }
        View view = View.inflate(getContext(), R.layout.item_topic_homepage_flow_more, null);
        TextView more = view.findViewById(R.id.tv_name);
        more.setOnClickListener(this);
        addView(view);
    }
}
