package com.vv51.mvbox.society.editor_recommendation;

/** An entry of the editor's recommendation list, as the list rows refresh from it. */
public interface IEditorRecommendationBean {
}
