/*
 * Gson bean that builds an avatar item: a RelativeLayout sized from size_width and size_height,
 * holding the head image loaded from headUrl and a badge. The container's LinearLayout params
 * always align it to the bottom of the row. The badge is pinned to the bottom-right corner at a
 * fixed 13dp when nobilityCode is non-empty.
 */
package com.vv51.mvbox.vvlive.utils.BannerAnalysis;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;

import java.lang.reflect.Type;

public class HeadImageViewBean extends AbstractBaseBean {
    public String nobilityCode;

    public String headUrl;
    public String userId;
    public int isCycle;
    public int size_width;
    public int size_height;

    public OutLine outLine;

    private RelativeLayout.LayoutParams getHeadLayoutParmas() {
        // Same halved size as the container, so the head fills it: a size_width of 60 gives 30dp.
        int width = getSize(size_width);
        int height = getSize(size_height);
        return new RelativeLayout.LayoutParams(width, height);
    }

    private RelativeLayout.LayoutParams getNobilityViewLayoutParams() {
        // Fixed 13dp square, independent of the avatar size.
        int width = DensityUtil.dipToPx(context, 13f);
        int height = DensityUtil.dipToPx(context, 13f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        return layoutParams;
    }

    private LinearLayout.LayoutParams getViewGroupLayoutParams() {
        int width = getSize(size_width);
        int height = getSize(size_height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        // Unlike the base setMargin, gravity here is BOTTOM even when marginBottom is unset, and
        // no translation is applied.
        layoutParams.gravity = Gravity.BOTTOM;
        /*如果底部间距没有数据,默认为0,为了对齐, 应该为0 , 而不是居中*/
        if (marginBottom == -1f) layoutParams.bottomMargin = 0;
        else layoutParams.bottomMargin = getSize(marginBottom);
        layoutParams.leftMargin = getSize(marginLeft);
        layoutParams.rightMargin = getSize(marginRight);
        return layoutParams;
    }

    @Override
    public View getView(Context context) {
        this.context = context;

        // The head is added before the badge, so the badge draws on top of it.
        RelativeLayout viewGroup = new RelativeLayout(context);
        viewGroup.setLayoutParams(getViewGroupLayoutParams());

        // 头像
        viewGroup.addView(getHeadView());
        viewGroup.addView(getNobilityView());
        return viewGroup;
    }

    private BaseSimpleDrawee getHeadView() {
        BaseSimpleDrawee headView = new BaseSimpleDrawee(context);
        // headUrl goes to the drawee as given, with no URL rewriting.
        headView.setImageURI(headUrl);
        headView.setLayoutParams(getHeadLayoutParmas());
        return headView;
    }

    /**
     * nobilityCode may be null. When it is null or empty, the badge keeps the default layout params
     * that RelativeLayout supplies on addView.
     */
    private BaseSimpleDrawee getNobilityView() {
        BaseSimpleDrawee view = new BaseSimpleDrawee(context);
        if (nobilityCode != null && !nobilityCode.equals("")) {
            view.setLayoutParams(getNobilityViewLayoutParams());
        }
        return view;
    }

    /**
     * Type token used by BannerAnalysisUtil's Gson parse.
     */
    public static Type getType() {
        return new TypeToken<HeadImageViewBean>() {
        }.getType();
    }
}
