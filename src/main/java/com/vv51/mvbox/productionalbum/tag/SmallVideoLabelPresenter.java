package com.vv51.mvbox.productionalbum.tag;

/** Loads what the category page (loadData) or the label page (the two label loads) shows. */
public interface SmallVideoLabelPresenter {

    default void loadData() {
    }

    default void loadRecommendLabels(int type) {
    }

    default void loadCustomLabels(int type) {
    }
}
