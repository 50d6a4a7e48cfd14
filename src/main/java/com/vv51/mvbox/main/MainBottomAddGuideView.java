/*
 * Guide view that inflates the add-guide layout into itself. For GuideViewContract it reports its
 * TextView as the close view and itself as the description view, and it lets callers set the text
 * shown.
 */
package com.vv51.mvbox.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import guide.GuideViewContract;

import com.vv51.mvbox.R;

public class MainBottomAddGuideView extends LinearLayout implements GuideViewContract {

    private TextView guideText;

    public MainBottomAddGuideView(Context context) {
        super(context);
        initView();
    }

    public MainBottomAddGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainBottomAddGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_add_guide_view, this);
        guideText = (TextView) findViewById(R.id.bottom_add_guide_text);
    }

    /**
     * The same TextView whose text setGuideText changes also serves as the close view.
     */
    @Override
    public View getGuideCloseView() {
        return guideText;
    }

    @Override
    public View getGuideDescView() {
        return this;
    }

    /**
     * Works right after construction, since every constructor runs initView before returning.
     */
    public void setGuideText(String str){
        guideText.setText(str);
    }
}
