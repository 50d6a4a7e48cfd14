/*
 * Builds a horizontal tab bar inside the item_tab layout, which is inflated into this view:
 * addButtons creates m_TabNumber equal-width buttons, puts a 1 dp divider between each pair inside
 * ll_tab_background and paints the first one as selected. Tab count, colors and the bar background
 * come from XML attributes read in init, before any buttons exist. A click repaints every button
 * with the normal colors, paints the clicked one as selected and reports its index to the
 * ClickCallBack. The view must be created with a BaseFragmentActivity context, since init casts
 * it.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import logging.Logger;

import java.util.List;

/**
 * 自定义tab栏
 */
public class CustomTab extends LinearLayout {
    private Logger log = Logger.getLogger(getClass());

    /**
     * context
     */
    private BaseFragmentActivity m_Context;

    /**
     * content view
     */
    private View m_ContentView;

    /**
     * tab栏背景
     */
    private LinearLayout m_llTabBackground;

    /**
     * tab栏阴影
     */
    private View[] m_views;

    /**
     * text
     */
    private Button[] m_Buttons;

    /**
     * callBack
     */
    private ClickCallBack m_ClickCallBack;

    /**
     * TabNumber
     */
    private int m_TabNumber = 2;

    /**
     * normal background color
     */
    private int m_normalBackgroundColor = 0xffffff;

    /**
     * select background color
     */
    private int m_selectedBackgroundColor = 0xffe65048;

    /**
     * normal text color
     */
    private int m_normalTextColor = 0xff333333;

    /**
     * select text color
     */
    private int m_selectTextColor = 0xffffffff;

    /**
     * construct method
     */
    public CustomTab(Context context) {
        this(context, null);
    }

    /**
     * construct method
     */
    public CustomTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * construct method
     */
    public CustomTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Create the divider views between tabs
     */
    private void addShadow() {
        // One divider fewer than tabs, for example 2 dividers for 3 tabs; all of them share the
        // same 1 dp wide, full-height layout params.
        m_views = new View[m_TabNumber - 1];
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.width = DensityUtil.dpToPx(m_Context, 1.0f);
        for (int i = 0; i < m_TabNumber - 1; i++) {
            m_views[i] = new View(m_Context);
            m_views[i].setLayoutParams(lp);
            m_views[i].setBackgroundColor(getResources().getColor(R.color.ffe65048));
        }
    }

    /**
     * 初始化方法
     */
    private void init(Context context, AttributeSet attrs) {
        // The inflated layout is attached to this view, and the cast stores the context as the
        // activity used to create buttons and dividers.
        m_ContentView = LayoutInflater.from(m_Context = (BaseFragmentActivity) context).inflate(
                R.layout.item_tab, this);
        m_llTabBackground = (LinearLayout) m_ContentView.findViewById(R.id.ll_tab_background);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CustomTab);
        m_TabNumber = ta.getInteger(R.styleable.CustomTab_TabNumber, 2);
        m_normalBackgroundColor = ta.getColor(R.styleable.CustomTab_NormalBackgroundColor, getResources().getColor(R.color.white));
        m_selectedBackgroundColor = ta.getColor(R.styleable.CustomTab_SelectedBackgroundColor, getResources().getColor(R.color.ffe65048));
        m_normalTextColor = ta.getColor(R.styleable.CustomTab_TabNormalTextColor, getResources().getColor(R.color.theme_text_color_gray));
        m_selectTextColor = ta.getColor(R.styleable.CustomTab_TabTextSelectColor, getResources().getColor(R.color.white));
        int tabBackground = R.styleable.CustomTab_TabBackground;
        // The bar background is only replaced when the attribute is set; otherwise the layout's
        // own background stays.
        if (ta.hasValue(tabBackground)) {
            DrawableUtils.setBackgroundRes(getContext(), m_llTabBackground, ta.getResourceId(tabBackground, 0));
        }
        ta.recycle();
    }

    /**
     * Set the background color to normal color
     */
    private void initColor() {
        // Expects addButtons to have built m_Buttons with m_TabNumber entries.
        for (int i = 0; i < m_TabNumber; i++) {
            m_Buttons[i].setBackgroundColor(m_normalBackgroundColor);
            m_Buttons[i].setTextColor(m_normalTextColor);
        }
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        if (m_llTabBackground != null) {
            // Interleaves buttons and dividers, for 3 tabs: button 0, divider 0, button 1, divider
            // 1, button 2.
            for (int i = 0; i < m_TabNumber; i++) {
                m_llTabBackground.addView(m_Buttons[i]);
                if (i != m_TabNumber - 1) {
                    m_llTabBackground.addView(m_views[i]);
                }
            }
        }
    }

    /**
     * 选中某个
     */
    private void seletctColor(int i) {
        // Paints only the given button; the click handler calls initColor first so the previous
        // selection is reset.
        m_Buttons[i].setBackgroundColor(m_selectedBackgroundColor);
        m_Buttons[i].setTextColor(m_selectTextColor);
    }

    /**
     * Add content button text
     */
    public void addButtons(List<Integer> tabBarText) {
        // Entries are string resource ids, since the Integer is unboxed and passed to
        // setText(int); a null list or one shorter than m_TabNumber builds nothing, and extra
        // entries are ignored.
        if (tabBarText == null) {
            return;
        }
        if (tabBarText.size() < m_TabNumber) {
            log.info("texts is size < m_TabNumber");
            return;
        }
        // init button
        m_Buttons = new Button[m_TabNumber];

        // All buttons share these params: weight 1 splits the width evenly, and the height is
        // fixed at 36 dp.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, 1.0f);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = DensityUtil.dpToPx(m_Context, 36.0f);

        for (int i = 0; i < m_TabNumber; i++) {
            m_Buttons[i] = new Button(m_Context);
            m_Buttons[i].setBackground(null);
            m_Buttons[i].setLayoutParams(lp);
            m_Buttons[i].setText(tabBarText.get(i));
            // The tag holds the button's index, which the click listener reads back to know which
            // tab was hit.
            m_Buttons[i].setTag(i);
            m_Buttons[i].setOnClickListener(m_onClickListener);
        }
        addShadow();
        initLayout();
        // Select the first button
        seletctColor(0);
    }

    /**
     * button listener
     */
    private OnClickListener m_onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no callback set, clicks change nothing, not even the selection colors.
            if (m_ClickCallBack != null) {
                // Every button click all reverts to the normal color
                initColor();
                // currently selected for selected color
                seletctColor((Integer) v.getTag());
                m_ClickCallBack.clickListener((Integer) v.getTag());
            }
        }
    };

    /**
     * 设置回调方法
     */
    public void setCallBack(ClickCallBack callBack) {
        this.m_ClickCallBack = callBack;
    }

    /**
     * CallBack interface
     *
     */
    public interface ClickCallBack {
        /**
         * Callback method
         */
        void clickListener(int i);
    }

}
