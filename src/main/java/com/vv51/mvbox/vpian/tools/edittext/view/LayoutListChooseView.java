/*
 * Keeps a two-button toolbar chooser for list formatting, where at most one button is checked. The
 * choice is tracked as a tag: 0 for none, 1 for the ordered button at index 1, 2 for the unordered
 * button at index 0. Clicks update the tag and the check state through the base class's check
 * helpers. setTextList lets callers push a tag back in to sync the buttons with the editor.
 */
package com.vv51.mvbox.vpian.tools.edittext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.ImageCheckButton;

public class LayoutListChooseView extends BaseVpToolbarChooseView2 {

    private int listTag = 0; //1-有序，2-无序，0-无
    private final static int disorderIcon = R.drawable.ui_article_edit_icon_disorder_nor;
    private final static int disorderIconPressed= R.drawable.ui_article_edit_icon_disorder_nor_pre;
    private final static int orderIcon= R.drawable.ui_article_edit_icon_orderly_nor;
    private final static int orderIconPressed= R.drawable.ui_article_edit_icon_orderly_nor_pre;

    public LayoutListChooseView(Context context) {
        super(context);
    }

    public LayoutListChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutListChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_vp_layout_list_choose;
    }

    @Override
    protected void setupItem(ImageCheckButton item, int index) {
        item.setScaleType(ImageView.ScaleType.FIT_XY);
        String currentStatus;
        int normalRes, pressRes;
        // Only index 1 gets the ordered icons and status; index 0 and any other index fall to the
        // unordered ones.
        switch (index){
            case 1:
                currentStatus = "order";
                normalRes = orderIcon;
                pressRes = orderIconPressed;
                break;
            default:
                currentStatus = "un_order";
                normalRes = disorderIcon;
                pressRes = disorderIconPressed;
        }
        item.setCheckStatus(currentStatus, normalRes, pressRes);
        item.setCurrentStatus(currentStatus);
    }

    @Override
    protected void onItemClicked(ImageCheckButton item, int index) {
        boolean itemChecked = isItemChecked(index);
        // Clicking an unchecked button clears the other one first, so only one stays checked; for
        // example, index 0 sets the tag to 2. Clicking a checked button unchecks it and resets the
        // tag to 0.
        if(!itemChecked){
            // Maps the button index to the tag: index 0 gives 2 and index 1 gives 1, the reverse
            // of the mapping in setTextList.
            listTag = index == 0 ? 2 : 1;
            uncheckAll();
            setItemChecked(index, true);
        }else {
            listTag = 0;
            setItemChecked(index, false);
        }
    }

    public int getListTag() {
        return listTag;
    }

    public void setTextList(int listTag){
        // An equal tag returns early, so the buttons are not re-toggled. Otherwise tag 0 leaves
        // both buttons unchecked, tag 2 checks index 0, and any other nonzero tag checks index 1.
        if(listTag == this.listTag){
            return;
        }
        this.listTag = listTag;
        uncheckAll();
        if(listTag != 0){
            setItemChecked(listTag == 2 ? 0 : 1, true);
        }
    }
}
