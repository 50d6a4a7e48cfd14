package com.vv51.mvbox.selfview.editor_recommendation;

import android.view.View;

import com.vv51.mvbox.society.editor_recommendation.IEditorRecommendationBean;

/** A row of the editors' recommendations: its root view, the bean it shows, its position and long-press listener. */
public interface IEditorRecommendationAdapterView {

    View getRootView(View convertView);

    void refresh(IEditorRecommendationBean bean);

    void setOnEditorRecommendationItemViewListener(OnEditorRecommendationItemViewListener listener);

    void setPosition(int position);

    interface OnEditorRecommendationItemViewListener {
        void onLongClick(int position, View v);
    }
}
