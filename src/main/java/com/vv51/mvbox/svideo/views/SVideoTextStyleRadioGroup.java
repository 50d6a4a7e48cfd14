/*
 * Keeps a group of child radio buttons so that at most one is checked, and reports clicks with the
 * position of the clicked child. Children call setClick, which checks the child with the matching
 * id and records its position in checkedIndex before the listener is told. Every child must be an
 * SvideoTextStyleRadioButton or the cast throws.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SVideoTextStyleRadioGroup extends RelativeLayout {

    private int checkedIndex = 0;

    public SVideoTextStyleRadioGroup(Context context) {
        this(context, null);
    }

    public SVideoTextStyleRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVideoTextStyleRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnItemClickListener itemClickListener;

    /**
     * Matches by view id, so children need distinct ids; if none match, all are unchecked and
     * checkedIndex keeps its old value.
     */
    private void updateCheckedState(int viewId){
        for(int i = 0; i < getChildCount(); i++){
            SvideoTextStyleRadioButton view = (SvideoTextStyleRadioButton) getChildAt(i);
            if (view.getId() == viewId){
                checkedIndex = i;
            }
            view.setChecked(view.getId() == viewId);
        }
    }

    /**
     * Only changes the checked look by position; checkedIndex is updated solely through
     * updateCheckedState. An index outside 0..childCount-1 unchecks every child.
     */
    public void setCheckedIndex(int index){
        for(int i = 0; i < getChildCount(); i++){
            SvideoTextStyleRadioButton view = (SvideoTextStyleRadioButton)getChildAt(i);
            view.setChecked(i == index);
        }
    }

    public void setClick(View view, int viewId) {
        updateCheckedState(viewId);

        if (itemClickListener != null)
            itemClickListener.onItemClick(view, checkedIndex);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);

    }
}
