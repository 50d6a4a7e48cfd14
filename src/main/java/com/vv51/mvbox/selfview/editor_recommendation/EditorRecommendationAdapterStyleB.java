/*
 * Binds an EditorRecommendationBean to a single-article card showing a title, a big image, an
 * abstract and two time labels. The whole content area is tagged and wired to the base class's
 * click and long-click listeners. The card is shown only when the bean is non-null and its
 * sub-message list is non-null and empty; every other case hides it.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.society.editor_recommendation.EditorRecommendationBean;
import com.vv51.mvbox.society.editor_recommendation.IEditorRecommendationBean;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

public class EditorRecommendationAdapterStyleB extends EditorRecommendationAdapterBaseStyle {

    private EditorRecommendationBean m_Bean;

    private TextView m_tvTime;
    private LinearLayout m_llContent;
    private TextView m_tvTitle;
    private TextView m_tvContentTime;
    private BaseSimpleDrawee m_ivTopImage;
    private TextView m_tvContent;

    public EditorRecommendationAdapterStyleB(View view, Context context) {
        super(view, context);
        initView();
    }

    private void initView() {
        m_tvTime = (TextView) findViewById(R.id.tv_social_editor_time);
        m_llContent = (LinearLayout) findViewById(R.id.ll_social_editor_cotent);
        DrawableUtils.setBackground(m_Context, m_llContent, R.drawable.social_item_newspaper_recycler_view_bg);
        m_tvTitle = (TextView) findViewById(R.id.tv_social_editor_title);
        m_tvContentTime = (TextView) findViewById(R.id.tv_social_editor_content_time);
        m_ivTopImage = (BaseSimpleDrawee) findViewById(R.id.iv_social_editor_topimage);
        m_tvContent = (TextView) findViewById(R.id.tv_social_editor_content);
    }

    @Override
    public View getRootView(View view) {
        return view.findViewById(R.id.ll_social_editor_rootview);
    }

    @Override
    public void refresh(IEditorRecommendationBean bean) {
        m_Bean = (EditorRecommendationBean)bean;
        // A null bean, a null list or a list with items, such as 2 sub-messages, all fall through
        // to GONE below.
        if(m_Bean != null && m_Bean.getSubMessage() != null) {
            if (m_Bean.getSubMessage().size() == 0) {
                refresh();
                return;
            }
        }
        m_vRoot.setVisibility(View.GONE);
    }

    private void refresh() {
        // Visibility is set back to VISIBLE because an earlier bean may have hidden the card.
        m_vRoot.setVisibility(View.VISIBLE);
        // These four tags are what the base click listener reads to report and open the article.
        m_llContent.setTag(R.id.tag_social_editor_title, m_Bean.getTitle());
        m_llContent.setTag(R.id.tag_social_editor_url, m_Bean.getMessageUrl());
        m_llContent.setTag(R.id.tag_social_editor_urlType, m_Bean.getUrlType());
        m_llContent.setTag(R.id.tag_social_editor_msgid, m_Bean.getMessageID());
        m_llContent.setOnClickListener(m_OnClickListener);
        m_llContent.setOnLongClickListener(m_OnLongClickListener);
        m_tvTitle.setText(m_Bean.getTitle());
        m_ivTopImage.setTag(R.id.tag_source, "editorrecommend_b");
        m_ivTopImage.setTag(R.id.tag_id, m_Bean.getTitle());
        FrescoImageLoader.loadImage(m_ivTopImage, m_Bean.getPicture(), PictureSizeFormatUtil.PictureResolution.BIG_IMG);
        // The body text is the bean's abstract, while the title appears separately in the title
        // label.
        m_tvContent.setText(m_Bean.getMsgAbstract());
        // A create time of 0 or less clears both time labels.
        if (m_Bean.getCreateTime() > 0) {
            // The header label and the content label both show the same formatted create time.
            m_tvTime.setText(DateTimeUtil.formatTime(m_Bean.getCreateTime()));
            m_tvContentTime.setText(DateTimeUtil.formatTime(m_Bean.getCreateTime()));
        } else {
            m_tvTime.setText("");
            m_tvContentTime.setText("");
        }
    }
}
