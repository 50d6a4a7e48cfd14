package com.vv51.mvbox.society.editor_recommendation;

/** The editor recommendation conversation: its messages, older pages and removal. */
public interface ISocietyEditorRecommendationPresenter {

    void onCreate(IEditorRecommendationViewOperator operator);

    void onResume();

    void onStop();

    void onDestroy();

    /** Loads the next (older) page. */
    void onNextData();

    void removePosition(int position);
}
