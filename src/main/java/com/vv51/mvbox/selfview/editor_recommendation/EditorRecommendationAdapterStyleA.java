/*
 * Binds an EditorRecommendationBean to a card with a headline area (big image, title, time) and a
 * list of sub-item rows, one for each sub-message. Rows are inflated only when the list grows,
 * kept for reuse, and hidden when they are surplus. The headline and each row get the tags and
 * listeners that the base class's click and long-click handlers rely on. The card is hidden when
 * the sub-message list is null or empty.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.society.editor_recommendation.EditorRecommendationBean;
import com.vv51.mvbox.society.editor_recommendation.IEditorRecommendationBean;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class EditorRecommendationAdapterStyleA extends EditorRecommendationAdapterBaseStyle {

    /**
     * These two lists are parallel, so index i holds the same row's view and its holder. Both only
     * ever grow.
     */
    private final List<View> m_lstViews = new ArrayList<>();
    private final List<ItemViewHolder> m_lstItemViewHolders = new ArrayList<>();
    private EditorRecommendationBean m_Bean;

    private LinearLayout m_llContent;
    private LinearLayout mContentListLl;
    private RelativeLayout m_rlTopContent;
    private TextView m_tvTime;
    private BaseSimpleDrawee m_ivToImage;
    private TextView m_tvTopContent;
    public EditorRecommendationAdapterStyleA(View view, Context context) {
        super(view, context);
        initView();
    }
    
    private void initView() {
        m_llContent = (LinearLayout) findViewById(R.id.ll_social_editor_cotent);
        mContentListLl = (LinearLayout)findViewById(R.id.ll_social_editor_content_list);
        // The content background drawable is set once here rather than on every refresh.
        DrawableUtils.setBackground(m_Context, m_llContent, R.drawable.social_item_newspaper_recycler_view_bg);
        m_rlTopContent = (RelativeLayout) findViewById(R.id.rl_social_editor_topcontent);
        m_tvTime = (TextView) findViewById(R.id.tv_social_editor_time);
        m_ivToImage = (BaseSimpleDrawee) findViewById(R.id.iv_social_editor_topimage);
        m_tvTopContent = (TextView) findViewById(R.id.tv_social_editor_topcontent);
    }
    
    @Override
    public View getRootView(View view) {
        // The card's root is this child of the given view. The base class's visibility changes
        // apply to it.
        return view.findViewById(R.id.ll_social_editor_rootview);
    }

    @Override
    public void refresh(IEditorRecommendationBean bean) {
        // Any bean that is not an EditorRecommendationBean fails this cast with a
        // ClassCastException.
        m_Bean = (EditorRecommendationBean)bean;
        if(m_Bean.getSubMessage() != null) {
            if (m_Bean.getSubMessage().size() == 0) {//没有子内容隐藏自己
                m_vRoot.setVisibility(View.GONE);
                return;
            }else {
                refresh();
            }
        }else {
            // A null sub-message list hides the card in the same way as an empty one.
            m_vRoot.setVisibility(View.GONE);
        }
    }
    
    private void refresh() {
        int iShowCount = m_Bean.getSubMessage().size();
        // Only the missing rows are inflated. With 2 rows and 5 sub-messages, 3 are added; if a
        // later bean has 3, rows 3 and 4 become GONE.
        if(m_lstViews.size() < iShowCount) {
           for(int i = m_lstViews.size(); i < iShowCount; i++) {
                // Inflating with the parent but attachToRoot false gives correct layout params.
                // The explicit addView then attaches each row exactly once.
                View view = LayoutInflater.from(m_Context).inflate(R.layout.item_editor_recommendation_sub, mContentListLl, false);
                mContentListLl.addView(view);
                m_lstViews.add(view);
                ItemViewHolder holder = new ItemViewHolder();
                holder.init(view);
                m_lstItemViewHolders.add(holder);
            }
        }
        for(int i = 0; i < m_lstViews.size(); i++) {
            m_lstViews.get(i).setVisibility(i < iShowCount ? View.VISIBLE : View.GONE);
        }
        // The card is made visible again because an earlier bean with no sub-messages may have
        // hidden it.
        m_vRoot.setVisibility(View.VISIBLE);
        m_rlTopContent.setTag(R.id.tag_social_editor_title, m_Bean.getTitle());
        m_rlTopContent.setTag(R.id.tag_social_editor_url, m_Bean.getMessageUrl());
        // The click listener reads this tag back as an Integer.
        m_rlTopContent.setTag(R.id.tag_social_editor_urlType, m_Bean.getUrlType());
        m_rlTopContent.setTag(R.id.tag_social_editor_msgid, m_Bean.getMessageID());
        m_rlTopContent.setOnClickListener(m_OnClickListener);
        m_rlTopContent.setOnLongClickListener(m_OnLongClickListener);
        m_ivToImage.setTag(R.id.tag_source, "editorrecommend_a");
        m_ivToImage.setTag(R.id.tag_id, m_Bean.getTitle());
        FrescoImageLoader.loadImage(m_ivToImage, m_Bean.getPicture(), PictureSizeFormatUtil.PictureResolution.BIG_IMG);
        m_tvTopContent.setText(m_Bean.getTitle());
        m_tvTime.setText(DateTimeUtil.formatTime(m_Bean.getCreateTime()));
        // The count equals the list size, and the growth loop above has already made at least that
        // many holders.
        refreshItemView(iShowCount);
    }
    
    private void refreshItemView(int iCount) {
        List<EditorRecommendationBean.EditorRecommendationItemBean> list = m_Bean.getSubMessage();
        for(int i = 0; i < iCount; i++) {
            ItemViewHolder holder = m_lstItemViewHolders.get(i);
            EditorRecommendationBean.EditorRecommendationItemBean item = list.get(i);
            holder.m_tvTitle.setText(item.getSubTitle());
            holder.m_ivHeadicon.setTag(R.id.tag_source, "editorrecommend_sub");
            // The sub-message id is stored as a String tag on the row's image.
            holder.m_ivHeadicon.setTag(R.id.tag_id, String.valueOf(item.getMessageSubId())); 
            FrescoImageLoader.loadImage(holder.m_ivHeadicon, item.getSubPicTure(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
            View view = m_lstViews.get(i);
            view.setTag(R.id.tag_social_editor_title, item.getSubTitle());
            view.setTag(R.id.tag_social_editor_url, item.getSubMessageUrl());
            // Each row carries its own title and URL but the parent's URL type and message id. A
            // sub-row click therefore reports the parent's id.
            view.setTag(R.id.tag_social_editor_urlType, m_Bean.getUrlType());
            view.setTag(R.id.tag_social_editor_msgid, m_Bean.getMessageID());
            view.setOnClickListener(m_OnClickListener);
            view.setOnLongClickListener(m_OnLongClickListener);
        }
    }

    /**
     * The holder caches the two child lookups for a row so that rebinding does not search the
     * layout again.
     */
    private static class ItemViewHolder {
        BaseSimpleDrawee m_ivHeadicon;
        TextView m_tvTitle;
        
        public void init(View view) {
            m_ivHeadicon = (BaseSimpleDrawee) view.findViewById(R.id.iv_social_editor_headicon);
            m_tvTitle = (TextView) view.findViewById(R.id.tv_social_editor_title);
        }
    }
}
