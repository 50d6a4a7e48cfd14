/*
 * Two-dot page indicator: it inflates item_dot_cursor into itself, paints both dots, and tracks
 * which dot currently has the selected drawable. Callers move the highlight with
 * setCuresorPosition and toggle the whole indicator with show and hide.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DrawableUtils;

public class DotsView extends RelativeLayout {


    private View m_contentView;
    /**
     * Construction casts the given context to BaseFragmentActivity, so the view can only be
     * created with such an activity as its context.
     */
    private BaseFragmentActivity mContext;
    private int m_iCurrentPosition; //当前滑动的位置
    /**
     * The dot that last got the selected drawable, so the next move can reset it without touching
     * the other dot.
     */
    private ImageView m_iCurrentSelectedDot;

    private ImageView iv_firstDot;
    private ImageView iv_secondDot;

    public DotsView(Context context) {
        this(context,null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = (BaseFragmentActivity) context;
        // Inflating with this view as root and attaching returns this view, so m_contentView is
        // the DotsView itself and hide/show change its own visibility.
        m_contentView = LayoutInflater.from(mContext).inflate(R.layout.item_dot_cursor, this);
        initView();
    }

    private void initView() {
        iv_firstDot = (ImageView) findViewById(R.id.iv_firstDot);
        DrawableUtils.setDrawable(getContext(),iv_firstDot, R.drawable.dot_normal);
        iv_secondDot = (ImageView) findViewById(R.id.iv_secondDot);
        DrawableUtils.setDrawable(getContext(),iv_secondDot, R.drawable.dot_selected);
        // At start the second dot is selected.
        m_iCurrentSelectedDot = iv_secondDot;
    }

    public void hide(){
        m_contentView.setVisibility(INVISIBLE);
    }

    /**
     * 游标的移动
     */
    public void setCuresorPosition(int position){

        // The old highlight is cleared first. For a position other than 0 or 1, neither dot ends
        // up selected and the tracked dot stays the old one.
        DrawableUtils.setDrawable(getContext(),m_iCurrentSelectedDot,R.drawable.dot_normal);
        switch (position){
            case 0:
                DrawableUtils.setDrawable(getContext(),iv_firstDot,R.drawable.dot_selected);
                m_iCurrentSelectedDot = iv_firstDot;
                break;
            case 1:
                DrawableUtils.setDrawable(getContext(),iv_secondDot,R.drawable.dot_selected);
                m_iCurrentSelectedDot = iv_secondDot;
                break;

            default:
                break;
        }

    }





    public void show(){
        m_contentView.setVisibility(VISIBLE);
    }
}
