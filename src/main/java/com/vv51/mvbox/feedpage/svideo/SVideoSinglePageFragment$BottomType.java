/*
 * Declares seven bottom-type constants, with Default last; their ordinals follow declaration
 * order.
 */
package com.vv51.mvbox.feedpage.svideo;

public enum SVideoSinglePageFragment$BottomType {
    /**
     * 新发布作品库
     */
    NewPublishLibrary,
    In_Time,
    /**
     * 相同音乐
     */
    Same_Music,
    /**
     * 相同道具
     */
    Same_Prop,
    /**
     * 同城
     */
    SAME_LOCATION,
    /**
     * 活动作品库
     */
    VIDEO_ACTIVITY,
    Default,


}
