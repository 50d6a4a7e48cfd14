/*
 * Shows a hot-rank badge made of a rank label, an optional medal icon and a play count. The
 * constructor inflates the layout and binds the child views, and setInfo then fills them. Ranks 1
 * to 10 show an icon and a background whose left corners are square. Any other rank hides the
 * icon, shows text in its place and uses a background with all four corners rounded.
 */
package com.vv51.mvbox.svideo.hotrank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.util.StringUtils;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

import display.DensityUtils;

import java.util.Arrays;

public class HotRankTagView extends FrameLayout {
    /**
     * There are ten icons, indexed by rank minus 1. The array length sets which ranks get an icon,
     * and the subclass uses it as well.
     */
    protected final int[] rankIcons = {
            R.drawable.ui_video_hotlist_img_topone_nor, R.drawable.ui_video_hotlist_img_toptwo_nor, R.drawable.ui_video_hotlist_img_topthree_nor, R.drawable.ui_video_hotlist_img_topfour_nor,
            R.drawable.ui_video_hotlist_img_topfive_nor, R.drawable.ui_video_hotlist_img_topsix_nor, R.drawable.ui_video_hotlist_img_topseven_nor, R.drawable.ui_video_hotlist_img_topeight_nor,
            R.drawable.ui_video_hotlist_img_topnine_nor, R.drawable.ui_video_hotlist_img_topten_nor
    };
    protected ImageView rankImage;
    protected TextView rankText;
    protected TextView numText;
    protected View bgView;

    public HotRankTagView(@NonNull Context context) {
        this(context, null);
    }

    private Drawable createBackground(int rank) {
        int radius = DensityUtils.dp2px(getContext(), 4.0f);

        float[] radii;
        // RoundRectShape takes eight values, an x and y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left. Ranks without an icon get 4dp on every
        // corner. Ranks with an icon get zeros on both left corners.
        if (rank < 1 || rank > rankIcons.length) {
            radii = new float[8];
            Arrays.fill(radii, radius);
        } else {
            radii = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
        }
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(ResourceUtil.getColor(R.color.color_96000000));
        return shapeDrawable;
    }

    /**
     * Rank 3 shown for today uses the format string ending in _2, filled with only the date word,
     * puts 4dp of left padding on the text and shows rankIcons[2]. Rank 15 instead passes "TOP15"
     * and the date word to the format ending in _1, uses 8dp of padding and hides the icon. A
     * topicType of 1 chooses the hot strings, and any other value chooses the create strings.
     */
    public void setInfo(@IntRange(from = 1) int rank, long playNum, int topicType, boolean today) {
        String rankDateStr = ResourceUtil.getString(today ? R.string.home_hot_rank_today : R.string.home_hot_rank_yesterday);
        String rankInfoStr;
        if (rank >= 1 && rank <= rankIcons.length) {
            String format = ResourceUtil.getString(topicType == 1 ? R.string.small_video_hot_rank_text_2 : R.string.small_video_create_rank_text_2);
            rankInfoStr = StringFormatUtil.format(format, rankDateStr);
            rankText.setPadding(DensityUtils.dp2px(getContext(), 4), rankText.getPaddingTop(),
                    rankText.getPaddingRight(), rankText.getPaddingBottom());
            rankImage.setVisibility(VISIBLE);
            rankImage.setImageResource(rankIcons[rank - 1]);
        } else {
            String format = ResourceUtil.getString(topicType == 1 ? R.string.small_video_hot_rank_text_1 : R.string.small_video_create_rank_text_1);
            // A rank below 1 passes an empty string where the TOP label would go.
            rankInfoStr = StringFormatUtil.format(format, rank < 1 ? "" : "TOP"+rank, rankDateStr);
            rankText.setPadding(DensityUtils.dp2px(getContext(), 8), rankText.getPaddingTop(),
                    rankText.getPaddingRight(), rankText.getPaddingBottom());
            rankImage.setVisibility(GONE);
        }
        numText.setText(StringUtils.formatPlayCount(playNum));
        rankText.setText(rankInfoStr);
        bgView.setBackground(createBackground(rank));
    }

    public HotRankTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotRankTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view. If it lacks any of the four ids, findViewById
        // returns null and setInfo would then throw.
        LayoutInflater.from(context).inflate(R.layout.view_hot_rank_tag, this);
        rankImage = findViewById(R.id.iv);
        rankText = findViewById(R.id.tv);
        numText = findViewById(R.id.tv_num);
        bgView = findViewById(R.id.view_bg);
    }
}
