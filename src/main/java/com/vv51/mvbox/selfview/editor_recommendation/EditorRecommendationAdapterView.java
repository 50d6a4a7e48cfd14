/*
 * Shows one recommendation item with two layouts at once, so that whichever style a row needs is
 * already present. The init step inflates the style A layout and then the style B layout into this
 * FrameLayout, and onFinishInflate wraps the first two children in the A and B helpers. The
 * refresh, position and listener calls are each passed on to both helpers. The helpers stay null
 * until onFinishInflate runs, and until then the null checks make those calls reach neither style.
 */
package com.vv51.mvbox.selfview.editor_recommendation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.vv51.mvbox.society.editor_recommendation.IEditorRecommendationBean;
import com.vv51.mvbox.R;

/**
 * 编辑推荐item
 * 同时加载样式A和样式B
 */
public class EditorRecommendationAdapterView extends FrameLayout implements IEditorRecommendationAdapterView {

    /**
     * 样式A 视图
     */
    private IEditorRecommendationAdapterView m_vStyleA;
    /**
     * 样式B 视图
     */
    private IEditorRecommendationAdapterView m_vStyleB;

    /**
     * 位置
     */
    private int m_iPosition;
    /**
     * 长按监听
     */
    private OnEditorRecommendationItemViewListener m_OnEditorRecommendationItemViewListener;
    /**
     * 转发给外部监听的子集监听
     */
    private final OnEditorRecommendationItemViewListener m_SubListener = new OnEditorRecommendationItemViewListener() {


        // Both helpers get this same relay, so a long click in either style ends up at the single
        // listener stored in the outer field.
        @Override
        public void onLongClick(int iPosition, View v) {
            // Passes on the position reported by the sub-view, to whichever listener was set most
            // recently.
            m_OnEditorRecommendationItemViewListener.onLongClick(iPosition, v);
        }
    };

    public EditorRecommendationAdapterView(Context context) {
        super(context);
        init();
    }

    public EditorRecommendationAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditorRecommendationAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 加载样式A
        inflate(getContext(), R.layout.item_editor_recommendation_style1 , this);
        // 加载样式B
        inflate(getContext(), R.layout.item_editor_recommendation_style2 , this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order follows the inflate order in init: index 0 is the style1 layout and index 1
        // is the style2 layout, so reordering those calls would swap the wrappers.
        m_vStyleA = new EditorRecommendationAdapterStyleA(getChildAt(0), getContext());
        m_vStyleB = new EditorRecommendationAdapterStyleB(getChildAt(1), getContext());
    }


    @Override
    public View getRootView(View convertView) {
        // The convertView argument is ignored because this view is itself the item root.
        return this;
    }

    @Override
    public void refresh(IEditorRecommendationBean tBean) {
        // 交给内部的子集刷新
        if (m_vStyleA != null) {
            m_vStyleA.refresh(tBean);
        }
        if (m_vStyleB != null) {
            m_vStyleB.refresh(tBean);
        }
    }

    @Override
    public void setOnEditorRecommendationItemViewListener(OnEditorRecommendationItemViewListener listener) {
        // Stored before the helpers are wired, so the shared relay reaches the new listener.
        m_OnEditorRecommendationItemViewListener = listener;

        if (m_vStyleA != null) {
            m_vStyleA.setOnEditorRecommendationItemViewListener(m_SubListener);
        }
        if (m_vStyleB != null) {
            m_vStyleB.setOnEditorRecommendationItemViewListener(m_SubListener);
        }
    }

    @Override
    public void setPosition(int iPosition) {
        m_iPosition = iPosition;

        if (m_vStyleA != null) {
            m_vStyleA.setPosition(iPosition);
        }
        if (m_vStyleB != null) {
            // Takes the field just set, which holds the same value as iPosition.
            m_vStyleB.setPosition(m_iPosition);
        }
    }
}
