package com.vv51.mvbox.productionalbum.detail.widget;

import android.view.View;

/**
 * The album add page's add position sheet: its two items (head, tail: the ids given, in that order)
 * show which one is chosen (sort style 1 head, 2 tail); a tap reports the item and the page sets the
 * new style.
 */
public class BottomSortDialog extends BottomItemDialog {

    public static BottomSortDialog newInstance(int layoutId, int sortStyle) {
        BottomSortDialog dialog = new BottomSortDialog();
        dialog.setArguments(args(layoutId, sortStyle));
        return dialog;
    }

    public void setSortStyle(int sortStyle) {
        setStyle(sortStyle);
    }

    @Override
    protected void showStyle(int style) {
        if (contentView == null) {
            return;
        }
        for (int i = 0; i < ids.size(); i++) {
            View item = contentView.findViewById(ids.get(i));
            if (item != null) {
                item.setSelected(style == i + 1);
            }
        }
    }

    @Override
    protected void onItemClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
