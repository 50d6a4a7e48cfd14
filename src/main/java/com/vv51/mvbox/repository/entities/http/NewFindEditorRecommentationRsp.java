/*
 * Carries a list of EditorRecommendationBean entries under the name spaceMessages. The getter
 * returns the stored reference, which is null until it is set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.society.editor_recommendation.EditorRecommendationBean;
import java.util.List;

public class NewFindEditorRecommentationRsp extends Rsp {
    private List<EditorRecommendationBean> spaceMessages;

    public List<EditorRecommendationBean> getSpaceMessages() {
        return spaceMessages;
    }

    public void setSpaceMessages(List<EditorRecommendationBean> spaceMessages) {
        this.spaceMessages = spaceMessages;
    }
}
