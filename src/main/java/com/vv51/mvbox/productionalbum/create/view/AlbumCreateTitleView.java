/*
 * A title bar that inflates its layout into itself and exposes the child views as public fields,
 * so the hosting screen styles and wires them directly. Every constructor ends in initView, so the
 * fields are filled once construction returns. The layout carries two copies of the back button,
 * the title text and the create button, and callers decide which copy is shown.
 */
package com.vv51.mvbox.productionalbum.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class AlbumCreateTitleView extends LinearLayout {

    /**
     * Each field stays null if the layout has no view with the matching id.
     */
    public View topHeadBg;
    public ImageView backButton;
    public ImageView blackBackButton;
    public TextView contentText;
    public TextView blackContentText;
    public TextView createButton;
    public TextView blackCreateButton;
    public View dividerView;

    public AlbumCreateTitleView(Context context) {
        super(context);
        initView(context);
    }

    public AlbumCreateTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AlbumCreateTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout to this LinearLayout and returns
        // this view, so the lookups search the children just added.
        View titleView = View.inflate(context, R.layout.item_create_album_title, this);
        topHeadBg = titleView.findViewById(R.id.album_title_top_head_bg);
        backButton = titleView.findViewById(R.id.album_title_back);
        blackBackButton = titleView.findViewById(R.id.album_title_back_black);
        contentText = titleView.findViewById(R.id.album_title_content);
        blackContentText = titleView.findViewById(R.id.album_title_content_black);
        createButton = titleView.findViewById(R.id.album_title_create_btn);
        blackCreateButton = titleView.findViewById(R.id.album_title_create_btn_black);
        dividerView = titleView.findViewById(R.id.album_title_view_divi);
    }
}
