package com.vv51.mvbox.society.editor_recommendation;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ChatMessageInfo;

import java.util.List;

/** The editor recommendation page as its presenter drives it. */
public interface IEditorRecommendationViewOperator {

    void refresh(List<ChatMessageInfo> messages);

    BaseFragmentActivity getBaseFragmentActivity();
}
