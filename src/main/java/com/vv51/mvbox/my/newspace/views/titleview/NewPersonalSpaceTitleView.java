/*
 * Inflates the new personal-space title bar layout into this LinearLayout and keeps references to
 * its children in package-private fields, which other classes in this package can read and change
 * directly. Most controls come in pairs, a plain one and one with a Black suffix, and each is
 * looked up under its own ID. All three constructors call initView right after the superclass
 * constructor, so the fields are filled before the view is used; an ID absent from the layout
 * leaves its field null.
 */
package com.vv51.mvbox.my.newspace.views.titleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.R;

public class NewPersonalSpaceTitleView extends LinearLayout {

    View spaceTopHeadBg;//背景view
    ImageView backButton;//后退按钮
    ImageView backButtonBlack;//后退按钮
    EllipsizeTextView titleView;//标题
    ImageView moreButton;//更多按钮
    ImageView shareButton;//分享按钮
    ImageView shareButtonBlack;//分享按钮
    ImageView searchButton;  //空间搜索按钮
    /**
     * Black counterpart of searchButton, found under iv_space_search_black.
     */
    ImageView searchButtonBlack;
    ImageView moreButtonBlack;//更多按钮
    View headDivider;//分隔线
    ImageView menuOpenIcon;//下拉菜单按钮
    ImageView menuOpenIconBlack;//下拉菜单按钮
    ConstraintLayout menuOpenContent;//下拉菜单
    ConstraintLayout menuOpenContentBlack;//下拉菜单

    /**
     * Code-only constructor; like the two below, it builds the children at once rather than
     * waiting for attachment.
     */
    public NewPersonalSpaceTitleView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout's views as children of this
     * LinearLayout, which is why findViewById on this view can find them immediately afterwards.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_space_title_bar_new, this);
        spaceTopHeadBg = findViewById(R.id.v_space_top_head_bg);
        backButton = (ImageView) findViewById(R.id.iv_space_back);
        backButtonBlack = findViewById(R.id.iv_space_back_black);
        titleView = findViewById(R.id.tv_space_tittle);
        shareButton = findViewById(R.id.iv_space_share);
        shareButtonBlack = findViewById(R.id.iv_space_share_black);
        searchButton = findViewById(R.id.iv_space_search);
        searchButtonBlack = findViewById(R.id.iv_space_search_black);
        moreButton = findViewById(R.id.iv_space_more);
        moreButtonBlack = findViewById(R.id.iv_space_more_black);
        headDivider = findViewById(R.id.v_space_head_divi);
        // The menu icon and content come in plain and Black pairs as well, each from its own ID.
        menuOpenIcon = findViewById(R.id.iv_home_menu_open);
        menuOpenIconBlack = findViewById(R.id.iv_home_menu_open_black);
        menuOpenContent = findViewById(R.id.cl_menu_open_content);
        menuOpenContentBlack = findViewById(R.id.cl_menu_open_content_black);
    }

    public NewPersonalSpaceTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewPersonalSpaceTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
