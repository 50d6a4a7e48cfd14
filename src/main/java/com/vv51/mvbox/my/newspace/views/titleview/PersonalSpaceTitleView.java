/*
 * Builds the older personal-space title bar: it inflates view_space_title_bar into itself, stores
 * the children in package-private fields, and then gives the buttons their icons through
 * DrawableUtils. Most controls have a plain and a Black variant under separate IDs. Every
 * constructor calls initView once after the superclass constructor, so the icons are already set
 * when the owning screen first gets the view.
 */
package com.vv51.mvbox.my.newspace.views.titleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.selfview.widthlimitedview.DynamicDrawableSpanWidthLimitedTextView;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.R;

public class PersonalSpaceTitleView extends LinearLayout {

    View topHeadBg;//背景View
    ImageView backButton;    //后退按钮
    ImageView backButtonBlack;    //后退按钮
    /**
     * Title text, held as a width-limited text view type rather than a plain TextView.
     */
    DynamicDrawableSpanWidthLimitedTextView titleView;
    ImageView editButton;    //编辑空间按钮
    ImageView editButtonBlack;    //编辑空间按钮
    ImageView moreButton;    //更多按钮
    ImageView moreButtonBlack;    //更多按钮
    ImageView wheatHintButton;    //余麦提示
    ImageView wheatHintButtonBlack;    //余麦提示
    ImageView shareButton;    //分享
    ImageView shareButtonBlack;    //分享
    View headDivider; //标题栏底部分割线

    public PersonalSpaceTitleView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The lookups must follow inflate, and the DrawableUtils calls below must follow the lookups,
     * since each of them writes into a field filled here.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_space_title_bar, this);
        topHeadBg = findViewById(R.id.v_space_top_head_bg);
        backButton = findViewById(R.id.iv_space_back);
        backButtonBlack = findViewById(R.id.iv_space_back_black);
        titleView = findViewById(R.id.tv_space_tittle);
        editButton = findViewById(R.id.iv_space_edit);
        editButtonBlack = findViewById(R.id.iv_space_edit_black);
        moreButton = findViewById(R.id.iv_space_more);
        moreButtonBlack = findViewById(R.id.iv_space_more_black);
        wheatHintButton = findViewById(R.id.iv_space_wheat_hint);
        wheatHintButtonBlack = findViewById(R.id.iv_space_wheat_hint_black);
        headDivider = findViewById(R.id.v_space_head_divi);
        shareButton = findViewById(R.id.iv_space_share);
        shareButtonBlack = findViewById(R.id.iv_space_share_black);
        // Icons are set in code rather than taken from the layout; resources ending in _white go
        // on the plain buttons and their counterparts without that suffix go on the Black ones.
        DrawableUtils.setImageDrawable(context, backButton, R.drawable.selector_title_back_white);
        DrawableUtils.setImageDrawable(context, backButtonBlack, R.drawable.selector_title_back);
        DrawableUtils.setImageDrawable(context, editButton, R.drawable.sapce_edit_icon);
        DrawableUtils.setImageDrawable(context, editButtonBlack, R.drawable.space_edit_black_icon);
        DrawableUtils.setImageDrawable(context, moreButton, R.drawable.global_title_more_white);
        DrawableUtils.setImageDrawable(context, moreButtonBlack, R.drawable.global_title_more);
        // Only the plain wheat-hint button receives an icon in this method.
        DrawableUtils.setImageDrawable(context, wheatHintButton, R.drawable.wheat_hint_closed);
        // Both share buttons receive the same selector resource.
        DrawableUtils.setImageDrawable(context, shareButton, R.drawable.selector_title_share);
        DrawableUtils.setImageDrawable(context, shareButtonBlack, R.drawable.selector_title_share);
    }

    public PersonalSpaceTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonalSpaceTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
