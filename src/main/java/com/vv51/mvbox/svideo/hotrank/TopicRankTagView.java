/*
 * Reuses HotRankTagView's layout to show a topic's place in a rank list. bindTopic finds the topic
 * by id, picks a title from the rank type and shows the topic name where the play count would go.
 * Positions here are zero-based list indexes, not one-based ranks. The constructor limits the name
 * to one ellipsized line.
 */
package com.vv51.mvbox.svideo.hotrank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.repository.entities.TopicRank;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

import display.DensityUtils;

import java.util.Arrays;
import java.util.List;

import com.vv51.mvbox.repository.entities.RankInfo;

public class TopicRankTagView extends HotRankTagView {
    public TopicRankTagView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The position is a zero-based index. Positions 0 to 9 have an icon and get square left
     * corners, and any higher position gets all corners rounded.
     */
    private Drawable createBackground(@IntRange(from = 0) int position) {
        int radius = DensityUtils.dp2px(getContext(), 4.0f);

        float[] radii;
        if (position < rankIcons.length) {
            radii = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
        } else {
            radii = new float[8];
            Arrays.fill(radii, radius);
        }
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(ResourceUtil.getColor(R.color.color_96000000));
        return shapeDrawable;
    }

    /**
     * A type of 1 gives the hot-topic title and 2 gives the challenge title. Every other value
     * falls back to the same-city title.
     */
    private String getRankTitle(int topicType) {
        if (topicType == 1) {
            return ResourceUtil.getString(R.string.hot_topic_rank);
        } else if (topicType == 2) {
            return ResourceUtil.getString(R.string.challenge_rank);
        } else {
            return ResourceUtil.getString(R.string.same_city_rank);
        }
    }

    /**
     * Scans the list in order and returns the first record whose id matches, paired with its
     * index. It returns null when there is no match or the list is empty.
     */
    private Pair2<Integer, TopicRank> findTopicRank(long topicId, List<TopicRank> records) {
        for (int i = 0; i < records.size(); i++) {
            TopicRank record = records.get(i);
            if (topicId == record.getTopicId()) {
                Pair2<Integer, TopicRank> result = new Pair2<>();
                result.set(i, record);
                return result;
            }
        }
        return null;
    }

    public void bindTopic(long topicId, RankInfo rankInfo) {
        Pair2<Integer, TopicRank> rankDetail = findTopicRank(topicId, rankInfo.getRankList());
        // An unknown topic leaves the view showing whatever it was last bound to.
        if (rankDetail == null) return;
        TopicRank topicRank = rankDetail.getSecond();
        int position = rankDetail.getFirst();
        String prefix = getRankTitle(rankInfo.getRankType());
        // Position 12 gives the text "TOP13 " followed by the title and hides the icon. Position 0
        // shows only the title together with rankIcons[0].
        if(position >= rankIcons.length) {
            rankImage.setVisibility(GONE);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("TOP");
            stringBuilder.append(position + 1);
            stringBuilder.append(" ");
            stringBuilder.append(prefix);
            String rankRecordStr = stringBuilder.toString();
            rankText.setText(rankRecordStr);
            rankText.setPadding(DensityUtils.dp2px(getContext(), 8), rankText.getPaddingTop(),
                    rankText.getPaddingRight(), rankText.getPaddingBottom());
        } else {
            rankText.setText(prefix);
            rankText.setPadding(DensityUtils.dp2px(getContext(), 4), rankText.getPaddingTop(),
                    rankText.getPaddingRight(), rankText.getPaddingBottom());
            rankImage.setVisibility(VISIBLE);
            rankImage.setImageResource(rankIcons[position]);
        }
        numText.setText(topicRank.getName());
        bgView.setBackground(createBackground(position));
    }

    public TopicRankTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicRankTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The name text now shows a topic name instead of a play count, so it is kept to one line
        // and cut with an ellipsis past 192dp.
        numText.setSingleLine(true);
        numText.setMaxLines(1);
        numText.setEllipsize(TextUtils.TruncateAt.END);
        numText.setMaxWidth(DensityUtil2.dp2px(getContext(), 192));
    }
}
