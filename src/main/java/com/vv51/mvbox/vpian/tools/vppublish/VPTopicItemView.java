/*
 * A FrameLayout for one topic entry that holds a topic record and builds a display label for it.
 */
package com.vv51.mvbox.vpian.tools.vppublish;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.vpian.bean.GetVPTopicListRsp;

public class VPTopicItemView extends FrameLayout {

    private GetVPTopicListRsp.Info topicInfo;

    public VPTopicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VPTopicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inserts topicInfo.topicName into the live_topic string resource; topicInfo has to be
     * assigned before this runs.
     */
    private String getShowTopicName() {
        return StringFormatUtil.format(getResources().getString(R.string.live_topic), topicInfo.topicName);
    }
}
