/*
 * Shows quick-reply entries in a RecyclerView, one row per bean with an image and a title, and
 * reports taps as the bean's content and quick type. setData swaps in a list and redraws;
 * onBindViewHolder hands each bean to a QuickHolder, which stores it as the row's tag. The single
 * click handler reads that tag back and forwards content and quick type to the ItemOnClick
 * listener, when one is set.
 */
package com.vv51.mvbox.selfview.inputbox.quickcomment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.QuickCommentRsp;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.List;

/**
 * @Description 快捷回复
 */
public class QuickCommentAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private ItemOnClick m_ItemOnClick;
    private List<QuickCommentRsp.QuickCommentBean> m_DataList;
    /**
     * Holds only the row inflated most recently, since each onCreateViewHolder call overwrites it.
     */
    private View m_root;

    /**
     * Returns null when no list is set or the position is at or past the end of the list.
     */
    private QuickCommentRsp.QuickCommentBean getItem(int position) {
        if (m_DataList != null && position < m_DataList.size()) {
            return m_DataList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return null == m_DataList ? 0 : m_DataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuickHolder logHolder = (QuickHolder) holder;
        logHolder.updateView(getItem(position));
    }

    /**
     * Finds the tapped bean through the row tag set in updateView; with no listener set, or no tag
     * on the row, the click does nothing.
     */
    @Override
    public void onClick(View v) {
        if (m_ItemOnClick != null) {
            QuickCommentRsp.QuickCommentBean bean = null;
            if (v.getTag() != null) {
                bean = (QuickCommentRsp.QuickCommentBean) v.getTag();
            }

            if (bean != null) {
                m_ItemOnClick.onItemOnClick(bean.getContent(), bean.getQuickType());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        m_root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_comment, parent, false);
        // The adapter itself listens on every row, so one onClick serves all rows and tells them
        // apart only by their tags.
        m_root.setOnClickListener(this);
        return new QuickHolder(m_root);
    }

    /**
     * Keeps the caller's list reference as given and redraws all rows; passing null makes the item
     * count 0.
     */
    public void setData(List<QuickCommentRsp.QuickCommentBean> data) {
        m_DataList = data;
        notifyDataSetChanged();
    }

    public void setItemOnClick(ItemOnClick listener) {
        m_ItemOnClick = listener;
    }

    public class QuickHolder extends RecyclerView.ViewHolder {
        private final BaseSimpleDrawee bd_quick_comment_icon;
        private final TextView tv_quick_comment_content;

        public QuickHolder(@NonNull View itemView) {
            super(itemView);
            bd_quick_comment_icon = itemView.findViewById(R.id.bd_quick_comment_icon);
            tv_quick_comment_content = itemView.findViewById(R.id.tv_quick_comment_content);
        }

        public void updateView(QuickCommentRsp.QuickCommentBean bean) {

            // 设置item
            itemView.setTag(bean);

            // 设置图片
            FrescoImageLoader.loadImage(bd_quick_comment_icon, bean.getPicture());

            // 设置文字
            tv_quick_comment_content.setText(bean.getTitle());
        }
    }

    /**
     * Called with the tapped bean's content and quick type.
     */
    public interface ItemOnClick {
        void onItemOnClick(String content, int quickType);
    }
}
