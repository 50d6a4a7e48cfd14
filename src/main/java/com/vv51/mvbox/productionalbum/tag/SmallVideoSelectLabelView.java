package com.vv51.mvbox.productionalbum.tag;

import com.vv51.mvbox.repository.entities.AlbumCategoryInfo;
import com.vv51.mvbox.repository.entities.SmallVideoAlbumLabelInfo;

import java.util.List;

/** The small-video album's category and label pages as their presenters see them. */
public interface SmallVideoSelectLabelView {

    void onAlbumCategoriesLoaded(List<AlbumCategoryInfo> categories);

    /** The user's own labels. */
    void onLabelsLoaded(List<SmallVideoAlbumLabelInfo> labels);

    void onLabelsLoadFailed();

    /** The recommended labels. */
    void onRecommendLoaded(List<String> tags);

    void onRecommendLoadFailed(boolean showTips);

    void onLoadingChanged(boolean loading);
}
