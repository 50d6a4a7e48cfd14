/*
 * Bottom button strip for a design dialog, inflated from a layout that already holds the button
 * TextViews and a divider. setBottomElements finds each item's TextView by its view id, styles and
 * shows it, and wires its click. Clicks go through handleButtonClick, which needs the dialog
 * handed in through setDialog (the DesignWindowHost contract) before it can forward the click to
 * the item's listener.
 */
package com.vv51.mvbox.design.window.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.design.window.DesignClickArgs;
import com.vv51.mvbox.design.window.DesignDialog;
import com.vv51.mvbox.design.window.DesignItem;
import com.vv51.mvbox.design.window.DesignWindowHost;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.List;

/**
 * 底部按钮区域界面
 *
 *
 */
public class DesignButtonView extends LinearLayout implements DesignWindowHost {

    /**
     * root view
     */
    private View rootView;

    /**
     * divider
     */
    private View divider;

    /**
     * dialog
     */
    private DesignDialog dialog;

    public DesignButtonView(Context context) {
        super(context);
        init(context, null);
    }

    public DesignButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DesignButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //==================================================================================
    // init
    //==================================================================================

    /**
     * 控件初始化
     */
    public void init(Context context, @Nullable AttributeSet attrs) {
        // Inflating with this view as root attaches the layout to it, so rootView is this
        // LinearLayout and later lookups search its inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_gl_design_button, this);
        divider = rootView.findViewById(R.id.v_gl_design_window_vdiv);
    }

    //==================================================================================
    // public method
    //==================================================================================

    /**
     * 设置底部元素
     */
    public void setBottomElements(List<DesignItem> items) {
        for (DesignItem item : items) {
            // Each item's view id must name a TextView inside the inflated layout; if it is not
            // found, findViewById returns null and the next line throws a NullPointerException.
            TextView textView = rootView.findViewById(item.getViewId());
            textView.setTextAppearance(textView.getContext(), item.getTextAppearance());
            textView.setText(item.getText());
            textView.setVisibility(VISIBLE);

            // The listener captures this item, so each button reports its own text and listener
            // when clicked.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleButtonClick(v, item);
                }
            });
        }

        updateDividerVisibility(items);
    }

    @Override
    public void setDialog(DesignDialog dialog) {
        this.dialog = dialog;
    }

    //==================================================================================
    // private method
    //==================================================================================

    /**
     * 设置分割线可视
     */
    private void updateDividerVisibility(List<DesignItem> items) {
        // With zero or one item the divider is hidden; with two or more it is left as the layout
        // set it.
        if (items.size() < 2) {
            divider.setVisibility(GONE);
        }
    }

    /**
     * 处理按钮点击
     */
    private void handleButtonClick(View v, DesignItem item) {
        if (item.getClickListener() != null) {
            DesignClickArgs clickArgs = new DesignClickArgs();

            // Only the side that was clicked is filled, e.g. the left button sets leftText and
            // leaves rightText unset.
            if (R.id.tv_gl_design_window_left == item.getViewId()) {
                clickArgs.setLeftText(item.getText());
            }

            if (R.id.tv_gl_design_window_right == item.getViewId()) {
                clickArgs.setRightText(item.getText());
            }

            // Clicks before setDialog has been called are dropped; in debug builds a toast signals
            // it instead.
            if (dialog != null) {
                item.getClickListener().onClick(dialog, v, clickArgs);
            } else {
                if (Const.debugBuild) {
                    ToastUtil2.showToast(R.string.error_unknown);
                }
            }
        }
    }
}
