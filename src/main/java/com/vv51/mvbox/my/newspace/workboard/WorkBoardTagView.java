/*
 * Flow layout that turns a list of WorkBoardTag objects into inflated text chips. Callers store
 * the data with setWorkBoardTags and setTextSize, then call createView, which rebuilds every child
 * from scratch; the setters alone change nothing on screen.
 */
package com.vv51.mvbox.my.newspace.workboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.selfview.HorizontalFlowLayout;
import com.vv51.mvbox.R;

import java.util.List;

import workboardtag.WorkBoardTag;

public class WorkBoardTagView extends HorizontalFlowLayout {

    private List<WorkBoardTag> tags;
    /**
     * 0 means keep the text size set by the item layout.
     */
    private int textSize;

    public WorkBoardTagView(Context context) {
        super(context);
    }

    public WorkBoardTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkBoardTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWorkBoardTags(List<WorkBoardTag> tags) {
        this.tags = tags;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void createView(boolean useAlpha) {
        // Clearing first lets createView be called again without duplicating chips; a null or
        // empty list leaves the layout empty.
        removeAllViews();
        if (tags == null || tags.isEmpty()) {
            return;
        }
        for (WorkBoardTag tag : tags) {
            View tagView = View.inflate(getContext(), R.layout.item_work_board_tag, null);
            TextView tagText = tagView.findViewById(R.id.tv_work_board_tag);
            tagText.setText(tag.getTagName());
            // The value goes to TextView.setTextSize, which treats it as scaled pixels.
            if (textSize != 0) {
                tagText.setTextSize(textSize);
            }
            tagText.setBackgroundResource(tag.getBackgroundResId());
            if(useAlpha){
                // With useAlpha set, each chip is drawn at 80% opacity.
                tagText.setAlpha(0.8f);
            }
            addView(tagView);
        }
    }
}
