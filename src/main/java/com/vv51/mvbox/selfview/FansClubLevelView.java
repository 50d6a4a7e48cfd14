/*
 * A badge showing a fan club's logo, level number and name. Its background, logo, name shadow
 * colour and start padding depend on a show type. setData handles the colour types NORMAL and TOP,
 * while setDataWithGrayStatus also handles the gray types GRAY and TOP_GRAY. The FansBrandInfo
 * overloads hide the view for null; otherwise they pass the name, the level and either getShowType
 * or getShowTypeNew to the field-based versions. A level of 0 or an unhandled type hides the view.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.master.proto.rsp.FansBrandInfo;

public class FansClubLevelView extends ConstraintLayout {

    /**
     * Show type codes. NONE, and any value outside the range each method accepts, hides the badge.
     */
    private static final int NONE = 0;

    private static final int NORMAL = 1;

    private static final int TOP = 2;

    private static final int GRAY = 3;

    private static final int TOP_GRAY = 4;

    private ImageView mFansIv;

    private TextView mFansNumTv;

    private TextView mFansNameTv;

    public FansClubLevelView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FansClubLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Converts dp to px with the application context rather than this view's context.
     */
    private int dip2px(float dpValue) {
        return DensityUtil.dip2px(VVApplication.getApplicationLike(), dpValue);
    }

    private void init(Context context) {
        // Inflates the layout into this view and keeps references to the logo, number and name
        // children used by both setters.
        LayoutInflater.from(context).inflate(R.layout.view_fans_club_level, this, true);
        mFansIv = findViewById(R.id.iv_fans_club_level);
        mFansNumTv = findViewById(R.id.tv_fans_club_level_num);
        mFansNameTv = findViewById(R.id.tv_fans_club_level_name);
    }

    public void setData(FansBrandInfo d) {
        if (d == null) {
            setVisibility(GONE);
        } else {
            setData(d.getName(), d.getLoveLevel(), d.getShowType());
        }
    }

    public void setDataWithGrayStatus(FansBrandInfo d) {
        if (d == null) {
            setVisibility(GONE);
        } else {
            setDataWithGrayStatus(d.getName(), d.getLoveLevel(), d.getShowTypeNew());
        }
    }

    public void setData(String fansName, int level, int showType) {
        // Only NORMAL and TOP are shown here, so GRAY and TOP_GRAY hide the badge.
        if (showType != NORMAL && showType != TOP) {
            setVisibility(GONE);
            return;
        }
        if (level == 0) {
            setVisibility(GONE);
            return;
        }
        // The defaults are the NORMAL yellow and orange look. TOP overrides the shadow, background
        // and logo but keeps a start padding of 0. For example, type 2 at level 5 shows the red
        // background, the red logo and "5".
        int padStart = 0;
        int padEnd = dip2px(4);
        int padNameStart = dip2px(1f);
        int shadowColor = ResourceUtil.getColor(R.color.color_5e7a4d1a);
        int bgResourceId = R.drawable.selector_fans_club_level_yellow_bg;
        int logoDrawableId = R.drawable.ui_live_fangroup_icon_grade_nor_orange;

        if (showType == NORMAL) {
            padStart = dip2px(2.5f);
        } else if (showType == TOP) {
            shadowColor = ResourceUtil.getColor(R.color.color_5e5e192a);
            bgResourceId = R.drawable.selector_fans_club_level_red_bg;
            logoDrawableId = R.drawable.ui_live_fangroup_icon_grade_nor_red;
        }

        // Set visible again because an earlier call with invalid data may have hidden this reused
        // view.
        setVisibility(VISIBLE);
        setBackgroundResource(bgResourceId);
        mFansIv.setImageResource(logoDrawableId);
        mFansNumTv.setText(String.valueOf(level));
        mFansNameTv.setPadding(padNameStart, 0, 0, 0);
        mFansNameTv.setShadowLayer(0.5f, 0, 0.25f, shadowColor);
        mFansNameTv.setText(fansName);
        setPadding(padStart, 0, padEnd, 0);
    }

    public void setDataWithGrayStatus(String fansName, int level, int showType) {
        // Accepts types 1 through 4, from NORMAL to TOP_GRAY.
        if (showType >= NORMAL && showType <= TOP_GRAY) {
            if (level == 0) {
                setVisibility(GONE);
                return;
            }
            int padStart = 0;
            int padEnd = dip2px(4);
            int padNameStart = dip2px(1f);
            int shadowColor = ResourceUtil.getColor(R.color.color_5e7a4d1a);
            int bgResourceId = R.drawable.selector_fans_club_level_yellow_bg;
            int logoDrawableId = R.drawable.ui_live_fangroup_icon_grade_nor_orange;

            if (showType == NORMAL) {
                padStart = dip2px(2.5f);
            } else if (showType == TOP) {
                shadowColor = ResourceUtil.getColor(R.color.color_5e5e192a);
                bgResourceId = R.drawable.selector_fans_club_level_red_bg;
                logoDrawableId = R.drawable.ui_live_fangroup_icon_grade_nor_red;
            } else if (showType == GRAY) {
                padStart = dip2px(2.5f);
                shadowColor = ResourceUtil.getColor(R.color.color_00ffffff);
                bgResourceId = R.drawable.selector_fans_club_level_gray_bg;
                logoDrawableId = R.drawable.ui_fansgroup_icon_grade_nor_gray;

            } else {
                shadowColor = ResourceUtil.getColor(R.color.color_00ffffff);
                bgResourceId = R.drawable.selector_fans_club_level_gray_bg;
                logoDrawableId = R.drawable.ui_fansgroup_icon_grade_nor_top_gray;
            }

            setVisibility(VISIBLE);
            setBackgroundResource(bgResourceId);
            mFansIv.setImageResource(logoDrawableId);
            mFansNumTv.setText(String.valueOf(level));
            mFansNameTv.setPadding(padNameStart, 0, 0, 0);
            mFansNameTv.setShadowLayer(0.5f, 0, 0.25f, shadowColor);
            mFansNameTv.setText(fansName);
            setPadding(padStart, 0, padEnd, 0);
        } else {
            setVisibility(GONE);
        }
    }

}
