package com.vv51.mvbox.selfview.autosharelive;

import com.vv51.mvbox.repository.entities.http.LiveExtInfoBean;

/** The auto-share live card as its presenter sees it: it is handed each fetched live state. */
public interface IAutoShareLiveView {

    void onUpdateLiveState(LiveExtInfoBean.Result result);
}
