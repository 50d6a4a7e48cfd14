package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A row of {@link SvideoTextStyleRadioButton}s each of which is checked on its own: a click turns
 * the button's check over and tells the listener.
 */
public class SVideoTextStyleMultipleView extends RelativeLayout {

    private OnItemCheckListener itemCheckListener;

    public SVideoTextStyleMultipleView(Context context) {
        this(context, null);
    }

    public SVideoTextStyleMultipleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVideoTextStyleMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClick(SvideoTextStyleRadioButton view, int viewId) {
        view.setChecked(!view.isChecked());
        if (itemCheckListener != null) {
            itemCheckListener.onItemCheck(view, viewId, view.isChecked());
        }
    }

    public void setItemCheckListener(OnItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    public interface OnItemCheckListener {
        void onItemCheck(SvideoTextStyleRadioButton view, int viewId, boolean checked);
    }
}
