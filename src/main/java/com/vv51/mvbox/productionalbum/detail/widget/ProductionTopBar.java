/*
 * Title bar for the work collection detail page: it inflates its layout into itself, forwards back
 * and more taps to a TopBarClickListener, and exposes setters the host uses to restyle it. The
 * title is written into two overlapping TextViews, one black and one white, and
 * setHideTitleTextView picks which one is shown. The back and more icons have black and white
 * variants, the background's alpha can be set and a divider line can be toggled, so a host can
 * switch between two looks as its state changes. The listener is cleared on detach.
 */
package com.vv51.mvbox.productionalbum.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.R;

import worktype.WorkTypeUtil;

/**
 * 作品详情页的title层的自定义view
 */
public class ProductionTopBar extends RelativeLayout {
    private View titleBackground;
    private LargeTouchImageView backButton;                 // 返回键
    private ImageView moreButton;                     // 更多
    private TopBarClickListener clickListener;              // 回调
    private TextView blackTitleText;
    private TextView whiteTitleText;
    private View cutLine;

    public ProductionTopBar(Context context) {
        super(context);
        initView(context);
    }

    public ProductionTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductionTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 初始化布局
     *
     * @param context 上下文
     */
    private void initView(Context context) {

        // Attached to this bar, so findViewById on the bar and on the inflated root find the same
        // children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.topbar_production_album, this, true);

        titleBackground = inflate.findViewById(R.id.album_title_top_head_bg);

        backButton =  inflate.findViewById(R.id.iv_back);
        backButton.setOnClickListener(v -> onBackButtonClick(v));
        moreButton =  findViewById(R.id.iv_more_production_album);
        moreButton.setOnClickListener(v -> onMoreButtonClick(v));

        blackTitleText =  inflate.findViewById(R.id.tv_title_production_album_type_black);
        whiteTitleText =  inflate.findViewById(R.id.tv_title_production_album_type_white);
        cutLine = inflate.findViewById(R.id.cut_line);

    }

    private void onBackButtonClick(View view) {
        if (clickListener != null) {
            clickListener.onBackClick();
        }
    }

    /**
     * 右侧菜单按钮的点击事件回调
     */
    private void onMoreButtonClick(View view) {
        if (clickListener != null) {
            clickListener.onMoreClick();
        }
    }

    /**
     * Only the bean's name reaches the view, as the text of both titles.
     */
    public void bind(WorkCollectionListBean bean) {
        WorkTypeUtil.convertType(bean.getType());
        setTitleTextView(bean.getName());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener on detach makes later back and more taps no-ops until a listener
        // is set again.
        if (clickListener != null) {
            clickListener = null;
        }
    }

    public void setBackgroundAlpha(float alpha) {
        if(titleBackground == null){
            return;
        }
        // View alpha runs from 0, fully transparent, to 1, opaque; only the background view fades,
        // not the icons or titles.
        titleBackground.setAlpha(alpha);
    }

    public void setBlackBackImg(){
        if(backButton == null){
            return;
        }
        backButton.setImageDrawable(ResourceUtil.getDrawable(R.drawable.global_title_back));
    }

    public void setBlackMore(){
        if(moreButton == null){
            return;
        }
        moreButton.setImageDrawable(ResourceUtil.getDrawable(R.drawable.global_title_more));
    }

    public void setCutLineVisibility(boolean visible){
        if(cutLine == null){
            return;
        }
        // GONE rather than INVISIBLE, so a hidden line takes no space in the layout.
        if(visible){
            cutLine.setVisibility(VISIBLE);
        }else{
            cutLine.setVisibility(GONE);
        }
    }

    public void setHideTitleTextView(boolean isHide){
        // true shows the black title and hides the white one; false does the opposite, so exactly
        // one of them is visible.
        if(isHide){
            blackTitleText.setVisibility(VISIBLE);
            whiteTitleText.setVisibility(GONE);
        }else{
            blackTitleText.setVisibility(GONE);
            whiteTitleText.setVisibility(VISIBLE);
        }
    }

    public void setMoreVisibility(boolean visible){
        if(visible){
            moreButton.setVisibility(VISIBLE);
        }else{
            moreButton.setVisibility(GONE);
        }
    }

    public void setOnProductionTopBarClickListener(TopBarClickListener listener) {
        this.clickListener = listener;
    }

    public void setTitleTextView(String title){
        // Both copies get the same text, so switching with setHideTitleTextView never shows an old
        // title.
        blackTitleText.setText(title);
        whiteTitleText.setText(title);
    }

    public void setWhiteBackImg(){
        if(backButton == null){
            return;
        }
        backButton.setImageDrawable(ResourceUtil.getDrawable(R.drawable.global_back_white));
    }

    public void setWhiteMore(){
        if(moreButton == null){
            return;
        }
        moreButton.setImageDrawable(ResourceUtil.getDrawable(R.drawable.global_title_more_white));
    }

    public interface TopBarClickListener {
        void onBackClick();                 // 返回键的回调

        void onMoreClick();                 // 右侧菜单按钮的点击回调
    }

}
