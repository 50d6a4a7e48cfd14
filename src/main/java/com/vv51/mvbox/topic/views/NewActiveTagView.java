/*
 * Shows a clickable activity banner. setActive supplies a URL, an image and a caption, and
 * clicking the banner's root opens that URL in WebPageActivity once the checks in onActiveClick
 * pass. The background and text color can be restyled, and setIntercepted makes this frame take
 * over touches from its children.
 */
package com.vv51.mvbox.topic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import playcheck.PlayPermission;

public class NewActiveTagView extends FrameLayout {
    private View rootView;
    private BaseSimpleDrawee activeImage;
    private TextView contentText;

    private String activeUrl;
    /**
     * When true, onInterceptTouchEvent claims each touch event for this frame.
     */
    private boolean intercepted;

    /**
     * The shorter constructors delegate to the three-argument one with default style 0, so
     * initView runs exactly once.
     */
    public NewActiveTagView(@NonNull Context context) {
        this(context, null);
    }

    public NewActiveTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewActiveTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_new_year_active_tag, this);
        rootView = findViewById(R.id.ll_new_year_active_root);
        activeImage = findViewById(R.id.bsd_new_year_active);
        activeImage.setIsNeedUpdateLayoutPara(true);
        contentText = findViewById(R.id.tv_new_year_active_content);

        // The click listener sits on the inner root view, not on this frame.
        rootView.setOnClickListener(v -> onActiveClick(v));
    }

    /**
     * Opens the page only when there is a network (PlayPermission), a URL was set through setActive, and this
     * is not a fast repeat click. Otherwise the click does nothing.
     */
    private void onActiveClick(View v) {

        if (!PlayPermission.canPlay()) return;

        if (StringUtils.isEmpty(activeUrl)) return;
        if (DensityUtil.isFastDoubleClick()) return;
        WebPageActivity.openWebPageByUrl(rootView.getContext(), activeUrl, "");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the flag is set, each event seen here is fed to this frame's own onTouchEvent and
        // then claimed, so child views, including the clickable root, don't get it.
        if (intercepted){
            onTouchEvent(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Nothing is validated. A null or empty activeUrl makes clicks do nothing, and the image is
     * loaded from imageRes as a URI string.
     */
    public void setActive(String activeUrl, String imageRes, String content){
        this.activeUrl = activeUrl;
        activeImage.setImageURI(imageRes);
        contentText.setText(content);
    }

    public void setActiveBackground(@DrawableRes int resId){
        rootView.setBackgroundResource(resId);
    }

    public void setActiveTextColor(@ColorInt int textColor){
        contentText.setTextColor(textColor);
    }

    public void setIntercepted(boolean intercepted){
        this.intercepted = intercepted;
    }

}
