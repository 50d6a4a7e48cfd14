/*
 * Configures the generic picker for text alignment plus an indentation toggle. Item positions 0, 1
 * and 2 (left, center, right) behave as an exclusive group in which one stays chosen. Position 3
 * toggles indentation independently of that group. Icons and status values are assigned per
 * position in setupItem, and the layout is view_vp_font_choose.
 */
package com.vv51.mvbox.vpian.tools.edittext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.ImageCheckButton;

public class FontAlignChooseView2 extends BaseVpToolbarChooseView2 {

    private static final int LEFT_ICON = R.drawable.vp_te_choose_align_left;
    private static final int LEFT_CHECK_ICON = R.drawable.vp_te_choose_align_left_check;
    private static final int CENTER_ICON = R.drawable.vp_te_choose_align_center;
    private static final int CENTER_CHECK_ICON = R.drawable.vp_te_choose_align_center_check;
    private static final int RIGHT_ICON = R.drawable.vp_te_choose_align_right;
    private static final int RIGHT_CHECK_ICON = R.drawable.vp_te_choose_align_right_check;

    public FontAlignChooseView2(Context context) {
        super(context);
    }

    public FontAlignChooseView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FontAlignChooseView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called once per button from the base constructor in layout order. Static constants are used
     * here because instance fields are not yet initialized at that point.
     */
    @Override
    protected void setupItem(ImageCheckButton button, int position) {
        button.setScaleType(ImageView.ScaleType.FIT_XY);
        int icon, checkIcon;
        String value;
        switch (position) {
            case 1:
                icon = CENTER_ICON;
                checkIcon = CENTER_CHECK_ICON;
                value = "center";
                break;
            case 2:
                icon = R.drawable.ui_article_edit_icon_alignright_nor;
                checkIcon = R.drawable.ui_article_edit_icon_alignright_nor_pre;
                value = "right";
                break;
            case 3:
                icon = R.drawable.ui_article_edit_icon_indent_nor;
                checkIcon = R.drawable.ui_article_edit_icon_indent_nor_pre;
                value = "indentation";
                break;
            // Any position other than 1 to 3 is configured as left alignment.
            case 0:
            default:
                icon = LEFT_ICON;
                checkIcon = LEFT_CHECK_ICON;
                value = "left";
                break;
        }
        button.setCheckStatus(value, icon, checkIcon);
        button.setCurrentStatus(value);
    }

    /**
     * Position 3 flips on every click. For 0 to 2, a click on an already checked item is ignored,
     * so the alignment group never ends up with nothing checked.
     */
    @Override
    protected void onItemClicked(ImageCheckButton button, int position) {
        if (position == 3) {
            toggleItem(position);
        } else {
            if (!isItemChecked(position)) {
                selectItem(position);
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_vp_font_choose;
    }

    /**
     * Clears the alignment items 0, 1 and 2 silently, then checks the target, which fires the
     * listener once for that index. The indentation item 3 is left untouched, and calling this
     * with 3 does nothing.
     */
    public void selectItem(int index) {
        if (index != 3) {
            if (!isItemChecked(index)) {
                uncheckItems(0, 1, 2);
                setItemChecked(index, true);
            }
        }
    }

    /**
     * Only the value 1 means indented, so 0, 2 or -1 all mean not indented. It returns early when
     * the state already matches, and otherwise the change is reported to the listener.
     */
    public void setIndentation(int value) {
        boolean isIndented = value == 1;
        if (isIndented == isItemChecked(3))
            return;
        setItemChecked(3, isIndented);
    }
}
