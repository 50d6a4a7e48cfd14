package com.vv51.mvbox.svideo.pages.award;

/** What the award tasks ask of the award view on a video page. */
public interface PlayControlCallback {

    void setStateListener(StateListener stateListener);

    void showContent(AwardViewManager.ShowType type, ChorusDataListener listener);

    void setShowType(AwardViewManager.ShowType showType);

    void setVisibility(int visibility);

    void setCount(int count);

    void onEvent(long time, String key);

    /** Told about the award view's state. */
    interface StateListener {
    }

    /** Told when shown content is done. */
    interface ChorusDataListener {
    }
}
