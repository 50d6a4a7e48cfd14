/*
 * Supplies rows for a vertical rotation widget from a list of RankItem entries. Each row shows the
 * item text plus an optional ranking suffix and forwards taps to the listener. setItems replaces
 * the contents by copying into the adapter's own list.
 */
package com.vv51.mvbox.feedpage.svideo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.selfview.verticalrotation.BaseVerticalRotationViewAdapter;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 榜单入口轮播适配器
 */
public class RankEntranceRotationAdapter extends BaseVerticalRotationViewAdapter {

    private final List<RankItem> items = new ArrayList<>();
    private final Context context;
    private OnItemClickListener listener;

    public RankEntranceRotationAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<RankItem> newItems) {
        items.clear();
        // The entries are copied, so later changes to the caller's list are not seen here.
        items.addAll(newItems);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getId() {
        // Returns 0 for every adapter.
        return 0;
    }

    @Override
    public View getView(int position) {
        // A new row is inflated on every call; no view is reused.
        View view = View.inflate(context, R.layout.item_svideo_rank_entrance, null);
        TextView textView = view.findViewById(R.id.tv_small_video_rank_entrance);
        RankItem rankItem = items.get(position);
        StringBuilder sb = new StringBuilder(rankItem.getText());
        // Same rule as the view holder's rank text. Ranking 3 appends the formatted value, while 0
        // or below shows the text alone.
        if (rankItem.getRanking() > 0) {
            sb.append(ResourceUtil.formatString(R.string.ranking_value, rankItem.getRanking()));
        }
        textView.setText(sb.toString());
        view.setOnClickListener(v -> onItemClick(rankItem, v));
        return view;
    }

    private void onItemClick(RankItem item, View view) {
        // Taps made before a listener is set are ignored.
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(RankItem item);
    }

    /**
     * Holds one row's label and rank. ranking starts at 0, so no suffix appears until setRanking
     * gives a positive value.
     */
    public static class RankItem {

        private String text;
        private int ranking;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getRanking() {
            return ranking;
        }
    }
}
